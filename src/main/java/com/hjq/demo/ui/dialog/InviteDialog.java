/*
 * Builds a centered, dimmed invite dialog from yaoqing_popup that shows the invite code kept in
 * the default MMKV store, and handles clicks on three views in onClick. iv_guanbi dismisses the
 * dialog, the bind view hands the typed code to OnInviteConfirmListener, and the copy layout puts
 * the displayed code on the clipboard. setConfirmListener has to be called before a bind click for
 * that click to do anything.
 */
package com.hjq.demo.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.DialogAction;
import com.hjq.demo.R;
import com.hjq.toast.Toaster;
import com.tencent.mmkv.MMKV;

public final class InviteDialog {

    public static class InviteDialogBuilder<B extends InviteDialogBuilder<?>> extends BaseDialog.Builder<B> {

        public OnInviteConfirmListener confirmListener;
        private EditText inviteCodeInput;
        private TextView bindButton,inviteCodeText;
        private ImageView closeButton;
       private RelativeLayout copyLayout;
        /**
         * Kept for the clipboard service lookup in onClick.
         */
        private Context context;

        public InviteDialogBuilder(Context context) {
            super(context);
            this.context=context;
            setContentView(R.layout.yaoqing_popup);
            setBackgroundDimEnabled(DialogAction.DIM_ENABLED);
            setGravity(Gravity.CENTER);

            inviteCodeInput = findViewById(R.id.ed_yaoqingma);
           bindButton = findViewById(R.id.tv_bangding);
           inviteCodeText=findViewById(R.id.tv_yaoqingma);
            closeButton=findViewById(R.id.iv_guanbi);
            copyLayout=findViewById(R.id.rl_copy);
            // Read once here under the key "inviteCode", so a later change in MMKV only shows up
            // in a new builder. The literal is returned when the key is missing.
            inviteCodeText.setText(MMKV.defaultMMKV().getString("inviteCode","vc7Hti2QnC"));
            // 设置点击事件监听
            setOnClickListener(closeButton,bindButton,copyLayout);
        }

        public InviteDialogBuilder setConfirmListener(OnInviteConfirmListener listener) {
            confirmListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
           if (view == closeButton) {
                dismiss();
            } else if (view == bindButton) {
                // With no listener, the bind click is ignored and the dialog stays open.
                if (null != confirmListener) {
                    // Only zero-length input is rejected; input made only of spaces passes and
                    // reaches the listener unchanged.
                    if (!TextUtils.isEmpty(inviteCodeInput.getText().toString())) {
                        // Dismissal is requested before the listener is called.
                        dismiss();
                        confirmListener.onInviteConfirm(inviteCodeInput.getText().toString());
                    } else {
                        Toaster.show("邀请码不能为空");
                    }
                }
            }else if (view==copyLayout){
               ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
               // Copies the displayed code, not what the user typed into the input.
               ClipData clip = ClipData.newPlainText("label", inviteCodeText.getText().toString());
               clipboard.setPrimaryClip(clip);
               Toaster.show("复制成功,赶快去邀请好友吧");
           }
        }

        public interface OnInviteConfirmListener {
            void onInviteConfirm(String inviteCode);
        }
    }
}
