/*
 * Action run for one dispatched URI; SchemeDispatcher supplies both integer arguments.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

interface SchemeHandler {

    /**
     * 由SchemeDispatcher在调用方线程直接调用
     */
    fun handle(arg1: Int, arg2: Int)

    companion object {
        const val NAME = "ISchemeHandler"
    }
}
