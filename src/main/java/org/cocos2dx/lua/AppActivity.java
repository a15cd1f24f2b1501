/*
 * The game's start screen: reads the channel meta-data, sets up GameAdditional and sends
 * channel pay results back to Lua.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyledor.cocosplay.MetaDataManager;
import com.cyledor.cocosplay.payapp.GameAdditional;

import xinkuai.mobile.framework.KyGameSdk;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            MetaDataManager.init(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        GameAdditional.Init(this);
        KyGameSdk.payListener = GameAdditional::wxPayResult;
    }
}
