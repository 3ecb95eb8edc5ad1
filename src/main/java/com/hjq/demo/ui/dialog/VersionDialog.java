/*
 * Builds the update prompt on top of UiDialog.Builder. The title carries the version name, the
 * content layout holds the update log, and the confirm button opens the download URL with
 * ACTION_VIEW. forceUpdate, set by setForceUpdate, decides whether the dialog stays open after
 * confirm; every other click dismisses it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;

/**
 *    desc   : 版本更新对话框：新版本号、更新日志，更新时用浏览器打开下载地址
 */
public final class VersionDialog {

    public static final class Builder extends UiDialog.Builder<Builder> {

        private final TextView logView;
        private String downloadUrl;
        private boolean forceUpdate;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.version_dialog);
            setConfirmText("立即更新");
            setCancelText("下次再说");
            logView = findViewById(R.id.tv_version_log);
        }

        public Builder setVersionName(CharSequence name) {
            // For example, the name "2.1.0" gives the title 发现新版本 v2.1.0.
            return setTitle("发现新版本 v" + name);
        }

        /**
         * 强制更新时没有取消按钮，也不能点外面关闭
         */
        public Builder setForceUpdate(boolean force) {
            forceUpdate = force;
            // Calling setForceUpdate(false) later shows the cancel button again and makes the
            // dialog cancelable again.
            findViewById(R.id.tv_ui_cancel).setVisibility(force ? View.GONE : View.VISIBLE);
            return setCancelable(!force);
        }

        public Builder setUpdateLog(CharSequence log) {
            logView.setText(log);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            downloadUrl = url;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_ui_confirm) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                // NEW_TASK lets the start go through even when getContext() is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                // With forced update the dialog stays up, so it is still shown on return from the
                // browser.
                if (forceUpdate) {
                    return;
                }
            }
            dismiss();
        }
    }
}
