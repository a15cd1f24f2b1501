/*
 * Callback a pay screen implements to learn that a payment has finished.
 */
package com.weldatra.paysdk.event;

public interface WXPayResultListener {
	void payFinish();
}
