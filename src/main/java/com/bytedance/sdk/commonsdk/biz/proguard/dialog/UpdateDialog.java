/*
 * Builds the app-update dialog and drives the whole download and install flow. A tap on the update
 * button goes through a storage and install permission check, then downloadApk sets up a
 * low-importance notification channel and starts Downloader with a DownloadCallback. That callback
 * writes downloadStarted, downloadComplete and apkFile back through the static accessors, and
 * onClick reads those flags to choose between requesting permissions, installing, or ignoring the
 * tap. A forced update hides the close button and keeps the dialog non-cancelable, and any
 * dismissal cancels the running download. setDownloadUrl and the title must be set before the
 * first update tap, since downloadApk reads both.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogTheme;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DialogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.CheckNetAnnotation;
import com.bytedance.sdk.commonsdk.biz.proguard.privacy.SingleClick;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.DeviceCheckUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.download.Downloader;
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils;
import com.doudou.base.BaseDialog;
import com.doudou.widget.anylayer.Layer;
import com.doudou.widget.anylayer.dialog.DialogLayer;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.calderia.cocoi007.R;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 *    desc   : 版本更新对话框
 */
public final class UpdateDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {
        /**
         * Its text is also part of the saved APK file name.
         */
        public final TextView nameView;
        public final TextView contentView;
        public final ProgressBar progressBar;
        public final TextView updateButton;
        public final TextView closeButton;
        public String downloadUrl;
        /** MD5 of the expected APK. */
        public String fileMd5;
        /**
         * Set by DownloadCallback.onSuccess; createInstallIntent and onClick rely on it only after
         * downloadComplete is true.
         */
        public File apkFile;
        public String apkName;
        /**
         * Handle returned by Downloader.download, passed to Downloader.cancel when the dialog is
         * dismissed.
         */
        public Disposable downloadTask;
        /**
         * True from onStart until a completed progress update; blocks repeated taps from starting
         * a second download.
         */
        public boolean downloadStarted;
        public boolean downloadComplete;
        /**
         * Also read by DownloadCallback to decide whether cancelation is restored after the
         * download.
         */
        public boolean forced;
        public Layer permissionDialog;
        /**
         * Set when a permission request begins and cleared when it resolves, so the delayed tip
         * only appears while the request is still pending.
         */
        public boolean permissionDialogShown = false;
        public Builder(Context context) {
            super(context);

            setContentLayoutRes(R.layout.update_dialog);
            setAnimStyle(DialogTheme.SCALE_ANIM_STYLE);
            // Starts non-cancelable; setForced(false) turns cancelation back on.
            setCancelable(false);

            nameView = findViewById(R.id.tv_update_name);
            contentView = findViewById(R.id.tv_update_content);
            progressBar = findViewById(R.id.pb_update_progress);
            updateButton = findViewById(R.id.tv_update_update);
            closeButton = findViewById(R.id.tv_update_close);

            // Routes both buttons to this builder's onClick.
            setOnClickListener(this, updateButton, closeButton);

            // Lets long release notes scroll inside the fixed-height text view.
            contentView.setMovementMethod(new ScrollingMovementMethod());
            // Any dismissal, including the close button, cancels the running download.
            addOnDismissListener(dialog -> cancelDownload(dialog));
        }

        /**
         * 下载地址
         */
        public Builder setDownloadUrl(String url) {
            // Read by downloadApk when the download starts.
            downloadUrl = url;
            return this;
        }

        public Builder setApkName(String name) {
            apkName = name;
            return this;
        }

        public Builder setTitle(CharSequence text) {
            nameView.setText(text);
            return this;
        }

        /**
         * 是否强制更新
         */
        public Builder setForced(boolean forced) {
            // Forced hides the close button and disables cancelation; not forced shows it and
            // enables cancelation again.
            this.forced = forced;
            closeButton.setVisibility(forced ? View.GONE : View.VISIBLE);
            setCancelable(!forced);
            return this;
        }

        /**
         * 设置更新内容
         */
        public Builder setContent(CharSequence text) {
            // Only null hides the view; an empty string keeps it visible.
            contentView.setText(text);
            // 如果完全没更新内容就直接隐藏这个 View
            contentView.setVisibility(text == null ? View.GONE : View.VISIBLE
            );
            return this;
        }

