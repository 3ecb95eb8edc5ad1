/*
 * Binds a phone number to an account: the countdown view requests an SMS code for the
 * "changemobile" event, and the login button, after an 11-character phone check, posts
 * MyRegisterApi with the phone, code and the oauth id from the launching intent. On success it
 * stores the login flag, token, HbData values and user id, starts the DJX login, then runs
 * syncWelfare, which rewrites the two local welfare tables from the server, finishes every tracked
 * activity and opens home on HomeFragment. syncWelfare is static so BindingWxActivity ends its own
 * register flow the same way.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.MyRegisterApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.KeyboardHelper;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.CountdownView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class BindingLoginActivity extends AppActivity
        implements  KeyboardHelper.KeyboardListener {

    /**
     * Intent extra keys written by start; initData reads the phone one back into the phone field.
     */
    private static final String PHONE_EXTRA = "phone";
    private static final String PASSWORD_EXTRA = "password";

    private ViewGroup loginBody;
    private EditText phoneEdit, codeEdit;
    private View forgetView;
    private Button loginButton;
    private CountdownView countdownView;

    private final float scaleFactor = 0.8f;
    private final int animDuration = 300;
    private boolean codeSending = false;

    public interface LoginListener {
        void onResult(boolean success);
    }

    /**
     * Static, so the listener set through setLoginListener is shared by all instances and lasts
     * beyond any one screen.
     */
    private static LoginListener loginListener;

    /**
     * Replaces the local welfare tables with the server's copy, then opens home; the WeChat bind
     * screen runs it too.
     */
    static void syncWelfare(AppActivity activity) {
        // Takes the activity as a parameter so BindingWxActivity can run the same step from its
        // own register callback; it hosts the request callback and is the context home is opened
        // from.
        EasyHttp.get(activity)
                .api(new WelfareApi())
                .request(new HttpCallback<HttpData<WelfareApi.Bean>>(activity) {

                    @Override
                    public void onStart(Call call) {
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onSucceed(HttpData<WelfareApi.Bean> result) {

                        // 1. 清空数据库旧数据
                        AppApplication.instance.getDaoSession().getTimeGoldBeanDao().deleteAll();
                        // Both tables are emptied before anything is inserted, so the server copy
                        // replaces the local rows instead of being added beside them.
                        AppApplication.instance.getDaoSession().getGetGoldBeanDao().deleteAll();
                        // 2. 获取数据
                        WelfareApi.Bean.LongDataDTO longData = result.getData().getLongData();
                        // getData, getLongData and both lists are used without null checks, so a
                        // response missing any of them throws here.
                        List<WelfareApi.Bean.LongDataDTO.LongListDTO> longLists = longData.getLongList();
                        List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogs = longData.getLongLog();

                        // 3. 迁移列表数据
                        for(WelfareApi.Bean.LongDataDTO.LongListDTO item : longLists){
                            TimeGoldBean gold = new TimeGoldBean();
                            // Each row is stamped with DateUtils.getUserStamp at sync time, not
                            // with a time from the server; id, num, type and longX are copied as
                            // sent.
                            gold.setTime(DateUtils.getUserStamp());
                            gold.setId(item.getId());
                            gold.setNum(item.getNum());
                            gold.setType(item.getType());
                            gold.setLongX(item.getLongX());
                            AppApplication.instance.getDaoSession().getTimeGoldBeanDao().insert(gold);
                        }

                        // 4. 迁移领取记录
                        for(WelfareApi.Bean.LongDataDTO.LongLogDTO item : longLogs){
                            GetGoldBean gold = new GetGoldBean();
                            gold.setTime(DateUtils.getUserStamp());
                            gold.setNum(item.getNum());
                            gold.setType(item.getType());
                            gold.setId(item.getId());
                            gold.setLongX(item.getLongX());
                            // Claim records also keep the server's longId, which list rows do not
                            // carry.
                            gold.setLongId(item.getLongId());
                            AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(gold);
                        }
                        // Every activity the manager tracks, this one included, is finished before
                        // home opens on HomeFragment, so those screens are not left beneath home.
                        AppActivityManager.getInstance().finishAllActivities();
                        HomeActivity.startWithFragment(activity, HomeFragment.class);
                    }

                    @Override
                    public void onFail(Exception e){
                        // The tables are only touched in onSucceed, so a failed request leaves
                        // them and the current screen as they were.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_login_activity;
    }

    @Override
    public void initView() {
        codeEdit = (EditText)findViewById(R.id.et_register_code);
        loginBody = (ViewGroup) findViewById(R.id.ll_login_body);
        countdownView = (CountdownView) findViewById(R.id.cv_register_countdown);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        forgetView = findViewById(R.id.tv_login_forget);
        loginButton = (Button) findViewById(R.id.btn_login_commit);
        // All three clickables go to onClick, which tells them apart by reference.
        setOnClickListener(forgetView, loginButton,countdownView);
    }

    @Override
    public void initData() {


        // The keyboard listener is attached 500 ms after initData runs, not at once.
        postDelayed(() -> {
            attachKeyboardListener();
        }, 500);

        // 设置手机号码
        phoneEdit.setText(getString(PHONE_EXTRA));
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == forgetView) {
            startActivity(PasswordForgetActivity.class);
        } else if (view == loginButton) {

            // Only the length is checked, so any 11 characters pass; the code field is not checked
            // before the request is sent.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // user_oauth_id comes from the launching intent: the WeChat account that login found
            // unbound.
            EasyHttp.post(this)
                    .api(new MyRegisterApi()
                            .setMobile(phoneEdit.getText().toString())
                            .setCode(codeEdit.getText().toString())
                            .setSpm("App")
                            .setUserOauthId(getIntent().getStringExtra("user_oauth_id")))
                    .request(new HttpCallback<HttpData<MyRegisterApi.Bean>>(this) {
                        // Empty onStart and onEnd skip the base callback's own start and end
                        // handling, since super is not called.
                        @Override
                        public void onStart(Call call) {
                        }
                        @Override
                        public void onEnd(Call call) {
                        }
                        @Override
                        public void onSucceed(HttpData<MyRegisterApi.Bean> result) {
                            // isLogin is set and the token is added as a common header on the
                            // shared EasyHttp config before the welfare sync below, so that
                            // request is sent with it.
                            SpUtils.put(BindingLoginActivity.this,"isLogin",1);
                            com.hjq.http.EasyConfig.getInstance().addHeader("token", result.getData().getToken());
                            // The token is also persisted under "nymaite_token"; the user id goes
                            // to MMKV rather than SpUtils.
                            SpUtils.put(getContext(),"nymaite_token",result.getData().getToken());
                            // getHbData must be non-null; its three values are stored under the
                            // lowercase keys newuserhb, newuserstatus and newusernums.
                            String newUserHb = result.getData().getHbData().getNewUserHb();
                            int newUserstatus = result.getData().getHbData().getNewUserStatus();
                            int newUsernuns = result.getData().getHbData().getNewUserNums();
                            SpUtils.put(getContext(),"newuserhb",newUserHb);
                            MMKV.defaultMMKV().encode("nymaite_userid",result.getData().getUserId());
                            SpUtils.put(getContext(),"newuserstatus",newUserstatus);
                            SpUtils.put(getContext(),"newusernums",newUsernuns);

                            // The DJX login is started but not awaited; the welfare sync opens home
                            // once the tables are rewritten (this screen's requests end with it).
                            DJXSdk.service().login(result.getData().getCsjData().getToken(), new IDJXService.IDJXCallback<DJXUser>() {
                                @Override
                                public void onSuccess(DJXUser djxUser, @Nullable DJXOthers djxOthers) {

                                }

                                @Override
                                public void onError(@NonNull DJXError djxError) {
                                    com.hjq.http.EasyLog.print(djxError.msg);
                                }
                            });

                            syncWelfare(BindingLoginActivity.this);
                        }
                        @Override
                        public void onFail(Exception e) {
                            // Failure is left to the base callback; nothing has been stored and
                            // the user stays on this screen.
                            super.onFail(e);
                        }
                    });

        }
        else if (view == countdownView) {

            // The same 11-character check guards the code request.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            // Requests an SMS code for the "changemobile" event, the same event BindingWxActivity
            // sends.
            EasyHttp.post(this)
                    .api(new GetCodeApi()
                            .setMobile(phoneEdit.getText().toString())
                            .setEvent("changemobile"))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            toast(R.string.common_code_send_hint);
                            getCountdownView(BindingLoginActivity.this).start();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The countdown starts on failure as well, so a failed request starts
                            // it just as a sent code does.
                            getCountdownView(BindingLoginActivity.this).start();
                        }

                    });

        }
    }

    /**
     * Only forwards to super; unlike BindingWxActivity, nothing is handed to ShareHelper, as this
     * screen starts no third-party login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void attachKeyboardListener() {

        KeyboardHelper.with(this).setListener(this);
    }

    /**
     * Static accessor the code-request callbacks use to reach this instance's countdown view.
     */
    public static CountdownView getCountdownView(BindingLoginActivity activity){
        return activity.countdownView;
    }
    /**
     * Public entry to syncWelfare, which is package-private.
     */
    public static void triggerWelfareSync(BindingLoginActivity activity){
        syncWelfare(activity);
    }
    @Override
    public void onRightClick(View view) {}

    /**
     * 设置登录结果监听器
     */
    public static void setLoginListener(LoginListener listener) {
        // Overwrites any listener set before; only one is kept.
        BindingLoginActivity.loginListener = listener;
    }

    /**
     * 启动登录页（支持传递手机号和密码）
     */
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, BindingLoginActivity.class);
        intent.putExtra(PHONE_EXTRA, phone);
        intent.putExtra(PASSWORD_EXTRA, password);
        // An Activity context can start the screen in its own task; any other context, such as an
        // Application, needs FLAG_ACTIVITY_NEW_TASK to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keyboard callbacks required by KeyboardListener; both are empty here.
     */
    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
    }

}
