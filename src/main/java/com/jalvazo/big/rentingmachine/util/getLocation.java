package com.jalvazo.big.rentingmachine.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalvazo.big.rentingmachine.network.api.HttpUtils;

/**
 * Last known position and reverse geocoding.
 */
public class getLocation {

    /** "lng,lat" of the last known GPS (else network) fix, or null when there is none or no permission. */
    public static String getLngAndLat(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            return location == null ? null : location.getLongitude() + "," + location.getLatitude();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The reverse-geocoder's JSON text for the point (its addrList entries carry admName and addr), or null. Blocking. */
    public static String getAdd(String lng, String lat) {
        byte[] body = HttpUtils.get("http://www.geocoder.example/regeocoding?l=" + lat + "," + lng + "&type=010");
        return body == null ? null : new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
