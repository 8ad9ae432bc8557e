/*
 * Shows pre-invoice documents awaiting receipt for the user's organisation in an expandable list,
 * one group per document number, each holding its product lines. When the view is created, the
 * fragment sets the date label to today's device date and stores the server date in a shared
 * field. It then runs two queries on the same view with the same filter: one for document headers
 * and one for product detail rows. Both queries read the date label, so the label must be set
 * before ShowData runs. A switch marks or unmarks every entry of a static product list and
 * refreshes a static adapter; this fragment reads both of those but never assigns them.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ExpandableGridAdapter;
import com.zaltavex.cashsalesystem.Adapter.ProductDetailAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AwaitingReceipt extends Fragment {

	/**
	 * These are static, so every instance shares them and the most recently created view
	 * overwrites them.
	 */
	private static Activity activity;
	private static View view;
	Context appContext = null;

	/**
	 * Header rows from the first query; each supplies one group key for the list.
	 */
	List<ReceiptListInquiryInfo> receiptDocs;
	List<ReceiptListInquiryInfo> receiptDetails;
	/**
	 * Group keys built by PreData, in the same order as receiptDocs.
	 */
	List<String> documentNumbers;

	private static TextView lblDocDate;
	public static Switch swtCancel;
	ExpandableListView expListView;

	public static ProductDetailAdapter adapter;
	public static List<OrderProductInfo> listProductInfos;

	/**
	 * Copies each header's document number in query order, keeping duplicates; an empty
	 * receiptDocs leaves an empty key list and so an empty list view.
	 */
	private void PreData() {

		// preparing data
		documentNumbers = new ArrayList<String>();
		if (receiptDocs.size() > 0) {
			for (int q = 0; q < receiptDocs.size(); q++) {
				String docNo = receiptDocs.get(q).getDocument_No().toString();
				documentNumbers.add(docNo);
			}
		}
	}

	private void ShowData() throws ParseException {
		ClearListviewData();
		// SQL Server style 103 parses the label text as dd/mm/yyyy, which matches the format
		// written in onCreateView, so the filter keeps rows whose delivery date is on or after
		// that day.
		String sqlallreceiptstr = "Select Distinct PO_DOCUMENT_NO ORD_DOC_NO , PO_Document_Date ORD_DOC_DATE ,CANCEL_FLAG , CAST(GROSS_AMT As BIGINT) GROSS_AMT,Invoice_No SAL_DOC_NO,'' APPROVE,Invoice_Type MAT_DOC_TYPE,\n"
				+ "PO_Document_Type ORD_DOC_TYPE,FREIGHT_AMT,INVOICE_NAME DESCRIPTION \n"
				+ " From VW_MiFood_MiKiosk_PreInvoice "
				+ " Where PO_ORG_CODE='"
				+ UserInfo.OrgCode
				+ "'  and  Delivery_Date >=Convert(Datetime, '"
				+ lblDocDate.getText().toString()
				+ "' ,103) and Cancel_Flag ='N'";
		// The returned list replaces receiptDocs, so the clear above only empties the previous
		// list object.
		receiptDocs = LoginActivity._MSDBConnection
				.SelectReceiptDocList(sqlallreceiptstr);

		// Uses the same organisation, date and cancel filter as the header query, so the detail
		// rows belong to the same documents as the group keys.
		String sqlreceiptstr = "Select Distinct D.PO_PRODUCT_CODE PRODUCT_CODE , D.PO_ORG_CODE ORG_CODE ,QTY, WGH  ,DIS_AMT , GROSS_AMT , VAT_AMT as VAT_AMT ,NET_AMT  as NET_AMT,FREIGHT_AMT as FREIGHT_AMT , D.DESC_ENG , D.DESC_LOC ,"
				+ "PO_DOCUMENT_NO ORD_DOC_NO,PO_DOCUMENT_DATE ORD_DOC_DATE,PO_Document_Type ORD_DOC_TYPE,PRODUCT_IMAGE  "
				+ "From VW_MiFood_MiKiosk_PreInvoice D "
				+ " Where D.PO_ORG_CODE ="
				+ "'"
				+ UserInfo.OrgCode
				+ "'"
				+ " and Delivery_Date >=Convert(Datetime, '"
				+ lblDocDate.getText().toString() + "' ,103) and Cancel_Flag ='N'";
		receiptDetails = LoginActivity._MSDBConnection
				.SelectInquiryReceiptDetailList(sqlreceiptstr, 0);

		// The adapter takes the documentNumbers reference as its groups, so the keys must come
		// from the headers just fetched.
		PreData();// must be called before creating the adapter
		BaseExpandableListAdapter listAdapter = new ExpandableGridAdapter(
				this.appContext, this.documentNumbers, this.receiptDetails);

		expListView.setAdapter(listAdapter);

		listAdapter.notifyDataSetChanged();
	}

	private void ClearListviewData() {
		receiptDocs.clear();
	}

	/**
	 * Style 103 makes the server return its current date as a dd/mm/yyyy string; the date label
	 * itself uses the device date.
	 */
	private void bindSystemDate() {

		String systemdate = "Select CONVERT(varchar, GETDATE() , 103) ";
		common.SYSTEM_DATE = LoginActivity._MSDBConnection
				.SelectCmd(systemdate);

	}

	private void init(View rootView) {
		lblDocDate = (TextView) rootView.findViewById(R.id.lblDocDate);

		swtCancel = (Switch) rootView.findViewById(R.id.swtCancel);
		AutoGridView awaitingGridView = (AutoGridView) rootView
				.findViewById(R.id.gvAwaitingReceiptList);
		expListView = (ExpandableListView) rootView
				.findViewById(R.id.lvExpAwaitingReceipt);
		Button btnConfirm = (Button) rootView.findViewById(R.id.btnConfirm);

		// Starting with empty lists means ClearListviewData has a list to clear on the first
		// ShowData call.
		receiptDocs = new ArrayList<ReceiptListInquiryInfo>();

		receiptDetails = new ArrayList<ReceiptListInquiryInfo>();
	}

	private void switchChangeListener(Switch swtCancel) {

		swtCancel
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Both branches set every item's selected flag to isChecked. An empty list
						// returns before notifyDataSetChanged, so the adapter is refreshed only
						// when there are items.
						if (isChecked) {
							if (listProductInfos.size() <= 0)
								return;
							for (int i = 0; i < listProductInfos.size(); i++) {
								listProductInfos.get(i).setSelected(true);
							}
						} else {
							if (listProductInfos.size() <= 0)
								return;
							for (int i = 0; i < listProductInfos.size(); i++) {
								listProductInfos.get(i).setSelected(false);
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Both branches inflate the same layout.
		if ((common.LANGUAGE_INFO.equals("LOCAL"))) {

			view = inflater.inflate(R.layout.fragment_order_awaiting_receipt, container, false);
		} else {
			view = inflater.inflate(R.layout.fragment_order_awaiting_receipt, container, false);
		}

		appContext = getActivity().getApplicationContext();
		// get current view context
		activity = (Activity) view.getContext();
		// permitAll lets the database calls made below run on this thread without StrictMode
		// rejecting them.
		StrictMode.ThreadPolicy origin = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(origin);

		init(view);

		Time now = new Time(Time.getCurrentTimezone());
		now.setToNow();
		// Zero-padded day and month, then a four-digit year, matching the style 103 parse used in
		// the queries.
		String date = now.format("%d/%m/%Y");

		bindSystemDate();

		// Must happen before ShowData, because both of its queries concatenate this text.
		lblDocDate.setText(date.toString());

		switchChangeListener(swtCancel);
		try {
			ShowData();

		} catch (ParseException e) {
			e.printStackTrace();
			// A parse failure is logged, and the view is still returned, with whatever adapter the
			// list already had.
			ErrorLog.WriteErrorLog("OrderAwaitingReceipt",
					Log.getStackTraceString(e));
		}
		return view;
	}



}
