// Stand-in for the DJX SDK's privacy controller (not served): an ordinary, non-teenager user.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.commonsdk.api.ICommonPrivacyController;

public abstract class IDJXPrivacyController extends ICommonPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
