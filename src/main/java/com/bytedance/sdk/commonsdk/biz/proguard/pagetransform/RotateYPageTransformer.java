/*
 * Rotates each page about the vertical axis by 90 degrees per page of offset, hinged on the edge
 * nearest the center.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagetransform;

import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

/**
 * ViewPager 左右滑动 Y轴翻转效果管理器
 */
public class RotateYPageTransformer implements ViewPager.PageTransformer {

    /**
     * 滑动过程中监听此方法的回调
     *
     * @param view     viewPager中的View
     * @param position 相对值，中间位置为0， 左侧页为—1，右侧页为1
     */
    @Override
    public void transformPage(View view, float position) {
        // Pages left of center pivot on their right edge and the others on their left edge;
        // position -0.5 gives rotationY -45.
        float pivotX = position < 0 ? view.getWidth() : 0f;
        float pivotY = view.getHeight() * 0.5f;
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        view.setRotationY(90f * position);
    }
}
