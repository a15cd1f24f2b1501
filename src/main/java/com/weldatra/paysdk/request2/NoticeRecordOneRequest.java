/*
 * Fetches a single notice and forwards its desc text to a Handler. postRequest disables the xUtils
 * cache for the call, posts asynchronously and parses the decoded JSON. When status is "1" it
 * reads desc from the nested list object and sends it with what 112. Network errors, server
 * refusals, parse errors and bad arguments send what 113 with a text.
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

public class NoticeRecordOneRequest {
	HttpUtils httpUtils = new HttpUtils();
	Handler handler = null;
	
	public NoticeRecordOneRequest(Handler handler){
		if (handler!=null) {
			this.handler = handler;
		}
	}
	 /**
	  * obj is chosen by what: 112 takes successMsg, every other code takes failMsg, so callers
	  * pass null or "" for the unused one.
	  */
	 private void dispatchMessage(int what ,String successMsg,String failMsg){
	    	Message message = new Message();
	    	message.what = what;
	    	if (112==what) {
	    		message.obj = successMsg;
			}else{
				message.obj = failMsg;
			}
	    	
	    	if (handler!=null) {
				handler.sendMessage(message);
			}
	    }
	 public void postRequest( String url,RequestParams rp){
	    	// An empty url or null params reports what 113 at once and sends nothing.
	    	if (!TextUtils.isEmpty(url)&&rp!=null) {
	    		LogUtils.debug("NoticeRecordOneRequest", "fun#post url = "+url);
	    		// Cache expiry 0 keeps a previously cached response from being served, so each
	    		// call reaches the server.
	    		httpUtils.configCurrentHttpCacheExpiry(0);
	    		httpUtils.send(HttpRequest.HttpMethod.POST, url, rp, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						LogUtils.debug("NoticeRecordOneRequest", "fun#onFailure error = "+exception.getExceptionCode());
						LogUtils.debug("NoticeRecordOneRequest", "onFailure"+msg);
						dispatchMessage(113, null,"网络异常");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = ResponseDecoder.decode(responseInfo);
						try {
							JSONObject object = new JSONObject(result);
							if ("1".equals(object.optString("status", ""))) {
								// getJSONObject throws when list is missing or not an object,
								// which lands in the JSONException branch as a parse error.
								JSONObject obj = object.getJSONObject("list");
								dispatchMessage(112, obj.optString("desc"),"");
							}else{
								// An absent return_msg gives an empty fail text with what 113.
								dispatchMessage(113, null,object.optString("return_msg", ""));
							}
						} catch (JSONException e) {
							dispatchMessage(113, null,"解析数据异常");
							LogUtils.debug("NoticeRecordOneRequest", "fun#post  JSONException:"+e);
						}catch(Exception e){
							dispatchMessage(113, null,"解析数据异常");
							LogUtils.debug("NoticeRecordOneRequest", "fun#数据解析异常 = "+e);
						}
						
					}
				});
			}else{
				LogUtils.debug("NoticeRecordOneRequest", "fun#post url is null");
				dispatchMessage(113, null,"参数异常");
			}
	    }
}
