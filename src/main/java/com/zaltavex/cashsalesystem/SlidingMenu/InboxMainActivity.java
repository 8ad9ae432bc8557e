/*
 * Activity that shows the inbox layout and, when created, cancels the notification posted under
 * MainActivity.NOTIFICATION_ID, so opening this screen clears that notification.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;

import com.zaltavex.cashsalesystem.R;

public class InboxMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_main);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(MainActivity.NOTIFICATION_ID);
    }
}
