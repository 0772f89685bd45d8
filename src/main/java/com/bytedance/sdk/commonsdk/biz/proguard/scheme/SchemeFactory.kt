/*
 * Base for factories that return a handler for a recognised URI, else null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

import android.net.Uri

abstract class SchemeFactory {

    /**
     * 根据Uri创建SchemeHandler
     */
    abstract fun create(uri: Uri?): SchemeHandler?
}
