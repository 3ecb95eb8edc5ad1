/*
 * Draws a row of red-packet tiers from zanList, using zanLogList to decide how far the user has
 * got. Tiers whose position is below the log size are drawn as opened and show their zan value.
 * The tier at the log size is the current one. Later tiers show their num value. Tapping a row
 * passes its position to the listener registered through setOnItemPlayClickListener, and that
 * listener must be set before any row is tapped, because the click handler calls it directly.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public class GetBigGoldAdapter extends RecyclerView.Adapter<GetBigGoldAdapter.BigGoldViewHolder> {


    public BigGoldItemPlayListener itemPlayClickListener;
    public List<WelfareApi.Bean.ZanDataDTO.ZanListDTO> zanList;
    public List<WelfareApi.Bean.ZanDataDTO.ZanLongDTo> zanLogList;
    public Context context;

    public GetBigGoldAdapter(Context context, List<WelfareApi.Bean.ZanDataDTO.ZanListDTO> list,
                             List<WelfareApi.Bean.ZanDataDTO.ZanLongDTo> zanLog) {
        zanList = list;
        zanLogList = zanLog;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BigGoldViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WelfareApi.Bean.ZanDataDTO.ZanListDTO dto = zanList.get(position);
        // size - 1 >= position is the same test as position < size. With 3 log entries, positions
        // 0 to 2 take this opened branch, position 3 is the current tier, and positions 4 and up
        // take the last branch.
        if ((zanLogList.size() - 1) >= position) {
            // Every branch sets the background and the visibility of all three text views, because
            // a reused holder would otherwise keep the state of the row it showed before.
            holder.rlView.setBackgroundResource(R.mipmap.open_hongbao);
            holder.statusText.setVisibility(View.VISIBLE);
            holder.getNumText.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.GONE);
            // Opened tiers show the tier's zan amount in getNumText, while numText is hidden.
            holder.getNumText.setText(dto.getZan() + "");
        } else {
            // The position equal to the log size shows "可领取" once totalNum reaches zan. Otherwise
            // it shows progress such as "4/10" for totalNum 4 and zan 10.
            if (zanLogList.size() == position) {
                holder.rlView.setBackgroundResource(R.mipmap.item_big_hongbao);
                holder.statusText.setVisibility(View.GONE);
                holder.getNumText.setVisibility(View.GONE);
                holder.numText.setVisibility(View.VISIBLE);
                if (dto.getTotalNum()>=dto.getZan()){
                    holder.numText.setText("可领取");
                }else {
                    holder.numText.setText(dto.getTotalNum()+"/"+dto.getZan());
                }
            } else {
                // Tiers beyond the current one show only their num value over the unopened
                // background.
                holder.rlView.setBackgroundResource(R.mipmap.item_big_hongbao);
                holder.statusText.setVisibility(View.GONE);
                holder.getNumText.setVisibility(View.GONE);
                holder.numText.setVisibility(View.VISIBLE);
                holder.numText.setText(dto.getNum() + "");
            }
        }

        // A new listener is attached on every bind so that it captures this bind's position. A
        // click reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPlayClickListener.onItemPlay(position);
            }
        });
    }

    @NonNull
    @Override
    public BigGoldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bit_gold, parent, false);
        return new BigGoldViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull BigGoldViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        // The row count comes from zanList alone. zanLogList only chooses how each row is drawn,
        // so it may be shorter than zanList or empty.
        return zanList.size();
    }

    public static class BigGoldViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RelativeLayout rlView;
        public TextView statusText;
        public TextView numText;
        public TextView getNumText;

        public BigGoldViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.rlView = itemView.findViewById(R.id.rl_view);
            this.statusText = itemView.findViewById(R.id.tv_status);
            this.numText = itemView.findViewById(R.id.tv_num);
            this.getNumText = itemView.findViewById(R.id.tv_get_num);
        }
    }

    /**
     * Replaces any earlier listener; only the most recent one receives taps.
     */
    public void setOnItemPlayClickListener(BigGoldItemPlayListener onItemPlayClick) {
        this.itemPlayClickListener = onItemPlayClick;
    }

    public interface BigGoldItemPlayListener {
        void onItemPlay(int position);
    }
}
