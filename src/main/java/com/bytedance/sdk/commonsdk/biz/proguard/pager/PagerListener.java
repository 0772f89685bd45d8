package com.bytedance.sdk.commonsdk.biz.proguard.pager;

/**
 * Told by com.doudou.base.FragmentPagerAdapter when the page on screen changes: onHide for the page
 * that leaves, onShow for the one that comes.
 */
public interface PagerListener {
    void onShow();

    void onHide();
}
