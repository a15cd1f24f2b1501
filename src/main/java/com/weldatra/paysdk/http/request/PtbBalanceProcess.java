/* Asks the server for the platform-coin balances: what 24 with a PtbBalance, what 25 with a text. */
package com.weldatra.paysdk.http.request;

import android.os.Handler;

import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.entity.PtbBalance;
import com.weldatra.paysdk.http.BaseProcess;

public class PtbBalanceProcess extends BaseProcess {
	@Override
	public void post(Handler handler) {
		send(handler, ApiUrls.getInstance().getPtbBalanceUrl(), userFields(), 24, 25,
				o -> new PtbBalance((float) o.getDouble("balance"), (float) o.getDouble("bind_balance")));
	}
}
