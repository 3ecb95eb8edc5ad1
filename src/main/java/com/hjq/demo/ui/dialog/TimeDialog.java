/*
 * Builds a time picker inside the UiDialog frame: three RecyclerViews, each driven by its own
 * PickerLayoutManager, list hours 0 to 23 and minutes and seconds 0 to 59 as zero-padded labels.
 * Since the item at position i stands for value i, every setter just clamps a number and scrolls
 * to it, and confirm reports the picked positions of the three layout managers as hour, minute and
 * second. The constructor starts all three at the current time, and setTime parses a string into
 * the same setters. Confirm and cancel dismiss first, then notify OnTimeListener only when one is
 * set.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.manager.PickerLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 *    desc   : 时间选择对话框
 */
public final class TimeDialog {

    public static final class Builder
            extends UiDialog.Builder<Builder> {

        /** Hour选择器对象 */
        private final RecyclerView mHourView;
        /** Minute选择器对象 */
        private final RecyclerView mMinuteView;
        /** Second选择器对象 */
        private final RecyclerView mSecondView;

        /** Hour选择器适配器 */
        private final TimePickerAdapter mHourAdapter;
        /** Minute选择器适配器 */
        private final TimePickerAdapter mMinuteAdapter;
        /** Second选择器适配器 */
        private final TimePickerAdapter mSecondAdapter;

        /** Hour选择器布局管理器 */
        private final PickerLayoutManager mHourLayoutManager;
        /** Minute选择器布局管理器 */
        private final PickerLayoutManager mMinuteLayoutManager;
        /** Second选择器布局管理器 */
        private final PickerLayoutManager mSecondLayoutManager;

        /** 监听器对象 */
        @Nullable
        private OnTimeListener mListener;

        public Builder(Context context) {
            super(context);
            setContentLayout(R.layout.time_dialog);
            setTitle(R.string.time_title);

            mHourView = findViewById(R.id.rv_time_hour);
            mMinuteView = findViewById(R.id.rv_time_minute);
            mSecondView = findViewById(R.id.rv_time_second);

            mHourAdapter = new TimePickerAdapter(context);
            mMinuteAdapter = new TimePickerAdapter(context);
            mSecondAdapter = new TimePickerAdapter(context);

            // Labels are padded to two digits and followed by a localized unit, e.g. hour 7
            // becomes "07 " plus the common_hour string.
            List<String> hourData = new ArrayList<>(24);
            for (int i = 0; i <= 23; i++) {
                hourData.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_hour));
            }

