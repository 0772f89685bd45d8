/*
 * Base tween state that stores an interpolator, a duration, a delay and a flag marking whether a
 * duration has been set. getProgress turns a play time into a progress fraction between 0 and 1.
 * After the first updateDuration call, later calls only overwrite the duration when override is
 * true; setDuration always overwrites.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2;

import android.view.animation.Interpolator;

public class TweenState<T> implements ValueInterpolator<T> {
    public Interpolator interpolator;
    public long duration;
    public long delay;
    /**
     * Becomes true on the first updateDuration call and is never reset in this class.
     */
    public boolean started;

    public TweenState() {
        this.interpolator = LINEAR;
        this.duration = 0;
        this.delay = 0;
        this.started = false;
    }

    /**
     * A zero duration returns resumeValue whatever the play time. A positive delay shifts the
     * start; a negative delay is ignored. Example with duration 200 and delay 50: play time 30
     * gives 0, 150 gives 100/200 = 0.5, and 300 gives 1. The interpolator is not applied here.
     */
    public float getProgress(long playTime, float resumeValue) {
        if (this.duration == 0) {
            return resumeValue;
        }
        long currentTime = playTime;
        if (this.delay > 0) {
            currentTime -= this.delay;
        }
        if (currentTime < 0) {
            return 0.0f;
        }
        if (currentTime > this.duration) {
            return 1.0f;
        }
        final float progress = currentTime / (float) this.duration;
        return progress;
    }

    @Override
    public T getValue(long playTime, final float progress) {
        // This class yields no value and ignores both arguments.
        return null;
    }

    // Only the first call sets the duration unless override is true
    public void updateDuration(long duration, boolean override) {
        // Example: updateDuration(300, false) sets 300 and marks the state started. A later
        // updateDuration(500, false) is ignored, while updateDuration(500, true) sets 500.
        if (!this.started) {
            this.started = true;
        } else if (!override) {
            return;
        }
        this.duration = duration;
    }

    public long getTotalDuration() {
        // Unlike getProgress, this adds a negative delay as is, which shortens the total.
        return this.duration + this.delay;
    }

    public void setDuration(long duration) {
        updateDuration(duration, true);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
