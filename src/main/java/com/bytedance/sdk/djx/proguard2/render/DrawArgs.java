package com.bytedance.sdk.djx.proguard2.render;

import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.FrameLayout;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;

/** What a page element draws with: the canvas and paint, the page view and the reader. */
public interface DrawArgs {
    TextPaint getPaint();

    Canvas getCanvas();

    FrameLayout getContainer();

    ReaderClient getConfig();
}
