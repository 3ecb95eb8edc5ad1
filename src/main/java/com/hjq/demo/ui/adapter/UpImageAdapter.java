/*
 * Supplies an AdapterView with one cell per string in imageList. Each string is either an image
 * source loaded by Glide or the "-1" entry that shows the add icon. getView reuses convertView
 * when one is passed and re-applies visibility and the click handler on every call, so a recycled
 * cell never keeps another entry's state. A click on iv_guanbi reports the cell position to the
 * listener given through setPlayClickListener.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.demo.R;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public class UpImageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so edits made to it change what getCount
     * and getView return.
     */
    public List<String> imageList;

    public UpImageAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public OnItemPlayClickListener playClickListener;


    public void setPlayClickListener(OnItemPlayClickListener onItemPlay) {
        this.playClickListener = onItemPlay;
    }

    @Override
    public int getCount() {
        // The "-1" entry counts as a cell: two images plus the placeholder give 3.
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries before it are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so layout_* attributes on the item root are not
            // applied.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_up_img, null);
        }
        ImageView ivCover = convertView.findViewById(R.id.iv_cover);
        ImageView ivAdd = convertView.findViewById(R.id.iv_add);
        ImageView ivGuanbi = convertView.findViewById(R.id.iv_guanbi);
        // A new listener is set on each bind, so a reused view reports this position and not the
        // one it was first built for.
        ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickListener.onItemPlay(position);
            }
        });

        // "-1" marks the add-image placeholder entry
        if (imageList.get(position).equals("-1")) {
            ivGuanbi.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.GONE);
        } else {
            ivGuanbi.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            // The transformations run in the order listed. RoundedCorners receives dp_5 converted to pixels
            // and truncated to int.
            GlideUtils.with(context).load(imageList.get(position))
                    .transform(
                            new MultiTransformation<>(
                                    new CenterCrop(),
                                    new RoundedCorners((int) context.getResources().getDimension(R.dimen.dp_5))))
                    .into( ivCover);
        }

        return convertView;
    }

    public interface OnItemPlayClickListener {
        void onItemPlay(int position);
    }
}
