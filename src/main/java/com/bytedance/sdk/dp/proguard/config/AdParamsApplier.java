/*
 * Copies ad code ids from the dynamic configuration model held by the ConfigManager singleton onto
 * the params objects of the draw, grid, news, video card and single video card widgets. Each
 * static method reads the current model and returns with params untouched when no model is set. It
 * writes only ids that are neither null nor empty, so a missing id keeps whatever the caller
 * already set. Nothing is cached here: every call reflects the model at that moment, so calling
 * before a model is set gives no overrides.
 */
package com.bytedance.sdk.dp.proguard.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

public class AdParamsApplier {

    /**
     * Sets the draw ad code id and the native draw ad code id from the small-draw fields; the
     * model is read once into a local, so both checks see the same model.
     */
    public static void applyDrawParams(@NonNull DPWidgetDrawParams params) {
        DynamicModel model = ConfigManager.getInstance().getModel();
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.smallDrawCodeId)) {
            params.adCodeId(model.smallDrawCodeId);
        }
        if (!TextUtils.isEmpty(model.smallDrawNativeCodeId)) {
            params.nativeAdCodeId(model.smallDrawNativeCodeId);
        }
    }

    /**
     * Chooses between two sets of model fields by card style and writes up to three ids: grid ad,
     * draw ad and native draw ad, each only when non-empty.
     */
    public static void applyGridParams(@NonNull DPWidgetGridParams params) {
        if (ConfigManager.getInstance().getModel() == null) {
            return;
        }
        // card style 2 uses the staggered grid code ids
        if (params.mCardStyle == 2) {
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallStaggeredGridCodeId)) {
                params.adGridCodeId(ConfigManager.getInstance().getModel().smallStaggeredGridCodeId);
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallStaggeredGridDrawCodeId)) {
                params.adDrawCodeId(ConfigManager.getInstance().getModel().smallStaggeredGridDrawCodeId);
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallStaggeredGridDrawNativeCodeId)) {
                params.nativeAdDrawCodeId(
                        ConfigManager.getInstance().getModel().smallStaggeredGridDrawNativeCodeId);
            }
        } else {
            // Any card style other than 2 falls back to the plain small-grid fields; e.g. style 1
            // with smallGridCodeId "g1" calls adGridCodeId("g1"), while an empty
            // smallGridDrawCodeId leaves the draw id as the caller set it.
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallGridCodeId)) {
                params.adGridCodeId(ConfigManager.getInstance().getModel().smallGridCodeId);
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallGridDrawCodeId)) {
                params.adDrawCodeId(ConfigManager.getInstance().getModel().smallGridDrawCodeId);
            }
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallGridDrawNativeCodeId)) {
                params.nativeAdDrawCodeId(ConfigManager.getInstance().getModel().smallGridDrawNativeCodeId);
            }
        }
    }

    /**
     * Applies news feed ids in pairs: the base model field is written first, and when
     * params.mIsOutside is true a non-empty outer id from ConfigManager then overwrites it. The
     * outer id is only looked at inside the base check, so an empty base id means neither is
     * applied; e.g. base "A", outer "B", outside true gives "B", but base "" and outer "B" leaves
     * the param unchanged. The outer getters read the model without a null check, which is why the
     * null return at the top must stay first.
     */
    public static void applyNewsParams(@NonNull DPWidgetNewsParams params) {
        if (ConfigManager.getInstance().getModel() == null) {
            return;
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsListCodeId)) {
            params.adNewsListCodeId(ConfigManager.getInstance().getModel().feedNewsListCodeId);
            // Replaces the list id just set, so for outside feeds the outer value wins when both
            // exist.
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterListCodeId())) {
                params.adNewsListCodeId(ConfigManager.getInstance().getNewsOuterListCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedRelatedCodeId)) {
            params.adRelatedCodeId(ConfigManager.getInstance().getModel().feedRelatedCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getOuterRelatedCodeId())) {
                params.adRelatedCodeId(ConfigManager.getInstance().getOuterRelatedCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsFirstCodeId)) {
            params.adNewsFirstCodeId(ConfigManager.getInstance().getModel().feedNewsFirstCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterFirstCodeId())) {
                params.adNewsFirstCodeId(ConfigManager.getInstance().getNewsOuterFirstCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsSecondCodeId)) {
            params.adNewsSecondCodeId(ConfigManager.getInstance().getModel().feedNewsSecondCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterSecondCodeId())) {
                params.adNewsSecondCodeId(ConfigManager.getInstance().getNewsOuterSecondCodeId());
            }
        }
        // Video first has no outer counterpart, so outside feeds get the same id as inside ones.
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedVideoFirstCodeId)) {
            params.adVideoFirstCodeId(ConfigManager.getInstance().getModel().feedVideoFirstCodeId);
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedVideoSecondCodeId)) {
            params.adVideoSecondCodeId(ConfigManager.getInstance().getModel().feedVideoSecondCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getOuterVideoSecondCodeId())) {
                params.adVideoSecondCodeId(ConfigManager.getInstance().getOuterVideoSecondCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsDrawCodeId)) {
            params.adNewsDrawCodeId(ConfigManager.getInstance().getModel().feedNewsDrawCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterDrawCodeId())) {
                params.adNewsDrawCodeId(ConfigManager.getInstance().getNewsOuterDrawCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsDrawNativeCodeId)) {
            params.adNewsDrawNativeCodeId(ConfigManager.getInstance().getModel().feedNewsDrawNativeCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterDrawNativeCodeId())) {
                params.adNewsDrawNativeCodeId(ConfigManager.getInstance().getNewsOuterDrawNativeCodeId());
            }
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().feedNewsInterstitialCodeId)) {
            params.adNewsInterstitialAdCodeId(ConfigManager.getInstance().getModel().feedNewsInterstitialCodeId);
            if (params.mIsOutside && !TextUtils.isEmpty(ConfigManager.getInstance().getNewsOuterInterstitialCodeId())) {
                params.adNewsInterstitialAdCodeId(ConfigManager.getInstance().getNewsOuterInterstitialCodeId());
            }
        }
    }

    /**
     * Writes the card ad id plus the inner draw and native inner draw ids; the inner ids come from
     * the smallCardDraw fields shared with applyVideoSingleCardParams.
     */
    public static void applyVideoCardParams(@NonNull DPWidgetVideoCardParams params) {
        if (ConfigManager.getInstance().getModel() == null) {
            return;
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallCardCodeId)) {
            params.adVideoCardCodeId(ConfigManager.getInstance().getModel().smallCardCodeId);
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallCardDrawCodeId)) {
            params.adVideoCardInnerCodeId(ConfigManager.getInstance().getModel().smallCardDrawCodeId);
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallCardDrawNativeCodeId)) {
            params.nativeAdVideoCardInnerCodeId(ConfigManager.getInstance().getModel().smallCardDrawNativeCodeId);
        }
    }

    /**
     * Same as the video card method minus the outer card id, so a single card only receives the
     * two smallCardDraw ids.
     */
    public static void applyVideoSingleCardParams(@NonNull DPWidgetVideoSingleCardParams params) {
        if (ConfigManager.getInstance().getModel() == null) {
            return;
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallCardDrawCodeId)) {
            params.adVideoCardInnerCodeId(ConfigManager.getInstance().getModel().smallCardDrawCodeId);
        }
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getModel().smallCardDrawNativeCodeId)) {
            params.nativeAdVideoCardInnerCodeId(ConfigManager.getInstance().getModel().smallCardDrawNativeCodeId);
        }
    }


}
