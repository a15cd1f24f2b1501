/* An order for the IpayNow (XZZF) plugin. */
package com.weldatra.paysdk.entity;

import java.io.Serializable;

/**
 * Only readable here. The fields are protected so subclasses such as XzzfOrderInfo can fill them,
 * and Serializable lets the order travel in an Intent extra.
 */
public class IpaynowOrderInfo implements Serializable {
	protected String appId, orderNo, orderName, orderAmount, orderDetail, notifyUrl, signKey;

	public String getAppId() { return appId; }
	public String getOrderNo() { return orderNo; }
	public String getOrderName() { return orderName; }
	public String getOrderAmount() { return orderAmount; }
	public String getOrderDetail() { return orderDetail; }
	public String getNotifyUrl() { return notifyUrl; }
	public String getSignKey() { return signKey; }
}
