/*
 * Holds eight independent tweens, one per view property, and lets callers configure them one at a
 * time or all together. Configuration comes in through the per-property setters or the bulk
 * duration and delay methods. At play time a caller asks a getter for its property's value at a
 * given play time. Every getter hands the same play time and resume value to its own tween and
 * returns that tween's result. The tweens share no state, so the only result that spans properties
 * is the total duration, the latest finishing time over all eight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2;

import android.view.animation.Interpolator;

public class TweenGroup {
    /**
     * Alpha, rotation and horizontal translation are the float-valued properties. Alpha's tween is
     * also the one the generic getValue reads.
     */
    public FloatTween alpha = new FloatTween();

    /**
     * Horizontal and vertical scale use different tween types, but both take int start and end
     * values.
     */
    public IntPairTween scaleX = new IntPairTween();
    public IntRangeTween scaleY = new IntRangeTween();

    public FloatSpanTween rotation = new FloatSpanTween();

    /**
     * Horizontal translation is float-valued and vertical translation is int-valued, so the two
     * axes are interpolated and returned as different types.
     */
    public FloatOffsetTween translationX = new FloatOffsetTween();
    public IntTween translationY = new IntTween();

    /**
     * Elevation and shadow are both int-valued and are configured separately; nothing here links
     * one to the other.
     */
    public IntSpanTween elevation = new IntSpanTween();
    public IntOffsetTween shadow = new IntOffsetTween();

    /**
     * Passes the same duration and flag, unchanged, to each of the eight tweens in declaration
     * order. Each tween's updateDuration decides what the flag means. Delays are not touched.
     */
    public void updateAllDurations(long duration, boolean flag) {
        this.alpha.updateDuration(duration, flag);
        this.scaleX.updateDuration(duration, flag);
        this.scaleY.updateDuration(duration, flag);
        this.rotation.updateDuration(duration, flag);
        this.translationX.updateDuration(duration, flag);
        this.translationY.updateDuration(duration, flag);
        this.elevation.updateDuration(duration, flag);
        this.shadow.updateDuration(duration, flag);
    }

    /**
     * Writes every tween's delay field directly instead of calling setDelay, so no per-tween
     * setter logic runs. Durations are not changed.
     */
    public void setAllDelays(long delay) {
        this.alpha.delay = delay;
        this.scaleX.delay = delay;
        this.scaleY.delay = delay;
        this.rotation.delay = delay;
        this.translationX.delay = delay;
        this.translationY.delay = delay;
        this.elevation.delay = delay;
        this.shadow.delay = delay;
    }

    /**
     * Despite its generic name, this returns only the alpha tween's value. resumeValue is passed
     * through unchanged.
     */
    public float getValue(long playTime, float resumeValue) {
        return this.alpha.getValue(playTime, resumeValue);
    }

    public long getTotalDuration() {
        // Each term is one tween's end time, duration plus delay, and the nested max keeps the
        // latest, never below 0. Example: alpha 300+100=400, rotation 500+0=500 and all others 0
        // gives 500. If every term is negative the result is 0.
        return Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(0L, this.alpha.duration + this.alpha.delay), this.scaleX.duration + this.scaleX.delay), this.scaleY.duration + this.scaleY.delay),
                this.rotation.duration + this.rotation.delay), this.translationX.duration + this.translationX.delay), this.translationY.duration + this.translationY.delay),
                        this.elevation.duration + this.elevation.delay), this.shadow.duration + this.shadow.delay);
    }

    /**
     * Each typed getter below delegates to one tween with the same two arguments. The int-valued
     * properties return int and the float-valued ones return float, matching the tween types
     * declared above.
     */
    public int getTranslationYValue(long playTime, float resumeValue) {
        return this.translationY.getValue(playTime, resumeValue);
    }

    public int getElevationValue(long playTime, float resumeValue) {
        return this.elevation.getValue(playTime, resumeValue);
    }

    public int getShadowValue(long playTime, float resumeValue) {
        return this.shadow.getValue(playTime, resumeValue);
    }

    public float getRotationValue(long playTime, float resumeValue) {
        return this.rotation.getValue(playTime, resumeValue);
    }

    public float getTranslationXValue(long playTime, float resumeValue) {
        return this.translationX.getValue(playTime, resumeValue);
    }

    public int getScaleXValue(long playTime, float resumeValue) {
        return this.scaleX.getValue(playTime, resumeValue);
    }

    public int getScaleYValue(long playTime, float resumeValue) {
        return this.scaleY.getValue(playTime, resumeValue);
    }

    /**
     * The duration and delay setters take int and widen it to the tween's long parameter, so
     * values above Integer.MAX_VALUE cannot be set through them.
     */
    public void setAlphaDuration(int duration) {
        this.alpha.setDuration(duration);
    }

    /**
     * Start and end values are written straight to the tween fields with no checks. A start larger
     * than the end is accepted as is.
     */
    public void setAlphaStartValue(float value) {
        this.alpha.start = value;
    }

    public void setAlphaInterpolator(Interpolator interpolator) {
        this.alpha.setInterpolator(interpolator);
    }

    public void setAlphaDelay(int delay) {
        this.alpha.setDelay(delay);
    }

    public void setAlphaEndValue(float value) {
        this.alpha.end = value;
    }

    public void setScaleXDuration(int duration) {
        this.scaleX.setDuration(duration);
    }

    /**
     * Scale start and end are ints, so fractional scale factors such as 1.5 cannot be set through
     * these setters.
     */
    public void setScaleXStartValue(int value) {
        this.scaleX.start = value;
    }

    public void setScaleXInterpolator(Interpolator interpolator) {
        this.scaleX.setInterpolator(interpolator);
    }

    public void setScaleXDelay(int delay) {
        this.scaleX.setDelay(delay);
    }

    public void setScaleXEndValue(int value) {
        this.scaleX.end = value;
    }

    public void setScaleYDuration(int duration) {
        this.scaleY.setDuration(duration);
    }

    public void setScaleYStartValue(int value) {
        this.scaleY.start = value;
    }

    public void setScaleYInterpolator(Interpolator interpolator) {
        this.scaleY.setInterpolator(interpolator);
    }

    public void setScaleYDelay(int delay) {
        this.scaleY.setDelay(delay);
    }

    public void setScaleYEndValue(int value) {
        this.scaleY.end = value;
    }

    public void setRotationDuration(int duration) {
        this.rotation.setDuration(duration);
    }

    public void setRotationStartValue(float value) {
        this.rotation.start = value;
    }

    public void setRotationInterpolator(Interpolator interpolator) {
        this.rotation.setInterpolator(interpolator);
    }

    public void setRotationDelay(int delay) {
        this.rotation.setDelay(delay);
    }

    public void setRotationEndValue(float value) {
        this.rotation.end = value;
    }

    public void setTranslationXDuration(int duration) {
        this.translationX.setDuration(duration);
    }

    public void setTranslationXStartValue(float value) {
        this.translationX.start = value;
    }

    public void setTranslationXInterpolator(Interpolator interpolator) {
        this.translationX.setInterpolator(interpolator);
    }

    /**
     * Unlike the other per-property delay setters, this writes the field directly, the same way
     * setAllDelays does.
     */
    public void setTranslationXDelay(int delay) {
        this.translationX.delay = delay;
    }

    public void setTranslationXEndValue(float value) {
        this.translationX.end = value;
    }

    public void setTranslationYDuration(int duration) {
        this.translationY.setDuration(duration);
    }

    public void setTranslationYStartValue(int value) {
        this.translationY.start = value;
    }

    public void setTranslationYInterpolator(Interpolator interpolator) {
        this.translationY.setInterpolator(interpolator);
    }

    public void setTranslationYDelay(int delay) {
        this.translationY.setDelay(delay);
    }

    public void setTranslationYEndValue(int value) {
        this.translationY.end = value;
    }

    /**
     * The elevation and shadow setters follow the same pattern as above: duration, delay and
     * interpolator go through the tween's methods, while start and end are plain field writes.
     */
    public void setElevationDuration(int duration) {
        this.elevation.setDuration(duration);
    }

    public void setElevationStartValue(int value) {
        this.elevation.start = value;
    }

    public void setElevationInterpolator(Interpolator interpolator) {
        this.elevation.setInterpolator(interpolator);
    }

    public void setElevationDelay(int delay) {
        this.elevation.setDelay(delay);
    }

    public void setElevationEndValue(int value) {
        this.elevation.end = value;
    }

    public void setShadowDuration(int duration) {
        this.shadow.setDuration(duration);
    }

    public void setShadowStartValue(int value) {
        this.shadow.start = value;
    }

    public void setShadowInterpolator(Interpolator interpolator) {
        this.shadow.setInterpolator(interpolator);
    }

    public void setShadowDelay(int delay) {
        this.shadow.setDelay(delay);
    }

    public void setShadowEndValue(int value) {
        this.shadow.end = value;
    }
}
