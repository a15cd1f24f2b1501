/* The work behind the transparent screen: opens the checkout, then tells the screen (what 87) to close. */
package com.weldatra.paysdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;


public class TransparencyTask {
	private final Context context;
	private final Handler handler;

	public TransparencyTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void start() {
		context.startActivity(new Intent(context, MCChoosePayActivity.class));
		handler.sendEmptyMessage(87);
	}
}
