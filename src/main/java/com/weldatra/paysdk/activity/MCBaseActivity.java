/* Base of the SDK screens: resources by name and a short message. */
package com.weldatra.paysdk.activity;

import android.app.Activity;

import com.weldatra.paysdk.utils.CommonUtils;
import com.weldatra.paysdk.utils.ResUtils;

public class MCBaseActivity extends Activity {
	protected int getLayoutId(String name) {
		return ResUtils.getLayoutId(this, name);
	}

	protected int getViewId(String name) {
		return ResUtils.getViewId(this, name);
	}

	protected int getDrawableId(String name) {
		return ResUtils.getIdentifier(this, "drawable", name);
	}

	protected void show(String msg) {
		CommonUtils.showToast(this, msg);
	}
}
