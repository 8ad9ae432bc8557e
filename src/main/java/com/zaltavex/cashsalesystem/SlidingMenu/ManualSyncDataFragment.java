/*
 * Hosts a ViewPager whose pages come from TabsPagerAdapter and shows them as action-bar tabs.
 * onCreateView stores the activity's action bar in HomeFragment.actionBar, clears old tabs,
 * switches it to tab navigation, then calls AdapterForTab and BindTabBar in that order. Swiping a
 * page selects the matching tab, and selecting a tab moves the pager, so the two stay in step. The
 * other screens' constructors call removeAllTabs on the same shared action bar, which clears these
 * tabs when the user moves away.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavex.cashsalesystem.Adapter.TabsPagerAdapter;
import com.zaltavex.cashsalesystem.R;

public class ManualSyncDataFragment extends Fragment implements ActionBar.TabListener {

	/**
	 * Static, and it is used by onTabSelected, so it refers to the pager of the most recently
	 * created view.
	 */
	public static ViewPager mViewPager;
	static TabsPagerAdapter tabsAdapter;
	private static Context context;
	private static FragmentActivity myContext;

	public ManualSyncDataFragment() {
        if (HomeFragment.actionBar != null) {
            HomeFragment.actionBar.removeAllTabs();
        }
    }

	/**
	 * Relies on mViewPager, so it only works after this fragment has built its view. The pages are
	 * this fragment's children, so they go with it when another screen replaces it.
	 */
	public void AdapterForTab(Context context) {
		tabsAdapter = new TabsPagerAdapter(context, getChildFragmentManager());
		mViewPager.setAdapter(tabsAdapter);
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException if the host activity is not a FragmentActivity.
		myContext = (FragmentActivity) activity;
		super.onAttach(activity);
	}

	/**
	 * Adds one tab per adapter page, in page order, only when the bar has no tabs, so calling it
	 * again does not add duplicates. tabsAdapter and HomeFragment.actionBar must already be set.
	 */
	public void BindTabBar() {
		if (HomeFragment.actionBar.getTabCount() < 1) {
			for (int i = 0; i < tabsAdapter.getCount(); i++) {

				HomeFragment.actionBar.addTab(HomeFragment.actionBar.newTab()
						.setText(tabsAdapter.getPageTitle(i)).setTabListener(this));

			}
		}
	}


    @Override
    public void onResume() {
        super.onResume();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sync_data,
				container, false);
		context = this.getActivity().getApplicationContext();

		HomeFragment.actionBar = this.getActivity().getActionBar();
		if (HomeFragment.actionBar.getTabCount() > 0)
			HomeFragment.actionBar.removeAllTabs();
		// Tab navigation mode is needed for the action bar to show the tabs added below.
		HomeFragment.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);


        mViewPager = (ViewPager) rootView.findViewById(R.id.pager);

        AdapterForTab(context);

		// Keeps the tab in step when the user swipes between pages.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				HomeFragment.actionBar.setSelectedNavigationItem(position);
			}
		});
		// Has to come after AdapterForTab, because it reads the page count and titles from
		// tabsAdapter.
		BindTabBar();

        return rootView;
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    /**
     * Selecting a tab shows its page in the ViewPager: position 0 AllDataSyncFragment, position 1
     * AdvanceDataSyncFragment.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab positions match page indexes one to one, because BindTabBar adds the tabs in page
        // order.
        mViewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

}
