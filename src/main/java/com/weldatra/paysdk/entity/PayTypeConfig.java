/* Which pay channels the server has turned on. */
package com.weldatra.paysdk.entity;

import org.json.JSONObject;

public class PayTypeConfig {
	private final JSONObject types;

	public PayTypeConfig(JSONObject types) {
		this.types = types;
	}

	/**
	 * A channel counts as on only when its key reads as 1 through optInt. A missing key reads 0,
	 * so that channel is off.
	 */
	public boolean isZfbEnabled() { return types.optInt("zfb") == 1; }
	public boolean isWxEnabled() { return types.optInt("wx") == 1; }
	public boolean isJbyEnabled() { return types.optInt("jby") == 1; }
	public boolean isHfbEnabled() { return types.optInt("hfb") == 1; }
	public boolean isJftEnabled() { return types.optInt("jft") == 1; }
	public boolean isXzzfEnabled() { return types.optInt("xzzf") == 1; }

	@Override
	public String toString() {
		// Appends the JSON text directly, for example PayTypeConfig{"zfb":1}.
		return "PayTypeConfig" + types;
	}
}
