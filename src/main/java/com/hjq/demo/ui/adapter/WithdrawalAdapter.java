/*
 * Lays out withdrawal options in a RecyclerView, one withdrawal_item per ListDTO. Binding picks a
 * background and text color according to whether the row is the selected one. It then writes a
 * hint into numView by type: type 3 builds it from getNeedNum, type 4 from getLeft, and any other
 * type gets empty text. Unselected rows color the number in the hint with spans, while selected
 * rows show it plain. The promo label, the amount and click forwarding follow for every row, and
 * selection starts at -1 so that no row is selected.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.ApplyConfigApi;

import java.util.List;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.WithdrawalViewHolder> {

    public List<ApplyConfigApi.Bean.ListDTO> dataList;
    /**
     * -1 matches no position, so every row starts unselected.
     */
    public int selectedPosition = -1;
    public Context context;

    public WithdrawalAdapter(Context context,List<ApplyConfigApi.Bean.ListDTO> dataList){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ApplyConfigApi.Bean.ListDTO bean = dataList.get(position);

        if (selectedPosition == position){
            holder.rootLayout.setBackgroundResource(R.drawable.bg_01fa4a25_radiu10_s);
            holder.numView.setTextColor(Color.parseColor("#FA4A25"));

            // Selected rows show the whole hint in the orange text color just set, with no spans.
            if (bean.getType() == 3){
                String tipStr = "连续签到"+bean.getNeedNum()+"天可提现";
                holder.numView.setText(tipStr);
            }else if (bean.getType() == 4){
                String tipStr = "再看"+bean.getLeft()+"集";
                holder.numView.setText(tipStr);
            }else {
                holder.numView.setText("");
            }


        }else {
            holder.rootLayout.setBackgroundResource(R.drawable.bg_f8f8f8_radiu10);
            holder.numView.setTextColor(Color.parseColor("#191919"));

            if (bean.getType() == 3){
                String tipStr = "连续签到"+bean.getNeedNum()+"天可提现";
                SpannableString builder = new SpannableString(tipStr);
                // With needNum 7, the text "连续签到7天可提现" has length 9: indices 0..3 are dark, 4..6
                // are orange and cover "7天", and 7..9 are dark. Characters that no span covers,
                // here indices 3 and 6, keep the #191919 text color set above, so only the orange
                // span changes how the row looks.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#191919")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA4A25")), 4, 5 + String.valueOf(bean.getNeedNum()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#191919")), 6 + String.valueOf(bean.getNeedNum()).length(), tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.numView.setText(builder);
            }else if (bean.getType() == 4){
                String tipStr = "再看"+bean.getLeft()+"集";
                SpannableString builder = new SpannableString(tipStr);
                // With left 12, the text "再看12集" has length 5, and the span from 2 to 4 colors
                // "12" orange; characters outside it keep the #191919 text color set above.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#191919")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FA4A25")), 2, 2 + String.valueOf(bean.getLeft()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#191919")), 3 + String.valueOf(bean.getLeft()).length(), tipStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.numView.setText(builder);
            }else {
                holder.numView.setText("");
            }



        }

        // A null or empty yingxiao hides the top label; both branches set visibility so that a
        // recycled holder can't show a stale label.
        if (TextUtils.isEmpty(bean.getYingxiao())){
            holder.topView.setVisibility(View.GONE);
        }else {
            holder.topView.setVisibility(View.VISIBLE);
            holder.topView.setText(bean.getYingxiao());
        }

        holder.moneyView.setText(bean.getMoney());
        // The click captures the bound position and calls listener without a null check, so
        // setOnItemClickListener must run before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.withdrawal_item,parent,
                false);
        return new WithdrawalViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull WithdrawalViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        public TextView tipView;
        public View itemView;
        public LinearLayout rootLayout;
        public TextView numView;
        public TextView moneyView;
        public TextView topView;

        public WithdrawalViewHolder(View view) {
            super(view);
            this.itemView = view;
            rootLayout = view.findViewById(R.id.rl_view);
            numView = view.findViewById(R.id.tv_num);
            moneyView = view.findViewById(R.id.tv_money);
            topView = view.findViewById(R.id.tv_top);
        }

    }

    public interface WithdrawalItemClickListener {

        void onItemClick(int position);
    }

    public void setOnItemClickListener(WithdrawalItemClickListener onItemPlayClick) {
        this.listener = onItemPlayClick;
    }

    public WithdrawalItemClickListener listener;

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setSelectedPosition(int position) {
        // Only stores the index and rebinds nothing, so rows change color only when they are bound
        // again, for example after the caller notifies the adapter.
        this.selectedPosition = position;
    }

}
