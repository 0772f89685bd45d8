/*
 * Advances a badge rightward by 1.5 times its speed per call, and marks it not alive once its x
 * reaches the context width plus its own width.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.badge

import com.bytedance.sdk.commonsdk.biz.proguard.danmaku.BadgeData
import com.bytedance.sdk.commonsdk.biz.proguard.channel.DrawContext

class AcceleratedMotion : BadgeDrawer() {
    override fun drawExtra(danMuView: BadgeData, danMuChannel: DrawContext) {
        if (danMuView.positionX() >= danMuChannel.width + danMuView.width()) {
            danMuView.setAlive(false)
        } else {
            // For example, a speed of 4 moves x by 6 per call.
            danMuView.setPositionX(danMuView.positionX() + danMuView.speed() * 1.5f)
        }
    }
}
