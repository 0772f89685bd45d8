/*
 * Adapts the bridge interface to a native ad object, so that video start and end events arriving
 * as integer codes become calls to the ad's playback reports. Both dispatch methods accept the
 * same two codes and ignore every other code, and neither returns a value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.image;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.base.proto.BaseFunction;
import com.kwad.sdk.api.KsNativeAd;

public class VideoPlayReporter extends BaseFunction implements Bridge {

    public KsNativeAd ad;

    public VideoPlayReporter(KsNativeAd ad) {
        this.ad = ad;
    }

    public void reportVideoPlayStart() {
        // A null ad turns both reports into silent no-ops instead of failures.
        if (ad == null) return;

        ad.reportAdVideoPlayStart();
    }

    public void reportVideoPlayEnd() {
        if (ad == null) return;

        ad.reportAdVideoPlayEnd();
    }

    @Override
    public <T> T applyFunction(int i, SparseArray<Object> sparseArray, Class<T> clazz) {
        // The sparse array and the class argument are not read; only the code selects the action.
        if (i == 8165) {
            // start
            reportVideoPlayStart();
        } else if (i == 8168) {
            // end
            reportVideoPlayEnd();
        }
        // This is null for every code, so callers cannot tell whether anything was reported.
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        if (type == 8165) {
            // start
            reportVideoPlayStart();
        } else if (type == 8168) {
            // end
            reportVideoPlayEnd();
        }
        return null;
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
