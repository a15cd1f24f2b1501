/*
 * Sends a payment order to the JBY pay endpoint. The setters fill title, price, body, code and
 * extend. post merges them with the game identity from GameManager and with the user id, account
 * and is_uc flag from SdkConfig, then encodes everything with ParamEncoder. It posts the result
 * through JbyPayRequest, which also receives price, title and body directly.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.JbyPayRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class JBYPayProcess {
    private String title;
    private String price;
    private String body;
    private String code;
    private String extend;

    public void post(Handler handler) {
        Map<String, String> postSign = new HashMap<>();
        postSign.put("sdk_version", "0");
        postSign.put("title", title);
        postSign.put("price", price);
        postSign.put("body", body);

        postSign.put("is_uc", SdkConfig.getInstance().getIsUc());
        postSign.put("game_id", GameManager.getInstance().getGameId());
        postSign.put("game_name", GameManager.getInstance().getGameName());
        postSign.put("game_appid", GameManager.getInstance().getGameAppId());

        postSign.put("user_id", SdkConfig.getInstance().getUserId());
        // The account is read through the user object held by SdkConfig, so a user must be present
        // there when post runs or this call cannot complete.
        postSign.put("account", SdkConfig.getInstance().user.getAccount());

        postSign.put("extend", extend);
        postSign.put("code", code);

        String paramStr = ParamEncoder.encode(postSign);
        RequestParams params = new RequestParams();
        LogUtils.e("JBYPayProcess", "fun#jby_pay params:" + postSign.toString());
        try {
            params.setBodyEntity(new StringEntity(paramStr));
        } catch (UnsupportedEncodingException e) {
            params = null;
            LogUtils.e("JBYPayProcess", "fun#jby_pay UnsupportedEncodingException:" + e);
        }

        // Sending needs both a non-null handler and a built body; without either, the order is
        // dropped and only an error is logged.
        if (handler != null && params != null) {
            new JbyPayRequest(handler).postRequest(ApiUrls.getInstance().getJbyPayUrl(), params, price, title, body);
        } else {
            LogUtils.e("JBYPayProcess", "fun#post handler is null or url is null");
        }
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
