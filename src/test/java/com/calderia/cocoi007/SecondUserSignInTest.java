package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A second user signs in on the phone after a log out; in a class of its own, as the first login of its process. */
public class SecondUserSignInTest extends AppTestBase {

    @Test
    public void aNewUserSigningInAfterALogOutGetsTheNewUserGoldOnTheNewHome() throws Exception {
        driver.start(null);
        driver.tap("tv_agree");
        driver.waitFor(7000);
        // Home signs a device user in; the user logs out (Login on a cleared task closes that Home)
        driver.link("doudou://main");
        driver.waitFor(2000);
        driver.tap("reward_close_extend_dialog_btn_deny");
        driver.tap("tv_home_navigation_title#4");
        driver.tap("sb_setting_exit");
        driver.tap("tv_ui_confirm");
        // a new WeChat user: the new Home, not the closed one, takes the login
        driver.tap("iv_agree");
        driver.tap("ll_wx");
        driver.waitFor(3000);
        assertEquals("1000", text("tv_cash"));
    }
}
