/*
 * Process-wide holder of one OkHttpClient, reached through a lazily created singleton. Callers can
 * build the client up front with initClient and their own interceptors. If they don't, getClient
 * builds one on first use with only the partner interceptor. Every client built here shares a 20
 * MiB disk cache, the same TLS settings, and fixed timeouts, plus a Handler bound to the main
 * looper.
 */
package com.bytedance.sdk.dp.proguard.network;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.request.CommonInterceptors;
import com.bytedance.sdk.dp.proguard.request.NetworkInterceptors;
import com.bytedance.sdk.dp.proguard.request.PartnerInterceptors;
import com.bytedance.sdk.dp.proguard.request.PostRequest;
import com.bytedance.sdk.dp.proguard.ssl.TlsHostnameVerifier;
import com.bytedance.sdk.dp.proguard.ssl.TlsSocketFactory;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络管理
 */
public class NetClient {

    /**
     * volatile makes the double-checked lock in getInstance hand other threads a fully constructed
     * instance.
     */
    private static volatile NetClient instance;
    /**
     * Stays null until initClient runs; each call to initClient replaces it with a newly built
     * client.
     */
    private OkHttpClient client;

    /**
     * Bound to the main looper whatever thread created the singleton, so posted work runs on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetClient() {
    }

    public static NetClient getInstance() {
        // The outer check skips locking once an instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    public static PostRequest createHelper() {
        return new PostRequest();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public OkHttpClient getClient() {
        // The default client gets only the partner interceptor, built from DevInfo.sPartner as it
        // is at this moment.
        if (client == null) {
            List<Interceptor> interceptors = new ArrayList<>();
            interceptors.add(PartnerInterceptors.create(DevInfo.sPartner));
            NetClient.getInstance().initClient(interceptors);
            LG.e("NetClient", "mOkHttpClient = null");
        }
        return client;
    }

    public void initClient(List<Interceptor> interceptors) {
        File httpCacheDirectory = FileUtils.getCacheDir(InnerManager.getContext());
        // The cache holds 20 * 1024 * 1024 = 20,971,520 bytes in the app cache directory. Timeouts
        // are 15 s to connect and 25 s each for read and write.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(httpCacheDirectory, 20 * 1024 * 1024))
                .hostnameVerifier(TlsHostnameVerifier.INSTANCE)
                .sslSocketFactory(new TlsSocketFactory(), TlsSocketFactory.TRUST_MANAGER)
                .connectTimeout(15, TimeUnit.SECONDS)
                .addNetworkInterceptor(NetworkInterceptors.create())
                .addInterceptor(CommonInterceptors.create())
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);

        // Caller interceptors are added after CommonInterceptors, so OkHttp runs them after it, in
        // list order.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        client = builder.build();
    }

}
