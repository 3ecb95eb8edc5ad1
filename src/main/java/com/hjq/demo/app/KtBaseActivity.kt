/*
 * Serves as an abstract activity base that ties together layout setup, key dispatch, keyboard
 * hiding and result callbacks. onCreate runs initActivity, which calls initLayout, initView and
 * initData in that order, so subclasses supply getLayoutId, initView and initData. Results go
 * through a SparseArray keyed by a random request code: the callback overloads of
 * startActivityForResult store the callback, and onActivityResult looks it up, invokes it once and
 * removes it. The soft keyboard is hidden before a launch for a result, after finish, and on
 * clicks on the content root.
 */
package com.hjq.demo.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.hjq.base.BaseFragment
import com.hjq.base.action.ActivityAction
import com.hjq.base.action.BundleAction
import com.hjq.base.action.ClickAction
import com.hjq.base.action.HandlerAction
import com.hjq.base.action.KeyboardAction
import java.util.Random
import kotlin.math.pow

/**
 * 项目中的Activity基类
 */
abstract class KtBaseActivity : AppCompatActivity(),
    ActivityAction, ClickAction, HandlerAction,
    BundleAction, KeyboardAction {

    companion object {
        /**
         * Negative, so it lies outside the 0..65535 range that the random request codes are drawn
         * from.
         */
        const val INVALID_REQUEST_CODE: Int = -2

        private fun hideKeyboardOnClick(activity: KtBaseActivity, view: View) {
            activity.hideKeyboard(activity.currentFocus)
        }
    }

    // 存放startActivityForResult()的请求码
    private val callbacks: SparseArray<ResultCallback> by lazy { SparseArray(1) }

    /**
     * 优先把按键事件分发给处于 RESUMED 状态的 Fragment
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only BaseFragment instances in the RESUMED state see the event; the first one that
        // returns true consumes it, and the activity's own dispatch is skipped.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseFragment<*>) {
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED &&
                    fragment.dispatchKeyEvent(event)
                ) {
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), using whatever view still holds focus.
        hideKeyboard(currentFocus)
    }

    override fun getBundle(): Bundle? {
        return intent.extras
    }

    override fun getContext(): Context {
        return this
    }

    open fun getContentView(): ViewGroup? {
        return findViewById(android.R.id.content)
    }

    /**
     * 需要前置加载数据的放在重写方法里面
     */
    open fun initActivity() {
        initLayout()
        initView()
        initData()
    }

    /**
     * 初始化布局
     */
    open fun initLayout() {
        // A layout id of zero or below skips both setContentView and the blank-area keyboard
        // listener, so the subclass has to set its own content.
        if (this.getLayoutId() > 0) {
            setContentView(this.getLayoutId())
            initSoftKeyboard()
        }
    }

    /**
     * 初始化软键盘
     */
    open fun initSoftKeyboard() {
        // 点击空白位置隐藏软键盘
        getContentView()?.setOnClickListener { hideKeyboardOnClick(this, it) }
    }

    /**
     * 当子类继承该Activity的时候，请使用startActivityForResult(Intent, ResultCallback)
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A callback registered as null also comes back null here, so such codes fall through to
        // super just like unknown ones.
        val callback: ResultCallback? = callbacks.get(requestCode)
        if (callback != null) {
            callback.onResult(resultCode, data)
            // 这里移除这个 requestCode，让这个 requestCode 可以循环利用
            callbacks.remove(requestCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * 获取布局 ID
     */
    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化布局
        initActivity()
    }

    public override fun onDestroy() {
        super.onDestroy()

        // 释放[Handler]，[Runnable]任务，避免内存泄漏
        removeCallbacks()
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getBundle() calls return the new extras instead
        // of the launch ones.
        setIntent(intent)
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
    }

    /**
     * The callback overloads below reach this override, so the keyboard is hidden before each of
     * their launches.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // 隐藏软键盘
        hideKeyboard(currentFocus)
        super.startActivityForResult(intent, requestCode, options)
    }

    fun startActivityForResult(clazz: Class<out Activity>, callback: ResultCallback?) {
        startActivityForResult(Intent(this, clazz), null, callback)
    }

    fun startActivityForResult(intent: Intent, callback: ResultCallback?) {
        startActivityForResult(intent, null, callback)
    }

    fun startActivityForResult(intent: Intent, options: Bundle?, callback: ResultCallback?) {
        // 2.0.pow(16.0) is 65536, so codes fall in 0..65535; put replaces any callback already
        // stored under the same code.
        val requestCode = Random().nextInt(2.0.pow(16.0).toInt())

        callbacks.put(requestCode, callback)

        // 跳转到该 Activity
        startActivityForResult(intent, requestCode, options)
    }

    interface ResultCallback {
        /**
         * 结果回调
         *
         * @param resultCode        结果码
         * @param data              数据
         */
        fun onResult(resultCode: Int, data: Intent?)
    }
}
