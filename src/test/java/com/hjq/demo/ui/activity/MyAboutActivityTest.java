/*
 * Opens the about screen, waits for the name to load, and checks the name and version labels. It
 * then taps each of the three rows in turn and checks that every tap starts RichtextActivity with
 * the title matching that row.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import org.junit.Test;

public class MyAboutActivityTest extends AppTestSupport {

    @Test
    public void myAboutShowsNameVersionAndOpensTheThreePages() {
        MyAboutActivity activity = launch(MyAboutActivity.class);
        TextView name = activity.findViewById(R.id.tv_name);
        waitUntil(() -> name.getText().length() > 0);
        assertEquals("短剧", name.getText().toString());
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());

        int[] rows = {R.id.rl_jishu, R.id.rl_xieyi, R.id.rl_yisi};
        String[] titles = {"关于我们", "用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // A one-element array lets the polling lambda keep the intent it finds.
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the page its own click started.
            Intent[] page = new Intent[1];
            waitUntil(() -> (page[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertEquals(RichtextActivity.class.getName(), page[0].getComponent().getClassName());
            assertEquals(titles[i], page[0].getStringExtra("title"));
        }
    }
}
