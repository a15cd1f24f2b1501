/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.switfpass.pay.a;

public class b_2 {
    public String tokenId, service, appId;
    public void e(String tokenId) { this.tokenId = tokenId; }
    public void b(String service) { this.service = service; }
    public void g(String appId) { this.appId = appId; }
}
