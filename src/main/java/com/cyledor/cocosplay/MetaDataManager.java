/*
 * Copies a fixed set of channel and push keys from the manifest meta-data into a static map, trims
 * the channel code and logs each value. getMetaData only reads that map, so init must run first or
 * every lookup returns null.
 */
package com.cyledor.cocosplay;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MetaDataManager {
    static Map<String, String> MetaDatas = new HashMap<>();

    public static String getMetaData(String key) {
        return MetaDatas.get(key);
    }

    public static void init(ApplicationInfo appInfo) {
        // Clearing first keeps a later init from leaving old values behind. A key that is missing
        // from the meta-data is stored as null.
        MetaDatas.clear();
        MetaDatas.put("PACKAGE_NAME", appInfo.metaData.getString("PACKAGE_NAME"));
        MetaDatas.put("CHANNEL_MARK", appInfo.metaData.getString("CHANNEL_MARK"));
        MetaDatas.put("CHANNEL_CODE", appInfo.metaData.getString("CHANNEL_CODE"));
        MetaDatas.put("SUB_CHANNEL_MARK", appInfo.metaData.getString("SUB_CHANNEL_MARK"));
        MetaDatas.put("JPUSH_PKGNAME", appInfo.metaData.getString("JPUSH_PKGNAME"));
        MetaDatas.put("JPUSH_APPKEY", appInfo.metaData.getString("JPUSH_APPKEY"));
        MetaDatas.put("JPUSH_CHANNEL", appInfo.metaData.getString("JPUSH_CHANNEL"));
        // CHANNEL_CODE must be present and at least two characters long, or substring throws. For
        // example, a six-character code keeps its first four characters.
        String code = appInfo.metaData.getString("CHANNEL_CODE");
        // drop the last two characters of the channel code
        String trimmedCode = code.substring(0, code.length() - 2);
        // Replaces the untrimmed value stored above, so getMetaData("CHANNEL_CODE") and the log
        // line below both show the trimmed form.
        MetaDatas.put("CHANNEL_CODE", trimmedCode);
        Log.d("MetaDataManager", "PACKAGE_NAME=" + getMetaData("PACKAGE_NAME"));
        Log.d("MetaDataManager", "CHANNEL_MARK=" + getMetaData("CHANNEL_MARK"));
        Log.d("MetaDataManager", "CHANNEL_CODE=" + getMetaData("CHANNEL_CODE"));
        Log.d("MetaDataManager", "SUB_CHANNEL_MARK=" + getMetaData("SUB_CHANNEL_MARK"));
        Log.d("MetaDataManager", "JPUSH_PKGNAME=" + getMetaData("JPUSH_PKGNAME"));
        Log.d("MetaDataManager", "JPUSH_APPKEY=" + getMetaData("JPUSH_APPKEY"));
        Log.d("MetaDataManager", "JPUSH_CHANNEL=" + getMetaData("JPUSH_CHANNEL"));
    }
}
