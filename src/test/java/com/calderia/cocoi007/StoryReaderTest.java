package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovReaderActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderPageUtilsKtKt;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderPageView;
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController;
import com.bytedance.sdk.djx.proguard2.page.PageData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** A story opened from the story home and read page by page; reopened, it resumes where reading stopped. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StoryReaderTest extends AppTestBase {

    static ReaderPageView pageView(View v) {
        if (v instanceof ReaderPageView) return (ReaderPageView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ReaderPageView found = pageView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on the right third of the page, as a finger's. */
    static void nextPage(AppDriver driver) throws Exception {
        ReaderPageView page = pageView(driver.top().getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        float x = page.getWidth() * 0.9f, y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        driver.waitFor(1000);
        draw(driver);
        driver.waitFor(100);
    }

    /** Robolectric draws nothing by itself: draws the page as the screen would (lines such as the lock cover bind then). */
    static Bitmap draw(AppDriver driver) {
        ReaderPageView page = pageView(driver.top().getWindow().getDecorView());
        Bitmap screen = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(screen));
        return screen;
    }

    /** The shown page of the reader on top. */
    static PageData shownPage(AppDriver driver) throws Exception {
        Field f = NovReaderActivity.class.getDeclaredField("controller");
        f.setAccessible(true);
        return ((ReaderViewController) f.get(driver.top())).getDisplayPageData();
    }

    /** The chapter and paragraph ids of the shown page. */
    static String shown(AppDriver driver) throws Exception {
        PageData page = shownPage(driver);
        List<String> paras = ReaderPageUtilsKtKt.toParaIds(page.getLineList());
        return page.getChapterId() + ":" + paras;
    }

    /** From the start to the story tab, then opens the n-th story of the feed. */
    static void openFromTheHome(AppTestBase test, int n) throws Exception {
        test.logInFromTheStart();
        test.driver.tap("reward_close_extend_dialog_btn_deny");
        test.driver.tap("tv_home_navigation_title#5");
        test.driver.waitFor(1000);
        test.driver.tap("nov_item_home_feed_noimg_title#" + n);
        // The screen shows the reader at once, "加载中…" until the chapter comes.
        draw(test.driver);
        test.driver.waitFor(1000);
        assertEquals(NovReaderActivity.class, test.driver.top().getClass());
    }

    @Test
    public void pagesTurnAndReopeningResumes() throws Exception {
        openFromTheHome(this, 3);
        assertEquals("1:" + Arrays.asList("-1", "0", "1", "2"), shown(driver));
        nextPage(driver);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2"), shown(driver));
        // The last page of the book: turning on stays.
        nextPage(driver);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2"), shown(driver));
        Bitmap first = draw(driver);

        driver.back();
        driver.tap("nov_item_home_feed_noimg_title#3");
        driver.waitFor(1000);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2"), shown(driver));
        // The first reader after the start (its chapter loaded while it showed) draws the page where later ones do.
        assertTrue(first.sameAs(draw(driver)));
    }
}
