package com.weldatra.paysdk.request2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.CookieStoreHolder;
import com.weldatra.paysdk.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificateRequest {

    HttpUtils http ;
    Handler handler;

    public CertificateRequest(Handler handler) {
        http = new HttpUtils();
        if (handler != null) {
            this.handler = handler;
        }
    }

    private void sendResult(int rtnRes, Object object) {
        Message message = new Message();
        message.what = rtnRes;
        message.obj = object;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    // Result codes: 88 = certified (obj is the id card), 89 = failure
    public void postCertificate(String urlPath, RequestParams dataPost) {
        if (TextUtils.isEmpty(urlPath) || dataPost == null) {
            LogUtils.d("CertificateRequest", "fun#post url is null add params is null");
            sendResult(89,"");
            return;
        }
        LogUtils.d("CertificateRequest", "" + urlPath);
        http.configCookieStore(CookieStoreHolder.cookieStore);
        http.send(HttpRequest.HttpMethod.POST,
                urlPath,
                dataPost,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException httpException, String msg) {
                        LogUtils.d("CertificateRequest", "onFailure" + msg);
                        LogUtils.d("CertificateRequest", "onFailure" + httpException.getExceptionCode());
                        LogUtils.d("CertificateRequest", "onFailure" + httpException.getLocalizedMessage());
                        LogUtils.d("CertificateRequest", "onFailure" + httpException.getMessage());
                        LogUtils.d("CertificateRequest", "onFailure" + httpException.getStackTrace());
                        sendResult(89,"");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> data) {
                        LogUtils.d("CertificateRequest", "" + data.result );

                        String response = ResponseDecoder.decode(data);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("status");
                            if (result.equals("1")) {
                                String idcard = object.optString("idcard","");
                                sendResult(88,idcard);
                            }else {
                                String msg = object.optString("return_msg");
                                sendResult(89,msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("CertificateRequest", "");
                            sendResult(89,"");
                        }
                    }
                });
    }
}
