/*
 * Describes one request to the team path and the reply it maps into. A caller builds a TeamApi,
 * sets the page with the chainable setPage, and hands it to the HTTP layer, which reads getApi for
 * the relative path. The reply lands in Bean, which holds three counts and a paged TeamListDTO
 * whose data list has one DataDTO per member row. Fields keep the reply's snake_case spelling
 * while accessors use camelCase, so a field-based mapper must match the field names.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class TeamApi implements IRequestApi {
    /**
     * No getter reads page, so only code that reads fields directly can see it; if setPage is
     * never called it stays 0.
     */
    private int page;

    /**
     * Returns this so calls can be chained, as in new TeamApi().setPage(2).
     */
    public TeamApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fenxiao/team";
    }

    public static final class Bean {

        /**
         * These three counts sit beside the paged list; nothing here keeps total_num equal to
         * zhitui_num plus jiantui_num, or equal to team_list.total.
         */
        private int total_num;
        private int zhitui_num;
        private int jiantui_num;
        /**
         * Null when the reply has no list, so callers check it before reading its paging fields.
         */
        private TeamListDTO team_list;

        public int getTotalNum() {
            return total_num;
        }

        public void setTotalNum(int total_num) {
            this.total_num = total_num;
        }

        public int getZhituiNum() {
            return zhitui_num;
        }

        public void setZhituiNum(int zhitui_num) {
            this.zhitui_num = zhitui_num;
        }

        public int getJiantuiNum() {
            return jiantui_num;
        }

        public void setJiantuiNum(int jiantui_num) {
            this.jiantui_num = jiantui_num;
        }

        public TeamListDTO getTeamList() {
            return team_list;
        }

        public void setTeamList(TeamListDTO team_list) {
            this.team_list = team_list;
        }

        public static class TeamListDTO {

            /**
             * Paging fields are copied from the reply and not checked against each other; a caller
             * that loads more pages can compare current_page with last_page to know when to stop,
             * and 0 in both means no paging data came.
             */
            private int total;
            private int per_page;
            private int current_page;
            private int last_page;
            /**
             * May be null or empty; an empty list means this page has no member rows.
             */
            private List<DataDTO> data;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getPerPage() {
                return per_page;
            }

            public void setPerPage(int per_page) {
                this.per_page = per_page;
            }

            public int getCurrentPage() {
                return current_page;
            }

            public void setCurrentPage(int current_page) {
                this.current_page = current_page;
            }

            public int getLastPage() {
                return last_page;
            }

            public void setLastPage(int last_page) {
                this.last_page = last_page;
            }

            public List<DataDTO> getData() {
                return data;
            }

            public void setData(List<DataDTO> data) {
                this.data = data;
            }

            public static class DataDTO {

                private int id;
                /**
                 * Held as an int while createtime2 is a String; the two forms are not converted
                 * into each other here.
                 */
                private int createtime;
                private String nickname;
                private String avatar;
                /**
                 * An int here, while UserApi.Bean declares a field of the same name as Object.
                 */
                private int parent_user_id;
                /**
                 * Object because its JSON type is not fixed; check the runtime type before
                 * casting, and expect null when absent.
                 */
                private Object second_user_id;
                private String guanxi;
                private String createtime2;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getParentUserId() {
                    return parent_user_id;
                }

                public void setParentUserId(int parent_user_id) {
                    this.parent_user_id = parent_user_id;
                }

                public Object getSecondUserId() {
                    return second_user_id;
                }

                public void setSecondUserId(Object second_user_id) {
                    this.second_user_id = second_user_id;
                }

                public String getGuanxi() {
                    return guanxi;
                }

                public void setGuanxi(String guanxi) {
                    this.guanxi = guanxi;
                }

                public String getCreatetime2() {
                    return createtime2;
                }

                public void setCreatetime2(String createtime2) {
                    this.createtime2 = createtime2;
                }

                public String getNicknameHide() {
                    return nickname_hide;
                }

                public void setNicknameHide(String nickname_hide) {
                    this.nickname_hide = nickname_hide;
                }

                /**
                 * Declared after its accessors, which Java allows; it is an ordinary instance
                 * field and stays null until set.
                 */
                private String nickname_hide;
            }
        }
    }
}
