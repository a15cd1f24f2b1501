/* A JFT order: its number and pay page from the server. */
package com.weldatra.paysdk.entity;

import java.io.Serializable;

/**
 * Only url and outTradeNo have setters. Every other getter returns null on an instance made with
 * the default constructor.
 */
public class JftOrderInfo implements Serializable {
	private String url, outTradeNo, notifyUrl, goodsName, productName, price, merchantId, signKey,
			playerId, payId, extend, goodsDesc;

	public void setUrl(String url) { this.url = url; }
	public void setOutTradeNo(String outTradeNo) { this.outTradeNo = outTradeNo; }
	/**
	 * getOrderId and getOrderNo both return outTradeNo, so the two names give the same value.
	 */
	public String getOrderId() { return outTradeNo; }
	public String getOrderNo() { return outTradeNo; }
	/**
	 * Returns the pay page address stored by setUrl.
	 */
	public String getPayUrl() { return url; }
	public String getNotifyUrl() { return notifyUrl; }
	public String getGoodsName() { return goodsName; }
	public String getProductName() { return productName; }
	public String getPrice() { return price; }
	public String getMerchantId() { return merchantId; }
	public String getSignKey() { return signKey; }
	public String getPlayerId() { return playerId; }
	public String getPayId() { return payId; }
	public String getExtend() { return extend; }
	public String getGoodsDesc() { return goodsDesc; }
}
