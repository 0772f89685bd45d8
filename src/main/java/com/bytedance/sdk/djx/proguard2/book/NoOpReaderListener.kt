/*
 * Implements the ReaderListener callbacks for client readiness, start, stop, and touch start, move
 * and end with empty bodies. It can be passed wherever a listener is required but no reaction to
 * these events is wanted.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.commonsdk.biz.proguard.scroll.PagerTouchState
import com.bytedance.sdk.djx.proguard2.api.ReaderListener
import com.bytedance.sdk.djx.proguard2.client.ReaderClient

/**
 * [class:阅读器监听的空实现]
 */
class NoOpReaderListener : ReaderListener {
    override fun onClientReady(readerClient: ReaderClient?) {
    }

    override fun onTouchStart(state: PagerTouchState?) {
    }

    override fun onTouchMove(state: PagerTouchState?) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onTouchEnd(state: PagerTouchState?) {
    }

}
