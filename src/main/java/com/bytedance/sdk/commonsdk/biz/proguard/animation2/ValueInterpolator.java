/*
 * Maps a play time and a progress value to a typed value. LINEAR is a shared default interpolator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2;

import android.view.animation.LinearInterpolator;

public interface ValueInterpolator<T> {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    T getValue(final long playTime, final float progress);
}
