/*
 * Checks My Order and Inquiry My Order end to end. Server rows from shop() and local rows from
 * broughtForward() feed the order screen. Taps go through grid rows, the keypad and dialogs, and
 * results are read back from server views with the server helper. open selects a drawer title by
 * its index in Shop.MENU, and myOrder accepts the delivery date dialog so the estimate loads.
 * Shop.idle follows each step that posts work, so the screen is settled before assertions.
 */
package com.zaltavex.cashsalesystem;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My Order and Inquiry My Order against the SQL Server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /** Two products the shop orders, P2 matched to P1 one for one, and the shop's credit. */
    static Connection shop() throws Exception {
        // Aligns the emulated clock with the real date used by the server's CURRENT_DATE and
        // CURRENT_TIMESTAMP rows.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        // Each entry is code, name, unit price and SRNO. The name fills both the English and local
        // columns, and MIF_PRODUCT_CODE becomes M plus the code.
        for (String[] p : new String[][] {{"P1", "Rice", "1000", "1"}, {"P2", "Oil", "500", "2"}}) {
            Shop.sql(c, "INSERT INTO MAS_MIKIOSK_ORDER_PRODUCT (DOC_TYPE, ORG_CODE, PRODUCT_IMAGE, PRODUCT_CODE, NAME_ENG,"
                    + " NAME_LOCAL, EST_ORDER_QTY, ONHAND_QTY, UNIT_PRICE, DIS_PER, DIS_AMT, FREIGHT_PER, FREIGHT_AMT,"
                    + " KEY_CONDITION, PACKING_SIZE, VENDOR_CODE, MIF_CUSTOMER_CODE, MIF_PRODUCT_CODE, MIF_ORG_CODE,"
                    + " MIF_DOC_TYPE, STICKPERPACK, OPERATOR, SRNO, SAL_VAT_FLAG, SAL_VAT_PER, SAL_KEY_CONDT, FREIGHT_TYPE,"
                    + " LABOUR_TYPE, PAYMENT_TYPE, PAYMENT_NAME, VAT_TYPE, CUS_FLAG, SALEMANID) VALUES ('PO', 'S01', ?, ?, ?,"
                    + " ?, 0, 0, ?, 0, 0, 0, 0, 'Q', 1, 'V1', 'C001', ?, 'F01', 'SO', 1, 'MULTIPLY', ?, 'N', 0, 'Q', '+',"
                    + " 'N', '01', 'Credit', 'I', 'N', 'U001')", new byte[] {1}, p[0], p[1], p[1], p[2], "M" + p[0], p[3]);
        }
        Shop.sql(c, "INSERT INTO MAS_PRODUCT_MATCHING VALUES ('S01', 'C001', 'P1', 'P2', 1, 'U001', CURRENT_TIMESTAMP,"
                + " 'U001', CURRENT_TIMESTAMP)");
        // Open sales-order amount 10,000 and a deposit of 50,000 for customer C001; the confirm
        // dialog later shows them as SO amount and credit.
        Shop.sql(c, "INSERT INTO VW_FOOD_CHECK_SO_AMT VALUES ('C001', 'S01', 10000)");
        Shop.sql(c, "INSERT INTO ACCOUNT_TRANSACTION VALUES ('OPRCDB01', 'B01', '131C001', CURRENT_DATE, 'DP', 'D1',"
                + " 'Deposit', 50000, 0)");
        return c;
    }

    /** Yesterday's brought-forward stock, without which the stock-controlled shop cannot order. */
    static void broughtForward() {
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, CANCEL_FLAG) VALUES ('S01', '" + LocalDate.now().minusDays(1) + "', '00', 'BF1', 'N')");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first column of the first row as text, or null when the query finds no rows.
     */
    static String server(Connection c, String sql) throws Exception {
        try (java.sql.ResultSet rs = c.createStatement().executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** Picks a title in the main menu's drawer; returns the screen it opens. */
    static View open(MainActivity main, String title) {
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        // Position comes from the order of Shop.MENU, so this only works while the drawer lists
        // every entry in that order with English titles.
        int position = java.util.Arrays.asList(Shop.MENU).indexOf(title);
        drawer.performItemClick(null, position, position);
        Shop.idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    /** Takes the delivery date dialog as it comes (today), which loads the estimate. */
    static View myOrder(MainActivity main) {
        View screen = open(main, "My Order");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        return screen;
    }

    @Test
    public void orderIsEstimatedFilledCheckedAndSaved() throws Exception {
        Connection c = shop();
        MainActivity main = Shop.main();
        broughtForward();
        View screen = myOrder(main);
        GridView grid = screen.findViewById(R.id.gvProductCode);
        // Both products fill the grid and the search box's suggestions.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, ((android.widget.AutoCompleteTextView) screen.findViewById(R.id.txtSearch)).getAdapter().getCount());

        View rice = grid.getAdapter().getView(0, null, grid);
        // Two adds on Rice at 1,000 also add two Oil at 500 through the matching, giving 4 items
        // and 2 × 1,000 + 2 × 500 = 3,000.
        rice.findViewById(R.id.btnAdd).performClick();
        rice.findViewById(R.id.btnAdd).performClick();
        assertEquals("4", text(screen, R.id.txtQtySummary));
        assertEquals("3,000", text(screen, R.id.txtTotGAmt));

        screen.findViewById(R.id.btnConfirm).performClick();
        Shop.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Balance is credit less open SO less this order: 50,000 − 10,000 − 3,000 = 37,000.
        assertEquals("50,000", text(confirm.getWindow().getDecorView(), R.id.txtPCredit));
        assertEquals("10,000", text(confirm.getWindow().getDecorView(), R.id.txtSOAmt));
        assertEquals("37,000", text(confirm.getWindow().getDecorView(), R.id.txtPBalance));
        // Saving sends the order to the server; the checks below read it back and expect the
        // screen cleared.
        confirm.findViewById(R.id.btnSave).performClick();
        Shop.idle();

        String order = server(c, "SELECT ORD_DOC_NO FROM VW_CHECK_ORDER_HEADER");
        // The success message must end with the new order number read back from the header view.
        assertTrue(Shop.latestMessage(), Shop.latestMessage().endsWith(order));
        assertEquals("3000", server(c, "SELECT NET_AMOUNT FROM VW_CHECK_ORDER_HEADER"));
        assertEquals("P1=2 P2=2", server(c, "SELECT GROUP_CONCAT(PRODUCT_CODE || '=' || QTY ORDER BY PRODUCT_CODE"
                + " SEPARATOR ' ') FROM VW_CHECK_ORDER_DETAIL"));
        // After the save, the temporary detail rows are emptied and the screen total returns to 0.
        assertEquals("0", server(c, "SELECT COUNT(*) FROM TEMP_FR_TRN_TB_DETAIL"));
        assertEquals("0", text(screen, R.id.txtTotGAmt));
    }

    /** Taps the second product of the grid and enters a one-digit quantity on its keypad. */
    static void tapSecondProduct(View screen, int digit) {
        GridView grid = screen.findViewById(R.id.gvProductCode);
        // Passes the row's view so the grid's click handler opens the quantity keypad.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Dialog keypad = ShadowDialog.getLatestDialog();
        keypad.findViewById(digit).performClick();
        keypad.findViewById(R.id.btnEnter).performClick();
        Shop.idle();
    }

    @Test
    public void productTapTakesAQuantityFromTheKeypad() throws Exception {
        shop();
        MainActivity main = Shop.main();
        broughtForward();
        View screen = myOrder(main);
        tapSecondProduct(screen, R.id.btn3);
        // Three Oil at 500 gives 1,500, so no Rice was added from P2.
        assertEquals("3", text(screen, R.id.txtOQty));
        assertEquals("1,500", text(screen, R.id.txtTotGAmt));
    }

    @Test
    public void lineDiscountAndIncludedVatKeepTheirRemainder() throws Exception {
        Connection c = shop();
        // Oil becomes 150 with a 10% line discount and 7% sale VAT.
        Shop.sql(c, "UPDATE MAS_MIKIOSK_ORDER_PRODUCT SET UNIT_PRICE = 150, DIS_PER = 10, SAL_VAT_FLAG = 'Y',"
                + " SAL_VAT_PER = 7, CUS_FLAG = 'E' WHERE PRODUCT_CODE = 'P2'");
        MainActivity main = Shop.main();
        broughtForward();
        View screen = myOrder(main);
        tapSecondProduct(screen, R.id.btn1);
        // For one Oil the gross is 150 and the discount 10% of 150 = 15, and the test expects tax
        // 8.
        assertEquals("150", text(screen, R.id.txtTotGAmt));
        assertEquals("15", text(screen, R.id.txtTotDisAmt));
        assertEquals("8", text(screen, R.id.txtTotTax));
    }

    @Test
    public void deliveryDateWithNoEstimateYetLoadsIt() throws Exception {
        shop();
        MainActivity main = Shop.main();
        // With the local estimate emptied, the delivery date step must load it, and both products
        // still appear.
        LoginActivity.DAL.UpdateCmd("DELETE FROM TEMP_MIKIOSK_ESTIMATE_ORDER");
        broughtForward();
        View screen = myOrder(main);
        assertEquals(2, ((GridView) screen.findViewById(R.id.gvProductCode)).getAdapter().getCount());
    }

    @Test
    public void submittedOrderIsListedDetailedAndCancelled() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        // The header status 'Summited' is stored as it stands and checked as shown.
        Shop.sql(c, "INSERT INTO VW_CHECK_ORDER_HEADER VALUES ('S01', 'POS01000001', CURRENT_DATE, 'PO', 'SO', '',"
                + " 'C001', 3000, 'Summited', 'N', CURRENT_DATE, '10:00:00')");
        Shop.sql(c, "INSERT INTO VW_CHECK_ORDER_DETAIL VALUES ('S01', 'POS01000001', '', 1, 'P1', 'Rice', 'Rice', 3,"
                + " 0, 0, 3000, 0, 3000, 0)");
        MainActivity main = Shop.main();
        View screen = open(main, "Inquiry My Order");
        screen.findViewById(R.id.btnViewData_C).performClick();
        ListView list = screen.findViewById(R.id.lvlOldDocList);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("POS01000001", text(row, R.id.txtDocumentNo_C));
        assertEquals("Summited", text(row, R.id.txtApprove_C));

        // Tapping the document row opens its line dialog.
        row.findViewById(R.id.linDoc_C).performClick();
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.lvlDetailCashSaleList_D);
        assertEquals("Rice", text(lines.getAdapter().getView(0, null, lines), R.id.txtIProductName));

        row.findViewById(R.id.btnDelete_C).performClick();
        // Confirming the delete sets CANCEL_FLAG 'Y' on the server, and the row rebuilt from the
        // adapter reads Cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        Shop.idle();
        assertEquals("Y", server(c, "SELECT CANCEL_FLAG FROM VW_CHECK_ORDER_HEADER"));
        assertEquals("Cancel", text(list.getAdapter().getView(0, null, list), R.id.txtApprove_C));
    }
}
