/*
 * Pages through image sources, one per item. Each page's root view, from image_preview_item, is a
 * PhotoView, and binding loads the item's string into it through GlideUtils.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideUtils;

/**
 *    desc   : 图片预览 Adapter
 */
public final class ImagePreviewAdapter extends AppAdapter<String> {

    public ImagePreviewAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ImagePreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImagePreviewViewHolder();
    }

    public final class ImagePreviewViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final PhotoView photoView;

        private ImagePreviewViewHolder() {
            super(R.layout.image_preview_item);
            // The cast needs the root of image_preview_item to be a PhotoView. The field keeps the
            // reference so each bind can skip the lookup.
            photoView = (PhotoView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            // Loading into the same view replaces the request that view had earlier, so a reused
            // page never shows an image from an older position.
            GlideUtils.with(getContext())
                    .load(getItem(position))
                    .into(photoView);
        }
    }
}
