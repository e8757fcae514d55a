/*
 * Tells whether the user allows this app to post notifications, using NotificationManagerCompat.
 */
package com.jalvazo.big.rentingmachine.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsCheckUtil {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
