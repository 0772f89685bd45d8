package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import com.doudou.base.BaseDialog;

/**
 *    desc   : Dialog Action
 */
public final class DialogActions {

    /**
     * 默认空实现, 见 {@link MessageDialog.MessageDialogCallback}
     */
    public static void onAction(MessageDialog.MessageDialogCallback listener, BaseDialog dialog) {}
}
