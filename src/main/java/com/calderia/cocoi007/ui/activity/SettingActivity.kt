/*
 * Settings screen. initView binds the setting rows and switches and fills them from stored
 * preferences and the user's id and invite code. initData then shows the cache size and shows the
 * account and logout rows only to a logged-in user. Switch toggles are written straight back to
 * PrefKeys through onCheckedChanged, and row clicks go through onClick to launchers and dialogs.
 * Cache clearing and logout wait for confirmation dialogs whose callbacks are the nested listener
 * classes, which hold the activity and reach back into its cacheBar field or finish it.
 */
package com.calderia.cocoi007.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.child.ChildModeManager
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ChildrenModeDialogs
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ContactServiceDialog
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.MessageDialog
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.PasswordDialogs
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskService
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.calderia.cocoi007.manager.CacheManager
import com.doudou.base.BaseDialog
import com.doudou.widget.layout.SettingBar
import com.doudou.widget.view.SwitchButton
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity

/**
 * Implementing the SwitchButton listener lets all three switches share onCheckedChanged, which
 * tells them apart by view id.
 */
class SettingActivity : BaseAppActivity(), SwitchButton.OnCheckedChangeListener {
    /**
     * Every view field stays null until initView assigns it, and every use goes through a safe
     * call, so an id missing from the layout is skipped.
     */
    private var exitBar: SettingBar? = null
    private var accountBar: SettingBar? = null
    private var cacheBar: SettingBar? = null
    private var notifySwitch: SwitchButton? = null
    private var pushSwitch: SwitchButton? = null
    private var adShowSwitch: SwitchButton? = null
    private var titleView: TextView? = null
    private var childrenBar: SettingBar? = null
    private var userIdBar: SettingBar? = null
    private var inviteCodeBar: SettingBar? = null
    override fun getLayoutId(): Int = R.layout.setting_activity

    override fun initView() {
        ImmersionBar.setTitleBar(this,findViewById(R.id.rl_title_bar))
        exitBar = findViewById(R.id.sb_setting_exit)
        accountBar = findViewById(R.id.sb_setting_account)
        cacheBar = findViewById(R.id.sb_setting_cache)
        notifySwitch = findViewById(R.id.sb_setting_notify)
        pushSwitch = findViewById(R.id.sb_setting_push)
        adShowSwitch = findViewById(R.id.sb_setting_ad_show)
        titleView = findViewById(R.id.tv_title)
        childrenBar = findViewById(R.id.sb_setting_children)
        userIdBar = findViewById(R.id.sb_setting_userid)
        inviteCodeBar = findViewById(R.id.sb_setting_invite_code)
        // The listeners are attached before the setChecked calls at the end of this method, so
        // loading the stored values may call onCheckedChanged, which then writes the same value
        // back.
        notifySwitch?.setOnCheckedChangeListener(this)
        pushSwitch?.setOnCheckedChangeListener(this)
        adShowSwitch?.setOnCheckedChangeListener(this)
        // Registers this activity as the click listener for every listed id, and onClick
        // dispatches on view.id.
        setOnClickListener(
            this,
            R.id.sb_setting_account,
            R.id.sb_setting_update,
            R.id.sb_setting_feedback,
            R.id.sb_setting_about,
            R.id.sb_setting_cache,
            R.id.sb_setting_auto,
            R.id.sb_setting_exit,
            R.id.tv_back,
            R.id.sb_setting_service,
            R.id.sb_setting_children,
            R.id.sb_setting_invite_code
        )

        titleView?.setText(R.string.setting_title)
        userIdBar?.setRightText(AppInfo.getInstance().getUserId())
        inviteCodeBar?.setRightText(AppInfo.getInstance().getInviteCode())
        notifySwitch?.setChecked(com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isNotifySwitch())
        pushSwitch?.setChecked(com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isPersonalPushSwitch())
        adShowSwitch?.setChecked(com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.isPersonalAdShow())
        // Title clicks go to the static onTitleClick, which acts only when AppConfig.isDebug() is
        // true.
        titleView?.setOnClickListener { onTitleClick(it) }
    }

