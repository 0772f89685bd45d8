package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils;

import org.junit.Test;

/** An invite text copied from a friend ("…【CODE】") is read from the clipboard when Home comes back. */
public class InviteClipboardTest extends AppTestBase {

    @Test
    public void homeSubmitsTheCodeFoundOnTheClipboard() throws Exception {
        String friendCode = ServerClient.loginByDevice("friend-device").get("inviteCode").getAsString();
        logInToHome();
        // The user copies the friend's text in another app and comes back to Home.
        driver.leave();
        ClipboardUtils.copyText("填写我的邀请码，一起领金币【" + friendCode + "】");
        driver.comeBack();
        driver.waitFor(1000);
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertEquals("恭喜获得100能量", ((TextView) driver.find("tv_reward")).getText().toString());
        assertEquals("", ClipboardUtils.getText().toString());
    }
}
