/*
 * Shows stock-on-hand detail lines in read-only rows giving document type, product code, name and
 * quantity for each line. Row views are recycled through a holder kept in each row's tag, and
 * every call fills the holder from the line at the requested position.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.List;

public class StockOnHandDetailAdapter extends ArrayAdapter<CashSaleListDInfo> {
    Context context;
    int layoutResourceId;
    /**
     * The caller's list, also handed to the superclass, so both read the same lines.
     */
    List<CashSaleListDInfo> cashSaleItems;


    public StockOnHandDetailAdapter(Context context, int layoutResourceId,
                              List<CashSaleListDInfo> objects) {
        super(context, layoutResourceId, objects);
        this.cashSaleItems = objects;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;

        // A brand-new row is inflated and its four text views are looked up once; a recycled row
        // gets them from its tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);

            TextView txtDocumentType = (TextView) row.findViewById(R.id.txtDocumentType_SD);
            TextView txtProductCode = (TextView) row.findViewById(R.id.txtProductCode_SD);
            TextView txtName = (TextView) row.findViewById(R.id.txtProductName_SD);
            TextView txtQty = (TextView) row.findViewById(R.id.txtQty_SD);


            holder = new ViewHolder();
            holder.txtDocumentType = txtDocumentType;
            holder.txtProductCode = txtProductCode;
            holder.txtProductName = txtName;
            holder.txtQty = txtQty;

            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }


        // Every field is rewritten on each bind so a recycled row never keeps text from an earlier
        // line.
        CashSaleListDInfo cashSaleInfoD = cashSaleItems.get(position);
        holder.txtProductName.setText(cashSaleInfoD.getNAME().toString());
        holder.txtQty.setText(String.valueOf(cashSaleInfoD.getQTY()));
        // Product codes are trimmed before display.
        holder.txtProductCode.setText(cashSaleInfoD.getPRODUCT_CODE().toString().trim());
        holder.txtDocumentType.setText(cashSaleInfoD.getDOCUMENT_TYPE().toString());

        return row;
    }

    private class ViewHolder {
        TextView txtDocumentType;
        TextView txtProductCode;
        TextView txtProductName;
        TextView txtQty;
    }


}
