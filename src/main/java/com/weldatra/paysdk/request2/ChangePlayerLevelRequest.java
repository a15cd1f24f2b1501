/* Uploads the player's role level and reports what 1 (done) or what 2 (failed text) to a Handler. */
package com.weldatra.paysdk.request2;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.http.ResponseDecoder;

import org.json.JSONObject;

/**
 * Posts ready-made params and reports success with the caller's own value rather than anything
 * read from the answer.
 */
public class ChangePlayerLevelRequest {
	private final Handler handler;
	/**
	 * Sent back as the obj of message 1, so the handler learns which level was accepted.
	 */
	private final String value;

	public ChangePlayerLevelRequest(Handler handler, String value) {
		this.handler = handler;
		this.value = value;
	}

	/**
	 * The params are posted as given; building and encoding the body is up to the caller.
	 */
	public void postRequest(String url, RequestParams params) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject object;
				try {
					// Parsing stays apart from the status check, so only an unreadable answer,
					// including the "" from ResponseDecoder, yields the parse-error text.
					object = new JSONObject(ResponseDecoder.decode(responseInfo));
				} catch (Exception e) {
					Message.obtain(handler, 2, "解析数据异常").sendToTarget();
					return;
				}
				// Compared as text; a numeric 1 also gives "1" through optString.
				if ("1".equals(object.optString("status"))) {
					Message.obtain(handler, 1, value).sendToTarget();
				} else {
					// A missing return_msg is sent as "".
					Message.obtain(handler, 2, object.optString("return_msg")).sendToTarget();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network details are dropped; message 2 carries a constant text.
				Message.obtain(handler, 2, "网络异常").sendToTarget();
			}
		});
	}
}
