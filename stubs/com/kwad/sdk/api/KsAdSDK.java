// Stand-in for the Kuaishou ad SDK (not served): init succeeds; with no network only a rewarded video
// fills, every other request reports "no ad" on the main thread.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class KsAdSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int NO_AD = 40003;
    private static final String NO_AD_MSG = "no ad";
    private static final KsLoadManager LOAD_MANAGER = new Loader();

    private KsAdSDK() {
    }

    /**
     * The real init sets up the SDK from the context and config; this stub ignores the context and
     * fails only on a null config.
     */
    public static boolean init(Context context, SdkConfig config) {
        return config != null;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    private static final class Loader implements KsLoadManager {
        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            // The real loader requests ads from the ad server and may report an error; this stub
            // sends no request and always delivers one rewarded video.
            final List<KsRewardVideoAd> ads = Collections.singletonList(new RewardAd());
            MAIN.post(() -> {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }

        @Override
        public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadDrawAd(KsScene scene, DrawAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            MAIN.post(() -> listener.onError(NO_AD, NO_AD_MSG));
        }
    }

    /** A loaded rewarded video: one show plays it through, grants the reward and closes the page. */
    private static final class RewardAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;
        private boolean shown;

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
            if (shown) {
                return;
            }
            shown = true;
            // Playback, reward and dismiss callbacks all fire in one main-thread pass with no
            // video shown, unlike the real ad, which plays its video first.
            MAIN.post(() -> {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onVideoPlayStart();
                l.onVideoPlayEnd();
                l.onRewardVerify();
                l.onRewardVerify(new HashMap<>());
                l.onPageDismiss();
            });
        }
    }
}
