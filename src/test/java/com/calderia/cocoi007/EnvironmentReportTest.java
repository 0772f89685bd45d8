/*
 * Turns on the server's root-check switch and marks the build as signed with test keys. After
 * login it expects exactly one environment report at the local server, with a gid ending in
 * "_official" and a non-empty api field.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

/** With the server's checkRoot switch on, Home checks the phone and reports a risky one (/task/appApi). */
public class EnvironmentReportTest extends AppTestBase {

    @Test
    public void aTestKeysPhoneIsReportedOnceHomeHasOpened() throws Exception {
        ShadowBuild.setTags("test-keys");
        AppDriver.server().setCheckRoot(true);
        logInFromTheStart();
        // Six seconds gives Home time to run the check and send its report.
        driver.waitFor(6000);
        List<Map<String, Object>> reports = AppDriver.server().reports("environment");
        assertEquals(1, reports.size());
        assertTrue(String.valueOf(reports.get(0).get("gid")).endsWith("_official"));
        assertFalse(String.valueOf(reports.get(0).get("api")).isEmpty());
    }
}
