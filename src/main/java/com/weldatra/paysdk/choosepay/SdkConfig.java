/* The signed-in user of the SDK: filled from the LoginResult of a successful login. */
package com.weldatra.paysdk.choosepay;

import com.weldatra.paysdk.bean.LoginResult;

public class SdkConfig {
	private static final SdkConfig instance = new SdkConfig();
	public LoginResult user;

	public static SdkConfig getInstance() {
		return instance;
	}

	public String getUserId() { return user == null ? "" : user.getUserId(); }
	public String getAccount() { return user == null ? "" : user.getAccount(); }
	public String getTokenId() { return user == null ? "" : user.getToken(); }
	public String getIsUc() { return user == null ? "0" : user.getIsUc(); }
}
