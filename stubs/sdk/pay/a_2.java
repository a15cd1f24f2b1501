/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package sdk.pay;

import android.content.Context;

import sdk.pay.c.b_2;
import sdk.pay.c.d;

public class a_2 {
    private final d listener;

    public a_2(Context context, String merchantId, String playerId, String payId, String extra, d listener, boolean debug) {
        this.listener = listener;
    }

    public void a(sdk.pay.d.b_2 request, int type) { listener.a("not paid"); }
    public void a() { }
    public void a(b_2 result) { result.a(0); }
}
