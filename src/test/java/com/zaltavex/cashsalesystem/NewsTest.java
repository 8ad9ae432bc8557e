/*
 * Robolectric tests for the news feature. Each test seeds one news row on the server with news(),
 * then starts the main activity with Shop.main(), so the row already exists when the main activity
 * starts. The tests then check one of three things: the news list and its detail screen, the
 * notification posted at start-up, or the snackbar shown when notifications are disabled.
 * textShowing finds on-screen text that the tests cannot reach by id, such as the snackbar message
 * and its action.
 */
package com.zaltavex.cashsalesystem;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.NewsDetailActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.sql.Connection;
import java.sql.Timestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News: the list, its detail, and the notifications of new news at the main menu's start. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Server news 7 "Holiday" of the shop's reference org H01, new, posted now. */
    static Connection news() throws Exception {
        // Moves the Robolectric clock to real wall time so the time the app reads agrees with the
        // timestamps inserted below.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // Maps org S01 to reference org H01, the org code the news row below is filed under.
        Shop.sql(c, "INSERT INTO VW_ORG_GENERAL VALUES ('S01', 'H01')");
        // The three ? placeholders are filled in order: first a file URI of a drawable in the
        // project sources, then the same timestamp twice, each following an 'ADMIN' column.
        Shop.sql(c, "INSERT INTO MAS_NEWS VALUES ('H01', '7', 'Holiday', 'Holiday', 'Holiday', 'Closed on Monday',"
                + " 'Closed on Monday', 'Closed on Monday', ?, '', 'Y', 'N', 'ADMIN', ?, 'ADMIN', ?)",
                new File("src/main/res/drawable/bank.png").toURI().toString(), now, now);
        return c;
    }

    /**
     * Taken from the Robolectric application so shadowOf can read what the app posted and switch
     * notifications on or off.
     */
    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose whole text equals the given string, or null when nothing matches.
     */
    static TextView textShowing(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // ViewGroup, so leaf views fall through to return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTapOpensTheDetailOnceAndGoingBackMarksItRead() throws Exception {
        news();
        MainActivity main = Shop.main();
        View screen = InquiryCashSaleTest.open(main, "News");
        RecyclerView list = screen.findViewById(R.id.recyclervieNews);
        assertEquals(1, list.getItemDecorationCount());
        View row = list.getChildAt(0);
        assertEquals("Holiday", InquiryCashSaleTest.text(row, R.id.txtHeader));
        // getX and getY are relative to the parent RecyclerView, so this point is the centre of
        // the first row in the coordinates the list's touch handling uses.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        // A DOWN at time 0 and an UP 10 ms later at the same point form a tap rather than a drag
        // or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity1.class.getName(), open.getComponent().getClassName());
        // A second null read proves the tap started exactly one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Builds the detail screen from the captured intent so it gets the same extras the list
        // sent.
        NewsDetailActivity1 detail = Robolectric.buildActivity(NewsDetailActivity1.class, open).setup().get();
        assertEquals("Closed on Monday", ((TextView) detail.findViewById(R.id.txtDetail)).getText().toString());
        // ISNEW for news code 7 must read N in the local database after back is pressed, which is
        // the "marked read" half of the test.
        detail.onBackPressed();
        assertEquals("N", LoginActivity.DAL.SelectCmd("select ISNEW from MAS_NEWS where NEWS_CODE = '7'"));
    }

    @Test
    public void newNewsIsNotifiedAtTheStartAndTheNotificationOpensIt() throws Exception {
        news();
        MainActivity main = Shop.main();
        // The notification is looked up under id 7, the same value as the seeded news code '7'.
        Notification notification = shadowOf(notifications()).getNotification(7);
        assertNotNull(notification);
        // getSavedIntent returns the Intent wrapped by the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NewsDetailActivity1.class.getName(), open.getComponent().getClassName());
        assertEquals("Holiday", open.getStringExtra("Header"));
        assertEquals("7", open.getStringExtra("newsCode"));
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
    }

    @Test
    public void withNotificationsOffTheSnackbarPointsToTheSettings() throws Exception {
        news();
        // Disabled before Shop.main() because the notification check happens when the main
        // activity starts.
        shadowOf(notifications()).setNotificationsEnabled(false);
        MainActivity main = Shop.main();
        assertEquals(0, shadowOf(notifications()).size());
        View frame = main.findViewById(R.id.frame_container);
        // Searched from the window's root view rather than the fragment frame, because the
        // snackbar text is looked for across the whole window.
        assertNotNull(textShowing(frame.getRootView(), "You need to enable notifications for this app"));
        TextView action = textShowing(frame.getRootView(), "ENABLE");
        action.performClick();
        // Clicking the ENABLE action must start the system screen for this app's notification
        // settings.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
    }
}
