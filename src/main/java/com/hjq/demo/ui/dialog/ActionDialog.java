/*
 * Builds a confirm/cancel dialog whose body is a single centered TextView. The Builder extends
 * UiDialog.Builder and overrides onClick: it first calls dismissIfNeeded, then tells the listener
 * which button was pressed, matched by view id. OnListener requires only onConfirm. Its default
 * onCancel passes the call to ActionDialogHelper, and ActionDialogListener overrides that default
 * to call DialogHelper instead.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

/**
 *    desc   : 操作确认对话框（一段提示，确定 / 取消）
 */
public final class ActionDialog {

    public static final class Builder extends UiDialog.Builder<Builder> {

        private final TextView messageView;

        private OnListener listener;

        public Builder(Context context) {
            super(context);
            messageView = new TextView(context);
            messageView.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, so this spacing does not scale with screen density.
            messageView.setPadding(40, 30, 40, 30);
            setContentView(messageView);
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            // dismissIfNeeded runs before the listener check, so it runs on every click, whether
            // or not a listener is set.
            dismissIfNeeded();
            if (listener == null) {
                return;
            }
            // A click on any other view reaches neither callback.
            if (view.getId() == R.id.tv_ui_confirm) {
                listener.onConfirm(getDialog());
            } else if (view.getId() == R.id.tv_ui_cancel) {
                listener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /** 点击确定 */
        void onConfirm(BaseDialog dialog);

        /** 点击取消 */
        default void onCancel(BaseDialog dialog) {
            ActionDialogHelper.onCancel(this, dialog);
        }
    }

    /**
     * The listener form the fragments implement; its cancel body lives in DialogHelper.
     */
    public interface ActionDialogListener extends OnListener {

        @Override
        default void onCancel(BaseDialog dialog) {
            DialogHelper.onCancel(this, dialog);
        }
    }
}
