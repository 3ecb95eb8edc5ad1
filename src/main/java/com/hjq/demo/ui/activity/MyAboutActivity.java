/*
 * Shows the app's about screen. initData writes the version name from AppConfig and starts the
 * init request, whose success loads the logo, sets the app name and stores three rich-text ids.
 * Tapping one of the three rows passes its stored id to requestRichText, which fetches that text
 * and opens RichtextActivity with its title and content. The ids are only written by a successful
 * init response, so a tap before that arrives requests id 0.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.other.AppConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

public final class MyAboutActivity extends AppActivity {

    private ImageView logoView;
    private TextView nameView;
    private TextView codeView;
    private RelativeLayout techLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout privacyLayout;


    /**
     * Each id stays 0 until requestAppInit succeeds; onClick reads whichever value is current at
     * the time of the tap.
     */
    private int techId;
    private int agreementId;
    private int privacyId;

    /**
     * 请求富文本内容并跳转展示
     */
    private void requestRichText(int id) {

        // The id picks which document the server returns. RichtextActivity is opened only from
        // onSucceed, and onFail just defers to the base HttpCallback.
        EasyHttp.get(this).api(new RichTextApi().setId(id))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> result) {


                        String content = result.getData().getContent();
                        String title = result.getData().getTitle();
                        // 跳转到协议界面
                        Intent intent = new Intent(getActivity(), RichtextActivity.class);
                        //用putExtra传值
                        intent.putExtra("title", title);
                        //用putExtra传值
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void requestAppInit() {

        EasyHttp.get(this).api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> result) {


                        result.getData().getSystem().getLogo();
                        // getDimension returns pixels as a float and the cast drops the fraction,
                        // so for example 52.5 px becomes a 52 px corner radius.
                        GlideUtils.with(getActivity()).load(result.getData().getSystem().getLogo()).transform(new RoundedCorners((int) getResources().getDimension(R.dimen.dp_20))).into(logoView);

                        nameView.setText(result.getData().getSystem().getName());

                        // Mapping from response to rows: privacyProtocol feeds the privacy row,
                        // userProtocol the agreement row and aboutUs the tech row.
                        privacyId = result.getData().getSystem().getPrivacyProtocol();
                        agreementId = result.getData().getSystem().getUserProtocol();
                        techId = result.getData().getSystem().getAboutUs();



                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    @Override
    public int getLayoutId() {
        return R.layout.my_about_activity;
    }

    @Override
    public void initView() {
        logoView = findViewById(R.id.iv_logo);
        nameView = findViewById(R.id.tv_name);
        codeView = findViewById(R.id.tv_code);

        techLayout = findViewById(R.id.rl_jishu);
        agreementLayout = findViewById(R.id.rl_xieyi);
        privacyLayout = findViewById(R.id.rl_yisi);

        // One listener serves all three rows, and onClick tells them apart by comparing view
        // references.
        setOnClickListener(techLayout, agreementLayout, privacyLayout);


    }

    @Override
    public void initData() {
        // The request is asynchronous, so the version text below appears before the logo and name
        // arrive.
        requestAppInit();

        codeView.setText(AppConfig.getVersionName());
    }

    @Override
    public void onClick(View view) {
        // A view that matches none of the three rows is ignored.
        if (view == techLayout) {
            requestRichText(techId);
        } else if (view == agreementLayout) {
            requestRichText(agreementId);
        } else if (view == privacyLayout) {
            requestRichText(privacyId);
        }
    }
}
