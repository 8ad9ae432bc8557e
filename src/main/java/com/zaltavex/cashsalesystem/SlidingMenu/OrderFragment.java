/*
 * Shows the order screen by inflating R.layout.myorder. Its constructor removes tabs from the
 * static action bar when some other code has set it.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.common;

public class OrderFragment extends Fragment {
    /**
     * This is a static, shared reference that is only read in this class, and it is cleared of
     * tabs when it is non-null.
     */
    public static ActionBar actionBar;

    public OrderFragment() {
        if (actionBar != null)
        {
            actionBar.removeAllTabs();
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // Both branches inflate the same myorder layout.
        if (common.LANGUAGE_INFO.equals("LOCAL")) {
            // local language
            rootView = inflater.inflate(R.layout.myorder, container, false);
        } else {
            rootView = inflater.inflate(R.layout.myorder, container, false);
        }
        return rootView;
    }
}
