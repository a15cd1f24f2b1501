/* The answer to a platform-coin payment. */
package com.weldatra.paysdk.entity;

/**
 * Immutable holder of a platform-coin payment answer: status, server message and trade number, all
 * as strings.
 */
public class PtbTradeResult {
	private final String status, message, tradeNo;

	public PtbTradeResult(String status, String message, String tradeNo) {
		this.status = status;
		this.message = message;
		this.tradeNo = tradeNo;
	}

	public String getStatus() { return status; }
	public String getMessage() { return message; }
	public String getTradeNo() { return tradeNo; }
}
