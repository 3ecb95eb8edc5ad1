/*
 * Draws a progress track of timed reward tiers. listData supplies one row per tier, and the size
 * of logData tells how many tiers are done. Each row shows the tier's reward and its duration. A
 * top background, a centre circle and two bar segments show whether the tier is before, at or
 * after the last completed one. setSelectedPosition stores an index and rebinds all rows.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public class JinDuNumAdapter extends RecyclerView.Adapter<JinDuNumAdapter.JinDuViewHolder> {


    public int selectedPosition = 0;
    public List<WelfareApi.Bean.LongDataDTO.LongListDTO> listData;
    public List<WelfareApi.Bean.LongDataDTO.LongLogDTO> logData;
    public Context context;

    public JinDuNumAdapter(Context context, List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList,
                           List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLog) {
        listData = longList;
        logData = longLog;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull JinDuViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WelfareApi.Bean.LongDataDTO.LongListDTO dto = listData.get(position);
        // Appending "" turns the reward number into text for the label.
        holder.goldText.setText(dto.getNum() + "");
        // Only values above 60 seconds are turned into whole minutes, by integer division. For
        // example, 150 shows "2分" and 119 shows "1分", while exactly 60 shows "60秒".
        if (dto.getLongX() > 60) {
            int i = dto.getLongX() / 60;
            holder.timeText.setText(i + "分");
        } else {
            holder.timeText.setText(dto.getLongX() + "秒");
        }

        // With no log entries, every row gets plain bars and a hollow circle.
        if (logData.size() == 0) {
            holder.firstView.setBackgroundResource(R.drawable.bg_fe8800_h5);
            holder.secondView.setBackgroundResource(R.drawable.bg_kongxinyuan);
            holder.thirdView.setBackgroundResource(R.drawable.bg_fe8800_h5);
        } else {
            // Rows before the last logged tier are complete. For example, with 3 logs, positions 0
            // and 1 land here, position 2 takes the last-logged branch, and positions 3 and up
            // take the final branch.
            if (position < (logData.size() - 1)) {
                holder.topLayout.setBackgroundResource(R.drawable.bg_50fe8800_radiu5);
                holder.firstView.setBackgroundResource(R.drawable.bg_fe8800_10h5);
                holder.secondView.setBackgroundResource(R.drawable.bg_shixinyuan);
                holder.thirdView.setBackgroundResource(R.drawable.bg_fe8800_10h5);
            } else {
                // The last logged stage is complete. Its trailing bar is tinted while more stages
                // follow, and plain after the final stage.
                if (position == (logData.size() - 1)) {
                    holder.topLayout.setBackgroundResource(R.drawable.bg_50fe8800_radiu5);
                    holder.firstView.setBackgroundResource(R.drawable.bg_fe8800_10h5);
                    holder.secondView.setBackgroundResource(R.drawable.bg_shixinyuan);
                    // For example, with 5 tiers and 3 logs, the third row's trailing bar is
                    // tinted. With 3 tiers and 3 logs it is plain.
                    if(listData.size() != logData.size()){
                        holder.thirdView.setBackgroundResource(R.drawable.bg_fe8800_10h5);
                    } else {
                        holder.thirdView.setBackgroundResource(R.drawable.bg_fe8800_h5);
                    }
                } else {
                    // Tiers after the last logged one are not done yet, so they get the plain top
                    // background, hollow circle and plain bars.
                    holder.topLayout.setBackgroundResource(R.drawable.bg_fe8800_radiu5);
                    holder.firstView.setBackgroundResource(R.drawable.bg_fe8800_h5);
                    holder.secondView.setBackgroundResource(R.drawable.bg_kongxinyuan);
                    holder.thirdView.setBackgroundResource(R.drawable.bg_fe8800_h5);
                }
            }
        }

    }

    @NonNull
    @Override
    public JinDuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jindu, parent, false);
        return new JinDuViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull JinDuViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * A callback type for reporting a tapped tier's position.
     */
    public interface JinDuItemClickListener {
        void onItemClick(int position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 通知数据集发生变化，触发界面重绘
    }


    @Override
    public int getItemCount() {
        // The row count follows listData, and logData only sets how far the track is filled.
        return listData.size();
    }

    public static class JinDuViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView goldText;
        public TextView timeText;
        public View firstView;
        public View secondView;
        public LinearLayout topLayout;
        public View thirdView;

        /**
         * Each view is looked up once per inflated row, and binding only changes its backgrounds
         * and text.
         */
        public JinDuViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.goldText = itemView.findViewById(R.id.tv_short_gold);
            this.firstView = itemView.findViewById(R.id.v_one);
            this.secondView = itemView.findViewById(R.id.v_two);
            this.topLayout = itemView.findViewById(R.id.ll_top);
            this.thirdView = itemView.findViewById(R.id.v_three);
            this.timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
