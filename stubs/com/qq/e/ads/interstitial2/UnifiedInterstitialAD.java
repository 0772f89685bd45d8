// Stand-in for the Tencent GDT ad SDK (not served): offline an interstitial request finds no ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        GDTAdSdk.MAIN.post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(AdError.NO_AD, "no fill"));
            }
        });
    }

    /** Shows the received ad; with none received there is nothing to show. */
    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }
}
