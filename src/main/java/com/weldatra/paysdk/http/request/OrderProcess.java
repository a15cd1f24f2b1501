/* The order fields shared by the processes that create a payment order. */
package com.weldatra.paysdk.http.request;

import com.weldatra.paysdk.http.BaseProcess;

import java.util.Map;

/**
 * Setters fill the order fields before post, and orderFields then adds them to the user fields.
 */
public abstract class OrderProcess extends BaseProcess {
	/**
	 * A field whose setter was never called stays null.
	 */
	protected String goodsName, goodsPrice, remark, extend, type;

	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public void setGoodsPrice(String goodsPrice) { this.goodsPrice = goodsPrice; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setExtend(String extend) { this.extend = extend; }
	/**
	 * The pay type is sent under the key "code"; PtbPayProcess routes its coin type through here.
	 */
	public void setPayType(String type) { this.type = type; }

	/**
	 * The order keys differ from the user keys, so nothing from userFields is overwritten.
	 */
	protected Map<String, String> orderFields() {
		Map<String, String> postSign = userFields();
		postSign.put("title", goodsName);
		postSign.put("price", goodsPrice);
		postSign.put("body", remark);
		postSign.put("extend", extend);
		postSign.put("code", type);
		return postSign;
	}
}