    override fun initData() {
        // The cache size is read here and read again by refreshCacheSize after a clear, so the row
        // is refreshed without reopening the screen.
        cacheBar?.setRightText(CacheManager.getCacheSize(this))
        val isLoggedIn = AppInfo.getInstance().isLoggedIn()
        TaskService.getInstance().getSensitiveConfig()
        // Account and logout rows are hidden from a logged-out user, so LogoutListener can only be
        // reached while someone is logged in.
        accountBar?.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        exitBar?.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        if (isLoggedIn) {
            TaskService.getInstance().isVivoOppoChannel()
        }
    }

    override fun onCheckedChanged(
        buttonView: SwitchButton,
        isChecked: Boolean
    ) {
        // Each switch persists its new state at once with no separate save step. Ids other than
        // the three switches are ignored.
        when (buttonView.id) {
            R.id.sb_setting_notify -> com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.setNotifySwitch(isChecked)
            R.id.sb_setting_push -> com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.setPersonalPushSwitch(isChecked)
            R.id.sb_setting_ad_show -> com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys.setPersonalAdShow(isChecked)
            else -> {}
        }
    }

    private fun showChildModeVerify() {
        // The callback redraws the child-mode row when the dialog invokes it, so the row follows
        // whatever state the dialog left.
        ChildrenModeDialogs.ChildrenDescDialog(this) { updateChildModeBar() }.show()
    }

