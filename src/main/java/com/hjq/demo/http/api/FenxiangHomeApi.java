/*
 * Describes a request with no parameters to addons/dramathree/fenxiao/index, and the single object
 * expected back. Bean groups six parts: a list of CommissionLevelDTO entries, one KaiguanDTO,
 * MyFxDTO, PutongDTO and UserDTO, and a pugongying string. The request class holds no fields, so
 * any two instances are interchangeable. All types only carry data, and every check on the values
 * is left to callers.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class FenxiangHomeApi implements IRequestApi {
    /**
     * Returns a fixed path. With no fields on this class, the path is the only thing that
     * distinguishes this request.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/fenxiao/index";
    }

    /**
     * Holds the top-level result. A sub-object that was never set stays null, so check the results
     * of getKaiguan, getMyFx, getPutong and getUser before calling their getters.
     */
    public static final class Bean {
        /**
         * Is null, not an empty list, when nothing fills it, so iterate only after a null check.
         * The entries keep whatever order the setter received; nothing here sorts them by level.
         */
        private List<CommissionLevelDTO> commission_level;
        private KaiguanDTO kaiguan;
        private MyFxDTO my_fx;
        private String pugongying;
        private PutongDTO putong;
        private UserDTO user;

        public List<CommissionLevelDTO> getCommissionLevel() {
            return commission_level;
        }

        public KaiguanDTO getKaiguan() {
            return kaiguan;
        }

        public MyFxDTO getMyFx() {
            return my_fx;
        }

        public String getPugongying() {
            return pugongying;
        }

        public PutongDTO getPutong() {
            return putong;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setCommissionLevel(List<CommissionLevelDTO> commission_level) {
            this.commission_level = commission_level;
        }

        public void setKaiguan(KaiguanDTO kaiguan) {
            this.kaiguan = kaiguan;
        }

        public void setMyFx(MyFxDTO my_fx) {
            this.my_fx = my_fx;
        }

        public void setPugongying(String pugongying) {
            this.pugongying = pugongying;
        }

        public void setPutong(PutongDTO putong) {
            this.putong = putong;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * fenxiao_switch is an int, so an absent value reads 0, exactly like an explicit 0. Code
         * that treats it as a flag cannot tell those two cases apart.
         */
        public static class KaiguanDTO {
            private int fenxiao_switch;

            public int getFenxiaoSwitch() {
                return fenxiao_switch;
            }

            public void setFenxiaoSwitch(int fenxiao_switch) {
                this.fenxiao_switch = fenxiao_switch;
            }
        }

        /**
         * Holds one commission-list entry. The rates jiantui_rate and zhitui_rate are Strings,
         * while counts and switches are ints. Numeric use of a rate therefore needs parsing, and
         * Double.parseDouble throws on null or on non-numeric text. deletetime is Object and may
         * be null or of any type.
         */
        public static class CommissionLevelDTO {
            private int createtime;
            private Object deletetime;
            private int id;
            private String image;
            private int jiantui_num;
            private String jiantui_rate;
            private int jiantui_switch;
            private int jinbi_num;
            private int jinbi_switch;
            private int level;
            private String name;
            private int putong_switch;
            private int updatetime;
            /**
             * upgrade_type holds an int code and upgrade_type_text a separate String. Neither is
             * derived from the other, so setting one leaves the other unchanged.
             */
            private int upgrade_type;
            private String upgrade_type_text;
            private int zhijie_num;
            private int zhitui_num;
            private String zhitui_rate;
            private int zhitui_switch;

            public void setJinbiNum(int jinbi_num) {
                this.jinbi_num = jinbi_num;
            }

            public void setJinbiSwitch(int jinbi_switch) {
                this.jinbi_switch = jinbi_switch;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPutongSwitch(int putong_switch) {
                this.putong_switch = putong_switch;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public void setUpgradeType(int upgrade_type) {
                this.upgrade_type = upgrade_type;
            }

            public void setUpgradeTypeText(String upgrade_type_text) {
                this.upgrade_type_text = upgrade_type_text;
            }

            public void setZhijieNum(int zhijie_num) {
                this.zhijie_num = zhijie_num;
            }

            public void setZhituiNum(int zhitui_num) {
                this.zhitui_num = zhitui_num;
            }

            public void setZhituiRate(String zhitui_rate) {
                this.zhitui_rate = zhitui_rate;
            }

            public void setZhituiSwitch(int zhitui_switch) {
                this.zhitui_switch = zhitui_switch;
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

            public String getImage() {
                return image;
            }

            public int getJiantuiNum() {
                return jiantui_num;
            }

            public String getJiantuiRate() {
                return jiantui_rate;
            }

            public int getJiantuiSwitch() {
                return jiantui_switch;
            }

            public int getJinbiNum() {
                return jinbi_num;
            }

            public int getJinbiSwitch() {
                return jinbi_switch;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getPutongSwitch() {
                return putong_switch;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public int getUpgradeType() {
                return upgrade_type;
            }

            public String getUpgradeTypeText() {
                return upgrade_type_text;
            }

            public int getZhijieNum() {
                return zhijie_num;
            }

            public int getZhituiNum() {
                return zhitui_num;
            }

            public String getZhituiRate() {
                return zhitui_rate;
            }

            public int getZhituiSwitch() {
                return zhitui_switch;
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

            public void setImage(String image) {
                this.image = image;
            }

            public void setJiantuiNum(int jiantui_num) {
                this.jiantui_num = jiantui_num;
            }

            public void setJiantuiRate(String jiantui_rate) {
                this.jiantui_rate = jiantui_rate;
            }

            public void setJiantuiSwitch(int jiantui_switch) {
                this.jiantui_switch = jiantui_switch;
            }
        }

        /**
         * Both values are Strings here, unlike the int switches and counts in KaiguanDTO and
         * CommissionLevelDTO. A numeric check therefore needs Integer.parseInt, which throws
         * NumberFormatException on null or non-digit text.
         */
        public static class PutongDTO {
            private String invite_num;
            private String invite_switch;

            public String getInviteNum() {
                return invite_num;
            }

            public String getInviteSwitch() {
                return invite_switch;
            }

            public void setInviteNum(String invite_num) {
                this.invite_num = invite_num;
            }

            public void setInviteSwitch(String invite_switch) {
                this.invite_switch = invite_switch;
            }
        }

        /**
         * direct_income and indirect_income have getters but no setters, so code that fills
         * objects only through setters leaves them at 0. The other three fields have both a getter
         * and a setter.
         */
        public static class MyFxDTO {
            private int jiantui_num;
            /**
             * shouyi and the two income fields are ints, so they hold whole numbers only.
             */
            private int shouyi;
            private int zhitui_num;
            private int direct_income;
            private int indirect_income;

            public int getDirectIncome() {
                return direct_income;
            }

            public int getIndirectIncome() {
                return indirect_income;
            }

            public int getJiantuiNum() {
                return jiantui_num;
            }

            public int getShouyi() {
                return shouyi;
            }

            public int getZhituiNum() {
                return zhitui_num;
            }

            public void setJiantuiNum(int jiantui_num) {
                this.jiantui_num = jiantui_num;
            }

            public void setShouyi(int shouyi) {
                this.shouyi = shouyi;
            }

            public void setZhituiNum(int zhitui_num) {
                this.zhitui_num = zhitui_num;
            }
        }

        /**
         * Holds the user block. Every field is a String except id, which is an int, and lid, which
         * is Object. Check lid for null and for its runtime type before using it.
         */
        public static class UserDTO {
            private String avatar;
            private int id;
            private String invite_code;
            /**
             * jiantui_rate and zhitui_rate repeat field names from CommissionLevelDTO. Nothing
             * here keeps these values in step with the list entries.
             */
            private String jiantui_rate;
            private Object lid;
            private String limage;
            private String lname;
            /**
             * nickname and nickname_hide are stored independently; neither is derived from the
             * other.
             */
            private String nickname;
            private String nickname_hide;
            private String zhitui_rate;

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getInviteCode() {
                return invite_code;
            }

            public String getJiantuiRate() {
                return jiantui_rate;
            }

            public Object getLid() {
                return lid;
            }

            public String getLimage() {
                return limage;
            }

            public String getLname() {
                return lname;
            }

            public String getNickname() {
                return nickname;
            }

            public String getNicknameHide() {
                return nickname_hide;
            }

            public String getZhituiRate() {
                return zhitui_rate;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInviteCode(String invite_code) {
                this.invite_code = invite_code;
            }

            public void setJiantuiRate(String jiantui_rate) {
                this.jiantui_rate = jiantui_rate;
            }

            public void setLid(Object lid) {
                this.lid = lid;
            }

            public void setLimage(String limage) {
                this.limage = limage;
            }

            public void setLname(String lname) {
                this.lname = lname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setNicknameHide(String nickname_hide) {
                this.nickname_hide = nickname_hide;
            }

            public void setZhituiRate(String zhitui_rate) {
                this.zhitui_rate = zhitui_rate;
            }
        }
    }
}
