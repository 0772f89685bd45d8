package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.app.Activity
import android.os.Bundle

class NovReaderActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NovWidgetReaderManager.takeParams(intent.getLongExtra(NovWidgetReaderManager.EXTRA_KEY, 0L))
    }
}
