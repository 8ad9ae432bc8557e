/*
 * Lets a salesperson build and save a sales order from estimated-order product rows held in a
 * local table. It uses a product grid, a numeric keypad dialog and a summary panel of line and
 * order totals. State lives in static lists: listProductInfos holds the product rows and
 * listSaleListDInfos holds one order line per product in the same order, so index i in both refers
 * to the same product. Each quantity entry recomputes that line's price, discount, VAT and net
 * amount, then the order totals; Confirm runs a credit lookup in the background, after which a
 * summary dialog stages the lines in remote tables and calls a save procedure. Opening the screen
 * shows a delivery-date dialog whose confirmation refreshes the local estimate table from the
 * server and rebuilds both lists.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ProductDetailAdapter;
import com.zaltavex.cashsalesystem.Adapter.SearchProductListAdapter;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MyOrderEstDInfo;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.Model.SaleListHInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncActivity;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Most fields and helpers are static, so static methods such as InsertProduct, ClearData or
 * CalculateTotalAmount act on the views and lists bound by the most recent onCreateView. They must
 * not run before onCreateView has assigned those views and lists.
 */
@SuppressLint("SimpleDateFormat")
public class MyOrders extends Fragment {
	public static AutoGridView gvProductCode;
	private static Button btnConfirm;
	private static TextView lblDocDate,lblDocDateTime;
	public static TextView txtItemCountSummary,txtTotalSummary,txtQtySummary;
	public static TextView txtOPName,txtOQty,txtOWgh,txtOPrice,txtOGAmount,txtODis,txtONetBeforeTax,txtOVatAmt,txtOAmount;
	/**
	 * Staged as SO_DOCUMENT_NO of every detail row only when common.MODE is "UPDATE"; in any other
	 * mode saveMode stages an empty document number.
	 */
	public static String oldDocumentNo="";
	public static TextView txtOThisDel,txtONextDel;

	public static TextView txtTotGAmt,txtTotDisAmt,txtTotBeforeTax,txtTotTax,txtOCharges,txtTotNAmt;

	private static View view;
	/**
	 * Application context kept statically so static methods can create adapters, toasts and system
	 * services; dialogs are built on view or activity contexts instead.
	 */
	private static Context context;
	private static Activity activity;
	private AutoCompleteTextView txtSearch;

	//Adapter
	public static ProductDetailAdapter adapter;
	/**
	 * Product rows loaded by BindOrderProduct from TEMP_MiKiosk_Estimate_Order. The field is
	 * reassigned on every load, so adapters and code holding the previous list keep the old one.
	 */
	public static List<OrderProductInfo> listProductInfos;
	/**
	 * Order lines. BindDefaultOrder appends one per product in product order, and
	 * CalculateTotalAmount and saveMode pair entry i here with entry i of listProductInfos. Lines
	 * must therefore stay in product order.
	 */
	public static List<SaleListDInfo> listSaleListDInfos;
	private static String SQL="";
	public static ActionBar actionBar;

	/**
	 * Counts grid taps since the last keypad dialog closed. Only the first tap opens a dialog; the
	 * dialog's Enter, close and cancel paths set it back to 0, so extra taps while a dialog is
	 * pending are ignored.
	 */
	public static int countClick=0;
	/**
	 * Scratch values of the latest line calculation in InsertProduct or InsertProductPromote.
	 * Every call resets them first, and PrepareHeaderOrder still reads orderDiscountPercent from
	 * whichever line was computed last.
	 */
	static int orderQuantity;
	static double orderWeight;
	static long orderDiscountPercent;
	static double orderUnitPrice;
	static long orderGrossAmount;
	static long orderNetAmount;
	static long orderVatAmount;
	static long orderVatPercent;
	static long orderNetBeforeTax;
	static long orderDiscountAmount;
	/**
	 * Order totals written by CalculateTotalAmount and read by PrepareHeaderOrder and saveMode, so
	 * they hold the result of the last recalculation.
	 */
	static long totalGrossAmount;
	static long totalNetAmount;
	static long totalVatAmount;
	static long totalDiscountAmount;
	static long totalNetBeforeTax;
	static long totalFreightCharges;
	/**
	 * Set by the insert methods when an existing line for the product was replaced; it makes them
	 * skip the append branch.
	 */
	static boolean lineAlreadyExists;
	static String orderSqlQuery="";
	/**
	 * Set to "2" in saveMode's finally block after every save attempt, whatever its outcome.
	 */
	public static String _funcflat="1";
	/**
	 * Reset to 0 at the start of asyncCreditControl's background work; both of that task's checks
	 * go ahead only while it is 0.
	 */
	private int approveFlag=0;
	/**
	 * Text appended to the stock question. While it is empty, asyncCreditControl opens the save
	 * dialog directly instead of asking first.
	 */
	private String onHandAlret="";
	/**
	 * Delivery date as dd/MM/yyyy text chosen in the delivery-date dialog. It feeds the estimate
	 * sync, the header REC_DATE and the date check made before saving.
	 */
	String deliveryDate="";
	private int countSyncMethod=0;
	DatePickerDialog.OnDateSetListener dateSetListener;

	public static List<MyOrderEstDInfo> listMyOrderEstDInfo;
	/**
	 * Set to true by the OK buttons of both alert dialogs; no code in this class sets it back to
	 * false.
	 */
	static Boolean alertConfirmed = false;//Alert Conrim
	public static List<SaleListHInfo> listsaleListHInfos;

	/**
	 * One progress dialog shared by asyncCreditControl and SyncOrderData. Each task creates it
	 * only while it is null, so the first creator's style and message are kept. SyncOrderData
	 * shows it only when it created it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Checked marks every product unselected, which drops all lines from the totals and the saved
	 * SELECTION flags; unchecked selects every product.
	 */
	public static Switch swtCancel;

