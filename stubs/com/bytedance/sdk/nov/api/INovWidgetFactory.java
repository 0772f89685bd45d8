// Stand-in for the novel SDK's widget factory interface (not served; the app implements it).
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;

public interface INovWidgetFactory {
    IDJXWidget createStoryHome(NovWidgetHomeParams params);

    void openReader(NovWidgetReaderParams params);
}
