/*
 * Robolectric tests of the Cancel Document screens, checked against a JDBC server connection and
 * the app's local database. Each test first rewrites MAS_PROGRAM on the server so the chosen menu
 * item has form code Cancel_Document with AUTO_APPROVE Y or N. It then gets MainActivity from Shop
 * and opens the screen by its menu name. The first test cancels a saved sale and checks
 * CANCEL_FLAG locally and on the server. The second checks that without approval a salesman is
 * warned, asked for a password and refused. owner, shown and editText locate the dialogs and
 * fields these assertions read.
 */
package com.zaltavex.cashsalesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancel Document and Cancel Document (All). */
@RunWith(RobolectricTestRunner.class)
public class CancelDocumentTest {

    /** The activity a dialog's window belongs to (null for the application context). */
    static Activity owner(Dialog dialog) {
        // A dialog's context is usually a wrapper around the activity, often a themed one, so
        // wrappers are peeled off until an Activity or a context that wraps nothing is reached.
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The shown app dialog whose message is text. */
    static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose layout has txt_dia can match; for the others findViewById gives
            // null and they are skipped.
            TextView message = dialog.findViewById(R.id.txt_dia);
            if (message != null && message.getText().toString().equals(text)) {
                return dialog;
            }
        }
        return null;
    }

    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // This is a depth-first search, and the first EditText in child order wins; for a leaf
        // that is not an EditText the instanceof test ends the loop before it starts.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void approvedCancelMarksTheSaleCancelledAndSendsIt() throws Exception {
        // Moves Robolectric's SystemClock to the wall-clock time, so time read through it agrees
        // with the real dates used in the data.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        Shop.sql(c, "UPDATE MAS_PROGRAM SET FORMCODE = 'Cancel_Document', AUTO_APPROVE = 'Y' WHERE PROGDESC = 'Cancel Document'");
        MainActivity main = Shop.main();
        InquiryCashSaleTest.sale();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        View screen = InquiryCashSaleTest.open(main, "Cancel Document");
        // With AUTO_APPROVE Y, opening the screen must raise no new alert dialog, so the latest
        // one is still the same object as before.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        screen.findViewById(R.id.btnViewData_C).performClick();
        ListView list = screen.findViewById(R.id.lvlOldDocList);
        // The adapter builds row 0 directly, so it can be read without waiting for the ListView to
        // lay out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("D0001", InquiryCashSaleTest.text(row, R.id.txtDocumentNo_C));
        // Tapping the document opens its detail dialog, and that dialog's list must show one sale
        // line.
        row.findViewById(R.id.linDoc_C).performClick();
        ListView detail = ShadowDialog.getLatestDialog().findViewById(R.id.lvlDetailCashSaleList_D);
        assertEquals(1, detail.getAdapter().getCount());

        row.findViewById(R.id.btnDelete_C).performClick();
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        assertEquals("successfully cancel!", Shop.latestMessage());
        // The cancel is checked both in the local database and over the server connection, so it
        // must have been uploaded as well as stored.
        assertEquals("Y", LoginActivity.DAL.SelectCmd("select CANCEL_FLAG from FR_TRN_CASH_HEADER where DOCUMENT_NO = 'D0001'"));
        try (ResultSet rs = c.createStatement().executeQuery(
                "SELECT CANCEL_FLAG FROM FR_TRN_CASH_HEADER WHERE DOCUMENT_NO = 'D0001'")) {
            assertTrue(rs.next());
            assertEquals("Y", rs.getString(1));
        }
    }

    @Test
    public void withoutApprovalTheSalesmanIsWarnedAskedAndRefused() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Connection c = Shop.server();
        Shop.sql(c, "UPDATE MAS_PROGRAM SET FORMCODE = 'Cancel_Document', AUTO_APPROVE = 'N' WHERE PROGDESC = 'Cancel Document (All)'");
        // Every server user is turned into SALEMAN, so the signed-in user counts as a salesman in
        // the permission checks.
        Shop.sql(c, "UPDATE MAS_USER SET USER_ID = 'SALEMAN'");
        MainActivity main = Shop.main();
        // A synced stock transaction dated today is inserted locally, so the By Stock view has a
        // row that offers a delete button.
        LoginActivity.DAL.InsertCmd("INSERT INTO FR_MS_TRN_STOCK_MOBILE (ORG_CODE, TRANSACTION_DATE, DOCUMENT_TYPE,"
                + " DOCUMENT_NO, DOCUMENT_EXT, PRODUCT_CODE, TRANSACTION_TYPE, QTY, CANCEL_FLAG, SYNC_FLAG)"
                + " VALUES ('S01', '" + LocalDate.now() + "', '71', 'T0001', 1, 'P001', '1', 5, 'N', 'Y')");
        View screen = InquiryCashSaleTest.open(main, "Cancel Document (All)");

        Dialog notice = shown(main.getString(R.string.msgCancelDoc));
        // The notice's window must belong to MainActivity itself; owner walks the context wrappers
        // to check this.
        assertSame(main, owner(notice));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Fill Password", shadowOf(prompt).getTitle().toString());
        // The approval password typed here must be rejected, so the screen stays without approval
        // for the rest of the test.
        editText(prompt.getWindow().getDecorView()).setText("1234");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.idle();
        assertEquals("Invalid password!", Shop.latestMessage());

        ((RadioButton) screen.findViewById(R.id.rdoByStock)).setChecked(true);
        screen.findViewById(R.id.btnViewData_C).performClick();
        ListView list = screen.findViewById(R.id.lvlOldDocList);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnDelete_C).getVisibility());
        row.findViewById(R.id.btnDelete_C).performClick();
        Shop.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes");
        // Confirming the cancel of the stock row is refused with the permission message, and the
        // local row keeps CANCEL_FLAG N.
        assertEquals("You don't have permission. Please contact the administrator!", Shop.latestMessage());
        assertEquals("N", LoginActivity.DAL.SelectCmd("select CANCEL_FLAG from FR_MS_TRN_STOCK_MOBILE where DOCUMENT_NO = 'T0001'"));
    }
}
