/*
 * Shows a centered, scale-animated invite popup with a count label, a close icon and an invite
 * button. The builder fills the count at construction and routes clicks on the two controls to
 * onClick, where close only dismisses and invite dismisses and then calls the listener.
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

public final class InviteDialog2 {

    public static class InviteBuilder<B extends InviteBuilder<?>> extends BaseDialog.Builder<B> {

        public interface OnInviteListener {
            void onInvite();
        }

        /**
         * Must be set before the invite button is tapped, as onClick calls it without a null
         * check.
         */
        public OnInviteListener listener;
        private ImageView closeView;
        private ImageView iconView;

        private final TextView inviteView;
        private final TextView numView;

        public void setListener(OnInviteListener listener) {
            this.listener = listener;
        }




        public InviteBuilder(Context context,String num) {
            super(context);

            setContentView(R.layout.luck_yaoqing_popup);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);


            closeView= findViewById(R.id.iv_guanbi);
            inviteView= findViewById(R.id.tv_yaoqing);
            numView  =findViewById(R.id.tv_num);
            // The count is shown with a 人 suffix, e.g. "5" becomes "5人".
            numView.setText(num+"人");

            setOnClickListener(closeView, inviteView);
        }


        @Override
        public void onClick(View view) {
            if (view == closeView) {
                dismiss();
            }else if (view == inviteView) {
                dismiss();
                listener.onInvite();
            }
        }


    }

}
