/*
 * Drives the story reader's menu under Robolectric on a fixed 360x780dp screen. It opens the first
 * story of the home feed, opens the menu with a synthetic tap in the page's middle, enlarges the
 * font twice, and checks that the page re-lays into more text lines with no line starting on a CJK
 * punctuation mark. It then jumps to the second chapter through the catalog and adds the story to
 * the favourites, read back from the story service. Finding the page and reading what it shows go
 * through StoryReaderTest's static helpers, and every section opens the menu again first.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderPageView;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovStory;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reader menu: a bigger font re-lays the page, the catalog jumps, the story goes to the favourites. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StoryMenuTest extends AppTestBase {

    /** A tap in the page's middle opens the menu. */
    private void openMenu() throws Exception {
        // The page view is found by walking the top activity's decor view; with no reader on top
        // it is null and the next line fails.
        ReaderPageView page = StoryReaderTest.pageView(driver.top().getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        // DOWN and UP at one point 50 ms apart make a tap rather than a drag; the middle of the
        // page opens the menu, where nextPage's tap on the right third turns the page.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.waitFor(500);
    }

    /**
     * Counts only LineText elements of the shown page, so other ReaderElement kinds never change
     * the count.
     */
    private int lines() throws Exception {
        int n = 0;
        for (ReaderElement e : StoryReaderTest.shownPage(driver).getLineList()) {
            if (e instanceof LineText) n++;
        }
        return n;
    }

    @Test
    public void fontSizeCatalogAndFavourite() throws Exception {
        StoryReaderTest.openFromTheHome(this, 0);
        // Measured at the default font size, before the menu is touched.
        int before = lines();
        openMenu();
        driver.tap("setting");
        driver.tap("text_size_plus");
        driver.tap("text_size_plus");
        driver.waitFor(500);
        // Fewer characters fit a line, so the same paragraphs take more lines.
        assertTrue(before + " -> " + lines(), lines() > before);
        // No line starts with a CJK punctuation mark: the break moves it to the line before.
        for (ReaderElement e : StoryReaderTest.shownPage(driver).getLineList()) {
            // Empty lines are skipped because charAt(0) would throw on them.
            if (e instanceof LineText && ((LineText) e).getText().length() > 0) {
                // The assertion message is the line's own text, so a failure names the offending
                // line.
                assertFalse(String.valueOf(((LineText) e).getText()), "、，。！？：".indexOf(((LineText) e).getText().charAt(0)) >= 0);
            }
        }
        driver.tap("menu_dialog_content");

        openMenu();
        driver.tap("catalog");
        ListView list = (ListView) driver.find("reader_catalog_list");
        // The catalog lists three chapters; position 1 is the second entry, which the next
        // assertion shows as chapter 2 with its title line -1 and paragraphs 0 to 3.
        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        driver.waitFor(1000);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2", "3"), StoryReaderTest.shown(driver));

        openMenu();
        driver.tap("add_bookshelf");
        driver.waitFor(500);
        // With no activity on top the button counts as GONE; otherwise findGone reads its
        // visibility, so after adding it must be gone or no longer found.
        assertEquals(View.GONE, driver.top() == null ? View.GONE : findGone());
        List<String> favourites = new ArrayList<>();
        // The answer comes through the callback; an error leaves the list empty, so the assertion
        // below fails.
        NovSdk.service().getStoryFavorite(1, 20, new INovCallback<List<NovStory>>() {
            @Override
            public void onSuccess(List<NovStory> stories, DJXOthers others) {
                for (NovStory s : stories) favourites.add(s.getTitle());
            }

            @Override
            public void onError(DJXError error) {
            }
        });
        driver.waitFor(500);
        assertEquals(Arrays.asList("雨夜的便利店"), favourites);
    }

    private int findGone() {
        try {
            // driver.find throws AssertionError when the view is absent, which is taken as GONE.
            return driver.find("add_bookshelf").getVisibility();
        } catch (AssertionError notShown) {
            return View.GONE;
        }
    }
}
