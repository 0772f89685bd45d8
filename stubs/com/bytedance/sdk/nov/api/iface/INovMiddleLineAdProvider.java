// Stand-in for the novel SDK's in-text line ad provider (not served).
package com.bytedance.sdk.nov.api.iface;

import android.view.View;

public interface INovMiddleLineAdProvider {
    /** Pages between line ads for a chapter of the given page count; null for none. */
    Integer getInsertInterval(int pageCount);

    int getStartLineNumber();

    View getView();
}
