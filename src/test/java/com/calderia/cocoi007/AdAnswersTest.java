/*
 * Uses up the day's reward limit by sending 100 red-rain gold requests straight through
 * RewardService, then pumps the main looper until all have answered. It then taps the first task
 * button and watches a video. The test expects the limit toast, no recorded video reward and a
 * title still showing 0/5. A second tap right afterwards must show the too-frequent toast with a
 * seconds count.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

/** What a video's report can meet: the server's refusal, shown as it answers; the cool-down between videos. */
public class AdAnswersTest extends WelfareTestBase {

    @Test
    public void aRefusedRewardIsShownAndASecondVideoWaitsForTheCoolDown() throws Exception {
        logInToWelfareTab();
        // The day's rewards used up elsewhere (the feed's red rain counts against the same limit).
        AtomicInteger answered = new AtomicInteger();
        for (int i = 0; i < 100; i++) {
            // Each request carries a distinct id, "rain0" to "rain99".
            RewardService.getInstance().addRedRainGold("0", "rain" + i, 0, true, "test", new NetCallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    answered.incrementAndGet();
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    answered.incrementAndGet();
                }
            });
        }
        // Waits at most 1000 rounds of about 10 ms. Idling the main looper lets callbacks posted
        // to it run. If not all requests have answered by then, the test carries on anyway.
        for (int i = 0; i < 1000 && answered.get() < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        driver.tap("btn_go#0");
        watchVideo();
        assertEquals("今日奖励已达上限", AppDriver.latestToast());
        // A refused video must leave no reward record behind.
        assertEquals(0, videoRewards().size());
        // The title's counter stays at 0 because the refused video is not counted.
        assertEquals("看视频领金币(0/5)", textAt("tv_title", 1));

        driver.tap("btn_go#0");
        // The toast itself is the failure message, so a mismatch shows what appeared; the pattern
        // accepts any number of seconds.
        assertTrue(AppDriver.latestToast(), AppDriver.latestToast().matches("操作太频繁，请\\d+秒后再试"));
    }
}
