/*
 * Builds a privacy consent dialog on top of UiDialog by placing the privacy layout in its content
 * area. A single onClick tells taps apart by view id. The inherited confirm and cancel buttons
 * dismiss the dialog when dismissIfNeeded allows and then call onConfirm or onCancel. The
 * privacy-policy and user-agreement texts only call their listener methods and leave the dialog
 * open. Every branch returns quietly when no listener is set.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;

/**
 *    desc   : 隐私声明对话框
 */
public final class PrivacyDialog {

    public interface PrivacyListener {

        /**
         * 点击确认
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) {
            // Default cancel handling is forwarded to PrivacyDialogHelper, so implementers may
            // leave this method out.
            PrivacyDialogHelper.onCancel(this, dialog);
        }

        /**
         * 点击隐私政策
         */
        void  onPrivacyClick(BaseDialog dialog);
        /**
         * 点击用户协议
         */
        void  onUserAgreementClick(BaseDialog dialog);
    }

    public static final class Builder extends UiDialog.Builder<Builder> {

        private final TextView privacyText;
        private final TextView userText;
        @Nullable
        private PrivacyListener listener;

        public Builder(Context context) {
            super(context);
            // Inflates the privacy layout into UiDialog's container. The privacy text views can be
            // found by findViewById only after this call.
            setContentLayout(R.layout.privacy_dialog);

            privacyText = findViewById(R.id.tv_yinsi);
            userText = findViewById(R.id.tv_yonghu);
           // These two views are added to the confirm and cancel buttons that UiDialog already
           // registered, so all four taps reach this onClick.
           setOnClickListener(privacyText,userText);
        }


        @Override
        public BaseDialog create() {
            return super.create();
        }


        /**
         * 设置监听器
         */
        public Builder setListener(PrivacyListener listener) {
            this.listener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            // Matching is done by id because the confirm and cancel views are private fields of
            // UiDialog and cannot be compared by reference here.
            if (viewId == R.id.tv_ui_confirm) {
                dismissIfNeeded();
                if (listener == null) {
                    return;
                }
                listener.onConfirm(getDialog());
            } else if (viewId == R.id.tv_ui_cancel) {
                dismissIfNeeded();
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }else if(viewId == R.id.tv_yinsi){
                // These two branches do not dismiss, so the dialog stays open after the policy or
                // agreement text is tapped.
                if (listener == null) {
                    return;
                }
                listener.onPrivacyClick(getDialog());
            }else if(viewId == R.id.tv_yonghu){
                if (listener == null) {
                    return;
                }
                listener.onUserAgreementClick(getDialog());
            }

        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        // Accepts a message but does not display it
        public Builder setMessage(CharSequence text) {
            return this;
        }

        // Accepts a tip but does not display it, like the message
        public Builder setTip(CharSequence text) {
            return this;
        }

    }
}
