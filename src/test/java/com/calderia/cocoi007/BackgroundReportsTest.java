/*
 * Checks SDK pieces the app runs in the background, with no screen: the carrier field that device
 * info adds only after privacy consent, the event buffer's upload threshold and pause, the crash
 * log database's de-duplication by digest, and metric aggregation with its one-time drain. Each
 * test builds its objects directly against the Robolectric application context instead of driving
 * the UI, so none of them needs a login.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.commonsdk.biz.proguard.config2.MemoryMetricsStore;
import com.bytedance.sdk.commonsdk.biz.proguard.config2.MetricData;
import com.bytedance.sdk.commonsdk.biz.proguard.config2.MetricsReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.config2.Tracker;
import com.bytedance.sdk.commonsdk.biz.proguard.device.DeviceInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.LogRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventBuffer;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventUploader;
import com.bytedance.sdk.commonsdk.biz.proguard.logdb.DatabaseManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/** The privacy hooks, the background reports and the SDK-side buffers behind them. */
public class BackgroundReportsTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theOperatorNameIsHiddenBeforeConsentAndReadAfter() throws Exception {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's operator name is what a read after consent should return, so the same value
        // is expected in the second half.
        shadowOf(tm).setNetworkOperatorName("TestNet");
        // With consent off, addNetworkInfo must leave the carrier key out entirely, not write an
        // empty value.
        PrefKeys.setAgreePrivacyProtocol(false);
        JSONObject before = new JSONObject();
        DeviceInfoCollector.addNetworkInfo(before, context);
        assertFalse(before.has("carrier"));

        PrefKeys.setAgreePrivacyProtocol(true);
        JSONObject after = new JSONObject();
        DeviceInfoCollector.addNetworkInfo(after, context);
        assertEquals("TestNet", after.getString("carrier"));
    }

    @Test
    public void theEventBufferUploadsAtFiveEventsOrWhenForced() throws Exception {
        EventBuffer buffer = new EventBuffer(context, "test");
        // Setting the last flush to now keeps the time since the previous flush near zero, so only
        // the number of pending events decides whether an unforced flush uploads.
        buffer.lastFlushTime = System.currentTimeMillis();
        int uploaded = EventUploader.getInstance(context).getUploaded().size();
        for (int i = 0; i < 4; i++) {
            buffer.addEvent("play", "start", new JSONObject().put("i", i));
        }
        // Four events are kept and this one is dropped, so the unforced flush below returns false.
        // The next kept event makes five, and that flush uploads all five, as the uploader's count
        // confirms.
        buffer.addEvent("play", "start", null); // no attributes: not kept
        assertFalse(buffer.flush(System.currentTimeMillis(), false));
        buffer.addEvent("play", "end", new JSONObject());
        assertTrue(buffer.flush(System.currentTimeMillis(), false));
        assertEquals(uploaded + 5, EventUploader.getInstance(context).getUploaded().size());
        assertFalse(buffer.flush(System.currentTimeMillis(), true)); // nothing left

        // A paused buffer drops new events instead of queueing them, so pending stays at zero.
        buffer.setPaused(true);
        buffer.addEvent("play", "start", new JSONObject());
        assertEquals(0, buffer.pendingEvents.size());
    }

    @Test
    public void theLogDatabaseKeepsEachCrashOnce() {
        DatabaseManager db = DatabaseManager.getInstance();
        // hasRecord is asked before init and answers false rather than failing.
        assertFalse(db.hasRecord("md5-a"));
        db.init(context);
        // Both records share the digest "md5-a", yet the npth_log table ends with one row, so the
        // second save adds none.
        db.saveRecord(new LogRecord("/crash/1", "md5-a", 1L));
        db.saveRecord(new LogRecord("/crash/2", "md5-a", 2L));
        assertTrue(db.hasRecord("md5-a"));
        assertFalse(db.hasRecord("md5-b"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db.database, "npth_log"));
    }

    @Test
    public void metricsAggregatePerBucketAndDimensionAndDrainOnce() throws Exception {
        MetricsReporter reporter = MetricsReporter.ReporterFactory.createWithLooper(new MemoryMetricsStore());
        // The bucket bounds 10 and 100 split the values into groups. Home's 5 and 7 land in one
        // group, home's 50 in another and mine's 8 in a third, which gives three groups.
        Tracker t = reporter.createMetric("load", MetricsReporter.AGG_COUNT | MetricsReporter.AGG_SUM | 0x10,
                Arrays.asList("page"), Arrays.asList(10, 100));
        t.track(5, new JSONObject().put("page", "home"));
        t.track(7, new JSONObject().put("page", "home"));
        t.track(50, new JSONObject().put("page", "home"));
        t.track(8, new JSONObject().put("page", "mine"));
        List<MetricData> drained = new ArrayList<>();
        reporter.drain(drained::addAll);
        assertEquals(3, drained.size());
        // The home group below 10 holds 5 and 7, so its count is 2 and its sum is 12.
        MetricData homeLow = drained.stream().filter(m -> m.getGroupId().equals("load|19|(,10)|home")).findFirst().get();
        assertEquals(2, homeLow.toJson().getInt("count"));
        assertEquals(12.0, homeLow.toJson().getDouble("sum"), 0.0);
        // A second drain returns nothing, so the aggregated data is handed out only once.
        List<MetricData> again = new ArrayList<>();
        reporter.drain(again::addAll);
        assertTrue(again.isEmpty());
    }
}
