// Stand-in for the DP content SDK's post-settings refresh (not served): there is no content server
// to sync with, so a refresh is only logged.
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.utils.LG;

public final class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        LG.d("SyncManager", "settings updated");
    }
}
