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
import com.weldatra.paysdk.entity.XzzfOrderInfo;
import com.weldatra.paysdk.http.ResponseDecoder;
import com.weldatra.paysdk.utils.LogUtils;
import com.reyun.sdk.TrackingIO;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoRequest {
    HttpUtils http ;
    Handler handler;
    public String orderInfo;
    public OrderInfoRequest(Handler handler) {
        http = new  HttpUtils();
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

    // Result codes: 104 = order info received, 105 = failure
    public void postOrderInfo(String urlPath, RequestParams dataPost) {
        if (TextUtils.isEmpty(urlPath) || dataPost == null) {
            LogUtils.d("XZZFOrderInfoRequest", "fun#post url is null add params is null");
            sendResult(105,"");
            return;
        }
        LogUtils.d("XZZFOrderInfoRequest", "" + urlPath);
        http.send(HttpRequest.HttpMethod.POST,
                urlPath,
                dataPost,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException httpException, String msg) {
                        LogUtils.d("XZZFOrderInfoRequest", "[onFailure] ExceptionCode:" + httpException.getExceptionCode());
                        LogUtils.d("XZZFOrderInfoRequest", "onFailure" + msg);
                        sendResult(105,"");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> data) {
                        String response = ResponseDecoder.decode(data);
                        XzzfOrderInfo orderInfo= new XzzfOrderInfo();
                        try {
                            JSONObject object = new JSONObject(response);
                            Log.e("后端返回订单信息:", object.toString());
                            String result = object.optString("status");
                            if ("1".equals(result)) {
                                TrackingIO.setPaymentStart(object.optString("out_trade_no"), "weixinpay", "", Float.parseFloat(object.optString("goods_price")) / 100);
                                orderInfo.setNotifyUrl(object.optString("notifyurl"));
                                orderInfo.setOrderTime(object.optString("order_time"));
                                orderInfo.setAppId(object.optString("appid"));
                                orderInfo.setOutTradeNo(object.optString("out_trade_no"));
                                orderInfo.setKey(object.optString("key"));
                                orderInfo.setGoodsName(object.optString("goods_name"));
                                orderInfo.setGoodsPrice(object.optString("goods_price"));
                                orderInfo.setBody(object.optString("body"));
                                sendResult(104,orderInfo);
                            } else {
                                String msg = object.optString("return_msg");
                                LogUtils.d("XZZFOrderInfoRequest", "msg:" + msg);
                                sendResult(105,""+msg);
                            }
                        } catch (JSONException e) {
                            sendResult(105,"");
                            LogUtils.d("XZZFOrderInfoRequest", e + "");
                        } catch (Exception e) {
                            sendResult(105,"");
                            LogUtils.d("XZZFOrderInfoRequest", e + "");
                        }
                    }
                });
    }

}
