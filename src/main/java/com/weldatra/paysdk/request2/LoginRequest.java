/*
 * Logs a user in and reports a LoginResult or an error text to a Handler. The constructor stores
 * the name and password, which are copied into every LoginResult built from a response.
 * postRequest posts asynchronously through xUtils, decodes the response and parses its JSON.
 * Status "1" fills the result from the server fields and sends what 1; every failure path sends
 * what 2 with a text.
 */
package com.weldatra.paysdk.request2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.bean.LoginResult;
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 *
 */
public class LoginRequest {

	HttpUtils httpUtils = new HttpUtils();
	Handler handler = null;
	String userName;
	String userPassword;

	/**
	 * A null or empty name or password is stored as "", so the LoginResult never carries null
	 * credentials.
	 */
	public LoginRequest(Handler handler, String name, String password) {
		if (handler != null) {
			this.handler = handler;
		}
		if (!TextUtils.isEmpty(name)) {
			this.userName = name;
		} else {
			this.userName = "";
		}
		if (!TextUtils.isEmpty(password)) {
			this.userPassword = password;
		} else {
			this.userPassword = "";
		}
	}

	/**
	 * Packs what and obj into a Message; a null handler means results are dropped.
	 */
	private void dispatchMessage(int what, Object obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		if (handler != null) {
			handler.sendMessage(message);
		}
	}

	public void postRequest(String url, RequestParams rp) {
		// Without a url or params no request is made and what 2 is reported synchronously.
		if (!TextUtils.isEmpty(url) && rp != null) {
			LogUtils.info("LoginRequest", "fun#post url = " + url);
			httpUtils.send(HttpRequest.HttpMethod.POST, url, rp,
					new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception,
								String msg) {
							LogUtils.debug("LoginRequest", "onFailure" + msg);
							LogUtils.debug(
									"LoginRequest",
									"onFailure"
											+ exception.getExceptionCode()
											+ exception.getStackTrace()
											+ exception.getMessage());
							dispatchMessage(2, "网络异常");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = ResponseDecoder.decode(responseInfo);
							LoginResult userInfo = new LoginResult();
							userInfo.setUserName(userName);
							userInfo.setPassword( userPassword);
							try {
								JSONObject object = new JSONObject(result);
								// Status is stored before the check, but only the success branch
								// hands the LoginResult to the handler.
								userInfo.setStatus( object.optString("status"));
								if ("1".equals(object.optString("status"))) {
									userInfo.setReturnMsg( object.optString("return_msg"));// 登陆成功提示
									userInfo.setUserId( object.optString("user_id"));
									userInfo.setSign( object.optString("sign"));
									userInfo.setTimeStamp( object.optString("timeStamp"));
									userInfo.setToken( object.optString("token"));
									// is_uc falls back to "0" when the server omits it; the other
									// fields fall back to "".
									userInfo.setIsUc(object.optString("is_uc","0"));
									userInfo.setStartNotice(object.optString("startgonggao"));
									dispatchMessage(1,userInfo);
								} else {
									String msg = object.optString("return_msg");
									dispatchMessage(2, msg);
								}
							} catch (JSONException e) {
								// Parse errors and any other exception while reading the response
								// both report the same fixed text with what 2.
								dispatchMessage(2, "解析数据异常");
							}catch (Exception e){
								dispatchMessage(2, "解析数据异常");
							}

						}
					});
		} else {
			LogUtils.debug("LoginRequest", "fun#post url is null add params is null");
			dispatchMessage(2, "参数为空");
		}
	}

}
