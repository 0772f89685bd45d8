/*
 * Drives the feedback form from Mine. It first checks what the form refuses before submitting,
 * then makes a full submission with one gallery picture and compares it with what the local server
 * received and with the picture bytes the server serves back.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.blankj.utilcode.util.DeviceUtils;
import com.calderia.cocoi007.ui.activity.FeedbackActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class FeedbackTest extends MineTestBase {

    @Test
    public void aTypeAndAQuestionOfTwoCharactersAreNeeded() throws Exception {
        toMine();
        driver.tap("sb_setting_feedback");
        driver.tap("tv_submit");
        assertEquals("请选择反馈类型", AppDriver.latestToast());
        driver.tap("tv_type#1");
        driver.tap("tv_submit");
        assertEquals("请输入问题描述", AppDriver.latestToast());
        driver.type("et_question", "卡");
        // The counter shows the characters typed out of a 200 limit, so it reads 1 after the
        // single character.
        assertEquals("1/200", text("tv_limit"));
        driver.tap("tv_submit");
        assertEquals("问题描述，至少输入2个字", AppDriver.latestToast());
        assertEquals(FeedbackActivity.class, driver.top().getClass());
    }

    @Test
    public void aPicturePickedInTheGalleryIsUploadedWithTheFeedback() throws Exception {
        // Counting the server's feedback beforehand keeps the check independent of earlier
        // submissions.
        int before = AppDriver.server().feedback().size();
        toMine();
        driver.tap("sb_setting_feedback");
        driver.tap("tv_type#2");
        driver.type("et_question", "提现一直在审核中");
        driver.type("et_contact", "13800000000");
        // The media permission is granted first so the picker opens on the phone's pictures.
        driver.grant("READ_MEDIA_IMAGES");
        driver.tap("tv_add");
        // The phone's three pictures, newest (the screenshot) first; the form takes one picture.
        assertEquals(3, driver.findAll("ivPicture").size());
        driver.tap("btnCheck#0");
        // The second selection is refused with the one-picture limit message, so only the first
        // picture is picked.
        driver.tap("btnCheck#1");
        assertEquals("Select up to 1 images", text("tv_content"));
        driver.tap("btnOk");
        driver.tap("ps_tv_complete");
        assertEquals(FeedbackActivity.class, driver.top().getClass());
        // Back on the form, the picture adapter holds exactly the one picked picture.
        assertEquals(1, ((FeedbackActivity) driver.top()).imageAdapter.getData().size());

        driver.tap("tv_submit");
        driver.waitFor(1500);
        assertEquals("反馈成功，正加急处理中...", AppDriver.latestToast());
        List<Map<String, Object>> feedback = AppDriver.server().feedback();
        assertEquals(before + 1, feedback.size());
        // The newest entry is this submission; type 2 was sent under the title checked here.
        Map<String, Object> sent = feedback.get(feedback.size() - 1);
        assertEquals("提现问题", sent.get("title"));
        assertEquals("提现一直在审核中", sent.get("content"));
        assertEquals("13800000000", sent.get("contact"));
        // The two fields whose names the code leaves empty: the uploaded picture's address and the device id.
        List<?> unnamed = (List<?>) sent.get("");
        assertEquals(DeviceUtils.getUniqueDeviceId(), unnamed.get(1));
        File screenshot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Screenshots/Screenshot_20240603_120000.jpg");
        // Reading the uploaded address back must return the same bytes as the screenshot file,
        // which proves the upload was the picked picture.
        try (InputStream in = new URL((String) unnamed.get(0)).openStream()) {
            assertArrayEquals(Files.readAllBytes(screenshot.toPath()), in.readAllBytes());
        }
        // After a successful submission the form closes.
        assertTrue(driver.top() == null || driver.top().getClass() != FeedbackActivity.class);
    }
}
