/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package sdk.pay.d;

public class b_2 {
    public String orderNo, goodsName, amount, notifyUrl, extend, goodsDesc, sign;
    public void a(String s) { orderNo = s; }
    public void b(String s) { goodsName = s; }
    public void c(String s) { amount = s; }
    public void d(String s) { notifyUrl = s; }
    public void e(String s) { extend = s; }
    public void f(String s) { goodsDesc = s; }
    public void g(String s) { sign = s; }
}
