/*
 * Shows a strip of daily cash check-in cells in three states, decided by comparing each position
 * with userSignList.size(). Earlier positions are claimed and show the user's recorded amount with
 * status "已领". The position equal to that size is the next one to claim and is drawn on the
 * item_hongbao background. Later positions show the red-packet icon. Unclaimed cells show a
 * "min-show" range. A unit suffix, chosen per row from the entry's type, follows each amount. Taps
 * go to the listener set by setOnItemClickListener.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public class GetMoneyAdapter extends RecyclerView.Adapter<GetMoneyAdapter.GetMoneyViewHolder> {


    public GetMoneyItemClickListener itemClickListener;
    public int selectedPosition = 0;
    public List<WelfareApi.Bean.SignDataDTO.SignListDTO> signList;
    public List<WelfareApi.Bean.SignDataDTO.UserSignDTO> userSignList;
    public Context context;

    public GetMoneyAdapter(Context context, List<WelfareApi.Bean.SignDataDTO.SignListDTO> signList,
                           List<WelfareApi.Bean.SignDataDTO.UserSignDTO> topuserSign) {
        this.signList = signList;
        userSignList = topuserSign;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GetMoneyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WelfareApi.Bean.SignDataDTO.SignListDTO dto = signList.get(position);
        // Day labels start at 1, so position 0 shows "1天".
        holder.dayText.setText((position + 1) + "天");
        String unit;
        // Type 1 amounts carry no suffix, and every other type gets "元". For example, type 2 with
        // minNum 1 and showNum 5 shows "1-5元", and type 1 shows "1-5".
        if (dto.getType() == 1) {
            unit = "";
        } else {
            unit = "元";
        }
        // Claimed cells are those with position < userSignList.size(). With 3 claims, positions 0
        // to 2 land here, position 3 takes the next-to-claim branch, and positions 4 and up take
        // the last branch.
        if ((userSignList.size() - 1) >= position) {
            holder.rlView.setBackgroundResource(R.drawable.bg_f8f8f8_radiu5);
            holder.checkImage.setBackgroundResource(R.mipmap.duihao);
            holder.dayText.setTextColor(Color.parseColor("#666666"));
            holder.statusText.setTextColor(Color.parseColor("#666666"));
            holder.moneyText.setTextColor(Color.parseColor("#FA4A25"));
            holder.statusText.setText("已领");
            // Claimed cells show the amount actually recorded for the user at this index, followed
            // by the row's unit.
            holder.moneyText.setText(userSignList.get(position).getNum() + unit);
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.statusText.setVisibility(View.VISIBLE);
        } else {
            // Only one cell at a time can be the next to claim: the one whose position equals the
            // claim count. When there are no claims it is the first cell.
            if (userSignList.size() == position) {
                holder.rlView.setBackgroundResource(R.mipmap.item_hongbao);
                // The check icon and status text are hidden here, so only the day and the range
                // are visible on the red-packet background.
                holder.checkImage.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
                holder.moneyText.setText(dto.getMinNum() + "-" + dto.getShowNum() + unit);
                holder.dayText.setTextColor(Color.parseColor("#FFF6B7"));
                holder.statusText.setTextColor(Color.parseColor("#666666"));
                holder.moneyText.setTextColor(Color.parseColor("#FA4A25"));
            } else {
                // Later cells show the small red-packet icon with status hidden. Each branch sets
                // both the icon and status visibility, so recycled holders pick up the right
                // state.
                holder.rlView.setBackgroundResource(R.drawable.bg_fa4a25_small_radiu2);
                holder.checkImage.setVisibility(View.VISIBLE);
                holder.moneyText.setText(dto.getMinNum() + "-" + dto.getShowNum() + unit);
                holder.checkImage.setBackgroundResource(R.mipmap.hongbaoxiao);
                holder.dayText.setTextColor(Color.parseColor("#FA4A25"));
                holder.statusText.setTextColor(Color.parseColor("#FA4A25"));
                holder.statusText.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler calls itemClickListener directly, so it must be registered
                // before cells are tapped.
                itemClickListener.onItemClick(position);
            }
        });
    }

    private void onViewClick(View view) {
    }

    @NonNull
    @Override
    public GetMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_money, parent, false);
        return new GetMoneyViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull GetMoneyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(GetMoneyItemClickListener onItemPlayClick) {
        this.itemClickListener = onItemPlayClick;
    }

    @Override
    public int getItemCount() {
        // The cell count follows signList, and userSignList may be shorter.
        return signList.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 通知数据集发生变化，触发界面重绘
    }

    public static class GetMoneyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout rlView;
        public ImageView checkImage;
        public TextView dayText;
        public TextView statusText;
        public TextView moneyText;

        public GetMoneyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The ll_view id is assigned to a RelativeLayout field, so in item_get_money that view
            // must be a RelativeLayout or the assignment throws ClassCastException.
            this.rlView = itemView.findViewById(R.id.ll_view);
            this.checkImage = itemView.findViewById(R.id.iv_duihao);
            this.dayText = itemView.findViewById(R.id.tv_day);
            this.statusText = itemView.findViewById(R.id.tv_status);
            this.moneyText = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface GetMoneyItemClickListener {
        void onItemClick(int position);
    }
}
