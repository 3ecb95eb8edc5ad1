/*
 * Drives a rewards screen backed by one server payload. refreshWelfare fetches that payload on
 * every resume and after each successful reward action. It clears and refills eight shared lists
 * behind four adapters, sets many text views, and shows or hides each section by a "1" switch.
 * Taps go through onClick, which sends logged-out users to the login screen and otherwise starts a
 * server call, a dialog or an activity. Rewards gated by a video ad follow a fixed order: a tap
 * sets adType, loadRewardAd fetches an ad, the load listener shows it, onRewardArrived sets
 * rewardEarned, and onAdClose sends the payout to the request that adType selects.
 */
package com.hjq.demo.ui.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.http.api.AgainApi;
import com.hjq.demo.http.api.DoZanApi;
import com.hjq.demo.http.api.DoturntableApi;
import com.hjq.demo.http.api.DowathApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.SeletApi;
import com.hjq.demo.http.api.SigninApi;
import com.hjq.demo.http.api.TurntablestatusApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.api.WatchsignApi;
import com.hjq.demo.http.api.WatchturntableApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.WithdrawalActivity;
import com.hjq.demo.ui.adapter.GetBigGoldAdapter;
import com.hjq.demo.ui.adapter.GetGoldAdapter;
import com.hjq.demo.ui.adapter.GetMoneyAdapter;
import com.hjq.demo.ui.adapter.JinDuNumAdapter;
import com.hjq.demo.ui.dialog.GoldDialog;
import com.hjq.demo.ui.dialog.InviteDialog2;
import com.hjq.demo.ui.dialog.LuckAdsDialog;
import com.hjq.demo.ui.dialog.LuckDrawDialog;
import com.hjq.demo.ui.dialog.NewUserDialog;
import com.hjq.demo.ui.dialog.NumDialog;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.demo.ui.dialog.TurntableDialog;
import com.hjq.demo.ui.views.DragFloatActionButton;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.Toaster;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.UmengShare;
import com.sw135.dj.mygreendao.db.TimeBeanDao;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Hosted by HomeActivity. All state lives in the fields below, and nearly all of it is overwritten
 * by each successful refreshWelfare response.
 */
public final class WelfareFragment extends AppFragment<HomeActivity> {

    /**
     * View references, each bound once in initView. Fields ending in Login are the logged-in
     * header's copies of the logged-out widgets, and refreshWelfare gives each pair the same text.
     */
    private TextView tvLoginText;
    private RelativeLayout rlUnLogin;
    private DragFloatActionButton circleButton;
    private TextView tvLogin;
    private TextView tvDayNum;
    private TextView tvJinbiyue;
    private RecyclerView rvJinduNum;
    private TextView tvTopMessage;
    private TextView tvBide;
    private TextView tvBideNum;
    private TextView tvSigninMoney;
    private RecyclerView rvSigninMoney;
    private ImageView ivWeixin;
    private TextView tvXinren;
    private TextView tvTixianMoney;
    private TextView tvToWeixin;
    private TextView tvToWeixinMoney;
    private TextView tvDayNum1;
    private TextView tvTopMessage1;
    private TextView tvSigninGold;
    private RecyclerView rvSigninGold;
    private ImageView ivJinbi;
    private TextView tvToZhuiju;
    private TextView tvTixian;
    private TextView tvSeeVideo;
    private TextView tvDayGet;
    private TextView tvUsable;
    private TextView tvSeeAdsGold;
    private TextView tvAdsGoldNum;
    private ImageView ivJinbi3;
    private TextView tvToAdsGold;
    private TextView tvSeeVideo1;
    private TextView tvDayGet1;
    private TextView tvSeeAdsGold1;
    private TextView tvAdsGoldNum1;
    private TextView tvToAdsGold1;
    private ImageView ivJinbi4;
    private TextView tvSeeVideo2;
    private TextView tvSeeAdsGold2;
    private TextView tvAdsGoldNum2;
    private TextView tvSeeAdsGold3;
    private TextView tvAdsGoldNum3;
    private ImageView ivJinbi5;
    private TextView tvToAdsGold2;
    private TextView tvSeeVideo3;
    private TextView tvDayGet3;
    private TextView tvSeeAdsGold4;
    private TextView tvAdsGoldNum4;
    private TextView tvToAdsGold4;
    private ImageView ivJinbi6;
    private TextView tvSeeVideo5;
    private LinearLayout llDayGet5;
    private TextView tvShortMoney;
    private TextView tvSeeAdsGold5;
    private TextView tvAdsGoldNum5;
    private TextView tvToAdsGold5;
    private TextView tvShortGold;
    /**
     * These two views and both new-user rows are shown or hidden together, by the new-user check
     * in refreshWelfare.
     */
    private View viewLogin;
    private View viewUnlogin;
    private TextView tvSeeVideo7;
    private LinearLayout llDayGet7;
    private LinearLayout llTopGold;
    private LinearLayout llNewUser1;
    private LinearLayout llNewUser;
    private LinearLayout llSginRoot;
    private LinearLayout llWatchSignSwitch;
    private LinearLayout llSginSwitch;
    private View viewRoot;
    private LinearLayout llAdsAll;
    private TextView tvShortMoney7;
    private TextView tvSeeAdsGold7;
    private TextView tvAdsGoldNum7;
    private TextView tvSeeAdsGold8;
    private TextView tvAdsGoldNum8;
    private TextView tvToAdsGold7;
    private RecyclerView rvHongbao;
    /**
     * rlLogin is visible only when loginStatus is 1, and rlUnLogin is visible otherwise.
     */
    private RelativeLayout rlLogin;
    private RelativeLayout rlInviteSwitch;
    private RelativeLayout rlUp;
    private RelativeLayout rlLongSwitch;
    private RelativeLayout rlZanSwitch;
    private RelativeLayout rlWatchGgSwitch;
    private RelativeLayout rlTurntableSwitch;
    private TextView tvLoginGoldNum;
    private TextView tvDuihuan;
    private TextView tvTopMoney;
    private TextView tvTopNum;
    /**
     * Its scroll position decides whether the floating bar rlTop is visible; see initData.
     */
    private NestedScrollView scrTop;
    private TextView tvLoginXianjinNum;
    private TextView tvPeopleNum;
    private TextView tvQutixian;
    private TextView tvDayNumLogin;
    private TextView tvTopMessageLogin;
    private TextView tvSigninMoneyLogin;
    private RecyclerView rvSigninMoneyLogin;
    private RelativeLayout rlTop;
    private TextView tvXinrenLogin;
    private TextView tvTixianMoneyLogin;
    private TextView tvToWeixinLogin;
    private TextView tvToWeixinMoneyLogin;

    /**
     * adNative and adSlot are created once in initAd, and the same slot is reused for every load.
     */
    private TTAdNative adNative;
    private AdSlot adSlot;
    /**
     * Holds the most recently delivered ad. It is set both on load and on the cached callback, so
     * a later delivery replaces an earlier one.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Both listeners are created once in initRewardListeners and reused for every ad the fragment
     * loads.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;

    /**
     * Each adapter holds the list instances below. refreshWelfare clears and refills those same
     * objects and then notifies, so the lists must be mutated in place and never reassigned.
     */
    private GetMoneyAdapter moneyAdapter;
    private GetGoldAdapter goldAdapter;
    private GetBigGoldAdapter bigGoldAdapter;
    private JinDuNumAdapter jinduAdapter;

