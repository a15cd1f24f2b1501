/* Logs the saved account in again (from PreSharedManager) when a payment starts signed out. */
package com.weldatra.paysdk.choosepay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weldatra.paysdk.bean.LoginResult;
import com.weldatra.paysdk.request.LoginProcess;
import com.weldatra.paysdk.utils.PreSharedManager;

public class ReLoginHelper {
	public interface ReLoginCallback {
		void onResult(boolean result);
	}

	private final Context context;

	public ReLoginHelper(Context context) {
		this.context = context;
	}

	/**
	 * Logs in with the account and password saved through PreSharedManager. On code 1 it stores
	 * msg.obj as the signed-in user, then reports true. Any other code leaves the current user
	 * unchanged and reports false.
	 */
	public void reLogin(final ReLoginCallback callback) {
		LoginProcess login = new LoginProcess();
		login.setAccount(PreSharedManager.getString("account", context));
		login.setPassword(PreSharedManager.getString("password", context));
		// Bound to the main looper, so the SdkConfig update and the callback run on the UI thread
		// whichever thread calls reLogin.
		login.post(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					SdkConfig.getInstance().user = (LoginResult) msg.obj;
				}
				callback.onResult(msg.what == 1);
			}
		});
	}
}
