/* Logging of the SDK, tag first. */
package com.weldatra.paysdk.utils;

import android.util.Log;

/**
 * Each method passes tag and message straight to android.util.Log; e and error, i and info, d and
 * debug log at the same level in pairs.
 */
public class LogUtils {
	public static void e(String tag, String msg) { Log.e(tag, msg); }
	public static void error(String tag, String msg) { Log.e(tag, msg); }
	public static void i(String tag, String msg) { Log.i(tag, msg); }
	public static void info(String tag, String msg) { Log.i(tag, msg); }
	public static void d(String tag, String msg) { Log.d(tag, msg); }
	public static void debug(String tag, String msg) { Log.d(tag, msg); }
	/**
	 * warn is the only method that logs at warning level.
	 */
	public static void warn(String tag, String msg) { Log.w(tag, msg); }
}
