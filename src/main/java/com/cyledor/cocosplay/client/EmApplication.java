/*
 * Ties the application lifecycle to the game SDK and the push services. Each callback calls super
 * first and then forwards to the SDK.
 */
package com.cyledor.cocosplay.client;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.cyledor.cocosplay.thirdparty.jpush.JpushManager;

import org.cocos2dx.lua.AppActivity;

import xinkuai.mobile.framework.KyGameSdk;

public class EmApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before any SDK class is used. The SDK configuration is loaded
        // before the SDK's own attachBaseContext hook runs.
        MultiDex.install(this);
        KyGameSdk.Configuration.load(this);
        KyGameSdk.Application.attachBaseContext(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        KyGameSdk.Application.onAppConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Push setup runs first. The SDK is then given the game activity and change-user support,
        // and all of this happens before onAppCreate.
        JpushManager.init(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        KyGameSdk.Configuration.applyGameActivity(AppActivity.class, 1);
        KyGameSdk.Configuration.supportChangeUser(true);
        KyGameSdk.Application.onAppCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        KyGameSdk.Application.onAppTerminate();
    }
}
