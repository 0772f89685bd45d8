/*
 * Classifies the active network by asking ConnectivityManager for its info. For mobile links it
 * then maps the radio subtype to a generation bucket.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** The kind of the active network, for the "access" field of the device report. */
public final class NetworkUtils {

    public enum NetworkType { NONE, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, WIFI }

    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A missing service, no active network and an unavailable network all count as NONE.
            if (info == null || !info.isAvailable()) {
                return NetworkType.NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            // Any other non-wifi type, such as ethernet, is reported as MOBILE.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.MOBILE;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.MOBILE_4G;
                // Unlisted subtypes, including UMTS, HSPA and unknown ones, fall to MOBILE_3G;
                // only LTE maps to MOBILE_4G.
                default:
                    return NetworkType.MOBILE_3G;
            }
        } catch (Throwable e) {
            // Any failure, such as a missing network-state permission, gives MOBILE rather than
            // NONE.
            return NetworkType.MOBILE;
        }
    }
}
