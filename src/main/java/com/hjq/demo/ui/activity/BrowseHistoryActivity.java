/*
 * Shows the rows the list API returns for type "log" as a paged grid and opens the tapped row in a
 * player. initData connects pull-to-refresh and load-more to this activity, puts the adapter on
 * dramas and fetches page 1. A refresh empties the grid and asks for page 1 again; a load-more
 * raises pageIndex and appends the next 18 rows. Rows of video type 1 go straight to
 * AliAUIEpisodePlayerActivity, while other rows are looked up through the DJX SDK before
 * DramaDetailActivity opens.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.LogListAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 浏览历史
 */
public final class BrowseHistoryActivity extends AppActivity
        implements OnLoadMoreListener, OnRefreshListener, StatusAction {

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private GridView gridView;
    private LogListAdapter adapter;
    /**
     * Grid rows in display order; a click position i is read directly from this list.
     * loadFirstPage replaces its contents, loadNextPage appends, and both then call
     * notifyDataSetChanged.
     */
    private List<LogListApi.Bean> dramas = new ArrayList<>();
    /**
     * The page number starts at 1. It is reset by loadFirstPage, raised by onLoadMore before
     * each request and lowered again when that request fails. For example, two load-mores
     * request page 3, which is rows 37 to 54 at 18 per page.
     */
    public int pageIndex=1;
    @Override
    public int getLayoutId() {
        return R.layout.browse_history_activity;
    }

    /**
     * The three views found here are used by initData, so this must run first.
     */
    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout=findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The adapter sits on dramas, the list that the load callbacks change before they notify
        // it.
        adapter=new LogListAdapter(getActivity(),dramas);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 is opened from its own id and getJi value; other types need a DJX lookup
                // by getCsjVideoId, done in startDramaDetail.
                if (dramas.get(i).getVideo().getVideoType() ==1){
                    Intent intent = new Intent(BrowseHistoryActivity.this, AliAUIEpisodePlayerActivity.class);
                    intent.putExtra("videoid",dramas.get(i).getVideo().getId());
                    intent.putExtra("num",dramas.get(i).getJi());
                    startActivity(intent);
                }else{
                    startDramaDetail(dramas.get(i).getCsjVideoId(),i);
                }
            }
        });
        // The first page is requested only once the adapter exists, so its callback can always
        // notify it.
        loadFirstPage();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    // 下拉刷新 当下拉刷新的时候是第1页
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Emptying and notifying here clears the grid straight away, before page 1 comes back.
        dramas.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage();
        this.refreshLayout.finishRefresh();
    }

    // 上拉加载 当上拉加载的时候 第2...N页
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page goes up before the request, so loadNextPage asks for the page after the last
        // loaded one, such as page 2 right after a refresh.
        pageIndex++;
        loadNextPage();

    }

    //第一页加载
    private void loadFirstPage() {
        pageIndex=1;
        // With 18 per page in both load methods, page n holds rows 18(n-1)+1 to 18n.
        EasyHttp.get(this).api(new LogListApi().setPage(pageIndex).setPagesize(18).setType("log"))
                .request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<LogListApi.Bean>> result) {
                        // Old rows are dropped only when an answer arrives; an empty answer leaves
                        // the grid empty behind the empty-state view.
                        dramas.clear();
                        if (result.getData() == null || result.getData().size() == 0) {
                            //数据为空，在这里显示一个空界面页面
                            showEmpty();
                        } else {
                            showComplete();
                            dramas.addAll(result.getData());
                        }
                        // Runs for both branches, so an empty answer also clears rows still on
                        // screen.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });

    }
    //下一页加载
    private void loadNextPage() {
        EasyHttp.get(this).api(new LogListApi().setPage(pageIndex).setPagesize(18).setType("log"))
                .request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<LogListApi.Bean>> result) {
                        // Only code 1 counts as a usable page. Any other code leaves the list
                        // untouched and goes to onFail like a failed request.
                        if (result.getCode() == 1) {
                            // No rows means the end of the list: the footer is marked as having no
                            // more data, and pageIndex keeps this empty page's number.
                            if (result.getData() == null || result.getData().size() == 0) {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                dramas.addAll(result.getData());
                                refreshLayout.finishLoadMore();
                                // A page with rows removes any earlier no-more-data mark so
                                // load-more keeps working.
                                refreshLayout.setNoMoreData(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            onFail(new HttpException(result.getMessage()));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page did not load: step back so the next load-more asks for it again.
                        pageIndex--;
                        // The footer closes as failed; rows already loaded are left in place.
                        refreshLayout.finishLoadMore(false);

                    }

                    @Override
                    public void onStart(Call call) {
                        // A dialog covers each next-page request from onStart until onEnd hides it
                        // when the call ends.
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }
                });

    }

    /**
     * Asks the drama SDK for the single drama with this id. On success the first result goes into
     * the static DramaDetailActivity.outerDrama. An empty result only shows a toast. The tapped row
     * is taken before the lookup, so a refresh meanwhile cannot change it.
     */
    private void startDramaDetail(long dramaId, int i) {
        LogListApi.Bean drama = dramas.get(i);
        // The SDK call takes a list of ids, so the single id goes into a fixed one-element list.
        List<Long> ids = List.of(dramaId);
        DJXSdk.service().requestDrama(ids,
                new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                    @Override
                    public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers others) {
                        if (djxDramas != null && djxDramas.size() > 0) {
                            // Set before startActivity below, so the static field holds this drama
                            // when DramaDetailActivity is started.
                            DramaDetailActivity.outerDrama = djxDramas.get(0);
                        } else {
                            com.hjq.http.EasyLog.print("sssssssssssss");
                            toast("请求失败");
                            return;
                        }


                        Intent intent = new Intent(BrowseHistoryActivity.this, DramaDetailActivity.class);
                        // All extras come from the row captured before the lookup: getFufeiNum as
                        // "freeset", getJi as "ji", getGgjsNum as "lockset" and the lookup id as
                        // "fromgid".
                        intent.putExtra("freeset",drama.getVideo().getFufeiNum());
                        intent.putExtra("ji",drama.getJi());
                        intent.putExtra("lockset",drama.getVideo().getGgjsNum());
                        intent.putExtra("fromgid",drama.getCsjVideoId());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(@NonNull DJXError error) {
                        // An SDK error ends like an empty result: a toast and no activity.
                        toast("请求失败");
                    }
                });
    }

}
