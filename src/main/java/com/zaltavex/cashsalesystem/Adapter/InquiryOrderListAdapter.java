/*
 * Shows a list of OrderListInquiryInfo records as rows of a list view. A row is inflated from the
 * given layout only when no recycled view is offered, and its text views are kept in a ViewHolder
 * stored as the row's tag. Each bind fills in quantity, amount, discount and tax formatted as
 * whole numbers, the product name, and a serial number counted from one.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.OrderListInquiryInfo;
import com.zaltavex.cashsalesystem.R;

import java.text.NumberFormat;
import java.util.List;

public class InquiryOrderListAdapter extends BaseAdapter {
    private Context context;
    private int layoutResourceId;
    /**
     * The list is kept by reference, so changes made to it elsewhere appear here once the view is
     * told to refresh.
     */
    private List<OrderListInquiryInfo> listOrderListInquiryInfo;

    public InquiryOrderListAdapter(Context context, int layoutResourceId, List<OrderListInquiryInfo> listOrderListInquiryInfo) {
        this.listOrderListInquiryInfo = listOrderListInquiryInfo;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public int getCount() {
        return listOrderListInquiryInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return listOrderListInquiryInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * Holds the row's views so that findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        TextView amt,disAmt,qty,productName,taxAmt,srNo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a brand-new row is inflated; a recycled row already carries its holder, set by
        // setTag below.
        if(convertView == null)
        {

            holder = new ViewHolder();
            row = inflater.inflate(layoutResourceId, parent, false);
            TextView productCode = (TextView) row.findViewById(R.id.txtIProductCode);
            holder.productName= (TextView)row.findViewById(R.id.txtIProductName);
            holder.qty= (TextView)row.findViewById(R.id.txtIQty);
            holder.disAmt= (TextView)row.findViewById(R.id.txtIDisAmt);
            holder.amt = (TextView) row.findViewById(R.id.txtIAmt);
            holder.taxAmt = (TextView) row.findViewById(R.id.txtITaxAmt);
           holder.srNo = (TextView) row.findViewById(R.id.txtISrNo);
            row.setTag(holder);

        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }

        if(listOrderListInquiryInfo.size()>0){
            holder.qty.setText(String.valueOf(listOrderListInquiryInfo.get(position).getQty()));
            // The locale's integer format rounds any fraction half-even and groups digits, so
            // 1234.5 shows as "1,234" in an English locale.
            holder.amt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getAmt()));
            holder.disAmt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getDis_amt()));
            holder.taxAmt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getTaxAmt()));
            holder.productName.setText(listOrderListInquiryInfo.get(position).getProductName().toString());
            // Serial numbers start at one, so position 0 shows "1" and position 4 shows "5".
            holder.srNo.setText(String.valueOf(position + 1));
        }


       return row;
    }
}
