// Stand-in for the DJX SDK's signed-in user (not served).
package com.bytedance.sdk.djx.model;

public class DJXUser {
    public String ouid;

    @Override
    public String toString() {
        return "DJXUser{ouid=" + ouid + "}";
    }
}
