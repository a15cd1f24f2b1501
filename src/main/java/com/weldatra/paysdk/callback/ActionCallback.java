/*
 * Callback reporting a view action with its item info, or five payment-request strings such as
 * prepayId and sign.
 */
package com.weldatra.paysdk.callback;

import android.view.View;

public interface ActionCallback {

	void onViewAction(View v, String action, ItemInfo info);
	
	void onPayInfo(String prepayId, String nonceStr, String timeStamp,
				   String partnerId, String sign);

}
