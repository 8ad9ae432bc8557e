/*
 * Shows a stock inquiry screen that reports, for a chosen start and end date, either per-product
 * quantity totals (stock movement) or the documents behind each product's movements (stock card).
 * The view button reads `reportType`, builds a SQLite query over the stock movement table and the
 * cash sale tables, and loads the rows through `LoginActivity.DAL`. It then binds them to a flat
 * `ListView` or an `ExpandableListView`. The radio group switches `reportType`, swaps which list
 * is visible and clears the stock card state held in `listCashSaleListInquiryInfo_IF`. On creation
 * the fragment also loads printer type and printer settings into static fields of `common`.
 * `onCreateView` must call `init` first, because every later step uses the views it looks up.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ExpandableListAdapter;
import com.zaltavex.cashsalesystem.Adapter.InquiryStockListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment behind the stock inquiry screen; the shared state between the query methods, the stock
 * card builder and the listeners is kept in its fields.
 */
public class InquiryStockFragment extends Fragment
{
	/**
	 * Static date string; `ShowDatePicker` declares a local `_date` of the same name, so this
	 * field is not written by that method.
	 */
	public static String _date ="";

	/**
	 * Static marker set to "Y" both when the view is created and each time a stock card query is
	 * built.
	 */
	public static String sqlBySC = "";
	/**
	 * Selects which query the view button runs; it must equal "StockMovement" or "StockCard",
	 * otherwise the button does nothing. The default matches the stock movement branch.
	 */
	String reportType = "StockMovement";
	
		ListView stockListView;
		TextView documentDateView;
		/**
		 * Static so it outlives one fragment instance; it is nulled in `onDestroyView` and
		 * reassigned by `init` on the next `onCreateView`.
		 */
		static TextView endDateView ;
		
		@Override
		public void onDestroyView()
		{
			// Clearing the static reference after the view is torn down keeps the destroyed
			// `TextView`, and through it its context, from staying reachable across instances.
			super.onDestroyView();
			endDateView = null;
		}
		Button viewDataButton ;
		RadioGroup reportRadioGroup;
		ExpandableListView stockCardListView; 
		LinearLayout stockMovementLayout;
		
		ExpandableListAdapter expandableAdapter;
		/**
		 * Group labels for the stock card, one "code name" entry per product, in query order;
		 * rebuilt by each `PrepareStockCard` call.
		 */
		List<String> groupList ;
	    //child data in format of header title, child title
        HashMap<String, List<String>> childrenMap;
        Context appContext;
        /**
         * Rows of the last stock card query, ordered by product code then document number;
         * `PrepareStockCard` depends on that order to group them.
         */
        private List<CashSaleListDInfo> listCashSaleListInquiryInfo_IF;
        /**
         * Holds the SQL text of whichever report was built last.
         */
        String lastQuery = "";
        /**
         * Shared by both date fields; it is replaced on every click before being handed to the
         * picker, so the picker always writes to the field that was tapped.
         */
        DatePickerDialog.OnDateSetListener dateSetListener;
        private InquiryStockListAdapter _adapter;
        /**
         * Removes any tabs another screen left on the shared action bar, so this screen shows
         * none; it is skipped when that bar has not been set.
         */
        public InquiryStockFragment()
        {
        	ActionBar actionBar =HomeFragment.actionBar;
        	if (actionBar!= null)
        		actionBar.removeAllTabs();
        }
        
