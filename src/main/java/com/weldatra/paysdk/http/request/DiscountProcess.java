/* Asks the server for the user's discount: what 82 with a DiscountInfo, what 83 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.entity.DiscountInfo;
import com.weldatra.paysdk.http.BaseProcess;

public class DiscountProcess extends BaseProcess {
	@Override
	public void post(Handler handler) {
		send(handler, ApiUrls.getInstance().getDiscountUrl(), userFields(), 82, 83,
				o -> new DiscountInfo(o.optInt("discount_type"), o.optInt("discount", 10)));
	}
}
