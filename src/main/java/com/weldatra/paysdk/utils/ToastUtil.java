package com.weldatra.paysdk.utils;

/** The same toast as CommonUtils, under the name the dialogs use. */
public class ToastUtil {
	public static void show(android.content.Context context, String msg) {
		CommonUtils.showToast(context, msg);
	}
}
