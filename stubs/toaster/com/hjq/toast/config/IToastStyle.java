package com.hjq.toast.config;

/**
 * Stand-in for getActivity's Toaster style (not served by any registry): the look of the toasts,
 * handed to Toaster.init; the stand-in shows plain platform toasts.
 */
public interface IToastStyle {
}
