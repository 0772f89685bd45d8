/*
 * Keeps the registered factories and asks them in registration order for a handler. An earlier
 * factory therefore wins when two recognise the same URI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

import android.net.Uri
import android.text.TextUtils

class SchemeFactoryManager {

    companion object {
        private const val TAG = "SchemeFactoryManager"

        @Volatile
        private var instance: SchemeFactoryManager? = null

        @JvmStatic
        fun getOrCreate(): SchemeFactoryManager? {
            if (instance == null) {
                synchronized(SchemeFactoryManager::class.java) {
                    if (instance == null) {
                        instance = SchemeFactoryManager()
                    }
                }
            }
            return instance
        }
    }

    private val factories = ArrayList<SchemeFactory>()

    fun findHandler(uri: Uri?): SchemeHandler? {
        // URIs lacking a scheme or a host are rejected before any factory is asked.
        if (uri?.scheme == null || TextUtils.isEmpty(uri.scheme)) {
            return null
        }
        if (TextUtils.isEmpty(uri.host)) {
            return null
        }
        // With no registered factories the loop never runs and the result is null.
        for (factory in factories) {
            val schemeHandler = factory.create(uri)
            if (schemeHandler != null) {
                return schemeHandler
            }
        }
        return null
    }

    fun register(factory: SchemeFactory) {
        // Duplicates are detected with equals, so registering the same factory twice keeps its
        // first position.
        if (!factories.contains(factory)) {
            factories.add(factory)
        }
    }
}
