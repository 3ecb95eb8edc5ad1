/*
 * Robolectric tests of the metric aggregator. Values tracked through a Tracker become cache
 * entries keyed by name, type mask, interval bucket and dimension values, and draining hands them
 * out and empties the cache. The tests cover bucketing and statistics, tracking deferred onto a
 * looper, and two threads tracking one group at once.
 */
package com.bytedance.applog.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AggregatorTest {

    private static Map<String, MetricEntry> drain(Aggregator aggregator) {
        // Keyed by group id, so a later entry with the same id replaces an earlier one.
        Map<String, MetricEntry> byGroup = new HashMap<>();
        aggregator.drainMetrics(metrics -> {
            for (MetricEntry entry : metrics) {
                byGroup.put(entry.getGroupId(), entry);
            }
        });
        return byGroup;
    }

    @Test
    public void tracksIntoIntervalBucketsAndDrains() throws Exception {
        Aggregator aggregator = Aggregator.Factory.create(new InMemoryMetricsCache());
        // The group ids asserted below carry 31 for this combination of types.
        int types = Aggregator.TYPE_COUNT | Aggregator.TYPE_SUM | Aggregator.TYPE_AVG
                | Aggregator.TYPE_MAX | Aggregator.TYPE_INTERVAL;
        Tracker tracker = aggregator.createMetric("load", types, Arrays.asList("page", "net"), Arrays.asList(10, 20));
        JSONObject params = new JSONObject().put("net", "wifi").put("page", "home");
        // With bounds 10 and 20, the value 5 goes to (,10), 15 and 12 go to (10,20), and 20 and 25
        // go to (20,+). That makes three groups. The middle group has count 2, sum 27, average
        // 13.5 and max 15.
        for (int value : new int[]{5, 15, 12, 20, 25}) {
            tracker.track(value, params);
        }

        Map<String, MetricEntry> byGroup = drain(aggregator);
        assertEquals(3, byGroup.size());
        // dimensions are sorted by name, so their values join as net-page
        MetricEntry middle = byGroup.get("load|31|(10,20)|wifi-home");
        assertEquals(2, middle.getCount());
        assertEquals(27.0, middle.getSum(), 0);
        assertEquals(13.5, middle.getAvg(), 0);
        assertEquals(15.0, middle.getMax(), 0);
        assertEquals("home", middle.getDimension().getString("page"));
        assertEquals(1, byGroup.get("load|31|(,10)|wifi-home").getCount());
        MetricEntry top = byGroup.get("load|31|(20,+)|wifi-home");
        assertEquals(2, top.getCount());
        assertEquals(25.0, top.getMax(), 0);
        // draining empties the cache
        assertTrue(drain(aggregator).isEmpty());
    }

    @Test
    public void looperRunsTrackingLaterInOrder() {
        // With a looper, tracking only runs when that looper does.
        Aggregator aggregator = Aggregator.Factory.create(new InMemoryMetricsCache(), Looper.getMainLooper());
        Tracker tracker = aggregator.createMetric("click", Aggregator.TYPE_COUNT, null, null);
        tracker.track("a", null);
        tracker.track("b", null);
        List<MetricEntry> drained = new ArrayList<>();
        aggregator.drainMetrics(drained::addAll);
        // The drain is queued behind the two tracks, so nothing has arrived yet. Idling runs all
        // three in order and delivers one entry that counts both.
        assertTrue(drained.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drained.size());
        // With no dimensions or intervals, both parts of the group id read null.
        assertEquals("click|1|null|null", drained.get(0).getGroupId());
        assertEquals(2, drained.get(0).getCount());
    }

    @Test
    public void concurrentTracksOfOneGroupAreAllCounted() throws Exception {
        // each read of the cache waits (at most 500 ms) until both threads have read it
        CountDownLatch bothRead = new CountDownLatch(2);
        InMemoryMetricsCache store = new InMemoryMetricsCache();
        // Each get waits until both threads have read, so both can see the group as it was before
        // either wrote. A count of 2 shows no track was lost. If tracks are serialised, the first
        // read just waits out the 500 ms.
        MetricsCache cache = new MetricsCache() {
            @Override public MetricEntry get(String groupId) {
                MetricEntry entry = store.get(groupId);
                bothRead.countDown();
                try {
                    bothRead.await(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return entry;
            }
            @Override public void insert(String groupId, MetricEntry metrics) { store.insert(groupId, metrics); }
            @Override public void update(String groupId, MetricEntry metrics) { store.update(groupId, metrics); }
            @Override public List<MetricEntry> findByName(String name) { return store.findByName(name); }
            @Override public List<MetricEntry> getAll() { return store.getAll(); }
            @Override public void clear() { store.clear(); }
        };
        Aggregator aggregator = Aggregator.Factory.create(cache);
        Tracker tracker = aggregator.createMetric("click", Aggregator.TYPE_COUNT, null, null);
        Thread other = new Thread(() -> tracker.track("a", null));
        other.start();
        tracker.track("b", null);
        // Joined before draining so that both tracks have finished.
        other.join();
        assertEquals(2, drain(aggregator).get("click|1|null|null").getCount());
    }
}
