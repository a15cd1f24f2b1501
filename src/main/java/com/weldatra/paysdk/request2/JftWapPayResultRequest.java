/*
 * Posts a query for the outcome of a wap payment and forwards the answer to a Handler. The
 * response is decoded by ResponseDecoder and parsed as JSON. Status 1 sends return_msg with what
 * 102; any other status, an unreadable answer, a network failure or bad arguments send what 103.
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
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * JFT wap支付结果查询
 */
public class JftWapPayResultRequest {
	HttpUtils httpUtils = new HttpUtils();
	Handler handler = null;
		public JftWapPayResultRequest(Handler handler){
			if (handler!=null) {
				this.handler = handler;
			}
		}
		 /**
		  * Builds the Message from what and obj; nothing is sent when no handler was given.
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
		    	// Empty url or null params: no request, what 103 is reported straight away.
		    	if (!TextUtils.isEmpty(url)&&rp!=null) {
		    		LogUtils.info("JFTWapPayResultRequest", "fun#post url = "+url);
		    		httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException exception, String msg) {
							LogUtils.debug("JFTWapPayResultRequest", "onFailure:"+msg);
							LogUtils.debug("JFTWapPayResultRequest", "onFailure:"+exception.getExceptionCode()+exception.getStackTrace()+exception.getMessage());
							// Network failures report what 103 with a fixed text rather than the
							// library's message.
							dispatchMessage(103, "网络异常");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							String result = ResponseDecoder.decode(responseInfo);
							LogUtils.info("JFTWapPayResultRequest", "response: "+result);
							try {
								JSONObject object = new JSONObject(result);
								String msg = object.optString("return_msg");
								// optInt accepts both 1 and "1"; a missing or non-numeric status
								// yields 0, so for example {"status":"ok"} is reported as what
								// 103.
								int status = object.optInt("status");
								if (1 == status) {
									// On success obj is the server's return_msg text, not a result
									// object.
									dispatchMessage(102, msg);
								} else {
									dispatchMessage(103, msg);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								dispatchMessage(103, "解析数据异常");
							}
						}
					});
				}else{
					LogUtils.debug("JFTWapPayResultRequest", "fun#post url is null add params is null");
					dispatchMessage(103, "参数为空");
				}
		    }
}
