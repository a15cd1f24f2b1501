/* Stand-in for a payment SDK that no registry serves: billing is not rebuilt, every payment answers not paid. */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode, errorCode, respMsg;
}
