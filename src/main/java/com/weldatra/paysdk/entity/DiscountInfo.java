/* The user's discount: type 0 none, 1 first charge, 2 later charges; discount in tenths. */
package com.weldatra.paysdk.entity;

public class DiscountInfo {
	private final int discountType;
	private final int discount;

	public DiscountInfo(int discountType, int discount) {
		this.discountType = discountType;
		this.discount = discount;
	}

	public int getDiscountType() { return discountType; }
	public int getDiscount() { return discount; }
}
