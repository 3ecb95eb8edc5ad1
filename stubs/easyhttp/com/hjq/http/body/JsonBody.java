package com.hjq.http.body;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in for getActivity's EasyHttp JSON body (not served by any registry):
 * the map written as a JSON object.
 */
public final class JsonBody extends RequestBody {

    private final byte[] mJson;

    public JsonBody(Map<?, ?> map) {
        mJson = new Gson().toJson(map).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json; charset=utf-8");
    }

    @Override
    public long contentLength() {
        return mJson.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mJson);
    }
}
