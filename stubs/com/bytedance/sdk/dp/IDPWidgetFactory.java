// Stand-in for the DP content SDK's widget factory (not served).
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget create(DPWidgetUserProfileParam params);
}
