/*
 * Maps each animatable template property to the View property it drives and the kind of keyframe
 * value it takes. fromName turns a template's property name into its constant, and the getters
 * expose the three strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation;

/**
 * 模板动画可作用的属性：模板里的名字、对应的 View 属性名和关键帧的取值类型。
 */
public enum AnimationType {
    TRANSLATE("translate", "translation", "translate"),
    TRANSLATE_X("translateX", "translationX", "float"),
    TRANSLATE_Y("translateY", "translationY", "float"),
    SCALE("scale", "scale", "translate"),
    SCALE_X("scaleX", "scaleX", "float"),
    SCALE_Y("scaleY", "scaleY", "float"),
    ROTATE_X("rotateX", "rotationX", "float"),
    ROTATE_Y("rotateY", "rotationY", "float"),
    ROTATE_Z("rotateZ", "rotation", "float"),
    ALPHA("alpha", "alpha", "float"),
    BORDER_RADIUS("borderRadius", "borderRadius", "float"),
    BACKGROUND_COLOR("backgroundColor", "backgroundColor", "color");

    private final String name;
    private final String propertyName;
    private final String type;

    AnimationType(String name, String propertyName, String type) {
        this.name = name;
        this.propertyName = propertyName;
        this.type = type;
    }

    /**
     * Searches all twelve constants by template name; an unknown or null name matches none and
     * returns null, so callers must check the result.
     */
    public static AnimationType fromName(String name) {
        for (AnimationType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * The View-side name can differ from the template name, e.g. ROTATE_Z gives "rotation" for the
     * template's "rotateZ".
     */
    public String getPropertyName() {
        return propertyName;
    }

    public String getType() {
        return type;
    }
}
