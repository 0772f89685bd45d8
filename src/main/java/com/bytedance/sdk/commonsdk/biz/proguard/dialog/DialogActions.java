package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import com.doudou.base.BaseDialog;

/**
 *    desc   : Dialog Action
 */
public final class DialogActions {

    /**
     * 默认空实现, 见 {@link ConfirmDialogs.OnListener}
     */
    public static void onAction(ConfirmDialogs.OnListener listener, BaseDialog dialog) {}
}
