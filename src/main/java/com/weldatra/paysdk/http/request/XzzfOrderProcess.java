/* Creates an XZZF order through OrderInfoRequest: what 104 with an XzzfOrderInfo, what 105 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.OrderInfoRequest;
import com.weldatra.paysdk.utils.ParamEncoder;

import org.apache.http.entity.StringEntity;

public class XzzfOrderProcess extends OrderProcess {
	@Override
	public void post(Handler handler) {
		RequestParams params = new RequestParams();
		params.setBodyEntity(new StringEntity(ParamEncoder.encode(orderFields()), "UTF-8"));
		new OrderInfoRequest(handler).postOrderInfo(ApiUrls.getInstance().getXzzfOrderUrl(), params);
	}
}
