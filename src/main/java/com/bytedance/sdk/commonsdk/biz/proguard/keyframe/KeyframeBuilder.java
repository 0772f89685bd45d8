/*
 * Base of the keyframe builders, turning a map from percent (0 to 100) to value strings into an
 * animator PropertyValuesHolder. buildHolders calls fillKeyframes, which adds a 0% frame from the
 * subclass when the map lacks one. It then converts each entry through the subclass's addKeyframe
 * and repeats the last value at 100% when needed. Finally buildHolders wraps the collected
 * keyframes and sets the subclass's evaluator. Subclasses decide how strings become keyframes and
 * which evaluator interpolates them, and they share the keyframes and holders lists.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.keyframe;

import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.animation.AnimationType;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * KeyframeBuilder是建造者设计模式
 * 抽象类用来对具体类通用属性进行抽象
 * 不同类有各自的生成keyframe的方式
 */
public abstract class KeyframeBuilder {
    public Context context;
    public String propertyName;
    public AnimationType animationType;
    public TargetStyle targetStyle;
    /**
     * Holders returned by buildHolders. The list is not cleared, so a second call appends another
     * holder.
     */
    public List<PropertyValuesHolder> holders;
    public Map<Float, String> percentValues;
    /**
     * Keyframes appended in call order. They ascend only because the start frame is added first
     * and the map yields keys in ascending order.
     */
    public List<Keyframe> keyframes;

    /**
     * percentValues 是keyframe键值对 例如 {20f, 2} 代表20%时刻时， 值是2f
     *               一个属性可以有多个keyframes
     */
    public KeyframeBuilder(Context context, TargetStyle targetStyle, String propertyName, Map<Float, String> percentValues) {
        this.context = context;
        this.propertyName = propertyName;
        this.percentValues = percentValues;
        holders = new ArrayList<>();
        keyframes = new ArrayList<>();
        // The type is derived from propertyName once here, and buildHolders and getType read it
        // later.
        this.animationType = AnimationType.fromName(propertyName);
        this.targetStyle = targetStyle;

    }

    /**
     * 构建 PropertyValuesHolder对象
     */
    public List<PropertyValuesHolder> buildHolders() {
        String propertyNameOfAnimation = animationType.getPropertyName();
        // The keyframes must be filled before the list is turned into an array for the holder.
        // With null or empty percentValues that array is empty.
        fillKeyframes();
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(propertyNameOfAnimation,
                keyframes.toArray(new  Keyframe[0]));
        TypeEvaluator evaluator = createEvaluator();
        if (evaluator != null) {
            holder.setEvaluator(evaluator);
        }
        holders.add(holder);
        return holders;
    }

    /**
     * percentValues 里是否包含起始关键帧
     */
    public boolean hasStartKeyframe() {
        // Only an exact key of 0f counts. A map whose smallest key is 5 gets a default start
        // frame.
        if (percentValues != null && percentValues.size() > 0) {
            return percentValues.containsKey(0f);
        }
        return false;
    }

    /**
     * 按顺序填入keyframe对象
     */
    public void fillKeyframes() {
        if (percentValues == null || percentValues.size() <= 0) {
            return;
        }
        //补充起始关键帧
        if (!hasStartKeyframe()) {
            addDefaultStartKeyframe();
        }
        //遍历关键帧map，根据各自的生成方式添加关键帧
        for (Map.Entry<Float, String> entry: percentValues.entrySet()) {
            if (entry != null) {
                float percent = entry.getKey() / 100f;
                String value = entry.getValue();
                addKeyframe(percent, value);
            }
        }
        addEndKeyframe();
    }

    /**
     * 补充结束关键帧：最后一个关键帧不在100时，用它的值再添加一帧
     */
    public void addEndKeyframe() {
        if (percentValues == null || percentValues.size() <= 0) {
            return;
        }
        // Only a TreeMap exposes its largest key here, so other Map types get no end frame.
        if (!(percentValues instanceof TreeMap)) {
            return;
        }
        // For {0: "1", 50: "3"} the last key is 50, so addKeyframe(1f, "3") holds that value from
        // 50% to the end. A last key of exactly 100 adds nothing.
        float endPercent = (Float) ((TreeMap) percentValues).lastKey();
        if (endPercent != 100f) {
            addKeyframe(1f, percentValues.get(endPercent));
        }
    }

    /**
     * 按百分比添加keyframe到keyframes对象中，各类型生成各自关键帧的方式不同
     */
    public abstract void addKeyframe(float percent, String value);

    /**
     * 创建Evaluator对象
     */
    public abstract TypeEvaluator createEvaluator();

    /**
     * 补充进度为0时刻的关键帧
     */
    public abstract void addDefaultStartKeyframe();

    /**
     * 获取属性类型
     */
    public String getType() {
        return animationType.getType();
    }
}
