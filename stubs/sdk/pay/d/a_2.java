/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package sdk.pay.d;

public class a_2 {
    private final String name, icon;
    private final int type;
    public a_2(String name, int type, String icon) { this.name = name; this.type = type; this.icon = icon; }
    public int b() { return type; }
}
