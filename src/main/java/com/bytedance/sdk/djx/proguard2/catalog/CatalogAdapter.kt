/*
 * Binds catalog entries to list rows. Each row shows the entry name in the reader's text color and
 * is bold when its id matches the provider's current progress id. When an entry's name is still
 * empty, the row asks the provider to load that entry by position.
 */
package com.bytedance.sdk.djx.proguard2.catalog

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.sdk.djx.proguard2.book.CatalogIndexProvider
import com.bytedance.sdk.djx.proguard2.page.IndexData
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig
import com.bytedance.sdk.nov.novsdk_core.R

class CatalogAdapter(
    private val indexProvider: CatalogIndexProvider,
    private val readerConfig: ReaderConfig,
) : BaseCatalogAdapter<IndexData>() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var innerConvertView = convertView
        // A recycled row is reused as it is, and a new one is inflated only when none is passed
        // in.
        if (innerConvertView == null) {
            innerConvertView = LayoutInflater.from(parent.context)
                .inflate(R.layout.reader_lib_layout_catalog_item, parent, false)
        }

        val indexData = getItem(position)
        val name = innerConvertView.findViewById<TextView>(R.id.name)

        name.setTextColor(readerConfig.getTextColor())
        name.text = indexData!!.name

        val progressId = indexProvider.getProgress().id

        // An empty progress id never matches, so no row is bold until progress has an id.
        if (!TextUtils.isEmpty(progressId) && progressId == indexData.id) {
            name.typeface = android.graphics.Typeface.DEFAULT_BOLD
        } else {
            name.typeface = Typeface.DEFAULT
        }

        // The row is drawn with the empty name for now, and requestIndex is called on every bind
        // while the name stays empty.
        if (TextUtils.isEmpty(indexData.name)) {
            indexProvider.requestIndex(position)
        }

        return innerConvertView
    }
}
