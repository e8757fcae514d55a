/*
 * Shows a short toast through the application context, so no Activity is needed.
 */
package com.jalvazo.big.rentingmachine.util;

import android.widget.Toast;

import com.jalvazo.big.rentingmachine.app.RentingMachineApplication;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(RentingMachineApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
