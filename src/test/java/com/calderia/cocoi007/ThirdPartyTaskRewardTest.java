/*
 * Dispatches the dou_yin task route before and after its target package is installed, then follows
 * the gold: stored in PrefKeys, shown and cleared by the welfare tab, and not paid again on a
 * repeat.
 */
package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static com.calderia.cocoi007.Routes.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

public class ThirdPartyTaskRewardTest extends AppTestBase {

    @Test
    public void aTaskRouteWithItsTaskIdPaysOnceAndTheWelfareTabShowsTheGold() throws Exception {
        logInFromTheStart();
        // Douyin absent: the handler's own message, and no gold.
        assertTrue(dispatch("doudou://dou_yin?id=cocoi007&taskId=7"));
        assertEquals(Routes.string(R.string.un_install_douyin), AppDriver.latestToast());
        assertNull(nextStarted());

        AppDriver.installPackage("com.ss.android.ugc.aweme");
        assertTrue(dispatch("doudou://dou_yin?id=cocoi007&taskId=7"));
        // Once installed, the route starts the profile URI and the server's 200 gold lands in
        // PrefKeys.
        assertEquals("snssdk1128://user/profile/cocoi007", nextStarted().getDataString());
        driver.waitFor(500);
        assertEquals(200, PrefKeys.getRewardGoldNum());

        driver.tap("tv_home_navigation_title#1");
        assertTrue(Routes.text(driver.find("tv_reward")).contains("200"));
        // Showing the gold on the welfare tab resets the stored count to 0.
        assertEquals(0, PrefKeys.getRewardGoldNum());

        // The server pays a task once a day.
        assertTrue(dispatch("doudou://dou_yin?id=cocoi007&taskId=7"));
        driver.waitFor(500);
        // A repeat of the same taskId pays nothing more.
        assertEquals(0, PrefKeys.getRewardGoldNum());
    }
}
