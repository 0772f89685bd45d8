/*
 * Produces float keyframes for single-value properties such as translation, scale, rotation, alpha
 * and border radius, interpolated with FloatEvaluator. When the property name begins with the
 * translate name, or the type is BORDER_RADIUS, values are read as dp and converted to pixels.
 * Other values are used as parsed, with 0 passed as the fallback to NumberUtils.parseFloat. A
 * missing 0% frame is filled from the target's current style value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.animation.AnimationType;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;

import java.util.TreeMap;

/**
 * float类关键帧生成器
 */
public class FloatKeyframeBuilder extends KeyframeBuilder {

    public FloatKeyframeBuilder(Context context, TargetStyle targetStyle, String propertyName, TreeMap<Float, String> percentValues) {
        super(context, targetStyle, propertyName, percentValues);
    }

    @Override
    public void addKeyframe(float percent, String value) {
        // On the dp path, "10" becomes dpToPx(context, 10f). On the other path, "0.5" stays 0.5f.
        Keyframe keyframe = !propertyName.startsWith(AnimationType.TRANSLATE.getName())
                && animationType != AnimationType.BORDER_RADIUS ? Keyframe.ofFloat(percent, NumberUtils.parseFloat(value, 0f))
                : Keyframe.ofFloat(percent, DimensionUtils.dpToPx(context, NumberUtils.parseFloat(value, 0f)));
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }

    @Override
    public void addDefaultStartKeyframe() {
        // Types not listed below keep 0 as the start value, but a frame at 0% is still added.
        float value = 0;
        switch (animationType) {
            case TRANSLATE_X:
                value = targetStyle.getTranslateX();
                break;
            case TRANSLATE_Y:
                value = targetStyle.getTranslateY();
                break;
            case SCALE_X:
                value = targetStyle.getScaleX();
                break;
            case SCALE_Y:
                value = targetStyle.getScaleY();
                break;
            case ROTATE_X:
                value = targetStyle.getRotateX();
                break;
            case ROTATE_Y:
                value = targetStyle.getRotateY();
                break;
            case ROTATE_Z:
                value = targetStyle.getRotateZ();
                break;
            case ALPHA:
                value = targetStyle.getAlpha();
                break;
            case BORDER_RADIUS:
                value = targetStyle.getBorderRadius();
                break;
            default: break;
        }
        Keyframe keyframe = Keyframe.ofFloat(0f, value);
        keyframes.add(keyframe);
    }
}
