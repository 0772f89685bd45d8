package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ScreenUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Home reports a point of the screen touched over and over, as a clicking script does (/task/reportPixelClick). */
public class RepeatedTouchReportTest extends AppTestBase {

    @Test
    public void touchesOnOnePointAreReportedOnceTheyPassThePixelCount() throws Exception {
        AppDriver.server().setCheckRoot(true); // an ordinary phone: no environment report either
        logInToHome();
        driver.tap("tv_home_navigation_title#4");
        float y = ScreenUtils.getScreenHeight() / 2f;
        for (int i = 0; i < 51; i++) { // the first touch starts the count; 50 more reach the server's pixelCount
            driver.touch(100, y);
            driver.waitFor(600);
        }
        assertTrue(AppDriver.server().reports("pixel").isEmpty());
        driver.touch(100, y);
        driver.waitFor(1000);
        List<Map<String, Object>> reports = AppDriver.server().reports("pixel");
        assertEquals(1, reports.size());
        assertTrue(AppDriver.server().reports("environment").isEmpty());
        assertTrue(String.valueOf(reports.get(0).get("pixel")).startsWith("100.0," + y + "," + ScreenUtils.getScreenHeight() + ","));
    }
}
