/*
 * Renders cash sale inquiry rows in one of three view sets picked by the static
 * InquiryCashSaleFragment.rptFlagString: "ByPrd", "ByDoc" or any other value. The flag is read
 * twice per row. It is read once when a row is inflated, to choose which views the ViewHolder
 * keeps, and again when binding, to choose which of them get text. Quantity, amount, before-tax,
 * discount and tax are filled in every mode. The by-document mode adds document number and time,
 * and the others add a serial number and product name.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;

import java.util.List;

public class InquiryCashSaleListAdapter extends ArrayAdapter<CashSaleListInquiryInfo> {
	
	private Context context;
 	private List<CashSaleListInquiryInfo> listCashSaleListInquiryInfo;
 	/**
 	 * Resource inflated for new rows; its layout must contain the view ids that the current report
 	 * mode looks up.
 	 */
 	private int layoutResourceId;
 	
	public InquiryCashSaleListAdapter(Context context, int layoutResourceId, List<CashSaleListInquiryInfo> infolist) 
	{
        super(context, layoutResourceId, infolist);
        this.listCashSaleListInquiryInfo = infolist;
        this.context = context;
        this.layoutResourceId = layoutResourceId;
 
    }

	
	
	 @Override
	    public View getView(int position, View convertView, ViewGroup parent) 
	 {
	        View row = convertView;
	        ViewHolder holder = null;
	 
	        // The holder is built only for freshly inflated rows, so a recycled row keeps the
	        // views chosen by the mode in force when it was inflated. The flag must not change
	        // while rows are being reused, or binding may reach a view the holder never set.
	        if (convertView == null) 
	        {
	        	LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResourceId, parent, false);
				
			 // The mode string is compared exactly, so any difference in case or spacing falls
			 // through to the default view set.
			 if( InquiryCashSaleFragment.rptFlagString.equals("ByPrd") ) //Check by Item Report Flag
	 		 {
				 TextView txtProductCode = (TextView) row.findViewById(R.id.txtIProductCode);
				 TextView txtProductName = (TextView) row.findViewById(R.id.txtIProductName);
				 TextView txtQty = (TextView) row.findViewById(R.id.txtIQty);
				 TextView txtDisAmt = (TextView) row.findViewById(R.id.txtIDisAmt);
				 TextView txtAmt = (TextView) row.findViewById(R.id.txtIAmt);
				 TextView txtBeforeTax = (TextView) row.findViewById(R.id.txtIBeforeTax);
				 TextView txtTaxAmt = (TextView) row.findViewById(R.id.txtITaxAmt);
				 TextView txtSerialNo = (TextView) row.findViewById(R.id.txtISrNo);
				 
				 holder = new ViewHolder();
				 holder.productName = txtProductName;
				 holder.quantity = txtQty;
				 holder.amount = txtAmt;
				 holder.beforeTaxAmount = txtBeforeTax;
				 holder.discountAmount = txtDisAmt;
				 holder.productCode =  txtProductCode;
				 holder.taxAmount = txtTaxAmt;
				 holder.serialNo = txtSerialNo;
				 
	 		 }
	 		else if (InquiryCashSaleFragment.rptFlagString.equals("ByDoc"))
	 		{
	 			 // In this mode the product column is txtIProduct rather than txtIProductCode, and
	 			 // productName and serialNo stay null, because the product name is shown inside
	 			 // the product column.
	 			 TextView txtProductCode = (TextView) row.findViewById(R.id.txtIProduct);
				 TextView txtQty = (TextView) row.findViewById(R.id.txtIQty);
				 TextView txtDisAmt = (TextView) row.findViewById(R.id.txtIDisAmt);
				 TextView txtAmt = (TextView) row.findViewById(R.id.txtIAmt);
				 TextView txtBeforeTax = (TextView) row.findViewById(R.id.txtIBeforeTax);
				 TextView txtTaxAmt = (TextView) row.findViewById(R.id.txtITaxAmt);
				 
				 TextView txtDocNo = (TextView) row.findViewById(R.id.txtIDocNo);
				 TextView txtDTime = (TextView) row.findViewById(R.id.txtDTime);
				 
				 holder = new ViewHolder();
				 holder.quantity = txtQty;
				 holder.amount = txtAmt;
				 holder.beforeTaxAmount = txtBeforeTax;
				 holder.discountAmount = txtDisAmt;
				 holder.productCode =  txtProductCode;
				 holder.taxAmount = txtTaxAmt;
				 holder.documentNo = txtDocNo;
				 holder.documentTime = txtDTime;
 
	 		}
	 		else
	 		 {
		        // Any flag other than the two named values uses the same view set as the
		        // by-product mode.
		        TextView txtProductCode = (TextView) row.findViewById(R.id.txtIProductCode);
				TextView txtProductName = (TextView) row.findViewById(R.id.txtIProductName);
				TextView txtQty = (TextView) row.findViewById(R.id.txtIQty);
				TextView txtDisAmt = (TextView) row.findViewById(R.id.txtIDisAmt);
				TextView txtAmt = (TextView) row.findViewById(R.id.txtIAmt);
				TextView txtBeforeTax = (TextView) row.findViewById(R.id.txtIBeforeTax);
				TextView txtTaxAmt = (TextView) row.findViewById(R.id.txtITaxAmt);
				TextView txtSerialNo = (TextView) row.findViewById(R.id.txtISrNo);
		 
				 holder = new ViewHolder();
				 holder.productName = txtProductName;
				 holder.quantity = txtQty;
				 holder.amount = txtAmt;
				 holder.beforeTaxAmount = txtBeforeTax;
				 holder.discountAmount = txtDisAmt;
				 holder.productCode =  txtProductCode;
				 holder.taxAmount = txtTaxAmt;
				 holder.serialNo = txtSerialNo;
				 
	 		 }
	 
	            
	 
	            row.setTag(holder);
	        } 
	        else 
	        {
	            holder = (ViewHolder) row.getTag();
	        }
	        
	        // Positions index the list passed to the constructor, which is the same list the
	        // superclass counts.
	        CashSaleListInquiryInfo infoCashSaleListInfo = listCashSaleListInquiryInfo.get(position);
	        
	        // Numbers are shown through String.valueOf, with no rounding or currency formatting
	        // applied here.
	        holder.quantity.setText(String.valueOf(infoCashSaleListInfo.getQty()));
	        holder.amount.setText(String.valueOf(infoCashSaleListInfo.getAmt()));
	        holder.beforeTaxAmount.setText(String.valueOf(infoCashSaleListInfo.getBeforeTax()));
	        holder.discountAmount.setText(String.valueOf(infoCashSaleListInfo.getDis_amt()));
	        holder.taxAmount.setText(String.valueOf(infoCashSaleListInfo.getTaxAmt()));

			 if( InquiryCashSaleFragment.rptFlagString.equals("ByDoc") )
	 		 {
				    holder.documentNo.setText( infoCashSaleListInfo.getDocument_No() );
					// Product code and name share one column joined by a space, so P01 and Rice
					// show as "P01 Rice".
					holder.productCode.setText( infoCashSaleListInfo.getProductCode().toString() + " " + infoCashSaleListInfo.getProductName().toString());
					holder.documentTime.setText( infoCashSaleListInfo.getDocument_Date().toString());
					
	 		 }
	 		else if (InquiryCashSaleFragment.rptFlagString.equals("ByPrd"))
	 		{
				// Serial numbers count from 1, so position 0 shows "1".
				holder.serialNo.setText( String.valueOf(position+1) );
				holder.productCode.setText( infoCashSaleListInfo.getProductCode().toString() );
				holder.productName.setText( infoCashSaleListInfo.getProductName().toString() );

	 		}
	 		else
	 		 {
				holder.serialNo.setText( String.valueOf(position+1) );
				holder.productCode.setText( infoCashSaleListInfo.getProductCode().toString() );
				holder.productName.setText( infoCashSaleListInfo.getProductName().toString() );

	 		 }
 
	        
	       
	        
	        
	       
	 
	        return row;
	    }
	 
	    /**
	     * Per-row view references; which fields are set depends on the mode at inflation, and the
	     * rest stay null.
	     */
	    public class ViewHolder
	    {
	    	TextView serialNo;
	    	TextView productCode;
	        TextView productName;
	        TextView quantity;
	        TextView discountAmount;
	        TextView beforeTaxAmount;
	        TextView taxAmount;
	        TextView amount;
	        TextView documentNo;
	        TextView documentTime;
	        
	    }
}
