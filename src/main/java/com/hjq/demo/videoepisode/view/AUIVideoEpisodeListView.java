/*
 * Shows episodes in a vertical ViewPager2, one per page, and simulates playback with a main-thread
 * timer instead of a player. Selecting a page calls play, which starts the timer only for an
 * unlocked episode while not paused; when the timer fires the pager advances, and that selection
 * starts the next episode. mPlaying, mPlayPosition and mPaused together keep play, start and stop
 * from reporting onVideoPlay or onVideoPause twice for one transition. Like, favorite and unlock
 * taps edit the shared mItems list in place and notify the listener; an empty list shows a
 * tap-to-retry view that calls VideoListListener.
 */
package com.hjq.demo.videoepisode.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.demo.R;
import com.hjq.demo.auivideolistcommon.listener.VideoListListener;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.videoepisode.data.EpisodeData;
import com.hjq.demo.videoepisode.data.EpisodeItem;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 竖滑剧集列表：每页一集（封面、标题、点赞、追剧，未解锁的集显示解锁按钮）。
 *             播放由计时代替（不解码视频）：选中已解锁的集即开始播放，时长到了算播完并滑到下一集，
 *             播放、暂停、记录、点赞、追剧、解锁都通过 EpisodeListListener 告诉外面。
 */
public class AUIVideoEpisodeListView extends FrameLayout {

    /** 时长缺失时按一分钟算 */
    private static final int DEFAULT_DURATION = 60;

    private final ViewPager2 mPager;
    private final TextView mEmptyView;
    private final EpisodeAdapter mAdapter = new EpisodeAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One runnable instance, so removeCallbacks in stop and onDetachedFromWindow cancels exactly
     * the pending completion.
     */
    private final Runnable mCompleteRunnable = this::onPlayComplete;

    private final List<EpisodeItem> mItems = new ArrayList<>();
    private EpisodeListListener mListener;
    private VideoListListener mVideoListListener;
    /**
     * Chooses what a tap on the empty view calls: onRefresh when true, onRetry when false.
     */
    private boolean mRefreshEnabled = true;
    /**
     * Set by setPaused; while true, play and start refuse to begin playback.
     */
    private boolean mPaused;
    /**
     * True between start and stop; prevents a second onVideoPlay or onVideoPause for the same
     * state.
     */
    private boolean mPlaying;
    private int mInitialPosition;
    /**
     * Index of the episode chosen for playback, kept through a pause so setPaused(false) can
     * restart it; -1 when nothing is chosen, e.g. the selected episode is locked.
     */
    private int mPlayPosition = -1;

    public AUIVideoEpisodeListView(Context context) {
        this(context, null);
    }

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager2(context);
        mPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mPager.setAdapter(mAdapter);
        // Every page selection, by swipe or setCurrentItem, goes through play; this callback is
        // also how onPlayComplete chains to the next episode.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                play(position);
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEmptyView = new TextView(context);
        mEmptyView.setText("暂无剧集，点击重试");
        mEmptyView.setTextColor(0xFFFFFFFF);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        mEmptyView.setOnClickListener(v -> {
            if (mVideoListListener == null) {
                return;
            }
            if (mRefreshEnabled) {
                mVideoListListener.onRefresh();
            } else {
                mVideoListListener.onRetry();
            }
        });
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setEpisodeListListener(EpisodeListListener listener) {
        mListener = listener;
    }

    public void setVideoListListener(VideoListListener listener) {
        mVideoListListener = listener;
    }

    /**
     * 首次拿到数据时从第几集（从 0 起）开始
     */
    public void setInitialPosition(int position) {
        mInitialPosition = position;
    }

