package com.bytedance.sdk.djx.proguard2.core;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.marking.MarkingDrawer;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.dragon.reader.lib.widget.PageView;

/** Lays out the header, content and footer areas of a page view and draws a page into it. */
public interface DrawHelperProvider {
    void attach(ReaderClient readerClient);

    void layoutPage(PageView container, Rect rect);

    void drawPage(PageData pageData, PageView container, Canvas canvas, TextPaint paint);

    void onViewAttached(PageView container);

    void onViewDetached(PageView container);

    void setListener(MarkingDrawer listener);
}
