/*
 * Binds a list of duration entries to rows that each show one value as text, either as whole
 * minutes or as seconds. The adapter keeps the caller's list by reference and inflates one row
 * layout per holder. Tapping a row passes the row's position to the listener set through
 * setOnItemClickListener. setSelectedPosition stores an index and asks the RecyclerView to rebind
 * every row.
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
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public class JinDuTimeAdapter extends RecyclerView.Adapter<JinDuTimeAdapter.TimeViewHolder> {
    public Context context;
    public OnItemClickListener itemClickListener;
    public int selectedPosition = 0;

    public List<WelfareApi.Bean.LongDataDTO.LongListDTO> dataList;

    /**
     * The list is kept by reference, not copied, so later edits by the caller appear only after a
     * notify call. A null list makes getItemCount throw a NullPointerException.
     */
    public JinDuTimeAdapter(Context context, List<WelfareApi.Bean.LongDataDTO.LongListDTO> list) {
        this.dataList = list;
        this.context = context;
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public View itemView;

        public TimeViewHolder(View view) {
            super(view);
            itemView = view;
            timeText = view.findViewById(R.id.tv_time);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        WelfareApi.Bean.LongDataDTO.LongListDTO data = dataList.get(position);
        // Only values strictly above 60 are shown as minutes, and integer division drops the
        // remainder. For example, 61 gives "1分", 125 gives "2分", and exactly 60 stays "60秒".
        if(data.getLongX()>60){
            int mm=data.getLongX()/60;
            holder.timeText.setText(mm+"分");
        }else{
            holder.timeText.setText(data.getLongX()+"秒");
        }


        // The position is captured when the row is bound. setOnItemClickListener must have been
        // called before the first tap, because the listener is invoked without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public JinDuTimeAdapter.TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row the parent's layout
        // params, while leaving it to RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_jindu_tiem, parent, false);
        return new JinDuTimeAdapter.TimeViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull TimeViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnItemClickListener onItemPlayClick) {
        this.itemClickListener = onItemPlayClick;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private void attachView(View inflate) {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
