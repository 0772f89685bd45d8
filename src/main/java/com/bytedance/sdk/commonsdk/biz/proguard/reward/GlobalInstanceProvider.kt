/*
 * Calls the static getInstance of the loaded WindowManagerGlobal class by reflection, giving null
 * when that class failed to load.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward

internal object GlobalInstanceProvider : Function0<Any?> {
    override fun invoke(): Any? {
        val clazz = WindowManagerReflector.globalClass
        val method = clazz?.getMethod("getInstance")
        return method?.invoke(null)
    }
}
