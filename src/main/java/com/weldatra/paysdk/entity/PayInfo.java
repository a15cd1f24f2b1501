/* A payment order made by the server for a channel. */
package com.weldatra.paysdk.entity;

/**
 * Each setter returns this, so an order can be built in one chain. Getters read fields under other
 * names: getGoodsName reads productName, getPayId reads outTradeNo, and getPlayerId reads tokenId.
 * amount has no setter, so getAmount returns null.
 */
public class PayInfo {
	private String appId, productName, productDesc, outTradeNo, tokenId, attach, amount;

	public PayInfo setAppId(String appId) { this.appId = appId; return this; }
	public PayInfo setProductName(String productName) { this.productName = productName; return this; }
	public PayInfo setProductDesc(String productDesc) { this.productDesc = productDesc; return this; }
	public PayInfo setOutTradeNo(String outTradeNo) { this.outTradeNo = outTradeNo; return this; }
	public PayInfo setTokenId(String tokenId) { this.tokenId = tokenId; return this; }
	public PayInfo setAttach(String attach) { this.attach = attach; return this; }
	public String getAppId() { return appId; }
	public String getAmount() { return amount; }
	public String getGoodsName() { return productName; }
	public String getPayId() { return outTradeNo; }
	public String getPlayerId() { return tokenId; }
}
