/* The XZZF order the server made, handed to MCXZZFPayActivity. */
package com.weldatra.paysdk.entity;

/**
 * Setters fill the parent's fields under other names: outTradeNo goes into orderNo, key into
 * signKey, goodsName into orderName, goodsPrice into orderAmount, and body into orderDetail.
 * orderTime exists only in this class.
 */
public class XzzfOrderInfo extends IpaynowOrderInfo {
	private String orderTime;

	public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
	public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
	public void setAppId(String appId) { this.appId = appId; }
	public void setOutTradeNo(String outTradeNo) { this.orderNo = outTradeNo; }
	public void setKey(String key) { this.signKey = key; }
	public void setGoodsName(String goodsName) { this.orderName = goodsName; }
	public void setGoodsPrice(String goodsPrice) { this.orderAmount = goodsPrice; }
	public void setBody(String body) { this.orderDetail = body; }
}
