/*
 * Sends a payment order request and turns the server's answer into a Handler message. postRequest
 * posts the parameters asynchronously through xUtils, decodes the body with DataDecoder and reads
 * it as UTF-8 JSON. A status of "1" becomes a PayInfo with what 67; errors become what 23 with a
 * text. The PayInfo merges the server's appid and out_trade_no, the SdkConfig token, and the
 * product name, description and attach passed by the caller.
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
import com.weldatra.paysdk.entity.PayInfo;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.utils.DataDecoder;
import com.weldatra.paysdk.utils.LogUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JbyPayRequest {
	
	/**
	 * One HttpUtils per instance, reused by every postRequest call on it.
	 */
	HttpUtils httpUtils = new HttpUtils();
	Handler handler = null;

	/**
	 * A null handler leaves the field null, so every result is built and then dropped by
	 * dispatchMessage.
	 */
	public JbyPayRequest(Handler handler){
		if (handler!=null) {
			this.handler = handler;
		}
	}
	 /**
	  * Results reach the caller only through this Message; its what code tells success (67) from
	  * failure (23), and obj holds a PayInfo or an error text.
	  */
	 private void dispatchMessage(int what ,Object obj){
	    	Message message = new Message();
	    	message.what = what;
	    	message.obj = obj;
	    	if (handler!=null) {
				handler.sendMessage(message);
			}
	    }
	 public void postRequest( String url,RequestParams rp,final String productName,final String productDesc,final String attach){
	    	// Guards the send: an empty url or null params skips the network and reports what 23
	    	// at once, on the calling thread.
	    	if (!TextUtils.isEmpty(url)&&rp!=null) {
	    		LogUtils.debug("JBYPayRequest", "fun#post url "+url);
	    		httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						LogUtils.debug("JBYPayRequest", "fun#onFailure error = "+exception.getExceptionCode());
						LogUtils.debug("JBYPayRequest", "onFailure"+msg);
						dispatchMessage(23, "网络异常");
						
					}

					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						try {
							// The body is decoded before JSON parsing, so an undecodable body
							// lands in one of the catch blocks below.
							String result = new String(DataDecoder.decode(resultInfo.result),"utf-8");
							JSONObject object = new JSONObject(result);
							LogUtils.debug("JBYPayRequest", "onSuccess: result = "+result);
							LogUtils.debug("JBYPayRequest", "onSuccess retrn_msg = "+object.optString("return_msg"));
							String status =object.optString("status");
							String msg = object.optString("return_msg");
							// Status is compared as a string; "1" builds the payment info and "0"
							// forwards the server's return_msg with what 23.
							if ("1".equals(status)) {
								String outTradeNo = object.optString("out_trade_no");
								String appid = object.optString("appid");
								String tokenId="";
								// A failing token lookup is only logged; tokenId stays "" and the
								// order still goes out.
								try{
									tokenId = SdkConfig.getInstance().getTokenId();
								}catch(Exception e){
									LogUtils.warn("message",  "添加平台币，参数设置");
								}
								PayInfo payInfo = new PayInfo()
												.setAppId(appid)
												.setProductName(productName)
												.setProductDesc(productDesc)
												.setOutTradeNo(outTradeNo)
												.setTokenId(tokenId)
												.setAttach(attach);
								dispatchMessage(67, payInfo);
							}else if ("0".equals(status)) {
								dispatchMessage(23, msg);
							}
						
						} catch (JSONException e) {
							dispatchMessage(23, "解析参数异常");
							LogUtils.debug("JBYPayRequest", "fun#post JSONException:解析参数异常"+e);
						}catch(UnsupportedEncodingException e){
							dispatchMessage(23, "服务器异常");
							LogUtils.debug("JBYPayRequest", "fun#post UnsupportedEncodingException:服务器异常"+e);
						}catch (Exception e) {
							LogUtils.debug("JBYPayRequest", "fun#post Exception:异常"+e);
							dispatchMessage(23, "网络异常");
						}
					
						
					}
				});
			}else{
				LogUtils.debug("JBYPayRequest", "fun#post url is null add params is null");
				dispatchMessage(23, "参数异常");
			}
	    }
}
