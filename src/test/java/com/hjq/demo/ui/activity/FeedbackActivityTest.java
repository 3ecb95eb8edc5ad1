/*
 * Tests the feedback screen's image grid and its submit. Each added photo goes through the app's
 * picker, using the gallery that GalleryTestSupport sets up, and is then uploaded. The add tile
 * drops out once three images fill the grid, and a filled form is stored by the test backend. An
 * empty reason is refused with a toast, and the grid keeps its add tile.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;
import com.hjq.demo.R;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends GalleryTestSupport {

    /** The grid's items: the uploaded image URLs, and "-1" for the add tile while there is room. */
    private static String items(FeedbackActivity activity) {
        return activity.getImageUrls().toString();
    }

    private static void addPhoto(FeedbackActivity activity) {
        GridView grid = activity.findViewById(R.id.gv_img);
        // The add tile is the grid's last item, so its position is the count minus one; with one
        // image and the tile the count is 2, so the tap lands on position 1.
        int tile = grid.getAdapter().getCount() - 1;
        int before = activity.getImageUrls().size();
        grid.performItemClick(null, tile, tile);
        pickFirstPhoto(activity);
        // When the third image goes in, the list can stay at size 3 (two URLs and the tile become
        // three URLs), so the wait also ends once the "-1" tile is gone.
        waitUntil(() -> activity.getImageUrls().size() > before || !items(activity).contains("-1"));
    }

    @Test
    public void feedbackUploadsUpToThreeImagesAndIsStoredOnTheServer() {
        loginAs("13800000006");
        photo(40, 30);
        FeedbackActivity activity = launch(FeedbackActivity.class);
        for (int i = 0; i < 3; i++) {
            addPhoto(activity);
        }
        assertEquals(3, ((GridView) activity.findViewById(R.id.gv_img)).getAdapter().getCount());
        assertEquals(false, items(activity).contains("-1"));

        ((EditText) activity.findViewById(R.id.et_yuanyin)).setText("播放卡顿");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000006");
        activity.findViewById(R.id.tv_tijiao).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("反馈成功,稍后我们联系您", ShadowToast.getTextOfLatestToast());
        Map<String, Object> feedback = backend.feedbacks.get(0);
        assertEquals("播放卡顿", feedback.get("content"));
        assertEquals("13800000006", feedback.get("phone"));
        // Counts the "uploads/" marks in the stored image string: n marks split it into n + 1
        // pieces, so three images give four pieces and the check gets 3.
        assertEquals(3, ((String) feedback.get("images")).split("uploads/").length - 1);
    }

    @Test
    public void aRefusedFeedbackKeepsTheAddTile() {
        // No reason is typed, so submitting stops at the empty-content toast.
        photo(40, 30);
        FeedbackActivity activity = launch(FeedbackActivity.class);
        addPhoto(activity);
        activity.findViewById(R.id.tv_tijiao).performClick();
        waitUntil(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        // One uploaded image plus the add tile, which stays at position 1.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gv_img)).getAdapter().getCount());
        assertEquals("-1", activity.getImageUrls().get(1));
    }
}
