// Stand-in for the drama SDK's service (com.bytedance.sdk.djx.IDJXService).
package com.bytedance.sdk.djx;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {

    interface IDJXCallback<T> {
        void onSuccess(T data, @Nullable DJXOthers others);

        void onError(DJXError error);
    }

    /** Signs in with a token; any non-empty token is accepted. */
    void login(String token, IDJXCallback<DJXUser> callback);

    /** HMAC-SHA256 (hex) with the secret over the sorted params, then nonce and timestamp. */
    String getSignString(String secret, String nonce, long timestamp, Map<String, Object> params);

    /** The dramas with these ids; an error when none is known. */
    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);
}
