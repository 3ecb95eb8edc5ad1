/*
 * Builds a centered, scale-animated dialog that displays the given money text. The close icon
 * dismisses it. The open text sets the public played flag and calls the play listener without
 * dismissing, so the dialog stays on screen after that tap.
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

/**
 * Dialog builder with a close icon and an open button; it shows the packet's money.
 */
public final class NewUserDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private final TextView openText;
        private TextView moneyText;
        private TextView numText;
        private ImageView closeIcon;
        /**
         * Starts false and becomes true on the first tap of the open text. Nothing in this builder
         * resets it.
         */
        public boolean played;

        public Builder(Context context, String money, int num) {
            super(context);
            setContentView(R.layout.ui_new_user_dialog);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            //进入游戏天数
            numText = findViewById(R.id.tv_user_num);
            //开始新游戏
            openText = findViewById(R.id.tv_open);
            //金额
            moneyText = findViewById(R.id.tv_money);
            //关闭按钮
            closeIcon = findViewById(R.id.iv_guanbi);
            // The money string is shown exactly as passed, with no formatting added.
            moneyText.setText(money);
            setOnClickListener(closeIcon,openText);
        }

        @Override
        public void onClick(View view) {
            if (view == closeIcon) {
                dismiss();
            } else if(view == openText){
                // Set before the callback, so a listener that reads played inside onClick already
                // sees true.
                played = true;
                // Read without a null check, so the listener has to be set before the open text
                // can be tapped.
                playClickListener.onClick();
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
