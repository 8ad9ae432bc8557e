/*
 * Shows products as a searchable suggestion list whose rows carry the English description and the
 * unit price. The constructor keeps the caller's list as the displayed list and a shallow copy as
 * the full set to search. The filter matches descriptions against that full copy and, when any
 * match, replaces the displayed rows through clear() and add(). getView reads each row from the
 * displayed list by position.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class SearchProductListAdapter extends ArrayAdapter<OrderProductInfo> {
    Context context;
    /**
     * Shallow copy taken at construction; searches always run over this full set even after the
     * shown list has been narrowed.
     */
    private ArrayList<OrderProductInfo> itemsAll;
    private List<OrderProductInfo> suggestions;
    /**
     * Same list object given to the superclass, so it tracks the filter's changes and getView
     * positions index the rows currently shown.
     */
    private List<OrderProductInfo> listProductInfos;
    private int viewResourceId;

    public SearchProductListAdapter(Context context,
                                    int viewResourceId, ArrayList<OrderProductInfo> orderProductInfos) {
        super(context, viewResourceId, orderProductInfos);
        this.context = context;
        this.listProductInfos = orderProductInfos;
        this.itemsAll = (ArrayList<OrderProductInfo>)orderProductInfos.clone();
        this.suggestions = new ArrayList<OrderProductInfo>();
        this.viewResourceId=viewResourceId;
    }

    //==================Custom Filters===============================
    //==================Search Suggestionlist===============================
    @Override
    public Filter getFilter() {
        return productFilter;
    }
    Filter productFilter =new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // A chosen suggestion turns into its English description as text.
            return ((OrderProductInfo) resultValue).getDESC_ENG();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // A fresh list on each run, built on the filter's worker thread.
                suggestions = new ArrayList<OrderProductInfo>();
                for (OrderProductInfo orderProductInfo : itemsAll) {
                    // Case-insensitive substring match on the description: typing "oil" keeps a
                    // product described as "Palm Oil 1L".
                    if(orderProductInfo.getDESC_ENG().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(orderProductInfo);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with a count of zero, which publishResults
                // leaves unapplied.
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<OrderProductInfo> filteredList = (List<OrderProductInfo>) results.values;
            // Runs on the UI thread and swaps in the matches only when at least one product
            // matched.
            if(results != null && results.count > 0) {
                clear();
                for (OrderProductInfo c : filteredList) {
                    add(c);
                }
            }
        }
    };
    //==================End Custom Filters===============================

    class ViewHolder {
        public TextView txtViewTitle;
        public TextView txtViewPrice;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (null == convertView) {
            holder = new ViewHolder();
            convertView = vi.inflate(viewResourceId, parent,false);
            holder.txtViewTitle = (TextView)convertView.findViewById(R.id.txtValue1);
            // Width is fixed once, when the row is first inflated, leaving 200 pixels of the
            // parent's width for the price column; recycled rows keep that width.
            holder.txtViewTitle.setWidth(parent.getWidth()-200);
            holder.txtViewPrice = (TextView)convertView.findViewById(R.id.txtValue2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (listProductInfos.size() > 0) {
            OrderProductInfo orderProductInfo = listProductInfos.get(position);
            holder.txtViewTitle.setText(orderProductInfo.getDESC_ENG());
            // Unit price is shown as String.valueOf renders it, with no currency formatting.
            holder.txtViewPrice.setText(String.valueOf(orderProductInfo.getUNIT_PRICE()));
        }
        return convertView;
    }
}
