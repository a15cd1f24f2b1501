/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.a.c;

public class a_2 {
    private c listener;
    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 auth) { }
    public void a(c listener) { this.listener = listener; listener.a(); }
    public void a(int requestCode, int resultCode, Intent data) { listener.a(); }
}
