// Stand-in for the DP content SDK's internal event bus (not served), over greenrobot EventBus.
package com.bytedance.sdk.dp.proguard.bus;

public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
