/*
 * Demo screen for the StatusAction states: on start an AddressDialog offers four choices, and the
 * clicked index picks which state is shown. The StatusAction overrides only forward to the
 * interface defaults, and getStatusLayout exposes the layout found in initView.
 */
package com.hjq.demo.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.dialog.AddressDialog;
import com.hjq.demo.widget.StatusLayout;

/**
 *    desc   : 示例界面
 */
public final class StatusActivity extends AppActivity implements StatusAction {

    private StatusLayout statusLayout;

    @Override
    public int getLayoutId() {
        return R.layout.status_activity;
    }

    @Override
    public void initView() {
        // getStatusLayout returns this field, so it has to be set before any show call.
        statusLayout = findViewById(R.id.hl_status_hint);
    }

    @Override
    public void initData() {
        new AddressDialog.Builder(this)
                .setList("", "", "", "")
                .setListener(this::dispatchDialogClick).show();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     *
     * 以下代码是 {@link StatusAction} 的默认实现，如果逻辑不符合您的业务需求，请自行实现
     */

    @Override
    public void showComplete() {
        StatusAction.super.showComplete();
    }

    @Override
    public void showEmpty() {
        StatusAction.super.showEmpty();
    }

    @Override
    public void showError(StatusLayout.OnRetryListener listener) {
        StatusAction.super.showError(listener);
    }

    @Override
    public void showLayout(Drawable icon, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusAction.super.showLayout(icon, hint, listener);
    }

    @Override
    public void showLoading() {
        StatusAction.super.showLoading();
    }

    /**
     * Index 0 shows loading and then empty after 2500 ms, 1 shows the error state whose retry
     * loads and then completes, 2 shows the content, and 3 shows a custom icon with no retry
     * listener; any other index does nothing.
     */
    private void onDialogButtonClicked(BaseDialog dialog, int viewId, Object data) {
        switch (viewId) {
            case 0:
                showLoading();
                postDelayed(this::showEmpty, 2500);
                break;

            case 1:
                showError(this::retryAfterDelay);
                break;

            case 2:
                showComplete();
                break;

            case 3:
                showLayout(ContextCompat.getDrawable(getActivity(), R.drawable.status_order_ic), "", null);
                break;

            default:
                break;
        }
    }

    /**
     * Public entry that initData wires in as the dialog listener.
     */
    public void dispatchDialogClick(BaseDialog dialog, int viewId, Object data) {
        onDialogButtonClicked(dialog, viewId, data);
    }

    private void retryWithLayout(StatusLayout layout) {
        showLoading();
        postDelayed(this::showComplete, 2500);
    }

    @Override
    public void showLayoutById(int drawableId, int stringId, StatusLayout.OnRetryListener listener) {
        StatusAction.super.showLayoutById(drawableId, stringId, listener);
    }

    @Override
    public void setRetryDelay(int retryDelay) {
        StatusAction.super.setRetryDelay(retryDelay);
    }

    /**
     * Retry callback for the error state: it shows loading, then the completed state 2500 ms
     * later; the layout argument is not used.
     */
    public void retryAfterDelay(StatusLayout layout) {
        showLoading();
        postDelayed(this::showComplete, 2500);
    }
}
