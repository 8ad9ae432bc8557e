/*
 * Drives the Change Password screen of MainActivity and checks the result in two stores: the
 * server's MAS_USER row for U001, read through the JDBC Connection from Shop.server(), and the
 * remembered password, read through LoginActivity.DAL. Each test opens the screen with
 * InquiryCashSaleTest.open, types into it with fill, clicks Save and calls Shop.idle before
 * reading Shop.latestMessage(). The three cases are a successful change, refusal for bad input,
 * and refusal by the server.
 */
package com.zaltavex.cashsalesystem;

import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Change Password against the server's MAS_USER. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * Each call overwrites both fields, so one screen can be reused for several attempts, as the
     * refusal test does.
     */
    static void fill(View screen, String current, String next) {
        ((EditText) screen.findViewById(R.id.etCurPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText(next);
    }

    @Test
    public void newPasswordIsSavedOnTheServerAndRemembered() throws Exception {
        Connection c = Shop.server();
        MainActivity main = Shop.main();
        View screen = InquiryCashSaleTest.open(main, "Change Password");
        fill(screen, Shop.PASSWORD, "newpass");
        ((CheckBox) screen.findViewById(R.id.chRememberPassword)).setChecked(true);
        screen.findViewById(R.id.btnSave).performClick();
        // Idle first, because the outcome message is only checked after queued work has run.
        Shop.idle();

        // startsWith lets extra text follow the success string, and the message itself is the
        // failure text.
        assertTrue(Shop.latestMessage(), Shop.latestMessage().startsWith(main.getString(R.string.msgSavedSuccessfully)));
        try (ResultSet rs = c.createStatement().executeQuery("SELECT PASSWORD FROM MAS_USER WHERE USER_CODE = 'U001'")) {
            assertTrue(rs.next());
            // The server expects the Shop.hex form of the new password.
            assertEquals(Shop.hex("newpass"), rs.getString(1));
        }
        // The remembered copy is Base64 with DEFAULT flags, which ends in a newline, so the two
        // stores keep different encodings of the same password.
        assertEquals(Base64.encodeToString("newpass".getBytes("UTF-8"), Base64.DEFAULT),
                LoginActivity.DAL.SelectCmd("select PASSWORD from MAS_USER"));
    }

    @Test
    public void emptyNewOrWrongCurrentPasswordIsRefused() throws Exception {
        Connection c = Shop.server();
        MainActivity main = Shop.main();
        View screen = InquiryCashSaleTest.open(main, "Change Password");

        fill(screen, Shop.PASSWORD, "");
        screen.findViewById(R.id.btnSave).performClick();
        Shop.idle();
        assertEquals(main.getString(R.string.msgFillPassword), Shop.latestMessage());
        // The refusal dialog must belong to main itself, checked through CancelDocumentTest.owner
        // on the latest dialog.
        assertSame(main, CancelDocumentTest.owner(ShadowDialog.getLatestDialog()));

        fill(screen, "wrong", "newpass");
        screen.findViewById(R.id.btnSave).performClick();
        Shop.idle();
        assertEquals(main.getString(R.string.msgInvalidPassword), Shop.latestMessage());
        try (ResultSet rs = c.createStatement().executeQuery("SELECT PASSWORD FROM MAS_USER WHERE USER_CODE = 'U001'")) {
            assertTrue(rs.next());
            // After both refusals the server still holds Shop.hex of the original Shop.PASSWORD,
            // so neither attempt wrote it.
            assertEquals(Shop.hex(Shop.PASSWORD), rs.getString(1));
        }
    }

    @Test
    public void aNewPasswordTheServerRefusesIsNotRemembered() throws Exception {
        Connection c = Shop.server();
        MainActivity main = Shop.main();
        // An FR_MAS_USER row for U001 and S01, plus a YEARLY_CLOSING row for S01 and the current
        // year with flag 'Y', make the save end with msgYearlyClose.
        Shop.sql(c, "INSERT INTO FR_MAS_USER VALUES ('U001', 'S01', '', 'N', NULL, 'U001', CURRENT_TIMESTAMP, 'U001',"
                + " CURRENT_TIMESTAMP)");
        Shop.sql(c, "INSERT INTO YEARLY_CLOSING VALUES ('S01', ?, 'Y', CURRENT_TIMESTAMP)",
                String.valueOf(LocalDate.now().getYear()));
        // Captured before saving, so the last assertion can show that a refused change leaves the
        // remembered value alone even with Remember Password ticked.
        String remembered = LoginActivity.DAL.SelectCmd("select PASSWORD from MAS_USER");
        View screen = InquiryCashSaleTest.open(main, "Change Password");
        fill(screen, Shop.PASSWORD, "newpass");
        ((CheckBox) screen.findViewById(R.id.chRememberPassword)).setChecked(true);
        screen.findViewById(R.id.btnSave).performClick();
        Shop.idle();

        assertEquals(main.getString(R.string.msgYearlyClose), Shop.latestMessage());
        assertEquals(remembered, LoginActivity.DAL.SelectCmd("select PASSWORD from MAS_USER"));
    }
}
