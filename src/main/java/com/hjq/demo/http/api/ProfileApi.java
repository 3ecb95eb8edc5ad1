/*
 * Submits profile fields to the add-on profile endpoint through chained setters and reads back an
 * empty Bean.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class ProfileApi implements IRequestApi {

    /**
     * Each of these five strings stays null unless its setter runs, so a caller can fill only the
     * fields it wants; what a null means is decided outside this class.
     */
    private String avatar;
    private String bio;
    private String birthday;
    private String nickname;
    private String username;

    /** 头像地址 */
    public ProfileApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /** 个人简介 */
    public ProfileApi setBio(String bio) {
        this.bio = bio;
        return this;
    }

    /** 生日 */
    public ProfileApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }


    /** 昵称 */
    public ProfileApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    /** 用户名 */
    public ProfileApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user/profile";
    }

    public static final class Bean {
    }
}
