/*
 * Holds API status code constants and a serializable code and message pair for a response, and
 * decides which codes force the user to log in again.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.json

import java.io.Serializable

/**
 * 网络api返回状态码配置
 */
class ApiStatus: Serializable {
    companion object {
        /*
     * 未授权，重新登录
     */
        const val UNAUTHORIZED = 401

        /*
     * 该用户不存在
     */
        const val USER_NOT_EXIST = 100105

        /*
     * 该用户已被其他用户登录
     */
        const val MULTI_LOGIN = 100999

        /*
     * 重复登录
     */
        const val REPEAT_LOGIN = 1003

        /*
     * 账号冻结，当前操作无法进行
     */
        const val ACCOUNT_BLOCKED = 402

        /*
     * 数据加盐异常
     */
        const val ENCRYPT_ERROR = 100108

        /*
     * 是否需要登录
     * @param responseCode 网络返回code
     * @return true-需要重新登录 ，false-不需要
     */
        @JvmStatic
        fun needLogin(responseCode:Int):Boolean{
            // Only these four codes return true. REPEAT_LOGIN, ENCRYPT_ERROR and any other code,
            // such as 200, return false.
            return responseCode== UNAUTHORIZED
                    || responseCode== USER_NOT_EXIST
                    || responseCode== MULTI_LOGIN
                    || responseCode== ACCOUNT_BLOCKED
        }
    }

    /*
     * 返回消息code
     */
    var code: Int = 0


    /*
     * 返回消息
     */
    var message: String? = null
}
