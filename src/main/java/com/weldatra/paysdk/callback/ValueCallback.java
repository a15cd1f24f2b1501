/*
 * Single-method callback that hands one string value to its caller.
 */
package com.weldatra.paysdk.callback;

public interface ValueCallback {
	
	void onValue(String value);
	
}
