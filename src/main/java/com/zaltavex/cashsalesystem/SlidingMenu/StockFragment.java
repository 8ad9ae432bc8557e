/*
 * Records stock documents as a list of product rows, then saves, syncs and optionally prints them:
 * on-hand counts "00", "41", "74", "84", plus "71" from the type dialog. On creation a
 * document-type dialog sets the shared static document state, and for an automatic "00" it fills
 * the list from balances computed in SQL. Group buttons and a product grid from the local database
 * let the user add items by tap, keypad or barcode; every add goes through InsertProduct, which
 * merges rows by product code and refreshes the list view and totals. Saving runs PrepareDate,
 * then a type dialog that, for "00", builds "66" adjustment rows from the gap between counted and
 * computed balances, checks for later documents, and passes both lists to the data access layer.
 * Document state is static, so the last chosen type carries over into the next instance of this
 * screen.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.CustSpinnserAdapter;
import com.zaltavex.cashsalesystem.Adapter.GridviewImageAdapter;
import com.zaltavex.cashsalesystem.Adapter.StockOnHandAdapter;
import com.zaltavex.cashsalesystem.Adapter.StockOnHandDetailAdapter;
import com.zaltavex.cashsalesystem.DB.DataAccessLayer;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Print.PrintStockSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StockFragment extends Fragment {
	/**
	 * The static fields below are shared with the public static bind methods (BindProductGroup,
	 * BindProductCode, BindStockOnHandList, CalculateTotalAmount), so they point at the views of
	 * the most recently created instance, assigned in init and onCreateView.
	 */
	private static Context context;
	private static View view;
	private Button btnClear_OH,btnSave_OH;
	private static AutoGridView gvProductCode;	
	private static EditText txtDocumentDate;
	public static EditText txtBarcode;
	private static GridviewImageAdapter mAdapter;
	private static ListView lvOnHandList;	
	public static TextView txtItemCountSummary_OH,txtQtySummary_OH;	
	/**
	 * Scratch values reused by the add and auto-fill paths and overwritten on every call; each row
	 * built from them gets Wgh = Qty times the product's packing size.
	 */
	private static int sumPrdQty;
	private static double Wgh;
	private static int Qty;
	/**
	 * Public static document state shared by the dialogs and the save path. rdoDocType starts at
	 * "00" with Auto_BF "Y", so on first use without a radio choice the screen acts as an
	 * automatic on-hand count. After PrepareDate, transaction_date and period hold yyyy-MM-dd
	 * text. CVCode holds the counterpart code chosen for the save, and docNumber holds the number
	 * from the last save, empty when it failed.
	 */
	public static String docNumber = "",msgCode = "",CVCode = "",transaction_date = "",transaction_type = "",period = "",rdoDocType = "00",carLicence = "",Auto_BF = "Y";
	private static String sql = "";
	public static StockOnHandAdapter stockOnHandAdapter;
	public static List<CashSaleListDInfo> listCashSaleListInfo_OH;
	private static List<ProductGroupInfo> listProductGroupInfo;
	private static List<ProductInfo> listProductInfo;
	/**
	 * Product added by increment on each tick of the RptUpdater loop.
	 */
	ProductInfo pendingProduct;
	/**
	 * Replaced with a fresh listener each time the date field is clicked.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener;
	private Switch typeQtySwitch;
	public static Context _dialogContext;
	List<Object> vendorList;
	/**
	 * Codes and names taken from the vendor, receiver and move-out spinners; SaveStock copies one
	 * of the codes into CVCode according to the document type.
	 */
	String barcode = "",vendorCode = "",vendorName,receiverOrgCode = "",moveOutOrgCode = "",receiverOrgNameEng,moveOutOrgNameEng;
	/**
	 * Set by InsertProduct when the product already had a row, meaning the merge branch replaced
	 * that row instead of appending one.
	 */
	private boolean HasExist = false;
	/**
	 * Type "66" rows saved together with the entry list; PrepareForAdjust fills it only when "00"
	 * is selected in the save dialog, and choosing another type clears it.
	 */
	List<CashSaleListDInfo> adjustList = null;
	/**
	 * Drive RptUpdater, which reposts itself every REP_DELAY milliseconds (30 by default) while
	 * mAutoIncrement is true.
	 */
	private Handler repeatUpdateHandler = new Handler();
	private boolean mAutoIncrement = false;
	public long REP_DELAY = 30L;
	/**
	 * Counts grid taps while the keypad dialog may be open; only the first tap opens a dialog, and
	 * closing it by X, Enter or back sets the count back to 0.
	 */
	int clickCount = 0;
	
	/**
	 * Clears the shared branch value and removes any action-bar tabs left by another screen; the
	 * null check covers the case where HomeFragment.actionBar has not been set.
	 */
	public StockFragment() {
		common.GL_BRANCH="";
		if(HomeFragment.actionBar!=null) {
		HomeFragment.actionBar.removeAllTabs();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The type dialog appears before the layout exists, but its Yes handler runs only after
		// the user taps it, and by then init and initData below have created the views and lists
		// that BindBF fills.
		ShowDialogDocType(getActivity().getApplicationContext());
		View rootView;
		// "LOCAL" selects the local-language layout; both layouts must carry every view id that
		// init and the dialogs look up.
		if(common.LANGUAGE_INFO.equals("LOCAL")){
			rootView = inflater.inflate(R.layout.fragment_stock_mm, container, false);
		}
		else{
			rootView = inflater.inflate(R.layout.fragment_stock, container, false);
		}
		
		context = getActivity().getApplicationContext();
		// Locks the activity to landscape; the request stays on the activity after this screen
		// until something else changes it.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		view = rootView;
			
		// The order matters: init binds the views that ShowDatePicker and the bind methods use,
		// and initData creates the data access object and lists before BindProductGroup queries
		// and fills the grid.
		init(rootView);
		initData();
		ShowDatePicker();	
		
		common.CUSTOMER = "";
		// Writes the same dd/MM/yyyy text ShowDatePicker already set; PrepareDate later slices and
		// parses exactly this format, so any change here must keep it.
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		String formattedDate = today.format("%d/%m/%Y");
		txtDocumentDate.setText(formattedDate.toString());

	
		// Group buttons are built first, which also fills the grid with all products through
		// BindProductCode(""); the grid listeners are attached afterwards.
		BindProductGroup();	
		GVProductCodeItemClickListener(gvProductCode);
		GVProductCodeItemLongPressListener(gvProductCode);
		GVProductCodeItemTouchListener(gvProductCode);
		btnClear_OHSetOnClickListener(btnClear_OH);
		btnSave_OHSetOnClickListenre(btnSave_OH);
		
		InquiryStockFragment.sqlBySC = "Y";
		switchChangeListener(typeQtySwitch);
		
		return rootView;
	}
	
	
	/**
	 * Fills the entry list for an automatic on-hand count from one query. Per product, BALANCE =
	 * BF + TRNIN + MOVEIN + ADJUST minus (MOVEOUT + CASHSALE). BF is the previous day's "00"
	 * total. TRNIN is "41"/"71" plus "42"/"72" minus "43"/"73". ADJUST adds "66" rows of
	 * transaction type "1" and subtracts those of type "2". Example: BF 10, a "41" of 5, an "84"
	 * of 2 and a "40" of 3 give 10. Only products with a non-zero balance are returned.
	 */
	private void BindBF() {
		// Three sources are unioned: the previous day's non-cancelled "00" rows relabelled "BF",
		// the POS date's stock rows under their own type, and the POS date's cash sale detail rows
		// forced to transaction type "2". SQLite's date(x,'-1 day') yields the previous day, so
		// POSDate must be text that date() accepts.
		sql = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG ," +
				"( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY " +
				" From (Select A.PRODUCT_CODE,A.ORG_CODE , SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY, " +
				"  SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY, " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
				" SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE " +
				" CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY " +
				" ELSE 0 END END ) ADJUST_QTY FROM( " +
				" Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S Where S.ORG_CODE = '"+UserInfo.OrgCode+"' and S.DOCUMENT_TYPE = '00' "+
				" and S.TRANSACTION_DATE = date('"+UserInfo.POSDate+"','-1 day') " +
				" AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE " +
				"UNION ALL " +
				" Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '"+UserInfo.OrgCode+"' and SS.TRANSACTION_DATE = '"+UserInfo.POSDate+"' "+
				" AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE " +
				" UNION ALL " +
				" Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE   From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO" +
				" and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='"+UserInfo.OrgCode+"' and H.DOCUMENT_DATE='"+UserInfo.POSDate+"' "+
				" GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  )A Group By A.PRODUCT_CODE ,A.ORG_CODE  )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE and B.ORG_CODE = P.ORG_CODE " +
				"  AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))>0";
		
		List<GeneralInfo> obj_Gen = new ArrayList<GeneralInfo>();
		obj_Gen = LoginActivity.DAL.getGeneralInfo(sql);
		if(obj_Gen.size()>0){
			for(int i = 0;i<obj_Gen.size(); i++){
				// The balance text is parsed as a whole number; Integer.valueOf throws if it is
				// not one, and a negative balance becomes a negative row quantity.
				Qty = Integer.valueOf(obj_Gen.get(i).getString3().toString());
				Wgh = 0;
				HasExist = false;
				
				if(!HasExist){
					// With images disabled, the image table is left out of the join and an empty
					// PRODUCT_IMAGE column is selected, so products without an image row can still
					// be found.
					boolean noImage = common.DisableImage.toString().equals("Y");
					// Looks up the product's price row valid on the POS date; grouping by product
					// with MAX(START_DATE) makes SQLite take the other price columns from the row
					// with the latest start date.
					sql = "  SELECT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT "+
						  " ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION," +
						  "PRI.SALE_PACKING_SIZE, " + (noImage ? "'' PRODUCT_IMAGE" : "PI.PRODUCT_IMAGE") + ",PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE " +
						  "From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR " + (noImage ? "" : ", MAS_PRODUCT_IMAGE PI  ") +
						  "WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE " +
						  (noImage ? "" : "AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE ") + "AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
						  (noImage ? "" : "AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') ") +
						  " and  (  '"+UserInfo.POSDate+"'"+"  BETWEEN PR.START_DATE AND PR.END_DATE) "+
						  " and PRI.PRODUCT_CODE = '"+ obj_Gen.get(i).getString1().toString() +"' " +
						  " and PRI.ORG_CODE ='"+ UserInfo.OrgCode +"'" +
						  " GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO ";
					List<ProductInfo> obj = LoginActivity.DAL.getProductCode(sql);
					// A product with no current price row, or (with images on) no usable image row, is skipped
					// and left out of the list.
					if(obj.size() > 0){
								// Weight is the count times the sale packing size: 4 units of
								// packing size 2.5 give 10.
								Wgh = Qty * obj.get(0).getSALE_PACKING_SIZE();
								CashSaleListDInfo csl =new CashSaleListDInfo();
								csl.setPRODUCT_CODE(obj.get(0).getPRODUCT_CODE().toString());
								csl.setNAME(obj.get(0).getDESC_ENG().toString());
							    csl.setKeyCondition(obj.get(0).getKEY_CONDITION().toString().trim());
							    csl.setUNIT_PRICE(obj.get(0).getPRICE_UNIT());
							    csl.setGRADE_CODE(obj.get(0).getGRADE_CODE().toString());
							    csl.setENTRY_CODE("1");
							    csl.setQTY(Qty);
								csl.setWGH(Wgh);
								csl.setVAT_FLAG(obj.get(0).getVAT_FLAG().toString());
								csl.setCANCEL_FLAG("N");
								csl.setPACKING_SIZE(obj.get(0).getSALE_PACKING_SIZE());
									
								if(!csl.equals(null))
									listCashSaleListInfo_OH.add(csl);
						}
				}
				Log.i("listCashSaleListInfo_OH", listCashSaleListInfo_OH.size()+"");
				// The list view and totals are refreshed after each product rather than once at
				// the end.
				BindStockOnHandList();
			}
		}
			
	}


	/**
	 * Resets the date field to today in dd/MM/yyyy and attaches a picker to it; the picker's
	 * starting year, month and day are passed as arguments taken from the device calendar.
	 */
	private void ShowDatePicker(){
		DatePickerFragment date = new DatePickerFragment();
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		Time today = new Time(Time.getCurrentTimezone());
		today.setToNow();
		String formattedDate = today.format("%d/%m/%Y");
		txtDocumentDate.setText(formattedDate);
		
		txtDocumentDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new listener is built on every click and handed to the picker through
				// setCallBack before the picker is shown.
				dateSetListener = new DatePickerDialog.OnDateSetListener() {
				       public void onDateSet(DatePicker view, int year, int month, int day) {
				    	   String Day = String.valueOf(day);
				    	   // Day and month are zero-padded so the text keeps the fixed dd/MM/yyyy
				    	   // positions that PrepareDate slices. The picker's month is 0-based, so
				    	   // day 5 with month 2 becomes "05/03".
				    	   if(Day.length()==1)
				    	   Day = "0"+String.valueOf(day);
				    	   String Month = String.valueOf(month+1);
				    	   if(Month.length()==1)
				    	   Month = "0"+ String.valueOf(month+1);    
				    	   String Year = String.valueOf(year);
				    	   txtDocumentDate.setText(Day + "/" + Month + "/" + Year);
				       }
				    };
				date.setCallBack(dateSetListener);
				date.show(getFragmentManager(), "Date Picker");
			}
		});
	}
	
	/**
	 * Binds the views into the shared fields; the grid, list and summary views must be set here
	 * before any bind method runs.
	 */
	private void init(View view) {
		gvProductCode = (AutoGridView)view.findViewById(R.id.gvProduct);

		txtDocumentDate = (EditText)view.findViewById(R.id.lblDocDate_OH);
		btnClear_OH = (Button)view.findViewById(R.id.btnClear_OH);
		btnSave_OH = (Button)view.findViewById(R.id.btnSave_OH);
		txtItemCountSummary_OH = (TextView)view.findViewById(R.id.txtItemCountSummary_OH);
		txtQtySummary_OH = (TextView)view.findViewById(R.id.txtQtySummary_OH);
		lvOnHandList = (ListView)view.findViewById(R.id.lvOnHandList);

		typeQtySwitch = (Switch)view.findViewById(R.id.swtTypeQty);
		txtBarcode = (EditText)view.findViewById(R.id.txtBarcode);
		txtBarcode.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// IME_NULL is the action reported for a hardware Enter key, so only input ended
				// with Enter tries to add a product.
				if (actionId == EditorInfo.IME_NULL) {
					boolean itemFound = false;
		            barcode = txtBarcode.getText().toString();
		            // The code is matched exactly against listProductInfo, which holds only the
		            // products of the group now shown in the grid, so a product from another group
		            // is reported as not found. Each matching entry adds one unit through
		            // InsertProduct(product, 0).
		            if(listProductInfo.size() > 0){
		            	for (int i = 0; i < listProductInfo.size(); i++) {
		            		if(barcode.toString().equals(listProductInfo.get(i).getPRODUCT_CODE().toString())){
		            			ProductInfo product = listProductInfo.get(i);
		            			InsertProduct(product, 0);
		            			itemFound = true;
		            		}
		            	}
		            }
		            // Pressing Enter on an empty field gives no message; the field is cleared in
		            // every case so the next code starts fresh.
		            if(!itemFound && !txtBarcode.getText().toString().equals("")){
		            	Toast.makeText(context, "No data for this product.",Toast.LENGTH_LONG).show();
		            }
		            txtBarcode.setText("");
		            return true;
		        }
		        return false;
			}
		});
	}
	
	/**
	 * Replaces the shared data access object with one built on this screen's context and starts
	 * empty group, product and entry lists; the entry list is public and is read by the static
	 * bind methods.
	 */
	private void initData() {
		LoginActivity.DAL = new DataAccessLayer(context);
		listProductGroupInfo = new ArrayList<ProductGroupInfo>();
		listProductInfo = new ArrayList<ProductInfo>();
		
		listCashSaleListInfo_OH = new ArrayList<CashSaleListDInfo>();

	}
	
	/**
	 * Builds one button per product group into linPG and shows all products. The query unions a
	 * fixed "All" row whose group code is empty; ordering by group code puts it first, since empty
	 * text sorts before other text. Button 0 is therefore "All" and starts with the selected
	 * colour Orange_d, while the rest get Orange_L2. Only groups with a non-cancelled product
	 * priced on the POS date appear; with images enabled, that product also needs an image row.
	 */
	public static void BindProductGroup() {
		if(common.DisableImage.toString().equals("Y"))
		{
			sql = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From MAS_SAP_PRODUCT_GROUP UNION  Select Distinct G.SAP_PRODUCT_GROUP " +
					" , G.DESC_ENG, G.DESC_LOC From MAS_SAP_PRODUCT_GROUP G , MAS_PRODUCT_INFO P , FR_PRICE_PRODUCT_SALE PR " +
					" WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP    AND P.PRODUCT_CODE = PR.PRODUCT_CODE " +
					" AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='')  AND (" +
					" '"+UserInfo.POSDate+"' BETWEEN PR.START_DATE AND PR.END_DATE)  " +
					" AND P.ORG_CODE = '"+UserInfo.OrgCode+"'"+
					"  ORDER BY G.SAP_PRODUCT_GROUP ";
		}
		else
		{
		sql = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From MAS_SAP_PRODUCT_GROUP UNION  Select Distinct G.SAP_PRODUCT_GROUP " +
				" , G.DESC_ENG, G.DESC_LOC From MAS_SAP_PRODUCT_GROUP G , MAS_PRODUCT_INFO P , MAS_PRODUCT_IMAGE PI , FR_PRICE_PRODUCT_SALE PR " +
				" WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP AND P.PRODUCT_CODE = PI.PRODUCT_CODE   AND P.PRODUCT_CODE = PR.PRODUCT_CODE " +
				" AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='')  AND (" +
						" '"+UserInfo.POSDate+"' BETWEEN PR.START_DATE AND PR.END_DATE)   AND (PI.CANCEL_FLAG='N'" +
				" OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='')  and P.ORG_CODE = '"+UserInfo.OrgCode+"'" +
				"  ORDER BY G.SAP_PRODUCT_GROUP ";
		}
		listProductGroupInfo = LoginActivity.DAL.getProductGroup(sql);
		// An empty result adds no buttons and leaves the grid unfilled.
		if(listProductGroupInfo.size()>0){
			LinearLayout layout = (LinearLayout)view.findViewById(R.id.linPG);
		    final Button buttons[] = new Button[listProductGroupInfo.size()];
		    
		    for(int i = 0; i < listProductGroupInfo.size(); i++){
		    	final Button button = new Button (context);
		    	button.setTag(listProductGroupInfo.get(i).getPGCode().toString());
		    	// The id equals the button's index in buttons[], which the click handler relies on
		    	// when ShowReBindColor resets every other button.
		    	button.setId(i);
		    	button.setText(listProductGroupInfo.get(i).getPGName().toString());
		    	button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		    	button.setPadding(20, 30, 20, 30);
		    	button.setBackgroundResource(i > 0 ? R.color.Orange_L2:R.color.Orange_d);
		    	LayoutParams margin = (LayoutParams) button.getLayoutParams();
		    	margin.setMargins(5, 10, 5, 10);
		    	button.setLayoutParams(margin);
		    	buttons[i] = button;
		    	button.setTextColor(Color.WHITE);
		    	layout.addView(button);
		    	button.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
						// Marks the tapped button, resets the others, then reloads the grid for
						// the tapped group code; the "All" button's empty code matches every
						// group.
						button.setBackgroundResource(R.color.Orange_d);
						ShowReBindColor(listProductGroupInfo.size(), arg0.getId(), buttons);
						BindProductCode(button.getTag().toString());
						Log.d("ProductGroup", "" + button.getTag());
					}
				});    	 	
		    }
		    BindProductCode("");	
		}	
	}
	
	/**
	 * Resets every button except the one at currentId to the unselected colour; size must not
	 * exceed the array length.
	 */
	private static void ShowReBindColor(int size , int currentId, Button[] buttons){
			for(int i = 0; i < size; i++){
				if(i != currentId )
					buttons[i].setBackgroundResource(R.color.Orange_L2);  			
		    }
	}
	
	/**
	 * Loads the products whose group code starts with pg into listProductInfo and the grid. pg is
	 * a LIKE prefix, so "" matches every group, and a code also matches longer codes that begin
	 * with it. Grouping by product with MAX(START_DATE) makes SQLite take price and grade from the
	 * latest-starting price row valid on the POS date.
	 */
	private static void BindProductCode(String pg){
		// A date without time part is extended to match the stored timestamps
		String posDate = UserInfo.POSDate;
		if(UserInfo.POSDate.length() <= 10)
			posDate = UserInfo.POSDate + " 00:00:00.0";
		// The two branches differ only in the image table: with images disabled an empty
		// PRODUCT_IMAGE is selected and products need no image row.
		if(common.DisableImage.toString().equals("Y"))
		{
			sql = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT "+
					" ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION," +
					"PRI.SALE_PACKING_SIZE, '' PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE " +
					
					"From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR " +
					"WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE " +
					" AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
					" and  (  '"+posDate+"'"+"  BETWEEN PR.START_DATE AND PR.END_DATE) "+
					" and PRI.SAP_PRODUCT_GROUP LIKE '" + pg + "%' " +
					" and PRI.ORG_CODE ='"+ UserInfo.OrgCode +"'" +
					" GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
			listProductInfo = LoginActivity.DAL.getProductCode(sql);
			if(listProductInfo.size()>0){
				// The old adapter is detached before the new one is set, and an empty result
				// leaves no adapter, so the grid positions always refer to the current
				// listProductInfo used by the click listener.
				gvProductCode.setAdapter(null);
				mAdapter = new GridviewImageAdapter(context, listProductInfo);
				gvProductCode.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				gvProductCode.setFastScrollEnabled(true);	
			}
			else
				gvProductCode.setAdapter(null);
		}
		else
		{
		sql = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT "+
				" ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION," +
				"PRI.SALE_PACKING_SIZE, PI.PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE " +
				"From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR , MAS_PRODUCT_IMAGE PI  " +
				"WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE " +
				"AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
				"AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') " +
				" and  (  '"+posDate+"'"+"  BETWEEN PR.START_DATE AND PR.END_DATE) "+
				" and PRI.SAP_PRODUCT_GROUP LIKE '" + pg + "%' " +
				" and PRI.ORG_CODE ='"+ UserInfo.OrgCode +"'" +
				" GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
		listProductInfo = LoginActivity.DAL.getProductCode(sql);
		if(listProductInfo.size()>0){
			gvProductCode.setAdapter(null);
			mAdapter = new GridviewImageAdapter(context, listProductInfo);
			gvProductCode.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
			gvProductCode.setFastScrollEnabled(true);
		}
		else
			gvProductCode.setAdapter(null);
		}
	}
	
	/**
	 * Maps the opening dialog's radio choice onto the shared document state: rdoPur gives "41",
	 * rdoMI "74", rdoMoveOut "84" with transaction type "2", rdoTI "71", and rdoManualBF and
	 * rdoAutoBF both "00". Only rdoAutoBF sets Auto_BF to "Y"; an id not listed leaves all three
	 * values as they were.
	 */
	private void rdoRptNameOnItemChangeListener(RadioGroup rdoRptName) {
		rdoRptName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
		
				switch (checkedId) {
					case R.id.rdoPur:
						rdoDocType = "41";
						transaction_type = "1";
						Auto_BF = "";
						break;
					case R.id.rdoMI:
						rdoDocType = "74";
						transaction_type = "1";
						Auto_BF = "";
						break;
					case R.id.rdoMoveOut:
						rdoDocType = "84";
						transaction_type = "2";
						Auto_BF = "";
						break;
					case R.id.rdoManualBF:
						rdoDocType = "00";
						Auto_BF = "";
						transaction_type = "1";
						break;
					case R.id.rdoAutoBF:
						rdoDocType = "00";
						Auto_BF = "Y";
						transaction_type = "1";
						break;
					case R.id.rdoTI:
						rdoDocType = "71";
						transaction_type = "1";
						Auto_BF = "";
						break;
				}
			}
		});
	}
		
	/**
	 * Shows the entry list and refreshes the summary. A new adapter is built only when the list
	 * has rows; an empty list just notifies the existing adapter, if any. Nothing happens if the
	 * list was never created.
	 */
	public static void BindStockOnHandList(){
		if(listCashSaleListInfo_OH!=null){
			if(listCashSaleListInfo_OH.size() > 0){
				stockOnHandAdapter = new StockOnHandAdapter(context,R.layout.dialog_stockonlhandlist, listCashSaleListInfo_OH);
				lvOnHandList.setAdapter(stockOnHandAdapter);
				stockOnHandAdapter.notifyDataSetChanged();
			}
			if(stockOnHandAdapter!=null)
				stockOnHandAdapter.notifyDataSetChanged();
			CalculateTotalAmount();
		}
	}
	
	/**
	 * Sets the item count to the number of rows and the quantity total to the sum of their QTY:
	 * rows of 3 and 4 give 2 and 7. Weights are not summed.
	 */
	public static void CalculateTotalAmount(){
		sumPrdQty = 0;
		for(int i = 0; i < listCashSaleListInfo_OH.size(); i++){
			sumPrdQty = sumPrdQty + listCashSaleListInfo_OH.get(i).getQTY();
		}	
		txtItemCountSummary_OH.setText(String.valueOf(listCashSaleListInfo_OH.size()));
		txtQtySummary_OH.setText(String.valueOf(sumPrdQty));
	}
	
		/**
		 * Keeps the on-screen keyboard away from a field that still shows its text: from API 11
		 * the field keeps a text input type but is made selectable, and before that its input type
		 * is TYPE_NULL.
		 */
		public static void disableSoftInputFromAppearing(EditText editText) {
		    if (Build.VERSION.SDK_INT >= 11) {
			editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
			editText.setTextIsSelectable(true);
			} else {
			editText.setRawInputType(InputType.TYPE_NULL);
			editText.setFocusable(true);
			}
		}
		
		/**
		 * Adds qty units of a product to the entry list, where 0 means one unit. If the product
		 * already has a row, that row is replaced by one carrying the summed quantity, so each
		 * product appears at most once; otherwise a row is appended. Example: 3 existing units
		 * plus 2 give 5, and packing size 0.5 gives a weight of 2.5. The list view and totals are
		 * refreshed afterwards.
		 */
		private void InsertProduct(final ProductInfo obj, int qty) {
			Qty = qty == 0 ? 1 : qty;
			Wgh = 0;
			HasExist = false;
			if(listCashSaleListInfo_OH.size() > 0){
				for(int i = 0; i < listCashSaleListInfo_OH.size(); i++){
					// The match compares the trimmed incoming code with the stored code exactly as
					// it was saved in the row.
					if(obj.getPRODUCT_CODE().toString().trim().equals(listCashSaleListInfo_OH.get(i).getPRODUCT_CODE().toString())){
						Qty = Qty + listCashSaleListInfo_OH.get(i).getQTY();
						Wgh = Qty * obj.getSALE_PACKING_SIZE();
						// The whole row is rebuilt from the product rather than edited, so name,
						// price, grade and flags take the product's current values.
						CashSaleListDInfo csl = new CashSaleListDInfo();
						csl.setPRODUCT_CODE(obj.getPRODUCT_CODE().toString());
						csl.setNAME(obj.getDESC_ENG().toString());
						csl.setUNIT_PRICE(obj.getPRICE_UNIT());
					    csl.setKeyCondition(obj.getKEY_CONDITION().toString().trim());
					    csl.setGRADE_CODE(obj.getGRADE_CODE().toString());
					    csl.setENTRY_CODE("1");
					    csl.setQTY(Qty);
						csl.setWGH(Wgh);
						csl.setPACKING_SIZE(obj.getSALE_PACKING_SIZE());
						csl.setVAT_FLAG(obj.getVAT_FLAG().toString());
						csl.setCANCEL_FLAG("N");
						
						
						// set keeps the row at its old position in the list.
						listCashSaleListInfo_OH.set(i, csl);
						
						HasExist = true;
						break;
					}
				}
			}
			
			if(!HasExist){
				Wgh = Qty * obj.getSALE_PACKING_SIZE();
				CashSaleListDInfo csl =new CashSaleListDInfo();
				csl.setPRODUCT_CODE(obj.getPRODUCT_CODE().toString());
				csl.setNAME(obj.getDESC_ENG().toString());
			    csl.setKeyCondition(obj.getKEY_CONDITION().toString().trim());
			    csl.setUNIT_PRICE(obj.getPRICE_UNIT());
			    csl.setGRADE_CODE(obj.getGRADE_CODE().toString());
			    csl.setENTRY_CODE("1");
			    csl.setQTY(Qty);
				csl.setWGH(Wgh);
				csl.setVAT_FLAG(obj.getVAT_FLAG().toString());
				csl.setCANCEL_FLAG("N");
				csl.setPACKING_SIZE(obj.getSALE_PACKING_SIZE());
					
				if(!csl.equals(null))
					listCashSaleListInfo_OH.add(csl);
			}
			Log.i("listCashSaleListInfo_OH", listCashSaleListInfo_OH.size()+"");
			BindStockOnHandList();
		}
		
		/**
		 * Opens a keypad dialog to enter a quantity for one product, and on Enter adds it through
		 * the int overload. The field starts at "0" with all text selected and the soft keyboard
		 * suppressed, so only the dialog's buttons edit it.
		 */
		private void InsertProduct(final ProductInfo obj, View view1) {		
			final Dialog dialog = new Dialog(view.getContext(), R.style.Dialog_No_Border);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_calculator2);
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setTitle("Please fill the quantity.");
			dialog.setCanceledOnTouchOutside(true);	
			Qty = 1;
			Button btnEnter = (Button)dialog.findViewById(R.id.btnEnter);			
			Button btnBackspace = (Button)dialog.findViewById(R.id.btnBackspace);	
			ImageView btnClose = (ImageView)dialog.findViewById(R.id.btnClose);
			final EditText edtQty = (EditText)dialog.findViewById(R.id.edtQty);	
			edtQty.setText("0");
			final TextView txtProduct = (TextView)dialog.findViewById(R.id.txtChooseProductCode);
			
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			common.disableSoftInputFromAppearing(edtQty);
			edtQty.selectAll();
			edtQty.setCursorVisible(false);	
			
			txtProduct.setText(obj.getDESC_ENG().toString());

			final Button numberButtons[] = new Button[10];
	    	for (int i = 0; i < 10; i++) {
	    		final int index = i;
	    	    String buttonID = "btn" + index;
	    	    // Digit buttons are found by the resource names btn0 to btn9, so the layout must
	    	    // define all ten ids.
	    	    numberButtons[index] = (Button)dialog.findViewById(getResources().getIdentifier (buttonID, "id", context.getPackageName ()));
	    	    numberButtons[index].setOnClickListener (new View.OnClickListener() {
				public void onClick(View v) {	
					// While the whole text is selected, as right after opening, the first digit
					// replaces it. A digit replaces a text of "0" and is appended to anything
					// else: pressing 1 then 2 gives "12", and 0 on "0" stays "0".
					if(edtQty.getSelectionStart()==0 && edtQty.getSelectionEnd()==edtQty.getText().length() )
					{
						edtQty.setText("0");
					} 
					if(edtQty.getText().toString().trim().equals("0"))
					{
						if(numberButtons[index].getText().toString().trim().equals("0"))
							edtQty.setText(numberButtons[index].getText().toString().trim());
						else
							edtQty.setText(numberButtons[index].getText().toString().trim());
					}
					else
						edtQty.append(numberButtons[index].getText().toString().trim());				
				    }
	    	   	});
	    	} 
	    	
	    	// Closing by the X dismisses without adding and lets the next grid tap open a new
	    	// dialog.
	    	btnClose.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					clickCount = 0;
				}
			});
	    	
	    	btnBackspace.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					// Removes the last digit; a single digit falls back to "0", and "0" is left
					// unchanged.
					if(edtQty.getText().length() > 0 && !edtQty.getText().toString().trim().equals("0"))	{       
						if(edtQty.getText().toString().trim().length()>1)
						{
							String input = edtQty.getText().toString().trim();
							input = input.substring(0, input.length()-1);
							edtQty.setText(input);
						}
						else
						{
							edtQty.setText("0");
						}
					}	 	        
				}
			});
	    	
	    	btnEnter.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					// The keypad only produces digits, so the value is never negative. A value
					// beyond the int range counts as 0. Entering 0 asks for the quantity.
				  	if (common.parseQty(edtQty.getText().toString()) > 0){
				  		// Parsed again as an int once parseQty has accepted the text; passing an
				  		// int selects the merging overload of InsertProduct.
				  		Qty = Integer.parseInt(edtQty.getText().toString());
				  		InsertProduct(obj, Qty);
				  		clickCount = 0;
						dialog.dismiss();
				  	}
				  	else{
				  		// An entry of 0 leaves the dialog open and shows a warning in the chosen
				  		// language.
				  		if(common.LANGUAGE_INFO.equals("LOCAL"))
				  			HomeFragment.alertnoiteminlist("အရေအတွက် ဖြည့်စွက်ပါ",arg0.getContext(),"သတိပေးချက်");
				  		else
				  			HomeFragment.alertnoiteminlist("Please fill the quantity.",arg0.getContext(),"Warning");
				  	}				  
				}
			});
	    	
	    	// Cancelling with the back key also resets the tap counter, so the next grid tap opens
	    	// a dialog again.
	    	dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {             
			    @Override
			    public void onCancel(DialogInterface dialog1) {
			    	clickCount = 0;
			        
			    }
			});
	    	
			// Overrides the earlier setCanceledOnTouchOutside(true), so only the X, a valid Enter
			// or the back key end the dialog.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
		
		/**
		 * With quantity typing on, a tap opens the keypad dialog and further taps are ignored
		 * until it closes; with it off, each tap adds one unit at once. Positions index
		 * listProductInfo, the same list the grid adapter was built from.
		 */
		private void GVProductCodeItemClickListener(final AutoGridView gvItem) {
			gvItem.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					if(common.CHECKED_TYPE_QTY){
						clickCount++;
						if(clickCount<=1){
							ProductInfo item = listProductInfo.get(position);
							InsertProduct(item, view);
						}
					}
					else{
						ProductInfo item = listProductInfo.get(position);
						InsertProduct(item,0);
					}
				}
			});
		}
		/*** Catch Item Long Press Event *****/ 
		private void GVProductCodeItemLongPressListener(final AutoGridView gvItem) {
			// Returning false leaves the long press unhandled by this listener.
			gvItem.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
					return false;
				}
			});
		}
		
		private void GVProductCodeItemTouchListener(final AutoGridView gvItem) {
			// Returning false lets the grid handle every touch as usual.
			gvProductCode.setOnTouchListener(new OnTouchListener() {
			    @SuppressLint("ClickableViewAccessibility")
				@Override
			    public boolean onTouch(View v, MotionEvent event) {
			        return false;
			    }
			});
		}
		
		
		/**
		 * Copies one counted row as a type "66" adjustment with transaction type "1". Quantity and
		 * weight are taken unchanged from the counted row.
		 */
		private CashSaleListDInfo insertAdjustData(int index){
			CashSaleListDInfo acls =new CashSaleListDInfo();
			acls.setPRODUCT_CODE(listCashSaleListInfo_OH.get(index).getPRODUCT_CODE().toString());
			acls.setNAME(listCashSaleListInfo_OH.get(index).getNAME().toString());
			acls.setKeyCondition(listCashSaleListInfo_OH.get(index).getKeyCondition().toString().trim());
			acls.setUNIT_PRICE(listCashSaleListInfo_OH.get(index).getUNIT_PRICE());
			acls.setGRADE_CODE(listCashSaleListInfo_OH.get(index).getGRADE_CODE().toString());
			acls.setENTRY_CODE("1");
			acls.setTRANSACTION_TYPE("1");
			acls.setQTY(listCashSaleListInfo_OH.get(index).getQTY());
			acls.setWGH(listCashSaleListInfo_OH.get(index).getWGH());
			acls.setDOCUMENT_TYPE("66");
			acls.setVAT_FLAG(listCashSaleListInfo_OH.get(index).getVAT_FLAG().toString());
			acls.setCANCEL_FLAG("N");
			return acls;
		}
		
		/**
		 * Builds the "66" adjustment rows for a "00" count by comparing counted rows with balances
		 * from CheckActualStockOnhand. Each balance row is matched with the first counted row of
		 * the same code. A count above the balance gives a type "1" row for the excess; a count
		 * below it gives a type "2" row for the shortfall. Weight is the quantity times the
		 * packing size. Example: balance 10 and count 7 give type "2" with 3 units, and count 12
		 * gives type "1" with 2. Balance rows with no counted row produce nothing.
		 */
		private List<CashSaleListDInfo> PrepareForAdjust(){
			List<StockInquiryInfo> StockAdjust = new ArrayList<StockInquiryInfo>();
			int saveQty =0;
			double saveWgh =0;
			List<CashSaleListDInfo> temp = new ArrayList<CashSaleListDInfo>();
			// Products already handled against the actual stock
			List<CashSaleListDInfo> checkedList = new ArrayList<CashSaleListDInfo>();
			// Reads transaction_date, so PrepareDate must already have run.
			StockAdjust = CheckActualStockOnhand();
			if(StockAdjust.size()>0){
				for(int i=0; i<StockAdjust.size();i++){
					for(int ii=0; ii<listCashSaleListInfo_OH.size();ii++){
						if(StockAdjust.get(i).getProductCode().toString().equals(listCashSaleListInfo_OH.get(ii).getPRODUCT_CODE().toString())){										
							if(StockAdjust.get(i).getBalanceQty()!=listCashSaleListInfo_OH.get(ii).getQTY()){
								String trn_type = "2";
								saveQty = listCashSaleListInfo_OH.get(ii).getQTY() - StockAdjust.get(i).getBalanceQty();
								saveWgh = saveQty * listCashSaleListInfo_OH.get(ii).getPACKING_SIZE();
								// saveQty is count minus balance; a negative difference is flipped
								// positive together with its weight, and the sign is carried by
								// the transaction type instead.
								if(saveQty>0){
									trn_type = "1";
								}
								else{
								   saveQty = saveQty * -1;
								   saveWgh = saveWgh * -1;
								}
								CashSaleListDInfo acls =new CashSaleListDInfo();
								acls.setPRODUCT_CODE(listCashSaleListInfo_OH.get(ii).getPRODUCT_CODE().toString());
								acls.setNAME(listCashSaleListInfo_OH.get(ii).getNAME().toString());
								acls.setKeyCondition(listCashSaleListInfo_OH.get(ii).getKeyCondition().toString().trim());
								acls.setUNIT_PRICE(listCashSaleListInfo_OH.get(ii).getUNIT_PRICE());
								acls.setGRADE_CODE(listCashSaleListInfo_OH.get(ii).getGRADE_CODE().toString());
								acls.setENTRY_CODE("1");
								acls.setTRANSACTION_TYPE(trn_type);													
								acls.setQTY(saveQty);
								acls.setWGH(saveWgh);
								acls.setDOCUMENT_TYPE("66");
								acls.setVAT_FLAG(listCashSaleListInfo_OH.get(ii).getVAT_FLAG());
								acls.setCANCEL_FLAG("N");
								temp.add(acls);
								checkedList.add(acls);
								break;
						}
							else if 
								((StockAdjust.get(i).getBalanceQty()==listCashSaleListInfo_OH.get(ii).getQTY())&&(listCashSaleListInfo_OH.get(ii).getQTY()<0)){		
								// Equal but negative quantities, such as both at -4, give saveQty
								// 4 and so a type "1" row of 4 units.
								String trn_type = "2";
								saveQty = listCashSaleListInfo_OH.get(ii).getQTY() * -1;
								saveWgh = saveQty * listCashSaleListInfo_OH.get(ii).getPACKING_SIZE();
								if(saveQty>0){
									trn_type = "1";
								}
								else{
								   saveQty = saveQty * -1;
								   saveWgh = saveWgh * -1;
								}
							
						CashSaleListDInfo acls = new CashSaleListDInfo();
						acls.setPRODUCT_CODE(listCashSaleListInfo_OH.get(ii).getPRODUCT_CODE().toString());
						acls.setNAME(listCashSaleListInfo_OH.get(ii).getNAME().toString());
						acls.setKeyCondition(listCashSaleListInfo_OH.get(ii).getKeyCondition().toString().trim());
						acls.setUNIT_PRICE(listCashSaleListInfo_OH.get(ii).getUNIT_PRICE());
						acls.setGRADE_CODE(listCashSaleListInfo_OH.get(ii).getGRADE_CODE().toString());
						acls.setENTRY_CODE("1");
						acls.setTRANSACTION_TYPE(trn_type);													
						acls.setQTY(saveQty);
						acls.setWGH(saveWgh);
						acls.setDOCUMENT_TYPE("66");
						acls.setVAT_FLAG(listCashSaleListInfo_OH.get(ii).getVAT_FLAG());
						acls.setCANCEL_FLAG("N");
						temp.add(acls);
						checkedList.add(acls);
						break;
							}
							else{
							// Equal, non-negative quantities need no adjustment; a row holding
							// only the code marks the product as checked so the pass below does
							// not add it.
							CashSaleListDInfo tcls = new CashSaleListDInfo();
							tcls.setPRODUCT_CODE(listCashSaleListInfo_OH.get(ii).getPRODUCT_CODE().toString());
							checkedList.add(tcls);
							break;
							}
						}
					}
				}
			}		

			// Counted products missing from the balance query get a type "1" adjustment for their
			// full counted quantity, built by insertAdjustData.
			for(int i=0;i<listCashSaleListInfo_OH.size();i++){
			
				// Rows that produced an adjustment are also in checkedList, so only products never
				// matched to a balance row reach insertAdjustData.
				boolean hassave = false;
				for(int ii=0; ii<checkedList.size(); ii++){
				
					if(listCashSaleListInfo_OH.get(i).getPRODUCT_CODE().toString()
						.equals(checkedList.get(ii).getPRODUCT_CODE().toString())){
						hassave = true;
					break;
					}
				}
				
				if(hassave==false){
				temp.add(insertAdjustData(i));
					}
			}
			return temp;
		}
		
		/**
		 * Counts non-cancelled documents of the chosen type for this organisation dated on or
		 * after the document date for "00", or strictly after it for other types; the save dialog
		 * refuses to save when the count is above 0. Dates compare as text, which follows date
		 * order for the yyyy-MM-dd form PrepareDate produces.
		 */
		private int CheckStockDay(){
			if(rdoDocType.equals("00"))
				sql ="Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'"+
					" and TRANSACTION_DATE >= '"+ transaction_date +"' and CANCEL_FLAG = 'N' and " +
					"DOCUMENT_TYPE='" + rdoDocType +"'  ";
			else
				sql ="Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'"+
					" and TRANSACTION_DATE > '"+ transaction_date +"' and CANCEL_FLAG = 'N' and " +
					"DOCUMENT_TYPE='" + rdoDocType +"'  ";
			return LoginActivity.DAL.CheckRecord(sql);
		}
		
		
		
		/**
		 * Computes each product's balance for the document date with the same three-source query
		 * as BindBF, but keyed on transaction_date and without the non-zero filter. Here
		 * BALANCE_QTY sums BF, TRNIN and MOVEIN less MOVEOUT and CASHSALE, with ADJUST_QTY
		 * returned as its own column and left out of that sum. Rows come back through
		 * SelectStockMovement as StockInquiryInfo.
		 */
		private List<StockInquiryInfo> CheckActualStockOnhand(){
			List<StockInquiryInfo> StockAdjustment = new ArrayList<StockInquiryInfo>();
			sql =" Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG , B.BF_QTY  , B.TRNIN_QTY , B.MOVEIN_QTY , " +
				"B.CASHSALE_QTY  , B.MOVEOUT_QTY , B.ONHAND_QTY , B.ADJUST_QTY , ( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY ) - (B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY " +
				" From (Select A.PRODUCT_CODE ,  SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END)" +
				" BF_QTY,  SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)" +
				"+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY, " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
				"SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
				"SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
				" SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
				" SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE " +
				" CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY ELSE 0 END END ) ADJUST_QTY " +
				" FROM( "+
				" Select S.PRODUCT_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S Where S.ORG_CODE = '"+UserInfo.OrgCode+"' and S.DOCUMENT_TYPE = '00' "+
				" and S.TRANSACTION_DATE = date('"+transaction_date+"','-1 day') " +
				" AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE " +
				"UNION ALL " +
				" Select SS.PRODUCT_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '"+UserInfo.OrgCode+"' and SS.TRANSACTION_DATE = '"+transaction_date+"' "+
				" AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE " +
				" UNION ALL " +
				" Select D.PRODUCT_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE   From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO" +
				" and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='"+UserInfo.OrgCode+"' and H.DOCUMENT_DATE='"+transaction_date+"' "+
				" GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE  )A Group By A.PRODUCT_CODE   )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE  ";
		StockAdjustment = LoginActivity.DAL.SelectStockMovement(sql);
		return StockAdjustment;
		}
		
		/**
		 * Empties the entry list and resets the summary labels but does not touch the list view;
		 * callers follow with BindStockOnHandList to refresh it.
		 */
		private void ClearData(){
			listCashSaleListInfo_OH.clear();
			txtItemCountSummary_OH.setText("0");
			txtQtySummary_OH.setText("0");
		}
		
		/**
		 * Save converts the document date first, then opens the type dialog only when there are
		 * rows; an empty list gives a warning. The options menu is hidden here and turned back on
		 * only in SaveFinalData.
		 */
		private void btnSave_OHSetOnClickListenre(final Button button) {
			button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(final View view) {		
						setHasOptionsMenu(false);
						PrepareDate();
						if(listCashSaleListInfo_OH.size()>0){	
								BindStockType(view);
							}
						else{	
							if(common.LANGUAGE_INFO.equals("LOCAL")) {
								HomeFragment.alertnoiteminlist("အချက်အလက်များ မရှိပါ",view.getContext(), "သတိပေးချက်");
							}
							else{
								HomeFragment.alertnoiteminlist("There are no data.",view.getContext(), "Warning");
							}
						}				
					}
				});
		}
		
		/**
		 * Turns the dd/MM/yyyy text into yyyy-MM-dd for transaction_date, and into the first day
		 * of that month for period. substring(3) keeps "MM/yyyy", so "15/07/yyyy" gives period
		 * "01/07/yyyy", formatted as "yyyy-07-01". A parse error is logged and leaves that date
		 * null.
		 */
		private void PrepareDate(){
			period = "01/"+txtDocumentDate.getText().toString().substring(3);
			transaction_date = txtDocumentDate.getText().toString();
			DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
			DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
			
			Date inputDate = null;
			Date periodDate = null;
			try {
				periodDate = inputFormat.parse(period);
			} catch (ParseException e1) {
				e1.printStackTrace();
				ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",Log.getStackTraceString(e1));
			}
			
			try {
				inputDate = inputFormat.parse(transaction_date);
			} catch (ParseException e1) {
				e1.printStackTrace();
				ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",Log.getStackTraceString(e1));
			}
			
			period = outputFormat.format(periodDate);
			transaction_date = outputFormat.format(inputDate);
		}
		
		/**
		 * Opens the save dialog for the chosen type, showing linTrIn for "41", linMoveIn for "74",
		 * and linMoveOut with linCar for "84". For "00" it shows linAdjust with the
		 * PrepareForAdjust rows when any exist. The four round buttons switch the type inside the
		 * dialog, with circle_btn marking the selected one. adjustList starts empty on every
		 * opening and only "00" fills it, so other types are saved with no adjustment rows.
		 */
		private void BindStockType(final View view){
			transaction_type = "";
			CVCode = "";
			final Dialog dialog = new Dialog(view.getContext());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			if(common.LANGUAGE_INFO.equals("LOCAL"))
				dialog.setContentView(R.layout.dialog_stock_type_mm);
			else
				dialog.setContentView(R.layout.dialog_stock_type);			
			final Spinner spVendor = (Spinner)dialog.findViewById(R.id.spVendor);
			final Spinner spMoveOutOrg = (Spinner)dialog.findViewById(R.id.spMoveOutOrg);
			final Spinner spReceiver = (Spinner)dialog.findViewById(R.id.spReceiver);
			
			final LinearLayout linTrIn = (LinearLayout)dialog.findViewById(R.id.linTrIn);
			final LinearLayout linMoveIn = (LinearLayout)dialog.findViewById(R.id.linMoveIn);
			final LinearLayout linMoveOut = (LinearLayout)dialog.findViewById(R.id.linMoveOut);
			final LinearLayout linAdjust = (LinearLayout)dialog.findViewById(R.id.linAdjust);
			final LinearLayout linCar = (LinearLayout)dialog.findViewById(R.id.linCar);		
			final ListView lvDetailList = (ListView)dialog.findViewById(R.id.lvDetailList);
			final EditText edtCarLicence = (EditText)dialog.findViewById(R.id.edtCarLicence);
			final TextView txtDoT = (TextView)dialog.findViewById(R.id.txtDoT);
			final Button btnBF = (Button)dialog.findViewById(R.id.btnBF);			
			final Button btnTI = (Button)dialog.findViewById(R.id.btnTI);	
			final Button btnMI = (Button)dialog.findViewById(R.id.btnMI);	
			final Button btnMO = (Button)dialog.findViewById(R.id.btnMO);	
			final TextView lblDoctype = (TextView)dialog.findViewById(R.id.lblDocType);	
			final Button btnSave = (Button)dialog.findViewById(R.id.btn_Save_OH);
			final Button btnCancel = (Button)dialog.findViewById(R.id.btn_Cancel_OH);	
			
			
			final Animation myAnim = AnimationUtils.loadAnimation(view.getContext(),R.anim.anim_scale);
			linTrIn.setVisibility(View.GONE);
			linMoveIn.setVisibility(View.GONE);
			linMoveOut.setVisibility(View.GONE);
			linAdjust.setVisibility(View.GONE);
			linCar.setVisibility(View.GONE);
						
			BindReceiver(spReceiver);
			BindMoveOutBy(spMoveOutOrg);
			BindVendor(spVendor);
			spReceiverOnItemSelectListener(spReceiver);
			spMoveOutOrgOnItemSelectListener(spMoveOutOrg);
			spVendorOnItemSelectListener(spVendor);		
			adjustList = new ArrayList<CashSaleListDInfo>();
			
			// A type none of the branches below handle, such as "71" from the opening dialog,
			// leaves every section hidden and transaction_type empty until a round button is
			// pressed.
			txtDoT.setText(rdoDocType);
			if(rdoDocType.equals("00")){
				rdoDocType = "00";
				transaction_type = "1";	
				lblDoctype.setText(rdoDocType);
				linTrIn.setVisibility(View.GONE);
				linMoveIn.setVisibility(View.GONE);
				linMoveOut.setVisibility(View.GONE);
				linCar.setVisibility(View.GONE);
				btnBF.setBackgroundResource(R.drawable.circle_btn);
				btnTI.setBackgroundResource(R.drawable.circle_button);
				btnMI.setBackgroundResource(R.drawable.circle_button);
				btnMO.setBackgroundResource(R.drawable.circle_button);
				if(adjustList.size()>0)
					adjustList.clear();		
				adjustList = PrepareForAdjust();
				if(adjustList.size()>0){
					linAdjust.setVisibility(View.VISIBLE);
					final ArrayAdapter<CashSaleListDInfo> adapter = new StockOnHandDetailAdapter(view.getContext(),R.layout.dialog_stockdetail_listview,adjustList);
					lvDetailList.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
			else if (rdoDocType.equals("41")){
				rdoDocType ="41";
				transaction_type = "1";
				lblDoctype.setText(rdoDocType);
				linTrIn.setVisibility(View.VISIBLE);
				linMoveIn.setVisibility(View.GONE);
				linMoveOut.setVisibility(View.GONE);
				linAdjust.setVisibility(View.GONE);
				linCar.setVisibility(View.GONE);
				btnBF.setBackgroundResource(R.drawable.circle_button);
				btnTI.setBackgroundResource(R.drawable.circle_btn);
				btnMI.setBackgroundResource(R.drawable.circle_button);
				btnMO.setBackgroundResource(R.drawable.circle_button);
				if(adjustList.size()>0)
					adjustList.clear();
			}
			else if (rdoDocType.equals("74")){
				rdoDocType ="74";
				transaction_type = "1";
				lblDoctype.setText(rdoDocType);
				linTrIn.setVisibility(View.GONE);
				linMoveIn.setVisibility(View.VISIBLE);
				linMoveOut.setVisibility(View.GONE);
				linAdjust.setVisibility(View.GONE);
				linCar.setVisibility(View.GONE);
				btnBF.setBackgroundResource(R.drawable.circle_button);
				btnTI.setBackgroundResource(R.drawable.circle_button);
				btnMI.setBackgroundResource(R.drawable.circle_btn);
				btnMO.setBackgroundResource(R.drawable.circle_button);
				if(adjustList.size()>0)
					adjustList.clear();
			}
			else if (rdoDocType.equals("84")){
				rdoDocType ="84";
				transaction_type = "2";
				edtCarLicence.setText("");
				lblDoctype.setText(rdoDocType);
				linTrIn.setVisibility(View.GONE);
				linMoveIn.setVisibility(View.GONE);
				linMoveOut.setVisibility(View.VISIBLE);
				linAdjust.setVisibility(View.GONE);
				linCar.setVisibility(View.VISIBLE);
				btnBF.setBackgroundResource(R.drawable.circle_button);
				btnTI.setBackgroundResource(R.drawable.circle_button);
				btnMI.setBackgroundResource(R.drawable.circle_button);
				btnMO.setBackgroundResource(R.drawable.circle_btn);
				if(adjustList.size()>0)
					adjustList.clear();
			}		
				
			// Save checks in order that a type is set, that CheckStockDay finds no blocking
			// document, and that a move-out has a car licence; only then is the stock saved and
			// the dialog closed.
			btnSave.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// An empty type animates the four type buttons instead of saving.
					if(rdoDocType.equals("")){
						btnBF.startAnimation(myAnim);
						btnTI.startAnimation(myAnim);
						btnMI.startAnimation(myAnim);
						btnMO.startAnimation(myAnim);
					}
					else{
						if (CheckStockDay()>0){	
							if(common.LANGUAGE_INFO.equals("LOCAL")){
								HomeFragment.alertnoiteminlist("\u1024\u1005\u102c\u101b\u1004\u103a\u1038\u1021\u102c\u1038 \u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u101b\u1014\u103a \u1024\u1014\u1031\u1037 (\u101e\u102d\u102f\u1037) \u1014\u1031\u102c\u1000\u103a\u1014\u1031\u1037(\u1019\u103b\u102c\u1038)\u101b\u103e\u102d \u1005\u102c\u101b\u1004\u103a\u1038(\u1019\u103b\u102c\u1038)\u1000\u102d\u102f \u1026\u1038\u1005\u103d\u102c \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u1015\u102b\u104b",view.getContext(), "သတိပေးချက်");
							}
							else{
								HomeFragment.alertnoiteminlist("Firstly, you have cancel the document(s) in today or days after today.",view.getContext(), "Warning");
							}
						}
						else{
							// Only a move-out needs a car licence; a blank or whitespace-only
							// entry counts as missing.
							if(rdoDocType.equals("84")&&edtCarLicence.getText().toString().trim().equals("")){
								if(common.LANGUAGE_INFO.equals("LOCAL")){
									HomeFragment.alertnoiteminlist("\u1000\u102c\u1038\u1014\u1036\u1015\u102b\u1010\u103a \u1016\u103c\u100a\u1037\u103a\u1015\u102b",view.getContext(), "သတိပေးချက်");
								}
								else{
									HomeFragment.alertnoiteminlist("Please fill the car licence.",view.getContext(), "Warning");
								}
							}
							else{								
									carLicence = edtCarLicence.getText().toString().trim();									
									SaveStock(view);	
									// SaveStock runs the whole save, sync and print start before
									// this dismiss.
									dialog.dismiss();
							}			
						}	
					}
				}
			});
			
			btnCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					}
			});
			
			// Switching to "00" rebuilds adjustList from the current entries and shows it when not
			// empty; the other buttons clear it and hide its section.
			btnBF.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					rdoDocType ="00";
					transaction_type = "1";				
					lblDoctype.setText(rdoDocType);
					linTrIn.setVisibility(View.GONE);
					linMoveIn.setVisibility(View.GONE);
					linMoveOut.setVisibility(View.GONE);
					linCar.setVisibility(View.GONE);
					btnBF.setBackgroundResource(R.drawable.circle_btn);
					btnTI.setBackgroundResource(R.drawable.circle_button);
					btnMI.setBackgroundResource(R.drawable.circle_button);
					btnMO.setBackgroundResource(R.drawable.circle_button);			
					if(adjustList.size()>0)
						adjustList.clear();		
					// adjustList is replaced rather than appended to, so repeated presses do not
					// duplicate rows.
					adjustList = PrepareForAdjust();
					if(adjustList.size()>0){
						linAdjust.setVisibility(View.VISIBLE);
						final ArrayAdapter<CashSaleListDInfo> adapter = new StockOnHandDetailAdapter(v.getContext(),R.layout.dialog_stockdetail_listview,adjustList);
						lvDetailList.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						}
					}
				});
			
			btnTI.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					rdoDocType ="41";
					transaction_type = "1";
					lblDoctype.setText(rdoDocType);
					linTrIn.setVisibility(View.VISIBLE);
					linMoveIn.setVisibility(View.GONE);
					linMoveOut.setVisibility(View.GONE);
					linAdjust.setVisibility(View.GONE);
					linCar.setVisibility(View.GONE);
					btnBF.setBackgroundResource(R.drawable.circle_button);
					btnTI.setBackgroundResource(R.drawable.circle_btn);
					btnMI.setBackgroundResource(R.drawable.circle_button);
					btnMO.setBackgroundResource(R.drawable.circle_button);
					if(adjustList.size()>0)
						adjustList.clear();
				}
			});
			
			btnMI.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					rdoDocType ="74";
					transaction_type = "1";
					lblDoctype.setText(rdoDocType);
					linTrIn.setVisibility(View.GONE);
					linMoveIn.setVisibility(View.VISIBLE);
					linMoveOut.setVisibility(View.GONE);
					linAdjust.setVisibility(View.GONE);
					linCar.setVisibility(View.GONE);
					btnBF.setBackgroundResource(R.drawable.circle_button);
					btnTI.setBackgroundResource(R.drawable.circle_button);
					btnMI.setBackgroundResource(R.drawable.circle_btn);
					btnMO.setBackgroundResource(R.drawable.circle_button);
					if(adjustList.size()>0)
						adjustList.clear();
				}
			});
			
			btnMO.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Move-out uses transaction type "2" and clears the car licence each time it
					// is chosen.
					rdoDocType ="84";
					transaction_type = "2";
					edtCarLicence.setText("");
					lblDoctype.setText(rdoDocType);
					linTrIn.setVisibility(View.GONE);
					linMoveIn.setVisibility(View.GONE);
					linMoveOut.setVisibility(View.VISIBLE);
					linAdjust.setVisibility(View.GONE);
					linCar.setVisibility(View.VISIBLE);
					btnBF.setBackgroundResource(R.drawable.circle_button);
					btnTI.setBackgroundResource(R.drawable.circle_button);
					btnMI.setBackgroundResource(R.drawable.circle_button);
					btnMO.setBackgroundResource(R.drawable.circle_btn);
					if(adjustList.size()>0)
						adjustList.clear();
				}
			});
			
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();		
		}
		
		/**
		 * Uses the move-out organisations already held in MoveInOutInfo; an empty list leaves the
		 * spinner without an adapter.
		 */
		private void BindMoveOutBy(Spinner spMoveOutOrg){
			if(MoveInOutInfo.obj_MoveOut_Info.size() > 0){
				ArrayAdapter<Object> adapter = new CustSpinnserAdapter(context, 0,MoveInOutInfo.obj_MoveOut_Info);
			    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spMoveOutOrg.setAdapter(adapter);
			}
		}
		
		private void BindReceiver(Spinner spReceiver) {
			if(MoveInOutInfo.obj_MoveIn_Info.size() > 0){
				ArrayAdapter<Object> adapter = new CustSpinnserAdapter(context, 0,MoveInOutInfo.obj_MoveIn_Info);
			    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spReceiver.setAdapter(adapter);
			}
		}
		/**
		 * Unlike the two organisation lists, vendors are read from the database on every opening,
		 * limited to this organisation and not cancelled, and stored into the shared MoveInOutInfo
		 * list that the vendor listener indexes.
		 */
		private void BindVendor(Spinner spVendor) {
			
			String vendorSql = "Select Distinct VENDOR_CODE, NAME_LOC ,NAME_LOC From MAS_VENDOR_INFO Where ORG_CODE = '"+UserInfo.OrgCode+"' AND " +
					"(CANCEL_FLAG IS NULL OR CANCEL_FLAG='' OR CANCEL_FLAG='N') Order By VENDOR_CODE";
			MoveInOutInfo.obj_Vendro_Info = LoginActivity.DAL.SelectObjectList2(vendorSql);
			ArrayAdapter<Object> adapter = new CustSpinnserAdapter(context, 0,MoveInOutInfo.obj_Vendro_Info);
		    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spVendor.setAdapter(adapter);
		}
		
		/**
		 * The selected position indexes the shared vendor list, so the spinner's adapter must be
		 * built from that same list; the vendor code is read through getORG_CODE.
		 */
		private void spVendorOnItemSelectListener(Spinner spVendor) {
			spVendor.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					MoveInOutInfo obj_Vendor_Info = (MoveInOutInfo)MoveInOutInfo.obj_Vendro_Info.get(position);
					vendorCode = obj_Vendor_Info.getORG_CODE().toString();
					vendorName = obj_Vendor_Info.getORG_NAME_ENG().toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}
		
		/**
		 * The receiving organisation chosen here becomes CVCode for a "84" save.
		 */
		private void spReceiverOnItemSelectListener(Spinner spReceiver) {
			spReceiver.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					MoveInOutInfo obj_MoveIn_Info = (MoveInOutInfo)MoveInOutInfo.obj_MoveIn_Info.get(position);
					receiverOrgCode = obj_MoveIn_Info.getORG_CODE().toString();
					receiverOrgNameEng = obj_MoveIn_Info.getORG_NAME_ENG().toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}
		
		/**
		 * The move-out organisation chosen here becomes CVCode for a "74" save.
		 */
		private void spMoveOutOrgOnItemSelectListener(Spinner spMoveOutOrg) {
			spMoveOutOrg.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					MoveInOutInfo obj_MoveOut_Info = (MoveInOutInfo)MoveInOutInfo.obj_MoveOut_Info.get(position);
					moveOutOrgCode = obj_MoveOut_Info.getORG_CODE().toString();
					moveOutOrgNameEng = obj_MoveOut_Info.getORG_NAME_ENG().toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
		}
		
		/*** Save Stock *****/ 
		private void SaveStock(View view)
		{
		
			// Picks the counterpart code for the save: the vendor for "41", the move-out
			// organisation for "74", the receiver for "84", and empty for any other type. msgCode
			// is cleared first, and SaveFinalData reads it to choose the failure message.
			if(listCashSaleListInfo_OH.size()>0){								
				msgCode = "";
				_dialogContext = view.getContext();
				String code = "";
				if(rdoDocType.equals("41")){
					code = vendorCode;
				}
				else if(rdoDocType.equals("74")){
					code = moveOutOrgCode;
				}
				else if(rdoDocType.equals("84")){
					code = receiverOrgCode;
				}
				CVCode = code;	
				SaveFinalData(view);
			}	
		}	
		
		/**
		 * Saves the entry list with adjustList and gets back a document number, empty on failure.
		 * The count of unsynced cash headers and stock rows for this organisation is stored before
		 * and after an immediate sync attempt. A sync failure is logged, and the save still counts
		 * as done. Non-"00" documents are then printed when a printer address is set.
		 */
		private void SaveFinalData(View view){
			docNumber = "";
			docNumber = LoginActivity.DAL.SaveStockOnhand(listCashSaleListInfo_OH,adjustList);
			// Counted before the sync attempt so the pending total is current even when the sync
			// below throws.
			common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '"+UserInfo.OrgCode+"' ");
			common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '"+UserInfo.OrgCode+"'  ");
			setHasOptionsMenu(true);
			if(!docNumber.equals("")){
				try {
					SyncByOne.SyncStockOnhandInfo();
					common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '"+UserInfo.OrgCode+"' ");
					common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '"+UserInfo.OrgCode+"'  ");
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("SyncByOne",Log.getStackTraceString(e));
				}
				
				/*** Start Print Process *****/ 	
				if(!rdoDocType.equals("00")){
					// An empty printer address skips printing and shows a setup warning; the
					// document is already saved at this point.
					if(!common.PRINTER_ADDRESS.equals("")){
						common.reprint = "Y";
						// The print task gets a copy of the list because ClearData below empties
						// the shared list while the task may still be running.
						new PrintStockSlipAsyncTask(view.getContext(), rdoDocType, docNumber).execute(new ArrayList<CashSaleListDInfo>(listCashSaleListInfo_OH));
					}
					else{	
						if(common.LANGUAGE_INFO.equals("LOCAL")){
							HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.",view.getContext(), "သတိပေးချက်");
						}
						else{
							HomeFragment.alertnoiteminlist("There is no printer. Please set up the printer.",view.getContext(), "Warning");
						}
					}
				}
				/*** End Print Process *****/ 	
				
				if(common.LANGUAGE_INFO.equals("LOCAL")){
					HomeFragment.alertnoiteminlist("အောင်မြင်စွာ သိမ်းပြီး ၊ စာရင်းနံပါတ်မှာ "+docNumber, view.getContext(), "သတင်း အချက်အလက်");
				}
				else{
					HomeFragment.alertnoiteminlist("Successfully Save! Document Number " + docNumber,view.getContext(), "Information");
				}		
			}
			else{				
				// msgCode "1" means a duplicate document number and "2" a failed save; any other
				// value shows no message.
				if(msgCode.equals("1")){
					if(common.LANGUAGE_INFO.equals("LOCAL")){
						HomeFragment.alertnoiteminlist("စာရင်းနံပါတ် ထပ်နေသည်",view.getContext(), "သတိပေးချက်");
					}
					else{
						HomeFragment.alertnoiteminlist("Duplicate Document Number.",view.getContext(), "Warning");					
					}
				}
				else if(msgCode.equals("2")){
					if(common.LANGUAGE_INFO.equals("LOCAL")){
						HomeFragment.alertnoiteminlist("သိမ်းဆည်းမှု မအောင်မြင်ပါ",view.getContext(), "သတိပေးချက်");
					}
					else{
						HomeFragment.alertnoiteminlist("Save Fail.",view.getContext(), "Warning");					
					}					
				}
			}
			// The entry list is emptied only after a successful save.
			if(!docNumber.equals("")){
				ClearData();
				// Rebinding after the clear sets both totals to 0 through CalculateTotalAmount.
				BindStockOnHandList();
			}
		}
		
		  /**
		   * Adds one unit of pendingProduct.
		   */
		  private void increment() {
		      InsertProduct(pendingProduct,0);
		  }

		  /**
		   * Adds one unit of pendingProduct per tick and posts a new instance after REP_DELAY
		   * milliseconds while mAutoIncrement stays true; setting it false stops the loop at the
		   * next tick.
		   */
		  class RptUpdater implements Runnable {
		      public void run() {
		    	  if( mAutoIncrement ){
		    		  increment( );
		    		  repeatUpdateHandler.postDelayed( new RptUpdater(), REP_DELAY );
		    	  }
		      }
		  }
		
		/**
		 * Clear asks for confirmation in the chosen language, loading the default font from assets
		 * for local text, and does nothing when the list is already empty. Yes empties the list
		 * and refreshes the view and totals.
		 */
		private void btnClear_OHSetOnClickListener(final Button button) {
			button.setOnClickListener(new OnClickListener() {								
				@Override
				public void onClick(final View view) {
					if(listCashSaleListInfo_OH.size()>0){
						String btn_yes = "Yes";
						String btn_no = "No";
						String Mgs = "Do you want to clear the data?";
						if(common.LANGUAGE_INFO.equals("LOCAL")){
							btn_yes = "ကောင်းပြီ";
							btn_no = "မလုပ်တော့";
							Mgs = "အချက်အလက်များကို ရှင်းပစ်မည်လား?";
						}
						
						final Dialog dialog = new Dialog(view.getContext());
						dialog.setContentView(R.layout.custom_dialog);  
						dialog.setTitle("Question");
						final TextView txtDia = (TextView) dialog.findViewById(R.id.txt_dia);
						final Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
						final Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
						btnNo.setText(btn_no);
						btnYes.setText(btn_yes);
						txtDia.setText(Mgs);
						if(common.LANGUAGE_INFO.equals("LOCAL")){
							Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/"+FontInfo.default_font);
							txtDia.setTypeface(font);						
							btnYes.setTypeface(font);
							btnNo.setTypeface(font);
						}
						btnNo.setOnClickListener(new OnClickListener() {			
							@Override
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						btnYes.setOnClickListener(new OnClickListener() {				
							@Override
							public void onClick(View view) {
								dialog.dismiss();
								ClearData();
								BindStockOnHandList();
							}
						});			
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				}
			});			
		}
		/**
		 * The switch writes the global common.CHECKED_TYPE_QTY that the grid click listener reads;
		 * its starting position is not copied there, so the global keeps its previous value until
		 * the switch is toggled.
		 */
		private void switchChangeListener(Switch typeQtySwitch) {
			typeQtySwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){						
						common.CHECKED_TYPE_QTY = true;
						Toast.makeText(context, "You switch on the typing for the quantity.",Toast.LENGTH_SHORT).show();
					}
					else{
						common.CHECKED_TYPE_QTY = false;
						Toast.makeText(context, "You switch off the typing for the quantity.",Toast.LENGTH_SHORT).show();
					}					
				}
			});
			
		}
		
		/**
		 * Shows the full-screen document-type dialog the screen opens with; the radio group sets
		 * the shared type through rdoRptNameOnItemChangeListener, and Yes applies it.
		 */
		private void ShowDialogDocType(Context context){
			String btnYS = "Yes";			
			if(common.LANGUAGE_INFO.equals("LOCAL"))
				btnYS = getResources().getString(R.string.btn_yes_mm);
			else
				btnYS = getResources().getString(R.string.btn_yes);
			final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_doc_type);
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.setTitle("Please select the document type!");
			final TextView txtType = (TextView) dialog.findViewById(R.id.txtType);
			final Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);			
			final RadioGroup rdoRptName = (RadioGroup)dialog.findViewById(R.id.rdoRptName);
			rdoRptNameOnItemChangeListener(rdoRptName);
			btnYes.setText(btnYS);
			btnYes.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View view) {
					
					// Only an automatic "00" count fills the entry list from computed balances;
					// any other type starts with the empty list from initData.
					if(Auto_BF.equals("Y")&&rdoDocType.equals("00")){
						BindBF();
					}
					dialog.dismiss();
		// This check runs once the document type has been chosen in this dialog.
		if(common.STOCK_CONTROL_FLAG.equals("Y")){
			if(!rdoDocType.equals("00"))
			{
			// For non-"00" types under stock control, this looks for a non-cancelled "00" document
			// dated the day before the POS date. Without one, the msgSavedBF text is shown;
			// otherwise YTDCF_FLAG is set to "Y". Neither outcome blocks the chosen type.
			int count = LoginActivity.DAL.CheckRecord_(" select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='"+ UserInfo.OrgCode +"' and TRANSACTION_DATE= Date('"+UserInfo.POSDate+"','-1 day') and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ", "", "");
				if(count<=0){
					if(common.LANGUAGE_INFO.equals("LOCAL")){
						String mgs = getResources().getString(R.string.msgSavedBF_mm);
						HomeFragment.alertnoiteminlist(mgs,StockFragment.view.getContext(), "သတင်း အချက်အလက်");
					}
					else{
						String mgs = getResources().getString(R.string.msgSavedBF);
						HomeFragment.alertnoiteminlist(mgs,StockFragment.view.getContext(), "Information");
					}
				}
				else
				{
					common.YTDCF_FLAG = "Y";
				}
			}
		}
				}
			});			
			// A touch outside does not close the dialog; Yes is its only button.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		 }		
}
