package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bytedance.sdk.djx.utils.InnerManager
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams

/**
 * Opens the story reader. from says where the reader was opened from (1 = story home, 2 =
 * recommend page, other = outside the SDK) and goes into the reader's reports.
 */
object NovWidgetReaderManager {
    const val EXTRA_FROM = "nov_reader_from"
    const val EXTRA_KEY = "nov_reader_key"

    // The reader config carries listeners, so the params stay here and the intent carries a key.
    private val pending = HashMap<Long, NovWidgetReaderParams>()
    private var nextKey = 1L

    @JvmStatic
    fun jump2Reader(from: Int, params: NovWidgetReaderParams) {
        jump2Reader(InnerManager.getContext(), from, params)
    }

    @JvmStatic
    fun jump2Reader(context: Context, from: Int, params: NovWidgetReaderParams) {
        val key = synchronized(pending) {
            val k = nextKey++
            pending[k] = params
            k
        }
        val intent = Intent(context, NovReaderActivity::class.java)
            .putExtra(EXTRA_FROM, from)
            .putExtra(EXTRA_KEY, key)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** The params of one opening; each key is handed out once. */
    fun takeParams(key: Long): NovWidgetReaderParams? = synchronized(pending) { pending.remove(key) }
}
