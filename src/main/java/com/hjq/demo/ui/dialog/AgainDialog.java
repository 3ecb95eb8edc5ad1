/*
 * Builds a centered, scale-animated dialog with a retry text and a close icon. A tap on either
 * view dismisses it. A tap on the retry text then also calls the play listener that was stored
 * through the chainable setPlayClickListener.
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

public final class AgainDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private final TextView againText;
        private final ImageView closeIcon;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.again_dialog);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            //再来一次
            againText = findViewById(R.id.tv_again);
            //关闭按钮
            closeIcon = findViewById(R.id.iv_guanbi);
            // Both views send their taps to onClick below, which tells them apart by reference.
            setOnClickListener(againText,closeIcon);
        }

        @Override
        public void onClick(View view) {
          if(view == againText){
              dismiss();
            // Runs after dismiss. The field is read directly, so the listener has to be set before
            // the retry text can be tapped.
            playClickListener.onClick();
          }else if(view == closeIcon){
              dismiss();
          }
        }

        public interface OnItemPlayClickListener {
            void onClick();
        }
        public OnItemPlayClickListener playClickListener;

        public Builder setPlayClickListener(OnItemPlayClickListener onItemPlayClickListener) {
            playClickListener = onItemPlayClickListener;
            return this;
        }
    }
}
