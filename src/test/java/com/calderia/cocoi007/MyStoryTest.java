package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.nov.api.NovSdk;
import com.calderia.cocoi007.ui.activity.MyStoryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The favourites grid walked from Mine: empty, then the story added, opened and its locked chapter unlocked. */
public class MyStoryTest extends AppTestBase {

    @Test
    public void aFavouriteAddedShowsInMyStories() throws Exception {
        openStoryTab();
        assertTrue(NovSdk.service().isLogin());
        driver.tap("tv_home_navigation_title#4");
        driver.tap("sb_my_story");
        assertEquals(MyStoryActivity.class, driver.top().getClass());
        driver.waitFor(500);
        assertEquals(View.VISIBLE, driver.find("tv_empty").getVisibility());
        driver.back();

        NovSdk.service().storyFavorite(102, null);
        driver.waitFor(500);
        driver.tap("sb_my_story");
        driver.waitFor(500);
        assertEquals(Arrays.asList("我的故事", "春山记"), driver.texts("tv_title"));
        assertEquals(View.GONE, driver.top().findViewById(R.id.tv_empty).getVisibility());

        // Opened from here (the story SDK's own ad mode), its locked third chapter opens after the SDK's ad.
        driver.tap("tv_title#1");
        driver.waitFor(1000);
        StoryReaderTest.nextPage(driver);
        StoryReaderTest.nextPage(driver);
        assertEquals("3:" + Arrays.asList("-1", "0"), StoryReaderTest.shown(driver));
        driver.tap("watch_video_layout");
        driver.waitFor(1000);
        assertEquals("3:" + Arrays.asList("-1", "0", "1", "2"), StoryReaderTest.shown(driver));
    }
}
