/*
 * Registers a fake enabled accessibility service with the shadow accessibility manager before
 * login. It then logs in from the start and checks that the welfare tab's content text shows the
 * script warning.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** An auto-click tool's accessibility service on the phone: the welfare tab warns against scripts. */
public class ScriptTipTest extends WelfareTestBase {

    @Test
    public void anAutoClickServiceBringsTheScriptWarning() throws Exception {
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = "org.autojs.autojs";
        resolve.serviceInfo.name = "org.autojs.autojs.AccessibilityService";
        AccessibilityServiceInfo service = new AccessibilityServiceInfo();
        // Reflection puts the resolve info into the service info's mResolveInfo field, so the
        // service reports the package and class names set just above.
        ReflectionHelpers.setField(service, "mResolveInfo", resolve);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(service));

        // The service is registered before login, so it is already enabled when the app starts.
        logInFromTheStart();
        // Two seconds for the warning to appear after login.
        driver.waitFor(2000);
        assertEquals("检测到异常操作，请勿使用脚本", text("tv_content"));
    }
}
