/*
 * Starts the app fresh, agrees to the terms, and checks that the sign-in screen refuses to log in
 * until its agreement box is ticked. After the box is ticked, login must store a token, send it as
 * the HTTP client's common Bearer header, and open home with a five-page pager.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo;
import com.calderia.cocoi007.ui.activity.LoginActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;

public class LoginFlowTest extends AppTestBase {

    @Test
    public void consentThenWeChatLoginOpensHomeWithFiveTabs() throws Exception {
        driver.start(null);
        driver.tap("tv_agree");
        // The long wait covers the splash screen before it hands over to sign-in.
        driver.waitFor(7000);
        // No splash ad fills, so the splash moves on to the sign-in.
        assertTrue(PrefKeys.isAgreePrivacyProtocol());
        assertEquals(LoginActivity.class, driver.top().getClass());

        // The agreement must be ticked first.
        driver.tap("ll_wx");
        driver.waitFor(1000);
        assertFalse(AppInfo.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class, driver.top().getClass());

        driver.tap("iv_agree");
        driver.tap("ll_wx");
        driver.waitFor(1000);
        assertTrue(AppInfo.getInstance().isLoggedIn());
        // The saved token must be the one the shared HTTP client sends on each request.
        assertEquals("Bearer " + AppInfo.getInstance().getToken(),
                EasyHttp.getInstance().getCommonHeaders().headersMap.get("Authorization"));
        assertEquals(HomeActivity.class, driver.top().getClass());
        assertEquals(5, ((ViewPager) driver.find("vp_home_pager")).getAdapter().getCount());
    }
}
