/*
 * Opens a payment page from the "url" extra in a WebView and reports the result through
 * ApiCallback.mWFTWapPayCallback. PayState.ready is false while the activity exists, and onDestroy
 * sets it back to true. The page reports its outcome by calling getPayResult on the JsBridge
 * registered as "mengchuang": "succeed" gives "0", anything else gives "1", and the activity then
 * finishes. Links with the weixin wap pay prefix are handed to the system as an ACTION_VIEW intent
 * instead of being loaded.
 */
package com.weldatra.paysdk.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldatra.open.ApiCallback;
import com.weldatra.paysdk.choosepay.PayState;
import com.weldatra.paysdk.utils.LogUtils;

public class MCWapPayActivity extends MCBaseActivity {

    private WebView webView;

    /**
     * 初始化WebView并加载支付页面
     */
    private void initWebView() {
        webView = findViewById(getViewId(""));
        String url = getIntent().getStringExtra("url");
        loadPayPage(url);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void loadPayPage(String url) {
        // With a null or empty url nothing is loaded, and the activity stays open with a blank
        // view.
        if (TextUtils.isEmpty(url)) {
            LogUtils.error("MCWapPayActivity", "url is null!");
        } else {
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setAppCacheEnabled(true);
            // 设置缓存模式,不用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 隐藏滚动条
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setScrollbarFadingEnabled(true);
            // 支持javascript
            webView.getSettings().setJavaScriptEnabled(true);
            // Exposes getPayResult to page scripts under the name "mengchuang". Only methods
            // annotated with JavascriptInterface are callable.
            webView.addJavascriptInterface(new JsBridge(), "mengchuang");
            WebSettings settings = webView.getSettings();

            /**----------------------------重要的配置-------------------**/
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAppCachePath(getCacheDir().toString());
            settings.setDatabaseEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationDatabasePath(getFilesDir().toString());
            settings.setSupportZoom(true);//支持缩放
            settings.setBuiltInZoomControls(true);//下面两句隐藏缩放的按钮，仅支持双指缩放。
            settings.setDisplayZoomControls(false);
            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Such links go to whatever app handles the scheme. If none can, startActivity
                    // throws and the error is logged, and returning true still stops the WebView
                    // from loading the link.
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            LogUtils.error("MCWapPayActivity", e.toString());
                        }
                        return true;
                    }
                    // All other URLs get default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(""));
        PayState.ready = false;
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayState.ready = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first. Only on the first page does it report "1" (cancel)
        // before default handling closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键，0成功；1取消;
            ApiCallback.mWFTWapPayCallback.onPayResult("1");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 界面交互
     */
    class JsBridge {
        @JavascriptInterface
        public void getPayResult(String result) {
            Log.i("MCWapPayActivity", "result: " + result);
            // Only the exact string "succeed" counts as success.
            if (result.equals("succeed")) {
                ApiCallback.mWFTWapPayCallback.onPayResult("0");
            } else {
                ApiCallback.mWFTWapPayCallback.onPayResult("1");
            }
            finish();
        }
    }
}
