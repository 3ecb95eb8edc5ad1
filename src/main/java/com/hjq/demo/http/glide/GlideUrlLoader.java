/*
 * Glide model loader that fetches GlideUrl images through an OkHttp Call.Factory. Factory builds
 * the loader, and buildLoadData makes one OkHttpFetcher per request. The fetcher enqueues the call
 * and hands the response stream, or the error, to Glide's callback. Glide later calls cleanup to
 * close the response body, or cancel to stop the call.
 */
package com.hjq.demo.http.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 *    desc   : Glide 网络图片加载器（走 OkHttp）
 */
public final class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory mFactory;

    private GlideUrlLoader(Call.Factory factory) {
        mFactory = factory;
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Accepts every GlideUrl, so this loader serves all such models wherever it is registered.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl itself is the source key Glide uses for caching.
        return new LoadData<>(model, new OkHttpFetcher(mFactory, model));
    }

    private static final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {

        private final Call.Factory mFactory;
        private final GlideUrl mUrl;
        private DataCallback<? super InputStream> mCallback;
        private ResponseBody mBody;
        private volatile Call mCall;

        private OkHttpFetcher(Call.Factory factory, GlideUrl url) {
            mFactory = factory;
            mUrl = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(mUrl.toStringUrl());
            // Every header of the GlideUrl is copied; addHeader appends, so repeated names are all
            // sent.
            for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            // The callback is stored before enqueue because the response can arrive on another
            // thread as soon as the call is queued.
            mCallback = callback;
            mCall = mFactory.newCall(builder.build());
            mCall.enqueue(this);
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            mCallback.onLoadFailed(e);
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // The body is kept even when the response fails, so cleanup still closes it.
            mBody = response.body();
            // On success Glide reads the body's stream directly, so the body must stay open until
            // cleanup. Any unsuccessful code becomes an HttpException carrying the message and
            // status code.
            if (response.isSuccessful() && mBody != null) {
                mCallback.onDataReady(mBody.byteStream());
            } else {
                mCallback.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        }

        @Override
        public void cleanup() {
            if (mBody != null) {
                mBody.close();
            }
        }

        @Override
        public void cancel() {
            // mCall is volatile because cancel may run on a different thread from loadData;
            // reading it once keeps the null check and the cancel on the same call.
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private final Call.Factory mFactory;

        public Factory(@Nullable Call.Factory factory) {
            mFactory = factory;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(mFactory);
        }

        @Override
        public void teardown() {}
    }
}
