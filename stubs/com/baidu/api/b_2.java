/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.baidu.api;

public class b_2 extends Exception {
    public b_2(String msg) { super(msg); }
}
