/*
 * Shows a list of distribution log entries as team_revenue_item rows. The constructor keeps the
 * caller's list reference, so getItemCount and binding read whatever that list holds at the time.
 * The caller must notify the adapter after changing it. Each holder looks up its six views once
 * when it is created, so binding only sets text and visibility.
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
import com.hjq.demo.http.api.DistributionApi;

import java.util.List;

public class DistributionAdapter extends RecyclerView.Adapter<DistributionAdapter.DistributionViewHolder> {


    public List<DistributionApi.Bean.LogListDTO.DataDTO> dataList;
    public Context context;

    public DistributionAdapter(Context context, List<DistributionApi.Bean.LogListDTO.DataDTO> mlist){
        dataList = mlist;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DistributionViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The position is always below dataList.size(), because getItemCount reports that size.
        DistributionApi.Bean.LogListDTO.DataDTO dto = dataList.get(position);
        holder.typeText.setText(dto.getDesc());
        // Exactly one of the two labels is visible. Type "zhitui" shows zhiTuiText, and any other
        // type, null included, shows jianTuiText. Both branches set both views because a recycled
        // holder keeps the visibility from its previous row.
        if ("zhitui".equals(dto.getType())) {
            holder.zhiTuiText.setVisibility(View.VISIBLE);
            holder.jianTuiText.setVisibility(View.GONE);
        } else {
            holder.zhiTuiText.setVisibility(View.GONE);
            holder.jianTuiText.setVisibility(View.VISIBLE);
        }
        holder.nameText.setText(dto.getTitle());
        holder.timeText.setText(dto.getCreatetime());
        // Appending an empty string turns the wallet value into text. If the value is numeric, it
        // is then shown as digits instead of going to the setText(int) overload, which expects a
        // resource id.
        holder.numText.setText(dto.getWallet()+"");
    }

    @NonNull
    @Override
    public DistributionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the attach step to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.team_revenue_item,parent,false);
        return new DistributionViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull DistributionViewHolder holder) {
        super.onViewRecycled(holder);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Caches the row's views so the findViewById lookups run once per inflated row rather than on
     * every bind.
     */
    public static class DistributionViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameText;
        public TextView timeText;
        public TextView numText;
        public TextView typeText;
        public TextView zhiTuiText;
        public TextView jianTuiText;

        public DistributionViewHolder(View itemView){
            super(itemView);
            this.itemView = itemView;
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.jianTuiText = itemView.findViewById(R.id.tv_jiantui);
            this.zhiTuiText = itemView.findViewById(R.id.tv_zhitui);
            this.typeText = itemView.findViewById(R.id.tv_type);
            this.numText = itemView.findViewById(R.id.tv_num);
        }
    }
}
