/*
 * The game's side of a checkout: the order being paid and the result callbacks of each pay
 * channel, which the pay activities answer through the static fields.
 */
package com.weldatra.open;

import com.weldatra.paysdk.callback.JbyPayCallback;
import com.weldatra.paysdk.callback.ResultCallback;
import com.weldatra.paysdk.callback.ValueCallback;
import com.weldatra.paysdk.callback.WftPayCallback;

public class ApiCallback {
	public interface PayResult {
		void onPayResult(String code);
	}

	public interface CodePayResult {
		void onPayResult(String code, String msg);
	}

	/** The order being paid; prices in fen (amount) and yuan text. */
	public static class Order {
		private final String productName, productDesc, extendInfo;
		private final int amount;

		public Order(String productName, String productDesc, int amount, String extendInfo) {
			this.productName = productName;
			this.productDesc = productDesc;
			this.amount = amount;
			this.extendInfo = extendInfo;
		}

		public String getProductName() { return productName; }
		public String getProductDesc() { return productDesc; }
		public String getExtendInfo() { return extendInfo; }
		public int getAmount() { return amount; }
		public String getGoodsPriceYuan() { return String.format("%.2f", amount / 100f); }
	}

	private static Order order;
	public static PayResult mJFTPayCallback, mWFTWapPayCallback, mPayNowCallback;
	public static CodePayResult mJBYPayCallback;

	public static Order order() {
		return order;
	}

	public static void setOrder(Order o) {
		order = o;
	}

	public static void setJFTCallback(final ResultCallback c) {
		mJFTPayCallback = c::onResult;
	}

	public static void setWFTWapPayCallback(final WftPayCallback c) {
		mWFTWapPayCallback = c::onResult;
	}

	public static void setPayNowCallback(final ValueCallback c) {
		mPayNowCallback = c::onValue;
	}

	public static void setJBYCallback(final JbyPayCallback c) {
		mJBYPayCallback = c::onResult;
	}
}
