// Stand-in for the DP content SDK's video-player version (not served; no player here).
package com.bytedance.sdk.dp.core.vod.player;

public final class PlayerVersion {
    private PlayerVersion() {
    }

    public static String getVersion() {
        return "0";
    }
}
