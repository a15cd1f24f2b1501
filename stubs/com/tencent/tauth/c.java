/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class c {
    public static c a(String appId, Context context) { return new c(); }
    /** Never signed in. */
    public boolean a() { return false; }
    public int a(Activity activity, String scope, b_2 listener) { listener.a(); return 0; }
    public void a(Activity activity) { }
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) { listener.a(); return true; }
}
