/* Stand-in for the tracking SDK's entry: a network result listener and payment start records. */
package com.reyun.sdk;

import org.json.JSONObject;

public class TrackingIO {
    public interface OnNetworkResultListener {
        void onError(int code, String msg);
        void onResult(int code, JSONObject result);
    }

    public static OnNetworkResultListener listener;

    public static OnNetworkResultListener GetOnNetworkResultListener() {
        return listener;
    }

    public static void setPaymentStart(String tradeNo, String type, String currency, float amount) {
    }
}
