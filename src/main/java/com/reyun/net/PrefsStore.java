/* Tracking values kept in named SharedPreferences files; "_default_" when a key was never set. */
package com.reyun.net;

import android.content.Context;

public class PrefsStore {
    public static String get(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "_default_");
    }

    public static void put(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
