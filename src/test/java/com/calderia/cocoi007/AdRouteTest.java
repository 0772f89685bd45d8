package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdRouteTest extends AppTestBase {

    @Test
    public void theAdRoutePlaysARewardedAdForHomeAndShowsTheGold() throws Exception {
        Routes.signedApp();
        logInToHome();
        // Away from the video tab, whose playing feed moves the clock on with every frame.
        driver.tap("tv_home_navigation_title#1");
        driver.waitFor(3000);
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertTrue(dispatch("doudou://ad?type=reward&rewardType=2"));
        driver.settle();
        // The first ad asks about the ad permissions; refused, the ad still plays.
        driver.tap("tv_cancel");
        driver.waitFor(1000);
        // The gold that the server paid for the ad, in the reward dialog (it closes itself after 2 s).
        assertTrue(text("tv_reward").matches(".*\\d+.*"));
    }
}
