/* The checkout screen: lays out mch_activity_choose_pay and hands it to ChoosePayModel. */
package com.weldatra.paysdk.activity;

import android.os.Bundle;
import android.view.View;

import com.weldatra.paysdk.choosepay.ChoosePayModel;

public class MCChoosePayActivity extends MCBaseActivity {
	ChoosePayModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(getLayoutId("mch_activity_choose_pay"), null);
		setContentView(root);
		model = new ChoosePayModel(this, root);
	}
}
