/*
 * Turns percent/value string pairs into int keyframes, either for a background color or for a
 * plain integer property. For BACKGROUND_COLOR, values go through ColorUtils.parseColor and are
 * blended channel by channel with ArgbEvaluator. Any other type parses the string as an int, with
 * 0 passed as the fallback, and interpolates with IntEvaluator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.Keyframe;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.animation.AnimationType;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;

import java.util.TreeMap;

/**
 * 颜色及整数类关键帧生成器
 */
public class ColorKeyframeBuilder extends KeyframeBuilder {

    public ColorKeyframeBuilder(Context context, TargetStyle targetStyle, String propertyName, TreeMap<Float, String> percentValues) {
        super(context, targetStyle, propertyName, percentValues);
    }

    @Override
    public void addKeyframe(float percent, String value) {
        Keyframe keyframe = animationType == AnimationType.BACKGROUND_COLOR
                ? Keyframe.ofInt(percent, ColorUtils.parseColor(value)) : Keyframe.ofInt(percent, NumberUtils.parseInt(value, 0));
        keyframes.add(keyframe);
    }

    @Override
    public TypeEvaluator createEvaluator() {
        if (animationType == AnimationType.BACKGROUND_COLOR) {
            return new ArgbEvaluator();
        }
        return new IntEvaluator();
    }

    /**
     * Only the background color gets a start frame, taken from the target's current color. Other
     * types add nothing here, so their list begins at the first listed percent.
     */
    @Override
    public void addDefaultStartKeyframe() {
        if (animationType == AnimationType.BACKGROUND_COLOR) {
            Keyframe keyframe = Keyframe.ofInt(0, targetStyle.getBackgroundColor());
            keyframes.add(keyframe);
        }
    }
}
