package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Every few credited red rains (the server's interval) the feed offers a rewarded video for more gold. */
public class RedRainRewardIntervalTest extends AppTestBase {


    @Test
    public void everyThirdRedRainOffersTheRewardedVideoThatCreditsGold() throws Exception {
        logInToHome();
        for (int i = 0; i < 120 && PrefKeys.getRedRainCount() < 3; i++) {
            driver.waitFor(1000);
            if (PrefKeys.getRedRainCount() < 3) {
                assertTrue(!shown("reward_close_extend_dialog_btn_continue"));
            }
        }
        assertEquals(3, PrefKeys.getRedRainCount());
        driver.waitFor(3500);
        driver.tap("reward_close_extend_dialog_btn_continue");
        driver.tap("tv_agree");
        driver.waitFor(1600);
        // The reward dialog closes itself after a moment: the latest dialog shown is read.
        TextView reward = ShadowDialog.getLatestDialog().findViewById(R.id.tv_reward);
        assertTrue(reward.getText().toString().startsWith("恭喜获得"));
    }
}
