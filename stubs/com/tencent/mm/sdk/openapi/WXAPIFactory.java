/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /** WeChat is not on this device: nothing is sent. */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) { return false; }
            public boolean sendReq(Object req) { return false; }
        };
    }
}
