/*
 * Eases a Float from start to end over time, with both bounds changeable between runs through the
 * reset methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.animation2

internal class FloatOffsetTween: TweenState<Float>() {
    @JvmField var start = 1f
    @JvmField var end = 1f
    /**
     * With start 2, end 10 and an eased fraction of 0.25, this returns 8 * 0.25 + 2 = 4.
     */
    override fun getValue(curTime: Long, accuracy: Float): Float = end.minus(start).times(
        interpolator.getInterpolation(getProgress(curTime, accuracy))
    ).plus(start)

    internal fun resetStart(value: Float) {
        start = value
    }

    internal fun resetEnd(value: Float) {
        end = value
    }
}
