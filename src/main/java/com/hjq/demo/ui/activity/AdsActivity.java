/*
 * Full-screen splash ad page: initView hides the status and navigation bars, then routes the see
 * and close texts to onClick, where a tap on the close text finishes the page.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;

/**
 *    desc   : 开屏广告页
 */
public final class AdsActivity extends AppActivity {

    private TextView seeView;

    private TextView closeView;

    @Override
    public int getLayoutId() {
        return R.layout.ads_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        hideSystemUi();
        seeView = (TextView) findViewById(R.id.tv_see);
        closeView = (TextView) findViewById(R.id.tv_close);
        setOnClickListener(seeView, closeView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_see){

        }else if (view.getId() == R.id.tv_close){
            finish();
        }
    }

    // 隐藏状态栏和导航栏，全屏显示
    private void hideSystemUi() {
        // The flags are ORed into one set; with IMMERSIVE_STICKY a swipe from the edge shows the
        // bars only briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE             // 防止内容区域大小改变
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION        // 防止内容区域大小改变+隐藏虚拟导航按钮
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN             // 防止内容区域大小改变+隐藏状态栏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION               // 隐藏虚拟导航按钮
                        | View.SYSTEM_UI_FLAG_FULLSCREEN                    // 隐藏状态栏
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY             // 防止因用户触摸屏幕而导致参数自动恢复的问题
        );
    }

    /**
     * The body is empty and super is not called, so the back key does nothing and the close text
     * is the only way off this page.
     */
    @Override
    public void onBackPressed() {

    }
}
