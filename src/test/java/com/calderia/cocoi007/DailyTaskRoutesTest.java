package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.calderia.cocoi007.ui.activity.InputInviteCodeActivity;

import org.junit.Test;

/** Daily tasks that are not videos: their doudou:// links go through the router; "刷视频" switches to the feed. */
public class DailyTaskRoutesTest extends WelfareTestBase {

    @Test
    public void linkTasksReachTheRouterAndTheFeedTaskSwitchesTabs() throws Exception {
        logInToWelfareTab();
        tapTask("去好评");
        assertEquals("去应用市场好评", text("tv_go_store"));
        driver.back();
        driver.waitFor(600);
        tapTask("去填写");
        assertEquals(InputInviteCodeActivity.class, driver.top().getClass());
        driver.back();
        driver.waitFor(600);
        tapTask("去刷视频");
        assertEquals(0, ((ViewPager) driver.find("vp_home_pager")).getCurrentItem());
    }
}
