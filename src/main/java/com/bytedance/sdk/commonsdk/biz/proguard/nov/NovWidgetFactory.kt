/*
 * Creates novel widgets: each story-home request returns a new NovHomeFragment as an IDJXWidget,
 * and opening the reader is handed to NovWidgetReaderManager with the given config.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.nov

import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovWidgetReaderManager
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.proguard2.feed.NovHomeFragment

internal object NovWidgetFactory : com.bytedance.sdk.nov.api.INovWidgetFactory {
    override fun createStoryHome(params: com.bytedance.sdk.nov.api.params.NovWidgetHomeParams): IDJXWidget {
        val fragment = NovHomeFragment(params)
        return fragment
    }

    override fun openReader(readerConfig: com.bytedance.sdk.nov.api.params.NovWidgetReaderParams) {
        // Always passes 0 as the first argument, whatever the config holds.
        NovWidgetReaderManager.jump2Reader(0, readerConfig)
    }
}
