// Stand-in for the DP content SDK's response models (not served): the common code/message/req_id
// head, and the "data" object for the responses nothing here reads further.
package com.bytedance.sdk.dp.proguard.model

import com.bytedance.sdk.dp.proguard.result.RefreshTipResult
import com.bytedance.sdk.dp.proguard.result.UserBlockResult
import org.json.JSONObject

open class BaseData<R> {
    var code: Int = -1
    var message: String? = null
    var reqId: String? = null
    var result: R? = null

    open fun parse(json: JSONObject?) {
        code = json?.optInt("code", -1) ?: -1
        message = json?.optString("message", null)
    }

    fun isSuccess(): Boolean = code == 0
}

open class JsonData : BaseData<JSONObject>() {
    override fun parse(json: JSONObject?) {
        super.parse(json)
        result = json?.optJSONObject("data")
    }
}

class RefreshTipData : BaseData<RefreshTipResult>()
class UserBlockData : BaseData<UserBlockResult>()
class FeedData : JsonData()
class FollowData : JsonData()
class ArticleInfo : JsonData()
class CommentData : JsonData()
class CommentResult : JsonData()
class ReportData : JsonData()
class UserActionData : JsonData()
