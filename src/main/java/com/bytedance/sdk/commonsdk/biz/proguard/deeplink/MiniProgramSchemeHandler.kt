/*
 * Launches a released mini program through the WX API from a deep link. After the launch request
 * is sent, it reports the link's task to RewardService to collect gold. handle reads appId, path
 * and taskId from the nullable uri and does nothing when appId is empty. launchMiniProgram sends
 * the request only if the WX app is installed, otherwise it shows a toast. queryGold parses the
 * reply as GameUserInfo and, on a nonzero currentGold, posts GoldChangedEvent carrying the task id
 * and saves the gold via PrefKeys.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys
import org.greenrobot.eventbus.EventBus
import com.calderia.cocoi007.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MiniProgramSchemeHandler(private val uri: Uri?) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        var appId=""
        // path starts as an empty string, so a link without a "path" parameter sets req.path to an
        // empty string.
        var path: String? = ""
        var taskId=""
        if (uri != null && uri.queryParameterNames != null) {
            if(uri.queryParameterNames.contains("appId")){
                appId = uri.getQueryParameter("appId") ?: ""
            }
            if(uri.queryParameterNames.contains("path")){
                path = uri.getQueryParameter("path")
            }
            if(uri.queryParameterNames.contains("taskId")){
                taskId = uri.getQueryParameter("taskId") ?: ""
            }
        }
        if(!StringUtils.isEmpty(appId)){
            // The lambda runs only after the launch request is sent, so no task is submitted when
            // the WX app is missing.
            launchMiniProgram(appId, path){
                if(taskId.isNotEmpty()) {
                    queryGold(taskId)
                }
            }
        }
    }

    private fun launchMiniProgram(userName: String, path: String?, callback: ()->Unit) {
        // A new API object is created on every launch from the top activity and the app id from
        // AppConfig.
        val api: IWXAPI = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), AppConfig.getWxAppId())
        if (api.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.path = path
            // MINIPROGRAM_TYPE_RELEASE fixes the launch to the released build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE
            api.sendReq(req)
            // The callback runs right after sendReq returns, without waiting for any reply from
            // the mini program.
            callback()
        } else {
            ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.wx_un_install))
        }
    }

    private fun queryGold(taskId: String) {
        RewardService.getInstance().submitThirdTask(taskId, object: NetCallBack<String>() {
            override fun onSuccess(s: String) {
                val result = JsonUtils.parseResult(s, GameUserInfo::class.java)
                if (result.isOk) {
                    // Null data or a currentGold of 0 ends here, so no event is posted and nothing
                    // is saved.
                    if (result.data == null || (result.data as GameUserInfo).currentGold == 0) {
                        return
                    }
                    EventBus.getDefault().post(GoldChangedEvent(taskId))
                    PrefKeys.saveRewardGoldNum((result.data as GameUserInfo).currentGold)
                }
            }

            // Network errors are ignored, with no retry and no message.
            override fun onError(errorInfo: ErrorInfo) {
            }
        })
    }
}
