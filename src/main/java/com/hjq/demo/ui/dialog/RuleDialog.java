/*
 * Shows the rule_popup layout as a centered, dimmed dialog whose only handled click, on iv_guanbi,
 * dismisses it.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.DialogAction;
import com.hjq.demo.R;

public final class RuleDialog {
    public interface OnRuleClickListener {
        void onClick();
    }

    public static class RuleDialogBuilder<B extends RuleDialogBuilder<?>> extends BaseDialog.Builder<B> {
        private ImageView closeButton;

        public RuleDialogBuilder(Context context) {
            super(context);
            setContentView(R.layout.rule_popup);
            setBackgroundDimEnabled(DialogAction.DIM_ENABLED);
            setGravity(Gravity.CENTER);
            closeButton=findViewById(R.id.iv_guanbi);

            // 设置点击事件监听
            setOnClickListener(closeButton);
        }


        @Override
        public void onClick(View view) {
           // Clicks on any other view are ignored.
           if (view == closeButton) {
                dismiss();
            }
        }


    }
    /**
     * Instance field of the outer RuleDialog, separate from the static builder, which holds no
     * reference to it.
     */
    public OnRuleClickListener clickListener;

    public void setClickListener(OnRuleClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
