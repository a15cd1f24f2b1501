/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package sdk.pay.c;

public interface b_2 {
    void a(int payResult);
}
