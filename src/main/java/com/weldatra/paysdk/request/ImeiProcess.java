/*
 * Submits the device IMEI, together with the current game id and game name, to the IMEI endpoint.
 * setImei must run before submit, because submit reads the field when it builds the map. The map
 * is encoded by ParamEncoder and posted through ImeiRequest, which is given the context rather
 * than a handler.
 */
package com.weldatra.paysdk.request;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.ImeiRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ImeiProcess {
	private Context context;

	private String imei;

	/**
	 * Keeps the passed context in a field first, then stops with only a log if encoding yields an
	 * empty string or the body entity cannot be created.
	 */
	public void submit(Context context) {
		this.context = context;
		Map<String, String> postSign = new HashMap<String, String>();
		postSign.put("sdk_version", "0");
		postSign.put("imei", imei);
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("game_name", GameManager.getInstance().getGameName());
		String paramStr = ParamEncoder.encode(postSign);
		if (TextUtils.isEmpty(paramStr)) {
			LogUtils.e("ImeiProcess", "fun#post param is null");
			return;
		}
		RequestParams params = new RequestParams();
		LogUtils.i("ImeiProcess", "fun#post postSign:" + postSign.toString());
		try {
			params.setBodyEntity(new StringEntity(paramStr));
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("ImeiProcess", "fun#post UnsupportedEncodingException:" + e);
			params = null;
		}
		if (params != null) {
			new ImeiRequest(context).postImei(ApiUrls.getInstance().getImeiUrl(), params);
		} else {
			LogUtils.e("ImeiProcess", "fun#post RequestParams is null");
		}
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}
