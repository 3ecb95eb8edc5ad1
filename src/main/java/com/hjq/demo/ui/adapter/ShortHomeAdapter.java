/*
 * Binds a list of video index beans to short-home rows for a BaseAdapter-backed list. Each getView
 * call reuses or inflates a row, looks up its views, loads the cover image with Glide, and writes
 * the title, subtitle, episode count and view count. A new-badge layout is shown or hidden from
 * the bean's isNew flag. Count, items and ids all come straight from the shared list.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public class ShortHomeAdapter extends BaseAdapter {
    private Context context;
    public List<VideoIndexApi.Bean> videoList;

    public ShortHomeAdapter(Context context, List<VideoIndexApi.Bean> videoList) {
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
        // The position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView nameView;
        TextView indexView;
        TextView numView;
        TextView tipView;
        LinearLayout newLayout;
        TextView playNumView;
        ImageView coverView;
        // A null convertView means there is no row to recycle; the layout is inflated without a
        // parent, and later calls reuse the row that is passed in.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_short_home, null);
        }
        nameView = view.findViewById(R.id.tv_name);
        indexView = view.findViewById(R.id.tv_index);
        numView = view.findViewById(R.id.tv_num);
        tipView = view.findViewById(R.id.tv_tip);
        newLayout = view.findViewById(R.id.ll_new);
        playNumView = view.findViewById(R.id.tv_ply_num);
        coverView = view.findViewById(R.id.iv_cover);

        // CenterCrop is applied, then RoundedCorners. The dp_5 dimension is converted to whole
        // pixels by truncation.
        GlideUtils.with(context).load(videoList.get(i).getImage())
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(
                        (int) context.getResources().getDimension(R.dimen.dp_5))))
                .into(coverView);

        nameView.setText(videoList.get(i).getTitle());
        indexView.setText(videoList.get(i).getSubtitle());
        numView.setText((videoList.get(i).getEpisodes()) + "集");
        // Concatenating with an empty string makes setText receive a CharSequence rather than a
        // number.
        playNumView.setText("" + videoList.get(i).getViews());
        // Only an isNew of exactly 1 shows the badge; both branches set visibility because a
        // reused row may still carry the previous item's state.
        if (videoList.get(i).getIsNew() == 1) {
            newLayout.setVisibility(View.VISIBLE);
        } else {
            newLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
