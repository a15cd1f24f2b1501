/* Pays with platform coins (type 1) or bound ones (type 2): what 22 with a PtbTradeResult, what 23 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.entity.PtbTradeResult;

public class PtbPayProcess extends OrderProcess {
	public void setPtbType(String type) {
		setPayType(type);
	}

	@Override
	public void post(Handler handler) {
		send(handler, ApiUrls.getInstance().getPtbPayUrl(), orderFields(), 22, 23,
				o -> new PtbTradeResult(o.optString("status"), o.optString("return_msg"), o.optString("out_trade_no")));
	}
}
