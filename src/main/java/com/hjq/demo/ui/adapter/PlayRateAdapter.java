/*
 * Renders a commission level table, one row per CommissionLevelDTO. Each row shows a name cell, a
 * count and two percentage rates. The background of the name cell depends on the row's place in
 * the list: first, last or middle. The rates are forced to 0% when the level's switch value is
 * 101. There is no click handling, and the caller's list is used directly.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.FenxiangHomeApi;

import java.util.List;

public class PlayRateAdapter extends RecyclerView.Adapter<PlayRateAdapter.PlayRateViewHolder> {
    public Context context;
    public List<FenxiangHomeApi.Bean.CommissionLevelDTO> dataList;

    /**
     * The list is kept by reference. The caller must notify the adapter after changing it.
     */
    public PlayRateAdapter(Context context, List<FenxiangHomeApi.Bean.CommissionLevelDTO> mlist) {
        this.dataList = mlist;
        this.context = context;
    }

    public static class PlayRateViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, directText, indirectText, directRateText;
        public View itemView;

        public PlayRateViewHolder(View view) {
            super(view);
            itemView = view;
            nameText = view.findViewById(R.id.tv_name);
            directText = view.findViewById(R.id.tv_zhijie);
            indirectText = view.findViewById(R.id.tv_jianjie);
            directRateText = view.findViewById(R.id.tv_zhijie_rate);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull PlayRateViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FenxiangHomeApi.Bean.CommissionLevelDTO data = dataList.get(position);
        holder.nameText.setText(data.getName());

        // With 3 rows, row 0 gets the top shape, row 2 the bottom shape and row 1 the center
        // shape. With a single row, position 0 matches the first branch, so it gets the top shape,
        // not the bottom one.
        if (position == 0) {
            holder.nameText.setBackgroundResource(R.drawable.shape_fe8800_list_top);

        } else if (position == dataList.size() - 1) {
            holder.nameText.setBackgroundResource(R.drawable.shape_fe8800_list_bottom);
        } else {
            holder.nameText.setBackgroundResource(R.drawable.shape_fe8800_list_center);
        }

        // When getPutongSwitch returns 101, both rate cells show "0%" whatever the stored rates
        // are. Any other value shows each rate with "%" appended, so a rate of 5 becomes "5%".
        if (data.getPutongSwitch() == 101) {
            holder.directRateText.setText("0%");
            holder.indirectText.setText("0%");
        } else {
            holder.directRateText.setText(data.getZhituiRate() + "%");
            holder.indirectText.setText(data.getJiantuiRate() + "%");
        }

        // directText shows the count from getZhijieNum, while the two rate cells show percentages.
        holder.directText.setText(data.getZhijieNum() + "");
    }

    @NonNull
    @Override
    public PlayRateAdapter.PlayRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_play_rate, parent, false);
        return new PlayRateAdapter.PlayRateViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull PlayRateViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


}