		/**
		 * Loads the active printer's settings into `common`, using the `PRINTER_TYPE` that
		 * `BindPrinterType` sets, so that method must run first. It handles Bluetooth ("BT") and
		 * network printers separately.
		 */
		private void BindPrinterInfo()
		{
			String sqlByPrinter = "", selectPrinterSQL = "";
			
			// Only rows whose STATUS matches the current printer type and that are not cancelled
			// are read.
			sqlByPrinter = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";
			common.PRINTER_ADDRESS = "";	
			// `PRINTER_ADDRESS` was reset just above, so it stays empty when no matching row
			// exists.
			if(common.PRINTER_TYPE.equals("BT")){
				//Bluetooth Printer	
				selectPrinterSQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT" +
		        		  " FROM MAS_PRINTER_CONFIG " + sqlByPrinter;
				
				// The returned array is read by position in the selected column order: 1 is the
				// address and 2 is the port.
				Object printerConfig [] = LoginActivity.DAL.Selectcmd2_(selectPrinterSQL) ;
		        if (printerConfig!=null && printerConfig.length>0){
		            common.PRINTER_ADDRESS =  printerConfig[1].toString();
		            // A null PORT is treated as port 0; a Bluetooth printer is set to one copy and
		            // is switched on.
		            common.PRINTER_PORT = Integer.parseInt(printerConfig[2]== null?"0":printerConfig[2].toString() );
		        	common.CASHER_PRINTER_PCOUNT = 1;
		        	common.CASHER_PRINTER_OFF = false;
		        }
			}else{
				//Network Printer	
			
				common.NETWORK_PRINTER_IP_1= "";
				common.NETWORK_PRINTER_IP_2= "";
				
				// `ifnull` plus `CAST` give PRINT_FREQUENCY a default of "1" and PRINT_OFF a
				// default of "false" as text, so the `parseInt` and `parseBoolean` calls below
				// always receive a string.
				selectPrinterSQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT" +
										",CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY" +
										",CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF" +
						  		  " FROM MAS_PRINTER_CONFIG " + sqlByPrinter;
				
				// Each returned row carries name, address, port, frequency and off flag in
				// `getString1` to `getString5`.
				List<GeneralInfo> listPrinter = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo(selectPrinterSQL);
				 if (listPrinter.size()>0)
		 	        {  
					 for(int i=0 ; i< listPrinter.size() ; i++){
						 // A row named CASHIER fills slot 1 and the cashier count and off flag;
						 // any other name fills slot 2 and the kitchen settings. `PRINTER_ADDRESS`
						 // ends up with the address of the last row processed.
						 if(listPrinter.get(i).getString1().toString().trim().equals("CASHIER")){
							 common.PRINTER_ADDRESS =  listPrinter.get(i).getString2().toString();
							 common.NETWORK_PRINTER_IP_1 = listPrinter.get(i).getString2().toString();
							 common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(listPrinter.get(i).getString3().toString());
							 common.CASHER_PRINTER_PCOUNT = Integer.parseInt(listPrinter.get(i).getString4().toString());
							 common.CASHER_PRINTER_OFF = Boolean.parseBoolean(listPrinter.get(i).getString5().toString());
						 }else{
							 // With several non-CASHIER rows, each one overwrites the kitchen
							 // settings, so the last such row wins.
							 common.PRINTER_ADDRESS =  listPrinter.get(i).getString2().toString();
				            common.NETWORK_PRINTER_IP_2 = listPrinter.get(i).getString2().toString();
				            common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(listPrinter.get(i).getString3().toString());
				            common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(listPrinter.get(i).getString4().toString()); 
				            common.KITCHEN_PRINTER_OFF = Boolean.parseBoolean(listPrinter.get(i).getString5().toString());
						 }
			 	        }
				}	
			}	
		}	
		
		/**
		 * Reads the printer type of the first non-cancelled `MAS_PRINTER_TYPE` row into
		 * `common.PRINTER_TYPE`; `BindPrinterInfo` branches on this value.
		 */
		private void BindPrinterType()
		{
			common.PRINTER_TYPE="";
			String selectBTPrinterSQL = "Select PRINTER_TYPE " +
				   						" FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG='N' ";
			
			Object printerType [] = LoginActivity.DAL.Selectcmd2_(selectBTPrinterSQL) ;
			// When no row is found, the type stays the empty string, so `BindPrinterInfo` takes
			// its network branch.
			if (printerType!=null && printerType.length>0) 
				common.PRINTER_TYPE =  printerType[0].toString();
		}

		/**
		 * Empties the stock card rows and detaches the expandable list's adapter; both are
		 * null-checked, since no stock card may have been run yet.
		 */
		private void ClearData()
		{
			if (listCashSaleListInquiryInfo_IF != null)
				listCashSaleListInquiryInfo_IF.clear();
			
			// The cast selects the `ExpandableListView.setAdapter` overload for a null argument;
			// the fully qualified name is needed because the simple name refers to the project's
			// own adapter class.
			if (stockCardListView != null)
				stockCardListView.setAdapter((android.widget.ExpandableListAdapter) null);
		}
		
