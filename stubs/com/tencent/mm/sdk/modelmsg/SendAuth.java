/* Stand-in for a sign-in SDK that no registry serves: sign-in is not rebuilt, every login ends not signed in. */
package com.tencent.mm.sdk.modelmsg;

public class SendAuth {
    public static class Req {
        public String scope, state;
    }
}
