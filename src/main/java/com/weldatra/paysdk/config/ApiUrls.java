/*
 * Addresses of the SDK server. The base address comes from the system property "sdk.server"
 * (for runs and tests this points at the stand-in server on this machine).
 */
package com.weldatra.paysdk.config;

public class ApiUrls {
	private static final ApiUrls instance = new ApiUrls();

	public static ApiUrls getInstance() {
		return instance;
	}

	private String url(String path) {
		return System.getProperty("sdk.server", "http://127.0.0.1:8090") + "/sdk/" + path;
	}

	public String getLoginUrl() { return url("login"); }
	public String getImeiUrl() { return url("imei"); }
	public String getUploadRoleUrl() { return url("role"); }
	public String getNoticeOneUrl() { return url("notice"); }
	public String getJftOrderUrl() { return url("jft_order"); }
	public String getJftPayResultUrl() { return url("jft_result"); }
	public String getJbyPayUrl() { return url("jby_order"); }
	public String getDiscountUrl() { return url("discount"); }
	public String getPayTypeUrl() { return url("pay_type"); }
	public String getPtbBalanceUrl() { return url("ptb_balance"); }
	public String getPtbPayUrl() { return url("ptb_pay"); }
	public String getWftOrderUrl() { return url("wft_order"); }
	public String getXzzfOrderUrl() { return url("xzzf_order"); }
	public String getCertificateUrl() { return url("certificate"); }
}
