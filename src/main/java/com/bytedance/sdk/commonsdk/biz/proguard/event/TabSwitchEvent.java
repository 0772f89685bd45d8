package com.bytedance.sdk.commonsdk.biz.proguard.event;

/** Asks the home screen (on the EventBus) to show the tab at tabIndex. */
public class TabSwitchEvent {
    public final int tabIndex;

    public TabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
