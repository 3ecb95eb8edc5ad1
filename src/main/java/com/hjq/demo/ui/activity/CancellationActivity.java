/*
 * Deletes the current user's account. The submit button sends the reason text through
 * DeleteUserApi. On success it blanks the saved token, sets isLogin to 0, opens LoginActivity,
 * clears all stored TimeBean rows and calls finishAllActivities with LoginActivity.class.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.http.api.DeleteUserApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.ClearEditText;

public final class CancellationActivity extends AppActivity {
    private ClearEditText phoneEdit, reasonEdit;
    private TextView submitView;

    @Override
    public int getLayoutId() {
        return R.layout.cancellation_activity;
    }

    @Override
    public void initView() {
        // The submit view's click is the only path into requestDelete.
        phoneEdit = (ClearEditText) findViewById(R.id.et_phone);
        reasonEdit = (ClearEditText) findViewById(R.id.et_yuanyin);
        submitView = (TextView) findViewById(R.id.tv_tijiao);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete(CancellationActivity.this);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Static entry that just runs delete on the given instance.
     */
    public static void requestDelete(CancellationActivity activity) {
        activity.delete();
    }

    private void delete() {
        // Only the reason field's text is sent; the callback is bound to this activity.
        EasyHttp.get(this).api(new DeleteUserApi().setContent(reasonEdit.getText().toString()))
                .request(new HttpCallback<HttpData<DeleteUserApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<DeleteUserApi.Bean> bean) {
                        // The token and login flag are overwritten with empty and 0 rather than
                        // removed.
                        SpUtils.put(CancellationActivity.this.getActivity(), "nymaite_token", "");
                        SpUtils.put(CancellationActivity.this.getActivity(), "isLogin", 0);
                        // LoginActivity is started before finishAllActivities runs.
                        CancellationActivity.this.startActivity(LoginActivity.class);
                        AppApplication.instance.getDaoSession().getTimeBeanDao().deleteAll();
                        AppActivityManager.getInstance().finishAllActivities(LoginActivity.class);

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures are left to the base callback's handling.
                        super.onFail(e);
                    }
                });

    }
}
