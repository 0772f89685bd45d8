/*
 * Passes consent and the splash to reach Login, then checks both protected routes while logged
 * out: each opens Login, and withdraw also shows the please-log-in toast. After a login tap,
 * withdraw and rank open their own screens.
 */
package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.SCREENS;
import static com.calderia.cocoi007.Routes.dispatch;
import static com.calderia.cocoi007.Routes.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderia.cocoi007.ui.activity.LoginActivity;

import org.junit.Test;

public class ScreenRoutesTest extends AppTestBase {

    @Test
    public void screenRoutesOpenTheirScreensAndTheLoginOnesAskForALoginFirst() throws Exception {
        driver.start(null);
        driver.tap("tv_agree");
        // Seven seconds let the splash hand over to the login screen.
        driver.waitFor(7000);
        assertEquals(LoginActivity.class, driver.top().getClass());

        assertTrue(dispatch("doudou://withdraw"));
        // startedScreen consumes the recorded start, so each dispatch below is checked against its
        // own intent.
        assertEquals(SCREENS + "LoginActivity", startedScreen());
        assertEquals(Routes.string(R.string.please_login), AppDriver.latestToast());
        assertTrue(dispatch("doudou://inputInviteCode"));
        assertEquals(SCREENS + "LoginActivity", startedScreen());

        driver.tap("iv_agree");
        driver.tap("ll_wx");
        driver.waitFor(1000);
        assertTrue(dispatch("doudou://withdraw"));
        assertEquals(SCREENS + "WithdrawActivity", startedScreen());
        assertTrue(dispatch("doudou://rank"));
        assertEquals(SCREENS + "RankActivity", startedScreen());
    }
}
