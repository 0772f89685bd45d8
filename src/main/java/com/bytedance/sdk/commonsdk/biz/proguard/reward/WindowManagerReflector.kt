/*
 * Reads the window views and their layout params held by the WindowManagerGlobal singleton through
 * reflection. The class resolves first, and the instance and both fields are each resolved from it
 * on first use and then cached. Both readers return an empty list when the instance is missing or
 * any reflective step throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowManager
import java.lang.reflect.Field

/**
 * WindowManagerGlobal 的反射访问封装。
 */
internal object WindowManagerReflector {
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so first access from several threads at once is
     * unsynchronized.
     */
    val globalClass: Class<*>? by lazy(LazyThreadSafetyMode.NONE, WindowManagerGlobalLoader)
    val globalInstance: Any? by lazy(LazyThreadSafetyMode.NONE, GlobalInstanceProvider)
    val viewsField: Field? by lazy(LazyThreadSafetyMode.NONE, ViewsFieldProvider)
    val paramsField: Field? by lazy(LazyThreadSafetyMode.NONE, ParamsFieldProvider)

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getLayoutParamsList(): List<WindowManager.LayoutParams>{
        return try {
            val instance = globalInstance
            if (instance != null) {
                // The list object stored in the field is returned, not a copy; a null field or a
                // wrong type makes this cast throw, which the catch turns into an empty list.
                paramsField?.get(instance) as ArrayList<WindowManager.LayoutParams>
            } else {
                arrayListOf()
            }
        } catch (e: Throwable) {
            arrayListOf()
        }
    }

    @SuppressLint("PrivateApi", "ObsoleteSdkInt", "DiscouragedPrivateApi")
    fun getViewList(): List<View> {
        return try {
            val instance = globalInstance
            if (instance != null) {
                // Same path as the params reader: a null viewsField fails the cast and ends in an
                // empty list.
                viewsField?.get(instance) as ArrayList<View>
            } else {
                arrayListOf()
            }
        } catch (e: Throwable) {
            arrayListOf()
        }
    }
}
