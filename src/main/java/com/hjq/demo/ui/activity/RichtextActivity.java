/*
 * Renders HTML from the content extra into one TextView, with the title extra as the title bar
 * text.
 */
package com.hjq.demo.ui.activity;

import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.zzhoujay.richtext.RichText;

/**
 *    desc   : 使用富文本框架展示内容
 */
public final class RichtextActivity extends AppActivity {

    private TextView contentView;

    @Override
    public int getLayoutId() {
        return R.layout.richtext_activity;
    }

    @Override
    public void initView() {
        contentView = (TextView)findViewById(R.id.tv_headline_content);
    }

    @Override
    public void initData() {
        // Either extra is null when the caller did not put it.
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        getTitleBar().setTitle(title);
        // The cache directory is set up before fromHtml renders into contentView.
        RichText.initCacheDir(this);
        RichText.fromHtml(content).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(contentView);
    }

}
