/*
 * Shows selectable videos in a two-column grid built on the app's AppAdapter. Each holder inflates
 * video_select_item and caches its thumbnail, checkbox, duration and size views. onBindView loads
 * a thumbnail from the video path through Glide and checks the box when the item is in the images
 * list passed to the constructor. It then formats the duration and size with shared helpers. The
 * items shown come from the base adapter's data, while images only decides the check state.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.manager.FileSizeFormatter;
import com.hjq.demo.ui.activity.VideoSelectActivity;
import com.hjq.demo.widget.PlayerView;

import java.util.List;

public final class VideoSelectAdapter extends AppAdapter<VideoSelectActivity.VideoBean> {

    /**
     * Checked state is found with contains, so it depends on how VideoBean defines equals.
     */
    private final List<VideoSelectActivity.VideoBean> images;

    public VideoSelectAdapter(Context context, List<VideoSelectActivity.VideoBean> images) {
        super(context);
        this.images = images;
    }

    @NonNull
    @Override
    public VideoSelectAdapter.VideoSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoSelectAdapter.VideoSelectViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // A default grid of two columns; items fill left to right, then wrap to the next row.
        return new GridLayoutManager(context, 2);
    }

    public final class VideoSelectViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView thumbView;
        private final CheckBox checkBox;
        private final TextView durationView;
        private final TextView sizeView;

        private VideoSelectViewHolder() {
            super(R.layout.video_select_item);
            thumbView = findViewById(R.id.iv_video_select_image);
            checkBox = findViewById(R.id.iv_video_select_check);
            durationView = findViewById(R.id.tv_video_select_duration);
            sizeView = findViewById(R.id.tv_video_select_size);
        }

        @Override
        public void onBindView(int position) {
            VideoSelectActivity.VideoBean item = getItem(position);
            GlideUtils.with(getContext())
                    .load(item.getVideoPath())
                    .into(thumbView);
            checkBox.setChecked(images.contains(getItem(position)));
            // The cast to int truncates the duration before PlayerView.formatTime formats it.
            durationView.setText(PlayerView.formatTime((int) item.getVideoDuration()));
            sizeView.setText(FileSizeFormatter.formatSize(item.getVideoSize()));
        }

    }
}
