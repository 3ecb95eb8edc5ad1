/*
 * Runs a signed product search and reports the reply to a listener. The query JSON is wrapped with
 * the site id and a random request id, then POSTed as JSON to the shop host. Partner, timestamp,
 * nonce and signature travel in the URL query rather than in the body. The request id made for
 * each call is also handed to the reply parser.
 */
package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.IDPNativeCpsDataListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.callback.NetCallback;
import com.bytedance.sdk.dp.proguard.host.HostSettings;
import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;
import com.bytedance.sdk.dp.proguard.network.NetClient;
import com.bytedance.sdk.dp.proguard.response.CpsProductResponse;
import com.bytedance.sdk.dp.proguard.response.ResponseWrapper;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.UUID;

import org.json.JSONObject;

public class CpsSearchRequest {

    public static void searchCpsProducts(JSONObject requestBody,
                                         final IDPNativeCpsDataListener listener) {
        // A new UUID is made for each call. It goes into the body as "req_id" and into the
        // CpsProductResponse built from the reply.
        final String requestId = UUID.randomUUID().toString();
        NetClient.createHelper()
                .url(buildSignedSearchUrl(HostSettings.instance.getShopUrl() + "/empower/product/search?partner=%s&timestamp=%s&nonce=%s&signature=%s"))
                .addHeader("Content-Type", "application/json")
                .jsonBody(buildSearchBody(requestBody, requestId))
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onSuccess(NetRequest request, NetResponse<String> response) {
                        // The reply is parsed only to decide between success and failure. On
                        // success the listener receives the raw response string, not the parsed
                        // object.
                        ResponseWrapper<CpsProductResponse> wrapper = new CpsProductResponse(response.data, requestId);
                        if (wrapper.isSuccess()) {
                            listener.onDPNativeDataLoad(response.data);
                        } else {
                            listener.onDPError(wrapper.getErrorCode(), wrapper.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                        // Transport failures forward the network layer's code and message
                        // unchanged.
                        listener.onDPError(code, message);
                    }
                });
    }

    private static String buildSignedSearchUrl(String url) {
        // The timestamp is in seconds, so 12345678 ms gives "12345". The same timestamp and nonce
        // feed both the signature and the URL.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = SignUtils.createNonce();
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        return String.format(url, DevInfo.sPartner, timestamp, nonce, signature);
    }

    private static JSONObject buildSearchBody(JSONObject dataParams,
                                              String reqId) {
        String appId = SiteConfig.getInstance().getSiteId();
        JSONObject params = JSON.build();
        JSON.putObject(params, "app_id", appId);
        JSON.putObject(params, "req_id", reqId);
        // The query is stored in its string form, so "data" holds a JSON-encoded string rather
        // than a nested object. requestBody must be non-null because toString is called on it.
        JSON.putObject(params, "data", dataParams.toString());
        return params;
    }
}
