/*
 * Small helpers for the tracking code: a permission check for the calling or current process, info
 * logging, debug logging that only prints while Config.debug is true, and a null-or-empty test.
 */
package com.reyun.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class CommonUtil {
    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (Config.debug) {
            Log.d(tag, msg);
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
