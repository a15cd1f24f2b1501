package com.weldatra.paysdk.request2;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.PreSharedManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ImeiRequest {
    HttpUtils http;

    public ImeiRequest(Context context) {
        this.context = context;
        http = new HttpUtils();
    }

    private Context context;

    // On success remembers that the IMEI has been posted
    public void postImei(String urlPath, RequestParams dataPost) {
        if (TextUtils.isEmpty(urlPath) || dataPost == null) {
            LogUtils.d("ImeiRequest", "fun#post url is null add params is null");
            return;
        }
        LogUtils.i("ImeiRequest", "" + urlPath);
        http.send(HttpRequest.HttpMethod.POST,
                urlPath,
                dataPost,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException httpException, String msg) {
                        LogUtils.d("ImeiRequest", "onFailure" + msg);
                        LogUtils.d("ImeiRequest", "onFailure" + httpException.getExceptionCode() + httpException.getStackTrace() + httpException.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> data) {
                        String response = ResponseDecoder.decode(data);
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.optString("status");
                            if ("1".equals(result)) {
                                PreSharedManager.setString("ispostimei", "true", context);
                                LogUtils.d("ImeiRequest", "msg:" + object.toString());
                            } else {
                                String msg = object.optString("return_msg");
                            }
                        } catch (JSONException e) {
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
