/*
 * Animator listener that reports an end only when no cancel came between start and end.
 * onAnimationStart clears the canceled flag, and onAnimationCancel sets it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scroll2

import android.animation.Animator

open class CancelAwareAnimatorListener : Animator.AnimatorListener {
    private var canceled: Boolean = false

    override fun onAnimationEnd(animation: Animator) {
        if (!canceled) {
            onEndNotCanceled(animation)
        }
    }

    // Called only when the animation ended without having been canceled.
    open fun onEndNotCanceled(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator) {
        canceled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Clearing the flag here lets a reused listener report the next run's end after an earlier run
     * was canceled.
     */
    override fun onAnimationStart(animation: Animator) {
        canceled = false
    }
}
