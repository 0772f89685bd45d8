/*
 * Helpers for reader views and pages: detaching a view from its parent, finding the first or last
 * text line on a page whose font style is 2, and testing whether two rectangles overlap vertically
 * by more than a quarter of the first one's height.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;

import java.util.List;

public class ViewUtils {

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        // Only a ViewGroup parent can remove the view; a view with no parent, or whose parent is
        // not a ViewGroup, is left as is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

    }

    @Nullable
    public static LineText findFirstSpecialItem(PageData pageData) {
        if (pageData == null) {
            return null;
        }

        // Scans from the start; non-text elements are skipped, and a page with no match gives
        // null.
        for (ReaderElement item : pageData.getLineList()) {
            if (item instanceof LineText) {
                LineText text = (LineText) item;
                if (text.getFontStyle() == 2) {
                    return text;
                }
            }
        }
        return null;
    }

    @Nullable
    public static LineText findLastSpecialItem(PageData pageData) {
        if (pageData == null) {
            return null;
        }
        List<ReaderElement> list = pageData.getLineList();
        // Same test as findFirstSpecialItem, scanning from the end; an empty page or one without a
        // match gives null.
        for (int index = list.size() - 1; index >= 0; index--) {
            ReaderElement item = list.get(index);
            if (item instanceof LineText) {
                LineText text = (LineText) item;
                if (text.getFontStyle() == 2) {
                    return text;
                }
            }
        }
        return null;
    }

    public static boolean isOverlapping(RectF aView, RectF bView) {
        // RectF.isEmpty is true when left >= right or top >= bottom, so a zero-width or
        // zero-height rectangle never overlaps. After this only tops and bottoms are compared,
        // never horizontal positions.
        if (aView.isEmpty() || bView.isEmpty()) {
            return false;
        }
        if (aView.top >= bView.bottom) {
            return false;
        }
        if (aView.bottom <= bView.top) {
            return false;
        }

        // The threshold is a quarter of aView's height. With aView 0..100 and bView 60..200 the
        // threshold is 25 and the overlap 100 - 60 = 40, so the result is true; with bView 80..200
        // the overlap is 20, giving false.
        float onePercentHeight = aView.height() / 4F;

        // One flag covers aView starting at or below bView's top and measures the overlap from
        // aView's top; the other covers bView starting at or below aView's top and measures from
        // bView's top.
        boolean aBottomOverLap = aView.top >= bView.top && bView.bottom > aView.top && Math.min(aView.bottom, bView.bottom) - aView.top > onePercentHeight;
        boolean bTopOverLap = aView.bottom > bView.top && aView.top <= bView.top && Math.min(aView.bottom, bView.bottom) - bView.top > onePercentHeight;

        if (aBottomOverLap || bTopOverLap) {
            return true;
        }

        return false;
    }
}
