/*
 * Checks Inquiry Account against three ACCOUNT_TRANSACTION rows written to the server: one dated
 * before this month and two dated today. Viewing the month must list only today's rows, carry a
 * running balance from the earlier row, and sum debits, credits and balance. A start date far in
 * the past must be refused.
 */
package com.zaltavex.cashsalesystem;

import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;
import java.sql.Date;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** Inquiry Account: the shop's ledger for the month with its running balance. */
@RunWith(RobolectricTestRunner.class)
public class InquiryAccountTest {

    @Test
    public void ledgerOfTheMonthRunsFromTheOpeningBalance() throws Exception {
        // Sets Robolectric's clock to wall-clock time so the screen's dates match LocalDate.now()
        // used for the rows.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        String ledger = "INSERT INTO ACCOUNT_TRANSACTION VALUES ('OPRCDB01', 'B01', '131C001', ?, ?, ?, ?, ?, ?)";
        // Dated the last day of last month, this 10,000 deposit is not listed but forms the
        // opening balance.
        Shop.sql(c, ledger, Date.valueOf(LocalDate.now().withDayOfMonth(1).minusDays(1)), "DP", "D1", "Deposit", 10000, 0);
        Shop.sql(c, ledger, Date.valueOf(LocalDate.now()), "IV", "INV01", "Invoice", 5000, 0);
        Shop.sql(c, ledger, Date.valueOf(LocalDate.now()), "RC", "RC01", "Payment", 0, 3000);
        MainActivity main = Shop.main();
        View screen = MyOrdersTest.open(main, "Inquiry Account");
        screen.findViewById(R.id.btnViewData).performClick();
        Shop.idle();

        ListView list = screen.findViewById(R.id.lvCreditControl);
        // Only the invoice and the payment fall in the month.
        assertEquals(2, list.getAdapter().getCount());
        View invoice = list.getAdapter().getView(0, null, list);
        assertEquals("INV01-Invoice", MyOrdersTest.text(invoice, R.id.txtDescription));
        assertEquals("5,000", MyOrdersTest.text(invoice, R.id.txtDebitAmt));
        assertEquals("0", MyOrdersTest.text(invoice, R.id.txtCreditAmt));
        // Running balance: 10,000 opening plus the 5,000 invoice gives 15,000.
        assertEquals("15,000", MyOrdersTest.text(invoice, R.id.txtBalanceAmt));
        assertEquals("3,000", MyOrdersTest.text(list.getAdapter().getView(1, null, list), R.id.txtCreditAmt));
        // 15,000 minus the 3,000 payment leaves 12,000; the totals carry no thousands separators,
        // unlike the row amounts.
        assertEquals("5000 3000 12000", MyOrdersTest.text(screen, R.id.txtSumDebit) + " "
                + MyOrdersTest.text(screen, R.id.txtSumCredit) + " " + MyOrdersTest.text(screen, R.id.txtSumBal));

        ((TextView) screen.findViewById(R.id.txtFromDocumentDate)).setText("01/01/2000");
        screen.findViewById(R.id.btnViewData).performClick();
        // The refusal message is read without Shop.idle.
        assertEquals(main.getString(R.string.msgInvalidStartDate), Shop.latestMessage());
    }
}
