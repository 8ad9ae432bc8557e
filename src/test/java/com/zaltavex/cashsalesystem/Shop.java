package com.zaltavex.cashsalesystem;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Activity.SettingActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import standin.sqlserver.SqlServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The shop the tests run: the SQL Server stand-in with a user, an organisation and a menu, the app
 * pointed at it through its own settings screen, and the way from the login to the main menu.
 */
public final class Shop {
    public static final String DB = "MIKIOSK";
    public static final String LOGIN = "mobile";
    public static final String LOGIN_PASSWORD = "secret";
    /**
     * USER and PASSWORD are the app user seeded into MAS_USER; ORG is the organisation picked
     * after login.
     */
    public static final String USER = "U001";
    public static final String PASSWORD = "pass1";
    public static final String ORG = "S01";
    /**
     * Drawer titles in position order. server() seeds each as a MAS_PROGRAM row, and StockTest
     * finds a drawer row by this array's indexOf, so the order here has to match the drawer's.
     */
    public static final String[] MENU = {"Cash Sales", "Inquiry Cash Sales", "Stock", "Stock (Auto C/F)",
            "Inquiry Stock", "My Order", "Inquiry My Order", "Order Awaiting Receipt", "Inquiry Receipt",
            "Confirm Delivery", "Inquiry Stock Movement", "Inquiry Account", "Print Report", "Cancel Document",
            "Cancel Document (All)", "Sync Data", "Clear Data", "Setting", "Language Setting", "Backup Database",
            "Change Password", "Clear Saved Password", "Clear Saved Setting", "Contact", "About", "News", "Exit"};

    private Shop() {
    }

    public static int port() {
        return Integer.getInteger("standin.port", 14330);
    }

    /** Brings the server up with a fresh database holding the shop's user, organisation and menu. */
    public static Connection server() throws SQLException {
        SqlServerStandIn.stop();
        SqlServerStandIn.start(port(), LOGIN, LOGIN_PASSWORD);
        // AsyncTask background work now runs inline on the calling thread, so a click that starts
        // a task has finished that work when performClick returns; StockTest swaps this executor
        // where it needs the work deferred.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Connection c = SqlServerStandIn.connection(DB);
        // The user row holds the password hexed by hex(), so pass1 is stored as 7061737331.
        sql(c, "INSERT INTO MAS_USER (USER_ID, USER_CODE, PASSWORD, CANCEL_FLAG, LAST_UPDATE_DATE)"
                + " VALUES ('SALE', ?, ?, 'N', CURRENT_TIMESTAMP)", USER, hex(PASSWORD));
        // Two organisation rows for the same user, S01 and S02, so the organisation list has a
        // real choice for pickOrganisation.
        sql(c, "INSERT INTO VW_MAINLOGIN_ORDER VALUES (?, ?, 'Main Shop', 'Main Shop', 'B01', 'Zaltavex', 'C001',"
                + " 'W01', 'W02', 'LINK', '', '', 'Y')", USER, ORG);
        sql(c, "INSERT INTO VW_MAINLOGIN_ORDER VALUES (?, 'S02', 'Second Shop', 'Second Shop', 'B02', 'Zaltavex',"
                + " 'C002', 'W01', 'W02', 'LINK', '', '', 'Y')", USER);
        sql(c, "INSERT INTO MAS_ORG VALUES (?, 'Main Shop', 'Main Shop', 'C001', 'N')", ORG);
        // One MAS_PROGRAM row per menu title, with codes F and P plus the index and the 1-based
        // position as the last value; for example, Cash Sales gets F0, P0 and 1.
        for (int i = 0; i < MENU.length; i++) {
            sql(c, "INSERT INTO MAS_PROGRAM VALUES ('TBLM', 'SUB', 'F" + i + "', 'P" + i + "', ?, ?, ?, 'Y', 'N')",
                    MENU[i], MENU[i], i + 1);
        }
        return c;
    }

