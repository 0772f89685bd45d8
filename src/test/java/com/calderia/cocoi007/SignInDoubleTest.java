package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** After the first login: the new-user gold, then the day's sign-in, doubled by watching a video. */
public class SignInDoubleTest extends WelfareTestBase {

    @Test
    public void theSignInRewardIsDoubledByAVideo() throws Exception {
        logInToTheNewUserGold();
        assertEquals("1000", text("tv_cash"));
        driver.tap("tv_take");
        assertTrue(text("reward_close_extend_dialog_play_time_tips").contains("1天"));

        driver.tap("reward_close_extend_dialog_btn_continue");
        driver.tap("tv_agree");
        driver.waitFor(1600);
        // The video doubles the sign-in gold; Home and the welfare tab show the new balance.
        assertEquals(java.util.Collections.singletonList(100), videoRewards());
        assertEquals(String.valueOf(serverGold()), text("tv_gold"));
        driver.tap("tv_home_navigation_title#1");
        assertTheTabShowsTheServersGold();
    }
}
