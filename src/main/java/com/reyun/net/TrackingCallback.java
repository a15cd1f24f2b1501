/*
 * Handles tracking responses: failures are only logged, while success applies per-event effects.
 * "GetTime" updates server time, "install" marks the install key as installed in preferences, and
 * a non-negative timestamp removes the cached event stored under it.
 */
package com.reyun.net;

import android.content.Context;

import com.reyun.common.CommonUtil;
import com.reyun.common.Config;

import org.json.JSONObject;

public class TrackingCallback implements HttpRequests.ResponseCallback {
    private Context context;
    private String eventName;
    /**
     * -1 means there is no cached event to remove on success.
     */
    private long timestamp = -1;
    private String installKey;

    public TrackingCallback(String eventName, Context context, long timestamp) {
        this.context = context;
        this.eventName = eventName;
        this.timestamp = timestamp;

    }

    /**
     * 安装跟踪回调
     */
    public TrackingCallback(String eventName, Context context, long timestamp,
                            String installKey) {
        this.context = context;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.installKey = installKey;
    }

    public void onFailure(Throwable throwable, String objData) {
        // Logs only when both the message and the event name are non-empty; nothing is removed
        // here, so a cached event stays.
        if (objData != null && !objData.equals("")) {
            if (!CommonUtil.isEmpty(eventName)){
                CommonUtil.log("TrackingIO", "********Request FAILED******** event[" + eventName + "]");
            }
        }
    }

    public void onSuccess(int code, JSONObject jsonData) {
        if (!CommonUtil.isEmpty(eventName)){
            if ("GetTime".equals(eventName)) {
                ServerTimeHelper.update(jsonData, context);
            } else if ("install".equals(eventName)){
                // Recorded under installKey, which is set only by the four-argument constructor.
                PrefsStore.put(context, "trackAppIntall", installKey, "intalled");
            }

            CommonUtil.log("TrackingIO", "========Request SUCCESS======== event[" + eventName + "]" + jsonData);
            // The timestamp is the cache key as text; a timestamp of 42 removes entry "42".
            if (timestamp >= 0)
                EventCache.getInstance(context, Config.SdkType.Tkio).remove(String.valueOf(timestamp));
        }
    }
}
