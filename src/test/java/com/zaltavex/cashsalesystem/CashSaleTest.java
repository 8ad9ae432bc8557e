package com.zaltavex.cashsalesystem;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The cash sale screen: lines, custom price, the paid dialog, save and the printed slip. */
@RunWith(RobolectricTestRunner.class)
public class CashSaleTest {
    private Connection c;
    private MainActivity main;
    private View screen;

    /** Two groups: Chicken (Fried Chicken 1000, 5% VAT on top, 10% off) and Drinks (Cola 500, two give a free Water). */
    static void menu(Connection c) throws Exception {
        int year = LocalDate.now().getYear();
        Shop.sql(c, "INSERT INTO MAS_SAP_PRODUCT_GROUP (SAP_PRODUCT_GROUP, DESC_ENG, DESC_LOC, CANCEL_FLAG,"
                + " LAST_UPDATE_DATE) VALUES ('G1', 'Chicken', 'Chicken', 'N', CURRENT_TIMESTAMP),"
                + " ('G2', 'Drinks', 'Drinks', 'N', CURRENT_TIMESTAMP)");
        product(c, "P001", "Fried Chicken", "G1", "Y", "V5", 1000);
        product(c, "P002", "Cola", "G2", "N", "", 500);
        product(c, "P003", "Water", "G2", "N", "", 300);
        Shop.sql(c, "INSERT INTO MAS_VAT_CODE VALUES ('V5', 'E', 5, '', '', 'U001', CURRENT_TIMESTAMP, 'U001',"
                + " CURRENT_TIMESTAMP)");
        Shop.sql(c, "INSERT INTO FR_DISCOUNT_PRODUCT_SALE VALUES (?, 'P001', 'A', '2000-01-01', '2099-12-31', 1, 99,"
                + " 10, 0, 'MMK', 'N', '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP, '1')", Shop.ORG);
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_HEADER VALUES (?, 'PR1', '2000-01-01', '2099-12-31', '1', 'P002', 'A',"
                + " '1', '1', '2', '99', 'Y', 'N', '2000-01-01', 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP)",
                Shop.ORG);
        Shop.sql(c, "INSERT INTO FR_MS_PROMOTION_DETAIL VALUES (?, 'PR1', '1', '1', 'P003', 'A', '1')", Shop.ORG);
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES (?, ?, 'Y', CURRENT_TIMESTAMP)", Shop.ORG, String.valueOf(year - 1));
        Shop.sql(c, "INSERT INTO FR_DOCUMENT_RUNNING VALUES (?, '40', 'XXXX', '4000100', '', ?, 'N', '2000-01-01',"
                + " 'U001', CURRENT_TIMESTAMP, 'U001', CURRENT_TIMESTAMP)", Shop.ORG, String.valueOf(year));
    }

    static void product(Connection c, String code, String name, String group, String vat, String vatCode, int price)
            throws Exception {
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALE_MP VALUES (?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIMESTAMP, 'Q', 1,"
                + " 'PC', ?, 'N', 1)", Shop.ORG, code, code, code, name, name, vat, group, vatCode);
        Shop.sql(c, "INSERT INTO VW_GET_PRODUCTIMAGE VALUES (?, ?, X'00', CURRENT_TIMESTAMP, 'N')", Shop.ORG, code);
        Shop.sql(c, "INSERT INTO VW_GETPRODUCTLIST_SALEPRICE_M VALUES (?, ?, 'A', '2000-01-01', '2099-12-31',"
                + " CURRENT_TIMESTAMP, '1', ?)", Shop.ORG, code, price);
    }

    @Before
    public void shop() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        c = Shop.server();
        menu(c);
        Shop.sql(c, "UPDATE VW_MAINLOGIN_ORDER SET STOCK_CONTROL_FLAG = 'N'");
        main = Shop.main();
        screen = main.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
    }

    /** Taps the product group button with this name, then the product at this grid position. */
    void tap(String group, int position) {
        Shop.click(screen, group);
        GridView grid = screen.findViewById(R.id.gvProduct);
        grid.performItemClick(null, position, position);
        Shop.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    String line(int position) {
        ListView lines = screen.findViewById(R.id.lvSaleList);
        View row = lines.getAdapter().getView(position, null, lines);
        return text(row, R.id.txtProductCode) + " " + text(row, R.id.txtQty) + " " + text(row, R.id.txtAmount);
    }

    @Test
    public void linesGetPriceVatDiscountAndFreeLines() throws Exception {
        tap("Chicken", 0);
        tap("Drinks", 0);
        tap("Drinks", 0);
        System.out.println("DBG " + LoginActivity.DAL.SelectCmd("select count(*)||'|'||min(start_date)||'|'||min(end_date)||'|'||min(unit_start)||'|'||min(grade_code)||'|'||min(cancel_flag)||'|'||min(org_code) from FR_MS_PROMOTION_HEADER"));
        System.out.println("DBG " + LoginActivity.DAL.SelectCmd("select count(*)||'|'||min(unit)||'|'||min(product_code) from FR_MS_PROMOTION_DETAIL"));
        System.out.println("DBG " + LoginActivity.DAL.SelectCmd("select count(*)||'|'||min(grade_code)||'|'||min(start_date) from FR_PRICE_PRODUCT_SALE"));
        System.out.println("DBG " + text(screen, R.id.lblDocDate));
        assertEquals("P001 1 1000", line(0));
        assertEquals("P002 2 1000", line(1));
        assertEquals("P003 1 0", line(2));
        assertEquals("2000", text(screen, R.id.txtTotalSummary));

        screen.findViewById(R.id.btnPaid).performClick();
        Shop.idle();
        Dialog paid = ShadowDialog.getLatestDialog();
        System.out.println("DBG dialogs " + ShadowDialog.getShownDialogs() + " " + Shop.latestMessage());
        assertEquals("100", text(paid, R.id.txtPDisAmt));
        assertEquals("45", text(paid, R.id.txtPVatAmt));
        assertEquals("1945", text(paid, R.id.txtPNetAmt));
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
