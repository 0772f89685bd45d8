/*
 * Exposure listener for home stories: after the base handling, it reports each story's shown
 * interval from start to stop as a client show tagged "homepage".
 */
package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.nov.api.model.NovStory

class HomeStoryReporter : ExposureListener() {
    override fun onStoryEvent(
        story: NovStory?,
        position: Int,
        start: Long,
        stop: Long
    ) {
        super.onStoryEvent(story, position, start, stop)
        CategoryReporter.reportClientShow("homepage", start, stop, story)
    }
}
