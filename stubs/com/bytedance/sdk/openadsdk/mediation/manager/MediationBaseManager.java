// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK (not served): a loaded ad's state.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
