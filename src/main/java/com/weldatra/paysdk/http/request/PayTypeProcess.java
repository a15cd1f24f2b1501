/* Asks the server which pay channels are on: what 80 with a PayTypeConfig, what 81 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.entity.PayTypeConfig;
import com.weldatra.paysdk.http.BaseProcess;

public class PayTypeProcess extends BaseProcess {
	@Override
	public void post(Handler handler) {
		send(handler, ApiUrls.getInstance().getPayTypeUrl(), userFields(), 80, 81,
				o -> new PayTypeConfig(o.getJSONObject("types")));
	}
}
