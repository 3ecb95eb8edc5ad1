/*
 * Robolectric tests of the DpConfig singleton. Settings dispatched as JSON reach its getters and
 * post a sync event. An update changes only the sections it carries. The personal recommend value
 * is stored in shared preferences and posted on the event bus. A subscriber registered around each
 * test records the posted events in order.
 */
package com.bytedance.sdk.dp.proguard.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.dp.proguard.eventbus.DpEventBus;
import com.bytedance.sdk.dp.proguard.settingsevent.ConfigSyncer;
import com.bytedance.sdk.dp.proguard.settingsevent.PersonalRecEvent;
import com.bytedance.sdk.dp.proguard.settingsfetch.EventDispatcher;
import com.bytedance.sdk.dp.proguard.settingsmodel.PageConfig;
import com.bytedance.sdk.dp.proguard.settingsmodel.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DpConfigTest {

    private final DpConfig config = DpConfig.getInstance();
    private final List<Object> events = new ArrayList<>();
    /**
     * Held in a field so that the same subscriber is registered and unregistered.
     */
    private final DpEventBus.Subscriber subscriber = events::add;

    @Before
    public void subscribe() {
        DpEventBus.getInstance().register(subscriber);
    }

    @After
    public void unsubscribe() {
        DpEventBus.getInstance().unregister(subscriber);
    }

    @Test
    public void fetchedSettingsReachTheGettersThenSync() throws Exception {
        // Single quotes stand in for double quotes, which the replace restores to give valid JSON.
        EventDispatcher.getInstance().dispatch(new JSONObject(("{'update_time':1700000000,"
                + "'style':{'update_interval_sec':5},"
                + "'content':{'color_palette':{'color_text':'no colour'},'channels':[{'name':'短剧','category':'drama'}]},"
                + "'features':{'feature_flag_p':0},"
                + "'video':{'image_cache_kb':100,'page_size':0,'load_threshold':1.5,"
                + "'raw_config':{'drama_tab':{'channels':[{'name':'热播','category':'hot'}]}}}}").replace('\'', '"')));

        // 5 seconds reads as 5000 ms.
        assertEquals(5000, config.getUpdateIntervalMs());
        // 100 KB reads as 102400 bytes.
        assertEquals(100 * 1024, config.getImageCacheBytes());
        // The JSON sets no video cache, and the getter gives 500 MB.
        assertEquals(500 * 1024 * 1024, config.getVideoCacheBytes());
        // page_size 0, load_threshold 1.5 and the unreadable colour read back as 25, 0.4 and
        // "#222222"; feature_flag_p 0 still reads true.
        assertEquals(25, config.getPageSize());
        assertEquals(0.4, config.getLoadThreshold(), 0);
        assertEquals("#222222", config.getColorText());
        assertTrue(config.isFeatureFlagP());
        // A tab without its own entry gets the content channels, while drama_tab gets those under
        // raw_config.
        assertEquals("短剧", config.getChannels("other").get(0).getName());
        assertEquals("hot", config.getChannels("drama_tab").get(0).getCategory());
        // The sync event is the first one posted.
        assertTrue(events.get(0) instanceof ConfigSyncer);
    }

    @Test
    public void updateAppliesOnlyTheSectionsItCarries() throws Exception {
        // Read beforehand to show that an update without that section leaves it unchanged.
        int headerTextSize = config.getHeaderTextSize();
        UpdateConfig update = new UpdateConfig();
        update.put(new PageConfig(new JSONObject("{\"grid_sizes\":{\"size_a\":1,\"size_b\":2,\"size_c\":3}}")));
        config.update(update);
        assertEquals(1, config.getGridSizeA());
        assertEquals(3, config.getGridSizeC());
        assertEquals(headerTextSize, config.getHeaderTextSize());
    }

    @Test
    public void personalRecommendIsStoredAndPosted() {
        config.setPersonalRecommend(0);
        assertEquals(0, config.getPersonalRecommend());
        // The default of 1 means a 0 here proves the value was written.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("dp_sdk", Context.MODE_PRIVATE)
                .getInt("personalRec", 1));
        assertEquals(0, ((PersonalRecEvent) events.get(0)).getValue());
    }
}
