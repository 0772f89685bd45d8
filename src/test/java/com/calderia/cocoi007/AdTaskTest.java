package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;

import org.junit.Test;

/** The daily "watch a video" task: each video raises the gold and the (n/5) count; done at the limit. */
public class AdTaskTest extends WelfareTestBase {

    @Test
    public void aVideoRaisesTheGoldAndTheCountUntilTheTaskIsDone() throws Exception {
        logInToWelfareTab();
        int before = serverGold();
        for (int i = 0; i < 4; i++) {
            PrefKeys.incrementWatchAdCount(1);
        }
        driver.tap("btn_go#0");
        watchVideo();
        int earned = rewardShown();
        assertEquals(before + earned, serverGold());
        assertEquals("约" + DeviceCheckUtils.formatAmount(before + earned) + "元", textAt("tv_money", 1));
        assertEquals("看视频领金币(5/5)", textAt("tv_title", 1));
        assertEquals("已完成", textAt("btn_go", 0));

        // Done: a further tap plays nothing.
        driver.waitFor(2000);
        driver.tap("btn_go#0");
        watchVideo();
        assertEquals(before + earned, serverGold());
        assertEquals("看视频领金币(5/5)", textAt("tv_title", 1));
    }
}
