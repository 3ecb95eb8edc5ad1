/*
 * Shows image paths in a three-column grid, each with a check box. A path's box is ticked when the
 * path is in the images list passed to the constructor. That list is the caller's own reference,
 * so after changing the selection the caller must rebind for the boxes to update. Only the tick
 * state is shown here; no click handling is set.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

/**
 *    desc   : 图片选择 Adapter
 */
public final class ImageSelectAdapter extends AppAdapter<String> {

    /**
     * The selection shared with the caller; the item list of the adapter is a separate collection.
     */
    private final List<String> images;

    public ImageSelectAdapter(Context context, List<String> images) {
        super(context);
        this.images = images;
    }

    @NonNull
    @Override
    public ImageSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageSelectViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Three columns per row; the default manager is built from this.
        return new GridLayoutManager(context, 3);
    }

    public final class ImageSelectViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;
        private final CheckBox checkBox;

        private ImageSelectViewHolder() {
            super(R.layout.image_select_item);
            imageView = findViewById(R.id.iv_image_select_image);
            checkBox = findViewById(R.id.iv_image_select_check);
        }

        @Override
        public void onBindView(int position) {
            String item = getItem(position);
            // Loading as a bitmap gives a still image, so an animated file shows a single frame in
            // the grid.
            GlideUtils.with(getContext())
                    .asBitmap()
                    .load(item)
                    .into(imageView);
            // The tick is set on every bind, because a reused holder would otherwise keep the
            // previous path's state. Membership is tested with String.equals.
            checkBox.setChecked(images.contains(item));
        }
    }
}
