package com.zaltavex.cashsalesystem.Util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

/**
 * The news notification channel. From Android 8.0 (API 26) a notification needs a channel, so the
 * channel is registered before the id is handed back; creating it again is harmless.
 */
public class NotificationUtil {

    public static String createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(MainActivity.NOTIFICATION_CHANNEL_ID,
                    MainActivity.CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        return MainActivity.NOTIFICATION_CHANNEL_ID;
    }
}
