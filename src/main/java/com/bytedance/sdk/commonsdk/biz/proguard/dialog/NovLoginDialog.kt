/*
 * Logs in through the SDK service: it signs a fresh nonce, the current Unix time in seconds and
 * the uid as ouid, then calls login and routes the result to the base dialog's success or error
 * handler.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog

import android.content.Context
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovSdk
import com.calderia.cocoi007.utils.SignUtil

class NovLoginDialog(context: Context) : BaseLoginDialog(context) {
    override fun login(uid: String) {
        val nonce = SignUtil.nonce()
        val ts = System.currentTimeMillis() / 1000
        val others = HashMap<String, String>()
        others["ouid"] = uid
        // If service() returns null, no login call or callback happens and the dialog stays open.
        val sign: String? = NovSdk.service()?.getSignString("YOUR_SECURE_KEY", nonce, ts, others)
        NovSdk.service()?.login(sign, object : INovCallback<DJXUser?> {
            override fun onSuccess(data: DJXUser?, o: DJXOthers?) {
                onLoginSucceeded(uid)
            }

            override fun onError(error: DJXError) {
                showLoginError(error.code, error.msg)
            }
        })
    }
}
