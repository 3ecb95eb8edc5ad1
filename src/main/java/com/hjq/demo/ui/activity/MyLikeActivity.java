/*
 * Shows the user's favourites in a grid with pull-to-refresh and load-more. loadFirstPage resets
 * page to 1 and replaces the rows, switching to the empty or complete status. onLoadMore raises
 * page and loadNextPage appends that page, marks no more data on an empty page and steps page back
 * on failure. dataList is the adapter's own list, so every change to it is followed by
 * notifyDataSetChanged. A tapped row of video type 1 opens AliAUIEpisodePlayerActivity. Any other
 * type first looks up the drama through the DJX SDK, stores it in DramaDetailActivity.outerDrama
 * and then starts DramaDetailActivity.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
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
import com.hjq.demo.http.api.FavoriteListApi;
import com.hjq.demo.http.api.LogListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.LogListAdapter;
import com.hjq.demo.ui.fragment.ObjectListFactory;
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

public final class MyLikeActivity extends AppActivity implements OnRefreshListener, OnLoadMoreListener, StatusAction {

    private StatusLayout statusLayout;
    private GridView gridView;
    /**
     * The adapter was given this same instance in initData. It is cleared and refilled in place,
     * never replaced, so the adapter keeps showing its current contents.
     */
    private List<LogListApi.Bean> dataList = new ArrayList<>();

    private LogListAdapter adapter;

    private SmartRefreshLayout refreshLayout;

    /**
     * Pages start at 1; onLoadMore raises this before loadNextPage sends it, and a failed
     * load-more lowers it again.
     */
    public int page = 1;

    /**
     * 状态布局
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        page = 1;
        // Both loaders ask for 18 items per page and read the favourites response as
        // LogListApi.Bean rows, the type LogListAdapter displays.
        EasyHttp.get(this).api(new FavoriteListApi().setPage(page).setPagesize(18))
                .request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<LogListApi.Bean>> result) {

                        // Clearing comes before the check, so a null or empty first page also
                        // removes the old rows before the empty status is shown.
                        dataList.clear();
                        // Unlike loadNextPage, this path does not look at the response code before
                        // applying the data.
                        if (result.getData() == null || result.getData().size() == 0) {
                            //显示空数据布局
                            showEmpty();
                        } else {
                            ///添加新数据
                            showComplete();
                            dataList.addAll(result.getData());
                        }

                        adapter.notifyDataSetChanged();

                    }


                    // 失败回调
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);


                    }

                    // 开始回调
                    @Override
                    public void onStart(Call call) {

                    }

                    // 结束回调
                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }

    /*** 加载下一页数据 */
    private void loadNextPage() {

        // page was already raised by onLoadMore, so after the first page the first load-more
        // requests page 2.
        EasyHttp.get(this).api(new FavoriteListApi().setPage(page).setPagesize(18))
                .request(new HttpCallback<HttpData<List<LogListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<LogListApi.Bean>> result) {

                        // Only a code of 1 is applied; any other code leaves the list untouched and
                        // goes to onFail like a failed request.
                        if (result.getCode() == 1){
                            if (result.getData() == null || result.getData().size() == 0) {
                                //结束刷新
                                refreshLayout.finishLoadMore();
                                //没有更多数据了
                                refreshLayout.setNoMoreData(true);
                            } else {
                                //添加新数据
                                dataList.addAll(result.getData());
                                //结束刷新
                                refreshLayout.finishLoadMore();
                                //还有更多数据
                                refreshLayout.setNoMoreData(false);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            // Because onFail is called directly, a bad code also runs the page
                            // decrement and finishLoadMore(false) there.
                            onFail(new HttpException(result.getMessage()));
                        }



                    }

                    // 开始回调
                    @Override
                    public void onStart(Call call) {
                        // The blocking dialog appears only for load-more; the first-page request
                        // has empty start and end callbacks.
                        showDialog();

                    }

                    // 结束回调
                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    // 失败回调
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // The page did not load: step back so the next load-more asks for it again.
                        page--;
                        // Passing false reports the load-more as unsuccessful to the refresh
                        // layout.
                        refreshLayout.finishLoadMore(false);


                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_like_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        gridView = findViewById(R.id.gv_short);
        refreshLayout = findViewById(R.id.rl_status_refresh);
    }

    @Override
    public void initData() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(this);

        adapter = new LogListAdapter(getActivity(), dataList);
        gridView.setAdapter(adapter);
        // position indexes dataList directly, because the adapter was built on that list.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            //点击事件


            if (dataList.get(position).getVideo().getVideoType() == 1) {
                // 跳转到阿里剧场播放界面
                Intent intent = new Intent(MyLikeActivity.this, AliAUIEpisodePlayerActivity.class);
                // The AliAUI player gets the video id and the episode from getJi, under the keys
                // "videoid" and "num".
                intent.putExtra("videoid", dataList.get(position).getVideo().getId());
                //用putExtra传值
                intent.putExtra("num", dataList.get(position).getJi());
                startActivity(intent);

            } else {

                // The row is taken at the tap, before the lookup, so a refresh meanwhile cannot change it.
                loadDramaAndStart(dataList.get(position).getCsjVideoId(), position);
            }

        });

        //填充数据
        loadFirstPage();


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The grid is emptied and redrawn before the new request is sent, so old rows disappear
        // straight away.
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadFirstPage();
        // The refresh indicator is closed as soon as the request is sent, without waiting for the
        // response.
        this.refreshLayout.finishRefresh();
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raising page before the request lets loadNextPage send the new number; its onFail lowers
        // it again.
        page++;
        loadNextPage();


    }


    private void loadDramaAndStart(long gid, int position) {
        LogListApi.Bean item = dataList.get(position);
        // requestDrama takes a list of ids, so the single gid is wrapped into a one-element list.
        DJXSdk.service().requestDrama(ObjectListFactory.wrapAsList(gid), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> dramas, @Nullable DJXOthers others) {
                // Only the first drama is used; an empty result only shows a toast.
                if (dramas != null && dramas.size() > 0) {
                    // The static field is filled before startActivity below, so the detail screen
                    // can find the drama when it starts.
                    DramaDetailActivity.outerDrama = dramas.get(0);
                } else {
                    toast("请求失败");
                    return;
                }

                //跳转到播放界面
                Intent intent = new Intent(MyLikeActivity.this, DramaDetailActivity.class);

                //用putExtra传值

                intent.putExtra("freeset", item.getVideo().getFufeiNum());
                //用putExtra传值
                intent.putExtra("ji", item.getJi());
                //用putExtra传值
                intent.putExtra("lockset", item.getVideo().getGgjsNum());

                intent.putExtra("fromgid", item.getCsjVideoId());

                startActivity(intent);


            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // 错误处理
                toast("请求失败");

            }
        });
    }


}
