/*
 * Single-method callback that receives a result as a string.
 */
package com.weldatra.paysdk.callback;

public interface ResultCallback {

	void onResult(String result);
	
}
