/*
 * Slides a view in from the left over 400 ms, starting one root-view width to the left and
 * decelerating to translationX 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideInFromLeft : TransitionAnimator {
    override fun createAnimators(view: View): Array<Animator> {
        // A root width of 0 leaves the view still.
        return arrayOf<Animator>(ObjectAnimator.ofFloat(view, "translationX", -view.rootView.width.toFloat(), 0f).apply {
            duration = 400
            interpolator = DecelerateInterpolator(1.8f)
        })
    }
}
