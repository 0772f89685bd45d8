/*
 * Turns incoming NovLog records into named analytics events and sends them, each built by newEvent
 * so it carries interface_type "api". ENTER_PAGE and STAY_PAGE share the two fields of this
 * singleton: an enter stores a start time and marks the page visible. A stay is reported only
 * while the page is visible, and then the flag is cleared, so each stay needs an enter before it.
 */
package com.bytedance.sdk.djx.proguard2.feed2

import android.os.SystemClock
import com.bytedance.sdk.djx.proguard2.report.EventBuilder
import com.bytedance.sdk.nov.api.model.NovLog
import com.bytedance.sdk.nov.api.model.NovLogEvent

object EventReporter {
    private var pageVisible = false
    private var lastEnterTime = 0L

    fun report(log: NovLog) {
        when (log.event) {
            NovLogEvent.APP_ACTIVATE -> {
                newEvent("app_activate")
                    .put("content_style", "dev_story")
                    .send()
            }
            NovLogEvent.ENTER_PAGE -> {
                lastEnterTime = SystemClock.elapsedRealtime()
                pageVisible = true
                newEvent("enter_category").put("pos_name", "listpage").send()
            }
            NovLogEvent.STAY_PAGE -> if (pageVisible) {
                // SystemClock.elapsedRealtime() is a monotonic clock, so changes to the wall clock
                // don't skew this; an enter at 10000 ms and a stay at 14500 ms report 4500.
                val stayTime = SystemClock.elapsedRealtime() - lastEnterTime
                newEvent("stay_category").put("pos_name", "listpage").putLong("stay_time", stayTime).send()
                pageVisible = false
                lastEnterTime = SystemClock.elapsedRealtime()
            }
            NovLogEvent.CLIENT_SHOW -> {
                // A missing story still sends the event, with 0 for both IDs.
                newEvent("client_show")
                    .putInt("book_id", log.story?.id ?: 0)
                    .putInt("category_id", log.story?.categoryId ?: 0)
                    .send()
            }
            else -> {}
        }
    }

    // Every event is tagged as coming from the API interface.
    private fun newEvent(eventName: String): EventBuilder {
        return EventBuilder.create(eventName).put("interface_type", "api")
    }
}
