package com.hjq.toast.config;

/**
 * Stand-in for getActivity's Toaster interceptor (not served by any registry):
 * sees each text before it is shown; returning true swallows it.
 */
public interface IToastInterceptor {

    boolean intercept(CharSequence text);
}
