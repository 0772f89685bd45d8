/*
 * Handles exposure events for the home feed by running the base exposure handling, then reporting
 * a client show under "homepage" with stay time and item count.
 */
package com.bytedance.sdk.djx.proguard2.feed

import com.bytedance.sdk.nov.api.model.NovStory

class FeedExposureListener : ExposureListener() {

    override fun onStoryEvent(story: NovStory?, position: Int, itemStayTime: Long, totalItems: Long) {
        super.onStoryEvent(story, position, itemStayTime, totalItems)
        CategoryReporter.reportClientShow("homepage",
            itemStayTime, totalItems, story)
    }

}
