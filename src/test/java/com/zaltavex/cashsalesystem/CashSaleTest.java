/*
 * Robolectric tests of the cash sale screen, run against a JDBC server connection that each test
 * seeds before MainActivity opens. open inserts one org's products, prices, VAT code, discount,
 * promotion, year closing and document running number. It then opens MainActivity and keeps the
 * sale fragment's view in screen. tap, tapQuantity, row, line, paid and pay drive that screen by
 * its buttons and keys. Results are read from the sale list, the paid dialog, the local database
 * through LoginActivity.DAL and the server through server(). Printing is checked through a network
 * printer listening on PRINTER_PORT and through a shadowed Bluetooth socket.
 */
package com.zaltavex.cashsalesystem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Activity.SettingActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import standin.printer.NetworkPrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash sale screen: its lines, the custom price, the paid dialog, saving, the slip and the customer display. */
@RunWith(RobolectricTestRunner.class)
public class CashSaleTest {
    /**
     * This is the port the network printer settings are given in networkPrinter, and the local
     * printer listener must use the same one.
     */
    static final int PRINTER_PORT = 19147;
    /**
     * shop sets c and open sets main and screen, and every helper reads them, so open must run
     * before tap, row, line or paid.
     */
    private Connection c;
    private MainActivity main;
    private View screen;

    @Before
    public void shop() throws Exception {
        // Moves Robolectric's SystemClock to the wall-clock time, so times read through it agree
        // with the real dates the data is built from.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // common keeps this flag in a static field, so it is reset here to stop a value from an
        // earlier test carrying over.
        common.CHECKED_TYPE_QTY = false;
        c = Shop.server();
        // Stock control is off for every test; only controlledStockLetsOnlyWhatIsInStockBePaid
        // turns it back on.
        Shop.sql(c, "UPDATE VW_MAINLOGIN_ORDER SET STOCK_CONTROL_FLAG = 'N'");
    }

    @After
    public void townshipsOffAgain() {
        // Disable_Township is static; paidDialogGivesChangeAndTakesTheCustomer sets it to N, so it
        // is put back to Y after each test.
        common.Disable_Township = "Y";
    }

    /**
     * The org's menu: Chicken (Fried Chicken 1000 with 5% VAT on top and 10% off; Chicken Wings 1000
     * a kilo in 0.5 kilo packs) and Drinks (Cola 500, two give a free Water; Water 300). Sales
     * are numbered from 4000100.
     */
    void open(String org) throws Exception {
        // The year closing is written for last year and the running number for this year, both
        // taken from today's date.
        int year = LocalDate.now().getYear();
        Shop.sql(c, "INSERT INTO MAS_SAP_PRODUCT_GROUP (SAP_PRODUCT_GROUP, DESC_ENG, DESC_LOC, CANCEL_FLAG,"
                + " LAST_UPDATE_DATE) VALUES ('G1', 'Chicken', 'Chicken', 'N', CURRENT_TIMESTAMP),"
                + " ('G2', 'Drinks', 'Drinks', 'N', CURRENT_TIMESTAMP)");
        product(org, "P001", "Fried Chicken", "G1", "Q", 1, "Y", "V5", 1000, 1);
        product(org, "P004", "Chicken Wings", "G1", "W", 0.5, "N", "", 1000, 2);
        product(org, "P002", "Cola", "G2", "Q", 1, "N", "", 500, 3);
        product(org, "P003", "Water", "G2", "Q", 1, "N", "", 300, 4);
        Shop.sql(c, "INSERT INTO MAS_VAT_CODE VALUES ('V5', 'E', 5, '', '', 'U001', CURRENT_TIMESTAMP, 'U001',"
                + " CURRENT_TIMESTAMP)");
        Shop.sql(c, "INSERT INTO FR_DISCOUNT_PRODUCT_SALE VALUES (?, 'P001', 'A', '2000-01-01', '2099-12-31', 1, 99,"
                + " 10, 0, 'MMK', 'N', '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP, '1')", org);
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_HEADER VALUES (?, 'PR1', '2000-01-01', '2099-12-31', '1', 'P002', 'A',"
                + " '1', '1', '2', '99', 'Y', 'N', '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP)",
                org);
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_DETAIL VALUES (?, 'PR1', '1', '1', 'P003', 'A', '1')", org);
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES (?, ?, 'Y', CURRENT_TIMESTAMP)", org, String.valueOf(year - 1));
        Shop.sql(c, "INSERT INTO FR_DOCUMENT_RUNNING VALUES (?, '40', 'XXXX', '4000100', '', ?, 'N', '2000-01-01',"
                + " 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP)", org, String.valueOf(year));
        // MainActivity opens with the sale fragment in frame_container, and its view is kept for
        // the helpers that click and read the screen.
        main = Shop.main(org);
        screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    void product(String org, String code, String name, String group, String key, double pack, String vat,
                 String vatCode, int price, int srno) throws Exception {
        // Each product gets a sale list row (which carries its group, pack size, VAT flag and VAT
        // code), a one-byte image and a price row.
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALE_MP VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP, ?, ?,"
                + " 'PC', ?, 'N', ?)", org, code, code, code, name, name, vat, group, key, pack, vatCode, srno);
        Shop.sql(c, "INSERT INTO VW_GET_PRODUCTIMAGE VALUES (?, ?, X'00', CURRENT_TIMESTAMP, 'N')", org, code);
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALEPRICE_M VALUES (?, ?, 'A', '2000-01-01', '2099-12-31',"
                + " CURRENT_TIMESTAMP, '1', ?)", org, code, price);
    }

