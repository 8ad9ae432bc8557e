package com.zaltavex.cashsalesystem;

import android.content.Intent;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;
import com.zaltavex.cashsalesystem.Util.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Connection server;

    @Before
    public void setUp() throws Exception {
        server = Shop.server();
        Shop.configure();
    }

    @Test
    public void loginPicksTheOrganisationAndSyncsIntoTheMainMenu() throws Exception {
        LoginActivity login = Shop.login(Shop.USER, Shop.PASSWORD);
        Intent next = Shop.pickOrganisation(login, Shop.ORG);
        assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Shop.ORG, UserInfo.OrgCode);

        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class, next).setup().get();
        Shop.idle();
        Intent main = shadowOf(sync).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(String.valueOf(Shop.MENU.length),
                LoginActivityDb.count("SELECT COUNT(*) FROM MAS_PROGRAM"));
    }
}
