package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.other.AppRefreshFooter;
import com.hjq.demo.utils.DramaSdkHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestSupport {

    @Test
    public void keywordFindsItsDramasAndATapOpensThePlayer() {
        // the drama SDK not started yet: opening a CSJ drama fails with a toast
        SearchActivity activity = launch(SearchActivity.class);
        GridView grid = activity.findViewById(R.id.gv_short);
        // opened: the recommended dramas
        waitUntil(() -> grid.getCount() == 4);

        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_search)).setText("逆袭");
        activity.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> grid.getCount() == 2);
        assertEquals("外卖小哥逆袭记", ((VideoIndexApi.Bean) grid.getItemAtPosition(0)).getTitle());

        grid.performItemClick(null, 1, 1);
        waitUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));

        // an own video opens the episode player, a CSJ drama the drama SDK's detail page
        grid.performItemClick(null, 0, 0);
        assertEquals(3, nextStarted(activity).getIntExtra("videoid", 0));
        DramaSdkHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        idle();
        grid.performItemClick(null, 1, 1);
        waitUntil(() -> DramaDetailActivity.outerDrama != null && DramaDetailActivity.outerDrama.id == 7001);
        Intent detail = nextStarted(activity);
        assertNotNull(detail);
        assertEquals(5, detail.getIntExtra("freeset", 0));
        assertEquals(2, detail.getIntExtra("lockset", 0));

        // the search has no second page; a pull reloads it, which may load more again
        SmartRefreshLayout layout = activity.findViewById(R.id.rl_status_refresh);
        layout.setRefreshFooter(new AppRefreshFooter(activity));
        activity.onLoadMore(layout);
        waitForRequests();
        activity.onRefresh(layout);
        waitUntil(() -> grid.getCount() == 2);
        // a failed load-more stops the footer and keeps the page, to be asked again
        backend.fail("video/index");
        assertTrue(layout.autoLoadMore());
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> layout.getState() == RefreshState.None);
        assertEquals(1, activity.page);
    }
}
