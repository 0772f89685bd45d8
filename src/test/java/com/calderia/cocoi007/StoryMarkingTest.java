/*
 * Drives the reader's marking helper directly. A story opens at its second page and the first line
 * that begins a paragraph is found. A helper built on a fresh pager and the activity's controller
 * gets a listener whose strategy always selects characters 1 to 3 of that paragraph. A touch held
 * past the long-press timeout must report that selection and leave one marking span.
 * openAFirstLine and marks are also used by the long-press test.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovReaderActivity;
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController;
import com.bytedance.sdk.djx.proguard2.marking.Marker;
import com.bytedance.sdk.djx.proguard2.marking.MarkingHelper;
import com.bytedance.sdk.djx.proguard2.marking.MarkingState;
import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.page.TextLayoutElement;
import com.bytedance.sdk.djx.proguard2.span.DefaultLinkStyle;
import com.bytedance.sdk.djx.proguard2.text.SelectionState;
import com.bytedance.sdk.djx.proguard2.text.TargetTextBlock;
import com.dragon.reader.lib.pager.FramePager;

import org.junit.Test;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;

/** Long press on a story page marks the range the app asks for. */
public class StoryMarkingTest extends AppTestBase {

    /** Opens a story at its second page (drawn: its lines get their places); its first paragraph's first line. */
    static LineText openAFirstLine(AppTestBase test) throws Exception {
        StoryReaderTest.openFromTheHome(test, 3);
        StoryReaderTest.nextPage(test.driver);
        // The controller is a private field of the reader activity, read by reflection; the cast
        // assumes the top activity is that reader.
        Field f = NovReaderActivity.class.getDeclaredField("controller");
        f.setAccessible(true);
        ReaderViewController controller = (ReaderViewController) f.get(test.driver.top());
        for (ReaderElement e : controller.getDisplayPageData().getLineList()) {
            // Returns the first line in page order whose font style is 2 and whose paraEnd is 0;
            // the values are matched as they stand.
            if (e instanceof LineText && ((LineText) e).getFontStyle() == 2 && ((LineText) e).getParaEnd() == 0) {
                return (LineText) e;
            }
        }
        // Failing here means the drawn page had no such line, not that marking failed.
        throw new AssertionError("no paragraph starts on the page");
    }

    static int marks(LineText line) {
        // Counts DefaultLinkStyle spans over the whole line text; the tests expect 1 after marking
        // and 0 once cleared.
        return line.getSpannable().getSpans(0, line.getText().length(), DefaultLinkStyle.class).length;
    }

    @Test
    public void longPressMarksTheRequestedRange() throws Exception {
        LineText line = openAFirstLine(this);
        Field f = NovReaderActivity.class.getDeclaredField("controller");
        f.setAccessible(true);
        ReaderViewController controller = (ReaderViewController) f.get(driver.top());

        // A new pager, not the activity's own, is bound to the activity's controller before the
        // helper is built on it.
        FramePager pager = new FramePager(driver.top());
        pager.setController(controller);
        MarkingHelper helper = new MarkingHelper(driver.top(), pager);
        // A one-element array lets the anonymous listener hand the selection back to the test.
        final MarkingState[] marked = new MarkingState[1];
        // The paragraph index comes from the line found above, so the forced block lies in that
        // paragraph.
        final int para = line.getParaStart();
        helper.setListener(new MarkingHelper.MarkingListener() {
            public void onSelectionChanged(MarkingState selection, int mode) { marked[0] = selection; }
            public void onReset() { }
            public void onMarkerMoved(Marker marker) { }
            public boolean canSelectIn(PageData p) { return true; }
            public boolean canTurnPage(MarkingState s, PageData from, PageData target) { return true; }
            public SelectionState resolveStrategy(TextLayoutElement tline, TargetTextBlock spot) {
                SelectionState s = new SelectionState();
                s.type = 2; // the given block: characters 1 to 3 of the paragraph
                // Start and end both sit in paragraph para, at offsets 1 and 3; the leading 0 is
                // passed as it stands.
                s.block = new TargetTextBlock(0, para, 1, para, 3);
                return s;
            }
        });

        long now = SystemClock.uptimeMillis();
        float x = line.getRect().centerX(), y = line.getRect().centerY();
        helper.trackTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper's clock past the long-press timeout runs the pending long
        // press with no up event sent.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));

        assertNotNull(marked[0]);
        // substring(1, 4) covers characters 1, 2 and 3, so the end offset 3 is inclusive: for a
        // line beginning "abcde" the selected text is "bcd".
        assertEquals(line.getText().toString().substring(1, 4), marked[0].text);
        assertEquals(1, marks(line));
        assertEquals(1, marked[0].startMarker.getOffset());
        assertEquals(3, marked[0].endMarker.getOffset());
    }
}
