/*
 * Robolectric tests for the setting screens in the main menu: Clear Data, the Setting screen's
 * sections, Language Setting and Backup Database. Each test starts the app with Shop.server() and
 * Shop.main(), opens a screen with SyncDataTest.open, fills fields with type and presses buttons
 * with press. It then reads back what the app wrote to the local database through local().
 * common.LANGUAGE_INFO is a static value the language test changes, so english() resets it after
 * every test so later tests start in English. nextSaleNumber saves a throwaway cash sale to see
 * which document number the running-number settings produce.
 */
package com.zaltavex.cashsalesystem;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.sql.Connection;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clear Data, Setting, Language Setting and Backup Database, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingMenuTest {

    static String local(String sql) {
        // Single-value query on the local database. Many assertions use group_concat, so the one
        // returned string shows both how many rows matched and what they hold.
        return LoginActivity.DAL.SelectCmd(sql);
    }

    static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void press(View screen, int id) {
        // Idles after the click so work posted by the button finishes before the next field is
        // typed or checked.
        screen.findViewById(id).performClick();
        Shop.idle();
    }

    static void yes() {
        // Confirms the latest dialog by finding its button labelled Yes.
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
    }

    @After
    public void english() {
        // Runs after each test because the static value would otherwise carry the language choice
        // into later tests in the same process.
        common.LANGUAGE_INFO = "ENGLISH";
    }

    @Test
    public void clearDataRemovesTransactionsOlderThanTwoMonthsAndLogsIt() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        // Inserts two documents, CS0001 dated three months ago and CS0002 dated today. Each gets
        // header, detail and stock rows, so only the old one lies past the two-month cut-off.
        for (String[] doc : new String[][] {{"CS0001", LocalDate.now().minusMonths(3).toString()},
                {"CS0002", LocalDate.now().toString()}}) {
            LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_HEADER (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO,"
                    + " DOCUMENT_DATE, CANCEL_FLAG, SYNC_FLAG) VALUES ('S01', '40', '" + doc[0] + "', '" + doc[1] + "', 'N', 'Y')");
            LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_DETAIL (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_EXT,"
                    + " PRODUCT_CODE, CANCEL_FLAG, SYNC_FLAG) VALUES ('S01', '40', '" + doc[0] + "', 1, 'P1', 'N', 'Y')");
            LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                    + " DOCUMENT_NO, DOCUMENT_EXT, QTY, SYNC_FLAG) VALUES ('S01', '" + doc[1] + "', '66', '" + doc[0] + "', 1, 1, 'Y')");
        }

        View screen = SyncDataTest.open(main, "Clear Data");
        press(screen, R.id.btnClearData);
        yes();

        // A group_concat of exactly CS0002 shows CS0001 was deleted from the table and CS0002
        // kept; the next two lines check the same for detail and stock.
        assertEquals("CS0002", local("select group_concat(DOCUMENT_NO) from FR_TRN_CASH_HEADER"));
        assertEquals("CS0002", local("select group_concat(DOCUMENT_NO) from FR_TRN_CASH_DETAIL"));
        assertEquals("CS0002", local("select group_concat(DOCUMENT_NO) from FR_MS_TRN_STOCK_MOBILE"));
        // The clear writes its own user-log row with DESC3 Success under module name
        // ClearDataFragment.
        assertEquals("Success", local("select DESC3 from MAS_USER_LOG where MODULE_NAME = 'ClearDataFragment'"));
    }

    @Test
    public void clearDataRemovesLogRowsOlderThanTwoMonths() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        // A three-month-old log row must also be removed by the clear.
        LoginActivity.DAL.InsertCmd("INSERT INTO MAS_USER_LOG (ORG_CODE, MODULE_NAME, CANCEL_FLAG, _DATE) VALUES ('S01',"
                + " 'OldSync', 'N', '" + LocalDate.now().minusMonths(3) + "')");

        View screen = SyncDataTest.open(main, "Clear Data");
        press(screen, R.id.btnClearData);
        yes();

        assertEquals("0", local("select count(*) from MAS_USER_LOG where MODULE_NAME = 'OldSync'"));
    }

    @Test
    public void settingSavesServerLoginUserAndOptions() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        View screen = SyncDataTest.open(main, "Setting");
        // Each section of the screen has its own save button, so every group of fields is followed
        // by its own press.
        type(screen, R.id.edtIPAddress_DS, "127.0.0.1");
        type(screen, R.id.edtPort_DS, String.valueOf(Shop.port()));
        press(screen, R.id.btnSave_DS);
        type(screen, R.id.edtDataSource_SQL, Shop.DB);
        type(screen, R.id.edtLogin_SQL, Shop.LOGIN);
        type(screen, R.id.edtPassword_SQL, Shop.LOGIN_PASSWORD);
        press(screen, R.id.btnSave_SQL);
        type(screen, R.id.edtUserID_US, "U002");
        press(screen, R.id.btnSave_US);
        ((CompoundButton) screen.findViewById(R.id.swtOpenCashDrawer)).setChecked(true);
        press(screen, R.id.btnSaveOption);

        // group_concat over rows that are not cancelled must yield one value, so saving leaves a
        // single active IP row; the same holds for the DB row below.
        assertEquals("127.0.0.1:" + Shop.port(), local("select group_concat(IP_ADDRESS || ':' || PORT) from MAS_IP_CONFIG where CANCEL_FLAG = 'N'"));
        assertEquals(Shop.DB + "/" + Shop.LOGIN, local("select group_concat(DB_Name || '/' || DB_UserName) from MAS_DB_CONFIG where CANCEL_FLAG = 'N'"));
        assertEquals("U002", common.USERID_SETUP);
        assertEquals("Y", local("select OPEN_CASHDRAWER from MAS_GENERAL_OPTION_SETTING"));
        // Reopening the screen must reload the switch from the stored option.
        screen = SyncDataTest.open(main, "Setting");
        assertTrue(((CompoundButton) screen.findViewById(R.id.swtOpenCashDrawer)).isChecked());
    }

    /** The number the next cash sale gets (the data layer the Cash Sales screen saves through). */
    static String nextSaleNumber() {
        // Saves an empty sale through the same data-layer call the cash sale screen uses and keeps
        // the document number it returns. The header delete afterwards removes that sale, so each
        // call leaves no sale behind.
        CashSaleListHInfo sale = new CashSaleListHInfo();
        sale.setDOC_DATE(new Date());
        String number = LoginActivity.DAL.SaveCashSaleInfo(new ArrayList<CashSaleListDInfo>(), sale);
        LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_HEADER");
        return number;
    }

    @Test
    public void runningNumberChoiceDecidesTheNextSalesNumber() throws Exception {
        Connection c = Shop.server();
        int year = LocalDate.now().getYear();
        // The previous year is closed and the current year's running row holds 4000100, which the
        // default numbering continues from.
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES ('S01', ?, 'Y', CURRENT_TIMESTAMP)", String.valueOf(year - 1));
        Shop.sql(c, "INSERT INTO FR_DOCUMENT_RUNNING VALUES ('S01', '40', 'XXXX', '4000100', '', ?, 'N', '2000-01-01',"
                + " 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP)", String.valueOf(year));
        MainActivity main = Shop.main();
        View screen = SyncDataTest.open(main, "Setting");
        ((CompoundButton) screen.findViewById(R.id.rdoManual)).setChecked(true);
        type(screen, R.id.edtPrefixRunningNo, "1A1234");
        type(screen, R.id.edtRunningNo, "000000100");
        press(screen, R.id.btnRunningSave);
        // Manual numbering appends the running value, raised by one and kept at nine digits, to
        // the prefix: 1A1234 + 000000101.
        assertEquals("1A1234000000101", nextSaleNumber());

        screen = SyncDataTest.open(main, "Setting");
        assertTrue(((CompoundButton) screen.findViewById(R.id.rdoManual)).isChecked());
        // The reopened screen shows 000000101, so the manual counter was stored at the value just
        // used.
        assertEquals("1A1234 000000101", text(screen, R.id.edtPrefixRunningNo) + " " + text(screen, R.id.edtRunningNo));
        ((CompoundButton) screen.findViewById(R.id.rdoDefault)).setChecked(true);
        press(screen, R.id.btnRunningSave);
        // Back on default numbering, the next number is 4000100 + 1 = 4000101.
        assertEquals("4000101", nextSaleNumber());
    }

    @Test
    public void settingSavesPrintersAndCancelsTheRowsTheyReplace() throws Exception {
        Shop.newProcess();
        Shop.server();
        MainActivity main = Shop.main();
        // Grants the Bluetooth connect permission and registers one enabled adapter with a single
        // bonded printer for the app's device picker to show.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("BT Printer");
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(bluetooth).setBondedDevices(new HashSet<>(Arrays.asList(printer)));

        View screen = SyncDataTest.open(main, "Setting");
        // Picks and saves the same printer twice; only one Bluetooth row stays active and the
        // earlier one is cancelled.
        for (int i = 0; i < 2; i++) {
            press(screen, R.id.btnBluetooth_PS);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            press(screen, R.id.btnSave_PS);
        }
        assertEquals("00:11:22:33:44:55", local("select group_concat(PRINTER_ADDRESS) from MAS_PRINTER_CONFIG where STATUS = 'BT' and CANCEL_FLAG = 'N'"));

        ((CompoundButton) screen.findViewById(R.id.rdoNetwork)).setChecked(true);
        press(screen, R.id.btnSave_PType);
        type(screen, R.id.edtCashier_NPS_IP, "10.0.0.1");
        type(screen, R.id.edtCashier_NPS_PORT, "9100");
        type(screen, R.id.edtCashier_NPS_PCount, "1");
        type(screen, R.id.edtKitchen_NPS_IP, "10.0.0.2");
        type(screen, R.id.edtKitchen_NPS_PORT, "9101");
        type(screen, R.id.edtKitchen_NPS_PCount, "2");
        // Saved twice, the second time with the cashier print-off switch on, so the second save
        // replaces both network rows.
        press(screen, R.id.btnSave_NPS);
        ((CompoundButton) screen.findViewById(R.id.swtCasherPrintOff)).setChecked(true);
        press(screen, R.id.btnSave_NPS);

        assertEquals("NETWORK", local("select group_concat(PRINTER_TYPE) from MAS_PRINTER_TYPE where CANCEL_FLAG = 'N'"));
        // The kitchen row comes first, and PRINT_OFF is stored as the text true or false.
        assertEquals("KITCHEN 10.0.0.2 2 false,CASHIER 10.0.0.1 1 true", local("select group_concat(PRINTER_NAME || ' ' || PRINTER_ADDRESS || ' '"
                + " || PRINT_FREQUENCY || ' ' || PRINT_OFF) from MAS_PRINTER_CONFIG where STATUS = 'NETWORK' and CANCEL_FLAG = 'N'"));
        // Three cancelled rows: one from the repeated Bluetooth save plus two from the repeated
        // network save.
        assertEquals("3", local("select count(*) from MAS_PRINTER_CONFIG where CANCEL_FLAG = 'Y'"));
        screen = SyncDataTest.open(main, "Setting");
        assertEquals("10.0.0.2", text(screen, R.id.edtKitchen_NPS_IP));
        assertEquals("10.0.0.1", text(screen, R.id.edtCashier_NPS_IP));
        assertTrue(((CompoundButton) screen.findViewById(R.id.swtCasherPrintOff)).isChecked());
        assertFalse(((CompoundButton) screen.findViewById(R.id.swtKitchenPrintOff)).isChecked());
    }

    @Test
    public void languageSettingSwitchesTheScreensAndTheDrawerToMyanmar() throws Exception {
        Connection c = Shop.server();
        // Label stored in PARAMETER1 of the Clear Data program row, which the drawer must show
        // once the local language is chosen.
        String clearData = "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1016\u103b\u1000\u103a\u101b\u1014\u103a";
        Shop.sql(c, "UPDATE MAS_PROGRAM SET PARAMETER1 = ? WHERE PROGDESC = 'Clear Data'", clearData);
        MainActivity main = Shop.main();
        View screen = SyncDataTest.open(main, "Language Setting");
        press(screen, R.id.chkLocal);
        press(screen, R.id.btnSave_LS);
        // Choosing the local option is stored as LANGUAGE_NAME LOCAL in the only active language
        // row.
        assertEquals("LOCAL", local("select group_concat(LANGUAGE_NAME) from MAS_LANGUAGE_CONFIG where CANCEL_FLAG = 'N'"));

        screen = SyncDataTest.open(main, "Clear Data");
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        // The drawer position is taken from the title order in Shop.MENU.
        int position = Arrays.asList(Shop.MENU).indexOf("Clear Data");
        assertEquals(clearData, text(drawer.getAdapter().getView(position, null, drawer), R.id.title));
        // The button expects a different string from the drawer label, so the button text does not
        // come from PARAMETER1.
        assertEquals("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1016\u103b\u1000\u103a\u1019\u100a\u103a",
                ((Button) screen.findViewById(R.id.btnClearData)).getText().toString());
    }

    @Test
    public void backupCopiesThePosDatabaseToADatedFile() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        View screen = SyncDataTest.open(main, "Backup Database");
        press(screen, R.id.btnBackup);

        // The backup is expected under the app's folder in external storage, in SQLLITE_DB.
        File folder = new File(Environment.getExternalStorageDirectory(), "Android/data/" + main.getPackageName() + "/SQLLITE_DB");
        File[] backups = folder.listFiles();
        assertEquals(1, backups.length);
        // The name must be POS_ followed by three underscore-separated date fields of two, two and
        // four digits, then three time fields; the first time field may start with a space instead
        // of a digit.
        assertTrue(backups[0].getName(), backups[0].getName().matches("POS_\\d\\d_\\d\\d_\\d{4}_[ \\d]\\d_\\d\\d_\\d\\d"));
        // The backup must match the POS database file byte for byte.
        assertArrayEquals(java.nio.file.Files.readAllBytes(main.getDatabasePath("POS").toPath()),
                java.nio.file.Files.readAllBytes(backups[0].toPath()));
        assertTrue(Shop.latestMessage(), Shop.latestMessage().startsWith("Backup Successfully ."));
    }
}
