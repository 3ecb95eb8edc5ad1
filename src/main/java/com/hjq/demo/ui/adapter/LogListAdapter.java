/*
 * Feeds a list of log beans into a ListView-style BaseAdapter, one browse-history row per bean in
 * list order. getView reuses a passed-in row when there is one and looks up its views. It then
 * loads the bean's video cover through Glide with center crop and rounded corners, and fills in
 * the title, episode and view-count text. The list is held by reference, so callers that change it
 * must notify the adapter themselves.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.demo.R;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public class LogListAdapter extends BaseAdapter {
    private Context context;
    public List<LogListApi.Bean> logList;

    public LogListAdapter(Context context, List<LogListApi.Bean> logList) {
        this.context = context;
        this.logList = logList;
    }

    @Override
    public int getCount() {
        return logList.size();
    }

    @Override
    public Object getItem(int i) {
        return logList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameView;
        TextView numView;
        TextView allNumView;
        TextView playNumView;
        ImageView coverView;
        // A row is inflated only when no recycled row is given; views are looked up again on every
        // call, whether the row is new or reused.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_browse_history, null);
        }
        nameView = view.findViewById(R.id.tv_name);
        numView = view.findViewById(R.id.tv_num);
        allNumView = view.findViewById(R.id.tv_all_num);
        playNumView = view.findViewById(R.id.tv_ply_num);
        coverView = view.findViewById(R.id.iv_cover);

        GlideUtils.with(context).load(logList.get(i).getVideo().getImage())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        (int) context.getResources().getDimension(R.dimen.dp_5))))
                .into(coverView);

        nameView.setText(logList.get(i).getVideo().getTitle());
        // A getJi() of 3 shows "3/", and a total of 40 episodes shows "40集" in the separate view
        // below it.
        numView.setText((logList.get(i).getJi()) + "/");
        allNumView.setText((logList.get(i).getVideo().getEpisodes()) + "集");
        playNumView.setText("" + logList.get(i).getVideo().getViews());
        return view;
    }
}
