/*
 * Connects the Lua game layer to the channel SDK through static state. The Lua-facing methods
 * trigger SDK login, logout, role-data submission and payment. Payments read role fields cached by
 * the last submitExtendData and purchase fields cached by the last addPay. Results go back to Lua
 * as JSON strings, passed to named global functions on the GL thread. Init must run before login
 * or logout, because both post to the stored activity's UI thread. One instance is created lazily,
 * and through the base constructor it also becomes InAppPay's instance.
 */
package com.cyledor.cocosplay.payapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyledor.cocosplay.MetaDataManager;
import com.cyledor.cocosplay.thirdparty.jpush.JpushManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import xinkuai.mobile.framework.KyGameSdk;
import xinkuai.mobile.framework.object.Extra;
import xinkuai.mobile.framework.object.Pay;

public class GameAdditional extends InAppPay {
    private static final String TAG = "GameAdditional";
    /**
     * The role fields below are filled by gameRoleInfo and read later by addPay when it builds an
     * SDK payment. Until the first submission they keep their defaults.
     */
    private static int DiamondNum = 0;
    private static String gameRoleID = null;
    private static String gameRoleLevel = null;
    private static String gameRoleName = null;
    private static String gameRolePower = null;
    public static boolean isChannelSDKInitFinshed = false;
    /**
     * Holds the payment mode from the latest addPay, and every pay result echoes it back to Lua.
     */
    private static int currentPayMode = 0;
    private static boolean judge = false;
    private static String mCurrencyCode = null;
    private static Activity mContext = null;
    private static GameAdditional mGameAdditional = null;
    private static float mPrice = 0.0f;
    private static String mShortDescription = null;
    private static String nickName = null;
    private static String orderID = null;
    private static Bundle params = null;
    private static String path = null;
    private static String priceMark = null;
    private static int serverID = 0;
    private static String serverName = null;
    private static String userID = null;
    private static String vipLevel = null;

    public static void Init(Activity context) {
        mContext = context;
        // Init may run more than once: it replaces the activity but keeps any existing instance.
        if (mGameAdditional == null) {
            mGameAdditional = new GameAdditional();
        }
        JpushManager.setStyleBasic(mContext);
    }

