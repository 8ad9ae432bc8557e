/*
 * Adapts a list of ReceiptListInquiryInfo lines to a receipt grid, showing each line's name, code,
 * prices, discount, net amount, quantity, weight, tax and product image. getView inflates
 * item_awaitingreceiptgridview_row once per recycled view and keeps its widgets in a ViewHolder
 * stored as the view's tag.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;

import java.io.ByteArrayInputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ReceiptDetailAdapter extends BaseAdapter {
    
    private Context _context;
    /**
     * Starts as an empty list; the list constructor replaces it with the caller's list by
     * reference, and the other constructor keeps the empty one, so getCount returns 0.
     */
    List<ReceiptListInquiryInfo> receipts = new ArrayList<ReceiptListInquiryInfo>();
    /**
     * One holder shared across calls and reassigned in each getView, pointing at the widgets of
     * the view being bound.
     */
    ViewHolder holder;

    public ReceiptDetailAdapter(Context context, int itemDetailrowResId, List<ReceiptListInquiryInfo> sales) {
        this.receipts =sales;
        _context = context;
    }


    public ReceiptDetailAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> items) {
        _context = context;
    }

    public int getCount() {
        return receipts.size();
    }

    public Object getItem(int position) {
        return receipts.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public ImageView imgViewFlag;
        public TextView txtViewTitle;
        public TextView txtViewPrice;
        public TextView txtProductCode;
        public TextView txtDisAmt;
        public TextView txtAmount;
        public TextView txtQty;
        public TextView txtWgh;
        public TextView txtTax;

    }
    
    /**
     * A recycled convertView reuses its tagged holder; every field is overwritten here so no value
     * from the previous line remains.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater=(LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView ==null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_awaitingreceiptgridview_row, parent, false);
            holder.txtViewTitle = (TextView) convertView.findViewById(R.id.txtPrdocutCode);
            holder.imgViewFlag = (ImageView) convertView.findViewById(R.id.imgProduct);
            holder.txtViewPrice = (TextView) convertView.findViewById(R.id.txtUnitPrice);
            holder.txtProductCode=(TextView) convertView.findViewById(R.id.txtProductCode);
            holder.txtDisAmt=(TextView) convertView.findViewById(R.id.txtDisAmt);
            holder.txtAmount=(TextView) convertView.findViewById(R.id.txtNAmt);
            holder.txtQty=(TextView) convertView.findViewById(R.id.txtQty);
            holder.txtWgh=(TextView) convertView.findViewById(R.id.txtWgh);
            holder.txtTax=(TextView) convertView.findViewById(R.id.txtTax);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(receipts.size() > 0) {
            ReceiptListInquiryInfo sale = receipts.get(position);
            holder.txtViewTitle.setText(sale.getProductName().toString().trim());
            // Money and quantity values go through a locale integer formatter, e.g. 1500 shows as
            // "1,500" in an English locale.
            holder.txtViewPrice.setText(NumberFormat.getIntegerInstance().format(sale.getUnitPrice()));
            holder.txtProductCode.setText(sale.getProductCode().toString().trim());
            holder.txtDisAmt.setText(NumberFormat.getIntegerInstance().format(sale.getDis_amt()));
            holder.txtAmount.setText(NumberFormat.getIntegerInstance().format(sale.getNet_Amt()));
            holder.txtQty.setText(NumberFormat.getIntegerInstance().format(sale.getQty()));
            holder.txtWgh.setText(NumberFormat.getIntegerInstance().format(sale.getWgh()));
            // This second setText replaces the integer-formatted weight, so the weight shows up to
            // two decimals with trailing zeros dropped, e.g. 2.5 gives "2.5", 3.0 gives "3" and
            // 1.256 gives "1.26".
            holder.txtWgh.setText(new DecimalFormat("#.##").format(sale.getWgh()));
            holder.txtTax.setText(NumberFormat.getIntegerInstance().format(sale.getTaxAmt()));
            // Image bytes are decoded at full size by BitmapFactory; a null image shows the
            // ic_none placeholder instead.
            byte[] photo = sale.getPRODUCT_IMAGE();
              if(photo!=null)
                  {
                      ByteArrayInputStream imageStream = new ByteArrayInputStream(photo);
                      BitmapFactory.Options opts = new BitmapFactory.Options();
                      opts.inJustDecodeBounds=true;
                      opts.inSampleSize=8;
                      Bitmap theImage = BitmapFactory.decodeStream(imageStream);
                      holder.imgViewFlag.setImageBitmap(theImage);
                  }
                  else{
                      holder.imgViewFlag.setImageResource(R.drawable.ic_none);
                  }
        }
        return convertView;
    }
}
