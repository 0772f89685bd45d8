/*
 * Opens the story tab and collects the text tabs of the category bar. It checks their names, then
 * the six feed items and the end-of-list footer. It then clicks one category and checks the
 * recommended titles it reloads.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The story tab walked from the start: categories and feed from the story server, another category. */
public class StoryHomeTest extends AppTestBase {

    @Test
    public void homeShowsCategoriesAndFeedAndAnotherCategoryReloads() throws Exception {
        openStoryTab();
        ViewGroup tabs = (ViewGroup) driver.find("nov_home_tabs_layout");
        List<String> names = new ArrayList<>();
        TextView suspense = null;
        // Only TextView children count as tabs, so other children of the layout are skipped; the
        // matching tab is kept for the click below.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof TextView) {
                TextView tab = (TextView) tabs.getChildAt(i);
                names.add(tab.getText().toString());
                if ("悬疑".contentEquals(tab.getText())) suspense = tab;
            }
        }
        // The server's second-level categories, after the "all" tab the home adds.
        assertEquals(Arrays.asList("全部", "言情", "古风", "悬疑", "都市"), names);
        assertEquals(6, driver.texts("nov_item_home_feed_noimg_title").size());
        assertEquals("没有更多了", ((TextView) driver.find("nov_home_footer_status")).getText().toString());

        // If that tab were missing, suspense would be null, but the names assertion above fails
        // first.
        suspense.performClick();
        driver.waitFor(1000);
        assertEquals(Arrays.asList("第十三号房间", "消失的快递"), driver.texts("nov_item_home_rec_noimg_title"));
    }
}
