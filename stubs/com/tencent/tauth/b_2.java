/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.tencent.tauth;

public interface b_2 {
    void a();
    void a(d error);
    void a(Object response);
}
