/*
 * Drives the invite page end to end. A second account, logged in by device through ServerClient,
 * submits this user's encoded invite code on the server before the UI is touched. The page, opened
 * from the sixth task button on the welfare tab, should then count one invitee and none
 * unrewarded. The copy button, the share text and the invitee detail list follow in that order,
 * each tapped from the screen the step before left open.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TextEncoder;
import com.calderia.cocoi007.ui.activity.SingleListActivity;

import org.junit.Test;

import java.util.Map;

/** The invite page from the welfare task item: stats, the code copied, the share text, the invitee list. */
public class InviteTest extends AppTestBase {

    @Test
    public void invitePageShowsStatsSharesTheCodeAndListsInvitees() throws Exception {
        logInFromTheStart();
        String code = AppInfo.getInstance().getInviteCode();
        String friend = ServerClient.loginByDevice("friend-device").get("token").getAsString();
        ServerClient.post("/task/submitInviteCode", friend, Map.of("inviteCode", TextEncoder.encode(code)));
        driver.tap("reward_close_extend_dialog_btn_deny");
        driver.tap("tv_home_navigation_title#1");
        driver.tap("btn_go#5");
        assertEquals(SingleListActivity.class, driver.top().getClass());
        assertEquals("1人", text("tv_invite_people"));
        assertEquals("0人", text("tv_un_reward_people"));

        driver.tap("tv_copy");
        // Spaces are removed before comparing, so the copied code may be spaced for display.
        assertEquals(code, ClipboardUtils.getText().toString().replace(" ", ""));

        driver.tap("tv_share_wechat");
        driver.tap("tv_copy_word");
        assertEquals("填写我的邀请码，一起领金币【" + code + "】", ClipboardUtils.getText().toString());
        assertEquals("已复制，快去微信粘贴邀请好友吧~", AppDriver.latestToast());

        driver.tap("tv_go_detail");
        // The wait lets the detail list fill before its rows are read.
        driver.waitFor(300);
        assertEquals("我的邀请", text("tv_title"));
        assertEquals("用户100002", text("tv_name"));
        assertEquals("已完成", text("tv_status"));
    }
}
