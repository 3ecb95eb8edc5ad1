/*
 * Shows wallet log entries, one row per DataDTO. Each row has a sign, an amount, a type name and a
 * formatted update time. A row gets a "+" only when DecimalUtils.subtract2(after, before) is
 * positive. The signMode field decides whether the extra unit label is visible. Taps are forwarded
 * as positions to the listener set through setOnItemClickListener.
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
import com.hjq.demo.http.api.LogApi;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.DecimalUtils;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 1. Only the value 2 shows the unit label; every other value hides it.
     */
    public int signMode=1;

    public List<LogApi.Bean.WalletLogsDTO.DataDTO> dataList;

    public LogAdapter(Context context, List<LogApi.Bean.WalletLogsDTO.DataDTO> list) {
        this.dataList = list;
        this.context = context;
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are private, but onBindViewHolder can still reach them because
         * LogViewHolder is nested inside LogAdapter.
         */
        private TextView titleText, timeText,statusText,numText,yuanText;
        public View itemView;

        public LogViewHolder(View view) {
            super(view);
            itemView = view;
            titleText = view.findViewById(R.id.tv_title);
            timeText = view.findViewById(R.id.tv_time);
            statusText = view.findViewById(R.id.tv_status);
            numText = view.findViewById(R.id.tv_num);
            yuanText = view.findViewById(R.id.tv_yuan);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        LogApi.Bean.WalletLogsDTO.DataDTO data = dataList.get(position);
        // When the helper's result is zero or negative, the sign text is cleared. This also wipes
        // a "+" left behind on a recycled row.
        if(DecimalUtils.subtract2(data.getAfter(),data.getBefore())>0){
            holder.statusText.setText("+");
        }else {
            holder.statusText.setText("");
        }
        // Appending "" turns whatever getWallet returns into its string form before it is shown.
        holder.numText.setText(data.getWallet()+"");
        holder.titleText.setText(data.getTypeName());

        // updatetime is formatted with DateUtils.DATE_FORMAT, and the result is shown as is.
        String time= DateUtils.formatTimestampWith( DateUtils.DATE_FORMAT,data.getUpdatetime());
        holder.timeText.setText(time);
        // Both branches set the visibility, so a recycled row never keeps the state from the entry
        // it showed before.
        if(signMode==2){
            holder.yuanText.setVisibility(View.VISIBLE);
        }else {
            holder.yuanText.setVisibility(View.GONE);
        }



        // setOnItemClickListener must be called before a tap, because the listener is used without
        // a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public LogAdapter.LogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_moeny_log, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull LogViewHolder holder) {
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
     * This call does not notify the adapter. Rows that are already bound keep their old label
     * visibility until they are rebound.
     */
    public void setSignMode(int mode) {
        this.signMode=mode;
    }


}
