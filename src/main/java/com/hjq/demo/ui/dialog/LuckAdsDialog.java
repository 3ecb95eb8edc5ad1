/*
 * Shows a centered, scale-animated popup with a count, a money text, a close icon and an invite
 * button. Both texts are set once in the constructor; clicks go to onClick, where close dismisses
 * and invite dismisses and then notifies the listener.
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

public final class LuckAdsDialog {
    public static class LuckAdsBuilder<B extends LuckAdsBuilder<?>> extends BaseDialog.Builder<B> {

        public interface OnLuckAdsListener {
            void onInvite();
        }

        /**
         * Needs to be set before the invite button is tapped, because onClick calls it without a
         * null check.
         */
        public OnLuckAdsListener listener;
        private ImageView closeView;
        private ImageView iconView;

        private final TextView inviteView;
        private final TextView numView;
        private final TextView moneyView;

        public void setListener(OnLuckAdsListener listener) {
            this.listener = listener;
        }




        public LuckAdsBuilder(Context context, String num, String money) {
            super(context);

            setContentView(R.layout.luck_ads_popup);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);


            closeView = findViewById(R.id.iv_guanbi);
            inviteView = findViewById(R.id.tv_yaoqing);
            numView = findViewById(R.id.tv_num);
            moneyView  = findViewById(R.id.tv_money);
            // The count gets a 次 suffix, e.g. "3" shows as "3次"; the money string is shown exactly
            // as passed.
            numView.setText( num + "次");
            moneyView.setText(money);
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
