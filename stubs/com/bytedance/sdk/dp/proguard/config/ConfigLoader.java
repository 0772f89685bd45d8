// Stand-in for the DP content SDK's config loader (not served): reads the init values of the
// SDK setting asset (appId, siteId, partner, secureKey) into the ConfigManager's model.
package com.bytedance.sdk.dp.proguard.config;

import android.content.Context;

import com.bytedance.sdk.dp.utils.FileUtils;
import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

import java.io.InputStream;

final class ConfigLoader {
    private static Context sContext;
    private static String sSettingFile;

    private ConfigLoader() {
    }

    static void load(Context context, String appCode) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sSettingFile = appCode;
        update();
    }

    static void update() {
        if (sContext == null) {
            return;
        }
        try (InputStream in = sContext.getAssets().open(sSettingFile)) {
            JSONObject json = JSON.build(new String(FileUtils.readStream(in), "UTF-8"));
            DynamicModel model = new DynamicModel();
            model.initAppId = JSON.getString(json, "appId");
            model.initSiteId = JSON.getString(json, "siteId");
            model.initPartner = JSON.getString(json, "partner");
            model.initSecureKey = JSON.getString(json, "secureKey");
            ConfigManager.getInstance().setModel(model);
        } catch (Exception ignored) {
            // no setting file: the model stays unset and the widgets keep their own code ids
        }
    }
}
