/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.baidu.api;

import android.app.Activity;

public class Baidu {
    public Baidu(String clientId, Activity activity) { }
    public void a(Activity activity, boolean forceLogin, boolean confirm, a_2.a_3 listener) { listener.a(); }
    public AccessTokenManager b() { return new AccessTokenManager(); }
}
