/*
 * Shows a full-width login dialog that reads a uid, rejects an empty one and passes it to the
 * subclass's login. Subclasses report back through onLoginSucceeded, which saves the uid, shows a
 * toast, runs the optional success callback and closes the dialog, or through showLoginError,
 * which shows the code and message and closes it. onCreate prefills the field with the saved uid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.bytedance.sdk.commonsdk.biz.proguard.ne.PrefKeys
import com.calderia.cocoi007.R

abstract class BaseLoginDialog(context: Context) : Dialog(context, R.style.media_BottomDialog) {
    private var successCallback: Runnable? = null
    /**
     * Looked up lazily because the view exists only after setContentView in onCreate.
     */
    private val uidField by lazy { findViewById<EditText>(R.id.et_login_uid) }

    abstract fun login(uid: String)


    /**
     * Returns this so it can be chained before show().
     */
    fun setSuccessCallback(callback: Runnable?): BaseLoginDialog {
        successCallback = callback
        return this
    }


    protected fun onLoginSucceeded(uid: String) {
        PrefKeys.saveNovelUid(uid)
        Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show()
        successCallback?.run()
        dismiss()
    }

    protected fun showLoginError(code: Int, errorMsg: String?) {
        Toast.makeText(context, "登录失败：$code, $errorMsg", Toast.LENGTH_LONG).show()
        dismiss()
    }

    private fun submitLogin() {
        val uid = uidField.text.toString()
        if (uid.isEmpty()) {
            Toast.makeText(context, "用户uid为空", Toast.LENGTH_LONG).show()
            return
        }
        login(uid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, or the platform throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_login)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_login_close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_login_btn_login)?.setOnClickListener { submitLogin() }
        uidField.setText(PrefKeys.getNovelUid())
    }

    override fun show() {
        super.show()
        //宽度充满屏幕，高度自适应
        val dialogWindow = window ?: return
        // Applied after super.show(), when the window is already set up.
        dialogWindow.decorView.setPadding(
            0,
            0,
            0,
            0
        ) //去掉默认的Padding值
        dialogWindow.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes ?: return
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

}
