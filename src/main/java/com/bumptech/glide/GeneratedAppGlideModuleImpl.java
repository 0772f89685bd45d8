package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bytedance.sdk.commonsdk.biz.proguard.glide.GlideManager;

import java.util.Collections;
import java.util.Set;

// The app's annotation-generated Glide module (the companion of cbp.glide.GlideHelper/GlideOptions):
// Glide loads it by this name and builds every RequestManager as a GlideManager.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule
{
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideManager::new;
    }
}
