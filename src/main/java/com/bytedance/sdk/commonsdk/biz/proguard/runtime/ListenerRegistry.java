/*
 * Mutable holder for per-key parameter providers, string extras, four copy-on-write object lists
 * and one optional crash filter. The providers and extras sit in plain HashMaps, so concurrent
 * writes to them need outside locking. The lists can be iterated while they are being written.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public Map<ListenerKey, List<ParamsProvider>> listenersByKey = new HashMap<>();
    public Map<String, String> extras = new HashMap<>();
    public final List<Object> observers = new CopyOnWriteArrayList<>();
    public final List<Object> interceptors = new CopyOnWriteArrayList<>();
    public final List<Object> callbacks = new CopyOnWriteArrayList<>();
    public final List<Object> handlers = new CopyOnWriteArrayList<>();
    public CrashFilter filter = null;

    public ListenerRegistry() {
    }

    @Nullable
    public List<ParamsProvider> getListeners(ListenerKey key) {
        // Returns null, not an empty list, when no providers are stored for the key; lookups match
        // only if ListenerKey's equals and hashCode agree.
        return this.listenersByKey.get(key);
    }

    public Map<String, String> getExtras() {
        return this.extras;
    }

    public void setFilter(CrashFilter filter) {
        this.filter = filter;
    }

    public void putExtras(final Map<? extends String, ? extends String> extras) {
        // Merges into the existing map: incoming values overwrite entries with the same key, and
        // nothing is removed.
        this.extras.putAll(extras);
    }

    @Nullable
    public CrashFilter getFilter() {
        return filter;
    }

    @NonNull
    public List<Object> getHandlers() {
        return handlers;
    }

    public @NonNull List<Object> getInterceptors() {
        return interceptors;
    }
}
