/*
 * Shows the user's wallet: two balance values from UserApi and a paged list of wallet log rows
 * from LogApi, with two tabs that switch between the two wallet types. initData sets up the
 * pull-to-refresh layout and the adapter, then loads the first page of logs and the balances.
 * Pull-to-refresh, tab switches and the first load go through loadLogs, which replaces the list
 * with page 1. Load-more goes through loadMoreLogs, which appends the page held in pageIndex. The
 * rule link fetches the app config to get a rich-text id and opens that text, and the exchange
 * button sends a request and then reloads the balances.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.ExchangeApi;
import com.hjq.demo.http.api.LogApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.LogAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The activity is its own refresh and load-more listener, so the single instance registered in
 * initData gets both pull-down and load-more events.
 */
public final class MyProfitActivity extends AppActivity implements OnLoadMoreListener,
        OnRefreshListener {
    private ImageView backImage;
    private ImageView ruleImage;
    private TextView ruleText;

    private TextView goldText;
    private TextView numText;
    private TextView cashText;
    private TextView moneyText;

    private TextView exchangeText;
    private TextView withdrawText;

    private TextView goldLogText;
    private View goldLine;
    private TextView moneyLogText;
    private View moneyLine;
    private RecyclerView logRecycler;

    private RelativeLayout goldTab;
    private RelativeLayout cashTab;

    private ImageView historyRightIcon;
    private ImageView zhuijuLeftIcon;

    private LogAdapter logAdapter;
    /**
     * The same list is given to logAdapter when the adapter is built. It is never reassigned, only
     * cleared or appended to, and each change is followed by notifyDataSetChanged.
     */
    private List<LogApi.Bean.WalletLogsDTO.DataDTO> logList = new ArrayList<>();

    /**
     * Sent as the wallet type with every LogApi request. The gold tab sets "usable" and the cash
     * tab sets "money", and the field starts at the gold tab's value.
     */
    private String walletType = "usable";

    public int logPage = 1;
    /**
     * Load-more page counter. onRefresh sets it back to 1, and onLoadMore increments it before
     * asking, so the first load-more after a refresh requests page 2. A failed load-more steps it back.
     */
    public int pageIndex = 1;

    private SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.my_profit_activity;
    }

    @Override
    public void initView() {
        backImage = findViewById(R.id.iv_back);
        ruleImage = findViewById(R.id.iv_guize);
        ruleText = findViewById(R.id.tv_guize);

        goldText = findViewById(R.id.tv_jinbi);
        numText = findViewById(R.id.tv_num);
        cashText = findViewById(R.id.tv_xianjin);
        moneyText = findViewById(R.id.tv_money);

        exchangeText = findViewById(R.id.tv_duihuan);
        withdrawText = findViewById(R.id.tv_tixian);

        goldLogText = findViewById(R.id.tv_jinbi_log);
        goldLine = findViewById(R.id.v_jinbi);

        moneyLogText = findViewById(R.id.tv_money_log);
        goldTab = findViewById(R.id.rl_jinbi);
        cashTab = findViewById(R.id.rl_xianjin);
        moneyLine = findViewById(R.id.v_money);
        refreshLayout = findViewById(R.id.rl_status_refresh);

        logRecycler = findViewById(R.id.rv_log);
        historyRightIcon = findViewById(R.id.iv_lishi_right);
        zhuijuLeftIcon = findViewById(R.id.iv_zhuiju_left);

        // Only these seven views reach onClick. The tab labels and underline views are not
        // registered, so a tab tap lands on the RelativeLayout that holds it.
        setOnClickListener(backImage, ruleImage, ruleText,goldTab, cashTab, exchangeText, withdrawText);

    }

    @Override
    public void initData() {

        logRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Both listeners are set before the first loadLogs, so the finishRefresh call in its reply
        // has a configured layout to act on.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);


        logAdapter = new LogAdapter(getContext(), logList);
        // a wallet row has nothing to open; the adapter calls its listener on every tap
        logAdapter.setOnItemClickListener(position -> { });
        logRecycler.setAdapter(logAdapter);
        // The logs and the balances are requested separately, and either reply may arrive first.
        loadLogs();
        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        if (view == backImage) {
            finish();
        } else if (view == ruleText || view == ruleImage) {
            loadAppConfig();
        } else if (view == goldTab) {
            // The adapter is switched to sign mode 1 before the reload, and the cash branch uses
            // mode 2. The highlight colour, tab backgrounds, icons and underline are swapped to
            // match.
            logAdapter.setSignMode(1);
            goldLogText.setTextColor(Color.parseColor("#FA4A25"));
            moneyLogText.setTextColor(Color.parseColor("#191919"));
            goldTab.setBackgroundResource(R.drawable.shape_bg_my_left);
            cashTab.setBackgroundResource(R.drawable.shape_bg_my_right);

            historyRightIcon.setVisibility(View.GONE);
            zhuijuLeftIcon.setVisibility(View.VISIBLE);
            goldLine.setVisibility(View.VISIBLE);
            moneyLine.setVisibility(View.GONE);

            // walletType must change before loadLogs, because loadLogs reads it when it builds the
            // request. The old tab's rows stay on screen until that reply clears them.
            walletType = "usable";
            loadLogs();

        } else if (view == cashTab) {
            logAdapter.setSignMode(2);
            cashTab.setBackgroundResource(R.drawable.shape_bg_my_left);
            goldTab.setBackgroundResource(R.drawable.shape_bg_my_right);
            goldLogText.setTextColor(Color.parseColor("#191919"));
            moneyLogText.setTextColor(Color.parseColor("#FA4A25"));

            historyRightIcon.setVisibility(View.VISIBLE);
            zhuijuLeftIcon.setVisibility(View.GONE);
            moneyLine.setVisibility(View.VISIBLE);
            goldLine.setVisibility(View.GONE);
            walletType = "money";
            loadLogs();

        } else if (view == exchangeText) {
            // The exchange request carries no parameters from this screen.
            requestExchange();
        } else if(view == withdrawText) {
            startActivity(WithdrawalActivity.class);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadLogs();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Worked example: after a refresh pageIndex is 1. A load-more raises it to 2 and
        // loadMoreLogs asks for page 2. If that fails it drops back to 1, so the next attempt asks
        // for page 2 again.
        pageIndex++;
        loadMoreLogs();
    }

    private void requestExchange() {
        EasyHttp.get(this).api(new ExchangeApi())
                .request(new HttpCallback<HttpData<ExchangeApi.Bean>>(this) {
                    @Override
                    public void onStart(Call call) {
                    }
                    @Override
                    public void onSucceed(HttpData<ExchangeApi.Bean> data) {
                        // The server's message is shown as it is, and loadUserInfo then refreshes
                        // both balance fields.
                        toast(data.getMessage());

                        loadUserInfo();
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
     * 请求富文本数据并打开展示页
     * @param id 富文本 id
     */
    private void requestRichText(int id) {
        // RichtextActivity opens only after the text arrives, with the title and content passed as
        // the "title" and "content" extras. On failure no page opens.
        EasyHttp.get(this).api(new RichTextApi().setId(id))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {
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

    /**
     * Always asks for page 1 of the current wallet type and replaces the list. Clearing first
     * keeps rows from the other tab out after a tab switch, and paging starts over. The reply
     * closes a pull-to-refresh.
     */
    private void loadLogs() {
        // pageIndex is reset here as well as in onRefresh, so a tab switch also restarts paging
        // and the next load-more asks for page 2 of the new wallet type.
        pageIndex = 1;
        // This clears a no-more-data flag that an exhausted load-more may have set, so load-more
        // works again for the fresh list.
        refreshLayout.setNoMoreData(false);
        EasyHttp.get(this).api(new LogApi()
                        .setPage(1)
                        .setStatus("all")
                        .setWalletType(walletType))
                .request(new HttpCallback<HttpData<LogApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LogApi.Bean> data) {
                        // The list is cleared only on success, so a failed reload leaves the
                        // previous rows visible.
                        logList.clear();
                        // A wallet with no rows may come back with a null page, as in loadMoreLogs.
                        if (data.getData().getWalletLogs().getData() != null) {
                            logList.addAll(data.getData().getWalletLogs().getData());
                        }
                        logAdapter.notifyDataSetChanged();
                        // Ends the refresh indicator whether the call came from a pull, a tab
                        // switch or initData. onFail ends it with finishRefresh(false) instead.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        refreshLayout.finishRefresh(false);
                    }
                });
    }

    private void loadMoreLogs() {
        EasyHttp.get(this).api(new LogApi()
                        .setPage(pageIndex)
                        .setStatus("all")
                        .setWalletType(walletType))
                .request(new HttpCallback<HttpData<LogApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LogApi.Bean> data) {
                        // A null or empty page is treated as the end: nothing is appended and
                        // no-more-data is set. pageIndex is not stepped back here, so it keeps the
                        // empty page's number until loadLogs resets it.
                        if (data.getData().getWalletLogs().getData() == null ||
                                data.getData().getWalletLogs().getData().size() == 0) {

                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(true);

                        } else {

                            // New rows go after the existing ones in the order the server sent
                            // them.
                            logList.addAll(data.getData().getWalletLogs().getData());
                            refreshLayout.finishLoadMore();
                            refreshLayout.setNoMoreData(false);
                        }

                        // Runs on both branches, though only the else branch changed the list.
                        logAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        refreshLayout.finishLoadMore(false);
                        pageIndex--;
                    }
                });
    }

    private void loadUserInfo() {
        EasyHttp.get(this).api(new UserApi()
                ).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserApi.Bean> data) {

                        // If getUsable returns a number, passing it bare would call setText(int),
                        // which treats the value as a string resource id. Concatenating with ""
                        // passes text instead. getMoney is passed as it is.
                        numText.setText("" + data.getData().getUsable());
                        moneyText.setText(data.getData().getMoney());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 获取系统配置
     */
    private void loadAppConfig() {
        EasyHttp.get(this).api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {


                        // The id from getSystem().getShouyi() picks the rich text for the rule
                        // link. Each tap therefore makes two requests in a row: the config first,
                        // then the text.
                        int id = data.getData().getSystem().getShouyi();

                        requestRichText(id);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
