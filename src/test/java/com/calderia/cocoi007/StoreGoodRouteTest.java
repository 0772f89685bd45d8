package com.calderia.cocoi007;

import static com.calderia.cocoi007.Routes.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoreGoodRouteTest extends AppTestBase {

    @Test
    public void theStoreRouteOpensThisAppsMarketPageAndPaysTheTask() throws Exception {
        // The phone's app market answers market:// links.
        String market = "com.huawei.appmarket";
        // The package is installed and an activity is registered for the exact details URI of this
        // app's package name, so that intent resolves to it.
        AppDriver.installPackage(market);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = market;
        resolve.activityInfo.name = market + ".MarketActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName())), resolve);

        logInFromTheStart();
        assertTrue(dispatch("doudou://storeGood?taskId=6"));
        driver.settle();
        driver.find("tv_go_store").performClick();
        // Read right after the click, so the next recorded start is the market page.
        Intent page = Routes.nextStarted();
        assertEquals(market, page.getPackage());
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), page.getDataString());
        // The reward gold is read from preferences after a short wait.
        driver.waitFor(500);
        assertEquals(300, PrefKeys.getRewardGoldNum());

        // The other way: a screenshot of the review picked in the gallery, which the code only answers with a toast.
        driver.grant("READ_MEDIA_IMAGES");
        // The same route is dispatched again, now with the gallery permission granted, to take the
        // upload path.
        assertTrue(dispatch("doudou://storeGood?taskId=6"));
        driver.tap("tv_upload");
        driver.tap("btnCheck#0");
        driver.tap("ps_tv_complete");
        assertEquals("提交成功，审核中", AppDriver.latestToast());
        assertEquals(HomeActivity.class, driver.top().getClass());
    }
}
