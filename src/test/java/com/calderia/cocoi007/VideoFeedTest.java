package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

/** The video tab: the feed plays, the red-rain pendant fills while it does and its rewards are credited. */
public class VideoFeedTest extends AppTestBase {


    private int gold() {
        return Integer.parseInt(text("tv_gold"));
    }

    @Test
    public void playingInTheFeedFillsThePendantAndCreditsGold() throws Exception {
        logInToHome();
        String title = text("dp_title");
        int before = gold();
        int rains = PrefKeys.getRedRainCount();
        String progress = text("tv_rain_progress");
        driver.waitFor(10000);
        assertTrue(PrefKeys.getRedRainCount() > rains);
        assertNotEquals(progress, text("tv_rain_progress"));
        assertTrue(gold() > before);
        driver.waitFor(15000);
        assertNotEquals("the feed goes on to the next video", title, text("dp_title"));
        // Away from the video tab the feed pauses, and the pendant with it.
        driver.tap("tv_home_navigation_title#3");
        rains = PrefKeys.getRedRainCount();
        driver.waitFor(20000);
        assertEquals(rains, PrefKeys.getRedRainCount());
        // Back on the feed, the danmaku switch hides the danmaku.
        driver.tap("tv_home_navigation_title#0");
        assertTrue(shown("danmaku_container_broadcast"));
        driver.tap("iv_danmu_switch");
        assertFalse(shown("danmaku_container_broadcast"));
    }
}
