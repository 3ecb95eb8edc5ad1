/*
 * Sets up the drama SDK and builds its draw feed and drama home widgets. init builds a config with
 * the privacy controller and router, initialises the SDK from a settings file, then starts it and
 * passes the start result to the caller. Both widget builders share the same unlock setup and wrap
 * the caller's listeners. Opening a drama from the draw feed goes through openDramaDetail, which
 * hands the drama to DramaDetailActivity through its static fields before starting it.
 */
package com.hjq.demo.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams.DJXDramaEnterFrom
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.hjq.demo.ui.activity.DramaDetailActivity

/**
 * Initializes the drama SDK and creates its widgets.
 */
object DramaSdkHolder {

    /**
     * Both widgets pass this as the free episode count to their detail config.
     */
    const val FREE_EPISODE_COUNT = 5
    /**
     * Passed to every unlock listener wrapper created here.
     */
    const val UNLOCK_EPISODE_COUNT = 2
    private fun doInitTask(application: Application, callback: ((Boolean) -> Unit)?) {
        val builder = DJXSdkConfig.Builder()
            .debug(true)
            .newUser(true)

        val mConfig = builder.build()
        val privacyController = DramaPrivacyController()
        mConfig.setPrivacyController(privacyController)
        mConfig.setRouter(DramaRouter())
        DJXSdk.init(application, "SDK_Setting_5635350.json", mConfig)

        // start runs only after init has been given the config; its callback receives the result,
        // an error message and an error code.
        DJXSdk.start { result, errorMsg, code: DJXError? ->
            Log.d(TAG, "doInitTask: $result, $errorMsg, $code")
            // The caller learns the result before the toast is shown; a null callback just skips
            // this step.
            callback?.invoke(result)
            Toast.makeText(application, if (result) "初始化成功" else "初始化失败：$errorMsg", Toast.LENGTH_LONG).show()
        }
    }

    fun init(application: Application, callback: ((Boolean) -> Unit)?) {
        doInitTask(application, callback)
    }

    /**
     * Creates the draw widget.
     *
     * @param dramaListener drama listener
     * @param drawListener  draw listener
     * @param adListener    ad listener
     */
    fun createDrawWidget(dramaListener: IDJXDramaListener?, drawListener: IDJXDrawListener?, adListener: IDJXAdListener?): IDJXWidget {
        // Every detail page opened from this feed records SKIT_MIXED as its entry source.
        val openFrom = DJXDramaEnterFrom.SKIT_MIXED
        val detailConfig = DJXDramaDetailConfig
            .obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, FREE_EPISODE_COUNT,
                DramaUnlockListenerWrapper(UNLOCK_EPISODE_COUNT, null)
            )
            .listener(DramaListenerWrapper(dramaListener))
            .adListener(adListener)
        val factory = DJXSdk.factory()
        val params = DJXWidgetDrawParams.obtain()
        // The caller's listeners are wrapped, and the enter delegate sends each opened drama and
        // its play duration to openDramaDetail.
        params.adOffset(0)
            .drawContentType(1)
            .drawChannelType(1)
            .hideClose(true, null)
            .hideChannelName(true)
            .listener(DrawListenerWrapper(drawListener))
            .adListener(AdListenerImpl(adListener))
            .detailConfig(detailConfig)
            .setEnterDelegate { context, drama, duration ->
                openDramaDetail(openFrom, context, drama, duration)
            }
        return factory.createDraw(params)
    }

    /**
     * Creates the drama home widget.
     *
     * @param listener listener
     * @return the widget
     */
    fun createDramaHomeWidget(listener: IDJXDramaHomeListener?): IDJXWidget {
        val config = DJXDramaDetailConfig
            .obtain(
                DJXDramaUnlockAdMode.MODE_COMMON, FREE_EPISODE_COUNT,
                DramaUnlockListenerWrapper(UNLOCK_EPISODE_COUNT, null)
            )
        // The home widget hides its back button and wraps the listener, so item clicks are logged
        // before being forwarded.
        val params = DJXWidgetDramaHomeParams.obtain(config)
            .showBackBtn(false)
            .listener(DramaHomeListenerWrapper(listener))
        return DJXSdk.factory().createDramaHome(params)
    }

    /**
     * Opens the drama detail page.
     */
    private fun openDramaDetail(from: DJXDramaEnterFrom, context: Context, outerDrama: DJXDrama?, duration: Int) {
        // The detail activity reads these static fields when it starts
        DramaDetailActivity.outerDrama = outerDrama
        // Each call overwrites the drama and entry source left by the previous one, so both are
        // set right before startActivity.
        DramaDetailActivity.enterFrom = from
        val intent = Intent(context, DramaDetailActivity::class.java)
        // The context given by the enter delegate may not be an activity, and starting an activity
        // from a non-activity context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The play duration travels as an intent extra, while the drama object goes through the
        // static field.
        intent.putExtra("key_drama_play_duration", duration)
        context.startActivity(intent)
    }

    /**
     * Log tag for the SDK start result.
     */
    private const val TAG = "DJXHolder"
}
