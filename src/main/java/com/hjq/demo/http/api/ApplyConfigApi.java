/*
 * Declares a request with no parameters of its own, whose getApi returns a fixed relative path,
 * and a nested Bean tree that the response body is bound onto. Bean holds one UserDTO and two
 * lists, one of SuijiDTO entries that each nest a MoneyDTO and one of ListDTO entries. Every
 * nested type only holds fields: getters and setters copy values in and out, with no checks and no
 * derived state, so any validation is left to the caller. Underscored fields such as invite_code
 * keep that spelling because Gson matches JSON keys to field names by default, while the
 * camel-case accessors are only for Java callers.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Has no fields, so the request object supplies only its path.
 */
public final class ApplyConfigApi implements IRequestApi {

    /**
     * Returns the same constant on every call; the string is relative and carries no scheme or
     * host.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/user_wallet_apply/applyconfig";
    }

    /**
     * Response root; all three members start null and are set only through the setters or by the
     * binder, so check each for null before reading user or iterating a list.
     */
    public static final class Bean {

        private UserDTO user;
        /**
         * The setter stores the given list reference itself rather than a copy, so later changes
         * to that list show through getSuiji.
         */
        private java.util.List<SuijiDTO> suiji;
        /**
         * Same as suiji: null until set, and stored by reference, not copied.
         */
        private java.util.List<ListDTO> list;

        public UserDTO getUser() {
            return user;
        }

        public java.util.List<SuijiDTO> getSuiji() {
            return suiji;
        }

        public java.util.List<ListDTO> getList() {
            return list;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public void setSuiji(java.util.List<SuijiDTO> suiji) {
            this.suiji = suiji;
        }

        public void setList(java.util.List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Account snapshot; the numeric fields are primitive ints, so a key missing from the
         * response reads as 0 rather than null and cannot be told apart from a real zero.
         */
        public static class UserDTO {

            private int id;
            private String username;
            private String nickname;
            private String avatar;
            private String invite_code;
            /**
             * The amount is kept as text rather than a number, so parse it before comparing or
             * summing; for example "12.50" must go through new BigDecimal or Double.parseDouble
             * first.
             */
            private String money;
            private int score;
            /**
             * Typed as Object so any JSON value is accepted; Gson turns a number into a Double, a
             * string into a String and JSON null into null, so check the runtime type before
             * casting.
             */
            private Object parent_user_id;
            private int createtime;
            private String mobile;
            private String token;
            private int user_id;
            private int expires_in;
            private int expiretime;
            private int usable;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getInviteCode() {
                return invite_code;
            }

            public String getMoney() {
                return money;
            }

            public int getScore() {
                return score;
            }

            public Object getParentUserId() {
                return parent_user_id;
            }

            public int getCreatetime() {
                return createtime;
            }

            public String getMobile() {
                return mobile;
            }

            public String getToken() {
                return token;
            }

            public int getUserId() {
                return user_id;
            }

            public int getExpiresIn() {
                return expires_in;
            }

            public int getExpiretime() {
                return expiretime;
            }

            public int getUsable() {
                return usable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setInviteCode(String invite_code) {
                this.invite_code = invite_code;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setParentUserId(Object parent_user_id) {
                this.parent_user_id = parent_user_id;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setUserId(int user_id) {
                this.user_id = user_id;
            }

            public void setExpiresIn(int expires_in) {
                this.expires_in = expires_in;
            }

            public void setExpiretime(int expiretime) {
                this.expiretime = expiretime;
            }

            public void setUsable(int usable) {
                this.usable = usable;
            }
        }

        /**
         * One entry of the suiji list, pairing display text with a nested MoneyDTO; money is null
         * when the entry has no such object, so getMoney().getMoney() needs a guard.
         */
        public static class SuijiDTO {

            private MoneyDTO money;
            private String avatar;
            private String nickname;

            public MoneyDTO getMoney() {
                return money;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setMoney(MoneyDTO money) {
                this.money = money;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * The money field here shares its name with SuijiDTO.money but is a String, not an
             * object; the two levels are reached as entry.getMoney().getMoney().
             */
            public static class MoneyDTO {

                private String money;
                /**
                 * Display strings stored as received; nothing in this class maps them to or from
                 * codes.
                 */
                private String status_text;
                private String type_text;

                public String getMoney() {
                    return money;
                }

                public String getStatusText() {
                    return status_text;
                }

                public String getTypeText() {
                    return type_text;
                }

                public void setMoney(String money) {
                    this.money = money;
                }

                public void setStatusText(String status_text) {
                    this.status_text = status_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }
            }
        }

        /**
         * One element of Bean.list; status and type are int codes kept beside status_text and
         * type_text, and no code here keeps each pair consistent, so setting one does not update
         * the other.
         */
        public static class ListDTO {

            private int status;
            private String status_text;
            private int id;
            private int createtime;
            private String money;
            private int type;
            private String type_text;
            /**
             * need_num, watched and left are independent ints; no relation between them, for
             * example need_num 5 and watched 3, is enforced or computed here.
             */
            private int need_num;
            /**
             * Object-typed like waid and deletetime, so each keeps whatever JSON type the response
             * holds and needs a runtime type check before use.
             */
            private Object signed;
            private int watched;
            private Object waid;
            private int show;
            private Object deletetime;
            private int updatetime;
            private int left;
            private int can;

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusText(String status_text) {
                this.status_text = status_text;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public void setWaid(Object waid) {
                this.waid = waid;
            }

            public int getCan() {
                return can;
            }

            public int getCreatetime() {
                return createtime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public int getId() {
                return id;
            }

            public int getLeft() {
                return left;
            }

            public String getMoney() {
                return money;
            }

            public int getNeedNum() {
                return need_num;
            }

            public int getType() {
                return type;
            }

            public int getShow() {
                return show;
            }

            public Object getSigned() {
                return signed;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusText() {
                return status_text;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public Object getWaid() {
                return waid;
            }

            public int getWatched() {
                return watched;
            }

            public void setCan(int can) {
                this.can = can;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setNeedNum(int need_num) {
                this.need_num = need_num;
            }

            public void setShow(int show) {
                this.show = show;
            }

            public void setSigned(Object signed) {
                this.signed = signed;
            }

            public String getTypeText() {
                return type_text;
            }

            public void setTypeText(String type_text) {
                this.type_text = type_text;
            }

            /**
             * Reads a field declared at the bottom of the class; Java resolves fields wherever
             * they are declared in the class body, so that placement has no effect.
             */
            public String getYingxiao() {
                return yingxiao;
            }

            public void setYingxiao(String yingxiao) {
                this.yingxiao = yingxiao;
            }

            public void setWatched(int watched) {
                this.watched = watched;
            }

            public int getWeigh() {
                return weigh;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }

            /**
             * Declared after the accessors; like the other fields, they start as null and 0 until
             * set.
             */
            private String yingxiao;
            private int weigh;
        }
    }
}
