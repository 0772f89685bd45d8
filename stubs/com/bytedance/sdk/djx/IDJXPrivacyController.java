// Stand-in for the DJX SDK's privacy controller (not served): an ordinary, non-teenager user.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
