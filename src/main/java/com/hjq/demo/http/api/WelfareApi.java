/*
 * Supplies a fixed relative endpoint path through IRequestApi and defines Bean, a tree of plain
 * nested classes whose fields name the keys of a JSON reply. Bean holds one nested object per
 * section plus an is_login value, and several sections carry lists of their own row classes. When
 * Gson parses into these classes, it sets fields directly by reflection. Each snake_case field
 * name, or its @SerializedName value, is therefore the exact key matched, and the getters and
 * setters play no part in parsing. Instances share no state, and the only order that matters is
 * parsing before reading.
 */
package com.hjq.demo.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Declares no fields of its own: getApi is its only member. Bean is nested here so the path and
 * its model are addressed together, as WelfareApi and WelfareApi.Bean.
 */
public final class WelfareApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/fuli/index";
    }


    /**
     * Root of the reply model. Each section field is its own nested type. A section whose key is
     * missing or JSON null stays null after parsing, so each getX result must be null-checked
     * before its fields are read.
     */
    public static final class Bean {

        /**
         * These field names are the JSON keys Gson matches verbatim. Renaming sign_data to
         * signData, for example, would still compile but leave the field null after every parse.
         */
        private UserDTO user;
        private SignDataDTO sign_data;
        private InviteDataDTO invite_data;
        private WatchSignDataDTO watch_sign_data;
        private LongDataDTO long_data;
        private ZanDataDTO zan_data;
        private UpDataDTO up_data;
        private TurntableDataDTO turntable_data;
        private NewUserDataDTO new_user_data;
        private LongAfterDataDTO long_after_data;
        private MoreOnceDataDTO more_once_data;
        private WatchGgDataDTO watch_gg_data;
        /**
         * Kept as int rather than boolean, so JSON 0 or 1 parses. A JSON true or false makes Gson
         * fail the parse, and a missing key leaves 0.
         */
        private int is_login;

        /**
         * Every getter in this file returns the stored reference itself. A caller that edits a
         * returned section object or list therefore edits this Bean too.
         */
        public UserDTO getUser() {
            return user;
        }

        public SignDataDTO getSignData() {
            return sign_data;
        }

        public InviteDataDTO getInviteData() {
            return invite_data;
        }

        public WatchSignDataDTO getWatchSignData() {
            return watch_sign_data;
        }

        public LongDataDTO getLongData() {
            return long_data;
        }

        public ZanDataDTO getZanData() {
            return zan_data;
        }

        public UpDataDTO getUpData() {
            return up_data;
        }

        public TurntableDataDTO getTurntableData() {
            return turntable_data;
        }

        public NewUserDataDTO getNewUserData() {
            return new_user_data;
        }

        public LongAfterDataDTO getLongAfterData() {
            return long_after_data;
        }

        public MoreOnceDataDTO getMoreOnceData() {
            return more_once_data;
        }

        public WatchGgDataDTO getWatchGgData() {
            return watch_gg_data;
        }

        /**
         * Returns the raw int. Both an explicit 0 and an absent key read as 0 here, so the two
         * cases cannot be told apart from this value.
         */
        public int getIsLogin() {
            return is_login;
        }

        /**
         * Every setter in this file stores its argument as given, with no copy or check. Gson
         * never calls setters, so logic added to one runs for app code only, not during parsing.
         */
        public void setUser(UserDTO user) {
            this.user = user;
        }

        public void setSignData(SignDataDTO sign_data) {
            this.sign_data = sign_data;
        }

        public void setInviteData(InviteDataDTO invite_data) {
            this.invite_data = invite_data;
        }

        public void setWatchSignData(WatchSignDataDTO watch_sign_data) {
            this.watch_sign_data = watch_sign_data;
        }

        public void setLongData(LongDataDTO long_data) {
            this.long_data = long_data;
        }

        public void setZanData(ZanDataDTO zan_data) {
            this.zan_data = zan_data;
        }

        public void setUpData(UpDataDTO up_data) {
            this.up_data = up_data;
        }

        public void setTurntableData(TurntableDataDTO turntable_data) {
            this.turntable_data = turntable_data;
        }

        public void setNewUserData(NewUserDataDTO new_user_data) {
            this.new_user_data = new_user_data;
        }

        public void setLongAfterData(LongAfterDataDTO long_after_data) {
            this.long_after_data = long_after_data;
        }

        public void setMoreOnceData(MoreOnceDataDTO more_once_data) {
            this.more_once_data = more_once_data;
        }

        public void setWatchGgData(WatchGgDataDTO watch_gg_data) {
            this.watch_gg_data = watch_gg_data;
        }

        public void setIsLogin(int is_login) {
            this.is_login = is_login;
        }

        /**
         * Mixes numeric and text types. usable_num and people_num are int, while money_num and
         * tixian_num are String. A JSON number such as 12.50 is kept as the text "12.50" in a
         * String field but would fail the parse in an int field.
         */
        public static class UserDTO {

            private String usable_text;
            /**
             * An int field accepts a quoted numeric string too: "7" is stored as 7. A value like
             * "abc" or 7.5 fails the whole parse.
             */
            private int usable_num;
            private String usable_button;
            private String money_num;
            private String tixian_num;
            private String money_text;
            private String money_button;
            private int people_num;

            public int getPeopleNum() {
                return people_num;
            }

            public String getUsableText() {
                return usable_text;
            }

            public int getUsableNum() {
                return usable_num;
            }

            public String getUsableButton() {
                return usable_button;
            }

            /**
             * Returns text, so any arithmetic needs the caller to parse it first. Null means the
             * key was missing or JSON null.
             */
            public String getMoneyNum() {
                return money_num;
            }

            public String getTixianNum() {
                return tixian_num;
            }

            public String getMoneyText() {
                return money_text;
            }

            public String getMoneyButton() {
                return money_button;
            }

            public void setUsableText(String usable_text) {
                this.usable_text = usable_text;
            }

            public void setUsableNum(int usable_num) {
                this.usable_num = usable_num;
            }

            public void setUsableButton(String usable_button) {
                this.usable_button = usable_button;
            }

            public void setMoneyNum(String money_num) {
                this.money_num = money_num;
            }

            public void setTixianNum(String tixian_num) {
                this.tixian_num = tixian_num;
            }

            public void setMoneyText(String money_text) {
                this.money_text = money_text;
            }

            public void setMoneyButton(String money_button) {
                this.money_button = money_button;
            }
        }

        /**
         * Section with two int day fields, sign_days and sign_today, and text fields, including
         * day_num and signin_money. Its two lists use separate row classes, SignListDTO and
         * UserSignDTO, declared below.
         */
        public static class SignDataDTO {

            private String sign_switch;
            private int sign_days;
            private int sign_today;
            private String top_text1;
            private String top_text2;
            private String top_text3;
            /**
             * Gson creates an ArrayList for a List field. A missing key leaves null rather than an
             * empty list, while an empty JSON array gives an empty list.
             */
            private List<SignListDTO> sign_list;
            private List<UserSignDTO> user_sign;
            private String day_num;
            private String signin_money;

            public String getDayNum() {
                return day_num;
            }

            public String getSigninMoney() {
                return signin_money;
            }

            public String getSignSwitch() {
                return sign_switch;
            }

            public int getSignDays() {
                return sign_days;
            }

            public int getSignToday() {
                return sign_today;
            }

            public String getTopText1() {
                return top_text1;
            }

            public String getTopText2() {
                return top_text2;
            }

            public String getTopText3() {
                return top_text3;
            }

            /**
             * Returns the list itself, not a copy. Sorting or removing rows in the caller changes
             * what later readers of this section see.
             */
            public List<SignListDTO> getSignList() {
                return sign_list;
            }

            public List<UserSignDTO> getUserSign() {
                return user_sign;
            }

            public void setSignSwitch(String sign_switch) {
                this.sign_switch = sign_switch;
            }

            public void setSignDays(int sign_days) {
                this.sign_days = sign_days;
            }

            public void setSignToday(int sign_today) {
                this.sign_today = sign_today;
            }

            public void setTopText1(String top_text1) {
                this.top_text1 = top_text1;
            }

            public void setTopText2(String top_text2) {
                this.top_text2 = top_text2;
            }

            public void setTopText3(String top_text3) {
                this.top_text3 = top_text3;
            }

            public void setSignList(List<SignListDTO> sign_list) {
                this.sign_list = sign_list;
            }

            public void setUserSign(List<UserSignDTO> user_sign) {
                this.user_sign = user_sign;
            }

            /**
             * Row class for sign_list. Its simple name matches WatchSignDataDTO.SignListDTO, so
             * code using both must qualify them, for example SignDataDTO.SignListDTO. This one has
             * min_num, max_num and show_num; the other has long and num instead.
             */
            public static class SignListDTO {

                /**
                 * createtime and updatetime are int. A JSON value above 2147483647, such as
                 * 3000000000, cannot be stored, and Gson throws rather than truncating.
                 */
                private int createtime;
                private int min_num;
                private int updatetime;
                /**
                 * Typed Object, so Gson keeps whatever arrives. Null stays null, a number becomes
                 * a Double, a string a String and a JSON object a LinkedTreeMap under Gson's
                 * default handling. Readers must check the runtime type before casting.
                 */
                private Object deletetime;
                private int show_num;
                private int max_num;
                private int id;
                private int type;
                private int weigh;
                private String type_text;

                /**
                 * type_text is matched as the key type_text and is independent of the int type
                 * field. Nothing here ties one to the other.
                 */
                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                /**
                 * Returns the int as parsed, with 0 for a missing key.
                 */
                public int getCreatetime() {
                    return createtime;
                }

                public int getMinNum() {
                    return min_num;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public int getShowNum() {
                    return show_num;
                }

                public int getMaxNum() {
                    return max_num;
                }

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public void setMinNum(int min_num) {
                    this.min_num = min_num;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }

                public void setShowNum(int show_num) {
                    this.show_num = show_num;
                }

                public void setMaxNum(int max_num) {
                    this.max_num = max_num;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getWeigh() {
                    return weigh;
                }

                public void setWeigh(int weigh) {
                    this.weigh = weigh;
                }
            }

            /**
             * Row class for user_sign. Here num is a String, while LongListDTO and ZanListDTO use
             * an int num. The same JSON value 5 therefore reads as "5" here and as 5 there.
             */
            public static class UserSignDTO {
                private int id;
                private int days;
                private String num;
                private int type;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }

                /**
                 * Returns text, so a number sent as 5 arrives as "5" and a fractional 0.5 as
                 * "0.5", neither failing the parse.
                 */
                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Every field is a String: a main text, four numbered sub texts and a switch. Nothing is
         * parsed further here, so null means the key was missing or JSON null.
         */
        public static class InviteDataDTO {

            private String invite_text;
            private String invite_text_sub1;
            private String invite_text_sub2;
            private String invite_text_sub3;
            private String invite_text_sub4;
            private String invite_switch;

            public String getInviteText() {
                return invite_text;
            }

            public String getInviteTextSub1() {
                return invite_text_sub1;
            }

            public String getInviteTextSub2() {
                return invite_text_sub2;
            }

            public String getInviteTextSub3() {
                return invite_text_sub3;
            }

            public String getInviteTextSub4() {
                return invite_text_sub4;
            }

            /**
             * The switch is text, so callers compare it as a String and must allow for null.
             */
            public String getInviteSwitch() {
                return invite_switch;
            }

            public void setInviteText(String invite_text) {
                this.invite_text = invite_text;
            }

            public void setInviteTextSub1(String invite_text_sub1) {
                this.invite_text_sub1 = invite_text_sub1;
            }

            public void setInviteTextSub2(String invite_text_sub2) {
                this.invite_text_sub2 = invite_text_sub2;
            }

            public void setInviteTextSub3(String invite_text_sub3) {
                this.invite_text_sub3 = invite_text_sub3;
            }

            public void setInviteTextSub4(String invite_text_sub4) {
                this.invite_text_sub4 = invite_text_sub4;
            }

            public void setInviteSwitch(String invite_switch) {
                this.invite_switch = invite_switch;
            }
        }

        /**
         * Parallel to SignDataDTO but with its own key set: watch_sign_switch, two bottom texts,
         * today_long, signin_gold instead of signin_money, and sign_tody where SignDataDTO has
         * sign_today. Because field names are keys, the two sections cannot share one class
         * without losing some keys.
         */
        public static class WatchSignDataDTO {

            private String watch_sign_switch;
            private String top_text1;
            private String top_text2;
            private String top_text3;
            private int sign_days;
            private String bottom_text1;
            private String bottom_text2;
            /**
             * Gson looks for the key sign_tody exactly as written. A reply carrying sign_today in
             * this section would leave this field at 0.
             */
            private int sign_tody;
            /**
             * Plain int with no unit fixed by this code; a missing key reads as 0.
             */
            private int today_long;
            private List<SignListDTO> sign_list;
            private List<UserSignDTO> user_sign;
            private String day_num;
            private String signin_gold;

            public String getDayNum() {
                return day_num;
            }

            public String getSigninGold() {
                return signin_gold;
            }

            public String getWatchSignSwitch() {
                return watch_sign_switch;
            }

            public String getTopText1() {
                return top_text1;
            }

            public String getTopText2() {
                return top_text2;
            }

            public String getTopText3() {
                return top_text3;
            }

            public int getSignDays() {
                return sign_days;
            }

            public String getBottomText1() {
                return bottom_text1;
            }

            public String getBottomText2() {
                return bottom_text2;
            }

            /**
             * Renaming this accessor is harmless to parsing. Renaming the sign_tody field would
             * change the key Gson looks for.
             */
            public int getSignTody() {
                return sign_tody;
            }

            public int getTodayLong() {
                return today_long;
            }

            /**
             * Elements are WatchSignDataDTO.SignListDTO, not the SignDataDTO row class of the same
             * simple name. A list of one cannot be passed where the other is expected.
             */
            public List<SignListDTO> getSignList() {
                return sign_list;
            }

            public List<UserSignDTO> getUserSign() {
                return user_sign;
            }

            public void setWatchSignSwitch(String watch_sign_switch) {
                this.watch_sign_switch = watch_sign_switch;
            }

            public void setTopText1(String top_text1) {
                this.top_text1 = top_text1;
            }

            public void setTopText2(String top_text2) {
                this.top_text2 = top_text2;
            }

            public void setTopText3(String top_text3) {
                this.top_text3 = top_text3;
            }

            public void setSignDays(int sign_days) {
                this.sign_days = sign_days;
            }

            public void setBottomText1(String bottom_text1) {
                this.bottom_text1 = bottom_text1;
            }

            public void setBottomText2(String bottom_text2) {
                this.bottom_text2 = bottom_text2;
            }

            public void setSignTody(int sign_tody) {
                this.sign_tody = sign_tody;
            }

            public void setTodayLong(int today_long) {
                this.today_long = today_long;
            }

            public void setSignList(List<SignListDTO> sign_list) {
                this.sign_list = sign_list;
            }

            public void setUserSign(List<UserSignDTO> user_sign) {
                this.user_sign = user_sign;
            }

            /**
             * Row class for this section's sign_list. It holds num as a String and the long key as
             * an int, which sets it apart from the same-named row in SignDataDTO.
             */
            public static class SignListDTO {

                private int createtime;
                private int updatetime;
                private Object deletetime;
                /**
                 * long is a Java keyword, so the field is named longX and this annotation binds it
                 * to the key long. Without the annotation, Gson would look for a key longX and
                 * leave 0.
                 */
                @SerializedName("long")
                private int longX;
                private int id;
                private int type;
                private int weigh;
                private String num;
                private String type_text;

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

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }

                /**
                 * Accessor named after the Java field, not the JSON key. Callers use getLongX to
                 * read the long value.
                 */
                public int getLongX() {
                    return longX;
                }

                public void setLongX(int longX) {
                    this.longX = longX;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getWeigh() {
                    return weigh;
                }

                public void setWeigh(int weigh) {
                    this.weigh = weigh;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

            }

            /**
             * Same fields as SignDataDTO.UserSignDTO plus type_text. The two are distinct classes,
             * so lists of one cannot be handed to the other section's setter.
             */
            public static class UserSignDTO {

                private int id;
                private int days;
                private String num;
                private int type;
                private String type_text;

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

                public int getDays() {
                    return days;
                }

                public void setDays(int days) {
                    this.days = days;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Holds a switch, a text and two lists: long_list of LongListDTO rows and long_log of
         * LongLogDTO rows. Both row types carry the long key, but num is int in the first and
         * String in the second.
         */
        public static class LongDataDTO {

            private String long_switch;
            private String long_text;
            private List<LongListDTO> long_list;
            private List<LongLogDTO> long_log;

            public String getLongSwitch() {
                return long_switch;
            }

            public String getLongText() {
                return long_text;
            }

            public List<LongListDTO> getLongList() {
                return long_list;
            }

            public List<LongLogDTO> getLongLog() {
                return long_log;
            }

            public void setLongSwitch(String long_switch) {
                this.long_switch = long_switch;
            }

            public void setLongText(String long_text) {
                this.long_text = long_text;
            }

            public void setLongList(List<LongListDTO> long_list) {
                this.long_list = long_list;
            }

            public void setLongLog(List<LongLogDTO> long_log) {
                this.long_log = long_log;
            }

            /**
             * Row class for long_list. num is int here, so a JSON num of 1.5 or of non-numeric
             * text fails the whole parse. A quoted numeric string such as "3" is accepted and
             * stored as 3.
             */
            public static class LongListDTO {
                private int id;
                /**
                 * Binds longX to the JSON key long, since long cannot be a Java field name.
                 */
                @SerializedName("long")
                private int longX;
                private int type;
                private int num;
                private String type_text;

                private int createtime;
                private int updatetime;
                private Object deletetime;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                /**
                 * Returns an int, with 0 for a missing key. Compare LongLogDTO.getNum, which
                 * returns text.
                 */
                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                public int getLongX() {
                    return longX;
                }

                public void setLongX(int longX) {
                    this.longX = longX;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }
            }

            /**
             * Row class for long_log. It carries user_id and long_id as int values, plus a date
             * kept as raw text. getUser_id keeps the underscore while the other accessors are
             * camelCase, which affects callers only, not parsing.
             */
            public static class LongLogDTO {

                private int id;
                private int user_id;
                private int long_id;
                private int createtime;
                /**
                 * Stored exactly as the JSON text, so no date parsing or time zone handling
                 * happens here. Comparing or ordering dates is up to the caller.
                 */
                private String date;
                private Object deletetime;
                private int updatetime;
                /**
                 * Same keyword workaround as the other row classes: longX carries the JSON key
                 * long.
                 */
                @SerializedName("long")
                private int longX;
                private String num;
                private int type;

                private String type_text;

                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * The accessor name differs in style from the others, but the field user_id still
                 * decides the key Gson reads.
                 */
                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public int getLongId() {
                    return long_id;
                }

                public void setLongId(int long_id) {
                    this.long_id = long_id;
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

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public int getLongX() {
                    return longX;
                }

                public void setLongX(int longX) {
                    this.longX = longX;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }
        }

        /**
         * Section whose counts zan_left, total_num and user_zan are int, while its texts and
         * zan_type are String. zan_list holds ZanListDTO rows and zan_log holds ZanLongDTo rows,
         * two different classes.
         */
        public static class ZanDataDTO {

            private String zan_switch;
            private String zan_text;
            /**
             * zan_type is text, not a number, so comparisons on it are string comparisons that
             * must allow for null.
             */
            private String zan_type;
            private String zan_text_sub1;
            private String zan_text_sub2;
            private String zan_text_sub3;
            private String zan_text_sub4;
            private int zan_left;
            private int total_num;
            /**
             * List of ZanListDTO rows, which carry more fields than the ZanLongDTo rows in
             * zan_log.
             */
            private List<ZanListDTO> zan_list;
            private List<ZanLongDTo> zan_log;
            private ZanLongDTo zanLongDTo;
            private int user_zan;

            /**
             * Section-level count, separate from the per-row user_zan inside ZanListDTO.
             */
            public int getUserZan() {
                return user_zan;
            }

            public String getZanSwitch() {
                return zan_switch;
            }

            public String getZanText() {
                return zan_text;
            }

            public String getZanType() {
                return zan_type;
            }

            public String getZanTextSub1() {
                return zan_text_sub1;
            }

            public String getZanTextSub2() {
                return zan_text_sub2;
            }

            public String getZanTextSub3() {
                return zan_text_sub3;
            }

            public String getZanTextSub4() {
                return zan_text_sub4;
            }

            /**
             * Returns the parsed int. Absent keys read as 0, so 0 here may mean either case.
             */
            public int getZanLeft() {
                return zan_left;
            }

            public int getTotalNum() {
                return total_num;
            }

            public List<ZanListDTO> getZanList() {
                return zan_list;
            }

            /**
             * Elements are ZanLongDTo instances. These have no total_num or gold, unlike zan_list
             * rows.
             */
            public List<ZanLongDTo> getZanLog() {
                return zan_log;
            }

            public void setZanSwitch(String zan_switch) {
                this.zan_switch = zan_switch;
            }

            public void setZanText(String zan_text) {
                this.zan_text = zan_text;
            }

            public void setZanType(String zan_type) {
                this.zan_type = zan_type;
            }

            public void setZanTextSub1(String zan_text_sub1) {
                this.zan_text_sub1 = zan_text_sub1;
            }

            public void setZanTextSub2(String zan_text_sub2) {
                this.zan_text_sub2 = zan_text_sub2;
            }

            public void setZanTextSub3(String zan_text_sub3) {
                this.zan_text_sub3 = zan_text_sub3;
            }

            public void setZanTextSub4(String zan_text_sub4) {
                this.zan_text_sub4 = zan_text_sub4;
            }

            public void setZanLeft(int zan_left) {
                this.zan_left = zan_left;
            }

            public void setTotalNum(int total_num) {
                this.total_num = total_num;
            }

            public void setZanList(List<ZanListDTO> zan_list) {
                this.zan_list = zan_list;
            }

            public void setZanLog(List<ZanLongDTo> zan_log) {
                this.zan_log = zan_log;
            }

            /**
             * Row class for zan_list and the widest row type in this section, adding total_num,
             * gold and user_zan to the fields ZanLongDTo has. All counts are int, so missing keys
             * read as 0 rather than null.
             */
            public static class ZanListDTO {

                private int id;
                private int log_num;
                private int num;
                private int total_num;
                private int createtime;
                private int updatetime;
                private Object deletetime;
                private int log_id;
                private String type_text;
                private int zan;
                private int gold;
                private int user_zan;

                /**
                 * Returns the int parsed from the key gold, or 0 when it is absent.
                 */
                public int getGold() {
                    return gold;
                }

                public void setUserZan(int user_zan) {
                    this.user_zan = user_zan;
                }

                public int getZan() {
                    return zan;
                }

                public void setZan(int zan) {
                    this.zan = zan;
                }

                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                public int getLogId() {
                    return log_id;
                }

                public void setLogId(int log_id) {
                    this.log_id = log_id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLogNum() {
                    return log_num;
                }

                public void setLogNum(int log_num) {
                    this.log_num = log_num;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                /**
                 * Row-level total, independent of ZanDataDTO.getTotalNum. Both come from keys
                 * named total_num at different levels of the JSON.
                 */
                public int getTotalNum() {
                    return total_num;
                }

                public void setTotalNum(int total_num) {
                    this.total_num = total_num;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }
            }
            /**
             * Declared without static, unlike every other nested type in this file, so it is an
             * inner class. Creating one with new outside ZanDataDTO needs an enclosing instance,
             * as in zanData.new ZanLongDTo().
             */
            public class ZanLongDTo {

                private int id;
                private int log_num;
                private int num;

                private int createtime;
                private int updatetime;
                private Object deletetime;
                private int log_id;
                private String type_text;
                private int zan;

                /**
                 * zan is an int. A JSON string such as "2" parses to 2, while non-numeric text
                 * fails the parse.
                 */
                public int getZan() {
                    return zan;
                }

                public void setZan(int zan) {
                    this.zan = zan;
                }

                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                public int getLogId() {
                    return log_id;
                }

                public void setLogId(int log_id) {
                    this.log_id = log_id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLogNum() {
                    return log_num;
                }

                public void setLogNum(int log_num) {
                    this.log_num = log_num;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }


                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }
            }

            /**
             * Same fields and accessors as ZanLongDTo, but static, so it can be created with new
             * ZanDataDTO.ZanNextDTO() without any enclosing instance.
             */
            public static class ZanNextDTO {

                private int id;
                private int log_num;
                private int num;

                private int createtime;
                private int updatetime;
                private Object deletetime;
                private int log_id;
                private String type_text;
                private int zan;

                public int getZan() {
                    return zan;
                }

                public void setZan(int zan) {
                    this.zan = zan;
                }

                public String getTypeText() {
                    return type_text;
                }

                public void setTypeText(String type_text) {
                    this.type_text = type_text;
                }

                public int getLogId() {
                    return log_id;
                }

                public void setLogId(int log_id) {
                    this.log_id = log_id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getLogNum() {
                    return log_num;
                }

                public void setLogNum(int log_num) {
                    this.log_num = log_num;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(int createtime) {
                    this.createtime = createtime;
                }

                public int getUpdatetime() {
                    return updatetime;
                }

                public void setUpdatetime(int updatetime) {
                    this.updatetime = updatetime;
                }

                public Object getDeletetime() {
                    return deletetime;
                }

                public void setDeletetime(Object deletetime) {
                    this.deletetime = deletetime;
                }
            }
        }

        /**
         * Pairs an everyday text with everyday_done and everyday_total ints. The same trio of keys
         * appears in TurntableDataDTO and WatchGgDataDTO, each parsed into its own class.
         */
        public static class UpDataDTO {

            private String up_switch;
            private String up_text;
            private String up_text_sub1;
            private String up_text_sub2;
            /**
             * everyday is text while its done and total partners are int. A number sent here
             * arrives as its string form, e.g. 3 as "3".
             */
            private String everyday;
            private int everyday_done;
            private int everyday_total;

            public String getUpSwitch() {
                return up_switch;
            }

            public String getUpText() {
                return up_text;
            }

            public String getUpTextSub1() {
                return up_text_sub1;
            }

            public String getUpTextSub2() {
                return up_text_sub2;
            }

            public String getEveryday() {
                return everyday;
            }

            /**
             * When forming a done-to-total ratio, guard total 0. With both keys missing both read
             * 0, and integer 0 / 0 throws ArithmeticException.
             */
            public int getEverydayDone() {
                return everyday_done;
            }

            public int getEverydayTotal() {
                return everyday_total;
            }

            public void setUpSwitch(String up_switch) {
                this.up_switch = up_switch;
            }

            public void setUpText(String up_text) {
                this.up_text = up_text;
            }

            public void setUpTextSub1(String up_text_sub1) {
                this.up_text_sub1 = up_text_sub1;
            }

            public void setUpTextSub2(String up_text_sub2) {
                this.up_text_sub2 = up_text_sub2;
            }

            public void setEveryday(String everyday) {
                this.everyday = everyday;
            }

            public void setEverydayDone(int everyday_done) {
                this.everyday_done = everyday_done;
            }

            public void setEverydayTotal(int everyday_total) {
                this.everyday_total = everyday_total;
            }
        }

        /**
         * turntable_num and turntable_invite_num are String, unlike the int everyday counters
         * beside them. A caller comparing them numerically must parse them first and handle null.
         */
        public static class TurntableDataDTO {

            private String turntable_switch;
            private String turntable_text;
            private String turntable_text_sub1;
            private String turntable_text_sub2;
            private String everyday;
            private int everyday_done;
            private int everyday_total;
            private String turntable_num;
            private String turntable_invite_num;

            public String getTurntableSwitch() {
                return turntable_switch;
            }

            public String getTurntableText() {
                return turntable_text;
            }

            public String getTurntableTextSub1() {
                return turntable_text_sub1;
            }

            public String getTurntableTextSub2() {
                return turntable_text_sub2;
            }

            public String getEveryday() {
                return everyday;
            }

            /**
             * Same done value as in UpDataDTO, but read from this section's own everyday_done key.
             */
            public int getEverydayDone() {
                return everyday_done;
            }

            public int getEverydayTotal() {
                return everyday_total;
            }

            /**
             * Returns text. A JSON 10 becomes "10", so arithmetic needs Integer.parseInt or
             * similar, which throws on null or non-numeric text.
             */
            public String getTurntableNum() {
                return turntable_num;
            }

            public String getTurntableInviteNum() {
                return turntable_invite_num;
            }

            public void setTurntableSwitch(String turntable_switch) {
                this.turntable_switch = turntable_switch;
            }

            public void setTurntableText(String turntable_text) {
                this.turntable_text = turntable_text;
            }

            public void setTurntableTextSub1(String turntable_text_sub1) {
                this.turntable_text_sub1 = turntable_text_sub1;
            }

            public void setTurntableTextSub2(String turntable_text_sub2) {
                this.turntable_text_sub2 = turntable_text_sub2;
            }

            public void setEveryday(String everyday) {
                this.everyday = everyday;
            }

            public void setEverydayDone(int everyday_done) {
                this.everyday_done = everyday_done;
            }

            public void setEverydayTotal(int everyday_total) {
                this.everyday_total = everyday_total;
            }

            public void setTurntableNum(String turntable_num) {
                this.turntable_num = turntable_num;
            }

            public void setTurntableInviteNum(String turntable_invite_num) {
                this.turntable_invite_num = turntable_invite_num;
            }
        }

        /**
         * new_user_nums and new_user_status are int; the rest are String. new_user_status reads 0
         * both when sent as 0 and when absent.
         */
        public static class NewUserDataDTO {

            private String new_user_switch;
            private String new_user_text1;
            private String new_user_text2;
            private String new_user_text3;
            private String new_user_hb;
            private int new_user_nums;
            private int new_user_status;

            public String getNewUserSwitch() {
                return new_user_switch;
            }

            public String getNewUserText1() {
                return new_user_text1;
            }

            public String getNewUserText2() {
                return new_user_text2;
            }

            public String getNewUserText3() {
                return new_user_text3;
            }

            /**
             * Returns the string as sent, with no number parsing; null when the key is absent.
             */
            public String getNewUserHb() {
                return new_user_hb;
            }

            public int getNewUserNums() {
                return new_user_nums;
            }

            public int getNewUserStatus() {
                return new_user_status;
            }

            public void setNewUserSwitch(String new_user_switch) {
                this.new_user_switch = new_user_switch;
            }

            public void setNewUserText1(String new_user_text1) {
                this.new_user_text1 = new_user_text1;
            }

            public void setNewUserText2(String new_user_text2) {
                this.new_user_text2 = new_user_text2;
            }

            public void setNewUserText3(String new_user_text3) {
                this.new_user_text3 = new_user_text3;
            }

            public void setNewUserHb(String new_user_hb) {
                this.new_user_hb = new_user_hb;
            }

            public void setNewUserNums(int new_user_nums) {
                this.new_user_nums = new_user_nums;
            }

            public void setNewUserStatus(int new_user_status) {
                this.new_user_status = new_user_status;
            }
        }

        /**
         * All four values are String, including long_after_num and long_after_time. Numbers sent
         * by the server arrive in text form, e.g. 30 becomes "30", and any conversion is the
         * caller's job.
         */
        public static class LongAfterDataDTO {

            private String long_after_switch;
            private String long_after_num;
            private String long_after_type;
            private String long_after_time;

            public String getLongAfterSwitch() {
                return long_after_switch;
            }

            public String getLongAfterNum() {
                return long_after_num;
            }

            public String getLongAfterType() {
                return long_after_type;
            }

            public String getLongAfterTime() {
                return long_after_time;
            }

            public void setLongAfterSwitch(String long_after_switch) {
                this.long_after_switch = long_after_switch;
            }

            public void setLongAfterNum(String long_after_num) {
                this.long_after_num = long_after_num;
            }

            public void setLongAfterType(String long_after_type) {
                this.long_after_type = long_after_type;
            }

            public void setLongAfterTime(String long_after_time) {
                this.long_after_time = long_after_time;
            }
        }

        /**
         * Holds only a switch string. A missing more_once_data object leaves Bean's field null,
         * which is distinct from a present object whose switch is null.
         */
        public static class MoreOnceDataDTO {

            private String more_once_switch;

            public String getMoreOnceSwitch() {
                return more_once_switch;
            }

            public void setMoreOnceSwitch(String more_once_switch) {
                this.more_once_switch = more_once_switch;
            }
        }

        /**
         * Repeats UpDataDTO's everyday trio alongside its own switch and three text keys:
         * watch_gg_text, watch_gg_text_sub1 and watch_gg_text_sub2.
         */
        public static class WatchGgDataDTO {

            private String watch_gg_switch;
            private String watch_gg_text;
            private String everyday;
            private int everyday_done;
            private int everyday_total;
            private String watch_gg_text_sub1;
            private String watch_gg_text_sub2;

            public String getWatchGgSwitch() {
                return watch_gg_switch;
            }

            public String getWatchGgText() {
                return watch_gg_text;
            }

            public String getEveryday() {
                return everyday;
            }

            /**
             * everyday_done here is parsed from this section's key only; values in other sections
             * with the same key name do not affect it.
             */
            public int getEverydayDone() {
                return everyday_done;
            }

            public int getEverydayTotal() {
                return everyday_total;
            }

            public String getWatchGgTextSub1() {
                return watch_gg_text_sub1;
            }

            public String getWatchGgTextSub2() {
                return watch_gg_text_sub2;
            }

            public void setWatchGgSwitch(String watch_gg_switch) {
                this.watch_gg_switch = watch_gg_switch;
            }

            public void setWatchGgText(String watch_gg_text) {
                this.watch_gg_text = watch_gg_text;
            }

            public void setEveryday(String everyday) {
                this.everyday = everyday;
            }

            public void setEverydayDone(int everyday_done) {
                this.everyday_done = everyday_done;
            }

            public void setEverydayTotal(int everyday_total) {
                this.everyday_total = everyday_total;
            }

            public void setWatchGgTextSub1(String watch_gg_text_sub1) {
                this.watch_gg_text_sub1 = watch_gg_text_sub1;
            }

            public void setWatchGgTextSub2(String watch_gg_text_sub2) {
                this.watch_gg_text_sub2 = watch_gg_text_sub2;
            }
        }
    }
}
