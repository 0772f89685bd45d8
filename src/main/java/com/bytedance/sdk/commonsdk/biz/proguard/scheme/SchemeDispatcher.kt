/*
 * Entry point that turns a URI or URL string into a handler call. It asks the SchemeFactoryManager
 * singleton for a handler, runs it on the caller's thread and reports the outcome as a Boolean.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

import android.net.Uri
import android.text.TextUtils

class SchemeDispatcher {

    companion object {
        @Volatile
        private var instance: SchemeDispatcher? = null

        @JvmStatic
        fun getOrCreate(): SchemeDispatcher? {
            if (instance == null) {
                synchronized(SchemeDispatcher::class.java) {
                    if (instance == null) {
                        instance = SchemeDispatcher()
                    }
                }
            }
            return instance
        }

        private const val DEFAULT_ARG_1 = 1
        private const val DEFAULT_ARG_2 = 1
    }

    fun dispatch(uri: Uri?, arg1: Int, arg2: Int): Boolean {
        uri?:return false
        try {
            val factoryManager = SchemeFactoryManager.getOrCreate()
            val schemeHandler = factoryManager?.findHandler(uri)
            return if (schemeHandler != null) {
                schemeHandler.handle(arg1, arg2)
                // True means a handler was found and its handle call returned without throwing.
                true
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun dispatchUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) return false
        // URLs parsed here pass 1 for both handler arguments.
        return dispatch(Uri.parse(url), DEFAULT_ARG_1, DEFAULT_ARG_2)
    }
}
