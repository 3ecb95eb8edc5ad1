/*
 * Shows a centered, scale-animated popup with an invite count, a close icon, a draw button and an
 * invite button. Close dismisses the dialog, while the draw and invite buttons each call their own
 * listener method.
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

public final class LuckDrawDialog {
    public static class LuckDrawBuilder<B extends LuckDrawBuilder<?>> extends BaseDialog.Builder<B> {

        public interface OnLuckDrawListener {
            void onInvite();
            void onClick();
        }

        /**
         * Required before the draw or invite button is tapped, since onClick calls it without a
         * null check.
         */
        public OnLuckDrawListener listener;
        private ImageView closeView;
        private ImageView iconView;

        private final TextView inviteView;
        private final TextView numView;
        private final TextView drawView;

        public void setListener(OnLuckDrawListener listener) {
            this.listener = listener;
        }




        public LuckDrawBuilder(Context context, String num) {
            super(context);

            setContentView(R.layout.luck_draw_popup);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);


            closeView = findViewById(R.id.iv_guanbi);
            inviteView = findViewById(R.id.tv_yaoqing);
            numView = findViewById(R.id.tv_num);
            drawView = findViewById(R.id.tv_choujiang);
            // The count is wrapped as 邀请…人, e.g. "5" shows as "邀请5人".
            numView.setText("邀请" + num + "人");

            setOnClickListener(closeView, drawView, inviteView);
        }


        @Override
        public void onClick(View view) {
            // Unlike close, the draw and invite branches do not dismiss, so the dialog stays up
            // while the listener handles the tap.
            if (view == closeView) {
                dismiss();
            } else if (view == drawView) {
                listener.onClick();

            } else if (view == inviteView) {
                listener.onInvite();
            }
        }


    }
}
