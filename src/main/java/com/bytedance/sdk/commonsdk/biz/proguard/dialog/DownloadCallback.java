/*
 * Receives the progress events of an APK download started by UpdateDialog.Builder.downloadApk and
 * mirrors them into the dialog's button text, progress bar and an ongoing notification keyed by
 * uid. It reads and writes the builder's state only through the builder's static accessors.
 * onStart marks the download as started, update reports percentages and restores the dialog when a
 * pass completes, and onSuccess stores the file, posts a tappable finished notification and
 * launches the installer. The downloadStarted and downloadComplete flags it sets decide what the
 * dialog's update button does on the next tap.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResourceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.ProgressListener;
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo;
import com.calderia.cocoi007.R;

import java.io.File;

public class DownloadCallback extends ProgressListener<String> {

    public final NotificationManager manager;
    public final UpdateDialog.Builder builder;
    /**
     * Notification id shared with downloadApk, which passes the application uid, so each call here
     * replaces the same notification.
     */
    public final int uid;
    public final NotificationCompat.Builder notificationBuilder;

    public DownloadCallback(UpdateDialog.Builder builder, NotificationManager manager, int id,
                            NotificationCompat.Builder notificationBuilder) {
        this.builder = builder;
        this.manager = manager;
        uid = id;
        this.notificationBuilder = notificationBuilder;
    }
    @Override
    public void onError(ErrorInfo e) {
        // Removes the progress notification; the started and complete flags are left as they were.
        manager.cancel(uid);

        UpdateDialog.Builder.getUpdateButtonOf(builder).setText(R.string.update_status_failed);
    }

    @Override
    public void onStart() {
        // Started without complete makes Builder.onClick ignore further taps on the update button
        // until this pass ends.
        UpdateDialog.Builder.setDownloadStartedOf(builder, true);
        UpdateDialog.Builder.setDownloadCompleteOf(builder, false);
        // 关闭按钮不可见
        UpdateDialog.Builder.getCloseButtonOf(builder).setVisibility(View.GONE);
        UpdateDialog.Builder.getProgressBarOf(builder).setVisibility(View.VISIBLE);
        // 设置提示
        UpdateDialog.Builder.getUpdateButtonOf(builder).setText(R.string.update_status_start);
    }

    @Override
    public void onSuccess(String file) {

        // Stored before the notification is built, because createInstallIntentOf reads apkFile to
        // build the content Uri.
        UpdateDialog.Builder.setApkFileOf(builder, new File(file));
        int requestCode = 1;
        // Android 12 起 PendingIntent 必须声明可变性
        int flags;
        // API 31 and later require PendingIntent mutability to be declared, so FLAG_IMMUTABLE is
        // used there.
        if  (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = 1;
        }

        // Reuses the progress notification's id and builder, turning it into a finished, swipeable
        // entry whose tap opens the installer.
        manager.notify(
                uid,
                notificationBuilder
                        .setContentText(String.format(ResourceUtils.getString(builder, R.string.update_status_successful),
                                100))
                        .setProgress(100, 100, false)
                        .setContentIntent(PendingIntent.getActivity(builder.getContext(), requestCode,
                                UpdateDialog.Builder.createInstallIntentOf(builder),
                                flags))
                        .setAutoCancel(true)
                        .setOngoing(false)
                        .build());


        UpdateDialog.Builder.getUpdateButtonOf(builder).setText(R.string.update_status_successful);
        // With complete set, a later tap on the update button installs the stored file directly if
        // it still exists.
        UpdateDialog.Builder.setDownloadCompleteOf(builder, true);

        // The installer is launched right away as well as being reachable from the notification.
        UpdateDialog.Builder.installApkOf(builder);
    }

    @Override
    public void update(long current, long total, boolean completed) {
        // The multiplication happens in long before the cast, so large byte counts do not overflow
        // int; 512 of 2048 gives 51200 / 2048 = 25. total must be non-zero.
        int progress = (int) ((current * 100) / total);
        UpdateDialog.Builder.getUpdateButtonOf(builder).setText(
                String.format(ResourceUtils.getString(builder, R.string.update_status_running), progress));
        UpdateDialog.Builder.getProgressBarOf(builder).setProgress(progress);

        // Marked ongoing while bytes are still arriving so the user cannot swipe the progress
        // away.
        manager.notify(
                uid,
                notificationBuilder
                        .setContentText(String.format(ResourceUtils.getString(builder,
                                R.string.update_status_running), progress))
                        .setProgress(100, progress, false)
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .build());
        // The completed flag resets the bar and the started flag so the button accepts taps again.
        if (completed) {
            // 恢复初始状态
            UpdateDialog.Builder.getProgressBarOf(builder).setProgress(0);
            UpdateDialog.Builder.getProgressBarOf(builder).setVisibility(View.GONE);
            UpdateDialog.Builder.setDownloadStartedOf(builder, false);
            // downloadApk turned cancelation off; it comes back only when the update is not
            // forced.
            if (!UpdateDialog.Builder.isForcedOf(builder))
                builder.setCancelable(true);
        }
    }
}
