/*
 * Fetches the feed's refresh-tip data, a count and a tip text, and parses it into a FeedResponse
 * that holds a FeedTipInfo. requestFeed posts a signed form built by buildFeedParams. Besides the
 * signature, token and site fields, that form carries OS, SDK, player, device and network details.
 * The reply is then parsed and routed to the callback as success or failure. Server rejections
 * fall back to ApiErrors text when no message is given, and exceptions during parsing or delivery
 * become code -2.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiErrors;
import com.bytedance.sdk.dp.proguard.callback.NetCallback;
import com.bytedance.sdk.dp.proguard.entity.FeedTipInfo;
import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;
import com.bytedance.sdk.dp.proguard.network.NetClient;
import com.bytedance.sdk.dp.proguard.partner.PartnerHelper;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.urls.ApiUrls;
import com.bytedance.sdk.dp.proguard.vod.VodHelper;
import com.bytedance.sdk.dp.utils.DeviceUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 刷新提示数据请求
 */

public class FeedRequest {

    public static FeedResponse parseFeedResponse(JSONObject jsonObject) {
        return parseFeedBody(jsonObject);
    }

    private static FeedResponse parseFeedBody(JSONObject jsonObject) {
        FeedResponse feedResponse = new FeedResponse();
        feedResponse.parseBase(jsonObject);
        // A FeedTipInfo is attached to every parsed response before "data" is checked, so the tip
        // info set here is never null.
        FeedTipInfo tipInfo = new FeedTipInfo();
        feedResponse.setTipInfo(tipInfo);
        JSONObject data = JSON.getJsonObject(jsonObject, "data");
        if (data != null) {
            String reqId = JSON.getString(data, "req_id");
            // An empty or missing req_id leaves the response's req id untouched instead of setting
            // it to an empty value.
            if (!TextUtils.isEmpty(reqId)) {
                feedResponse.setReqId(reqId);
            }
            // count and tip come from the JSON helper getters, so what a missing key yields is
            // decided by those helpers.
            tipInfo.setCount(JSON.getInt(data, "count"));
            tipInfo.setTip(JSON.getString(data, "tip"));
        }

        return feedResponse;
    }

    public static void requestFeed(final ApiCallback<FeedResponse> callback) {
        NetClient.createHelper()
                .url(ApiUrls.getRefreshTipUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .params(buildFeedParams())
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                        if (callback != null) {
                            callback.onApiFailure(code, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(NetRequest request, NetResponse<String> response) {
                        // The reply is parsed even when callback is null; the null checks below
                        // guard only the delivery.
                        try {
                            FeedResponse dpResponse = parseFeedResponse(JSON.build(response.data));
                            if (dpResponse.isSuccess()) {
                                if (callback != null) {
                                    callback.onApiSuccess(dpResponse);
                                }
                            } else {
                                int code = dpResponse.getCode();
                                String msg = dpResponse.getMsg();
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ApiErrors.getMessage(code);
                                }
                                if (callback != null) {
                                    callback.onApiFailure(code, msg, dpResponse);
                                }
                            }
                        } catch (Throwable th) {
                            if (callback != null) {
                                // Parse or delivery exceptions are reported as code -2 with their
                                // ApiErrors text.
                                callback.onApiFailure(-2, ApiErrors.getMessage(-2), null);
                            }
                        }
                    }
                });
    }

    /**
     * Builds its own map instead of a shared helper. It carries the same signed fields plus device
     * and network details.
     */
    private static Map<String, String> buildFeedParams() {
        Map<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature covers exactly this nonce and timestamp, with the timestamp in seconds;
        // all three are sent together.
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        String accessToken = TokenManager.getInstance().getAccessToken();
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", accessToken);
        params.put("os_version", DeviceUtils.getOsVersion());
        params.put("sdk_version", "5.1.1.0");
        params.put("vod_version", VodHelper.getVersion());
        // The device type number is turned into text by string concatenation.
        params.put("type", "" + DeviceUtils.getDeviceType(InnerManager.getContext()));
        params.put("os", "Android");
        // "ac" holds the network type string from NetworkUtils, and "dt" holds the device model.
        params.put("ac", NetworkUtils.getNetworkTypeString(InnerManager.getContext()));
        params.put("dt", DeviceUtils.getDeviceModel());
        // os_api is the numeric Android API level as text, for example "30" on an API 30 device.
        params.put("os_api", "" + Build.VERSION.SDK_INT);
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("siteid", SiteConfig.getInstance().getSiteId());
        return params;
    }
}
