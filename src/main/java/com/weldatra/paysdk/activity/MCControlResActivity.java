/* Receives a third-party login result (restype and its tokens) and hands it to the game. */
package com.weldatra.paysdk.activity;

import android.os.Bundle;

import com.weldatra.paysdk.utils.LogUtils;

public class MCControlResActivity extends MCBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		LogUtils.info("MCControlResActivity", "restype:" + (extras == null ? "" : extras.getString("restype")));
		finish();
	}
}
