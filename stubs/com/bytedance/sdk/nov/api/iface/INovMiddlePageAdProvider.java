// Stand-in for the novel SDK's full-page ad provider (not served).
package com.bytedance.sdk.nov.api.iface;

import android.view.View;

public interface INovMiddlePageAdProvider {
    /** Pages between page ads; null for none. */
    Integer getPageInterval();

    View getView();
}
