/*
 * Callback that is handed the LoginResult when a login finishes.
 */
package com.weldatra.paysdk.callback;

import com.weldatra.paysdk.bean.LoginResult;

public interface LoginCallback {
	void onLoginResult(LoginResult result);
}
