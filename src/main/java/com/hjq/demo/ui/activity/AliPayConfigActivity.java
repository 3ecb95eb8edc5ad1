/*
 * Binds an Alipay account: onClick checks the name and account fields in turn, toasting a prompt
 * for the first empty one, and only when both are filled does submitConfig post them as an
 * EditCarApi request of type "alipay". On success the server's message is toasted and the page
 * closes.
 */
package com.hjq.demo.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.EditCarApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;

import okhttp3.Call;

/**
 *    desc   : 支付宝绑定
 */
public final class AliPayConfigActivity extends AppActivity {

    private ClearEditText nameEdit, accountEdit;

    private Button commitButton;

    @Override
    public int getLayoutId() {
        return R.layout.alipay_config_activity;
    }

    @Override
    public void initView() {
        nameEdit = (ClearEditText) findViewById(R.id.et_name);
        accountEdit = (ClearEditText) findViewById(R.id.et_phone);
        commitButton = (Button) findViewById(R.id.btn_commit);
        setOnClickListener(commitButton);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        if (view == commitButton){
            // TextUtils.isEmpty only tests for null or zero length, so a name made of spaces
            // passes; with both fields empty only the name prompt shows.
            if (TextUtils.isEmpty(nameEdit.getText().toString())){
                toast("请输入姓名");
            }else if (TextUtils.isEmpty(accountEdit.getText().toString())){
                toast("请输入支付宝账号");
            }else{
                submitConfig();
            }
        }
    }

    private void submitConfig() {
        EasyHttp.post(this)
                .api(new EditCarApi()
                .setType("alipay")
                .setRealName(nameEdit.getText().toString())
                .setCardNo(accountEdit.getText().toString()))
                .request(new HttpCallback<HttpData<EditCarApi.Bean>>(this) {
                    // Empty onStart and onEnd skip whatever the base callback does at those
                    // points, since super is not called.
                    @Override
                    public void onStart(Call call) {
                    }
                    @Override
                    public void onEnd(Call call) {
                    }
                    @Override
                    public void onSucceed(HttpData<EditCarApi.Bean> result) {
                        toast(result.getMessage());
                        finish();
                    }
                    @Override
                    public void onFail(Exception e){
                        // Failure goes to the base callback and the page stays open for another
                        // try.
                        super.onFail(e);
                    }
                });

    }
}
