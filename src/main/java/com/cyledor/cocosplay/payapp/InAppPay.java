/*
 * Parses a purchase request from JSON and passes it to the GameAdditional singleton, whose addPay
 * overrides the empty base method. The base constructor records each new instance as the shared
 * one.
 */
package com.cyledor.cocosplay.payapp;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPay {
    private static final String TAG = "InAppPay";
    private static InAppPay mInstance = null;

    /**
     * All eight keys are required. A missing key or a non-integer payMode throws JSONException,
     * which is printed, and the purchase is dropped before addPay runs.
     */
    public static void addPayItem(String jsonString) {
        try {
            JSONObject mJSONObject = new JSONObject(jsonString);
            int payMode = mJSONObject.getInt("payMode");
            String price = mJSONObject.getString("price");
            String goodmark = mJSONObject.getString("goodmark");
            String uid = mJSONObject.getString("uid");
            String uname = mJSONObject.getString("uname");
            String orderid = mJSONObject.getString("orderid");
            String shortDescription = mJSONObject.getString("shortDescription");
            String currencyCode = mJSONObject.getString("currencyCode");
            GameAdditional.getInstance().addPay(uid, uname, goodmark, price, orderid, payMode, shortDescription, currencyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static InAppPay getInstance() {
        if (mInstance == null) {
            mInstance = new InAppPay();
        }
        return mInstance;
    }

    /**
     * Does nothing in the base class; GameAdditional overrides it to cache and start the purchase.
     */
    public void addPay(String uid, String uname, String goodmark, String price, String orderid, int payMode, String shortDescription, String currencyCode) {
    }

    public InAppPay() {
        // Every construction, including a subclass's, replaces mInstance, so getInstance returns
        // the most recently created object.
        mInstance = this;
    }
}
