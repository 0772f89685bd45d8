/*
 * Groups the constants shared by the scheme code: the host names that HostSchemeFactory switches
 * on, the URI prefix, parameter key names and a few reward and integer values. The nested
 * interfaces with companion objects only serve as namespaces, so each value is reached as
 * SchemeConstants.ParamKeys.TITLE and the like.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

interface SchemeConstants {

    interface ParamKeys {
        companion object {
            const val TITLE = "title"

            const val SUB_TITLE = "subTitle"

            const val GO_TEXT = "goText"

            const val CONFIRM_TEXT = "confirmText"

            const val GIVE_UP_TEXT = "giveUpText"

            const val SCHEME = "scheme"

            const val MEDIA_URL = "mediaUrl"

            const val TYPE = "type"

            const val REWARD_TYPE = "rewardType"

            const val NEED_LOGIN = "needLogin"

            /**
             * Unlike its neighbours, this entry is an Int, not a key string.
             */
            const val LIMIT = 14

            const val TASK_ID = "taskId"

            const val URL = "url"

            const val OPEN_ID = "openId"

            const val NAME = "name"

            const val AVATAR = "avatar"

            const val GID = "gid"

            const val SEX = "sex"

            const val COPY = "copy"

            const val PACKAGE_NAME = "packageName"

            const val APP_ID = "appId"

            const val PATH = "path"
        }
    }

    interface RewardSchemeConstants {
        companion object {
            const val REWARD = "reward"
        }
    }

    interface IntConstants {
        companion object {
            const val VALUE = 1
        }
    }

    companion object {
        const val SCHEME_PREFIX = "doudou://"

        /**
         * Host values are compared exactly, so changing any of them changes which URIs
         * HostSchemeFactory recognises.
         */
        const val MAIN_HOST = "main"

        const val SETTING_HOST = "setting"

        const val LOGIN_HOST = "login"

        const val HELP_HOST = "help"

        const val RANK_HOST = "rank"

        const val AD_HOST = "ad"

        const val WEB_VIEW_HOST = "webView"

        const val FEEDBACK_HOST = "feedback"

        const val WITHDRAW_HOST = "withdraw"

        const val MY_BILL_HOST = "myBill"

        const val MINI_PROGRAM_HOST = "miniProgram"

        const val INPUT_INVITE_CODE_HOST = "inputInviteCode"

        const val INVITE_HOST = "invite"

        const val STORE_GOOD_HOST = "storeGood"

        const val THIRD_HOST = "third"

        const val DOU_YIN_HOST = "dou_yin"

        const val XHS_PROFILE_HOST = "xhsProfile"

        const val GUIDE_HOST = "guide"
    }
}
