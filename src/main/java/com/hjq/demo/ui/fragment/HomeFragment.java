/*
 * Hosts the drama SDK's vertical feed as a child fragment and lays a watch-time reward ring and
 * like/favourite controls over it. When the SDK has started, onCreateView builds the feed widget,
 * whose listener inflates an overlay for each page; the overlay reads and posts like and favourite
 * state through EasyHttp. The play and continue callbacks call refreshReward, which compares
 * today's claimed rewards with today's timed tasks in the local database to choose the next timed
 * task or the looping reward and to set up CircleCountDownView. Each onRepeat call then adds to
 * today's TimeBean counter and requests the reward when the counter reaches the length.
 * loginState, reread from preferences on each page change, gates this work, while canLike and
 * canFavor let only one tap request of each kind run at a time.
 */
package com.hjq.demo.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.core.business.view.like.DJXLikeButton;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.app.TitleBarFragment;
import com.hjq.demo.auivideolistcommon.bean.CircularTaskBean;
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean;
import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.DoupApi;
import com.hjq.demo.http.api.LikenumApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.TabAdapter;
import com.hjq.demo.ui.views.CircleCountDownView;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.demo.widget.XCollapsingToolbarLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.sw135.dj.mygreendao.db.GetGoldBeanDao;
import com.sw135.dj.mygreendao.db.TimeBeanDao;
import com.sw135.dj.mygreendao.db.TimeGoldBeanDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *    desc   : 首页 Fragment
 */
public final class HomeFragment extends TitleBarFragment<HomeActivity> {