    /** Seconds of watching required for the watch sign-in */
    private int watchSignSeconds;
    /** Whether the last reward video granted its reward */
    private boolean rewardEarned;
    /**
     * Daily cap and daily done-count for the watch-ad task, as of the last refresh. onClick blocks
     * the task once the done-count reaches the cap.
     */
    private int watchAdMaxCount;
    /**
     * Same pair of cap and done-count for the turntable. Both tvToAdsGold1 and circleButton check
     * it.
     */
    private int turntableMaxCount;
    private int watchAdCount;
    private int turntableCount;
    /**
     * Amount and count handed to NewUserDialog, both taken from the last refresh.
     */
    private String newUserMoney;
    private int newUserNum;
    /**
     * turntableWatchTip is shown after a rewarded spin video; turntableInviteTip is used by the
     * invite and choice dialogs.
     */
    private String turntableWatchTip;
    private String turntableInviteTip;
    /**
     * againType and againId are set just before loading an ad with adType 3 or 4. onAdClose passes
     * them to again(). againSwitch must equal "1" for either follow-up offer to appear.
     */
    private String againType;
    private String againId;
    private String againSwitch;
    /**
     * Prize text of the turntable row, passed to both ad-offer dialogs in requestTurntableStatus.
     */
    private String turntableMoney;
    /**
     * Created on first use by playGoldMusic and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /** What a finished reward video pays out: 1 watch ad, 2 turntable, 3 watch sign again, 4 watch ad again */
    private int adType;
    /**
     * 1 means logged in. It stays 0 until the first refresh succeeds, so taps made before then
     * take the login branches.
     */
    private int loginStatus;

    /**
     * Each sign or watch-sign list of items is paired with a list of the user's records. The
     * adapters treat the record count as the index of the next claimable item.
     */
    private List<WelfareApi.Bean.SignDataDTO.SignListDTO> signList = new ArrayList<>();
    private List<WelfareApi.Bean.WatchSignDataDTO.SignListDTO> watchSignList = new ArrayList<>();
    private List<WelfareApi.Bean.SignDataDTO.UserSignDTO> signUserList = new ArrayList<>();
    private List<WelfareApi.Bean.WatchSignDataDTO.UserSignDTO> watchSignUsers = new ArrayList<>();
    private List<WelfareApi.Bean.ZanDataDTO.ZanListDTO> zanList = new ArrayList<>();
    private List<WelfareApi.Bean.ZanDataDTO.ZanLongDTo> zanLongList = new ArrayList<>();
    private List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList = new ArrayList<>();
    private List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogList = new ArrayList<>();

    /**
     * Factory with no arguments; all data arrives later through refreshWelfare.
     */
    public static WelfareFragment newInstance() {
        return new WelfareFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.welfare_fragment;
    }

