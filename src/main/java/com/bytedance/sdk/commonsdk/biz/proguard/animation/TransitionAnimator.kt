package com.bytedance.sdk.commonsdk.biz.proguard.animation

import android.animation.Animator
import android.view.View

/**
 * Creates the animators that are played on the given view.
 */
interface TransitionAnimator {
    /**
     * Each call here builds new animators for the given view, ending at its resting state.
     */
    fun createAnimators(view: View): Array<Animator>
}
