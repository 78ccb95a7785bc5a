/*
 * Keeps the app's current city name in a process-wide singleton. After init has stored the
 * application context, start checks location permission and picks the network provider, or else
 * GPS. It then resolves the last known location at once and asks for one fresh update. Each
 * location goes to resolveCity, which reverse-geocodes it on a new thread and stores the city.
 * getCityName reads the latest stored name from any thread, and the started flag stops a second
 * start from requesting again while an update is pending.
 */
package com.hyphenate.homeland_education.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.hyphenate.homeland_education.util.T;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位: asks the system for one location fix (network, else GPS) and turns it into a city name
 * with the Geocoder. Without permission, provider or fix there is no city, and getCityName gives
 * "".
 */
public class LocationManager {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static LocationManager instance;

    /**
     * Application context, so the singleton does not hold on to an activity.
     */
    private Context context;
    /**
     * volatile because the geocoding thread writes it and other threads read it. It is never set
     * back to an empty name, so an old city stays until a new one is found.
     */
    private volatile String cityName = "";
    /**
     * True from the update request until the update arrives or the request fails; while it is
     * true, start does nothing.
     */
    private boolean started;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Clearing the flag lets a later start ask for a location again.
            started = false;
            resolveCity(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationManager() {
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void init(Context context) {
        // init has to run before start; until then start returns at once.
        this.context = context.getApplicationContext();
    }

    /**
     * 开始定位 (one fix). The last known location, if any, gives a city at once.
     */
    public void start() {
        if (context == null || started) {
            return;
        }
        // Either coarse or fine permission is enough; start stops only when both are missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            T.log("LocationManager: no location permission");
            return;
        }
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        String provider = null;
        // Network is preferred over GPS when both are enabled; with neither enabled no request is
        // made.
        if (lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            provider = android.location.LocationManager.NETWORK_PROVIDER;
        } else if (lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            provider = android.location.LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            T.log("LocationManager: no location provider enabled");
            return;
        }
        try {
            Location last = lm.getLastKnownLocation(provider);
            // The cached location gives a city right away while the fresh update is still pending.
            if (last != null) {
                resolveCity(last);
            }
            // Set before the request, so a repeated start during the wait is ignored.
            started = true;
            // The main looper delivers the callback on the main thread, even when start was called
            // from another thread.
            lm.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            started = false;
            T.log("LocationManager: " + e.toString());
        }
    }

    /**
     * 当前城市, "" until a fix has been turned into a city.
     */
    public String getCityName() {
        return cityName;
    }

    private void resolveCity(final Location location) {
        // When Geocoder.isPresent is false there is no geocoding backend, and the city stays as it
        // was.
        if (location == null || !Geocoder.isPresent()) {
            return;
        }
        // getFromLocation blocks on I/O, so it runs off the calling thread; each call starts a
        // thread of its own.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one address, the closest match.
                    List<Address> addresses = new Geocoder(context, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Locality holds the city. When it is empty the sub-admin area is used
                        // instead, and if that is empty too cityName is left unchanged.
                        String city = address.getLocality();
                        if (TextUtils.isEmpty(city)) {
                            city = address.getSubAdminArea();
                        }
                        if (!TextUtils.isEmpty(city)) {
                            cityName = city;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    // I/O failures and runtime errors from the geocoder end this attempt and leave
                    // the old city in place.
                    T.log("LocationManager geocode failed: " + e.toString());
                }
            }
        }).start();
    }
}
