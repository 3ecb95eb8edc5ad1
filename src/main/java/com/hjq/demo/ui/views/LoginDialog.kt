/*
 * Shows a centred dialog with no title that logs a user into the DJXSdk service using a uid typed
 * into the dialog. Tapping the login button builds a signature from the uid, a nonce and a
 * timestamp in seconds, then calls the SDK login with it. On success it shows a toast, runs the
 * optional callback set through setSuccessCallback and dismisses. On an error it shows the error
 * code and message and dismisses. Touches outside the dialog do not cancel it.
 */
package com.hjq.demo.ui.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.bytedance.djxdemo.utils.SignUtil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.hjq.demo.R

class LoginDialog(context: Context) :
    Dialog(context, R.style.media_BottomDialog) {
    private var successCallback: Runnable? = null

    /**
     * Resolved lazily on first access, which happens in submitLogin after onCreate has inflated
     * the layout.
     */
    private val uidInput: EditText by lazy { findViewById<EditText>(R.id.et_login_uid) }

    /**
     * Returns this so the call can be chained before show().
     */
    fun setSuccessCallback(callback: Runnable?): LoginDialog {
        successCallback = callback
        return this
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(R.layout.dialog_login)
        setCanceledOnTouchOutside(false)
        findViewById<View?>(R.id.iv_login_close)?.setOnClickListener {
            dismiss()
        }
        findViewById<View?>(R.id.tv_login_btn_login)?.setOnClickListener {
            submitLogin()
        }
    }

    private fun submitLogin() {
        val uidStr = uidInput.getText().toString()
        // An empty uid shows a toast and stops before any signing or network call; input made only
        // of spaces is not rejected.
        if (uidStr.length == 0) {
            Toast.makeText(getContext(), "用户uid为空", Toast.LENGTH_LONG).show()
            return
        }

        val secret: String = "YOUR_SIGN_SECRET"
        val nonce: String = SignUtil.nonce()
        // Converts milliseconds to whole seconds, e.g. 12345678 ms becomes 12345.
        val timestamp: Long = System.currentTimeMillis() / 1000
        val params: MutableMap<String, Any?> = HashMap<String, Any?>()
        // The uid is the only signed parameter, sent under the key ouid.
        params["ouid"] = uidStr

        val sign: String = DJXSdk.service().getSignString(secret, nonce, timestamp, params)

        DJXSdk.service().login(sign, object: IDJXService.IDJXCallback<DJXUser?> {
            override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
                Toast.makeText(getContext(), "登录成功", Toast.LENGTH_LONG).show()

                // The callback runs before dismiss, while the dialog is still showing.
                successCallback?.run()
                dismiss()
            }

            override fun onError(error: DJXError) {
                Toast.makeText(getContext(), "登录失败：" + error.code + ", " + error.msg, Toast.LENGTH_LONG).show()
                dismiss()
            }
        })
    }

    override fun show() {
        super.show()
        // Window sizing is applied after super.show() so it acts on the displayed window: it
        // removes the decor padding and sets full width with content height.
        if (window != null) {
            window?.decorView?.setPadding(0, 0, 0, 0)
            window?.setGravity(Gravity.CENTER)
            val lp = window?.attributes
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                if (window != null) {
                    window?.setAttributes(lp)
                }
            }
        }
    }
}
