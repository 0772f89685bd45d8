/*
 * Pays carve-up gold through a rewarded video and refuses it once the locally stored daily count
 * reaches three. Two earlier uses are recorded before the tap, so one video reaches the limit.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

/** Carve-up: a video shares out gold, three times a day at most. */
public class CarveUpTest extends WelfareTestBase {

    @Test
    public void carveUpPaysUntilItsDailyLimit() throws Exception {
        logInToWelfareTab();
        PrefKeys.incrementCraveUpGold();
        PrefKeys.incrementCraveUpGold();
        driver.tap("iv_carve_up");
        watchVideo();
        assertEquals(java.util.Collections.singletonList(rewardShown()), videoRewards());
        assertTheTabShowsTheServersGold();
        assertEquals(3, PrefKeys.getCraveUpGold());

        // The tap after the limit shows the limit toast and must not start a video, so no reward
        // is added.
        driver.waitFor(2000);
        driver.tap("iv_carve_up");
        assertEquals("今日瓜分次数已用完，明天再来吧", AppDriver.latestToast());
        driver.waitFor(1600);
        assertEquals(1, videoRewards().size());
    }
}
