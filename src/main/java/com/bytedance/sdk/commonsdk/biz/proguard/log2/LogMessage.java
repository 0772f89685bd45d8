package com.bytedance.sdk.commonsdk.biz.proguard.log2;

/**
 * A command for a CommandHandler; payload is its JSON text.
 */
public class LogMessage {
    public String payload;

    public LogMessage(String payload) {
        this.payload = payload;
    }
}
