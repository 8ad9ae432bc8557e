/*
 * Turns a list of CashSaleListDInfo rows into list item views, showing name, quantity, unit price,
 * amount and trimmed product code. getView inflates the constructor's layout only when no recycled
 * view is given. It caches the looked-up TextViews in a ViewHolder stored as the view's tag, and
 * reads rows by position from the list shared with the ArrayAdapter superclass.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class CurrentCusDisplayAdapter extends ArrayAdapter<CashSaleListDInfo> {
    /** This adapter's own rows, which getView reads. */
    public List<CashSaleListDInfo> _listCashSaleListInfo = new ArrayList<CashSaleListDInfo>();
    private Handler repeatUpdateHandler = new Handler();
    private boolean mAutoDecrement = false;
    public long REP_DELAY = 30;
    int layoutResId;
    Context context;
    public CurrentCusDisplayAdapter(Context context, int layoutResource,
                                    List<CashSaleListDInfo> listCashSaleInfo) {
        super(context, layoutResource, listCashSaleInfo);
        layoutResId = layoutResource;
        // The caller's list replaces the default empty list, so this adapter and its superclass
        // share one list.
        _listCashSaleListInfo = listCashSaleInfo;
        this.context=context;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myLayoutView;
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views looked up once.
        if (convertView == null) {
            myLayoutView = inflater
                    .inflate(layoutResId, parent, false);
            TextView name=(TextView) myLayoutView.findViewById(R.id.txtName);
            TextView qty=(TextView) myLayoutView.findViewById(R.id.txtQty);
            TextView price=(TextView) myLayoutView.findViewById(R.id.txtPrice);
            TextView amount=(TextView) myLayoutView.findViewById(R.id.txtAmount);
            TextView productCode=(TextView) myLayoutView.findViewById(R.id.txtProductCode);
            LinearLayout linRow=(LinearLayout) myLayoutView.findViewById(R.id.linRow);
            holder = new ViewHolder();
            holder.name = name;
            holder.qty = qty;
            holder.price = price; holder.amount = amount;
            holder.productCode = productCode;
            // The tag carries the holder so the else branch can reuse these TextViews without
            // lookups.
            myLayoutView.setTag(holder);
        } else {
            myLayoutView = convertView;
            holder = (ViewHolder) myLayoutView.getTag();
        }
        // get throws if position is not below the list's size.
        CashSaleListDInfo info = _listCashSaleListInfo.get(position);
        // toString is called on this value and on the product code, so neither may be null.
        holder.name.setText(info.getNAME().toString());
        holder.qty.setText(String.valueOf(info.getQTY()));
        holder.price.setText(String.valueOf(info.getUNIT_PRICE()));
        holder.amount.setText(String.valueOf(info.getAMT()));
        // trim removes leading and trailing whitespace from the code before display.
        holder.productCode.setText(info.getPRODUCT_CODE().toString().trim());
        return myLayoutView;
    }
    private class ViewHolder {
        TextView name;
        TextView qty;
        TextView price;
        TextView amount;
        TextView productCode;
    }
}
