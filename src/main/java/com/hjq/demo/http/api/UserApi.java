/*
 * Describes a parameterless request to the user/index path and the user record it returns. Bean
 * holds the account fields as the reply names them in snake_case, plus a nested VerificationDTO of
 * four int values, with camelCase accessors. Several fields are Object because their JSON type is
 * not fixed, so each needs a runtime type check before use.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Declares no fields, so the request object contributes only the path.
 */
public final class UserApi implements IRequestApi {


	@Override
	public String getApi() {
		return "addons/dramathree/user/index";
	}

	public static final class Bean {

		/**
		 * token and expires_in arrive in the same reply; nothing here stores the token or tracks
		 * its expiry.
		 */
		private String token;
		/**
		 * user_id and id are separate fields; nothing here requires them to be equal.
		 */
		private int user_id;
		private int expires_in;
		private String nickname;
		private String avatar;
		private String mobile;
		/**
		 * money is text, so sums need parsing first; score is an int and reads as 0 when absent.
		 */
		private String money;
		private int score;
		/**
		 * vip_expiretime is an Object while vip_expiretime_text is a String; only the text form
		 * has a fixed type.
		 */
		private Object vip_expiretime;
		private String vip_expiretime_text;
		/**
		 * An Object here but an int in TeamApi's DataDTO; parent_id below is also an Object and is
		 * kept separately.
		 */
		private Object parent_user_id;
		/**
		 * Both rates are held as text, so a caller parses them, for example with
		 * Double.parseDouble, before use; non-numeric text throws NumberFormatException.
		 */
		private String jiantui_rate;
		private String zhitui_rate;
		private int id;
		private int group_id;
		private String username;
		private Object birthday;
		private String invite_code;
		private VerificationDTO verification;
		private int createtime;
		private int expiretime;
		/**
		 * An absent is_vip reads as 0, the same as a sent 0.
		 */
		private int is_vip;
		private String level_image;
		private int usable;
		private Object parent_id;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public int getUserId() {
			return user_id;
		}

		public void setUserId(int user_id) {
			this.user_id = user_id;
		}

		public int getExpiresIn() {
			return expires_in;
		}

		public void setExpiresIn(int expires_in) {
			this.expires_in = expires_in;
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

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}

		public Object getVipExpiretime() {
			return vip_expiretime;
		}

		public void setVipExpiretime(Object vip_expiretime) {
			this.vip_expiretime = vip_expiretime;
		}

		public String getVipExpiretimeText() {
			return vip_expiretime_text;
		}

		public void setVipExpiretimeText(String vip_expiretime_text) {
			this.vip_expiretime_text = vip_expiretime_text;
		}

		public Object getParentUserId() {
			return parent_user_id;
		}

		public void setParentUserId(Object parent_user_id) {
			this.parent_user_id = parent_user_id;
		}

		public String getJiantuiRate() {
			return jiantui_rate;
		}

		public void setJiantuiRate(String jiantui_rate) {
			this.jiantui_rate = jiantui_rate;
		}

		public String getZhituiRate() {
			return zhitui_rate;
		}

		public void setZhituiRate(String zhitui_rate) {
			this.zhitui_rate = zhitui_rate;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getGroupId() {
			return group_id;
		}

		public void setGroupId(int group_id) {
			this.group_id = group_id;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public Object getBirthday() {
			return birthday;
		}

		public void setBirthday(Object birthday) {
			this.birthday = birthday;
		}

		public String getInviteCode() {
			return invite_code;
		}

		public void setInviteCode(String invite_code) {
			this.invite_code = invite_code;
		}

		public VerificationDTO getVerification() {
			return verification;
		}

		public void setVerification(VerificationDTO verification) {
			this.verification = verification;
		}

		public int getCreatetime() {
			return createtime;
		}

		public void setCreatetime(int createtime) {
			this.createtime = createtime;
		}

		public int getExpiretime() {
			return expiretime;
		}

		public void setExpiretime(int expiretime) {
			this.expiretime = expiretime;
		}

		public int getIsVip() {
			return is_vip;
		}

		public void setIsVip(int is_vip) {
			this.is_vip = is_vip;
		}

		public String getLevelImage() {
			return level_image;
		}

		public void setLevelImage(String level_image) {
			this.level_image = level_image;
		}

		public int getUsable() {
			return usable;
		}

		public void setUsable(int usable) {
			this.usable = usable;
		}

		public Object getParentId() {
			return parent_id;
		}

		public void setParentId(Object parent_id) {
			this.parent_id = parent_id;
		}

		/**
		 * Four ints with setters; each reads as 0 when the reply leaves it out.
		 */
		public static class VerificationDTO {

			private int email;
			private int mobile;
			/**
			 * These two field names are camelCase, unlike the rest of Bean, so with field-name
			 * mapping the reply's keys must be spelled that way too.
			 */
			private int wxOfficialAccount;
			private int wxMiniProgram;

			public int getEmail() {
				return email;
			}

			public void setEmail(int email) {
				this.email = email;
			}

			public int getMobile() {
				return mobile;
			}

			public void setMobile(int mobile) {
				this.mobile = mobile;
			}

			public int getWxOfficialAccount() {
				return wxOfficialAccount;
			}

			public void setWxOfficialAccount(int wxOfficialAccount) {
				this.wxOfficialAccount = wxOfficialAccount;
			}

			public int getWxMiniProgram() {
				return wxMiniProgram;
			}

			public void setWxMiniProgram(int wxMiniProgram) {
				this.wxMiniProgram = wxMiniProgram;
			}
		}
	}
}