    /**
     * 填入剧集；刷新时留在当前这一集，否则到初始那一集
     */
    public void setEpisodeData(EpisodeData data, boolean isRefresh) {
        // Read the page before the list is replaced, since the pager still holds the old index at
        // this point.
        int position = isRefresh ? getCurrentPosition() : mInitialPosition;
        stop();
        // Reset so play below does not mistake the same index in the new list for the episode
        // already playing.
        mPlayPosition = -1;
        mItems.clear();
        if (data != null && data.getList() != null) {
            mItems.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mItems.isEmpty() ? VISIBLE : GONE);
        if (mItems.isEmpty()) {
            return;
        }
        // Clamp into range, e.g. an initial position of 12 with 10 episodes becomes 9, and a
        // negative one becomes 0.
        position = Math.max(0, Math.min(position, mItems.size() - 1));
        mPager.setCurrentItem(position, false);
        // Called directly because setCurrentItem may not fire onPageSelected when the index is
        // unchanged; if it did fire, the mPlayPosition check makes this call return early.
        play(position);
    }

    /**
     * 暂停或继续播放当前这一集
     */
    public void setPaused(boolean paused) {
        // Resuming with mPlayPosition set restarts the timer for that episode from its full
        // duration, not from where it stopped. With nothing chosen, it tries the current page
        // instead, which covers a page selected while paused.
        mPaused = paused;
        if (paused) {
            stop();
        } else if (mPlayPosition != -1) {
            start(mItems.get(mPlayPosition));
        } else if (!mItems.isEmpty()) {
            play(getCurrentPosition());
        }
    }

    public void setCurrentPosition(int position) {
        // Jumps without animation; playback then follows from onPageSelected.
        mPager.setCurrentItem(position, false);
    }

    public int getCurrentPosition() {
        return mPager.getCurrentItem();
    }

    /**
     * 选中一集：已解锁的记一次观看并开始播放，未解锁的停在解锁按钮上
     */
    private void play(int position) {
        // Re-selecting the episode already chosen does nothing, and an index past the end of
        // mItems is ignored.
        if (position == mPlayPosition || position >= mItems.size()) {
            return;
        }
        // Stop the previous episode first, so its pause is reported before anything about the new
        // one.
        stop();
        mPlayPosition = -1;
        EpisodeItem item = mItems.get(position);
        // Locked (jiesuo not 1) or paused: the page shows, but mPlayPosition stays -1 and no timer
        // runs.
        if (mPaused || item.getJiesuo() != 1) {
            return;
        }
        mPlayPosition = position;
        // The watch log is sent once per selection, before onVideoPlay. Resuming through setPaused
        // calls start directly and logs nothing.
        if (mListener != null) {
            mListener.onLog(item.getVideoId(), item.getEpisodeId(), item.getEpisodeNumber());
        }
        start(item);
    }

    /**
     * No-op if already playing or paused. Completion is posted after the full duration, e.g.
     * duration 95 gives 95000 ms, and 0 gives 60000 ms.
     */
    private void start(EpisodeItem item) {
        if (mPlaying || mPaused) {
            return;
        }
        mPlaying = true;
        if (mListener != null) {
            mListener.onVideoPlay();
        }
        int duration = item.getDuration() > 0 ? item.getDuration() : DEFAULT_DURATION;
        mHandler.postDelayed(mCompleteRunnable, duration * 1000L);
    }

    private void stop() {
        // Callbacks are removed even when not playing, so no earlier completion can still fire;
        // onVideoPause only follows a real start.
        mHandler.removeCallbacks(mCompleteRunnable);
        if (!mPlaying) {
            return;
        }
        mPlaying = false;
        if (mListener != null) {
            mListener.onVideoPause();
        }
    }

