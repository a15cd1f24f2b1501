/*
 * Holds the original price and the price to pay, both as text, set after creation.
 */
package com.weldatra.paysdk.entity;

public class PriceInfo {
	private String originalPrice;
	private String payPrice;

	public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
	public void setPayPrice(String payPrice) { this.payPrice = payPrice; }
	public String getOriginalPrice() { return originalPrice; }
	public String getPayPrice() { return payPrice; }
}
