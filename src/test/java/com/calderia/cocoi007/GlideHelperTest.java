/*
 * Checks the generated Glide wrappers. The application's request manager has the GlideManager
 * type, size options keep the override width and height, center crop marks a transformation as
 * required, and every call for circle crop options returns one shared instance.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideManager;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideOptions;

import org.junit.Test;

/** The generated Glide facade: managers come out as GlideManager, options keep what they are given. */
public class GlideHelperTest extends AppTestBase {
    @Test
    public void managersAndOptions() {
        GlideManager manager = GlideHelper.getAppManager(RuntimeEnvironment.getApplication());
        assertTrue(manager instanceof GlideManager);
        GlideOptions options = GlideOptions.withSize(40, 30).centerCrop();
        assertEquals(40, options.getOverrideWidth());
        assertEquals(30, options.getOverrideHeight());
        assertTrue(options.isTransformationRequired());
        assertTrue(GlideOptions.circleCropOptions() == GlideOptions.circleCropOptions());
    }
}
