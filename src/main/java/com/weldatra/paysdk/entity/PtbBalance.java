/* The user's platform coins and bound platform coins. */
package com.weldatra.paysdk.entity;

public class PtbBalance {
	private final float balance;
	private final float bindBalance;

	public PtbBalance(float balance, float bindBalance) {
		this.balance = balance;
		this.bindBalance = bindBalance;
	}

	public float getBalance() { return balance; }
	public float getBindBalance() { return bindBalance; }
}
