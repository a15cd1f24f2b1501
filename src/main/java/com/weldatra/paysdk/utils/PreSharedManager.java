/* Small saved settings of the SDK (saved account, flags), in SharedPreferences. */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class PreSharedManager {
	private static final String FILE = "sdk_prefs";

	public static String getString(String key, Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setString(String key, String value, Context context) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
