package com.bytedance.sdk.commonsdk.biz.proguard.channel;

import com.bytedance.sdk.dp.proguard.model.ThemeConfig;

import java.util.List;

/** Adds a news channel (display name and category key) to a channel list. */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    public static void addChannel(String name, String category, List<ThemeConfig.Channel> channels) {
        channels.add(new ThemeConfig.Channel(name, category));
    }
}
