/* Looks resources up by name in the app's package. */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class ResUtils {
	/**
	 * Android returns 0 when no resource of that type and name exists in the app's package.
	 */
	public static int getIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * Same look-up with the type set to "id".
	 */
	public static int getViewId(Context context, String name) {
		return getIdentifier(context, "id", name);
	}

	/**
	 * Same look-up with the type set to "layout".
	 */
	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, "layout", name);
	}
}
