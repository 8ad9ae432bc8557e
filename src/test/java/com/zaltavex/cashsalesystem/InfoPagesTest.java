/*
 * Checks the Contact and About screens opened from the drawer. Contact gets its data from a
 * VW_ORG_GENERAL row linking S01 to H01 and the VW_HOTLINE_INFO row for H01. It must show the
 * filled values, mark absent ones, and start a phone call from either tap target.
 */
package com.zaltavex.cashsalesystem;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contact and About. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void contactShowsTheHotlineAndATapDialsIt() throws Exception {
        Connection c = Shop.server();
        Shop.sql(c, "INSERT INTO VW_ORG_GENERAL VALUES ('S01', 'H01')");
        // Only the first email and two number columns are filled; of the numbers, 09123456 is the
        // one expected as the hotline and in the dialled URI.
        Shop.sql(c, "INSERT INTO VW_HOTLINE_INFO VALUES ('H01', 'No. 1 Main Road', '', '', 'care@shop.example', '',"
                + " '01-555', '09123456', '', '', '', '', 'N')");
        MainActivity main = Shop.main();
        // CALL_PHONE is granted before opening the screen, so a tap is expected to start the call
        // itself.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View screen = InquiryCashSaleTest.open(main, "Contact");

        assertEquals("care@shop.example", InquiryCashSaleTest.text(screen, R.id.tvEmail));
        // A blank second email is shown as this fixed text, spelled as the screen spells it.
        assertEquals("Not Avaliable", InquiryCashSaleTest.text(screen, R.id.tvEmail2));
        assertEquals("09123456", InquiryCashSaleTest.text(screen, R.id.txtHotLinePhone));
        // With no second hotline, its call row stays INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linCallHotLine2).getVisibility());
        for (int tapped : new int[]{R.id.linCallHotLine, R.id.txtHotLinePhone}) {
            screen.findViewById(tapped).performClick();
            // getNextStartedActivity consumes the intent, so each loop pass sees only the call
            // started by its own tap.
            Intent call = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:09123456", call.getDataString());
        }
    }

    @Test
    public void aboutShowsTheVersionFile() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        View screen = InquiryCashSaleTest.open(main, "About");
        // The expected text keeps the version file's trailing newline.
        assertEquals("Version 1.0\n", ((TextView) screen.findViewById(R.id.txtVersionHistory)).getText().toString());
    }
}
