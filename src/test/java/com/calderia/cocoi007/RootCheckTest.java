package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderia.cocoi007.ui.activity.SplashActivity;

import org.junit.Test;

public class RootCheckTest extends AppTestBase {

    /** The splash stops at once on a rooted phone (the app then exits, which ends the JVM, so that part is not run). */
    @Test
    public void aRootedPhoneGetsNoFurtherThanTheSplash() throws Exception {
        ShadowDeviceUtils.rooted = true;
        driver.start(null);
        assertTrue(AppDriver.roots().stream().noneMatch(v -> v.findViewById(R.id.tv_agree) != null));
        assertEquals(SplashActivity.class, driver.top().getClass());
    }
}
