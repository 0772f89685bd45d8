package com.bytedance.sdk.commonsdk.biz.proguard.picture;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog.MessageDialog;
import com.doudou.base.BaseDialog;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Confirm-button handler for the permission-denied message dialog. Pressing confirm opens the
 * XXPermissions permission settings page for the stored activity and permission list, and cancel
 * does nothing. The activity and list are fixed when the handler is built.
 */
public final class PermissionSettingsCallback implements MessageDialog.MessageDialogCallback {
    public final Activity activity;
    public final List permissions;

    public PermissionSettingsCallback(Activity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onConfirm(final BaseDialog baseDialog) {
        XXPermissions.startPermissionActivity(this.activity, this.permissions);
    }

    @Override
    public void onCancel(final BaseDialog baseDialog) {
    }
}
