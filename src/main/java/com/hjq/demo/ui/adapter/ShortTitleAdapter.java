/*
 * Shows a horizontal set of category tabs, one per IndexApi.Bean, labelled with its category name.
 * The first two positions carry a badge: position 0 shows the hot icon and position 1 the new
 * icon. The row at selectedPosition gets white text, a gradient background and the matching icon
 * variants, while the other rows use the lighter style. Taps only report a position to the
 * listener. The highlight moves only when setSelectedPosition is called, and that call rebinds
 * every row.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.IndexApi;

import java.util.List;

public class ShortTitleAdapter extends RecyclerView.Adapter<ShortTitleAdapter.ShortTitleViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first tab is highlighted before any call. No bounds check is made, so an
     * index outside the list leaves no row highlighted.
     */
    public int selectedPosition = 0;

    public List<IndexApi.Bean> dataList;

    public ShortTitleAdapter(Context context, List<IndexApi.Bean> list) {
        this.dataList = list;
        this.context = context;
    }

    public static class ShortTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView hotIcon,newIcon;
        public LinearLayout container;
        public View itemView;

        public ShortTitleViewHolder(View view) {
            super(view);
            itemView = view;
            container = view.findViewById(R.id.tv_view);
            nameText = view.findViewById(R.id.tv_name);
            hotIcon = view.findViewById(R.id.iv_title);
            newIcon = view.findViewById(R.id.iv_title_new);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShortTitleViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.nameText.setText(dataList.get(position).getCsjCategoryName());

        // Each branch sets both icons. A recycled row therefore never shows a badge that belonged
        // to another position.
        if(position==0){
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.newIcon.setVisibility(View.GONE);
        }else if(position==1){
            holder.newIcon.setVisibility(View.VISIBLE);
            holder.hotIcon.setVisibility(View.GONE);
        }else {
            holder.hotIcon.setVisibility(View.GONE);
            holder.newIcon.setVisibility(View.GONE);

        }

        // Both icon images are swapped even while hidden, so whichever badge is visible matches
        // the selection. For example, with 1 selected, row 1 shows the newtab image on white text,
        // and row 0 shows hot_s with "#FA4A25" text.
        if(selectedPosition==position){
            holder.hotIcon.setBackgroundResource(R.mipmap.hot);
            holder.newIcon.setBackgroundResource(R.mipmap.newtab);
            holder.nameText.setTextColor(Color.parseColor("#FFFFFF"));
            // The row's container gets the gradient drawable when selected and the light rounded
            // drawable otherwise. Both branches set it, so recycling never leaves a stale
            // background.
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.shape_fa4a25_gradient_radius10));
        }else {
            holder.hotIcon.setBackgroundResource(R.mipmap.hot_s);
            holder.newIcon.setBackgroundResource(R.mipmap.new_s);
            holder.nameText.setTextColor(Color.parseColor("#FA4A25"));
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_10fa4a25_radiu5));
        }

        // The tap only reports the position. The listener has to call setSelectedPosition for the
        // highlight to move, and it must be set before the first tap because it is used without a
        // null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ShortTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_short_title, parent, false);
        return new ShortTitleViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ShortTitleViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemPlayClick) {
        this.itemClickListener = onItemPlayClick;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Rebinding every row repaints both the old and the new selected tab in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
