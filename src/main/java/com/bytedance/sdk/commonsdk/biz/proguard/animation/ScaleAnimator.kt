/*
 * Grows a view to full size by animating scaleX and scaleY together from startScale to 1 over 300
 * ms with deceleration, returning both animators for the caller to play.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleAnimator(val startScale: Float = DEFAULT_START) : TransitionAnimator {
    override fun createAnimators(view: View): Array<Animator> {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return arrayOf(scaleX, scaleY)
    }

    companion object {
        /**
         * With 0.5 the view starts at half its width and height.
         */
        const val DEFAULT_START = 0.5f
    }
}
