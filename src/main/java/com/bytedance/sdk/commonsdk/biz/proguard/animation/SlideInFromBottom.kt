/*
 * Slides a view up into its resting position over 400 ms by animating translationY from its
 * measured height to zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromBottom : TransitionAnimator {
    override fun createAnimators(view: View): Array<Animator> {
        // An unmeasured view gives a height of 0 and does not move.
        return arrayOf<Animator>(ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.3f)
        })
    }
}
