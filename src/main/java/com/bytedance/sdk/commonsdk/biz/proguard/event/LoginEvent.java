package com.bytedance.sdk.commonsdk.biz.proguard.event;

/** Posted on the EventBus when a user has logged in; rewardAmount is the new-user gold, 0 if none. */
public class LoginEvent {
    public final int rewardAmount;

    public LoginEvent() {
        this(0);
    }

    public LoginEvent(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
