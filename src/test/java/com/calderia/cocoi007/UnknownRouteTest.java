/*
 * Checks that route dispatch refuses an unknown or empty host, and that known hosts missing their
 * parameters are accepted yet start no activity and pay no gold.
 */
package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static com.calderia.cocoi007.Routes.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

public class UnknownRouteTest extends AppTestBase {

    @Test
    public void anUnknownHostOrAMissingParameterOpensNothingAndPaysNothing() throws Exception {
        logInFromTheStart();
        assertFalse(dispatch("doudou://nowhere?taskId=7"));
        assertFalse(dispatch("doudou://"));
        // Known hosts return true even without id or target parameters; only the checks below show
        // that nothing happened.
        assertTrue(dispatch("doudou://xhsProfile"));
        assertTrue(dispatch("doudou://miniProgram?taskId=13"));
        driver.waitFor(500);
        assertNull(nextStarted());
        assertEquals(0, PrefKeys.getRewardGoldNum());
    }
}
