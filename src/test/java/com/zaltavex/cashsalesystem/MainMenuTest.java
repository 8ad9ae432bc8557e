package com.zaltavex.cashsalesystem;

import android.widget.ListView;

import com.zaltavex.cashsalesystem.SlidingMenu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void drawerListsTheSyncedPrograms() throws Exception {
        Shop.server();
        MainActivity main = Shop.main();
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        assertEquals(Shop.MENU.length, drawer.getAdapter().getCount());
    }
}
