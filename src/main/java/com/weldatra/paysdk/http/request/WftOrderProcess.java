/* Creates a WeChat (WFT) wap order: what 34 with the pay page url, what 35 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.weldatra.paysdk.config.ApiUrls;

public class WftOrderProcess extends OrderProcess {
	@Override
	public void post(Handler handler) {
		send(handler, ApiUrls.getInstance().getWftOrderUrl(), orderFields(), 34, 35, o -> o.optString("url"));
	}
}
