// Stand-in for the novel SDK's log event kinds (not served).
package com.bytedance.sdk.nov.api.model;

public enum NovLogEvent {
    APP_ACTIVATE, ENTER_PAGE, STAY_PAGE, CLIENT_SHOW
}
