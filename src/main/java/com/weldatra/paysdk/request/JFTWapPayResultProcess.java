/*
 * Asks the server for the result of a JFT WAP payment by its trade number. The account, game id
 * and promote id are read from the SDK singletons once, when the object is constructed, so a new
 * instance is needed to pick up later changes. queryResult encodes the trade number with the game
 * and promote ids and posts them through JftWapPayResultRequest to the pay-result url.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.JftWapPayResultRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class JFTWapPayResultProcess {
	// 用户帐号
	private String account = SdkConfig.getInstance().getAccount();
	// 游戏id
	private String gameId  = GameManager.getInstance().getGameId();
	// 游戏推广id
	private String promoteId = GameManager.getInstance().getPromoteId();
	
	private String zeroCode = "0";

	
	/**
	 * outTradeNo goes into the map as given. The call ends with only a log when the handler is
	 * null, the encoded string is empty or the body entity cannot be created.
	 */
	public void queryResult(Handler handler, String outTradeNo) {
		if (handler == null) {
			LogUtils.e("JFTWapPayResultProgress","fun#post handler is null");
			return;
		}
		Map<String,String> postSign = new HashMap<String, String>();
		postSign.put("out_trade_no", outTradeNo);
		postSign.put("game_id", gameId);
		postSign.put("promote_id",promoteId);
		
		String paramStr = ParamEncoder.encode(postSign);
		if (TextUtils.isEmpty(paramStr)) {
			LogUtils.e("JFTWapPayResultProgress","fun#post param is null");
			return;
		}
		RequestParams params = new RequestParams();
		LogUtils.i("JFTWapPayResultProgress","fun#post postSign:" + postSign.toString());
		try {
			params.setBodyEntity(new StringEntity(paramStr));
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("JFTWapPayResultProgress","fun#post UnsupportedEncodingException:" + e);
			params = null;
		}
		if (params != null) {
			new JftWapPayResultRequest(handler).postRequest(ApiUrls.getInstance().getJftPayResultUrl(), params);
		} else {
			LogUtils.e("JFTWapPayResultProgress", "fun#post RequestParams is null");
		}
	}
}