    /** Taps the product group button with this name, then the product at this grid position. */
    void tap(String group, int position) {
        // Group buttons are found by their visible text, and the grid click passes no view, only
        // the position and an id equal to it.
        Shop.click(screen, group);
        GridView grid = screen.findViewById(R.id.gvProduct);
        grid.performItemClick(null, position, position);
        Shop.idle();
    }

    /** In quantity mode, taps the product and enters this quantity on its calculator. */
    void tapQuantity(String group, int position, String quantity) {
        ((Switch) screen.findViewById(R.id.swtTypeQty)).setChecked(true);
        tap(group, position);
        // In quantity mode a tap opens a calculator dialog instead of adding one unit; its keys
        // are pressed by their labels and Enter adds the line.
        Dialog calculator = ShadowDialog.getLatestDialog();
        Shop.click(calculator.getWindow().getDecorView(), quantity);
        calculator.findViewById(R.id.btnEnter).performClick();
        Shop.idle();
    }

    View row(int position) {
        ListView lines = screen.findViewById(R.id.lvSaleList);
        // The adapter builds the row directly, so sale lines can be read before the ListView lays
        // them out.
        return lines.getAdapter().getView(position, null, lines);
    }

    /** A sale line as "code qty amount". */
    String line(int position) {
        View row = row(position);
        // A Fried Chicken line with one unit reads "P001 1 1000".
        return text(row, R.id.txtProductCode) + " " + text(row, R.id.txtQty) + " " + text(row, R.id.txtAmount);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    Dialog paid() {
        screen.findViewById(R.id.btnPaid).performClick();
        Shop.idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the paid dialog's number keys. */
    static void pay(Dialog paid, String amount) {
        // Each digit is a separate key press, so "1000" presses 1, 0, 0 and 0 on the paid dialog's
        // keypad.
        for (char digit : amount.toCharArray()) {
            Shop.click(paid.getWindow().getDecorView(), String.valueOf(digit));
        }
    }

    /** Lets the screen draw its next frames (the lists lay out their rows). */
    static void frames() {
        // 100 ms of main-looper time lets pickers and drop-downs lay out their rows before they
        // are touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the row at this position of a picker's list. */
    static void pick(RecyclerView list, int position) {
        frames();
        // getChildAt counts on-screen children, which matches the adapter position only while the
        // list is scrolled to the top.
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 20 ms later, one pixel inside the row's corner, make a
        // single tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
        Shop.idle();
    }

    String server(String sql) throws Exception {
        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            // Only the first column of the first row is read, and the result is null when the
            // query returns no rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void linesGetPriceVatDiscountAndFreeLines() throws Exception {
        open(Shop.ORG);
        tap("Chicken", 0);
        tap("Drinks", 0);
        tap("Drinks", 0);
        // The Fried Chicken line shows 1000 before discount and VAT, which are applied only in the
        // paid dialog.
        assertEquals("P001 1 1000", line(0));
        assertEquals("P002 2 1000", line(1));
        // Two Colas meet the promotion, so Water is added as a free line at 0, and the total is
        // 1000 + 1000 = 2000.
        assertEquals("P003 1 0", line(2));
        assertEquals("2000", text(screen, R.id.txtTotalSummary));

        Dialog paid = paid();
        // The discount is 10% of Fried Chicken's 1000, which is 100. The VAT is 5% of the
        // discounted 900, which is 45. The net is 2000 - 100 + 45 = 1945.
        assertEquals("100", text(paid, R.id.txtPDisAmt));
        assertEquals("45", text(paid, R.id.txtPVatAmt));
        assertEquals("1945", text(paid, R.id.txtPNetAmt));
    }

    @Test
    public void aSaleOfInclusiveAndExclusiveVatLinesNetsEachByItsOwnType() throws Exception {
        Shop.sql(c, "INSERT INTO MAS_VAT_CODE VALUES ('V7', 'I', 5, '', '', 'U001', CURRENT_TIMESTAMP, 'U001',"
                + " CURRENT_TIMESTAMP)");
        // Tea's VAT code is inclusive, so its 5% is already part of its 1050 price.
        product(Shop.ORG, "P005", "Tea", "G2", "Q", 1, "Y", "V7", 1050, 5);
        open(Shop.ORG);
        tap("Chicken", 0);
        // Drinks position 2 is Tea, which comes after Cola and Water.
        tap("Drinks", 2);
        assertEquals("P005 1 1050", line(1));

        Dialog paid = paid();
        // Tea's inclusive VAT is 1050 × 5 / 105 = 50 and Fried Chicken's exclusive VAT is 45,
        // giving 95. The net adds only the exclusive part: 2050 - 100 + 45 = 1995.
        assertEquals("95", text(paid, R.id.txtPVatAmt));
        assertEquals("1995", text(paid, R.id.txtPNetAmt));
    }

    @Test
    public void aPromotionsSecondFreeItemKeepsThePaidLines() throws Exception {
        open(Shop.ORG);
        // Two Colas now also give a grade B Water (it takes the grade A Water's free line) and a free Cola.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_PROMOTION_DETAIL VALUES ('S01', 'PR1', '1', '2', 'P003', 'B', 1),"
                + " ('S01', 'PR1', '1', '3', 'P002', 'A', 1)");
        tap("Chicken", 0);
        tap("Drinks", 0);
        tap("Drinks", 0);
        assertEquals("P001 1 1000", line(0));
        assertEquals("P002 2 1000", line(1));
        // The paid lines stay at positions 0 and 1, and the free Cola is added as a fourth line at
        // 0.
        assertEquals(4, HomeFragment.listCashSaleListInfo.size());
        assertEquals("P002 1 0", line(3));
    }

    @Test
    public void minusRemovesOneAndClearEmptiesTheSale() throws Exception {
        open(Shop.ORG);
        // Chicken position 1 is Chicken Wings in 0.5 kilo packs at 1000 a kilo. Two taps make
        // quantity 2 for 1000, and one minus leaves 1 for 500.
        tap("Chicken", 1);
        tap("Chicken", 1);
        assertEquals("P004 2 1000", line(0));
        row(0).findViewById(R.id.btnMinus).performClick();
        Shop.idle();
        assertEquals("P004 1 500", line(0));

        Shop.click(screen, "Clear");
        // Clear asks for confirmation, and Yes empties HomeFragment's static line list and resets
        // the total.
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertEquals(0, HomeFragment.listCashSaleListInfo.size());
        assertEquals("0", text(screen, R.id.txtTotalSummary));
    }

    @Test
    public void minusTakesTheFreeLineAwayBelowThePromotion() throws Exception {
        open(Shop.ORG);
        tap("Chicken", 0);
        tap("Drinks", 0);
        // With one Cola no promotion line exists, so minus takes the Cola line itself away and
        // only Fried Chicken is left.
        row(1).findViewById(R.id.btnMinus).performClick();
        Shop.idle();
        assertEquals(1, HomeFragment.listCashSaleListInfo.size());
        assertEquals("P001 1 1000", line(0));

        tap("Drinks", 0);
        tap("Drinks", 0);
        // Minus takes two Colas down to one, below the promotion's two, so the free Water line
        // goes and two lines remain.
        row(1).findViewById(R.id.btnMinus).performClick();
        Shop.idle();
        assertEquals(2, HomeFragment.listCashSaleListInfo.size());
        assertEquals("P002 1 500", line(1));
    }

    @Test
    public void quantityModeBarcodeAndScanAddByCode() throws Exception {
        open(Shop.ORG);
        // Three Colas cost 1500 and bring one free Water. A typed barcode and a scan then add
        // Fried Chicken and a paid Water as separate lines.
        tapQuantity("Drinks", 0, "3");

        EditText barcode = screen.findViewById(R.id.txtBarcode);
        barcode.setText("P001");
        barcode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The scanner returns the code put on codeInFrontOfCamera. Here P003 becomes a paid Water
        // line at 300, apart from the free one.
        MaterialBarcodeScanner.codeInFrontOfCamera = "P003";
        screen.findViewById(R.id.btnScan).performClick();
        Shop.idle();

        assertEquals("P002 3 1500", line(0));
        assertEquals("P003 1 0", line(1));
        assertEquals("P001 1 1000", line(2));
        assertEquals("P003 1 300", line(3));
    }

    @Test
    public void customPriceNeedsThePasswordOrApprovalThenTakesTheNewPrice() throws Exception {
        open(Shop.ORG);
        tap("Chicken", 0);
        screen.findViewById(R.id.btnDis).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("1Z1");
        // A wrong approval password refuses the custom price. Tapping the row afterwards gives the
        // same refusal, because the row's price editor is also locked without approval.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shop.idle();
        assertEquals("Invalid password!", Shop.latestMessage());
        row(0).findViewById(R.id.linRow).performClick();
        assertEquals("Invalid password!", Shop.latestMessage());
    }

    @Test
    public void approvedCustomPriceTakesTheRowsNewPrice() throws Exception {
        // AUTO_APPROVE Y on Cash Sales lets a row tap open the price dialog with no password.
        Shop.sql(c, "UPDATE MAS_PROGRAM SET FORMCODE = 'Cash_Sales', AUTO_APPROVE = 'Y' WHERE PROGDESC = 'Cash Sales'");
        open(Shop.ORG);
        tap("Chicken", 0);
        row(0).findViewById(R.id.linRow).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.edtDiscount)).setText("800");
        price.findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals("P001 1 800", line(0));
        // The 10% discount now applies to the new price of 800, giving 80.
        assertEquals("80", text(paid(), R.id.txtPDisAmt));
    }

