/*
 * Sends info and error messages to Logcat under one fixed tag for the whole app.
 */
package com.jalvazo.big.rentingmachine.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "RentingMachine";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
