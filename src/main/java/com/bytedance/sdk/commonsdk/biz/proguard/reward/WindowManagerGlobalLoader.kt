/*
 * Loads android.view.WindowManagerGlobal by name and turns any Throwable, errors included, into a
 * null result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward

internal object WindowManagerGlobalLoader : Function0<Class<*>?> {
    override fun invoke(): Class<*>? {
        return try {
            Class.forName("android.view.WindowManagerGlobal")
        } catch (_: Throwable) {
            null
        }
    }
}
