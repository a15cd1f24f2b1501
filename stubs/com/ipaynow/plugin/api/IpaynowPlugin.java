/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.ipaynow.plugin.api;

import android.app.Activity;

import com.ipaynow.plugin.g.b_2;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
    private static final IpaynowPlugin instance = new IpaynowPlugin();
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() { return instance; }
    public IpaynowPlugin init(Activity activity) { return this; }
    public void unCkeckEnvironment() { }
    public IpaynowPlugin setCustomLoading(b_2 loading) { return this; }
    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) { this.receiver = receiver; return this; }

    public b_2 getDefaultLoading() {
        return new b_2() {
            public void setLoadingMsg(String msg) { }
            public void show() { }
            public void dismiss() { }
        };
    }

    /** Answers "02" (cancelled). */
    public void pay(String payData) {
        // No payment screen opens in this stub; the real plugin shows one and answers after the
        // user acts.
        ResponseParams p = new ResponseParams();
        p.respCode = "02";
        p.respMsg = "cancelled";
        receiver.onIpaynowTransResult(p);
    }
}
