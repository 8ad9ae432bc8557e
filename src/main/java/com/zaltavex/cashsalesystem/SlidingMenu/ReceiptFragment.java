/*
 * Shows an inquiry screen listing pre-invoice receipt documents loaded from the database for the
 * user's organization. onCreateView binds the views in init, fills both date fields with today's
 * date and hooks up the date pickers and the cancel switch, then loads the list once through
 * ShowData; the View Data button reloads it later. BindCashSaleDocumentList builds the SQL from
 * the To date, runs it and puts the rows in a new ReceiptListAdapter. Several values are static or
 * live in common, so they are shared with other screens.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ReceiptListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")

@SuppressWarnings({ "unused", "deprecation" })
public class ReceiptFragment extends Fragment {
	// The title is chosen in init by LANGUAGE_INFO; query keeps the SQL text last built by
	// BindCashSaleDocumentList.
	String englishTitle = "Inquiry Receipt", localTitle = "Inquiry Receipt",query="";
	ListView receiptListView;
	 TextView fromDateText, toDateText,headerLabel;
	 List<ReceiptListInquiryInfo> receiptList;
	 // The cancel switch sets this to "Y" or "N"; being static, the value outlives this fragment
	 // instance.
	 public static String CancelFlag ="N";
     // Static, and replaced by a new adapter on every bind; ClearAdatpter checks it for null
     // because a bind may not have run yet.
     public static ReceiptListAdapter adapter;
     View rootView;
     DatePickerDialog.OnDateSetListener dateSetListener;
     public static ActionBar actionBar;
     Switch cancelSwitch;
     private static Activity activity;

	// Removes any tabs left on the action bar shared through HomeFragment; a null bar is skipped.
	public ReceiptFragment() {
		ActionBar actionBar = HomeFragment.actionBar;
		if (actionBar != null) {
			actionBar.removeAllTabs();
		}
	}

	private void ClearData() {
		if (receiptList.size() > 0) {
			receiptList.clear();
		}
	}

	private void ShowData() {
		try {
			// Only INSERT mode loads the list, and onCreateView sets that mode just before calling
			// here.
			if (common.MODE.equals("INSERT")) {
				BindCashSaleDocumentList();
			}
		} catch (ParseException e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",
					Log.getStackTraceString(e));
		}
	}
	
	//Date Picker
	private void ShowDatePicker(final TextView dateText) {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();

		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);

		Time time = new Time(Time.getCurrentTimezone());
		time.setToNow();
		// Today's date as dd/mm/yyyy, the same layout the picker callback writes.
		String nd = time.format("%d"+"/"+"%m"+"/"+"%Y");
		
		// The cast assumes the view holds editable text, as an EditText does.
		if (dateText.length() > 0) {
			((Editable) dateText.getText()).clear();
		}

		dateText.setText(nd);
		/**
		 * Set Call back to capture selected date
		 */
		dateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new listener is built on each click and captures dateText, so each picker
				// writes only into the field that opened it.
				dateSetListener = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker arg0, int year,
							int month, int day) {
						
						// Zero-pads both parts, so day 5 becomes "05"; the month arrives
						// zero-based, so month 0 becomes "01".
						String day_s = String.valueOf(day);
						if (day_s.length() == 1) {
							day_s = "0" + day_s;
						}
						String month_s = String.valueOf(month + 1);
						if (month_s.length() == 1) {
							month_s = "0" + month_s;
						}

						String year_s = String.valueOf(year);
						dateText.setText(day_s +"/" + month_s +"/"  + year_s);
					}
				};
				date.setCallBack(dateSetListener);
				date.show(getFragmentManager(), "Date Picker");
			}

		});
	}
	
	// Detaches the list view's adapter, but only after a bind has created one.
	public void  ClearAdatpter(){
		  if (adapter!=null) {
			  receiptListView.setAdapter(null);
			  adapter.notifyDataSetChanged();
		  }
	  }
	//Button View Data Click Event * CS
	private void btnViewData_CSetOnClickListener(Button btn) {

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				try { 
					if (common.MODE.equals("INSERT")) {
						BindCashSaleDocumentList();
					} 
				} catch (ParseException e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",
							Log.getStackTraceString(e));
				}

			}
		});
	}
	//switch change event 
	private void  switchChangeListener(Switch switchReceipt) {
		switchReceipt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Only records the switch state; the list is not reloaded here.
				CancelFlag =(arg1)? "Y": "N";
			}
		});
	}
	
	//Bind Cash Sale Document No And Other Data * CS
	public void BindCashSaleDocumentList() throws ParseException {
		
		ClearData();
		// Selects uncancelled rows for the user's org whose delivery date is no earlier than one
		// month before the To date; Convert style 103 reads the text as dd/mm/yyyy, matching the
		// pickers. Only the To date is read.
		query="Select Distinct PO_DOCUMENT_NO ORD_DOC_NO , PO_Document_Date ORD_DOC_DATE ,CANCEL_FLAG , CAST(HNET_AMT As BIGINT) GROSS_AMT,Invoice_No SAL_DOC_NO,APPROVE,Invoice_Type MAT_DOC_TYPE,\n"
				+ "PO_Document_Type ORD_DOC_TYPE,FREIGHT_AMT,INVOICE_NAME DESCRIPTION,DELIVERY_CONFIRM_FLAG \n"
				+ " From VW_MiFood_MiKiosk_PreInvoice  Where PO_ORG_CODE='"	+ UserInfo.OrgCode + "'"					
				+"  and  Delivery_Date >=DateAdd(Month,-1,Convert(Datetime, '"+  quoteLiteral(toDateText.getText().toString()) +"' ,103)) and Cancel_Flag ='N'";
		
		// The returned list replaces receiptList, so the adapter built below holds exactly this
		// query's rows.
		receiptList = LoginActivity._MSDBConnection.SelectToReceiptDocList(query);
	
		adapter = new ReceiptListAdapter(getActivity(),
				R.layout.item_listview_cancel_receipt, receiptList);
		receiptListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	// Doubles each single quote so the date text stays one SQL string literal, e.g. a'b becomes
	// a''b.
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}

	public void init(View v) {
		
		receiptListView = (ListView) v.findViewById(R.id.lvlOldDocList);
		fromDateText=(TextView) v.findViewById(R.id.txtFromDocumentDate);
		toDateText=(TextView) v.findViewById(R.id.txtToDocumentDate);
		Button btnViewData_C  = (Button) v.findViewById(R.id.btnViewData_C);
		btnViewData_CSetOnClickListener(btnViewData_C);
		headerLabel = (TextView) v
				.findViewById(R.id.lblHeaderReport_C);
		receiptList = new ArrayList<ReceiptListInquiryInfo>();
		cancelSwitch = (Switch) v.findViewById(R.id.swtCancel);
		// MODE is forced to INSERT so that ShowData and the View Data button load the list.
		common.MODE="INSERT";
		headerLabel.setText((common.LANGUAGE_INFO.equals("LOCAL")) ? localTitle
				: englishTitle);
		common.setFont((ViewGroup) v.findViewById(R.id.linLayout),FontInfo.TF_FONT);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		final boolean isMyanmarLanguageInfo = (common.LANGUAGE_INFO
				.equals("LOCAL"));
		rootView = inflater.inflate(R.layout.fragment_receipt, container,false);
		
		common.MODE="INSERT"; 
		Context context = getActivity().getApplicationContext();
		activity = (Activity) rootView.getContext();

		// Lets the database calls made below run on the main thread without StrictMode stopping
		// them.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// init must run first because the calls after it use the bound views; ShowDatePicker also
		// writes today's date into toDateText before ShowData reads it into the query.
		init(rootView);
		
		ShowDatePicker(fromDateText); // From Date
		ShowDatePicker(toDateText); // To Date
		switchChangeListener(cancelSwitch); // Switch Change Event
		
		if (common.STOCK_CONTROL_FLAG.equals("Y")) {
			// Counts this org's uncancelled type '00' stock rows dated one day before POSDate,
			// using SQLite's date() modifier.
			String TotalCountBF = " select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='"
					+ UserInfo.OrgCode
					+ "' and TRANSACTION_DATE= Date('"
					+ UserInfo.POSDate
					+ "','-1 day') and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ";

			// With no such row the user is warned in the chosen language; otherwise YTDCF_FLAG
			// becomes "Y". Loading goes on in both cases.
			if (	LoginActivity.DAL.CheckRecord_(TotalCountBF, "", "") <= 0) {
				String alertMessage = (isMyanmarLanguageInfo) ? getResources()
						.getString(R.string.msgSavedBF_mm) : getResources()
						.getString(R.string.msgSavedBF);
				HomeFragment.alertnoiteminlist(alertMessage, rootView.getContext(),(isMyanmarLanguageInfo) ? "သတင်း အချက်အလက်"	: "Information");
			} else {
	
				common.YTDCF_FLAG = "Y";
			}
		}

		ShowData(); 
		
		common.ORDER_RECEIPT_FLAG="";
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the static activity reference so it no longer points at the destroyed view's
		// activity.
		activity = null;
	}
}
