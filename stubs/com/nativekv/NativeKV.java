// Stand-in for ByteDance's NativeKV store (not served). No store is opened here, so it has no root
// directory and callers skip their cleanup.
package com.nativekv;

public final class NativeKV {
    private NativeKV() {
    }

    public static String getRootDir() {
        return null;
    }
}