            List<String> minuteData = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                minuteData.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_minute));
            }

            List<String> secondData = new ArrayList<>(60);
            for (int i = 0; i <= 59; i++) {
                secondData.add((i < 10 ? "0" : "") + i + " " + getString(R.string.common_second));
            }

            mHourAdapter.setData(hourData);
            mMinuteAdapter.setData(minuteData);
            mSecondAdapter.setData(secondData);

            // Each list gets its own layout manager; onClick later reads the selection from these
            // same instances, not from the adapters.
            mHourLayoutManager = new PickerLayoutManager.Builder(context).build();
            mMinuteLayoutManager = new PickerLayoutManager.Builder(context).build();
            mSecondLayoutManager = new PickerLayoutManager.Builder(context).build();

            mHourView.setLayoutManager(mHourLayoutManager);
            mMinuteView.setLayoutManager(mMinuteLayoutManager);
            mSecondView.setLayoutManager(mSecondLayoutManager);

            mHourView.setAdapter(mHourAdapter);
            mMinuteView.setAdapter(mMinuteAdapter);
            mSecondView.setAdapter(mSecondAdapter);

            // The initial selection is the device's current local time, read from one Calendar so
            // all three values come from the same instant.
            Calendar calendar = Calendar.getInstance();
            setHour(calendar.get(Calendar.HOUR_OF_DAY));
            setMinute(calendar.get(Calendar.MINUTE));
            setSecond(calendar.get(Calendar.SECOND));
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == R.id.tv_ui_confirm) {
                // Dismissal happens before the listener check, so the buttons close the dialog
                // even with no listener.
                dismissIfNeeded();

                if (mListener == null) {
                    return;
                }

                // Picked positions equal the chosen values because every list starts at 0 in steps
                // of 1, e.g. position 14 in the hour list is 14 o'clock.
                mListener.onConfirm(getDialog(), mHourLayoutManager.getPickedPosition(),
                        mMinuteLayoutManager.getPickedPosition(), mSecondLayoutManager.getPickedPosition());

            } else if (viewId == R.id.tv_ui_cancel) {
                dismissIfNeeded();

                if (mListener == null) {
                    return;
                }

                mListener.onCancel(getDialog());
            }
        }

        public Builder hideSecond() {
            // Only hides the seconds column; its picked position is still passed to onConfirm as
            // the second.
            mSecondView.setVisibility(View.GONE);
            return this;
        }

        /**
         * 设置时间字符串
         */
        public Builder setTime(String time) {
            // Accepts "HHmmss" or "HH:mm:ss", e.g. "093015" and "09:30:15" both select 9, 30 and
            // 15; any other format is ignored and the selection stays as it was. Out-of-range
            // digits are clamped by the setters, e.g. minutes "75" become 59.
            if (time.matches("\\d{6}")) {
                setHourText(time.substring(0, 2));
                setMinuteText(time.substring(2, 4));
                setSecondText(time.substring(4, 6));

            } else if (time.matches("\\d{2}:\\d{2}:\\d{2}")) {
                setHourText(time.substring(0, 2));
                setMinuteText(time.substring(3, 5));
                setSecondText(time.substring(6, 8));
            }
            return this;
        }

        /**
         * 设置小时
         */
        public Builder setHour(int hour) {
            // Hour 24 wraps to 0, negatives become 0 and anything above the last index clamps to
            // 23, e.g. 30 becomes 23.
            if (hour < 0 || hour == 24) {
                hour = 0;

            } else if (hour > mHourAdapter.getCount() - 1) {
                hour = mHourAdapter.getCount() - 1;
            }

            mHourView.scrollToPosition(hour);
            return this;
        }

        public Builder setHourText(String hour) {
            // Integer.parseInt throws NumberFormatException for non-numeric input; through setTime
            // the regex lets only digits reach here.
            return setHour(Integer.parseInt(hour));
        }

        /**
         * 设置分钟
         */
        public Builder setMinute(int minute) {
            // Clamps to 0 to 59 with no wrap-around, e.g. -5 becomes 0 and 60 becomes 59.
            if (minute < 0) {
                minute = 0;

            } else if (minute > mMinuteAdapter.getCount() - 1) {
                minute = mMinuteAdapter.getCount() - 1;
            }

            mMinuteView.scrollToPosition(minute);
            return this;
        }

        public Builder setMinuteText(String minute) {
            return setMinute(Integer.parseInt(minute));
        }

        /**
         * 设置秒
         */
        public Builder setSecond(int second) {
            // Same clamping as minutes, to 0 to 59 for the seconds list.
            if (second < 0) {
                second = 0;

            } else if (second > mSecondAdapter.getCount() - 1) {
                second = mSecondAdapter.getCount() - 1;
            }

            mSecondView.scrollToPosition(second);
            return this;
        }

        public Builder setSecondText(String second) {
            return setSecond(Integer.parseInt(second));
        }

        public Builder setListener(OnTimeListener listener) {
            mListener = listener;
            return this;
        }
    }

    /**
     * onConfirm is required; onCancel defaults to TimeDialogDefaults.onCancel, which does nothing.
     */
    public interface OnTimeListener {

        /**
         * 点击确定
         *
         * @param hour                  选择的小时
         * @param minute                选择的分钟
         * @param second                选择的秒
         */
        void onConfirm(BaseDialog dialog, int hour, int minute, int second);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) {
            TimeDialogDefaults.onCancel(this, dialog);
        }

    }

    public static final class TimePickerAdapter
            extends AppAdapter<String> {

        /**
         * The constructor is private, so only code inside TimeDialog, such as the builder, can
         * create these adapters.
         */
        private TimePickerAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public TimePickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TimePickerHolder();
        }

        public final class TimePickerHolder
                extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView mNameView;

            /**
             * Each holder inflates picker_item and shows the label string at its position.
             */
            public TimePickerHolder() {
                super(R.layout.picker_item);
                mNameView = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                mNameView.setText(getItem(position));
            }
        }
    }
}
