/*
 * Backs an expandable list of header strings, each with its own child strings looked up by header
 * in a map, and each group row carries a reprint button. InquiryStockFragment.sqlBySC picks the
 * button's mode. When it is "Y", the button loads stock card lines for the product code at the
 * start of the header. Otherwise it loads the cash sale lines of the document named by the header
 * and fills the static totals in common. Each mode sets common.reprint to the header and starts
 * PrintCashSaleSlipAsyncTask, the cash sale mode only when the document has rows, and neither runs
 * while common.PRINTER_ADDRESS is empty.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryStockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, List<String>> listDataChild;
	public String HDocNo ="";
	/**
	 * Public, and set to 0 by each reprint press in both modes.
	 */
	public int HGroupIndex=0;
	
	public ExpandableListAdapter(Context context, List<String> listDataHeader,
								 HashMap<String, List<String>> listChildData) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listChildData;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// The child list is found by the group's header text, so two groups with equal headers
		// share one child list.
		return this.listDataChild.get(this.listDataHeader.get(groupPosition))
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
	
		
 
		final String childText = (String) getChild(groupPosition, childPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.inquirybydoc_listitem,
					null);
		}
		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.lblListItem);

		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		
		// A null map gives zero children for every group.
		return this.listDataChild != null ? this.listDataChild.get(
                this.listDataHeader.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

        final  String headerTitle = (String) getGroup(groupPosition);
        // The print listener is attached only when a row is first inflated, so a recycled row
        // keeps the listener created for an earlier group.
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.inquirybydoc_listgroup, null);
                
            final TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeaderDocumentNo);
            lblListHeader.setText(headerTitle);
                    
            Button btnPrint=(Button)convertView
					.findViewById(R.id.btnRePrint);
            btnPrint.setFocusable(false);
            btnPrint.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                // Reads the title from the label at click time instead of the captured one,
                // because a recycled row gets its label rewritten below while keeping this
                // listener.
                final  String headerTitle = lblListHeader.getText().toString();
                    if(!common.PRINTER_ADDRESS.equals(""))
                    {
                    	// Cleared first, so that when the cash sale mode finds no rows, reprint
                    	// stays empty instead of holding an earlier header.
                    	common.reprint="";
                        List<CashSaleListDInfo> listItems = new ArrayList<CashSaleListDInfo>();
                        
                        if(InquiryStockFragment.sqlBySC.toString().equals("Y"))
                        {
                        	
                         	// The product code is the title up to its first space, so "P001 Rice"
                         	// gives "P001". A title without a space makes indexOf return -1, and
                         	// substring then throws. The quote-escaped code is appended as a where
                         	// clause to InquiryCashSaleFragment.sqlByDoc.
                         	List<CashSaleListDInfo> stockItems =LoginActivity.DAL.SelectStockCard(InquiryCashSaleFragment.sqlByDoc + " where H.PRODUCT_CODE='" + headerTitle.substring(0, headerTitle.indexOf(" ")).replace("'", "''") + "' ");
                        	 
              				HGroupIndex=0;
              				common.reprint=headerTitle;
            		           if(!common.PRINTER_ADDRESS.equals(""))
            		             {
            		        	   common.reprint=headerTitle;
            		              new PrintCashSaleSlipAsyncTask(null).execute(stockItems);
            		             }
                        	
                        }
                        else
                        {
                        	
                           HGroupIndex=0;
                        	List<CashSaleListInquiryInfo> csli=LoginActivity.DAL.SelectInquiryCashSaleList(InquiryCashSaleFragment.sqlByDoc+" and H.DOCUMENT_NO='"+ headerTitle.replace("'", "''")+"' GROUP BY H.DOCUMENT_NO, D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ");
	                     	 
	              			// With no rows nothing prints, and the common totals keep their
	              			// earlier values.
	              			if(csli.size()>0)
	              			{
	              				// All five totals are reset here. The loop then overwrites
	              				// ChangeAmt and CashAmt on each row, so they end up holding the
	              				// last row's values.
	              				common.NetAmt=0;
	              				common.VatAmt=0;
	              				common.DisAmt=0;
	              				common.ChangeAmt=0;
	              				common.CashAmt=0;
	              				
	              				for(int i=0;i<csli.size();i++)
	    						{
	    							CashSaleListDInfo csldi = new CashSaleListDInfo();
	    							csldi.setPRODUCT_CODE(csli.get(i).toString());
	    							csldi.setNAME(csli.get(i).getProductName().toString());
	    							// Each printed line shows its amount with the discount added
	    							// back, so amount 90 with discount 10 prints as 100, while
	    							// DisAmt collects the discounts separately.
	    							csldi.setAMT(csli.get(i).getAmt() + csli.get(i).getDis_amt());
	    							csldi.setQTY(csli.get(i).getQty()); 
	    							// NetAmt sums before-tax values, so rows of 40 and 60 before
	    							// tax give 100.
	    							common.NetAmt+=csli.get(i).getBeforeTax();
	    							common.VatAmt+=csli.get(i).getTaxAmt();
	    							common.DisAmt+=csli.get(i).getDis_amt();
	    							common.ChangeAmt=csli.get(i).getChange_Amt();
	    							common.CashAmt=csli.get(i).getReceive_Amt();
	    							listItems.add(csldi);
	    							

	    						}
	              				
	              				common.reprint=headerTitle;
	              				
	              				// Looks up the salesman code of this document for the current
	              				// organisation, with every "[]" removed by the SQL replace, and
	              				// stores the result in common.CUSTOMER before printing starts.
	              				common.CUSTOMER=LoginActivity._MSDBConnection.SelectCmd("select replace(saleman_code,'[]','') Saleman from FR_TRN_CASH_HEADER  where Org_Code='"+UserInfo.OrgCode+"' and DOCUMENT_NO='"+common.reprint.replace("'", "''")+"'  ");
	    						 
	    						  
	              				if(!common.PRINTER_ADDRESS.equals(""))
	    			              {
	    			              new PrintCashSaleSlipAsyncTask(null).execute(listItems);
	    			              }
	              				
	              			}
	              			
                        }
    						
    						
    					
                    				
    					
                    	
                    }
                }
            });
     
            
        }
		 
		
		
		// Runs for new and recycled rows alike, so the label shown, which the listener reads on
		// click, matches this group.
		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeaderDocumentNo);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
