/*
 * Hit-tests a point against a list of scroll-capable views and asks ScrollChecker about the
 * matches. getScrollableViews and collectScrollableViews gather visible ScrollView,
 * HorizontalScrollView, AbsListView, ViewPager, WebView and ScrollingView descendants, each
 * ancestor before its descendants. getViewsAt keeps those whose window bounds contain the point,
 * in reverse order. The find and has methods walk that result from its end, so outer containers
 * are tried before nested ones, and stop at the first view that passes one ScrollChecker direction
 * test.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll2;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewHitTester {

    /**
     * Returns the first hit view, in collection order, for which ScrollChecker.canScrollDown is
     * true. Returns null when no view is hit or none passes.
     */
    @Nullable
    public static View findFocusableAt(@NonNull List<View> scrollableViews, float x, float y) {
        List<View> viewsAt = getViewsAt(scrollableViews, x, y);
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            if (ScrollChecker.canScrollDown(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Same walk as findFocusableAt, but tested with ScrollChecker.canScrollLeft.
     */
    @Nullable
    public static View findClickableAt(@NonNull List<View> scrollableViews, float x, float y) {
        List<View> viewsAt = getViewsAt(scrollableViews, x, y);
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            if (ScrollChecker.canScrollLeft(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Same walk, tested with ScrollChecker.canScrollRight.
     */
    @Nullable
    public static View findVisibleAt(@NonNull List<View> scrollableViews, float x, float y) {
        List<View> viewsAt = getViewsAt(scrollableViews, x, y);
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            if (ScrollChecker.canScrollRight(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Same walk, tested with ScrollChecker.canScrollUp.
     */
    @Nullable
    public static View findEnabledAt(@NonNull List<View> scrollableViews, float x, float y) {
        List<View> viewsAt = getViewsAt(scrollableViews, x, y);
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            if (ScrollChecker.canScrollUp(view)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns defaultValue when the point lies outside the view's global visible rect; otherwise
     * returns canScrollDown for this single view. Unlike getViewsAt, only the clipped on-screen
     * part of the view counts.
     */
    @Deprecated
    public static boolean isFocusableAt(@NonNull View view, float x, float y, boolean defaultValue) {
        if (!containsPoint(view, x, y)) {
            return defaultValue;
        }
        return ScrollChecker.canScrollDown(view);
    }

    /**
     * Hit-tests the point, then passes the matches to hasFocusable.
     */
    public static boolean hasFocusableAt(@NonNull List<View> scrollableViews, float x, float y, boolean defaultValue) {
        return hasFocusable(getViewsAt(scrollableViews, x, y), defaultValue);
    }

    /**
     * True as soon as a view, walked from the end of the list, passes canScrollDown. False for an
     * empty list or when no view passes.
     */
    public static boolean hasFocusable(@NonNull List<View> viewsAt, boolean defaultValue) {
        boolean result = false;
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            result = ScrollChecker.canScrollDown(view);
            if (result) {
                break;
            }
        }
        return result;
    }

    @Deprecated
    public static boolean isClickableAt(@NonNull View view, float x, float y, boolean defaultValue) {
        if (!containsPoint(view, x, y)) {
            return defaultValue;
        }
        return ScrollChecker.canScrollLeft(view);
    }

    public static boolean hasClickableAt(@NonNull List<View> scrollableViews, float x, float y, boolean defaultValue) {
        return hasClickable(getViewsAt(scrollableViews, x, y), defaultValue);
    }

    /**
     * True at the first view, walked from the end, that passes canScrollLeft; otherwise false.
     */
    public static boolean hasClickable(@NonNull List<View> viewsAt, boolean defaultValue) {
        boolean result = false;
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            result = ScrollChecker.canScrollLeft(view);
            if (result) {
                break;
            }
        }
        return result;
    }

    @Deprecated
    public static boolean isVisibleAt(@NonNull View view, float x, float y, boolean defaultValue) {
        if (!containsPoint(view, x, y)) {
            return defaultValue;
        }
        return ScrollChecker.canScrollRight(view);
    }

    public static boolean hasVisibleAt(@NonNull List<View> scrollableViews, float x, float y, boolean defaultValue) {
        return hasVisible(getViewsAt(scrollableViews, x, y), defaultValue);
    }

    /**
     * True at the first view, walked from the end, that passes canScrollRight; otherwise false.
     */
    public static boolean hasVisible(@NonNull List<View> viewsAt, boolean defaultValue) {
        boolean result = false;
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            result = ScrollChecker.canScrollRight(view);
            if (result) {
                break;
            }
        }
        return result;
    }

    @Deprecated
    public static boolean isEnabledAt(@NonNull View view, float x, float y, boolean defaultValue) {
        if (!containsPoint(view, x, y)) {
            return defaultValue;
        }
        return ScrollChecker.canScrollUp(view);
    }

    public static boolean hasEnabledAt(@NonNull List<View> scrollableViews, float x, float y, boolean defaultValue) {
        return hasEnabled(getViewsAt(scrollableViews, x, y), defaultValue);
    }

    /**
     * True at the first view, walked from the end, that passes canScrollUp; otherwise false.
     */
    public static boolean hasEnabled(@NonNull List<View> viewsAt, boolean defaultValue) {
        boolean result = false;
        for (int i = viewsAt.size() - 1; i >= 0; i--) {
            View view = viewsAt.get(i);
            result = ScrollChecker.canScrollUp(view);
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Walks the input from its end, so matches come out in reverse input order. Each rectangle is
     * built from getLocationInWindow and the view's full width and height, and the point is
     * truncated to int before Rect.contains, which includes the left and top edges but not the
     * right and bottom. For example, a 50×50 view at (0,100) contains (49.9,100) but not (50,100).
     */
    @NonNull
    public static List<View> getViewsAt(@NonNull List<View> scrollableViews, float x, float y) {
        List<View> viewsAt = new ArrayList<>(scrollableViews.size());
        for (int i = scrollableViews.size() - 1; i >= 0; i--) {
            View view = scrollableViews.get(i);
            Rect rect = new Rect();
            int[] iArr = new int[2];
            view.getLocationInWindow(iArr);
            rect.set(iArr[0], iArr[1], iArr[0] + view.getWidth(), iArr[1] + view.getHeight());
            if (rect.contains((int) x, (int) y)) {
                viewsAt.add(view);
            }
        }
        return viewsAt;
    }

    /**
     * Tests against the part of the view visible on screen, in global coordinates, with the point
     * truncated to int.
     */
    public static boolean containsPoint(@NonNull View view, float x, float y) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Depth-first walk that adds a visible scrollable view before its own descendants and skips
     * invisible or gone subtrees. A scrollable ViewGroup is still searched, so nested scrollers
     * are included. Each level builds a new list and copies it into its parent's.
     */
    @NonNull
    public static List<View> getScrollableViews(@NonNull ViewGroup root) {
        List<View> scrollableViews = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    scrollableViews.add(child);
                }
                if (child instanceof ViewGroup) {
                    scrollableViews.addAll(getScrollableViews((ViewGroup) child));
                }
            }
        }
        return scrollableViews;
    }

    /**
     * Same walk as getScrollableViews, but appends to the caller's list, which is not cleared
     * first.
     */
    public static void collectScrollableViews(@NonNull ViewGroup root, @NonNull List<View> scrollableViews) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    scrollableViews.add(child);
                }
                if (child instanceof ViewGroup) {
                    collectScrollableViews((ViewGroup) child, scrollableViews);
                }
            }
        }
    }

    /**
     * Judges scrollability by type only, not by content size or scroll position.
     */
    public static boolean isScrollableView(@NonNull View view) {
        return view instanceof ScrollView ||
                view instanceof HorizontalScrollView ||
                view instanceof AbsListView ||
                view instanceof ViewPager ||
                view instanceof WebView ||
                view instanceof ScrollingView;
    }
}
