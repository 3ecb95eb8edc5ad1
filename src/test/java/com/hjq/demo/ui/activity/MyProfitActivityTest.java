/*
 * Drives the profit screen against the in-process backend, whose user record and wallet rows are
 * set before launch. The tests check the coin balance and the log's paging of 10 rows. They also
 * check that exchanging turns 2500 coins into 2.50 yuan, that switching wallet tabs restarts
 * paging, and that a failed load-more leaves the page index alone. Paging is driven by calling the
 * activity's onLoadMore directly and polling the adapter count.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import java.math.BigDecimal;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyProfitActivityTest extends AppTestSupport {

    /**
     * Set by loginAs at the start of each test; logs() needs it, so logs() must only be called
     * after it is set.
     */
    private DramaBackend.User user;

    /** Wallet rows as the server keeps them; the list shows 10 a page. */
    private void logs(String wallet, int count) {
        for (int i = 0; i < count; i++) {
            // Every row has the same amount and time; only the owner and the wallet type change,
            // so the row counts alone show which wallet is being paged.
            backend.walletLogs.add(Map.of("user_id", user.id, "wallet_type", wallet, "type_name", "签到",
                    "wallet", "10", "before", "0", "after", "10", "updatetime", 1700000000L));
        }
    }

    private static int rows(MyProfitActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_log)).getAdapter().getItemCount();
    }

    /**
     * Calls the handler with the screen's own refresh layout, then waits for the exact total, so a
     * page that adds too many rows, or none, times out.
     */
    private static void loadMore(MyProfitActivity activity, int expectedRows) {
        activity.onLoadMore(activity.findViewById(R.id.rl_status_refresh));
        waitUntil(() -> rows(activity) == expectedRows);
    }

    @Test
    public void myProfitShowsBalancesLogExchangeRulesAndWithdraw() {
        user = loginAs("13800000002");
        user.usable = new BigDecimal(2500);
        // Twelve rows give one full page of 10 and a second page of 2.
        logs("usable", 12);
        MyProfitActivity activity = launch(MyProfitActivity.class);
        TextView coins = activity.findViewById(R.id.tv_num);
        waitUntil(() -> coins.getText().toString().equals("2500") && rows(activity) == 10);

        // Exchanging 2500 coins gives 2.50 yuan, as the next assertions expect, and the coin label
        // then drops to 0.
        activity.findViewById(R.id.tv_duihuan).performClick();
        waitUntil(() -> coins.getText().toString().equals("0"));
        assertEquals("兑换成功，获得2.50元", ShadowToast.getTextOfLatestToast());
        assertEquals("2.50", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());

        activity.findViewById(R.id.tv_guize).performClick();
        Intent[] page = new Intent[1];
        waitUntil(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("收益规则", page[0].getStringExtra("title"));
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals(WithdrawalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingTheWalletTabPagesTheOtherWalletFromTheStart() {
        user = loginAs("13800000003");
        logs("usable", 12);
        logs("money", 12);
        MyProfitActivity activity = launch(MyProfitActivity.class);
        waitUntil(() -> rows(activity) == 10);
        loadMore(activity, 12);
        // A third load finds nothing past row 12, so the count stays at 12.
        loadMore(activity, 12);

        // The cash tab starts from page one again: 10 rows first, then 12 after one load-more, not
        // rows stacked onto the other wallet's 12.
        activity.findViewById(R.id.rl_xianjin).performClick();
        waitUntil(() -> rows(activity) == 10);
        loadMore(activity, 12);
    }

    @Test
    public void aFailedLoadMoreClosesTheFooterAndKeepsThePage() {
        user = loginAs("13800000004");
        logs("usable", 12);
        MyProfitActivity activity = launch(MyProfitActivity.class);
        waitUntil(() -> rows(activity) == 10);
        backend.fail("user_wallet_log/index");
        failLoadMore(activity);
        // The failed page is not counted, so a later load-more asks for page 2 again.
        assertEquals(1, activity.pageIndex);
    }
}
