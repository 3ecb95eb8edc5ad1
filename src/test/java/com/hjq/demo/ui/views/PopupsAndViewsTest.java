/*
 * Checks popups and custom views inside a launched AboutActivity, using the `launch`, `idle` and
 * `idleFor` helpers inherited from `AppTestSupport`. Each test builds a view, lets the main looper
 * run or advance, and then asserts both the listener calls and the resulting view state. The list
 * popup is driven by clicking a bound row. The red packet view is timed past its animations. The
 * countdown ring is run for two seconds. The fade scroll view is scrolled to set pixel offsets.
 */
package com.hjq.demo.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BasePopupWindow;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.ui.activity.AboutActivity;
import com.hjq.demo.ui.popup.CopyPopups;
import com.hjq.demo.ui.popup.CopyPopupsVariant;
import com.hjq.demo.ui.popup.ListPopups;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The popups and views no screen uses yet. */
public class PopupsAndViewsTest extends AppTestSupport {

    @Test
    public void popupsShowTheirItemsAndHandBackTheChoice() {
        // AboutActivity is only a host window; its content view serves as the popup anchor.
        Activity activity = launch(AboutActivity.class);
        View anchor = activity.findViewById(android.R.id.content);
        List<String> chosen = new ArrayList<>();
        // Joining position and data as `position + "" + data` makes picking row 1 record "1粘贴", so
        // one string checks both the index and the item.
        ListPopups.ListPopupBuilder list = new ListPopups.ListPopupBuilder(activity)
                .setDataStrings("复制", "粘贴")
                .setOnItemSelectedListener((popup, position, data) -> chosen.add(position + "" + data));
        BasePopupWindow window = list.getPopupWindow();
        window.showAsDropDown(anchor);
        // Idling lets layout run so the RecyclerView has bound view holders before row 1 is looked
        // up.
        idle();
        RecyclerView rows = (RecyclerView) window.getContentView();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Arrays.asList("1粘贴"), chosen);
        // A pick is expected to dismiss the list popup by itself.
        assertFalse(window.isShowing());

        // Both copy builders are checked the same way. Each shows a single TextView reading 复制 and
        // is dismissed before the next is shown.
        for (BasePopupWindow popup : new BasePopupWindow[] {new CopyPopups.CopyPopupBuilder(activity).getPopupWindow(),
                new CopyPopupsVariant.CopyPopupVariantBuilder(activity).getPopupWindow()}) {
            popup.showAsDropDown(anchor);
            idle();
            assertTrue(popup.isShowing());
            assertEquals("复制", ((TextView) popup.getContentView()).getText().toString());
            popup.dismiss();
        }
    }

    @Test
    public void redPacketViewExpandsWithItsTextAndCollapses() {
        Activity activity = launch(AboutActivity.class);
        RedPacketView view = new RedPacketView(activity);
        activity.setContentView(view);
        List<String> states = new ArrayList<>();
        view.setClickListener(new RedPacketView.RedPacketClickListener() {
            @Override
            public void onCollapsed() {
                states.add("collapsed");
            }

            @Override
            public void onExpanded() {
                states.add("expanded");
            }
        });
        view.setContent("看剧领红包", "可得0.5元");
        // Waiting 1100 ms outlasts the expand that `setContent` starts, so `onExpanded` has fired
        // exactly once.
        idleFor(1100);
        // The text row is the view's second child, and the title is that row's first child.
        LinearLayout content = (LinearLayout) view.getChildAt(1);
        assertEquals("看剧领红包", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(Arrays.asList("expanded"), states);
        assertTrue(content.getLayoutParams().width > 0);

        view.collapse();
        idleFor(1100);
        assertEquals(Arrays.asList("expanded", "collapsed"), states);
        // Collapsing drives the text row's layout width back to 0.
        assertEquals(0, content.getLayoutParams().width);

        // a collapse while an expand runs ends it: it stays collapsed, with no late onExpanded
        view.expand();
        view.collapse();
        idleFor(1100);
        assertEquals(Arrays.asList("expanded", "collapsed", "collapsed"), states);
        assertEquals(0, content.getLayoutParams().width);
    }

    @Test
    public void countDownRingCountsTheSecondsLeftAndStopsAtZero() {
        Activity activity = launch(AboutActivity.class);
        CircleCountDownView ring = new CircleCountDownView(activity);
        List<Long> ticks = new ArrayList<>();
        List<Long> repeats = new ArrayList<>();
        List<String> finished = new ArrayList<>();
        ring.setCountDownListener(new CircleCountDownView.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished.add("finished");
            }

            @Override
            public void onRepeat(long remaining) {
                repeats.add(remaining);
            }
        });
        // 2 of 5 seconds left: two counts, then it ends, never below zero
        ring.setCountDown(5, 2);
        ring.start();
        // Waiting 2200 ms covers both one-second counts, so `onRepeat` reports 1 and then 0, and
        // `onFinish` follows once.
        idleFor(2200);
        assertEquals(Arrays.asList(1L, 0L), repeats);
        assertEquals(Arrays.asList("finished"), finished);
        // Tick values are only checked for sign, not for their count or spacing.
        assertTrue(ticks.stream().allMatch(time -> time >= 0));
    }

    @Test
    public void topFadeScrollViewFadesInTheTopViewOverTwoHundredPixels() {
        Activity activity = launch(AboutActivity.class);
        TopFadeScrollView scroll = new TopFadeScrollView(activity);
        View page = new View(activity);
        // The 5000-pixel page gives the scroll view room to reach offset 400.
        page.setMinimumHeight(5000);
        scroll.addView(page);
        View top = new View(activity);
        scroll.setTopView(top);
        activity.setContentView(scroll);
        idle();
        scroll.scrollTo(0, 100);
        // An offset of 100 out of the 200-pixel fade range gives alpha 0.5.
        assertEquals(0.5f, top.getAlpha(), 0.01f);
        scroll.scrollTo(0, 400);
        // At 400, past the 200-pixel range, alpha stays at 1 rather than going above it.
        assertEquals(1f, top.getAlpha(), 0.01f);
    }
}
