/*
 * Robolectric tests for the Order Awaiting Receipt, Inquiry Receipt and Confirm Delivery screens,
 * driven through the main menu. The helpers seed server rows through the Connection that
 * Shop.server() returns and seed local rows through LoginActivity.DAL. After each button press the
 * tests call Shop.idle() so background work finishes before the assertions run. The tests then
 * check both sides: the server views through MyOrdersTest.server and the local stock table
 * FR_MS_TRN_STOCK_MOBILE. row() reads the first list entry from the adapter, and receivedInStock()
 * prepares a received document for the cancel tests.
 */
package com.zaltavex.cashsalesystem;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Order Awaiting Receipt, Inquiry Receipt and Confirm Delivery against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {

    static Connection server() throws Exception {
        // Aligns the Robolectric clock with real time so the date the app reads matches the
        // CURRENT_DATE the seeded rows get.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        return Shop.server();
    }

    /** Invoice INV1 for order PO1, delivered today and confirmed: 2 Rice at 1000 and 2 Oil at 500. */
    static void invoice(Connection c) throws Exception {
        // Inserts one pre-invoice row per product. The bound values are code, name twice, price,
        // and price × 2 twice for the two bought units, so Rice gives 1000 and 2000 and Oil gives
        // 500 and 1000. Together these make the 3000 total written literally into each row.
        for (Object[] line : new Object[][] {{"P1", "Rice", 1000}, {"P2", "Oil", 500}}) {
            Shop.sql(c, "INSERT INTO VW_MIFOOD_MIKIOSK_PREINVOICE VALUES ('S01', 'PO1', CURRENT_DATE, 'PO', 'INV1', 'IV',"
                    + " 'Invoice 1', 'C001', 'Shipped', 'N', CURRENT_DATE, 'Y', ?, ?, ?, NULL, 1, 'Q', 2, 0, ?, 0, ?, 0, ?,"
                    + " 0, 3000, 0, 0, 3000)", line[0], line[1], line[1], line[2], (Integer) line[2] * 2,
                    (Integer) line[2] * 2);
        }
    }

    static View row(View screen) {
        ListView list = screen.findViewById(R.id.lvlOldDocList);
        // Builds the first entry straight from the adapter, so the row can be inspected without
        // waiting for the ListView to lay out its children.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void awaitedInvoiceIsReceivedIntoStock() throws Exception {
        Connection c = server();
        invoice(c);
        // Same row shape as the confirm-invoice row in the Confirm Delivery test, but with 'Y'
        // where that test has 'N'.
        Shop.sql(c, "INSERT INTO VW_MIFOOD_MIKIOSK_CONFIRM_INVOICE VALUES ('S01', 'PO1', CURRENT_DATE, 'PO', 'INV1', 'IV',"
                + " 'Invoice 1', 'Shipped', 'N', CURRENT_DATE, 'Y', '', 3000, 0)");
        MainActivity main = Shop.main();
        View screen = MyOrdersTest.open(main, "Order Awaiting Receipt");
        View row = row(screen);
        assertEquals("PO1", MyOrdersTest.text(row, R.id.txtDocumentNo_C));
        assertEquals("INV1", MyOrdersTest.text(row, R.id.txtApprove_C));

        // Tapping the document area opens a receipt dialog that lists both invoice lines in a
        // grid.
        row.findViewById(R.id.linDoc_C).performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("PO1", MyOrdersTest.text(receipt.getWindow().getDecorView(), R.id.lblDocNo));
        GridView lines = receipt.findViewById(R.id.gvProductCode);
        assertEquals(2, lines.getAdapter().getCount());
        receipt.findViewById(R.id.btnSave).performClick();
        Shop.idle();

        // The receipt number is created on save and read back from the server by invoice number;
        // the message shown after saving must end with it.
        String number = MyOrdersTest.server(c, "SELECT ORD_DOC_NO FROM VW_CHECK_RECEIPT_HEADER WHERE SAL_DOC_NO = 'INV1'");
        assertTrue(Shop.latestMessage(), Shop.latestMessage().endsWith(number));
        // The server gets two detail rows whose amounts sum to 2000 + 1000 = 3000.
        assertEquals("2 3000", MyOrdersTest.server(c, "SELECT COUNT(*) || ' ' || SUM(AMT) FROM VW_CHECK_RECEIPT_DETAIL"));
        // The local stock gains 2 Rice + 2 Oil = 4 units under document type PO and the new
        // receipt number.
        assertEquals("4", LoginActivity.DAL.SelectCmd("select sum(QTY) from FR_MS_TRN_STOCK_MOBILE where DOCUMENT_TYPE = 'PO'"
                + " and DOCUMENT_NO = '" + number + "' and CANCEL_FLAG = 'N'"));
        // The list already on screen is emptied by the save, and it stays empty when the screen is
        // reopened below.
        assertEquals(0, ((ListView) screen.findViewById(R.id.lvlOldDocList)).getAdapter().getCount());
        assertEquals("Received", MyOrdersTest.text(row(MyOrdersTest.open(main, "Confirm Delivery")), R.id.txtStatus));
        screen = MyOrdersTest.open(main, "Order Awaiting Receipt");
        assertEquals(0, ((ListView) screen.findViewById(R.id.lvlOldDocList)).getAdapter().getCount());
    }

    @Test
    public void invoiceReceivedElsewhereOpensNothingAndTheListStaysUsable() throws Exception {
        Connection c = server();
        invoice(c);
        MainActivity main = Shop.main();
        View screen = MyOrdersTest.open(main, "Order Awaiting Receipt");
        View row = row(screen);
        // Kept so that identity comparison below tells whether a tap opened a new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // Cancels the invoice on the server after the list has loaded. The row stays on screen,
        // but tapping it must open no dialog.
        Shop.sql(c, "UPDATE VW_MIFOOD_MIKIOSK_PREINVOICE SET CANCEL_FLAG = 'Y'");
        row.findViewById(R.id.linDoc_C).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Restoring the flag shows the same stale row still opens a dialog, so the earlier refusal
        // left the list usable.
        Shop.sql(c, "UPDATE VW_MIFOOD_MIKIOSK_PREINVOICE SET CANCEL_FLAG = 'N'");
        row.findViewById(R.id.linDoc_C).performClick();
        assertNotEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void viewReloadsTheAwaitedInvoices() throws Exception {
        Connection c = server();
        MainActivity main = Shop.main();
        View screen = MyOrdersTest.open(main, "Order Awaiting Receipt");
        ListView list = screen.findViewById(R.id.lvlOldDocList);
        // The screen starts empty because no invoice exists yet; the View button must then
        // re-query and show the invoice inserted afterwards.
        assertEquals(0, list.getAdapter().getCount());
        invoice(c);
        screen.findViewById(R.id.btnViewData_C).performClick();
        assertEquals(1, ((ListView) screen.findViewById(R.id.lvlOldDocList)).getAdapter().getCount());
        assertEquals("PO1", MyOrdersTest.text(row(screen), R.id.txtDocumentNo_C));
    }

    /** A received invoice GR0001 on the server and in the local stock, listed on Inquiry Receipt. */
    static View receivedInStock(Connection c) throws Exception {
        Shop.sql(c, "UPDATE VW_MAINLOGIN_ORDER SET STOCK_CONTROL_FLAG = 'N'");
        // Server header for receipt GR0001 of invoice INV1, not cancelled, dated today.
        Shop.sql(c, "INSERT INTO VW_CHECK_RECEIPT_HEADER VALUES ('S01', 'GR0001', CURRENT_DATE, 'PO', 'GR', 'INV1',"
                + " 'C001', 2000, 'Received', 'N', CURRENT_DATE, '10:00:00')");
        MainActivity main = Shop.main();
        // Local stock row of 2 units under GR0001 that a cancel must flag together with the server
        // header.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, DOCUMENT_EXT, PRODUCT_CODE, QTY, CANCEL_FLAG) VALUES ('S01', '" + LocalDate.now()
                + "', 'PO', 'GR0001', 1, 'P1', 2, 'N')");
        View screen = MyOrdersTest.open(main, "Inquiry Receipt");
        // The list is filled only after the View button is pressed.
        screen.findViewById(R.id.btnViewData_C).performClick();
        return screen;
    }

    @Test
    public void cancelledReceiptLeavesTheStock() throws Exception {
        Connection c = server();
        // Detail row is inserted before receivedInStock, so the detail dialog opened below has a
        // Rice line to show.
        Shop.sql(c, "INSERT INTO VW_CHECK_RECEIPT_DETAIL VALUES ('S01', 'GR0001', 'INV1', 1, 'P1', 'Rice', 'Rice', 2, 0,"
                + " 0, 2000, 0, 2000, 0)");
        View screen = receivedInStock(c);
        View row = row(screen);
        assertEquals("GR0001", MyOrdersTest.text(row, R.id.txtDocumentNo_C));

        row.findViewById(R.id.linDoc_C).performClick();
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.lvlDetailCashSaleList_D);
        assertEquals("Rice", MyOrdersTest.text(lines.getAdapter().getView(0, null, lines), R.id.txtIProductName));

        // Delete asks for confirmation; after yes, both the server header and the local stock row
        // must carry CANCEL_FLAG Y.
        row.findViewById(R.id.btnDelete_C).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals("Y", MyOrdersTest.server(c, "SELECT CANCEL_FLAG FROM VW_CHECK_RECEIPT_HEADER"));
        assertEquals("Y", LoginActivity.DAL.SelectCmd("select CANCEL_FLAG from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_NO = 'GR0001'"));
    }

    @Test
    public void deliveryIsConfirmedOnlyWithTheShopsCodeAndCanBeUndone() throws Exception {
        Connection c = server();
        Shop.sql(c, "INSERT INTO VW_MIFOOD_MIKIOSK_CONFIRM_INVOICE VALUES ('S01', 'PO1', CURRENT_DATE, 'PO', 'INV1', 'IV',"
                + " 'Invoice 1', 'Shipped', 'N', CURRENT_DATE, 'N', '', 3000, 0)");
        MainActivity main = Shop.main();
        View row = row(MyOrdersTest.open(main, "Confirm Delivery"));
        assertEquals("Waiting", MyOrdersTest.text(row, R.id.txtStatus));
        String flag = "SELECT DELIVERY_CONFIRM_FLAG FROM VW_MIFOOD_MIKIOSK_CONFIRM_INVOICE";

        // The test sets MaterialBarcodeScanner.codeInFrontOfCamera before each scan. C999-7 is
        // refused with msgShopConfirm and the server flag stays N; C001-7 below is accepted.
        MaterialBarcodeScanner.codeInFrontOfCamera = "C999-7";
        row.findViewById(R.id.btnScan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals(main.getString(R.string.msgShopConfirm), Shop.latestMessage());
        assertEquals("N", MyOrdersTest.server(c, flag));

        MaterialBarcodeScanner.codeInFrontOfCamera = "C001-7";
        row.findViewById(R.id.btnScan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals("Y", MyOrdersTest.server(c, flag));
        assertEquals("Confirmed", MyOrdersTest.text(row, R.id.txtStatus));

        // Delete on a confirmed row undoes it without a yes dialog, setting the flag back to N and
        // the status back to Waiting.
        row.findViewById(R.id.btnDelete_C).performClick();
        Shop.idle();
        assertEquals("N", MyOrdersTest.server(c, flag));
        assertEquals("Waiting", MyOrdersTest.text(row, R.id.txtStatus));
    }

    @Test
    public void receiptCancelRefusedForAClosedYearKeepsTheStock() throws Exception {
        Connection c = server();
        View screen = receivedInStock(c);
        // Closes the current year after the screen has loaded, so the cancel below must be refused
        // with msgYearlyClose and both rows must stay N.
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES ('S01', ?, 'Y', CURRENT_TIMESTAMP)",
                String.valueOf(LocalDate.now().getYear()));

        row(screen).findViewById(R.id.btnDelete_C).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals(screen.getContext().getString(R.string.msgYearlyClose), Shop.latestMessage());
        assertEquals("N", MyOrdersTest.server(c, "SELECT CANCEL_FLAG FROM VW_CHECK_RECEIPT_HEADER"));
        assertEquals("N", LoginActivity.DAL.SelectCmd("select CANCEL_FLAG from FR_MS_TRN_STOCK_MOBILE"
                + " where DOCUMENT_NO = 'GR0001'"));
    }
}
