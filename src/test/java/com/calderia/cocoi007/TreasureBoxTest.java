package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

/** The treasure box: a video opens it for gold, then it stays locked until its timer runs out. */
public class TreasureBoxTest extends WelfareTestBase {

    @Test
    public void theBoxOpensThenStaysLockedUntilItsTime() throws Exception {
        logInToWelfareTab();
        driver.tap("btn_go#2");
        watchVideo();
        assertEquals(rewardShown(), (int) videoRewards().get(0));
        assertTheTabShowsTheServersGold();

        // Locked: the tap only tells how long is left (the config's three minutes).
        driver.waitFor(2000);
        driver.tap("btn_go#2");
        assertTrue(AppDriver.latestToast(), AppDriver.latestToast().matches("0[23]:\\d\\d秒后可领取"));
        driver.waitFor(1600);
        assertEquals(1, videoRewards().size());

        // Three minutes later (and past the ad cool-down) it opens again.
        PrefKeys.saveOpenTreasureTime(System.currentTimeMillis() - 3 * 60 * 1000L - 1);
        RewardAdManager.getInstance().lastRequestTime -= 30 * 1000L;
        driver.tap("btn_go#2");
        watchVideo();
        assertEquals(2, videoRewards().size());
        assertEquals(rewardShown(), (int) videoRewards().get(0));
    }
}
