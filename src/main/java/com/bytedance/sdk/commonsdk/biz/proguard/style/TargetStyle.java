/*
 * Holds the current transform, opacity, corner radius and background colour of one view, together
 * with its global parameters and its own custom-event registry, which it exposes as an
 * InteractionListener. update rewrites the named fields from string values, and the getters return
 * whatever the latest update left. Calls made after an update therefore see the new numbers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.style;

import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.custom.CustomEventRegistry;
import com.bytedance.sdk.commonsdk.biz.proguard.listener.InteractionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.NumberUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 模板中一个视图的样式（位移、缩放、旋转、透明度、圆角、背景色）与它的交互环境：
 * 全局参数和自定义事件登记表。动画从这些值出发，"update" 动作改写它们。
 */
public class TargetStyle implements InteractionListener {

    private final View view;
    private final JSONObject globalParams;
    /**
     * Each style creates its own registry, so events registered on one target are not shared with
     * another.
     */
    private final CustomEventRegistry customEventRegistry = new CustomEventRegistry();

    private float translateX;
    private float translateY;
    /**
     * Scale and alpha start at 1, the identity values, while translations, rotations and radius
     * start at 0.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float rotateX;
    private float rotateY;
    private float rotateZ;
    private float alpha = 1f;
    private float borderRadius;
    /**
     * An ARGB int that stays 0 until an update supplies a colour.
     */
    private int backgroundColor;

    public TargetStyle(View view, JSONObject globalParams) {
        this.view = view;
        this.globalParams = globalParams;
    }

    /** 按样式名（translateX、alpha、backgroundColor……）写入新值。 */
    public void update(Map<String, String> values) {
        // Entries are applied in the map's iteration order, and unknown keys fall to default and
        // are ignored, so the valid keys in a mixed map still take effect.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String value = entry.getValue();
            switch (entry.getKey()) {
                // A value that does not parse as a float keeps the current one: "abc" leaves
                // translateX at 12.0, while " 5.5 " sets it to 5.5 because NumberUtils trims
                // first.
                case "translateX": translateX = NumberUtils.parseFloat(value, translateX); break;
                case "translateY": translateY = NumberUtils.parseFloat(value, translateY); break;
                case "scaleX": scaleX = NumberUtils.parseFloat(value, scaleX); break;
                case "scaleY": scaleY = NumberUtils.parseFloat(value, scaleY); break;
                case "rotateX": rotateX = NumberUtils.parseFloat(value, rotateX); break;
                case "rotateY": rotateY = NumberUtils.parseFloat(value, rotateY); break;
                case "rotateZ": rotateZ = NumberUtils.parseFloat(value, rotateZ); break;
                case "alpha": alpha = NumberUtils.parseFloat(value, alpha); break;
                case "borderRadius": borderRadius = NumberUtils.parseFloat(value, borderRadius); break;
                // A malformed colour is not caught here: ColorUtils.parseColor throws
                // IllegalArgumentException, and entries that come after it in the map are not
                // applied.
                case "backgroundColor": backgroundColor = ColorUtils.parseColor(value); break;
                default: break;
            }
        }
    }

    public View getView() {
        return view;
    }

    public JSONObject getGlobalParams() {
        return globalParams;
    }

    @Override
    public CustomEventRegistry getCustomEventRegistry() {
        return customEventRegistry;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getRotateX() {
        return rotateX;
    }

    public float getRotateY() {
        return rotateY;
    }

    public float getRotateZ() {
        return rotateZ;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
