/*
 * Supplies a RecyclerView adapter whose holders bind themselves. onBindViewHolder only passes the
 * position to the holder's onBindView. Each holder registers itself as the click listener of its
 * item view and reports clicks to the adapter's optional item listener. The adapter records the
 * RecyclerView it is attached to, and holders built from a layout id use it as their inflation
 * parent. If that RecyclerView has no layout manager yet, the adapter installs the one from
 * generateDefaultLayoutManager.
 */
package com.hjq.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.action.ResourcesAction;

/**
 *    desc   : RecyclerView 适配器基类
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder>
        extends RecyclerView.Adapter<VH> implements ResourcesAction {

    private final Context context;

    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView and null at other
     * times; this value is also the inflation parent and the RecyclerView passed to click
     * listeners.
     */
    private RecyclerView recyclerView;

    @Nullable
    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // 没有设置布局管理器时，用适配器给出的默认布局管理器
        if (recyclerView.getLayoutManager() == null) {
            // If a subclass returns null here, the RecyclerView is left without a layout manager.
            RecyclerView.LayoutManager layoutManager = generateDefaultLayoutManager(context);
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * 生成默认的布局管理器
     */
    @Nullable
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflates with attachToRoot false, so the parent only supplies layout params. A
            // holder built before the adapter is attached gets a null parent.
            this(LayoutInflater.from(getContext()).inflate(id, getRecyclerView(), false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition can be NO_POSITION while the item is being removed or laid out;
            // such clicks are dropped rather than reported with an invalid index.
            int position = getLayoutPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, view, position);
            }
        }
    }

    public interface OnItemClickListener {

        /**
         * 条目被点击
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
