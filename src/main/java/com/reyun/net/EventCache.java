/* Tracking events waiting to be sent, kept by timestamp per SDK. */
package com.reyun.net;

import android.content.Context;

import com.reyun.common.Config;

/**
 * Cached events live in the private SharedPreferences file "events_" plus the type's name, for
 * example events_Tkio, with one key per timestamp.
 */
public class EventCache {
    private final Context context;
    private final Config.SdkType type;

    private EventCache(Context context, Config.SdkType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Builds a new instance on each call; no instance is kept.
     */
    public static EventCache getInstance(Context context, Config.SdkType type) {
        return new EventCache(context, type);
    }

    public void remove(String timestamp) {
        // Removing a timestamp that is not stored changes nothing.
        context.getSharedPreferences("events_" + type, Context.MODE_PRIVATE).edit().remove(timestamp).apply();
    }
}
