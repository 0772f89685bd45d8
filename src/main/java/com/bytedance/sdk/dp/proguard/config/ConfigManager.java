/*
 * Process-wide holder of the dynamic configuration model and an ad config list, created lazily as
 * a single instance. init and update hand loading to ConfigLoader, while setModel replaces the
 * model that the getters here and AdParamsApplier read. Apart from getSiteId, the getters
 * dereference the model directly, so they need setModel to have been given a non-null model first.
 */
package com.bytedance.sdk.dp.proguard.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.ad.model.AdCodeConfig;

import java.util.List;

public class ConfigManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads; the second null check inside the lock stops two threads that both
     * saw null from creating two instances.
     */
    private static volatile ConfigManager instance = null;

    private DynamicModel model;

    private List<AdCodeConfig> adList;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context, @NonNull String appCode) {
        ConfigLoader.load(context, appCode);
    }

    public void setModel(DynamicModel model) {
        this.model = model;
    }

    public void setAdList(List<AdCodeConfig> adConfigs) {
        adList = adConfigs;
    }

    private ConfigManager() {
    }

    public DynamicModel getModel() {
        return model;
    }

    /**
     * Returns an empty string rather than null when no model is set, so callers can use the result
     * without a null check.
     */
    public String getSiteId() {
        return model != null ? model.initSiteId : "";
    }

    public String getNewsOuterListCodeId() {
        return model.feedNewsOuterListCodeId;
    }

    public String getNewsOuterFirstCodeId() {
        return model.feedNewsOuterFirstCodeId;
    }

    public String getNewsOuterSecondCodeId() {
        return model.feedNewsOuterSecondCodeId;
    }

    public String getOuterVideoSecondCodeId() {
        return model.feedOuterVideoSecondCodeId;
    }

    public String getOuterRelatedCodeId() {
        return model.feedOuterRelatedCodeId;
    }

    public String getNewsOuterDrawCodeId() {
        return model.feedNewsOuterDrawCodeId;
    }

    public String getNewsOuterDrawNativeCodeId() {
        return model.feedNewsOuterDrawNativeCodeId;
    }

    public String getNewsOuterInterstitialCodeId() {
        return model.feedNewsOuterInterstitialCodeId;
    }

    public String getSmallDrawNoteCodeId() {
        return model.smallDrawNoteCodeId;
    }

    public String getDrawBannerCodeId() {
        return model.drawBannerCodeId;
    }

    public String getSmallCardDrawCodeId() {
        return model.smallCardDrawCodeId;
    }

    public String getSmallCardDrawNativeCodeId() {
        return model.smallCardDrawNativeCodeId;
    }

    public String getLivePreviewDrawAdCodeId() {
        return model.livePreviewDrawAdCodeId;
    }

    public String getLivePreviewDrawNativeAdCodeId() {
        return model.livePreviewDrawNativeAdCodeId;
    }

    public void update() {
        ConfigLoader.update();
    }

}
