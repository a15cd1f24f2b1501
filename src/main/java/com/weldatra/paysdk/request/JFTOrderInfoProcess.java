/*
 * Creates a JFT payment order and splits the work in two. buildSignParams gathers the order fields
 * set through the setters with the account, user id and is_uc flag from SdkConfig and the game
 * identity from GameManager, then returns the ParamEncoder output. post wraps that string as the
 * request body and sends it through JftOrderInfoRequest. The code value plays two roles: it is a
 * field in the encoded body and it is copied into the request's url field.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.http.BaseProcess;
import com.weldatra.paysdk.request2.JftOrderInfoRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class JFTOrderInfoProcess extends BaseProcess {
	private String title;
	private String price;
	private String body;
	private String code;
	private String extend;


	/**
	 * Public and with no effect beyond logging, so it can be called on its own to get the encoded
	 * string; the map is logged twice, once at error level and once at info level.
	 */
	public String buildSignParams() {
		Map<String, String> postSign = new HashMap<String, String>();
		postSign.put("sdk_version", "0");
		postSign.put("title", title);
		postSign.put("price", price);
		postSign.put("body", body);
		
		postSign.put("account", SdkConfig.getInstance().getAccount());
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("game_name", GameManager.getInstance().getGameName());
		postSign.put("game_appid", GameManager.getInstance().getGameAppId());
		
		postSign.put("code", code);
		postSign.put("extend", extend);
		
		
		postSign.put("is_uc", SdkConfig.getInstance().getIsUc());
		postSign.put("user_id", SdkConfig.getInstance().getUserId());
		
		LogUtils.e("JFTOrderInfoProcess", "fun#post postSign:" + postSign.toString());
		LogUtils.i("JFTOrderInfoProcess", "fun#post postSign:" + postSign.toString());
		return ParamEncoder.encode(postSign);
	}

	public void post(Handler handler) {
		RequestParams params = new RequestParams();
		try {
			params.setBodyEntity(new StringEntity(buildSignParams()));
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("JFTOrderInfoProcess", "fun#post UnsupportedEncodingException:" + e);
			params = null;
		}
		// The request needs a handler and a built body. Its url field is filled from code before
		// postRequest runs, while the address actually posted to is the JFT order url from
		// ApiUrls.
		if (handler != null && params != null) {
			JftOrderInfoRequest postRequest = new JftOrderInfoRequest(handler);
			postRequest.url = code;
			postRequest.postRequest(ApiUrls.getInstance().getJftOrderUrl(), params);
		} else {
			LogUtils.e("JFTOrderInfoProcess", "fun#post handler is null or url is null");
		}
	}


	public void setExtend(String extend) {
		this.extend = extend;
	}

	public void setGoodsName(String title) {
		this.title = title;
	}

	public void setGoodsPrice(String price) {
		this.price = price;
	}

	public void setRemark(String body) {
		this.body = body;
	}


	public void setPayType(String code) {
		this.code = code;
	}
	
}
