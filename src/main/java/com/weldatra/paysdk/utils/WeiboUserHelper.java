/* Keeps the Weibo access token of the last Weibo login. */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class WeiboUserHelper {
	private static com.sina.weibo.sdk.a.b_2 token;

	public static void saveAccessToken(Context context, com.sina.weibo.sdk.a.b_2 accessToken) {
		token = accessToken;
	}

	public static com.sina.weibo.sdk.a.b_2 readAccessToken(Context context) {
		return token;
	}
}
