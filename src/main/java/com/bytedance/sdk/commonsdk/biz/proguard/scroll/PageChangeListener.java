/*
 * Receives pager events. Select, scroll and release each carry a PagerTouchState; the other two
 * report reaching the first or the last page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll;

import androidx.annotation.NonNull;

// 接口：页面切换
public interface PageChangeListener {
    void onPageSelected(@NonNull PagerTouchState state);

    void onPageScrolled(@NonNull PagerTouchState state);

    void onPageReleased(@NonNull PagerTouchState state);

    void onFirstPage();

    void onLastPage();
}
