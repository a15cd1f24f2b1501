/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.baidu.api;

public class AccessTokenManager {
    public String d() { return null; }
}
