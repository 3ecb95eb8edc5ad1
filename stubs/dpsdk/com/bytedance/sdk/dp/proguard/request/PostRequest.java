package com.bytedance.sdk.dp.proguard.request;

import android.os.Handler;

import com.bytedance.sdk.dp.proguard.callback.NetCallback;
import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;
import com.bytedance.sdk.dp.proguard.network.NetClient;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Stand-in for the dp SDK's POST request: sends its form or JSON body with NetClient's OkHttp
 * client and hands the reply text to the callback on the main thread.
 */
public class PostRequest extends NetRequest {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private Map<String, String> params;
    private JSONObject jsonBody;

    public PostRequest url(String url) {
        this.url = url;
        return this;
    }

    public PostRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public PostRequest params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostRequest jsonBody(JSONObject body) {
        this.jsonBody = body;
        return this;
    }

    public void enqueue(final NetCallback<String> callback) {
        final Handler main = NetClient.getInstance().getMainHandler();
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (jsonBody != null) {
            builder.post(RequestBody.create(jsonBody.toString(), JSON_TYPE));
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        form.add(param.getKey(), param.getValue());
                    }
                }
            }
            builder.post(form.build());
        }
        NetClient.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(PostRequest.this, -1, e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response reply = response) {
                    String body = reply.body().string();
                    if (reply.isSuccessful()) {
                        NetResponse<String> result = new NetResponse<>(reply.code(), body);
                        main.post(() -> callback.onSuccess(PostRequest.this, result));
                    } else {
                        main.post(() -> callback.onFailure(PostRequest.this, reply.code(), reply.message(), null));
                    }
                }
            }
        });
    }
}
