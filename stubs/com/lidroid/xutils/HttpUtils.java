/*
 * Stand-in for the xUtils HTTP library (not served by any registry): sends a request on a
 * background thread with HttpURLConnection and answers its callback on the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    private CookieManager cookies = new CookieManager();

    public void configCookieStore(CookieStore store) {
        cookies = new CookieManager(store, null);
    }

    /**
     * In this stub the expiry is ignored and no answer is cached, unlike xUtils, which keeps GET
     * answers in a cache for the set time.
     */
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    /**
     * Starts a new thread for each call and returns nothing, unlike xUtils, which returns a
     * handler that can cancel the request.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                try {
                    URI uri = URI.create(url);
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method.name());
                    for (Map.Entry<String, List<String>> e : cookies.get(uri, conn.getRequestProperties()).entrySet()) {
                        for (String v : e.getValue()) {
                            conn.addRequestProperty(e.getKey(), v);
                        }
                    }
                    if (method == HttpRequest.HttpMethod.POST && params != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(params.toBytes());
                        out.close();
                    }
                    code = conn.getResponseCode();
                    cookies.put(uri, conn.getHeaderFields());
                    if (code >= 300) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    final String result = body.toString("UTF-8");
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        }
                    });
                } catch (final Exception e) {
                    final int failed = code;
                    main.post(new Runnable() {
                        public void run() {
                            callBack.onFailure(new HttpException(failed, String.valueOf(e.getMessage())), String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }
}
