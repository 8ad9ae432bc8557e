/*
 * Exercises the main menu's drawer, language switch, upload timer and clear and exit commands
 * against a server from Shop.server and the local database behind LoginActivity.DAL. The static
 * helpers read the drawer by its displayed text, seed an unsent sale, run the upload timer and
 * read the Sync Data counter. Each test builds the menu with Shop.main after seeding and asserts
 * on drawer rows, opened fragments, toasts and row counts.
 */
package com.zaltavex.cashsalesystem;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.AboutFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.sqlserver.SqlServerStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void drawerListsTheSyncedPrograms() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        assertEquals(Shop.MENU.length, drawer.getAdapter().getCount());
    }

    /**
     * Builds each row through the adapter with no recycled view and reads its title TextView, so
     * the list matches what the drawer shows, in order.
     */
    static List<String> titles(ListView drawer) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            titles.add(((TextView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Picks a drawer item as a person does after swiping the drawer open; returns the screen shown. */
    static Fragment choose(MainActivity main, String title) {
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        // Position comes from the displayed text, so the same helper works with English or local
        // titles.
        int position = titles(drawer).indexOf(title);
        // Clicks by position with no row view; idling afterwards lets the fragment change finish
        // before the frame is read.
        drawer.performItemClick(null, position, position);
        Shop.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    @Test
    public void drawerLeavesOutTheRolesExceptedProgramsAndOpensTheChosenScreen() throws Exception {
        Connection c = Shop.server();
        // Only the row for Shop.ORG should apply: the expected list drops just Cancel Document,
        // while the S02 row for P14 changes nothing.
        Shop.sql(c, "INSERT INTO MAS_EXCEPT_MODULE VALUES (?, 'SALE', 'TBLM', 'SUB', 'P13', CURRENT_TIMESTAMP)", Shop.ORG);
        Shop.sql(c, "INSERT INTO MAS_EXCEPT_MODULE VALUES ('S02', 'SALE', 'TBLM', 'SUB', 'P14', CURRENT_TIMESTAMP)");
        MainActivity main = Shop.main();

        List<String> expected = new ArrayList<>(Arrays.asList(Shop.MENU));
        expected.remove("Cancel Document");
        assertEquals(expected, titles(main.findViewById(R.id.list_slidermenu)));
        assertTrue(choose(main, "Inquiry Cash Sales") instanceof InquiryCashSaleFragment);
        assertTrue(choose(main, "About") instanceof AboutFragment);
    }

    /**
     * Local-language titles the drawer must show once the language is switched; the second is also
     * written into PARAMETER1 of the inquiry program.
     */
    static final String CASH_SALES_MM = "\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a";
    static final String INQUIRY_CASH_SALES_MM = "\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u1000\u103c\u100a\u1037\u103a\u101b\u1014\u103a";

    @Test
    public void inMyanmarTheDrawerShowsMyanmarTitlesThatOpenTheirScreens() throws Exception {
        Connection c = Shop.server();
        Shop.sql(c, "UPDATE MAS_PROGRAM SET PARAMETER1 = ? WHERE PROGDESC = 'Inquiry Cash Sales'", INQUIRY_CASH_SALES_MM);
        MainActivity main = Shop.main();
        // Ticking the local box and saving stores the language choice; a newly built MainActivity
        // then reads it.
        View language = choose(main, "Language Setting").getView();
        language.findViewById(R.id.chkLocal).performClick();
        language.findViewById(R.id.btnSave_LS).performClick();

        MainActivity local = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shop.idle();
        List<String> titles = titles(local.findViewById(R.id.list_slidermenu));
        // The first three rows are the two local titles followed by Stock, which stays in English.
        assertEquals(Arrays.asList(CASH_SALES_MM, INQUIRY_CASH_SALES_MM, "Stock"), titles.subList(0, 3));
        assertTrue(choose(local, INQUIRY_CASH_SALES_MM) instanceof InquiryCashSaleFragment);
    }

    /** A cash sale saved while the server could not be reached: header and line not yet sent. */
    static void unsentSale() {
        // The sale is dated today, with SYNC_FLAG 'N' on header and line. The line's 2 × 1500 =
        // 3000 matches the header's net, and 5000 received leaves 2000 change.
        String today = LocalDate.now().toString();
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_HEADER (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE,"
                + " SALEMAN_CODE, DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT, DOCUMENT_STATUS,"
                + " HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, USER_CREATE, CREATE_DATE, SYNC_FLAG, DISC_AMT3)"
                + " VALUES ('S01', '40', '4000101', '" + today + "', 'U001', 0, 3000, 0, 0, 3000, 5000, 2000, 'Y', 'Y',"
                + " 'Y', 'N', 'U001', '" + today + " 10:00:00', 'N', 0)");
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_DETAIL (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_EXT,"
                + " ENTRY_CODE, PRODUCT_CODE, GRADE_CODE, QTY, WGH, UNIT, AMT, VAT_AMT, NET_AMT, CANCEL_FLAG, CREATE_DATE,"
                + " USER_CREATE, SYNC_FLAG, DISC_PER, DISC_AMT, VAT_FLAG, UNIT_DISC, REF_PROMOTION_CODE) VALUES ('S01', '40',"
                + " '4000101', 1, '1', 'P001', 'A', 2, 2, 1500, 3000, 0, 3000, 'N', '" + today + " 10:00:00', 'U001', 'N',"
                + " 0, 0, 'N', 0, '')");
    }

    /** Starts the main menu's upload timer, whose first run comes a second later, and lets it run. */
    static void uploadRun(MainActivity main) throws InterruptedException {
        // Sleeping 1500 ms covers that delay with margin; Shop.idle then lets the posted UI
        // updates run.
        main.startTimer();
        Thread.sleep(1500);
        Shop.idle();
    }

    static String syncCounter(MainActivity main) {
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        int position = titles(drawer).indexOf("Sync Data");
        // Reads the counter on the Sync Data row, which the test expects to show how many sales
        // wait for upload.
        return ((TextView) drawer.getAdapter().getView(position, null, drawer).findViewById(R.id.counter)).getText().toString();
    }

    @Test
    public void timerUploadsUnsentSalesAndUpdatesTheSyncCounter() throws Exception {
        // Moves the emulated clock to the real time, in line with the LocalDate.now() dates that
        // unsentSale writes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Shop.server();
        MainActivity main = Shop.main();
        unsentSale();

        // With the server stopped, the upload fails and the one unsent sale is counted.
        SqlServerStandIn.stop();
        uploadRun(main);
        assertEquals("1", syncCounter(main));

        // Calling Shop.server again gives a reachable connection. The next run uploads the sale,
        // the counter drops to 0 and the server holds its single line.
        Connection c = Shop.server();
        uploadRun(main);
        assertEquals("0", syncCounter(main));
        try (ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM FR_TRN_CASH_DETAIL WHERE DOCUMENT_NO = '4000101'")) {
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Successfully upload."));
    }

    @Test
    public void clearSavedPasswordAndSettingThenExitCleansOldRowsAndLogs() throws Exception {
        Shop.server();
        Shop.configure();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.chkRemenberPassword)).setChecked(true);
        Shop.type(login, R.id.txtLoginUserName, Shop.USER);
        Shop.type(login, R.id.txtLoginPassword, Shop.PASSWORD);
        Shop.click(login.getWindow().getDecorView(), "Login");
        MainActivity main = Shop.main();
        // Logging in with the box ticked stores the password in MAS_USER.
        assertEquals("1", LoginActivity.DAL.SelectCmd("select count(*) from MAS_USER where PASSWORD <> ''"));
        choose(main, "Clear Saved Password");
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // After Yes, no stored password remains, and a fresh login screen leaves the box unticked.
        assertEquals("0", LoginActivity.DAL.SelectCmd("select count(*) from MAS_USER where PASSWORD <> ''"));
        assertFalse(((CheckBox) Robolectric.buildActivity(LoginActivity.class).setup().get()
                .findViewById(R.id.chkRemenberPassword)).isChecked());

        assertNotEquals("0", LoginActivity.DAL.SelectCmd("select count(*) from MAS_IP_CONFIG"));
        choose(main, "Clear Saved Setting");
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // Clear Saved Setting removes every IP row and all active database rows but keeps the menu
        // open.
        assertEquals("0", LoginActivity.DAL.SelectCmd("select count(*) from MAS_IP_CONFIG"));
        assertEquals("0", LoginActivity.DAL.SelectCmd("select count(*) from MAS_DB_CONFIG where CANCEL_FLAG = 'N'"));
        assertFalse(main.isFinishing());

        unsentSale();
        // A header three months old with SYNC_FLAG 'Y', next to today's unsent one.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_HEADER (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE,"
                + " SYNC_FLAG) VALUES ('S01', '40', '4000001', '" + LocalDate.now().minusMonths(3) + "', 'Y')");
        choose(main, "Exit");
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // Exit deletes the old synced header and keeps the unsent 4000101. It then logs the
        // cleanup as Transaction Table and closes the menu.
        assertEquals("4000101", LoginActivity.DAL.SelectCmd("select group_concat(DOCUMENT_NO) from FR_TRN_CASH_HEADER"));
        assertEquals("Transaction Table", LoginActivity.DAL.SelectCmd("select DESC1 from MAS_USER_LOG where MODULE_NAME = 'MainActivity'"));
        assertTrue(main.isFinishing());
    }
}
