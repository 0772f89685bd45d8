package com.bytedance.sdk.commonsdk.biz.proguard.resources;

import android.content.Context;

/**
 * The context the decorations draw with, held until the manager releases it.
 */
public class DecorationResources {

    private Context context;

    public DecorationResources(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
