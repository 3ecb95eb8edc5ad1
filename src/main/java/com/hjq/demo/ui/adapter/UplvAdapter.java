/*
 * Lists commission levels in a RecyclerView, one item_up_lv row per CommissionLevelDTO. Binding
 * writes the level name and three counts. Each count is shown only when its own switch equals 1
 * and is shown as 0 otherwise. A putongSwitch of 101 then overrides all three counts to 0,
 * whatever the other switches say.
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

public class UplvAdapter extends RecyclerView.Adapter<UplvAdapter.UplvViewHolder> {

    /**
     * Read by reference for the count and for binding; the adapter neither copies nor changes it.
     */
    public List<FenxiangHomeApi.Bean.CommissionLevelDTO> dataList;
    public Context context;

    public UplvAdapter(Context context,List<FenxiangHomeApi.Bean.CommissionLevelDTO> dataList){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull UplvViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FenxiangHomeApi.Bean.CommissionLevelDTO bean = dataList.get(position);

        holder.nameView.setText(bean.getName());

        // Every branch sets the text, so a recycled holder never keeps a count from an earlier
        // row.
        if (bean.getZhituiSwitch() != 1){
            holder.zhituiNumView.setText("0");
        }else {
            holder.zhituiNumView.setText(bean.getZhituiNum() + "");
        }

        if (bean.getJiantuiSwitch() != 1){
            holder.jiantuiNumView.setText("0");
        }else {
            holder.jiantuiNumView.setText(bean.getJiantuiNum() + "");
        }

        if (bean.getJinbiSwitch() != 1){
            holder.jinbiNumView.setText("0");
        }else {
            holder.jinbiNumView.setText(bean.getJinbiNum() + "");
        }

        // Runs after the three switch checks so that it wins over them: a row with zhituiSwitch 1
        // and zhituiNum 5 still shows 0 when putongSwitch is 101.
        if (bean.getPutongSwitch() == 101){
            holder.jinbiNumView.setText("0");
            holder.jiantuiNumView.setText("0");
            holder.zhituiNumView.setText("0");
        }

    }

    @NonNull
    @Override
    public UplvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_up_lv,parent,
                false);
        return new UplvViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull UplvViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class UplvViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView zhituiNumView;
        public TextView jiantuiNumView;
        public TextView jinbiNumView;

        public UplvViewHolder(View view) {
            super(view);
            this.itemView = view;
            nameView = view.findViewById(R.id.tv_name);
            zhituiNumView = view.findViewById(R.id.tv_zhitui_num);
            jiantuiNumView = view.findViewById(R.id.tv_jiantui_num);
            jinbiNumView = view.findViewById(R.id.tv_jinbi_num);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
