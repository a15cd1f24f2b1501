/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.fanwei.jubaosdk.common.core;

public interface OnPayResultListener {
    void onSuccess(Integer respCode, String respMsg, String respExtra);
    void onFailed(Integer respCode, String respMsg, String respExtra);
}
