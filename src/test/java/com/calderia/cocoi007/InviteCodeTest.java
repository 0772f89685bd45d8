/*
 * Submits invite codes from the welfare tab's btn_go#1 entry. An empty code and the user's own
 * code are refused, while a friend's code earns the reward and closes the page. A second entry,
 * opened through the inputInviteCode link, is refused.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.calderia.cocoi007.ui.activity.InputInviteCodeActivity;

import org.junit.Test;

/** Entering an inviter's code: from the welfare task item, refused when empty, own or a second time. */
public class InviteCodeTest extends AppTestBase {

    @Test
    public void codeFromTheTaskItemRewardsOnceAndNeverOnesOwn() throws Exception {
        // A separate device logs in first, so the server has a second user whose code can be
        // entered.
        String friendCode = ServerClient.loginByDevice("friend-device").get("inviteCode").getAsString();
        logInToHome();
        driver.tap("tv_home_navigation_title#1");
        driver.tap("btn_go#1");
        assertEquals(InputInviteCodeActivity.class, driver.top().getClass());

        driver.tap("tv_commit");
        assertEquals("请输入邀请码", AppDriver.latestToast());

        // The user's own code is read from AppInfo, so the refusal is tested with the exact code
        // the app holds.
        driver.type("et_invite_code", AppInfo.getInstance().getInviteCode());
        driver.tap("tv_commit");
        driver.waitFor(300);
        assertEquals("不能填写自己的邀请码", AppDriver.latestToast());

        driver.type("et_invite_code", friendCode);
        driver.tap("tv_commit");
        driver.waitFor(300);
        assertEquals("恭喜获得100能量", ((TextView) driver.find("tv_reward")).getText().toString());
        // The page closes on its own after the reward is shown.
        driver.waitFor(2500);
        assertTrue(driver.top() == null || driver.top().getClass() != InputInviteCodeActivity.class);

        driver.link("doudou://inputInviteCode");
        driver.type("et_invite_code", friendCode);
        driver.tap("tv_commit");
        driver.waitFor(300);
        assertEquals("已填写过邀请码", AppDriver.latestToast());
    }
}
