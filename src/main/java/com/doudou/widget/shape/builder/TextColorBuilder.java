/*
 * Reads up to five text-color attributes from a TypedArray into public fields, then turns them
 * into a ColorStateList and sets it on the TextView. The normal color falls back to the view's
 * current default text color, and each state color stays null when its attribute is absent.
 * buildColorState adds one entry for each non-null state color, in the order pressed, disabled,
 * focused, selected, and ends with a catch-all entry holding the normal color. A ColorStateList
 * picks the first entry that matches, so an earlier state wins when several apply. The fields can
 * be edited before intoTextColor is called.
 */
package com.doudou.widget.shape.builder;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.shape.TextColorAttrs;

/**
 * Text colors of a shape text view per state (pressed, disabled, focused, selected). Change the
 * values, then call {@link #intoTextColor()}.
 */
public final class TextColorBuilder {

    private final TextView view;
    /**
     * True when at least one of the five attributes, the normal color included, had a value. It is
     * set once in the constructor and does not follow later edits to the color fields.
     */
    private final boolean hasColorAttrs;

    public int textColor;
    public Integer textPressedColor;
    public Integer textDisabledColor;
    public Integer textFocusedColor;
    public Integer selectedTextColor;

    /** attrs: ShapeTextViewAttrs; colors not given keep the view's own text color. */
    public TextColorBuilder(TextView view, TypedArray a, TextColorAttrs attrs) {
        this(view, a, new int[]{attrs.getTextColor(), attrs.getTextPressedColor(),
                attrs.getTextDisabledColor(), attrs.getTextFocusedColor(), attrs.getTextSelectedColor()});
    }

    private TextColorBuilder(TextView view, TypedArray a, int[] attrs) {
        this.view = view;
        // The normal color is a primitive and is never null, so buildColorState always has a
        // fallback entry.
        textColor = a.getColor(attrs[0], view.getTextColors().getDefaultColor());
        textPressedColor = color(a, attrs[1]);
        textDisabledColor = color(a, attrs[2]);
        textFocusedColor = color(a, attrs[3]);
        selectedTextColor = color(a, attrs[4]);
        boolean any = false;
        for (int index : attrs) {
            // OR-ing hasValue over all five indices means a single given attribute is enough to
            // make the view apply the built list.
            any |= a.hasValue(index);
        }
        hasColorAttrs = any;
    }

    private static Integer color(TypedArray a, int index) {
        // The 0 default is never returned, because the value is read only after hasValue; null
        // marks the color as unset.
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    public boolean hasColorAttrs() {
        return hasColorAttrs;
    }

    public ColorStateList buildColorState() {
        // There are five slots: four optional state entries plus the catch-all entry.
        int[][] states = new int[5][];
        int[] colors = new int[5];
        int n = 0;
        Integer[] values = {textPressedColor, textDisabledColor, textFocusedColor, selectedTextColor};
        // The negative id matches when the view is not enabled, so this entry carries the disabled
        // color.
        int[] stateAttrs = {android.R.attr.state_pressed, -android.R.attr.state_enabled,
                android.R.attr.state_focused, android.R.attr.state_selected};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                states[n] = new int[]{stateAttrs[i]};
                colors[n++] = values[i];
            }
        }
        // An empty state set matches any state, so it has to come last. For example, with only the
        // pressed color set, the entries are [pressed]→pressed color and []→textColor.
        states[n] = new int[0];
        colors[n++] = textColor;
        // copyOf trims the unused slots, so the list holds exactly n entries.
        return new ColorStateList(java.util.Arrays.copyOf(states, n), java.util.Arrays.copyOf(colors, n));
    }

    public void intoTextColor() {
        view.setTextColor(buildColorState());
    }
}
