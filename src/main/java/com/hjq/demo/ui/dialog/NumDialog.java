/*
 * Builds a centered, scale-animated dialog that shows a passed amount with the 元 suffix appended.
 * Tapping either the close icon or the again text dismisses it. A play listener can be stored on
 * the public field through setPlayClickListener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

public final class NumDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private final TextView againText;
        private TextView numText;
        private ImageView closeIcon;


        public Builder(Context context, String num) {
            super(context);
            setContentView(R.layout.ui_new_user_num_dialog);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            numText = findViewById(R.id.tv_num);
            //再来一次
            againText = findViewById(R.id.tv_again);
            //关闭按钮
            closeIcon = findViewById(R.id.iv_guanbi);
            // The amount string gets the suffix appended as-is; for example, "0.3" is shown as
            // "0.3元".
            numText.setText(num + "元");
            // Registers both views so their taps reach onClick, which compares them by reference.
            setOnClickListener(closeIcon,againText);
        }

        @Override
        public void onClick(View view) {
            if (view == closeIcon) {
                dismiss();
            } else if (view == againText) {
                dismiss();
            }
        }


        public interface OnItemPlayClickListener {
            void onClick();
        }
        public OnItemPlayClickListener playClickListener;

        public void setPlayClickListener(OnItemPlayClickListener onItemPlayClickListener) {
            playClickListener = onItemPlayClickListener;
        }
    }
}
