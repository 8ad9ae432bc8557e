/*
 * Drives the login and sync screens against a server reached over a java.sql Connection and the
 * app's local database behind LoginActivity.DAL. Each test seeds server rows with Shop.sql and
 * logs in through Shop.login. Most then pick an organisation, so the returned intent can build a
 * SyncActivity. syncAfterLogin bundles that path and idles until the sync's work has run.
 * Assertions then read local tables through LoginActivityDb.count, which returns one query result
 * as text, so counts come back as strings such as "0".
 */
package com.zaltavex.cashsalesystem;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Local tables that must each hold at least one row after seedMasterData and a sync; its 17
     * entries set the expected history counts below.
     */
    private static final String[] SYNCED = {"MAS_SAP_PRODUCT_GROUP", "MAS_PRODUCT_INFO", "MAS_PRODUCT_IMAGE",
            "FR_PRICE_PRODUCT_SALE", "FR_DOCUMENT_RUNNING", "MAS_CUSTOMER_INFO", "MAS_VAT_CODE", "MAS_ORG",
            "FR_MS_PROMOTION_DETAIL", "FR_MS_PROMOTION_HEADER", "YEARLY_CLOSING", "MAS_VENDOR_INFO",
            "FR_DISCOUNT_PRODUCT_SALE", "Send2Or", "TEMP_MIKIOSK_ESTIMATE_ORDER", "MAS_PRODUCT_MATCHING", "MAS_NEWS"};
    /**
     * Server connection taken from Shop.server in setUp and used by every Shop.sql seeding call in
     * this class.
     */
    private Connection server;

    @Before
    public void setUp() throws Exception {
        server = Shop.server();
        Shop.configure();
    }

    @Test
    public void loginListsTheUsersOrganisationsAndPickingOneOpensTheSync() {
        LoginActivity.DAL.DeleteCmd("DELETE FROM MAS_GENERAL_OPTION_SETTING"); // as the menu's Clear Saved Setting leaves it
        LoginActivity login = Shop.login(Shop.USER, Shop.PASSWORD);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lvlOrgCode);
        // The user has two organisations in the server data; typing "Second" and searching narrows
        // the list to one.
        assertEquals(2, list.getAdapter().getCount());

        ((EditText) dialog.findViewById(R.id.txtSearchName)).setText("Second");
        dialog.findViewById(R.id.btnSearchData).performClick();
        assertEquals(1, list.getAdapter().getCount());
        // Picking S02 returns the intent for the sync screen and fills the org code, branch and
        // company name kept in UserInfo and common.
        Intent next = Shop.pickOrganisation(login, "S02");
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S02 B02 Zaltavex", UserInfo.OrgCode + " " + common.GL_BRANCH + " " + common.COMPANY_NAME);
    }

    @Test
    public void wrongPasswordEmptyUserOldVersionAndUnreachableServerGoNoFurther() throws Exception {
        // Each failing login must show its message and start no activity; assertStopsWith checks
        // both.
        assertStopsWith(Shop.login(Shop.USER, "wrong"), "Invalid password!");
        assertStopsWith(Shop.login("", Shop.PASSWORD), "Please fill the user name.");

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the device offline; the saved info is put back afterwards so
        // the later steps log in online.
        shadowOf(network).setActiveNetworkInfo(null);
        assertStopsWith(Shop.login(Shop.USER, Shop.PASSWORD), "There is no internet connection.");
        // Offline, the same text appears both as the message and as a toast.
        assertEquals("There is no internet connection.", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);

        // A version-control row numbered 2 makes the login ask for an update. It shows the store
        // message and starts exactly one ACTION_VIEW intent, with nothing started after it.
        Shop.sql(server, "INSERT INTO MAS_VERSION_CONTROL VALUES (2, 'MiKiosk', 'R', 'N')");
        LoginActivity login = Shop.login(Shop.USER, Shop.PASSWORD);
        assertEquals("Please update the system from play store.", Shop.latestMessage());
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
        assertNull(shadowOf(login).getNextStartedActivity());

        Shop.configure("127.0.0.1", 1, Shop.DB, Shop.LOGIN, Shop.LOGIN_PASSWORD);
        assertStopsWith(Shop.login(Shop.USER, Shop.PASSWORD), "There is no internet connection.");
        assertEquals("Fail to connect the server.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The message is read through Shop.latestMessage, and a null next activity shows the login
     * went no further.
     */
    private static void assertStopsWith(LoginActivity login, String message) {
        assertEquals(message, Shop.latestMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void carLicenceIsSavedWhenValidAndWarnedOtherwise() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each case pairs an input with the warning it must raise: empty, four characters, and six
        // digits with no letter.
        String[][] cases = {{"", "Please fill the car licence number(eg.1A1234)."},
                {"1A12", "Car licence's length should have the six (Char:+Digit)."},
                {"123456", "Car licence should contain at least one character."}};
        for (String[] c : cases) {
            Shop.type(login, R.id.edtCarLicence, c[0]);
            Shop.click(login.getWindow().getDecorView(), "Save");
            assertEquals(c[1], Shop.latestMessage());
        }
        // None of the rejected entries may reach MAS_CARLICENCE.
        assertEquals("0", LoginActivityDb.count("SELECT COUNT(*) FROM MAS_CARLICENCE"));

        Shop.type(login, R.id.edtCarLicence, "1A1234");
        Shop.click(login.getWindow().getDecorView(), "Save");
        // group_concat over the table yields 1A1234 only if the valid entry is the single saved
        // row.
        assertEquals("1A1234", LoginActivityDb.count("SELECT group_concat(CAR_LICENCE) FROM MAS_CARLICENCE"));
    }

    @Test
    public void loginSyncSavesEveryListAndShowsOneHistoryRowPerTable() throws Exception {
        // Seeding comes before login, so the sync started afterwards finds the server rows.
        seedMasterData();
        SyncActivity sync = syncAfterLogin();

        // Once the sync finishes it moves on to the main menu.
        assertEquals(MainActivity.class.getName(),
                shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        // One local program row per Shop.MENU entry; the next two checks expect the excepted
        // program P9 and the user's single S01 link.
        assertEquals(String.valueOf(Shop.MENU.length), LoginActivityDb.count("SELECT COUNT(*) FROM MAS_PROGRAM"));
        assertEquals("P9", LoginActivityDb.count("SELECT PROGRAM_CODE FROM MAS_EXCEPT_MODULE"));
        assertEquals("U001:S01", LoginActivityDb.count("SELECT USER_ID || ':' || ORG_CODE FROM FR_MAS_USER"));
        for (String table : SYNCED) {
            assertNotEquals(table, "0", LoginActivityDb.count("SELECT COUNT(*) FROM " + table));
        }
        // one history row per table that brought rows: the lists above, the programs and the except-modules
        String logged = LoginActivityDb.count("SELECT COUNT(*) FROM MAS_USER_LOG WHERE ORG_CODE = 'S01' AND CANCEL_FLAG = 'N'");
        // With 17 SYNCED tables, the log must hold 17 + 2 = 19 active rows for S01.
        assertEquals(String.valueOf(SYNCED.length + 2), logged);
        // Those 19 rows appear in the history list under one header for the day, so 19 + 1 = 20
        // items.
        ListView history = sync.findViewById(R.id.lvlHistory);
        assertEquals(SYNCED.length + 2 + 1, history.getAdapter().getCount()); // and the day's header
    }

    @Test
    public void townshipsSyncWhenEnabledAndAnUpdateReplacesTheLocalRow() throws Exception {
        Shop.sql(server, "UPDATE MAS_PROGRAM SET PARAMETERREPORT = 'N' WHERE PROGDESC = 'Cash Sales'");
        Shop.sql(server, "INSERT INTO MAS_EXCEPT_MODULE VALUES ('S01', 'SALE', 'TBLM', 'SUB', 'P9', '2024-01-01')");
        Shop.sql(server, "INSERT INTO MAS_TOWNSHIP (TOWNSHIP_CODE, TOWNSHIP_NAME, STATE, CANCEL_FLAG, LAST_UPDATE_DATE)"
                + " VALUES ('T1', 'Hlaing', 'Yangon', 'N', '2024-01-01 00:00:00')");
        // Setting common.Disable_Township to "N" enables the township sync this test expects.
        common.Disable_Township = "N";
        syncAfterLogin();
        assertEquals("Hlaing", LoginActivityDb.count("SELECT group_concat(TOWNSHIP_NAME) FROM MAS_TOWNSHIP"));
        // The township sync adds exactly one history row named MAS_TOWNSHIP.
        assertEquals("1", LoginActivityDb.count("SELECT COUNT(*) FROM MAS_USER_LOG WHERE DESC1 = 'MAS_TOWNSHIP'"));

        // A later LAST_UPDATE_DATE marks the row as changed. After the second sync, group_concat
        // must return only the new name, so the local row was replaced, not duplicated.
        Shop.sql(server, "UPDATE MAS_TOWNSHIP SET TOWNSHIP_NAME = 'Hlaingthaya', LAST_UPDATE_DATE = '2024-02-01 00:00:00'");
        syncAfterLogin();
        assertEquals("Hlaingthaya", LoginActivityDb.count("SELECT group_concat(TOWNSHIP_NAME) FROM MAS_TOWNSHIP"));
    }

    @Test
    public void anUpdatedRunningNumberOrMobileCustomerReplacesOnlyItsOwnLocalRow() throws Exception {
        Shop.sql(server, "UPDATE MAS_PROGRAM SET PARAMETERREPORT = 'N' WHERE PROGDESC = 'Cash Sales'");
        Shop.sql(server, "INSERT INTO MAS_EXCEPT_MODULE VALUES ('S01', 'SALE', 'TBLM', 'SUB', 'P9', '2024-01-01')");
        // Two running-number rows, types 40 and 41, and two mobile customers, so an update to one
        // can be told apart from its twin.
        for (String type : new String[] {"40", "41"}) {
            Shop.sql(server, "INSERT INTO FR_DOCUMENT_RUNNING (ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, RUNNING_NO,"
                    + " SETTING_NO, Y, CANCEL_FLAG, LAST_UPDATE_DATE) VALUES ('S01', ?, 'XXXX', '100', '1', '2024', 'N',"
                    + " '2024-01-01 00:00:00')", type);
        }
        for (String name : new String[] {"Ma Ma", "Ko Ko"}) {
            Shop.sql(server, "INSERT INTO MAS_CUSTOMER_GENERAL_MOBILE (ORG_CODE, CUSTOMER_NAME, DEVICE, TOWNSHIP,"
                    + " CANCEL_FLAG, USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE) VALUES ('S01', ?, 'D1',"
                    + " 'T1', 'N', 'U001', '2024-01-01', 'U001', '2024-01-01 00:00:00')", name);
        }
        common.Disable_Township = "N";
        syncAfterLogin();

        // Only type 40 and Ma Ma change, each with a later date; the second sync must update just
        // those, giving 40:101,41:100 and Ko Ko:T1,Ma Ma:T2.
        Shop.sql(server, "UPDATE FR_DOCUMENT_RUNNING SET RUNNING_NO = '101', LAST_UPDATE_DATE = '2024-02-01 00:00:00'"
                + " WHERE DOCUMENT_TYPE = '40'");
        Shop.sql(server, "UPDATE MAS_CUSTOMER_GENERAL_MOBILE SET TOWNSHIP = 'T2', LAST_UPDATE_DATE = '2024-02-01 00:00:00'"
                + " WHERE CUSTOMER_NAME = 'Ma Ma'");
        syncAfterLogin();
        // The subquery's ORDER BY sets the order in which group_concat sees the rows, keeping the
        // expected string stable.
        assertEquals("40:101,41:100", LoginActivityDb.count("SELECT group_concat(DOCUMENT_TYPE || ':' || RUNNING_NO)"
                + " FROM (SELECT * FROM FR_DOCUMENT_RUNNING ORDER BY DOCUMENT_TYPE)"));
        assertEquals("Ko Ko:T1,Ma Ma:T2", LoginActivityDb.count("SELECT group_concat(CUSTOMER_NAME || ':' || TOWNSHIP)"
                + " FROM (SELECT * FROM MAS_CUSTOMER_GENERAL_MOBILE ORDER BY CUSTOMER_NAME)"));
    }

    @Test
    public void aMasterRowThatCannotBeReadIsToastedAndTheSyncSavesNothingButStillOpensTheMenu() throws Exception {
        Shop.sql(server, "INSERT INTO VW_GETPRODUCTLIST_SALE_MP VALUES ('S01', 'P1', 'P1', 'P1', NULL, 'Cola', 'N',"
                + " 'G1', '2024-01-01', 'Q', 1, '', '', 'N', 1)"); // no English name
        SyncActivity sync = syncAfterLogin();

        assertTrue(ShadowToast.getTextOfLatestToast().contains("null")); // the NullPointerException's message
        assertEquals(MainActivity.class.getName(),
                shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        // Nothing at all is saved, not even the program list, although the menu was started.
        assertEquals("0", LoginActivityDb.count("SELECT COUNT(*) FROM MAS_PROGRAM"));
    }

    /**
     * Logs in with the shared user and picks Shop.ORG. It then builds the sync screen from the
     * returned intent and idles, so the queued work finishes before the caller asserts.
     */
    private static SyncActivity syncAfterLogin() {
        Intent next = Shop.pickOrganisation(Shop.login(Shop.USER, Shop.PASSWORD), Shop.ORG);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, next).setup().get();
        Shop.idle();
        return sync;
    }

    /**
     * Puts one row into each server source the sync reads, mostly for org S01 and user U001 and
     * dated 2024-01-01. Every SYNCED table, the program table and the except-module table should
     * then receive rows.
     */
    private void seedMasterData() throws Exception {
        // Kept with its quotes so it can be concatenated straight into the SQL text.
        String day = "'2024-01-01'";
        Shop.sql(server, "INSERT INTO MAS_SAP_PRODUCT_GROUP (SAP_PRODUCT_GROUP, DESC_ENG, DESC_LOC, LAST_UPDATE_DATE)"
                + " VALUES ('G1', 'Drinks', 'Drinks', " + day + ")");
        Shop.sql(server, "INSERT INTO VW_GETPRODUCTLIST_SALE_MP VALUES ('S01', 'P1', 'P1', 'P1', 'Cola', 'Cola', 'N',"
                + " 'G1', " + day + ", 'Q', 1, '', '', 'N', 1)");
        Shop.sql(server, "INSERT INTO VW_GET_PRODUCTIMAGE VALUES ('S01', 'P1', X'0102', " + day + ", 'N')");
        Shop.sql(server, "INSERT INTO MAS_CUSTOMER_GENERAL VALUES ('C1', 'Shop One', 'SHOP', 'Street', 'YGN', 'N', "
                + day + ", 'N')");
        Shop.sql(server, "INSERT INTO MAS_CUSTOMER_SALES VALUES ('C1', 'S01', 'A', 'G')");
        Shop.sql(server, "INSERT INTO VW_GETPRODUCTLIST_SALEPRICE_M VALUES ('S01', 'P1', 'A', " + day
                + ", '2030-01-01', " + day + ", 'Q', 500)");
        Shop.sql(server, "INSERT INTO FR_DOCUMENT_RUNNING (ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, RUNNING_NO,"
                + " SETTING_NO, Y, CANCEL_FLAG, LAST_UPDATE_DATE) VALUES ('S01', '40', 'XXXX', '100', '1', '2024', 'N', "
                + day + ")");
        Shop.sql(server, "INSERT INTO MAS_VAT_CODE (VAT_CODE, VAT_TYPE, VAT_RATE, LAST_UPDATE_DATE) VALUES ('V5', 'I', 5, "
                + day + ")");
        Shop.sql(server, "INSERT INTO VW_GETORG (USER_ID, ORG_CODE, ORG_NAME_ENG, ORG_NAME_LOC, COMPANY_CODE, VAT_FLAG,"
                + " VAT_TYPE) VALUES ('U001', 'S01', 'Main Shop', 'Main Shop', 'C001', 'N', 'I')");
        Shop.sql(server, "INSERT INTO FR_MS_PROMOTION_DETAIL VALUES ('S01', 'PR1', '1', '1', 'P1', 'A', 'Q')");
        Shop.sql(server, "INSERT INTO FR_MS_PROMOTION_HEADER (ORG_CODE, PROMOTION_CODE, START_DATE, END_DATE,"
                + " PRODUCT_CODE, ACTIVE_FLAG, CANCEL_FLAG, LAST_UPDATE_DATE) VALUES ('S01', 'PR1', " + day
                + ", '2030-01-01', 'P1', 'Y', 'N', " + day + ")");
        Shop.sql(server, "INSERT INTO YEARLY_CLOSING VALUES ('S01', '2023', 'Y', " + day + ")");
        Shop.sql(server, "INSERT INTO MAS_VENDOR_GENERAL VALUES ('V1', 'Maker', 'Maker', 'MAKER', 'a', 'b', " + day
                + ", 'N')");
        Shop.sql(server, "INSERT INTO MAS_VENDOR_ORG VALUES ('V1', 'S01')");
        Shop.sql(server, "INSERT INTO FR_DISCOUNT_PRODUCT_SALE VALUES ('S01', 'P1', 'A', " + day + ", '2030-01-01', 1, 10,"
                + " 5, 0, 'MMK', 'N', " + day + ", 'U001', " + day + ", 'U001', " + day + ", 'Q')");
        Shop.sql(server, "INSERT INTO SEND2OR VALUES ('S09', 'Farm', 'Zaltavex', 'C001', 'B09', 'FARM')");
        Shop.sql(server, "INSERT INTO FR_MAS_USER VALUES ('U001', 'S01', '', 'N', " + day + ", 'U001', " + day
                + ", 'U001', " + day + ")");
        Shop.sql(server, "INSERT INTO MAS_MIKIOSK_ORDER_PRODUCT VALUES ('OR', 'S01', X'01', 'P1', 'Cola', 'Cola', 'P1', 5,"
                + " 0, 0, 0, 500, 0, 0, 0, 0, 0, 0, 2500, 2500, 'Q', 'Q', 1, 'V1', 'C1', 'P1', 'S01', 'OR', 1, '*', 1, 'N', 0,"
                + " 'Q', '', '1', '1', '1', 'Cash', 'I', 'N', 'U001')");
        // Server-side P9 exception, which the sync test expects back in the local
        // MAS_EXCEPT_MODULE.
        Shop.sql(server, "INSERT INTO MAS_EXCEPT_MODULE VALUES ('S01', 'SALE', 'TBLM', 'SUB', 'P9', " + day + ")");
        Shop.sql(server, "INSERT INTO MAS_PRODUCT_MATCHING VALUES ('S01', 'C1', 'P1', 'P1', 1, 'U001', " + day
                + ", 'U001', " + day + ")");
        Shop.sql(server, "INSERT INTO VW_ORG_GENERAL VALUES ('S01', 'HQ')");
        Shop.sql(server, "INSERT INTO MAS_NEWS VALUES ('HQ', 'N1', 'Opening', 'Opening', 'Opening', 'New shop', 'New shop',"
                + " 'New shop', '', '', 'Y', 'N', 'U001', " + day + ", 'U001', " + day + ")");
    }
}
