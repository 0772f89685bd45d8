/*
 * Eases an Int from start to end over time, with both bounds settable through the reset methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2

internal class IntOffsetTween : TweenState<Int>() {
    @JvmField var start = 0
    @JvmField var end = 0
    /**
     * The Float product is truncated by toInt, so start 0, end 3 and fraction 0.5 give 1.5, then
     * 1.
     */
    override fun getValue(curTime: Long, accuracy: Float): Int = end.minus(start).times(
        interpolator.getInterpolation(getProgress(curTime, accuracy))
    ).plus(start).toInt()

    internal fun resetStart(value: Int) {
        start = value
    }

    internal fun resetEnd(value: Int) {
        end = value
    }
}
