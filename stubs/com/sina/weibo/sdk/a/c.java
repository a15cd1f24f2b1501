/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {
    void a();
    void a(Bundle values);
    void a(com.sina.weibo.sdk.b.c e);
}
