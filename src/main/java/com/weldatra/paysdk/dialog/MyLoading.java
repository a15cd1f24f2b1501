/* The loading the IpayNow plugin shows, with the SDK's message. */
package com.weldatra.paysdk.dialog;

import com.ipaynow.plugin.g.b_2;

public class MyLoading implements b_2 {
	private final b_2 loading;

	public MyLoading(b_2 loading) {
		this.loading = loading;
	}

	@Override
	public void setLoadingMsg(String msg) {
		loading.setLoadingMsg(msg);
	}

	@Override
	public void show() {
		loading.show();
	}

	@Override
	public void dismiss() {
		loading.dismiss();
	}
}
