package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;

/**
 * Stand-in for getActivity's EasyHttp (not served by any registry): the entry of a request.
 * The request runs through OkHttp against the server set in {@link EasyConfig}.
 */
public final class EasyHttp {

    private EasyHttp() {}

    /** A GET request whose callbacks reach the listener while the owner is alive. */
    public static GetRequest get(LifecycleOwner lifecycleOwner) {
        return new GetRequest(lifecycleOwner);
    }

    /** A POST request whose callbacks reach the listener while the owner is alive. */
    public static PostRequest post(LifecycleOwner lifecycleOwner) {
        return new PostRequest(lifecycleOwner);
    }
}
