/*
 * Shows a list of albums in a bottom sheet and lets the user pick one. setData fills the adapter
 * and scrolls to the first item already marked selected. A tap moves the single selection mark to
 * the tapped row and redraws the list. After 300 ms the pick is reported to the listener and the
 * sheet closes. AlbumItem carries each row's data and a mutable selected flag, and the view holder
 * turns that flag into a visible, checked box.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.base.BottomSheetDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

/**
 *    desc   : 相册对话框
 */
public final class AlbumDialog {

    public interface OnAlbumSelectedListener {

        /**
         * 项目被选中
         */
        void onItemSelected(BaseDialog dialog, int position, AlbumItem item);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;

        private final AlbumAdapter adapter;

        @Nullable
        private OnAlbumSelectedListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.album_dialog);

            recyclerView = findViewById(R.id.rv_album_list);

            // The builder itself receives item taps, so the selection logic lives in onItemClick.
            adapter = new AlbumAdapter(context);
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);
        }

        @NonNull
        @Override
        public BaseDialog createDialog(Context context, int themeId) {
            BottomSheetDialog dialog = new BottomSheetDialog(context, themeId);
            // The peek height is half the display height in pixels; for example, a 1920 px tall
            // screen gives a 960 px peek.
            dialog.getBottomSheetBehavior().setPeekHeight(getResources().getDisplayMetrics().heightPixels / 2);
            return dialog;
        }

        /**
         * 设置数据
         */
        public Builder setData(List<AlbumItem> data) {
            adapter.setData(data);

            // Stops at the first selected entry. With none selected, the list keeps its starting
            // position. data must not be null, since its size is read here.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelected()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
            return this;
        }

        /**
         * 设置监听器
         */
        public Builder setListener(OnAlbumSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View viewHolder, int position) {
            // 遍历所有条目，将旧的选中状态改为未选中状态，将新的项目改为选中状态
            List<AlbumItem> data = adapter.getData();
            if (data == null) {
                return;
            }
            // Clears only the first selected item found. Exactly one item ends up selected,
            // provided at most one was selected before the tap.
            for (AlbumItem item : data) {
                if (item.isSelected()) {
                    // 改为未选中状态
                    item.setSelected(false);
                    // 已经发现旧的选中项了，不需要再遍历后面的条目了
                    break;
                }
            }
            // The tapped item is flagged in place, and notifyDataSetChanged rebinds every row so
            // both the old and the new check box redraw.
            adapter.getItem(position).setSelected(true);
            adapter.notifyDataSetChanged();

            // The 300 ms delay lets the new check mark appear before the sheet closes. Only the
            // position is captured; the item is looked up again when the callback runs.
            postDelayed(() -> onAlbumSelected(position), 300);
        }

        /**
         * Passes the dialog and the item at that position to the listener, then dismisses whether
         * or not a listener is set.
         */
        private void onAlbumSelected(int position) {
            if (listener != null) {
                listener.onItemSelected(getDialog(), position, adapter.getItem(position));
            }
            dismiss();
        }
    }

    public static final class AlbumAdapter extends AppAdapter<AlbumItem> {

        private AlbumAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AlbumViewHolder();
        }

        /**
         * Binds one album row. The check box is shown only for the selected item; otherwise it is
         * INVISIBLE, which still reserves its space, so the row's text does not shift.
         */
        public final class AlbumViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ImageView iconView;
            private final TextView nameView;
            private final TextView remarkView;
            private final CheckBox checkBox;

            private AlbumViewHolder() {
                super(R.layout.album_item);

                iconView = findViewById(R.id.iv_album_icon);
                nameView = findViewById(R.id.tv_album_name);
                remarkView = findViewById(R.id.tv_album_remark);
                checkBox = findViewById(R.id.rb_album_check);
            }

            @Override
            public void onBindView(int position) {
                AlbumItem item = getItem(position);
                // The icon string is loaded as a bitmap through the Glide wrapper into the row's
                // image view.
                GlideUtils.with(getContext()).asBitmap().load(item.getIcon()).into(iconView);

                nameView.setText(item.getName());
                remarkView.setText(item.getRemark());
                checkBox.setChecked(item.isSelected());
                checkBox.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * Row model whose selected flag is changed in place by the builder's click handling. Item
     * objects passed to setData are therefore altered by user taps.
     */
    public static class AlbumItem {
        private String icon;
        private String name;
        private String remark;
        private boolean selected;

        public AlbumItem( String icon, String name, String remark, boolean selected) {
            this.icon = icon;
            this.name = name;
            this.remark = remark;
            this.selected = selected;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
