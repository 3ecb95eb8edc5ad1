/*
 * Shows a paged team list with total, zhitui and jiantui counts, reloaded by pull-down and
 * extended by load-more through SmartRefreshLayout. teamList is the list the adapter is built on,
 * so both request callbacks change it in place and then call notifyDataSetChanged. pageIndex is
 * shared: refresh resets it to 1, onLoadMore raises it before loadMoreTeamList, and a failed or
 * rejected load-more lowers it again so the same page is requested next time. The static getters
 * let the anonymous callbacks reach the private views, list and adapter.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.TeamApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.TeamAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public final class TeamManagementActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener {

    private TextView allNumView;
    private TextView zhituiNumView;
    private View divider;
    private TextView jiantuiNumView;
    private RecyclerView teamRecyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Passed to TeamAdapter in initData; the callbacks clear and fill this list in place.
     */
    private List<TeamApi.Bean.TeamListDTO.DataDTO> teamList = new ArrayList<>();
    private TeamAdapter teamAdapter;

    /**
     * Page last requested: 1 after a refresh. For example, with pages 1 and 2 loaded it is 2; a
     * load-more asks for 3, and if that fails it drops back to 2, so the next load-more asks for 3
     * again.
     */
    public int pageIndex = 1;

    public static List getTeamList(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.teamList;
    }

    public static TextView getAllNumView(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.allNumView;
    }

    public static TextView getZhituiNumView(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.zhituiNumView;
    }

    public static TextView getJiantuiNumView(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.jiantuiNumView;
    }

    public static TeamAdapter getTeamAdapter(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.teamAdapter;
    }

    public static SmartRefreshLayout getRefreshLayout(TeamManagementActivity teamManagementActivity) {
        return teamManagementActivity.refreshLayout;
    }

    /**
     * Reloads from page 1; the list is cleared only once the response succeeds, so a failed
     * refresh keeps the rows already shown and only ends the header in its failed state.
     */
    private void refreshTeamList() {
        pageIndex = 1;
        EasyHttp.post(this)
                .api(new TeamApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<TeamApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<TeamApi.Bean> result) {
                        TeamManagementActivity.getTeamList(TeamManagementActivity.this).clear();
                        // The counts are turned into text by appending an empty string.
                        TeamManagementActivity.getAllNumView(TeamManagementActivity.this).setText(result.getData().getTotalNum() + "");
                        TeamManagementActivity.getZhituiNumView(TeamManagementActivity.this).setText(result.getData().getZhituiNum() + "");
                        TeamManagementActivity.getJiantuiNumView(TeamManagementActivity.this).setText(result.getData().getJiantuiNum() + "");
                        // A team with no rows may come back with a null page, as in loadMoreTeamList.
                        if (result.getData().getTeamList().getData() != null) {
                            TeamManagementActivity.getTeamList(TeamManagementActivity.this).addAll(result.getData().getTeamList().getData());
                        }
                        TeamManagementActivity.getTeamAdapter(TeamManagementActivity.this).notifyDataSetChanged();
                        TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishRefresh(false);
                    }
                });
    }

    /**
     * Requests pageIndex as already raised by onLoadMore; a response code other than 1 is handled
     * like a network failure.
     */
    private void loadMoreTeamList() {
        EasyHttp.post(this)
                .api(new TeamApi().setPage(pageIndex))
                .request(new HttpCallback<HttpData<TeamApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<TeamApi.Bean> result) {
                        if (result.getCode() == 1) {
                            // A non-empty page is appended and the footer stays active; a null or
                            // empty page ends loading and marks no more data, so the footer stops
                            // asking for pages.
                            if (result.getData().getTeamList().getData() != null && result.getData().getTeamList().getData().size() != 0) {
                                TeamManagementActivity.getTeamList(TeamManagementActivity.this).addAll(result.getData().getTeamList().getData());
                                TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishLoadMore();
                                TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).setNoMoreData(false);
                            } else {
                                TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishLoadMore();
                                TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).setNoMoreData(true);
                            }
                            TeamManagementActivity.getTeamAdapter(TeamManagementActivity.this).notifyDataSetChanged();
                        } else {
                            TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishLoadMore(false);
                            // Undoes the increment from onLoadMore so that page is requested again
                            // on the next load-more.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        TeamManagementActivity.getRefreshLayout(TeamManagementActivity.this).finishLoadMore(false);
                        pageIndex--;
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshTeamList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before the request; loadMoreTeamList steps back if the page fails.
        pageIndex += 1;
        loadMoreTeamList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.team_management_activity;
    }

    @Override
    public void initView() {
        allNumView = (TextView) findViewById(R.id.tv_all_num);
        zhituiNumView = (TextView) findViewById(R.id.tv_zhitui_num);
        divider = findViewById(R.id.view);
        jiantuiNumView = (TextView) findViewById(R.id.tv_jiantui_num);
        teamRecyclerView = (RecyclerView) findViewById(R.id.rv_team);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_status_refresh);
        // Vertical list for the team rows; the adapter is attached later in initData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        teamRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // The listeners and adapter are set before the first refreshTeamList so that its callback
        // finds teamAdapter non-null when it notifies.
        getTitleBar().getLeftView().setVisibility(View.GONE);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        teamAdapter = new TeamAdapter(this, teamList);
        teamRecyclerView.setAdapter(teamAdapter);
        refreshTeamList();
    }
}
