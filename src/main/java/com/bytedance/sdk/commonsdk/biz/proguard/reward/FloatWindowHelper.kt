package com.bytedance.sdk.commonsdk.biz.proguard.reward

import android.app.Activity

/** Tells whether another window (a float or dialog) sits over an activity, through WindowManagerGlobal. */
class FloatWindowHelper private constructor() {

    /** True when a window other than the activity's own is attached with the activity's token. */
    fun hasFloatWindowByToken(activity: Activity?): Boolean {
        val decor = activity?.window?.decorView ?: return false
        val token = decor.windowToken ?: return false
        val views = WindowManagerReflector.getViewList()
        val params = WindowManagerReflector.getLayoutParamsList()
        for (i in views.indices) {
            val p = params.getOrNull(i) ?: continue
            if (views[i] !== decor && p.token === token) return true
        }
        return false
    }

    companion object {
        @JvmField
        val checker = FloatWindowHelper()
    }
}
