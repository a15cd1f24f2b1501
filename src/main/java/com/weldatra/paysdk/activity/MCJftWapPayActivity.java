/*
 * Loads the order's notify URL into a hidden WebView. After the user leaves and comes back, it
 * queries the payment result and reports it through ApiCallback.mJFTPayCallback. The order arrives
 * as the serializable extra "jftOrderinfoEntity" and must be read before initWebView, which loads
 * its URL. onPause records that the activity was left, and the next onResume starts a
 * JFTWapPayResultProcess query with the handler, whose reply closes the activity.
 */
package com.weldatra.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.entity.JftOrderInfo;
import com.weldatra.paysdk.request.JFTWapPayResultProcess;
import com.weldatra.paysdk.utils.ResUtils;

public class MCJftWapPayActivity extends MCBaseActivity {

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every reply dismisses progress and finishes first. What 102 reports "0", 103 reports
            // "-1", and any other code finishes without a callback.
            super.handleMessage(msg);
            dismissProgress();
            MCJftWapPayActivity.this.finish();
            switch (msg.what) {
                case 102:
                    ApiCallback.mJFTPayCallback.onPayResult("0");
                    break;
                case 103:
                    ApiCallback.mJFTPayCallback.onPayResult("-1");
                    break;
                default:
                    break;
            }
        }

    };
    private WebView webView;
    private JftOrderInfo orderInfo;
    private ProgressDialog progressDialog;
    private boolean paused = false;

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView = findViewById(ResUtils.getViewId(this,
                ""));
        // Kept hidden, so the page loads without being shown.
        webView.setVisibility(View.GONE);
        webView.requestFocus();
        webView.loadUrl(orderInfo.getNotifyUrl());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void prepareView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResUtils.getLayoutId(this, ""));

        orderInfo = (JftOrderInfo) getIntent().getSerializableExtra(
                "jftOrderinfoEntity");
        prepareView();
        initWebView();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the web history while any remains. Only once none is left does the activity
        // handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is never reset, so every resume after the first pause sends a new query.
        if (paused) {
            JFTWapPayResultProcess request = new JFTWapPayResultProcess();
            // The query is keyed by the order's goods name.
            request.queryResult(handler, orderInfo.getGoodsName());
        }
    }

    View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
