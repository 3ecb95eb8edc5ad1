/*
 * Drives a home navigation bar in which each item has a title and an icon. The adapter registers
 * itself as its own item-click listener and so owns the selection logic. A click on an unselected
 * item either commits directly or asks the optional NavigationInterceptor for permission. The
 * chosen index is then repainted by rebinding all rows, each of which marks its icon and title as
 * selected or not. The default layout places all items in one grid row.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

/**
 *    desc   : 首页导航菜单
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.NavigationItem> implements BaseAdapter.OnItemClickListener {

    /** 当前选中位置 */
    private int selectedPosition = 0;

    /** 监听器对象 */
    @Nullable
    private NavigationInterceptor listener;

    /**
     * Because the adapter registers itself here, clicks reach onItemClick below. Setting a
     * different item-click listener later would bypass the selection handling.
     */
    public NavigationAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置 Navigation 选中拦截器
     */
    public void setOnNavigationListener(@Nullable NavigationInterceptor listener) {
        this.listener = listener;
    }

    /**
     * This sets the index without consulting the interceptor and without a bounds check, then
     * rebinds every row.
     */
    public void setSelectedPosition(int index) {
        selectedPosition = index;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new NavigationViewHolder();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A tap on the item that is already selected returns at once, and the interceptor is not
        // asked.
        if (selectedPosition == position) {
            return;
        }

        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        // A false result keeps the old selection. For example, with 0 selected, a tap on 2 that
        // the interceptor rejects leaves 0 highlighted.
        if (listener.onSelectIntercept(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // The span count is read once, when the manager is built, so 4 items give one row of 4
        // equal columns. At least one item is needed here, because GridLayoutManager rejects a
        // span count below 1.
        return new GridLayoutManager(context, getCount(), GridLayoutManager.VERTICAL, false);
    }

    public static class NavigationItem {

        private final String title;
        private final Drawable icon;

        public NavigationItem(String title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    public interface NavigationInterceptor {
        boolean onSelectIntercept(int position);
    }

    /**
     * The holder is an inner class, not a static one, so onBindView can read the adapter's
     * selectedPosition.
     */
    public final class NavigationViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView iconView;

        private final TextView titleView;

        private NavigationViewHolder() {
            super(R.layout.home_navigation_item);
            iconView = findViewById(R.id.iv_home_navigation_icon);
            titleView = findViewById(R.id.tv_home_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            NavigationItem item = getItem(position);
            iconView.setImageDrawable(item.getIcon());
            titleView.setText(item.getTitle());
            // The selected flag is set to true or false on every bind, so rows that were selected
            // before are reset when notifyDataSetChanged runs.
            iconView.setSelected(selectedPosition == position);
            titleView.setSelected(selectedPosition == position);
        }
    }
}
