/*
 * Finds the declared field mParams on the loaded WindowManagerGlobal class and makes it readable,
 * or returns null when the class is absent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward

import java.lang.reflect.Field

internal object ParamsFieldProvider : Function0<Field?> {
    override fun invoke(): Field? {
        val clazz = WindowManagerReflector.globalClass
        return clazz?.getDeclaredField("mParams")?.apply {
            isAccessible = true
        }
    }
}
