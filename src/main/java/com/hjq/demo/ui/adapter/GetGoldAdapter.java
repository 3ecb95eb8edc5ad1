/*
 * Shows a strip of daily check-in cells, one per signList entry, labelled with day numbers that
 * start at 1. A cell whose position has a matching userSignList entry shows a check mark and the
 * amount from that entry. Any other cell shows the duihao-free coin icon and the planned amount
 * from signList. Taps go to the listener set through setOnItemClickListener. setSelectedPosition
 * stores an index and rebinds every row.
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
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public class GetGoldAdapter extends RecyclerView.Adapter<GetGoldAdapter.GetGoldViewHolder> {


    public GetGoldItemClickListener itemClickListener;
    public int selectedPosition = 0;
    public List<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> signList;
    public List<WelfareApi.Bean.WatchSignDataDTO.UserSignDTO> userSignList;
    public Context context;

    public GetGoldAdapter(Context context, List<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> watchSignList,
                          List<WelfareApi.Bean.WatchSignDataDTO.UserSignDTO> watchUserSign) {
        signList = watchSignList;
        userSignList = watchUserSign;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GetGoldViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WelfareApi.Bean.WatchSignDataDTO.SignListDTO dto = signList.get(position);
        // The label is the position plus one, so position 0 reads "1天".
        holder.dayText.setText((position + 1) + "天");
        // A cell counts as signed when position < userSignList.size(). With 2 sign records, days 1
        // and 2 show the check mark and days 3 and up show the coin icon.
        if ((userSignList.size() - 1) >= position) {
            // Both branches set the same background, but each sets its own icon, text and colours,
            // so a recycled cell never keeps the other state.
            holder.llView.setBackgroundResource(R.drawable.bg_fa4a25_small_radiu2);
            holder.checkImage.setBackgroundResource(R.mipmap.duihao);
            // Signed cells take their amount from the user's own record at the same index, not
            // from the planned signList value.
            holder.moneyText.setText(userSignList.get(position).getNum());
            holder.dayText.setTextColor(Color.parseColor("#FA4A25"));
            holder.moneyText.setTextColor(Color.parseColor("#FA4A25"));
        } else {
            holder.llView.setBackgroundResource(R.drawable.bg_fa4a25_small_radiu2);
            holder.checkImage.setBackgroundResource(R.mipmap.jingbi2);
            // Unsigned cells show the planned amount for that day from signList.
            holder.moneyText.setText(dto.getNum());
            holder.dayText.setTextColor(Color.parseColor("#FE8800"));
            holder.moneyText.setTextColor(Color.parseColor("#FE8800"));
        }

        // The listener is rebuilt on each bind to capture the current position, and it calls
        // itemClickListener directly, so a listener must be registered before cells are tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    private void onViewClick(View view) {
    }

    @NonNull
    @Override
    public GetGoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_gold, parent, false);
        return new GetGoldViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull GetGoldViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(GetGoldItemClickListener onItemPlayClick) {
        this.itemClickListener = onItemPlayClick;
    }

    @Override
    public int getItemCount() {
        // The number of cells follows signList. userSignList only marks which of them are signed.
        return signList.size();
    }

    /**
     * Whatever index is passed is stored unchanged, with no range check.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 通知数据集发生变化，触发界面重绘
    }

    public static class GetGoldViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public LinearLayout llView;
        public ImageView checkImage;
        public TextView dayText;
        public TextView moneyText;

        public GetGoldViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.llView = itemView.findViewById(R.id.ll_view);
            this.checkImage = itemView.findViewById(R.id.iv_duihao);
            this.dayText = itemView.findViewById(R.id.tv_day);
            this.moneyText = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface GetGoldItemClickListener {
        void onItemClick(int position);
    }
}
