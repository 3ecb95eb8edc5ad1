/*
 * Tests screens that mainly show a layout. Each opens with a root view of the expected type. The
 * ad page ignores back and closes only from its close button. The drama screen hosts the drama
 * SDK's fragment for a drama requested through DramaDetailActivityTest.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import org.junit.Test;

public class LayoutOnlyScreensTest extends AppTestSupport {

    /** The root of the layout the screen set, in the content view the base activity looks up. */
    private static Object layoutRoot(Class<? extends AppActivity> type) {
        // The content view's first child is the root of the layout the screen inflated.
        return launch(type).getContentView().getChildAt(0);
    }

    @Test
    public void screensOpenWithTheirLayoutsAndTheAdPageClosesOnlyByItsButton() {
        assertNotNull(launch(AboutActivity.class).getTitleBar());
        assertTrue(layoutRoot(CopyActivity.class) instanceof LinearLayout);
        assertTrue(layoutRoot(DramaVidoeActivity.class) instanceof FrameLayout);
        assertTrue(layoutRoot(MyDramaDetailActivity.class) instanceof FrameLayout);

        AdsActivity ads = launch(AdsActivity.class);
        // Back is ignored here, so the page is still open afterwards.
        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        ads.findViewById(R.id.tv_close).performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void theDramaScreenPlaysTheDramaItIsGiven() {
        // The screen reads the static drama when it launches; clearing it right after keeps later
        // tests from seeing it.
        MyDramaDetailActivity.drama = DramaDetailActivityTest.requestDrama(7001);
        MyDramaDetailActivity screen = launch(MyDramaDetailActivity.class);
        MyDramaDetailActivity.drama = null;
        // the SDK's fragment in the layout's container, its page showing the drama's first episode
        ViewGroup fragment = (ViewGroup) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        // The first child of the fragment's first child holds the title and episode line.
        TextView title = (TextView) ((ViewGroup) fragment.getChildAt(0)).getChildAt(0);
        assertEquals("逆袭人生\n第1集 / 共20集", title.getText().toString());
    }
}
