/* Stand-in for a payment SDK that no registry serves. */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, sign, packageValue;
}
