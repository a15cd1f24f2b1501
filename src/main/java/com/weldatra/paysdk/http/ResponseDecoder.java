/* Turns a server answer into its JSON text; an undecodable body gives "". */
package com.weldatra.paysdk.http;

import com.lidroid.xutils.http.ResponseInfo;
import com.weldatra.paysdk.utils.DataDecoder;

import java.nio.charset.StandardCharsets;

public class ResponseDecoder {
	public static String decode(ResponseInfo<String> info) {
		try {
			return new String(DataDecoder.decode(info.result), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return "";
		}
	}
}