    /**
     * 一集播完：停下并滑到下一集
     */
    private void onPlayComplete() {
        stop();
        // Advances with animation only if a next episode exists. On the last one, playback just
        // ends and mPlayPosition keeps its index.
        if (mPlayPosition + 1 < mItems.size()) {
            mPager.setCurrentItem(mPlayPosition + 1, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending completion is cancelled here; mPlaying and the listener are left as
        // they are.
        mHandler.removeCallbacks(mCompleteRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Binds each page straight from mItems, the same list the playback methods index, so adapter
     * positions equal pager positions.
     */
    private final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.aui_episode_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            EpisodeItem item = mItems.get(position);
            GlideUtils.with(getContext()).load(item.getImage()).into(holder.coverView);
            holder.titleView.setText(item.getTitle());
            holder.likeView.setImageResource(item.isLiked() ? R.drawable.ic_interface_like_click : R.drawable.ic_interface_like);
            holder.likeNumView.setText(String.valueOf(item.getLikes()));
            holder.favoriteView.setImageResource(item.isFavorite() ? R.drawable.ic_interface_comment_click : R.drawable.ic_interface_comment);
            holder.favoriteNumView.setText(String.valueOf(item.getFavorites()));
            holder.lockView.setVisibility(item.getJiesuo() == 1 ? GONE : VISIBLE);

            // Flips liked, moves likes by one, then rebinds just this page; the listener gets the
            // same onLike callback for both like and unlike.
            holder.likeView.setOnClickListener(v -> {
                item.setLiked(!item.isLiked());
                item.setLikes(item.getLikes() + (item.isLiked() ? 1 : -1));
                notifyItemChanged(holder.getBindingAdapterPosition());
                if (mListener != null) {
                    mListener.onLike(item.getVideoId(), item.getEpisodeId(), item.getEpisodeNumber());
                }
            });
            // The state before the tap decides the direction. False means every episode becomes
            // favorite, each count rises by one, and onFavorite is sent; true reverses both and
            // sends onUnFavorite.
            holder.favoriteView.setOnClickListener(v -> {
                boolean favorite = item.isFavorite();
                // 追剧是整部剧的状态，各集一起改
                for (EpisodeItem episode : mItems) {
                    episode.setFavorite(!favorite);
                    episode.setFavorites(episode.getFavorites() + (favorite ? -1 : 1));
                }
                // Whole-list rebind, since every page's favorite state changed.
                notifyDataSetChanged();
                if (mListener == null) {
                    return;
                }
                if (favorite) {
                    mListener.onUnFavorite(item.getVideoId(), item.getEpisodeId(), item.getEpisodeNumber());
                } else {
                    mListener.onFavorite(item.getVideoId(), item.getEpisodeId(), item.getEpisodeNumber());
                }
            });
            // Passes the adapter position as the second argument, matching onUnlock's position
            // parameter. This view does not change jiesuo itself.
            holder.unlockView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onUnlock(item.getVideoId(), holder.getBindingAdapterPosition(), item.getEpisodeId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        final class ViewHolder extends RecyclerView.ViewHolder {

            final ImageView coverView;
            final TextView titleView;
            final ImageView likeView;
            final TextView likeNumView;
            final ImageView favoriteView;
            final TextView favoriteNumView;
            final View lockView;
            final View unlockView;

            ViewHolder(View view) {
                super(view);
                coverView = view.findViewById(R.id.iv_episode_cover);
                titleView = view.findViewById(R.id.tv_episode_title);
                likeView = view.findViewById(R.id.iv_episode_like);
                likeNumView = view.findViewById(R.id.tv_episode_like_num);
                favoriteView = view.findViewById(R.id.iv_episode_favorite);
                favoriteNumView = view.findViewById(R.id.tv_episode_favorite_num);
                lockView = view.findViewById(R.id.ll_episode_lock);
                unlockView = view.findViewById(R.id.tv_episode_unlock);
            }
        }
    }

    /**
     * 剧集列表的事件：播放、暂停、观看记录、点赞、追剧、解锁
     */
    public interface EpisodeListListener {

        /** 开始（或继续）播放 */
        void onVideoPlay();

        /** 追剧 */
        void onFavorite(int videoId, int id, int count);

        /** 看了一集（观看记录） */
        void onLog(int videoId, int id, int count);

        /** 点赞或取消点赞 */
        void onLike(int videoId, int id, int count);

        /** 取消追剧 */
        void onUnFavorite(int videoId, int id, int count);

        /** 解锁 position 这一集 */
        void onUnlock(int videoId, int position, int episodesId);

        /** 暂停或播完 */
        void onVideoPause();
    }
}
