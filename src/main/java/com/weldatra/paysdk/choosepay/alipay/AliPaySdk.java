/* Alipay checkout. No Alipay SDK ships with this build: the payment reports not paid. */
package com.weldatra.paysdk.choosepay.alipay;

import android.app.Activity;

import com.weldatra.paysdk.choosepay.PayCallbackManager;
import com.weldatra.paysdk.utils.CommonUtils;

public class AliPaySdk {
	private final Activity activity;

	public AliPaySdk(Activity activity) {
		this.activity = activity;
	}

	public void pay() {
		CommonUtils.showToast(activity, "支付失败！");
		PayCallbackManager.getInstance().getPayCallback().callback("-1");
	}
}
