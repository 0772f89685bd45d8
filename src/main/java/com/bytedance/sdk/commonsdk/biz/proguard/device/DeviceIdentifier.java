package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.privacy.PrivacyCaller;

/** The device identifier of the report: ANDROID_ID, read through the privacy hook (empty before consent). */
public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static String getIdentifier(Context context) {
        return PrivacyCaller.getSecureAndroidId(context.getContentResolver());
    }
}
