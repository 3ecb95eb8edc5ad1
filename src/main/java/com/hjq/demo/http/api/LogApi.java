/*
 * Describes a paged request for the user's wallet log and the shape of its reply. A caller chains
 * setPage, setStatus and setWalletType on one instance, each returning the same object, and getApi
 * supplies the endpoint path. The reply binds into Bean: two totals plus a WalletLogsDTO that
 * carries paging counters and a list of DataDTO entries. No method here checks or computes
 * anything; every value is stored or returned as it arrives.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class LogApi implements IRequestApi {

    /**
     * Page number to request; it stays at the int default of 0 if setPage is never called.
     */
    private int page;
    /**
     * Stays null unless setStatus is called; no value is checked here.
     */
    private String status;
    /**
     * The field keeps the snake_case spelling while its setter is camelCase, so code that reads
     * fields by name sees wallet_type.
     */
    private String wallet_type;

    /**
     * Returns this so the setters can be chained; calling it twice keeps only the last value.
     */
    public LogApi setPage(int page) {
        this.page = page;
        return this;
    }

    public LogApi setStatus(String status) {
        this.status = status;
        return this;
    }

    public LogApi setWalletType(String wallet_type) {
        this.wallet_type = wallet_type;
        return this;
    }

    @Override
    public String getApi() {
        // A relative path with no leading slash; the host part comes from outside this class.
        return "addons/dramathree/user_wallet_log/index";
    }

    /**
     * Reply payload. A missing numeric key leaves expend or income at 0, and a missing wallet_logs
     * makes getWalletLogs return null, so check it before reading page data.
     */
    public static final class Bean {

        /**
         * Held as an int, so this field cannot carry a fractional amount.
         */
        private int expend;
        private int income;
        private WalletLogsDTO wallet_logs;

        public int getExpend() {
            return expend;
        }

        public int getIncome() {
            return income;
        }

        public WalletLogsDTO getWalletLogs() {
            return wallet_logs;
        }

        public void setExpend(int expend) {
            this.expend = expend;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public void setWalletLogs(WalletLogsDTO wallet_logs) {
            this.wallet_logs = wallet_logs;
        }

        /**
         * Paging block. A caller compares current_page with last_page to decide whether to ask for
         * more; for example, current_page 2 with last_page 3 means one page remains.
         */
        public static class WalletLogsDTO {
            private int current_page;
            /**
             * Null if the key is absent, which differs from an empty list for any caller that
             * iterates without a check.
             */
            private List<DataDTO> data;
            private int last_page;
            private int per_page;
            private int total;

            public int getCurrentPage() {
                return current_page;
            }

            public List<DataDTO> getData() {
                return data;
            }

            public int getLastPage() {
                return last_page;
            }

            public int getPerPage() {
                return per_page;
            }

            public int getTotal() {
                return total;
            }

            public void setCurrentPage(int current_page) {
                this.current_page = current_page;
            }

            public void setData(List<DataDTO> data) {
                this.data = data;
            }

            public void setLastPage(int last_page) {
                this.last_page = last_page;
            }

            public void setPerPage(int per_page) {
                this.per_page = per_page;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * One wallet movement. before and after are kept as strings, so any arithmetic on them
             * needs a parse, and this class does none.
             */
            public static class DataDTO {
                private String after;
                private String avatar;
                private String before;
                /**
                 * createtime is an int while updatetime is a long; an int tops out at 2147483647,
                 * so a larger value fits only in the long field.
                 */
                private int createtime;
                private String ext;
                private int id;
                /**
                 * Declared as Object, so the reply may put a number, a string or null here;
                 * getItemId returns it untyped and callers must check its runtime type.
                 */
                private Object item_id;
                private String memo;
                private int oper_id;
                private String oper_type;
                private String type;
                private String type_name;
                private long updatetime;
                private int user_id;
                private String wallet;
                private String wallet_type;
                private String wallet_type_name;

                public void setType(String type) {
                    this.type = type;
                }

                public void setTypeName(String type_name) {
                    this.type_name = type_name;
                }

                public void setUpdatetime(long updatetime) {
                    this.updatetime = updatetime;
                }

                public void setUserId(int user_id) {
                    this.user_id = user_id;
                }

                public void setWallet(String wallet) {
                    this.wallet = wallet;
                }

                public void setWalletType(String wallet_type) {
                    this.wallet_type = wallet_type;
                }

                public void setWalletTypeName(String wallet_type_name) {
                    this.wallet_type_name = wallet_type_name;
                }

                public String getAfter() {
                    return after;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getBefore() {
                    return before;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public String getExt() {
                    return ext;
                }

                public int getId() {
                    return id;
                }

                public Object getItemId() {
                    return item_id;
                }

                public String getType() {
                    return type;
                }

                public String getMemo() {
                    return memo;
                }

                public int getOperId() {
                    return oper_id;
                }

                public String getOperType() {
                    return oper_type;
                }

                public String getTypeName() {
                    return type_name;
                }

                public long getUpdatetime() {
                    return updatetime;
                }

                public int getUserId() {
                    return user_id;
                }

                public String getWallet() {
                    return wallet;
                }

                public String getWalletType() {
                    return wallet_type;
                }

                public String getWalletTypeName() {
                    return wallet_type_name;
                }

                public void setAfter(String after) {
                    this.after = after;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setBefore(String before) {
                    this.before = before;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public void setExt(String ext) {
                    this.ext = ext;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setItemId(Object item_id) {
                    this.item_id = item_id;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public void setOperId(int oper_id) {
                    this.oper_id = oper_id;
                }

                public void setOperType(String oper_type) {
                    this.oper_type = oper_type;
                }
            }
        }
    }
}
