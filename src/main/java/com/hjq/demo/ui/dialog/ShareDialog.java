/*
 * Gathers share content into one Umeng ShareAction through the builder's with* methods and shows
 * the targets in a RecyclerView grid with one column per item. Every with* method except withImage
 * then calls updateLayoutManager, which keeps or drops the save entry according to the content's
 * share type and rebuilds the grid. ShareItem carries an icon, a label and a platform, and
 * ShareAdapter binds the first two into each share_item cell.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.umeng.ShareHelper;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.UmengShare.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.util.ArrayList;

public final class ShareDialog {


    public static class ShareItem {

        public final int icon;
        public final String name;
        public final SharePlatform platform;

        /**
         * Private, so items can only be created inside ShareDialog.
         */
        private ShareItem(@DrawableRes int icon, String name, SharePlatform platform) {
            this.icon = icon;
            this.name = name;
            this.platform = platform;
        }
    }

    public static class ShareAdapter extends AppAdapter<ShareItem> {

        private ShareAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is not read; every cell uses the share_item layout passed to the base
            // ViewHolder.
            return new ShareViewHolder();
        }

        public final class ShareViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

            private final ImageView imageView;
            private final TextView textView;

            private ShareViewHolder() {
                super(R.layout.share_item);
                imageView = findViewById(R.id.iv_share_image);
                textView = findViewById(R.id.tv_share_text);
            }

            @Override
            public void onBindView(int position) {
                // Sets the icon and name from the item at this position. Clicks reach the builder
                // through setOnItemClickListener, not through the holder.
                ShareItem item = getItem(position);
                imageView.setImageResource(item.icon);
                textView.setText(item.name);
            }
        }
    }

    /**
     * Share grid with save, WeChat and Moments items. An item whose platform is null triggers
     * onPosterClick instead of sharing. The dialog cannot be cancelled and closes after any item is
     * clicked.
     */
    public static final class ShareDialogBuilder extends BaseDialog.Builder<ShareDialogBuilder>
            implements BaseAdapter.OnItemClickListener {

        @Nullable
        private ShareListener listener;
        private final RecyclerView recyclerView;
        private final ShareAdapter adapter;
        private final ShareAction shareAction;
        /**
         * Kept so updateLayoutManager can find, remove and re-insert the same instance at the
         * front.
         */
        private final ShareDialog.ShareItem saveItem;
        private int selectedIndex = 0;
        public ShareDialogBuilder(Activity activity) {
            super(activity);
            setContentView(R.layout.share_dialog);
            // Back presses and touches outside do not close the dialog.
            setCancelable(false);

            ArrayList<ShareItem> shareItems = new ArrayList<>();
            // The save entry goes in first, so with three entries it sits at position 0, WeChat at
            // 1 and Moments at 2.
            shareItems.add(saveItem= new ShareItem(R.mipmap.baocun, getString(R.string.share_platform_pic), null));
            shareItems.add(new ShareItem(R.mipmap.weixinpic, getString(R.string.share_platform_wechat),
                    SharePlatform.WECHAT));
            shareItems.add(new ShareItem(R.mipmap.pengyouquanpic, getString(R.string.share_platform_moment),
                    SharePlatform.CIRCLE));

            (adapter = new ShareAdapter(activity)).setData(shareItems);
            adapter.setOnItemClickListener(this);

            (recyclerView = findViewById(R.id.rv_share_list)).setLayoutManager(
                    new GridLayoutManager(activity, shareItems.size()));
            recyclerView.setAdapter(adapter);
            // All with* calls go to this one ShareAction, which ShareHelper later receives.
            shareAction = new ShareAction(activity);
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            ShareItem item = adapter.getItem(position);

            SharePlatform platform = item.platform;
            // Both branches call the listener, so setListener has to be called before an item can
            // be clicked.
            if (platform != null) {
                // The caller may attach an image first (the poster); then onStart is reported
                // before the share request is handed to ShareHelper.
                listener.onShareImage();
                listener.onStart();
                ShareHelper.share(getActivity(), platform, shareAction, listener);
            } else {
                listener.onPosterClick();
            }
            // Runs after either branch, so the dialog closes once the callbacks return.
            dismiss();
        }

        public ShareDialogBuilder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder withEmoji(UMEmoji emoji) {
            shareAction.withMedia(emoji);
            updateLayoutManager();
            return this;
        }

        /**
         * Unlike the other with* methods, this leaves the item list as it is.
         */
        public ShareDialogBuilder withImage(UMImage image) {
            shareAction.withMedia(image);
            return this;
        }

        public ShareDialogBuilder withWeb(UMWeb web) {
            shareAction.withMedia(web);
            updateLayoutManager();
            return this;
        }

        public ShareDialogBuilder withMini(UMMin mini) {
            shareAction.withMedia(mini);
            updateLayoutManager();
            return this;
        }

        public ShareDialogBuilder withQQMini(UMQQMini miniProgram) {
            shareAction.withMedia(miniProgram);
            updateLayoutManager();
            return this;
        }

        public ShareDialogBuilder withMusic(UMusic music) {
            shareAction.withMedia(music);
            updateLayoutManager();
            return this;
        }

        public ShareDialogBuilder withText(String text) {
            shareAction.withText(text);
            updateLayoutManager();
            return this;
        }

        public ShareDialogBuilder withVideo(UMVideo video) {
            shareAction.withMedia(video);
            updateLayoutManager();
            return this;
        }

        private String buildTag(final @Nullable String type) {
            // Appends the current time in milliseconds to type. For example, "img" at 1000 ms
            // gives "img1000", and a null type gives just "1000".
            return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        }


        // Shows the save item only for share type 2, otherwise removes it
        private void updateLayoutManager() {
            int shareType = shareAction.getShareContent().getShareType();
            switch (shareType) {
                case 2:
                    // The contains check keeps a second call from adding the save entry twice.
                    if (!adapter.containsItem(saveItem)) {
                        // Re-inserted at index 0 to restore its first place. The grid is then
                        // rebuilt so the columns match the new count, going from 2 entries to 3.
                        adapter.addItem(0,saveItem);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), adapter.getCount()));
                    }
                    break;
                default:
                    if (adapter.containsItem(saveItem)) {
                        adapter.removeItem(saveItem);
                        // Removing it leaves WeChat and Moments, so the grid drops to 2 columns.
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), adapter.getCount()));
                    }
                    break;
            }
        }

    }
}
