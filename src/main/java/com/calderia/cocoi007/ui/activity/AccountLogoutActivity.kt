/*
 * Lets a signed-in user delete their account. A debounced tap opens a confirmation dialog, and
 * confirming sends a cancellation request. A successful reply clears the local session and
 * restarts at the login screen in a fresh task. The request is tied to the activity's handler so
 * onDestroy can cancel it, and the success callback checks that the activity is still alive before
 * touching the UI.
 */
package com.calderia.cocoi007.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.MessageDialog
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ClickUtils
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.doudou.base.BaseDialog
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity

/**
 * 账号注销页面
 */
class AccountLogoutActivity : BaseAppActivity() {
    private var titleView: TextView? = null
    private var descView: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_account_logout
    }

    override fun initView() {
        ImmersionBar.setTitleBar(this, findViewById<View>(R.id.rl_title_bar))
        titleView = findViewById(R.id.tv_title)
        descView = findViewById(R.id.tv_desc)
        titleView?.text = StringUtils.getString(R.string.account_log_out)
        setOnClickListener(this, R.id.tv_back)
        // The tap is debounced so that rapid taps do not stack several confirmation dialogs.
        ClickUtils.setDebouncedClickListener(findViewById(R.id.tv_logout)) {
            onLogoutClick()
        }
        // The description is read straight from the sensitive config held by TaskService.
        descView?.text = TaskService.getInstance().getSensitiveConfig().sensitive.ai_logout_desc
    }

    private fun onLogoutClick() {
        // Each step uses the builder returned by the previous call, and the callback is attached
        // before show() so the confirm tap is handled.
        val builder = MessageDialog.Builder(this@AccountLogoutActivity)
        builder.titleView.setText(getString(R.string.common_kind_tips))
        val messageBuilder = builder.setMessageRes(R.string.logout_account_tip)
        messageBuilder.confirmView.setText(getString(R.string.common_confirm))
        val dialogBuilder = messageBuilder.setCancel(getString(R.string.common_cancel))
        dialogBuilder.callback = object : MessageDialog.MessageDialogCallback {
            override fun onConfirm(dialog: BaseDialog) {
                requestLogout()
            }

            // Cancelling sends no request.
            override fun onCancel(dialog: BaseDialog) {
            }
        }
        dialogBuilder.show()
    }

    private fun requestLogout() {
        RewardService.getInstance().cancelAccount(handler, object : NetCallBack<String>() {
            override fun onSuccess(o: String?) {
                // The reply may arrive after the user has left the screen, so returning early
                // avoids toasting or starting activities from a dead screen.
                if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this@AccountLogoutActivity)) return
                // The body is parsed into a result envelope: isOk decides success, and otherwise
                // its message carries the reason shown to the user.
                val result = com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils.parseResult(o, String::class.java)
                if (result.isOk()) {
                    ToastUtils.showShort(R.string.logout_success)
                    // The local session is cleared before navigating, so LoginActivity starts with
                    // no current user.
                    AppInfo.getInstance().logout()
                    val newActivity =
                        Intent(this@AccountLogoutActivity, LoginActivity::class.java)
                    // NEW_TASK together with CLEAR_TASK removes every existing activity from the
                    // task, so Back from login cannot return to screens of the deleted account.
                    newActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(newActivity)
                    finish()
                } else {
                    ToastUtils.showShort(result.message)
                }
            }

            // A transport failure shows only a generic failure toast, with no server message.
            override fun onError(error: ErrorInfo) {
                ToastUtils.showShort(R.string.logout_fail)
            }

        })
    }

    override fun initData() {
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_back) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests tagged with this handler are cancelled so their callbacks do not run
        // against a destroyed activity.
        RewardService.getInstance().cancelRequest(handler)
    }
}
