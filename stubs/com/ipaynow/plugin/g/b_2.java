/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.ipaynow.plugin.g;

public interface b_2 {
    void setLoadingMsg(String msg);
    void show();
    void dismiss();
}
