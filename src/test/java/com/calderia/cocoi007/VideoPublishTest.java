/*
 * Drives the publish form opened by Home's publish button through its checks. Notice chips are
 * clicked in the segment list and read back from the notice bar, and publishing is refused first
 * for a missing video and then for a short description. With both media permissions granted, the
 * picker offers one video, which becomes the form's cover, and a long enough description makes
 * publish finish the form and leave Home on top.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import com.calderia.cocoi007.ui.activity.VideoPublishActivity;
import com.doudou.widget.layout.SettingBar;

import org.junit.Test;

public class VideoPublishTest extends AppTestBase {

    /** The notice bar's value: the text at its end. */
    private String noticeText() {
        // The value view is taken as the bar's last child, so a view added after it would be read
        // instead.
        SettingBar bar = (SettingBar) driver.find("sb_setting_children");
        return Routes.text(bar.getChildAt(bar.getChildCount() - 1));
    }

    @Test
    public void homesPublishButtonOpensTheFormWhichChecksItsFieldsThenEnds() throws Exception {
        logInToHome();
        driver.tap("iv_publish");
        VideoPublishActivity form = (VideoPublishActivity) driver.top();
        assertEquals("# 记录生活", Routes.text(driver.findAll("tv_name").get(0)));

        // A notice chip fills the notice bar; "无" empties it.
        form.segmentList.getChildAt(0).performClick();
        driver.settle();
        assertEquals("内容为AI生成", noticeText());
        // Position 4 may be off screen: scrolling and settling first lets its holder exist, since
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        form.segmentList.scrollToPosition(4);
        driver.settle();
        form.segmentList.findViewHolderForAdapterPosition(4).itemView.performClick();
        driver.settle();
        assertEquals("", noticeText());

        driver.tap("tv_publish");
        assertEquals("请选择视频", AppDriver.latestToast());
        // The gallery lists the phone's one video; picked, it is the form's cover.
        driver.grant("READ_MEDIA_IMAGES");
        driver.grant("READ_MEDIA_VIDEO");
        driver.tap("cover_layout");
        assertEquals(1, driver.findAll("ivPicture").size());
        assertEquals("00:06", text("tv_duration"));
        // Ticks the first picture and confirms; the half-second wait lets the picker close and its
        // result reach the form before the checks.
        driver.tap("btnCheck#0");
        driver.tap("ps_tv_complete");
        driver.waitFor(500);
        // The very same instance, so the trip through the picker did not recreate the form.
        assertSame(form, driver.top());
        assertEquals("content://media/external/video/media/4", form.coverPath);
        assertTrue(form.coverImage.getDrawable() instanceof BitmapDrawable);
        driver.tap("tv_name#1");
        // The padded two-character text is refused, while the five-character one below passes.
        driver.type("et_desc", " 海边 ");
        driver.tap("tv_publish");
        assertEquals("内容不能少于4个字", AppDriver.latestToast());
        driver.type("et_desc", "今天去海边");
        driver.tap("tv_publish");
        assertEquals("后台上传中...审核通过后会被推荐到首页", AppDriver.latestToast());
        // Publishing ends the form itself, so Home, which opened it, is on top again.
        assertTrue(form.isFinishing());

        assertEquals(HomeActivity.class, driver.top().getClass());
    }
}
