// Stand-in for the drama SDK's player pages (a drama's detail page and the draw feed): no video is
// decoded. A page shows a drama's title and episode and "plays" it for the data file's episode
// length by calling the app's listener: page change and the app's overlay view, play, continue
// after a pause, over, then the next page. In a detail page an episode past the free count runs
// the app's unlock flow first and plays only once unlocked.
package com.bytedance.sdk.djx;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DramaPlayer implements IDJXWidget, DramaFragment.Page {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DramaFragment fragment = new DramaFragment();
    /** A detail page: the one drama, a page an episode. The feed: a page a drama. */
    private final List<DJXDrama> dramas;
    private final boolean feed;
    private final IDJXDramaListener listener;
    /** Locks a detail page's episodes; in the feed, how a drama opened in place plays. */
    @Nullable
    private final DJXDramaDetailConfig config;
    @Nullable
    private final IDJXDramaDetailDelegate enterDelegate;
    private final Set<Integer> unlocked = new HashSet<>();
    private final Runnable over = this::over;
    private int position;
    /** The page shown, null until the next resume shows one. */
    @Nullable
    private Map<String, Object> page;
    /** Milliseconds left of the playing episode, -1 when none plays. */
    private long remaining = -1;
    private long resumedAt;
    private boolean paused;
    private TextView titleView;
    private FrameLayout overlay;

    private DramaPlayer(List<DJXDrama> dramas, boolean feed, @Nullable IDJXDramaListener listener,
                        @Nullable DJXDramaDetailConfig config, @Nullable IDJXDramaDetailDelegate enterDelegate) {
        this.dramas = dramas;
        this.feed = feed;
        this.listener = listener != null ? listener : new IDJXDramaListener() {};
        this.config = config;
        this.enterDelegate = enterDelegate;
        fragment.page = this;
    }

    /** The drama's episodes, from episode index (from 1). */
    static DramaPlayer detail(DJXDrama drama, int index, @Nullable DJXDramaDetailConfig config) {
        DramaPlayer player = new DramaPlayer(Collections.singletonList(drama), false,
                config == null ? null : config.getListener(), config, null);
        player.setCurrentDramaIndex(index);
        return player;
    }

    static DramaPlayer feed(List<DJXDrama> dramas, DJXWidgetDrawParams params) {
        return new DramaPlayer(dramas, true, params.getListener(), params.getDetailConfig(), params.getEnterDelegate());
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        int target = feed ? index : index - 1;
        if (target < 0 || target >= count()) {
            return;
        }
        position = target;
        if (fragment.isResumed()) {
            show(target);
        } else {
            page = null;
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(over);
        remaining = -1;
    }

    @Override
    public View createView(Context context) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay = new FrameLayout(context);
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (feed) {
            TextView enter = new TextView(context);
            enter.setText("看全集 >");
            enter.setTextColor(Color.WHITE);
            enter.setPadding(32, 32, 32, 32);
            enter.setOnClickListener(v -> enter(context));
            root.addView(enter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        // A swipe up shows the next page, a swipe down the one before.
        GestureDetector swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(@Nullable MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                int next = position + (velocityY < 0 ? 1 : -1);
                if (next >= 0 && next < count()) {
                    show(next);
                }
                return true;
            }
        });
        root.setOnTouchListener((v, event) -> swipe.onTouchEvent(event));
        page = null;
        return root;
    }

    @Override
    public void resume() {
        if (page == null) {
            show(position);
        } else if (paused) {
            paused = false;
            listener.onDJXVideoContinue(page);
            run();
        }
    }

    @Override
    public void pause() {
        if (remaining >= 0 && !paused) {
            handler.removeCallbacks(over);
            remaining = left();
            paused = true;
        }
    }

    /** Milliseconds left of the playing episode now: while it runs, less the time since it resumed. */
    private long left() {
        return paused ? remaining : remaining - (SystemClock.uptimeMillis() - resumedAt);
    }

    private int count() {
        return feed ? dramas.size() : dramas.get(0).total;
    }

    private void show(int target) {
        if (target >= count()) {
            titleView.setText("暂无短剧");
            return;
        }
        handler.removeCallbacks(over);
        remaining = -1;
        paused = false;
        position = target;
        DJXDrama drama = dramas.get(feed ? target : 0);
        if (!feed) {
            drama.index = target + 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", drama.index);
        map.put("drama_id", drama.id);
        map.put("group_id", drama.id * 1000 + drama.index);
        page = map;
        titleView.setText(drama.title + "\n第" + drama.index + "集 / 共" + drama.total + "集");
        listener.onDJXPageChange(target, map);
        overlay.removeAllViews();
        View custom = listener.createCustomView(overlay, map);
        if (custom != null) {
            overlay.addView(custom);
        }
        if (!feed && config != null && drama.index > config.getFreeSet() && !unlocked.contains(drama.index)) {
            unlock(drama, map);
        } else {
            play();
        }
    }

    private void play() {
        listener.onDJXVideoPlay(page);
        remaining = DJXSdk.episodeMillis();
        run();
    }

    private void run() {
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(over, remaining);
    }

    private void over() {
        remaining = -1;
        listener.onDJXVideoOver(page);
        if (position + 1 < count()) {
            show(position + 1);
        }
    }

    /** The app confirms (or declines) the unlock, a reward ad decides, then the episode plays. */
    private void unlock(DJXDrama drama, Map<String, Object> map) {
        IDJXDramaUnlockListener unlockListener = config.getUnlockListener();
        if (unlockListener == null) {
            return;
        }
        int episode = drama.index;
        unlockListener.unlockFlowStart(drama, info -> {
            if (info.getCancelUnlock()) {
                unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.CANCELLED, map);
                return;
            }
            IDJXDramaUnlockListener.CustomAdCallback reward = new IDJXDramaUnlockListener.CustomAdCallback() {

                private boolean done;

                @Override
                public void onShow(String adId) {}

                @Override
                public void onRewardVerify(DJXRewardAdResult result) {
                    if (done) {
                        return;
                    }
                    done = true;
                    if (!result.verified) {
                        unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, map);
                        return;
                    }
                    for (int i = 0; i < Math.max(1, info.getLockSet()); i++) {
                        unlocked.add(episode + i);
                    }
                    unlockListener.unlockFlowEnd(drama, null, map);
                    if (page == map) {
                        play();
                    }
                }

                @Override
                public void onError() {
                    if (!done) {
                        done = true;
                        unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.AD_FAILED, map);
                    }
                }
            };
            if (config.getAdMode() == DJXDramaUnlockAdMode.MODE_SPECIFIC) {
                unlockListener.showCustomAd(drama, reward);
            } else {
                showOwnAd(reward);
            }
        }, map);
    }

    /** MODE_COMMON: the SDK's own reward ad, through the ad SDK. */
    private void showOwnAd(IDJXDramaUnlockListener.CustomAdCallback reward) {
        Activity activity = fragment.requireActivity();
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder().build(),
                new TTAdNative.RewardVideoAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        reward.onError();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                reward.onRewardVerify(new DJXRewardAdResult(isRewardValid));
                            }
                        });
                        ad.showRewardVideoAd(activity);
                    }
                });
    }

    /** Opens the feed's drama: through the app's delegate, else in place. */
    private void enter(Context context) {
        DJXDrama drama = dramas.get(position);
        if (enterDelegate == null) {
            fragment.open(drama, config);
            return;
        }
        enterDelegate.onEnter(context, drama, remaining < 0 ? 0 : (int) (DJXSdk.episodeMillis() - left()));
    }
}
