/*
 * Describes the parameterless request for the turntable status path and the reply it maps into.
 * Bean carries counters, a status code, an InfoDTO, amount and tip text, and two nested records,
 * TypeDTO and TurntableLogDTO, which declare the same sixteen fields with the same types in a
 * different order. By the two existing comments, status 3 covers both ready and inviting, and
 * InfoDTO.type splits those two cases. Only some Bean fields have setters; status, info, amount
 * and tip can be filled only by code that writes fields directly.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * No request fields are declared, so the request object adds nothing beyond the path from getApi.
 */
public final class TurntablestatusApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/turntablestatus";
    }

    public static final class Bean {

        /**
         * left and next read as 0 when the reply omits them, the same value a real zero gives.
         */
        private int left;
        private int next;
        /**
         * Bean.getType returns this TypeDTO, while TypeDTO.getType and InfoDTO.getType return
         * ints, so one method name yields different kinds at different levels.
         */
        private TypeDTO type;
        private TurntableLogDTO turntable_log;
        /**
         * A String here, while TypeDTO and TurntableLogDTO hold watch_num as an int; comparing
         * them needs Integer.parseInt, which throws NumberFormatException on null or non-numeric
         * text.
         */
        private String watch_num;
        /** 3 ready or inviting, 2 choose, 1 first video, 0 more videos */
        private int status;
        /**
         * Null when the reply has no info object, so check it before calling getType or getCount.
         */
        private InfoDTO info;
        /**
         * amount and tip have getters but no setters and stay null until a field-level mapper
         * writes them; amount is text, so arithmetic needs parsing first.
         */
        private String amount;
        private String tip;

        /**
         * Returns 0 when status was never set, which by the field's comment is the more-videos
         * case, so a missing value can't be told from a real 0.
         */
        public int getStatus() {
            return status;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public String getAmount() {
            return amount;
        }

        public String getTip() {
            return tip;
        }

        /**
         * Getters only; type and count start at 0, and 0 is neither of the two values named in the
         * comment on type.
         */
        public static class InfoDTO {
            /** 2 ready, 1 inviting */
            private int type;
            /**
             * Held as given; nothing here ties it to the Bean-level counters.
             */
            private int count;

            public int getType() {
                return type;
            }

            public int getCount() {
                return count;
            }
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public TypeDTO getType() {
            return type;
        }

        public void setType(TypeDTO type) {
            this.type = type;
        }

        public TurntableLogDTO getTurntableLog() {
            return turntable_log;
        }

        public void setTurntableLog(TurntableLogDTO turntable_log) {
            this.turntable_log = turntable_log;
        }

        public String getWatchNum() {
            return watch_num;
        }

        public void setWatchNum(String watch_num) {
            this.watch_num = watch_num;
        }

        /**
         * Same sixteen fields and types as TurntableLogDTO but a distinct class, so one can't be
         * assigned to the other; copying means calling each setter in turn.
         */
        public static class TypeDTO {

            private String type_text;
            private int id;
            private int user_id;
            private int type;
            private int status;
            /**
             * A String, so callers parse it before doing sums, as with Bean.amount.
             */
            private String money;
            private int watch_num;
            private int invite_num;
            /**
             * donetime, turntable_id, turntable_title and deletetime are Objects whose runtime
             * type depends on how the reply was parsed; test with instanceof before casting, and
             * expect null when absent.
             */
            private Object donetime;
            private String date;
            private Object turntable_id;
            private Object turntable_title;
            /**
             * updatetime and createtime are ints, unlike the String times in VideoDetailApi;
             * nothing converts them here.
             */
            private int updatetime;
            private int createtime;
            private Object deletetime;
            /**
             * status_text and type_text are copied from the reply and not derived here from the
             * int status and type.
             */
            private String status_text;

            public String getTypeText() {
                return type_text;
            }

            public void setTypeText(String type_text) {
                this.type_text = type_text;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return user_id;
            }

            public void setUserId(int user_id) {
                this.user_id = user_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getWatchNum() {
                return watch_num;
            }

            public void setWatchNum(int watch_num) {
                this.watch_num = watch_num;
            }

            public int getInviteNum() {
                return invite_num;
            }

            public void setInviteNum(int invite_num) {
                this.invite_num = invite_num;
            }

            public Object getDonetime() {
                return donetime;
            }

            public void setDonetime(Object donetime) {
                this.donetime = donetime;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Object getTurntableId() {
                return turntable_id;
            }

            public void setTurntableId(Object turntable_id) {
                this.turntable_id = turntable_id;
            }

            public Object getTurntableTitle() {
                return turntable_title;
            }

            public void setTurntableTitle(Object turntable_title) {
                this.turntable_title = turntable_title;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public String getStatusText() {
                return status_text;
            }

            public void setStatusText(String status_text) {
                this.status_text = status_text;
            }
        }

        /**
         * Kept under Bean's turntable_log key; it repeats TypeDTO's fields, so a field change in
         * one class has to be made in the other for the two to stay alike.
         */
        public static class TurntableLogDTO {

            private int id;
            private int user_id;
            private int status;
            private String money;
            private int watch_num;
            private int invite_num;
            /**
             * As in TypeDTO, these Object fields need a type check before casting.
             */
            private Object donetime;
            private String date;
            private Object turntable_id;
            private Object turntable_title;
            private int updatetime;
            /**
             * type, type_text and createtime sit in a different order from TypeDTO; order doesn't
             * affect access, only names and types do.
             */
            private int type;
            private String type_text;
            private int createtime;
            private Object deletetime;
            private String status_text;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return user_id;
            }

            public void setUserId(int user_id) {
                this.user_id = user_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getWatchNum() {
                return watch_num;
            }

            public void setWatchNum(int watch_num) {
                this.watch_num = watch_num;
            }

            public int getInviteNum() {
                return invite_num;
            }

            public void setInviteNum(int invite_num) {
                this.invite_num = invite_num;
            }

            public Object getDonetime() {
                return donetime;
            }

            public void setDonetime(Object donetime) {
                this.donetime = donetime;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Object getTurntableId() {
                return turntable_id;
            }

            public void setTurntableId(Object turntable_id) {
                this.turntable_id = turntable_id;
            }

            public Object getTurntableTitle() {
                return turntable_title;
            }

            public void setTurntableTitle(Object turntable_title) {
                this.turntable_title = turntable_title;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeText() {
                return type_text;
            }

            public void setTypeText(String type_text) {
                this.type_text = type_text;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public Object getDeletetime() {
                return deletetime;
            }

            public void setDeletetime(Object deletetime) {
                this.deletetime = deletetime;
            }

            public String getStatusText() {
                return status_text;
            }

            public void setStatusText(String status_text) {
                this.status_text = status_text;
            }
        }
    }
}
