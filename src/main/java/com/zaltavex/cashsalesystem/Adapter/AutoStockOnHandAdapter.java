/*
 * Shows on-hand stock rows, each with a name, quantity, product code and a minus button. Pressing
 * minus reads that row's code and quantity back from its views and passes them to `ReduceProduct`.
 * `ReduceProduct` either replaces the matching entry in `StockCFFragment.listCashSaleListInfo_OH`
 * with one unit fewer and rebinds the list, or removes the row and recalculates the fragment's
 * totals. Because the item list is static, every instance shares it and the latest constructor
 * call sets it.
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
import com.zaltavex.cashsalesystem.SlidingMenu.StockCFFragment;

import java.util.List;

public class AutoStockOnHandAdapter extends ArrayAdapter<CashSaleListDInfo>{
    /**
     * Static, so constructing another adapter replaces the list seen by all existing adapters.
     */
    static List<CashSaleListDInfo> stockItems;
    Context context;
    int layoutResource;
    String selectedProductCode="";
    /**
     * These hold the last clicked row's values and are reset at the start of every click.
     */
    int selectedQty=0,selectedPosition=0;
    public AutoStockOnHandAdapter(Context mContext, int layoutResource,List<CashSaleListDInfo> data) {
        super(mContext, layoutResource, data);
        this.stockItems = data;
        this.context = mContext;
        this.layoutResource = layoutResource;
    }

    private class ViewHolder {
        TextView nameView, qtyView,productCodeView;
        Button minusButton;
    }

    /**
     * Acts only on the first item whose trimmed code matches. For example, QTY 3 with PACKING_SIZE
     * 2.5 becomes QTY 2 with WGH 5.0, while unit price and amounts reset to 0 and CANCEL_FLAG to
     * "N". A QTY of 1 or less removes the row.
     */
    private void ReduceProduct(String productCode, int qty,int position) {
        for(int i=0;i<stockItems.size();i++){
            if(productCode.equals(stockItems.get(i).getPRODUCT_CODE().toString().trim())){
                if(stockItems.get(i).getQTY()> 1){
                    int mQty=stockItems.get(i).getQTY()-1;
                    double mWgt=stockItems.get(i).getPACKING_SIZE();
                    double mWgt1=mQty*mWgt;
                    CashSaleListDInfo mList=new CashSaleListDInfo();
                    mList.setPRODUCT_CODE(stockItems.get(i).getPRODUCT_CODE().toString());
                    mList.setNAME(stockItems.get(i).getNAME().toString());
                    mList.setKeyCondition(stockItems.get(i).getKeyCondition().toString());
                    mList.setQTY(mQty);
                    mList.setWGH(mWgt1);
                    mList.setPACKING_SIZE(mWgt);
                    mList.setUNIT_PRICE(0.00);
                    mList.setAMT(0);
                    mList.setGRADE_CODE(stockItems.get(i).getGRADE_CODE().toString());
                    mList.setENTRY_CODE(stockItems.get(i).getENTRY_CODE().toString());
                    mList.setVAT_FLAG(stockItems.get(i).getVAT_FLAG().toString());
                    mList.setCANCEL_FLAG("N");
                    mList.setNET_AMT(0);
                    // The replacement goes into the fragment's list at the matched index `i`, and
                    // the fragment then rebinds its list.
                    StockCFFragment.listCashSaleListInfo_OH.set(i,mList);
                    StockCFFragment.BindStockOnHandList();
                }
                else{
                    // Removes at the clicked row's `position`, refreshes the list, and has the
                    // fragment recompute its totals.
                    stockItems.remove(position);
                    notifyDataSetChanged();
                    StockCFFragment.CalculateTotalAmount();
                }
                break;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //creating and inflating the layout where we have the textviews and the button

        View v = null;
        final ViewHolder holder;
        // Inflates a new row only when there is no recycled view, and caches its views in the tag
        // so recycled rows skip the `findViewById` calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(layoutResource, parent, false);
            TextView txtName_OH=(TextView)v.findViewById(R.id.txtName_OH);
            TextView txtQty_OH =(TextView) v.findViewById(R.id.txtQty_OH);
            Button btnMinus_OH=(Button)v.findViewById(R.id.btnMinus_OH);
            TextView txtProductCode_OH=(TextView) v.findViewById(R.id.txtProductCode_OH);
            holder = new ViewHolder();
            holder.nameView = txtName_OH;
            holder.qtyView = txtQty_OH;
            holder.minusButton = btnMinus_OH;
            holder.productCodeView=txtProductCode_OH;
            v.setTag(holder);
        }else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }

        final CashSaleListDInfo autoStockItemOnHand=stockItems.get(position);
        holder.nameView.setText(autoStockItemOnHand.getNAME().toString());
        holder.qtyView.setText(String.valueOf(autoStockItemOnHand.getQTY()));
        holder.productCodeView.setText(autoStockItemOnHand.getPRODUCT_CODE().toString().trim());
        // The listener is reassigned on every bind so a recycled row captures its current
        // `position` and holder.
        holder.minusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                        selectedProductCode="";
                        selectedQty=0;
                        selectedPosition=0;
                        // With an empty list, the fragment's item-count and quantity summaries are
                        // set to "0" instead.
                        if(stockItems.size()>0){
                            selectedProductCode=holder.productCodeView.getText().toString().trim();
                            // The text was set from the int `getQTY()` in `getView`, so parsing it
                            // back yields that number.
                            selectedQty=Integer.parseInt(holder.qtyView.getText().toString());
                            selectedPosition=position;
                            ReduceProduct(selectedProductCode,selectedQty,selectedPosition);
                        }
                        else{
                            StockCFFragment.txtItemCountSummary_OH.setText("0");
                            StockCFFragment.txtQtySummary_OH.setText("0");
                        }
            }
        });
        return v;
    }
}
