/*
 * Binds video index beans to browse-history rows in a BaseAdapter list. getView reuses or inflates
 * a row, finds the name, episode and cover views, and loads the cover with Glide. It then sets the
 * title and an episode count with the 集 suffix. The count, item and id methods read the same list,
 * and the position serves as the id.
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
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public class VideoHistoryAdapter extends BaseAdapter {
    private Context context;
    public List<VideoIndexApi.Bean> videoList;

    public VideoHistoryAdapter(Context context, List<VideoIndexApi.Bean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int i) {
        return videoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Using the position as the id means ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameView;
        TextView numView;
        ImageView coverView;
        // Only a missing convertView triggers inflation; view lookups run on every call, so reused
        // rows are refilled from scratch.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_browse_history, null);
        }
        nameView = view.findViewById(R.id.tv_name);
        numView = view.findViewById(R.id.tv_num);
        coverView = view.findViewById(R.id.iv_cover);

        // Applies CenterCrop and then RoundedCorners in that order. getDimension returns pixels as
        // a float, and the cast truncates them.
        GlideUtils.with(context).load(videoList.get(i).getImage())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        (int) context.getResources().getDimension(R.dimen.dp_5))))
                .into(coverView);

        nameView.setText(videoList.get(i).getTitle());
        // An episodes value of 24 shows as "24集".
        numView.setText((videoList.get(i).getEpisodes()) + "集");
        return view;
    }
}
