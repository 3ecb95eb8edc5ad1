/*
 * Describes the request to the fixed path addons/dramathree/index/init and the shape of its reply.
 * The request class has no fields, so it adds no parameters of its own. Bean is the reply root: it
 * holds five nested objects (SystemDTO, KaiguanDTO, ShareDTO, UserDTO, TabbarDTO), three int
 * counters and two lists, one of them typed as CategoryDTO. Every nested type is a plain holder
 * with an accessor pair per field and no other logic. The one exception is SystemDTO, which also
 * has two extra getters reading existing fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 *    desc   : 应用初始化
 */
public final class AppInitApi implements IRequestApi {

    /**
     * Only the fixed path is returned; with no fields declared, the request carries nothing else
     * from this class.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/index/init";
    }

    /**
     * Root of the reply. Fields carry the reply's snake_case key names while the accessors use
     * camelCase. A mapper that matches on field names relies on the field, so a field should only
     * be renamed together with its key.
     */
    public static final class Bean  {

        /**
         * Each nested object stays null when the reply lacks its key, and the getters return it
         * unchecked. For example, getSystem().getName() throws a NullPointerException when system
         * is null, so callers should check before chaining.
         */
        private SystemDTO system;
        private KaiguanDTO kaiguan;
        private ShareDTO share;
        private UserDTO user;
        private TabbarDTO tabbar;
        /**
         * Three separate int counters with the prefixes h5, wx and dy; a counter that is never
         * filled stays at Java's default of 0.
         */
        private int h5_drama_num;
        private int wx_drama_num;
        private int dy_drama_num;
        private List<CategoryDTO> category;
        /**
         * Declared with a wildcard, so its elements are untyped; a caller must check each
         * element's runtime type before using it.
         */
        private List<?> payment;

        public SystemDTO getSystem() {
            return system;
        }

        /**
         * Setters replace the nested object wholesale; nothing is merged with the previous value.
         */
        public void setSystem(SystemDTO system) {
            this.system = system;
        }

        public KaiguanDTO getKaiguan() {
            return kaiguan;
        }

        public void setKaiguan(KaiguanDTO kaiguan) {
            this.kaiguan = kaiguan;
        }

        public ShareDTO getShare() {
            return share;
        }