    @Test
    public void paidDialogGivesChangeAndTakesTheCustomer() throws Exception {
        Shop.sql(c, "UPDATE MAS_PROGRAM SET PARAMETERREPORT = 'N' WHERE PROGDESC = 'Cash Sales'");
        Shop.sql(c, "INSERT INTO MAS_EXCEPT_MODULE VALUES (?, 'SALE', 'TBLM', 'SUB', 'P99', CURRENT_TIMESTAMP)", Shop.ORG);
        // The state and township pickers are used only while Disable_Township is N, and the @After
        // method sets it back to Y.
        common.Disable_Township = "N";
        Shop.sql(c, "INSERT INTO MAS_TOWNSHIP VALUES ('T01', 'Sanchaung', '', '', '', '', 'N', '2000-01-01', 'U001',"
                + " CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP, 'Yangon'), ('T02', 'Chanmyathazi', '', '', '', '', 'N',"
                + " '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP, 'Mandalay')");
        Shop.sql(c, "INSERT INTO MAS_CUSTOMER_GENERAL_MOBILE VALUES (?, 'Mary', 'D1', 'T02', '', '', '', '', 'N',"
                + " '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP, 0, 0, '')", Shop.ORG);
        open(Shop.ORG);
        tap("Chicken", 0);
        Dialog paid = paid();
        // The net is 1000 less 100 discount plus 45 VAT, which is 945, and paying 1000 leaves 55
        // change.
        assertEquals("945", text(paid, R.id.txtPNetAmt));
        pay(paid, "1000");
        assertEquals("55", text(paid, R.id.txtPRefund));

        paid.findViewById(R.id.btnState).performClick();
        Shop.idle();
        // Row 0 of the state picker is Mandalay. Once it is picked, row 0 of the township picker
        // is the township in that state.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rvState), 0);
        assertEquals("Mandalay", text(paid, R.id.txtState));
        paid.findViewById(R.id.btnTownship).performClick();
        Shop.idle();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rvTownship), 0);
        assertEquals("Chanmyathazi", text(paid, R.id.txtTownship));
        AutoCompleteTextView customer = paid.findViewById(R.id.txtSearch);
        // The customer drop-down is opened and its first entry completed. The header stores that
        // customer's name in SALEMAN_CODE, next to the received and change amounts.
        customer.showDropDown();
        frames();
        customer.setListSelection(0);
        frames();
        customer.performCompletion();
        ((RadioButton) paid.findViewById(R.id.rdoFemale)).setChecked(true);
        ((RadioButton) paid.findViewById(R.id.rdoYoung)).setChecked(true);

        Shop.click(paid.getWindow().getDecorView(), "Save");
        // Document numbers continue from the running number 4000100, so the first saved sale is
        // 4000101.
        assertEquals("4000101 Successfully Save!", Shop.latestMessage());
        assertEquals("Mary|1000|55", LoginActivity.DAL.SelectCmd("select SALEMAN_CODE || '|' || RECEIVE_AMT || '|'"
                + " || CHANGE_AMT from FR_TRN_CASH_HEADER where DOCUMENT_NO = '4000101'"));
        assertEquals("Female|Young", LoginActivity.DAL.SelectCmd("select DESC1 || '|' || DESC2 from FR_TRN_CUSTOMER_INFO"
                + " where DOCUMENT_NO = '4000101'"));
    }

    @Test
    public void aRefusedPaymentKeepsTheDialogAndTheSale() throws Exception {
        open(Shop.ORG);
        tap("Drinks", 1);
        Dialog paid = paid();
        // 200 is less than Water's 300, so Save and Save & Print both refuse and leave the dialog,
        // its inputs and the sale line unchanged.
        pay(paid, "200");
        Shop.click(paid.getWindow().getDecorView(), "Save");
        assertEquals("Invalid Paid Amount", Shop.latestMessage());
        assertTrue(paid.findViewById(R.id.btnSaveandPrint).isEnabled() && paid.findViewById(R.id.edtPReceiveAmt).isEnabled());

        Shop.click(paid.getWindow().getDecorView(), "Save & Print");
        assertEquals("Invalid Paid Amount", Shop.latestMessage());
        assertTrue(paid.isShowing() && paid.findViewById(R.id.btnSaveandPrint).isEnabled());
        assertEquals("P003 1 300", line(0));
    }

    @Test
    public void savedSaleKeepsTheLineDiscounts() throws Exception {
        open(Shop.ORG);
        // Three Fried Chicken give a gross of 3000 and a 10% discount of 300. The VAT is 5% of
        // 2700, which is 135, and the detail line's net is 2700 before VAT.
        tapQuantity("Chicken", 0, "3");
        Dialog paid = paid();
        pay(paid, "3000");
        Shop.click(paid.getWindow().getDecorView(), "Save");
        assertEquals("3000|300|135|2700", LoginActivity.DAL.SelectCmd("select H.GROSS_AMT || '|' || H.DISC_AMT || '|'"
                + " || H.VAT_AMT || '|' || D.NET_AMT from FR_TRN_CASH_HEADER H, FR_TRN_CASH_DETAIL D"
                + " where D.DOCUMENT_NO = H.DOCUMENT_NO and H.DOCUMENT_NO = '4000101'"));
        // The same discount read from the server comes back with two decimals.
        assertEquals("300.00", server("select DISC_AMT from FR_TRN_CASH_HEADER where DOCUMENT_NO = '4000101'"));
    }

    /** Points the cashier's network printer at the stand-in on the settings screen, as a person would. */
    static void networkPrinter(int port) {
        Shop.configure();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rdoNetwork)).setChecked(true);
        settings.findViewById(R.id.btnSave_PType).performClick();
        Shop.type(settings, R.id.edtCashier_NPS_IP, "127.0.0.1");
        Shop.type(settings, R.id.edtCashier_NPS_PORT, String.valueOf(port));
        Shop.type(settings, R.id.edtCashier_NPS_PCount, "1");
        Shop.type(settings, R.id.edtKitchen_NPS_PCount, "1");
        settings.findViewById(R.id.btnSave_NPS).performClick();
        Shop.idle();
        settings.finish();
    }

    @Test
    public void saveAndPrintStoresUploadsAndPrintsTheSlip() throws Exception {
        // try-with-resources closes the printer listener even when an assertion fails.
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER_PORT)) {
            networkPrinter(PRINTER_PORT);
            open(Shop.ORG);
            tap("Chicken", 0);
            tap("Drinks", 0);
            tap("Drinks", 0);
            Dialog paid = paid();
            // No cash is keyed in before Save & Print, so the slip and header take the paid amount
            // as the 1945 net with 0 change.
            Shop.click(paid.getWindow().getDecorView(), "Save & Print");

            assertEquals("Successfully Save! Document Number4000101", Shop.latestMessage());
            // All three detail lines are saved, and the received amount minus the change is 1945.
            // SYNC_FLAG Y shows the sale was sent, and the server query below checks the same
            // lines arrived there.
            assertEquals("3|1945", LoginActivity.DAL.SelectCmd("select count(*) || '|' || max(H.RECEIVE_AMT - H.CHANGE_AMT)"
                    + " from FR_TRN_CASH_HEADER H, FR_TRN_CASH_DETAIL D where D.DOCUMENT_NO = H.DOCUMENT_NO"
                    + " and H.DOCUMENT_NO = '4000101' and H.SYNC_FLAG = 'Y'"));
            // Nothing was chosen in the paid dialog, so the customer info is saved as Male and
            // Old.
            assertEquals("Male|Old", LoginActivity.DAL.SelectCmd("select DESC1 || '|' || DESC2 from FR_TRN_CUSTOMER_INFO"
                    + " where DOCUMENT_NO = '4000101'"));
            assertEquals("3", server("select count(*) from FR_TRN_CASH_DETAIL where DOCUMENT_NO = '4000101'"));
            assertEquals("4000101", server("select RUNNING_NO from FR_DOCUMENT_RUNNING"));
            String slip = printer.printed(1, 5000);
            assertTrue(slip, slip.contains("No: 4000101"));
            // (?s) lets .* run across line breaks, and the amounts are printed with thousands
            // separators.
            assertTrue(slip, slip.matches("(?s).*Fried Chicken +1 +1,000.*Cola +2 +1,000.*Water +1 +0.*"));
            assertTrue(slip, slip.matches("(?s).*Discount: +100.*Vat Amt: +45.*Net: +1,945.*Cash: +1,945.*Change: +0.*"));
            // A successful save empties HomeFragment's static line list, ready for the next sale.
            assertEquals(0, HomeFragment.listCashSaleListInfo.size());
        }
    }

    @Test
    public void customerDisplayShowsTheSale() throws Exception {
        open(Shop.ORG);
        // A virtual display with the presentation flag appears while the screen is open, and the
        // screen must show its customer display on it.
        main.getSystemService(DisplayManager.class).createVirtualDisplay("Customer display", 640, 480, 160, null,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        Shop.idle();
        assertTrue(HomeFragment.mPresentation != null && HomeFragment.mPresentation.isShowing());

        tap("Chicken", 0);
        tap("Drinks", 0);
        Dialog display = HomeFragment.mPresentation;
        ListView lines = display.findViewById(R.id.lvCashSaleList);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("Cola", text(lines.getAdapter().getView(1, null, lines), R.id.txtName));
        assertEquals("1500", text(display, R.id.txtTotalGrossAmt));
        assertEquals("100", text(display, R.id.txtTotalDisAmt));
        // The gross is 1000 + 500 = 1500, and the discount of 100 is Fried Chicken's 10%. The net
        // shown on this display is 1400, without the 45 VAT.
        assertEquals("1400", text(display, R.id.txtTotalNetAmt));
    }

    /** Robolectric's Bluetooth socket, keeping what is written to it as the paired printer would. */
    @Implements(BluetoothSocket.class)
    public static class PrinterSocket extends ShadowBluetoothSocket {
        /**
         * This field is static so the test can read what any shadowed socket received; it is reset
         * at the start of the Bluetooth test.
         */
        static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

        public PrinterSocket() {
            // Both write methods are overridden, so the unconnected pipe is never used and every
            // byte goes to printed.
            setOutputStream(new PipedOutputStream() {
                @Override
                public void write(int b) {
                    printed.write(b);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    printed.write(b, off, len);
                }
            });
        }
    }

    @Test
    @Config(shadows = PrinterSocket.class)
    public void saveAndPrintOnThePairedBluetoothPrinter() throws Exception {
        PrinterSocket.printed.reset();
        // A bonded, named device with one service UUID on an enabled adapter is offered by the
        // settings screen's Bluetooth picker, and item 0 chooses it.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Receipt Printer");
        shadowOf(device).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805f9b34fb")});
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Shop.configure();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.rdoBluetooth)).setChecked(true);
        settings.findViewById(R.id.btnSave_PType).performClick();
        settings.findViewById(R.id.btnBluetooth_PS).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settings.findViewById(R.id.btnSave_PS).performClick();
        settings.finish();

        open(Shop.ORG);
        tap("Chicken", 0);
        Shop.click(paid().getWindow().getDecorView(), "Save & Print");
        // Everything written to the socket is read as ASCII text. A single Fried Chicken sale nets
        // 945.
        String slip = PrinterSocket.printed.toString("US-ASCII");
        assertTrue(slip, slip.contains("No: 4000101"));
        assertTrue(slip, slip.matches("(?s).*Fried Chicken +1 +1,000.*Net: +945.*"));
    }

    @Test
    public void controlledStockLetsOnlyWhatIsInStockBePaid() throws Exception {
        Shop.sql(c, "UPDATE VW_MAINLOGIN_ORDER SET STOCK_CONTROL_FLAG = 'Y'");
        open(Shop.ORG);
        // Stock control is on, and the only stock of Fried Chicken is one unit, inserted as a
        // synced transaction dated yesterday after the screen first opened.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, PRODUCT_CODE, TRANSACTION_TYPE, QTY, CANCEL_FLAG, SYNC_FLAG) VALUES ('S01', date('now',"
                + " 'localtime', '-1 day'), '00', 'BF1', 'P001', '1', 1, 'N', 'Y')");
        // Cash Sales is chosen again so the screen reads the stock inserted after open, and screen
        // then refers to the new fragment's view.
        screen = MainMenuTest.choose(main, "Cash Sales").getView();
        tap("Chicken", 0);
        tap("Chicken", 0);
        paid();
        // Two units against one in stock make the paid step refuse, naming the product that is
        // short.
        assertEquals("Stock is not enough! \n P001-Fried Chicken\n", Shop.latestMessage());

        // One minus brings the line down to the stock level, and the sale then saves as the first
        // document number.
        row(0).findViewById(R.id.btnMinus).performClick();
        Shop.idle();
        Dialog paid = paid();
        Shop.click(paid.getWindow().getDecorView(), "Save");
        assertEquals("4000101 Successfully Save!", Shop.latestMessage());
    }
}
