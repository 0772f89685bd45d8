// Stand-in for the novel SDK's reader configuration (not served).
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.iface.INovUnlockListener;

public class NovReaderConfig {
    public enum NovRewardAdMode {
        MODE_SDK, MODE_CUSTOM
    }

    public enum NovPageTurnMode {
        TURN_LEFT_RIGHT_SIMULATE, TURN_LEFT_RIGHT_SLIP, TURN_LEFT_RIGHT_TRANSLATE, TURN_UP_DOWN
    }

    private String rewardCodeId;
    private NovRewardAdMode rewardAdMode = NovRewardAdMode.MODE_SDK;
    private INovUnlockListener unlockListener;
    private NovPageTurnMode defaultPageTurnMode;
    private Integer defaultTextSize;

    public String getRewardCodeId() {
        return rewardCodeId;
    }

    public void setRewardCodeId(String rewardCodeId) {
        this.rewardCodeId = rewardCodeId;
    }

    public NovRewardAdMode getRewardAdMode() {
        return rewardAdMode;
    }

    public void setRewardAdMode(NovRewardAdMode rewardAdMode) {
        this.rewardAdMode = rewardAdMode;
    }

    public INovUnlockListener getUnlockListener() {
        return unlockListener;
    }

    public void setUnlockListener(INovUnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }

    public NovPageTurnMode getDefaultPageTurnMode() {
        return defaultPageTurnMode;
    }

    public void setDefaultPageTurnMode(NovPageTurnMode mode) {
        this.defaultPageTurnMode = mode;
    }

    /** Body text size in dp; null keeps the reader's own default. */
    public Integer getDefaultTextSize() {
        return defaultTextSize;
    }

    public void setDefaultTextSize(Integer size) {
        this.defaultTextSize = size;
    }
}
