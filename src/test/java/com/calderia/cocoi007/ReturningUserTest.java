/*
 * Logs a user in through one driver, then starts a second driver and, after 7 seconds, expects
 * Home on top, so the saved login is reused.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReturningUserTest extends AppTestBase {

    @Test
    public void aLoggedInUserGoesStraightHome() throws Exception {
        logInFromTheStart();
        AppDriver second = new AppDriver();
        second.start(null);
        second.waitFor(7000);
        assertEquals(HomeActivity.class, second.top().getClass());
    }
}
