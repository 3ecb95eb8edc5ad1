/*
 * An empty screen that only inflates drama_video_activity; initData and initView do nothing.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

public final class DramaVidoeActivity extends AppActivity {


    @Override
    public void initData() {

    }


    @Override
    public void initView() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.drama_video_activity;
    }
}
