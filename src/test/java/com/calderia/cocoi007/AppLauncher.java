package com.calderia.cocoi007;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: launches the app under Robolectric (not one of the tests; run it with
 * {@code mvn test -Dtest=AppLauncher [-Dactivity=LoginActivity] [-Dsteps=tap:tv_agree,back,wait:3000]}).
 * Prints the view tree and writes target/screenshots/00.png, then one numbered PNG per step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = ShadowDeviceUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class AppLauncher {
    static {
        AppDriver.startServer();
    }

    @Test
    public void start() throws Exception {
        // The device profile: an ordinary phone with WeChat installed.
        AppDriver.installPackage("com.tencent.mm");
        PhoneMedia.onThePhone();
        // -Dbuild.tags=test-keys: a phone on a test-keys build (a custom ROM), which the environment check reports
        if (System.getProperty("build.tags") != null) {
            org.robolectric.shadows.ShadowBuild.setTags(System.getProperty("build.tags"));
        }
        AppDriver driver = new AppDriver();
        Activity activity = driver.start(System.getProperty("activity"));
        show("start: " + (activity == null ? "(no activity)" : activity.getClass().getName()), 0);
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(",")) {
            if (step.trim().isEmpty()) continue;
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            driver.step(step);
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) System.out.println("toast \"" + AppDriver.latestToast() + "\"");
            Activity top = driver.top();
            show("step " + (++n) + " " + step + ": " + (top == null ? "(no activity)" : top.getClass().getName()), n);
        }
    }

    private static void show(String title, int n) throws Exception {
        System.out.println("==== " + title);
        System.out.print(AppDriver.dump());
        File png = AppDriver.screenshot(new File(String.format("target/screenshots/%02d.png", n)));
        System.out.println("==== screenshot " + png.getPath());
    }
}
