/* What a successful login returns; SdkConfig holds it as the signed-in user. */
package com.weldatra.paysdk.bean;

/**
 * Plain holder filled through setters after a login answer. Only userName, userId, token, isUc,
 * status and startNotice can be read back. password, returnMsg, sign and timeStamp can only be
 * written.
 */
public class LoginResult {
	private String userName, password, status, returnMsg, userId, sign, timeStamp, token, isUc, startNotice;

	/**
	 * The account is stored in the userName field, which setUserName fills.
	 */
	public String getAccount() { return userName; }
	public String getUserId() { return userId; }
	public String getToken() { return token; }
	/**
	 * Returned as stored. SdkConfig substitutes "0" only when no user is set at all, not when this
	 * field is null.
	 */
	public String getIsUc() { return isUc; }
	public String getStatus() { return status; }
	public String getStartNotice() { return startNotice; }
	public void setUserName(String userName) { this.userName = userName; }
	public void setPassword(String password) { this.password = password; }
	public void setStatus(String status) { this.status = status; }
	public void setReturnMsg(String returnMsg) { this.returnMsg = returnMsg; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setSign(String sign) { this.sign = sign; }
	public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
	public void setToken(String token) { this.token = token; }
	public void setIsUc(String isUc) { this.isUc = isUc; }
	public void setStartNotice(String startNotice) { this.startNotice = startNotice; }
}
