/*
 * Maps the three platforms the app offers to Umeng SHARE_MEDIA values. getThirdParty is
 * package-private, so only this package's helpers see the SDK type.
 */
package com.hjq.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *    desc   : 分享和登录平台
 */
public enum SharePlatform {

    /** 微信 */
    WECHAT(SHARE_MEDIA.WEIXIN),
    /** 微信朋友圈 */
    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE),
    /** QQ */
    QQ(SHARE_MEDIA.QQ);

    private final SHARE_MEDIA thirdParty;

    SharePlatform(SHARE_MEDIA thirdParty) {
        this.thirdParty = thirdParty;
    }

    SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }
}
