package com.zaltavex.cashsalesystem;

import android.widget.Button;
import android.widget.EditText;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Test
    public void loginScreenComesUpFromTheShippedDatabase() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        EditText user = activity.findViewById(R.id.txtLoginUserName);
        EditText password = activity.findViewById(R.id.txtLoginPassword);
        assertNotNull(user);
        assertNotNull(password);
        Button login = TestScreens.buttonWithText(activity.getWindow().getDecorView(), "Login");
        assertNotNull(login);
        assertEquals("ENGLISH", com.zaltavex.cashsalesystem.Util.common.LANGUAGE_INFO);
    }
}
