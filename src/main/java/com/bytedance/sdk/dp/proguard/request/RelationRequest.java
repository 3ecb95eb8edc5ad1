/*
 * Blocks or unblocks a user. requestRelationUpdate picks the block or unblock URL from its flag,
 * posts a signed form with the user id, and parses the reply into a RelationResponse that carries
 * a RelationInfo. Success and server-side failures reach the callback as success or failure, with
 * ApiErrors text when the server sent no message. A parsing exception becomes code -2.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiErrors;
import com.bytedance.sdk.dp.proguard.callback.NetCallback;
import com.bytedance.sdk.dp.proguard.entity.RelationInfo;
import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;
import com.bytedance.sdk.dp.proguard.network.NetClient;
import com.bytedance.sdk.dp.proguard.partner.PartnerHelper;
import com.bytedance.sdk.dp.proguard.response.RelationResponse;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.urls.ApiUrls;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class RelationRequest {

    public static RelationResponse parseRelationResponse(JSONObject jsonObject) {
        return parseRelationBody(jsonObject);
    }

    /**
     * parseBase runs before the data is read. optJSONObject is called on jsonObject directly, and
     * when this runs inside requestRelationUpdate anything thrown here is reported as code -2.
     */
    private static RelationResponse parseRelationBody(JSONObject jsonObject) {
        RelationResponse relationResponse = new RelationResponse();
        relationResponse.parseBase(jsonObject);
        JSONObject data = jsonObject.optJSONObject("data");
        // A RelationInfo is attached even when "data" is absent, with its fields left as its
        // constructor sets them.
        RelationInfo relationInfo = new RelationInfo();
        if (data != null) {
            // For missing keys, optBoolean gives false and optString gives "".
            relationInfo.create = data.optBoolean("create");
            relationInfo.description = data.optString("description");
            relationInfo.block = data.optBoolean("block");
            relationInfo.userId = data.optString("user_id");
        }
        relationResponse.setRelationInfo(relationInfo);
        return relationResponse;
    }

    /**
     * Both endpoints receive the same parameters; only the URL depends on block.
     */
    public static void requestRelationUpdate(String uid, boolean block, final ApiCallback<RelationResponse> callback) {
        NetClient.createHelper()
                .url(block ? ApiUrls.getBlockUrl() : ApiUrls.getUnblockUrl())
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .params(buildRelationParams(uid))
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                        if (callback != null) {
                            callback.onApiFailure(code, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(NetRequest request, NetResponse<String> response) {
                        // The reply is parsed even when callback is null; only the delivery is
                        // guarded.
                        try {
                            RelationResponse dpResponse = parseRelationResponse(JSON.build(response.data));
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
                                callback.onApiFailure(-2, ApiErrors.getMessage(-2), null);
                            }
                        }
                    }
                });
    }

    /**
     * The signature covers the nonce, secure key and timestamp only, not the user id, which is
     * stored unchanged.
     */
    private static HashMap<String, String> buildRelationParams(String uid) {
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        // The timestamp is in seconds, for example 12345678 ms gives "12345", and it is the same
        // value that is signed.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("user_id", uid);
        params.put("sdk_version", "5.1.1.0");
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        params.put("siteid", SiteConfig.getInstance().getSiteId());
        return params;
    }
}
