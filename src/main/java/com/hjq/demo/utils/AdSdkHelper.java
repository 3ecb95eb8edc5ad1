/*
 * Starts the TTAdSdk ad SDK and then the DJXSdk in sequence. TTAdSdk is configured with the given
 * app id and started asynchronously. DJXSdk is started only from TTAdSdk's success callback, so a
 * failed ad start leaves DJXSdk unstarted. Both outcomes are only written to the log.
 */
package com.hjq.demo.utils;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkHelper {

    public static final int TRY_COUNT = 2;
    public static final int RETRY_LIMIT = 5;


    public String logTag = "CsjAdHolder";

    public static void initAdSdk(String siteId, Application applicationContext) {

        // init registers siteId as the app id before start is called below. That start call is
        // what begins the asynchronous startup and reports back through the callback.
        TTAdSdk.init(applicationContext,
                new TTAdConfig.Builder()
                        .appId(siteId)
                        .appName("示例播放器")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .supportMultiProcess(true)
                        .debug(true)
                        .build());
        // 异步启动 sdk，成功后再启动 DJXSdk
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {

                DJXSdk.start(new DJXSdk.StartListener() {
                    @Override
                    public void onStartComplete(boolean isSuccess, String errorMsg, @Nullable DJXError djxError) {
                        // isSuccess and errorMsg are only logged. djxError is not read, and no
                        // caller is told the result.
                        Log.e("DJXSdk", isSuccess + "---" + errorMsg);
                    }
                });

                Log.e("CsjAdHolder", "TTAdSdk aysnc init success");
            }

            @Override
            public void fail(int code, String message) {
                // No retry happens here.
                Log.e("CsjAdHolder", "TTAdSdk aysnc init fail, " + code + "----" + message);
            }
        });
    }


}
