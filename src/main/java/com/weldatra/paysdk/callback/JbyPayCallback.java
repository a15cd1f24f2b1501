/*
 * JBY pay result callback; ApiCallback adapts it to CodePayResult.
 */
package com.weldatra.paysdk.callback;

public interface JbyPayCallback {
	void onResult(String code, String message);
}
