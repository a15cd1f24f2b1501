/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.a.b_2;

public class PayPlugin {
    /** WeChat is not on this device: the payment cannot start. */
    public static void a(Activity activity, b_2 params) {
        throw new IllegalStateException("WeChat is not installed");
    }
}
