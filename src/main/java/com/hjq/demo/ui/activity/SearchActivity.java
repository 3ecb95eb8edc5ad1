package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.ShortHomeAdapter;
import com.hjq.demo.ui.fragment.ObjectListFactory;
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
 *    desc   : 搜索
 */
public final class SearchActivity extends AppActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * The same list instance is given to ShortHomeAdapter and changed in place. Item clicks index
     * into it by position, so it must match what the grid shows.
     */
    private GridView gridView;
    private RelativeLayout backLayout;
    private TextView searchButton;
    private EditText searchEdit;
    private ShortHomeAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    private List<VideoIndexApi.Bean> videos = new ArrayList<>();
    /**
     * The page counter is 1-based. loadVideos resets it to 1, and onLoadMore increments it before each
     * load-more; a failed one takes it back.
     */
    public int page = 1;
    /**
     * This stays null until the first search, so the initial "recommend" load sends a null search
     * value.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void initView() {
        gridView = (GridView) findViewById(R.id.gv_short);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        searchEdit = (EditText)findViewById(R.id.ed_search);
        searchButton = (TextView)findViewById(R.id.tv_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.rl_status_refresh);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        setOnClickListener(backLayout, searchButton);
    }

    @Override
    public void initData() {
        adapter = new ShortHomeAdapter(this,videos);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 1 opens AliAUIEpisodePlayerActivity with the video id. Every other type
                // goes through openDrama with the shortplay id.
                if (videos.get(position).getVideoType() == 1) {
                    Intent intent = new Intent(getActivity(), AliAUIEpisodePlayerActivity.class);
                    intent.putExtra("videoid", videos.get(position).getId());
                    startActivity(intent);
                } else {
                    openDrama(videos.get(position).getShortplayId(), position);
                }
            }
        });

        loadVideos("recommend");
    }

    /**
     * Always requests page 1 with 12 items and resets page, so the next load-more asks for page 2.
     */
    private void loadVideos(String type) {
        page = 1;
        // a new list may load more again, whatever the last one reached
        refreshLayout.setNoMoreData(false);
        VideoIndexApi videoIndexApi =
                new VideoIndexApi().setPage(1).setPagesize(12).setSearch(keyword).setType(type);

        EasyHttp.post(this).api(videoIndexApi)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        // The list is cleared on any successful response. Items are added only when
                        // the code is 1; the grid is told either way.
                        videos.clear();
                        if(data.getCode() == 1 ){
                            videos.addAll(data.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * A category_id of -1 selects by type. Any other value selects by category and drops the type.
     * The search keyword goes along, so further pages belong to the same search.
     */
    private void loadMoreVideos(String type, int category_id) {

        VideoIndexApi videoIndexApi;
        if(category_id == -1){
            videoIndexApi = new VideoIndexApi().setPage(page).setPagesize(12).setSearch(keyword).setType(type);
        }else{
            videoIndexApi = new VideoIndexApi().setPage(page).setPagesize(12).setCategoryId(category_id);
        }
        EasyHttp.post(this).api(videoIndexApi)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {

                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        if (data.getCode() == 1) {
                            // A null or empty page appends nothing and sets no more data. A
                            // non-empty page is appended and clears that flag.
                            if(data.getData() !=null && data.getData().size() != 0){
                                videos.addAll(data.getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            }else{
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // not loaded: stop the footer and ask this page again next time
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void openDrama(long dramaId, int position) {
        // The item is taken now: the list may change before the asynchronous callback.
        VideoIndexApi.Bean video = videos.get(position);
        DJXSdk.service().requestDrama(ObjectListFactory.wrapAsList(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                // 成功返回，保存短剧数据，启动详情页
                if (djxDramas != null && djxDramas.size() > 0) {
                    DJXDrama djxDrama = djxDramas.get(0);
                    // Only the first drama of the response is stored in this static field. On an
                    // empty response the detail page does not open.
                    DramaDetailActivity.outerDrama = djxDrama;
                } else {
                    com.hjq.http.EasyLog.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                Intent intent = new Intent(getActivity(), DramaDetailActivity.class);

                intent.putExtra("freeset",video.getFufeiNum());
                intent.putExtra("lockset",video.getGgjsNum());
                intent.putExtra("fromgid",video.getId());
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // 失败返回，吐司提示
                toast("请求失败");
            }
        });
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }else if(v.getId() == R.id.tv_search){
            // Only empty text is rejected. Whitespace-only input is sent as a keyword.
            if(TextUtils.isEmpty(searchEdit.getText().toString())){
                com.hjq.toast.Toaster.show("请输入搜索内容");
            }else{
                keyword = searchEdit.getText().toString();
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it
                // closed.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // A search sends an empty type along with the new keyword.
                loadVideos("");
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Reloads page 1 of what is shown (the recommended list, or the current search).
        // finishRefresh runs as soon as the request is queued, not when it returns.
        videos.clear();
        adapter.notifyDataSetChanged();
        loadVideos(keyword == null ? "recommend" : "");
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Load-more asks the next page of what is shown: the recommended list, or the current search.
        page++;
        loadMoreVideos(keyword == null ? "recommend" : "", -1);
    }
}
