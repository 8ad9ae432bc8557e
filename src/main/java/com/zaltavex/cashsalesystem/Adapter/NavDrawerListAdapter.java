/*
 * Turns a list of NavDrawerItem into drawer rows for a ListView. getCount and getItem read the
 * list passed to the constructor. getView inflates drawer_list_item only when it gets no recycled
 * view, then fills icon, title and counter from the item at that position. The adapter keeps a
 * reference to that list rather than a copy, so changes to it show once the owner notifies the
 * adapter.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.NavDrawerItem;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: icon, title and, only for items made with a visible counter,
 * the counter.
 */
public class NavDrawerListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView, and inflating only when it is null reuses that
        // row's views; passing parent with false gives the row its layout params without attaching
        // it to the list.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list_item, parent, false);
        }

        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        TextView txtCount = (TextView) convertView.findViewById(R.id.counter);

        NavDrawerItem item = navDrawerItems.get(position);
        imgIcon.setImageResource(item.getIcon());
        txtTitle.setText(item.getTitle());

        // Both branches set the counter's visibility because a recycled row may still show the
        // counter of the item it held before.
        if (item.getCounterVisibility()) {
            txtCount.setText(item.getCount());
            txtCount.setVisibility(View.VISIBLE);
        } else {
            txtCount.setVisibility(View.GONE);
        }

        return convertView;
    }
}
