/*
 * Opens a story page at a paragraph's first line and holds a touch on its centre past the
 * long-press timeout. It checks for one marking span and saves a screenshot. It then taps near the
 * right edge and checks that the marking is gone and the shown page is unchanged.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.sdk.djx.proguard2.page.LineText;

import org.junit.Test;

/** In the reader, a long press marks the pressed paragraph; the next tap clears the marking. */
public class StoryLongPressTest extends AppTestBase {

    @Test
    public void longPressOnThePageMarksTheParagraphAndATapClearsIt() throws Exception {
        LineText line = StoryMarkingTest.openAFirstLine(this);
        String shown = StoryReaderTest.shown(driver);
        View page = StoryReaderTest.pageView(driver.top().getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        float x = line.getRect().centerX(), y = line.getRect().centerY();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Waiting 100 ms past the system long-press timeout lets the long press fire before the up
        // event.
        driver.waitFor(ViewConfiguration.getLongPressTimeout() + 100);
        // Keeps the press's down time so the down and up events form one gesture.
        page.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, StoryMarkingTest.marks(line));
        AppDriver.screenshot(new java.io.File("target/screenshots/marking.png"));

        now = SystemClock.uptimeMillis();
        // The tap goes to 90% of the page width at the same height, away from the marked line's
        // centre.
        x = page.getWidth() * 0.9f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.waitFor(500);
        assertEquals(0, StoryMarkingTest.marks(line));
        assertEquals(shown, StoryReaderTest.shown(driver)); // the tap cleared the marking, it turned no page
    }
}