    /**
     * Length in seconds of the looping reward, as a numeric string taken from the first
     * CircularTaskBean; refreshReward sets it in the same branch that sets rewardPending, so ticks
     * that parse it always find it set.
     */
    private String rewardSeconds;
    private boolean drawReady;
    private boolean drawAttached;
    private ImageView redPacketIcon;
    /**
     * One AnimatorSet, reused by every animateSlideIn call.
     */
    private final AnimatorSet moneyAnimator = new AnimatorSet();
    private IDJXWidget drawWidget;
    private RelativeLayout slideLayout;
    private TextView addMoney;
    private CircleCountDownView countDownView;
    private RelativeLayout countDownLayout;
    private TextView slideMoney;
    private TextView slideTitle;
    private TextView slideMoneyDesc;
    private TextView slideTitleDesc;
    /**
     * Timed task the ring counts toward, chosen by refreshReward; onRepeat's timed branch and
     * requestLongLog read its length and id, so refreshReward's timed branch must have run first.
     */
    private TimeGoldBean currentTask;
    private WelfareApi.Bean.LongDataDTO.LongListDTO selectedLong;
    /**
     * 1 means logged in; the value comes from the "isLogin" preference on each page change and
     * stays 0 until the first page change.
     */
    private int loginState;
    public boolean active = true;
    private boolean initialized = false;
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogs;
    /**
     * Group ids of pages already seen, so that requestSlideState is asked at most once per page
     * id; the list grows for the fragment's whole life.
     */
    private List<String> shownGroupIds = new ArrayList<>();
    /**
     * False while the ring counts toward timed tasks; refreshReward sets it to true once every
     * timed task of the day is claimed and the looping reward is on, which moves onRepeat to the
     * parameter counter. No code here sets it back to false.
     */
    private boolean rewardPending = false;
    private XCollapsingToolbarLayout collapsingToolbarLayout;
    private Toolbar titleToolbar;
    private RecyclerView recyclerView;
    private AppCompatImageView logoImage;
    private TextView titleText, subtitleText;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * Stays true until requestSlideState reports no chances left or fails; while false, page
     * changes stop asking the server and refreshReward no longer shows the slide layout.
     */
    private boolean slideEnabled = true;
    private FragmentPagerAdapter<AppFragment<?>> pagerAdapter;
    /**
     * Each override only passes the call on to the base listener.
     */
    private IDJXDramaListener dramaListener = new IDJXDramaListener() {
        @Override
        public void onDJXVideoContinue(Map<String, Object> extraInfo) {
            super.onDJXVideoContinue(extraInfo);
        }
        @Override
        public void onDJXVideoOver(Map<String, Object> extraInfo) {
            super.onDJXVideoOver(extraInfo);
        }
        @Override
        public void onDJXVideoPlay(Map<String, Object> extraInfo) {
            super.onDJXVideoPlay(extraInfo);
        }
    };
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList;
    /**
     * canLike and canFavor are cleared before a tap's request and set again in that request's
     * onEnd. They are shared by every page, so while one request is running, taps on any page of
     * the feed are ignored.
     */
    private boolean canLike = true;
    private boolean canFavor = true;
    /**
     * Written by requestLikeNum, requestAddFavorite and requestRemoveFavorite. It is keyed by
     * drama id, so all episodes of one drama share one favourite state.
     */
    private final Map<Long, Integer> likeStatus = new HashMap<>(); // 短剧 id → 0：未收藏   1：已收藏

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * 添加收藏
     */
    private void requestAddFavorite(int ji, long Csj_video_id, long Csj_episode_id, DJXLikeButton button, TextView favorNum) {
        // Posts a "favorite" log with video type 2 for this episode. On success it marks the drama
        // as favourited and adds one to the counter on screen.
        EasyHttp.post(this)
                .api(new VideoLogApi()
                        .setJi(ji)
                        .setType("favorite")
                        .setCsjVideoId(Csj_video_id)
                        .setCsjEpisodeId(Csj_episode_id)
                        .setVideoType(2)
                )
                .request(new HttpCallback<HttpData<VideoLogApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<VideoLogApi.Bean> result) {
                        // Marks the drama as favourited, so the next tap on the button takes the
                        // removal path.
                        likeStatus.put(Csj_video_id, 1);
                        String originFavorNum = favorNum.getText().toString();
                        // The counter text must be a plain integer, as set by requestLikeNum or
                        // the "0" used when logged out; for example, "12" becomes "13".
                        int i = Integer.parseInt(originFavorNum);
                        favorNum.setText(i+1+"");
                        button.setLiked(true);

                    }

                    @Override
                    public void onEnd(Call call) {
                        // Lets the favourite button send requests again.
                        canFavor=true;
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * 点赞或取消点赞
     */
    private void requestSetLike(int ji, long Csj_video_id, long Csj_episode_id, DJXLikeButton button, TextView likeNum) {
        // The server toggles the like and answers with the new state, type 1 meaning liked. The
        // button follows that state, and the counter moves by one: "7" becomes "8" for type 1 and
        // "6" otherwise.
        EasyHttp.post(this)
                .api(new SetLikeApi()
                        .setJi(ji)
                        .setCsjVideoId(Csj_video_id)
                        .setCsjEpisodeId(Csj_episode_id)
                        .setVideoType(2)
                )
                .request(new HttpCallback<HttpData<SetLikeApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<SetLikeApi.Bean> data) {
                        button.setLiked(data.getData().getType() == 1);
                        String originLikeNum = likeNum.getText().toString();
                        if (data.getData().getType() == 1){
                            int i = Integer.parseInt(originLikeNum);
                            likeNum.setText(i+1+"");

                        }else {
                            int i = Integer.parseInt(originLikeNum);
                            likeNum.setText(i-1+"");
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Lets the like button send requests again.
                        canLike = true;
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * 查询点赞和收藏数目
     */
    private void requestLikeNum(long Csj_video_id, long Csj_episode_id, TextView likeNum, TextView favorNum, DJXLikeButton likeButton, DJXLikeButton favorButton) {
        // Fills a page's overlay from the server: both counters, both button states and this
        // drama's favourite entry in likeStatus.
        EasyHttp.post(this)
                .api(new LikenumApi()
                        .setCsjVideoId(Csj_video_id)
                        .setCsjEpisodeId(Csj_episode_id)
                )
                .request(new HttpCallback<HttpData<LikenumApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<LikenumApi.Bean> data) {
                        // Stores the favourite state for this page's drama, which its favourite
                        // button uses to choose between add and remove.
                        likeStatus.put(Csj_video_id, data.getData().getIsFavorite());
                        favorNum.setText(data.getData().getFavoriteNum()+"");
                        likeNum.setText(data.getData().getLikeNum()+"");
                        likeButton.setLiked(data.getData().getIsLike()==1);
                        favorButton.setLiked(data.getData().getIsFavorite()==1);
                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * 移除收藏
     */
    private void requestRemoveFavorite(int ji, long Csj_video_id, long Csj_episode_id, DJXLikeButton button, TextView favorNum) {
        // Sends a "favorite" delete for the drama id with video type 2. On success it marks the
        // drama as not favourited and takes one from the counter, for example "13" to "12".
        EasyHttp.post(this)
                .api(new DelLogApi()
                        .setType("favorite")
                        .setCsjVideoId(Csj_video_id)
                        .setVideoType(2)
                )
                .request(new HttpCallback<HttpData<DelLogApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DelLogApi.Bean> result) {
                        // Sends the next tap on the button down the add path.
                        likeStatus.put(Csj_video_id, 0);
                        String originFavorNum = favorNum.getText().toString();
                        int i = Integer.parseInt(originFavorNum);
                        favorNum.setText( i-1+"");
                        button.setLiked(false);

                    }

                    @Override
                    public void onEnd(Call call) {
                        canFavor=true;
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Claims the current timed task by its id. On success it stores the claim as a GetGoldBean
     * stamped with today's date, then calls refreshReward. refreshReward counts stored claims
     * against today's tasks, so the new row moves the ring on to the next task, or to the looping
     * reward once the counts are equal.
     */
    private void requestLongLog() {
        EasyHttp.get(this)
                .api(new DolongApi()
                        .setLongId(currentTask.getId())
                )
                .request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<DolongApi.Bean> data) {
                        GetGoldBean getGoldBean = new GetGoldBean();
                        getGoldBean.setTime(DateUtils.getUserStamp());
                        getGoldBean.setNum(data.getData().getNum());
                        getGoldBean.setType(data.getData().getType());
                        getGoldBean.setId(Integer.parseInt(data.getData().getId()));
                        getGoldBean.setLongX(data.getData().getLongX());
                        getGoldBean.setTypeText(data.getData().getTypeText());
                        AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(getGoldBean);
                        // Rebuilds the ring and labels from the updated database.
                        refreshReward();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * Claims one cycle of the looping reward; the request carries no parameters.
     */
    private void requestAfterReward() {
        EasyHttp.post(this)
                .api(new DoafterApi()
                )
                .request(new HttpCallback<HttpData<DoafterApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<DoafterApi.Bean> data) {
                        // Resets today's looping counter to "0" and restarts the ring at full
                        // length. It reads today's row, which onRepeat creates on its first tick,
                        // or creates it when the day has changed since that tick.
                        List<TimeBean> timeBeans = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder()
                                .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                        TimeBean timeBean = AppApplication.instance.getTodayTimeBean(timeBeans);
                        timeBean.setParameter("0");
                        AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                        countDownView.reset();
                        // The ring's total and its starting value are both the full looping
                        // length, so a new cycle begins.
                        countDownView.setCountDown(Integer.parseInt(rewardSeconds),
                                Integer.parseInt(rewardSeconds)
                        );
                        countDownView.start();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    /**
     * Asks the server how many extra slide rewards remain today. With none left, the ring layout
     * is shown and asking stops; otherwise the slide layout shows the amount and remaining count,
     * and the floating amount text is animated.
     */
    private void requestSlideState() {
        EasyHttp.post(this)
                .api(new DoupApi()
                )
                .request(new HttpCallback<HttpData<DoupApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DoupApi.Bean> data) {
                        if (data.getData().getLeft() == 0) {
                            slideEnabled = false;
                            countDownLayout.setVisibility(View.VISIBLE);
                            slideLayout.setVisibility(View.GONE);
                        } else {
                            slideEnabled = true;
                            countDownLayout.setVisibility(View.GONE);
                            slideLayout.setVisibility(View.VISIBLE);
                            addMoney.setVisibility(View.VISIBLE);
                            String unit = "元";
                            // Upgrade type "1" is shown in coins and any other type in yuan; for
                            // example, upNum 10 with type "1" gives "10金币".
                            if ("1".equals(data.getData().getUpType())) {
                                unit = "金币";
                            }
                            addMoney.setText(data.getData().getUpNum() + unit);
                            slideTitle.setText("再滑1次得" + data.getData().getUpNum() + unit);
                            slideMoney.setText("今日剩余" + data.getData().getLeft() + "次机会");
                            animateSlideIn();
                        }
                    }

                    // A failed request disables sliding in the same way as having no chances left.
                    @Override
                    public void onFail(Exception e) {
                        slideEnabled = false;
                        countDownLayout.setVisibility(View.VISIBLE);
                        slideLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Returns the opposite of the base class's answer.
     */
    @Override
    public boolean isTitleBarHidden() {
        return !super.isTitleBarHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_main_drama;
    }

    /**
     * Keeps the screen on while the fragment is shown, binds the overlay views and installs the
     * ring listener. Only onRepeat does any work, and each call adds one to today's counter.
     */
    @Override
    public void initView() {
        getAttachActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        slideLayout = (RelativeLayout) findViewById(R.id.rl_slide);
        addMoney = (TextView) findViewById(R.id.tv_add_money);
        redPacketIcon = (ImageView) findViewById(R.id.iv_hongbao);
        countDownView = (CircleCountDownView) findViewById(R.id.cr_count);
        countDownLayout = (RelativeLayout) findViewById(R.id.rl_count_down);
        slideMoney = (TextView) findViewById(R.id.tv_slide_money);
        slideMoneyDesc = (TextView) findViewById(R.id.tv_slide_money_d);
        slideTitle = (TextView) findViewById(R.id.tv_slide_title);
        slideTitleDesc = (TextView) findViewById(R.id.tv_slide_title_d);
        countDownView.setCountDownListener(new CircleCountDownView.CountDownListener() {
            @Override
            public void onFinish() {
            }
            @Override
            public void onTick(long time) {
            }
            @Override
            public void onRepeat(long time) {
                // Ticks while logged out store nothing and change no label.
                if (loginState != 1) return;
                // A negative time shows zero seconds left and counts nothing.
                if (time < 0) {
                    slideTitleDesc.setText("再看0秒");
                } else {
                    List<TimeBean> timeBeans = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder()
                            .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                    if (rewardPending) {
                        // A new day has no row yet: its first tick creates one, as below.
                        TimeBean timeBean = AppApplication.instance.getTodayTimeBean(timeBeans);
                        long total = TextUtils.isEmpty(timeBean.getParameter()) ? 0 : Long.parseLong(timeBean.getParameter());
                        total = total + 1;
                        timeBean.setParameter(total + "");
                        AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                        com.hjq.http.EasyLog.print("currentCountDownValue: " + total + "----" + rewardSeconds);
                        // The looping reward is requested once the counted seconds reach its
                        // length (a count left past it by a failed request asks on the next tick).
                        // requestAfterReward then sets the counter back to "0" for the next cycle.
                        if (total >= Integer.parseInt(rewardSeconds)) {
                            requestAfterReward();
                        }
                        slideTitleDesc.setText("再看" + time + "秒");
                    } else {
                        // Timed branch: the first tick of the day inserts the row with newNumber 1
                        // and checks no claim on that tick.
                        if (timeBeans.size() == 0) {
                            TimeBean timeBean = new TimeBean();
                            timeBean.setTime(DateUtils.getUserStamp());
                            timeBean.setNewNumber(1L);
                            AppApplication.instance.getDaoSession().getTimeBeanDao().insert(timeBean);
                        } else {
                            TimeBean timeBean = timeBeans.get(0);
                            // For example, newNumber 59 with a task length of 60 gives a total of
                            // 60, so this tick claims the task.
                            long total = timeBean.getNewNumber() + 1;
                            timeBean.setNewNumber(total);
                            AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                            com.hjq.http.EasyLog.print("currentCountDownValue: " + total + "----" + currentTask.getLongX());
                            // The claim is sent once the count reaches the task length; a count
                            // left past it by a failed claim asks again on the next tick.
                            if (total >= currentTask.getLongX()) {
                                requestLongLog();
                            }
                        }
                        slideTitleDesc.setText("再看" + time + "秒");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The feed is attached only when the SDK reports a successful start; otherwise this
        // fragment shows no feed. The transaction is committed before super inflates
        // frag_main_drama, but commit runs it later, once the fl_container view exists.
        if (DJXSdk.isStartSuccess()) {
            attachDrawFragment();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks requestSlideState once for each new group_id while sliding is enabled and the user is
     * logged in. String.valueOf turns a missing group_id into "null", so all pages without an id
     * share one entry.
     */
    private void onPageChanged(int position, Map<String, Object> extraInfo) {
        if (loginState != 1) return;
        if (!shownGroupIds.contains(String.valueOf(extraInfo.get("group_id")))) {
            shownGroupIds.add(String.valueOf(extraInfo.get("group_id")));
            if (slideEnabled && loginState == 1) {
                requestSlideState();
            }
        }
    }

    /**
     * Moves the amount text from Y 60 to 0 while fading it from fully visible to invisible over
     * 1000 ms, so it floats up and disappears.
     */
    private void animateSlideIn() {
        ObjectAnimator moveIn = ObjectAnimator.ofFloat(addMoney, "Y", 60f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(addMoney, "alpha", 1f, 0f);
        moveIn.setDuration(1000);
        alpha.setDuration(1000);
        moneyAnimator.playTogether(moveIn, alpha);
        moneyAnimator.start();
    }

    /**
     * Pauses the ring when a video ends, but only for logged-in users. The next play or continue
     * calls refreshReward, which resets and restarts the ring.
     */
    private void stopCountDownTimer() {
        if (loginState != 1) return;
        if (countDownView != null) {
            countDownView.pause();
        }
    }

    /**
     * Builds the ring from today's rows in three tables: claimed rewards, timed tasks and the
     * watch counter. When the counts differ, the ring counts toward a timed task; when they are
     * equal, including the case with no timed tasks and no claims, it counts toward the looping
     * reward if that is enabled.
     */
    private void refreshReward() {
        List<GetGoldBean> goldBeans = AppApplication.instance.getDaoSession().getGetGoldBeanDao().queryBuilder()
                .where(GetGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        List<TimeGoldBean> timeGoldBeans = AppApplication.instance.getDaoSession().getTimeGoldBeanDao().queryBuilder()
                .where(TimeGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        List<TimeBean> timeBeans = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder()
                .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        // An unequal count means at least one of today's timed tasks is still unclaimed.
        if (goldBeans.size() != timeGoldBeans.size()) {
            if (slideEnabled) {
                countDownLayout.setVisibility(View.GONE);
                slideLayout.setVisibility(View.VISIBLE);
            }
            int duration = 0;
            if (goldBeans.size() != 0) {
                // The number of claims is the index of the next task; for example, 2 claims select
                // the third task.
                currentTask = timeGoldBeans.get(goldBeans.size());
                // The ring's total is reduced by the seconds (longX) of the most recently claimed
                // reward. It stays 0 when nothing has been claimed today.
                duration = goldBeans.get(goldBeans.size() - 1).getLongX();
            } else {
                currentTask = timeGoldBeans.get(0);
            }

            // newNumber is not reset after a claim, so task lengths act as running totals. For
            // example, with tasks of 60 and 120 and the first claimed at 60, the ring total is 120
            // - 60 = 60 and it starts from max(1, 120 - 60) = 60.
            int remainingSeconds;
            if (timeBeans != null && timeBeans.size() != 0) {
                // Remaining seconds are the task length minus the seconds already counted today,
                // e.g. 60 - 20 = 40, at least 1 so an unclaimed count that reached it claims on the
                // next tick. The ring gets the task length minus duration as its total and starts
                // from this remainder.
                remainingSeconds = Math.max(1, currentTask.getLongX() - (int) timeBeans.get(0).getNewNumber());
                countDownView.reset();
                countDownView.setCountDown(currentTask.getLongX() - duration, remainingSeconds);
                countDownView.start();
            } else {
                // With no counter row yet today, the ring runs the full task length.
                remainingSeconds = currentTask.getLongX();
                countDownView.reset();
                countDownView.setCountDown(remainingSeconds, remainingSeconds);
                countDownView.start();
            }

            slideTitleDesc.setText("再看" + remainingSeconds + "秒");
            // Task type 1 pays coins and any other type pays yuan.
            if (currentTask.getType() == 1) {
                slideMoneyDesc.setText("可得" + currentTask.getNum() + "金币");
            } else {
                slideMoneyDesc.setText("可得" + currentTask.getNum() + "元");
            }
        } else {
            // Looping branch: only the first CircularTaskBean is read, and if there are none,
            // nothing changes.
            List<CircularTaskBean> circularTaskBeans = AppApplication.instance.getDaoSession().getCircularTaskBeanDao().queryBuilder().list();
            if (circularTaskBeans != null && circularTaskBeans.size() > 0) {
                // Status "1" turns the looping reward on; any other status hides the slide layout.
                if (circularTaskBeans.get(0).getStatus().equals("1")) {
                    rewardSeconds = circularTaskBeans.get(0).getSeconds();
                    // The first use of the day creates today's row, as the first tick does.
                    AppApplication.instance.getTodayTimeBean(timeBeans);
                    String remainingSeconds;
                    // The parameter column holds the seconds already watched toward the looping
                    // reward. When it is empty the full length is shown; otherwise e.g. 30 - 12 =
                    // 18 seconds remain, at least 1 so a count that reached 30 unpaid pays on the
                    // next tick.
                    if (TextUtils.isEmpty(timeBeans.get(0).getParameter())) {
                        remainingSeconds = rewardSeconds;
                    } else {
                        remainingSeconds = "" + Math.max(1, Integer.parseInt(rewardSeconds) - Integer.parseInt(timeBeans.get(0).getParameter()));
                    }
                    // From now on, ticks count toward rewardSeconds through the parameter column.
                    rewardPending = true;
                    countDownView.reset();
                    countDownView.setCountDown(Integer.parseInt(rewardSeconds), Integer.parseInt(remainingSeconds));
                    countDownView.start();

                    // IsGold "1" pays coins and any other value pays yuan.
                    if (circularTaskBeans.get(0).getIsGold().equals("1")) {
                        slideMoneyDesc.setText("可得" + circularTaskBeans.get(0).getAmount() + "金币");
                    } else {
                        slideMoneyDesc.setText("可得" + circularTaskBeans.get(0).getAmount() + "元");
                    }
                } else {
                    slideLayout.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Puts the widget's fragment into fl_container through the child fragment manager, so the feed
     * is created and destroyed together with this fragment.
     */
    private void attachDrawFragment() {
        createDrawWidget();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_container, drawWidget.getFragment());
        ft.commit();
    }

    /**
     * Builds the feed widget with the SDK's own close, like, favourite and channel-name views
     * hidden, since the custom overlay supplies like and favourite. Its delegate opens drama
     * details, and its listener creates the overlays and forwards page and playback events.
     */
    private void createDrawWidget() {
        drawWidget = DJXSdk.factory().createDraw(DJXWidgetDrawParams.obtain()
                .adOffset(375)
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .hideLikeButton(true)
                .hideFavorButton(true)
                .hideChannelName(true)
                .setEnterDelegate(new IDJXDramaDetailDelegate() {
                    @Override
                    public void onEnter(Context context, DJXDrama djxDrama, int position) {
                        // Hands the drama to DramaDetailActivity through static fields rather than
                        // the intent; only the position goes into the intent, under
                        // "key_drama_play_duration".
                        DramaDetailActivity.outerDrama = djxDrama;
                        DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED;

                        Intent intent = new Intent(context, DramaDetailActivity.class);
                        // NEW_TASK is needed because the context passed in may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("key_drama_play_duration", position);
                        context.startActivity(intent);
                    }
                })
                .listener(new IDJXDrawListener() {
                    @Override
                    public View createCustomView(ViewGroup parentViewGroup, @Nullable Map<String, Object> extraInfo) {
                        // Inflates my_view without a parent and wraps it in a full-size
                        // FrameLayout that is returned to the SDK. The page's "index", "drama_id"
                        // and "group_id" values are read from extraInfo when a button is tapped;
                        // group_id is sent as the episode id.
                        final View layout = ((LayoutInflater) getAttachActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.my_view, null);
                        FrameLayout frameLayout = new FrameLayout(parentViewGroup.getContext());
                        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        );
                        TextView likeNum =layout.findViewById(R.id.djx_tv_draw_like_num);
                        TextView favorNum =layout.findViewById(R.id.djx_tv_draw_favor);
                        DJXLikeButton likeButton = layout.findViewById(R.id.djx_btn_draw_like);
                        DJXLikeButton favorButton = layout.findViewById(R.id.djx_btn_draw_favor);
                        likeButton.setLikeDrawableRes(R.drawable.ic_interface_like_click);
                        likeButton.setUnlikeDrawableRes(R.drawable.ic_interface_like);
                        favorButton.setLikeDrawableRes(R.drawable.ic_interface_comment_click);
                        favorButton.setUnlikeDrawableRes(R.drawable.ic_interface_comment);
                        likeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (canLike) {
                                    canLike = false;
                                    // The page's index, drama id and group id are parsed from
                                    // their string forms for each tap.
                                    requestSetLike((Integer.parseInt(extraInfo.get("index").toString())),
                                            Long.parseLong(extraInfo.get("drama_id").toString()),
                                            Long.parseLong(extraInfo.get("group_id").toString()),
                                            likeButton,
                                            likeNum);
                                }
                            }
                        });
                        favorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // likeStatus holds the favourite state last reported for each
                                // drama. A tap removes the favourite when this page's drama has 1
                                // and adds it otherwise, and canFavor allows one request at a time.
                                if (!Integer.valueOf(1).equals(likeStatus.get(Long.parseLong(extraInfo.get("drama_id").toString())))) {
                                    if (canFavor){
                                        canFavor=false;
                                        requestAddFavorite(Integer.parseInt(extraInfo.get("index").toString()),
                                                Long.parseLong(extraInfo.get("drama_id").toString()),
                                                Long.parseLong(extraInfo.get("group_id").toString()),
                                                favorButton,
                                                favorNum
                                        );
                                    }
                                } else {
                                    if (canFavor){
                                        canFavor=false;
                                        requestRemoveFavorite(Integer.parseInt(extraInfo.get("index").toString()),
                                                Long.parseLong(extraInfo.get("drama_id").toString()),
                                                Long.parseLong(extraInfo.get("group_id").toString()),
                                                favorButton,
                                                favorNum
                                        );
                                    }
                                }
                            }
                        });
                        // loginState here is the value read at the last page change. Logged-out
                        // users get "0" counters, which keeps later counter updates parseable.
                        if (loginState == 1) {
                            requestLikeNum(
                                    Long.parseLong(extraInfo.get("drama_id").toString()),
                                    Long.parseLong(extraInfo.get("group_id").toString()),
                                    likeNum,
                                    favorNum,
                                    likeButton,
                                    favorButton
                            );
                        } else {
                            likeNum.setText("0");
                            favorNum.setText("0");
                        }
                        frameLayout.addView(layout);
                        return frameLayout;
                    }

                    @Override
                    public void onDJXPageChange(int position, Map<String, Object> extraInfo) {
                        // Refreshes the login state from preferences before the page change is
                        // handled, so onPageChanged and the ring callbacks see the current value.
                        loginState = (Integer) SpUtils.getParam(getActivity(), "isLogin", 0);
                        onPageChanged(position, extraInfo);
                        super.onDJXPageChange(position, extraInfo);
                    }

                    @Override
                    public void onDJXVideoContinue(Map<String, Object> extraInfo) {

                        if (loginState == 1) {
                            // Play and continue both rebuild the ring from the stored counters, so
                            // it resumes where the database left it.
                            refreshReward();
                        }
                        super.onDJXVideoContinue(extraInfo);
                    }

                    @Override
                    public void onDJXVideoOver(Map<String, Object> extraInfo) {

                        // A finished video pauses the ring until the next play or continue.
                        stopCountDownTimer();
                        super.onDJXVideoOver(extraInfo);
                    }

                    @Override
                    public void onDJXVideoPlay(Map<String, Object> extraInfo) {

                        if (loginState == 1) {
                            refreshReward();
                        }
                        super.onDJXVideoPlay(extraInfo);
                    }
                })
        );
    }
}
