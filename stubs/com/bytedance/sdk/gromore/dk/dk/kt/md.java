// Stand-in for a GroMore internal type (not served): a list item wrapping a v_2.
package com.bytedance.sdk.gromore.dk.dk.kt;

import com.bytedance.msdk.api.v_2;

public class md {
    private final v_2 source;

    public md(v_2 source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "md{" + source + "}";
    }
}
