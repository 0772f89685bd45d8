/*
 * Starts the app with no consent given, checks that the agree button shows, then taps disagree and
 * expects no activity on top and the consent flag still unset.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;

public class PrivacyConsentTest extends AppTestBase {

    @Test
    public void firstRunAsksForConsentAndDisagreeingCloses() throws Exception {
        driver.start(null);
        assertNotNull(driver.find("tv_agree"));
        driver.tap("tv_disagree");
        assertNull(driver.top());
        assertFalse(PrefKeys.isAgreePrivacyProtocol());
    }
}
