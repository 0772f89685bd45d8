/*
 * Likes the first video in the home feed, then checks that the liked list under the Mine tab (tab
 * index 4) holds exactly that one video. It also checks that the hot-video row opens a grid with
 * more than one item.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderia.cocoi007.ui.activity.HotVideoActivity;
import com.calderia.cocoi007.ui.activity.MyPraiseActivity;

import org.junit.Test;

/** A video liked in the feed shows under Mine's liked videos; the hot-video row shows the grid. */
public class LikedVideosTest extends AppTestBase {

    @Test
    public void likedVideosShowUnderMine() throws Exception {
        logInToHome();
        String liked = text("dp_title");
        driver.tap("dp_like");
        driver.tap("tv_home_navigation_title#4");
        driver.tap("sb_my_love");
        assertEquals(MyPraiseActivity.class, driver.top().getClass());
        assertEquals(1, driver.findAll("dp_grid_item").size());
        // The title is the first line of the grid item's text.
        assertEquals(liked, text("dp_grid_item").split("\n")[0]);
        driver.back();
        driver.tap("sb_hot_video");
        assertEquals(HotVideoActivity.class, driver.top().getClass());
        assertTrue(driver.findAll("dp_grid_item").size() > 1);
    }
}
