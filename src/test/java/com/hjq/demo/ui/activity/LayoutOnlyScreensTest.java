package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;

import org.junit.Test;

public class LayoutOnlyScreensTest extends AppTestSupport {

    @Test
    public void screensOpenWithTheirLayoutsAndTheAdPageClosesOnlyByItsButton() {
        assertNotNull(launch(AboutActivity.class).findViewById(android.R.id.content));
        assertNotNull(launch(CopyActivity.class).findViewById(android.R.id.content));
        assertNotNull(launch(DramaVidoeActivity.class).findViewById(android.R.id.content));
        assertNotNull(launch(MyDramaDetailActivity.class).findViewById(android.R.id.content));

        AdsActivity ads = launch(AdsActivity.class);
        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        ads.findViewById(R.id.tv_close).performClick();
        assertTrue(ads.isFinishing());
    }
}
