/*
 * Argument for a clear operation that carries ids to exclude; the no-argument constructor supplies
 * an empty array, so no ids are excluded by default.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class ClearArgs {

    @NonNull
    private final String[] excludeIds;

    public ClearArgs() {
        this(new String[0]);
    }

    public ClearArgs(@NonNull String[] excludeIds) {
        this.excludeIds = excludeIds;
    }

    @NonNull
    public String[] getExcludeIds() {
        return excludeIds;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the elements rather than the array's identity hash.
        return "ClearArgs{" +
                "excludeIds=" + Arrays.toString(excludeIds) +
                '}';
    }
}
