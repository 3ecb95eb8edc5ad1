/*
 * Shows a money message in a top-aligned, top-animated dialog that the user cannot cancel and that
 * closes itself two seconds after it is built.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

public final  class TopTipDialog {

        public static final class TopTipBuilder
                extends BaseDialog.Builder<TopTipBuilder> {
            private TextView moneyView;

            public TopTipBuilder(Context context, String moeny) {
                super(context);
                setContentView(R.layout.top_dialog);
                setAnimStyle(AnimAction.ANIM_TOP);
                setGravity(Gravity.TOP);
                setCancelable(false);

                moneyView = findViewById(R.id.tv_money);
                moneyView.setText(moeny);


                // 2 秒后自动关闭
                new Handler().postDelayed(new Runnable() {
                    // Runs 2000 ms after the builder is constructed, not after the dialog is
                    // shown, so any delay before showing shortens the visible time.
                    @Override
                    public void run() {
                        // If the dialog is not showing when the timer fires, nothing happens and
                        // no later close is scheduled.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }, 2000);

            }


        }




}