        /**
         * A completed download whose file no longer exists falls back to the permission check,
         * which downloads again. A tap while a download is running and not complete does nothing.
         */
        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == closeButton) {
                // 关闭对话框
                dismiss();
                return;
            }
            if (view == updateButton) {
                if (downloadComplete) {
                    if (apkFile.isFile()) {
                        installApk();
                    } else {
                        requestPermissions();
                    }
                    return;
                }
                if (!downloadStarted) {
                    requestPermissions();
                }
            }
        }

        /**
         * Returns a new array on each call: media image, media video and install permissions from
         * Android 13, otherwise external storage write and install.
         */
        public final String[] getPermissions() {
            // 申请存储权限和安装权限
            String[] perms;
            if (DeviceCheckUtils.isAndroid13OrLater()) {
                perms = new String[] {
                        // 表示获取设备上的图片资源，适用于 Android 13 及以上版本
                        Permission.READ_MEDIA_IMAGES,
                        // 表示获取设备上的视频资源，适用于 Android 13 及以上版本
                        Permission.READ_MEDIA_VIDEO,
                        Permission.REQUEST_INSTALL_PACKAGES
                };
            } else {
                perms = new String[] {
                       Permission.WRITE_EXTERNAL_STORAGE,
                       Permission.REQUEST_INSTALL_PACKAGES
                };

            }
            return perms;
        }
        public final void requestPermissions() {
            // When everything is already granted the download starts at once and no tip dialog is
            // built.
            if (XXPermissions.isGranted(
                    DialogUtils.findActivity(this),
                    getPermissions())) {
                downloadApk();
                return;
            }
            // Dismisses any earlier tip layer before a new one replaces it.
            hidePermissionTips();
            permissionDialogShown = true;
            Activity activity = DialogUtils.findActivity(this);
            permissionDialog = new DialogLayer((Context)activity)
                .contentView(R.layout.common_permission_tips_dialog)
                .animStyle(DialogLayer.AnimStyle.ALPHA)
                .onInitialize(layer -> {
                    bindPermissionTips(layer);
                        });
            // 权限申请稍有延迟时才显示说明提示
            com.blankj.utilcode.util.ThreadUtils.runOnUiThreadDelayed(this::showPermissionTips, 300L);

            XXPermissions.with(DialogUtils.findActivity(this))
              .permission(getPermissions())
              .request(new OnPermissionCallback() {
                  @Override
                  public void onGranted(@NonNull List<String> permissions, boolean allgranted) {
                      hidePermissionTipsOf(Builder.this);
                      // A partial grant only hides the tip; the user must tap update again.
                      if (allgranted) {
                          downloadApkOf(Builder.this);
                      }
                  }

                  @Override
                  public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                      hidePermissionTipsOf(Builder.this);
                      // After a permanent denial the only path left is the system settings page,
                      // offered here while the activity is still alive.
                      if (doNotAskAgain) {
                          if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(DialogUtils.findActivity(Builder.this))) {
                              new AlertDialog.Builder(DialogUtils.findActivity(Builder.this))
                                      .setTitle(R.string.permission_alert)
                                      .setMessage(R.string.permission_fail_2)
                                      .setPositiveButton(R.string.permission_goto,
                                              (dialog, which) -> {
                                                  dialog.dismiss();
                                                  // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                  XXPermissions.startPermissionActivity(
                                                          DialogUtils.findActivity(Builder.this), permissions);
                                              })
                                      .setNegativeButton(R.string.common_cancel, DismissClickListener.INSTANCE).show();
                          }
                      } else {
                          // Ordinary denial just shows a toast; a later tap asks again.
                          ToastUtils.showShort("获取存储和安装权限权限失败");
                      }

                  }
              });

        }

        /**
         * 下载 Apk
         */
        @CheckNetAnnotation
        public final void downloadApk() {
            // Cancelation stays off while downloading; DownloadCallback restores it for non-forced
            // updates once a pass completes.
            setCancelable(false);

            NotificationManager manager =
                    (NotificationManager) ResourceUtils.getSystemService(this, NotificationManager.class);
            // The application uid serves as the notification id, so progress updates replace one
            // entry.
            int id = getContext().getApplicationInfo().uid;
            //android 8.0通知栏适配问题
            String channelId = "";
            // Notification channels exist from API 26; below that NotificationCompat ignores the
            // channel id, so the blank value is never used.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Low importance with lights, vibration and sound off keeps frequent progress
                // updates silent.
                NotificationChannel channel = new NotificationChannel(
                        ResourceUtils.getString(this, R.string.update_notification_channel_id),
                        ResourceUtils.getString(this, R.string.update_notification_channel_name),
                        NotificationManager.IMPORTANCE_LOW
                );
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{ 0 });
                channel.setSound(null, null);
                manager.createNotificationChannel(channel);
                channelId = channel.getId();
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext(), channelId)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(ResourceUtils.getString(this, com.qq.e.R.string.app_name))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(ResourceUtils.getResources(this), R.mipmap.ic_launcher))
                    .setDefaults(8)
                    .setVibrate(new long[]{ 0 })
                    .setSound(null)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT);


            // Saves to the app-specific external downloads folder under a name built from the
            // title text, so title 2.1 gives dati_v2.1.apk.
            downloadTask = Downloader.download(downloadUrl)
                            .setSavePath(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                            .setFileName("dati_v"+nameView.getText().toString()+".apk")
                            .start(new DownloadCallback(this, manager, id, notificationBuilder));
        }

        private void cancelDownload(BaseDialog dialog) {
            // Also runs when nothing was downloaded, with downloadTask still unset.
            Downloader.cancel(downloadTask);
        }

        /**
         * 安装 Apk
         */
        public final void installApk() {
            // Requires apkFile to be set, which happens in DownloadCallback.onSuccess.
            getContext().startActivity(createInstallIntent());
        }
        public final Intent createInstallIntent() {

            Intent intent = new Intent();
            // 表示该 Intent 是一个行为动作的intent；
            intent.setAction(Intent.ACTION_VIEW);

            Uri fileUri;
            // Before API 24 a plain file Uri works. From API 24 a FileProvider content Uri with
            // the applicationId plus .provider authority is used, and the grant flags let the
            // installer read it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 获取文件file的Uri
                fileUri = Uri.fromFile(apkFile);
            } else {
                // 表示设置生成的 uri 的类型为可读写
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // 获取文件file的Uri
                fileUri = FileProvider.getUriForFile(getContext(), AppConfig.getApplicationId()+".provider", apkFile);
            }
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            // Needed because getContext is not guaranteed to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }


        /**
         * Runs as the tip layer's initializer, filling its title and description from string
         * resources.
         */
        public static void bindPermissionTips(final Layer layer) {
            TextView title = (TextView) layer.getView(R.id.tv_permission_tips_title);
            TextView description = (TextView) layer.requireView(R.id.tv_permission_tips_description);
            title.setText(StringUtils.getString(R.string.ad_permission_title, null));
            description.setText(StringUtils.getString(R.string.update_install_permission_desc, null));
        }

        /**
         * 隐藏申请权限提示对话框
         */
        public final void hidePermissionTips() {
            // Clearing the flag before dismissing also cancels a tip show that is still waiting on
            // the 300 ms delay.
            permissionDialogShown = false;
            if (permissionDialog!=null ) {
                permissionDialog.dismiss();
            }
        }
        /**
         * Runs on the UI thread after the delay and does nothing once the request has resolved.
         */
        private void showPermissionTips() {
            if (permissionDialogShown  ) {
                if (permissionDialog != null)
                    permissionDialog.show();
            }
        }

        /**
         * Static accessors that let DownloadCallback and the permission callbacks reach this
         * builder's members; each setter returns the value it stored.
         */
        public static  void hidePermissionTipsOf(Builder builder) {
            builder.hidePermissionTips();
        }
        public static void downloadApkOf(Builder builder){
            builder.downloadApk();
        }
        public static void installApkOf(Builder builder) {
            builder.installApk();
        }
        public static boolean setDownloadStartedOf(Builder builder, boolean b) {
            builder.downloadStarted = b;
            return b;
        }
        public static boolean setDownloadCompleteOf(Builder builder, boolean b) {
            builder.downloadComplete = b;
            return b;
        }
        public static TextView getCloseButtonOf(Builder builder) {
            return builder.closeButton;
        }
        public static ProgressBar getProgressBarOf(Builder builder) {
            return builder.progressBar;
        }
        public static TextView getUpdateButtonOf(Builder builder) {
            return builder.updateButton;
        }
        public static boolean isForcedOf(Builder builder) {
            return builder.forced;
        }
        public static File setApkFileOf(Builder builder, File bm) {
            builder.apkFile = bm;
            return bm;
        }
        public static Intent createInstallIntentOf(Builder builder) {
            return builder.createInstallIntent();
        }

    }
}
