/*
 * Starts AppActivity under Robolectric and checks static fields set by KyGameSdk and
 * JPushInterface: the game SDK got its start calls, AppActivity was registered as the game
 * activity, push was set up, and the channel meta-data reads 1001.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyledor.cocosplay.MetaDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import xinkuai.mobile.framework.KyGameSdk;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appAndLauncherStart() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // containsAll checks only presence, not order or count.
        assertTrue(KyGameSdk.calls.containsAll(java.util.Arrays.asList("load", "attachBaseContext", "supportChangeUser", "onAppCreate")));
        assertEquals(AppActivity.class, KyGameSdk.gameActivity);
        assertTrue(JPushInterface.initialized);
        assertEquals("1001", MetaDataManager.getMetaData("CHANNEL_CODE"));
    }
}
