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
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest {
    HttpUtils http;
    Handler handler;
    public ChangePasswordRequest(Handler handler){
        http = new HttpUtils();
        if (handler != null) {
            this.handler = handler;
        }
    }

    private void sendResult(int rtnRes, String info) {
            Message message = new Message();
            message.what = rtnRes;
            message.obj = info;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }

    // Result codes: 32 = password changed, 33 = failure
    public void postChangePassword(String url,RequestParams params) {
        if (StringUtils.isEmpty(url) || params == null) {
            LogUtils.d("ChangePasswordRequest","fun#post url is null add params is null");
            sendResult(33,"");
            return;
        }
        LogUtils.i("ChangePasswordRequest",""+url);
        http.send(HttpRequest.HttpMethod.POST,
                    url,
                    params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            LogUtils.d("ChangePasswordRequest","onFailure"+msg);
                            sendResult(33,"");
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> data) {
                            String response= ResponseDecoder.decode(data);
                            String status  = "-1";
                            String msg  = "";
                            try {
                                JSONObject object = new JSONObject(response);
                                status = object.optString("status");
                                msg = object.optString("return_msg");
                                LogUtils.d("ChangePasswordRequest",""+msg);

                            } catch (JSONException e) {
                                status = "-1";
                                msg = "";
                            }catch (Exception e){
                                status = "-1";
                                msg = "";
                            }
                            if ("1".equals(status)){
                                sendResult(32,"");
                            }else{
                                sendResult(33,msg);
                            }
                        }
                    });
    }

}
