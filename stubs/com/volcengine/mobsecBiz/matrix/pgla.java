// Stand-in for the Volcengine mobile-security SDK's entry (not served): every command is a no-op with
// no result.
package com.volcengine.mobsecBiz.matrix;

public final class pgla {
    private pgla() {
    }

    public static Object a(int command, int arg, long value, Object first, Object second) {
        return null;
    }
}
