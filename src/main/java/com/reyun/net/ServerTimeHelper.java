/* Keeps the offset of the tracking server's clock ("ts", in ms) from this device's. */
package com.reyun.net;

import android.content.Context;

import org.json.JSONObject;

public class ServerTimeHelper {
    public static void update(JSONObject json, Context context) {
        long ts = json.optLong("ts");
        if (ts > 0) {
            PrefsStore.put(context, "tkio_time", "offset", String.valueOf(ts - System.currentTimeMillis()));
        }
    }
}
