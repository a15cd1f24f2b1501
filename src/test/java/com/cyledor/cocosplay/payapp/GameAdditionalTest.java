/*
 * Robolectric tests of the calls Lua makes into GameAdditional and InAppPay, checked through the
 * calls recorded by KyGameSdk and Cocos2dxLuaJavaBridge.
 */
package com.cyledor.cocosplay.payapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xinkuai.mobile.framework.KyGameSdk;

@RunWith(RobolectricTestRunner.class)
public class GameAdditionalTest {
    @Before
    public void start() {
        // Setting up AppActivity runs its onCreate, which reads the meta-data, calls
        // GameAdditional.Init and installs the pay listener.
        Robolectric.buildActivity(AppActivity.class).setup();
        // Cleared after setup, so calls made during startup are not counted by the asserts.
        KyGameSdk.calls.clear();
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    /**
     * Builds a lenient JSON pay item with unquoted keys and single quotes, which org.json accepts;
     * only payMode and the order id change between calls.
     */
    private static String item(int payMode, String orderId) {
        return "{payMode:" + payMode + ",price:'6.5',goodmark:'gem60',uid:'u1',uname:'n',orderid:'" + orderId
                + "',shortDescription:'60 gems',currencyCode:'CNY'}";
    }

    @Test
    public void luaCallsReachTheChannelSdk() {
        GameAdditional.addLogin("token");
        GameAdditional.addLogout();
        GameAdditional.submitExtendData("{serverID:3,serverName:'s3',gameRoleName:'knight',gameRoleID:'r1',"
                + "gameRoleLevel:'30',vipLevel:'1',gameRolePower:'99',DiamondNum:5,submitType:3}");
        // The submit call is recorded only by the role id r1 taken from the extend data.
        assertEquals("[login, logout, submit r1]", KyGameSdk.calls.toString());
        assertEquals("1001", GameAdditional.getChannelType());
    }

    @Test
    public void payItemPaysOnlyInMode8AndComesBackNotPaid() throws Exception {
        // Mode 1, and a mode 8 item without its other fields, must reach no SDK call.
        InAppPay.addPayItem(item(1, "o1"));
        InAppPay.addPayItem("{payMode:8}");
        assertTrue(KyGameSdk.calls.isEmpty());
        InAppPay.addPayItem(item(8, "o2"));
        assertEquals("[pay o2]", KyGameSdk.calls.toString());
        String call = Cocos2dxLuaJavaBridge.calls.get(0);
        assertTrue(call.startsWith("java_nativePayresult "));
        // The bridge call is the Lua function name, a space, then the JSON result, so the JSON
        // starts after the first space.
        JSONObject result = new JSONObject(call.substring(call.indexOf(' ') + 1));
        assertEquals("gem60", result.getString("mark"));
        // The result sent to Lua echoes the item's mark, order id and mode with count -1.
        assertEquals(-1, result.getInt("count"));
        assertEquals("o2", result.getString("data"));
        assertEquals(8, result.getInt("payMode"));
    }
}
