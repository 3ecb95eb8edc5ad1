/*
 * Builds a centered, scale-animated reward dialog that shows the goldNum value and a fixed prompt
 * text. The close icon dismisses it. The prompt text dismisses it and calls the play listener, but
 * only when a listener is set; otherwise that tap does nothing and the dialog stays open.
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

public final class GoldDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private TextView againText;
        private TextView numText;
        private ImageView closeIcon;


        public Builder(Context context, int num, int goldNum) {
            super(context);
            setContentView(R.layout.ui_get_gold_dialog);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            numText = findViewById(R.id.tv_num);
            //再来一次
            againText = findViewById(R.id.tv_again);
            //关闭按钮
            closeIcon = findViewById(R.id.iv_guanbi);
            // Concatenating with an empty string turns the int into its decimal text; for example,
            // 50 becomes "50".
            numText.setText(goldNum + "");
            againText.setText("再看1个视频奖励翻倍");
            setOnClickListener(closeIcon,againText);
        }

        @Override
        public void onClick(View view) {
            if (view == closeIcon) {
                dismiss();
            } else if (view == againText) {
                // The null check comes first, so with no listener set the dialog is neither
                // dismissed nor reported.
                if (playClickListener != null){
                    dismiss();
                    playClickListener.onClick();
                }

            }
        }


        public interface OnItemPlayClickListener {
            void onClick();
        }
        public OnItemPlayClickListener playClickListener;

        /**
         * This setter returns nothing, unlike the chainable setters in the other builders, so it
         * has to be called as a separate statement.
         */
        public void setPlayClickListener(OnItemPlayClickListener onItemPlayClickListener) {
            playClickListener = onItemPlayClickListener;
        }
    }
}
