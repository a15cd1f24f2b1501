/*
 * Asks the server to create an order and reports the result to a Handler. postRequest posts the
 * parameters asynchronously with xUtils and parses the decoded response as JSON. When status is
 * "1" the page url and out_trade_no go out in a JftOrderInfo with what 101's partner code 100.
 * Network errors, bad arguments, unreadable answers and server refusals go out as what 101 with a text.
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
import com.weldatra.paysdk.entity.JftOrderInfo;
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JftOrderInfoRequest {
	HttpUtils httpUtils = new HttpUtils();
	Handler handler = null;
	public String url;
	public JftOrderInfoRequest(Handler handler){
		if (handler!=null) {
			this.handler = handler;
		}
	}
	 /**
	  * Wraps what and obj into a Message; with no handler the message is silently discarded.
	  */
	 private void dispatchMessage(int what ,Object obj){
	    	Message message = new Message();
	    	message.what = what;
	    	message.obj = obj;
	    	if (handler!=null) {
				handler.sendMessage(message);
			}
	    }
	 public void postRequest( String url,RequestParams rp){
	    	// An empty url or null params sends nothing over the network and reports what 101
	    	// immediately.
	    	if (!TextUtils.isEmpty(url)&&rp!=null) {
	    		LogUtils.debug("JFTOrderInfoRequest", "fun#post url = "+url);
	    		httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						LogUtils.debug("JFTOrderInfoRequest", "[onFailure] ExceptionCode:"+exception.getExceptionCode());
						LogUtils.debug("JFTOrderInfoRequest", "onFailure"+msg);
						// Transport failures from xUtils always map to what 101 with a fixed text.
						dispatchMessage(101, "网络异常");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = ResponseDecoder.decode(responseInfo);
						LogUtils.info("JFTOrderInfoRequest", "response" + result);
						JftOrderInfo info = new JftOrderInfo();
						try {
							JSONObject json = new JSONObject(result);
							// Only the string "1" counts as success; a missing status reads as ""
							// and goes to the error branch.
							if ("1".equals(json.optString("status"))) {
								info.setUrl(json.optString("url"));
								info.setOutTradeNo(json.optString("out_trade_no"));
								dispatchMessage(100, info);
							} else {
								String msg = json.optString("return_msg");
								LogUtils.debug("JFTOrderInfoRequest", "msg:" + msg);
								// The error text is a fixed prefix followed by return_msg, so an
								// absent return_msg leaves only the prefix.
								dispatchMessage(101, "服务器" + msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dispatchMessage(101, "解析数据异常");
						}
						
					}
				});
			}else{
				LogUtils.debug("JFTOrderInfoRequest", "fun#post url is null add params is null");
				dispatchMessage(101, "参数异常");
			}
	    }
}
