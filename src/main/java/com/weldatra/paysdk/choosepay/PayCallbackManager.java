/* Holds the game's pay result callback: "0" paid, anything else not paid. */
package com.weldatra.paysdk.choosepay;

public class PayCallbackManager {
	public interface PayCallback {
		void callback(String result);
	}

	private static final PayCallbackManager instance = new PayCallbackManager();
	private PayCallback payCallback;

	public static PayCallbackManager getInstance() {
		return instance;
	}

	public PayCallback getPayCallback() {
		return payCallback;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}
}
