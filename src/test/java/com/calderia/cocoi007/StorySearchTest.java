package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calderia.cocoi007.ui.activity.StorySearchActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The story search walked from the story tab: a word of a title, an empty keyword, no match. */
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
    }
}
