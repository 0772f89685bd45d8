package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ChildrenModeTest extends MineTestBase {
    private final ChildModeManager manager = ChildModeManager.getInstance();

    @Test
    public void onWithAPasswordLocksHomeAfterTheTimeAndOffOnlyWithThePassword() throws Exception {
        toMine();
        driver.tap("sb_setting_children");
        assertTrue("the time the lock allows", AppDriver.dump().contains("每日使用时长不超过60分钟"));
        driver.tap("btn_dialog_custom_ok");
        assertTrue("no password without the agreement", AppDriver.roots().stream().noneMatch(r -> r.findViewById(R.id.tv_pay_key) != null));
        driver.tap("ll_protocol");
        driver.tap("btn_dialog_custom_ok");
        keys("1234");
        assertTrue(manager.isEnabled(RuntimeEnvironment.getApplication()));

        // an hour later, the next return to Home asks for the password
        driver.waitFor(Duration.ofMinutes(61).toMillis());
        driver.leave();
        driver.comeBack();
        driver.find("tv_pay_key");
        keys("1234");
        assertTrue(manager.isUnlocked(RuntimeEnvironment.getApplication()));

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
