/*
 * Handles a deep link by showing a StoreGoodDialog with two actions. Going to the store starts the
 * app's own market intent. If the link carries a non-empty taskId query parameter, it also submits
 * that task to RewardService, and TaskGoldCallback then posts GoldChangedEvent and saves the
 * returned gold when it is non-zero. Uploading first requests storage permission, then opens a
 * single-image gallery picker whose callback shows a toast. The top activity is fetched again at
 * each step instead of being kept.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.StoreGoodDialog.StoreGoodDialogBuilder
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.StoreGoodDialog.StoreGoodListener
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.event.GoldChangedEvent
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils
import com.bytedance.sdk.commonsdk.biz.proguard.market.AppStoreUtils
import com.bytedance.sdk.commonsdk.biz.proguard.picture.CompressImageEngine
import com.bytedance.sdk.commonsdk.biz.proguard.picture.GlideImageEngine
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.task.PermissionHelper
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.wallet.GameUserInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.calderia.cocoi007.R
import org.greenrobot.eventbus.EventBus

class StoreGoodSchemeHandler(private val uri: Uri?) : SchemeHandler {
    override fun handle(intLaunchMode: Int, flag: Int) {
        StoreGoodDialogBuilder(ActivityUtils.getTopActivity(), object : StoreGoodListener {
            override fun onGoStore() {
                val intent = AppStoreUtils.getSelfMarketIntent()
                // The market intent starts before the task is checked, so a link without a taskId
                // still opens the store.
                ActivityUtils.getTopActivity().startActivity(intent)

                // Stays empty when the link has no taskId key and becomes null when the key has no
                // value; both cases skip uploadTask below.
                var taskId: String? = ""
                if (uri != null && uri.queryParameterNames != null) {
                    if (uri.queryParameterNames.contains("taskId")) {
                        taskId = uri.getQueryParameter("taskId")
                    }
                }
                if (!taskId.isNullOrEmpty()) {
                    uploadTask(taskId)
                }
            }

            override fun onUpload() {
                // The picker is passed as the trailing lambda, so it runs from PermissionHelper's
                // callback and not when the dialog button is pressed.
                PermissionHelper().requestStoragePermission(
                    ActivityUtils.getTopActivity(),
                    StringUtils.getString(R.string.apply_storage_permission_title, null),
                    StringUtils.getString(R.string.apply_storage_permission_desc, null)
                ) { openGalleryPicker() }
            }
        }).show()
    }

    private fun openGalleryPicker() {
        // Allows one image, hides the camera tile, sets CompressImageEngine as compressor and
        // GlideImageEngine as loader, and delivers the selection to ImagePickCallback.
        PictureSelector.create(ActivityUtils.getTopActivity())
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setCompressEngine(CompressImageEngine())
            .setImageEngine(GlideImageEngine.getInstance())
            .forResult(ImagePickCallback())
    }

    private fun uploadTask(taskId: String?) {
        // The server reply arrives later in TaskGoldCallback, which is where any gold change is
        // applied.
        val service = RewardService.getInstance()
        service
            .submitThirdTask(taskId, TaskGoldCallback())
    }

    class ImagePickCallback : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Shows the same reviewing toast for any returned selection, whatever the list holds.
            ToastUtils.showShort(StringUtils.getString(R.string.submit_success_reviewing, null))
        }

        override fun onCancel() {
        }
    }

    class TaskGoldCallback : NetCallBack<String>() {
        override fun onSuccess(s: String?) {
            // Parses the raw body into a result wrapping GameUserInfo. Only an ok result with data
            // whose currentGold is non-zero changes state: currentGold 0 posts and saves nothing,
            // while 50 posts GoldChangedEvent and then saves 50.
            val response = JsonUtils.parseResult(s, GameUserInfo::class.java)
            if (response.isOk) {
                if (response.data != null && response.data!!.currentGold != 0) {
                    EventBus.getDefault().post(GoldChangedEvent())
                    PrefKeys.saveRewardGoldNum(if (response.data == null) 0 else response.data!!.currentGold)
                }
            }
        }

        /**
         * Failures produce no toast, no event and no saved value.
         */
        override fun onError(errorInfo: ErrorInfo) {
        }
    }
}
