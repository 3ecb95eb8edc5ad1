/*
 * This is the short-drama home tab. It loads a row of category tabs and a grid of videos, 12 per
 * page, and switches tab through a row tap or the labels popup. initData binds the adapters to the
 * shared indexList and videoList, then fetches the tabs and the recommend feed. selectTab,
 * onRefresh and onLoadMore reuse requestVideos and requestMoreVideos, which share the page counter
 * and the footer's no-more-data state. A tapped video either opens the in-app episode player, or
 * first fetches its drama from the DJX SDK and hands it to DramaDetailActivity.
 */
package com.hjq.demo.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.IndexApi;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.AliAUIEpisodePlayerActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.ui.adapter.ShortHomeAdapter;
import com.hjq.demo.ui.adapter.ShortTitleAdapter;
import com.hjq.demo.ui.views.DragFloatActionButton;
import com.hjq.demo.ui.views.LabelsPopupWindow;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 短剧fragment
 */
public final class ShortPlayFragment extends AppFragment<HomeActivity>
        implements OnLoadMoreListener, OnRefreshListener {

    private MarqueeView marqueeView;
    private RecyclerView titleList;
    private LinearLayout parentLayout;
    private RelativeLayout searchLayout;
    private ImageView redPacketView;
    private LinearLayout topLayout;
    private TextView moreButton;
    private SmartRefreshLayout refreshLayout;
    private GridView gridView;
    private DragFloatActionButton floatButton;
    private ShortTitleAdapter titleAdapter;
    private ShortHomeAdapter gridAdapter;
    /**
     * Backs both titleAdapter and the labels popup. After a load, entries 0 and 1 are the two
     * local tabs, followed by the server categories, so a list index equals a tab position.
     */
    private List<IndexApi.Bean> indexList = new ArrayList<>();
    /**
     * Backs gridAdapter. It is only changed in place (cleared, then appended to) and never
     * reassigned, because the adapter was given this exact list object.
     */
    private List<VideoIndexApi.Bean> videoList = new ArrayList<>();
    /**
     * The tab currently shown. It stays 0 until the user picks another, and onRefresh, onLoadMore
     * and the popup read it to rebuild the same query.
     */
    private int selectedPosition;
    /**
     * Next page to fetch. requestVideos resets it to 1 and onLoadMore adds 1 before each further request;
     * a failed one takes it back.
     */
    public int page=1;
    /**
     * Rebuilds the tab row. The two local tabs "推荐" and "精选" come first, then the server's
     * categories in the order the server returns them.
     */
    private void requestIndexList() {
        EasyHttp.post(this)
                .api(new IndexApi())
                .request(new HttpCallback<HttpData<List<IndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<IndexApi.Bean>> data) {
                        // Clearing first stops a repeated request from adding the fixed tabs
                        // twice.
                        indexList.clear();
                        IndexApi.Bean indexBean0=new IndexApi.Bean();
                        indexBean0.setCsjCategoryName("推荐");
                        IndexApi.Bean indexBean1=new IndexApi.Bean();
                        indexBean1.setCsjCategoryName("精选");
                        indexList.add(indexBean0);
                        indexList.add(indexBean1);
                        indexList.addAll(data.getData());
                        titleAdapter.notifyDataSetChanged();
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
     * Loads the first page for a tab. An id of -1 queries by sort_type, and any other id queries
     * by category. The grid is replaced rather than appended to, and the marquee restarts with the
     * new titles.
     */
    private void requestVideos(String sort_type,int id) {
        page = 1;
        // a new list may load more again, whatever the last one reached
        refreshLayout.setNoMoreData(false);
        VideoIndexApi api;
        // -1 is the value the callers pass for the two sort tabs, "recommend" and "hot".
        if(id==-1){
             api=new VideoIndexApi().setPage(1).setPagesize(12).setType(sort_type);
        }else {
             api=new VideoIndexApi().setPage(1).setPagesize(12).setCategoryId(id);
        }
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        // The grid is cleared before the code check, so a reply with a code other
                        // than 1 leaves it empty instead of still showing the previous tab's
                        // items.
                        videoList.clear();
                        gridAdapter.notifyDataSetChanged();
                        if (data.getCode() == 1) {
                            videoList.addAll(data.getData());
                            gridAdapter.notifyDataSetChanged();
                            // Titles are collected in list order. For example, videos titled A, B
                            // and C give the marquee [A, B, C].
                            ArrayList list=new ArrayList();
                            for (int i = 0; i < videoList.size(); i++) {
                                String comm_tips = videoList.get(i).getTitle();
                                list.add(comm_tips);
                            }
                            // Only first-page titles reach the marquee; load more never adds to
                            // it.
                            marqueeView.startWithList(list);
                        }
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
     * Fetches page number `page` with the same query shape as requestVideos and appends the
     * result. The caller has already advanced page before calling this.
     */
    private void requestMoreVideos(String sort_type,int id) {
         VideoIndexApi api;
         if(id==-1){
             api=new VideoIndexApi().setPage(page).setPagesize(12).setType(sort_type);
         }else {
             api=new VideoIndexApi().setPage(page).setPagesize(12).setCategoryId(id);
         }
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<List<VideoIndexApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<VideoIndexApi.Bean>> data) {
                        if (data.getCode() == 1) {
                            // A null or empty page ends paging. The footer stays in no-more-data
                            // until the next requestVideos clears that flag.
                            if (data.getData() != null && data.getData().size() != 0) {
                                videoList.addAll(data.getData());
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(false);
                            } else {
                                //已经全部加载完毕
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            // not loaded: stop the footer and ask this page again next time
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // This is the same rollback as a bad code. For example, if page 3 fails,
                        // page drops back to 2, and the next pull asks for page 3 again.
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                    @Override
                    public void onEnd(Call call) {
                        // Of the three requests, only paged loads show and hide the fragment's
                        // loading dialog; the other two leave onStart and onEnd empty.
                        hideDialog();
                    }
                    @Override
                    public void onStart(Call call) {
                        showDialog();
                    }
                });
    }
    public static ShortPlayFragment newInstance() {
        return new ShortPlayFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.short_play_fragment;
    }
    @Override
    public void initView() { titleList = findViewById(R.id.rv_title);
        parentLayout = findViewById(R.id.rl_parent);
        searchLayout = findViewById(R.id.ll_search);
        gridView = findViewById(R.id.gv_short);
        redPacketView = findViewById(R.id.iv_hongbao);
        moreButton = findViewById(R.id.tv_gengduo);
        topLayout = findViewById(R.id.ll_top);
        marqueeView = findViewById(R.id.marqueeView);
        refreshLayout=findViewById(R.id.rl_status_refresh);
        floatButton = findViewById(R.id.circle_button);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getAttachActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleList.setLayoutManager(layoutManager);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLabelPopup();
            }
        });
        setOnClickListener(redPacketView,searchLayout,floatButton);
    }
    @Override
    public void initData() {

        // Both adapters are created before any request starts, because every success callback
        // notifies them.
        titleAdapter = new ShortTitleAdapter(getActivity(), indexList);
        titleList.setAdapter(titleAdapter);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        titleAdapter.setOnItemClickListener(new ShortTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectTab(position);
            }
        });
        gridAdapter = new ShortHomeAdapter(getAttachActivity(), videoList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // A videoType of 1 opens the in-app player with the video's own id. Any other type
               // goes through the DJX SDK with shortplayId.
               if(videoList.get(position).getVideoType()==1){
                    Intent intent=new Intent(getAttachActivity(), AliAUIEpisodePlayerActivity.class);
                    intent.putExtra("videoid", videoList.get(position).getId());
                    startActivity(intent);
                }else{
                    // The position is passed along so openDramaDetail can read the tapped bean
                    // itself.
                    openDramaDetail(videoList.get(position).getShortplayId(),position);
                }
            }
        });
        indexList.clear();
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Every marquee item opens search, whatever its position.
                startActivity(SearchActivity.class);
            }
        });
        // The two requests run independently. The grid starts on the recommend feed, which matches
        // the initial selectedPosition of 0.
        requestIndexList();
        requestVideos("recommend",-1);
    }
    /**
     * Tab mapping is 0 to "recommend", 1 to "hot", and anything else to that category's id. onRefresh and
     * onLoadMore repeat this mapping and must stay in sync with it.
     */
    private void selectTab(int position) {
        selectedPosition = position;
        titleAdapter.setSelectedPosition(position);
        if(position==0){
            requestVideos("recommend",-1);
        }else if(position==1){
            requestVideos("hot",-1);
        }else {
            // Positions come from views built on indexList, so they index it directly.
            requestVideos("",indexList.get(position).getId());
        }
    }

    /**
     * The id is wrapped as a one-item list, e.g. 42L becomes [42L]. Only the first returned drama
     * is used, and it is stored in the static DramaDetailActivity.outerDrama before the activity
     * starts; with none it does not start.
     */
    private void openDramaDetail(long outer_game_id,int position) {
        VideoIndexApi.Bean video = videoList.get(position);
        DJXSdk.service().requestDrama(ObjectListFactory.wrapAsList(outer_game_id), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, @Nullable DJXOthers djxOthers) {
                if (null != djxDramas && djxDramas.size() > 0) {
                    DJXDrama djxDrama = djxDramas.get(0);
                    DramaDetailActivity.outerDrama = djxDrama;
                } else {
                    com.hjq.http.EasyLog.print("sssssssssssss");
                    toast("请求失败");
                    return;
                }
                Intent intent = new Intent(getAttachActivity(), DramaDetailActivity.class);
                // These extras are of the item tapped, taken before the request (the list may change meanwhile).
                intent.putExtra("freeset", video.getFufeiNum());
                intent.putExtra("lockset", video.getGgjsNum());
                intent.putExtra("fromgid", video.getId());
                startActivity(intent);
            }

            @Override
            public void onError(@NonNull DJXError djxError) {
                // An SDK error shows the same toast as an empty result, and no activity is
                // started.
                toast("请求失败");
            }
        });
    }

    private void showLabelPopup(){
        // The popup is built on the same indexList, so a label's position maps to a tab exactly as
        // in selectTab.
        LabelsPopupWindow popup = new LabelsPopupWindow(getAttachActivity(),indexList);
        popup.toggle(parentLayout, topLayout);
        // Preselects the current tab so the popup opens with it marked.
        popup.labelsView.setSelects(selectedPosition);
        popup.labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            // Any label change closes the popup and then switches tab.
            popup.dismiss();
            selectTab(position);
        });

    }
    @Override
    public void onClick(View view) {
        // Views are compared by identity. The red packet opens HomeActivity on WelfareFragment.
        if (redPacketView==view) {
            HomeActivity.startWithFragment(getAttachActivity(), WelfareFragment.class);
        } else if (searchLayout==view) {
            startActivity(SearchActivity.class);
        }else if(view == floatButton){
            startActivity(DistributionActivity.class);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This empties the grid at once; requestVideos clears it again when the reply arrives.
        videoList.clear();
        gridAdapter.notifyDataSetChanged();
        if(selectedPosition==0){
            requestVideos("recommend",-1);
        }else if(selectedPosition==1){
            requestVideos("hot",-1);
        }else {
            requestVideos("",indexList.get(selectedPosition).getId());
        }
        // Runs right after the request is sent, so the header closes without waiting for the
        // reply.
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is incremented before the request, and requestMoreVideos decrements it on failure.
        // For example, 1 becomes 2, and goes back to 1 if page 2 fails.
        page =  page+1;
        if(selectedPosition==0){
            requestMoreVideos("recommend",-1);
        }else if(selectedPosition==1){
            requestMoreVideos("hot",-1);
        }else {
            requestMoreVideos("",indexList.get(selectedPosition).getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is tied to onStart and onStop, so the marquee animates only while the fragment
        // is started.
        marqueeView.startFlipping();
    }
    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }
}
