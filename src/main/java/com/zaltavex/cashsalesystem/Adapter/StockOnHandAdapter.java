/*
 * Shows stock-on-hand lines, each with a minus button that lowers its quantity. A tap reads the
 * row's product code and finds the first line with that code: above 1, a rebuilt line with one
 * less unit goes into StockFragment's list and the fragment rebinds; at 1, the tapped row is
 * removed here and the fragment recalculates its totals. The line list is a static field, so it is
 * shared by every instance and holds the list of the most recently built adapter.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;

import java.util.List;

public class StockOnHandAdapter extends ArrayAdapter<CashSaleListDInfo> {
    Context context;
    int layoutResourceId;
    /**
     * Static, so each new adapter overwrites the list every instance reads and edits.
     */
    static List<CashSaleListDInfo> cashSaleItems;

    /**
     * Values from the most recent minus tap, reset at the start of each tap.
     */
    String productCode = "";
    int qty = 0;
    int position = 0;

    public StockOnHandAdapter(Context context, int layoutResourceId,
                              List<CashSaleListDInfo> objects) {
        super(context, layoutResourceId, objects);
        this.cashSaleItems = objects;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
    }

    /**
     * Matches on trimmed product codes, the same trimmed form the row displays, and stops at the
     * first match.
     */
    private void ReduceProduct(String strProductCode, int iqty, int position){

        for (int i = 0; i < cashSaleItems.size(); i++) {
            if (strProductCode.equals(cashSaleItems.get(i).getPRODUCT_CODE().toString().trim()))
            {
                if (cashSaleItems.get(i).getQTY() > 1) {
                    // A line with 4 units and a packing size of 2.5 becomes 3 units with a weight
                    // of 7.5.
                    int new_qty = cashSaleItems.get(i).getQTY() - 1;

                    double packingSize = cashSaleItems.get(i).getPACKING_SIZE();
                    double new_wgh = packingSize * new_qty;

                    CashSaleListDInfo objCashSaleInfoD = new CashSaleListDInfo();
                    objCashSaleInfoD.setPRODUCT_CODE(cashSaleItems.get(i).getPRODUCT_CODE().toString());
                    objCashSaleInfoD.setNAME(cashSaleItems.get(i).getNAME().toString());
                    objCashSaleInfoD.setKeyCondition(cashSaleItems.get(i).getKeyCondition().toString());
                    objCashSaleInfoD.setQTY(new_qty);
                    objCashSaleInfoD.setWGH(new_wgh);
                    objCashSaleInfoD.setPACKING_SIZE(packingSize);
                    // The rebuilt line keeps code, name, key, grade, entry and VAT flag, while
                    // unit price, amount and net amount are set to zero and the cancel flag to
                    // "N".
                    objCashSaleInfoD.setUNIT_PRICE(0);
                    objCashSaleInfoD.setAMT(0);
                    objCashSaleInfoD.setGRADE_CODE(cashSaleItems.get(i).getGRADE_CODE().toString());
                    objCashSaleInfoD.setENTRY_CODE(cashSaleItems.get(i).getENTRY_CODE().toString());
                    objCashSaleInfoD.setVAT_FLAG(cashSaleItems.get(i).getVAT_FLAG().toString());
                    objCashSaleInfoD.setCANCEL_FLAG("N");
                    objCashSaleInfoD.setNET_AMT(0);


                    // The rebuilt line is written at the matched index i into StockFragment's
                    // list, then the fragment rebinds from it.
                    StockFragment.listCashSaleListInfo_OH.set(i, objCashSaleInfoD);

                    StockFragment.BindStockOnHandList();
                }
                else
                {
                    // Removal uses the tapped row's position, not the matched index i.
                    cashSaleItems.remove(position);
                    notifyDataSetChanged();
                    StockFragment.CalculateTotalAmount();
                }
                break;
            }

        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);

            TextView txtName = (TextView) row.findViewById(R.id.txtName_OH);
            TextView txtQty = (TextView) row.findViewById(R.id.txtQty_OH);
            Button btnMinus = (Button) row.findViewById(R.id.btnMinus_OH);
            TextView txtProductCode = (TextView) row.findViewById(R.id.txtProductCode_OH);

            holder = new ViewHolder();
            holder.txtName = txtName;
            holder.txtQty = txtQty;
            holder.btnMinus = btnMinus;
            holder.txtProductCode = txtProductCode;

            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)row.getTag();
        }

        // Rows are bound from the shared static list by position.
        CashSaleListDInfo cashSaleInfoD = cashSaleItems.get(position);
        holder.txtName.setText(cashSaleInfoD.getNAME().toString());
        holder.txtQty.setText(String.valueOf(cashSaleInfoD.getQTY()));
        holder.txtProductCode.setText(cashSaleInfoD.getPRODUCT_CODE().toString().trim());

        final ViewHolder viewHolder=holder;
        // Replaced on every bind so a recycled row's button acts on the row's current position and
        // text, not the one it first showed.
        holder.btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productCode = "";
                qty = 0;
                StockOnHandAdapter.this.position = 0;

                if (cashSaleItems.size() > 0) {
                    productCode = viewHolder.txtProductCode.getText().toString().trim();
                    // Parsing succeeds because the quantity text was set from an int during
                    // binding.
                    qty = Integer.parseInt(viewHolder.txtQty.getText().toString());
                    StockOnHandAdapter.this.position = position;
                    ReduceProduct(productCode,qty,StockOnHandAdapter.this.position);
                }
                else
                {
                    // With no lines left, the fragment's item count and quantity summaries are set
                    // to zero.
                    StockFragment.txtItemCountSummary_OH.setText("0");
                    StockFragment.txtQtySummary_OH.setText("0");
                }
            }
        });

        return row;
    }

    private class ViewHolder {
        TextView txtName;
        TextView txtQty;
        TextView txtProductCode;
        Button btnMinus;
    }


}
