/*
 * Backs an expandable list whose groups are document numbers, each shown as a bold header with a
 * reprint button. getChildrenCount reports zero for every group, so only headers appear. Pressing
 * reprint queries the sale lines of that document through LoginActivity.DAL and builds print lines
 * from them. It then stores the summed totals in static fields of common and hands the lines to
 * PrintCashSaleSlipAsyncTask. Nothing is queried or printed while common.PRINTER_ADDRESS is empty.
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
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.List;

public class ExpandableGridAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<String> listDataHeader; // header titles 	
	private List<ReceiptListInquiryInfo> listDataChild;

	public ExpandableGridAdapter(Context context, List<String> listDataHeader,
								 List<ReceiptListInquiryInfo> listChildData) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listChildData;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return null;		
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
		// Zero for every group, so expanding a group shows nothing beneath it.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the header string itself; getGroupView casts it back to String for the title.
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

		final String headerTitle = (String) getGroup(groupPosition);  
		 
		// The print listener is attached on every call, so it captures headerTitle of the group
		// currently shown by this view.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.inquirybydoc_listgroup,
					null);
		}
			Button btnPrint=(Button)convertView
					.findViewById(R.id.btnRePrint); 
			// Left unfocusable so the button does not take focus from the group row, which then
			// still receives its own clicks.
			btnPrint.setFocusable(false);
			
			btnPrint.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// An empty printer address skips both the query and the print.
					if(!common.PRINTER_ADDRESS.equals(""))
					{
						List<CashSaleListDInfo> listItems = new ArrayList<CashSaleListDInfo>();
						// Adds a filter on this document to the base query in
						// InquiryCashSaleFragment.sqlByDoc and doubles each single quote in the
						// title, so AB'1 becomes AB''1 inside the literal. The grouping gives one
						// row per product of the document.
						List<CashSaleListInquiryInfo> csli=LoginActivity.DAL.SelectInquiryCashSaleList(InquiryCashSaleFragment.sqlByDoc+" and H.DOCUMENT_NO='"+headerTitle.replace("'", "''")+"' GROUP BY H.DOCUMENT_NO, D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ");
						 
						// With no rows these three totals print as zero, while ChangeAmt and
						// CashAmt keep whatever an earlier print left in them.
						common.NetAmt=0;
						common.VatAmt=0;
						common.DisAmt=0;
						for(int i=0;i<csli.size();i++)
						{
							CashSaleListDInfo csldi = new CashSaleListDInfo();
							csldi.setPRODUCT_CODE(csli.get(i).toString());
							csldi.setNAME(csli.get(i).getProductName().toString());
							csldi.setAMT(csli.get(i).getAmt());
							csldi.setQTY(csli.get(i).getQty()); 
							// The totals are reset before the loop and then added up per row.
							// ChangeAmt and CashAmt end up holding the last row's
							// value.
							common.NetAmt+=csli.get(i).getAfterTax();
							// Together with the NetAmt line above, two rows with after-tax 50 and
							// 30 and tax 5 and 3 leave NetAmt at 80 and VatAmt at 8.
							common.VatAmt+=csli.get(i).getTaxAmt();
							common.DisAmt+=csli.get(i).getDis_amt();
							common.ChangeAmt=csli.get(i).getChange_Amt();
							common.CashAmt=csli.get(i).getReceive_Amt();
							listItems.add(csldi);
							

						}
						if(!common.PRINTER_ADDRESS.equals(""))
						{
						// Starts printing on a background task with the built lines, after the
						// common totals have been set.
						new PrintCashSaleSlipAsyncTask(null).execute(listItems);
						}
						 
		
					}
				
					
				}
			});
		

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeaderDocumentNo);
		// The bold title is set on every call, because a recycled view may still show another
		// group's document number.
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
