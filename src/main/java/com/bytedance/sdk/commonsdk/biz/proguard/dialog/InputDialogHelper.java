/*
 * Static hook taking an input listener and a dialog; its body does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import com.doudou.base.BaseDialog;

public final class InputDialogHelper {

    public static void onDismissed(InputDialog.InputListener listener, BaseDialog dialog) {
    }

}
