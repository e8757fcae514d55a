/*
 * Shows a two-button alert with the given message; the positive button opens this app's details
 * page in the system settings.
 */
package com.jalvazo.big.rentingmachine.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains a refused permission and offers the app's system settings page.
 */
public class SettingUtil {

    public static void showSettingDialog(Context context, String message) {
        // context must be able to host a dialog, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI carrying this app's package name selects whose settings page
                    // opens.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }
}