    public static void addLogin(String token) {
        Log.d(TAG, "addLogin from Android is Invoked=" + token);
        // The SDK login call is posted to the stored activity's UI thread, so calling this before
        // Init throws on the null mContext.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KyGameSdk.Game.login();
            }
        });
    }

    public static void addLogout() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KyGameSdk.Game.logout();
            }
        });
    }

    private static void gameRoleInfo(String jsonString) {
        int submitType = 0;
        // Fields are assigned in order, so a missing or mistyped key stops parsing there. Earlier
        // fields take their new values, later ones keep their previous values, and nothing is
        // submitted.
        try {
            JSONObject mJSONObject = new JSONObject(jsonString);
            serverID = mJSONObject.getInt("serverID");
            serverName = mJSONObject.getString("serverName");
            gameRoleName = mJSONObject.getString("gameRoleName");
            gameRoleID = mJSONObject.getString("gameRoleID");
            gameRoleLevel = mJSONObject.getString("gameRoleLevel");
            vipLevel = mJSONObject.getString("vipLevel");
            gameRolePower = mJSONObject.getString("gameRolePower");
            DiamondNum = mJSONObject.getInt("DiamondNum");
            submitType = mJSONObject.getInt("submitType");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Extra extra = new Extra();
        extra.setServerID(String.valueOf(serverID));
        extra.setServerName(String.valueOf(serverName));
        extra.setRoleName(gameRoleName);
        extra.setRoleID(gameRoleID);
        extra.setRoleLevel(gameRoleLevel);
        extra.setVip(vipLevel);
        extra.setMoneyNum(String.valueOf(DiamondNum));
        // A submitType of 3 maps to data type 2; every other value maps to 1.
        extra.setDataType(submitType == 3 ? 2 : 1);
        KyGameSdk.Game.submit(extra);
    }

    public static String getChannelType() {
        // Returns the trimmed channel code, or null if MetaDataManager.init has not run.
        return MetaDataManager.getMetaData("CHANNEL_CODE");
    }

    public static GameAdditional getInstance() {
        // Creating the instance also runs InAppPay's constructor, which records it as InAppPay's
        // shared instance.
        if (mGameAdditional == null) {
            mGameAdditional = new GameAdditional();
        }
        return mGameAdditional;
    }

    public static boolean isChannelSDKInitFinshed() {
        return isChannelSDKInitFinshed;
    }

    public static void nativeGotoLogin(String username, String accesstoken, String sid, int action) {
        // With org.json, putting a null value removes the key, so a null argument is left out of
        // the payload.
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("username", username);
            jsonobj.put("accesstoken", accesstoken);
            jsonobj.put("sid", sid);
            jsonobj.put("channelType", getChannelType());
            jsonobj.put("action", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonObjString = jsonobj.toString();
        // The Lua call is posted to the GL thread. The final copy of the string lets the anonymous
        // Runnable capture it.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("java_gotoLogin", jsonObjString);
            }
        });
    }

    public static void nativeInsertAccountData(String username, String accesstoken, String sid) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("username", username);
            jsonobj.put("accesstoken", accesstoken);
            jsonobj.put("sid", sid);
            jsonobj.put("channelType", getChannelType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonObjString = jsonobj.toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("nativeInsertAccountData", "jsonObjString:" + jsonObjString);
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("java_nativeInsertAccountData", jsonObjString);
            }
        });
    }

    public static void nativePayresult(String mark, int count, String data) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("mark", mark);
            jsonobj.put("count", count);
            jsonobj.put("data", data);
            // payMode echoes currentPayMode from the latest addPay, so every result reports whichever
            // mode was set last.
            jsonobj.put("payMode", currentPayMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonObjString = jsonobj.toString();
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("java_nativePayresult", jsonObjString);
            }
        });
    }

    public static void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("notifyActivityResult", "requestCode: " + requestCode + " resultCode: " + resultCode);
    }

    public static void submitExtendData(String jsonString) {
        gameRoleInfo(jsonString);
    }

    public static void wxPayResult(int ret, String data) {
        // Reports the result against the product mark of the most recent addPay, with ret passed
        // in as the count.
        nativePayresult(priceMark, ret, data);
    }

    @Override
    public void addPay(String uid, String uname, String goodmark, String price, String orderid, int payMode, String shortDescription, String currencyCode) {
        // The base addPay is empty. Every argument is cached in a static field before the mode
        // check.
        super.addPay(uid, uname, goodmark, price, orderid, payMode, shortDescription, currencyCode);
        priceMark = goodmark;
        // Float.parseFloat throws NumberFormatException on a non-numeric price, and
        // InAppPay.addPayItem only catches JSONException.
        mPrice = Float.parseFloat(price);
        userID = uid;
        nickName = uname;
        orderID = orderid;
        mShortDescription = shortDescription;
        mCurrencyCode = currencyCode;
        currentPayMode = payMode;
        // Only payMode 8 starts an SDK payment; any other mode just caches the fields.
        if (currentPayMode == 8) {
            Pay pay = new Pay();
            pay.setProductId(priceMark);
            pay.setProductName(mShortDescription);
            pay.setProductDesc(mShortDescription);
            // The price is scaled by 100 and rounded. For example, "6.5" gives 650, and "9.99"
            // gives 998.99994 as a float, which rounds to 999.
            pay.setPrice(String.valueOf(Math.round(mPrice * 100)));
            pay.setOrderId(orderID);
            pay.setBuyNum(1);
            // The coin count, server and role values come from the last submitExtendData, or from
            // their defaults of 0 and null if none has arrived.
            pay.setCoinNum(String.valueOf(DiamondNum));
            pay.setServerID(String.valueOf(serverID));
            pay.setServerName(serverName);
            pay.setRoleID(gameRoleID);
            pay.setRoleName(gameRoleName);
            pay.setRoleLevel(gameRoleLevel);
            pay.setVip(vipLevel);
            pay.setPayNotifyUrl("");
            KyGameSdk.Game.pay(pay);
        }
    }
}
