/*
 * Supplies ten rows inflated from copy_item; binding sets nothing, so every row shows the layout
 * exactly as inflated.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;

public final class CopyAdapter extends AppAdapter<String> {

    public CopyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyViewHolder();
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so ten rows appear however many String items the adapter holds,
        // and no row reads its item.
        return 10;
    }

    public final class CopyViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private CopyViewHolder() {
            super(R.layout.copy_item);
        }

        @Override
        public void onBindView(int position) {

        }
    }

}
