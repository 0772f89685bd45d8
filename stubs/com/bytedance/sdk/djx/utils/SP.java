// Stand-in for the DJX SDK's named stores (not served): the novel reader keeps its files under
// the "nov_" prefix.
package com.bytedance.sdk.djx.utils;

public final class SP {
    private SP() {
    }

    public static SPUtils novReader(String name) {
        return SPUtils.getInstance("nov_" + name);
    }
}
