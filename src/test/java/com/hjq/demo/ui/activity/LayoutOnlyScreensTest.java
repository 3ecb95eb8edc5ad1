package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import org.junit.Test;

public class LayoutOnlyScreensTest extends AppTestSupport {

    /** The root of the layout the screen set, in the content view the base activity looks up. */
    private static Object layoutRoot(Class<? extends AppActivity> type) {
        return launch(type).getContentView().getChildAt(0);
    }

    @Test
    public void screensOpenWithTheirLayoutsAndTheAdPageClosesOnlyByItsButton() {
        assertNotNull(launch(AboutActivity.class).getTitleBar());
        assertTrue(layoutRoot(CopyActivity.class) instanceof LinearLayout);
        assertTrue(layoutRoot(DramaVidoeActivity.class) instanceof FrameLayout);
        assertTrue(layoutRoot(MyDramaDetailActivity.class) instanceof FrameLayout);

        AdsActivity ads = launch(AdsActivity.class);
        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        ads.findViewById(R.id.tv_close).performClick();
        assertTrue(ads.isFinishing());
    }
}
