/*
 * Exercises Inquiry Cash Sales and Print Report on one sale written straight into the local
 * database. The static helpers are shared with other tests. open picks a drawer item and returns
 * the screen's view, usePrinter points the network cashier printer at a local port through the
 * Setting screen, and text reads a TextView. Printed output is collected by a
 * NetworkPrinterStandIn listening on PRINTER_PORT, which must be open before anything prints.
 */
package com.zaltavex.cashsalesystem;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;

import standin.printer.NetworkPrinterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inquiry Cash Sales and Print Report, on a sale of two items made today. */
@RunWith(RobolectricTestRunner.class)
public class InquiryCashSaleTest {
    /**
     * Port both tests listen on and hand to usePrinter.
     */
    static final int PRINTER_PORT = 19144;

    /** Opens the drawer with the app icon and picks a menu item; returns the screen's view. */
    static View open(MainActivity main, String title) {
        // The home item opens the sliding drawer before an item is picked.
        shadowOf(main).clickMenuItem(android.R.id.home);
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        // The position is the title's index in Shop.MENU, so a title not in it gives -1.
        int position = Arrays.asList(Shop.MENU).indexOf(title);
        drawer.performItemClick(null, position, position);
        Shop.idle();
        // Read after idle, so the chosen fragment has replaced frame_container's previous one and
        // has its view.
        Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return screen.getView();
    }

    /** A cash sale D0001 of today (2 x Fried Chicken, 3000), made at 05/03/2024 14:07:09. */
    static void sale() {
        // DOCUMENT_DATE is today so default inquiries find the sale, while CREATE_DATE is fixed to
        // make the shown time predictable.
        String today = LocalDate.now().toString();
        LoginActivity.DAL.InsertCmd("INSERT INTO MAS_PRODUCT_INFO (ORG_CODE, PRODUCT_CODE, DESC_ENG, DESC_LOC,"
                + " KEY_CONDITION) VALUES ('S01', 'P001', 'Fried Chicken', 'Fried Chicken', 'Q')");
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_HEADER (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO,"
                + " DOCUMENT_DATE, SALEMAN_CODE, NET_AMT, RECEIVE_AMT, CHANGE_AMT, CANCEL_FLAG, CREATE_DATE, SYNC_FLAG)"
                + " VALUES ('S01', '40', 'D0001', '" + today + "', 'U001', 3000, 5000, 2000, 'N', '2024-03-05 14:07:09', 'Y')");
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_TRN_CASH_DETAIL (ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO,"
                + " DOCUMENT_EXT, PRODUCT_CODE, QTY, AMT, DISC_AMT, VAT_AMT, NET_AMT, CANCEL_FLAG, SYNC_FLAG)"
                + " VALUES ('S01', '40', 'D0001', 1, 'P001', 2, 3000, 0, 0, 3000, 'N', 'Y')");
    }

    /** Sets the network cashier printer to 127.0.0.1:port on the Setting screen, as a person would. */
    static void usePrinter(MainActivity main, int port) {
        View setting = open(main, "Setting");
        ((RadioButton) setting.findViewById(R.id.rdoNetwork)).setChecked(true);
        // The printer type has its own save button, pressed before the address fields are filled
        // and saved with btnSave_NPS.
        setting.findViewById(R.id.btnSave_PType).performClick();
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_IP)).setText("127.0.0.1");
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_PORT)).setText(String.valueOf(port));
        ((EditText) setting.findViewById(R.id.edtCashier_NPS_PCount)).setText("1");
        ((EditText) setting.findViewById(R.id.edtKitchen_NPS_PCount)).setText("1");
        setting.findViewById(R.id.btnSave_NPS).performClick();
        Shop.idle();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void salesByProductByDocumentAndReprint() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Shop.server();
        MainActivity main = Shop.main();
        sale();
        // try-with-resources closes the listener even when an assertion fails, freeing the port
        // for the next test.
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER_PORT)) {
            usePrinter(main, PRINTER_PORT);
            View screen = open(main, "Inquiry Cash Sales");
            ListView list = screen.findViewById(R.id.lvlInquiryCashSaleList);

            screen.findViewById(R.id.btnIViewData).performClick();
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("Fried Chicken", text(row, R.id.txtIProductName));
            assertEquals("3000", text(screen, R.id.txtInquiryTotalAmt));
            screen.findViewById(R.id.btnPrint).performClick();
            // Later reads drop the earlier text by its length, so printed is used as all output
            // received so far.
            String report = printer.printed(1, 5000);
            assertTrue(report, report.contains("Cash Sale By Product Report"));
            // (?s) lets .* span lines; the by-product report shows quantity 2 and amount 3000
            // without separators.
            assertTrue(report, report.matches("(?s).*Fried Chicken +2 +3000.*"));

            ((RadioButton) screen.findViewById(R.id.rdoByDocument)).setChecked(true);
            screen.findViewById(R.id.btnIViewData).performClick();
            row = list.getAdapter().getView(0, null, list);
            assertEquals("D0001", text(row, R.id.txtIDocNo));
            // The fixed CREATE_DATE 2024-03-05 14:07:09 appears in day/month order with a 12-hour
            // clock.
            assertEquals("05/03/2024 02:07:09 PM", text(row, R.id.txtDTime));

            ((RadioButton) screen.findViewById(R.id.rdoByDocument2)).setChecked(true);
            screen.findViewById(R.id.btnIViewData).performClick();
            ExpandableListView documents = screen.findViewById(R.id.lvExpInquiryByDoc);
            View group = documents.getExpandableListAdapter().getGroupView(0, false, null, documents);
            assertEquals("D0001", text(group, R.id.lblListHeaderDocumentNo));
            // The detail row is changed after the list is built, so a slip with discount 150 and
            // net 2,850 shows the reprint reads the current rows.
            LoginActivity.DAL.InsertCmd("UPDATE FR_TRN_CASH_DETAIL SET DISC_AMT = 150, NET_AMT = 2850");
            group.findViewById(R.id.btnRePrint).performClick();
            Shop.idle();
            String slip = printer.printed(2, 5000).substring(report.length());
            assertTrue(slip, slip.contains("D0001") && slip.contains("(COPY)"));
            // In the slip, amounts have separators: 3,000 total minus the 150 discount gives the
            // 2,850 net.
            assertTrue(slip, slip.matches("(?s).*Fried Chicken +2 +3,000.*Total: +2 +3,000.*Discount: +150.*Net: +2,850.*"));
        }
    }

    @Test
    public void printReportSendsTheCashSaleAndStockReports() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Shop.server();
        MainActivity main = Shop.main();
        sale();
        try (NetworkPrinterStandIn printer = new NetworkPrinterStandIn(PRINTER_PORT)) {
            usePrinter(main, PRINTER_PORT);
            View screen = open(main, "Print Report");
            screen.findViewById(R.id.btnPrintCashSaleInfo).performClick();
            String report = printer.printed(1, 5000);
            assertTrue(report, report.contains("Cash Sale By Product Report") && report.contains("Fried Chicken"));
            screen.findViewById(R.id.btnPrintStockInfo).performClick();
            // The stock report is the second print, so the first report's length is cut from the
            // front.
            String stock = printer.printed(2, 5000).substring(report.length());
            assertTrue(stock, stock.contains("Stock Movement Report") && stock.contains("Fried Chicken"));
        }
    }
}
