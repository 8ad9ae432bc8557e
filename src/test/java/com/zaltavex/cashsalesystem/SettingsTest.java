package com.zaltavex.cashsalesystem;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Activity.SettingActivity;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Opens the settings screen through the login screen's Setting link. */
    private static SettingActivity openSettings() {
        // The Setting link only starts an intent, which Robolectric records instead of launching,
        // so the settings screen is built from that recorded intent and receives the same intent a
        // device would pass it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtSetting).performClick();
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /**
     * The assertions compare this result with one string, so each query below folds its columns
     * into a single value with || or group_concat.
     */
    private static String local(String sql) {
        return LoginActivityDb.count(sql);
    }

    /**
     * Reads a field back as a plain String so that several fields can be joined into one
     * assertion.
     */
    private static String text(SettingActivity settings, int id) {
        return ((EditText) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void savedSettingsAreUsedByTheNextStartAndLogin() throws Exception {
        Shop.server();
        // Clears the static settings left by earlier tests, so the saves start from the values a
        // new process holds.
        Shop.newProcess();
        SettingActivity settings = openSettings();
        Shop.type(settings, R.id.edtIPAddress_DS, "127.0.0.1");
        Shop.type(settings, R.id.edtPort_DS, String.valueOf(Shop.port()));
        // Each section of the screen has its own Save button, so the IP and port are committed
        // before the SQL fields are typed.
        settings.findViewById(R.id.btnSave_DS).performClick();
        Shop.type(settings, R.id.edtDataSource_SQL, Shop.DB);
        Shop.type(settings, R.id.edtLogin_SQL, Shop.LOGIN);
        Shop.type(settings, R.id.edtPassword_SQL, Shop.LOGIN_PASSWORD);
        settings.findViewById(R.id.btnSave_SQL).performClick();
        Shop.type(settings, R.id.edtUserID_US, Shop.USER);
        settings.findViewById(R.id.btnSave_US).performClick();

        // Grants BLUETOOTH_CONNECT and gives the shadow adapter exactly one bonded device, so the
        // picker that btnBluetooth_PS opens has that device as item 0, which clickOnItem(0)
        // selects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Counter printer");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        settings.findViewById(R.id.btnBluetooth_PS).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settings.findViewById(R.id.btnSave_PS).performClick();

        ((RadioGroup) settings.findViewById(R.id.rgPrinterType)).check(R.id.rdoNetwork);
        // The printer type is saved on its own button before the network printer fields are
        // filled; MAS_PRINTER_TYPE later reads NETWORK.
        settings.findViewById(R.id.btnSave_PType).performClick();
        Shop.type(settings, R.id.edtCashier_NPS_IP, "127.0.0.1");
        Shop.type(settings, R.id.edtCashier_NPS_PORT, "19146");
        Shop.type(settings, R.id.edtCashier_NPS_PCount, "2");
        Shop.type(settings, R.id.edtKitchen_NPS_IP, "127.0.0.2");
        Shop.type(settings, R.id.edtKitchen_NPS_PORT, "9101");
        Shop.type(settings, R.id.edtKitchen_NPS_PCount, "1");
        ((CompoundButton) settings.findViewById(R.id.swtKitchenPrintOff)).setChecked(true);
        // The kitchen switch is on when this save runs; the restart below checks that it comes
        // back on.
        settings.findViewById(R.id.btnSave_NPS).performClick();
        // The expected text begins with a space, exactly as the screen shows it.
        assertEquals(" Successfully save", Shop.latestMessage());

        assertEquals("127.0.0.1:" + Shop.port(), local("SELECT IP_ADDRESS || ':' || PORT FROM MAS_IP_CONFIG WHERE CANCEL_FLAG = 'N'"));
        // Database name and login joined by a space: Shop.DB MIKIOSK and Shop.LOGIN mobile give
        // MIKIOSK mobile.
        assertEquals("MIKIOSK mobile", local("SELECT DB_Name || ' ' || DB_UserName FROM MAS_DB_CONFIG WHERE CANCEL_FLAG = 'N'"));
        assertEquals(Shop.USER, local("SELECT USER_ID FROM MAS_USER_CONFIG WHERE CANCEL_FLAG = 'N'"));
        assertEquals("NETWORK", local("SELECT PRINTER_TYPE FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG = 'N'"));
        // The Bluetooth printer row keeps the picked device's address and name, with STATUS BT.
        assertEquals("00:11:22:33:44:55 Counter printer", local("SELECT PRINTER_ADDRESS || ' ' || PRINTER_NAME"
                + " FROM MAS_PRINTER_CONFIG WHERE STATUS = 'BT' AND CANCEL_FLAG = 'N'"));
        assertEquals("KITCHEN 127.0.0.2:9101 x1,CASHIER 127.0.0.1:19146 x2", local("SELECT group_concat(PRINTER_NAME"
                + " || ' ' || PRINTER_ADDRESS || ':' || PORT || ' x' || PRINT_FREQUENCY) FROM MAS_PRINTER_CONFIG"
                + " WHERE STATUS = 'NETWORK' AND CANCEL_FLAG = 'N'"));
        // The screen is closed before the simulated restart, so the next screen starts from stored
        // data alone.
        settings.finish();

        // the next start: the settings screen shows the printers back and the login reaches the server
        Shop.newProcess();
        // Built directly, not through the login link. Since newProcess reset the printer ports to
        // 9100 and the counts to 1, seeing 19146 and 2 here shows the screen reloaded what was
        // saved.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("127.0.0.1 19146 2", text(again, R.id.edtCashier_NPS_IP) + " "
                + text(again, R.id.edtCashier_NPS_PORT) + " " + text(again, R.id.edtCashier_NPS_PCount));
        assertEquals("127.0.0.2 9101", text(again, R.id.edtKitchen_NPS_IP) + " " + text(again, R.id.edtKitchen_NPS_PORT));
        assertTrue(((CompoundButton) again.findViewById(R.id.swtKitchenPrintOff)).isChecked());
        // Logs in as Shop.USER and picks S01; landing on SyncActivity shows that the saved server
        // address and SQL login are used on this new start.
        Intent next = Shop.pickOrganisation(Shop.login(Shop.USER, Shop.PASSWORD), Shop.ORG);
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuSettingListsTheDrawerItemsAndSavesTheTickedOnes() {
        SettingActivity settings = openSettings();
        ListView menu = settings.findViewById(R.id.lvMenu);
        // One list row per entry of the nav_drawer_items array.
        assertEquals(settings.getResources().getStringArray(R.array.nav_drawer_items).length, menu.getAdapter().getCount());
        // A ListView creates its child views only on layout; measuring and laying it out in a
        // large box makes row 1 exist for getChildAt(1).
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 10000);
        // Only row 1 is ticked, so the rows saved with FLAG = '1' come down to that one entry,
        // Inquiry Cash Sales.
        menu.getChildAt(1).findViewById(R.id.chkTitle).performClick();
        settings.findViewById(R.id.btnMenuSetting).performClick();
        assertEquals("Successfully save", Shop.latestMessage());
        assertEquals("Inquiry Cash Sales", local("SELECT group_concat(MENU) FROM MAS_MENU_SETTING WHERE FLAG = '1'"));
    }

    @Test
    public void aBlankRequiredFieldShowsTheScreensWarning() {
        SettingActivity settings = openSettings();
        // Each warning is produced by blanking one field and pressing that section's save; the IP
        // is refilled before the port is blanked, so the port warning is the one shown.
        Shop.type(settings, R.id.edtIPAddress_DS, "");
        warns(settings, R.id.btnSave_DS, "Please fill the IP address.");
        Shop.type(settings, R.id.edtIPAddress_DS, "10.0.0.9");
        Shop.type(settings, R.id.edtPort_DS, "");
        warns(settings, R.id.btnSave_DS, "Please fill IP port");
        Shop.type(settings, R.id.edtDataSource_SQL, "");
        warns(settings, R.id.btnSave_SQL, "Please fill the data source.");
        Shop.type(settings, R.id.edtUserID_US, "");
        warns(settings, R.id.btnSave_US, "Please fill User ID");
        Shop.type(settings, R.id.edtCashier_NPS_IP, "");
        Shop.type(settings, R.id.edtKitchen_NPS_IP, "");
        // With both network printer IPs blank, the printer save shows this message, trailing space
        // included.
        warns(settings, R.id.btnSave_NPS, "Please fill DataSource ");
        // Nothing was chosen in the Bluetooth picker, so the Bluetooth printer save warns.
        warns(settings, R.id.btnSave_PS, "Please select the printer.");
        // None of the refused saves wrote a row: both tables still count 0, concatenated as 0 0.
        assertEquals("0 0", local("SELECT (SELECT COUNT(*) FROM MAS_IP_CONFIG) || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_PRINTER_CONFIG)"));
    }

    /**
     * Shop.latestMessage reads the newest dialog's message view, so each press must show its own
     * dialog for the assertion to see its own warning.
     */
    private static void warns(SettingActivity settings, int button, String message) {
        settings.findViewById(button).performClick();
        assertEquals(message, Shop.latestMessage());
    }

    @Test
    public void clearSavedSettingForgetsTheServerUserAndPrinters() throws Exception {
        Shop.server();
        // The server settings are saved through the settings screen before this login, so the
        // login can reach the seeded server.
        Shop.configure();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shop.type(login, R.id.txtLoginUserName, Shop.USER);
        Shop.type(login, R.id.txtLoginPassword, Shop.PASSWORD);
        // The remember-password box is ticked before Login; the MAS_USER count of 1 asserted below
        // is the row the clear has to remove.
        login.findViewById(R.id.chkRemenberPassword).performClick();
        Shop.click(login.getWindow().getDecorView(), "Login");
        // Printer settings are saved after the login, so the clear has network printer rows to
        // remove as well.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Shop.type(settings, R.id.edtCashier_NPS_IP, "127.0.0.1");
        Shop.type(settings, R.id.edtCashier_NPS_PORT, "19146");
        settings.findViewById(R.id.btnSave_NPS).performClick();
        settings.findViewById(R.id.btnSave_PType).performClick();
        assertEquals("1", local("SELECT COUNT(*) FROM MAS_USER"));

        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clear Setting asks for confirmation first; only the Yes button runs the clear.
        start.findViewById(R.id.txtClearSetting).performClick();
        assertEquals("Do you want to clear the saved setting?", Shop.latestMessage());
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertEquals("Cleared successfully.", Shop.latestMessage());
        // Six counts joined by spaces, one per table, and every one must be 0 after the clear.
        assertEquals("0 0 0 0 0 0", local("SELECT (SELECT COUNT(*) FROM MAS_IP_CONFIG) || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_DB_CONFIG WHERE CANCEL_FLAG = 'N') || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_USER_CONFIG WHERE CANCEL_FLAG = 'N') || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_USER) || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG = 'N') || ' ' ||"
                + " (SELECT COUNT(*) FROM MAS_PRINTER_CONFIG WHERE CANCEL_FLAG = 'N')"));

        // A new process after the clear: with no saved server, the login screen shows the toast,
        // and the user name field is empty instead of filled from the remembered login.
        Shop.newProcess();
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(
                "There is no internet connection, Please set up the IP or database configuration."));
        assertEquals("", ((EditText) next.findViewById(R.id.txtLoginUserName)).getText().toString());
    }
}
