/*
 * Plays one drama's episodes in a vertically paged list and ties watch time to daily reward timers
 * and ad-unlocked episodes. On creation a view model is built around episodeLoader, which fetches
 * the drama detail and returns the mapped episodes through a stored callback; the observers then
 * push the data into the list view. Play and pause events from the list drive a circular
 * count-down whose per-second handler counts watched seconds in today's local database rows, then
 * claims a tier reward (doLong) or a repeating task reward (doAfter) once a threshold is reached.
 * upGoldData reads those rows to decide which timer to show and restarts it. Locked episodes go
 * through a reward ad; a granted reward is sent to the server, and the activity then relaunches
 * itself at the same episode.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.AUIVideoListViewModel;
import com.hjq.demo.auivideolistcommon.AUIVideoListViewModelFactory;
import com.hjq.demo.auivideolistcommon.bean.CircularTaskBean;
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean;
import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.auivideolistcommon.listener.VideoListListener;
import com.hjq.demo.http.api.AddLogApi;
import com.hjq.demo.http.api.DelLogApi;
import com.hjq.demo.http.api.DoafterApi;
import com.hjq.demo.http.api.DolongApi;
import com.hjq.demo.http.api.SetLikeApi;
import com.hjq.demo.http.api.UnlockApi;
import com.hjq.demo.http.api.VideoDetailApi;
import com.hjq.demo.http.api.VideoLogApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.views.CircleCountDownView;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.demo.videoepisode.data.EpisodeData;
import com.hjq.demo.videoepisode.data.EpisodeItem;
import com.hjq.demo.videoepisode.view.AUIVideoEpisodeListView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.sw135.dj.mygreendao.db.GetGoldBeanDao;
import com.sw135.dj.mygreendao.db.TimeBeanDao;
import com.sw135.dj.mygreendao.db.TimeGoldBeanDao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AliAUIEpisodePlayerActivity extends AppActivity {

    private AUIVideoEpisodeListView episodeListView;
    private AUIVideoListViewModel<EpisodeData> viewModel;
    private TextView titleText;
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longLists;
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogs;
    /**
     * Read once in initView from preferences under "isLogin" with default 0; only the value 1 lets
     * the tick handler and stopplay act, so any other value leaves the reward timer untouched.
     */
    private int loginState;
    /**
     * Filled by onUnlock before the ad loads and read by unlockAndRestart when the ad closes, so
     * the locked episode's ids survive across the asynchronous ad callbacks.
     */
    private int currentVideoId;
    private int currentEpisodeId;
    private List<EpisodeItem> episodeItems = new ArrayList<>();
    private TextView moneyText;
    private int spareCount;
    private CircleCountDownView countDownView;
    private RelativeLayout countDownLayout;
    /**
     * Set to true by upGoldData once every tier is claimed and the repeating task is active; it
     * makes onRepeat count into TimeBean.parameter instead of newNumber. Nothing in this class
     * sets it back to false.
     */
    private boolean isTiming = false;
    /**
     * The repeating task's length in seconds, kept as the string from the database and parsed
     * again on each tick and in doAfter, so it must be numeric before isTiming is set.
     */
    private String countDownSeconds;
    /**
     * Both listeners are rebuilt on every loadRewardAd call; the load listener shows the ad as
     * soon as it arrives, and the interaction listener decides what happens on close.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener; private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Set by either the load or the cached callback; showRewardVideo refuses to show while it is
     * still null.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Zero-based list position of the episode being unlocked, later sent as position + 1 in the
     * relaunch intent.
     */
    private int position;
    /**
     * Cleared at the start of each ad load and set only by onRewardArrived, so onAdClose unlocks
     * only when the current ad granted its reward.
     */
    private boolean rewardGranted=false;
    /**
     * Blocks a second like or unfavorite tap while one request is in flight; each request's onEnd
     * restores it, on success or failure alike.
     */
    private boolean canSwitch=true;
    /**
     * The tier currently counted toward, chosen by upGoldData from today's tier rows; onRepeat
     * compares the day's seconds with its longX and doLong sends its id.
     */
    private TimeGoldBean goldBean;
    /**
     * Held between the view model's load request and the detail response;
     * loadVideoDetailToViewModel answers through it on success.
     */
    private AUIVideoListViewModel.ListCallback<EpisodeData> listCallback;

    /**
     * Handed to the view-model factory in onCreate. The callback is stored before the request
     * starts because the success handler reads listCallback, and a load that fails never answers
     * the callback.
     */
    private final AUIVideoListViewModel.EpisodeLoader<EpisodeData> episodeLoader = new AUIVideoListViewModel.EpisodeLoader<EpisodeData>() {
        @Override
        public void load(AUIVideoListViewModel.ListCallback<EpisodeData> callback) {
            listCallback=callback;
            loadVideoDetailToViewModel();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_episode_player;
    }

    @Override
    public void initView() {
        // Login state is read here only, so a login or logout while this screen is open takes
        // effect only after it is recreated.
        loginState = (int)SpUtils.get(getActivity(),"isLogin",0);
        // Keeps the display awake during playback, which the long watch timers rely on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        countDownView =(CircleCountDownView) findViewById(R.id.cr_count);
        countDownLayout =(RelativeLayout) findViewById(R.id.rl_count_down);
        moneyText =(TextView)findViewById(R.id.tv_slide_money_d);
        titleText =(TextView)findViewById(R.id.tv_slide_title_d);

        episodeListView = findViewById(R.id.aui_episode_view);
        // Pull-to-refresh is turned off, so data arrives only through the view model's initial
        // load.
        episodeListView.setRefreshEnabled(false);
        episodeListView.setEpisodeListListener(new AUIVideoEpisodeListView.EpisodeListListener() {
            @Override
            public void onVideoPlay() {
                // Each play event rebuilds the timer from today's database rows and restarts it;
                // together with onVideoPause this makes the count-down run only while a video
                // plays.
                upGoldData();
            }

            @Override
            public void onFavorite(int videoId, int id,int videoPlayCount) {
                // The list's third argument (play count) goes into addFavorite's first parameter,
                // which is sent as ji.
                addFavorite(videoPlayCount,videoId,id);
            }

            @Override
            public void onLog(int videoId, int id,int videoPlayCount) {
                addLog(videoId,id,videoPlayCount);
            }

            @Override
            public void onLike(int videoId, int id,int videoPlayCount) {
                // The first tap clears canSwitch, and further taps are dropped until the request's
                // onEnd sets it back.
                if (canSwitch){
                    canSwitch=false;
                    setLike(videoPlayCount,videoId,id);
                }

            }

            @Override
            public void onUnFavorite(int videoId, int id,int videoPlayCount) {
                // Same gate as onLike; removeFavorite sends only the video id, so the episode id
                // and play count are not used here.
                if (canSwitch){
                    canSwitch=false;
                    removeFavorite(videoId);
                }
            }

            @Override
            public void onUnlock(int videoId, int position,int episodesId) {
                // These values are stored before the ad starts because the ad's close callback,
                // which triggers the unlock, carries no episode data.
                currentVideoId=videoId;
                AliAUIEpisodePlayerActivity.this.position=position;
                currentEpisodeId=episodesId;
                loadRewardAd();
            }

            @Override
            public void onVideoPause() {
                // Pauses the count-down so watched seconds stop accruing while playback is paused.
                stopplay();
            }
        });
        countDownView.setCountDownListener(new CircleCountDownView.CountDownListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onTick(long millisUntilFinished) {


            }

            // Counts the seconds watched today toward the current reward task
            @Override
            public void onRepeat(long currentCountDownValue) {
                // Without login no seconds are counted and the label is not updated.
                if (loginState != 1) return;
                // A negative value only shows a zero label and skips counting for that tick.
                if (currentCountDownValue<0){
                    titleText.setText("再看0秒");
                }else {
                    // Loads today's counter row by the date stamp; both branches below work on it,
                    // so the counters restart from zero each new day.
                    List<TimeBean> lists = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                    if (isTiming){
                        // As in the branch below, the first tick of the day (also one
                        // after the date changed while watching) creates today's row.
                        TimeBean timeBean=AppApplication.instance.getTodayTimeBean(lists);
                        // parameter is stored as a string and an empty value counts as 0. For
                        // example "41" becomes 42 and is written back as "42".
                        long countSeconds=!TextUtils.isEmpty(timeBean.getParameter())?Long.parseLong(timeBean.getParameter()):0;
                        countSeconds++;
                        timeBean.setParameter(""+countSeconds);
                        AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                        com.hjq.http.EasyLog.print("currentCountDownValue: "+countSeconds+"----"+countDownSeconds);
                        // With "60", the 60th counted second triggers doAfter, which then resets
                        // parameter to "0". A count left past it by a failed request fires on the
                        // next tick.
                        if (countSeconds >= Integer.parseInt(countDownSeconds)){
                            doAfter();
                        }
                        titleText.setText("再看"+currentCountDownValue+"秒");
                    }else {
                        // The first tick of the day inserts a row with newNumber 1 and does not
                        // compare with the tier, since no tier is expected to finish at one
                        // second.
                        if (lists.size()==0){
                            TimeBean timeBean=new TimeBean();
                            timeBean.setTime(DateUtils.getUserStamp());
                            timeBean.setNewNumber(1);
                            AppApplication.instance.getDaoSession().getTimeBeanDao().insert(timeBean);

                        }else {
                            TimeBean timeBean=lists.get(0);
                            // Each tick adds one to the day's total, for example 44 becomes 45,
                            // and compares the total with the tier's cumulative longX.
                            long countSeconds=timeBean.getNewNumber()+1;
                            timeBean.setNewNumber(countSeconds);
                            AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                            com.hjq.http.EasyLog.print("currentCountDownValue: "+countSeconds+"----"+goldBean.getLongX());
                            // doLong runs once today's count reaches the current tier's seconds.
                            // Its success records the claim and moves upGoldData on to the next
                            // tier.
                            if (countSeconds >= goldBean.getLongX()){
                                doLong();
                            }
                        }
                        titleText.setText("再看"+currentCountDownValue+"秒");
                    }
                }
            }
        });
        // The "num" extra is a one-based episode number; 3 opens list position 2, while 0 or a
        // missing extra both open position 0.
        int receivedCount = getIntent().getIntExtra("num",0);
        if (receivedCount > 0) {
            receivedCount = receivedCount - 1;
        }


        episodeListView.setInitialPosition(receivedCount);

    }

    @Override
    public void initData() {
        // Hides the status and navigation bars once the data hooks run.
        hideSystemUi();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes the window content secure, which blocks screenshots and showing it on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The factory hands episodeLoader to the view model, so the view model's first load goes
        // through loadVideoDetailToViewModel.
        viewModel = new ViewModelProvider(this, new AUIVideoListViewModelFactory(episodeLoader)).get(AUIVideoListViewModel.class);
        // bindObservers dereferences episodeListView, so it must run after initView has assigned
        // the view.
        bindObservers();
    }

    private void hideSystemUi() {
        // Sticky immersive mode lets a swipe bring the bars back only for a moment; the layout
        // flags lay the content out under the bars so it does not jump when they show.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }


    private void initRewardAdListeners(){
        // The load listener shows the ad as soon as it arrives instead of waiting for the cache
        // callback.
        rewardVideoAdListener=new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("Const.TAG", "reward load fail: errCode: "+code+", errMsg: "+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward load success");
                rewardVideoAd=ttRewardVideoAd;
                showRewardVideo();
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward cached success 2");
                // The cached callback only stores the ad; showing is started by
                // onRewardVideoAdLoad.
                rewardVideoAd=ttRewardVideoAd;
            }
        };


        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onAdClose() {
                // Closing after a granted reward unlocks the episode on the server; closing
                // without one re-applies the current list position to the view.
                if (rewardGranted){
                    unlockAndRestart();
                }else {
                    episodeListView.setCurrentPosition(episodeListView.getCurrentPosition());
                }
                Log.i("Const.TAG", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("Const.TAG", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", "reward onSkippedVideo"+position);

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // This is the only place that sets rewardGranted, so skipping the ad or closing it
                // early leaves the episode locked.
                rewardGranted=true;
                Log.i("Const.TAG", "reward onRewardArrived");
            }
        };
    }

    private void bindObservers() {
        viewModel.episodeLiveData.observe(this, new Observer<EpisodeData>() {
            @Override
            public void onChanged(EpisodeData episodeData) {
                // First load delivers with the flag false; the refresh observer below passes true
                // for the same data type.
                episodeListView.setEpisodeData(episodeData,false);
            }
        });
        viewModel.refreshLiveData.observe(this, new Observer<EpisodeData>() {
            @Override
            public void onChanged(EpisodeData episodeData) {
                episodeListView.setEpisodeData(episodeData,true);
            }
        });

        episodeListView.setVideoListListener(new VideoListListener() {
            @Override
            public void onRetry() {
            }
            @Override
            public void onRefresh() {
                // Asks the view model to reload; the result comes back through refreshLiveData.
                viewModel.refresh(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Playback resumes in onResume but pauses in onStop, so a partly covered window keeps
        // playing.
        episodeListView.setPaused(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        episodeListView.setPaused(true);
    }


    private static String readStreamToString(InputStream inputStream) {
        // Decodes as UTF-8 and adds a newline after every line, the last one included.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StringBuilder stringBuilder = new StringBuilder();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed on both the normal and the error path.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    private static String fetchUrlText(String urlString) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Only the connect phase is bounded at 5000 ms; reading uses the connection's default
            // timeout.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setRequestMethod("GET");

            int statusCode = urlConnection.getResponseCode();
            // Only status 200 returns a body; any other status or exception gives null.
            if (statusCode == 200) {
                return readStreamToString(urlConnection.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static EpisodeData fetchEpisodeData() {
        String url = "https://alivc-demo-cms.alicdn.com/versionProduct/resources/player/aui_episode.json";
        // A null text from a failed fetch makes Gson return null, so callers get null on any
        // network failure.
        String jsonText = fetchUrlText(url);

        Type listType = new TypeToken<EpisodeData>() {}.getType();
        return new Gson().fromJson(jsonText, listType);
    }

    /**
     * Maps each episode from the detail response into an EpisodeItem and hands the result to the
     * view model's pending callback. videoId is the drama's id and episodeId the episode's own
     * id.
     */
    private void loadVideoDetailToViewModel(){

        // The drama id comes from the "videoid" extra, with 0 when it is missing.
        EasyHttp.get(this)
                .api(new VideoDetailApi().setId(getIntent().getIntExtra("videoid",0)))
                .request(new HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<VideoDetailApi.Bean> data) {
                        EpisodeData episodeData=new EpisodeData();
                        episodeData.setTitle(data.getData().getTitle());
                        // The numeric drama id is stored as a string on EpisodeData.
                        episodeData.setId(""+data.getData().getId());
                        List<VideoDetailApi.Bean.EpisodesListDTO> episodesListDTO=data.getData().getEpisodesList();
                        List<EpisodeItem> episodeItems=new ArrayList<>();
                        for (int i=0;i<episodesListDTO.size();i++){
                            EpisodeItem episodeItem=new EpisodeItem();
                            episodeItem.setVideoId(data.getData().getId());
                            episodeItem.setUrl(episodesListDTO.get(i).getUrl());
                            episodeItem.setFavorites(episodesListDTO.get(i).getFavorites());
                            episodeItem.setJiesuo(episodesListDTO.get(i).getJiesuo());
                            // Liked and favorite flags are true only for the value 1; any other
                            // number counts as false.
                            episodeItem.setLiked(episodesListDTO.get(i).getIsLike()==1);
                            episodeItem.setFavorite(episodesListDTO.get(i).getIsFavorite()==1);
                            episodeItem.setDuration(episodesListDTO.get(i).getDuration());
                            episodeItem.setImage(episodesListDTO.get(i).getImage());
                            episodeItem.setViews(episodesListDTO.get(i).getViews());
                            episodeItem.setLikes(episodesListDTO.get(i).getLikes());
                            episodeItem.setShares(episodesListDTO.get(i).getShares());
                            episodeItem.setVid(episodesListDTO.get(i).getVid());
                            // Episode numbers come from the string ji, so a non-numeric value
                            // throws here and the list is never delivered.
                            episodeItem.setEpisodeNumber(Integer.parseInt(episodesListDTO.get(i).getJi()));
                            episodeItem.setEpisodeId(episodesListDTO.get(i).getId());
                            episodeItem.setPlatform("迈特");
                            // The display title joins the drama title and episode name with three
                            // spaces.
                            episodeItem.setTitle(data.getData().getTitle()+"   "+episodesListDTO.get(i).getName());
                            episodeItems.add(episodeItem);
                        }
                        episodeData.setList(episodeItems);
                        // Completes the view model's pending load; the view model then pushes the
                        // data through episodeLiveData.
                        listCallback.onLoaded(episodeData);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure listCallback is not called, so the view model's load stays
                        // unanswered.
                        super.onFail(e);

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });

    }

    private void loadEpisodesToView() {
        // Runs the same detail request but writes the result straight into the list view as a
        // refresh, without going through the view model.
        EasyHttp.get(this)
                .api(new VideoDetailApi().setId(getIntent().getIntExtra("videoid",0)))
                .request(new HttpCallback<HttpData<VideoDetailApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<VideoDetailApi.Bean> data) {
                        EpisodeData episodeData=new EpisodeData();
                        episodeData.setTitle(data.getData().getTitle());
                        episodeData.setId(""+data.getData().getId());
                        List<VideoDetailApi.Bean.EpisodesListDTO> episodesListDTO=data.getData().getEpisodesList();
                        List<EpisodeItem> episodeItems=new ArrayList<>();
                        for (int i=0;i<episodesListDTO.size();i++){
                            EpisodeItem episodeItem=new EpisodeItem();
                            episodeItem.setVideoId(episodesListDTO.get(i).getId());
                            episodeItem.setUrl(episodesListDTO.get(i).getUrl());
                            episodeItem.setFavorites(episodesListDTO.get(i).getFavorites());
                            episodeItem.setJiesuo(episodesListDTO.get(i).getJiesuo());
                            episodeItem.setLiked(episodesListDTO.get(i).getIsLike()==1);
                            episodeItem.setFavorite(episodesListDTO.get(i).getIsFavorite()==1);
                            episodeItem.setDuration(episodesListDTO.get(i).getDuration());
                            episodeItem.setImage(episodesListDTO.get(i).getImage());
                            episodeItem.setViews(episodesListDTO.get(i).getViews());
                            episodeItem.setLikes(episodesListDTO.get(i).getLikes());
                            episodeItem.setShares(episodesListDTO.get(i).getShares());
                            episodeItem.setVid(episodesListDTO.get(i).getVid());
                            episodeItem.setEpisodeNumber(Integer.parseInt(episodesListDTO.get(i).getJi()));
                            episodeItem.setEpisodeId(episodesListDTO.get(i).getId());
                            episodeItem.setPlatform("迈特");
                            episodeItem.setTitle(data.getData().getTitle()+"   "+episodesListDTO.get(i).getName());
                            episodeItems.add(episodeItem);
                        }
                        episodeData.setList(episodeItems);
                        episodeListView.setEpisodeData(episodeData,true);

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

    private void loadRewardAd(){
        // Cleared first so a reward from an earlier ad cannot unlock this episode.
        rewardGranted=false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("rewardName")
                        .setRewardAmount(100)
                        .build()
                )
                .build();

        // A new ad loader is created for each unlock attempt.
        TTAdNative ttAdNative= TTAdSdk.getAdManager().createAdNative(this);
        // Listeners are built before loading because the load call takes rewardVideoAdListener
        // directly.
        initRewardAdListeners();
        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    private void showRewardVideo(){
        // Guards against a show request before any load or cache callback has stored an ad.
        if (rewardVideoAd==null){
            Log.i("Const.TAG", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showing so onRewardArrived and onAdClose
        // reach this activity.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(this);
    }

    private void unlockAndRestart(){
        // Sends the ids captured in onUnlock; a failure only runs the default handling and the
        // episode stays locked.
        EasyHttp.post(this)
                .api(new UnlockApi()
                        .setVideoId(currentVideoId)
                        .setEpisodesId(currentEpisodeId)
                        .setPlatform("App")
                )
                .request(new HttpCallback<HttpData<UnlockApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<UnlockApi.Bean> data) {
                        com.hjq.toast.Toaster.show("解锁成功");
                        // The activity finishes and relaunches for the same drama. With position
                        // 4, num is 5, and initView turns it back into position 4, so playback
                        // resumes at the unlocked episode with fresh lock data.
                        finish();
                        Intent intent=new Intent(AliAUIEpisodePlayerActivity.this, AliAUIEpisodePlayerActivity.class);
                        intent.putExtra("videoid",getIntent().getIntExtra("videoid",0));
                        intent.putExtra("num",position+1);
                        startActivity(intent);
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
     * Sends a favorite record; the position parameter carries whatever number the listener passes
     * and goes out as ji.
     */
    private void addFavorite(int position, int Csj_video_id,int Csj_episode_id){
        EasyHttp.post(this)
                .api(new VideoLogApi()
                        .setJi(position)
                        .setType("favorite")
                        .setVideoId(Csj_video_id)
                        .setEpisodeId(Csj_episode_id)
                        .setVideoType(1)
                )
                .request(new HttpCallback<HttpData<VideoLogApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<VideoLogApi.Bean> data) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }

                    @Override
                    public void onEnd(Call call) {
                        // Resets the shared gate even though favorite taps do not check it.
                        canSwitch=true;
                    }
                });
    }

    /**
     * Deletes the favorite record by video id and type, without an episode id.
     */
    private void removeFavorite(int Csj_video_id){
        EasyHttp.post(this)
                .api(new DelLogApi()
                        .setType("favorite")
                        .setVideoId(Csj_video_id)
                        .setVideoType(1)
                )
                .request(new HttpCallback<HttpData<DelLogApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DelLogApi.Bean> data) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }

                    @Override
                    public void onEnd(Call call) {
                        canSwitch=true;
                    }
                });

    }

    private void setLike(int position, int Csj_video_id,int Csj_episode_id){
        EasyHttp.post(this)
                .api(new SetLikeApi()
                        .setJi(position)
                        .setVideoId(Csj_video_id)
                        .setEpisodeId(Csj_episode_id)
                        .setVideoType(1)
                )
                .request(new HttpCallback<HttpData<SetLikeApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<SetLikeApi.Bean> data) {

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }

                    @Override
                    public void onEnd(Call call) {
                        canSwitch=true;
                    }
                });
    }

    private void addLog(int videoId, int id,int videoPlayCount){
        // Sends a view record with the play count as the episode number; the response is ignored.
        EasyHttp.get(this)
                .api(new AddLogApi()
                        .setVideoType(1)
                        .setEpisodeId(id)
                        .setVideoId(videoId)
                        .setEpisodeNumber(videoPlayCount)
                        .setPlatform("App")
                )
                .request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DolongApi.Bean> data) {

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

    private void upGoldData(){
        // All three lists are filtered by today's date stamp: claimed tier rewards, available
        // tiers, and the watched-seconds counter.
        List<GetGoldBean> lists = AppApplication.instance.getDaoSession().getGetGoldBeanDao().queryBuilder().where(GetGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        List<TimeGoldBean> GoldBeans = AppApplication.instance.getDaoSession().getTimeGoldBeanDao().queryBuilder().where(TimeGoldBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        List<TimeBean> timeBean = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
        // While fewer tiers are claimed than exist, the tier timer is shown; when the counts
        // match, including both being zero, the repeating task is used instead.
        if (lists.size()!=GoldBeans.size()) {
            countDownLayout.setVisibility(View.VISIBLE);
            // getCount stays 0 when nothing is claimed, so the first tier's span is its whole
            // longX.
            int getCount=0;
            int spareCount=0;
            if (lists.size()!=0){
                // The number of claimed rows is the index of the next tier. With 3 tiers and 1
                // claimed, tier index 1 is shown, and getCount is the longX of the last claimed row.
                goldBean= GoldBeans.get(lists.size());
                getCount=lists.get(lists.size()-1).getLongX();
            }else {
                goldBean= GoldBeans.get(0);
            }
            // With no counter row yet today, the full tier length is both span and remaining time.
            if (timeBean.size()==0){
                spareCount=goldBean.getLongX();
                countDownView.reset();
                countDownView.setCountDown(spareCount, spareCount);
                countDownView.start();
            }else {
                // Remaining seconds are the tier's seconds minus today's tick count. For example
                // 120 - 45 = 75. At least 1 is left, so a count that reached the tier without a
                // claim (a failed request) claims it on the next tick.
                spareCount=Math.max(1,goldBean.getLongX()-(int)timeBean.get(0).getNewNumber());
                countDownView.reset();
                // The span is the gap between this tier and the last claimed one; with a claimed
                // tier at 60 and the next at 180, the circle covers 120 seconds.
                countDownView.setCountDown(goldBean.getLongX()-getCount, spareCount);
                countDownView.start();
            }
            // The label shows the remaining seconds just computed.
            titleText.setText("再看"+spareCount+"秒");
            // Type 1 is shown as a coin amount, any other type as a cash amount.
            if (goldBean.getType()==1){
                moneyText.setText("可得"+goldBean.getNum()+"金币");
            }else {
                moneyText.setText("可得"+goldBean.getNum()+"元");
            }
        }else {
            // The task table is read without a date filter and only its first row is used; with no
            // rows the timer and labels are left as they were.
            List<CircularTaskBean> CircularTaskBean=AppApplication.instance.getDaoSession().getCircularTaskBeanDao().queryBuilder().list();
            if (CircularTaskBean!=null&&CircularTaskBean.size()>0){
                // Only status "1" starts the task timer; any other status hides the timer area.
                if (CircularTaskBean.get(0).getStatus().equals("1")){
                    countDownSeconds=CircularTaskBean.get(0).getSeconds();
                    // Remaining seconds are the task seconds minus today's parameter. With "60" and
                    // "20" this is 40, and no row yet or an empty parameter leaves the full 60. At
                    // least 1 is left, so a count that reached 60 unpaid pays on the next tick.
                    String lookTime=timeBean.size()==0||TextUtils.isEmpty(timeBean.get(0).getParameter())?countDownSeconds:Math.max(1,Integer.parseInt(countDownSeconds)-Integer.parseInt(timeBean.get(0).getParameter()))+"";
                    // From here on onRepeat counts into parameter and calls doAfter instead of
                    // doLong.
                    isTiming = true;
                    countDownView.reset();
                    countDownView.setCountDown( Integer.parseInt(countDownSeconds), Integer.parseInt(lookTime));
                    countDownView.start();

                    // isGold "1" labels the amount as coins, anything else as cash.
                    if (CircularTaskBean.get(0).getIsGold().equals("1")){
                        moneyText.setText("可得"+CircularTaskBean.get(0).getAmount()+"金币");
                    }else {
                        moneyText.setText("可得"+CircularTaskBean.get(0).getAmount()+"元");
                }
                }else {
                    countDownLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Claims one round of the repeating task; the request carries no parameters from this class.
     */
    private void doAfter(){
        EasyHttp.post(this)
                .api(new DoafterApi())
                .request(new HttpCallback<HttpData<DoafterApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DoafterApi.Bean> data) {
                        List<TimeBean> lists=AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                        // The date changed since the tick: today's row is created here, as
                        // onRepeat does on the first tick of the day.
                        TimeBean timeBean=AppApplication.instance.getTodayTimeBean(lists);
                        // Resetting to "0" starts the next round's count from zero.
                        timeBean.setParameter("0");
                        AppApplication.instance.getDaoSession().getTimeBeanDao().update(timeBean);
                        countDownView.reset();
                        // The next round starts with its full length as both span and remaining
                        // time.
                        countDownView.setCountDown( Integer.parseInt(countDownSeconds), Integer.parseInt(countDownSeconds));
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

    private void doLong(){
        // Claims the tier held in goldBean at the moment the threshold tick fired.
        EasyHttp.get(this)
                .api(new DolongApi()
                        .setLongId(goldBean.getId())
                )
                .request(new HttpCallback<HttpData<DolongApi.Bean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<DolongApi.Bean> data) {
                        // Stores the claim under today's stamp; this row raises the claimed count
                        // that upGoldData uses to pick the next tier.
                        GetGoldBean getGoldBean=new GetGoldBean();
                        getGoldBean.setTime(DateUtils.getUserStamp());
                        getGoldBean.setNum(data.getData().getNum());
                        getGoldBean.setType(data.getData().getType());
                        // The returned id is a string and is parsed here, so a non-numeric id
                        // throws before the row is inserted.
                        getGoldBean.setId(Integer.parseInt(data.getData().getId()));
                        getGoldBean.setLongX(data.getData().getLongX());
                        getGoldBean.setLongId(data.getData().getLongId());
                        AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(getGoldBean);
                        // Re-reads the rows to move to the next tier, or to the repeating task
                        // once every tier is claimed.
                        upGoldData();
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

    private void stopplay(){
        // Matches the login gate in onRepeat; without login the timer is not paused here.
        if (loginState != 1) return;
        if (countDownView!=null){
            // Null-checked because this is also reached from onDestroy.
            countDownView.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Pauses the count-down before the activity is torn down.
        stopplay();
        super.onDestroy();
    }
}
