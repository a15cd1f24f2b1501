/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.switfpass.pay;

public class a_2 {
    public static final String i = "pay.weixin.app";
}
