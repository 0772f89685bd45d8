/*
 * Reader layout settings that prefer values from a NovReaderConfig and otherwise fall back to
 * saved preferences or fixed defaults. On construction, the page-turn mode comes from the config's
 * mode mapped to an index from 1 to 4, or else from the stored index, which defaults to 3. Text
 * sizes are read from preferences, with defaults derived from the configured size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.content.Context

import androidx.annotation.Px

import com.bytedance.sdk.djx.proguard2.layout.BaseReaderConfig
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovReaderConfig.NovPageTurnMode

class ReaderLayoutConfig(application: Context?, val devConfig: NovReaderConfig) : BaseReaderConfig(application) {

    companion object

    fun NovPageTurnMode.toPageTurnIndex(): Int = when (this) {
        NovPageTurnMode.TURN_LEFT_RIGHT_SIMULATE -> 1
        NovPageTurnMode.TURN_LEFT_RIGHT_SLIP -> 2
        NovPageTurnMode.TURN_LEFT_RIGHT_TRANSLATE -> 3
        NovPageTurnMode.TURN_UP_DOWN -> 4
    }

    init {
        // devConfig.defaultPageTurnMode 存在则使用，否则读取本地保存的翻页模式
        setPageTurnMode(devConfig.defaultPageTurnMode?.toPageTurnIndex() ?: preferences.getInt("reader_lib_page_turn_mode", 3))
    }

    override fun getParaTextSize(): Int =
        preferences.getInt(
            "reader_lib_para_text_size",
            resolveDefaultTextSize()
        )

    /**
     * Unless a saved value exists, the title default is 5dp larger than the paragraph default.
     */
    override fun getTitleTextSize(): Int =
        preferences.getInt(
            "reader_lib_title_text_size",
            resolveDefaultTextSize() + dpToPx(5)
        )

    /**
     * With no configured size the default is 23dp; a configured size is converted to px and
     * bounded by uiContentHeight below and uiContentWidth above.
     */
    fun resolveDefaultTextSize(): Int {
        val textSize = devConfig.defaultTextSize
        return if (textSize != null) {
            clamp(dpToPx(textSize), uiContentWidth, uiContentHeight)
        } else dpToPx(23)
    }

    @Px
    fun clamp(@Px value: Int, @Px clampMax: Int, @Px clampMin: Int): Int {
        return (
                if (value > clampMax) clampMax else if (value < clampMin) clampMin else value
                )
    }

    /**
     * The upper bound for a configured text size is 5dp below maxTextSize().
     */
    val uiContentWidth: Int = maxTextSize() - dpToPx(5)

    val uiContentHeight: Int = minTextSize() - dpToPx(5)

}
