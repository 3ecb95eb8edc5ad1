/*
 * Shows a plain list of strings, one text row per item. Each holder inflates its own layout and
 * puts the item at its position into a single TextView.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

/**
 *    desc   : 状态布局适配器
 */
public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StatusViewHolder();
    }

    public final class StatusViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final TextView textView;

        /**
         * The layout is inflated by the base holder's constructor, which runs before the text view
         * is looked up.
         */
        private StatusViewHolder() {
            super(R.layout.status_item);
            textView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void onBindView(int position) {
            // The whole string is shown unchanged, so an empty item gives an empty row.
            textView.setText(getItem(position));
        }
    }
}
