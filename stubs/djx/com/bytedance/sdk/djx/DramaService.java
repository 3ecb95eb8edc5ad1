// Stand-in for the drama SDK's service implementation: sign-in is not rebuilt, dramas come from the data file.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXUser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class DramaService implements IDJXService {

    @Override
    public void login(String token, IDJXCallback<DJXUser> callback) {
        DJXSdk.post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onError(new DJXError(-2, "empty token"));
            } else {
                callback.onSuccess(new DJXUser(token), null);
            }
        });
    }

    @Override
    public String getSignString(String secret, String nonce, long timestamp, Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> param : new TreeMap<>(params).entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        text.append("nonce=").append(nonce).append("&timestamp=").append(timestamp);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
        DJXSdk.post(() -> {
            List<DJXDrama> dramas = DJXSdk.dramas(ids);
            if (!DJXSdk.isStartSuccess()) {
                callback.onError(new DJXError(-1, "DJXSdk has not started"));
            } else if (dramas.isEmpty()) {
                callback.onError(new DJXError(-3, "no drama with id " + ids));
            } else {
                callback.onSuccess(dramas, null);
            }
        });
    }
}
