/*
 * Handles drama SDK login requests with a login dialog over the top activity, reporting true to
 * the SDK callback on success.
 */
package com.hjq.demo.utils

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService
import com.hjq.demo.manager.AppActivityManager
import com.hjq.demo.ui.views.LoginDialog

class DramaRouter : IDJXRouter {
    override fun onLogin(listener: IDJXService.IDJXCallback<Boolean?>?) {

        val activity = AppActivityManager.getInstance().getTopActivity()
        // With no live activity, nothing is shown and the callback is never invoked.
        if (activity != null && !activity.isFinishing) {
            LoginDialog(activity)
                .setSuccessCallback { onLoginSuccess(listener) }
                .show()

        }

    }

    private fun onLoginSuccess(listener: IDJXService.IDJXCallback<Boolean?>?) {
        if (listener != null) {
            listener.onSuccess(true, null)
        }
    }
}
