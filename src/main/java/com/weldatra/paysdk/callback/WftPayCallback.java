/*
 * WFT wap pay result callback; ApiCallback adapts it to PayResult.
 */
package com.weldatra.paysdk.callback;

public interface WftPayCallback {
	void onResult(String code);
}
