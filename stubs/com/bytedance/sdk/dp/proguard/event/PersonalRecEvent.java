// Stand-in for the DP content SDK's personal-recommendation event (not served).
package com.bytedance.sdk.dp.proguard.event;

public final class PersonalRecEvent {
    public final int flag;

    public PersonalRecEvent(int flag) {
        this.flag = flag;
    }
}
