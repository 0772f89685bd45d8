package com.bytedance.sdk.djx.proguard2.marking;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.dragon.reader.lib.widget.PageView;

/** Draws text marking (selection) on top of a page after its lines. */
public interface MarkingDrawer {
    void draw(Canvas canvas, PageView pageView, PageData pageData, Paint paint);
}
