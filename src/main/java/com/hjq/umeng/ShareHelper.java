/*
 * Static wrappers around UMShareAPI and ShareAction that translate between SharePlatform and the
 * SDK's SHARE_MEDIA. share and login install SDK callbacks that forward to this module's own
 * listener types. onActivityResult passes the hosting activity's results on to the SDK.
 */
package com.hjq.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 *    desc   : 友盟分享和第三方登录
 */
public final class ShareHelper {

    private ShareHelper() {}

    /**
     * 分享到平台，结果回调给监听
     */
    public static void share(Activity activity, SharePlatform platform, ShareAction action,
                             UmengShare.ShareListener listener) {
        // A share start reaches onPlatformStart; a result reaches onSucceed followed by onEnd.
        action.setPlatform(platform.getThirdParty())
                .setCallback(new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA media) {
                        listener.onPlatformStart(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        listener.onSucceed(platform);
                        listener.onEnd();
                    }
                })
                .share();
    }

    /**
     * 第三方登录
     */
    public static void login(Activity activity, SharePlatform platform, UmengLogin.OnLoginListener listener) {
        // When the profile request completes, the raw map is wrapped in LoginData, then
        // onAuthSuccess and onAuthEnd are called in that order.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA media) {
                listener.onAuthStart(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA media, Map<String, String> data) {
                listener.onAuthSuccess(platform, new UmengLogin.LoginData(data));
                listener.onAuthEnd(platform);
            }
        });
    }

    /**
     * 平台客户端是否已安装
     */
    public static boolean isInstalled(Activity activity, SharePlatform platform) {
        return UMShareAPI.get(activity).isInstall(activity, platform.getThirdParty());
    }

    /**
     * 把平台页面的结果交给友盟
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity is used only to look up the UMShareAPI instance; the result values are
        // passed on unchanged.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
