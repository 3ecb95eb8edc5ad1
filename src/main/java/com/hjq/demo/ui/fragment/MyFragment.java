/*
 * Builds the account screen inside HomeActivity: a header with the user's avatar, name and invite
 * code (or a login prompt), and a paged grid of the user's items under three tabs. A tab click
 * sets currentType and reloads page one; refresh and load-more branch on currentType, sending "1"
 * to the favorite API and any other value to the log API with that type. All tabs share logList,
 * its adapter and the page counter, so first-page loads clear the list and drop replies whose type
 * no longer matches currentType. The header is reloaded on every resume, and a grid tap opens
 * either a player or, through the SDK, a detail screen.
 */
package com.hjq.demo.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.FavoriteListApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.AliAUIEpisodePlayerActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.FeedbackActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.MySettingActivity;
import com.hjq.demo.ui.activity.WithdrawalActivity;
import com.hjq.demo.ui.adapter.LogListAdapter;
import com.hjq.demo.ui.dialog.KefuDialog;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.exception.HttpException;
import com.hjq.http.exception.TokenException;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class MyFragment extends AppFragment<HomeActivity>
        implements OnLoadMoreListener, OnRefreshListener, StatusAction {

    private TextView loginText,  nameText,  inviteCodeText;
    private ImageView headImage,  levelImage,  settingImage;
    private TextView directNumText,  indirectNumText;
    private LinearLayout topLayout,  viewLayout;

    private ImageView levelBadge;
    private TextView directNumLabel,  indirectNumLabel;
    private LinearLayout profitLayout,  withdrawLayout,  inviteLayout,  serviceLayout,feedbackLayout;
    private RelativeLayout historyTab, followTab,  likeTab;
    private ImageView historyIcon,  likeIcon, followIcon;
    private TextView historyText,  likeText,  followText;
    private ImageView historyArrow,  likeLeftArrow,  followLeftArrow,  followRightArrow;
    private StatusLayout statusLayout;
    private GridView shortGrid;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list of the grid adapter, shared by all tabs: first-page loads replace its contents,
     * load-more appends to it.
     */
    private List<LogListApi.Bean> logList=new ArrayList<>();
    private LogListAdapter logAdapter;
    /**
     * currentType is "log" for historyTab, "favorite" for followTab and "1" for likeTab; it starts
     * at "log", so initData loads history first. inviteCode holds the code from the last
     * successful loadUserInfo and stays null until then.
     */
    private String inviteCode,currentType="log";

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment;
    }

    @Override
    public void initView() {

        headImage = (ImageView) findViewById(R.id.iv_head);
        nameText = (TextView) findViewById(R.id.tv_name);
        settingImage = (ImageView) findViewById(R.id.iv_settting);
        loginText = (TextView) findViewById(R.id.tv_login);
        inviteCodeText = (TextView) findViewById(R.id.tv_code);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        levelImage = (ImageView) findViewById(R.id.iv_leavel);
        directNumText = (TextView) findViewById(R.id.tv_zhijie_num);
        indirectNumText = (TextView) findViewById(R.id.tv_jianjie_num);
        viewLayout = (LinearLayout) findViewById(R.id.ll_view);
        // These three look up the same ids as levelImage, directNumText and indirectNumText, so
        // each pair holds the same view object.
        levelBadge = (ImageView) findViewById(R.id.iv_leavel);
        directNumLabel = (TextView) findViewById(R.id.tv_zhijie_num);
        indirectNumLabel = (TextView) findViewById(R.id.tv_jianjie_num);
        profitLayout = (LinearLayout) findViewById(R.id.ll_shouyi);
        withdrawLayout = (LinearLayout) findViewById(R.id.ll_tixian);
        feedbackLayout = (LinearLayout) findViewById(R.id.ll_fankui);
        inviteLayout = (LinearLayout) findViewById(R.id.ll_yaoqing);
        historyTab = (RelativeLayout) findViewById(R.id.rl_lishi);
        followTab = (RelativeLayout) findViewById(R.id.rl_zhuiju);
        likeTab = (RelativeLayout) findViewById(R.id.rl_dianzan);
        serviceLayout=(LinearLayout) findViewById(R.id.ll_kefu);
        historyIcon = (ImageView) findViewById(R.id.iv_lishi);
        historyText = (TextView) findViewById(R.id.tv_lishi);
        historyArrow = (ImageView) findViewById(R.id.iv_lishi_right);
        followIcon = (ImageView) findViewById(R.id.iv_zhuiju);
        followText = (TextView) findViewById(R.id.tv_zhuiju);
        followLeftArrow = (ImageView) findViewById(R.id.iv_zhuiju_left);
        followRightArrow = (ImageView) findViewById(R.id.iv_zhuiju_right);
        likeIcon = (ImageView) findViewById(R.id.iv_dianzan);
        likeText = (TextView) findViewById(R.id.tv_dianzan);
        likeLeftArrow = (ImageView) findViewById(R.id.iv_dianzan_left);
        statusLayout=(StatusLayout) findViewById(R.id.hl_browser_hint);
        shortGrid=(GridView) findViewById(R.id.gv_short);
        // refreshLayout and shortGrid are read in initData, so they must be bound here before it
        // runs.
        refreshLayout = findViewById(R.id.rl_status_refresh);

        // inviteCodeText (tv_code, where the code shows) gets the copy-invite-code click.
        setOnClickListener(settingImage, loginText, profitLayout, withdrawLayout, inviteLayout,serviceLayout, feedbackLayout,
                historyTab, followTab, likeTab, inviteCodeText);

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields bound in initView; a view with no
        // branch here does nothing.
        if (view == settingImage){
            // the login button is only visible while logged out
            if(loginText.isShown()){
                startActivity(LoginActivity.class);
            }else{
                startActivity(MySettingActivity.class);
            }

        }else if (view == loginText){
            startActivity(LoginActivity.class);
        }else if (view == profitLayout){
            startActivity(MyProfitActivity.class);
        }else if (view == withdrawLayout){
            startActivity(WithdrawalActivity.class);
        }else if (view == inviteLayout){
            startActivity(DistributionActivity.class);
        } else if (view == serviceLayout){
            new KefuDialog.KefuBuilder<>(getActivity()).show();
        } else if (view == historyTab){
            // currentType is set before the request starts because the reply handler compares
            // against it. The rest restyles the strip: the chosen tab gets the left-shaped
            // background, the accent colour and its icon, while the others get the right shape and
            // grey text.
            currentType="log";
            loadLogList("log");
            historyTab.setBackgroundResource(R.drawable.shape_bg_my_left);
            followTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            likeTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            likeLeftArrow.setVisibility(View.GONE);
            historyArrow.setVisibility(View.GONE);
            followLeftArrow.setVisibility(View.VISIBLE);
            followRightArrow.setVisibility(View.GONE);

            historyText.setTextColor(Color.parseColor("#FA4A25"));
            likeText.setTextColor(Color.parseColor("#191919"));
            followText.setTextColor(Color.parseColor("#191919"));
            likeIcon.setVisibility(View.GONE);
            followIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.VISIBLE);
       
        } else if (view == likeTab){
            // likeTab uses the type "1" and loads through loadFavoriteList; onRefresh and
            // onLoadMore recognise it by the same value.
            currentType="1";
            loadFavoriteList();
            historyTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            followTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            likeTab.setBackgroundResource(R.drawable.shape_bg_my_left);
            historyText.setTextColor(Color.parseColor("#191919"));
            likeText.setTextColor(Color.parseColor("#FA4A25"));
            followText.setTextColor(Color.parseColor("#191919"));
            likeLeftArrow.setVisibility(View.GONE);
            historyArrow.setVisibility(View.GONE);
            followLeftArrow.setVisibility(View.GONE);
            followRightArrow.setVisibility(View.VISIBLE);
            likeIcon.setVisibility(View.VISIBLE);
            followIcon.setVisibility(View.GONE);
            historyIcon.setVisibility(View.GONE);

        } else if (view == followTab){
            // followTab goes through the log API with the type "favorite", not through
            // FavoriteListApi.
            currentType="favorite";
            loadLogList("favorite");
            historyTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            followTab.setBackgroundResource(R.drawable.shape_bg_my_left);
            likeTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            historyText.setTextColor(Color.parseColor("#191919"));
            likeText.setTextColor(Color.parseColor("#191919"));
            followText.setTextColor(Color.parseColor("#FA4A25"));
            likeLeftArrow.setVisibility(View.VISIBLE);
            historyArrow.setVisibility(View.VISIBLE);
            followLeftArrow.setVisibility(View.GONE);
            followRightArrow.setVisibility(View.GONE);
            likeIcon.setVisibility(View.GONE);
            followIcon.setVisibility(View.VISIBLE);
            historyIcon.setVisibility(View.GONE);
        }else if (view == feedbackLayout){
            startActivity(FeedbackActivity.class);
        }else if (view==inviteCodeText){
            // Copies the code stored by loadUserInfo, not the text currently shown in
            // inviteCodeText.
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", inviteCode);
            clipboard.setPrimaryClip(clip);
            toast("复制成功");
        }
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void initData() {
        // Registers this fragment for both refresh and load-more callbacks, implemented below as
        // onRefresh and onLoadMore.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The adapter is built on logList itself, so later changes to the list show only after
        // notifyDataSetChanged.
        logAdapter =new LogListAdapter(getActivity(),logList);
        shortGrid.setAdapter(logAdapter);
        shortGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes logList directly, which matches the grid because the adapter
                // reads the same list. Items with video type 1 open the player with the video id
                // and episode number; all others are resolved by csjVideoId through
                // openDramaDetail.
                if (logList.get(position).getVideo().getVideoType()==1){
                    Intent intent=new Intent(getAttachActivity(), AliAUIEpisodePlayerActivity.class);
                    intent.putExtra("videoid",logList.get(position).getVideo().getId());
                    intent.putExtra("num",logList.get(position).getJi());
                    startActivity(intent);
                }else{
                    openDramaDetail(logList.get(position).getCsjVideoId(),position);
                }
            }
        });
        // First load for the current tab, which is "log" on a new instance.
        loadLogList(currentType);
    }

    /**
     * Shared by all tabs. The first-page loads reset it to 1, and onLoadMore increments it before each
     * load-more, so switching tabs restarts paging.
     */
    public int page=1;

    /**
     * Loads page one, 18 rows, for the given log type and resets page, so a later load-more asks
     * for page 2. The response code is not checked here, unlike in loadMoreLogList.
     */
    private void loadLogList(String type) {
        page = 1;
        EasyHttp.get(this).api(new LogListApi().setPage(page).setPagesize(18).setType(type)).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                // a late reply of a tab left meanwhile would fill the shared list with its rows
                if (!type.equals(currentType)) return;
                // Cleared before filling so the reply replaces whatever rows the previous tab left
                // behind.
                logList.clear();
                if (data.getData()==null||data.getData().size()==0){
                    // A null or empty list shows the empty state; otherwise content is shown and
                    // the rows are added.
                    showEmpty();
                }else{
                    showComplete();
                    logList.addAll(data.getData());
                }
                logAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                // Only the default failure handling runs: page stays at 1 and the list keeps its
                // old rows.
                super.onFail(e);
            }
        });
    }

    /**
     * Appends the page held in `page`. Data is used only when the response code is 1; other codes
     * go to onFail like a failed request.
     */
    private void loadMoreLogList(String type) {
        EasyHttp.get(this).api(new LogListApi().setPage(page).setPagesize(18).setType(type)).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                // Example: with page 2, a reply of 18 rows grows the list from 18 to 36 and keeps
                // load-more enabled; an empty reply sets no-more-data, so the footer stops asking.
                if (data.getCode()==1){
                    if (data.getData()==null||data.getData().size()==0){
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }else{
                        logList.addAll(data.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    logAdapter.notifyDataSetChanged();
                }else{
                    // Any other code is treated as a failure, so page is stepped back as well.
                    onFail(new HttpException(data.getMessage()));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // the page did not load: step back so the next load-more asks for it again
                page--;
                // false marks this load-more as failed on the refresh layout.
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * Same flow as loadLogList, but for the likeTab: FavoriteListApi takes no type, and the reply
     * is dropped unless currentType is still "1".
     */
    private void loadFavoriteList(){
        page=1;
        EasyHttp.get(this).api(new FavoriteListApi().setPage(page).setPagesize(18)).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                if (!"1".equals(currentType)) return;
                logList.clear();
                if (data.getData()==null||data.getData().size()==0){
                    showEmpty();
                }else{
                    showComplete();
                    logList.addAll(data.getData());
                }
                logAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }

            // no loading dialog for this request
            @Override
            public void onEnd(Call call) {
            }

            @Override
            public void onStart(Call call) {
            }
        });
    }

    /**
     * Appends the page held in page from FavoriteListApi, with the same code check and step-back
     * as loadMoreLogList; it also shows a loading dialog that onEnd hides.
     */
    private void loadMoreFavoriteList(){
        EasyHttp.get(this).api(new FavoriteListApi().setPage(page).setPagesize(18)).request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {

            @Override
            public void onStart(Call call) {

                showDialog();
            }

            @Override
            public void onSucceed(HttpData<List<LogListApi.Bean>> data) {
                if (data.getCode()==1){
                    if (data.getData()==null||data.getData().size()==0){
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }else{
                        logList.addAll(data.getData());
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(false);
                    }
                    logAdapter.notifyDataSetChanged();
                }else{
                    onFail(new HttpException(data.getMessage()));
                }
            }

            @Override
            public void onEnd(Call call) {
                hideDialog();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // the page did not load: step back so the next load-more asks for it again
                page--;
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * The list is emptied and the grid updated before the request, so old rows vanish at once.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        logList.clear();
        logAdapter.notifyDataSetChanged();
        if ("1".equals(currentType)){
                loadFavoriteList();
        }else{
            loadLogList(currentType);
        }

        // The refresh indicator is closed right after the request is sent, not when its reply
        // arrives.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; a failed load-more steps it back.
        page++;
        // Same "1" test as onRefresh: likeTab pages through the favorite API, every other tab
        // through the log API with currentType.
        if ("1".equals(currentType)){
            loadMoreFavoriteList();
        }else{
            loadMoreLogList(currentType);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header follows the login state after the user comes back
        // from another screen.
        loadUserInfo();
    }


    private void loadUserInfo() {
        EasyHttp.get(this).api(new UserApi()).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> data) {
                // A successful reply means a logged-in user: the login prompt is hidden and the
                // header filled. The code assumes getData() is non-null here.
                loginText.setVisibility(View.GONE);
                topLayout.setVisibility(View.VISIBLE);
                GlideUtils.with(MyFragment.this.getAttachActivity()).load(data.getData().getAvatar()).circleCrop().into(headImage);
                nameText.setText(data.getData().getNickname());
                inviteCodeText.setText(data.getData().getInviteCode());
                inviteCode=data.getData().getInviteCode();
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Only a TokenException switches the header to the logged-out look with the
                // default avatar; other failures leave it as it was.
                if (e instanceof TokenException){
                    loginText.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    GlideUtils.with(MyFragment.this.getAttachActivity()).load(R.mipmap.head).circleCrop().into(headImage);
                }
            }
        });
    }

    /**
     * Resolves the drama through the SDK, then opens the detail screen. The tapped item is taken
     * from logList before the lookup, so a refresh or tab switch meanwhile cannot change it.
     */
    private void openDramaDetail(long drama_id, int position) {
        LogListApi.Bean item = logList.get(position);
        // Asks the SDK for this single drama id; the callback runs when the lookup finishes.
        DJXSdk.service().requestDrama(ObjectListFactory.wrapAsList(drama_id), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> drama_list, @Nullable DJXOthers others) {
                if (drama_list != null && drama_list.size() > 0) {

                    // The first drama returned is handed to the detail screen through the static
                    // field DramaDetailActivity.outerDrama rather than through the intent.
                    DramaDetailActivity.outerDrama = drama_list.get(0);
                } else {
                    EasyLog.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                // Launched only when a drama came back. Episode and lock data come from the
                // list item.
                Intent intent = new Intent( MyFragment.this.getAttachActivity(), DramaDetailActivity.class);
                intent.putExtra("freeset",item.getVideo().getFufeiNum());
                intent.putExtra("ji",item.getJi());
                intent.putExtra("lockset",item.getVideo().getGgjsNum());
                intent.putExtra("fromgid",item.getCsjVideoId());
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djx_error) {
                // On an SDK error only a toast is shown and no screen is opened.
                toast("请求失败");
            }
        });

    }


}
