/*
 * Hosts the sales app's main screen: a slide-out drawer lists the program rows that the current
 * role and org may use, and picking a row swaps a content fragment into frame_container or opens a
 * confirm dialog. Drawer titles and menu positions come from Mas_Program in onCreate, and
 * onCreateOptionsMenu, the drawer click listener and displayView later index into them, so the
 * drawer must be built before any of them run. Much state is static and shared with other screens:
 * common flags and counters, UserInfo, and HomeFragment.mPresentation, which mirrors the sale list
 * on a second display chosen through MediaRouter. onResume starts a background task that starts a
 * repeating timer. Each tick uploads unsynced rows, refreshes the unsynced-count badge, and may
 * close the activity when the operation date or offline window no longer holds. onPause cancels
 * that timer.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.MediaRouteActionProvider;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRouter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.media.MediaControlIntent;
import android.support.v7.media.MediaRouteSelector;
import android.text.format.Time;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.NavDrawerListAdapter;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.NavDrawerItem;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.NotificationUtil;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that owns the drawer, the action-bar widgets, the sync timers and the secondary-display
 * presentation; most persistent work goes through LoginActivity.DAL with SQL built by string
 * concatenation.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity {

    /**
     * Static, so it outlives the activity instance; onCreate allocates it before BindMenu runs,
     * because BindMenu calls clear() on it first.
     */
    static List<General> menuSettings;

    /**
     * Badge text view inside the update-count action view; it stays null until onCreateOptionsMenu
     * inflates the menu, and updateHotCount returns early while it is null.
     */
    private TextView ui_hot = null;
    /**
     * Checkbox in the action bar whose state is copied into common.CHECKED_TYPE_QTY on every
     * change.
     */
    private CheckBox chkTypeQty = null;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private Context context;
    /**
     * Created when the activity is constructed, so it posts to the main thread; the timer tasks
     * use it to move their work off the Timer thread.
     */
    final Handler uiHandler = new Handler();

    private CharSequence mDrawerTitle;

    private CharSequence mTitle;

    /**
     * Reused for three purposes: first the resource title array, then the per-program titles built
     * in onCreate, then the resource array again in onOptionsItemSelected.
     */
    private String[] navMenuTitles;
    /**
     * Icon array read by drawer row position; it is recycled at the end of the drawer build and
     * must not be read after that.
     */
    private TypedArray navMenuIcons;
    /**
     * Titles by drawer position, kept parallel to navDrawerItems; displayView, the drawer click
     * listener and the badge click all look titles up here by position.
     */
    private String[] navPerMenuTitles;
    TextView orgCodeView;
    TextView orgNameView;
    TextView salesmanRoleView;
    TextView salesmanCodeView;

    /**
     * Rebuilt by initializeTimerTask before each scheduling, because a java.util.TimerTask that
     * has been scheduled or cancelled cannot be scheduled again.
     */
    TimerTask syncCheckTask;
    TimerTask hourlyCheckTask;
    /**
     * The one Timer that runs both tasks; onPause cancels it and sets it to null, and startTimer
     * replaces it.
     */
    Timer syncTimer;
    /**
     * Program rows the user may open, ordered by SrNo; null means the lookup returned nothing, and
     * onCreate then shows the authorisation message and finishes.
     */
    List<GeneralInfo> programInfos;
    /**
     * Static flag set to true when the button in alertnoiteminlist2 is clicked.
     */
    static Boolean dialogConfirmed = false;
    private ArrayList<NavDrawerItem> navDrawerItems;
    private NavDrawerListAdapter adapter;
    /**
     * Notification channel identifiers; generateInboxStyleNotification and notifyNews get the
     * channel id from NotificationUtil.createNotificationChannel instead of these fields.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "Mikiosk_System";
    public static final String CHANNEL_NAME = "News";
    public static final int NOTIFICATION_ID = 888;
    public static final int NOTIFICATION_ID2 = 999;
    /**
     * Overwritten with each news code in notifyNews, so after a run it holds the code of the last
     * news item posted.
     */
    public static int NOTIFICATIONID = 888;
    private FrameLayout mMainRelativeLayout;
    private NotificationManagerCompat mNotificationManagerCompat;
    private MediaRouter mMediaRouter;
    private MediaRouteSelector mSelector;

    /**
     * Any route selection, unselection or presentation-display change recomputes which display, if
     * any, should show the presentation.
     */
    private final MediaRouter.SimpleCallback mMediaRouterCallback =
            new MediaRouter.SimpleCallback() {
                @Override
                public void onRouteSelected(MediaRouter router, int type,
                                            MediaRouter.RouteInfo info) {
                    updatePresentation();
                }

                @Override
                public void onRouteUnselected(MediaRouter router, int type,
                                              MediaRouter.RouteInfo info) {
                    updatePresentation();
                }

                @Override
                public void onRoutePresentationDisplayChanged(MediaRouter router,
                                                              MediaRouter.RouteInfo info) {
                    updatePresentation();
                }
            };
    /**
     * Clears the shared static reference only when the dismissed dialog is still the current
     * presentation, so dismissing an older presentation cannot wipe a newer one.
     */
    private final DialogInterface.OnDismissListener mOnDismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dialog == HomeFragment.mPresentation) {
                        HomeFragment.mPresentation = null;
                    }
                }
            };

    /**
     * Fills menuSettings in one of two ways: from the nav_drawer_items resource titles when
     * MAS_MENU_SETTING has no rows, or from the table rows themselves. In the table case the
     * static list is replaced by the list DAL returns, so the next clear() empties that list.
     */
    private void BindMenu() {
        List list;
        General dicMenu;
        menuSettings.clear();
        // A Count(*) query returns a single row, so Distinct changes nothing; a zero or negative
        // result leads to the resource branch.
        int Count = LoginActivity.DAL.SelectCmd_("Select Distinct Count(*) From MAS_MENU_SETTING");
        if (Count <= 0) {
            list = new ArrayList(Arrays.asList(getResources().getStringArray(R.array.nav_drawer_items)));
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    dicMenu = new General();
                    // Each resource title becomes the id, and the name is fixed at "0" for every
                    // default entry.
                    dicMenu.set_id(list.get(i).toString());
                    dicMenu.set_name("0");
                    menuSettings.add(dicMenu);
                }
            }

        } else {
            menuSettings = LoginActivity.DAL.SelectGeneral("Select * From MAS_MENU_SETTING ");
        }
    }

    /**
     * Purges rows more than two months old for the signed-in org, then writes an audit row to
     * MAS_USER_LOG. The cutoff is computed in SQL as date(queryTime, '-2 months').
     */
    private void ClearData() {

        String queryTime;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        // queryTime carries date and time and serves as both the cutoff base and CREATE_DATE;
        // strCurrentDate carries only the day and is used for the _DATE column and its cutoff.
        queryTime = sdf.format(cal.getTime());
        String strCurrentDate = sdfDate.format(cal.getTime());

        // Detail rows must be deleted before their headers, because this subquery finds old
        // documents through FR_TRN_CASH_HEADER; deleting headers first would leave the old detail
        // rows unmatched.
        LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_DETAIL Where DOCUMENT_NO IN (Select DISTINCT DOCUMENT_NO From FR_TRN_CASH_HEADER  Where ORG_CODE = '" + UserInfo.OrgCode + "' and DOCUMENT_DATE < date ('" + queryTime + "' ,'-2 months'))  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");

        LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_HEADER Where ORG_CODE = '" + UserInfo.OrgCode + "' and DOCUMENT_DATE < date ('" + queryTime + "' ,'-2 months')   ");

        // Old mobile stock transactions are trimmed by TRANSACTION_DATE using the same two-month
        // cutoff.
        LoginActivity.DAL.DeleteCmd("Delete From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "' and TRANSACTION_DATE < date ('" + queryTime + "' ,'-2 months')   ");

        // The log table is trimmed by its day-only _DATE before the new entry is inserted, so the
        // new entry is never caught by the cutoff.
        LoginActivity.DAL.DeleteCmd("Delete From MAS_USER_LOG Where ORG_CODE = '" + UserInfo.OrgCode + "' and _DATE < date ('" + strCurrentDate + "' ,'-2 months')   ");
        // Records the purge as a successful clear of the transaction tables, created by the
        // current salesman at queryTime.
        LoginActivity.DAL.InsertCmd("Insert Into MAS_USER_LOG(ORG_CODE , USER_ROLE , MODULE_NAME ,DESC1 ,DESC2, DESC3 ,  DESC4, STATUS ,CANCEL_FLAG ,   CREATE_DATE , USER_CREATE ,_DATE ) Values('" + UserInfo.OrgCode + "'  ,  '" + UserInfo.Role + "'  , 'MainActivity' ,'Transaction Table' ,'1', 'Success' ,'clear','MANUAL', 'N' , '" + queryTime + "' , '" + UserInfo.SalemanCode + "' , '" + strCurrentDate + "') ");
    }

    /**
     * Empties the shared cash-sale list and pushes the empty list to the second-display
     * presentation. When no presentation is showing, mPresentation is null, the bind call throws,
     * and the empty catch absorbs it, so displayView can call this method unconditionally.
     */
    private void ClearDisplay() {
        try {
            if (HomeFragment.listCashSaleListInfo != null)
                HomeFragment.listCashSaleListInfo.clear();
            // Runs even when the list is null; in that case the presentation receives null.
            HomeFragment.mPresentation.BindCashSaleDetailList(context, HomeFragment.listCashSaleListInfo);
        } catch (Exception ex) {
        }
    }

    /**
     * Asks for confirmation and, on Yes, blanks the PASSWORD column of every MAS_USER row, then
     * shows a one-button message whose OK closes the activity.
     */
    private void ClearSavedPass() {
        String strYes = "Yes";
        String strCancel = "No";
        String str = "Do you want to clear the saved password?";

        // In LOCAL mode the captions come from the _mm string resources; otherwise the English
        // literals above stay.
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            strYes = getResources().getString(R.string.btn_yes_mm);
            strCancel = getResources().getString(R.string.btn_cancel_mm);
            str = getResources().getString(R.string.msgClearData_mm);
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Question");
        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setText(strCancel);
        btn_yes.setText(strYes);
        txt.setText(str);

        // Here the asset font is applied in every language, not only in LOCAL mode.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
        txt.setTypeface(font);
        btn_yes.setTypeface(font);
        btn_no.setTypeface(font);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // An UPDATE is sent through DeleteCmd; the statement has no WHERE clause, so every
                // stored user loses its saved password.
                LoginActivity.DAL.DeleteCmd("UPDATE MAS_USER  SET PASSWORD='' ");

                dialog.dismiss();
                // The follow-up message comes from alertnoiteminlist, so pressing its OK button
                // finishes this activity.
                if (common.LANGUAGE_INFO.equals("LOCAL"))
                    alertnoiteminlist(getResources().getString(R.string.msgClearedSuccessfully_mm), v.getContext(), "Information");
                else
                    alertnoiteminlist(getResources().getString(R.string.msgClearedSuccessfully), v.getContext(), "Information");


            }
        });
        // Tapping outside closes the dialog with the same effect as No.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Confirms and then resets the stored configuration. IP config, users and general option
     * settings are deleted outright, while printer type, the network CASHIER printer, DB config
     * and user config rows are marked CANCEL_FLAG 'Y' and stamped with the POS date and salesman.
     */
    private void ClearSavedSetting() {

        String strYes = "Yes";
        String strCancel = "No";
        String str = "Do you want to clear the saved setting?";

        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            strYes = getResources().getString(R.string.btn_yes_mm);
            strCancel = getResources().getString(R.string.btn_cancel_mm);
            // LOCAL mode reuses the same message resource as the saved-password dialog.
            str = getResources().getString(R.string.msgClearData_mm);
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Question");
        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setText(strCancel);
        btn_yes.setText(strYes);
        txt.setText(str);

        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
        txt.setTypeface(font);
        btn_yes.setTypeface(font);
        btn_no.setTypeface(font);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                //clear saved setting.
                LoginActivity.DAL.DeleteCmd("DELETE FROM MAS_IP_CONFIG ");
                // Only rows still active (CANCEL_FLAG 'N') are cancelled, so a repeated clear does
                // not restamp rows that are already cancelled.
                LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_TYPE SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + UserInfo.POSDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");
                // The printer config update touches only the network printer named CASHIER,
                // whatever its current CANCEL_FLAG.
                LoginActivity.DAL.UpdateCmd("UPDATE MAS_PRINTER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + UserInfo.POSDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE STATUS='NETWORK'  AND PRINTER_NAME = 'CASHIER' ");
                LoginActivity.DAL.UpdateCmd("UPDATE MAS_DB_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + UserInfo.POSDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");
                LoginActivity.DAL.UpdateCmd("UPDATE MAS_USER_CONFIG SET CANCEL_FLAG = 'Y' , LAST_UPDATE_DATE='" + UserInfo.POSDate + "' , LAST_USER_ID='" + UserInfo.SalemanCode + "' WHERE CANCEL_FLAG='N' ");
                // Deleting MAS_USER removes every stored login, not only the current one.
                LoginActivity.DAL.DeleteCmd("DELETE FROM MAS_USER ");
                LoginActivity.DAL.DeleteCmd("DELETE FROM MAS_GENERAL_OPTION_SETTING ");
                // The dialog closes before the success message opens; that message's OK finishes
                // the activity.
                dialog.dismiss();
                if (common.LANGUAGE_INFO.equals("LOCAL"))
                    alertnoiteminlist(getResources().getString(R.string.msgClearedSuccessfully_mm), v.getContext(), "Information");
                else
                    alertnoiteminlist(getResources().getString(R.string.msgClearedSuccessfully), v.getContext(), "Information");


            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Confirms leaving the app. Yes runs ClearData before finish(), so every confirmed exit also
     * purges two-month-old transactions and writes a log row.
     */
    private void Exit() {
        String strYes = "Yes";
        String strCancel = "No";
        String str = "Do you want to exit?";

        // LOCAL captions here are inline escaped literals rather than string resources, and no
        // asset font is applied in this dialog.
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            strYes = "\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e";
            strCancel = "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037";
            str = "\u1015\u102d\u1010\u103a\u1019\u103e\u102c \u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?";
        }


        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setTitle("Question");
        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setText(strCancel);
        btn_yes.setText(strYes);
        txt.setText(str);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ClearData runs synchronously on the main thread before finish(), so a large
                // purge delays the close.
                ClearData();
                finish();
            }
        });
        // An outside tap only dismisses the dialog; the activity stays open and nothing is purged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Works in two steps: the menu title is matched exactly against string cases to get menuIndex,
     * then menuIndex picks the action. Unknown titles get -1 and nothing happens. position is used
     * only afterwards, to check the drawer row and to read navPerMenuTitles for the action-bar
     * title.
     */
    private void displayView(int position, String title) {
        Fragment fragment = null;
        int menuIndex;

        // map the menu title to a menu entry
        switch (title) {
            // Matching is exact and case-sensitive, so a Mas_Program title that differs from these
            // literals by case, spacing or wording falls to the default.
            case "Cash Sales":
                menuIndex = 0;
                break;
            case "Inquiry Account":
                menuIndex = 15;
                break;
            case "\u1011\u103d\u1000\u103a\u1019\u101a\u103a":
                menuIndex = 45;
                break;
            case "Sync Data":
                menuIndex = 22;
                break;
            case "Inquiry My Order":
                menuIndex = 10;
                break;
            case "\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038":
                menuIndex = 27;
                break;
            case "Language Setting":
                menuIndex = 28;
                break;
            case "Contact":
                menuIndex = 38;
                break;
            case "Order Awaiting Receipt":
                menuIndex = 11;
                break;
            case "\u1005\u102c\u101b\u1004\u103a\u1038\u1021\u1000\u102f\u1014\u103a \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101b\u1014\u103a":
                menuIndex = 21;
                break;
            case "\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038 Setting \u1000\u102d\u102f\u1016\u103b\u1000\u103a\u1019\u100a\u103a":
                menuIndex = 37;
                break;
            case "\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038 \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101b\u1014\u103a":
                menuIndex = 19;
                break;
            case "\u1000\u102f\u1014\u103a\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u1000\u103c\u100a\u1037\u103a\u101b\u1014\u103a":
                menuIndex = 8;
                break;
            case "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u102d\u1010\u1039\u1010\u1030\u1000\u1030\u1038":
                menuIndex = 31;
                break;
            case "Setting":
                menuIndex = 26;
                break;
            case "Stock (Auto C/F)":
                menuIndex = 5;
                break;
            case "Print Report":
                menuIndex = 16;
                break;
            case "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1015\u1031\u1038\u1015\u102d\u102f\u1037/\u101b\u101a\u1030\u101b\u1014\u103a":
                menuIndex = 23;
                break;
            case "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a\u1000\u102d\u102f\u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101b\u1014\u103a":
                menuIndex = 33;
                break;
            case "\u101e\u1010\u1004\u103a\u1038":
                menuIndex = 43;
                break;
            case "Inquiry Cash Sales":
                menuIndex = 2;
                break;
            case "Inquiry Stock":
                menuIndex = 7;
                break;
            case "Exit":
                menuIndex = 44;
                break;
            case "News":
                menuIndex = 42;
                break;
            case "About":
                menuIndex = 40;
                break;
            case "Stock":
                menuIndex = 4;
                break;
            case "Inquiry Receipt":
                menuIndex = 12;
                break;
            case "\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038":
                menuIndex = 29;
                break;
            case "\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u1000\u103c\u100a\u1037\u103a\u101b\u1014\u103a":
                menuIndex = 3;
                break;
            case "\u1000\u102f\u1014\u103a\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a":
                menuIndex = 6;
                break;
            case "Change Password":
                menuIndex = 32;
                break;
            case "Backup Database":
                menuIndex = 30;
                break;
            case "Cancel Document":
                menuIndex = 18;
                break;
            case "\u1021\u1005\u102e\u101b\u1004\u103a\u1001\u1036\u1005\u102c \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u101b\u1014\u103a":
                menuIndex = 17;
                break;
            case "Inquiry Stock Movement":
                menuIndex = 14;
                break;
            case "Clear Data":
                menuIndex = 24;
                break;
            case "Confirm Delivery":
                menuIndex = 13;
                break;
            case "Clear Saved Setting":
                menuIndex = 36;
                break;
            case "Clear Saved Password":
                menuIndex = 34;
                break;
            case "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1016\u103b\u1000\u103a\u101b\u1014\u103a":
                menuIndex = 25;
                break;
            case "\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a":
                menuIndex = 1;
                break;
            case "\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038 Password \u1000\u102d\u102f\u1016\u103b\u1000\u103a\u1019\u100a\u103a":
                menuIndex = 35;
                break;
            case "\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u101b\u1014\u103a":
                menuIndex = 39;
                break;
            case "Cancel Document (All)":
                menuIndex = 20;
                break;
            case "\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038":
                menuIndex = 41;
                break;
            case "My Order":
                menuIndex = 9;
                break;
            default:
                menuIndex = -1;
                break;
        }

        //select fragment.
        switch (menuIndex) {
            // Several indices share one action, so an English title and an escaped title can reach
            // the same screen; for example 0 and 1 both open HomeFragment. Only these two skip
            // ClearDisplay, so the home screen keeps the current sale on the second display.
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new HomeFragment();
                break;
            // Every case from here on empties the shared sale list and the presentation before
            // switching screens.
            case 2:
                ClearDisplay();
                fragment = new InquiryCashSaleFragment();
                break;
            case 3:
                ClearDisplay();
                fragment = new InquiryCashSaleFragment();
                break;
            case 4:
                ClearDisplay();
                fragment = new StockFragment();
                break;
            case 5:
                ClearDisplay();
                fragment = new StockCFFragment();
                break;
            case 6:
                ClearDisplay();
                fragment = new StockCFFragment();
                break;
            case 7:
                ClearDisplay();
                fragment = new InquiryStockFragment();
                break;
            case 8:
                ClearDisplay();
                fragment = new InquiryStockFragment();
                break;
            case 9:
                ClearDisplay();
                fragment = new MyOrders();
                break;
            case 10:
                ClearDisplay();
                fragment = new CancelOrderFragment();
                break;
            case 11:
                ClearDisplay();
                fragment = new ReceiptFragment();
                break;
            case 12:
                ClearDisplay();
                fragment = new CancelReceiptFragment();
                break;
            case 13:
                ClearDisplay();
                fragment = new ConfirmDeliveryFragment();
                break;
            case 14:
                ClearDisplay();
                fragment = new InquiryStockMovementFragment();
                break;
            case 15:
                ClearDisplay();
                fragment = new CreditControlFragment();
                break;
            case 16:
                ClearDisplay();
                fragment = new PrintFragment();
                break;
            case 17:
                ClearDisplay();
                fragment = new PrintFragment();
                break;
            // CANCELALL_FLAG is set before the fragment is created, so CancelDocFragment can read
            // it: "N" for indices 18 and 19, "Y" for 20 and 21.
            case 18:
                ClearDisplay();
                common.CANCELALL_FLAG = "N";
                fragment = new CancelDocFragment();
                break;
            case 19:
                ClearDisplay();
                common.CANCELALL_FLAG = "N";
                fragment = new CancelDocFragment();
                break;
            case 20:
                ClearDisplay();
                common.CANCELALL_FLAG = "Y";
                fragment = new CancelDocFragment();
                break;
            case 21:
                ClearDisplay();
                common.CANCELALL_FLAG = "Y";
                fragment = new CancelDocFragment();
                break;
            case 22:
                ClearDisplay();
                fragment = new ManualSyncDataFragment();
                break;
            case 23:
                ClearDisplay();
                fragment = new ManualSyncDataFragment();
                break;
            case 24:
                ClearDisplay();
                fragment = new ClearDataFragment();
                break;
            case 25:
                ClearDisplay();
                fragment = new ClearDataFragment();
                break;
            case 26:
                ClearDisplay();
                fragment = new SettingFragment();
                break;
            case 27:
                ClearDisplay();
                fragment = new SettingFragment();
                break;
            case 28:
                ClearDisplay();
                fragment = new LanguageSettingFragment();
                break;
            case 29:
                ClearDisplay();
                fragment = new LanguageSettingFragment();
                break;
            case 30:
                ClearDisplay();
                fragment = new BackupFragment();
                break;
            case 31:
                ClearDisplay();
                fragment = new BackupFragment();
                break;
            case 32:
                ClearDisplay();
                fragment = new ChangePasswordFragment();
                break;
            case 33:
                ClearDisplay();
                fragment = new ChangePasswordFragment();
                break;
            // These cases only open a confirm dialog and leave fragment null, so the block at the
            // end is skipped and the current screen, checked row and title stay as they were.
            case 34:
            case 35:
                ClearDisplay();
                ClearSavedPass();
                break;
            case 36:
            case 37:
                ClearDisplay();
                ClearSavedSetting();
                break;
            case 38:
                ClearDisplay();
                fragment = new ContactUsFragment();
                break;
            case 39:
                ClearDisplay();
                fragment = new ContactUsFragment();
                break;
            case 40:
                ClearDisplay();
                fragment = new AboutFragment();
                break;
            case 41:
                ClearDisplay();
                fragment = new AboutFragment();
                break;
            case 42:
                ClearDisplay();
                fragment = new News1Fragment();
                break;
            case 43:
                ClearDisplay();
                fragment = new News1Fragment();
                break;
            // Exit shows the exit confirmation without ClearDisplay; the fragment stays null, so
            // the drawer stays open.
            case 44:
            case 45:
                Exit();
                break;
            default:
                break;
        }

        // position must be a valid index into navPerMenuTitles: 0 from onCreate, the clicked row
        // from the drawer listener, or a non-negative indexOf result from the badge click.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            // Checking and scrolling to the row keeps the drawer highlight in step with the
            // fragment that was just shown.
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            // Goes through the overridden setTitle, which also stores mTitle so that closing the
            // drawer restores this title.
            setTitle(navPerMenuTitles[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
        }

    }

    /**
     * Builds one big-picture notification with fixed text and image resources and posts it under
     * both NOTIFICATION_ID and NOTIFICATION_ID2, which gives two separate entries with identical
     * content.
     */
    private void generateInboxStyleNotification() {
        // The news org is the Ref_Org_Code that _MSDBConnection finds for the user's org; rows
        // must be uncancelled and have Create_Date on or after the date string common.GetDate
        // returns for an offset of -2.
        String strQry = "Select Distinct ORG_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE, " +
                "   DESC1,DESC2,ISNEW,CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE From MAS_NEWS Where Org_Code ='" + LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ")
                + "' and Cancel_Flag ='N' and Create_Date >= '" +
                common.GetDate("yyyy-MM-dd", -2) + "'  " + "Order by Last_Update_Date Desc  ";
        List<NewsInfo> NewsInfoLst = LoginActivity.DAL.SelectNewsInfo(strQry);

        String CHANNEL_ID = NotificationUtil.createNotificationChannel(context);


        Intent newsIntent = new Intent(context, NewsDetailActivity1.class);
        newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        newsIntent.putExtra("Header", "Public Holiday Announcement");
        newsIntent.putExtra("Detail", "Dear Our All Customers, Please arrange the feed stock enough for public holiday 'National Day  ' in (21-11-2019)");
        newsIntent.putExtra("Date", "2019-12-20");
        newsIntent.putExtra("newsCode", "2");
        newsIntent.putExtra("isNew", "Y");
        newsIntent.putExtra("imgLink", "http://news.example/NEWS//holiday warso.png");

        // Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the extras of any
        // earlier PendingIntent for this same intent target.
        PendingIntent pendingIntentMovieEditor = PendingIntent.getActivity(
                context,
                0,
                newsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationCompatBuilder =
                new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(notificationCompatBuilder);
        notificationCompatBuilder.setStyle
                (new NotificationCompat.BigPictureStyle().
                        bigPicture(BitmapFactory.decodeResource(this.getResources(), R.drawable.bank))).
                setContentTitle("Public Holiday Nannouncement").
                setContentText("Dear Our All Customers, Please arrange the feed stock enough for public holiday 'National Day' in (21-11-2019)").
                setSmallIcon(R.drawable.yellow_bell).
                setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_miretail)).
                setContentIntent(pendingIntentMovieEditor).
                setDefaults(NotificationCompat.DEFAULT_SOUND).setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)).setCategory("email").setPriority(Notification.PRIORITY_LOW).setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        Notification notification = notificationCompatBuilder.build();
        mNotificationManagerCompat.notify(NOTIFICATION_ID, notification);
        mNotificationManagerCompat.notify(NOTIFICATION_ID2, notification);

    }

    // Generate a notification
    private void generateNewsNotification() {

        // Same filter as the inbox-style query, restricted to rows with ISNEW 'Y'; it runs on the
        // calling thread, which onCreate permits through its StrictMode policy.
        String strQry = "Select Distinct ORG_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE, " +
                "   DESC1,DESC2,ISNEW,CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE From MAS_NEWS Where Org_Code ='" + LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code='" + UserInfo.OrgCode + "' ")
                + "' and Cancel_Flag ='N' and Create_Date >= '" +
                common.GetDate("yyyy-MM-dd", -2) + "'  and ISNEW='Y'  " + "Order by Last_Update_Date Desc  ";
        // Declared final so the anonymous AsyncTask can capture the list.
        final List<NewsInfo> NewsInfoLst = LoginActivity.DAL.SelectNewsInfo(strQry);

        // the images are downloaded and the notifications shown off the UI thread
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                notifyNews(NewsInfoLst);
                return null;
            }
        }.execute();
    }

    /**
     * Posts one notification per news row, reusing a single builder; every property set in the
     * loop is set again on each pass, so no content carries over from one item to the next. Runs
     * on the AsyncTask worker thread because it opens network streams.
     */
    private void notifyNews(List<NewsInfo> NewsInfoLst) {
        String CHANNEL_ID = NotificationUtil.createNotificationChannel(context);
        NotificationCompat.Builder notificationCompatBuilder =
                new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        GlobalNotificationBuilder.setNotificationCompatBuilderInstance(notificationCompatBuilder);
        for (int i = 0; i < NewsInfoLst.size(); i++) {
            // The news code is parsed as an int and used as both notification id and PendingIntent
            // request code. Codes "5" and "7" give two entries; a repeated code replaces the
            // earlier entry. A non-numeric code throws NumberFormatException and stops the loop
            // there.
            NOTIFICATIONID = Integer.valueOf(NewsInfoLst.get(i).getNEWS_CODE());

            Intent newsIntent = new Intent(context, NewsDetailActivity1.class);
            newsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            newsIntent.putExtra("Header", NewsInfoLst.get(i).getTITLE_DESC_ENG());
            newsIntent.putExtra("Detail", NewsInfoLst.get(i).getDETAIL_DESC_ENG());
            newsIntent.putExtra("Date", NewsInfoLst.get(i).getLAST_UPDATE_DATE());
            newsIntent.putExtra("newsCode", NewsInfoLst.get(i).getNEWS_CODE());
            newsIntent.putExtra("isNew", NewsInfoLst.get(i).getISNEW());
            newsIntent.putExtra("imgLink", NewsInfoLst.get(i).getDESC1());

            // A distinct request code per item keeps the PendingIntents apart, since intents that
            // differ only in extras would otherwise match the same PendingIntent.
            PendingIntent pendingIntentMovieEditor = PendingIntent.getActivity(
                    context,
                    NOTIFICATIONID,
                    newsIntent,
                    PendingIntent.FLAG_IMMUTABLE);
            // bitmap stays null when the download fails or the data cannot be decoded, and that
            // null selects the text style below.
            Bitmap bitmap = null;
            InputStream imageStream = null;
            try {
                // DESC1 holds the image address. A null or malformed value makes URL throw
                // MalformedURLException, which is an IOException, so those cases also fall back to
                // the text style.
                imageStream = new URL(NewsInfoLst.get(i).getDESC1())
                        .openConnection().getInputStream();
                bitmap = BitmapFactory.decodeStream(imageStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (imageStream != null) {
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            // With an image the notification expands to the picture; without one it expands to the
            // full English detail text.
            NotificationCompat.Style style;
            if (bitmap != null)
                style = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
            else
                style = new NotificationCompat.BigTextStyle().bigText(NewsInfoLst.get(i).getDETAIL_DESC_ENG().toString());
            // Titles and details are read through toString(), so a null English title or detail
            // throws and ends the loop.
            notificationCompatBuilder.setStyle
                    (style).
                    setContentTitle(NewsInfoLst.get(i).getTITLE_DESC_ENG().toString()).
                    setContentText(NewsInfoLst.get(i).getDETAIL_DESC_ENG().toString()).
                    setSmallIcon(R.drawable.yellow_bell).
                    setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_miretail)).
                    setContentIntent(pendingIntentMovieEditor).
                    setDefaults(NotificationCompat.DEFAULT_SOUND).setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary)).setCategory("email").setPriority(Notification.PRIORITY_LOW).setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

            Notification notification = notificationCompatBuilder.build();
            mNotificationManagerCompat.notify(NOTIFICATIONID, notification);
        }
    }

    /**
     * Opens the system notification settings page for this app; the package name and uid extras
     * tell the settings screen which app to show.
     */
    private void openNotificationSettingsForApp() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        startActivity(intent);
    }

    /**
     * Shows or hides the unsynced-count badge. Work is posted to the UI thread so callers on other
     * threads can use it.
     */
    private void updateHotCount(final int newCount) {
        if (ui_hot == null) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Zero hides the badge while keeping its space; any other value, negative
                // included, is shown as text, for example 3 becomes "3".
                if (newCount == 0)
                    ui_hot.setVisibility(View.INVISIBLE);
                else {
                    ui_hot.setVisibility(View.VISIBLE);
                    ui_hot.setText(Integer.toString(newCount));
                }
            }
        });
    }

    /**
     * Keeps HomeFragment.mPresentation on the display of the selected live-video route: it
     * dismisses the presentation when that display changes or goes away, and creates one when a
     * display exists and none is showing.
     */
    private void updatePresentation() {
        // Get the current route and its presentation display.
        MediaRouter.RouteInfo route = mMediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        // No selected route, or a route without a presentation display, gives null, which
        // dismisses any showing presentation and shows none.
        Display presentationDisplay = route != null ? route.getPresentationDisplay() : null;

        // Dismiss the current presentation if the display has changed.
        if (HomeFragment.mPresentation != null && HomeFragment.mPresentation.getDisplay() != presentationDisplay) {
            HomeFragment.mPresentation.dismiss();
            HomeFragment.mPresentation = null;
        }

        // Show a new presentation if needed.
        if (HomeFragment.mPresentation == null && presentationDisplay != null) {
            // Stored in the static HomeFragment field so that HomeFragment and ClearDisplay can
            // push sale data to it.
            HomeFragment.mPresentation = new SamplePresentation(this, presentationDisplay);
            HomeFragment.mPresentation.setOnDismissListener(mOnDismissListener);
            try {
                // The display can be removed between the lookup and show();
                // InvalidDisplayException then resets the reference so the next route change can
                // try again.
                HomeFragment.mPresentation.show();
            } catch (WindowManager.InvalidDisplayException ex) {
                HomeFragment.mPresentation = null;
            }
        }
    }

    /**
     * One-button message whose OK closes both the dialog and the activity. Only outside taps are
     * disabled, so the back key still cancels the dialog without finishing.
     */
    public void alertnoiteminlist(String str, Context context, String title) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_onebtn);
        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        // android.R.id.title is the Dialog's own title view, which is filled from the title
        // argument.
        TextView tvtitle = (TextView) dialog.findViewById(android.R.id.title);
        txt.setText(str);
        tvtitle.setText(title);

        // The asset font and the escaped OK caption are applied only in LOCAL mode; other
        // languages keep the layout's default caption.
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
            btn_yes.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
            txt.setTypeface(font);
            tvtitle.setTypeface(font);
            btn_yes.setTypeface(font);
        }
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Transparent, borderless one-button message. The click sets static dialogConfirmed to true
     * and dismisses the dialog.
     */
    public boolean alertnoiteminlist2(String str, Context context, String title, boolean Confirmed) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
        dialog.setContentView(R.layout.custom_dialog_onebtn);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        txt.setText(str);

        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
            btn_yes.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
            txt.setTypeface(font);
            btn_yes.setTypeface(font);
        }


        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfirmed = true;
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // show() does not wait for the user, so this returns whatever dialogConfirmed holds at the
        // moment the dialog is shown.
        return dialogConfirmed;
    }

    /**
     * Scales so the longer side becomes maxSize and the aspect ratio is kept, with the shorter
     * side truncated by the int cast. For 800x400 and maxSize 200 the ratio is 2, giving 200x100;
     * for 300x600 the ratio is 0.5, giving 100x200.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float ratio = (float) width / (float) height;
        // A square bitmap (ratio exactly 1) takes the else branch and becomes maxSize by maxSize.
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }
        // Filtering is on (true) for smoother scaling; the input bitmap is not recycled here.
        return bm = Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * Builds the ten-minute sync task. The Timer thread posts to uiHandler; on the main thread an
     * AsyncTask is started, which uploads and recounts in the background. Its onPostExecute then
     * refreshes the badge and runs the operation-date and hourly offline checks, each of which can
     * close the activity.
     */
    public void initializeTimerTask() {
        syncCheckTask = new TimerTask() {
            public void run() {

                // start the upload from the UI thread: it runs in the background, then the
                // periodic checks run on the UI thread
                uiHandler.post(new Runnable() {

                    // The AsyncTask is created and executed here on the main thread, which
                    // AsyncTask requires so that onPostExecute is delivered on the UI thread.
                    public void run() {
                        new AsyncTask<Void, Void, Integer>() {
                            @Override
                            protected Integer doInBackground(Void... params) {
                                // Sets the shared syncAll flag to "1" before calling SyncByOne.
                                common.syncAll = "1";
                                int result = SyncByOne.SynCashSaleInfo();//All Sale Data.
                                // After the upload, the badge count becomes the number of unsynced
                                // cash headers plus unsynced mobile stock rows for this org, e.g.
                                // 2 headers and 3 stock rows give 5.
                                common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                // SynCashSaleInfo's result is passed to onPostExecute, where 1 or
                                // more counts as a successful upload.
                                return result;
                            }

                            @Override
                            protected void onPostExecute(Integer result) {
                                //get the current timeStamp
                                Calendar calendar = Calendar.getInstance();
                                // Formats the current time into strDate.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MMMM:yyyy HH:mm:ss a");
                                String strDate = simpleDateFormat.format(calendar.getTime());
                                // On success, the toast reports the sizes of the header, detail
                                // and stock lists that SyncByOne kept from this upload.
                                if (result >= 1) {
                                    Toast.makeText(context, "Successfully upload. Header table rows are " + SyncByOne._CashSaleListHInfo_TDSF.size() + " , Detail table rows are " + SyncByOne._CashSaleListDInfo_TDSF.size() + " and Stock table rows are " + SyncByOne._ListCashSaleListInfo_OH.size(), Toast.LENGTH_LONG).show();
                                }
                                // Pushes the recount from doInBackground into every drawer row
                                // that shows a counter.
                                updateDrawer();

                                Time now = new Time(Time.getCurrentTimezone());
                                now.setToNow();
                                long date = System.currentTimeMillis();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                try {
                                    // Both dates are put into dd/MM/yyyy so that compareDate_
                                    // compares strings in the same layout; the stored POS date is
                                    // converted from yyyy-MM-dd.
                                    String CURRENT_DATE = dateFormat.format(date);
                                    String PosDate = common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy");
                                    // When compareDate_ returns false for today and the POS date,
                                    // a dialog that cannot be closed by an outside tap is shown,
                                    // and its OK finishes the activity.
                                    if (!common.compareDate_(CURRENT_DATE, PosDate)) {

                                        final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
                                        dialog.setContentView(R.layout.custom_dialog_onebtn);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
                                        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
                                        txt.setText("Invalid Operation Date!");

                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                                            txt.setTypeface(font);
                                            btn_yes.setTypeface(font);
                                        }

                                        btn_yes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();

                                    }
                                } catch (Exception e) {
                                    // A failure in the date conversion or the dialog is only
                                    // printed; the hourly check below still runs.
                                    e.printStackTrace();
                                }

                                // An empty checkpoint is seeded with the current time, so on the
                                // first run the measured gap is 0 hours.
                                if (common.CheckHourlyOnline.equals(""))
                                    common.CheckHourlyOnline = new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(new Date());

                                // The checkpoint is static in common and shared with the hourly
                                // task, so either task can move it forward.
                                String StartDate = common.CheckHourlyOnline;
                                String EndDate = new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(new Date());
                                LocalTime startTime = LocalTime.parse(StartDate);
                                LocalTime endTime = LocalTime.parse(EndDate);

                                // ChronoUnit.HOURS.between counts whole hours, truncated, and is
                                // negative when end is earlier: from 09:10:00 to 10:09:59 gives 0,
                                // to 10:10:00 gives 1.
                                long lengthInMilliseconds = ChronoUnit.HOURS.between(startTime, endTime);

                                // Once at least one hour has passed, the checkpoint moves to now
                                // and the unsynced count is taken again.
                                if (lengthInMilliseconds >= 1) {
                                    common.CheckHourlyOnline = EndDate;
                                    common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");

                                    common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");

                                    // Any rows still unsynced after that hour show the expiry
                                    // dialog, whose OK finishes the activity.
                                    if (common.UPDATE_TRN_COUNT > 0) {
                                        final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
                                        dialog.setContentView(R.layout.custom_dialog_onebtn);
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
                                        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
                                        txt.setText("Offline Section Expired");

                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                                            txt.setTypeface(font);
                                            btn_yes.setTypeface(font);
                                        }


                                        btn_yes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                    }


                                }

                            }
                        }.execute();
                    }
                });
            }
        };
    }

    /**
     * Builds the hourly task. It posts the same checkpoint and unsynced-count logic to the UI
     * thread but performs no upload.
     */
    public void initializeTimerTask1() {
        hourlyCheckTask = new TimerTask() {
            public void run() {

                // run the hourly check on the UI thread
                uiHandler.post(new Runnable() {

                    public void run() {
                        try {

                            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("hh:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH);

                            // Seeds the shared checkpoint the same way as the sync task when it is
                            // still empty.
                            if (common.CheckHourlyOnline.equals(""))
                                common.CheckHourlyOnline = new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(new Date());

                            String StartDate = common.CheckHourlyOnline;
                            String EndDate = new SimpleDateFormat("hh:mm:ss", Locale.getDefault()).format(new Date());
                            LocalTime startTime =  LocalTime.parse(StartDate);
                            LocalTime endTime = LocalTime.parse(EndDate);

                            long lengthInMilliseconds = ChronoUnit.HOURS.between(startTime , endTime);
                            // Here both thresholds are >= 0, where the sync task uses >= 1 hour
                            // and a count > 0.
                            if (lengthInMilliseconds >= 0) {
                                common.CheckHourlyOnline = EndDate;
                                common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");

                                common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");

                                // When this holds, the expiry dialog is shown and its OK finishes
                                // the activity.
                                if (common.UPDATE_TRN_COUNT >= 0) {
                                    final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
                                    dialog.setContentView(R.layout.custom_dialog_onebtn);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
                                    Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
                                    txt.setText("Offline Section Expired");

                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                                        btn_yes.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
                                        txt.setTypeface(font);
                                        btn_yes.setTypeface(font);
                                    }


                                    btn_yes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.show();
                                }

                            }

                        } catch (android.net.ParseException e) {
                            // Only android.net.ParseException is caught here; any other exception
                            // thrown in this block propagates.
                            e.printStackTrace();
                        }

                    }
                });
            }
        };

    }

    /**
     * Back is routed to the exit confirmation instead of finishing immediately, so leaving always
     * goes through ClearData on Yes.
     */
    @Override
    public void onBackPressed() {
        Exit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Order matters here: content view, StrictMode, menuSettings, media router, BindMenu, the
     * program query, and then the drawer build that displayView depends on. If the program query
     * fails, the activity shows the authorisation message and finishes, but onCreate still runs to
     * the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // permitAll lets the DAL, _MSDBConnection and other calls made on the main thread in this
        // class run without StrictMode thread-policy violations.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Must exist before BindMenu, which starts by clearing it.
        menuSettings = new ArrayList<General>();
        try {
            // Setup failures are swallowed; onResume also guards its use of the router with its
            // own catch.
            mMediaRouter = (MediaRouter) getSystemService(Context.MEDIA_ROUTER_SERVICE);
            mSelector = new MediaRouteSelector.Builder()
                    .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                    .build();
        } catch (Exception e) {
        }

        // Both titles start as the activity label; setTitle later changes only mTitle.
        mTitle = mDrawerTitle = getTitle();

        BindMenu();

        // load slide menu items
        if (common.LANGUAGE_INFO.equals("LOCAL"))
            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_mm);
        else
            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        // String1 is the English drawer title: any ProgDesc starting with 'Cash Sales' becomes
        // 'Cash Sales' and 'Stock Movement' becomes 'Inquiry Stock Movement'. String2 keeps
        // ProgDesc apart from that rename. String3 is the LOCAL title: any ProgDesc starting with
        // 'Cash' becomes the same escaped string that displayView maps to index 1, otherwise
        // Parameter1. Programs listed in mas_except_module for this role and org are left out.
        programInfos = LoginActivity.DAL.getGeneralInfo(
                "SELECT case when SubStr(ProgDesc,1,10)='Cash Sales' then 'Cash Sales' when ProgDesc='Stock Movement' then 'Inquiry Stock Movement' else ProgDesc" +
                        " end  String1,case when ProgDesc='Stock Movement'  then 'Inquiry Stock Movement' else ProgDesc end String2,case when SubStr(ProgDesc,1,4)='Cash'" +
                        " then '\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a' when ProgDesc='Stock Movement' then 'Inquiry Stock Movement' else Parameter1" +
                        " end  String3 FROM Mas_Program WHERE ProgCode NOT IN  (SELECT PROGRAM_CODE From mas_except_module" +
                        "  WHERE USER_ID ='" + UserInfo.Role + "' AND  ORG_CODE ='" + UserInfo.OrgCode + "')" +
                        " order by SrNo");

        // Null here means the authorisation lookup failed, so the user sees the msgAuthUser
        // message and the activity finishes.
        if (programInfos == null) {

            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                final Toast toast = Toast.makeText(context, getResources().getString(R.string.msgAuthUser_mm), Toast.LENGTH_LONG);
                toast.getView().setBackgroundResource(R.color.Orange_L4);
                // The CountDownTimer re-shows the toast every second for 120 s, so the message
                // stays on screen after the activity has gone.
                toast.setDuration(120000);
                toast.show();
                CountDownTimer toastCountDown = new CountDownTimer(120000, 1000 /*Tick duration*/) {
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }

                    public void onFinish() {
                        toast.show();
                    }
                };
                toastCountDown.start();
            } else {
                final Toast toast = Toast.makeText(context, getResources().getString(R.string.msgAuthUser), Toast.LENGTH_LONG);
                toast.getView().setBackgroundResource(R.color.Orange_L4);
                toast.setDuration(120000);
                toast.show();
                CountDownTimer toastCountDown = new CountDownTimer(120000, 1000 /*Tick duration*/) {
                    public void onTick(long millisUntilFinished) {
                        toast.show();
                    }

                    public void onFinish() {
                        toast.show();
                    }
                };
                toastCountDown.start();
            }
            // finish() does not end onCreate; the null check below keeps the drawer build from
            // touching programInfos.
            finish();
        }

        try {
                // Drawer rows, navPerMenuTitles and navMenuTitles are all sized to programInfos,
                // so drawer position i always refers to program row i.
                if (programInfos != null) {
                    navDrawerItems = new ArrayList<NavDrawerItem>();
                    navPerMenuTitles = new String[programInfos.size()];
                    navMenuTitles = new String[programInfos.size()];
                    for (int i = 0; i < programInfos.size(); i++) {

                        // For a 'Cash Sales' or 'Cash Sales (Van)' row, the ParameterReport value
                        // (defaulting to 'Y' when null) is stored in common.Disable_Township; if
                        // both rows exist, the later one wins.
                        if (programInfos.get(i).getString2().toUpperCase().equals("CASH SALES") || programInfos.get(i).getString2().toUpperCase().equals("CASH SALES (VAN)")) {
                            String ParameterReport = LoginActivity.DAL.SelectCmd("select ifnull(ParameterReport,'Y') from Mas_Program where ModCode ='TBLM'  and ProgDesc='" + programInfos.get(i).getString2() + "'");
                            common.Disable_Township = ParameterReport;
                        }

                        // LOCAL mode shows String3 and other languages show String1; the chosen
                        // title is copied into navPerMenuTitles for the later position lookups.
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                            navMenuTitles[i] = programInfos.get(i).getString3();
                        else
                            navMenuTitles[i] = programInfos.get(i).getString1();
                        navPerMenuTitles[i] = navMenuTitles[i];

                        // Only the sync entry, English or escaped, gets a counter row, seeded with
                        // the current UPDATE_TRN_COUNT; updateDrawer later refreshes only rows
                        // whose counter is visible.
                        if (navMenuTitles[i].equals("Sync Data") || navMenuTitles[i].equals("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1015\u1031\u1038\u1015\u102d\u102f\u1037/\u101b\u101a\u1030\u101b\u1014\u103a")) {
                            navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1), true, String.valueOf(common.UPDATE_TRN_COUNT)));
                        } else {

                            // Icons are taken by row position from the resource array, not by
                            // program; getResourceId returns -1 when there are more rows than
                            // icons.
                            navDrawerItems.add(new NavDrawerItem(navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
                        }

                    }

            // Recycled once every row has read its icon; reading navMenuIcons after this point is
            // not allowed.
            navMenuIcons.recycle();
            // setting the nav drawer list click listener
            mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
            adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);

            mDrawerList.setAdapter(adapter);
            // enabling action bar app icon and behaving it as toggle button
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
            // The toggle swaps the action-bar title between mDrawerTitle while the drawer is open
            // and mTitle after it closes, and rebuilds the options menu each time.
            mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                    R.drawable.ic_drawer, R.string.app_name, R.string.app_name
            ) {
                public void onDrawerClosed(View view) {
                    getActionBar().setTitle(mTitle);
                    // rebuild the options menu
                    invalidateOptionsMenu();
                }

                public void onDrawerOpened(View drawerView) {
                    getActionBar().setTitle(mDrawerTitle);
                    // rebuild the options menu
                    invalidateOptionsMenu();
                }
            };
            mDrawerLayout.setDrawerListener(mDrawerToggle);
            // On recreation the fragment manager restores the previous fragment, so the first
            // drawer row is shown only on a fresh start.
            if (savedInstanceState == null) {
                // on first time display view for first nav item
                displayView(0, (common.LANGUAGE_INFO.equals("LOCAL")) ? navDrawerItems.get(0).getTitle() : navDrawerItems.get(0).getTitle());
            }
        }
        }catch (Exception ex)
        {
            // Any failure while building the drawer shows a short authorisation toast; unlike the
            // null case, the activity stays open.
            if (common.LANGUAGE_INFO.equals("LOCAL"))
                Toast.makeText(context, getResources().getString(R.string.msgAuthUser_mm), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(context, getResources().getString(R.string.msgAuthUser), Toast.LENGTH_SHORT).show();

        }

        mMainRelativeLayout = (FrameLayout) findViewById(R.id.frame_container);
        // News notifications are generated only when the app's notifications are enabled;
        // otherwise a snackbar offers a shortcut to the settings page.
        mNotificationManagerCompat = NotificationManagerCompat.from(context);

        // Check if notification are enabled
        if (!mNotificationManagerCompat.areNotificationsEnabled()) {
            Snackbar.make(mMainRelativeLayout,
                    "You need to enable notifications for this app",
                    Snackbar.LENGTH_LONG)
                    .setAction("ENABLE", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Link to the app notification settings:
                            openNotificationSettingsForApp();
                        }
                    }).show();
        } else {
            generateNewsNotification();
        }

    }

    /**
     * Inflates the action bar and binds its action views: the media route button, org and salesman
     * captions, the Type Qty checkbox and the unsynced-count badge. invalidateOptionsMenu, called
     * when the drawer opens or closes, runs this method again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem mediaRouteMenuItem = menu.findItem(R.id.menu_media_route);
        MediaRouteActionProvider mediaRouteActionProvider =
                (MediaRouteActionProvider) mediaRouteMenuItem.getActionProvider();
        // Restricts the route button to live-video routes, matching the route type that
        // updatePresentation reads.
        mediaRouteActionProvider.setRouteTypes(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);

        MenuItem MenuItemOrgCode = menu.findItem(R.id.itemSelectedOrgCode);
        View selectedView = MenuItemOrgCode.getActionView();
        orgCodeView = (TextView) selectedView.findViewById(R.id.txtSelectedOrgCode);
        orgNameView = (TextView) selectedView.findViewById(R.id.txtSelectedOrgName);
        // Org code and name captions are filled only when an org code is set; otherwise the layout
        // defaults stay.
        if (!UserInfo.OrgCode.equals("")) {
            orgCodeView.setText(UserInfo.OrgCode);
            orgNameView.setText(UserInfo.OrgName + " | ");
        }

        /// Type Qty
        MenuItem MenuItemTypeQty = menu.findItem(R.id.itemCheckedTypeQty);
        View chkTypeQtyView = MenuItemTypeQty.getActionView();
        // Because this runs on every menu rebuild, each drawer open or close resets
        // CHECKED_TYPE_QTY to false along with the newly inflated checkbox.
        common.CHECKED_TYPE_QTY = false;
        chkTypeQty = (CheckBox) chkTypeQtyView.findViewById(R.id.chkTypeQty);
        chkTypeQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                common.CHECKED_TYPE_QTY = chkTypeQty.isChecked();
            }
        });

        MenuItem MenuItemSalesman = menu.findItem(R.id.itemSelectedSaleman);
        View salesmanView = MenuItemSalesman.getActionView();
        salesmanRoleView = (TextView) salesmanView.findViewById(R.id.txtSelectedSalemanRole);
        salesmanCodeView = (TextView) salesmanView.findViewById(R.id.txtSelectedSalemanCode);
        if (!UserInfo.SalemanCode.equals("")) {
            salesmanRoleView.setText(UserInfo.Role);
            salesmanCodeView.setText("| " + UserInfo.SalemanCode);
        }

        MenuItem MenuItemCount = menu.findItem(R.id.itemUpdateCount);
        View selectedView_Count = MenuItemCount.getActionView();
        // ui_hot is assigned only here, so badge updates requested before the first menu creation
        // do nothing.
        ui_hot = (TextView) selectedView_Count.findViewById(R.id.txtCount);
        ui_hot.setVisibility(View.VISIBLE);
        updateHotCount(common.UPDATE_TRN_COUNT);

        // Tapping the badge jumps to the sync screen, but only while unsynced rows exist.
        selectedView_Count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (common.UPDATE_TRN_COUNT > 0) {
                    String title = "Sync Data";
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                        title = "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1015\u1031\u1038\u1015\u102d\u102f\u1037/\u101b\u101a\u1030\u101b\u1014\u103a";
                    else
                        title = "Sync Data";
                    // The sync title is looked up among the titles this role can see; indexOf
                    // gives -1 when the role has no sync entry, and then nothing opens.
                    int position = Arrays.asList(navPerMenuTitles).indexOf(title);
                    if (position >= 0)
                        displayView(position, title);
                }
            }
        });

        return true;
    }

    /**
     * Before passing the tap to the drawer toggle, it re-derives the drawer titles from the
     * resource array for the current language, so the rows follow a language change.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (common.LANGUAGE_INFO.equals("LOCAL"))
            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items_mm);
        else
            navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        if (programInfos != null) {
            for (int i = 0; i < programInfos.size(); i++) {
                for (int j = 0; j < navMenuTitles.length; j++) {
                    // A program row takes the spelling of the resource title that equals its
                    // String1 or String3, ignoring case; if several match, the last one wins, and
                    // rows with no match keep their previous title.
                    if (programInfos.get(i).getString1().toUpperCase().equals(navMenuTitles[j].toString().toUpperCase()) || programInfos.get(i).getString3().toUpperCase().equals(navMenuTitles[j].toString().toUpperCase())) {
                        navPerMenuTitles[i] = navMenuTitles[j].toString();
                    }
                }
            }
        }

        // navDrawerItems and navPerMenuTitles have the same length, because both are sized from
        // programInfos in onCreate.
        for (int i = 0; i < this.navDrawerItems.size(); i++) {
            this.navDrawerItems.get(i).setTitle(navPerMenuTitles[i]);
        }
        updateDrawer();

        // The drawer toggle consumes the home button tap to open or close the drawer; other items
        // go to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling drops every task scheduled on this timer, and nulling it means onResume's
        // sync task builds a fresh one.
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
        // Stops route callbacks while paused; onResume registers them again.
        mMediaRouter.removeCallback(mMediaRouterCallback);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Re-registers route callbacks, re-evaluates the presentation, and starts BackAllSyncData,
     * which restarts the sync timer on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mMediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, mMediaRouterCallback);
            updatePresentation();
        } catch (Exception e) {
        }

        AsyncTask SyncAll = new BackAllSyncData();
        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel rather than queued
        // on AsyncTask's default serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SyncAll.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{"SYNC_ALL"});
        } else {
            SyncAll.execute(new String[]{"SYNC_ALL"});
        }
    }

    /**
     * The presentation is dismissed and the shared reference cleared before stopping, so a hidden
     * activity leaves nothing on the second display.
     */
    @Override
    protected void onStop() {
        // Dismiss the presentation when the activity is not visible.
        if (HomeFragment.mPresentation != null) {

            HomeFragment.mPresentation.dismiss();
            HomeFragment.mPresentation = null;
        }
        super.onStop();
    }

    /**
     * Stores the title in mTitle as well, so closing the drawer restores the screen title rather
     * than the activity label.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Any previous timer is cancelled first, so only one sync cycle runs; the first upload starts
     * after 1 s and then repeats every 600,000 ms, which is 10 minutes.
     */
    public void startTimer() {
        //set a new Timer
        if (syncTimer != null)
            syncTimer.cancel();
        syncTimer = new Timer();
        initializeTimerTask();
        syncTimer.schedule(syncCheckTask, 1000, (10 * 60 * 1000));
    }

    /**
     * Schedules the hourly task on syncTimer every 3,600,000 ms with a 1 s delay, so startTimer
     * must have created syncTimer before this is called.
     */
    public void startTimer2() {
        new Timer();
        initializeTimerTask1();
        syncTimer.schedule(hourlyCheckTask, 1000, (60 * 60 * 1000));
    }

    /**
     * Copies the current unsynced count into every counter row and redraws the list; callers must
     * be on the UI thread, as onPostExecute and onOptionsItemSelected are.
     */
    public void updateDrawer() {

        for (NavDrawerItem item : navDrawerItems)
            if (item.getCounterVisibility())
                item.setCount(String.valueOf(common.UPDATE_TRN_COUNT));
        adapter.notifyDataSetChanged();
    }

    /**
     * Background task whose only job is to call startTimer when its first parameter is "SYNC_ALL";
     * it returns that parameter, and the remaining callbacks just call super.
     */
    class BackAllSyncData extends AsyncTask<String, String, String>

    {
        @Override
        protected String doInBackground(String... params) {

            // params[0] must be present, since an empty parameter array would throw here; onResume
            // always passes "SYNC_ALL".
            if (params[0].toString().equals("SYNC_ALL")) {
                startTimer();
            }
            return params[0].toString();
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... text) {
            super.onProgressUpdate();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        /**
         * Looks up the clicked row's title by position in navPerMenuTitles and hands both to
         * displayView, which chooses the screen by that title.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item

            String title = navPerMenuTitles[position];
            displayView(position, title);
        }
    }
}
