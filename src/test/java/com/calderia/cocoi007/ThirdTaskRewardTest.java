package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

/** Gold earned by a task done in another app is shown when the welfare tab comes back. */
public class ThirdTaskRewardTest extends WelfareTestBase {

    @Test
    public void theTaskGoldIsShownOnceOnReturn() throws Exception {
        logInToWelfareTab();
        driver.leave();
        PrefKeys.saveRewardGoldNum(300);
        driver.comeBack();
        assertEquals("任务奖励300金币", text("tv_reward"));
        assertEquals(0, PrefKeys.getRewardGoldNum());
    }
}
