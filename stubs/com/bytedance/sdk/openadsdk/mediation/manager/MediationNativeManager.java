// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK (not served).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();
}