		 /**
		  * Turns the sorted stock card rows into `groupList` and `childrenMap` for the expandable
		  * adapter. A new group and a new child list are started whenever the product code
		  * changes. For example, rows (P1, D1), (P1, D2), (P2, D3) give groups "P1 …" and "P2 …",
		  * with children [D1, D2] and [D3].
		  */
		 private void PrepareStockCard()
		 {
			 groupList = new ArrayList<String>();
			 childrenMap = new HashMap<String, List<String>>();
 
			 List<String> detailList = new ArrayList<String>();
			 int tempHeader =0;
			 String preProduct = "" , curProduct="" , curRowInfo = "", preCode = "";
			 // An empty result leaves both collections empty, so the list shows no groups.
			 if(listCashSaleListInquiryInfo_IF.size() > 0){
				 //Data List Existing
					for (int i =0; i< listCashSaleListInquiryInfo_IF.size() ; i++)
					{
						  // A new child list is started only after the first row and only when the
						  // product code differs from the previous row's code.
						  if (!(preProduct.equals("")) && !preCode.equals(listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString()) )
							  detailList = new ArrayList<String>();
						  
						  curRowInfo = listCashSaleListInquiryInfo_IF.get(i).getDOCUMENT_NO().toString() + "  , " 
		  							     + listCashSaleListInquiryInfo_IF.get(i).getDOCUMENT_TYPE().toString()
		  							     + " , (Qty= " + String.valueOf(listCashSaleListInquiryInfo_IF.get(i).getQTY()) + ")" ;
						  detailList.add(curRowInfo);
						  
						  // After the first row, a code change appends a new group and maps it to
						  // the new list. The same code only rewrites the current label, and rows
						  // keep being added to the list already stored in the map.
						  if (!(preProduct.equals(""))){
							  if (!preCode.equals(listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString()) )
							  {
							  	tempHeader++;
							  	curProduct = listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString() + " " 
							  				 + listCashSaleListInquiryInfo_IF.get(i).getNAME().toString() ;
							  	groupList.add(curProduct);
							  	childrenMap.put(groupList.get(tempHeader), detailList);
							  }else{
								  curProduct = listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString() + " " 
											   + listCashSaleListInquiryInfo_IF.get(i).getNAME().toString() ;
								  groupList.set(tempHeader, curProduct);
								 
							  }
						  }
						  else
						  {
							  // First row: group 0 is created and mapped to the list that already
							  // holds this row.
							  tempHeader=0;
							  curProduct = listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString() + " " 
				  				 + listCashSaleListInquiryInfo_IF.get(i).getNAME().toString() ;
							  groupList.add(curProduct);
							  childrenMap.put(groupList.get(tempHeader), detailList);
						  }
						  // Records the previous label and code so the next row can detect a
						  // product change.
						  preProduct = curProduct;
						  preCode = listCashSaleListInquiryInfo_IF.get(i).getPRODUCT_CODE().toString();
						
					}
			 	}

		 }
		 /**
		  * Sets both date fields to today as dd/mm/yyyy, the same format the report methods parse,
		  * and makes each field open one shared `DatePickerFragment` on click.
		  */
		 private void ShowDatePicker()
		{
			DatePickerFragment date = new DatePickerFragment();
			/**
			 * Set Up Current Date Into dialog
			 */
			Calendar calender = Calendar.getInstance();
			// The picker opens on today's year, month and day, passed as fragment arguments.
			Bundle args = new Bundle();
			args.putInt("year", calender.get(Calendar.YEAR));
			args.putInt("month", calender.get(Calendar.MONTH));
			args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
			date.setArguments(args);
			
			Time now = new Time(Time.getCurrentTimezone());
			now.setToNow();
			// This local `_date` hides the static field of the same name; it is used to fill both
			// date fields.
			String _date = now.format("%d/%m/%Y");
			documentDateView.setText(_date);
			
			documentDateView.setOnClickListener(new View.OnClickListener()
			{
					
				@Override
				public void onClick(View v) {
					// The picker's month is zero-based, so 1 is added. Day and month are padded to
					// two digits: day 5 with monthOfYear 2 becomes "05/03/…".
					dateSetListener = new DatePickerDialog.OnDateSetListener()
					{
											
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth)
							{
								String _day =String.valueOf(dayOfMonth);
								if(_day.length() == 1){
									_day= "0" + _day;
								}
								String _month =String.valueOf(monthOfYear+1);
								if(_month.length() == 1){
									_month="0" + _month;
								}
								String _year =String.valueOf(year);
								documentDateView.setText(_day + "/" + _month + "/" + _year);
							}
											
					};
											
					// The shared picker receives this field's listener just before it is shown.
					date.setCallBack(dateSetListener);
					date.show(getFragmentManager(), "Date Picker");	
				}
			});
			
			
			// The end date starts equal to the start date, so the default report covers a single
			// day.
			endDateView.setText(_date);
			endDateView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dateSetListener = new DatePickerDialog.OnDateSetListener(){
												
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth){
								String _day =String.valueOf(dayOfMonth);
								if(_day.length() == 1){
									_day= "0" + _day;
								}
								String _month =String.valueOf(monthOfYear+1);
								if(_month.length() == 1){
									_month="0" + _month;
								}
								String _year =String.valueOf(year);
								endDateView.setText(_day + "/" + _month + "/" + _year);
							}
											
					};
											
					date.setCallBack(dateSetListener);
					date.show(getFragmentManager(), "Date Picker");		
				}
			});
			
		
		}
		
		/**
		 * Builds and runs the stock card query for the chosen dates, fills the expandable list and
		 * hides the flat list. A `ParseException` from either date field propagates to the button
		 * handler.
		 */
		private void ShowStockCard() throws ParseException
		{	
				listCashSaleListInquiryInfo_IF = new ArrayList<CashSaleListDInfo>();
				//Format Date
				SimpleDateFormat docDateformat = new SimpleDateFormat ("yyyy-MM-dd");
				//Start Date
				String sDate ="";
				// The text fields hold dd/MM/yyyy and are converted to yyyy-MM-dd, so the SQL
				// compares dates as text in year-month-day order.
				String fDate = documentDateView.getText().toString();
				DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
			    DateFormat OutputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			    Date date = inputDateFormat.parse(fDate);
			    sDate = OutputDateFormat.format(date);
			    
			    //End Date 
			    String sEndDate ="";
				// The raw end date text is also kept in `common._Enddate`.
				common._Enddate = endDateView.getText().toString();
			    sEndDate = OutputDateFormat.format(inputDateFormat.parse(common._Enddate));
			    
			    // Combines three sources with UNION ALL: brought-forward on-hand rows (type 00
			    // dated the day before the start, relabelled BF), stock movement rows in the date
			    // range, and cash sale lines in the range tagged transaction type '2'. Type codes
			    // are turned into labels, and the rows are sorted by product then document for
			    // `PrepareStockCard`.
			    lastQuery = "Select  DISTINCT  B.PRODUCT_CODE ,P.DESC_ENG ,B.DOCUMENT_NO , B.DOCUMENT_TYPE , B.QTY , B.TRANSACTION_TYPE" + 
			    			" From " +
			    			"(Select A.PRODUCT_CODE , A.DOCUMENT_NO ,A.ORG_CODE,  A.QTY" + 
			    			" ," +
			    			"CASE " +
		    				"WHEN A.DOCUMENT_TYPE = '41' THEN '(41:Purchase)' " +
		    				"WHEN A.DOCUMENT_TYPE = '42' THEN '(42:Purchase Adjust Plus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '43' THEN '(43:Purchase Adjust Minus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '71' THEN '(71:TransferIn)' " +
		    				"WHEN A.DOCUMENT_TYPE = '72' THEN '(72:TransferIn Adjust Plus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '73' THEN '(73:TransferIn Adjust Minus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '74' THEN '(74:MoveIn)' " +
		    				"WHEN A.DOCUMENT_TYPE = '84' THEN '(84:MoveOut)' " +
		    				"WHEN A.DOCUMENT_TYPE = '00' THEN '(00:Onhand)'  " +
		    				"WHEN A.DOCUMENT_TYPE = 'BF' THEN '(00:BF)'  " +
		    				"WHEN A.DOCUMENT_TYPE = '40' THEN '(40:Sale)'  " +
		    				"WHEN A.DOCUMENT_TYPE = '66' THEN '(66:Adjust)' END AS DOCUMENT_TYPE  " + 
			    			" ,A.TRANSACTION_TYPE FROM( " +
			    			//Forwarded Qty.
			    			" Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY " +
			    			" ,'BF' DOCUMENT_TYPE "+
			    			", S.DOCUMENT_NO,S.TRANSACTION_TYPE " +
			    			"From FR_MS_TRN_STOCK_MOBILE S " +
			    			" Where" +
			    			" S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00'  and S.TRANSACTION_DATE = date('"+ sDate+"','-1 day')  AND S.CANCEL_FLAG <>'Y'" +
			    			" GROUP BY S.PRODUCT_CODE,S.DOCUMENT_TYPE , S.DOCUMENT_NO,S.TRANSACTION_TYPE, S.ORG_CODE  UNION ALL " +
			    			
			    			//Stock Movement Data (Transaction Adjust Data)
			    			"Select SS.PRODUCT_CODE,SS.ORG_CODE, SUM(SS.QTY) QTY " +
			    			" ,SS.DOCUMENT_TYPE" +
			    			" ,  SS.DOCUMENT_NO,SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS" +
			    			" Where" +
			    			" SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS.TRANSACTION_DATE >= '" + sDate + "' and SS.TRANSACTION_DATE<='" + sEndDate + "' AND SS.CANCEL_FLAG <>'Y'" +
			    			" GROUP BY SS.PRODUCT_CODE,SS.DOCUMENT_TYPE , SS.DOCUMENT_NO,SS.TRANSACTION_TYPE,SS.ORG_CODE UNION ALL " +
			    					
			    					//Cash Sale Data
			    				    "Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE , H.DOCUMENT_NO , '2' TRANSACTION_TYPE  " +
			    				 	"From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
			    				 	"where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
			    				    " and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + UserInfo.OrgCode + "'" +
			    				 	" and H.DOCUMENT_DATE>='" + sDate + "' and H.DOCUMENT_DATE<='" + sEndDate + "'" +
			    				 	" GROUP BY D.PRODUCT_CODE, H.DOCUMENT_NO ,H.DOCUMENT_TYPE,H.ORG_CODE " +
			    				    "    )A )B , MAS_PRODUCT_INFO P " +
			    				    "WHERE B.PRODUCT_CODE = P.PRODUCT_CODE  and B.ORG_CODE = P.ORG_CODE " +
			    				    "Order By B.PRODUCT_CODE  , B.DOCUMENT_NO " ;
			    //For Document Inquiry
			    InquiryCashSaleFragment.sqlByDoc = 	" SELECT * FROM (" + 
			    									"Select  DISTINCT  B.PRODUCT_CODE ,P.DESC_ENG ,B.DOCUMENT_NO , B.DOCUMENT_TYPE , B.QTY , B.TRANSACTION_TYPE" +  
			     			" From " +
			     			"(Select A.PRODUCT_CODE , A.DOCUMENT_NO ,A.ORG_CODE,  A.QTY" + 
			     			"," +
			     			"CASE " +
		    				"WHEN A.DOCUMENT_TYPE = '41' THEN '(41:Purchase)' " +
		    				"WHEN A.DOCUMENT_TYPE = '42' THEN '(42:Purchase Adjust Plus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '43' THEN '(43:Purchase Adjust Minus)'  " + 
		    				"WHEN A.DOCUMENT_TYPE = '71' THEN '(71:TransferIn)' " +
		    				"WHEN A.DOCUMENT_TYPE = '72' THEN '(72:TransferIn Adjust Plus)' " +
		    				"WHEN A.DOCUMENT_TYPE = '73' THEN '(73:TransferIn Adjust Minus)'  " + 
		    				"WHEN A.DOCUMENT_TYPE = '74' THEN '(74:MoveIn)' " +
		    				"WHEN A.DOCUMENT_TYPE = '84' THEN '(84:MoveOut)' " +
		    				"WHEN A.DOCUMENT_TYPE = '00' THEN '(00:Onhand)'  " +
		    				"WHEN A.DOCUMENT_TYPE = 'BF' THEN '(00:BF)'  " +
		    				"WHEN A.DOCUMENT_TYPE = '40' THEN '(40:Sale)'  " +
		    				"WHEN A.DOCUMENT_TYPE = '66' THEN '(66:Adjust)' END AS DOCUMENT_TYPE  " + 
			     			" ,A.TRANSACTION_TYPE FROM( " +
			     			//Forwarded Qty.
			     			" Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY " +
			    			" ,'BF' DOCUMENT_TYPE "+
			    			", S.DOCUMENT_NO,S.TRANSACTION_TYPE " +
			    			"From FR_MS_TRN_STOCK_MOBILE S " +
			    			" Where" +
			    			" S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00'  and S.TRANSACTION_DATE = date('"+ sDate+"','-1 day')  AND S.CANCEL_FLAG <>'Y'" +
			    			" GROUP BY S.PRODUCT_CODE,S.DOCUMENT_TYPE , S.DOCUMENT_NO,S.TRANSACTION_TYPE, S.ORG_CODE  UNION ALL " +
			    			
			    			//Stock Movement Data (Transaction Adjust Data)
			    			"Select SS.PRODUCT_CODE,SS.ORG_CODE, SUM(SS.QTY) QTY " +
			    			" ,SS.DOCUMENT_TYPE" +
			    			" ,  SS.DOCUMENT_NO,SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS" +
			    			" Where" +
			    			" SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS.TRANSACTION_DATE >= '" + sDate + "' and SS.TRANSACTION_DATE<='" + sEndDate + "' AND SS.CANCEL_FLAG <>'Y'" +
			    			" GROUP BY SS.PRODUCT_CODE,SS.DOCUMENT_TYPE , SS.DOCUMENT_NO,SS.TRANSACTION_TYPE,SS.ORG_CODE UNION ALL " +
			    					
			    					//Cash Sale Data
			    				    "Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE , H.DOCUMENT_NO , '2' TRANSACTION_TYPE  " +
			    				 	"From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
			    				 	"where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
			    				    " and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + UserInfo.OrgCode + "'" +
			    				 	" and H.DOCUMENT_DATE>='" + sDate + "' and H.DOCUMENT_DATE<='" + sEndDate + "'" +
			    				 	" GROUP BY D.PRODUCT_CODE, H.DOCUMENT_NO ,H.DOCUMENT_TYPE,H.ORG_CODE " +
			     			"    )A )B , MAS_PRODUCT_INFO P " + 
			     			"WHERE B.PRODUCT_CODE = P.PRODUCT_CODE  and B.ORG_CODE = P.ORG_CODE " +
			     			"Order By B.PRODUCT_CODE  , B.DOCUMENT_NO ) H  " ;
			    
			    // Besides the local query, the same statement wrapped as subquery H is stored in
			    // `InquiryCashSaleFragment.sqlByDoc`.
			    sqlBySC ="Y";
				// This replaces the list created at the top of the method with the query result.
				listCashSaleListInquiryInfo_IF = LoginActivity.DAL.SelectStockCard(lastQuery);
				
				//Preparing Data for Expandable List View
				PrepareStockCard();
	
				//Binding Stock Card Data
				expandableAdapter = new ExpandableListAdapter(appContext, groupList, childrenMap);
				stockCardListView.setAdapter(expandableAdapter);
				expandableAdapter.notifyDataSetChanged();
				
				//Remember the clicked group in the adapter
				stockCardListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				    // The tapped group index is stored in the adapter; returning false leaves the
				    // list's default expand and collapse handling in place.
				    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				    	
				    	expandableAdapter.HGroupIndex = groupPosition;
				        return false;
				    }
				});
				
				//Hide Stock Movement Data 
				stockListView.setVisibility(View.GONE);
				
		}
		
		
		/**
		 * Builds and runs the per-product totals query for the chosen date range and binds the
		 * result to the flat list.
		 */
		private void ShowStockMovement() throws ParseException
		{
			//Format Date
			List<StockInquiryInfo> listStockInquiry = new ArrayList<StockInquiryInfo>();
			SimpleDateFormat docDateformat = new SimpleDateFormat ("yyyy-MM-dd");
			String sDate ="";
			String fDate = documentDateView.getText().toString();
			DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		    DateFormat OutputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		    // As in the stock card, both dates are converted from dd/MM/yyyy to yyyy-MM-dd text.
		    Date date = inputDateFormat.parse(fDate);
		    sDate = OutputDateFormat.format(date);
		    
		    //End Date 
		    String sEndDate ="";
			common._Enddate = endDateView.getText().toString();
			sEndDate = OutputDateFormat.format(inputDateFormat.parse(common._Enddate));
		    // Per-product balance = BF + TRNIN + MOVEIN + ADJUST − (MOVEOUT + CASHSALE), where
		    // TRNIN = (41+71) + (42+72) − (43+73), and type 66 adds for transaction type 1 and
		    // subtracts for type 2. ONHAND is shown but left out of the balance. Example: BF 10,
		    // TRNIN 5, MOVEIN 0, ADJUST −2, MOVEOUT 1, CASHSALE 4 gives 8.
		    lastQuery = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG , B.BF_QTY  , B.TRNIN_QTY , B.MOVEIN_QTY , B.CASHSALE_QTY  , B.MOVEOUT_QTY , B.ONHAND_QTY , B.ADJUST_QTY , ( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY  " +
		    			"From " +
		    			"(Select A.PRODUCT_CODE,A.ORG_CODE ," +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY, " +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY, " +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
		    			" SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
		    			" SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 END END ) ADJUST_QTY " +
		    			"FROM( " +  
		    			//Forwarded Qty.
		    			" Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY" +
		    			" ,'BF' DOCUMENT_TYPE"+
		    			" , S.TRANSACTION_TYPE " +
		    			"From FR_MS_TRN_STOCK_MOBILE S" +
		    			" Where" +
		    			" S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00'  and S.TRANSACTION_DATE = date('"+ sDate+"','-1 day')  AND S.CANCEL_FLAG <>'Y'" +
		    			" GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE UNION ALL " +
		    			
		    			//Stock Movement Data (Transaction Adjust Data)
		    			"Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY " +
		    			" ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE " +
		    			" From FR_MS_TRN_STOCK_MOBILE SS" +
		    			" Where"+
		    			" SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS.TRANSACTION_DATE >= '" + sDate + "'  and SS.TRANSACTION_DATE<='" + sEndDate + "' AND SS.CANCEL_FLAG <>'Y'" +
		    			" GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE UNION ALL " +
		    					
		    					//Cash Sale Data
		    				    "Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
		    				 	" From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D" +
		    				 	" where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
		    				    " and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + UserInfo.OrgCode + "'"+
		    				 	" and H.DOCUMENT_DATE>='" + sDate + "'  and H.DOCUMENT_DATE<='" + sEndDate + "'" +
		    				 	" GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE " +
		    			" )A Group By A.PRODUCT_CODE ,A.ORG_CODE " +
		    			" )B , MAS_PRODUCT_INFO P" +
		    			" WHERE B.PRODUCT_CODE = P.PRODUCT_CODE and B.ORG_CODE = P.ORG_CODE ";
		    			
		    //Bind Data into List view
		    listStockInquiry = LoginActivity.DAL.SelectStockMovement(lastQuery);
		    	
			// A non-empty result gets an adapter over the rows.
			if (listStockInquiry.size()>0)
	        { 
				_adapter = new InquiryStockListAdapter(getActivity(), R.layout.fragment_inquiry_stockmovement_listview, listStockInquiry );
	        	stockListView.setAdapter(_adapter);
	        	
			}else{
				// With no rows, the list's adapter is set to null so earlier results disappear;
				// the adapter built here is not attached to the list.
				_adapter = new InquiryStockListAdapter(getActivity(), R.layout.fragment_inquiry_stockmovement_listview, null ); 
				stockListView.setAdapter(null);
			}
			// This is called on whichever adapter was just built in either branch.
			_adapter.notifyDataSetChanged();
			
		}
		
		/**
		 * Wires the view button to run the report that `reportType` names at click time.
		 */
		private void btnViewData_ISsetOnClickListener(Button viewDataNoButton){
			viewDataNoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each branch catches `ParseException` from unparsable date text, so the screen
				// keeps its previous contents.
				if (reportType.equals("StockMovement")){
					try{
						ShowStockMovement();
						}
					catch (ParseException e) {
						// The failure is printed and also written to the app's error log under
						// this fragment's name.
						e.printStackTrace();
						ErrorLog.WriteErrorLog("InquiryStockFragment", Log.getStackTraceString(e));
					}
				}else if (reportType.equals("StockCard")){
					try{
						ShowStockCard();
					}catch (ParseException e) {
						e.printStackTrace();
						ErrorLog.WriteErrorLog("InquiryStockFragment", Log.getStackTraceString(e));
					}
				}
			}
		});
		}
		
		/**
		 * Looks up every view the other methods use; it must run before `ShowDatePicker` and
		 * before the listeners are wired.
		 */
		private void init(View currentView)
		{
			stockListView = (ListView) currentView.findViewById(R.id.lvlStockInquiry);
			documentDateView = (TextView)currentView.findViewById(R.id.txtDocumentDate);
			endDateView = (TextView)currentView.findViewById(R.id.txtEndDate);
			viewDataButton = (Button)currentView.findViewById(R.id.btnViewData_IS);
			reportRadioGroup = (RadioGroup) currentView.findViewById(R.id.rdoRptName);
			// The application context, not the activity, is kept for building the expandable
			// adapter.
			appContext = this.getActivity().getApplicationContext();
			
			stockCardListView = (ExpandableListView) currentView.findViewById(R.id.lvExpInquiryStcckCard);
			stockMovementLayout = (LinearLayout) currentView.findViewById(R.id.linStockMovement);
		}
		
		
		/**
		 * Switches the report type, shows the matching list and hides the other. The movement
		 * header layout is visible only for stock movement.
		 */
		private void rdoRptNameOnItemChangeListener(RadioGroup rdoRptName){
			rdoRptName.	setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
               @Override
               public void onCheckedChanged(RadioGroup group, int checkedId){
            	   
            	   // Both known buttons break to the `ClearData` call after the switch; stock
            	   // movement also clears before changing views.
            	   switch (checkedId){
            	   
            	   case R.id.rdoStockMovement:
            		   ClearData();
            		   reportType = "StockMovement";
            		   stockListView.setVisibility(View.VISIBLE);
	        		   stockCardListView.setVisibility(View.GONE);
	        		   stockMovementLayout.setVisibility(View.VISIBLE);
	        		 
            		   break;
            		   
            	   case R.id.rdoStockCard:
            		   reportType = "StockCard";
            		   stockListView.setVisibility(View.GONE);
	        		   stockCardListView.setVisibility(View.VISIBLE);
	        		   stockMovementLayout.setVisibility(View.GONE);
	        		 
            		   break;

            	   // An unknown id returns at once, so nothing is cleared or switched.
            	   default:
            		   return;
            	   }
            	   // Clearing here drops stock card rows and adapter, so a switch never shows
            	   // results from the other report.
            	   ClearData();
               }
			});
		
		}
		
	/**
	 * Inflates the layout, forces landscape, looks up the views, fills the date fields and wires
	 * the button and radio group. It then loads printer type before printer info and clears
	 * `common.reprint`.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View rootView;
		// The "LOCAL" language setting picks the `_mm` layout; both layouts must contain every id
		// that `init` looks up.
		if(common.LANGUAGE_INFO.equals("LOCAL"))
			rootView= inflater.inflate(R.layout.fragment_inquiry_stock_mm, container, false);
		else rootView= inflater.inflate(R.layout.fragment_inquiry_stock, container, false);
		
		// The screen is forced to landscape, and this stays set on the activity after the fragment
		// is shown.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		init(rootView);
		ShowDatePicker();
		sqlBySC ="Y";
		btnViewData_ISsetOnClickListener(viewDataButton);
		rdoRptNameOnItemChangeListener(reportRadioGroup);
		// The printer type must be loaded before `BindPrinterInfo`, which branches on it.
		BindPrinterType();
		BindPrinterInfo();
		common.reprint ="";
		
		return rootView;
	}
	
}
