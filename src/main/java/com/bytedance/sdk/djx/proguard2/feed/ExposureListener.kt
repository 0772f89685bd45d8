package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.nov.api.model.NovStory

/**
 * Told by [ExposureTracker] each time a story card leaves the screen: how long it was shown this
 * time and the longest time it was shown in one go.
 */
open class ExposureListener {
    open fun onStoryEvent(story: NovStory?, position: Int, stayTime: Long, maxStayTime: Long) {
    }
}
