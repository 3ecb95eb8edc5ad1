/*
 * Shows a bottom-anchored list dialog whose rows are built in code. setList turns each value into
 * a centered text row and gives it a click handler that dismisses the dialog and then passes the
 * row's index and original value to the listener. The listener field is read at click time, not
 * when the rows are built, so setListener may be called before or after setList.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

/**
 *    desc   : 底部选项对话框：每个选项一行，点击后关闭并回调位置和数据
 */
public final class AddressDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout listLayout;
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.address_dialog);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
            listLayout = findViewById(R.id.ll_address_list);
        }

        public Builder setList(Object... data) {
            // Existing rows are removed first, so calling setList again replaces the list instead
            // of appending to it.
            listLayout.removeAllViews();
            for (int i = 0; i < data.length; i++) {
                // Copied into an effectively final local so each click lambda keeps its own index.
                int position = i;
                TextView itemView = new TextView(getContext());
                // String.valueOf shows "null" for a null element, while the listener still
                // receives the null itself.
                itemView.setText(String.valueOf(data[i]));
                itemView.setGravity(Gravity.CENTER);
                // Rows are at least 48dp tall; at density 3.0 that is 144 px, and the int cast
                // drops any fraction.
                itemView.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
                itemView.setOnClickListener(view -> {
                    dismiss();
                    if (listener != null) {
                        listener.onSelected(getDialog(), position, data[position]);
                    }
                });
                listLayout.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface OnListener {

        /** 选中了第 position 项 */
        void onSelected(BaseDialog dialog, int position, Object data);
    }
}