    private fun showChildModePasswordDialog() {
        var activity = this
        var title = getString(R.string.children_close_pwd_title)
        var hint = getString(R.string.children_close_pwd_title_tip)
        val passwordDialog = PasswordDialogs.PasswordDialog(activity, title, hint)
        // The dialog stays open after input, so a wrong password leaves it showing for another
        // try. The listener dismisses it only after closeChildMode succeeds.
        passwordDialog.dismissOnComplete = false
        passwordDialog.listener = object : PasswordDialogs.PasswordListener {
            override fun onPasswordComplete(dialog: BaseDialog, password: String) {
                var manager = ChildModeManager.getInstance()
                // A missing ChildModeManager instance counts as a failed password, which shows the
                // wrong-password toast.
                var verify = if (manager != null) {
                    manager.closeChildMode(this@SettingActivity.getContext(), password)
                } else false
                if (verify) {
                    Toast.makeText(
                        this@SettingActivity.getContext(),
                        getString(R.string.children_quit_child_mode),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                    // Redraws the row after dismissing, so it now reads the closed text and
                    // colour.
                    updateChildModeBar()
                } else {
                    ToastUtils.showShort(getString(R.string.children_pwd_wrong))
                }
            }

            override fun onCancel(dialog: BaseDialog) {
                dialog.dismiss()
            }
        }
        passwordDialog.show()
    }

    private fun updateChildModeBar() {
        var manager = ChildModeManager.getInstance()
        // A null manager counts as child mode off. Example: enabled true gives children_mode_open
        // in color_4bd763, and false or a null manager gives children_mode_close in black60.
        var enabled = if (manager != null) {
            manager.isEnabled(this)
        } else false
        childrenBar?.setRightText(getString(if (enabled) R.string.children_mode_open else R.string.children_mode_close))
        childrenBar?.setRightTextColor(resources.getColor(if (enabled) R.color.color_4bd763 else R.color.black60))
    }

    @SingleClick
    override fun onClick(
        view: View
    ) {
        when (view.id) {
            R.id.sb_setting_about -> QqChatLauncher.openAbout()
            R.id.sb_setting_account -> QqChatLauncher.openAccountSecurity()
            R.id.sb_setting_feedback -> QqChatLauncher.openFeedback()
            R.id.sb_setting_update -> {
                // When tryShowUpdate returns false, the no-update toast is shown. Otherwise
                // nothing more is done here.
                val update: Boolean = TaskService.getInstance()
                    .tryShowUpdate(this)
                if (!update) {
                    ToastUtils.showShort(R.string.update_no_update)
                }
            }
            R.id.sb_setting_cache -> {
                // The cache is cleared only in CacheClearListener.onConfirm, and cancelling does
                // nothing.
                val builder = MessageDialog.Builder(this)
                builder.titleView.setText(getString(R.string.common_kind_tips))
                val messageBuilder = builder.setMessageRes(R.string.clear_cache_tip)
                messageBuilder.confirmView.setText(getString(R.string.common_confirm))
                val cancelBuilder = messageBuilder.setCancel(getString(R.string.common_cancel))
                cancelBuilder.callback = CacheClearListener(this)
                cancelBuilder.show()
            }
            R.id.sb_setting_children -> {
                // With child mode on, leaving it needs the password
                val childModeManager = ChildModeManager.getInstance()
                // Comparing with true sends a null manager to showChildModeVerify, the same path
                // as child mode being off.
                if (childModeManager?.isEnabled(this) == true) {
                    showChildModePasswordDialog()
                } else {
                    showChildModeVerify()
                }
            }
            R.id.sb_setting_invite_code -> {
                // Copies the invite code from AppInfo, the same value initView shows on this row.
                ClipboardUtils.copyText(AppInfo.getInstance().getInviteCode())
                ToastUtils.showShort(getString(R.string.copy_success))
            }
            R.id.sb_setting_exit -> {
                // Same dialog layout as the cache branch. Logout runs only when
                // LogoutListener.onConfirm is called.
                val builder = MessageDialog.Builder(this)
                builder.titleView.setText(getString(R.string.common_kind_tips))
                val messageBuilder = builder.setMessageRes(R.string.log_out_tip)
                messageBuilder.confirmView.setText(getString(R.string.common_confirm))
                val cancelBuilder = messageBuilder.setCancel(getString(R.string.common_cancel))
                cancelBuilder.callback = LogoutListener(this)
                cancelBuilder.show()
            }
            R.id.tv_back -> finish()
            R.id.sb_setting_service -> {
                var activity = this
                ContactServiceDialog.ContactServiceDialogBuilder(activity)
                    .show()
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        private fun onTitleClick(
            v: View
        ) {
            // Static, so the listener needs no activity state. Outside debug builds the click does
            // nothing.
            if (com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig.isDebug()) {
                QqChatLauncher.openLogin()
            }
        }
    }

    /**
     * Holds the activity so its static helpers can reach the context and the cacheBar field.
     */
    private class CacheClearListener(
        private val activity: SettingActivity
    ) : MessageDialog.MessageDialogCallback {

        override fun onConfirm(
            dialog: BaseDialog
        ) {
            // Glide's memory cache is cleared here on the calling thread, while its disk cache is
            // cleared in clearCache on the executor, since Glide requires memory clearing on the
            // main thread and disk clearing off it.
            com.bumptech.glide.Glide.get(activity).clearMemory()
            com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadPools.getExecutor()
                .execute { clearCache(activity) }
        }

        override fun onCancel(
            dialog: BaseDialog
        ) {
        }

        companion object {
            // Runs on the worker executor, then refreshes the shown size on the UI thread
            @JvmStatic
            private fun clearCache(
                activity: SettingActivity
            ) {
                CacheManager.clearCache(activity.getContext())
                com.bumptech.glide.Glide.get(activity).clearDiskCache()
                // The size is recomputed only after both the CacheManager and Glide disk caches
                // are cleared, so the row shows the figure after clearing.
                activity.post { refreshCacheSize(activity) }
            }

            @JvmStatic
            private fun refreshCacheSize(
                activity: SettingActivity
            ) {
                val cacheBar = activity.cacheBar
                cacheBar?.setRightText(CacheManager.getCacheSize(activity))
            }
        }
    }

    private class LogoutListener(
        private val activity: SettingActivity
    ) : MessageDialog.MessageDialogCallback {

        override fun onConfirm(
            dialog: BaseDialog
        ) {
            // Logs out before starting LoginActivity so the login screen opens with no session.
            // finish then removes this screen.
            AppInfo.getInstance().logout()
            var hostActivity = activity
            val intent = Intent(hostActivity, LoginActivity::class.java)
            // New task flag together with clearing the existing task
            intent.addFlags(268468224)
            activity.startActivity(intent)
            activity.finish()
        }

        override fun onCancel(
            dialog: BaseDialog
        ) {
        }
    }

}
