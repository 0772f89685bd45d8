// Stand-in for the Kuaishou ad SDK (not served): a self-rendered ad, reported on by the app.
package com.kwad.sdk.api;

public interface KsNativeAd {
    void reportAdVideoPlayStart();

    void reportAdVideoPlayEnd();
}
