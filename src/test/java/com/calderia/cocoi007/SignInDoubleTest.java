package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** After the first login: the new-user gold, then the day's sign-in, doubled by watching a video. */
public class SignInDoubleTest extends AppTestBase {

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void theSignInRewardIsDoubledByAVideo() throws Exception {
        logInToTheNewUserGold();
        assertEquals("1000", text("tv_cash"));
        driver.tap("tv_take");
        assertTrue(text("reward_close_extend_dialog_play_time_tips").contains("1天"));
        // Sign-in 100 on top of the new-user 1000.
        assertEquals("1100", text("tv_gold"));

        driver.tap("reward_close_extend_dialog_btn_continue");
        driver.tap("tv_agree");
        driver.waitFor(1600);
        // The video doubles the sign-in gold; Home and the welfare tab show the new balance.
        assertEquals("恭喜获得100金币", text("tv_reward"));
        assertEquals("1200", text("tv_gold"));
        driver.tap("tv_home_navigation_title#1");
        assertEquals("约0.12元", ((TextView) driver.findAll("tv_money").get(1)).getText().toString());
    }
}
