// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK (not served): init options.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setWxInstalled(boolean installed) {
            return this;
        }

        public Builder setWxAppId(String appId) {
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
