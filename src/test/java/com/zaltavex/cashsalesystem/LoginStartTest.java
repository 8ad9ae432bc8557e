/*
 * Starts the login screen on an empty local database and checks its fields, its English default
 * and its no-connection toast. It then writes IP, database and remembered-user rows through
 * LoginActivity.DAL and starts a second login screen. That screen must load the connection
 * settings into the common fields, refill the user name and password, and tick the remember box.
 */
package com.zaltavex.cashsalesystem;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Util.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Test
    public void loginScreenComesUpFromTheShippedDatabase() {
        Shop.newProcess();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText user = activity.findViewById(R.id.txtLoginUserName);
        EditText password = activity.findViewById(R.id.txtLoginPassword);
        assertNotNull(user);
        assertNotNull(password);
        Button login = TestScreens.buttonWithText(activity.getWindow().getDecorView(), "Login");
        assertNotNull(login);
        assertEquals("ENGLISH", common.LANGUAGE_INFO);
        // With no IP or database rows saved yet, the first start can only toast this message.
        assertTrue(ShadowToast.showedToast(
                "There is no internet connection, Please set up the IP or database configuration."));

        // what the settings screen and a remembered login leave behind
        LoginActivity.DAL.InsertCmd("Insert Into MAS_IP_CONFIG(IP_ADDRESS, PORT, CANCEL_FLAG) Values('127.0.0.1', '1', 'N')");
        LoginActivity.DAL.InsertCmd("Insert Into MAS_DB_CONFIG(DB_Name, DB_UserName, DB_Password, CANCEL_FLAG)"
                + " Values('MIKIOSK', 'mobile', 'secret', 'N')");
        // User id and password are stored encoded with common.Encode, so the refilled fields below
        // show that the screen decodes them back to U001 and pass1.
        LoginActivity.DAL.InsertCmd("Insert Into MAS_USER(USER_ID, PASSWORD, CANCEL_FLAG, LAST_UPDATE_DATE)"
                + " Values('" + common.Encode("U001") + "', '" + common.Encode("pass1") + "', 'N', '2024-01-01')");
        // The first screen is finished before the second is built, so the values asserted next
        // must come from what the second start reads.
        activity.finish();
        Shop.newProcess();

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("127.0.0.1:1/MIKIOSK mobile/secret",
                common.IP + ":" + common.PORT + "/" + common.DB_NAME + " " + common.DB_USERNAME + "/" + common.DB_PASSWORD);
        assertEquals("U001", ((EditText) next.findViewById(R.id.txtLoginUserName)).getText().toString());
        assertEquals("pass1", ((EditText) next.findViewById(R.id.txtLoginPassword)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.chkRemenberPassword)).isChecked());
    }
}
