/*
 * Fades a view in by animating its alpha from startAlpha to fully opaque over 300 ms at a constant
 * rate, returned as a one-element array.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeAnimator(val startAlpha: Float = DEFAULT_START) : TransitionAnimator {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf<Animator>(ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        })
    }

    companion object {
        const val DEFAULT_START = 0f
    }
}
