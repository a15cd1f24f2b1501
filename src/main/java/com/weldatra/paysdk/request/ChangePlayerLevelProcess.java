/*
 * Reports a player's role level to the upload-role endpoint. The caller sets the level and role
 * level through the setters, then calls post. post joins them with the current user id and game id
 * from the SDK singletons and encodes the map with ParamEncoder. It sends the result as a string
 * body through ChangePlayerLevelRequest, which is given the handler and the role level.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;
import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.ChangePlayerLevelRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class ChangePlayerLevelProcess {
	/**
	 * Sent as the "type" field, turned into decimal text; if never set it goes out as "0", the int
	 * default.
	 */
	private int level;
	private String roleLevel;
	
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Nothing is sent when the handler is null, the encoded string is empty or the body entity
	 * cannot be built; each of these paths only writes an error log.
	 */
	public void post(Handler handler) {
		if (handler == null) {
			LogUtils.e("ChangePlayerLevelProcess","fun#post handler is null");
			return;
		}
		Map<String,String> postSign = new HashMap<String, String>();
		postSign.put("user_id", SdkConfig.getInstance().getUserId());
		postSign.put("game_id", GameManager.getInstance().getGameId());
		postSign.put("type",level+"");
		postSign.put("role_level",roleLevel);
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
			new ChangePlayerLevelRequest(handler,roleLevel).postRequest(ApiUrls.getInstance().getUploadRoleUrl(), params);
		} else {
			LogUtils.e("ChangePlayerLevelProcess", "fun#post RequestParams is null");
		}
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
}
