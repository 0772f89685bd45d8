// Stand-in for the DJX SDK's widget handle (not served).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void refresh();

    void scrollToTop();
}
