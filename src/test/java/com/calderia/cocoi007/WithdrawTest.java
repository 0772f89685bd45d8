package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.calderia.cocoi007.ui.activity.WithdrawActivity;

import org.junit.Test;

/** Withdrawing gold from the welfare tab's gold row; too little gold is refused as the server answers; Home shows what is left. */
public class WithdrawTest extends AppTestBase {

    @Test
    public void withdrawFromTheGoldRowRefusesTooLittleGold() throws Exception {
        logInToHome();
        driver.tap("tv_home_navigation_title#1");
        driver.tap("rl_my_gold");
        assertEquals(WithdrawActivity.class, driver.top().getClass());
        // The new-user and sign-in gold, and what the video tab paid meanwhile: over 0.1元, under 1元.
        int gold = Integer.parseInt(text("tv_gold"));

        driver.tap("tv_price#1");
        driver.tap("tv_withdraw");
        driver.waitFor(500);
        assertEquals("金币不足", AppDriver.latestToast());
        assertEquals(String.valueOf(gold), text("tv_gold"));

        driver.tap("tv_price#0");
        driver.tap("tv_withdraw");
        driver.waitFor(500);
        assertEquals("0.1", text("tv_cash"));
        assertEquals(String.valueOf(gold - 1000), text("tv_gold"));

        // Back on Home (the result dialog, then the screen), the video tab's gold is fetched again.
        driver.back();
        driver.back();
        driver.waitFor(1000);
        assertEquals(String.valueOf(gold - 1000), Routes.text(driver.top().findViewById(R.id.tv_gold)));
    }
}
