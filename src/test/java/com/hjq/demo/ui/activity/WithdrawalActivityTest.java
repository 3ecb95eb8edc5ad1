/*
 * Opens the withdrawal screen with a cash balance set on the server user, and applies for one of
 * the four listed amounts. Each refusal is checked by its toast: nothing picked, no Alipay account
 * bound, too little money, an unmet condition, or an amount already used. After a successful
 * application the balance drops and the wallet log gains a negative entry.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import java.math.BigDecimal;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WithdrawalActivityTest extends AppTestSupport {

    /**
     * Sets the balance before launch so the first request already sees it. It then waits until all
     * four options and the rule text have loaded, since both come from the server.
     */
    private WithdrawalActivity open(DramaBackend.User user, String money) {
        user.money = new BigDecimal(money);
        WithdrawalActivity activity = launch(WithdrawalActivity.class);
        RecyclerView options = activity.findViewById(R.id.rv_money);
        waitUntil(() -> options.getAdapter().getItemCount() == 4
                && ((TextView) activity.findViewById(R.id.tv_rule)).length() > 0);
        return activity;
    }

    /** Picks the option at the position and applies; returns the toast. */
    private static String apply(WithdrawalActivity activity, int position) {
        RecyclerView options = activity.findViewById(R.id.rv_money);
        options.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Reset after the option tap and before the apply tap, so only the apply's own toast is
        // returned.
        ShadowToast.reset();
        activity.findViewById(R.id.tv_tixian).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawalShowsTheConfigAndAppliesThePickedAmount() {
        DramaBackend.User user = loginAs("13800000004");
        WithdrawalActivity activity = open(user, "25");
        assertEquals("25.00", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_rule)).getText().toString().contains("单笔0～200元"));
        // With no option picked, the tap is refused locally.
        activity.findViewById(R.id.tv_tixian).performClick();
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());

        assertEquals("请先绑定支付宝账号", apply(activity, 3));
        activity.findViewById(R.id.tv_alipay).performClick();
        assertEquals(AliPayConfigActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Binding is done straight on the server's user, so the next apply passes the account
        // check without going through the config screen.
        user.bank = new HashMap<>(java.util.Map.of("type", "alipay", "card_no", "zs@example.com", "real_name", "张三"));
        assertEquals("提现申请已提交", apply(activity, 3));
        // Option 3 is 20 yuan here: 25.00 minus 20 leaves 5.00, and the log records the withdrawal
        // as -20.00.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_money)).getText().toString().equals("5.00"));
        assertEquals("-20.00", backend.walletLogs(user, "money").get(0).get("wallet"));
    }

    @Test
    public void withdrawalIsRefusedPastTheBalanceOrTheOptionsCondition() {
        DramaBackend.User user = loginAs("13800000005");
        // The account is bound from the start, so only the balance and each option's own condition
        // can refuse.
        user.bank = new HashMap<>(java.util.Map.of("type", "alipay", "card_no", "a", "real_name", "b"));
        WithdrawalActivity activity = open(user, "5");
        // the episodes option names the episodes still to watch
        RecyclerView options = activity.findViewById(R.id.rv_money);
        assertEquals("再看10集", ((TextView) options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_num)).getText().toString());
        // With 5 yuan, the 20 yuan option fails on balance; option 1 needs three days of sign-in;
        // option 0 succeeds once and is then refused by its one-time limit.
        assertEquals("余额不足", apply(activity, 3));
        assertEquals("连续签到3天后可提现", apply(activity, 1));
        assertEquals("提现申请已提交", apply(activity, 0));
        assertEquals("该金额只能提现1次", apply(activity, 0));
    }
}
