package com.bytedance.sdk.commonsdk.biz.proguard.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.calderia.cocoi007.R;

import java.util.List;

public class PermissionHelper {

    public com.doudou.widget.anylayer.Layer dialog;
    public boolean showing = false;

    public boolean hasStoragePermission(Activity activity) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return false;
        }
        return XXPermissions.isGranted(activity, getImagePermissions());
    }

    private void showStorageTips() {
        if (showing && dialog != null) {
            dialog.show();
        }
    }

    private void showCameraPermissionTips() {
        if (showing && dialog != null) {
            dialog.show();
        }
    }

    public final void dismissDialog() {
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void requestStoragePermission(@NonNull final Activity activity, final String title, final String message, @Nullable final PermissionCallback callback) {
        if (XXPermissions.isGranted(activity, getImagePermissions()) && callback != null) {
            callback.onPermissionReady();
            return;
        }
        dismissDialog();
        showing = true;
        dialog = new com.doudou.widget.anylayer.dialog.DialogLayer(activity)
                .contentView(R.layout.common_permission_tips_dialog)
                .animStyle(com.doudou.widget.anylayer.dialog.DialogLayer.AnimStyle.ALPHA)
                .onInitialize(layer -> {
                    TextView tvTitle = (TextView) layer.getView(R.id.tv_permission_tips_title);
                    TextView tvMessage = (TextView) layer.requireView(R.id.tv_permission_tips_description);
                    tvTitle.setText(title);
                    tvMessage.setText(message);
                });
        // 延迟显示提示，权限很快返回时不弹出
        ThreadUtils.runOnUiThreadDelayed(this::showStorageTips, 300L);
        XXPermissions.with(activity)
                .permission(getImagePermissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (callback != null && ActivityUtils.isActivityAlive(activity)) {
                            callback.onPermissionReady();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        dismissDialog();
                        if (never) {
                            if (!ActivityUtils.isActivityAlive(activity)) {
                                return;
                            }
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.permission_alert)
                                    .setMessage(R.string.permission_fail_2)
                                    .setPositiveButton(R.string.permission_goto, (di, which) -> {
                                        di.dismiss();
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    })
                                    .setNegativeButton(R.string.common_cancel, CancelClickListener.INSTANCE)
                                    .show();
                        } else {
                            ToastUtils.showShort("获取相册权限失败");
                        }
                    }
                });

    }

    public void requestCameraPermission(@NonNull final Activity activity, @Nullable final PermissionCallback callback) {
        if (XXPermissions.isGranted(activity, getStorageAndCameraPermissions()) && callback != null) {
            callback.onPermissionReady();
            return;
        }
        dismissDialog();
        showing = true;
        dialog = new com.doudou.widget.anylayer.dialog.DialogLayer(activity)
                .contentView(R.layout.common_permission_tips_dialog)
                .animStyle(com.doudou.widget.anylayer.dialog.DialogLayer.AnimStyle.ALPHA)
                .onInitialize(layer -> {
                    showCameraTips(activity, layer);
                });
        ThreadUtils.runOnUiThreadDelayed(this::showCameraPermissionTips, 300L);
        XXPermissions.with(activity)
                .permission(getStorageAndCameraPermissions())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all && callback != null && ActivityUtils.isActivityAlive(activity)) {
                            callback.onPermissionReady();
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        dismissDialog();
                        if (never) {
                            if (!ActivityUtils.isActivityAlive(activity)) {
                                return;
                            }
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.permission_alert)
                                    .setMessage(R.string.permission_fail_2)
                                    .setPositiveButton(R.string.permission_goto, (di, which) -> {
                                        di.dismiss();
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    })
                                    .setNegativeButton(R.string.common_cancel, DismissClickListener.INSTANCE)
                                    .show();
                        } else {
                            ToastUtils.showShort("获取相机权限失败");
                        }
                    }
                });
    }

    private static void showCameraTips(Activity activity, com.doudou.widget.anylayer.Layer layer) {
        TextView tvTitle = (TextView) layer.getView(R.id.tv_permission_tips_title);
        TextView tvMessage = (TextView) layer.requireView(R.id.tv_permission_tips_description);
        tvTitle.setText(activity.getString(R.string.permission_camera_tips_title));
        tvMessage.setText(activity.getString(R.string.permission_camera_tips_message));
    }

    /**
     * 获取存储 相机权限
     *
     * @return 权限 string 数组
     */
    public final String[] getStorageAndCameraPermissions() {
        if (DeviceCheckUtils.isAndroid13OrLater()) {
            return new String[]{Permission.READ_MEDIA_IMAGES, Permission.CAMERA};
        } else {
            return new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA};
        }
    }

    public final String[] getImagePermissions() {
        if (DeviceCheckUtils.isAndroid13OrLater()) {
            return new String[]{Permission.READ_MEDIA_IMAGES};
        } else {
            return new String[]{Permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public interface PermissionCallback {
        void onPermissionReady();
    }
}
