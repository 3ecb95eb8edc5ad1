/*
 * Shows a centered, scale-animated popup with a close icon and a QR code image, where tapping the
 * close icon dismisses the dialog. The OnKefuClickListener field and its setter live on the outer
 * class instance, separate from KefuBuilder.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

public final class KefuDialog {

    public void setListener(OnKefuClickListener listener) {
        this.listener = listener;
    }

    public OnKefuClickListener listener;

    public   interface OnKefuClickListener {
        void onClick();
    }



    public static class KefuBuilder<B extends KefuBuilder<?>> extends BaseDialog.Builder<B> {



        private ImageView closeView;
        private ImageView qrView;




        public KefuBuilder(Context context ) {
            super(context);

            setContentView(R.layout.kefu_popup);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);



            closeView= findViewById(R.id.iv_guanbi);
            qrView= findViewById(R.id.iv_kefucode);

            // Only the close icon is registered, so taps on the QR image never reach onClick.
            setOnClickListener(closeView);
        }

        @Override
        public void onClick(View view) {
            if (view == closeView) {
                dismiss();
            }
        }





    }


}
