/*
 * Feeds the two pages and titles of the manual sync screen's ViewPager. getCount and getPageTitle
 * read the tabs array. getItem builds a new fragment for a position only when the FragmentManager
 * holds none for it yet.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltavex.cashsalesystem.SlidingMenu.AdvanceDataSyncFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.AllDataSyncFragment;

/**
 * The two pages of the manual sync screen: position 0 syncs all data, position 1 lets the user
 * sync table by table.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * The order here must match the cases in getItem; a title at an index without a case would
     * make getItem return null for that page.
     */
    private String[] tabs = {"All Data", "Advance"};

    public TabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new AllDataSyncFragment();
            case 1:
                return new AdvanceDataSyncFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }
}
