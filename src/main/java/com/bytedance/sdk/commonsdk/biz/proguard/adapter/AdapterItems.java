/*
 * Wraps a v_2 source in a new md instance and appends it to the caller's raw list.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import com.bytedance.msdk.api.v_2;
import com.bytedance.sdk.gromore.dk.dk.kt.md;

import java.util.ArrayList;

public final class AdapterItems {

    public static void addWrapped(final v_2 source, final ArrayList items) {
        items.add(new md(source));
    }
}
