/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.fanwei.jubaosdk.shell;

import android.app.Activity;

import com.fanwei.jubaosdk.common.core.OnPayResultListener;

public class FWPay {
    public static void init(Activity activity, String appId, boolean debug) { }

    public static void pay(Activity activity, PayOrder order, int type, OnPayResultListener listener) {
        listener.onFailed(-1, "not paid", order.payId);
    }
}
