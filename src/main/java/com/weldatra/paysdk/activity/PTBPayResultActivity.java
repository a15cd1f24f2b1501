/* Shows a finished platform-coin payment: product, price and trade number. */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.widget.TextView;

public class PTBPayResultActivity extends MCBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId("mch_activity_ptb_pay_result"));
		// The starting intent must carry extras. A key missing from them shows as the text "null".
		// The shown line is product, price and trade number, separated by single spaces.
		Bundle b = getIntent().getExtras();
		((TextView) findViewById(getViewId("tv_mch_ptb_result"))).setText(
				b.getString("productname") + " " + b.getString("price") + " " + b.getString("tradeno"));
	}
}
