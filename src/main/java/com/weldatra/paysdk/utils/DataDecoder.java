/* Decodes a server answer from its wire form (Base64) to bytes. */
package com.weldatra.paysdk.utils;

import android.util.Base64;

public class DataDecoder {
	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.DEFAULT);
	}
}
