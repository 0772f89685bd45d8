/*
 * Turns a permission denial from XXPermissions into feedback for the user. An ordinary denial gets
 * a short toast. A permanent denial gets a dialog that cannot be cancelled, shown on the resumed
 * activity, whose confirm button opens the permission settings page. The dialog message maps each
 * denied permission string to a localized group name, drops duplicates and joins the names into
 * one sentence.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picture;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.MessageDialog;
import com.calderia.cocoi007.manager.ActivityManager;
import com.doudou.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.calderia.cocoi007.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles denied permissions.
 */
public abstract class PermissionDeniedHandler implements OnPermissionCallback {

    /**
     * Build a localized denial message listing the permission groups that were denied.
     *
     * @param context    Application/Activity context for string resources.
     * @param denied     The list of denied permission strings.
     * @return Full denial message, or a generic fallback if list is null/empty.
     */
    public String buildDeniedMessage(Context context, List<String> denied) {
        // Null or empty input gets the generic failure text instead of an empty list of names.
        if (denied == null || denied.isEmpty()) {
            return context.getString(R.string.permission_fail_2);
        }

        // Group names are kept in the order they are first seen in the denied list.
        List<String> permissionNames = new ArrayList<>();
        for (String permission : denied) {
            // Any permission not matched below leaves name null and is not named in the message.
            String name = null;
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    name = context.getString(R.string.permission_storage);
                    break;
                case "android.permission.CAMERA":
                    name = context.getString(R.string.permission_camera);
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The background-location name is used only when neither fine nor coarse
                    // location is in the denied list. Denying only ACCESS_BACKGROUND_LOCATION
                    // names background location, while denying COARSE and BACKGROUND names plain
                    // location once.
                    if (!denied.contains("android.permission.ACCESS_FINE_LOCATION")
                            && !denied.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        name = context.getString(R.string.permission_location_background);
                    } else {
                        name = context.getString(R.string.permission_location);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    name = context.getString(R.string.permission_microphone);
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    name = context.getString(R.string.permission_phone);
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android Q onward, call-log permissions get their own name; before that
                    // they are shown as phone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        name = context.getString(R.string.permission_call_log);
                    } else {
                        name = context.getString(R.string.permission_phone);
                    }
                    break;
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                case "android.permission.GET_ACCOUNTS":
                    name = context.getString(R.string.permission_contacts);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    name = context.getString(R.string.permission_calendar);
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.SEND_SMS":
                    name = context.getString(R.string.permission_sms);
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    name = context.getString(R.string.permission_window);
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    name = context.getString(R.string.permission_install);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    name = context.getString(R.string.permission_notification);
                    break;
                case "android.permission.WRITE_SETTINGS":
                    name = context.getString(R.string.permission_setting);
                    break;
                case "android.permission.BODY_SENSORS":
                    name = context.getString(R.string.permission_sensors);
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    name = context.getString(R.string.permission_activity_recognition);
                    break;
                default:
                    break;
            }
            // Several permissions from one group, such as read and write storage, produce the name
            // only once.
            if (name != null && !permissionNames.contains(name)) {
                permissionNames.add(name);
            }
        }

        if (!permissionNames.isEmpty()) {
            // Names are joined with the Chinese enumeration comma, and a trailing space is added
            // before formatting. For example, CAMERA, READ_EXTERNAL_STORAGE and
            // WRITE_EXTERNAL_STORAGE give the camera name, 、, the storage name and a space as the
            // argument of permission_fail_3.
            StringBuilder nameBuilder = new StringBuilder();
            for (String name : permissionNames) {
                if (nameBuilder.length() == 0) {
                    nameBuilder.append(name);
                } else {
                    nameBuilder.append("、").append(name);
                }
            }
            return context.getString(R.string.permission_fail_3, nameBuilder.append(" ").toString());
        }
        // Reached when none of the denied permissions has a mapped name.
        return context.getString(R.string.permission_fail_2);
    }

    /**
     * Show the permission denied dialog with a settings redirect.
     *
     * @param denied The list of denied permissions.
     */
    public void showPermissionDialog(List<String> denied) {
        // The dialog needs an activity that is resumed and still alive; otherwise nothing is
        // shown.
        final Activity activity = ActivityManager.getInstance().getResumedActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The dialog passes null as the cancel text and turns cancelable off.
        MessageDialog.Builder builder = new MessageDialog.Builder(activity)
                .setTitle(R.string.permission_alert)
                .setMessage(buildDeniedMessage(activity, denied))
                .setConfirm(R.string.permission_goto)
                .setCancel((CharSequence) null)
                .setCancelable(false);
        // The confirm button opens the XXPermissions settings page for the same denied list.
        builder.setCallback(new PermissionSettingsCallback(activity, denied));
        builder.show();
    }

    /**
     * Opens the XXPermissions permission settings page for the given permissions from the given
     * activity.
     */
    public static void openSettingsFromDialog(Activity activity, List permissions, BaseDialog baseDialog) {
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    public static void openSettingsFromRationale(Activity activity, List permissions, BaseDialog baseDialog) {
        XXPermissions.startPermissionActivity(activity, permissions);
    }

    @Override
    public void onDenied(List<String> denied, boolean never) {
        // never is the XXPermissions flag for a permanent denial, and only that case shows the
        // settings dialog.
        if (never) {
            showPermissionDialog(denied);
        } else {
            // A denial of background location alone gets its own toast; any other non-permanent
            // denial gets the generic one.
            if (denied.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(denied.get(0))) {
                ToastUtils.showShort(R.string.permission_fail_4);
            } else {
                ToastUtils.showShort(R.string.permission_fail_1);
            }
        }
    }
}
