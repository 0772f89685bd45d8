// Stand-in for the Pangle/CSJ ad SDK (not served): a draw (full-screen feed) ad; offline none loads.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTDrawFeedAd {
    View getAdView();

    void render();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    MediationNativeManager getMediationManager();
}
