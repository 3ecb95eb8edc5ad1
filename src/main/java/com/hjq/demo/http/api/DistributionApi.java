/*
 * Declares a request with one page number and the Bean that a paged response is read into. Bean
 * holds several score totals and a LogListDTO, which carries page counters and a list of DataDTO
 * records for the requested page. No values are computed here: total_score is stored as received
 * rather than rebuilt from the other scores, and no code checks current_page against last_page. To
 * page through results, call setPage with the next number and compare the returned counters
 * yourself to decide when to stop.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DistributionApi implements IRequestApi {

    /**
     * Is 0 if setPage is never called; the setter returns this, so it can be chained onto the
     * constructor.
     */
    private int page;

    public DistributionApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fenxiao/shouyi";
    }

    public static final class Bean {

        /**
         * Kept as a String, so it must be parsed before any arithmetic.
         */
        private String bili;
        private int score;
        private int jiantui_score;
        private int zhitui_score;
        /**
         * Stored as sent; for example, score 10, jiantui_score 3 and zhitui_score 7 produce no sum
         * here, and the field holds only what the response gave.
         */
        private int total_score;
        private LogListDTO log_list;

        public String getBili() {
            return bili;
        }

        public int getScore() {
            return score;
        }

        public int getJiantuiScore() {
            return jiantui_score;
        }

        public int getZhituiScore() {
            return zhitui_score;
        }

        public int getTotalScore() {
            return total_score;
        }

        public LogListDTO getLogList() {
            return log_list;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setJiantuiScore(int jiantui_score) {
            this.jiantui_score = jiantui_score;
        }

        public void setZhituiScore(int zhitui_score) {
            this.zhitui_score = zhitui_score;
        }

        public void setTotalScore(int total_score) {
            this.total_score = total_score;
        }

        public void setLogList(LogListDTO log_list) {
            this.log_list = log_list;
        }

        /**
         * Page wrapper with no method that reports whether more pages remain; a caller must
         * compare current_page with last_page itself.
         */
        public static class LogListDTO {

            private int total;
            private int per_page;
            private int current_page;
            private int last_page;
            /**
             * Null when the key is absent; otherwise it is the bound list, which is empty rather
             * than null only when the response sends an empty array.
             */
            private java.util.List<DataDTO> data;

            public int getTotal() {
                return total;
            }

            public int getPerPage() {
                return per_page;
            }

            public int getCurrentPage() {
                return current_page;
            }

            public int getLastPage() {
                return last_page;
            }

            public java.util.List<DataDTO> getData() {
                return data;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setPerPage(int per_page) {
                this.per_page = per_page;
            }

            public void setCurrentPage(int current_page) {
                this.current_page = current_page;
            }

            public void setLastPage(int last_page) {
                this.last_page = last_page;
            }

            public void setData(java.util.List<DataDTO> data) {
                this.data = data;
            }

            /**
             * One log record; createtime here is a String, unlike the int createtime in other
             * beans of this package, so it cannot be compared as a number without parsing.
             */
            public static class DataDTO {

                private int id;
                private int user_id;
                private String type;
                /**
                 * wallet is an int, while wallet_type and wallet_type_name are strings; nothing
                 * here ties the name to the type.
                 */
                private int wallet;
                private String wallet_type;
                /**
                 * A String, even though id and user_id are ints.
                 */
                private String item_id;
                private String createtime;
                private String title;
                private String desc;
                private String type_name;
                /**
                 * Object-typed, so it holds whatever JSON value arrives, including null, and needs
                 * a runtime type check before use.
                 */
                private Object fafang_date;
                private String wallet_type_name;

                public String getCreatetime() {
                    return createtime;
                }

                public String getDesc() {
                    return desc;
                }

                public Object getFafangDate() {
                    return fafang_date;
                }

                public int getId() {
                    return id;
                }

                public String getItemId() {
                    return item_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getTypeName() {
                    return type_name;
                }

                public String getType() {
                    return type;
                }

                public int getUserId() {
                    return user_id;
                }

                public int getWallet() {
                    return wallet;
                }

                public String getWalletType() {
                    return wallet_type;
                }

                public String getWalletTypeName() {
                    return wallet_type_name;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setFafangDate(Object fafang_date) {
                    this.fafang_date = fafang_date;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setItemId(String item_id) {
                    this.item_id = item_id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setTypeName(String type_name) {
                    this.type_name = type_name;
                }

                public void setUserId(int user_id) {
                    this.user_id = user_id;
                }

                public void setWallet(int wallet) {
                    this.wallet = wallet;
                }

                public void setWalletType(String wallet_type) {
                    this.wallet_type = wallet_type;
                }

                public void setWalletTypeName(String wallet_type_name) {
                    this.wallet_type_name = wallet_type_name;
                }
            }
        }
    }
}
