package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calderia.cocoi007.ui.activity.FeedbackActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class FeedbackTest extends MineTestBase {

    @Test
    public void aTypeAndAQuestionOfTwoCharactersAreNeeded() throws Exception {
        toMine();
        driver.tap("sb_setting_feedback");
        driver.tap("tv_submit");
        assertEquals("请选择反馈类型", toast());
        driver.tap("tv_type#1");
        driver.tap("tv_submit");
        assertEquals("请输入问题描述", toast());
        driver.type("et_question", "卡");
        assertEquals("1/200", text("tv_limit"));
        driver.tap("tv_submit");
        assertEquals("问题描述，至少输入2个字", toast());
        assertEquals(FeedbackActivity.class, driver.top().getClass());
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        int before = AppDriver.server().feedback().size();
        toMine();
        driver.tap("sb_setting_feedback");
        driver.tap("tv_type#2");
        driver.type("et_question", "提现一直在审核中");
        driver.type("et_contact", "13800000000");
        FeedbackActivity screen = (FeedbackActivity) driver.top();
        // as if the picture was picked in the gallery
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        screen.imageAdapter.getData().add(media);
        driver.tap("tv_submit");
        driver.waitFor(1500);
        assertEquals("反馈成功，正加急处理中...", toast());
        List<Map<String, Object>> feedback = AppDriver.server().feedback();
        assertEquals(before + 1, feedback.size());
        Map<String, Object> sent = feedback.get(feedback.size() - 1);
        assertEquals("提现问题", sent.get("title"));
        assertEquals("提现一直在审核中", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        assertTrue(driver.top() == null || driver.top().getClass() != FeedbackActivity.class);
    }
}
