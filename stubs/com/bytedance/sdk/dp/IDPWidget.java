// Stand-in for the DP content SDK's widget handle (not served).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    void pauseForWatchTogether();

    void resumeForWatchTogether();
}
