/*
 * Moves a badge left by its speed per call, or marks it not alive once that step would reach minus
 * its width.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge

import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext

class LinearMotion : BadgeDrawer() {
    override fun drawExtra(danMuView: BadgeData, danMuChannel: DrawContext) {
        // With width 50, x 10 and speed 60, the step gives -50, so the badge dies without moving.
        if (danMuView.positionX() - danMuView.speed() <= -danMuView.width()) {
            danMuView.setAlive(false)
        } else {
            danMuView.setPositionX(danMuView.positionX() - danMuView.speed())
        }
    }
}
