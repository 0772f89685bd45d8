/*
 * Fluent builder that collects an event name, a category and JSON parameters, then turns them into
 * an instance of a tied to the sink's app id. Each setter returns the same builder, so calls
 * chain. build creates and logs the instance, and track calls build and hands the result to the
 * sink's receive method. State stays on the builder, so reusing one instance carries earlier
 * parameters into later events.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.events;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.bdtracker.a;
import com.bytedance.sdk.commonsdk.biz.proguard.tracker.EventSink;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder {
    public final EventSink dispatcher;
    public String eventName;
    public JSONObject params;
    public String category;

    public EventBuilder(@NonNull EventSink dispatcher) {
        this.dispatcher = dispatcher;
    }

    public EventBuilder putParam(@NonNull String key, @Nullable Object value) {
        // params stays null until the first putParam, so build passes null rather than a JSON
        // string when no parameters were added.
        if (params == null) {
            params = new JSONObject();
        }

        // A JSONException, such as one for a non-finite double, is only printed, and the builder
        // is still returned so the chain continues.
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }
    public EventBuilder setCategory(@Nullable String category){
        this.category = category;
        return this;
    }

    public EventBuilder setEventName(@NonNull String eventName) {
        this.eventName = eventName;
        return this;
    }

    public a build() {
        a event = new a(dispatcher.appId, eventName, false, params != null ? params.toString() : null, 0);
        event.j = category;
        dispatcher.logger.log(Log.INFO, "EventBuilder build: {}", event);
        return event;
    }

    public void track() {
        a event = build();
        dispatcher.logger.log(Log.INFO, "EventBuilder track: " + eventName);

        dispatcher.receive(event);

    }
}
