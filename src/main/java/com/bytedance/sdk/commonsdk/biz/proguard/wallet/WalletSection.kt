/*
 * Serializable wallet page section that groups a module number, names, a scheme and a title with a
 * nullable list of SectionItem entries.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wallet

import java.io.Serializable

class WalletSection : Serializable {

    var module: Int = 0

    var sectionName: String? = null

    var scheme: String? = null

    /**
     * 我的钱包页面分组区间展示内容
     */
    var subList: List<SectionItem>? = null

    var name: String = ""

    var walletTitle: String = ""

    /**
     * Declared inner, so each SectionItem holds a reference to its enclosing WalletSection, which
     * Java serialization writes out as well.
     */
    inner class SectionItem : Serializable {
        var id: String? = null

        /**
         * 判断是否展示"new"图标
         */
        var isNew: Boolean = false

        /**
         * 子项对应scheme
         */
        var scheme: String? = null

        /**
         * 子项名称
         */
        var title: String? = null

        var type: Int = 0

        var icon: String = ""

        var tipsText: String = ""
    }

    companion object {
        private const val serialVersionUID = 116073480344655082L
    }
}
