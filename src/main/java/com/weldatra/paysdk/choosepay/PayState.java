package com.weldatra.paysdk.choosepay;

/** canPay: no order is being made; ready: no pay page is open. */
public class PayState {
	public static boolean canPay = true;
	public static boolean ready = true;
}
