/*
 * Builds a popup that lists items in a RecyclerView and reports which row was tapped. The builder
 * makes the RecyclerView its content and wraps it in a white PopupBackground set to the top side.
 * It also registers itself as the adapter's click listener. A click first dismisses the popup,
 * unless setDismissOnClick(false) was called, and then passes the window, position and item to
 * OnItemSelectedListener. Data can come as a list, as string resource ids or as plain strings, and
 * all three end in adapter.setData. Each row is a bare TextView showing the item's toString().
 */
package com.hjq.demo.ui.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.other.PopupBackground;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// 列表选择弹窗
public final class ListPopups {

    /**
     * Builder for a list selection popup. It receives item clicks through
     * BaseAdapter.OnItemClickListener and passes them on to OnItemSelectedListener.
     */
    public static final class ListPopupBuilder
            extends BasePopupWindow.Builder<ListPopupBuilder>
            implements BaseAdapter.OnItemClickListener {

        /**
         * Created in the constructor. It holds the data given to setData and supplies the item
         * that onItemClick passes to the listener.
         */
        private final ListPopupAdapter adapter;

        @Nullable
        private OnItemSelectedListener listener;
        /**
         * Set to true in the constructor, so a tap closes the popup unless
         * setDismissOnClick(false) is called.
         */
        private boolean dismissOnClick;

        public ListPopupBuilder(Context context) {
            super(context);

            dismissOnClick = true;

            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(recyclerView);

            adapter = new ListPopupAdapter(getContext());
            // 设置点击监听
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);

            // 给列表套上背景
            new PopupBackground.Builder(context)
                    .setSide(Gravity.TOP)
                    .setGravity(Gravity.CENTER)
                    .setSize((int) (getResources().getDimension(R.dimen.dp_10)))
                    // 设置背景颜色
                    .setColor(Color.WHITE)
                    .apply(recyclerView);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // dismiss() is called before the listener runs, so the listener sees a popup that has
            // already been told to close.
            if (dismissOnClick) {
                dismiss();
            }

            // With no listener, a click only closes the popup, and only when dismissOnClick is
            // true.
            if (listener == null) {
                return;
            }

            // The listener field is a raw OnItemSelectedListener, so the item goes through
            // unchecked. A listener typed for a different T throws ClassCastException when it uses
            // data.
            listener.onItemSelected(getPopupWindow(), position, adapter.getItem(position));
        }

        public ListPopupBuilder setDismissOnClick(boolean dismiss) {
            dismissOnClick = dismiss;
            return this;
        }

        @SuppressLint("RtlHardcoded")
        @Override
        public ListPopupBuilder setGravity(int gravity) {
            // Only an exact CENTER or CENTER_VERTICAL switches to the scale animation. Other
            // values, such as BOTTOM or CENTER combined with TOP, keep whatever anim style was
            // already set.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(com.hjq.base.action.AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }

        /**
         * Accepts items of any type. Each row shows toString(), so a null item throws when its row
         * is bound.
         */
        public ListPopupBuilder setData(List data) {
            adapter.setData(data);
            return this;
        }

        /**
         * Resolves each string id in the order given. An empty argument list produces an empty
         * list.
         */
        public ListPopupBuilder setDataIds(@StringRes int... id) {
            List<String> data = new ArrayList<>(id.length);
            for (int i : id) {
                data.add(getString(i));
            }
            return setData(data);
        }

        public ListPopupBuilder setDataStrings(String... data) {
            // Arrays.asList gives a fixed-size list backed by the caller's array.
            return setData(Arrays.asList(data));
        }

        public ListPopupBuilder setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public static final class ListPopupAdapter
            extends AppAdapter<Object> {

        /**
         * The constructor is private, so only code inside ListPopups can create this adapter.
         */
        private ListPopupAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored, so every row uses the same text holder.
            return new ListItemViewHolder();
        }

        public final class ListItemViewHolder
                extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final TextView label;

            public ListItemViewHolder() {
                // The row view is a TextView built in code. label is that same object, so styling
                // label styles the whole row.
                super(new TextView(ListPopupAdapter.this.getContext()));
                label = (TextView) getItemView();
                label.setTextColor(getColor(R.color.black50));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_16));
            }

            @Override
            public void onBindView(int position) {
                label.setText(getItem(position).toString());
                // Padding is start 12dp, top 12dp on row 0 only, end 12dp and bottom 10dp. For
                // example, row 0 gets (12, 12, 12, 10) and row 3 gets (12, 0, 12, 10), so only the
                // first row has extra space above it.
                label.setPaddingRelative((int) (getResources().getDimension(R.dimen.dp_12)), position == 0 ?
                                (int)(getResources().getDimension(R.dimen.dp_12)) : 0,
                        (int) (getResources().getDimension(R.dimen.dp_12)),
                        (int) (getResources().getDimension(R.dimen.dp_10)));
            }
        }
    }

    /**
     * Called from onItemClick with the popup, the clicked position and the adapter item at that
     * position.
     */
    public interface OnItemSelectedListener<T> {

        /**
         * 选择列表回调
         *
         * @param popup    弹窗对象
         * @param position 列表下标
         * @param data     列表数据
         */
        void onItemSelected(BasePopupWindow popup, int position, T data);
    }
}
