/*
 * Binds adapters outside any screen: each one is put in a RecyclerView set as the content of a
 * host activity, and the row at a position is read back. The checks cover text formatting (minutes
 * or seconds, episode counts, durations, file sizes), tap callbacks, and how TabAdapter moves its
 * selection when tabs are removed. VideoHistoryAdapter is read through getView with a plain parent
 * instead.
 */
package com.hjq.demo.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.http.api.VideoIndexApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.ui.activity.AboutActivity;
import com.hjq.demo.ui.activity.VideoSelectActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list adapters no screen uses yet: each row shows its item. */
public class AdaptersTest extends AppTestSupport {

    @Test
    public void adaptersBindTheirItems() {
        // AboutActivity only serves as a live host context for the adapters.
        Activity activity = launch(AboutActivity.class);

        StatusAdapter status = new StatusAdapter(activity);
        status.setData(Arrays.asList("第一条", "第二条"));
        assertEquals("第二条", text(show(activity, status, 1), R.id.tv_status_text));

        // ten rows whatever the items
        CopyAdapter copy = new CopyAdapter(activity);
        // Showing position 9 proves the tenth row exists and binds.
        show(activity, copy, 9);
        assertEquals(10, copy.getItemCount());

        ImagePreviewAdapter preview = new ImagePreviewAdapter(activity);
        // The file need not exist; the check is only that the row view is a PhotoView.
        preview.setData(Arrays.asList(activity.getCacheDir() + "/a.png"));
        assertTrue(show(activity, preview, 0) instanceof PhotoView);

        // above a minute in whole minutes, else in seconds; a tap reports its row
        List<Integer> taps = new ArrayList<>();
        JinDuTimeAdapter times = new JinDuTimeAdapter(activity, Arrays.asList(seconds(90), seconds(60)));
        times.setOnItemClickListener(taps::add);
        // 90 s is above a minute and shows whole minutes, 90 / 60 = 1, so the remainder is
        // dropped. 60 s is not above a minute and stays 60秒.
        assertEquals("1分", ((TextView) show(activity, times, 0)).getText().toString());
        View second = show(activity, times, 1);
        assertEquals("60秒", ((TextView) second).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), taps);

        VideoIndexApi.Bean video = new VideoIndexApi.Bean();
        video.setTitle("逆袭人生");
        video.setEpisodes(20);
        // Called directly with a FrameLayout parent, since this adapter builds rows through
        // getView.
        View row = new VideoHistoryAdapter(activity, Arrays.asList(video)).getView(0, null, new FrameLayout(activity));
        assertEquals("逆袭人生", text(row, R.id.tv_name));
        assertEquals("20集", text(row, R.id.tv_num));
    }

    @Test
    public void tabAdapterSelectsTheTappedTabAndKeepsASelectionWhenTheFirstIsRemoved() {
        Activity activity = launch(AboutActivity.class);
        TabAdapter tabs = new TabAdapter(activity);
        tabs.setData(new ArrayList<>(Arrays.asList("推荐", "热播", "新剧", "完结")));
        List<Integer> asked = new ArrayList<>();
        tabs.setOnTabSelectListener((list, position) -> asked.add(position));
        // The tap both reports position 1 and moves the selection there.
        show(activity, tabs, 1).performClick();
        assertEquals(Arrays.asList(1), asked);
        assertEquals(1, tabs.getSelectedPosition());

        // Removing the tab before the selected one shifts 热播 from 1 to 0, and the selection
        // follows it. idle() lets the list rebind, so the underline shows on the new first row.
        tabs.removeItem("推荐");
        idle();
        assertEquals(0, tabs.getSelectedPosition());
        View first = tabs.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("热播", text(first, R.id.tv_tab_design_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_tab_design_line).getVisibility());

        // a selection after the removed tab stays on its tab
        show(activity, tabs, 2).performClick();
        // The list is 热播, 新剧, 完结 with 完结 selected at 2; removing 热播 moves 完结 to 1.
        tabs.removeItem("热播");
        idle();
        assertEquals(1, tabs.getSelectedPosition());
    }

    @Test
    public void videoSelectAdapterShowsDurationSizeAndTheChecked() {
        Activity activity = launch(AboutActivity.class);
        VideoSelectActivity.VideoBean clip = new VideoSelectActivity.VideoBean("/sdcard/a.mp4", 65_000, 2048);
        VideoSelectAdapter videos = new VideoSelectAdapter(activity,
                Arrays.asList(new VideoSelectActivity.VideoBean("/sdcard/a.mp4", 0, 0)));
        videos.setData(Arrays.asList(clip, new VideoSelectActivity.VideoBean("/sdcard/b.mp4", 3_600_000, 10)));
        View row = show(activity, videos, 0);
        // 65,000 ms reads as 01:05, and 2048 bytes reads as 2.00 KB.
        assertEquals("01:05", text(row, R.id.tv_video_select_duration));
        assertEquals("2.00 KB", text(row, R.id.tv_video_select_size));
        assertTrue(((CheckBox) row.findViewById(R.id.iv_video_select_check)).isChecked());
        row = show(activity, videos, 1);
        // 3,600,000 ms is one hour and uses the H:MM:SS form.
        assertEquals("1:00:00", text(row, R.id.tv_video_select_duration));
        assertFalse(((CheckBox) row.findViewById(R.id.iv_video_select_check)).isChecked());
    }

    private static WelfareApi.Bean.LongDataDTO.LongListDTO seconds(int seconds) {
        WelfareApi.Bean.LongDataDTO.LongListDTO item = new WelfareApi.Bean.LongDataDTO.LongListDTO();
        item.setLongX(seconds);
        return item;
    }

    /** Puts the adapter in a list on screen and returns the row at the position. */
    private static View show(Activity activity, RecyclerView.Adapter<?> adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
