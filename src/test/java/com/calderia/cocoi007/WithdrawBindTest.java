/*
 * Starts Home directly without any login step, so the account is one made on this device, with no
 * open id. Following the withdraw link and withdrawing gives a cash value of 0.1 and leaves the
 * profile holding a 32-character open id, bound along the way.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;

import org.junit.Test;

/** An account made on this device (no WeChat) binds its WeChat account before the first withdrawal. */
public class WithdrawBindTest extends AppTestBase {

    @Test
    public void deviceAccountBindsWeChatBeforeWithdrawing() throws Exception {
        PrefKeys.setAgreePrivacyProtocol(true);
        Application.initNetwork();
        driver.start("com.calderia.cocoi007.HomeActivity");
        driver.waitFor(1000);
        assertNull(AppInfo.getInstance().getUserProfile().wxOpenId);

        driver.link("doudou://withdraw");
        driver.tap("tv_withdraw");
        driver.waitFor(1000);
        assertEquals("0.1", ((TextView) driver.find("tv_cash")).getText().toString());
        assertEquals(32, AppInfo.getInstance().getUserProfile().wxOpenId.length());
    }
}
