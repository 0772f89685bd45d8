// Stand-in for the common SDK's privacy controller (not served): each device read allowed unless a
// subclass says otherwise; the DJX controller extends it.
package com.bytedance.sdk.commonsdk.api;

public abstract class ICommonPrivacyController {
    public boolean isCanUseMac() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOAID() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanUseICCID() {
        return true;
    }

    public boolean isCanUseSerialNumber() {
        return true;
    }

    public boolean isCanUseGAID() {
        return true;
    }

    public boolean isCanUseOperatorInfo() {
        return true;
    }
}
