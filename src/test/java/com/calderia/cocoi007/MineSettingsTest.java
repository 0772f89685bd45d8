/*
 * Exercises the Mine tab's settings rows: copying the user id and invite code, a switch that
 * persists into a later start, cache clearing, logout from Mine and from a settings screen opened
 * by a scheme link, and the about and contact rows. Each test starts from toMine, which skips
 * steps already done when earlier tests in the same process have left the terms agreed or the user
 * signed in.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.calderia.cocoi007.ui.activity.LoginActivity;
import com.calderia.cocoi007.ui.activity.SettingActivity;
import com.doudou.widget.view.SwitchButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

public class MineSettingsTest extends MineTestBase {

    /**
     * Callers must copy something first, because with an empty clipboard getPrimaryClip returns
     * null and this chain would throw.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void profileRowsCopyTheUserIdAndTheInviteCode() throws Exception {
        toMine();
        assertEquals(AppInfo.getInstance().getName(), text("tv_name"));
        // rightText reads the last child of the row, where its value is shown.
        assertEquals(AppInfo.getInstance().getUserId(), rightText("sb_setting_userid"));
        driver.tap("sb_setting_userid");
        assertEquals(AppInfo.getInstance().getUserId(), clipboard());
        assertEquals("复制成功", AppDriver.latestToast());
        driver.tap("sb_setting_invite_code");
        assertEquals(AppInfo.getInstance().getInviteCode(), clipboard());
    }

    @Test
    public void aSwitchTurnedOffStaysOffOnTheNextStart() throws Exception {
        toMine();
        assertTrue(((SwitchButton) driver.find("sb_setting_push")).isChecked());
        driver.tap("sb_setting_push");
        assertFalse(PrefKeys.isPersonalPushSwitch());
        // A second AppDriver opening SettingActivity directly plays the next start, so the off
        // state must come from saved preferences rather than from the old screen.
        AppDriver next = new AppDriver();
        next.start("SettingActivity");
        assertFalse(((SwitchButton) next.find("sb_setting_push")).isChecked());
        // The untouched ad switch stays on, showing that only the tapped switch changed.
        assertTrue(((SwitchButton) next.find("sb_setting_ad_show")).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolderAndShowsTheNewSize() throws Exception {
        // A 2048-byte file is written before Mine opens, so the cache row shows a size in KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        toMine();
        assertTrue(rightText("sb_setting_cache").endsWith("KB"));
        driver.tap("sb_setting_cache");
        assertEquals("确定要清除缓存吗？", text("tv_message_message"));
        driver.tap("tv_ui_confirm");
        driver.waitFor(500);
        assertFalse(junk.exists());
        // Once cleared, the file is gone and the row rereads the size as 0B.
        assertEquals("0B", rightText("sb_setting_cache"));
    }

    @Test
    public void logOutFromMineClearsTheUserAndTheNextStartGoesToLogin() throws Exception {
        toMine();
        driver.tap("sb_setting_exit");
        driver.tap("tv_ui_confirm");
        assertEquals(LoginActivity.class, driver.top().getClass());
        assertFalse(AppInfo.getInstance().isLoggedIn());
        AppDriver next = new AppDriver();
        // A fresh start after logout waits out the splash and must land on sign-in, because the
        // user itself was cleared, not only the screen.
        next.start(null);
        next.waitFor(7000);
        assertEquals(LoginActivity.class, next.top().getClass());
    }

    @Test
    public void settingsFromTheLinkLogsOutAfterTheConfirm() throws Exception {
        toMine();
        SchemeDispatcher.getOrCreate().dispatchUrl("doudou://setting");
        driver.settle();
        assertEquals(SettingActivity.class, driver.top().getClass());
        driver.tap("sb_setting_exit");
        // Cancel leaves the user signed in; only the confirm below logs out.
        driver.tap("tv_ui_cancel");
        assertTrue(AppInfo.getInstance().isLoggedIn());
        driver.tap("sb_setting_exit");
        driver.tap("tv_ui_confirm");
        assertEquals(LoginActivity.class, driver.top().getClass());
        assertFalse(AppInfo.getInstance().isLoggedIn());
    }

    @Test
    public void aboutCopiesTheDeviceIdOnALongPressAndContactNeedsQq() throws Exception {
        toMine();
        driver.tap("sb_setting_about");
        assertTrue(text("tv_version").contains("1.2.4"));
        // A long press on the company line copies the device id to the clipboard.
        driver.find("tv_company").performLongClick();
        assertEquals(com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId(), clipboard());
        driver.back();
        driver.tap("sb_setting_service");
        driver.tap("tv_ok");
        // With no messaging app installed under Robolectric, confirming the contact dialog only
        // shows the not-installed toast.
        assertEquals("未安装QQ", AppDriver.latestToast());
    }
}
