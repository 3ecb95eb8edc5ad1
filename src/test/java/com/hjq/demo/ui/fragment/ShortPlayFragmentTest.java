package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.other.AppRefreshFooter;
import com.hjq.demo.ui.activity.AliAUIEpisodePlayerActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.hjq.demo.utils.DramaSdkHolder;
import com.hjq.demo.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;

public class ShortPlayFragmentTest extends AppTestSupport {

    /** Opens the home screen on the tab (past the one-time new-user, bind and sign-in dialogs) and returns it. */
    static <F extends Fragment> F homeTab(Class<F> type) {
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuser", false);
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuserstatus", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "signshow", false);
        MMKV.defaultMMKV().encode("bindcode", 1);
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragmentClass", type));
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String title(GridView grid, int position) {
        return ((VideoIndexApi.Bean) grid.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void tabsFillTheGridAndATapOpensThePlayer() {
        DramaSdkHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        ShortPlayFragment fragment = homeTab(ShortPlayFragment.class);
        View view = fragment.requireView();
        RecyclerView tabs = view.findViewById(R.id.rv_title);
        GridView grid = view.findViewById(R.id.gv_short);
        // the two local tabs and the server's four categories; the recommended dramas, their titles in the marquee
        waitUntil(() -> tabs.getAdapter().getItemCount() == 6 && grid.getCount() == 4);
        MarqueeView marquee = view.findViewById(R.id.marqueeView);
        assertEquals("总裁的秘密", ((TextView) marquee.getChildAt(0)).getText().toString());

        // "精选" lists every drama by views, a category tab its dramas
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> grid.getCount() == 7);
        assertEquals("逆袭人生", title(grid, 0));
        // "更多" lists the same tabs: choosing a category shows its dramas
        view.findViewById(R.id.tv_gengduo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup labels = popup.getContentView().findViewById(R.id.labels);
        assertEquals("逆袭", ((TextView) labels.getChildAt(4)).getText().toString());
        labels.getChildAt(4).performClick();
        waitUntil(() -> grid.getCount() == 3);
        assertFalse(popup.isShowing());

        // load more: the category has no second page; a pull reloads its first page, which may load more again
        SmartRefreshLayout layout = view.findViewById(R.id.rl_status_refresh);
        layout.setRefreshFooter(new AppRefreshFooter(fragment.requireContext()));
        fragment.onLoadMore(layout);
        waitForRequests();
        assertEquals(3, grid.getCount());
        fragment.onRefresh(layout);
        assertEquals(0, grid.getCount());
        waitUntil(() -> grid.getCount() == 3);
        // a failed load-more stops the footer and keeps the page, to be asked again
        backend.fail("video/index");
        assertTrue(layout.autoLoadMore());
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> layout.getState() == RefreshState.None);
        assertEquals(1, fragment.page);

        // an own video opens the episode player, a CSJ drama the SDK's detail page
        DramaDetailActivity.outerDrama = null;
        grid.performItemClick(null, 0, 0);
        Intent player = nextStarted(fragment.requireActivity());
        assertEquals(AliAUIEpisodePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("videoid", 0));
        grid.performItemClick(null, 1, 1);
        waitUntil(() -> DramaDetailActivity.outerDrama != null);
        assertEquals(7001, DramaDetailActivity.outerDrama.id);
        assertEquals(DramaDetailActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());

        // the red packet opens the welfare tab; the search bar, the marquee and the floating button
        view.findViewById(R.id.iv_hongbao).performClick();
        assertEquals(WelfareFragment.class, nextStarted(fragment.requireActivity()).getSerializableExtra("fragmentClass"));
        view.findViewById(R.id.ll_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());
        marquee.getChildAt(0).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());
        view.findViewById(R.id.circle_button).performClick();
        assertEquals(DistributionActivity.class.getName(), nextStarted(fragment.requireActivity()).getComponent().getClassName());
    }
}
