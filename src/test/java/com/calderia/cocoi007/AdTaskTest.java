package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

/** The daily "watch a video" task: each video raises the gold and the (n/5) count; done at the limit. */
public class AdTaskTest extends WelfareTestBase {

    @Test
    public void aVideoRaisesTheGoldAndTheCountUntilTheTaskIsDone() throws Exception {
        logInToWelfareTab();
        for (int i = 0; i < 4; i++) {
            PrefKeys.incrementWatchAdCount(1);
        }
        driver.tap("btn_go#0");
        watchVideo();
        assertEquals(java.util.Collections.singletonList(rewardShown()), videoRewards());
        assertTheTabShowsTheServersGold();
        assertEquals("看视频领金币(5/5)", textAt("tv_title", 1));
        assertEquals("已完成", textAt("btn_go", 0));

        // Done: a further tap plays nothing.
        driver.waitFor(2000);
        driver.tap("btn_go#0");
        watchVideo();
        assertEquals(1, videoRewards().size());
        assertEquals("看视频领金币(5/5)", textAt("tv_title", 1));
    }
}
