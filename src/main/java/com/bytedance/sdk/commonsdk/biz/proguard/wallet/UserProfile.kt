/*
 * Serializable user record of identity, linked-account, social and profile fields, usable as a
 * list item. Unlike the fixed-type entries here, getItemType returns a private field that only
 * setItemType changes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import com.bytedance.sdk.commonsdk.biz.proguard.entity.ListItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserProfile : Serializable, ListItem {

    @JvmField
    var inviteCode: String? = null

    @JvmField
    var wxUserName: String? = null

    @JvmField
    var wxOpenId: String? = null

    @JvmField
    var aliUserId: String? = null

    @JvmField
    var userId: String = ""

    @JvmField
    var rewardGold = 0

    var registerTime: Long = 0

    var followUsersCount = 0

    var userName: String? = null

    var userAvatar: String? = null

    var isVip = 0

    /**
     * 是否关注
     */
    @SerializedName("isFollowUser")
    var isFollow = false

    /**
     * Defaults to 0, the same type the other list entries report, until setItemType is called.
     */
    private var itemType = 0

    /**
     * 性别
     */
    var sex = 0

    /**
     * 是否是管理员
     */
    var isAdmin = 0

    var followersCount = 0

    var qqUserName: String? = null

    var aliUserAvatar: String? = null

    /**
     * 微信头像
     */
    @JvmField
    var wxUserAvatar: String? = null

    var createTime: Long = 0

    var phone: String? = null

    var deviceId: String? = null

    var qqOpenid: String? = null

    var aliUserName: String? = null

    var gid: String? = null

    var loginTime: Long = 0

    @JvmField
    var token: String = ""

    var qqUserAvatar: String? = null

    /**
     * 个人简介
     */
    var introduction: String? = null

    /**
     * 用户状态
     */
    var status = 0

    var type = 0

    var birthday: String? = null

    var wxUnionId: String? = null
    /**
     * 所属省份
     */
    var province: String? = null

    var questionCount = 0

    var articleCount = 0

    var city: String? = null

    override fun getItemType(): Int {
        return itemType
    }

    /**
     * Changes only the value getItemType returns; the separate type field is left as it is.
     */
    fun setItemType(type: Int) {
        itemType = type
    }

    companion object {
        /**
         * A fixed version ID means Java deserialization does not rely on a computed ID, which
         * would change with edits to the class.
         */
        private const val serialVersionUID = 3434108584046651907L
    }
}
