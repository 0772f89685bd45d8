// Stand-in for the ByteDance AppLog analytics SDK (not served): init settings; only the app id is kept.
package com.bytedance.applog;

public class InitConfig {
    private final String aid;

    /**
     * Channel is dropped and the setters store nothing, unlike AppLog's InitConfig, which keeps
     * them.
     */
    public InitConfig(String aid, String channel) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public void setUriConfig(int config) {
    }

    public void setAbEnable(boolean enable) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    public void setMigrateEnabled(boolean enable) {
    }

    public void setMacEnable(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setOaidEnabled(boolean enable) {
    }

    public void setAndroidIdEnabled(boolean enable) {
    }

    public void setIccIdEnabled(boolean enable) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }

    public void setGaidEnabled(boolean enable) {
    }

    public void setOperatorInfoEnabled(boolean enable) {
    }
}
