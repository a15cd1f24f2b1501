/*
 * Fetches a single notice record for the current user and game. buildParams reads the user id from
 * SdkConfig and the game id from GameManager at call time and encodes them with ParamEncoder. post
 * turns that string into the request body and sends it to the notice url through
 * NoticeRecordOneRequest, whose handler receives the reply.
 */
package com.weldatra.paysdk.request;

import android.os.Handler;

import com.lidroid.xutils.http.RequestParams;
import com.weldatra.paysdk.choosepay.GameManager;
import com.weldatra.paysdk.choosepay.SdkConfig;
import com.weldatra.paysdk.config.ApiUrls;
import com.weldatra.paysdk.request2.NoticeRecordOneRequest;
import com.weldatra.paysdk.utils.LogUtils;
import com.weldatra.paysdk.utils.ParamEncoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class NoticeOneProcess {
    private String buildParams() {
        Map<String, String> map = new HashMap<>();

        map.put("user_id", SdkConfig.getInstance().getUserId());
        map.put("game_id", GameManager.getInstance().getGameId());

        return ParamEncoder.encode(map);
    }

    public void post(Handler handler) {
        RequestParams params = new RequestParams();
        try {
            params.setBodyEntity(new StringEntity(buildParams()));
        } catch (UnsupportedEncodingException e) {
            params = null;
            LogUtils.e("NoticeOneProcess", "fun#ptb_pay UnsupportedEncodingException:" + e);
        }

        // The handler is the only condition checked before the request is created and sent.
        if (handler != null) {
            new NoticeRecordOneRequest(handler)
                    .postRequest(ApiUrls.getInstance().getNoticeOneUrl(), params);
        } else {
            LogUtils.e("NoticeOneProcess", "fun#post handler is null or url is null");
        }
    }
}
