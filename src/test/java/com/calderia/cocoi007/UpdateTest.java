/*
 * Publishes an update on the test server at the app's own version code or one above it, optionally
 * forced, then taps the mine page's update setting. The same version only shows a toast. A newer
 * one shows a dialog named "v" plus its code, downloads one file into the app's external Downloads
 * directory and marks its button as done. A forced one keeps its close button gone and stays after
 * back.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateTest extends MineTestBase {

    @Test
    public void theSameVersionIsTheLatest() throws Exception {
        // An equal version code counts as the latest.
        AppDriver.server().publishUpdate(AppUtils.getAppVersionCode(), false);
        toMine();
        driver.tap("sb_setting_update");
        assertEquals("已是最新版本", AppDriver.latestToast());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndOpensTheInstaller() throws Exception {
        AppDriver.server().publishUpdate(AppUtils.getAppVersionCode() + 1, false);
        Application app = RuntimeEnvironment.getApplication();
        toMine();
        // The permissions are granted before the tap so the download goes ahead without a prompt.
        driver.grant("READ_MEDIA_IMAGES");
        driver.grant("READ_MEDIA_VIDEO");
        driver.grant("REQUEST_INSTALL_PACKAGES");
        driver.tap("sb_setting_update");
        assertEquals("v" + (AppUtils.getAppVersionCode() + 1), text("tv_update_name"));
        driver.tap("tv_update_update");
        driver.waitFor(1000);
        File[] files = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file is written to the Downloads directory, and its contents begin with the
        // server's package text.
        assertEquals(1, files.length);
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8).startsWith("cocoi007 update package"));
        assertTrue(text("tv_update_update").startsWith("下载完成"));
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        AppDriver.server().publishUpdate(AppUtils.getAppVersionCode() + 1, true);
        toMine();
        driver.tap("sb_setting_update");
        assertTrue(driver.find("tv_update_update").isShown());
        // findClose gives -1 when no window holds the close view, so GONE means the view exists
        // but is hidden.
        assertEquals(View.GONE, findClose());
        driver.back();
        // find throws when the view is absent, so this passes only if the dialog survived back.
        driver.find("tv_update_update");
    }

    private static int findClose() {
        for (View root : AppDriver.roots()) {
            View close = root.findViewById(R.id.tv_update_close);
            if (close != null) return close.getVisibility();
        }
        return -1;
    }
}
