package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for getActivity's XXPermissions callback (not served by any registry).
 */
public interface OnPermissionCallback {

    /** The granted ones of the requested permissions; all is true when none was denied. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never is true when one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
