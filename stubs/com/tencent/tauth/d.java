/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.tencent.tauth;

public class d {
    public int a;
    public String b, c;
    public d(int code, String message, String detail) { a = code; b = message; c = detail; }
}
