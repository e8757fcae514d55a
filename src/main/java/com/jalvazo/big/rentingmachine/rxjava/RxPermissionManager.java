/*
 * Asks for fixed groups of runtime permissions through RxPermissions and routes the combined
 * result to a RxPermissionConsumer.
 */
package com.jalvazo.big.rentingmachine.rxjava;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Runtime permission groups the app asks for.
 */
public class RxPermissionManager {

    public static void requestCameraAlbumPermissions(RxPermissions rxPermissions, RxPermissionConsumer consumer) {
        // request emits a single Boolean that is true only if all three permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(consumer);
    }

    /**
     * true only if both fine and coarse location are granted.
     */
    public static void requestLocationPermissions(RxPermissions rxPermissions, RxPermissionConsumer consumer) {
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(consumer);
    }
}
