/*
 * Backs a BaseAdapter with a list of items, and the item count is the list size. Adding or
 * removing an item changes the list, then notifies that exact position so RecyclerView can animate
 * the change. setData replaces the whole list and refreshes everything.
 */
package com.hjq.demo.app;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 数据列表适配器基类
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data.size();
    }

    public void setData(@Nullable List<T> data) {
        // The given list is kept, not copied, so later changes the caller makes to it change what
        // the adapter holds without any notification. null becomes an empty list.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public boolean containsItem(T item) {
        return data.contains(item);
    }

    public void addItem(T item) {
        // Appends at the end, because the insert position equals the current size.
        addItem(data.size(), item);
    }

    public void addItem(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(T item) {
        // Only the first equal item is removed, and nothing is notified when the item is absent.
        int index = data.indexOf(item);
        if (index != -1) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * 没有数据绑定的条目
     */
    public final class SimpleHolder extends ViewHolder {

        /**
         * For rows with static content: the holder inflates the layout and binds nothing.
         */
        public SimpleHolder(@LayoutRes int id) {
            super(id);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
