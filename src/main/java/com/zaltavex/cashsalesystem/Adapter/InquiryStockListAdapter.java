/*
 * Shows stock inquiry records as list rows, one quantity column per movement type. The
 * ArrayAdapter base is given the same list, so its count and items match the indexes read here. A
 * row is inflated once and its views cached in a ViewHolder kept as the row's tag; each bind
 * writes the product code, name and quantities as text. Every quantity below zero gets a red
 * background and every other quantity a white one.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class InquiryStockListAdapter extends ArrayAdapter<StockInquiryInfo> {
    Context context;
    /**
     * The empty list set here is replaced by the constructor's argument.
     */
    List<StockInquiryInfo> stockList = new ArrayList<>();
    int layoutResourceId;

    public InquiryStockListAdapter(Context context, int layoutResourceId, List<StockInquiryInfo> stockList) {
        // The base class receives the same list, so getCount follows the size of stockList.
        super(context, layoutResourceId, stockList);
        this.stockList = stockList;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
    }

    /**
     * Caches the nine text views of one row so a recycled row needs no lookups.
     */
    public class ViewHolder {
        TextView productCode, productName, balanceQty, bfQty, trnInQty, saleQty, moveInQty, moveOutQty, adjustQty;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Views are looked up only for a newly inflated row; a recycled one takes its holder from
        // the tag.
        if (row == null) {
            row = inflater.inflate(layoutResourceId, parent, false);
            TextView productCode = (TextView) row.findViewById(R.id.txtProductCode_SI);
            TextView productName = (TextView) row.findViewById(R.id.txtProductName_SI);
            TextView bfQty = (TextView) row.findViewById(R.id.txtProductBF_SI);
            TextView trnInQty = (TextView) row.findViewById(R.id.txtProductTrnIn_SI);
            TextView moveInQty = (TextView) row.findViewById(R.id.txtProductMoveIn_SI);
            TextView saleQty = (TextView) row.findViewById(R.id.txtProductSale_SI);
            TextView moveOutQty = (TextView) row.findViewById(R.id.txtProductMoveOut_SI);
            TextView balanceQty = (TextView) row.findViewById(R.id.txtProductCF_SI);
            // The adjustment quantity is written into the view with id txtIOnhandQty_SI.
            TextView adjustQty = (TextView) row.findViewById(R.id.txtIOnhandQty_SI);

            holder = new ViewHolder();
            holder.productCode = productCode;
            holder.productName = productName;
            holder.bfQty = bfQty;
            holder.trnInQty = trnInQty;
            holder.moveInQty = moveInQty;
            holder.saleQty = saleQty;
            holder.moveOutQty = moveOutQty;
            holder.balanceQty = balanceQty;
            holder.adjustQty = adjustQty;
            row.setTag(holder);

        } else {
            holder = (ViewHolder) row.getTag();
        }
        // The position comes from the list view and stays below getCount, which is the size of
        // this same list.
        StockInquiryInfo stockInfo = stockList.get(position);
        holder.productCode.setText(stockInfo.getProductCode());
        holder.productName.setText(stockInfo.getProductName());
        holder.bfQty.setText(String.valueOf(stockInfo.getBFQty()));
        holder.moveInQty.setText(String.valueOf(stockInfo.getMoveInQty()));
        holder.trnInQty.setText(String.valueOf(stockInfo.getTrnInQty()));
        holder.moveOutQty.setText(String.valueOf(stockInfo.getMoveOutQty()));
        holder.saleQty.setText(String.valueOf(stockInfo.getSaleQty()));
        holder.balanceQty.setText(String.valueOf(stockInfo.getBalanceQty()));
        holder.adjustQty.setText(String.valueOf(stockInfo.getAdjustQty()));

        // Both branches set a colour because rows are recycled: without the white branch, a row
        // that once showed a negative value would stay red. For example, -3 turns red, while 0 and
        // 5 stay white.
        if (stockInfo.getBFQty() < 0) {
            holder.bfQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.bfQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getMoveInQty() < 0) {
            holder.moveInQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.moveInQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getTrnInQty() < 0) {
            holder.trnInQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.trnInQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getMoveOutQty() < 0) {
            holder.moveOutQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.moveOutQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getSaleQty() < 0) {
            holder.saleQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.saleQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getBalanceQty() < 0) {
            holder.balanceQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.balanceQty.setBackgroundResource(R.color.White);
        }
        if (stockInfo.getAdjustQty() < 0) {
            holder.adjustQty.setBackgroundResource(R.color.Red_c);
        } else {
            holder.adjustQty.setBackgroundResource(R.color.White);
        }
        return row;
    }
}
