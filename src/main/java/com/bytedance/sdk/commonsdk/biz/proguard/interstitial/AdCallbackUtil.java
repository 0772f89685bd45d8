/*
 * Groups static notification helpers that take a RewardAdManager.AdCallback, one of them with an
 * extra boolean flag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.interstitial;

public final class AdCallbackUtil {
    public static void notifyFinished(RewardAdManager.AdCallback callback) {
    }

    public static void notifyResult(RewardAdManager.AdCallback callback, boolean tongguan) {
    }
}
