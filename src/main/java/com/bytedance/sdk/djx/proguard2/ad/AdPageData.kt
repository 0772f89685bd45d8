/*
 * Page type that PageAdInterceptor creates to hold a single full-page ad line.
 */
package com.bytedance.sdk.djx.proguard2.ad

import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.page.ReaderElement

class AdPageData(index: Int, lineList: List<ReaderElement>?) : PageData(index, lineList)
