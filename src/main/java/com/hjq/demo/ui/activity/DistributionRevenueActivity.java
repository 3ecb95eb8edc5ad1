/*
 * Shows referral earnings: point totals plus a paged, pull-to-refresh list of earning records.
 * loadFirstPage resets pageIndex, fills the totals and replaces the list. onLoadMore advances
 * pageIndex and loadNextPage appends records. The exchange button calls the server and then
 * reloads the first page. Both loaders change dataList in place, and that list backs the adapter.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.DistributionApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.DistributionAdapter;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分销收益
 */
public final class DistributionRevenueActivity extends AppActivity implements OnLoadMoreListener,
        OnRefreshListener, StatusAction {


    private TextView totalNumText;
    private ShapeTextView exchangeButton;
    private TextView allNumText;
    private View divider;
    private TextView directNumText;
    private View dividerTwo;
    private TextView indirectNumText;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView teamRecycler;

    /**
     * The same instance is handed to DistributionAdapter, so it is only ever cleared or added to
     * and the adapter is notified after each change.
     */
    private List<DistributionApi.Bean.LogListDTO.DataDTO> dataList = new ArrayList<>();
    private DistributionAdapter teamAdapter;

    /**
     * 1-based number of the last page requested. loadFirstPage resets it to 1, onLoadMore advances it
     * before loadNextPage, and a failed next page steps it back.
     */
    public int pageIndex = 1;

    /**
     * 兑换积分
     */
    private void exchangePoints() {
        // On success it toasts the server's message and reloads from page one so the new balances
        // and records show.
        EasyHttp.get(this)
                .api(new ExchangeApi())
                .request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ExchangeApi.Bean> data) {
                        toast(data.getMessage());
                        //刷新数据
                        loadFirstPage();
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

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Resets the page before the request, so a later load-more asks for page 2.
        pageIndex = 1;
        EasyHttp.post(this)
                .api(new DistributionApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<DistributionApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DistributionApi.Bean> data) {
                        // The list is cleared only on success, so a failed refresh keeps the old
                        // records on screen.
                        dataList.clear();
                        //剩余积分
                        totalNumText.setText("" + data.getData().getScore());
                        //直接分销
                        directNumText.setText("" + data.getData().getZhituiScore());
                        //间接分销
                        indirectNumText.setText("" + data.getData().getJiantuiScore());
                        //所有收益
                        allNumText.setText("" + data.getData().getTotalScore());

                        // A null or empty record list shows the empty state. Otherwise the content
                        // state is shown and the records are added. The totals are set in either
                        // case.
                        if (data.getData().getLogList().getData() == null || data.getData().getLogList().getData().size() == 0) {
                            //展示空页面
                            showEmpty();
                        } else {
                            showComplete();
                            dataList.addAll(data.getData().getLogList().getData());
                        }
                        //刷新列表
                        teamAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Passing false tells the refresh header that the refresh failed.
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        EasyHttp.post(this)
                .api(new DistributionApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<DistributionApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DistributionApi.Bean> data) {
                        // A code other than 1 leaves the list unchanged; the footer closes and the
                        // page steps back, so the next load-more asks for it again.
                        if (data.getCode() == 1){
                            // An empty or null page marks the end of the list so the footer stops
                            // asking for more. A non-empty page appends its records and clears
                            // that flag.
                            if (data.getData().getLogList().getData() == null || data.getData().getLogList().getData().size() == 0) {
                                //没有更多数据
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            } else {
                                dataList.addAll(data.getData().getLogList().getData());
                                //加载完成
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }
                            //刷新列表
                            teamAdapter.notifyDataSetChanged();

                        } else {
                            refreshLayout.finishLoadMore(false);
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        refreshLayout.finishLoadMore(false);
                        pageIndex--;
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request. For example, with pageIndex 1 a pull-up asks for page 2.
        // If that fails, pageIndex drops back to 1, so the next pull-up asks for page 2 again.
        pageIndex++;
        loadNextPage();
    }

    @Override
    public void initData() {
        // Hides the title bar's left view, then registers this activity for refresh and load-more
        // before the first load.
        getTitleBar().getLeftView().setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Needs teamRecycler to be set already by initView. The adapter gets dataList itself, not
        // a copy.
        teamAdapter = new DistributionAdapter(this, dataList);
        teamRecycler.setAdapter(teamAdapter);
        loadFirstPage();
    }


    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        totalNumText = findViewById(R.id.tv_num);
        exchangeButton = findViewById(R.id.tv_duihuan);
        allNumText = findViewById(R.id.tv_all_num);
        divider = findViewById(R.id.view);
        directNumText = findViewById(R.id.tv_zhitui_num);
        dividerTwo = findViewById(R.id.view1);
        indirectNumText = findViewById(R.id.tv_jiantui_num);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        teamRecycler = findViewById(R.id.rv_team);
        // Only the exchange button gets a click listener, and onClick handles nothing else.
        setOnClickListener(exchangeButton);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        teamRecycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        if (exchangeButton == v) {
            exchangePoints();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_revenue_activity;
    }
}
