/* Stand-in for the tracking SDK's entry: a network result listener and payment start records. */
package com.reyun.sdk;

import org.json.JSONObject;

public class TrackingIO {
    public interface OnNetworkResultListener {
        void onError(String what, String msg);
        void onResult(String what, JSONObject result);
    }

    public static OnNetworkResultListener listener;

    public static OnNetworkResultListener GetOnNetworkResultListener() {
        return listener;
    }

    public static void setPaymentStart(String tradeNo, String type, String currency, float amount) {
    }
}
