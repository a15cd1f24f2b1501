/*
 * Turns launch extras into a JBYPayProcess request, hands the returned payment info to FWPay, and
 * reports FWPay's outcome through ApiCallback.mJBYPayCallback. onCreate passes the intent extras
 * to startPay, which posts the request with the handler. A what 67 reply carries a PayInfo that
 * initialises FWPay and starts the payment, after which the activity finishes. A what 23 reply
 * shows its text. The activity is itself the OnPayResultListener, so onSuccess reports "0" and
 * onFailed reports "-1".
 */
package com.weldatra.paysdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fanwei.jubaosdk.common.core.OnPayResultListener;
import com.fanwei.jubaosdk.shell.FWPay;
import com.fanwei.jubaosdk.shell.PayOrder;
import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.choosepay.PayState;
import com.weldatra.paysdk.entity.PayInfo;
import com.weldatra.paysdk.request.JBYPayProcess;
import com.weldatra.paysdk.utils.LogUtils;

public class MCJBYPayActivity extends MCBaseActivity implements
        OnPayResultListener {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // PayState.ready is set only when an app id arrived and pay was called. finish()
                // runs in both branches, so a null app id just logs and closes.
                case 67:
                    PayInfo payInfo = (PayInfo) msg.obj;
                    String appId = payInfo.getAppId();
                    if (appId != null) {

                        FWPay.init(MCJBYPayActivity.this, appId, false);
                        PayOrder payOrder = new PayOrder();
                        payOrder.setAmount(payInfo.getAmount())
                                .setGoodsName(payInfo.getGoodsName()).setPayId(payInfo.getPayId())
                                .setPlayerId(payInfo.getPlayerId());
                        FWPay.pay(MCJBYPayActivity.this, payOrder, 0,
                                MCJBYPayActivity.this);
                        PayState.ready = true;
                    } else {
                        LogUtils.error("MCJBYPayActivity", "appid is null");
                    }
                    finish();
                    break;
                case 23:
                    show((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始支付
     */
    private void startPay(Bundle bundle) {
        // Without extras there is nothing to request, so the activity closes at once.
        if (bundle == null) {
            finish();
        } else {
            JBYPayProcess request = new JBYPayProcess();
            // A missing extra becomes an empty string instead of null.
            request.setTitle(bundle.getString("goodsname", ""));
            request.setPrice(bundle.getString("goodsprice", ""));
            request.setBody(bundle.getString("remark", ""));
            request.setExtend(bundle.getString("extend", ""));
            request.setCode(bundle.getString("paytype", ""));

            request.post(handler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        startPay(bundle);
    }

    @Override
    public void onSuccess(Integer respCode, String respMsg, String respExtra) {
        LogUtils.info("MCJBYPayActivity", "onSuccess: ");
        LogUtils.info("MCJBYPayActivity", "msg: " + respMsg);
        LogUtils.info("MCJBYPayActivity", "order_num: " + respExtra);
        // Only respMsg is passed on to the callback. respCode and respExtra are logged.
        ApiCallback.mJBYPayCallback.onPayResult("0", respMsg);
    }

    @Override
    public void onFailed(Integer respCode, String respMsg, String respExtra) {
        LogUtils.error("MCJBYPayActivity", "jby pay fail");
        LogUtils.error("MCJBYPayActivity", respMsg + "");
        LogUtils.error("MCJBYPayActivity", respExtra + "");
        ApiCallback.mJBYPayCallback.onPayResult("-1", respMsg);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
