package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/** A locked chapter shows the lock cover, blocks turning to the next one, and opens after the rewarded ad; after a refused ad, a later tap plays it. */
public class StoryUnlockTest extends AppTestBase {

    @Test
    public void aLockedChapterOpensAfterTheAd() throws Exception {
        StoryReaderTest.openFromTheHome(this, 2);
        StoryReaderTest.nextPage(driver);
        StoryReaderTest.nextPage(driver);
        // Without the right, the text (title line -1, paragraphs) stops at the lock paragraph.
        assertEquals("3:" + Arrays.asList("-1", "0", "1"), StoryReaderTest.shown(driver));
        assertTrue(driver.find("watch_video_layout").isShown());
        StoryReaderTest.nextPage(driver);
        assertEquals("3:" + Arrays.asList("-1", "0", "1"), StoryReaderTest.shown(driver));

        driver.tap("watch_video_layout");
        driver.tap("tv_cancel");
        driver.waitFor(5000);
        assertEquals("3:" + Arrays.asList("-1", "0", "1", "2"), StoryReaderTest.shown(driver));
        boolean cover;
        try {
            cover = driver.find("watch_video_layout").isShown();
        } catch (AssertionError none) {
            cover = false;
        }
        assertFalse(cover);
        StoryReaderTest.nextPage(driver);
        assertEquals("4:" + Arrays.asList("-1", "0", "1", "2"), StoryReaderTest.shown(driver));

        // Another story's unlock at once: the ad manager refuses a second ad within its interval and
        // answers nothing; once the interval has run (on the real clock), a tap plays the ad.
        driver.back();
        driver.tap("nov_item_home_feed_noimg_title#4");
        driver.waitFor(1000);
        StoryReaderTest.nextPage(driver);
        driver.tap("watch_video_layout");
        assertTrue(AppDriver.latestToast(), AppDriver.latestToast().startsWith("操作太频繁"));
        for (long end = System.currentTimeMillis() + 40_000; shown("watch_video_layout") && System.currentTimeMillis() < end; ) {
            Thread.sleep(1000);
            driver.tap("watch_video_layout");
        }
        driver.waitFor(1000);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2"), StoryReaderTest.shown(driver));
    }
}
