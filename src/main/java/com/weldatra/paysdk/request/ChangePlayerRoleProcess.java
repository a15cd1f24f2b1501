/*
 * Reports a player's role name and server name to the same upload-role endpoint used for level
 * changes. The caller fills type, role name and server name through the setters before calling
 * post. post adds the current user id and game id, encodes the map with ParamEncoder and sends it
 * as a string body through ChangePlayerRoleRequest, which is given the handler and the role name.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.ChangePlayerRoleRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ChangePlayerRoleProcess {
	private int type;
	private String roleName;
	private String serverName;
	
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Nothing is sent when the handler is null, the encoded parameters are empty or the body
	 * entity fails; those paths only write an error log.
	 */
	public void post(Handler handler) {
		if (handler == null) {
			LogUtils.e("ChangePlayerLevelProcess","fun#post handler is null");
			return;
		}
		Map<String,String> postSign = new HashMap<String, String>();
		postSign.put("user_id", SdkConfig.getInstance().getUserId());
		postSign.put("game_id", GameManager.getInstance().getGameId());
		// An unset type goes out as "0", the int default, because the int is appended to an empty
		// string.
		postSign.put("type",type+"");
		postSign.put("role_name",roleName);
		postSign.put("server_name",serverName);
		
		String paramStr = ParamEncoder.encode(postSign);
		if (TextUtils.isEmpty(paramStr)) {
			LogUtils.e("ChangePlayerLevelProcess","fun#post param is null");
			return;
		}
		RequestParams params = new RequestParams();
		LogUtils.i("ChangePlayerLevelProcess","fun#post postSign:" + postSign.toString());
		try {
			params.setBodyEntity(new StringEntity(paramStr));
		} catch (UnsupportedEncodingException e) {
			LogUtils.e("ChangePlayerLevelProcess","fun#post UnsupportedEncodingException:" + e);
			params = null;
		}
		if (params != null) {
			new ChangePlayerRoleRequest(handler,roleName).postRequest(ApiUrls.getInstance().getUploadRoleUrl(), params);
		} else {
			LogUtils.e("ChangePlayerLevelProcess", "fun#post RequestParams is null");
		}
	}
	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
