/*
 * Provides a centered, scale-animated dialog builder with a title, a content container and confirm
 * and cancel buttons. The self-typed B parameter lets each setter return the subclass;
 * PrivacyDialog.Builder, for example, extends UiDialog.Builder<Builder>. A subclass places its own
 * view into the container through setContentLayout or setContentView(View) and handles button taps
 * in its onClick. It calls dismissIfNeeded, which closes the dialog only while setDismissible has
 * not turned dismissal off.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

/**
 *    desc   : 通用 dialog，内容区域可以自定义
 */
public final class UiDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private final ViewGroup container;

        private final TextView titleView;

        private final TextView confirmView;

        private final TextView cancelView;

        private final View lineView;

        private boolean dismissOnConfirm = true;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.ui_dialog);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            container = findViewById(R.id.ll_ui_container);
            titleView = findViewById(R.id.tv_ui_title);
            cancelView = findViewById(R.id.tv_ui_cancel);
            lineView = findViewById(R.id.v_ui_line);
            confirmView = findViewById(R.id.tv_ui_confirm);
            // Only the two buttons are registered here. Their taps go to onClick, which this class
            // does not override.
            setOnClickListener(cancelView,confirmView);
        }

        /**
         * 设置标题
         */
        public B setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public B setTitle(CharSequence text) {
            titleView.setText(text);
            // Unchecked cast to the self type. It is correct as long as each subclass passes
            // itself as B.
            return (B) this;
        }

        /**
         * 设置布局资源
         */
        public B setContentLayout(@LayoutRes int id) {
            // Inflates with the container as parent but attachToRoot false, so the container's
            // layout params apply and setContentView(View) does the actual adding.
            return setContentView(LayoutInflater.from(getContext()).inflate(id, container, false));
        }

        /**
         * 设置自定义的视图
         */
        public B setContentView(View view) {
            // Overloads the base setContentView(int) used in the constructor; this one adds to the
            // container, not to the whole dialog. Index 1 places the view after the container's
            // first child, so the container must already hold at least one child, or addView
            // throws.
            container.addView(view, 1);
            return (B) this;
        }

        /**
         * 设置确认按钮文本
         */
        public B setConfirmText(@StringRes int id) {
            return setConfirmText(getString(id));
        }

        public B setConfirmText(CharSequence text) {
            confirmView.setText(text);
            return (B) this;
        }

        /**
         * 设置取消按钮文本
         */
        public B setCancelText(@StringRes int id) {
            return setCancelText(getString(id));
        }

        public B setCancelText(CharSequence text) {
            cancelView.setText(text);
            // The divider is shown only for non-empty text. For example, null or "" sets it to
            // GONE, so it takes no space.
            lineView.setVisibility(text != null && !"".equals(text.toString()) ? View.VISIBLE : View.GONE);
            return (B) this;
        }

        /**
         * 设置点击后是否要消失
         */
        public B setDismissible(boolean dismiss) {
            dismissOnConfirm = dismiss;
            return (B) this;
        }

        /**
         * Confirm and cancel handlers in subclasses both call this. setDismissible(false)
         * therefore keeps the dialog open for both buttons, despite the field's name.
         */
        public void dismissIfNeeded() {
            if (dismissOnConfirm) {
                dismiss();
            }
        }
    }
}
