/*
 * Immutable pair that names a location by a string together with the reader client it targets;
 * both values are required to be non-null and have no setters.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.client.ReaderClient;

public class PageLocator {

    @NonNull
    private final ReaderClient target;
    @NonNull
    private final String name;

    public PageLocator(@NonNull ReaderClient target, @NonNull String name) {
        this.target = target;
        this.name = name;
    }

    @NonNull
    public ReaderClient getTarget() {
        return target;
    }

    @NonNull
    public String getName() {
        return name;
    }
}
