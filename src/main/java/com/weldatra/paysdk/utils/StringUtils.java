package com.weldatra.paysdk.utils;

import android.text.TextUtils;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	/** Collapses runs of white space to one space. */
	public static String format(String s) {
		return s == null ? "" : s.trim().replaceAll("\\s+", " ");
	}
}
