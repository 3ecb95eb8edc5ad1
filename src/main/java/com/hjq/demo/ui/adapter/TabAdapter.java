/*
 * Drives a tab strip of string titles. The mode passed to the constructor is returned as the view
 * type for every position and picks one of two holder styles. The fixed flag chooses between a
 * grid with one column per tab, with items stretched to fill their cells, and a horizontally
 * scrolling list. Selection changes either through a click, which the optional OnTabSelectListener
 * may veto, or through setSelectedPosition, which skips the listener. The TabDataObserver,
 * registered in the constructor, rebuilds the grid when items are added or removed and shifts the
 * selection when items are removed.
 */
package com.hjq.demo.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

/**
 *    desc   : 顶部导航菜单
 */
public final class TabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    /**
     * These are the only values onCreateViewHolder accepts for the mode. Any other mode throws an
     * exception once the first holder is created.
     */
    public static final int VIEW_TYPE_DESIGN = 1;
    public static final int VIEW_TYPE_SLIDING = 2;

    /** 模式 */
    private final int tabMode;

    /** 是否要固定 TabItem 宽度 */
    private final boolean fixedMode;

    /** 当前选中位置 */
    private int selectedPosition = 0;

    /** 监听器对象 */
    @Nullable
    private OnTabSelectListener listener;

    /**
     * Defaults to the design style with fixed-width tabs.
     */
    public TabAdapter(Context context) {
        this(context, VIEW_TYPE_DESIGN, true);
    }

    public TabAdapter(Context context, int mode, boolean fixed) {
        super(context);
        tabMode = mode;
        fixedMode = fixed;
        setOnItemClickListener(this);
        // The observer is registered after tabMode and fixedMode are assigned, because
        // refreshLayoutManager reads fixedMode.
        registerAdapterDataObserver(new TabDataObserver());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DESIGN:
                return new DesignViewHolder();
            case VIEW_TYPE_SLIDING:
                return new SlidingViewHolder();
            default:
                throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * 设置 Tab 选中监听器
     */
    public void setOnTabSelectListener(@Nullable OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only the old row and the new row are rebound, for example rows 0 and 3 when moving from 0 to
     * 3. The listener is not asked, and no bounds check is made. notifyItemChanged reaches the
     * observer's empty onItemRangeChanged, so the layout manager is left as it is.
     */
    public void setSelectedPosition(int index) {
        if (selectedPosition == index) {
            return;
        }

        notifyItemChanged(selectedPosition);
        selectedPosition = index;
        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedPosition == position) {
            return;
        }

        // notifyDataSetChanged also reaches TabDataObserver.onChanged. In fixed mode, each
        // accepted click therefore installs a new grid layout manager.
        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        // If the listener returns false, the current tab stays selected and nothing is rebound.
        if (listener.onTabSelect(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, so all tabs in one adapter share a single holder
        // style.
        return tabMode;
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // An empty list still gets one column, because GridLayoutManager rejects a span count
        // below 1. For example, 0 titles give 1 column and 4 titles give 4 columns.
        if (fixedMode) {
            // 列数至少为 1
            int spanCount = getCount();
            if (spanCount < 1) {
                spanCount = 1;
            }
            return new GridLayoutManager(context
                    , spanCount, RecyclerView.VERTICAL, false);
        }
        // Outside fixed mode, tabs keep their own width and scroll sideways.
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 当某个 Item 出现需要显示和隐藏的变化时，直接显示和隐藏（无刷新闪烁动画）
        recyclerView.setItemAnimator(null);
    }

    /**
     * Tab 选中监听器
     */
    public interface OnTabSelectListener {

        /**
         * 条目被选择
         *
         * @param recyclerView      Tab 所在的 RecyclerView
         * @param position          被选中的位置
         *
         * @return                  是否允许选中该位置
         */
        boolean onTabSelect(RecyclerView recyclerView, int position);
    }

    public final class DesignViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView titleView;
        private final View indicatorLine;

        private DesignViewHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
            indicatorLine = findViewById(R.id.v_tab_design_line);
            if (!fixedMode) {
                return;
            }
            // In fixed mode, the item is stretched to match its parent so that each tab fills its
            // grid cell.
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getItemView().setLayoutParams(layoutParams);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
            indicatorLine.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final class SlidingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder implements ValueAnimator.AnimatorUpdateListener {

        private final TextView titleView;
        private final View indicatorLine;

        private final int normalTextSize;
        private final int selectedTextSize;

        private SlidingViewHolder() {
            super(R.layout.tab_item_sliding);
            titleView = findViewById(R.id.tv_tab_sliding_title);
            indicatorLine = findViewById(R.id.v_tab_sliding_line);

            // Both sizes are converted to pixels and truncated to int. This lets onBindView
            // compare them with the view's current size as integers.
            normalTextSize = (int) getResources().getDimension(R.dimen.sp_14);
            selectedTextSize = (int) getResources().getDimension(R.dimen.sp_15);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            if (!fixedMode) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = getItemView().getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getItemView().setLayoutParams(layoutParams);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
            indicatorLine.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            // The animation runs only when the current size differs from the target. A rebind of a
            // row that is already at the right size, such as the one caused by
            // notifyDataSetChanged, therefore does not restart it. For example, a newly selected
            // tab grows from the 14sp size to the 15sp size in pixels over 100 ms.
            int textSize = (int) titleView.getTextSize();
            if (selectedPosition == position) {
                if (textSize != selectedTextSize) {
                    animateTextSize(normalTextSize, selectedTextSize);
                }
            } else {
                if (textSize != normalTextSize) {
                    animateTextSize(selectedTextSize, normalTextSize);
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // Each frame applies the animated value as a pixel size, the same unit used in the
            // constructor.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) valueAnimator.getAnimatedValue());
        }

        /**
         * A new animator is created on every call, and the holder itself receives its updates.
         */
        private void animateTextSize(int startTextSize, int endTextSize) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(startTextSize, endTextSize);
            valueAnimator.addUpdateListener(this);
            valueAnimator.setDuration(100);
            valueAnimator.start();
        }
    }

    /**
     * 数据变化时刷新固定宽度模式下的布局管理器
     */
    public final class TabDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            refreshLayoutManager();
        }

        /**
         * Range changes are ignored. This is why setSelectedPosition's notifyItemChanged calls
         * never rebuild the layout manager.
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {}

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {}

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshLayoutManager();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshLayoutManager();
            int selectedPosition = getSelectedPosition();
            // A selection after the removed block moves back with its item; one inside the block
            // moves to the item before it (0 when the block starts at 0). Both go through
            // setSelectedPosition, which skips the listener.
            int lastPosition = Math.max(positionStart - 1, 0);
            // Worked cases: with 5 selected and 2 items removed at 1, 5 >= 3 gives 3. With 2
            // selected and the same removal, lastPosition is 0 and 2 > 0 gives 0. With 0 selected
            // and items removed at 0, the selection stays at 0.
            if (selectedPosition >= positionStart + itemCount) {
                setSelectedPosition(selectedPosition - itemCount);
            } else if (selectedPosition > lastPosition) {
                setSelectedPosition(lastPosition);
            }
        }

        /**
         * Moves are ignored, so the selected index is not adjusted when items change place.
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}

        /**
         * Nothing is done outside fixed mode or while getRecyclerView returns null. Otherwise a
         * new grid is built with the current item count as its column count.
         */
        private void refreshLayoutManager() {
            if (!fixedMode) {
                return;
            }

            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            recyclerView.setLayoutManager(generateDefaultLayoutManager(getContext()));
        }
    }
}
