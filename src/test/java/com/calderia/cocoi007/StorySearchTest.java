package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calderia.cocoi007.ui.activity.StorySearchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The story search walked from the story tab: a word of a title, an empty keyword, no match; a found story's locked chapter opened. */
public class StorySearchTest extends AppTestBase {

    @Test
    public void searchFindsAStoryByAWordOfItsTitle() throws Exception {
        openStoryTab();
        driver.tap("iv_search");
        assertEquals(StorySearchActivity.class, driver.top().getClass());
        driver.type("et_search", "房间");
        driver.waitFor(500);
        assertEquals(Arrays.asList("第十三号房间"), driver.texts("tv_title"));
        assertEquals(View.GONE, driver.top().findViewById(R.id.tv_empty).getVisibility());

        driver.type("et_search", "");
        assertEquals(View.VISIBLE, driver.find("tv_empty").getVisibility());
        driver.type("et_search", "不存在的故事");
        driver.waitFor(500);
        assertEquals(View.VISIBLE, driver.find("tv_empty").getVisibility());

        // Opened from the search (the story SDK's own ad mode), its locked chapter opens after the SDK's ad.
        driver.type("et_search", "月光");
        driver.waitFor(500);
        driver.tap("tv_title#0");
        driver.waitFor(1000);
        StoryReaderTest.nextPage(driver);
        assertEquals("2:" + Arrays.asList("-1", "0", "1"), StoryReaderTest.shown(driver));
        driver.tap("watch_video_layout");
        driver.waitFor(1000);
        assertEquals("2:" + Arrays.asList("-1", "0", "1", "2"), StoryReaderTest.shown(driver));
    }
}
