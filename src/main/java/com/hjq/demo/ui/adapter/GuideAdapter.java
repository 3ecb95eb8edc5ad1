/*
 * Supplies the four pages of the guide screen. The constructor adds four mipmap ids as items, and
 * each page's root view is an ImageView that shows the image for its position.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

/**
 *    desc   : 引导页 Adapter
 */
public final class GuideAdapter extends AppAdapter<Integer> {

    public GuideAdapter(Context context) {
        super(context);
        //图片资源
        addItem(R.mipmap.start1);
        addItem(R.mipmap.start2);
        addItem(R.mipmap.start3);
        addItem(R.mipmap.start4);
    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideViewHolder();
    }

    public final class GuideViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final ImageView imageView;

        private GuideViewHolder() {
            super(R.layout.guide_item);
            // The cast needs the root view of guide_item to be an ImageView.
            imageView = (ImageView) getItemView();
        }

        @Override
        public void onBindView(int position) {
            imageView.setImageResource(getItem(position));
        }
    }
}
