/*
 * Keeps a last-known device position in a process-wide single instance, restoring it from
 * preferences when created and writing each new fix back, so a value survives restarts. The
 * provider is chosen once, at construction, from granted permissions: "gps" for fine location,
 * "network" for coarse, none otherwise. refreshLocation takes a cached fix from the system and,
 * failing that, subscribes to updates; the listener stores the first non-null fix and then
 * unsubscribes. toString renders the stored pair as "lat|lon", or "unknown" while both are zero.
 */
package com.reyun.net;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.reyun.common.CommonUtil;

public class GpsLocator {
    private static GpsLocator instance;
    private double latitude;
    private double longitude;
    private LocationManager locationManager;
    private String provider;
    /**
     * Kept for the instance's lifetime so the listener can write preferences when a fix arrives
     * later.
     */
    private Context context;
    private final String prefsName = "gpsxml";
    private final String latKey = "lat";
    private final String lonKey = "lon";

    private GpsLocator(Context context) {
        this.context = context;
        // "location" is the value of Context.LOCATION_SERVICE.
        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        // Fine permission is checked first; with neither permission granted, provider stays null
        // and refreshLocation only logs.
        if(CommonUtil.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.provider = "gps";
        } else if(CommonUtil.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            this.provider = "network";
        }

        String latitudeStr = PrefsStore.get(context, prefsName, latKey);
        // The "_default_" sentinel and unparsable text both leave 0.0, which toString reports as
        // unknown.
        if("_default_".equals(latitudeStr)) {
            this.latitude = 0.0D;
        } else {
            try {
                this.latitude = Double.parseDouble(latitudeStr);
            } catch (NumberFormatException e) {
                this.latitude = 0.0D;
            }
        }

        String longitudeStr = PrefsStore.get(context, prefsName, lonKey);
        if("_default_".equals(longitudeStr)) {
            this.longitude = 0.0D;
        } else {
            try {
                this.longitude = Double.parseDouble(longitudeStr);
            } catch (NumberFormatException e) {
                this.longitude = 0.0D;
            }
        }

    }

    /**
     * The context from the first call is the one kept; contexts passed later are ignored.
     */
    public static GpsLocator getInstance(Context context) {
        if(instance == null) {
            instance = new GpsLocator(context);
        }

        return instance;
    }

    public void refreshLocation() {
        if(this.provider == null) {
            CommonUtil.log(GpsLocator.class.getSimpleName(), "Need gps permission!");
        } else {
            try {
                // Tries the chosen provider's cache first and then network; a missing permission
                // throws SecurityException, which the catch below logs.
                Location lastKnownLocation = this.locationManager.getLastKnownLocation(this.provider);
                if(lastKnownLocation == null) {
                    lastKnownLocation = this.locationManager.getLastKnownLocation("network");
                }

                if(lastKnownLocation != null) {
                    this.latitude = lastKnownLocation.getLatitude();
                    this.longitude = lastKnownLocation.getLongitude();
                    PrefsStore.put(this.context, prefsName, latKey, String.valueOf(this.latitude));
                    PrefsStore.put(this.context, prefsName, lonKey, String.valueOf(this.longitude));
                } else {
                    CommonUtil.log(GpsLocator.class.getSimpleName(), "Get deivce gps failed!");
                    // Asks for updates at least every 100 ms with no minimum distance; without a
                    // Looper on the calling thread this throws and is logged by the catch.
                    this.locationManager.requestLocationUpdates(this.provider, 100L, 0.0F, this.locationListener);
                }
            } catch (Exception e) {
                CommonUtil.log(GpsLocator.class.getSimpleName(), "Get deivce gps failed!" + e.getMessage());
            }

        }
    }

    public String toString() {
        // With 0.0 and 0.0 this gives "unknown"; with 31.2 and 121.5 it gives "31.2|121.5". A real
        // fix at exactly 0,0 also prints "unknown".
        return this.latitude == 0.0D && this.longitude == 0.0D?"unknown": this.latitude + "|" + this.longitude;
    }

    private LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            if(location != null) {
                GpsLocator.this.latitude = location.getLatitude();
                GpsLocator.this.longitude = location.getLongitude();
                PrefsStore.put(GpsLocator.this.context, prefsName, latKey, String.valueOf(GpsLocator.this.latitude));
                PrefsStore.put(GpsLocator.this.context, prefsName, lonKey, String.valueOf(GpsLocator.this.longitude));
                CommonUtil.log(GpsLocator.class.getSimpleName(), "get gps location!" + GpsLocator.this.latitude + "," + GpsLocator.this.longitude);
                if(GpsLocator.this.locationManager != null) {
                    // Removing itself after the first fix means a single refresh produces at most
                    // one stored update.
                    GpsLocator.this.locationManager.removeUpdates(this);
                }
            }

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // A provider being switched on triggers another refresh attempt.
        public void onProviderEnabled(String provider) {
            GpsLocator.this.refreshLocation();
        }

        public void onProviderDisabled(String provider) {
        }
    };
}
