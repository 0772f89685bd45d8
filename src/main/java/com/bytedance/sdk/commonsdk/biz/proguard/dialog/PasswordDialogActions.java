package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import com.doudou.base.BaseDialog;

/**
 *    desc   : Dialog Action
 */
public final class PasswordDialogActions {

    /**
     * 默认空实现, 见 {@link PasswordDialogs.PasswordListener#onCancel(BaseDialog)}
     */
    public static void onAction(PasswordDialogs.PasswordListener listener, BaseDialog dialog) {}
}
