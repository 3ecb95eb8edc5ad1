package com.hjq.http.config;

/**
 * Stand-in for getActivity's EasyHttp request description (not served by any registry):
 * the path below the server; the implementing object's fields are the request's parameters.
 */
public interface IRequestApi {

    /** The path, without a leading slash. */
    String getApi();
}
