package com.hjq.http.exception;

/**
 * Stand-in for getActivity's EasyHttp token failure (not served by any registry):
 * the server answered code 401, the user's token is missing or no longer valid.
 */
public final class TokenException extends HttpException {

    public TokenException(String message) {
        super(message);
    }
}
