/*
 * Vertical LinearLayoutManager that attaches a LinearSnapHelper whenever it is attached to a
 * RecyclerView's window, so scrolling settles on an item. getPickedPosition asks the helper for
 * the view nearest the center and returns its adapter position, or NO_POSITION when no view is
 * laid out. Instances come only from Builder.
 */
package com.hjq.demo.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 滚轮选择的布局管理器：滑动后停在一项上，正中的一项为选中项
 */
public final class PickerLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    private PickerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
    }

    /**
     * 获取选中的位置（离中线最近的一项）
     */
    public int getPickedPosition() {
        View view = snapHelper.findSnapView(this);
        return view == null ? RecyclerView.NO_POSITION : getPosition(view);
    }

    public static final class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public PickerLayoutManager build() {
            return new PickerLayoutManager(context);
        }
    }
}
