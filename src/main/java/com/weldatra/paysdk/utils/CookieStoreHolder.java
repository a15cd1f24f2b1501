/* Cookies shared by the requests that keep a session. */
package com.weldatra.paysdk.utils;

import java.net.CookieManager;
import java.net.CookieStore;

public class CookieStoreHolder {
	public static CookieStore cookieStore = new CookieManager().getCookieStore();
}
