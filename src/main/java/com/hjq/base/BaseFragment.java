/*
 * Gives fragments a fixed lifecycle. onCreateView inflates the layout from getLayoutId, then
 * onViewCreated runs initView followed by initData, so data setup can rely on views already found.
 * The host activity is cached as the subclass's type parameter between onAttach and onDetach, and
 * finish() closes it. Tasks posted through HandlerAction are tagged with this fragment and removed
 * in onDestroy.
 */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.BundleAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.HandlerAction;
import com.hjq.base.action.KeyboardAction;

/**
 *    desc   : Fragment 基类：视图创建后依次 initView、initData
 */
public abstract class BaseFragment<A extends FragmentActivity> extends Fragment implements
        ActivityAction, BundleAction, ClickAction, HandlerAction, KeyboardAction {

    private A activity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is erased to FragmentActivity, so a host of the wrong concrete type only fails
        // where the value is used as A.
        activity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so getAttachActivity returns null after detach and finish does nothing.
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every Runnable this fragment posted through post or postDelayed, so none runs
        // after destruction.
        removeCallbacks();
    }

    /**
     * 获取绑定的 Activity
     */
    public A getAttachActivity() {
        return activity;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        // requireView throws before onCreateView has returned a view and after the view is
        // destroyed.
        return requireView().findViewById(id);
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    /**
     * 跳转 Activity
     */
    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 销毁当前 Fragment 所在的 Activity
     */
    public void finish() {
        // Skips an activity that is already finishing, and does nothing once the fragment is
        // detached.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 按键事件，由 Activity 先交给处于 RESUMED 状态的 Fragment；返回 true 表示已处理
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
