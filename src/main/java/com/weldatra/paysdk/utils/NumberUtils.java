package com.weldatra.paysdk.utils;

public class NumberUtils {
	/** A text that is no number counts as 0. */
	public static float toFloat(String s) {
		try {
			return Float.parseFloat(s);
		} catch (RuntimeException e) {
			return 0f;
		}
	}
}
