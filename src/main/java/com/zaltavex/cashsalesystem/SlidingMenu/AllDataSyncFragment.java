/*
 * Sync screen where the user uploads cash-sale transactions, downloads transactions, opens the
 * master-data sync activity and clears a per-date activity history. The history comes from
 * non-cancelled MAS_USER_LOG rows of the current organisation. The static BindHistory rebuilds it
 * after every sync, when the view is created and on resume. BindHistory reads the static context,
 * list view and item list, so onCreateView must set context and call init before the first bind.
 * Each sync first passes _validate, then refreshes common.UPDATE_TRN_COUNT, the count of unsynced
 * header and stock rows.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.HistoryListAdapter;
import com.zaltavex.cashsalesystem.Adapter.SeparatedListAdapter;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncActivity_M;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;

public class AllDataSyncFragment extends Fragment {
	
	Button syncMasterDataButton;
	Button syncTransactionButton;
	Button downSyncTransactionButton;
	Button deleteHistoryButton;
	/**
	 * Static so the static BindHistory and the click handlers share the same list view, adapter
	 * and last bound items.
	 */
	static ListView historyListView;
	static SeparatedListAdapter syncListAdapter;
	static ArrayList<Object> historyItems;
	/**
	 * Application context set in onCreateView; used for toasts, system services and adapters.
	 */
	static Context context;
	ProgressDialog progressDialog;
	public static String imgFlag="";
	
	/**
	 * Builds one section per distinct log date, oldest first, each listing that date's rows by
	 * creation time, then module; a date whose query returns nothing gets no section. historyItems
	 * ends up holding only the last non-empty date's rows, and the delete button checks it to
	 * decide whether any history exists. With no dates at all, the list view keeps whatever
	 * adapter it already had.
	 */
	public static void BindHistory(){
    	SeparatedListAdapter SeparatedListAdapter = new SeparatedListAdapter(context);
    	String[] historyDates = LoginActivity.DAL.SelectSingleListData("Select Distinct _DATE From MAS_USER_LOG WHERE  ORG_CODE = '"+UserInfo.OrgCode+"' and CANCEL_FLAG ='N' Order By _DATE ASC");
    	
    	if(historyDates.length > 0){
	    	for(int i = 0 ; i < historyDates.length ; i++){
	    		ArrayList<Object> ListItems = new ArrayList<Object>();	
	    		String strSQl = "Select ORG_CODE ,USER_ROLE , MODULE_NAME , DESC4,  DESC2 , DESC3 , STATUS ,DESC1 , CREATE_DATE , USER_CREATE   " +
		  	  					"\t From MAS_USER_LOG Where ORG_CODE = '"+UserInfo.OrgCode+"' and CANCEL_FLAG ='N' and _DATE = '"+historyDates[i]+"'  Order By CREATE_DATE ,MODULE_NAME ASC";
	    		ListItems = LoginActivity.DAL.SelectObjectList(strSQl);
	    		if(ListItems.size() > 0)
	    		{
	    			
			    	 // create the adapter by passing your ArrayList data
			    	 HistoryListAdapter listAdapter = new HistoryListAdapter(context, R.layout.item_listitem_detail,ListItems);
			    	 SeparatedListAdapter.addSection(historyDates[i], listAdapter);
			    	 historyItems = ListItems;
	    		}
			}
	    	historyListView.setAdapter(SeparatedListAdapter);
     	
	    	SeparatedListAdapter.notifyDataSetChanged();
    	}
    }
	/**
	 * True only when an active network exists and reports itself both connected and available.
	 */
	private boolean CheckNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return ((networkInfo != null) && (networkInfo.isConnected()) && (networkInfo.isAvailable()));
        
	}
	
    /**
     * Checks run in order and stop at the first failure, which shows one toast: missing IP,
     * missing database name, no network, then the server connection check. The server is therefore
     * only tried once the local settings and the network are present.
     */
    private boolean _validate() {
		boolean valid = true;

		if ((common.IP.equals("") || common.IP.equals(null))) {
			valid = false;
			Toast.makeText(AllDataSyncFragment.context,"There is no IP address. Please set up IP address." , Toast.LENGTH_SHORT).show();
		} else if ((common.DB_NAME.equals("") || common.DB_NAME.equals(null))) {
			valid = false;
			Toast.makeText(AllDataSyncFragment.context, "There is no database name. Please set up the database name.",Toast.LENGTH_SHORT).show();
		} else if (!CheckNetworkConnection()) {
			valid = false;
			Toast.makeText(AllDataSyncFragment.context, "There is no internet connection.", Toast.LENGTH_SHORT).show();
		} else if (!LoginActivity._MSDBConnection.checkConnection()) {
			valid = false;
			Toast.makeText(AllDataSyncFragment.context,"Invalid IP Address. Please check server IP Address and setting.",Toast.LENGTH_LONG).show();
		}
	
		return valid;
	}
    
	/**
	 * Creates and shows the dialog only on the first call for this fragment instance; later tasks
	 * reuse it, and onPreExecute shows it again after an earlier dismiss.
	 */
	private void createProgressBar() {
	  	if(progressDialog == null){   		
			progressDialog = new ProgressDialog(getActivity());
		  	progressDialog.setProgressStyle(0);
		    progressDialog.setTitle("Loading...");
		    progressDialog.setMessage("Sync Data, please wait...");
		    progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
		    progressDialog.setMax(100);
		    progressDialog.setProgress(0);
		    progressDialog.show();
	  	}
	  }

	
    private void btnDeleteHistorySetOnClickListener(Button btnDeleteHistory) {
    	
    	btnDeleteHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Nothing happens while no history rows are bound, so the dialog never asks to
				// clear an empty list.
				if(historyItems != null && historyItems.size() > 0){
					String ConFirm = "Yes";
					String Cancel = "No";
					String Save = "Do you want to clear history ?";
					
					// In local-language mode the texts switch, and below, the typeface switches to
					// the local font from assets.
					if(common.LANGUAGE_INFO.equals("LOCAL")){							
						ConFirm = "\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e";
						Cancel = "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037";
						Save    = "\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1015\u102b\u101e\u101c\u102c\u1038 ?";
					}
					
					final Dialog Dialogbox = new Dialog(v.getContext());
					Dialogbox.setContentView(R.layout.custom_dialog);
					Dialogbox.setTitle("Question");
					
					TextView txt = (TextView) Dialogbox.findViewById(R.id.txt_dia);
					Button btnConfirm = (Button) Dialogbox.findViewById(R.id.btn_yes);
					Button btnCancel = (Button) Dialogbox.findViewById(R.id.btn_no);
					btnCancel.setText(Cancel);
					btnConfirm.setText(ConFirm);
					txt.setText(Save);
					if(common.LANGUAGE_INFO.equals("LOCAL")){
						Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
						txt.setTypeface(tf);
						btnConfirm.setTypeface(tf);
						btnCancel.setTypeface(tf);
					}
					
					btnCancel.setOnClickListener(new View.OnClickListener(){
			
						@Override
						public void onClick(View v) {														
							Dialogbox.dismiss();	
						}
					});
					
					btnConfirm.setOnClickListener(new View.OnClickListener(){		
						@Override
						public void onClick(View v) {
			
							
							Dialogbox.dismiss();							
							// MAS_USER_LOG
							Time now = new Time(Time.getCurrentTimezone());
							now.setToNow();
							// Day/month/year with a 24-hour time whose hour is space-padded; the
							// same text goes into both date columns.
							String CDate = now.format("%d/%m/%Y %k:%M:%S");
							
							// Rows are only flagged as cancelled, not removed; since BindHistory
							// reads CANCEL_FLAG = 'N', they drop out of the history on the next
							// bind.
							String strUpdateTable = "Update MAS_USER_LOG" +
									" Set CANCEL_FLAG ='Y' , CANCEL_DATE='"+CDate+"' ," +
									"  LAST_USER_ID='"+UserInfo.SalemanCode+"' , LAST_UPDATE_DATE = '"+CDate+"'" +
									" Where CANCEL_FLAG='N' and ORG_CODE = '"+UserInfo.OrgCode+"' ";
							
							
							LoginActivity.DAL.DeleteCmd(strUpdateTable);
							// Emptying the bound items keeps the delete button inactive until a
							// later bind finds rows again.
							historyItems.clear();
							historyListView.setAdapter(null);
							syncListAdapter.notifyDataSetChanged();							
						}
					});
					
					Dialogbox.setCanceledOnTouchOutside(true);
					Dialogbox.show();
				}	    	       
			 }
		});
	}
 
   
	private void btnDownSyncTrnDataInfoSetOnClickListener(Button btnSyncTrnDataInfo){
		btnSyncTrnDataInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// syncAll is reset here and set to "1" only inside the background task, once the
				// download actually starts.
				common.MODULE_NAME = "AdvanceDataSyncFragment";
				common.syncAll = "";
				setHasOptionsMenu(false);

				if(_validate())
				{
					// The download runs in doInBackground, off the main thread; onPreExecute and
					// onPostExecute run on the main thread, so the dialog and toasts are handled
					// there.
					AsyncTask<String, String, String> mTask = new AsyncTask<String, String, String>() {
						int resultCode=0;
						@Override
						protected String doInBackground(String... params) {
							common.syncAll = "1";
							resultCode=	SyncByOne.SynDownAllTransInfo();
							return null;
						}
			             
						@Override
						protected void onPostExecute(String result) {
							if(progressDialog!=null)progressDialog.dismiss();
							
							// A result of 1 or more reports the row counts and 0 reports no data;
							// a negative result shows no toast but still refreshes counts and
							// history.
							if(resultCode>=1){
								Toast.makeText(AllDataSyncFragment.context, "Successfully download. Header table rows are " + 
  									         SyncByOne.downloadedHeaderCount + " , Detail table rows are " + SyncByOne.downloadedDetailCount + 
  									         " and Stock table rows are " + SyncByOne.downloadedStockCount, Toast.LENGTH_LONG).show();
								
							}else if(resultCode==0){							
								Toast.makeText(AllDataSyncFragment.context, "There are no data to upload the transaction", Toast.LENGTH_LONG).show();
							}
							// The pending-upload count is the sum of unsynced cash headers and
							// stock rows, e.g. 3 headers plus 2 stock rows give 5.
							common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '"+UserInfo.OrgCode+"' ");
							common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '"+UserInfo.OrgCode+"'  ");
							setHasOptionsMenu(true);
							// Cleared so a later success toast never shows totals from this run.
							SyncByOne.downloadedHeaderCount = "";
							SyncByOne.downloadedDetailCount = "";
							SyncByOne.downloadedStockCount = "";
							BindHistory();
			           	}
						@Override
			           	protected void onPreExecute() {
							
			           		
							createProgressBar();
							if(!progressDialog.isShowing())progressDialog.show();
			           	}
			        };
			        mTask.execute();
				}
			}
		});
	}
    
    private void btnSyncMasterDataInfoSetOnClickListener(Button btnSyncMasterDataInfo) {
   	 btnSyncMasterDataInfo.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
				
			// startActivity returns at once, so this bind shows the history from before the master
			// sync; onResume binds again when the screen comes back.
			Intent intent = new Intent(context, SyncActivity_M.class);
			startActivity(intent);
			BindHistory();
		}
	   });		
	}
    
    private void btnSyncTransactionInfoSetOnClickListener(final Button btnSyncTrnDataInfo) {
    	btnSyncTrnDataInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				common.MODULE_NAME = "AdvanceDataSyncFragment";
				common.syncAll = "1";
				setHasOptionsMenu(false);

				if(_validate())
				{
					// Unlike the download, the upload runs directly in the click handler on the
					// main thread, and the count refresh and rebind follow only after it returns.
					SyncByOne.SynCashSaleInfo();

					common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '"+UserInfo.OrgCode+"' ");
					common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '"+UserInfo.OrgCode+"'  ");
					setHasOptionsMenu(true);

					BindHistory();
				}
			}
		});
		
	}
    
    /**
     * Asks for READ_PHONE_STATE with request code 1 only when it is not granted and no rationale
     * is due; the request is made through the activity, so its result arrives there.
     */
    public void loadIMEI() {
        // Check if the READ_PHONE_STATE permission is already available.
    	if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // READ_PHONE_STATE permission has not been granted.
        	if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_PHONE_STATE)) {
        		ActivityCompat.requestPermissions(getActivity(),new String[] {Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
	}
	
	private void init(View view){
		 syncMasterDataButton = (Button)view.findViewById(R.id.btnSyncMasterDataInfo);
		 
		 syncTransactionButton = (Button)view.findViewById(R.id.btnSyncTrnDataInfo);
		 downSyncTransactionButton = (Button)view.findViewById(R.id.btnDownSyncTrnDataInfo);
		 deleteHistoryButton = (Button)view.findViewById(R.id.btnDeleteHistory);

		 historyListView = (ListView)view.findViewById(R.id.lvlHistory);	
		 
		 // Built with the static context, which onCreateView sets just before calling init.
		 syncListAdapter = new SeparatedListAdapter(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view;
		// Local-language mode inflates the alternate layout; both layouts must provide the view
		// ids that init looks up.
		if (common.LANGUAGE_INFO.equals("LOCAL")){
			view = inflater.inflate(R.layout.fragment_syncalldata_mm, container, false);
		}else{
			view = inflater.inflate(R.layout.fragment_syncalldata, container, false);
		}
		context = getActivity().getApplicationContext();
		init(view);
		// Copies the first two tabs of HomeFragment's action bar when the activity's bar has none,
		// so coming back to this screen does not add them twice.
		if(getActivity().getActionBar().getTabCount() <= 0 ){
			getActivity().getActionBar().addTab(HomeFragment.actionBar.getTabAt(0));			
			getActivity().getActionBar().addTab(HomeFragment.actionBar.getTabAt(1));			
		}		
		
		btnDeleteHistorySetOnClickListener(deleteHistoryButton);		

		btnSyncTransactionInfoSetOnClickListener(syncTransactionButton);
		
		btnSyncMasterDataInfoSetOnClickListener(syncMasterDataButton);
		
		btnDownSyncTrnDataInfoSetOnClickListener(downSyncTransactionButton);	

		@SuppressWarnings("unused")
		Runnable runnable = new Runnable(){
			@Override
			public void run(){	
				if(getActivity() != null){
					loadIMEI();
				}
			}
		};
		// Without the phone-state permission getDeviceId throws SecurityException, which is
		// swallowed and leaves common.DEVICE unchanged.
		try {
			TelephonyManager mTelephonyMgr;
			mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        	if(mTelephonyMgr.getDeviceId() != null)
	        {
				common.DEVICE = mTelephonyMgr.getDeviceId();       		
	        }
		}catch(SecurityException ex){
		}
		BindHistory();
		return view;		
	}	
	@Override
	 public void onResume() {
	  super.onResume();	 

	  // Reselects the first tab and shows the bar, then rebinds so history written while another
	  // activity ran, such as the master sync, appears.
	  HomeFragment.actionBar.getTabCount();
	  HomeFragment.actionBar.selectTab(HomeFragment.actionBar.getTabAt(0));	  
	  HomeFragment.actionBar.show();
	  HomeFragment.actionBar.setHomeButtonEnabled(true);
	  getActivity().getActionBar().show();
	  BindHistory();
   }
}
