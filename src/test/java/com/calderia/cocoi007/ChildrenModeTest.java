/*
 * Turns children mode on from Mine's settings row with a password. Then it checks that Home locks
 * after the allowed daily time, and that both the lock and the mode give way only to that
 * password. The fixed screen size keeps the keypad's delete key inside the dialog, so it can be
 * touched by its coordinates.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** On the start's phone screen, where the password keypad shows whole. */
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ChildrenModeTest extends MineTestBase {
    private final ChildModeManager manager = ChildModeManager.getInstance();

    @Test
    public void onWithAPasswordLocksHomeAfterTheTimeAndOffOnlyWithThePassword() throws Exception {
        toMine();
        assertEquals("the row shows the mode's state from the first", "未开启", rightText("sb_setting_children"));
        driver.tap("sb_setting_children");
        assertTrue("the time the lock allows", AppDriver.dump().contains("每日使用时长不超过60分钟"));
        driver.tap("btn_dialog_custom_ok");
        // No window root holds the keypad's view until the agreement row is ticked and the dialog
        // is confirmed again.
        assertTrue("no password without the agreement", AppDriver.roots().stream().noneMatch(r -> r.findViewById(R.id.tv_pay_key) != null));
        driver.tap("ll_protocol");
        driver.tap("btn_dialog_custom_ok");
        keys("1234");
        assertTrue(manager.isEnabled(RuntimeEnvironment.getApplication()));

        // an hour later, the next return to Home asks for the password
        driver.waitFor(Duration.ofMinutes(61).toMillis());
        // Leaving and coming back after 61 minutes, past the 60 allowed, brings up the password
        // keypad on the return.
        driver.leave();
        driver.comeBack();
        keys("1111");
        assertEquals("密码错误，请重新输入", AppDriver.latestToast());
        // the wrong digits stay; the keypad's delete key (no id) clears them, touched where the dialog shows it
        View delete = ((RecyclerView) driver.find("rv_pay_list")).getChildAt(11);
        // Adding the key's position in its own window to that window's origin against the
        // activity's decor view gives screen coordinates. Each touch at the key's centre removes
        // one digit, so four touches clear the four wrong ones.
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        int[] window = AppDriver.origin(delete.getRootView(), driver.top().getWindow().getDecorView());
        for (int i = 0; i < 4; i++) {
            driver.touch(window[0] + at[0] + delete.getWidth() / 2f, window[1] + at[1] + delete.getHeight() / 2f);
        }
        keys("1234");
        assertEquals("已延长使用时间", AppDriver.latestToast());
        assertTrue(manager.isUnlocked(RuntimeEnvironment.getApplication()));

        // Turning the mode off asks for the same password. A wrong one keeps the mode on, and the
        // keypad must be closed before trying again.
        driver.tap("sb_setting_children");
        keys("4321");
        assertEquals("密码错误，请重新输入", AppDriver.latestToast());
        assertTrue(manager.isEnabled(RuntimeEnvironment.getApplication()));
        driver.tap("iv_pay_close");
        driver.tap("sb_setting_children");
        keys("1234");
        assertFalse(manager.isEnabled(RuntimeEnvironment.getApplication()));
        assertEquals("未开启", rightText("sb_setting_children"));
    }
}
