/*
 * Hosts four fragments in a ViewPager driven by a bottom navigation RecyclerView. On first show it
 * runs a chain of reward dialogs chosen from flags in SpUtils and MMKV. For a first-time user
 * initData shows NewUserDialog, which leads to login or to the new-user reward request. For a
 * logged-in user it starts the reward request, the invite-code dialog or the sign-in query,
 * depending on newuserstatus, bindcode and signshow. Dismissing the reward dialog continues the
 * same chain, and the sign-in dialog's button posts the sign-in. A back press needs a quick second
 * press before the app moves to the background and finishes all activities.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.BindCodeApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.SigninApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.DoubleClickHelper;
import com.hjq.demo.ui.adapter.NavigationAdapter;
import com.hjq.demo.ui.dialog.InviteDialog;
import com.hjq.demo.ui.dialog.NewUserDialog;
import com.hjq.demo.ui.dialog.NumDialog;
import com.hjq.demo.ui.dialog.SignInDialog;
import com.hjq.demo.ui.dialog.TopTipDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.ui.fragment.MyFragment;
import com.hjq.demo.ui.fragment.ShortPlayFragment;
import com.hjq.demo.ui.fragment.WelfareFragment;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 首页界面
 */
public final class HomeActivity extends AppActivity
        implements  NavigationAdapter.NavigationInterceptor {

    /**
     * Bundle key under which the current pager index is saved and restored.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex";
    /**
     * Intent extra that holds the Class of the fragment to show on launch.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";

    private ViewPager viewPager;
    private RecyclerView navigationView;

    private NavigationAdapter navigationAdapter;
    private FragmentPagerAdapter<AppFragment<?>> fragmentAdapter;
    /**
     * Set to false on a first-time run, so the sign-in query is skipped for the rest of this
     * activity's life, including from the reward dialog's dismiss path.
     */
    private boolean isAllowSignDialog=true;

    /**
     * If showing, it is dismissed in onDestroy.
     */
    private NumDialog.Builder dialog;
    /**
     * These static helpers only forward to the matching private method on the given activity, so
     * anonymous callbacks can start each step of the chain.
     */
    public static void startNewUserFlow(HomeActivity activity) {
        activity.requestNewUserReward();
    }
    public static void startBindCodeFlow(HomeActivity activity) {
        activity.showBindCodeDialog();
    }

    public static boolean isAllowSignDialog(HomeActivity activity) {
        return activity.isAllowSignDialog;
    }

    public static void startWelfareFlow(HomeActivity activity) {
        activity.requestWelfare();
    }

    public static void bindCode(HomeActivity activity, String copyString) {
        activity.requestBindCode(copyString);
    }

    public static void startSigninFlow(HomeActivity activity) {
        activity.requestSignin();
    }

    private void requestNewUserReward() {
        EasyHttp.get(this)
                .api(new NewUserHbApi())
               .request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserHbApi.Bean> data) {
                        // Storing 1 marks the reward as received. initData asks for it again only
                        // while the stored value is 2, its default.
                        SpUtils.put(getContext(),"newuserstatus",1);
                        double money = data.getData().getMoney();
                        // The amount is turned into text by concatenation, so 1.5 is shown as
                        // "1.5".
                        new TopTipDialog.TopTipBuilder(getActivity(), money+"").addOnDismissListener(new BaseDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(BaseDialog dialog) {
                                // A bindcode of 0, the default, means no invite code is stored
                                // yet, so the invite dialog comes next. Otherwise the sign-in
                                // query runs only when signshow is true and isAllowSignDialog is
                                // still set.
                                int bindcode = MMKV.defaultMMKV().getInt("bindcode", 0);
                                if (bindcode==0) {
                                    startBindCodeFlow(HomeActivity.this);
                                } else {
                                    Object isfirstsign = SpUtils.get(HomeActivity.this, "signshow", true);
                                    boolean allowSignDialog = isAllowSignDialog(HomeActivity.this);
                                    if ( allowSignDialog && (boolean)isfirstsign) {
                                        startWelfareFlow(HomeActivity.this);
                                    }

                                }

                            }
                        }).show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // No super call is made, so HttpCallback's own start and end handling does not
                    // run for this request.
                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onStart(Call call) {

                    }
                });
    }

    private void showBindCodeDialog() {
        new InviteDialog.InviteDialogBuilder<>(this)
                .setConfirmListener(new InviteDialog.InviteDialogBuilder.OnInviteConfirmListener() {
                    @Override
                    public void onInviteConfirm(String codestring) {
                        // The code typed into the dialog goes straight into the bind request.
                        bindCode(HomeActivity.this, codestring);
                    }
                })
                .show();
    }

    // 用户绑定邀请码
    private void requestBindCode(String copyString) {
        EasyHttp.get(this)
                .api(new BindCodeApi().setInviteCode(copyString))
                .request(new HttpCallback<HttpData<BindCodeApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<BindCodeApi.Bean> data) {
                        toast(data.getMessage());
                        // Written only on success, so later launches skip the invite dialog only
                        // after a code was actually bound.
                        MMKV.defaultMMKV().encode("bindcode",1);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    // 签到信息查询
    private void requestWelfare() {
        EasyHttp.get(this)
                .api(new WelfareApi())
               .request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<WelfareApi.Bean> data) {
                        WelfareApi.Bean.SignDataDTO signData = data.getData().getSignData();
                        List<WelfareApi.Bean.SignDataDTO.SignListDTO> signList = signData.getSignList();
                        List<WelfareApi.Bean.SignDataDTO.UserSignDTO> userSign = signData.getUserSign();
                        // A value of 1 from getSignToday ends the flow without a dialog. Any other
                        // value shows the sign-in dialog with both lists.
                        if (signData.getSignToday()==1) {
                            return;
                        }

                        //签到弹窗
                        SignInDialog.SignInBuilder signDialog = new SignInDialog.SignInBuilder<>(HomeActivity.this, signList, userSign);
                        signDialog.setListener(new SignInDialog.SignInBuilder.OnSignClickListener() {
                            @Override
                            public void onClick() {
                                // Tapping the dialog's button posts the sign-in request.
                                startSigninFlow(HomeActivity.this);
                                signList.get(0).getType();
                            }
                        });

                        signDialog.show();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onStart(Call call) {

                    }
                });



    }


    // 签到
    private void requestSignin() {
        EasyHttp.get(this)
                .api(new SigninApi())
                .request(new HttpCallback<HttpData<SigninApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<SigninApi.Bean> data) {
                        // Success only shows a toast. No local flag is changed here.
                        toast("签到成功");

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onStart(Call call) {

                    }
                });


    }

    public static void start(Context context) {

        // HomeFragment sits at index 1 of the pager, so the screen opens on the second tab.
        startWithFragment(context, HomeFragment.class);
    }

    public static void startWithFragment(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        // A non-Activity context has no task to join, so NEW_TASK is needed to start an activity
        // from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 切换Fragment
     *
     * @param index 下标索引
     */
    private void selectFragment(int index) {
        // A value of -1 is skipped, and so is any index outside 0 to 3. Only those four indices
        // move both the pager and the navigation highlight.
        if (index == -1) {
            return;
        }

        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                viewPager.setCurrentItem(index);
                navigationAdapter.setSelectedPosition(index);
                break;
            default:
                break;
        }

    }


    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        navigationView = findViewById(R.id.rv_home_navigation);

        navigationAdapter = new NavigationAdapter(this);
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_index),
                ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_found),
                ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_message),
                ContextCompat.getDrawable(this, R.drawable.home_message_selector)));
        navigationAdapter.addItem(new NavigationAdapter.NavigationItem(getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        navigationAdapter.setOnNavigationListener(this);
        navigationView.setAdapter(navigationAdapter);


    }

    @Override
    public void initData() {
        // The order added here fixes the indices used everywhere: 0 is ShortPlayFragment, 1
        // HomeFragment, 2 WelfareFragment, 3 MyFragment.
        fragmentAdapter = new FragmentPagerAdapter<>(this);
        fragmentAdapter.addFragment(ShortPlayFragment.newInstance());
        fragmentAdapter.addFragment(HomeFragment.newInstance());
        fragmentAdapter.addFragment(WelfareFragment.newInstance());
        fragmentAdapter.addFragment(MyFragment.newInstance());
        viewPager.setAdapter(fragmentAdapter);
        // 跳转到对应的 Fragment
        onNewIntent(getIntent());
        // Defaults are isLogin 0, newuserstatus 2 and newuser true. Only an isLogin of exactly 1
        // takes the logged-in branches.
        int isLogin = (int) SpUtils.get(getActivity(), "isLogin", 0);
        int newuserstatus = (int) SpUtils.get(this, "newuserstatus", 2);
        boolean newuser = (boolean) SpUtils.get(this, "newuser", true);

        // The newuser flag is cleared before the dialog shows, so it appears on the first run
        // only, even if the user leaves without tapping it.
        if (newuser) {
            isAllowSignDialog = false;
            SpUtils.put(getContext(), "newuser", false);
            String newuserhb = (String) SpUtils.get(this, "newuserhb", "0");
            int newusernums = (int) SpUtils.get(this, "newusernums", 0);
            NewUserDialog.Builder newUserDialog = new NewUserDialog.Builder<>(getActivity(),
                    newuserhb,
                    newusernums);
            newUserDialog.setPlayClickListener(new NewUserDialog.Builder.OnItemPlayClickListener() {
                @Override
                public void onClick() {
                    newUserDialog.dismiss();
                    // A user who is not logged in is sent to LoginActivity. A logged-in user goes
                    // straight to the reward request.
                    if (isLogin!=1) {
                        startActivity(LoginActivity.class);
                    } else {
                        startNewUserFlow(HomeActivity.this);
                    }

                }
            });
            newUserDialog.show();
        }else if (isLogin==1){
            // newuserstatus stays at 2 until requestNewUserReward succeeds and writes 1. After
            // that, a launch moves on to the invite or sign-in step.
            if (newuserstatus==2) {
                requestNewUserReward();
            }else {
                int bindcode = MMKV.defaultMMKV().getInt("bindcode", 0);
                if (bindcode==0) {
                    showBindCodeDialog();
                } else {
                    boolean isfirstsign = (boolean) SpUtils.get(this, "signshow", true);
                    if (isAllowSignDialog && isfirstsign) {
                        requestWelfare();
                    }


                }
            }
        }



    }













    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both adapters and the navigation listener drops the references they hold to
        // this activity.
        viewPager.setAdapter(null);
        navigationView.setAdapter(null);
        navigationAdapter.setOnNavigationListener(null);

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Turns the fragment class extra into its pager index. For example, HomeFragment selects
        // index 1.
        selectFragment(fragmentAdapter.getFragmentIndex(
                (Class<? extends AppFragment<?>>) getSerializable(INTENT_KEY_IN_FRAGMENT_CLASS)));
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the exit hint. A second press that DoubleClickHelper counts
        // as fast moves the task to the background, and 300 ms later every activity is finished
        // through AppActivityManager.
        if (!DoubleClickHelper.isFastClick()) {
            toast(R.string.home_exit_hint);
            return;
        }

        moveTaskToBack(false);
        postDelayed(() -> {
            // 销毁掉所有的界面
            AppActivityManager.getInstance().finishAllActivities();
        }, 300);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the page saved in onSaveInstanceState. selectFragment ignores any index outside
        // 0 to 3.
        selectFragment(savedInstanceState.getInt(INTENT_KEY_IN_FRAGMENT_INDEX));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible page so it can be reselected after the activity is recreated.
        outState.putInt(INTENT_KEY_IN_FRAGMENT_INDEX, viewPager.getCurrentItem());
    }

    @Override
    public boolean onSelectIntercept(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                viewPager.setCurrentItem(position);
                return true;
            default:
                return false;
        }
    }

}
