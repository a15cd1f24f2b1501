/*
 * Base of the request processes: post builds the fields and send posts them encoded with
 * ParamEncoder, answering what ok with the parsed answer or what fail with a text.
 */
package com.weldatra.paysdk.http;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses implement post, usually by building a field map and handing it to send, which answers
 * on the Handler with the subclass's own what codes.
 */
public abstract class BaseProcess {
	/**
	 * Turns the server's JSON answer into the obj of the ok message; any exception it throws
	 * becomes a fail message instead.
	 */
	public interface Parser {
		Object parse(JSONObject object) throws Exception;
	}

	/**
	 * Starts the request and returns at once; the outcome arrives later as a message on the
	 * handler.
	 */
	public abstract void post(Handler handler);

	/** The user and game fields every order carries. */
	protected Map<String, String> userFields() {
		// A new map is built on each call, so callers such as orderFields can add their own keys
		// to it.
		Map<String, String> postSign = new HashMap<String, String>();
		postSign.put("sdk_version", "0");
		postSign.put("user_id", SdkConfig.getInstance().getUserId());
		postSign.put("account", SdkConfig.getInstance().getAccount());
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("game_appid", GameManager.getInstance().getGameAppId());
		return postSign;
	}

	/**
	 * A null handler is logged and nothing is sent; otherwise exactly one ok or fail message
	 * reaches the handler for each call.
	 */
	protected void send(final Handler handler, String url, Map<String, String> postSign, final int ok,
			final int fail, final Parser parser) {
		if (handler == null) {
			LogUtils.e(getClass().getSimpleName(), "fun#post handler is null");
			return;
		}
		RequestParams params = new RequestParams();
		params.setBodyEntity(new StringEntity(ParamEncoder.encode(postSign), "UTF-8"));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					// ResponseDecoder gives "" for a body it cannot decode, and new JSONObject("")
					// throws, so that case ends in the parse-error message below.
					JSONObject object = new JSONObject(ResponseDecoder.decode(responseInfo));
					// Status is compared as text; optString turns a numeric 1 into "1" as well.
					if ("1".equals(object.optString("status"))) {
						// The parser runs inside the try, so a missing or mistyped key it requires
						// becomes the parse-error fail message.
						Message.obtain(handler, ok, parser.parse(object)).sendToTarget();
					} else {
						// A missing return_msg arrives as "".
						Message.obtain(handler, fail, object.optString("return_msg")).sendToTarget();
					}
				} catch (Exception e) {
					Message.obtain(handler, fail, "解析数据异常").sendToTarget();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The network error and its message are dropped; the handler only gets a constant
				// text.
				Message.obtain(handler, fail, "网络异常").sendToTarget();
			}
		});
	}
}
