/*
 * Builds a signed order string for the Ipaynow plugin from the launch order and reports the
 * plugin's result through ApiCallback.mPayNowCallback. onCreate initialises the plugin and wraps
 * its default loading view in MyLoading before startOrder, because startOrder shows that dialog
 * straight away. startOrder reads the IpaynowOrderInfo extra and fixes channelType to "13".
 * prepareParams then fills the shared params map and starts SignTask. SignTask signs the sorted,
 * joined params off the main thread, and onPostExecute hands the result to plugin.pay with this
 * activity as receiver. onIpaynowTransResult finishes on every code and maps "00" to "0" and all
 * others to "-1".
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.g.b_2;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.dialog.MyLoading;
import com.weldatra.paysdk.entity.IpaynowOrderInfo;
import com.weldatra.paysdk.utils.CommonUtils;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.SignUtil;
import com.ss.android.common.lib.EventUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MCXZZFPayActivity extends Activity implements ReceivePayResult {

    /**
     * Shared state. prepareParams fills it on the main thread, and SignTask adds payChannelType
     * and reads it in the background.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * 生成订单请求
     */
    private IpaynowOrderInfo orderInfo;
    /**
     * 支付渠道
     */
    private String channelType;
    /**
     * 加载界面
     */
    private b_2 loadingDialog;
    /**
     * 支付
     */
    private IpaynowPlugin plugin;

    /**
     * 请求订单数据
     */
    private void startOrder() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        orderInfo = (IpaynowOrderInfo) bundle.getSerializable("");
        // Fixed channel type, copied into params as payChannelType by SignTask.
        channelType = "13";
        showLoading();
        String nowTime = new SimpleDateFormat("", Locale.CHINA)
                .format(new Date());
        prepareParams(nowTime);
    }

    /**
     * 准备参数
     */
    private void prepareParams(String nowTime) {
        params.put("funcode", "");
        params.put("version", "1.0.0");
        params.put("appId", orderInfo.getAppId());
        params.put("", orderInfo.getOrderNo());
        params.put("mhtOrderName", orderInfo.getOrderName());
        params.put("mhtOrderType", "01");
        params.put("mhtCurrencyType", "156");
        params.put("", orderInfo.getOrderAmount());
        params.put("mhtOrderDetail", orderInfo.getOrderDetail());
        params.put("mhtOrderTimeOut", "3600");
        params.put("mhtOrderStartTime", nowTime);
        params.put("notifyUrl", orderInfo.getNotifyUrl());
        params.put("mhtCharset", "UTF-8");
        params.put("deviceType", "01");
        params.put("mhtReserved", "");
        params.put("mhtLimitPay", "1");
        params.put("consumerId", "456123");
        params.put("consumerName", "mengchuang");
        params.put("mhtSignType", "");

        // Started only after every field is in the map, so the signature covers all of them.
        SignTask signTask = new SignTask();
        signTask.execute();
    }

    /**
     * 将Map转换为string,
     *
     * @param params   参数集合
     * @param sort     是否按键值从小到大排序
     * @param paramurl 是否对参数值做URL编码
     * @return String类型的参数
     */
    private static String joinParams(Map<String, String> params, boolean sort,
                                     boolean paramurl) {
        // Example: {b=2, a=1} with sort true gives "a=1&b=2". With paramurl true each value is
        // URL-encoded as UTF-8, so "x y" becomes "x+y". An empty map yields "". Without encoding,
        // a null value is appended as the text null.
        String str = "";
        List<String> keys = new ArrayList<String>(params.keySet());
        // key排序
        if (sort) {
            Collections.sort(keys);
        }
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = params.get(key);
            if (paramurl) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // On failure the value stays unencoded.
                    e.printStackTrace();
                }
            }
            // The last pair gets no trailing "&".
            if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
                str = str + key + "=" + value;
            } else {
                str = str + key + "=" + value + "&";
            }
        }
        return str;
    }

    /**
     * 显示等待
     */
    private void showLoading() {
        loadingDialog.setLoadingMsg("正在生成订单");
        loadingDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plugin = IpaynowPlugin.getInstance().init(this);
        plugin.unCkeckEnvironment();
        loadingDialog = new MyLoading(plugin.getDefaultLoading());
        startOrder();
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        String resCode = responseParams.respCode;
        String errorCode = responseParams.errorCode;
        String errorMsg = responseParams.respMsg;

        String payStatus = "-1";
        // Only "00" is success. It shows a toast and logs a purchase event whose amount is the
        // current order's amount divided by 100.
        if (resCode.equals("00")) {
            CommonUtils.showToast(this, "");
            EventUtils.setPurchase("weixinpay", "", "", 1, "weixinpay",
                    "", true, ApiCallback.order().getAmount() / 100);
            payStatus = "0";
            finish();
        } else if (resCode.equals("02")) {
            LogUtils.error("MCXZZFPayActivity", "");
            payStatus = "-1";
            finish();
        } else if (resCode.equals("01")) {
            LogUtils.error("MCXZZFPayActivity", ""
                    + errorCode + "" + errorMsg);
            payStatus = "-1";
            finish();
        } else if (resCode.equals("03")) {
            LogUtils.error("MCXZZFPayActivity", ""
                    + errorMsg);
            payStatus = "-1";
            finish();
        } else {
            LogUtils.error("MCXZZFPayActivity", ""
                    + errorMsg);
            payStatus = "-1";
            finish();
        }
        // finish() only schedules closing, so the callback still fires for every code.
        ApiCallback.mPayNowCallback.onPayResult(payStatus);
    }

    /**
     * 签名任务
     */
    public class SignTask extends AsyncTask {

        /**
         * Adds payChannelType, joins all params sorted by key without URL encoding, then appends
         * "&mhtSignature=" plus SignUtil.sign of the body, "&" and the order's sign key. For body
         * "a=1&b=2" and key k, sign("a=1&b=2&k") is appended after "a=1&b=2&mhtSignature=".
         */
        protected String buildSignedBody(String... params) { // 主要完成请求组装的功能
            MCXZZFPayActivity.this.params.put("payChannelType", channelType);
            String body = joinParams(MCXZZFPayActivity.this.params, true, false);
            String signature = "mhtSignature="
                    + SignUtil.sign(body + "&" + orderInfo.getSignKey());
            return body + "&" + signature;
        }

        protected void launchPay(String payUrl) {
            loadingDialog.dismiss();
            // If mhtReserved is non-empty and appears in payUrl, it is replaced by its URL-encoded
            // form before paying.
            String mchReserved = MCXZZFPayActivity.this.params.get("mhtReserved");
            if (!TextUtils.isEmpty(mchReserved)) {
                if (payUrl.contains(mchReserved)) {
                    payUrl = payUrl
                            .replace(mchReserved, URLEncoder
                                    .encode(mchReserved));
                }
            }
            // The plugin gets the loading dialog and this activity as receiver, so the result
            // arrives in onIpaynowTransResult.
            plugin.setCustomLoading(loadingDialog)
                    .setCallResultReceiver(MCXZZFPayActivity.this).pay(payUrl);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs off the main thread. The string is delivered to onPostExecute on the main
            // thread, where launchPay touches the dialog.
            return buildSignedBody();
        }

        @Override
        protected void onPostExecute(Object o) {
            launchPay((String) o);
        }
    }



}
