/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b_2 {
    private String uid, token;
    public static b_2 a(Bundle values) {
        b_2 t = new b_2();
        t.uid = values.getString("uid");
        t.token = values.getString("access_token");
        return t;
    }
    public boolean a() { return token != null && token.length() > 0; }
    public String b() { return uid; }
    public String c() { return token; }
}
