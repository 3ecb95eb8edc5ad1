/*
 * Registers the app with the WeChat open SDK and offers an invite link for sharing. initData
 * performs the registration and keeps a broadcast receiver that registers again on each WeChat
 * refresh broadcast; onDestroy unregisters that receiver. A click on the commit button builds a
 * web link from the configured host and hands it to ShareDialog, whose listener reports error,
 * cancel and success as toasts.
 */
package com.hjq.demo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.UmengShare.ShareListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public final class InviteFriendsActivity extends AppActivity {

    /**
     * Created in registerWxApp and used again by the receiver, so every later registration goes
     * through this same instance.
     */
    private IWXAPI wxApi;
    /**
     * Kept as a field so onDestroy can unregister the exact receiver instance that registerWxApp
     * registered.
     */
    private BroadcastReceiver wxReceiver;

    @Override
    public void initData() {
        registerWxApp();

    }

    /**
     * Registers once right away, then again each time WeChat sends its refresh broadcast. This
     * keeps the registration in place if WeChat restarts after this screen has opened. The
     * receiver is registered on this activity's context and unregistered when it is destroyed.
     */
    private void registerWxApp() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        // 将应用的appId注册到微信
        wxApi.registerApp(getString(R.string.wx_app_id));

        //建议动态监听微信启动广播进行注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp(getString(R.string.wx_app_id));
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_login_commit).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed arguments go straight into the link's query string, so with the empty
                // strings the nickname and head parameters carry no value.
                shareInvite( 5555, "", "");
            }
        } );
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the receiver is released while this context is
        // still valid.
        unregisterReceiver(wxReceiver);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.invite_friends_activity;
    }

    private void shareInvite(int userId, String nickname, String headImg){
        // Parameters are joined by plain string concatenation in the order nickname, head, code;
        // with userId 5555 and empty strings the query ends in "nickname=&head=&code=5555".
        UMWeb web = new UMWeb(AppConfig.getHostUrl()+"/addons/dramathree/invite/index?nickname="+nickname+"&head="+headImg+"&code="+userId);
        web.setTitle("Github");//标题
        web.setThumb(new UMImage(this, R.mipmap.logo));  //缩略图
        web.setDescription(getString(R.string.app_name));//描述

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this);
        // Only error, cancel and success produce toasts; the start, platform-start and end
        // callbacks just defer to the interface defaults.
        builder.withWeb(web).setListener(new ShareListener() {
            @Override
            public void onError(SharePlatform platform, Throwable t) {
                toast(t.getMessage());
            }

            @Override
            public void onCancel(SharePlatform platform) {
                toast("分享取消");
            }

            @Override
            public void onSucceed(SharePlatform platform) {
                toast("分享成功");
            }

            @Override
            public void onStart() {
                ShareListener.super.onStart();
            }

            @Override
            public void onPlatformStart(SharePlatform platform) {
                ShareListener.super.onPlatformStart(platform);
            }

            @Override
            public void onEnd() {
                ShareListener.super.onEnd();
            }
        }).show();

    }
}
