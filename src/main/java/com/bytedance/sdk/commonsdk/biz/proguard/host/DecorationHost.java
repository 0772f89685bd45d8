package com.bytedance.sdk.commonsdk.biz.proguard.host;

/**
 * The view that shows danmaku decorations; a View implementing it already has this method.
 */
public interface DecorationHost {

    void postInvalidate();
}
