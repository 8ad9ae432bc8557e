package com.zaltavex.cashsalesystem;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.StockCFFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.printer.NetworkPrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stock, Stock (Auto C/F), Inquiry Stock and Inquiry Stock Movement. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {
    private static final int PRINTER = 24341;
    private Connection c;
    private MainActivity main;

    @Before
    public void shop() throws Exception {
        c = Shop.server();
        Shop.sql(c, "INSERT INTO MAS_SAP_PRODUCT_GROUP (SAP_PRODUCT_GROUP, DESC_ENG, DESC_LOC, CANCEL_FLAG,"
                + " LAST_UPDATE_DATE) VALUES ('G1', 'Drinks', 'Drinks', 'N', CURRENT_TIMESTAMP)");
        // P1 in organisation S01 with 0.5 in the KG column; the weight assertions expect 0.5 per
        // unit, for example 2 units saved as weight 1.0.
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALE_MP VALUES (?, 'P1', 'P1', 'P1', 'Cola', 'Cola', 'N', 'G1',"
                + " CURRENT_TIMESTAMP, 'K1', 0.5, 'KG', '', 'N', 1)", Shop.ORG);
        Shop.sql(c, "INSERT INTO VW_GET_PRODUCTIMAGE VALUES (?, 'P1', X'00', CURRENT_TIMESTAMP, 'N')", Shop.ORG);
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALEPRICE_M VALUES (?, 'P1', 'A', '2000-01-01', '2099-12-31',"
                + " CURRENT_TIMESTAMP, '1', 500)", Shop.ORG);
        Shop.sql(c, "INSERT INTO MAS_VENDOR_GENERAL VALUES ('V01', 'Vendor One', 'Vendor One', 'V1', '', '',"
                + " CURRENT_TIMESTAMP, 'N')");
        Shop.sql(c, "INSERT INTO MAS_VENDOR_ORG VALUES ('V01', ?)", Shop.ORG);
        // Warehouses W01 and W02 match the two warehouse codes in Shop's organisation row; a
        // move-out saves W02 as its reference organisation.
        Shop.sql(c, "INSERT INTO MAS_ORG VALUES ('W01', 'Warehouse One', 'Warehouse One', '', 'N')");
        Shop.sql(c, "INSERT INTO MAS_ORG VALUES ('W02', 'Warehouse Two', 'Warehouse Two', '', 'N')");
        // Logs in through the screens only after all seeding, so the login sync sees the seeded
        // rows.
        main = Shop.main();
    }

    @Test
    public void stockPurchaseSavesTheVendorUploadsAndPrintsTheSlip() throws Exception {
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER)) {
            // The printer is set before Stock is opened, because networkPrinter() itself opens the
            // Setting screen from the drawer and would replace the Stock screen.
            networkPrinter();
            View screen = open("Stock");
            chooseType(R.id.rdoPur);
            // Two taps on the first product make one line with quantity 2.
            tapProduct(screen, 2);
            Dialog save = saveDialog(screen);
            // Purchase documents carry type 41, the type the local query below filters on.
            assertEquals("41", ((TextView) save.findViewById(R.id.lblDocType)).getText().toString());
            saveWithTheSlipPrintedAfter(save);

            // docNumber is a static field set by the save; it is read right after this save,
            // before another save can change it.
            String doc = StockFragment.docNumber;
            assertEquals("V01|2", local("select REF_ORG_CODE || '|' || QTY from FR_MS_TRN_STOCK_MOBILE"
                    + " where DOCUMENT_TYPE = '41' and DOCUMENT_NO = '" + doc + "'"));
            assertEquals("V01|2", server("select REF_ORG_CODE || '|' || QTY from FR_MS_TRN_STOCK_MOBILE"
                    + " where DOCUMENT_NO = '" + doc + "'"));
            // The pattern needs a line with Cola, spaces and then 2 as a whole number, so a
            // quantity of 20 would not match.
            String slip = printer.printed(1, 5000);
            assertTrue(slip, slip.contains("No: " + doc));
            assertTrue(slip, slip.matches("(?s).*Cola +2\\b.*"));
        }
    }

    @Test
    public void stockMoveOutAsksTheReceiverAndTheCarLicence() throws Exception {
        View screen = open("Stock");
        chooseType(R.id.rdoMoveOut);
        tapProduct(screen, 1);
        Dialog save = saveDialog(screen);
        // A move-out shows a receiver spinner. The first save is refused for the empty car
        // licence.
        assertTrue(save.findViewById(R.id.spReceiver).isShown());
        save.findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("Please fill the car licence.", Shop.latestMessage());

        ((EditText) save.findViewById(R.id.edtCarLicence)).setText("1A1234");
        save.findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        // The saved line has type 84, the receiver W02 as REF_ORG_CODE and the licence in LOT_NO.
        assertEquals("W02|1A1234", local("select REF_ORG_CODE || '|' || LOT_NO from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_TYPE = '84' and DOCUMENT_NO = '" + StockFragment.docNumber + "'"));
    }

    @Test
    public void stockKeypadRefusesZeroAndTheRowMinusKeepsTheWeight() {
        View screen = open("Stock");
        chooseType(R.id.rdoPur);
        ((Switch) screen.findViewById(R.id.swtTypeQty)).setChecked(true);
        // With the quantity switch on, a tap opens the keypad dialog that has btnEnter.
        tapProduct(screen, 1);
        Dialog keypad = dialogWith(R.id.btnEnter);
        // Enter with nothing typed is refused with a warning.
        keypad.findViewById(R.id.btnEnter).performClick();
        Shop.idle();
        assertEquals("Please fill the quantity.", Shop.latestMessage());
        // Typing 3 and Enter adds a line of 3, and two row minuses take it to 1; the saved weight
        // is 0.5, one unit's worth.
        keypad.findViewById(R.id.btn3).performClick();
        keypad.findViewById(R.id.btnEnter).performClick();
        minusTwice(screen);
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("1|0.5", local("select QTY || '|' || WGH from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_TYPE = '41' and DOCUMENT_NO = '" + StockFragment.docNumber + "'"));
    }

    @Test
    public void stockCountOfAProductWithNoBalanceIsAnIncrease() {
        View screen = open("Stock");
        // A manual B/F count of 2 for a product with no balance.
        chooseType(R.id.rdoManualBF);
        tapProduct(screen, 2);
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        // The count is saved as a type 66 line with TRANSACTION_TYPE 1 and QTY 2, found through
        // REF_DOCUMENT_NO.
        assertEquals("1|2", local("select TRANSACTION_TYPE || '|' || QTY from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_TYPE = '66' and REF_DOCUMENT_NO = '" + StockFragment.docNumber + "'"));
    }

    @Test
    public void stockKeepsTheLinesWhenTheDocumentNumberIsTaken() throws Exception {
        View screen = open("Stock");
        chooseType(R.id.rdoPur);
        tapProduct(screen, 2);
        // Document numbers are timestamps in yyyyMMddHHmmss. Filling the current second and the
        // next 29 with cancelled type 41 rows makes the save's number collide even if the clock
        // ticks during the test.
        SimpleDateFormat number = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = number.parse(common.timestampDocumentNo());
        for (int s = 0; s < 30; s++) {
            LoginActivity.DAL.InsertCmd("insert into FR_MS_TRN_STOCK_MOBILE (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO,"
                    + " CANCEL_FLAG, SYNC_FLAG) values ('" + Shop.ORG + "', '41', '"
                    + number.format(new Date(now.getTime() + s * 1000L)) + "', 'Y', 'Y')");
        }
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("Duplicate Document Number.", Shop.latestMessage());
        // After the refusal, the list still holds its one line and the total 2.
        assertEquals(1, ((ListView) screen.findViewById(R.id.lvOnHandList)).getAdapter().getCount());
        assertEquals("2", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());
    }

    @Test
    public void stockAutoBFLoadsTheBalanceWhenTheScreenIsOpenedAgain() {
        // A balance line of 10 dated the day before the POS date.
        stock(yesterday(), "00", "B1", "1", 10);
        // The Stock screen is opened and answered once as a purchase, then opened again; on that
        // second opening, the Auto B/F choice shows the balance of 10.
        open("Stock");
        chooseType(R.id.rdoPur);
        View screen = open("Stock");
        chooseType(R.id.rdoAutoBF);
        assertEquals("10", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());
    }

    @Test
    public void autoCFSavesTheBalanceForwardAndUploadsIt() throws Exception {
        stock(yesterday(), "00", "B1", "1", 10);
        View screen = open("Stock (Auto C/F)");
        // Auto C/F loads the earlier balance of 10 when it opens.
        assertEquals("10", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());

        Dialog save = saveDialog(screen);
        save.findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        String doc = StockCFFragment.docNumber;
        assertEquals("Successfully Save! Document Number " + doc, Shop.latestMessage());
        // The carried-forward line is stored with type 00 on the POS date, the same type stock()
        // uses for the earlier balance.
        assertEquals("10", local("select QTY from FR_MS_TRN_STOCK_MOBILE where DOCUMENT_TYPE = '00'"
                + " and TRANSACTION_DATE = '" + UserInfo.POSDate + "'"));
        assertEquals("10", server("select QTY from FR_MS_TRN_STOCK_MOBILE where DOCUMENT_NO = '" + doc + "'"));
    }

    @Test
    public void autoCFGridAddsProductsAndTheRowMinusTakesOneOff() throws Exception {
        View screen = open("Stock (Auto C/F)");
        tapProduct(screen, 2);
        ListView rows = screen.findViewById(R.id.lvOnHandList);
        // getView with a null convertView builds a fresh row bound to position 0, and its minus
        // takes the 2 down to 1.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnMinus_OH).performClick();
        assertEquals("1", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());
    }

    @Test
    public void autoCFPurchaseAboveTheBalanceSavesWithTheWeightAfterTwoMinuses() {
        // A balance of only 1, so the purchase below exceeds it.
        stock(yesterday(), "00", "B1", "1", 1);
        View screen = open("Stock (Auto C/F)");
        // Clear is confirmed with Yes, which empties the loaded balance line.
        screen.findViewById(R.id.btnClear_OH).performClick();
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // Four taps and then two minuses leave 2; btnTI saves them as type 41 with weight 1.0,
        // that is 2 times 0.5.
        tapProduct(screen, 4);
        minusTwice(screen);
        Dialog save = saveDialog(screen);
        save.findViewById(R.id.btnTI).performClick();
        save.findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("2|1.0", local("select QTY || '|' || WGH from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_TYPE = '41' and DOCUMENT_NO = '" + StockCFFragment.docNumber + "'"));
    }

    @Test
    public void autoCFMoveOutSlipShowsItsOwnTypeNumberAndLines() throws Exception {
        stock(yesterday(), "00", "B1", "1", 10);
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER)) {
            networkPrinter();
            View screen = open("Stock (Auto C/F)");
            screen.findViewById(R.id.btnClear_OH).performClick();
            Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
            tapProduct(screen, 3);
            Dialog save = saveDialog(screen);
            // btnMO chooses a move-out, which the slip names as Move Out.
            save.findViewById(R.id.btnMO).performClick();
            saveWithTheSlipPrintedAfter(save);

            String slip = printer.printed(1, 5000);
            assertTrue(slip, slip.contains("Move Out"));
            assertTrue(slip, slip.contains("No: " + StockCFFragment.docNumber));
            assertTrue(slip, slip.matches("(?s).*Cola +3\\b.*"));
        }
    }

    @Test
    public void autoCFSaveDialogReopenedAfterAMoveOutSavesAnotherMoveOut() {
        stock(yesterday(), "00", "B1", "1", 10);
        View screen = open("Stock (Auto C/F)");
        screen.findViewById(R.id.btnClear_OH).performClick();
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        tapProduct(screen, 3);
        Dialog save = saveDialog(screen);
        // The first document is saved as a move-out.
        save.findViewById(R.id.btnMO).performClick();
        save.findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();

        SystemClock.sleep(1000); // a new document number
        // Two more taps and a save reuse the save dialog, which keeps the move-out choice: the
        // second document is again type 84, with TRANSACTION_TYPE 2 and QTY 2.
        tapProduct(screen, 2);
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("84|2|2", local("select DOCUMENT_TYPE || '|' || TRANSACTION_TYPE || '|' || QTY"
                + " from FR_MS_TRN_STOCK_MOBILE where DOCUMENT_NO = '" + StockCFFragment.docNumber + "'"));
    }

    @Test
    public void autoCFNewDateEmptiesTheListView() {
        View screen = open("Stock (Auto C/F)");
        tapProduct(screen, 2);
        // The date field opens a DatePickerDialog; pressing its positive button sets a date, which
        // empties the list and the total.
        screen.findViewById(R.id.lblDocDate_OH).performClick();
        Shop.idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.idle();
        ListView rows = screen.findViewById(R.id.lvOnHandList);
        rows.layout(0, 0, 1000, 1000); // as on its next layout pass, without a measure to recount it
        assertEquals(0, rows.getCount());
        assertEquals("0", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());
    }

    @Test
    public void autoCFTellsOfADuplicateDocumentNumber() throws Exception {
        SimpleDateFormat number = new SimpleDateFormat("yyyyMMddHHmmss");
        // The same collision setup as the Stock test, here with type 00, the type an Auto C/F save
        // uses.
        Date now = number.parse(common.timestampDocumentNo());
        for (int s = 0; s < 30; s++) {
            LoginActivity.DAL.InsertCmd("insert into FR_MS_TRN_STOCK_MOBILE (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO,"
                    + " CANCEL_FLAG, SYNC_FLAG) values ('" + Shop.ORG + "', '00', '"
                    + number.format(new Date(now.getTime() + s * 1000L)) + "', 'Y', 'Y')");
        }
        stock(yesterday(), "00", "B1", "1", 10);
        View screen = open("Stock (Auto C/F)");
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("Duplicate Document Number.", Shop.latestMessage());
        // After the refusal, the screen still shows the balance of 10.
        assertEquals("10", ((TextView) screen.findViewById(R.id.txtQtySummary_OH)).getText().toString());
    }

    @Test
    public void autoCFCountOfAProductWithNoBalanceIsAnIncrease() {
        // No stock() call, so P1 has no balance, and the count of 2 is saved as an increase.
        View screen = open("Stock (Auto C/F)");
        tapProduct(screen, 2);
        saveDialog(screen).findViewById(R.id.btn_Save_OH).performClick();
        Shop.idle();
        assertEquals("1|2", local("select TRANSACTION_TYPE || '|' || QTY from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_TYPE = '66' and REF_DOCUMENT_NO = '" + StockCFFragment.docNumber + "'"));
    }

    @Test
    public void inquiryStockSumsTheMovementsAndReprintsTheStockCard() throws Exception {
        // B/F 10 earlier; on the POS date, move in 3 (type 74), move out 2 (type 84, direction 2)
        // and adjust 1 (type 66). C/F is 10 + 3 - 2 + 1 = 12.
        stock(yesterday(), "00", "B1", "1", 10);
        stock(UserInfo.POSDate, "74", "M1", "1", 3);
        stock(UserInfo.POSDate, "84", "M2", "2", 2);
        stock(UserInfo.POSDate, "66", "A1", "1", 1);
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER)) {
            networkPrinter();
            View screen = open("Inquiry Stock");
            today(screen, R.id.txtDocumentDate);
            today(screen, R.id.txtEndDate);
            screen.findViewById(R.id.btnViewData_IS).performClick();
            assertEquals("Cola 10 0 3 0 2 1 12", row(screen));

            ((RadioGroup) screen.findViewById(R.id.rdoRptName)).check(R.id.rdoStockCard);
            // The stock card report is chosen by the radio button and loaded with the same view
            // button.
            screen.findViewById(R.id.btnViewData_IS).performClick();
            ExpandableListView card = screen.findViewById(R.id.lvExpInquiryStcckCard);
            assertEquals("P1 Cola", card.getExpandableListAdapter().getGroup(0));
            // Four card lines under P1: the balance and the three movements.
            assertEquals(4, card.getExpandableListAdapter().getChildrenCount(0));
            // The reprint button is on the group view, built here without a layout pass.
            card.getExpandableListAdapter().getGroupView(0, false, null, card)
                    .findViewById(R.id.btnRePrint).performClick();
            Shop.idle();
            String slip = printer.printed(1, 5000);
            assertTrue(slip, slip.contains("M1") && slip.contains("M2") && slip.contains("A1"));
        }
    }

    @Test
    public void inquiryStockMovementSumsTheServerMovements() throws Exception {
        // These rows go only to the server, so this report is computed from server data: a balance
        // of 10 earlier and 4 on type 71 on the POS date.
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_PUR VALUES (?, 'P1', 'Cola')", Shop.ORG);
        Shop.sql(c, "INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, PRODUCT_CODE,"
                + " TRANSACTION_TYPE, QTY, TRANSACTION_DATE, CANCEL_FLAG) VALUES (?, '00', 'B1', 'P1', '1', 10, ?, 'N')",
                Shop.ORG, yesterday());
        Shop.sql(c, "INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, PRODUCT_CODE,"
                + " TRANSACTION_TYPE, QTY, TRANSACTION_DATE, CANCEL_FLAG) VALUES (?, '71', 'T1', 'P1', '1', 4, ?, 'N')",
                Shop.ORG, UserInfo.POSDate);
        View screen = open("Inquiry Stock Movement");
        today(screen, R.id.txtDocumentDate);
        today(screen, R.id.txtEndDate);
        screen.findViewById(R.id.btnViewData_IS).performClick();
        // 10 B/F plus 4 in the transfer-in column gives C/F 14; QTY : is part of the name field's
        // text.
        assertEquals("QTY :Cola 10 4 0 0 0 0 14", row(screen));
    }

    // name, B/F, transfer in, move in, sale, move out, adjust and C/F of the first row shown
    private static String row(View screen) {
        ListView list = screen.findViewById(R.id.lvlStockInquiry);
        View row = list.getAdapter().getView(0, null, list);
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.txtProductName_SI, R.id.txtProductBF_SI, R.id.txtProductTrnIn_SI,
                R.id.txtProductMoveIn_SI, R.id.txtProductSale_SI, R.id.txtProductMoveOut_SI, R.id.txtIOnhandQty_SI,
                R.id.txtProductCF_SI}) {
            shown.append(shown.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return shown.toString();
    }

    private View open(String title) {
        // Home opens the drawer. The row is found by the title's index in Shop.MENU, and the view
        // of the fragment now in frame_container is returned after idle.
        org.robolectric.Shadows.shadowOf(main).clickMenuItem(android.R.id.home);
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        int position = java.util.Arrays.asList(Shop.MENU).indexOf(title);
        drawer.performItemClick(null, position, position);
        Shop.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    // answers the Stock screen's document-type question
    private static void chooseType(int radio) {
        // The document-type question is the newest showing dialog that has the rdoRptName group.
        Dialog type = dialogWith(R.id.rdoRptName);
        ((RadioGroup) type.findViewById(R.id.rdoRptName)).check(radio);
        type.findViewById(R.id.btn_yes).performClick();
        Shop.idle();
    }

    private static void tapProduct(View screen, int times) {
        GridView grid = screen.findViewById(R.id.gvProduct);
        for (int i = 0; i < times; i++) {
            // Each tap is an item click on grid position 0, which is P1, the only product seeded.
            grid.performItemClick(null, 0, 0);
        }
    }

    private static void minusTwice(View screen) {
        ListView rows = screen.findViewById(R.id.lvOnHandList);
        for (int i = 0; i < 2; i++) {
            // A fresh view for row 0 each time, so each minus acts on the line's current quantity.
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnMinus_OH).performClick();
        }
    }

    private static Dialog saveDialog(View screen) {
        // The date field is set to the POS date first; the save button then opens the dialog
        // identified by its btn_Save_OH view.
        today(screen, R.id.lblDocDate_OH);
        screen.findViewById(R.id.btnSave_OH).performClick();
        Shop.idle();
        return dialogWith(R.id.btn_Save_OH);
    }

    // as on a device, the slip task's background work runs after the save click has returned
    private static void saveWithTheSlipPrintedAfter(Dialog save) {
        List<Runnable> background = new ArrayList<>();
        // Background parts of any tasks the click starts are queued in the list rather than run
        // inline.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        save.findViewById(R.id.btn_Save_OH).performClick();
        background.forEach(Runnable::run);
        // Delivers the tasks' results on the main looper once their background parts have run.
        Shop.idle();
    }

    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first and skips dialogs no longer showing, so an older closed dialog
        // with the same view is never returned; if none is found, the test fails.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    // a line of the local stock table for product P1, already sent to the server
    private static void stock(String date, String type, String doc, String direction, int qty) {
        // The values are spliced into the SQL text; every line gets DOCUMENT_EXT 1, grade A,
        // weight 0, CANCEL_FLAG N and SYNC_FLAG Y.
        LoginActivity.DAL.InsertCmd("insert into FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, DOCUMENT_EXT, PRODUCT_CODE, GRADE_CODE, TRANSACTION_TYPE, QTY, WGH, CANCEL_FLAG,"
                + " SYNC_FLAG) values ('" + Shop.ORG + "', '" + date + "', '" + type + "', '" + doc + "', 1, 'P1',"
                + " 'A', '" + direction + "', " + qty + ", 0, 'N', 'Y')");
    }

    // the POS date picked in a date field (the stand-in device's clock starts date fields at 1970)
    private static void today(View screen, int field) {
        // POSDate has the form year-month-day, and the field is given day/month/year.
        String[] ymd = UserInfo.POSDate.split("-");
        ((TextView) screen.findViewById(field)).setText(ymd[2] + "/" + ymd[1] + "/" + ymd[0]);
    }

    private static String yesterday() {
        // The day before the POS date, so balance lines set with it fall before the dates the
        // screens use.
        return java.time.LocalDate.parse(UserInfo.POSDate).minusDays(1).toString();
    }

    private static String local(String sql) {
        // Runs the query through the app's DAL and returns its single text result.
        return LoginActivity.DAL.SelectCmd(sql);
    }

    private String server(String sql) throws Exception {
        // First column of the first row, or null when the query finds no row.
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    // the cashier printer set to the network printer stand-in on the Setting screen
    private void networkPrinter() {
        View setting = open("Setting");
        ((RadioGroup) setting.findViewById(R.id.rgPrinterType)).check(R.id.rdoNetwork);
        setting.findViewById(R.id.btnSave_PType).performClick();
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_IP)).setText("127.0.0.1");
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_PORT)).setText(String.valueOf(PRINTER));
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_PCount)).setText("1");
        ((EditText) setting.findViewById(R.id.edtKitchen_NPS_PCount)).setText("1");
        setting.findViewById(R.id.btnSave_NPS).performClick();
        Shop.idle();
        open("Setting");
    }
}
