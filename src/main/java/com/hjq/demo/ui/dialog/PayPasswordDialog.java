/*
 * Collects a six-digit payment password through an on-screen keypad grid and reports it to a
 * listener. Keypad taps in onItemClick edit a LinkedList buffer, and the dot count in PasswordView
 * is redrawn from its size. The sixth digit schedules onPasswordComplete after 300 ms. That method
 * dismisses when dismissOnPress allows, joins the buffer into a string and calls onComplete. The
 * close icon follows the same dismiss rule and calls onCancel. PasswordAdapter turns the twelve
 * NUMBERS cells into digit, blank and delete cells in a three-column grid.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.widget.PasswordView;

import java.util.Arrays;
import java.util.LinkedList;

/**
 *    desc   : 支付密码对话框
 */
public final class PayPasswordDialog {

    public interface PayPasswordListener {

        /**
         * 密码输入完成
         */
        void onComplete(BaseDialog dialog, String password);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) {
            // Default cancel handling is forwarded to PayPasswordDialogHelper, so implementers
            // need only write onComplete.
            PayPasswordDialogHelper.onCancel(this, dialog);
        }
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {

        /**
         * Twelve cells laid out as a 3x4 keypad. Indices 9 and 11 hold empty strings and become
         * the blank and delete cells through getItemViewType, so only indices 0 to 8 and 10 supply
         * digits.
         */
        private static final String[] NUMBERS = new String[] {
                "1", "2", "3",
                "4", "5", "6",
                "7", "8", "9",
                "",  "0", ""
        };

        private final TextView titleView;
        private final ImageView closeIcon;
        private final TextView subTitleView;
        private final TextView moneyView;
        private final PasswordView passwordView;
        private final RecyclerView recyclerView;

        private final PasswordAdapter adapter;

        /**
         * Digits typed so far, in order, never more than six. The number of dots drawn is set from
         * its size after each tap.
         */
        private final LinkedList<String> inputBuffer;

        @Nullable
        private PayPasswordListener listener;
        private boolean dismissOnPress = true;

        public Builder(Context context) {
            super(context);
            inputBuffer = new LinkedList<>();
            setContentView(R.layout.pay_password_dialog);
            // The dialog cannot be cancelled by the back key or an outside touch, so the close
            // icon is the only path that reaches onCancel.
            setCancelable(false);

            titleView = findViewById(R.id.tv_pay_title);
            closeIcon = findViewById(R.id.iv_pay_close);
            subTitleView = findViewById(R.id.tv_pay_sub_title);
            moneyView = findViewById(R.id.tv_pay_money);
            passwordView = findViewById(R.id.pw_pay_view);
            recyclerView = findViewById(R.id.rv_pay_list);

            setOnClickListener(closeIcon);

            adapter = new PasswordAdapter(getContext());
            // Arrays.asList keeps the NUMBERS order, so an adapter position equals the array
            // index, which onItemClick uses to look up the digit.
            adapter.setData(Arrays.asList(NUMBERS));
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        /**
         * 设置标题
         */
        public Builder setTitle(@StringRes int id) {
            return setTitle(getString(id));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setSubTitle(@StringRes int id) {
            return setSubTitle(getString(id));
        }

        public Builder setSubTitle(CharSequence text) {
            subTitleView.setText(text);
            return this;
        }

        /**
         * 设置金额
         */
        public Builder setMoney(@StringRes int id) {
            return setMoney(getString(id));
        }

        public Builder setMoney(CharSequence text) {
            moneyView.setText(text);
            return this;
        }

        /**
         * 设置按下后是否关闭对话框
         */
        public Builder setDismissOnPress(boolean dismissOnPress) {
            this.dismissOnPress = dismissOnPress;
            return this;
        }

        /**
         * 设置监听器
         */
        public Builder setListener(PayPasswordListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View child, int position) {
            // The cell kind is decided by position, not by the string. Position 11 deletes even
            // though its text is empty, and position 9 is ignored.
            int itemType = adapter.getItemViewType(position);
            switch (itemType) {
                case PasswordAdapter.TYPE_DELETE:
                    // A delete on an empty buffer is skipped, because removeLast would throw
                    // NoSuchElementException on an empty LinkedList.
                    if (inputBuffer.size() != 0) {
                        inputBuffer.removeLast();
                    }
                    break;
                case PasswordAdapter.TYPE_EMPTY:
                    break;
                default:
                    // Digit taps beyond six are dropped; for example, further taps while the 300
                    // ms completion is still pending add nothing.
                    if (inputBuffer.size() < 6) {
                        inputBuffer.add(NUMBERS[position]);
                        // The 300 ms delay lets the sixth dot render before the dialog closes and
                        // reports; only the tap that fills the sixth digit reports.
                        if (inputBuffer.size() == 6) {
                            postDelayed(this::onPasswordComplete, 300);
                        }
                    }
                    break;
            }
            // Runs after every branch, so deletes and ignored taps also redraw the dots to match
            // the buffer size.
            passwordView.setPasswordLength(inputBuffer.size());
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Only the close icon was registered in the constructor. With dismissOnPress false,
            // the dialog stays open and onCancel is still called.
            if(view == closeIcon){
                if (dismissOnPress) {
                    dismiss();
                }
                if (listener == null) {
                    return;
                }
                listener.onCancel(getDialog());
            }


        }

        /**
         * Reads the buffer when the delayed call runs, not when it was scheduled. The buffer is
         * not cleared here.
         */
        private void onPasswordComplete() {
            if (dismissOnPress) {
                dismiss();
            }

            StringBuilder password = new StringBuilder();
            // Joins the digits in entry order; for example, taps on 1, 2, 3, 4, 5, 6 give
            // "123456".
            for (String number : inputBuffer) {
                password.append(number);
            }

            if (listener == null) {
                return;
            }
            listener.onComplete(getDialog(), password.toString());
        }
    }

    public static final class PasswordAdapter extends AppAdapter<String> {

        /**
         * View type constants, which onItemClick switches on as well as onCreateViewHolder.
         */
        private static final int TYPE_NORMAL = 0;
        private static final int TYPE_DELETE = 1;
        private static final int TYPE_EMPTY = 2;

        private PasswordAdapter(Context context) {
            super(context);
        }

        @Override
        @NonNull
        public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_DELETE:
                    return new SimpleHolder(R.layout.pay_password_delete_item);
                case TYPE_EMPTY:
                    return new SimpleHolder(R.layout.pay_password_empty_item);
                default:
                    return new PasswordViewHolder();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Tied to the 12-cell NUMBERS layout: position 9 is the blank bottom-left cell and
            // position 11 the bottom-right delete cell.
            switch (position) {
                case 11:
                    return TYPE_DELETE;
                case 9:
                    return TYPE_EMPTY;
                default:
                    return TYPE_NORMAL;
            }
        }

        @Override
        public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
            // Three columns arrange the twelve cells into four rows of three.
            return new GridLayoutManager(getContext(), 3);
        }

        public final class PasswordViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView numberText;

            private PasswordViewHolder() {
                super(R.layout.pay_password_normal_item);
                // The root of the normal item layout is cast to TextView, so that layout must have
                // a TextView as its root.
                numberText = (TextView) getItemView();
            }

            @Override
            public void onBindView(int position) {
                numberText.setText(getItem(position));
            }
        }
    }
}
