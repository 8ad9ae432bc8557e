/*
 * Robolectric tests that drive MainActivity's Sync Data screen and then check both databases. Each
 * test seeds rows on the server through the JDBC connection from Shop.server(), or on the device
 * through LoginActivity.DAL. It then clicks a button on the screen and reads the results back with
 * server() and local() or from the latest toast. logIn runs first and opens the connection and the
 * main activity before any seeding. open() is how every test reaches a screen, and Shop.idle()
 * follows each action before anything is asserted.
 */
package com.zaltavex.cashsalesystem;

import android.Manifest;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.ManualSyncDataFragment;
import com.zaltavex.cashsalesystem.Sync.SyncActivity_M;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync Data: the All tab (upload, download, master data, history) and the Advanced tab's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {
    /**
     * Server-side connection, replaced for each test by logIn; tests seed and read the server
     * through it.
     */
    private Connection c;
    /**
     * Activity under test, created by Shop.main() in logIn; open() and the tab selections act on
     * it.
     */
    private MainActivity main;

    /** Opens the drawer with the app icon and picks a menu item; returns the screen's view. */
    static View open(MainActivity main, String title) {
        shadowOf(main).clickMenuItem(android.R.id.home);
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        // The drawer position is the title's index in Shop.MENU, so that array must list the items
        // in drawer order; an unknown title gives -1.
        int position = Arrays.asList(Shop.MENU).indexOf(title);
        // The item is clicked with no view and with its position passed as its id.
        drawer.performItemClick(null, position, position);
        Shop.idle();
        // Reads the view of whichever fragment the item click placed in frame_container.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no rows;
     * the result set is closed on return. For example, a COUNT(*) of one comes back as "1", not as
     * a number.
     */
    static String server(Connection c, String sql) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /**
     * Runs a query on the device database through LoginActivity.DAL.SelectCmd; the tests compare
     * its result with text such as "0", as they do for server().
     */
    static String local(String sql) {
        return LoginActivity.DAL.SelectCmd(sql);
    }

    /**
     * Runs before every test, so each test begins with the main activity up and an open server
     * connection.
     */
    @Before
    public void logIn() throws Exception {
        c = Shop.server();
        main = Shop.main();
        Thread.sleep(1100); // the main menu's first timed upload (one second after start) runs now
        Shop.idle();
    }

    @Test
    public void allTabUploadsTheShopsTransactionsAndClearsTheHistory() throws Exception {
        // Seeds one unsynced sale locally: header CS0001 for 500, its single detail line, its
        // customer info and a stock movement ST0001 of quantity 4. Each row has SYNC_FLAG 'N' so
        // that the upload picks it up.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_HEADER (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE,"
                + " SALEMAN_CODE, DISC_PER, GROSS_AMT, DISC_AMT, DISC_AMT3, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT,"
                + " DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, USER_CREATE, CREATE_DATE,"
                + " SYNC_FLAG) VALUES ('S01', '40', 'CS0001', '2024-05-02', 'U001', 0, 500, 0, 0, 0, 500, 500, 0, 'Y',"
                + " 'Y', 'Y', 'N', 'U001', '2024-05-02 10:00:00', 'N')");
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_DETAIL (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_EXT,"
                + " ENTRY_CODE, PRODUCT_CODE, GRADE_CODE, QTY, WGH, UNIT, UNIT_DISC, AMT, DISC_PER, DISC_AMT, VAT_FLAG,"
                + " VAT_AMT, NET_AMT, REF_PROMOTION_CODE, CANCEL_FLAG, USER_CREATE, CREATE_DATE, LAST_USER_ID,"
                + " LAST_UPDATE_DATE, SYNC_FLAG) VALUES ('S01', '40', 'CS0001', 1, 'N', 'P1', 'A', 1, 0, 500, 0, 500, 0, 0,"
                + " 'N', 0, 500, '', 'N', 'U001', '2024-05-02 10:00:00', 'U001', '2024-05-02 10:00:00', 'N')");
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CUSTOMER_INFO (ORG_CODE, DOCUMENT_NO, DOCUMENT_DATE, MODULE, DESC1,"
                + " DESC2) VALUES ('S01', 'CS0001', '2024-05-02', '40', 'M', '20-30')"); // as a cash sale writes it
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, PERIOD, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, DOCUMENT_EXT, PRODUCT_CODE, GRADE_CODE, TRANSACTION_TYPE, TRANSACTION_CODE, QTY, WGH, VAL,"
                + " REF_DOCUMENT_TYPE, REF_ORG_CODE, PROJECT_CODE, FARM_ORG, LOT_NO, CANCEL_FLAG, CANCEL_DATE, USER_CREATE,"
                + " CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE, SYNC_FLAG) VALUES ('S01', '2024-05-01', '2024-05-02', '66',"
                + " 'ST0001', 1, 'P1', 'A', 'I', '66', 4, 0, 0, '', '', '', '', '', 'N', '', 'U001', '2024-05-02 10:00:00',"
                + " 'U001', '2024-05-02 10:00:00', 'N')");

        // Goes to Sync Data, away to Clear Data and back again, so the upload below runs on a Sync
        // Data screen opened a second time; the assertion confirms that ManualSyncDataFragment
        // fills the frame.
        open(main, "Sync Data");
        open(main, "Clear Data");
        View screen = open(main, "Sync Data");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ManualSyncDataFragment);
        // btnSyncTrnDataInfo is the All tab's upload button.
        screen.findViewById(R.id.btnSyncTrnDataInfo).performClick();
        Shop.idle();

        // The server returns NET_AMT with two decimals, so the 500 that was sent reads "500.00".
        assertEquals("500.00", server(c, "SELECT NET_AMT FROM FR_TRN_CASH_HEADER WHERE DOCUMENT_NO = 'CS0001'"));
        assertEquals("1", server(c, "SELECT COUNT(*) FROM FR_TRN_CASH_DETAIL WHERE DOCUMENT_NO = 'CS0001'"));
        assertEquals("4", server(c, "SELECT QTY FROM FR_MS_TRN_STOCK_MOBILE WHERE DOCUMENT_NO = 'ST0001'"));
        assertEquals("20-30", server(c, "SELECT DESC2 FROM FR_TRN_CUSTOMER_INFO WHERE DOCUMENT_NO = 'CS0001'"));
        // After the upload, no local customer-info row may be left with a SYNC_FLAG other than
        // 'Y'.
        assertEquals("0", local("select count(*) from FR_TRN_CUSTOMER_INFO where SYNC_FLAG <> 'Y'"));
        ListView history = screen.findViewById(R.id.lvlHistory);
        // The upload must leave at least one entry in the history list.
        assertTrue(history.getAdapter().getCount() > 0);

        // Deleting history asks for confirmation; choosing Yes must leave no MAS_USER_LOG row with
        // CANCEL_FLAG 'N'.
        screen.findViewById(R.id.btnDeleteHistory).performClick();
        Shop.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertEquals("0", local("select count(*) from MAS_USER_LOG where CANCEL_FLAG = 'N'"));
    }

    @Test
    public void allTabUploadsTheDevicesNewCustomersPastAnotherDevicesApostropheName() throws Exception {
        // The permission and device ID must be in place before open() below, so that D1 becomes
        // this device's ID.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(main.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("D1");
        View screen = open(main, "Sync Data"); // the screen takes common.DEVICE from the phone
        // The server already holds an O'Neil sent from D2 and a Mya from D1; the doubled quote is
        // SQL's escaped apostrophe.
        Shop.sql(c, "INSERT INTO MAS_CUSTOMER_GENERAL_MOBILE VALUES ('S01', 'O''Neil', 'D2', 'T1', '', '', '', '', 'N',"
                + " NULL, 'U001', '2024-05-01', 'U001', '2024-05-01', 0, 0, ''), ('S01', 'Mya', 'D1', 'T1', '', '', '', '',"
                + " 'N', NULL, 'U001', '2024-05-01', 'U001', '2024-05-01', 0, 0, '')");
        for (String name : new String[] {"Aung", "O''Neil"}) { // an O'Neil of this device too: D2 already sent it
            LoginActivity.DAL.InsertCmd("INSERT INTO MAS_CUSTOMER_GENERAL_MOBILE VALUES ('S01', '" + name + "', 'D1', 'T1',"
                    + " '', 0, 0, '', '', '', '', 'N', '', 'U001', '2024-05-02 10:00:00', 'U001', '2024-05-02 10:00:00')");
        }
        // Township handling is switched on for this upload only.
        common.Disable_Township = "N";
        screen.findViewById(R.id.btnSyncTrnDataInfo).performClick();
        Shop.idle();
        common.Disable_Township = "Y"; // both as the other tests expect them
        common.DEVICE = "";

        // Aung, present only on the device, must reach the server tagged D1, while O'Neil stays a
        // single server row even though the device also had one.
        assertEquals("D1", server(c, "SELECT DEVICE FROM MAS_CUSTOMER_GENERAL_MOBILE WHERE CUSTOMER_NAME = 'Aung'"));
        assertEquals("1", server(c, "SELECT COUNT(*) FROM MAS_CUSTOMER_GENERAL_MOBILE WHERE CUSTOMER_NAME = 'O''Neil'"));
    }

    @Test
    public void allTabDownloadsTheLastTwoMonthsAndTheMasterData() throws Exception {
        // Each of the three server views gets two documents: CS0101 dated today and CS0001 dated
        // four months back, outside the two-month window.
        String today = LocalDate.now().toString();
        String old = LocalDate.now().minusMonths(4).toString();
        for (String[] doc : new String[][] {{"CS0101", today}, {"CS0001", old}}) {
            // Shop.sql fills the ? marks in order: the document number, then the date three times.
            // In the stock view below, the date comes first and the number second.
            Shop.sql(c, "INSERT INTO VW_GETCASHSALEHDR_INFO VALUES ('S01', '40', ?, ?, 'U001', 0, 700, 0, 0, 700, 700, 0,"
                    + " 'Y', 'Y', 'Y', 'N', 'U001', ?, 'U001', ?, 0)", doc[0], doc[1], doc[1], doc[1]);
            Shop.sql(c, "INSERT INTO VW_GETCASHSALEDTL_INFO VALUES ('S01', '40', ?, ?, 1, 'P1', 'Rice', 'N', 'A', '', 'N',"
                    + " 'Q', 1, 0, 0, 0, 0, 700, 700, 'N', 'U001', ?, ?, 'U001', '')", doc[0], doc[1], doc[1], doc[1]);
            Shop.sql(c, "INSERT INTO VW_GETTRNSTOCKMOBILE_INFO VALUES ('S01', ?, 'O', '40', ?, 1, 'P1', 'Rice', 'N', 'A',"
                    + " '', 'N', 'Q', -1, 0, 700, 0, 0, 0, 'N', 'U001', ?, ?, 'U001', '')", doc[1], doc[0], doc[1], doc[1]);
        }
        // The server's master data puts U001 in S02 and adds promotion detail PR1; both are
        // checked on the device after the master sync.
        Shop.sql(c, "INSERT INTO FR_MAS_USER VALUES ('U001', 'S02', '', 'N', '2024-01-01', 'U001', '2024-01-01', 'U001',"
                + " '2024-01-01')");
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_DETAIL VALUES ('S01', 'PR1', '1', '1', 'P1', 'A', 'Q')");

        View screen = open(main, "Sync Data");
        screen.findViewById(R.id.btnDownSyncTrnDataInfo).performClick();
        Shop.idle();
        // Only today's document is counted: one header, one detail and one stock row. The next
        // assertion shows that CS0001 never reaches the device.
        assertEquals("Successfully download. Header table rows are 1 , Detail table rows are 1 and Stock table rows are 1",
                ShadowToast.getTextOfLatestToast());
        assertEquals("CS0101", local("select group_concat(DOCUMENT_NO) from FR_TRN_CASH_HEADER"));

        screen.findViewById(R.id.btnSyncMasterDataInfo).performClick();
        // The master-data button starts SyncActivity_M with an intent, which Robolectric only
        // records, so the test builds that activity from the intent to run the sync.
        Intent masterSync = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(SyncActivity_M.class, masterSync).setup();
        Shop.idle();
        assertEquals("S02", local("select ORG_CODE from FR_MAS_USER where USER_ID = 'U001'"));
        assertEquals("P1", local("select PRODUCT_CODE from FR_MS_PROMOTION_DETAIL where PROMOTION_CODE = 'PR1'"));
    }

    @Test
    public void advancedTabButtonsRunTheirStepAndReportItsRows() throws Exception {
        // Seeds a server row for each Advanced step: yearly closing 2024, promotion detail and
        // header PR1, and document running number 100 for 2025.
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES ('S01', '2024', 'Y', '2025-01-01')");
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_DETAIL VALUES ('S01', 'PR1', '1', '1', 'P1', 'A', 'Q')");
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_HEADER (ORG_CODE, PROMOTION_CODE, START_DATE, END_DATE, PROMOTION_OPTION,"
                + " PRODUCT_CODE, GRADE_CODE, EXTENSION, CAL_METHOD, UNIT_START, UNIT_END, ACTIVE_FLAG, CANCEL_FLAG,"
                + " CANCEL_DATE, USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE) VALUES ('S01', 'PR1',"
                + " '2024-01-01', '2030-01-01', '1', 'P1', 'A', '1', '1', '1', '2', 'Y', 'N', '2024-01-01', 'U001',"
                + " '2024-01-01', 'U001', '2024-01-01')");
        Shop.sql(c, "INSERT INTO FR_DOCUMENT_RUNNING (ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, RUNNING_NO, Y)"
                + " VALUES ('S01', '40', 'XXXX', '100', '2025')");
        View screen = open(main, "Sync Data");
        // Tab 1 is the Advanced tab.
        main.getActionBar().selectTab(main.getActionBar().getTabAt(1));
        Shop.idle();

        // Each button runs twice: the first pass must report one row and the second zero. The
        // repeated run must not add a second yearly-closing row, as the count after the loop
        // checks.
        for (String shown : new String[] {"1", "0"}) {
            screen.findViewById(R.id.btnSynceYearlyClosingDataInfo).performClick();
            Shop.idle();
            assertEquals("Sync Yearly Closing Data = " + shown, ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.btnSyncePromotionDDataInfo).performClick();
            Shop.idle();
            assertEquals("Sync Promotion Detail Data = " + shown, ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.btnSyncPromotionHDataInfo).performClick();
            Shop.idle();
            assertEquals("Sync Promotion Header Data = " + shown, ShadowToast.getTextOfLatestToast());
        }
        assertEquals("1", local("select count(*) from Yearly_Closing where Y = 2024"));

        // Adds a local running number of 137 for the same org, type and year; after the upload,
        // the server's 100 must read 137.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_DOCUMENT_RUNNING (ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE,"
                + " RUNNING_NO, Y) VALUES ('S01', '40', 'XXXX', '137', 2025)");
        screen.findViewById(R.id.btnSyncDoucmentRunning).performClick();
        Shop.idle();
        assertEquals("Successfully download. Running table rows are 1", ShadowToast.getTextOfLatestToast());
        assertEquals("137", server(c, "SELECT RUNNING_NO FROM FR_DOCUMENT_RUNNING WHERE Y = '2025'"));
    }

    @Test
    public void advancedTabStockUploadTheServerRefusesIsNotReportedAsSynced() throws Exception {
        // Apart from its lot number, this row matches the stock row that the All-tab upload test
        // sends successfully.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, PERIOD, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, DOCUMENT_EXT, PRODUCT_CODE, GRADE_CODE, TRANSACTION_TYPE, TRANSACTION_CODE, QTY, WGH, VAL,"
                + " REF_DOCUMENT_TYPE, REF_ORG_CODE, PROJECT_CODE, FARM_ORG, LOT_NO, CANCEL_FLAG, CANCEL_DATE, USER_CREATE,"
                + " CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE, SYNC_FLAG) VALUES ('S01', '2024-05-01', '2024-05-02', '66',"
                + " 'ST0001', 1, 'P1', 'A', 'I', '66', 4, 0, 0, '', '', '', '', 'LOT-2024-05-02-000001', 'N', '', 'U001',"
                + " '2024-05-02 10:00:00', 'U001', '2024-05-02 10:00:00', 'N')"); // LOT_NO longer than the server's 20
        View screen = open(main, "Sync Data");
        main.getActionBar().selectTab(main.getActionBar().getTabAt(1));
        Shop.idle();
        // btnSyncStockDataInfo is the Advanced tab's stock upload button.
        screen.findViewById(R.id.btnSyncStockDataInfo).performClick();
        Shop.idle();

        // The toast text doubles as the failure message, so a wrong report is shown in full; the
        // server must then hold no ST0001 row.
        assertFalse(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Sync Successfully"));
        assertEquals("0", server(c, "SELECT COUNT(*) FROM FR_MS_TRN_STOCK_MOBILE WHERE DOCUMENT_NO = 'ST0001'"));
    }
}
