/*
 * Tests the guide pager. It has four pages, and the complete button appears only on the last page,
 * where the indicator hides. Tapping that button starts home.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.hjq.demo.R;

import org.junit.Test;

public class GuideActivityTest extends LaunchTestSupport {

    @Test
    public void lastOfTheFourPagesOpensHome() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager2 pager = guide.findViewById(R.id.vp_guide_pager);
        View complete = guide.findViewById(R.id.btn_guide_complete);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, complete.getVisibility());

        pager.setCurrentItem(3);
        // Lets the page change settle before the visibilities are read.
        idleFor(1000);
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.cv_guide_indicator).getVisibility());
        click(complete);
        waitForNext(guide, HomeActivity.class);
    }
}
