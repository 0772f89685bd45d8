// Stand-in for the Tencent GDT ad SDK (not served): offline a splash request finds no ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        GDTAdSdk.MAIN.post(() -> listener.onNoAD(new AdError(AdError.NO_AD, "no fill")));
    }

    /** Shows the fetched ad; with none fetched there is nothing to show. */
    public void showAd(ViewGroup container) {
    }
}
