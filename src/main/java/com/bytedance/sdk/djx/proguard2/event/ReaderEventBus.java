/*
 * Delivers each posted object to every registered callback whose declared event type matches it,
 * finding that type by reflection on the callback's class. Duplicate registrations are ignored.
 * The copy-on-write list lets callbacks register or unregister during a post without disturbing
 * the loop.
 */
package com.bytedance.sdk.djx.proguard2.event;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reader's event bus: a callback gets the posted events of the type it is declared with
 * ({@code new EventCallback<PageShownEvent>() {...}}).
 */
public class ReaderEventBus {
    private final CopyOnWriteArrayList<EventCallback<?>> callbacks = new CopyOnWriteArrayList<>();

    public void register(EventCallback<?> callback) {
        callbacks.addIfAbsent(callback);
    }

    public void unregister(EventCallback<?> callback) {
        callbacks.remove(callback);
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        for (EventCallback<?> callback : callbacks) {
            Class<?> type = eventType(callback);
            // A callback with no resolvable type receives every event, whatever its class.
            if (type == null || type.isInstance(event)) {
                ((EventCallback<Object>) callback).onEvent(event);
            }
        }
    }

    private static Class<?> eventType(EventCallback<?> callback) {
        // Only the interfaces declared directly on the callback's class are checked, so a lambda
        // or a subclass of an EventCallback implementation gets no type.
        for (Type t : callback.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == EventCallback.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                // Only a plain class argument counts; EventCallback<List<String>> has a
                // parameterized argument and so matches every event.
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }
}
