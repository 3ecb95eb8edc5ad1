package com.hjq.http.exception;

/**
 * Stand-in for getActivity's EasyHttp failure (not served by any registry): a request that did
 * not succeed; the message is the server's msg, or says what went wrong on the way.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
