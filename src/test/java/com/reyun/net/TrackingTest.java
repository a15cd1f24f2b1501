/*
 * Robolectric tests of tracking: events posted through HttpRequests and TrackingCallback to a
 * local server, then a GPS fix and screen broadcasts read through GpsLocator and
 * ScreenStateMonitor.
 */
package com.reyun.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.reyun.common.Config;
import com.reyun.sdk.TrackingIO;
import com.weldatra.server.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> seen = new ArrayList<String>();

    @Test
    public void eventsGoToTheTrackingServer() throws Exception {
        StandInServer server = new StandInServer(0);
        // A static listener records each callback as "ok" or "error" plus its name, in arrival
        // order.
        TrackingIO.listener = new TrackingIO.OnNetworkResultListener() {
            public void onError(String what, String msg) { seen.add("error " + what); }
            public void onResult(String what, JSONObject result) { seen.add("ok " + what); }
        };
        String url = server.base() + "/track";
        // run is called directly on the test thread before the server is stopped and the results
        // are checked.
        HttpRequests.postRequest(app, url, new JSONObject().put("what", "install"),
                new TrackingCallback("install", app, -1, "key1")).run();
        // A body that is not JSON under the name "event" adds nothing to seen, since only "ok
        // install" is expected.
        HttpRequests.postRequest(app, url, "not json", new TrackingCallback("event", app, -1)).run();
        server.stop();
        // The install callback with key key1 stores the value under that key in the trackAppIntall
        // prefs, spelled as the code spells it.
        assertEquals("intalled", PrefsStore.get(app, "trackAppIntall", "key1"));
        assertEquals("install", server.records().get(0).getString("what"));
        assertEquals("[ok install]", seen.toString());
    }

    @Test
    public void locationAndScreenAreReported() {
        // The permission and a last known gps location are set on the shadows so the locator has a
        // location to read.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location fix = new Location("gps");
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf((LocationManager) app.getSystemService("location")).setLastKnownLocation("gps", fix);
        GpsLocator.getInstance(app).refreshLocation();
        // The location is printed as latitude|longitude: 31.2 and 121.5 give "31.2|121.5".
        assertEquals("31.2|121.5", GpsLocator.getInstance(app).toString());
        // The latitude is also saved under "lat" in the gpsxml prefs.
        assertEquals("31.2", PrefsStore.get(app, "gpsxml", "lat"));

        ScreenStateMonitor.getInstance(Config.SdkType.Tkio).register(app, new ScreenStateMonitor.ScreenListener() {
            public void onScreenOn() { seen.add("on"); }
            public void onScreenOff() { seen.add("off"); }
            public void onScreenUnlock() { seen.add("unlock"); }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Screen off then user present map to off then unlock; no screen-on broadcast is sent, so
        // "on" must not appear.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Idling the main looper delivers the queued broadcasts before the assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("[off, unlock]", seen.toString());
    }
}
