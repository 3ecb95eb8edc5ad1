/*
 * Builds a dialog whose body is a single RegexEditText, inside the shared UiDialog frame with
 * confirm and cancel buttons. The constructor inflates the layout, then registers the builder as
 * the field's editor-action listener and as a show listener. Each time the dialog shows, it
 * schedules the keyboard to open on the field. Confirm, cancel and the keyboard's Done action all
 * end in onClick, which dismisses first and then, only when a listener is set, passes the text or
 * the cancel to OnInputListener; setters return the builder so calls can be chained.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.widget.view.RegexEditText;

/**
 *    desc   : 输入对话框
 */
public final class InputDialog {

    public static final class Builder
            extends UiDialog.Builder<Builder>
            implements BaseDialog.OnShowListener,
                       TextView.OnEditorActionListener {

        /** 输入框对象 */
        private final RegexEditText mInputView;

        /** 监听器对象 */
        @Nullable
        private OnInputListener mListener;

        public Builder(Context context) {
            super(context);
            // The content layout must be set before findViewById, since the input view is looked
            // up inside it.
            setContentLayout(R.layout.input_dialog);

            mInputView = findViewById(R.id.tv_input_message);
            mInputView.setOnEditorActionListener(this);

            addOnShowListener(this);
        }

        /**
         * 自动弹出输入法
         */
        private void focusInput() {
            showKeyboard(mInputView);
        }

        /**
         * Runs on every show; the keyboard request is posted to run 500 ms later rather than made
         * inside this callback.
         */
        @Override
        public void onShow(BaseDialog dialog) {
            // 自动弹出输入法
            postDelayed(this::focusInput, 500);
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == R.id.tv_ui_confirm) {
                // Dismissal comes before the listener check, so both buttons close the dialog even
                // when no listener is set.
                dismissIfNeeded();

                if (mListener == null) {
                    return;
                }

                Editable text = mInputView.getText();
                // A null Editable is reported as an empty string, so onConfirm never receives null
                // content.
                mListener.onConfirm(getDialog(), text != null ? text.toString() : "");

            } else if (viewId == R.id.tv_ui_cancel) {
                dismissIfNeeded();

                if (mListener == null) {
                    return;
                }

                mListener.onCancel(getDialog());
            }
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Only the Done action is handled: it goes through onClick with the confirm view, so
            // Done behaves like tapping confirm, and true marks the event consumed; any other
            // action returns false and keeps the default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(findViewById(R.id.tv_ui_confirm));
                return true;
            }
            return false;
        }

        /**
         * 设置提示内容
         */
        public Builder setHint(@StringRes int id) {
            return setHint(getString(id));
        }

        public Builder setHint(CharSequence text) {
            mInputView.setHint(text);
            return this;
        }

        /**
         * 设置内容
         */
        public Builder setText(@StringRes int id) {
            return setText(getString(id));
        }

        public Builder setText(CharSequence text) {
            mInputView.setText(text);

            Editable editable = mInputView.getText();
            if (editable == null) {
                return this;
            }

            // When the new text is non-empty the field takes focus and the cursor moves to its
            // end, e.g. setting "abc" gives length 3 and selection 3; empty text leaves focus
            // untouched.
            int length = editable.length();
            if (length > 0) {
                // 请求焦点
                mInputView.requestFocus();
                // 移动光标
                mInputView.setSelection(length);
            }
            return this;
        }

        /**
         * 设置正则表达式
         *
         * @param expression            正则表达式
         */
        public Builder setRegex(String expression) {
            mInputView.setInputRegex(expression);
            return this;
        }

        public Builder setListener(OnInputListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnInputListener {

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog, String content);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) {
            InputListenerDefaults.onCancel(this, dialog);
        }
    }
}
