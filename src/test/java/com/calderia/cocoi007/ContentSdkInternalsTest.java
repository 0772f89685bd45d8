/*
 * Exercises content SDK singletons directly, with no app screens: the like cache's saved file, the
 * default settings and the server's overrides, how ad code ids reach draw and news params, the
 * task queue's listener and task graph dependencies, and the refresh-tip request sent to a local
 * HTTP server. Several of these singletons work on background threads, so the tests poll or wait
 * on a latch. The last test restores the base URL it changes.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.proguard.api.StreamApi;
import com.bytedance.sdk.dp.proguard.api.StreamUrls;
import com.bytedance.sdk.dp.proguard.config.AdParamsApplier;
import com.bytedance.sdk.dp.proguard.config.ConfigManager;
import com.bytedance.sdk.dp.proguard.config.DynamicModel;
import com.bytedance.sdk.dp.proguard.fetch.EventRegistry;
import com.bytedance.sdk.dp.proguard.helper.LikeCache;
import com.bytedance.sdk.dp.proguard.helper.ParamsChecker;
import com.bytedance.sdk.dp.proguard.helper.Task;
import com.bytedance.sdk.dp.proguard.model.RefreshTipData;
import com.bytedance.sdk.dp.proguard.model.ThemeConfig;
import com.bytedance.sdk.dp.proguard.queue.QueuedTask;
import com.bytedance.sdk.dp.proguard.queue.TaskQueue;
import com.bytedance.sdk.dp.proguard.response.ResponseCallback;
import com.bytedance.sdk.dp.proguard.settings.ConfigHolder;
import com.bytedance.sdk.dp.proguard.settings.SettingsManager;
import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The content SDK internals that answer a call: like cache, settings, ad params, task queue and graph, stream requests. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkInternalsTest {

    /**
     * Polls the condition every 50 ms, up to 100 times (about five seconds), then asserts it, so a
     * condition that never holds fails the test instead of hanging it.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void likeCacheLoadsSavedFlagsAndPersistsNewOnes() throws Exception {
        // The cache file holds Base64 text. The number after the id combines that id's flags: 2
        // here, with only flag one set.
        File file = new File(FileUtils.getCacheDir(InnerManager.getContext()), "like_status.cache");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(Base64.encodeToString("100[\"5_2\"]".getBytes(), Base64.DEFAULT));
        }
        // The saved file is read asynchronously, so the flag is polled rather than checked at
        // once.
        LikeCache cache = LikeCache.getInstance();
        waitUntil(() -> cache.hasFlagOne(5));
        assertFalse(cache.hasFlagTwo(5));

        // Setting flag three rewrites the file with 10 for id 5, the earlier 2 plus this flag. The
        // write is asynchronous too, so it is also polled.
        cache.setFlagThree(5);
        waitUntil(() -> {
            try {
                return new String(Base64.decode(new String(Files.readAllBytes(file.toPath())), Base64.DEFAULT)).equals("100[\"5_10\"]");
            } catch (Exception e) {
                return false;
            }
        });
        // Clearing flag one leaves flag three set, so each flag of an id changes on its own.
        cache.clearFlagOne(5);
        assertFalse(cache.hasFlagOne(5));
        assertTrue(cache.hasFlagThree(5));

        cache.setLiked(42);
        assertTrue(cache.isLiked(42));
        cache.clearLiked(42);
        assertFalse(cache.isLiked(42));
    }

    @Test
    public void settingsKeepDefaultsUntilTheServerSendsItsOwn() throws Exception {
        SettingsManager settings = SettingsManager.getInstance();
        // Before any server data arrives, the news channel list holds 30 built-in channels, and
        // the first is the all category.
        List<ThemeConfig.Channel> defaults = settings.getChannelList("news");
        assertEquals(30, defaults.size());
        assertEquals("__all__", defaults.get(0).getCategory());
        assertEquals("#222222", settings.getTitleColor());
        assertEquals(17, settings.getTitleTextSize());

        // Dispatching a style block through the event registry replaces the title colour, the
        // title size and the channel list.
        EventRegistry.getInstance().dispatch(new JSONObject("{\"style\":{\"colors\":{\"title_color\":\"#000000\"},"
                + "\"text_sizes\":{\"title_text_size\":20},\"channels\":[{\"name\":\"Video\",\"category\":\"video\"}]}}"));
        assertEquals("#000000", settings.getTitleColor());
        assertEquals(20, settings.getTitleTextSize());
        assertEquals(1, settings.getChannelList("news").size());
        // The hint colour is absent from the dispatched style, so it keeps its default.
        assertEquals("#999999", settings.getHintColor());
    }

    @Test
    public void adParamsTakeTheConfiguredCodeIdsAndTheOuterOnesOutside() {
        // With no dynamic model set, applying draw params leaves the ad code id null. The checker
        // still accepts these non-null params and rejects null.
        DPWidgetDrawParams draw = DPWidgetDrawParams.obtain();
        AdParamsApplier.applyDrawParams(draw);
        assertNull(draw.mAdCodeId);
        assertTrue(ParamsChecker.checkParams(draw));
        assertFalse(ParamsChecker.checkParams(null));

        DynamicModel model = new DynamicModel();
        model.smallDrawCodeId = "draw-1";
        model.feedNewsListCodeId = "list-in";
        model.feedNewsOuterListCodeId = "list-out";
        // Once the model is set, draw params take its small draw code id.
        ConfigManager.getInstance().setModel(model);
        AdParamsApplier.applyDrawParams(draw);
        assertEquals("draw-1", draw.mAdCodeId);

        DPWidgetNewsParams inside = new DPWidgetNewsParams();
        AdParamsApplier.applyNewsParams(inside);
        assertEquals("list-in", inside.mAdNewsListCodeId);
        DPWidgetNewsParams outside = new DPWidgetNewsParams();
        // News params marked outside take the outer list code id instead of the inner one, and get
        // no related code id.
        outside.mIsOutside = true;
        AdParamsApplier.applyNewsParams(outside);
        assertEquals("list-out", outside.mAdNewsListCodeId);
        assertNull(outside.mAdRelatedCodeId);
    }

    @Test
    public void queuedTasksReachTheListenerAndTaskGraphsStopOnAFailedDependency() {
        List<QueuedTask> ready = new ArrayList<>();
        // The first task is queued before the listener exists, yet the listener still receives it,
        // ahead of the second.
        QueuedTask first = new QueuedTask();
        first.enqueue();
        TaskQueue.getInstance().setListener(ready::add);
        QueuedTask second = new QueuedTask();
        second.enqueue();
        assertEquals(2, ready.size());
        assertEquals(first, ready.get(0));
        // A queued task's text starts with its in-queue state.
        assertTrue(first.toString().startsWith("(:IN-QUEUE "));

        List<String> ran = new ArrayList<>();
        Task root = new Task.TrueTask();
        // A task built with a parent runs after that parent, so starting the root computes the
        // child and stores TRUE in its result.
        Task child = new Task(root) {
            @Override
            public Boolean compute() {
                ran.add("child");
                return Boolean.TRUE;
            }
        };
        root.start();
        assertEquals(Boolean.TRUE, child.result);

        Task failing = new Task() {
            @Override
            public Boolean compute() {
                return Boolean.FALSE;
            }
        };
        // Its parent returns FALSE, so this task's compute never runs: its result is FALSE and ran
        // holds only the child's entry.
        Task blocked = new Task(failing) {
            @Override
            public Boolean compute() {
                ran.add("blocked");
                return Boolean.TRUE;
            }
        };
        failing.start();
        assertEquals(Boolean.FALSE, blocked.result);
        assertEquals(1, ran.size());
    }

    @Test
    public void refreshTipIsASignedPostToTheStreamHost() throws Exception {
        // The default URL is checked before the base URL is overridden below.
        assertEquals("https://stream-sdk.example/article/refresh_tip/v3/", StreamUrls.getRefreshTipUrl());
        AtomicReference<String> form = new AtomicReference<>();
        // Port 0 lets the system pick a free port. The handler saves the posted form so the
        // signature and SDK version fields can be checked once the answer arrives.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/article/refresh_tip/v3/", exchange -> {
            form.set(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] body = "{\"code\":0,\"data\":{\"req_id\":\"r1\",\"count\":3,\"tip\":\"3 new\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // The override points stream requests at the local server, and the finally block
            // clears it so later tests get the default host.
            ConfigHolder.INSTANCE.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<RefreshTipData> answer = new AtomicReference<>();
            StreamApi.fetchRefreshTip(new ResponseCallback<RefreshTipData>() {
                @Override
                public void onSuccess(RefreshTipData data) {
                    answer.set(data);
                    done.countDown();
                }

                @Override
                public void onFailure(int code, String msg, RefreshTipData data) {
                    done.countDown();
                }
            });
            // Waits up to ten seconds for either callback.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertNotNull(answer.get());
            assertEquals("r1", answer.get().getReqId());
            assertEquals(3, answer.get().getResult().getCount());
            assertEquals("3 new", answer.get().getResult().getTip());
            assertTrue(form.get().contains("signature="));
            assertTrue(form.get().contains("sdk_version=5.4.0.0"));
        } finally {
            ConfigHolder.INSTANCE.setBaseUrl(null);
            server.stop(0);
        }
    }
}
