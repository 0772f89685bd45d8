/*
 * Builds paired X and Y animations from keyframe values written as two-element JSON arrays, such
 * as "[10, 20]". Each value yields an X keyframe in the inherited keyframes list and a Y keyframe
 * in yKeyframes, both at the same fraction. buildHolders turns the two lists into holders named
 * with "X" and "Y" suffixes that share one FloatEvaluator. TRANSLATE values are treated as dp and
 * converted to pixels, while SCALE values are used as given.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.animation.AnimationType;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * translate平移、scale缩放等X/Y成对属性的关键帧生成器
 */
public class TranslateKeyframeBuilder extends KeyframeBuilder {


    /**
     * Y-axis keyframes, kept parallel to the inherited keyframes list, which holds the X axis.
     */
    public List<Keyframe> yKeyframes;

    public TranslateKeyframeBuilder(Context context, TargetStyle targetStyle, String propertyName, Map<Float, String> percentValues) {
        super(context, targetStyle, propertyName, percentValues);
        yKeyframes = new ArrayList<>();
    }

    @Override
    public List<PropertyValuesHolder> buildHolders() {
        String propertyNameOfAnimation = animationType.getPropertyName();
        // fillKeyframes fills both lists through this class's addKeyframe and
        // addDefaultStartKeyframe, including the end frame. Both lists are therefore complete
        // before their arrays are taken.
        fillKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(
                propertyNameOfAnimation + "X", keyframes.toArray(new  Keyframe[0]));
        holders.add(holder);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(
                propertyNameOfAnimation + "Y", yKeyframes.toArray(new  Keyframe[0]));
        holders.add(holderY);
        // One evaluator instance serves both the X and the Y holder.
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
            holderY.setEvaluator(evaluator);
        }
        return holders;
    }

    @Override
    public void addKeyframe(float percent, String value) {
        //translate类 keyframe的值是json数组
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(value);
            //不合法格式不处理
            if (jsonArray.length() != 2) {
                return;
            }
            // optDouble returns NaN for a missing or non-numeric element, so "[1, \"a\"]" gives y
            // = NaN.
            float x = (float) jsonArray.optDouble(0);
            float y = (float) jsonArray.optDouble(1);
            // With TRANSLATE, "[10, 20]" becomes dpToPx(context, 10f) and dpToPx(context, 20f). A
            // SCALE value of "[1.5, 2]" stays 1.5f and 2f.
            if (animationType == AnimationType.TRANSLATE) {
                x = DimensionUtils.dpToPx(context, x);
                y = DimensionUtils.dpToPx(context, y);
            }
            Keyframe keyframeX = Keyframe.ofFloat(percent, x);
            keyframes.add(keyframeX);
            Keyframe keyframeY = Keyframe.ofFloat(percent, y);
            yKeyframes.add(keyframeY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addDefaultStartKeyframe() {
        Keyframe keyframeX = null;
        Keyframe keyframeY = null;
        // Only TRANSLATE and SCALE have start values. For other types, both lists begin at the
        // first listed percent.
        switch (animationType) {
            //起始关键帧取目标样式当前的值
            case TRANSLATE:
                keyframeX = Keyframe.ofFloat(0f, targetStyle.getTranslateX());
                keyframeY = Keyframe.ofFloat(0f, targetStyle.getTranslateY());
                break;
            case SCALE:
                keyframeX = Keyframe.ofFloat(0f, targetStyle.getScaleX());
                keyframeY = Keyframe.ofFloat(0f, targetStyle.getScaleY());
                break;
            default:break;
        }
        if (keyframeX != null) {
            keyframes.add(keyframeX);
        }
        if (keyframeY != null) {
            yKeyframes.add(keyframeY);
        }
    }

    @Override
    public TypeEvaluator createEvaluator() {
        return new FloatEvaluator();
    }
}
