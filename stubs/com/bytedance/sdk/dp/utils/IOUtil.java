// Stand-in for the DP content SDK's IO helper (not served).
package com.bytedance.sdk.dp.utils;

import java.io.Closeable;

public final class IOUtil {
    private IOUtil() {
    }

    public static void closeIOQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
