/*
 * Shows a team member list in a RecyclerView, one team_item row per DataDTO. onCreateViewHolder
 * inflates the row, and the holder caches its views once. onBindViewHolder then loads the avatar
 * as a circle through Glide and sets the nickname and time text. Which of two relation labels is
 * visible depends on the bean's guanxi value.
 */
package com.hjq.demo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.http.api.TeamApi;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {

    /**
     * Held by reference and public; getItemCount reads its size on every call, so changes made
     * elsewhere need a notify call before they are drawn.
     */
    public List<TeamApi.Bean.TeamListDTO.DataDTO> dataList;
    public Context context;

    public TeamAdapter(Context context,List<TeamApi.Bean.TeamListDTO.DataDTO> dataList){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull TeamViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        TeamApi.Bean.TeamListDTO.DataDTO bean = dataList.get(position);

        GlideUtils.with(context)
                .load(bean.getAvatar())
                .circleCrop()
                .into(holder.headView);

        holder.nameView.setText(bean.getNickname());

        holder.timeView.setText(bean.getCreatetime2());

        // Comparing from the literal side means a null guanxi falls to the else branch instead of
        // throwing, and any value other than 直推 shows the jiantui label. Both labels are set each
        // time so that a recycled row never shows both.
        if ("直推".equals(bean.getGuanxi())){
            holder.zhituiView.setVisibility(View.VISIBLE);
            holder.jiantuiView.setVisibility(View.GONE);
        }else {
            holder.zhituiView.setVisibility(View.GONE);
            holder.jiantuiView.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public TeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.team_item,parent,
                false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull TeamViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView nameView;
        public TextView timeView;
        public TextView jiantuiView;
        public TextView zhituiView;
        public ImageView headView;

        public TeamViewHolder(View view) {
            super(view);
            this.itemView = view;
            nameView = view.findViewById(R.id.tv_name);
            timeView = view.findViewById(R.id.tv_time);
            jiantuiView = view.findViewById(R.id.tv_jiantui);
            zhituiView = view.findViewById(R.id.tv_zhitui);
            headView = view.findViewById(R.id.iv_head);
        }
    }

}
