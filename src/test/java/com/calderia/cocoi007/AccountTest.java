/*
 * UI tests that run the app through the driver and helpers from MineTestBase. The first test signs
 * in by device id through RewardService and hands the reply to the login screen. It then opens the
 * account settings and checks that tapping the binding label changes its text, shows the success
 * toast and stores an open id in the profile. The second test cancels the account and expects the
 * success toast, LoginActivity on top, a logged-out state and a stack holding only that screen.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.calderia.cocoi007.ui.activity.AccountLogoutActivity;
import com.calderia.cocoi007.ui.activity.LoginActivity;

import org.junit.Test;

public class AccountTest extends MineTestBase {

    @Test
    public void anAccountWithoutWeChatBindsIt() throws Exception {
        driver.start(null);
        // The agreement prompt does not appear on every start, so it is tapped only when shown.
        if (shown("tv_agree")) {
            driver.tap("tv_agree");
        }
        // Fixed wait for startup to reach the login screen; the cast below fails if another screen
        // is on top.
        driver.waitFor(7000);
        // the login screen's device-id sign-in (its debug branch), as a user without WeChat
        LoginActivity login = (LoginActivity) driver.top();
        // The JSON reply goes to the screen's own processLoginResult, so the sign-in follows the
        // same path as a real one. Errors are ignored here and show up later as failed taps or
        // assertions.
        RewardService.getInstance().loginByDeviceId(login.handler, "device-user-1", new NetCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                login.processLoginResult(json);
            }

            @Override
            public void onError(ErrorInfo error) {
            }
        });
        // Gives the sign-in reply time to arrive before navigating.
        driver.waitFor(3000);
        // A dialog may follow sign-in; it is dismissed only when shown.
        if (shown("reward_close_extend_dialog_btn_deny")) {
            driver.tap("reward_close_extend_dialog_btn_deny");
        }
        driver.tap("tv_home_navigation_title#1");
        driver.tap("tv_setting");
        driver.tap("sb_setting_account");
        // Before the tap the label reads the unbound text; after the tap and a short wait it must
        // read the bound text.
        assertEquals("未绑定", text("tv_wx_name"));
        driver.tap("tv_wx_name");
        driver.waitFor(1000);
        assertEquals("已绑定", text("tv_wx_name"));
        assertEquals("授权成功", AppDriver.latestToast());
        // The binding has to reach the stored profile, not only the label.
        assertNotNull(AppInfo.getInstance().getUserProfile().wxOpenId);
    }

    @Test
    public void cancellingTheAccountEndsItOnTheServerAndGoesToLogin() throws Exception {
        toMine();
        driver.tap("sb_setting_account");
        // The account settings entry opens the cancellation screen directly.
        assertEquals(AccountLogoutActivity.class, driver.top().getClass());
        driver.tap("tv_logout");
        driver.tap("tv_ui_confirm");
        // Waits for the server's answer before the toast and the screen change are checked.
        driver.waitFor(1000);
        assertEquals("注销成功", AppDriver.latestToast());
        assertEquals(LoginActivity.class, driver.top().getClass());
        assertFalse(AppInfo.getInstance().isLoggedIn());
        // Login opened on a cleared task: nothing is left under it, and its back leaves the app.
        assertEquals(1, driver.stack.size());
        driver.back();
        // With a single activity left, back finishes it, so nothing remains on top.
        assertNull(driver.top());
    }
}
