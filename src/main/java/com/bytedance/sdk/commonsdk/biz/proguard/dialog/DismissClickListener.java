package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.content.DialogInterface;

/**
 *    desc   : Click listener that dismiss the dialog when clicked.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
