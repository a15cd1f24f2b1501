/*
 * Logs a user in with an account and password. The setters supply the credentials and device
 * details (IMEI, phone model, os). post adds the fixed sdk_version value and the game id, name and
 * app id from GameManager, then encodes the map with ParamEncoder. It sends the result through
 * LoginRequest, which also receives the account and password directly.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.LoginRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class LoginProcess {
	private String account;
	private String password;
	private String loginImei;
	private String phoneModel;
	private String os;
	
	/**
	 * A null handler, an empty encoded string or a failed body entity ends the call with only an
	 * error log and no request.
	 */
	public void post(Handler handler) {
		if (handler == null) {
			LogUtils.e("LoginProcess","fun#post handler is null");
			return;
		}
		Map<String,String> postSign = new HashMap<String, String>();
		postSign.put("sdk_version", "0");
		postSign.put("account",account);
		postSign.put("password", password);
		postSign.put("login_imei",loginImei);
		postSign.put("phonemodel",phoneModel);
		postSign.put("os", os);
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("game_name", GameManager.getInstance().getGameName());
		postSign.put("game_appid",GameManager.getInstance().getGameAppId());
		
		String paramStr = ParamEncoder.encode(postSign);
		if (TextUtils.isEmpty(paramStr)) {
			LogUtils.e("LoginProcess","fun#post param is null");
			return;
		}
		RequestParams params = new RequestParams();
		// the password is kept out of the log
		Map<String,String> logSign = new HashMap<String, String>(postSign);
		logSign.remove("password");
		LogUtils.i("LoginProcess","fun#post postSign:" + logSign.toString());
		try {
			params.setBodyEntity(new StringEntity(paramStr));
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("LoginProcess","fun#post UnsupportedEncodingException:" + e);
			params = null;
		}
		if (params != null) {
			new LoginRequest(handler,account,password).postRequest(ApiUrls.getInstance().getLoginUrl(), params);
		} else {
			LogUtils.e("LoginProcess", "fun#post RequestParams is null");
		}
	}
	
	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setLoginImei(String loginImei) {
		this.loginImei = loginImei;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public void setOs(String os) {
		this.os = os;
	}
}
