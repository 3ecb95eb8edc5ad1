/*
 * Runs the launch screen and decides when the app may start its SDKs and move on. initData fires
 * three independent requests: welfare data that replaces three local database tables, app settings
 * that supply the agreement and privacy rich-text ids, and a version check. Only the version
 * callbacks move the launch forward: an optional update dialog, then the consent dialog 1.5 s
 * later if the stored "privacy" flag is false, or initSdks at once if it is true. initSdks starts
 * the ad SDK and global UI, analytics and crash setup, and its ad callbacks open the guide or home
 * screen by the "isfirst" flag and then finish this activity.
 */
package com.hjq.demo.ui.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.bean.CircularTaskBean;
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.bus.BusManager;
import com.hjq.demo.bus.event.Adsbus;
import com.hjq.demo.config.AdConfig;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.AppInitializer;
import com.hjq.demo.other.AppRefreshFooter;
import com.hjq.demo.other.AppRefreshHeader;
import com.hjq.demo.other.AppTitleBarStyle;
import com.hjq.demo.other.ToastLogger;
import com.hjq.demo.other.AppToastStyle;
import com.hjq.demo.ui.dialog.PrivacyDialog;
import com.hjq.demo.ui.dialog.VersionDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.utils.AdSdkManager;
import com.hjq.demo.utils.AdStateChecker;
import com.hjq.demo.utils.AppUtils;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.umeng.UmengInitializer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

/**
 *    desc   : 欢迎页
 */
public final class SplashActivity extends AppActivity {
    private LottieAnimationView animationView;
    /**
     * Rich-text id of the user agreement, written by the app-init response; until that response
     * arrives it keeps Java's default 0, and a link tap before then requests that value.
     */
    private int agreementId;
    /**
     * Rich-text id of the privacy policy, written and read the same way as agreementId.
     */
    private int privacyId;

    /**
     * These static bridges let the anonymous callbacks below reach this instance's private dialog,
     * request and id members.
     */
    public static void openPrivacyDialog(SplashActivity splashActivity) {
        splashActivity.showPrivacyDialog();
    }

    public static int getPrivacyId(SplashActivity splashActivity) {
        return splashActivity.privacyId;
    }

    /**
     * Stores the id and returns the value just stored.
     */
    public static int setPrivacyId(SplashActivity splashActivity, int privacyId) {
        splashActivity.privacyId = privacyId;
        return privacyId;
    }

    public static void loadRichTextById(SplashActivity splashActivity, int i) {
        splashActivity.requestRichText(i);
    }

    public static int getAgreementId(SplashActivity splashActivity) {
        return splashActivity.agreementId;
    }

    public static int setAgreementId(SplashActivity splashActivity, int agreementId) {
        splashActivity.agreementId = agreementId;
        return agreementId;
    }

