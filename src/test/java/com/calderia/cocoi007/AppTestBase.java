package com.calderia.cocoi007;

import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the app as its users do: on an ordinary phone with WeChat, against the local API server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public abstract class AppTestBase {
    static {
        AppDriver.startServer();
    }

    protected final AppDriver driver = new AppDriver();

    @Before
    public void ordinaryPhone() {
        ShadowDeviceUtils.rooted = false;
        ShadowDeviceUtils.emulator = false;
        AppDriver.installPackage("com.tencent.mm");
        PhoneMedia.onThePhone();
    }

    /** The text of the shown view with that id name. */
    protected String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** Whether a view with that id name is shown. */
    protected boolean shown(String id) {
        try {
            driver.find(id);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /** From the start to Home, the sign-in dialog closed. */
    protected void logInToHome() throws Exception {
        logInFromTheStart();
        driver.tap("reward_close_extend_dialog_btn_deny");
    }

    /** From the launcher through consent and the WeChat sign-in to Home (a first login's new-user gold taken). */
    protected void logInFromTheStart() throws Exception {
        logInToTheNewUserGold();
        try {
            driver.tap("tv_take");
        } catch (AssertionError returningUser) {
            // no new-user gold for a returning user
        }
    }

    /** From the launcher through consent and the WeChat sign-in, up to the new-user gold a first login shows. */
    protected void logInToTheNewUserGold() throws Exception {
        driver.start(null);
        driver.tap("tv_agree");
        driver.waitFor(7000);
        driver.tap("iv_agree");
        driver.tap("ll_wx");
        driver.waitFor(1000);
    }

    /** From the start to Home's story tab. */
    protected void openStoryTab() throws Exception {
        logInFromTheStart();
        driver.tap("tv_home_navigation_title#5");
        driver.waitFor(1000);
    }
}
