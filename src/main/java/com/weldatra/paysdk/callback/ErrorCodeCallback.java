/*
 * Callback that receives a single error code as a string.
 */
package com.weldatra.paysdk.callback;

public interface ErrorCodeCallback {
	void onResult(String errorcode);
}
