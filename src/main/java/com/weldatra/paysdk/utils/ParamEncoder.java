/* Encodes request fields for the wire: a JSON object, Base64-encoded. */
package com.weldatra.paysdk.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ParamEncoder {
	public static String encode(Map<String, String> params) {
		return Base64.encodeToString(new JSONObject(params).toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