    /**
     * Binds the values to the ? placeholders in order, using JDBC's 1-based index, and runs the
     * statement as an update; try-with-resources closes the statement even when it throws.
     */
    public static void sql(Connection c, String sql, Object... values) throws SQLException {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            st.executeUpdate();
        }
    }

    /**
     * Each character becomes its uppercase hex code with no padding or separator, so p gives 70
     * and pass1 gives 7061737331.
     */
    static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (char ch : text.toCharArray()) {
            out.append(Integer.toHexString(ch).toUpperCase());
        }
        return out.toString();
    }

    /** Saves the server address and the SQL login on the app's settings screen, as a person would. */
    public static void configure(String ip, int port, String db, String login, String password) {
        // A login screen is built before the settings screen and finished after it, so the
        // settings are saved while the login activity already exists.
        LoginActivity login0 = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        type(settings, R.id.edtIPAddress_DS, ip);
        type(settings, R.id.edtPort_DS, String.valueOf(port));
        settings.findViewById(R.id.btnSave_DS).performClick();
        type(settings, R.id.edtDataSource_SQL, db);
        type(settings, R.id.edtLogin_SQL, login);
        type(settings, R.id.edtPassword_SQL, password);
        settings.findViewById(R.id.btnSave_SQL).performClick();
        // Lets posted work from the two saves, such as their result dialogs, run before both
        // screens are finished.
        idle();
        settings.finish();
        login0.finish();
    }

    public static void configure() {
        configure("127.0.0.1", port(), DB, LOGIN, LOGIN_PASSWORD);
    }

    /** The app's static server and printer settings as a new process starts with them. */
    public static void newProcess() {
        // Resets the fields of the app's common class: empty connection strings and FIRSTCLEAR,
        // printer ports 9100, print counts 1 and both printers on. Without this, statics set by
        // one test would stay in the JVM for the next.
        com.zaltavex.cashsalesystem.Util.common.IP = "";
        com.zaltavex.cashsalesystem.Util.common.PORT = "";
        com.zaltavex.cashsalesystem.Util.common.DB_NAME = "";
        com.zaltavex.cashsalesystem.Util.common.DB_USERNAME = "";
        com.zaltavex.cashsalesystem.Util.common.DB_PASSWORD = "";
        com.zaltavex.cashsalesystem.Util.common.FIRSTCLEAR = "";
        com.zaltavex.cashsalesystem.Util.common.NETWORK_PRINTER_PORT_1 = 9100;
        com.zaltavex.cashsalesystem.Util.common.NETWORK_PRINTER_PORT_2 = 9100;
        com.zaltavex.cashsalesystem.Util.common.CASHER_PRINTER_PCOUNT = 1;
        com.zaltavex.cashsalesystem.Util.common.KITCHEN_PRINTER_PCOUNT = 1;
        com.zaltavex.cashsalesystem.Util.common.CASHER_PRINTER_OFF = false;
        com.zaltavex.cashsalesystem.Util.common.KITCHEN_PRINTER_OFF = false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void idle() {
        // In Robolectric's paused looper mode, posted work and dialogs stay pending until the main
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does, types the user and password and presses Login. */
    public static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtLoginUserName, user);
        type(login, R.id.txtLoginPassword, password);
        // The Login control is found by its text in the view tree, not by an id.
        TestScreens.buttonWithText(login.getWindow().getDecorView(), "Login").performClick();
        idle();
        return login;
    }

    /** The organisation dialog the login opened: picks the row showing orgCode; returns the next screen. */
    public static Intent pickOrganisation(LoginActivity login, String orgCode) {
        // Takes the latest dialog to be the organisation list. The first row whose toString
        // contains the code is clicked; if no row matches, nothing is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lvlOrgCode);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(orgCode)) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        idle();
        // The choice starts the next activity by intent, which Robolectric records instead of
        // launching; this is null when nothing was started, and callers build the next screen from
        // it.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Text of the latest dialog the app showed (its custom message view). */
    public static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has no txt_dia view, so a dialog
        // without the app's message view gives null rather than text.
        TextView text = dialog == null ? null : dialog.findViewById(R.id.txt_dia);
        return text == null ? null : text.getText().toString();
    }

    /** The whole way in: settings, login, organisation, the login sync; returns the main menu's screen. */
    public static MainActivity main() {
        return main(ORG);
    }

    /** As main(), picking the organisation with this code. */
    public static MainActivity main(String org) {
        configure();
        LoginActivity login = login(USER, PASSWORD);
        Intent sync = pickOrganisation(login, org);
        // Each screen is built from the intent the previous one recorded, with idle after each, so
        // the sync's work and its start of the main menu have happened before the main menu is
        // built.
        SyncActivity syncActivity = Robolectric.buildActivity(SyncActivity.class, sync).setup().get();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(syncActivity).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    public static void click(View root, String text) {
        // Finds the control by its visible text, clicks it and drains the main looper, so any
        // dialog or screen it opens can be looked up next.
        TestScreens.buttonWithText(root, text).performClick();
        idle();
    }
}
