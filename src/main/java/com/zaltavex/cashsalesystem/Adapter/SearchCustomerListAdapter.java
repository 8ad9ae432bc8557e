/*
 * Shows customers as a searchable suggestion list whose rows carry the customer name and township.
 * The constructor keeps the caller's list as the list the superclass displays, and a shallow copy
 * as the full set to search. Typing runs the filter, which matches names against that full copy
 * and, when any match, swaps the displayed rows for the matches through clear() and add(). getView
 * then reads each row from the displayed list by position, so it always shows the current matches.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerListAdapter extends ArrayAdapter<CustomerMobileInfo> {
    Context context;
    /**
     * Shallow copy taken once at construction, so later clear() and add() calls on the shown list
     * never shrink the set that searches run against.
     */
    private ArrayList<CustomerMobileInfo> itemsAll;
    private List<CustomerMobileInfo> suggestions;
    /**
     * Same list object handed to the superclass, so it follows the filter's clear() and add()
     * calls and getView positions index the rows currently shown.
     */
    private List<CustomerMobileInfo> listCustomerInfos;
    private int viewResourceId;

    public SearchCustomerListAdapter(Context context,
                                     int viewResourceId, ArrayList<CustomerMobileInfo> customerInfos) {
        super(context, viewResourceId, customerInfos);
        this.context = context;
        this.listCustomerInfos = customerInfos;
        this.itemsAll = (ArrayList<CustomerMobileInfo>)customerInfos.clone();
        this.suggestions = new ArrayList<CustomerMobileInfo>();
        this.viewResourceId=viewResourceId;
    }

    //==================Custom Filters===============================
    //==================Search Suggestionlist===============================
    @Override
    public Filter getFilter() {
        return customerFilter;
    }
    Filter customerFilter =new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // A chosen suggestion turns into its customer name as text.
            return ((CustomerMobileInfo) resultValue).getCVName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the filter's worker thread; a null constraint gives empty results with a
            // count of zero, which publishResults does not apply.
            if(constraint != null) {
                // A fresh list on every run, so results still being published are not changed.
                suggestions = new ArrayList<CustomerMobileInfo>();
                for (CustomerMobileInfo customerMobileInfo : itemsAll) {
                    // Case-insensitive substring match on the name: typing "MART" keeps a customer
                    // named "Green Mart".
                    if(customerMobileInfo.getCVName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(customerMobileInfo);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<CustomerMobileInfo> filteredList = (List<CustomerMobileInfo>) results.values;
            // Runs on the UI thread and replaces the shown rows with the matches only when at
            // least one customer matched.
            if(results != null && results.count > 0) {
                clear();
                for (CustomerMobileInfo c : filteredList) {
                    add(c);
                }
            }
        }
    };
    //==================End Custom Filters===============================

    class ViewHolder {
        public TextView txtViewTitle;
        public TextView txtCVCode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate and look up the two text views only for a brand-new row; a recycled row reuses
        // the holder stored in its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = vi.inflate(viewResourceId, parent,false);
            holder.txtViewTitle = (TextView)convertView.findViewById(R.id.txtValue1);
            holder.txtCVCode = (TextView)convertView.findViewById(R.id.txtValue2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are read from the shown list, not the full copy, so position matches what the list
        // view currently displays.
        if (listCustomerInfos.size() > 0) {
            CustomerMobileInfo customerInfo = listCustomerInfos.get(position);
            holder.txtViewTitle.setText(customerInfo.getCVName());
            holder.txtCVCode.setText(String.valueOf(customerInfo.getTOWNSHIP()));
        }
        return convertView;
    }
}