	/**
	 * Clears any tabs left on the home screen's action bar when this fragment is created.
	 */
	public MyOrders() {
		if(HomeFragment.actionBar!=null){
			HomeFragment.actionBar.removeAllTabs();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// MyanFlag chooses between the _mm string resources and the default ones. It is read again
		// further down before it is used.
		boolean MyanFlag = common.LANGUAGE_INFO.equals("LOCAL");
		View view = inflater.inflate(R.layout.myorder, container, false);
		MyOrders.view = view;
		// Kept statically for static helpers. The activity reference below comes from the inflated
		// view's context.
		MyOrders.context = this.getActivity().getApplicationContext();
		// Locks the hosting activity to landscape while this screen is created.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity = (Activity) MyOrders.view.getContext();
		// permitAll lifts the thread policy checks, so the database calls made directly from
		// listeners and lifecycle code on the UI thread, such as bindSystemDate and ClearTempData,
		// are not stopped by StrictMode.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		init(view);
		// The lists are created only when there is no saved state; a re-created fragment keeps
		// using the static lists it already has.
		if(savedInstanceState == null) {
			initData();
		}
		// %d/%m/%Y gives a zero-padded day and month, matching the dd/MM/yyyy text that the date
		// pickers produce; %k gives the 24-hour hour padded with a space.
		Time NowTime = new Time(Time.getCurrentTimezone());
		NowTime.setToNow();
		String strCurrentDate = NowTime.format("%d/%m/%Y");
		// Fetches the server date before Confirm is wired, because Confirm compares it with the
		// device date.
		bindSystemDate();
		lblDocDate.setText(strCurrentDate.toString());
		txtOThisDel.setText(strCurrentDate.toString());
		txtONextDel.setText(strCurrentDate.toString());
		lblDocDateTime.setText(NowTime.format("%k:%M:%S"));

		// Set before switchChangeListener attaches its listener, so this does not run the deselect
		// loop.
		swtCancel.setChecked(true);

		// Products load first. Default lines are built only when no lines exist, so a re-created
		// view does not append a second set.
		BindOrderProduct("");
		if(listSaleListDInfos.isEmpty()) {
			BindDefaultOrder();
		}
		// Shows product 0 in the detail panel and recomputes totals. This relies on the default
		// lines above being paired with products by index.
		BindGVProductInfo(0);
		ShowDatePicker();

		// The credit lookup and the order header take their customer and document types from the
		// first product row. With no products these common values keep whatever they held before.
		if(listProductInfos.size()>0)
		{
			common.OPERATION_CODE = "OPRCD" + common.GL_BRANCH;
			common.CUSTOMER_CODE = listProductInfos.get(0).getREF_CUSTOMER_CODE();
			common.PO_DOCUMENT_TYPE = listProductInfos.get(0).getDOC_TYPE();
			common.SO_DOCUMENT_TYPE = listProductInfos.get(0).getREF_DOC_TYPE();
		}
		BindSearchOrderProductList();
		switchChangeListener(swtCancel);
		gvProductCodeSetonItemClickListener(gvProductCode);

		txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					SearchProductListAdapter ad = (SearchProductListAdapter) parent.getAdapter();
				}catch (Exception ex) {
					throw ex;
				}
			}
		});

		common.disableSoftInputFromAppearing(txtSearch);
		txtSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of getCompoundDrawables() is the right-hand drawable; the array order is
				// left, top, right, bottom.
				final int DRAWABLE_RIGHT = 2;

				if(event.getAction() == MotionEvent.ACTION_UP) {
					// Touching the right-hand drawable clears the search text
					if(event.getRawX() >= (txtSearch.getRight() - txtSearch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
						txtSearch.setText("");
						return true;
					}else{
						// Any other tap on the field shows the keyboard, because
						// disableSoftInputFromAppearing above keeps it from opening on its own.
						InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(txtSearch, InputMethodManager.SHOW_IMPLICIT);
					}
				}
				// Returning false lets the text view handle the touch as usual.
				return false;
			}
		});
		btnConfirmOrderSetOnClickListener(btnConfirm);

		view.setVisibility(View.VISIBLE);
		// Counts stock rows for the day before the POS date, using the SQLite-style Date(...,'-1
		// day') modifier, with document type 00 and not cancelled. With no such rows the
		// saved-stock message is shown. When STOCK_CONTROL_FLAG is "Y", the whole screen is also
		// hidden.
		if(LoginActivity.DAL.CheckRecord_(" select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='"+UserInfo.OrgCode+"' and TRANSACTION_DATE= Date('"+UserInfo.POSDate+"','-1 day') and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ","","")<=0){

			MyanFlag = common.LANGUAGE_INFO.equals("LOCAL");

			if (MyanFlag) {
				alertnoiteminlist2(getResources().getString(R.string.msgSavedBF_mm),MyOrders.view.getContext(),"Information",true);
			} else {
				alertnoiteminlist2(getResources().getString(R.string.msgSavedBF),MyOrders.view.getContext(),"Information",true);
			}

			if(common.STOCK_CONTROL_FLAG.equals("Y"))
			{
				view.setVisibility(View.GONE);
			}
		}
		else{
			// When yesterday's stock rows exist, the flag is set to "Y" and the same delivery-date
			// dialog opens with no message text.
			common.YTDCF_FLAG="Y";
			alertnoiteminlist2("",MyOrders.view.getContext(),"Information",true);//For hide txtThisDel;
		}

		return view;
	}

	/**
	 * Resets every product's ACT_QTY and empties both the line and header lists. Products stay
	 * loaded, so callers rebuild lines afterwards.
	 */
	public static void clearArrayList() {
		for(int i=0;i<listProductInfos.size();i++) {
			listProductInfos.get(i).setACT_QTY(0);
		}
		listSaleListDInfos.clear();
		listsaleListHInfos.clear();
	}

	private void BindSearchOrderProductList() {
		// The cast requires listProductInfos to be an ArrayList. The suggestion adapter receives
		// the list held at this moment.
		ArrayAdapter<OrderProductInfo> adapter = new SearchProductListAdapter(context, R.layout.item_two, (ArrayList<OrderProductInfo>) listProductInfos);
		txtSearch.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Wires the this-delivery field to a date picker fragment that opens on today's date. The
	 * field itself is reset to today each time this runs.
	 */
	private void ShowDatePicker() {
		final DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);

		/**
		 * Set Call back to capture selected date
		 */
		Time NowTime = new Time(Time.getCurrentTimezone());
		NowTime.setToNow();
		String strCurrentDate = NowTime.format("%d/%m/%Y");
		txtOThisDel.setText(strCurrentDate);
		txtOThisDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A new listener is created on every tap and handed to the same fragment instance
				// before it is shown.
				dateSetListener = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						// Zero-pads day and month so the text matches dd/MM/yyyy; day 5 with month
						// index 2 gives "05/03/yyyy".
						String strDay = String.valueOf(dayOfMonth);
						if (strDay.length() == 1) {
							strDay = "0" + strDay;
						}
						// DatePicker months are zero-based, hence the +1.
						String strMonth = String.valueOf(monthOfYear+1);
						if (strMonth.length() == 1) {
							strMonth = "0" + strMonth;
						}
						String strYear = String.valueOf(year);
						txtOThisDel.setText(strDay + "/" + strMonth + "/" + strYear);
					}};

				date.setCallBack(dateSetListener);
				date.show(getFragmentManager(), "Date Picker");
			}
		});
	}

	/**
	 * Same picker wiring for a dialog field, but the chosen date is also stored in deliveryDate,
	 * which the sync and save paths read.
	 */
	private void ShowDatePicker(final EditText txtInput) {
		final DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);

		/**
		 * Set Call back to capture selected date
		 */
		Time NowTime = new Time(Time.getCurrentTimezone());
		NowTime.setToNow();
		String strCurrentDate = NowTime.format("%d/%m/%Y");
		txtInput.setText(strCurrentDate);
		// deliveryDate starts as today, so the dialog's Yes works even if the picker is never
		// opened.
		this.deliveryDate = strCurrentDate;

		txtInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dateSetListener = new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						String strDay = String.valueOf(dayOfMonth);
						if (strDay.length() == 1) {
							strDay = "0" + strDay;
						}
						String strMonth = String.valueOf(monthOfYear+1);
						if (strMonth.length() == 1) {
							strMonth = "0" + strMonth;
						}
						String strYear = String.valueOf(year);
						txtInput.setText(strDay + "/" + strMonth + "/" + strYear);
						deliveryDate = strDay + "/" + strMonth + "/" + strYear;
					}};

				date.setCallBack(dateSetListener);
				date.show(getFragmentManager(), "Date Picker");
			}
		});
	}

	/**
	 * Confirm first checks that the server date (common.SYSTEM_DATE) agrees with the device date
	 * in dd/MM/yyyy form. On a mismatch it only warns; otherwise it starts the credit lookup when
	 * lines exist.
	 */
	private void btnConfirmOrderSetOnClickListener(Button btnConfirmOrder) {
		btnConfirmOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean MyanFlag = common.LANGUAGE_INFO.equals("LOCAL");
				if(!common.compareDate_(common.SYSTEM_DATE,(common.GetCurrentDate("dd/MM/yyyy", 0)))) {
					String message;
					if (MyanFlag) {
						message = getResources().getString(R.string.msgSysDateInvalidAlert_mm)+" "+common.SYSTEM_DATE;
						LoginActivity.alertnoiteminlist(message, MyOrders.view.getContext(),
								getResources().getString(R.string.msgWarning_mm));
					} else {
						message = getResources().getString(R.string.msgSysDateInvalidAlert)+" "+common.SYSTEM_DATE;
						LoginActivity.alertnoiteminlist(message, MyOrders.view.getContext(),
								getResources().getString(R.string.msgWarning));
					}

				} else {
					// With no order lines Confirm does nothing after the date check.
					if(listSaleListDInfos!=null&&listSaleListDInfos.size()>0)
					{
						new asyncCreditControl().execute("");
						// ACT_QTY counters are cleared right after the task starts. The credit
						// task and the save dialog work from the order lines, not from these
						// counters.
						for(OrderProductInfo info: listProductInfos) {
							info.setACT_QTY(0);
						}
					}
				}
			}
		});
	}

	private void gvProductCodeOnItemSelectedListener(AutoGridView gvProductCode) {
		gvProductCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				if(listProductInfos.size()>0)
				{
					OrderProductInfo ProductDetailX = listProductInfos.get(position);
					txtOPName.setText(ProductDetailX.getDESC_ENG());
					txtOQty.setText(String.valueOf(ProductDetailX.getACT_QTY()));
					txtOWgh.setText(String.valueOf(ProductDetailX.getACT_WGH()));
					txtOPrice.setText(String.valueOf(ProductDetailX.getUNIT_PRICE()));
					txtOGAmount.setText(String.valueOf(ProductDetailX.getGROSS_AMT()));
					txtODis.setText(String.valueOf(ProductDetailX.getDIS_AMT()));
					txtOVatAmt.setText(String.valueOf(ProductDetailX.getTAX_AMT()));
					txtOAmount.setText(String.valueOf(ProductDetailX.getNET_AMT()));
					BindSaleDetailList();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void init(View view) {
		lblDocDate = (TextView)view.findViewById(R.id.lblDocDate);
		lblDocDateTime = (TextView)view.findViewById(R.id.lblDocDateTime);
		swtCancel = (Switch)view.findViewById(R.id.swtCancel);
		gvProductCode = (AutoGridView)view.findViewById(R.id.gvProductCode);
		AnimationUtils.loadAnimation(view.getContext(), R.anim.shake);

		txtItemCountSummary = (TextView) view.findViewById(R.id.txtItemCountSummary);
		txtTotalSummary = (TextView) view.findViewById(R.id.txtTotalSummary);
		txtQtySummary= (TextView) view.findViewById(R.id.txtQtySummary);
		btnConfirm= (Button) view.findViewById(R.id.btnConfirm);
		txtSearch= (AutoCompleteTextView) view.findViewById(R.id.txtSearch);
		// Suggestions appear after one typed character.
		txtSearch.setThreshold(1);
		txtSearch.setTextColor(getResources().getColor(R.color.Black));
		txtSearch.setDropDownWidth(250);
		// Not focusable, so the keyboard does not open when the screen loads; the touch listener
		// opens it on demand.
		txtSearch.setFocusable(false);
		Vibrator vibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		common.setFont((ViewGroup)view.findViewById(R.id.linLayout), FontInfo.TF_FONT);
		txtOThisDel= (TextView) view.findViewById(R.id.txtOThisDel);
		txtONextDel= (TextView) view.findViewById(R.id.txtONextDel);

		txtOPName= (TextView) view.findViewById(R.id.txtOName);
		txtOQty= (TextView) view.findViewById(R.id.txtOQty);
		txtOWgh= (TextView) view.findViewById(R.id.txtOWgh);
		txtOPrice= (TextView) view.findViewById(R.id.txtOPrice);
		txtOGAmount= (TextView) view.findViewById(R.id.txtOGAmount);
		txtODis= (TextView) view.findViewById(R.id.txtODis);
		txtONetBeforeTax= (TextView) view.findViewById(R.id.txtONetBTax);
		txtOVatAmt= (TextView) view.findViewById(R.id.txtOVatAmt);
		txtOAmount= (TextView) view.findViewById(R.id.txtOAmount);

		txtTotGAmt= (TextView) view.findViewById(R.id.txtTotGAmt);
		txtTotDisAmt= (TextView) view.findViewById(R.id.txtTotDisAmt);
		txtTotBeforeTax= (TextView) view.findViewById(R.id.txtTotBeforeTax);
		txtTotTax= (TextView) view.findViewById(R.id.txtTotTax);
		txtOCharges= (TextView) view.findViewById(R.id.txtOCharges);
		txtTotNAmt= (TextView) view.findViewById(R.id.txtTotNAmt);
	}

	private void initData() {
		listProductInfos = new ArrayList<OrderProductInfo>();
		listSaleListDInfos = new ArrayList<SaleListDInfo>();
		listsaleListHInfos = new ArrayList<SaleListHInfo>();
	}

	/**
	 * CONVERT with style 103 returns the SQL Server date as dd/mm/yyyy text, the same shape as
	 * GetCurrentDate("dd/MM/yyyy") used in the Confirm check.
	 */
	private void bindSystemDate() {
		common.SYSTEM_DATE = LoginActivity._MSDBConnection.SelectCmd("Select CONVERT(varchar, GETDATE() , 103) ");
	}

	/**
	 * Builds the arguments for the account-sum procedure: operation code, first day of the POS
	 * month, POS date, "131" plus the customer code, month, year and GL branch. It returns the sum
	 * with its sign flipped.
	 */
	private Long bindCreditControl() throws ParseException {
		GeneralInfo creditInfo = new GeneralInfo();
		creditInfo.setString1(common.OPERATION_CODE);
		// After conversion to dd/MM/yyyy, characters 3–5 are the month and 6–10 the year, so
		// String2 becomes "01/MM/yyyy", the first day of the POS month.
		creditInfo.setString2("01/" + common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy").substring(3, 5)
				+ "/" + common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy").substring(6, 10));
		creditInfo.setString3(common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy"));
		creditInfo.setString4("131" + common.CUSTOMER_CODE);
		creditInfo.setString5(common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy").substring(3, 5));
		creditInfo.setString6(common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy").substring(6, 10));
		creditInfo.setString7(common.GL_BRANCH);
		String creditSum = LoginActivity._MSDBConnection.ExecSP_SelectSum("SP_ACCOUNT_TRANSACTION_SUM_BYLINKSVR", creditInfo);
		// A null or empty result counts as 0.
		if (creditSum == null) {
			creditSum = "";
		}
		// A returned sum of "-5000" gives a credit amount of 5000, and "" gives 0.
		return Long.parseLong(creditSum.equals("") ? "0" : creditSum) * -1L;
	}

	/**
	 * Rebuilds a blank order. It clears the lines, reloads products, appends fresh zero lines,
	 * recomputes totals and deletes this saleman's staged rows. BindOrderProduct replaces
	 * listProductInfos, so ACT_QTY from before is not kept.
	 */
	public static void ClearData()
	{
		listSaleListDInfos.clear();
		if(MyOrders.adapter!=null)
		{
			MyOrders.adapter.notifyDataSetChanged();
		}
		BindOrderProduct("");
		BindDefaultOrder();
		BindSaleDetailList();
		ClearTempData();
	}

	/**
	 * Deletes the staged detail and link rows that saveMode inserts, limited to the current org
	 * and saleman, so the next save starts from empty staging tables.
	 */
	private static void ClearTempData()
	{
		LoginActivity._MSDBConnection.DeleteCmd2("DELETE FROM TEMP_FR_TRN_TB_DETAIL WHERE ORG_CODE = '"+UserInfo.OrgCode+"' AND LAST_USER_ID = '"+UserInfo.SalemanCode+"' "+" ");
		LoginActivity._MSDBConnection.DeleteCmd2("DELETE FROM TEMP_FR_LINK_DOCUMENT_TB WHERE ORG_CODE = '"+UserInfo.OrgCode+"' AND SALEMAN_CODE = '"+UserInfo.SalemanCode+"' "+" ");
	}

	/**
	 * Appends one zero-quantity, selected line per product. POSITION is the product index, which
	 * keeps the pairing by index used by the totals and the save.
	 */
	private static void BindDefaultOrder() {
		if (listProductInfos.size() > 0) {
			for (int i = 0; i < listProductInfos.size(); i++) {
				OrderProductInfo tmpOrderProductInfo;
				tmpOrderProductInfo = listProductInfos.get(i);
				SaleListDInfo tmpSaleListDInfo = new SaleListDInfo();

				tmpSaleListDInfo.setPRODUCT_CODE(tmpOrderProductInfo.getPRODUCT_CODE().toString());
				tmpSaleListDInfo.setNAME(tmpOrderProductInfo.getDESC_ENG().toString());
				tmpSaleListDInfo.setGRADE_CODE("1");
				tmpSaleListDInfo.setENTRY_CODE("1");
				tmpSaleListDInfo.setPACKING_SIZE(tmpOrderProductInfo.getPACKING_SIZE());
				tmpSaleListDInfo.setKeyCondition(tmpOrderProductInfo.getPUR_KEY_CONDT().toString());
				tmpSaleListDInfo.setPROMOTION_PRODUCT("");
				tmpSaleListDInfo.setQTY(0);
				tmpSaleListDInfo.setWGH(0);
				tmpSaleListDInfo.setUNIT_PRICE(tmpOrderProductInfo.getUNIT_PRICE());
				tmpSaleListDInfo.setVAT_AMT(0);
				tmpSaleListDInfo.setVAT_FLAG(tmpOrderProductInfo.getPUR_VAT_FLAG().toString());
				tmpSaleListDInfo.setAMT(0);
				tmpSaleListDInfo.setNET_AMT(0);
				tmpSaleListDInfo.setDISC_AMT(0);
				tmpSaleListDInfo.setDISC_PER(0);
				// Labour and packing charges are both taken from the product's FREIGHT_AMT.
				tmpSaleListDInfo.setLABOUR_CHARGES(tmpOrderProductInfo.getFREIGHT_AMT());
				tmpSaleListDInfo.setPACKING_CHARGES(tmpOrderProductInfo.getFREIGHT_AMT());
				tmpSaleListDInfo.setPOSITION(i);
				tmpSaleListDInfo.setPROMOTION_CODE("");
				tmpSaleListDInfo.setSELECTION(true);

				listSaleListDInfos.add(tmpSaleListDInfo);
			}
		}
	}

	/**
	 * Shows the product at position in the detail panel and recomputes totals. position must be a
	 * valid index; an empty product list only skips the panel.
	 */
	public static void BindGVProductInfo(int position) {

		if(listProductInfos.size()>0)
		{
			OrderProductInfo ProductDetailX;

			ProductDetailX = listProductInfos.get(position);
			txtOPName.setText(ProductDetailX.getDESC_ENG());
			txtOQty.setText(String.valueOf(ProductDetailX.getACT_QTY()));
			txtOWgh.setText(String.valueOf(ProductDetailX.getACT_WGH()));
			txtOPrice.setText(String.valueOf(ProductDetailX.getUNIT_PRICE()));
			txtOGAmount.setText(String.valueOf(ProductDetailX.getGROSS_AMT()));
			txtODis.setText(String.valueOf(ProductDetailX.getDIS_AMT()));
			txtOVatAmt.setText(String.valueOf(ProductDetailX.getTAX_AMT()));
			txtOAmount.setText(String.valueOf(ProductDetailX.getNET_AMT()));
			BindSaleDetailList();
		}
	}

	/**
	 * Loads product rows for the user's org with a non-empty MiF_Product_Code and a positive
	 * price, ordered by SrNo. It then rebinds the grid through BindOrderProductCode(1).
	 */
	public static void BindOrderProduct(String strProductCode) {
		String sqlField="";
		// A non-empty argument adds a prefix match; "ABC" keeps only codes starting with ABC.
		if(strProductCode!="")
		{
			sqlField=" and Product_Code like '"+strProductCode+"%'";
		}
		// The aliases rename MiF_* columns to Ref_* and Sal_* columns to Pur_*, so getters such as
		// getPUR_VAT_FLAG read the sales columns.
		orderSqlQuery= "SELECT Doc_Type,Org_Code,Product_Image,Product_Code,Name_Eng,Name_Local,Est_Order_Qty,Est_Order_Wgh,Exist_Order_Qty,Exist_Order_Wgh,Onhand_Qty,Onhand_Wgh,Bal_Qty,Bal_Wgh,Unit_Price,Dis_Per,Dis_Amt,Freight_Per,Freight_Amt,Tax_Per,Tax_Amt,Gross_Amt,Net_Amt,Measure_Unit,Key_Condition,Packing_Size,Vendor_Code," +
				"MiF_Customer_Code Ref_Customer_Code,MiF_Product_Code Ref_Product_Code,MiF_Org_Code Ref_Org_Code,MiF_Doc_Type Ref_Doc_Type," +
				"StickPerPack Stick_Per_Pack,Operator,'' IsFree,SrNo,Sal_Vat_Flag Pur_Vat_Flag,Sal_Vat_Per Pur_Vat_Per,Sal_Key_Condt Pur_Key_Condt,Remark,Freight_Type,Labour_Type,Payment_Type,Payment_Name,Vat_Flag,Cus_Flag,SalemanID FROM TEMP_MiKiosk_Estimate_Order" +
				" where Org_Code='"+UserInfo.OrgCode+"' and MiF_Product_Code<>'' and Unit_Price >0 "+sqlField+" order by SrNo asc";

		listProductInfos = LoginActivity.DAL.SelectOrderProductInfo(orderSqlQuery);
		Log.i("BindProductCode",orderSqlQuery+" listProductInfos.size() "+listProductInfos.size());
		BindOrderProductCode(1);
	}

	/**
	 * Copies each line's quantity into its product's ACT_QTY. actionCode 1 also builds a new grid
	 * adapter over the current product list, while 0 only refreshes the existing one.
	 */
	public static void BindOrderProductCode(int actionCode) {
		if(listProductInfos.size()>0)
		{
			if(listSaleListDInfos.size()>0)
			{
				for(int i=0;i<listSaleListDInfos.size();i++)
				{
					// updateProductQty notifies the adapter, so an adapter must already exist
					// whenever lines are present at this point.
					updateProductQty( listSaleListDInfos.get(i).getQTY(),listSaleListDInfos.get(i).getPRODUCT_CODE().toString());
				}
			}
			if(actionCode==1)
			{
				adapter = new ProductDetailAdapter(context, listProductInfos);
				gvProductCode.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				gvProductCode.setFastScrollEnabled(true);
			}
		}
		else
		{
			// With no products the grid is emptied.
			gvProductCode.setAdapter(null);
		}
	}

	/**
	 * A grid tap puts the product's name and price in the detail panel and opens the keypad dialog
	 * for that position.
	 */
	public void gvProductCodeSetonItemClickListener(AutoGridView gvProductCode) {
		gvProductCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v,int position, long arg3) {
				countClick++;
				Log.i("countClick",countClick+"");

				// Only the first tap since the last dialog closed opens a keypad.
				if(countClick<=1)
				{
					OrderProductInfo ProductDetailX;
					ProductDetailX = listProductInfos.get(position);
					txtOPName.setText(ProductDetailX.getDESC_ENG());
					txtOPrice.setText(String.valueOf(ProductDetailX.getUNIT_PRICE()));
					// Shows 0 until Enter in the keypad computes the line.
					txtOQty.setText("0");
					InsertProduct(ProductDetailX,arg0,position);
				}
			}
		});
	}

	/**
	 * Builds the header passed to the save procedure from the common order settings and the last
	 * computed totals. listProductInfos must not be empty, because the payment type is read from
	 * row 0.
	 */
	private OrderListHInfo PrepareHeaderOrder() {

		OrderListHInfo orderHeader = new OrderListHInfo();
		orderHeader.setPO_DOCUMENT_TYPE(common.PO_DOCUMENT_TYPE);
		orderHeader.setORG_CODE(UserInfo.OrgCode);
		orderHeader.setSO_DOCUMENT_TYPE(common.SO_DOCUMENT_TYPE);
		// Same constant that saveMode writes as CH_DOCUMENT_NO in the staged link rows.
		orderHeader.setCH_DOCUMENT_NO("9999999");
		orderHeader.setMODE("INSERT");
		orderHeader.setSO_DOCUMENT_NO("");
		// POS date converted from yyyy-MM-dd to dd/MM/yyyy, the form also used for REC_DATE.
		orderHeader.setDOC_DATE(common.changeDateFormat(UserInfo.POSDate,"yyyy-MM-dd","dd/MM/yyyy"));
		orderHeader.setORG_TYPE("FOOD");
		orderHeader.setCANCEL("N");
		orderHeader.setREC_DATE(deliveryDate);
		orderHeader.setCV_CODE(common.CUSTOMER_CODE);
		orderHeader.setCREDIT_TERM("0");
		// Discount percent of the last line computed, not of the whole order.
		orderHeader.setDISC_PER(orderDiscountPercent);
		orderHeader.setGROSS_AMT(totalGrossAmount);
		orderHeader.setDISC_AMT(totalDiscountAmount);
		orderHeader.setVAT_AMT(totalVatAmount);
		orderHeader.setNET_AMT(totalNetAmount);
		orderHeader.setLABOUR_CHARGES(totalFreightCharges);
		orderHeader.setCREDIT_AMT(common.CREDIT_AMT);
		orderHeader.setUSER_CREATE(UserInfo.Role);
		orderHeader.setLAST_USER_ID(UserInfo.SalemanCode);
		orderHeader.setPAYMENT_TYPE(listProductInfos.get(0).getPAYMENT_TYPE());

		return orderHeader;
	}

	/**
	 * Runs the same line calculation as InsertProduct below, but it leaves the detail text views
	 * unchanged and only refreshes totals and the grid.
	 */
	public static void InsertProductPromote(OrderProductInfo productInfo,int Qty,int position,boolean isClickFunc,String ShowButton) {

		orderQuantity =Qty;
		orderWeight=0;
		orderDiscountPercent=0;
		orderUnitPrice=0;
		orderGrossAmount=0;
		orderNetAmount=0;
		orderVatPercent=0;
		orderVatAmount=0;
		orderDiscountAmount=0;

		lineAlreadyExists=false;

		double tmporderUnitPrice=0;

		// With isClickFunc true the search is skipped, so a new line is appended even when one
		// already exists for the product.
		if(listSaleListDInfos.size()>0&&isClickFunc==false)
		{

			for(int i=0;i<listSaleListDInfos.size();i++)
			{

				if(productInfo.getPRODUCT_CODE().toString().equals(listSaleListDInfos.get(i).getPRODUCT_CODE().toString()))
				{
					// Unit price per stick (DIVIDE) or per pack
					if(productInfo.getOPERATOR().equals("DIVIDE")){
						tmporderUnitPrice=Math.round(productInfo.getUNIT_PRICE()/productInfo.getSTICK_PER_PACK());
					} else{
						tmporderUnitPrice=productInfo.getUNIT_PRICE()*productInfo.getSTICK_PER_PACK();
					}
					orderUnitPrice=tmporderUnitPrice;
					if(orderQuantity<0)
					{
						orderQuantity=0;
					}
					// The weight was just reset to 0, so this equals quantity times packing size.
					orderWeight += orderQuantity* productInfo.getPACKING_SIZE();
					orderWeight=Double.valueOf(new DecimalFormat("#.##").format(orderWeight));

					if(common.MODE.equals("UPDATE"))
					{
						// In UPDATE mode the product's unit price is copied onto the line at i
						// before that line is replaced below.
						updateUnitPrice( productInfo.getPRODUCT_CODE().toString().toString(),i);
					}
					productInfo.setACT_QTY(orderQuantity);

					if(productInfo.getPUR_KEY_CONDT().toString().equals("Q"))
					{
						orderGrossAmount = Math.round(orderQuantity * orderUnitPrice);
					}else{
						orderGrossAmount = Math.round(orderWeight * orderUnitPrice);
					}
					orderDiscountPercent=(long) productInfo.getDIS_PER();
					if(orderGrossAmount>0&&orderDiscountPercent>0){
						orderDiscountAmount = (orderGrossAmount * orderDiscountPercent / 100);
					}
					if(orderDiscountAmount<=0){
						orderDiscountAmount = (long) productInfo.getDIS_AMT();
					}

					orderVatPercent=(long) productInfo.getPUR_VAT_PER();
					if(productInfo.getCUS_FLAG().equals("E")&&orderVatPercent>0)
					{
						if(productInfo.getPUR_VAT_FLAG().equals("Y"))
						{
							// VAT contained in the discounted amount
							orderVatAmount = ((orderGrossAmount-orderDiscountAmount) * orderVatPercent) / (100+orderVatPercent);
						}
						else{
							orderVatAmount =0;
						}
					}else{
						orderVatAmount =0;
						orderVatPercent=0;
					}

					orderNetBeforeTax = orderGrossAmount-orderDiscountAmount-orderVatAmount;
					if(productInfo.getVAT_TYPE().equals("I")){
						orderNetAmount = orderGrossAmount-orderDiscountAmount;
					}else{
						orderNetAmount = (orderGrossAmount-orderDiscountAmount) + orderVatAmount;
					}

					if(productInfo.getFREIGHT_TYPE().equals('+'))
					{
						orderNetAmount = orderNetAmount+(long)productInfo.getFREIGHT_AMT();
					}
					productInfo.setNET_AMT(orderNetAmount);

					SaleListDInfo saleDetailInfo = new SaleListDInfo();

					saleDetailInfo.setQTY(orderQuantity);
					saleDetailInfo.setWGH(orderWeight);
					saleDetailInfo.setVAT_AMT(orderVatAmount);
					saleDetailInfo.setAMT(orderGrossAmount);
					saleDetailInfo.setNET_AMT(orderNetAmount);
					saleDetailInfo.setDISC_PER(orderDiscountPercent);
					saleDetailInfo.setDISC_AMT(orderDiscountAmount);
					saleDetailInfo.setLABOUR_CHARGES(productInfo.getFREIGHT_AMT());
					saleDetailInfo.setPACKING_CHARGES(productInfo.getFREIGHT_AMT());
					saleDetailInfo.setPRODUCT_CODE(listSaleListDInfos.get(i).getPRODUCT_CODE().toString());
					saleDetailInfo.setNAME(listSaleListDInfos.get(i).getNAME().toString());
					saleDetailInfo.setGRADE_CODE("1");
					saleDetailInfo.setENTRY_CODE("1");
					saleDetailInfo.setPACKING_SIZE(productInfo.getPACKING_SIZE());
					saleDetailInfo.setSALE_PACKING_SIZE(productInfo.getPACKING_SIZE());
					saleDetailInfo.setKeyCondition(productInfo.getPUR_KEY_CONDT().toString());
					saleDetailInfo.setKEY_CONDITION(productInfo.getPUR_KEY_CONDT().toString());
					saleDetailInfo.setVAT_FLAG(productInfo.getPUR_VAT_FLAG().toString());
					saleDetailInfo.setUNIT_PRICE(productInfo.getUNIT_PRICE());
					saleDetailInfo.setPROMOTION_CODE(listSaleListDInfos.get(i).getPROMOTION_CODE().toString());

					saleDetailInfo.setPROMOTION_PRODUCT("");
					saleDetailInfo.setPOSITION(listSaleListDInfos.get(i).getPOSITION());

					saleDetailInfo.setDOCUMENT_EXT(i+1);

					// The new line object takes the old line's place at index i, keeping its name,
					// promotion code and position.
					listSaleListDInfos.set(i, saleDetailInfo);
					lineAlreadyExists=true;
					break;
				}
			}
		}

		// Append branch, reached when no line for the product was found or the search was skipped.
		if(!lineAlreadyExists)
		{
			if(productInfo.getOPERATOR().equals("DIVIDE")){
				tmporderUnitPrice=Math.round(productInfo.getUNIT_PRICE()/productInfo.getSTICK_PER_PACK());
			} else{
				tmporderUnitPrice=productInfo.getUNIT_PRICE()*productInfo.getSTICK_PER_PACK();
			}
			orderUnitPrice=tmporderUnitPrice;
			if(orderQuantity<0)
			{
				orderQuantity=0;
			}
			orderWeight = orderQuantity*(productInfo.getPACKING_SIZE());
			orderWeight=Double.valueOf(new DecimalFormat("#.##").format(orderWeight));

			if(productInfo.getPUR_KEY_CONDT().toString().equals("Q"))
			{
				orderGrossAmount = Math.round(orderQuantity * orderUnitPrice);
			}else{
				orderGrossAmount = Math.round(orderWeight * orderUnitPrice);
			}
			orderDiscountPercent=(long) productInfo.getDIS_PER();
			if(orderGrossAmount>0&&orderDiscountPercent>0){
				orderDiscountAmount = (orderGrossAmount * orderDiscountPercent / 100);
			}
			if(orderDiscountAmount<=0){
				orderDiscountAmount = (long) productInfo.getDIS_AMT();
			}

			orderVatPercent=(long) productInfo.getPUR_VAT_PER();
			if(productInfo.getCUS_FLAG().equals("E")&&orderVatPercent>0)
			{
				if(productInfo.getPUR_VAT_FLAG().equals("Y"))
				{
					orderVatAmount = ((orderGrossAmount-orderDiscountAmount) * orderVatPercent) / (100+orderVatPercent);
				}
				else{
					orderVatAmount =0;
				}
			}else{
				orderVatAmount =0;
				orderVatPercent=0;
			}
			orderNetBeforeTax = orderGrossAmount-orderDiscountAmount-orderVatAmount;
			if(productInfo.getVAT_TYPE().equals("I")){
				orderNetAmount = orderGrossAmount-orderDiscountAmount;
			}else{
				orderNetAmount = (orderGrossAmount-orderDiscountAmount) + orderVatAmount;
			}

			if(productInfo.getFREIGHT_TYPE().equals('+'))
			{
				orderNetAmount = orderNetAmount+(long)productInfo.getFREIGHT_AMT();
			}

			SaleListDInfo saleDetailInfo =new SaleListDInfo();

			saleDetailInfo.setPRODUCT_CODE(productInfo.getPRODUCT_CODE().toString());
			saleDetailInfo.setNAME(productInfo.getDESC_ENG().toString());
			saleDetailInfo.setGRADE_CODE("1");
			saleDetailInfo.setENTRY_CODE("1");
			saleDetailInfo.setPACKING_SIZE(productInfo.getPACKING_SIZE());
			saleDetailInfo.setKeyCondition(productInfo.getPUR_KEY_CONDT().toString());
			saleDetailInfo.setPROMOTION_PRODUCT("");
			saleDetailInfo.setQTY(orderQuantity);
			saleDetailInfo.setWGH(orderWeight);
			saleDetailInfo.setUNIT_PRICE(productInfo.getUNIT_PRICE());
			saleDetailInfo.setVAT_AMT(orderVatAmount);
			saleDetailInfo.setVAT_FLAG(productInfo.getPUR_VAT_FLAG().toString());
			saleDetailInfo.setAMT(orderGrossAmount);
			saleDetailInfo.setNET_AMT(orderNetAmount);
			saleDetailInfo.setDISC_AMT(orderDiscountAmount);
			saleDetailInfo.setDISC_PER(orderDiscountPercent);
			saleDetailInfo.setLABOUR_CHARGES(productInfo.getFREIGHT_AMT());
			saleDetailInfo.setPACKING_CHARGES(productInfo.getFREIGHT_AMT());
			saleDetailInfo.setPOSITION(position);
			saleDetailInfo.setPROMOTION_CODE("");
			listSaleListDInfos.add(saleDetailInfo);

			productInfo.setACT_QTY(orderQuantity);
			productInfo.setNET_AMT(orderNetAmount);
		}
		// The updated product is written back at the given grid position.
		listProductInfos.set(position, productInfo);

		BindSaleDetailList();

		adapter.notifyDataSetChanged();
	}

	/**
	 * Computes one order line for productInfo at quantity Qty. It replaces the existing line for
	 * the same product, or appends a new one at position, then mirrors the result into the product
	 * row and the detail panel. Qty replaces the earlier quantity rather than adding to it.
	 */
	public static void InsertProduct(OrderProductInfo productInfo,int Qty,int position,boolean isClickFunc,String ShowButton) {

		orderQuantity =Qty;
		orderWeight=0;
		orderDiscountPercent=0;
		orderUnitPrice=0;
		orderGrossAmount=0;
		orderNetAmount=0;
		orderVatPercent=0;
		orderVatAmount=0;
		orderDiscountAmount=0;

		lineAlreadyExists=false;

		double tmporderUnitPrice=0;

		// Searches for the product's existing line only when lines exist and isClickFunc is false;
		// the first line with the same code is the one replaced.
		if(listSaleListDInfos.size()>0&&isClickFunc==false)
		{

			for(int i=0;i<listSaleListDInfos.size();i++)
			{

				if(productInfo.getPRODUCT_CODE().toString().equals(listSaleListDInfos.get(i).getPRODUCT_CODE().toString()))
				{
					// Unit price per stick (DIVIDE) or per pack
					if(productInfo.getOPERATOR().equals("DIVIDE")){
						// With a unit price of 1200 and 10 sticks per pack, DIVIDE gives
						// round(1200/10) = 120 and any other operator gives 12000. The line still
						// stores the product's own UNIT_PRICE.
						tmporderUnitPrice=Math.round(productInfo.getUNIT_PRICE()/productInfo.getSTICK_PER_PACK());
					} else{
						tmporderUnitPrice=productInfo.getUNIT_PRICE()*productInfo.getSTICK_PER_PACK();
					}
					orderUnitPrice=tmporderUnitPrice;

					// A negative quantity is treated as 0, so the line stays in place with zero
					// amounts.
					if(orderQuantity<0)
					{
						orderQuantity=0;
					}
					// The weight was just reset to 0, so this gives quantity × packing size; 4
					// packs of 2.5 give 10.0.
					orderWeight += orderQuantity* productInfo.getPACKING_SIZE();
					// Rounds to at most two decimals through a formatted string, so 0.999 becomes
					// 1.0.
					orderWeight=Double.valueOf(new DecimalFormat("#.##").format(orderWeight));

					if(common.MODE.equals("UPDATE"))
					{
						updateUnitPrice( productInfo.getPRODUCT_CODE().toString().toString(),i);
					}

					// The product's ACT_QTY is replaced by the new quantity, not increased by it.
					productInfo.setACT_QTY(orderQuantity);

					// Key condition "Q" prices by quantity, anything else by weight. At 120 each,
					// 5 units give 600 and a weight of 10.0 gives 1200.
					if(productInfo.getPUR_KEY_CONDT().toString().equals("Q"))
					{
						orderGrossAmount = Math.round(orderQuantity * orderUnitPrice);
					}else{
						orderGrossAmount = Math.round(orderWeight * orderUnitPrice);
					}
					orderDiscountPercent=(long) productInfo.getDIS_PER();

					// Percent discounts use long division: 600 at 5% gives 30, but a gross of 10
					// at 5% gives 0.
					if(orderGrossAmount>0&&orderDiscountPercent>0){
						orderDiscountAmount = (orderGrossAmount * orderDiscountPercent / 100);
					}
					// When the percent yields nothing, the product's fixed DIS_AMT is used
					// instead, cast to long.
					if(orderDiscountAmount<=0){
						orderDiscountAmount = (long) productInfo.getDIS_AMT();
					}
					// The VAT percent is truncated to a whole number, so 7.5 becomes 7.
					orderVatPercent=(long) productInfo.getPUR_VAT_PER();
					// VAT is computed only for CUS_FLAG "E" with a positive percent. Otherwise
					// both the VAT amount and the percent are 0.
					if(productInfo.getCUS_FLAG().equals("E")&&orderVatPercent>0)
					{
						// With flag "Y" the VAT is taken out of the discounted amount: (600 − 30)
						// × 5 / 105 = 27 after long division. Any other flag gives 0.
						if(productInfo.getPUR_VAT_FLAG().equals("Y"))
						{
							// VAT contained in the discounted amount
							orderVatAmount = ((orderGrossAmount-orderDiscountAmount) * orderVatPercent) / (100+orderVatPercent);
						}
						else{
							orderVatAmount =0;
						}
					}else{
						orderVatAmount =0;
						orderVatPercent=0;
					}

					// 600 − 30 − 27 = 543 before tax in the example.
					orderNetBeforeTax = orderGrossAmount-orderDiscountAmount-orderVatAmount;
					// VAT type "I" keeps the VAT inside the net (600 − 30 = 570); any other type
					// adds it on top (570 + 27 = 597).
					if(productInfo.getVAT_TYPE().equals("I")){
						orderNetAmount = orderGrossAmount-orderDiscountAmount;
					}else{
						orderNetAmount = (orderGrossAmount-orderDiscountAmount) + orderVatAmount;
					}

					if(productInfo.getFREIGHT_TYPE().equals('+'))
					{
						orderNetAmount = orderNetAmount+(long)productInfo.getFREIGHT_AMT();
					}
					productInfo.setNET_AMT(orderNetAmount);

					// A fresh line object replaces the old one. It keeps the old name, promotion
					// code and position, so the grid index it refers to does not change.
					SaleListDInfo saleDetailInfo = new SaleListDInfo();
					saleDetailInfo.setQTY(orderQuantity);
					saleDetailInfo.setWGH(orderWeight);
					saleDetailInfo.setVAT_AMT(orderVatAmount);
					saleDetailInfo.setAMT(orderGrossAmount);
					saleDetailInfo.setNET_AMT(orderNetAmount);
					saleDetailInfo.setDISC_PER(orderDiscountPercent);
					saleDetailInfo.setDISC_AMT(orderDiscountAmount);
					saleDetailInfo.setLABOUR_CHARGES(productInfo.getFREIGHT_AMT());
					saleDetailInfo.setPACKING_CHARGES(productInfo.getFREIGHT_AMT());
					saleDetailInfo.setPRODUCT_CODE(listSaleListDInfos.get(i).getPRODUCT_CODE().toString());
					saleDetailInfo.setNAME(listSaleListDInfos.get(i).getNAME().toString());
					saleDetailInfo.setGRADE_CODE("1");
					saleDetailInfo.setENTRY_CODE("1");
					saleDetailInfo.setPACKING_SIZE(productInfo.getPACKING_SIZE());
					saleDetailInfo.setSALE_PACKING_SIZE(productInfo.getPACKING_SIZE());
					saleDetailInfo.setKeyCondition(productInfo.getPUR_KEY_CONDT().toString());
					saleDetailInfo.setKEY_CONDITION(productInfo.getPUR_KEY_CONDT().toString());
					saleDetailInfo.setVAT_FLAG(productInfo.getPUR_VAT_FLAG().toString());
					saleDetailInfo.setUNIT_PRICE(productInfo.getUNIT_PRICE());
					saleDetailInfo.setPROMOTION_CODE(listSaleListDInfos.get(i).getPROMOTION_CODE().toString());

					saleDetailInfo.setPROMOTION_PRODUCT("");
					saleDetailInfo.setPOSITION(listSaleListDInfos.get(i).getPOSITION());

					// DOCUMENT_EXT is the 1-based index of the line and is set only when an
					// existing line is replaced.
					saleDetailInfo.setDOCUMENT_EXT(i+1);

					listSaleListDInfos.set(i, saleDetailInfo);
					lineAlreadyExists=true;
					break;
				}
			}
		}

		// Reached when isClickFunc is true, when there are no lines, or when no line has this
		// product. The new line records the grid position passed in.
		if(!lineAlreadyExists)
		{
			if(productInfo.getOPERATOR().equals("DIVIDE")){
				tmporderUnitPrice=Math.round(productInfo.getUNIT_PRICE()/productInfo.getSTICK_PER_PACK());
			} else{
				tmporderUnitPrice=productInfo.getUNIT_PRICE()*productInfo.getSTICK_PER_PACK();
			}
			orderUnitPrice=tmporderUnitPrice;

			if(orderQuantity<0)
			{
				orderQuantity=0;
			}
			orderWeight = orderQuantity*(productInfo.getPACKING_SIZE());
			orderWeight=Double.valueOf(new DecimalFormat("#.##").format(orderWeight));

			if(productInfo.getPUR_KEY_CONDT().toString().equals("Q"))
			{
				orderGrossAmount = Math.round(orderQuantity * orderUnitPrice);
			}else{
				orderGrossAmount = Math.round(orderWeight * orderUnitPrice);
			}
			orderDiscountPercent=(long) productInfo.getDIS_PER();
			if(orderGrossAmount>0&&orderDiscountPercent>0){
				orderDiscountAmount = (orderGrossAmount * orderDiscountPercent / 100);
			}
			if(orderDiscountAmount<=0){
				orderDiscountAmount = (long) productInfo.getDIS_AMT();
			}
			orderVatPercent=(long) productInfo.getPUR_VAT_PER();
			if(productInfo.getCUS_FLAG().equals("E")&&orderVatPercent>0)
			{
				if(productInfo.getPUR_VAT_FLAG().equals("Y"))
				{
					orderVatAmount = ((orderGrossAmount-orderDiscountAmount) * orderVatPercent) / (100+orderVatPercent);
				}
				else{
					orderVatAmount =0;
				}
			}else{
				orderVatAmount =0;
				orderVatPercent=0;
			}
			orderNetBeforeTax = orderGrossAmount-orderDiscountAmount-orderVatAmount;
			if(productInfo.getVAT_TYPE().equals("I")){
				orderNetAmount = orderGrossAmount-orderDiscountAmount;
			}else{
				orderNetAmount = (orderGrossAmount-orderDiscountAmount) + orderVatAmount;
			}

			if(productInfo.getFREIGHT_TYPE().equals('+'))
			{
				orderNetAmount = orderNetAmount+(long)productInfo.getFREIGHT_AMT();
			}

			SaleListDInfo saleDetailInfo =new SaleListDInfo();

			saleDetailInfo.setPRODUCT_CODE(productInfo.getPRODUCT_CODE().toString());
			saleDetailInfo.setNAME(productInfo.getDESC_ENG().toString());
			saleDetailInfo.setGRADE_CODE("1");
			saleDetailInfo.setENTRY_CODE("1");
			saleDetailInfo.setPACKING_SIZE(productInfo.getPACKING_SIZE());
			saleDetailInfo.setKeyCondition(productInfo.getPUR_KEY_CONDT().toString());
			saleDetailInfo.setPROMOTION_PRODUCT("");
			saleDetailInfo.setQTY(orderQuantity);
			saleDetailInfo.setWGH(orderWeight);
			saleDetailInfo.setUNIT_PRICE(productInfo.getUNIT_PRICE());
			saleDetailInfo.setVAT_AMT(orderVatAmount);
			saleDetailInfo.setVAT_FLAG(productInfo.getPUR_VAT_FLAG().toString());
			saleDetailInfo.setAMT(orderGrossAmount);
			saleDetailInfo.setNET_AMT(orderNetAmount);
			saleDetailInfo.setDISC_AMT(orderDiscountAmount);
			saleDetailInfo.setDISC_PER(orderDiscountPercent);
			saleDetailInfo.setLABOUR_CHARGES(productInfo.getFREIGHT_AMT());
			saleDetailInfo.setPACKING_CHARGES(productInfo.getFREIGHT_AMT());
			saleDetailInfo.setPOSITION(position);
			saleDetailInfo.setPROMOTION_CODE("");
			listSaleListDInfos.add(saleDetailInfo);

			productInfo.setACT_QTY(orderQuantity);
			productInfo.setNET_AMT(orderNetAmount);
		}
		// Writes the same, now updated, product object back at the grid position.
		listProductInfos.set(position, productInfo);

		txtOPName.setText(productInfo.getDESC_ENG());
		txtOQty.setText(String.valueOf(orderQuantity));
		txtOWgh.setText(String.valueOf(orderWeight));
		// The panel shows the per-stick or per-pack price used in the amounts, not the product's
		// stored UNIT_PRICE.
		txtOPrice.setText(String.valueOf(orderUnitPrice));
		txtOGAmount.setText(String.valueOf(orderGrossAmount));
		txtODis.setText(String.valueOf(orderDiscountAmount));
		txtONetBeforeTax.setText(String.valueOf(orderNetBeforeTax));
		txtOVatAmt.setText(String.valueOf(orderVatAmount));
		txtOAmount.setText(String.valueOf(orderNetAmount));

		// Totals are recomputed before the grid is refreshed, so both show the new line.
		BindSaleDetailList();

		adapter.notifyDataSetChanged();
	}

	/**
	 * Opens the static keypad dialog for one product. A positive quantity entered there goes
	 * through InsertProduct and the grid quantities are resynced. Zero or an empty entry leaves
	 * the dialog open with a warning.
	 */
	public static void askQuantityAndInsertProduct(final OrderProductInfo productInfoX, View vw, final int position) {

		final Dialog dialog = new Dialog(MyOrders.view.getContext(),R.style.Dialog_No_Border);

		// Dims the screen behind the keypad.
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_calculator2);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setTitle("Please fill the quantity.");
		dialog.setCanceledOnTouchOutside(true);
		orderQuantity=1;

		final Button btnEnter = (Button) dialog.findViewById(R.id.btnEnter);
		final Button btnBackspace = (Button) dialog.findViewById(R.id.btnBackspace);
		final ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);

		final EditText edqty = (EditText) dialog.findViewById(R.id.edtQty);
		// Starts at 0 and fully selected, so the first digit replaces it instead of being
		// appended.
		edqty.setText("0");
		final TextView txtChooseProductCode = (TextView) dialog.findViewById(R.id.txtChooseProductCode);
		final InputMethodManager imm = (InputMethodManager)MyOrders.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		common.disableSoftInputFromAppearing(edqty);

		edqty.selectAll();
		edqty.setCursorVisible(false);

		txtChooseProductCode.setText(productInfoX.getDESC_ENG().toString());

		final Button btn[] = new Button[10];
		for (int i = 0; i < 10; i++) {
			// Buttons btn0 to btn9 are found by resource name, so the layout must define all ten
			// ids.
			btn[i] = (Button) dialog
					.findViewById(vw.getContext().getResources().getIdentifier("btn" + i, "id", context.getPackageName()));

			final int tempint = i;
			btn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Typing over a fully selected value starts again from 0
					if(edqty.getSelectionStart()==0&&edqty.getSelectionEnd()==edqty.getText().length())
					{
						edqty.setText("0");
					}
					// From "0", pressing 4 gives "4" and then 2 gives "42". Pressing 0 on "0"
					// keeps "0", so no leading zeros build up.
					if(edqty.getText().toString().trim().equals("0")){

						edqty.setText(btn[tempint].getText().toString().trim().equals("0")?"0":btn[tempint].getText().toString().trim());

					}else{
						edqty.append(btn[tempint].getText().toString().trim());
					}
				}
			});
		}

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing through the icon also frees the tap gate, so the grid can open another
				// dialog.
				dialog.dismiss();
				countClick=0;
			} });

		btnBackspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backspace on "42" gives "4", then "0"; on "0" it does nothing.
				if( edqty.getText().length()>0&&edqty.getText().toString().trim().equals("0")==false)
				{
					if(edqty.getText().toString().trim().length()>1){
						String tempString=edqty.getText().toString().trim();
						edqty.setText(tempString.substring(0, tempString.length()-1));
					}else{
						edqty.setText("0");
					}
				}
			}});

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only a quantity above zero is accepted. The text contains only keypad digits, so
				// Integer.parseInt gets plain digits.
				if (common.parseQty(edqty.getText().toString()) > 0)
				{
					orderQuantity = Integer.parseInt(edqty.getText().toString());
					// isClickFunc is false, so an existing line for this product is replaced
					// rather than duplicated.
					InsertProduct( productInfoX,orderQuantity,position,false,"Y");

					dialog.dismiss();
					countClick=0;
					// actionCode 0 copies the line quantities back into ACT_QTY without building a
					// new adapter.
					BindOrderProductCode(0);

				}else{
					String Message="";
					Resources resources = v.getContext().getResources();
					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						Message = resources.getString(R.string.msgFillQty_mm);
						LoginActivity.alertnoiteminlist(Message, v.getContext(),resources.getString(R.string.msgWarning_mm));
					}else{
						Message = resources.getString(R.string.msgFillQty);
						LoginActivity.alertnoiteminlist(Message, v.getContext(),resources.getString(R.string.msgWarning));
					}
				}
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back-button cancel also resets the tap gate.
				countClick=0;
			}});

		// This later call overrides the true set above, so touching outside does not close the
		// keypad.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Instance version of the keypad dialog used by grid taps. It needs the fragment attached,
	 * because it reads getActivity() and getResources(), and it hides any open keyboard from the
	 * tapped view's window first.
	 */
	public void InsertProduct(final OrderProductInfo tmpProductInfo, View vw, final int position) {

		final Dialog dialog = new Dialog(vw.getContext(),R.style.Dialog_No_Border);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_calculator);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setTitle("Please fill the quantity.");
		dialog.setCanceledOnTouchOutside(true);
		orderQuantity=1;

		final Button btnEnter = (Button) dialog.findViewById(R.id.btnEnter);
		final Button btnBackspace = (Button) dialog.findViewById(R.id.btnBackspace);
		final EditText edqty = (EditText) dialog.findViewById(R.id.edtQty);
		edqty.setText("0");
		final InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides a keyboard that may have been opened from the search field.
		imm.hideSoftInputFromWindow(vw.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		common.disableSoftInputFromAppearing(edqty);

		edqty.selectAll();
		edqty.setCursorVisible(false);

		final Button btn[] = new Button[10];
		for (int i = 0; i < 10; i++) {
			btn[i] = (Button) dialog
					.findViewById(getResources().getIdentifier("btn" + i, "id", context.getPackageName()));

			final int tempint = i;
			btn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Typing over a fully selected value starts again from 0
					if(edqty.getSelectionStart()==0&&edqty.getSelectionEnd()==edqty.getText().length())
					{
						edqty.setText("0");
					}
					if(edqty.getText().toString().trim().equals("0")){

						edqty.setText(btn[tempint].getText().toString().trim().equals("0")?"0":btn[tempint].getText().toString().trim());

					}else{
						edqty.append(btn[tempint].getText().toString().trim());
					}
				}
			});
		}

		btnBackspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if( edqty.getText().length()>0&&edqty.getText().toString().trim().equals("0")==false)
				{
					if(edqty.getText().toString().trim().length()>1){
						String tempString=edqty.getText().toString().trim();
						edqty.setText(tempString.substring(0, tempString.length()-1));
					}else{
						edqty.setText("0");
					}
				}
			}});

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same rule as the static keypad: zero or empty input shows a warning and keeps
				// the dialog open.
				if (common.parseQty(edqty.getText().toString()) > 0)
				{
					orderQuantity = Integer.parseInt(edqty.getText().toString());
					InsertProduct( tmpProductInfo,orderQuantity,position,false,"Y");

					countClick=0;
					dialog.dismiss();

					BindOrderProductCode(0);

				}else{
					String Message="";
					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						Message = getResources().getString(R.string.msgFillQty_mm);
						LoginActivity.alertnoiteminlist(Message, v.getContext(),getResources().getString(R.string.msgWarning_mm));
					}else{
						Message = getResources().getString(R.string.msgFillQty);
						LoginActivity.alertnoiteminlist(Message, v.getContext(),getResources().getString(R.string.msgWarning));
					}
				}
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				countClick=0;
			}});

		// Overrides the earlier true, so outside touches do not dismiss the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Recomputes totals whenever the line list exists.
	 */
	public static void BindSaleDetailList() {
		if (listSaleListDInfos != null ) {
			CalculateTotalAmount();
		}
	}

	/**
	 * Sums the amounts, VAT, discount, net and quantity of selected lines. It then adds or
	 * subtracts the order freight and writes every total to the summary views. The freight
	 * settings come from product row 0.
	 */
	public static void CalculateTotalAmount() {
		totalGrossAmount = 0;
		totalVatAmount = 0;
		totalDiscountAmount = 0;
		totalNetAmount = 0;
		totalFreightCharges=0;
		totalNetBeforeTax=0;
		int totqty = 0 ;
		for (int i = 0; i < listSaleListDInfos.size(); i++) {

			// Line i counts only when product i has the same code and is selected. This pairing by
			// index assumes the lines were built in product order, and it reads listProductInfos
			// at each line index, so that list must be at least as long as the line list.
			if(listSaleListDInfos.get(i).getPRODUCT_CODE().equals(listProductInfos.get(i).getPRODUCT_CODE())&&listProductInfos.get(i).isSelected()){
				totalGrossAmount = totalGrossAmount +listSaleListDInfos.get(i).getAMT();
				totalVatAmount = totalVatAmount + listSaleListDInfos.get(i).getVAT_AMT();
				totqty = totqty + (listSaleListDInfos.get(i).getQTY());
				listSaleListDInfos.get(i).getWGH();
				totalDiscountAmount = totalDiscountAmount + listSaleListDInfos.get(i).getDISC_AMT();
				totalNetAmount =totalNetAmount +listSaleListDInfos.get(i).getNET_AMT();
			}
		}
		// A positive freight percent is applied to gross minus discount: 2% of (10000 − 500) gives
		// 190. Otherwise the first product's flat FREIGHT_AMT is used.
		if(listProductInfos.size()>0&&listProductInfos.get(0).getFREIGHT_PER()>0)
		{
			new DecimalFormat("#.####");
			double tempcharge = listProductInfos.get(0).getFREIGHT_PER()/Double.valueOf(100.0);
			tempcharge = Double.valueOf(String.valueOf(totalGrossAmount-totalDiscountAmount))*tempcharge;
			// The cast drops the fraction, so 190.6 becomes 190.
			totalFreightCharges=(long) (tempcharge);
		}else if(listProductInfos.size()>0){
			totalFreightCharges = (long) listProductInfos.get(0).getFREIGHT_AMT();
		}

		// The subtracting branch requires getFREIGHT_TYPE() to equal the Character '-' and a
		// positive charge. Every other case adds the charge, which adds nothing when it is 0.
		if(listProductInfos.size()>0&&listProductInfos.get(0).getFREIGHT_TYPE().equals('-')&&totalFreightCharges>0)
		{
			totalNetAmount = totalNetAmount-totalFreightCharges;
			txtTotNAmt.setText(NumberFormat.getIntegerInstance().format(totalNetAmount));
		}
		else{
			totalNetAmount = totalNetAmount+totalFreightCharges;
			txtTotNAmt.setText(NumberFormat.getIntegerInstance().format(totalNetAmount));
		}

		// VAT type "E" removes VAT from the before-tax total; any other type uses gross minus
		// discount.
		if(listProductInfos.size()>0&&listProductInfos.get(0).getVAT_TYPE().equals("E"))
		{
			totalNetBeforeTax =Math.round(totalGrossAmount-totalDiscountAmount-totalVatAmount);
		}else{
			totalNetBeforeTax =Math.round(totalGrossAmount-totalDiscountAmount);
		}

		txtTotGAmt.setText(NumberFormat.getIntegerInstance().format(totalGrossAmount));
		txtTotBeforeTax.setText(NumberFormat.getIntegerInstance().format(totalNetBeforeTax));
		txtTotTax.setText(NumberFormat.getIntegerInstance().format(totalVatAmount));
		txtTotDisAmt.setText(NumberFormat.getIntegerInstance().format(totalDiscountAmount));
		txtOCharges.setText(NumberFormat.getIntegerInstance().format(totalFreightCharges));
		// The bottom summary shows the gross total, not the net.
		txtTotalSummary.setText(NumberFormat.getIntegerInstance().format(totalGrossAmount));
		// The item count includes every line, even zero-quantity and unselected ones that the sums
		// above skip.
		txtItemCountSummary.setText(String.valueOf(listSaleListDInfos.size()));
		txtQtySummary.setText(String.valueOf(totqty));
	}

	/**
	 * Sets ACT_QTY on the first product with this code. A positive iqty is replaced by the sum of
	 * all line quantities for that code; zero or less zeroes those lines. The adapter must already
	 * exist, because it is notified even when no product matched.
	 */
	public static void updateProductQty(int iqty,String productCode) {

		OrderProductInfo productInfo1;
		for (int i = 0; i < listProductInfos.size(); i++) {
			productInfo1 = listProductInfos.get(i);
			if (productInfo1.getPRODUCT_CODE().equals(productCode)) {
				int tempPList = listProductInfos.indexOf(productInfo1);

				if(iqty>0)
				{
					int tempQ=0;
					if(listSaleListDInfos.size()>0)
					{
						for(int c=0;c<listSaleListDInfos.size();c++)
						{
							if(listSaleListDInfos.get(c).getPRODUCT_CODE().equals(productCode))
							{
								tempQ+=listSaleListDInfos.get(c).getQTY();
							}
						}
					}
					// Lines of 3 and 2 for the same code give ACT_QTY 5 whatever iqty was passed,
					// as long as it was positive.
					iqty=tempQ;
				}
				else{// Quantity 0 means the product line is removed
					// Every line for the product is set to 0, and ACT_QTY takes the passed value.
					if(listSaleListDInfos.size()>0)
					{
						for(int c=0;c<listSaleListDInfos.size();c++)
						{
							if(listSaleListDInfos.get(c).getPRODUCT_CODE().equals(productCode))
							{
								listSaleListDInfos.get(c).setQTY(0);
							}
						}
					}
				}
				productInfo1.setACT_QTY(iqty);
				listProductInfos.set(tempPList, productInfo1);
				break;
			}
		}

		adapter.notifyDataSetChanged();
	}

	/**
	 * Copies the product's unit price into PRICE_UNIT of the line at insertPosition; nothing
	 * changes when no product has the code.
	 */
	private static void updateUnitPrice(String productCode,int insertPosition) {

		OrderProductInfo productInfo1;
		for (int i = 0; i < listProductInfos.size(); i++) {
			productInfo1 = listProductInfos.get(i);
			if (productInfo1.getPRODUCT_CODE().equals(productCode)) {
				listSaleListDInfos.get(insertPosition).setPRICE_UNIT(productInfo1.getUNIT_PRICE());
				break;
			}
		}
	}

	private void switchChangeListener(Switch swtSelect) {
		// Checked clears the selected flag on every product and unchecked sets it. Only the grid
		// is refreshed here; the totals change on the next CalculateTotalAmount.
		swtCancel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (listProductInfos.size() <= 0) {
						return;
					}
					for (int i = 0; i < listProductInfos.size(); i++) {
						listProductInfos.get(i).setSelected(false);
					}
				} else {
					if (listProductInfos.size() <= 0) {
						return;
					}
					for (int i = 0; i < listProductInfos.size(); i++) {
						listProductInfos.get(i).setSelected(true);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Shows the order summary with credit figures. On Save it checks the delivery date, stages the
	 * lines and their links in remote temp tables, and then calls the save procedure with the
	 * header. Staged rows are deleted afterwards in every case.
	 */
	private void saveMode() {
		// Credit left after open sales orders and this order: 100000 − (60000 + 50000) gives
		// −10000, shown in red with a toast. Saving is still allowed.
		long creditBalance = common.CREDIT_AMT - (common.SO_AMT + totalNetAmount);
		final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_confirmorder);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
		Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		TextView txtPCredit = (TextView) dialog.findViewById(R.id.txtPCredit);
		TextView txtSOAmt = (TextView) dialog.findViewById(R.id.txtSOAmt);
		TextView txtPTotalAmt = (TextView) dialog.findViewById(R.id.txtPTotalAmt);
		TextView txtPDisAmt = (TextView) dialog.findViewById(R.id.txtPDisAmt);
		TextView txtPLabourAmt = (TextView) dialog.findViewById(R.id.txtPLabourAmt);
		TextView txtPNetAmt = (TextView) dialog.findViewById(R.id.txtPNetAmt);
		TextView txtPBalance = (TextView) dialog.findViewById(R.id.txtPBalance);
		EditText txtDocumentDate = (EditText) dialog.findViewById(R.id.txtDocumentDate);
		TextView lblPDisAmt = (TextView) dialog.findViewById(R.id.lblPDisAmt);
		txtDocumentDate.setText(deliveryDate);
		txtPCredit.setText(NumberFormat.getIntegerInstance().format(common.CREDIT_AMT));
		txtSOAmt.setText(NumberFormat.getIntegerInstance().format(common.SO_AMT));
		txtPTotalAmt.setText(NumberFormat.getIntegerInstance().format(totalGrossAmount));
		txtPDisAmt.setText(NumberFormat.getIntegerInstance().format(totalDiscountAmount));
		txtPLabourAmt.setText(NumberFormat.getIntegerInstance().format(totalFreightCharges));
		txtPNetAmt.setText(NumberFormat.getIntegerInstance().format(totalNetAmount));
		txtPBalance.setText(NumberFormat.getIntegerInstance().format(creditBalance));
		// Replaces the formatted discount set above with the plain number.
		txtPDisAmt.setText(String.valueOf(totalDiscountAmount));
		common.setFont((ViewGroup) dialog.findViewById(R.id.linLayout), FontInfo.TF_FONT);
		if (creditBalance < 0) {
			txtPBalance.setBackgroundColor(getResources().getColor(R.color.Red));
			if (common.LANGUAGE_INFO.equals("LOCAL")) {
				Toast.makeText(MyOrders.context, getResources().getString(R.string.msgCRBalance_mm), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MyOrders.context, getResources().getString(R.string.msgCRBalance), Toast.LENGTH_LONG).show();
			}
		}
		dialog.setCanceledOnTouchOutside(false);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Time(Time.getCurrentTimezone()).setToNow();
				System.currentTimeMillis();
				new SimpleDateFormat("yyyy-MM-dd");
				try {
					// Save proceeds only if compareDate2 accepts the delivery date against the POS
					// date, both as dd/MM/yyyy. Otherwise a date warning is shown.
					if (!common.compareDate2(deliveryDate, common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy"))) {
						if (common.LANGUAGE_INFO.equals("LOCAL")) {
							Toast.makeText(MyOrders.context, getResources().getString(R.string.msgDateAlert_mm), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(MyOrders.context, getResources().getString(R.string.msgDateAlert), Toast.LENGTH_LONG).show();
						}
					} else {
						OrderListHInfo orderHeader = PrepareHeaderOrder();
						if (listSaleListDInfos.size() > 0 && orderHeader != null && listProductInfos.size() > 0) {
							// Copies each product's selected flag onto the line at the same index,
							// so unselected products are saved with SELECTION false.
							for (int i = 0; i < listProductInfos.size(); i++) {
								if (!listProductInfos.get(i).isSelected()) {
									listSaleListDInfos.get(i).setSELECTION(false);
								} else {
									listSaleListDInfos.get(i).setSELECTION(true);
								}
							}
							String documentNo = common.MODE.equals("UPDATE") ? oldDocumentNo : "";
							// Eleven leading placeholders plus FREIGHT_AMT, PACKING_SIZE and
							// SO_ORDER_WGH are left for InsertQuery to bind from each line. Org,
							// document type, user and saleman are embedded as literals, with
							// ENTRY_CODE fixed at 1. The SO_DOCUMENT_TYPE column receives
							// common.PO_DOCUMENT_TYPE.
							String sqlDetail = "INSERT INTO TEMP_FR_TRN_TB_DETAIL  (SO_DOCUMENT_EXT, PRODUCT_CODE, GRADE_CODE, SO_QTY,  SO_WGH, SO_UNIT, SO_AMT, DISC_PER, DISC_AMT, VAT_AMT, NET_AMT, ENTRY_CODE ,ORG_CODE, SO_DOCUMENT_TYPE , USER_CREATE , LAST_USER_ID, CREATE_DATE , FREIGHT_AMT,PACKING_SIZE , SO_ORDER_WGH ,SO_DOCUMENT_NO)  VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1 ,'"
									+ UserInfo.OrgCode + "', '" + common.PO_DOCUMENT_TYPE + "' , '"
									+ UserInfo.Role + "' , '" + UserInfo.SalemanCode
									+ "' , GETDATE() , ? , ?,? ,'" + documentNo + "') ";
							// Link rows take six bound values and the fixed CH_DOCUMENT_NO that
							// the header also carries.
							String sqlLink = "INSERT INTO TEMP_FR_LINK_DOCUMENT_TB  (SO_DOCUMENT_EXT , CH_DOCUMENT_EXT , SO_DOCUMENT_TYPE, CH_DOCUMENT_TYPE, QTY, WGH, SALEMAN_CODE, CANCEL_FLAG, ORG_CODE , CH_DOCUMENT_NO)  VALUES ( ?, ?, ?, ? ,? , ?,  '"
									+ UserInfo.SalemanCode + "', 'N' ,'" + UserInfo.OrgCode
									+ "' , '9999999' )";
							try {
								int insertCount = LoginActivity._MSDBConnection.InsertQuery(sqlDetail, sqlLink, listSaleListDInfos);
								// The save procedure runs only when at least one staged row was
								// inserted.
								if (insertCount > 0) {
									String saveResult = LoginActivity._MSDBConnection.ExecSP_Insert2("SP_SAVE_ONLINE_SQL_ORDER_BYLINKSVR", orderHeader);
									// Result "1" reports success with common.DOCUMENT_NO and
									// clears the order; "2" and "" report failure; "5" shows the
									// yearly-close message. Any other value shows nothing.
									if (saveResult.equals("1")) {
										if (common.LANGUAGE_INFO.equals("LOCAL")) {
											alertnoiteminlist(getResources().getString(R.string.msgSavedSuccessfully_mm)
													+ common.DOCUMENT_NO, v.getContext(), "Information", true);
										} else {
											alertnoiteminlist(getResources().getString(R.string.msgSavedSuccessfully)
													+ common.DOCUMENT_NO, v.getContext(), "Information", true);
										}
										ClearData();
									} else if (saveResult.equals("2")) {
										if (common.LANGUAGE_INFO.equals("LOCAL")) {
											alertnoiteminlist(getResources().getString(R.string.msgSaveFailed_mm), v.getContext(), "Warning", true);
										} else {
											alertnoiteminlist(getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
										}
									} else if (saveResult.equals("5")) {
										alertnoiteminlist(getResources().getString(R.string.msgYearlyClose), v.getContext(), "Warning", true);
									} else if (saveResult.equals("")) {
										alertnoiteminlist(getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
									}
								} else {
									// With no rows inserted, the connection message appears when
									// DbConn is null or under the CONNECTED check.
									if (MSDBConnection.DbConn == null) {
										if (common.LANGUAGE_INFO.equals("LOCAL")) {
											Toast.makeText(MyOrders.context, getResources().getString(R.string.msgInternet_mm), Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(MyOrders.context, getResources().getString(R.string.msgInternet), Toast.LENGTH_LONG).show();
										}
									} else if (common.CONNECTED == "1") {
										if (common.LANGUAGE_INFO.equals("LOCAL")) {
											Toast.makeText(MyOrders.context, getResources().getString(R.string.msgInternet_mm), Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(MyOrders.context, getResources().getString(R.string.msgInternet), Toast.LENGTH_LONG).show();
										}
									}
								}
							} catch (SQLException e) {
								e.printStackTrace();
								ErrorLog.WriteErrorLog("CurrentOrderListFragment", Log.getStackTraceString(e));
							} finally {
								// Runs after every attempt, so staged rows never remain for the
								// next save; after a success ClearData has already removed them
								// too.
								_funcflat = "2";
								ClearTempData();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("MyOrders", Log.getStackTraceString(e));
					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						Toast.makeText(MyOrders.context, getResources().getString(R.string.msgSaveFailed_mm), Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(MyOrders.context, getResources().getString(R.string.msgSaveFailed), Toast.LENGTH_LONG).show();
					}
				}
				// The summary dialog closes after every Save press, including when the date is
				// rejected.
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Two-button question dialog whose Yes clears the stock text and opens the save summary.
	 * Labels follow LANGUAGE_INFO "LOCAL" or "ENGLISH".
	 */
	public void messageQuestion(String text,Context context,String title)
	{
		Typeface tf;
		String YesMessage = "";
		String NoMessage = "'";
		if (common.LANGUAGE_INFO.equals("LOCAL")) {
			YesMessage= getResources().getString(R.string.btn_yes_mm);
			NoMessage= getResources().getString(R.string.btn_cancel_mm);
		}else if(common.LANGUAGE_INFO.equals("ENGLISH")){
			YesMessage=getResources().getString(R.string.btn_yes);
			NoMessage=getResources().getString(R.string.btn_cancel);
		}
		final Dialog dialog = new Dialog(context,R.style.Dialog_No_Border);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dialog.setTitle("Question");
		final TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_dia);
		final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
		final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

		btn_no.setText(NoMessage);
		btn_yes.setText(YesMessage);
		txt_dia.setText(text);
		tf = Typeface.createFromAsset(MyOrders.context.getAssets(), "fonts/" + FontInfo.default_font);
		txt_dia.setTypeface(tf);
		btn_yes.setTypeface(tf);
		btn_no.setTypeface(tf);
		btn_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			} });
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onHandAlret="";
				dialog.dismiss();
				saveMode();
			} });
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Delivery-date dialog. Its field starts at today and Yes accepts the chosen date, clears the
	 * current order and starts the background refresh of the estimate table for that date.
	 */
	public boolean alertnoiteminlist2(String text,Context context,String title,boolean showButton){
		final Dialog dialog = new Dialog(context,R.style.Dialog_No_Border);
		Typeface tf;
		dialog.setContentView(R.layout.custom_dialog_myorder);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		final EditText txtThisDel = (EditText) dialog.findViewById(R.id.txtThisDel);
		final TextView ttl = (TextView) dialog.findViewById(R.id.txt_dia);
		ttl.setText(text);

		// An empty message hides the text view, leaving only the date field and button.
		if (ttl.getText().equals("")) {
			ttl.setVisibility(View.INVISIBLE);
		} else {
			ttl.setVisibility(View.VISIBLE);
		}

		final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

		// Resets deliveryDate to today each time the dialog opens.
		ShowDatePicker(txtThisDel);
		boolean MyanFlag = (common.LANGUAGE_INFO.equals("LOCAL")?true:false);
		if (MyanFlag) {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
			btn_yes.setText("ကောင်းပြီ");
			ttl.setTypeface(tf);
			btn_yes.setTypeface(tf);
		}
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// An accepted date clears both lists and staged rows before the sync, so the
					// grid is empty of quantities while the refresh runs.
					if(common.compareDate2(deliveryDate,(common.changeDateFormat(UserInfo.POSDate,"yyyy-MM-dd","dd/MM/yyyy")))) {

						alertConfirmed = true;

						dialog.dismiss();
						clearArrayList();

						ClearData();

						SyncOrderInfo();

					} else {
						// On a rejected date the dialog stays open for another choice.
						boolean MyanFlag = common.LANGUAGE_INFO.equals("LOCAL");
						if (MyanFlag) {
							Toast.makeText(MyOrders.context, getResources().getString(R.string.msgDateAlert_mm), Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(MyOrders.context, getResources().getString(R.string.msgDateAlert), Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("MyOrders", Log.getStackTraceString(e));
					Toast.makeText(MyOrders.context, "Failed to sync the data for delivery date -"+deliveryDate, Toast.LENGTH_LONG).show();
				}
			} });

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// Returns the flag as it stands when the dialog opens, because show() does not wait for
		// the button.
		return alertConfirmed;
	}

	/**
	 * On API 11 and later the sync runs on the thread pool executor instead of the default serial
	 * executor, so it is not queued behind other AsyncTasks.
	 */
	private void SyncOrderInfo() {
		SyncOrderData tmpTaskData = new SyncOrderData();
		if (Build.VERSION.SDK_INT >= 11) {
			tmpTaskData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[] { "ALL2" });
		} else {
			tmpTaskData.execute(new String[] { "ALL2" });
		}
	}

	/**
	 * Loads the customer's open sales-order amount and credit amount in the background, then opens
	 * the save summary, or the stock question when onHandAlret has text.
	 */
	class asyncCreditControl extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			// Created once and reused on later confirms.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity(), R.style.Dialog_No_Border);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Calculating data, please wait...");
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgress(0);
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			}
			if (progressDialog != null) {
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				approveFlag = 0;
				// Sums AMT of open sales orders for the customer at the user's plant; an empty
				// result becomes 0 below.
				String soAmount = LoginActivity._MSDBConnection.SelectCmd1("select  SUM(ISNULL(AMT,0)) AMT from VW_FOOD_CHECK_SO_AMT where Customer_Code='"
						+ common.CUSTOMER_CODE + "' and Plant_Code='" + UserInfo.OrgCode + "'");
				if (approveFlag == 0) {
					common.CREDIT_AMT = 0;
					// Credit comes from bindCreditControl, which negates the account sum.
					common.CREDIT_AMT = bindCreditControl();
					common.SO_AMT = Long.parseLong(soAmount.equals("") ? "0" : soAmount);
					onHandAlret = "";
					String[] productCodes = new String[listSaleListDInfos.size()];
				}
			} catch (ParseException e) {
				e.printStackTrace();
				// When the POS date cannot be parsed, the task still reaches onPostExecute with
				// CREDIT_AMT at 0.
				onHandAlret = "";
			}
			// Returns the first parameter unchanged; onPostExecute does not use it.
			return params[0].toString();
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (approveFlag == 0) {
					if (!onHandAlret.equals("")) {
						if (common.LANGUAGE_INFO.equals("LOCAL")) {
							messageQuestion(" \u1015\u1005\u1065\u100a\u1039\u1038 \u101c\u1000\u1039\u1000\u103a\u1014\u1039 \u1019\u101c\u1036\u102f\u1031\u101c\u102c\u1000\u1039\u1015\u102b\u104b \u1006\u1000\u1039\u101e\u1036\u102f\u1038\u1001\u103a\u1004\u1039\u1015\u102b\u101e\u101c\u102c\u1038?" + onHandAlret,
									getActivity(), getResources().getString(R.string.msgWarning_mm));
						} else {
							messageQuestion("Stock are not enough. Do you want to continue?" + onHandAlret,
									getActivity(), getResources().getString(R.string.msgWarning));
						}
					}
					if (onHandAlret.equals("")) {
						saveMode();
					}
				}
				// The spinner is dismissed on both the normal and the exception path.
				progressDialog.dismiss();
			} catch (Exception e) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Refreshes the local estimate table from the server for deliveryDate in the background. It
	 * then rebuilds products and default lines on the UI thread.
	 */
	class SyncOrderData extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			// Creates and shows its own spinner only when no shared dialog exists yet.
			if (progressDialog == null) {

				progressDialog = new ProgressDialog(getContext());
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setTitle("Loading...");
				progressDialog.setMessage("Sync Data, please wait...");
				progressDialog.setCancelable(false);
				progressDialog.setIndeterminate(false);
				progressDialog.setMax(100);
				progressDialog.setProgress(0);
				progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {

			if(params[0].toString().equals("ALL2"))
			{
				InsertEstimateOrder(deliveryDate);
			}
			return params[0].toString();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			if(result.equals("ALL2"))
			{
				// Both lists are emptied before rebinding, so BindDefaultOrder builds exactly one
				// line per reloaded product.
				if(listProductInfos.size()>0)
				{
					listProductInfos.clear();
				}
				if(listSaleListDInfos.size()>0)
				{
					listSaleListDInfos.clear();
				}
				BindOrderProduct("");
				BindDefaultOrder();
				BindGVProductInfo(0);
				Toast.makeText(MyOrders.context, "Finished to sync the data for delivery date -"+deliveryDate, Toast.LENGTH_LONG).show();

				// Dismissed only if showing, which also covers a dialog created earlier by
				// asyncCreditControl.
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Reads estimate rows for the user's org and the delivery date from the server table function,
	 * then saves them through the local insert query. A sync log entry is written only when rows
	 * were saved.
	 */
	private void InsertEstimateOrder(String delDate) {
		String sqlQueryTempInsert="";
		SyncQueryInfo tmpSyncQueryInfo =new SyncQueryInfo();
		// The local copy shadows the field; SyncOrderData passes the field's value in.
		String deliveryDate =delDate.toString();
		// convert(datetime, ..., 103) reads the date as dd/mm/yyyy, the form produced by the date
		// picker.
		sqlQueryTempInsert="SELECT Doc_Type,Org_Code,Product_Image,Product_Code,Name_Eng,Name_Local,Search_Code,Est_Order_Qty," +
				"Est_Order_Wgh,Exist_Order_Qty,Exist_Order_Wgh,Onhand_Qty,Onhand_Wgh,Bal_Qty,Bal_Wgh,Unit_Price,Dis_Per,Dis_Amt," +
				"Freight_Per,Freight_Amt,Tax_Per,Tax_Amt,Gross_Amt,Net_Amt,Measure_Unit,Key_Condition,Packing_Size,Vendor_Code," +
				"MiF_Customer_Code Ref_Customer_Code,MiF_Product_Code Ref_Product_Code,MiF_Org_Code Ref_Org_Code," +
				"MiF_Doc_Type Ref_Doc_Type,StickPerPack Stick_Per_Pack,Operator,'' IsFree,SrNo,Sal_Vat_Flag Pur_Vat_Flag,Sal_Vat_Per Pur_Vat_Per," +
				"Sal_Key_Condt Pur_Key_Condt,Order_Date,Remark,Freight_Type,Labour_Type,Payment_Type,Payment_Name,Vat_Type,Cus_Flag,SalemanID FROM F_MiKiosk_Estimate_Order" +
				" ('"+UserInfo.OrgCode+"'  ,convert(datetime,'"+deliveryDate+"',103)) ";

		List<OrderProductInfo> productList = LoginActivity._MSDBConnection.SelectOrderProductInfo(sqlQueryTempInsert);
		orderSqlQuery = tmpSyncQueryInfo.insertEstimateOrder;
		if(LoginActivity.DAL.SaveEstimateOrderfo(orderSqlQuery, productList)>0)
		{
			SyncActivity.KeepLog("LoginActivity","MY ORDER",productList.size(),"AUTO","ORDER");
		}
	}

	class asyncPrepareOrder extends AsyncTask<String, String, String> {

		MyOrders ownerOrders;

		@Override
		protected void onPreExecute() {

			if (ownerOrders.progressDialog == null) {
				ownerOrders.progressDialog = new ProgressDialog(MyOrders.context,R.style.Dialog_No_Border);
				ownerOrders.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				ownerOrders.progressDialog.setMessage("Please wait...");
				ownerOrders.progressDialog.setCancelable(false);
				ownerOrders.progressDialog.setIndeterminate(false);
				ownerOrders.progressDialog.setMax(100);
				ownerOrders.progressDialog.setProgress(0);
				ownerOrders.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			}
			if(ownerOrders.progressDialog != null) {
				ownerOrders.progressDialog.show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			try{
				BindOrderProduct("");
				BindDefaultOrder();
				BindGVProductInfo(0);
				ownerOrders.ShowDatePicker();

				if(listProductInfos.size()>0)
				{
					common.OPERATION_CODE = "OPRCD" + common.GL_BRANCH;
					common.CUSTOMER_CODE = listProductInfos.get(0).getREF_CUSTOMER_CODE();
					common.PO_DOCUMENT_TYPE = listProductInfos.get(0).getDOC_TYPE();
					common.SO_DOCUMENT_TYPE = listProductInfos.get(0).getREF_DOC_TYPE();
				}
				ownerOrders.BindSearchOrderProductList();
				ownerOrders.switchChangeListener(swtCancel);
				ownerOrders.gvProductCodeSetonItemClickListener(gvProductCode);

				ownerOrders.txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						try{
							SearchProductListAdapter ad = (SearchProductListAdapter) parent.getAdapter();
						}catch (Exception ex) {
							throw ex;
						}
					}
				});

				common.disableSoftInputFromAppearing(ownerOrders.txtSearch);
				ownerOrders.txtSearch.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						final int DRAWABLE_RIGHT = 2;

						if(event.getAction() == MotionEvent.ACTION_UP) {
							// Touching the right-hand drawable clears the search text
							if(event.getRawX() >= (ownerOrders.txtSearch.getRight() - ownerOrders.txtSearch.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
								ownerOrders.txtSearch.setText("");
								return true;
							}else{
								InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(ownerOrders.txtSearch, InputMethodManager.SHOW_IMPLICIT);
							}
						}
						return false;
					}
				});
				ownerOrders.btnConfirmOrderSetOnClickListener(btnConfirm);
			}
			catch (Exception ex) {

				if(ownerOrders.progressDialog.isShowing())
				{
					ownerOrders.progressDialog.dismiss();
				}
				throw ex;
			}
			return params[0].toString();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			ownerOrders.progressDialog.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPostExecute(String result) {
			ownerOrders.countSyncMethod++;
			if(ownerOrders.countSyncMethod >= common.TOTAL_METHOD_NO)
			{
				ownerOrders.progressDialog.dismiss();
			}

			//Dismiss after 1 second
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ownerOrders.progressDialog.dismiss();
				}
			}, 1000);
		}
	}

	/**
	 * One-button alert whose OK marks the alert confirmed, clears the lists and rebuilds an empty
	 * order through ClearData.
	 */
	public boolean alertnoiteminlist(String text,Context context,String title,boolean showButton){//Clear Order List
		final Dialog dialog = new Dialog(context,R.style.Dialog_No_Border);
		dialog.setContentView(R.layout.custom_dialog_onebtn);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		final TextView ttl = (TextView) dialog.findViewById(R.id.txt_dia);
		final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
		ttl.setText(text);
		Typeface tf;
		boolean MyanFlag = (common.LANGUAGE_INFO.equals("LOCAL")?true: false);
		if (MyanFlag) {
			tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
			btn_yes.setText("ကောင်းပြီ");
			ttl.setTypeface(tf);
			btn_yes.setTypeface(tf);
		}
		btn_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				alertConfirmed = true;

				dialog.dismiss();
				clearArrayList();
				ClearData();

			} });
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		// Like alertnoiteminlist2, this returns the flag before the user has pressed OK.
		return alertConfirmed;
	}
}
