/*
 * Abstracts where and when a block of work runs, so callers can defer it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

interface Dispatcher {
    fun dispatch(block: () -> Unit)
}
