/*
 * Renders a row of title strings with one position marked as selected at a time. Each row holds
 * two text views carrying the same string, plus an icon. Binding shows the title and icon for the
 * selected position and shows the subtitle view for every other row. setSelectedPosition stores
 * the index and rebinds every row, and clicks are forwarded by position to a listener set from
 * outside.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleViewHolder> {

    public List<String> dataList;
    /**
     * Starts at 0, so the first title is selected before any call to setSelectedPosition; a value
     * outside the list selects no row.
     */
    public int selectedPosition = 0;
    public Context context;
    public int count = 0;

    public TitleAdapter(Context context,List<String> dataList){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.titleView.setText(dataList.get(position));
        // Both views get the same text; selection only decides which one is visible.
        holder.subtitleView.setText(dataList.get(position));

        if (selectedPosition == position){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
        }else {
            holder.titleView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
        }

        // A new click handler is set on each bind and captures the bound position; listener is
        // called without a null check, so it must be set before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_title,parent,
                false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull TitleViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;

        public TitleViewHolder(View view) {
            super(view);
            this.itemView = view;
            titleView = view.findViewById(R.id.tv_name);
            subtitleView = view.findViewById(R.id.tv_name1);
            iconView = view.findViewById(R.id.iv_title);
        }

    }

    public interface TitleItemClickListener {

        void onItemClick(int position);
    }

    public void setOnItemClickListener(TitleItemClickListener onItemPlayClick) {
        this.listener = onItemPlayClick;
    }

    public TitleItemClickListener listener;

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds all rows so the old and new selected rows both update; for example, moving from
        // 0 to 2 hides the icon at 0 and shows it at 2.
        notifyDataSetChanged();
    }
}
