/*
 * Finds the declared field mViews on the loaded WindowManagerGlobal class and makes it readable,
 * or returns null when the class is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward

import java.lang.reflect.Field

internal object ViewsFieldProvider : Function0<Field?> {
    override fun invoke(): Field? {
        val clazz = WindowManagerReflector.globalClass
        return clazz?.getDeclaredField("mViews")?.apply {
            isAccessible = true
        }
    }
}
