/*
 * Shrinks and fades each page as it moves away from center, pivoting on the edge nearest the
 * center.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagetransform;

import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

/**
 * ViewPager 左右滑动缩放效果管理器
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    // 最小缩放比例
    public final float minScale = 0.8f;
    // 最小透明度
    public final float minAlpha = 0.5f;

    /**
     * 滑动过程中监听此方法的回调
     *
     * @param view   viewPager中的View
     * @param positionOffset 相对值，中间位置为0， 左侧页为—1，右侧页为1
     */
    @Override
    public void transformPage(View view, float positionOffset) {
        // Both branches come to 1 - 0.2·|offset| for scale and 1 - 0.5·|offset| for alpha. Offset
        // 0.5 gives scale 0.9 and alpha 0.75, and offset -1 gives 0.8 and 0.5.
        float scale = positionOffset < 0 ? 1f + (1.0f - minScale) * positionOffset : 1f + (minScale - 1.0f) * positionOffset;
        float alpha = positionOffset < 0 ? 1f + (1.0f - minAlpha) * positionOffset : 1f + (minAlpha - 1.0F) * positionOffset;

        if (positionOffset < 0) {
            view.setPivotX(view.getWidth());
            // getHeight() / 2 is integer division, so an odd height rounds down.
            view.setPivotY(view.getHeight() / 2);
        } else {
            view.setPivotX(0);
            view.setPivotY(view.getHeight() / 2);
        }

        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(Math.abs(alpha));
    }
}