    /**
     * Fetches one rich-text document by id and, on success, opens RichtextActivity with its title
     * and content as the "title" and "content" extras; a failure gets only the base callback's
     * handling, so no page opens.
     */
    private void requestRichText(int id) {
        EasyHttp.get(this).api(new RichTextApi().setId(id)).request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<RichTextApi.Bean> data) {
                String content = data.getData().getContent();
                String title = data.getData().getTitle();
                Intent intent = new Intent(getActivity(), RichtextActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                startActivity(intent);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Deprecated
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                // 隐藏状态栏
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initActivity() {
        // 判断当前 Activity 是不是任务栈中的根 Activity，如果不是就 finish 掉
        if (!isTaskRoot()) {
            // A launcher MAIN intent that reaches a splash that is not the task root means the
            // app's task already exists; finishing here and returning before super.initActivity()
            // keeps the splash flow from running a second time on top of it.
            Intent intent = getIntent();

            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        super.initActivity();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The three requests run in parallel with no order between them; only requestVersion's
        // callbacks continue the launch, so the welfare and id results may land before or after
        // the consent dialog appears.
        requestWelfare();
        requestAppInit();
        requestVersion();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * Finds this process's name by matching Process.myPid() against the running app processes;
     * returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager
                .getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void requestAppInit() {
        EasyHttp.get(this).api(new AppInitApi()).request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<AppInitApi.Bean> data) {
                // Both ids come from the response's system block and are only stored here; they
                // are read when a link in the consent dialog is tapped.
                setAgreementId(SplashActivity.this, data.getData().getSystem().getAgreementId());
                setPrivacyId(SplashActivity.this, data.getData().getSystem().getPrivacyId());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Consent dialog: confirming stores "privacy" as true and starts initSdks, which leads on to
     * the next screen; cancelling stores false and finishes every activity, so the app closes and,
     * with the flag still false, the dialog is offered again on the next launch.
     */
    private void showPrivacyDialog() {
        new PrivacyDialog.Builder(this)
                .setTitle("用户协议和隐私政策说明")
                .setMessage("")
                .setTip("")
                .setListener(new PrivacyDialog.PrivacyListener() {

                    @Override
                    public void onCancel(BaseDialog baseDialog) {
                        SpUtils.put(SplashActivity.this, "privacy", false);
                        AppActivityManager.getInstance().finishAllActivities();
                        PrivacyDialog.PrivacyListener.super.onCancel(baseDialog);
                    }

                    @Override
                    public void onConfirm(BaseDialog baseDialog) {
                        SpUtils.put(SplashActivity.this, "privacy", true);
                        initSdks(AppApplication.instance);
                    }

                    @Override
                    public void onUserAgreementClick(BaseDialog baseDialog) {
                        // Uses whatever id requestAppInit has stored by the time of the tap.
                        loadRichTextById(SplashActivity.this, getAgreementId(SplashActivity.this));
                    }

                    @Override
                    public void onPrivacyClick(BaseDialog baseDialog) {
                        loadRichTextById(SplashActivity.this, getPrivacyId(SplashActivity.this));
                    }
                }).show();
    }

    /**
     * Rebuilds the local welfare cache from the server: the three tables are emptied only inside
     * onSucceed and then refilled from the same response, so they hold just the latest data; on a
     * failed request nothing is deleted and the old rows stay.
     */
    private void requestWelfare() {
        EasyHttp.get(this).api(new WelfareApi()).request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<WelfareApi.Bean> data) {
                AppApplication.instance.getDaoSession().getTimeGoldBeanDao().deleteAll();
                AppApplication.instance.getDaoSession().getGetGoldBeanDao().deleteAll();
                AppApplication.instance.getDaoSession().getCircularTaskBeanDao().deleteAll();
                // Each longList entry becomes a TimeGoldBean and each longLog entry a GetGoldBean,
                // both stamped with DateUtils.getUserStamp() when inserted; for example 3 list
                // entries and 2 log entries give 3 and 2 new rows.
                WelfareApi.Bean.LongDataDTO longData = data.getData().getLongData();
                List<WelfareApi.Bean.LongDataDTO.LongListDTO> longList = longData.getLongList();
                List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLog = longData.getLongLog();

                for (int i = 0; i < longList.size(); i++) {
                    TimeGoldBean welfareResult = new TimeGoldBean();
                    welfareResult.setTime(DateUtils.getUserStamp());
                    welfareResult.setId(longList.get(i).getId());
                    welfareResult.setLongX(longList.get(i).getLongX());
                    welfareResult.setType(longList.get(i).getType());
                    welfareResult.setNum(longList.get(i).getNum());
                    AppApplication.instance.getDaoSession().getTimeGoldBeanDao().insert(welfareResult);
                }
                for (int i = 0; i < longLog.size(); i++) {
                    GetGoldBean welfareLog = new GetGoldBean();
                    welfareLog.setTime(DateUtils.getUserStamp());
                    welfareLog.setLongId(longLog.get(i).getLongId());
                    welfareLog.setType(longLog.get(i).getType());
                    welfareLog.setId(longLog.get(i).getId());
                    welfareLog.setNum(longLog.get(i).getNum());
                    welfareLog.setLongX(longLog.get(i).getLongX());
                    AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(welfareLog);
                }
                // One CircularTaskBean row is written per response, mapping longAfterNum to
                // amount, longAfterTime to seconds, longAfterSwitch to status and longAfterType to
                // isGold.
                WelfareApi.Bean.LongAfterDataDTO longAfterData = data.getData().getLongAfterData();
                CircularTaskBean circularTask = new CircularTaskBean();
                circularTask.setAmount(longAfterData.getLongAfterNum());
                circularTask.setSeconds(longAfterData.getLongAfterTime());
                circularTask.setStatus(longAfterData.getLongAfterSwitch());
                circularTask.setIsGold(longAfterData.getLongAfterType());
                AppApplication.instance.getDaoSession().getCircularTaskBeanDao().insert(circularTask);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            // The empty onEnd and onStart replace the base callback's start and end handling for
            // this request.
            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onStart(Call call) {
            }
        });
    }

    /**
     * Asks for the latest build of type 1 and then continues the launch; each branch of both
     * callbacks ends at the consent dialog or at initSdks, so this request is what lets the splash
     * move on.
     */
    private void requestVersion() {
        EasyHttp.get(this).api(new VersionApi().setType(1)).request(new HttpCallback<HttpData<VersionApi.Bean>>(this) {

            @Override
            public void onSucceed(HttpData<VersionApi.Bean> data) {
                // This is plain string inequality, not version ordering: server "1.0.1" against
                // local "1.0.0" shows the dialog, and so does any other differing string, while an
                // equal string skips it.
                if (!data.getData().getNewversion().equals(AppConfig.getVersionName())) {
                    new VersionDialog.Builder(getActivity())
                            .setVersionName(data.getData().getNewversion())
                            .setForceUpdate(false)
                            .setUpdateLog(data.getData().getContent())
                            .setDownloadUrl(data.getData().getDownloadurl()).addOnDismissListener(new BaseDialog.OnDismissListener() {

                                @Override
                                public void onDismiss(BaseDialog baseDialog) {
                                    // The launch continues only once the optional update dialog is
                                    // dismissed: missing consent brings up the consent dialog
                                    // after 1500 ms, otherwise the SDKs start at once.
                                    if (!(Boolean) SpUtils.get(SplashActivity.this, "privacy", false)) {
                                        new Handler().postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                openPrivacyDialog(SplashActivity.this);
                                            }
                                        }, 1500);
                                    } else {
                                        initSdks(AppApplication.instance);
                                    }
                                }
                            }).show();
                } else if (!(Boolean) SpUtils.get(SplashActivity.this, "privacy", false)) {
                    // This is the same consent-or-initialize step as after the update dialog,
                    // taken when the version strings already match.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            openPrivacyDialog(SplashActivity.this);
                        }
                    }, 1500);
                } else {
                    initSdks(AppApplication.instance);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // 版本检查失败也照常继续：先问隐私协议，已同意则初始化
                if (!(Boolean) SpUtils.get(SplashActivity.this, "privacy", false)) {
                    postDelayed(() -> openPrivacyDialog(SplashActivity.this), 1500);
                } else {
                    initSdks(AppApplication.instance);
                }
            }
        });
    }

    /**
     * Called once consent is known; ad SDK init is asynchronous, so the title bar, refresh, toast,
     * app, analytics and crash setup below runs right away, before either ad callback, while
     * navigation happens only inside those callbacks.
     */
    public void initSdks(Application application) {
        AdSdkManager.Companion.init("", application, new TTAdSdk.Callback() {

            @Override
            public void success() {
                Log.e("", "success: 111111");
                // After the ad SDK initializes, the result of the availability check is posted as
                // an Adsbus event and the ad config is loaded before the SDK is started.
                AdStateChecker.Companion.check(application, new Function1<Boolean, Unit>() {

                    @Override
                    public Unit invoke(Boolean t) {
                        BusManager.getDefault().post(new Adsbus(t));
                        AdConfig.init(application);
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void success() {
                                // "isfirst" becomes true once the guide has been shown: while it
                                // is false, GuideActivity opens and the flag is set, so later
                                // launches go straight to HomeActivity with HomeFragment; both
                                // paths finish the splash so it leaves the back stack.
                                if ((Boolean) SpUtils.get(SplashActivity.this, "isfirst", false)) {
                                    HomeActivity.startWithFragment(SplashActivity.this, HomeFragment.class);
                                    finish();
                                } else {
                                    // 跳转到引导页
                                    startActivity(GuideActivity.class);
                                    SpUtils.put(SplashActivity.this, "isfirst", true);
                                    finish();
                                }
                            }

                            @Override
                            public void fail(int code, String msg) {
                                SplashActivity.this.toast("");
                                // 广告启动失败也进入应用
                                success();
                            }
                        });
                        return null;
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                // 广告初始化失败也进入应用，与启动成功时相同
                if ((Boolean) SpUtils.get(SplashActivity.this, "isfirst", false)) {
                    HomeActivity.startWithFragment(SplashActivity.this, HomeFragment.class);
                } else {
                    startActivity(GuideActivity.class);
                    SpUtils.put(SplashActivity.this, "isfirst", true);
                }
                finish();
            }
        });

        // 设置标题栏初始化器
        TitleBar.setDefaultStyle(new AppTitleBarStyle());

        // 添加默认全局刷新头部样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new AppRefreshHeader(application)
                .setAccentColor(ContextCompat.getColor(application, R.color.common_accent_color)));
        // 添加默认全局刷新尾部样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new AppRefreshFooter(application));
        // 添加默认全局属性
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> layout.setEnableHeaderTranslationContent(true)
                .setEnableFooterTranslationContent(true)
                .setEnableFooterFollowWhenNoMoreData(true)
                .setEnableLoadMoreWhenContentNotFull(false)
                .setEnableOverScrollDrag(false));

        // 初始化吐司
        com.hjq.toast.Toaster.init(application, new AppToastStyle());
        // 设置调试模式
        com.hjq.toast.Toaster.setDebugMode(AppConfig.isDebug());
        // 设置 Toast 拦截器
        com.hjq.toast.Toaster.setInterceptor(new ToastLogger());

        // In this class initSdks runs only after "privacy" is already stored as true or has just
        // been confirmed in the dialog, so app-wide init, analytics and crash reporting start only
        // after consent.
        AppInitializer.init(application);

        UmengInitializer.init(application, AppConfig.getUmengKey());

        CrashReport.initCrashReport(application, AppConfig.getBuglyId(), AppConfig.isDebug());
    }
}
