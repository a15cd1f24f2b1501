/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.fanwei.jubaosdk.shell;

public class PayOrder {
    String amount, goodsName, payId, playerId;
    public PayOrder setAmount(String amount) { this.amount = amount; return this; }
    public PayOrder setGoodsName(String goodsName) { this.goodsName = goodsName; return this; }
    public PayOrder setPayId(String payId) { this.payId = payId; return this; }
    public PayOrder setPlayerId(String playerId) { this.playerId = playerId; return this; }
}
