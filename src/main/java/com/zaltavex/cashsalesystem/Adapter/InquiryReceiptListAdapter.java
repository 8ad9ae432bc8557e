/*
 * Shows a list of ReceiptListInquiryInfo records as list rows, in the same way as the order
 * inquiry list. A row's layout is inflated only when the list view offers no recycled view, and
 * its text views are cached in a ViewHolder kept as the row's tag. Each bind writes quantity,
 * amount, discount and tax as whole numbers, the product name, and a one-based serial number.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;

import java.text.NumberFormat;
import java.util.List;

public class InquiryReceiptListAdapter extends BaseAdapter {
    private Context context;
    private int layoutResourceId;
    /**
     * Despite its name, this field holds the receipt records passed to the constructor, kept by
     * reference.
     */
    private List<ReceiptListInquiryInfo> listOrderListInquiryInfo;

    public InquiryReceiptListAdapter(Context context, int layoutResourceId, List<ReceiptListInquiryInfo> listOrderListInquiryInfo) {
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
        // Each position returns id 0, so no row has a distinct id.
        return 0;
    }

    /**
     * Caches one row's text views between binds.
     */
    public class ViewHolder {
        TextView amt,disAmt,qty,productName,taxAmt,srNo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null convertView means a fresh row; otherwise the holder saved in its tag is reused.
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
            // Amounts are rounded half-even and digit-grouped by the default locale, so 2500.5
            // shows as "2,500" in an English locale.
            holder.amt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getAmt()));
            holder.disAmt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getDis_amt()));
            holder.taxAmt.setText(NumberFormat.getIntegerInstance().format(listOrderListInquiryInfo.get(position).getTaxAmt()));
            holder.productName.setText(listOrderListInquiryInfo.get(position).getProductName().toString());
            // Position 0 is shown as "1", position 9 as "10".
            holder.srNo.setText(String.valueOf(position + 1));
        }


        return row;
    }
}
