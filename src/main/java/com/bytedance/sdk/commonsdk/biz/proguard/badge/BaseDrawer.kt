/*
 * Abstract contract for drawing a badge on a canvas within a draw context, with pause, hide, reset
 * and speed controls. Every draw parameter is nullable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge

import android.graphics.Canvas
import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext

abstract class BaseDrawer {
    abstract fun setPaused(paused: Boolean)

    abstract fun setHidden(hidden: Boolean)

    abstract fun reset()

    abstract fun setSpeed(speed: Int)

    abstract fun draw(canvas: Canvas?, danMuView: BadgeData?, danMuChannel: DrawContext?)
}
