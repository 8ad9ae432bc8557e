/*
 * Handles notification actions on the IntentService worker thread. A dismiss action cancels the
 * notification with MainActivity.NOTIFICATION_ID. A snooze action cancels it, waits SNOOZE_TIME,
 * then posts a notification built from the shared GlobalNotificationBuilder under the same ID.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class PushNotiIntentService extends IntentService {

    private static final String TAG = "BigTextService";

    public static final String ACTION_DISMISS = "com.zaltavex.cashsalesystem.SlidingMenu.action.DISMISS";
    public static final String ACTION_SNOOZE = "com.zaltavex.cashsalesystem.SlidingMenu.action.SNOOZE";

    /**
     * Five seconds, which is 5000 ms.
     */
    private static final long SNOOZE_TIME = TimeUnit.SECONDS.toMillis(5);

    public PushNotiIntentService() {
        super("BigTextIntentService");
    }

    private void handleActionDismiss() {
        Log.d(TAG, "handleActionDismiss()");

        NotificationManagerCompat notificationManager =  NotificationManagerCompat.from(getApplicationContext());
        notificationManager.cancel(MainActivity.NOTIFICATION_ID);
    }

    private void handleActionSnooze() {
        Log.d(TAG, "handleActionSnooze()");

        // Built before anything is cancelled, so when build returns null nothing is cancelled or
        // reposted.
        Notification notification = GlobalNotificationBuilder.getNotificationCompatBuilderInstance().build();

        if (notification != null) {
            NotificationManagerCompat notificationManager =  NotificationManagerCompat.from(getApplicationContext());

            notificationManager.cancel(MainActivity.NOTIFICATION_ID);

            try {
                // Sleeping blocks only the worker thread, which handles intents one at a time, so
                // a later intent waits up to 5 s. If the sleep is interrupted, the interrupt flag
                // is restored and the notification is reposted at once.
                Thread.sleep(SNOOZE_TIME);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            notificationManager.notify(MainActivity.NOTIFICATION_ID, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent(): " + intent);

        if (intent != null) {
            final String action = intent.getAction();
            // Putting the constant first means a null action matches neither branch and is
            // ignored, just like a null intent.
            if (ACTION_DISMISS.equals(action)) {
                handleActionDismiss();
            } else if (ACTION_SNOOZE.equals(action)) {
                handleActionSnooze();
            }
        }
    }
}