        public void setShare(ShareDTO share) {
            this.share = share;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public TabbarDTO getTabbar() {
            return tabbar;
        }

        public void setTabbar(TabbarDTO tabbar) {
            this.tabbar = tabbar;
        }

        public int getH5DramaNum() {
            return h5_drama_num;
        }

        public void setH5DramaNum(int h5_drama_num) {
            this.h5_drama_num = h5_drama_num;
        }

        public int getWxDramaNum() {
            return wx_drama_num;
        }

        public void setWxDramaNum(int wx_drama_num) {
            this.wx_drama_num = wx_drama_num;
        }

        public int getDyDramaNum() {
            return dy_drama_num;
        }

        public void setDyDramaNum(int dy_drama_num) {
            this.dy_drama_num = dy_drama_num;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's edits change this Bean; it is
         * null when the field was never set.
         */
        public List<CategoryDTO> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryDTO> category) {
            this.category = category;
        }

        public List<?> getPayment() {
            return payment;
        }

        public void setPayment(List<?> payment) {
            this.payment = payment;
        }

        /**
         * A flat holder for the reply's setting values, mixing Strings, ints and one list. Several
         * keys share a stem with different suffixes, such as contact_us_app, contact_us_zfb,
         * contact_us_wx, contact_us_dy and contact_us_h5. Each of these is its own field, and no
         * field falls back to another.
         */
        public static class SystemDTO {

            private String name;
            private String version;
            /**
             * contact_us is an int while its suffixed variants are Strings, so the two kinds
             * cannot be read interchangeably.
             */
            private int contact_us;
            private String contact_us_app;
            private String logo;
            /**
             * user_protocol and privacy_protocol are each exposed through two getters; see
             * getAgreementId and getPrivacyId further down.
             */
            private int user_protocol;
            private int privacy_protocol;
            private int about_us;
            private String contact_us_zfb;
            private String contact_us_wx;
            private String wechat;
            private String mobile;
            private String contact_us_dy;
            private String contact_us_h5;
            private String company;
            private String email;
            private String h5;
            private String jfimage;
            private String jfname;
            /**
             * Despite the _arr suffix this is a single String, and nothing in this class splits or
             * parses it; the same holds for kftc_arr and kfyd_arr.
             */
            private String jfimage_arr;
            private String kftc;
            private String kfyd;
            /**
             * daibi_bili and usable_bili are held as Strings, so any arithmetic needs parsing by
             * the caller, and an empty or non-numeric value fails there rather than here.
             */
            private String daibi_bili;
            private String usable_bili;
            /**
             * tixian, vip_desc and legal_notice, like shouyi and usable_desc below, are ints that
             * stay 0 when never filled.
             */
            private int tixian;
            private int vip_desc;
            private int legal_notice;
            private String domain;
            /**
             * android_autoplay, bili_switch, kf_switch and mobile_switch are Strings, unlike the
             * int switches in KaiguanDTO. Checks against them therefore compare text, e.g.
             * "1".equals(value) rather than value == 1.
             */
            private String android_autoplay;
            private String bili_switch;
            private String kf_switch;
            private int shouyi;
            private String h5_theme;
            private String reseller_desc;
            private int usable_desc;
            private String kftc_arr;
            private String kfyd_arr;
            /**
             * An untyped list like payment in Bean, so its elements need a runtime type check
             * before use.
             */
            private List<?> copyright;
            private String mobile_switch;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public int getContactUs() {
                return contact_us;
            }

            public void setContactUs(int contact_us) {
                this.contact_us = contact_us;
            }

            public String getContactUsApp() {
                return contact_us_app;
            }

            public void setContactUsApp(String contact_us_app) {
                this.contact_us_app = contact_us_app;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getUserProtocol() {
                return user_protocol;
            }

            public void setUserProtocol(int user_protocol) {
                this.user_protocol = user_protocol;
            }

            public int getPrivacyProtocol() {
                return privacy_protocol;
            }

            public void setPrivacyProtocol(int privacy_protocol) {
                this.privacy_protocol = privacy_protocol;
            }

            public int getAboutUs() {
                return about_us;
            }

            public void setAboutUs(int about_us) {
                this.about_us = about_us;
            }

            public String getContactUsZfb() {
                return contact_us_zfb;
            }

            public void setContactUsZfb(String contact_us_zfb) {
                this.contact_us_zfb = contact_us_zfb;
            }

            public String getContactUsWx() {
                return contact_us_wx;
            }

            public void setContactUsWx(String contact_us_wx) {
                this.contact_us_wx = contact_us_wx;
            }

            public String getWechat() {
                return wechat;
            }

            public void setWechat(String wechat) {
                this.wechat = wechat;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getContactUsDy() {
                return contact_us_dy;
            }

            public void setContactUsDy(String contact_us_dy) {
                this.contact_us_dy = contact_us_dy;
            }

            public String getContactUsH5() {
                return contact_us_h5;
            }

            public void setContactUsH5(String contact_us_h5) {
                this.contact_us_h5 = contact_us_h5;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getH5() {
                return h5;
            }

            public void setH5(String h5) {
                this.h5 = h5;
            }

            public String getJfimage() {
                return jfimage;
            }

            public void setJfimage(String jfimage) {
                this.jfimage = jfimage;
            }

            public String getJfname() {
                return jfname;
            }

            public void setJfname(String jfname) {
                this.jfname = jfname;
            }

            public String getJfimageArr() {
                return jfimage_arr;
            }

            public void setJfimageArr(String jfimage_arr) {
                this.jfimage_arr = jfimage_arr;
            }

            public String getKftc() {
                return kftc;
            }

            public void setKftc(String kftc) {
                this.kftc = kftc;
            }

            public String getKfyd() {
                return kfyd;
            }

            public void setKfyd(String kfyd) {
                this.kfyd = kfyd;
            }

            public String getDaibiBili() {
                return daibi_bili;
            }

            public void setDaibiBili(String daibi_bili) {
                this.daibi_bili = daibi_bili;
            }

            public String getUsableBili() {
                return usable_bili;
            }

            public void setUsableBili(String usable_bili) {
                this.usable_bili = usable_bili;
            }

            public int getTixian() {
                return tixian;
            }

            public void setTixian(int tixian) {
                this.tixian = tixian;
            }

            public int getVipDesc() {
                return vip_desc;
            }

            public void setVipDesc(int vip_desc) {
                this.vip_desc = vip_desc;
            }

            public int getLegalNotice() {
                return legal_notice;
            }

            public void setLegalNotice(int legal_notice) {
                this.legal_notice = legal_notice;
            }

            public String getDomain() {
                return domain;
            }

            public void setDomain(String domain) {
                this.domain = domain;
            }

            public String getAndroidAutoplay() {
                return android_autoplay;
            }

            public void setAndroidAutoplay(String android_autoplay) {
                this.android_autoplay = android_autoplay;
            }

            public String getBiliSwitch() {
                return bili_switch;
            }

            public void setBiliSwitch(String bili_switch) {
                this.bili_switch = bili_switch;
            }

            public String getKfSwitch() {
                return kf_switch;
            }

            public void setKfSwitch(String kf_switch) {
                this.kf_switch = kf_switch;
            }

            public int getShouyi() {
                return shouyi;
            }

            public void setShouyi(int shouyi) {
                this.shouyi = shouyi;
            }

            /** 富文本页 id：用户协议、隐私政策 */
            public int getAgreementId() {
                // Reads user_protocol, the same field that getUserProtocol returns, so the two
                // always agree and setUserProtocol changes both.
                return user_protocol;
            }

            /**
             * Returns privacy_protocol, as getPrivacyProtocol does; there is no separate setter
             * under this name, so setPrivacyProtocol changes both.
             */
            public int getPrivacyId() {
                return privacy_protocol;
            }

            public String getH5Theme() {
                return h5_theme;
            }

            public void setH5Theme(String h5_theme) {
                this.h5_theme = h5_theme;
            }

            public String getResellerDesc() {
                return reseller_desc;
            }

            public void setResellerDesc(String reseller_desc) {
                this.reseller_desc = reseller_desc;
            }

            /**
             * The accessors from here on keep underscores in their names (getUsable_desc,
             * getKftc_arr, getMobile_switch and so on), unlike the camelCase ones above, so
             * callers must use these exact names.
             */
            public int getUsable_desc() {
                return usable_desc;
            }

            public void setUsable_desc(int usable_desc) {
                this.usable_desc = usable_desc;
            }

            public String getKftc_arr() {
                return kftc_arr;
            }

            public void setKftc_arr(String kftc_arr) {
                this.kftc_arr = kftc_arr;
            }

            public String getKfyd_arr() {
                return kfyd_arr;
            }

            public void setKfyd_arr(String kfyd_arr) {
                this.kfyd_arr = kfyd_arr;
            }

            public List<?> getCopyright() {
                return copyright;
            }

            public void setCopyright(List<?> copyright) {
                this.copyright = copyright;
            }

            public String getMobile_switch() {
                return mobile_switch;
            }

            public void setMobile_switch(String mobile_switch) {
                this.mobile_switch = mobile_switch;
            }
        }


        /**
         * Two int switches, both 0 when never filled; nothing here limits them to particular
         * values.
         */
        public static class KaiguanDTO {

            private int tuijianye_switch_app;
            private int zhifu_switch_app;

            public int getTuijianyeSwitchApp() {
                return tuijianye_switch_app;
            }

            public void setTuijianyeSwitchApp(int tuijianye_switch_app) {
                this.tuijianye_switch_app = tuijianye_switch_app;
            }

            public int getZhifuSwitchApp() {
                return zhifu_switch_app;
            }

            public void setZhifuSwitchApp(int zhifu_switch_app) {
                this.zhifu_switch_app = zhifu_switch_app;
            }
        }

        /**
         * Seven String values: title, description and image, plus user_poster_bg and msg_title_bg,
         * each paired with its own _color field. None of them is validated or given a default
         * here.
         */
        public static class ShareDTO {

            private String title;
            private String description;
            private String image;
            private String user_poster_bg;
            /**
             * The _color value is kept as text; any parsing of it, and any failure on a bad
             * format, happens in the caller.
             */
            private String user_poster_bg_color;
            private String msg_title_bg;
            private String msg_title_bg_color;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getUserPosterBg() {
                return user_poster_bg;
            }

            public void setUserPosterBg(String user_poster_bg) {
                this.user_poster_bg = user_poster_bg;
            }

            public String getUserPosterBgColor() {
                return user_poster_bg_color;
            }

            public void setUserPosterBgColor(String user_poster_bg_color) {
                this.user_poster_bg_color = user_poster_bg_color;
            }

            public String getMsgTitleBg() {
                return msg_title_bg;
            }

            public void setMsgTitleBg(String msg_title_bg) {
                this.msg_title_bg = msg_title_bg;
            }

            public String getMsgTitleBgColor() {
                return msg_title_bg_color;
            }

            public void setMsgTitleBgColor(String msg_title_bg_color) {
                this.msg_title_bg_color = msg_title_bg_color;
            }
        }

        /**
         * Five Strings, including money and score, which stay text here. A caller doing arithmetic
         * must parse them itself and handle empty or malformed values.
         */
        public static class UserDTO {

            private String nickname;
            private String avatar;
            private String money;
            private String score;
            /**
             * group_id is a String rather than an int, so comparing it with a number needs parsing
             * first.
             */
            private String group_id;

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

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGroupId() {
                return group_id;
            }

            public void setGroupId(String group_id) {
                this.group_id = group_id;
            }
        }

        /**
         * Each named entry has an image and a text. shouye, tuijian, fuli and wode also have a
         * _selected image. Only shouye and wode carry a _top_color. gerenzhongxin has text alone.
         */
        public static class TabbarDTO {

            private String shouye_img;
            private String shouye_img_selected;
            private String shouye_text;
            private String shouye_top_color;
            private String tuijian_img;
            private String tuijian_img_selected;
            private String tuijian_text;
            private String fuli_img;
            private String fuli_img_selected;
            private String fuli_text;
            /**
             * lianxiwomen, kamiduihuan and guanyuwomen each have an image and text but no
             * _selected image.
             */
            private String lianxiwomen_img;
            private String lianxiwomen_text;
            private String kamiduihuan_img;
            private String kamiduihuan_text;
            private String guanyuwomen_img;
            private String guanyuwomen_text;
            private String wode_img;
            private String wode_img_selected;
            private String wode_text;
            /**
             * text_color and text_color_selected are single fields shared by all entries rather
             * than set per entry.
             */
            private String text_color;
            private String text_color_selected;
            private String wode_top_color;
            /**
             * gerenzhongxin_text has no matching image field.
             */
            private String gerenzhongxin_text;

            public String getShouyeImg() {
                return shouye_img;
            }

            public void setShouyeImg(String shouye_img) {
                this.shouye_img = shouye_img;
            }

            public String getShouyeImgSelected() {
                return shouye_img_selected;
            }

            public void setShouyeImgSelected(String shouye_img_selected) {
                this.shouye_img_selected = shouye_img_selected;
            }

            public String getShouyeText() {
                return shouye_text;
            }

            public void setShouyeText(String shouye_text) {
                this.shouye_text = shouye_text;
            }

            public String getShouyeTopColor() {
                return shouye_top_color;
            }

            public void setShouyeTopColor(String shouye_top_color) {
                this.shouye_top_color = shouye_top_color;
            }

            public String getTuijianImg() {
                return tuijian_img;
            }

            public void setTuijianImg(String tuijian_img) {
                this.tuijian_img = tuijian_img;
            }

            public String getTuijianImgSelected() {
                return tuijian_img_selected;
            }

            public void setTuijianImgSelected(String tuijian_img_selected) {
                this.tuijian_img_selected = tuijian_img_selected;
            }

            public String getTuijianText() {
                return tuijian_text;
            }

            public void setTuijianText(String tuijian_text) {
                this.tuijian_text = tuijian_text;
            }

            public String getFuliImg() {
                return fuli_img;
            }

            public void setFuliImg(String fuli_img) {
                this.fuli_img = fuli_img;
            }

            public String getFuliImgSelected() {
                return fuli_img_selected;
            }

            public void setFuliImgSelected(String fuli_img_selected) {
                this.fuli_img_selected = fuli_img_selected;
            }

            public String getFuliText() {
                return fuli_text;
            }

            public void setFuliText(String fuli_text) {
                this.fuli_text = fuli_text;
            }

            public String getLianxiwomenImg() {
                return lianxiwomen_img;
            }

            public void setLianxiwomenImg(String lianxiwomen_img) {
                this.lianxiwomen_img = lianxiwomen_img;
            }

            public String getLianxiwomenText() {
                return lianxiwomen_text;
            }

            public void setLianxiwomenText(String lianxiwomen_text) {
                this.lianxiwomen_text = lianxiwomen_text;
            }

            public String getKamiduihuanImg() {
                return kamiduihuan_img;
            }

            public void setKamiduihuanImg(String kamiduihuan_img) {
                this.kamiduihuan_img = kamiduihuan_img;
            }

            public String getKamiduihuanText() {
                return kamiduihuan_text;
            }

            public void setKamiduihuanText(String kamiduihuan_text) {
                this.kamiduihuan_text = kamiduihuan_text;
            }

            public String getGuanyuwomenImg() {
                return guanyuwomen_img;
            }

            public void setGuanyuwomenImg(String guanyuwomen_img) {
                this.guanyuwomen_img = guanyuwomen_img;
            }

            public String getGuanyuwomenText() {
                return guanyuwomen_text;
            }

            public void setGuanyuwomenText(String guanyuwomen_text) {
                this.guanyuwomen_text = guanyuwomen_text;
            }

            public String getWodeImg() {
                return wode_img;
            }

            public void setWodeImg(String wode_img) {
                this.wode_img = wode_img;
            }

            public String getWodeImgSelected() {
                return wode_img_selected;
            }

            public void setWodeImgSelected(String wode_img_selected) {
                this.wode_img_selected = wode_img_selected;
            }

            public String getWodeText() {
                return wode_text;
            }

            public void setWodeText(String wode_text) {
                this.wode_text = wode_text;
            }

            public String getTextColor() {
                return text_color;
            }

            public void setTextColor(String text_color) {
                this.text_color = text_color;
            }

            public String getTextColorSelected() {
                return text_color_selected;
            }

            public void setTextColorSelected(String text_color_selected) {
                this.text_color_selected = text_color_selected;
            }

            public String getWodeTopColor() {
                return wode_top_color;
            }

            public void setWodeTopColor(String wode_top_color) {
                this.wode_top_color = wode_top_color;
            }

            public String getGerenzhongxinText() {
                return gerenzhongxin_text;
            }

            public void setGerenzhongxinText(String gerenzhongxin_text) {
                this.gerenzhongxin_text = gerenzhongxin_text;
            }
        }

        /**
         * One entry of Bean.category. weigh and pid are plain ints; nothing here sorts entries by
         * weigh or links them by pid.
         */
        public static class CategoryDTO {

            private int id;
            /**
             * Declared as Object so that any decoded shape fits. Callers must test its runtime
             * type, e.g. instanceof String, before use, and may get null.
             */
            private Object image;
            /**
             * Held as one String even though the name is plural; nothing here splits it into
             * separate ids.
             */
            private String csj_category_ids;
            private String csj_category_name;
            private String name;
            private String type;
            private String description;
            private int weigh;
            private int pid;
            /**
             * style is an int that stays 0 when never filled; no set of allowed values is checked
             * here.
             */
            private int style;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public String getCsjCategoryIds() {
                return csj_category_ids;
            }

            public void setCsjCategoryIds(String csj_category_ids) {
                this.csj_category_ids = csj_category_ids;
            }

            public String getCsjCategoryName() {
                return csj_category_name;
            }

            public void setCsjCategoryName(String csj_category_name) {
                this.csj_category_name = csj_category_name;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getWeigh() {
                return weigh;
            }

            public void setWeigh(int weigh) {
                this.weigh = weigh;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getStyle() {
                return style;
            }

            public void setStyle(int style) {
                this.style = style;
            }
        }
    }
}