    @Override
    public void initView() {
        tvLoginText = (TextView) findViewById(R.id.tv_login_text);
        rlUnLogin = (RelativeLayout) findViewById(R.id.rl_un_login);
        circleButton = (DragFloatActionButton) findViewById(R.id.circle_button);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvDayNum = (TextView) findViewById(R.id.tv_day_num);
        tvJinbiyue = (TextView) findViewById(R.id.tv_jinbiyue);
        rvJinduNum = (RecyclerView) findViewById(R.id.rv_jindu_num);
        tvTopMessage = (TextView) findViewById(R.id.tv_top_message);
        tvBide = (TextView) findViewById(R.id.tv_bide);
        tvBideNum = (TextView) findViewById(R.id.tv_bide_num);
        tvSigninMoney = (TextView) findViewById(R.id.tv_Signin_money);
        rvSigninMoney = (RecyclerView) findViewById(R.id.rv_signin_money);
        ivWeixin = (ImageView) findViewById(R.id.iv_weixin);
        tvXinren = (TextView) findViewById(R.id.tv_xinren);
        tvTixianMoney = (TextView) findViewById(R.id.tv_tixian_money);
        tvToWeixin = (TextView) findViewById(R.id.tv_to_weixin);
        tvToWeixinMoney = (TextView) findViewById(R.id.tv_to_weixin_money);
        tvDayNum1 = (TextView) findViewById(R.id.tv_day_num1);
        tvTopMessage1 = (TextView) findViewById(R.id.tv_top_message1);
        tvSigninGold = (TextView) findViewById(R.id.tv_Signin_gold);
        rvSigninGold = (RecyclerView) findViewById(R.id.rv_signin_gold);
        ivJinbi = (ImageView) findViewById(R.id.iv_jinbi);
        tvToZhuiju = (TextView) findViewById(R.id.tv_to_zhuiju);
        tvTixian = (TextView) findViewById(R.id.tv_tixian);
        tvSeeVideo = (TextView) findViewById(R.id.tv_see_video);
        tvDayGet = (TextView) findViewById(R.id.tv_day_get);
        tvUsable = (TextView) findViewById(R.id.tv_usable);
        tvSeeAdsGold = (TextView) findViewById(R.id.tv_see_ads_gold);
        tvAdsGoldNum = (TextView) findViewById(R.id.tv_ads_gold_num);
        ivJinbi3 = (ImageView) findViewById(R.id.iv_jinbi3);
        tvToAdsGold = (TextView) findViewById(R.id.tv_to_ads_gold);
        tvSeeVideo1 = (TextView) findViewById(R.id.tv_see_video1);
        tvDayGet1 = (TextView) findViewById(R.id.tv_day_get1);
        tvSeeAdsGold1 = (TextView) findViewById(R.id.tv_see_ads_gold1);
        tvAdsGoldNum1 = (TextView) findViewById(R.id.tv_ads_gold_num1);
        tvToAdsGold1 = (TextView) findViewById(R.id.tv_to_ads_gold1);
        ivJinbi4 = (ImageView) findViewById(R.id.iv_jinbi4);
        tvSeeVideo2 = (TextView) findViewById(R.id.tv_see_video2);
        tvSeeAdsGold2 = (TextView) findViewById(R.id.tv_see_ads_gold2);
        tvAdsGoldNum2 = (TextView) findViewById(R.id.tv_ads_gold_num2);
        tvSeeAdsGold3 = (TextView) findViewById(R.id.tv_see_ads_gold3);
        tvAdsGoldNum3 = (TextView) findViewById(R.id.tv_ads_gold_num3);
        ivJinbi5 = (ImageView) findViewById(R.id.iv_jinbi5);
        tvToAdsGold2 = (TextView) findViewById(R.id.tv_to_ads_gold2);
        tvSeeVideo3 = (TextView) findViewById(R.id.tv_see_video3);
        tvDayGet3 = (TextView) findViewById(R.id.tv_day_get3);
        tvSeeAdsGold4 = (TextView) findViewById(R.id.tv_see_ads_gold4);
        tvAdsGoldNum4 = (TextView) findViewById(R.id.tv_ads_gold_num4);
        tvToAdsGold4 = (TextView) findViewById(R.id.tv_to_ads_gold4);
        ivJinbi6 = (ImageView) findViewById(R.id.iv_jinbi6);
        tvSeeVideo5 = (TextView) findViewById(R.id.tv_see_video5);
        llDayGet5 = (LinearLayout) findViewById(R.id.tv_day_get5);
        tvShortMoney = (TextView) findViewById(R.id.tv_short_money);
        tvSeeAdsGold5 = (TextView) findViewById(R.id.tv_see_ads_gold5);
        tvAdsGoldNum5 = (TextView) findViewById(R.id.tv_ads_gold_num5);
        tvToAdsGold5 = (TextView) findViewById(R.id.tv_to_ads_gold5);
        tvShortGold = (TextView) findViewById(R.id.tv_short_gold);
        viewLogin = findViewById(R.id.view_login);
        viewUnlogin = findViewById(R.id.view_unlogin);
        tvSeeVideo7 = (TextView) findViewById(R.id.tv_see_video7);
        llDayGet7 = (LinearLayout) findViewById(R.id.tv_day_get7);
        llTopGold = (LinearLayout) findViewById(R.id.ll_top_gold);
        llNewUser1 = (LinearLayout) findViewById(R.id.ll_new_user1);
        llNewUser = (LinearLayout) findViewById(R.id.ll_new_user);
        llSginRoot = (LinearLayout) findViewById(R.id.ll_sgin_root);
        llWatchSignSwitch = (LinearLayout) findViewById(R.id.ll_watch_sign_switch);
        llSginSwitch = (LinearLayout) findViewById(R.id.ll_sgin_switch);
        viewRoot = findViewById(R.id.view_root);
        llAdsAll = (LinearLayout) findViewById(R.id.ll_ads_all);
        tvShortMoney7 = (TextView) findViewById(R.id.tv_short_money7);
        tvSeeAdsGold7 = (TextView) findViewById(R.id.tv_see_ads_gold7);
        tvAdsGoldNum7 = (TextView) findViewById(R.id.tv_ads_gold_num7);
        tvSeeAdsGold8 = (TextView) findViewById(R.id.tv_see_ads_gold8);
        tvAdsGoldNum8 = (TextView) findViewById(R.id.tv_ads_gold_num8);
        tvToAdsGold7 = (TextView) findViewById(R.id.tv_to_ads_gold7);
        rvHongbao = (RecyclerView) findViewById(R.id.rv_hongbao);
        rlLogin = (RelativeLayout) findViewById(R.id.rl_login);
        rlInviteSwitch = (RelativeLayout) findViewById(R.id.rl_invite_switch);
        rlUp = (RelativeLayout) findViewById(R.id.rl_up);
        rlLongSwitch = (RelativeLayout) findViewById(R.id.rl_long_switch);
        rlZanSwitch = (RelativeLayout) findViewById(R.id.rl_zan_switch);
        rlWatchGgSwitch = (RelativeLayout) findViewById(R.id.rl_watch_gg_switch);
        rlTurntableSwitch = (RelativeLayout) findViewById(R.id.rl_turntable_switch);
        tvLoginGoldNum = (TextView) findViewById(R.id.login_gold_num);
        tvDuihuan = (TextView) findViewById(R.id.tv_duihuan);
        tvTopMoney = (TextView) findViewById(R.id.tv_top_money);
        tvTopNum = (TextView) findViewById(R.id.tv_top_num);
        scrTop = (NestedScrollView) findViewById(R.id.scr_top);
        tvLoginXianjinNum = (TextView) findViewById(R.id.login_xianjin_num);
        tvPeopleNum = (TextView) findViewById(R.id.tv_people_num);
        tvQutixian = (TextView) findViewById(R.id.tv_qutixian);
        tvDayNumLogin = (TextView) findViewById(R.id.tv_day_num_login);
        tvTopMessageLogin = (TextView) findViewById(R.id.tv_top_message_login);
        tvSigninMoneyLogin = (TextView) findViewById(R.id.tv_Signin_money_login);
        rvSigninMoneyLogin = (RecyclerView) findViewById(R.id.rv_signin_money_login);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);
        tvXinrenLogin = (TextView) findViewById(R.id.tv_xinren_login);
        tvTixianMoneyLogin = (TextView) findViewById(R.id.tv_tixian_money_login);
        tvToWeixinLogin = (TextView) findViewById(R.id.tv_to_weixin_login);
        tvToWeixinMoneyLogin = (TextView) findViewById(R.id.tv_to_weixin_money_login);
        // Only the views listed here reach onClick. A view missing from this call never triggers
        // its branch there.
        setOnClickListener(tvLogin, tvToWeixin, tvToAdsGold, tvToAdsGold4, tvLogin, tvToAdsGold2, tvDuihuan,
                tvToWeixinMoneyLogin, tvToAdsGold1, tvToAdsGold7, tvToWeixinMoney, tvQutixian, tvToZhuiju,
                tvToAdsGold5, tvJinbiyue, tvLoginGoldNum, tvUsable, tvLoginXianjinNum, circleButton, tvTixian);
    }

    @Override
    public void initData() {
        // The floating top bar shows once the gold header has been scrolled away. The header's
        // bottom edge is read on each scroll, as initData runs before the first layout.
        scrTop.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                    int oldScrollY) {
                // Example: if the header's bottom edge is at 600px, scrolling to 601 shows the bar
                // and scrolling back to 600 hides it.
                if (scrollY > llTopGold.getBottom()) {
                    // The bar is shown only to logged-in users, but it is hidden whatever the
                    // login status.
                    if (loginStatus == 1 && !rlTop.isShown()) {
                        rlTop.setVisibility(View.VISIBLE);
                    }
                } else if (rlTop.isShown()) {
                    rlTop.setVisibility(View.GONE);
                }
            }
        });
        // Must run before any tap can reach loadRewardAd, which uses adNative and adSlot.
        initAd();
        rvSigninMoney.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both sign-in recycler views get this one adapter, so a single notify updates the
        // logged-in and logged-out rows together.
        moneyAdapter = new GetMoneyAdapter(getAttachActivity(), signList, signUserList);
        rvJinduNum.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        jinduAdapter = new JinDuNumAdapter(getAttachActivity(), longList, longLogList);
        rvJinduNum.setAdapter(jinduAdapter);
        rvSigninMoneyLogin.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvSigninMoney.setAdapter(moneyAdapter);
        rvSigninMoneyLogin.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener(new GetMoneyAdapter.GetMoneyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the item just past the claimed records is claimable. With 3 records,
                // position 3 triggers sign-in (or login if logged out). Positions 0–2, and any
                // later ones, show the fixed notice.
                if (signUserList.size() == position) {
                    if (loginStatus != 1) {
                        startActivity(LoginActivity.class);
                    } else {
                        signIn();
                    }
                } else {
                    Toaster.show("\u5df2\u9886\u53d6\u5956\u52b1");
                }
            }
        });
        rvSigninGold.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        goldAdapter = new GetGoldAdapter(getAttachActivity(), watchSignList, watchSignUsers);
        rvSigninGold.setAdapter(goldAdapter);
        rvHongbao.setLayoutManager(new LinearLayoutManager(getAttachActivity(), LinearLayoutManager.HORIZONTAL, false));
        bigGoldAdapter = new GetBigGoldAdapter(getAttachActivity(), zanList, zanLongList);
        rvHongbao.setAdapter(bigGoldAdapter);
        bigGoldAdapter.setOnItemPlayClickListener(new GetBigGoldAdapter.BigGoldItemPlayListener() {
            @Override
            public void onItemPlay(int position) {
                // Sends the id of the tapped item. A successful like reloads the whole screen.
                doZan(zanList.get(position).getId());
            }
        });
        goldAdapter.setOnItemClickListener(new GetGoldAdapter.GetGoldItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same rule as the money list: the first unclaimed position is the record count.
                if (watchSignUsers.size() == position) {
                    if (loginStatus != 1) {
                        startActivity(LoginActivity.class);
                    } else {
                        // Reads today's locally stored watch time for the current user stamp. Only
                        // the first matching record is used.
                        List<TimeBean> timeList = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder()
                                .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                        // Watched time must be strictly greater than the required seconds. With
                        // 300 required, 300 fails and 301 passes. No stored record also fails.
                        if (timeList != null && timeList.size() != 0
                                && timeList.get(0).getNewNumber() > watchSignSeconds) {
                            watchSign();
                        } else {
                            toast("\u89c2\u770b\u65f6\u957f\u4e0d\u591f");
                        }
                    }
                } else {
                    Toaster.show("\u5df2\u9886\u53d6\u5956\u52b1");
                }
            }
        });
        // Starts blank; refreshWelfare later fills it with either a remaining-seconds line or a
        // done notice.
        tvSeeAdsGold5.setText("");
    }

    @Override
    public void onClick(View view) {
        if (view == tvToAdsGold) {
            // adType is set before the login check, so if an ad does play, its close is sent to
            // doWatch.
            adType = 1;
            if (loginStatus == 1) {
                // Uses the counts from the last refresh. With a cap of 10 and 10 done, only the
                // fixed notice appears.
                if (watchAdMaxCount > watchAdCount) {
                    // The loading dialog stays up until onAdShow, onError or onVideoError hides
                    // it.
                    if (!isShowDialog()) {
                        showDialog();
                    }
                    loadRewardAd();
                } else {
                    toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                }
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (view == tvToAdsGold4) {
            if (loginStatus == 1) {
                HomeActivity.startWithFragment(getContext(), HomeFragment.class);
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (view == tvLogin) {
            startActivity(LoginActivity.class);
            // Closes the host activity after starting login.
            finish();
        } else if (view == tvToAdsGold2) {
            if (loginStatus != 1) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(DistributionActivity.class);
            }
        } else if (view == tvDuihuan) {
            // Needs no login check on this side. The response decides success, and a success
            // triggers a refresh.
            exchange();
        } else if (view != tvToWeixinMoney && view != tvToWeixinMoneyLogin) {
            if (view == tvToAdsGold1) {
                adType = 2;
                if (loginStatus == 1) {
                    // Uses <=, so a done-count equal to the cap already blocks the spin.
                    if (turntableMaxCount <= turntableCount) {
                        toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                    } else {
                        // The server's status decides what happens next; see
                        // requestTurntableStatus.
                        requestTurntableStatus();
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
            } else if (view != tvToAdsGold7 && view != tvToZhuiju && view != tvToAdsGold5) {
                if (view == tvQutixian) {
                    startActivity(WithdrawalActivity.class);
                } else if (view != tvJinbiyue && view != tvLoginGoldNum && view != tvUsable && view != tvLoginXianjinNum) {
                    // The floating button repeats tvToAdsGold1's turntable path exactly, including
                    // setting adType to 2.
                    if (view == circleButton) {
                        adType = 2;
                        if (loginStatus == 1) {
                            if (turntableMaxCount <= turntableCount) {
                                toast("\u4eca\u65e5\u4efb\u52a1\u5df2\u5b8c\u6210");
                            } else {
                                requestTurntableStatus();
                            }
                        } else {
                            startActivity(LoginActivity.class);
                        }
                    } else if (view == tvTixian) {
                        startActivity(WithdrawalActivity.class);
                    } else if (view == tvToWeixin) {
                        // Fetches the user's invite data first, because share needs the invite
                        // code, nickname and avatar.
                        getUserInfo();
                    }
                } else {
                    startActivity(MyProfitActivity.class);
                }
            } else {
                HomeActivity.startWithFragment(getContext(), HomeFragment.class);
            }
        } else if (loginStatus != 1) {
            startActivity(LoginActivity.class);
        } else {
            // Uses the new-user amount and count from the last refresh.
            NewUserDialog.Builder builder = new NewUserDialog.Builder(getActivity(), newUserMoney, newUserNum);
            builder.setPlayClickListener(new NewUserDialog.Builder.OnItemPlayClickListener() {
                @Override
                public void onClick() {
                    // Closes the dialog before the claim request; success then refreshes the
                    // screen and shows the amount.
                    builder.dismiss();
                    newUserHb();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onResume() {
        // Re-fetches on every return to the screen. The response arrives asynchronously, so views
        // show old values until it lands.
        refreshWelfare();
        super.onResume();
    }

    /**
     * Builds one fixed request: vertical orientation, plus a mediation reward name and an amount
     * of 100. Then creates the loader against the attached activity.
     */
    private void initAd() {
        adSlot = new AdSlot.Builder().setCodeId("YOUR_REWARD_AD_CODE_ID").setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder().setRewardName("rewardName").setRewardAmount(100)
                .build()).build();
        adNative = TTAdSdk.getAdManager().createAdNative(getAttachActivity());
        initRewardListeners();
    }

    private void initRewardListeners() {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only hides the loading dialog. adType keeps its value, and no
                // payout call is made.
                if (isShowDialog()) {
                    hideDialog();
                }
                Log.i("Const.TAG", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward load success");
                // Each tap loads a fresh ad and shows it as soon as it arrives; no ad is loaded
                // ahead of time.
                rewardVideoAd = ttRewardVideoAd;
                showRewardAd();
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("Const.TAG", "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("Const.TAG", "reward cached success 2");
                // The cached callback also replaces the stored ad, so showRewardAd uses whichever
                // ad arrived last.
                rewardVideoAd = ttRewardVideoAd;
            }
        };
        rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClose() {
                // The payout runs only if onRewardArrived fired after this ad's onAdShow. Closing
                // before the reward does nothing, and the close is still logged.
                if (rewardEarned) {
                    if (adType == 1) {
                        doWatch();
                    } else if (adType == 2) {
                        watchTurntable();
                    } else if (adType == 3) {
                        // adType 3 (watch sign) and 4 (watch ad) both repeat the claim through
                        // again(), using the stored type and id.
                        again(againType, againId);
                    } else if (adType == 4) {
                        again(againType, againId);
                    }
                }
                Log.i("Const.TAG", "reward close");
            }

            @Override
            public void onAdShow() {
                if (isShowDialog()) {
                    hideDialog();
                }
                // Reset on every show, so a reward from an earlier ad cannot pay out for this one.
                rewardEarned = false;
                Log.i("Const.TAG", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("Const.TAG", "reward click");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("Const.TAG", "reward onRewardArrived");
                // Only sets the flag. The server call waits until the ad is closed, which keeps
                // the payout dialog from opening over the video.
                rewardEarned = true;
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                    String errorMsg) {
                Log.i("Const.TAG", "reward onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i("Const.TAG", "reward onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Log.i("Const.TAG", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                // Hides the loading dialog so the screen is not left blocked after playback fails.
                if (isShowDialog()) {
                    hideDialog();
                }
                Log.i("Const.TAG", "reward onVideoError");
            }
        };
    }

    /**
     * Asynchronous. The result reaches rewardVideoAdListener, whose load callback shows the ad
     * right away.
     */
    public void loadRewardAd() {
        adNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    private void showRewardAd() {
        // Reads the field into a local once. If no ad has arrived yet, it only logs a fixed
        // message and returns.
        TTRewardVideoAd ad = rewardVideoAd;
        if (ad == null) {
            Log.i("Const.TAG",
                    "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u6216\u7b49\u5f85\u5e7f\u544a\u52a0\u8f7d\u5b8c\u6bd5\u540e\u518d\u8c03\u7528show\u65b9\u6cd5");
            return;
        }
        // The interaction listener must be attached before showing, or onAdShow, onRewardArrived
        // and onAdClose would never reach this fragment.
        ad.setRewardAdInteractionListener(rewardAdInteractionListener);
        rewardVideoAd.showRewardVideoAd(getAttachActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exchange sound's player is released with the fragment.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Builds the player on the first exchange and reuses it after that, so repeated exchanges
     * replay one loaded sound.
     */
    private void playGoldMusic() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getAttachActivity(), R.raw.gold_music);
        }
        mediaPlayer.start();
    }

    /**
     * Branches on the server status. Status 3 spins directly when info type is 2, otherwise opens
     * an invite prompt. Status 2 offers a choice between inviting and spinning. Statuses 1 and 0
     * offer an ad, showing the amount or the server tip. Any other status shows nothing.
     */
    private void requestTurntableStatus() {
        EasyHttp.get(this).api(new TurntablestatusApi())
                .request(new HttpCallback<HttpData<TurntablestatusApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<TurntablestatusApi.Bean> data) {
                if (data.getData().getStatus() == 3) {
                    if (data.getData().getInfo().getType() == 2) {
                        getTurntable();
                    } else {
                        InviteDialog2.InviteBuilder builder = new InviteDialog2.InviteBuilder<>(getAttachActivity(),
                                data.getData().getInfo().getCount() + "/" + turntableInviteTip);
                        builder.setListener(new InviteDialog2.InviteBuilder.OnInviteListener() {
                            @Override
                            public void onInvite() {
                                startActivity(DistributionActivity.class);
                            }
                        });
                        builder.show();
                    }
                } else if (data.getData().getStatus() == 2) {
                    LuckDrawDialog.LuckDrawBuilder builder = new LuckDrawDialog.LuckDrawBuilder<>(getAttachActivity(), turntableInviteTip);
                    builder.setListener(new LuckDrawDialog.LuckDrawBuilder.OnLuckDrawListener() {
                        @Override
                        public void onInvite() {
                            // Records choice 1; on success select() opens the invite screen.
                            select(1);
                        }

                        @Override
                        public void onClick() {
                            // Records choice 2; on success select() fetches the prizes and opens
                            // the spin dialog.
                            select(2);
                            builder.dismiss();
                        }
                    });
                    builder.show();
                } else if (data.getData().getStatus() == 1) {
                    LuckAdsDialog.LuckAdsBuilder builder = new LuckAdsDialog.LuckAdsBuilder<>(getAttachActivity(),
                            "" + data.getData().getAmount(), turntableMoney);
                    builder.setListener(new LuckAdsDialog.LuckAdsBuilder.OnLuckAdsListener() {
                        @Override
                        public void onInvite() {
                            // Sets adType again, because another task may have changed it since
                            // the turntable was first tapped.
                            adType = 2;
                            if (!isShowDialog()) {
                                showDialog();
                            }
                            loadRewardAd();
                        }
                    });
                    builder.show();
                } else if (data.getData().getStatus() == 0) {
                    LuckAdsDialog.LuckAdsBuilder builder = new LuckAdsDialog.LuckAdsBuilder<>(getAttachActivity(),
                            data.getData().getTip(), turntableMoney);
                    builder.setListener(new LuckAdsDialog.LuckAdsBuilder.OnLuckAdsListener() {
                        @Override
                        public void onInvite() {
                            adType = 2;
                            if (!isShowDialog()) {
                                showDialog();
                            }
                            loadRewardAd();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Called by onAdClose after a rewarded turntable ad. Status 1 re-runs the status check, which
     * decides whether a spin can start. Otherwise a dialog shows the count and offers another ad.
     */
    private void watchTurntable() {
        EasyHttp.get(this).api(new WatchturntableApi())
                .request(new HttpCallback<HttpData<WatchturntableApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WatchturntableApi.Bean> data) {
                int count = data.getData().getCount();
                if (data.getData().getStatus() == 1) {
                    requestTurntableStatus();
                    return;
                }
                // This dialog does not set adType. Its next close relies on adType still being 2
                // from the close that led here.
                LuckAdsDialog.LuckAdsBuilder builder = new LuckAdsDialog.LuckAdsBuilder<>(getAttachActivity(), "" + count, turntableWatchTip);
                builder.setListener(new LuckAdsDialog.LuckAdsBuilder.OnLuckAdsListener() {
                    @Override
                    public void onInvite() {
                        if (!isShowDialog()) {
                            showDialog();
                        }
                        loadRewardAd();
                    }
                });
                builder.show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Requests a repeat payout for the record of the given type and id, then shows the server's
     * message.
     */
    private void again(String type, String id) {
        EasyHttp.get(this).api(new AgainApi().setType(type).setId(id))
                .request(new HttpCallback<HttpData<AgainApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<AgainApi.Bean> data) {
                toast(data.getMessage());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * The panel, dialog and prize list come from getTurntable's dialog, so the callback can
     * animate the same panel the user tapped.
     */
    private void doTurntable(LuckyMonkeyPanelView lunckyPan, TurntableDialog.Builder builder,
            List<GetturntableApi.Bean> turntableList) {
        EasyHttp.get(this).api(new DoturntableApi())
                .request(new TurntableCallback(this, this, lunckyPan, turntableList, builder) {
            @Override
            public void onSucceed(HttpData<DoturntableApi.Bean> data) {
                // Spin the panel, stop it on the prize the server picked and show the result
                super.onSucceed(data);
                // Refreshes after the spin so the turntable counts and balances on the screen
                // match the server.
                refreshWelfare();
            }
        });
    }

    /**
     * Claims a like reward by item id. Only a success reloads the screen.
     */
    private void doZan(int id) {
        EasyHttp.get(this).api(new DoZanApi().setZanId(id))
                .request(new HttpCallback<HttpData<DoZanApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DoZanApi.Bean> data) {
                refreshWelfare();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Reports a rewarded watch-ad view. remaining is the cap minus the server's count: a cap of 10
     * and a num of 7 leave 3. Again "1" (with againSwitch "1") offers a repeat, and again "2"
     * offers the next regular ad.
     */
    private void doWatch() {
        EasyHttp.get(this).api(new DowathApi()).request(new HttpCallback<HttpData<DowathApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DowathApi.Bean> data) {
                int gold = data.getData().getGold();
                int num = data.getData().getNum();
                int remaining = watchAdMaxCount - num;
                // The repeat offer stores the log id, and its tap sets adType to 4, so the next
                // close goes to again() and not doWatch.
                if (data.getData().getAgain().equals("1") && "1".equals(againSwitch)) {
                    GoldDialog.Builder builder = new GoldDialog.Builder<>(getAttachActivity(), remaining, gold);
                    builder.setPlayClickListener(new GoldDialog.Builder.OnItemPlayClickListener() {
                        @Override
                        public void onClick() {
                            adType = 4;
                            againType = "watch_gg";
                            againId = "" + data.getData().getLogId();
                            if (!isShowDialog()) {
                                showDialog();
                            }
                            loadRewardAd();
                        }
                    });
                    builder.show();
                }
                // At zero, the button turns to its disabled look: fixed label, grey text, grey
                // background and no click. The return skips the next-ad offer.
                if (remaining == 0) {
                    tvToAdsGold.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold.setClickable(false);
                    tvToAdsGold.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                    return;
                }
                // Offers the next regular view; its tap sets adType back to 1 so that close
                // returns to doWatch.
                if (data.getData().getAgain().equals("2")) {
                    GoldDialog.Builder builder = new GoldDialog.Builder<>(getAttachActivity(), remaining, gold);
                    builder.setPlayClickListener(new GoldDialog.Builder.OnItemPlayClickListener() {
                        @Override
                        public void onClick() {
                            adType = 1;
                            if (!isShowDialog()) {
                                showDialog();
                            }
                            loadRewardAd();
                        }
                    });
                    builder.show();
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * On success it plays the coin sound, shows the server message, then reloads so the balances
     * change.
     */
    private void exchange() {
        EasyHttp.get(this).api(new ExchangeApi())
                .request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ExchangeApi.Bean> data) {
                playGoldMusic();
                toast(data.getMessage());
                refreshWelfare();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Rebuilds the whole screen from one response. Each section is read in turn: user, sign,
     * repeat switch, watch sign, new user, watch ad, turntable, invite, up, long watch and like.
     * Each sets its visibility, texts, counters and list contents.
     */
    private void refreshWelfare() {
        EasyHttp.get(this).api(new WelfareApi()).request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WelfareApi.Bean> data) {
                // Clears all eight lists first, so repeated refreshes replace the items and never
                // append copies of them.
                signList.clear();
                watchSignList.clear();
                signUserList.clear();
                watchSignUsers.clear();
                zanLongList.clear();
                longList.clear();
                zanList.clear();
                longLogList.clear();
                // Each later login check in this fragment reads this value.
                loginStatus = data.getData().getIsLogin();
                if (loginStatus == 1) {
                    rlLogin.setVisibility(View.VISIBLE);
                    viewRoot.setVisibility(View.VISIBLE);
                    rlUnLogin.setVisibility(View.GONE);
                    WelfareApi.Bean.UserDTO user = data.getData().getUser();
                    tvUsable.setText(user.getUsableText());
                    tvJinbiyue.setText("" + user.getUsableNum());
                    tvLoginGoldNum.setText("" + user.getUsableNum());
                    tvPeopleNum.setText("" + user.getPeopleNum());
                    tvTopNum.setText("" + user.getUsableNum());
                    tvLoginXianjinNum.setText("" + user.getMoneyNum());
                    tvTopMoney.setText("" + user.getMoneyNum());
                } else {
                    rlLogin.setVisibility(View.GONE);
                    viewRoot.setVisibility(View.GONE);
                    rlUnLogin.setVisibility(View.VISIBLE);
                }
                WelfareApi.Bean.SignDataDTO sign = data.getData().getSignData();
                // Every section switch compares against "1", so a null or any other value hides
                // the section.
                if ("1".equals(sign.getSignSwitch())) {
                    llSginRoot.setVisibility(View.VISIBLE);
                    llSginSwitch.setVisibility(View.VISIBLE);
                } else {
                    llSginRoot.setVisibility(View.GONE);
                    llSginSwitch.setVisibility(View.GONE);
                }
                // Adapters are notified only after their lists are refilled, so they never render
                // a half-filled list.
                signList.addAll(sign.getSignList());
                signUserList.addAll(data.getData().getSignData().getUserSign());
                moneyAdapter.notifyDataSetChanged();
                // Read on every refresh, so turning off repeats on the server takes effect at the
                // next load.
                againSwitch = data.getData().getMoreOnceData().getMoreOnceSwitch();
                WelfareApi.Bean.WatchSignDataDTO watchSign = data.getData().getWatchSignData();
                if ("1".equals(watchSign.getWatchSignSwitch())) {
                    llWatchSignSwitch.setVisibility(View.VISIBLE);
                } else {
                    llWatchSignSwitch.setVisibility(View.GONE);
                }
                // Required watch seconds for today, used by the gold list's tap check in initData.
                watchSignSeconds = watchSign.getTodayLong();
                watchSignList.addAll(watchSign.getSignList());
                watchSignUsers.addAll(watchSign.getUserSign());
                goldAdapter.notifyDataSetChanged();
                // A signTody of 1 puts the button into its disabled look.
                if (watchSign.getSignTody() == 1) {
                    tvToZhuiju.setClickable(false);
                    tvToZhuiju.setText("\u5df2\u9886\u53d6");
                    tvToZhuiju.setTextColor(Color.parseColor("#666666"));
                    tvToZhuiju.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                }
                tvDayNum.setText(sign.getDayNum());
                tvDayNumLogin.setText(sign.getDayNum());
                tvTopMessage.setText(sign.getTopText1());
                tvTopMessageLogin.setText(sign.getTopText1());
                tvSigninMoney.setText(sign.getSigninMoney());
                tvSigninMoneyLogin.setText(sign.getSigninMoney());
                WelfareApi.Bean.NewUserDataDTO newUser = data.getData().getNewUserData();
                tvXinren.setText(newUser.getNewUserText1());
                tvXinrenLogin.setText(newUser.getNewUserText1());
                tvTixianMoney.setText(newUser.getNewUserText2());
                tvTixianMoneyLogin.setText(newUser.getNewUserText2());
                tvToWeixin.setText(newUser.getNewUserText3());
                tvToWeixinLogin.setText(newUser.getNewUserText3());
                newUserMoney = newUser.getNewUserHb();
                newUserNum = newUser.getNewUserNums();
                // The new-user rows show only while that reward is unclaimed (status not 1) and
                // its switch is "1".
                if (newUser.getNewUserStatus() != 1 && newUser.getNewUserSwitch().equals("1")) {
                    llNewUser.setVisibility(View.VISIBLE);
                    llNewUser1.setVisibility(View.VISIBLE);
                    viewLogin.setVisibility(View.VISIBLE);
                    viewUnlogin.setVisibility(View.VISIBLE);
                } else {
                    llNewUser.setVisibility(View.GONE);
                    llNewUser1.setVisibility(View.GONE);
                    viewLogin.setVisibility(View.GONE);
                    viewUnlogin.setVisibility(View.GONE);
                }
                tvDayNum1.setText(watchSign.getDayNum());
                tvTopMessage1.setText(watchSign.getTopText1());
                tvSigninGold.setText(watchSign.getSigninGold());
                tvBide.setText(watchSign.getBottomText1());
                tvBideNum.setText(watchSign.getBottomText2());
                WelfareApi.Bean.WatchGgDataDTO watchAd = data.getData().getWatchGgData();
                if ("1".equals(watchAd.getWatchGgSwitch())) {
                    rlWatchGgSwitch.setVisibility(View.VISIBLE);
                } else {
                    rlWatchGgSwitch.setVisibility(View.GONE);
                }
                // Stores the cap and done-count that onClick compares. When done reaches the cap,
                // the button is disabled.
                watchAdMaxCount = watchAd.getEverydayTotal();
                watchAdCount = watchAd.getEverydayDone();
                if (watchAdCount >= watchAdMaxCount) {
                    tvToAdsGold.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold.setClickable(false);
                    tvToAdsGold.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                }
                tvSeeVideo.setText(watchAd.getWatchGgText());
                tvDayGet.setText(watchAd.getEveryday());
                tvSeeAdsGold.setText(watchAd.getWatchGgTextSub1());
                tvAdsGoldNum.setText(watchAd.getWatchGgTextSub2());
                WelfareApi.Bean.TurntableDataDTO turntable = data.getData().getTurntableData();
                if ("1".equals(turntable.getTurntableSwitch())) {
                    rlTurntableSwitch.setVisibility(View.VISIBLE);
                } else {
                    rlTurntableSwitch.setVisibility(View.GONE);
                }
                // isShown also needs every parent to be visible, so the outer container hides when
                // neither ad row can be seen.
                if (!rlWatchGgSwitch.isShown() && !rlTurntableSwitch.isShown()) {
                    llAdsAll.setVisibility(View.GONE);
                }
                turntableMaxCount = turntable.getEverydayTotal();
                turntableCount = turntable.getEverydayDone();
                // Both tips are stored here for the dialogs that requestTurntableStatus and
                // watchTurntable open later.
                turntableWatchTip = turntable.getTurntableNum();
                turntableInviteTip = turntable.getTurntableInviteNum();
                String turntableGold = turntable.getTurntableTextSub2();
                String unit = "\u5143";
                // When the prize text ends with the same suffix held in unit, the coin icon is
                // hidden. unit is reused below as the suffix for the long-watch amount.
                if (turntableGold.endsWith("\u5143")) {
                    ivJinbi4.setVisibility(View.GONE);
                }
                if (turntableMaxCount <= turntableCount) {
                    tvToAdsGold1.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold1.setClickable(false);
                    tvToAdsGold1.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold1.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                }
                tvSeeVideo1.setText(turntable.getTurntableText());
                tvSeeAdsGold1.setText(turntable.getTurntableTextSub1());
                turntableMoney = turntable.getTurntableTextSub2();
                tvAdsGoldNum1.setText(turntable.getTurntableTextSub2());
                tvDayGet1.setText(turntable.getEveryday());
                WelfareApi.Bean.InviteDataDTO invite = data.getData().getInviteData();
                if ("1".equals(invite.getInviteSwitch())) {
                    rlInviteSwitch.setVisibility(View.VISIBLE);
                } else {
                    rlInviteSwitch.setVisibility(View.GONE);
                }
                tvSeeVideo2.setText(invite.getInviteText());
                tvSeeAdsGold2.setText(invite.getInviteTextSub1());
                tvAdsGoldNum2.setText(invite.getInviteTextSub2());
                tvSeeAdsGold3.setText(invite.getInviteTextSub3());
                tvAdsGoldNum3.setText(invite.getInviteTextSub4());
                WelfareApi.Bean.UpDataDTO up = data.getData().getUpData();
                if ("1".equals(up.getUpSwitch())) {
                    rlUp.setVisibility(View.VISIBLE);
                } else {
                    rlUp.setVisibility(View.GONE);
                }
                tvSeeVideo3.setText(up.getUpText());
                tvDayGet3.setText(up.getEveryday());
                tvSeeAdsGold4.setText(up.getUpTextSub1());
                tvAdsGoldNum4.setText(up.getUpTextSub2());
                // The up task is disabled once its done-count reaches its daily total.
                if (up.getEverydayDone() >= up.getEverydayTotal()) {
                    tvToAdsGold4.setClickable(false);
                    tvToAdsGold4.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold4.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold4.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                }
                WelfareApi.Bean.LongDataDTO longData = data.getData().getLongData();
                // The switch hides both the row and its progress list.
                if ("1".equals(longData.getLongSwitch())) {
                    rlLongSwitch.setVisibility(View.VISIBLE);
                    rvJinduNum.setVisibility(View.VISIBLE);
                } else {
                    rlLongSwitch.setVisibility(View.GONE);
                    rvJinduNum.setVisibility(View.GONE);
                }
                longList.addAll(longData.getLongList());
                longLogList.addAll(longData.getLongLog());
                int longGold = 0;
                // Sums every task's reward. Tasks worth 10, 20 and 30 show 60.
                for (int index = 0; index < longData.getLongList().size(); index++) {
                    longGold += longData.getLongList().get(index).getNum();
                }
                tvShortMoney.setText("" + longGold);
                // Equal sizes mean every task has a log entry, so the row shows a fixed done
                // notice and an empty amount.
                if (longList.size() == longLogList.size()) {
                    tvToAdsGold5.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold5.setClickable(false);
                    tvToAdsGold5.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold5.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                    tvSeeAdsGold5.setText("\u4efb\u52a1\u5df2\u5b8c\u6210");
                    tvAdsGoldNum5.setText("");
                } else {
                    // The next unfinished long-watch task follows the ones already logged
                    WelfareApi.Bean.LongDataDTO.LongListDTO current = longList.get(longLogList.size());
                    List<TimeBean> timeList = AppApplication.instance.getDaoSession().getTimeBeanDao().queryBuilder()
                            .where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).list();
                    // A task of type 1 shows its amount with no suffix.
                    if (current.getType() == 1) {
                        unit = "";
                    }
                    if (loginStatus == 1) {
                        // Without a stored time for today, the full target is shown. Otherwise the
                        // watched time is subtracted: a target of 600 with 250 watched shows 350.
                        if (timeList.size() == 0) {
                            tvSeeAdsGold5.setText("\u518d\u770b" + current.getLongX() + "\u79d2");
                        } else {
                            int remaining = current.getLongX() - (int) timeList.get(0).getNewNumber();
                            tvSeeAdsGold5.setText("\u518d\u770b" + remaining + "\u79d2");
                        }
                        // Remaining time and amount are written only for logged-in users;
                        // logged-out users keep the previous text.
                        tvAdsGoldNum5.setText("\u53ef\u8d5a" + current.getNum() + unit);
                    }
                }
                jinduAdapter.notifyDataSetChanged();
                WelfareApi.Bean.ZanDataDTO zan = data.getData().getZanData();
                if ("1".equals(zan.getZanSwitch())) {
                    rlZanSwitch.setVisibility(View.VISIBLE);
                    rvHongbao.setVisibility(View.VISIBLE);
                } else {
                    rlZanSwitch.setVisibility(View.GONE);
                    rvHongbao.setVisibility(View.GONE);
                }
                tvSeeAdsGold7.setText(zan.getZanTextSub1());
                tvAdsGoldNum7.setText(zan.getZanTextSub2());
                tvSeeAdsGold8.setText(zan.getZanTextSub3());
                tvAdsGoldNum8.setText(zan.getZanTextSub4());
                zanList.addAll(zan.getZanList());
                zanLongList.addAll(zan.getZanLog());
                // Once every like item has a log entry, the like button takes the disabled look.
                if (zanList.size() == zanLongList.size()) {
                    tvToAdsGold7.setText("\u5df2\u9886\u53d6");
                    tvToAdsGold7.setClickable(false);
                    tvToAdsGold7.setTextColor(Color.parseColor("#666666"));
                    tvToAdsGold7.setBackgroundResource(R.drawable.bg_01fa4a25_hui_radiu10);
                }
                int zanGold = 0;
                for (int index = 0; index < zanList.size(); index++) {
                    // Copies the user's like value onto every item so the adapter can draw each
                    // one, while summing the gold: items of 5 and 15 give 20.
                    zanList.get(index).setUserZan(zan.getUserZan());
                    zanGold += zanList.get(index).getGold();
                }
                tvShortMoney7.setText("" + zanGold);
                bigGoldAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Fetches the current user's profile, then passes its invite code, nickname and avatar to
     * share.
     */
    private void getUserInfo() {
        EasyHttp.get(this).api(new UserApi()).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> data) {
                share(data.getData().getInviteCode(), data.getData().getNickname(), data.getData().getAvatar());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Loads the prize list and opens the spin dialog with it.
     */
    private void getTurntable() {
        EasyHttp.get(this).api(new GetturntableApi())
                .request(new HttpCallback<HttpData<List<GetturntableApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<GetturntableApi.Bean>> data) {
                List<GetturntableApi.Bean> turntableList = data.getData();
                TurntableDialog.Builder builder = new TurntableDialog.Builder(getAttachActivity(), turntableList);
                builder.setListener(new TurntableDialog.Builder.OnListener() {
                    @Override
                    public void onStart(LuckyMonkeyPanelView lunckyPan) {
                        // A start tap while the panel is still spinning is ignored, so repeated
                        // taps cannot send more than one spin request at a time.
                        if (!lunckyPan.isGameRunning()) {
                            doTurntable(lunckyPan, builder, turntableList);
                        }
                    }
                });
                builder.show();
            }
        });
    }

    /**
     * Claims the new-user reward, reloads the screen, then shows the amount from the response in a
     * dialog.
     */
    private void newUserHb() {
        EasyHttp.get(this).api(new NewUserHbApi())
                .request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserHbApi.Bean> data) {
                refreshWelfare();
                new NumDialog.Builder<>(getActivity(), "" + data.getData().getMoney()).show();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Sends the user's choice to the server. On success, type 2 starts the spin flow and any other
     * value opens the invite screen.
     */
    private void select(int type) {
        EasyHttp.get(this).api(new SeletApi().setType(type))
                .request(new HttpCallback<HttpData<SeletApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<SeletApi.Bean> data) {
                if (type == 2) {
                    getTurntable();
                } else {
                    startActivity(DistributionActivity.class);
                }
            }
        });
    }

    /**
     * Builds the shared page address from the configured host, with nickname, head and code
     * appended as plain query parameters. Adds a fixed title, the app logo and a description that
     * includes the code, then opens the share dialog.
     */
    private void share(String code, String nickname, String head) {
        UMWeb web = new UMWeb(AppConfig.getHostUrl() + "/addons/dramathree/invite/index?nickname=" + nickname
                + "&head=" + head + "&code=" + code);
        web.setTitle("\u6211\u53d1\u73b0\u4e86\u4e2a\u8ffd\u5267\u8d5a\u94b1\u7684\u795e\u5668~");
        web.setThumb(new UMImage(getAttachActivity(), R.mipmap.logo));
        web.setDescription("\u9080\u8bf7\u7801" + code
                + ",\u7acb\u5373\u9886\u53d6\u6700\u9ad8\u53ef\u988632\u5143\u7ea2\u5305~");
        new ShareDialog.ShareDialogBuilder(getAttachActivity()).withWeb(web).setListener(new UmengShare.ShareListener() {
            @Override
            public void onError(SharePlatform platform, Throwable t) {
                // Every share result is reported only as a toast: the error message, or a fixed
                // text for cancel and success.
                toast(t.getMessage());
            }

            @Override
            public void onCancel(SharePlatform platform) {
                toast("\u5206\u4eab\u53d6\u6d88");
            }

            @Override
            public void onSucceed(SharePlatform platform) {
                toast("\u5206\u4eab\u6210\u529f");
            }
        }).show();
    }

    /**
     * Daily sign-in. On success it shows a fixed toast and reloads, which moves the claimable
     * position one item forward.
     */
    private void signIn() {
        EasyHttp.get(this).api(new SigninApi()).request(new HttpCallback<HttpData<SigninApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<SigninApi.Bean> data) {
                toast("\u7b7e\u5230\u6210\u529f");
                refreshWelfare();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }

    /**
     * Claims the watch sign-in. With againSwitch "1" it offers a repeat ad that stores the record
     * id under adType 3; otherwise it shows a fixed toast.
     */
    private void watchSign() {
        EasyHttp.get(this).api(new WatchsignApi())
                .request(new HttpCallback<HttpData<WatchsignApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WatchsignApi.Bean> data) {
                if ("1".equals(againSwitch)) {
                    GoldDialog.Builder builder = new GoldDialog.Builder<>(getActivity(), data.getData().getDays(), data.getData().getNum());
                    builder.setPlayClickListener(new GoldDialog.Builder.OnItemPlayClickListener() {
                        @Override
                        public void onClick() {
                            adType = 3;
                            againType = "watchsign";
                            againId = "" + data.getData().getId();
                            if (!isShowDialog()) {
                                showDialog();
                            }
                            loadRewardAd();
                        }
                    });
                    builder.show();
                } else {
                    toast("\u7b7e\u5230\u6210\u529f");
                }
                // Runs straight after the dialog opens, without waiting for the user's choice, so
                // the list refreshes while the offer is still on screen.
                refreshWelfare();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            @Override
            public void onEnd(Call call) {}

            @Override
            public void onStart(Call call) {}
        });
    }
}
