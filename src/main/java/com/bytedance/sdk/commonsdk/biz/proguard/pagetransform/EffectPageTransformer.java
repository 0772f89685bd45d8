/*
 * Page transformer that turns horizontal paging into a vertical slide, with an optional cube
 * rotation.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pagetransform;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

/**
 * ViewPager 左右滑动 效果管理器
 */
public class EffectPageTransformer implements ViewPager.PageTransformer {

    public String effect;

    public void setEffect(String effect) {
        this.effect = effect;
    }

    /**
     * 滑动过程中监听此方法的回调
     *
     * @param view     viewPager中的View
     * @param position 相对值，中间位置为0， 左侧页为—1，右侧页为1
     */
    @Override
    public void transformPage(View view, float position) {
        // For positions from -1 to 1, translationX cancels the horizontal page offset, and
        // translationY moves the page by the same fraction of its height. Position 0.5 on a
        // 1080×1920 page gives X -540 and Y 960. Pages farther out are hidden.
        if (!(position < -1F) && position <= 1F) {
            view.setAlpha(1F);
            view.setTranslationX(view.getWidth() * (-position));
            view.setTranslationY(view.getHeight() * position);
        } else {
            view.setAlpha(0F);
        }
        if (TextUtils.equals(effect, "cube")) {
            // Pages left of center pivot on their bottom edge and the others on their top edge;
            // position -1 gives rotationX 90.
            float pivotY = position < 0 ? view.getHeight() : 0;
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(pivotY);
            view.setRotationX(-90f * position);
        }
    }
}
