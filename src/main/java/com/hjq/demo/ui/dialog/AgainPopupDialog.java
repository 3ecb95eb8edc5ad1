/*
 * Builds a centered, scale-animated popup from the again_popup layout with a close icon and a
 * retry text. The close icon only dismisses it. The retry text dismisses it and then calls the
 * play listener set through setPlayClickListener. The builder is self-typed through B, but
 * setPlayClickListener returns the raw Builder type.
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

public final class AgainPopupDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {
        private ImageView closeIcon;
        private TextView againText;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.again_popup);

            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            //关闭按钮
            closeIcon = findViewById(R.id.iv_guanbi);
            //再看一次广告
            againText = findViewById(R.id.tv_again);
            // Both views are routed to onClick, which compares the tapped view by reference
            // against the two stored fields.
            setOnClickListener(closeIcon,againText);
        }

        @Override
        public void onClick(View view) {
          if(view == closeIcon){
              dismiss();
          }else if(view == againText){
              dismiss();
              // The listener is read without a check, so it has to be set before the retry text is
              // tapped.
              playClickListener.onClick();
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
