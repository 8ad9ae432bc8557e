/*
 * Lets the signed-in user change the password. The user types the current and new password,
 * Validate checks both fields and compares the current one with MAS_USER on the server through
 * _MSDBConnection, and onClick then calls SP_SAVE_CHANGEPASS and reports the returned code in a
 * dialog. When the remember box is ticked and the server answers "1", the local MAS_USER table is
 * rewritten through DataAccessLayer with the new credentials. onCreateView must run before any
 * click, because it creates the static _MSDBConnection and sets the static appContext that the
 * checks and toasts use. Messages come from the _mm resources when common.LANGUAGE_INFO is
 * "LOCAL", otherwise from the plain ones.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.DB.DataAccessLayer;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.ChangePassInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
	/**
	 * Mirrors the remember checkbox through its listener; onClick reads it to decide whether to
	 * rewrite the local MAS_USER table.
	 */
	boolean rememberPassword = false;
	boolean passwordShown ;
	EditText currentPassword , newPassword;
	CheckBox showPasswordCheckBox;
	CheckBox rememberPasswordCheckBox;
	Button saveButton , clearButton;
	/**
	 * Static, so it is shared by every instance; only the yes button of alertnoiteminlist2 sets
	 * it.
	 */
	static Boolean dialogConfirmed = false;
	/**
	 * Replaced with a new DataAccessLayer on each save that has remember ticked and returns "1".
	 */
	public static DataAccessLayer DAL;
	View rootView;
	static Context appContext;

	/**
	 * Created anew in every onCreateView, and static, so the newest fragment instance's connection
	 * is the one all code here uses.
	 */
	public static MSDBConnection _MSDBConnection;
	public static boolean _onResume;

	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. it's becomes
	 * it''s; null comes back as null.
	 */
	private static String escapeSqlText(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Unticking the boxes fires their listeners when they were ticked, so the fields return to
	 * masked input and rememberPassword to false.
	 */
	private void Clear() {
		currentPassword.setText("");
		newPassword.setText("");
		showPasswordCheckBox.setChecked(false);
		rememberPasswordCheckBox.setChecked(false);
	}

	/**
	 * Returns true only when the new password is non-empty, the server connection check passes and
	 * the server counts a MAS_USER row with the trimmed saleman code and the encoded current
	 * password; every other path shows a dialog or toast and returns false.
	 */
	private boolean Validate() {
		String UpdatedPass = "";
        if(currentPassword.getText().toString().trim().equals(null) && currentPassword.getText().toString().trim().equals("")) {
			UpdatedPass = "";
		} else {
			// The trimmed current password is passed through common.PasswordEncription so it
			// matches the stored form; onClick repeats the same transformation.
			UpdatedPass = common.PasswordEncription(currentPassword.getText().toString().trim());
		}
		
		boolean flag = false;
		String Title = "";
        // An empty current password only shows a warning and does not return, so the checks below
        // still run.
        if (currentPassword.getText().toString().equals("") || currentPassword.getText().toString().equals(null))
		{
			currentPassword.setText("");
			String str , OKBtn;
			if(common.LANGUAGE_INFO.equals("LOCAL"))
			{
				str = getResources().getString(R.string.msgFillPassword_mm);
				OKBtn = getResources().getString(R.string.msgWarning_mm);
				alertnoiteminlist(str , getContext(),OKBtn);
			}
			else
			{
				str = getResources().getString(R.string.msgFillPassword);
				OKBtn = getResources().getString(R.string.msgWarning);
				alertnoiteminlist(str ,getContext(), OKBtn);
			}
		}
        // Only a non-empty new password reaches the connection check and the server lookup; an
        // empty one ends with flag still false.
        if (newPassword.getText().toString().equals("") || newPassword.getText().toString().equals(null))
		{
			newPassword.setText("");
			String str;
			if(common.LANGUAGE_INFO.equals("LOCAL"))
			{
				str = getResources().getString(R.string.msgFillPassword_mm);
				Title = getResources().getString(R.string.msgWarning_mm);
			}
			else
			{
				str = getResources().getString(R.string.msgFillPassword);
				Title = getResources().getString(R.string.msgWarning);
			}
			alertnoiteminlist(str ,getContext(), Title);
		}  
        else
        {
        	if(!_MSDBConnection.checkConnection())
			{
				Toast.makeText(
						appContext,
						"There is no internet connection.",
						Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Check the current password against the server's user record
				if(_MSDBConnection.CheckRecord_("Select Count(*) From MAS_USER Where USER_CODE = ?  and PASSWORD =? ",
						UserInfo.SalemanCode.toString().trim(), UpdatedPass) > 0)
				{
					// A count above zero means the code and password pair matched; the two
					// placeholders take the saleman code and the encoded password in that order.
					flag = true;
				}
				else
				{
					if(common.LANGUAGE_INFO.equals("LOCAL"))
					{
						String str = getResources().getString(R.string.msgInvalidPassword_mm);
						Title = getResources().getString(R.string.msgWarning_mm);
						alertnoiteminlist(str ,getContext(), Title);
					}
					else
					{
						String str = getResources().getString(R.string.msgInvalidPassword);
						Title = getResources().getString(R.string.msgWarning);
						alertnoiteminlist(str ,getContext(), Title);
					}
				}
			}
        }
		return flag;
	}
	/**
	 * Static so it can be called without a fragment instance; the dialog and the font asset both
	 * come from the passed context, the title goes into the android.R.id.title view, and OK or a
	 * touch outside closes it.
	 */
	public static void alertnoiteminlist(String str, Context contx,String Title) {
		final Dialog dialog = new Dialog(contx);
		dialog.setContentView(R.layout.custom_dialog_onebtn);

		TextView txtdia = (TextView)dialog.findViewById(R.id.txt_dia);
		Button yes = (Button) dialog.findViewById(R.id.btn_yes);
		TextView title = (TextView) dialog.findViewById(android.R.id.title);
		txtdia.setText(str);
		title.setText(Title);
		Typeface tf = Typeface.createFromAsset(contx.getAssets(),
				"fonts/" + FontInfo.default_font);
		txtdia.setTypeface(tf);
		title.setTypeface(tf);

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Borderless dialog on a transparent window; outside touches are ignored, so only the yes
	 * button closes it, which also sets dialogConfirmed and clears the form.
	 */
	public boolean alertnoiteminlist2(String str, Context contx,String Title , boolean flag) {
		final Dialog dialog = new Dialog(contx,R.style.Dialog_No_Border);
		dialog.setContentView(R.layout.custom_dialog_onebtn);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView txtdia = (TextView)dialog.findViewById(R.id.txt_dia);
		Button yes = (Button) dialog.findViewById(R.id.btn_yes);
		txtdia.setText(str);
		// In LOCAL mode the button text and the font are replaced; otherwise the layout's own
		// button text stays.
		if(common.LANGUAGE_INFO.equals("LOCAL"))
		{
			Typeface tf = Typeface.createFromAsset(contx.getAssets(),
					"fonts/" + FontInfo.default_font);
			yes.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
			txtdia.setTypeface(tf);
			yes.setTypeface(tf);
		}
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogConfirmed = true;
				dialog.dismiss();
				Clear();
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		return dialogConfirmed;
	}
	/**
	 * True only when an active network exists and reports itself both connected and available; a
	 * null NetworkInfo, meaning no active network, gives false.
	 */
	private boolean CheckNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
			return true;
		} else {
			return false;         
		}
	}
	private boolean CheckMSSQLConnection() {
		return _MSDBConnection.checkConnection();

	}
	/**
	 * Checks run in order and stop at the first failure: the IP setting, the database name
	 * setting, the device network, then the server through checkConnection; each failure shows a
	 * toast.
	 */
	private boolean CheckNetWork() {
		boolean flag = false;
		if(common.IP.equals("") || common.IP.equals(null))
		{
			Toast.makeText(
					appContext,
					"There is no IP address. Please set up the IP address.",
					Toast.LENGTH_SHORT).show();
		}
		else if(common.DB_NAME.equals("") || common.DB_NAME.equals(null))
		{
			Toast.makeText(
					appContext,
					"There is no database name, Please set up the database name.",
					Toast.LENGTH_SHORT).show();
		}
		else
		{
			if(!CheckNetworkConnection())
			{
				Toast.makeText(
						appContext,
						"There is no internet connection.",
						Toast.LENGTH_SHORT).show();
				flag = true;
			}
			else
			{

				if(!CheckMSSQLConnection())
				{
					Toast.makeText(
							appContext,
							"There is no internet connection.",
							Toast.LENGTH_LONG).show();
				}
				else
				{
					flag = true;
				}
			}
		}

		return flag;
	}
	/**
	 * SQL Server CONVERT style 103 formats the server's current date as dd/mm/yyyy, so
	 * common.SYSTEM_DATE follows the server clock rather than the device.
	 */
	private void bindSystemDate()
	{
		common.SYSTEM_DATE = _MSDBConnection.SelectCmd("Select CONVERT(varchar, GETDATE() , 103) ");

	}
	/**
	 * Needs rootView already inflated, since every view is looked up in it.
	 */
	private void init() {
		currentPassword = (EditText) rootView.findViewById(R.id.etCurPassword);
		newPassword = (EditText) rootView.findViewById(R.id.etNewPassword);
		showPasswordCheckBox = (CheckBox)rootView.findViewById(R.id.chShowPassword);
		rememberPasswordCheckBox = (CheckBox)rootView.findViewById(R.id.chRememberPassword);
		clearButton  = (Button) rootView.findViewById(R.id.btnClear);
		saveButton = (Button) rootView.findViewById(R.id.btnSave);
		
		showPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (buttonView.getId() == R.id.chShowPassword) {
					// Plain TYPE_CLASS_TEXT shows the characters; adding
					// TYPE_TEXT_VARIATION_PASSWORD masks them again. Both fields always change
					// together.
					if (isChecked) {
						currentPassword.setInputType(InputType.TYPE_CLASS_TEXT);
						newPassword.setInputType(InputType.TYPE_CLASS_TEXT);
					} else {
						currentPassword.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						newPassword.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					}
				} else {
					if (isChecked) {
						passwordShown = true;
					} else {
						passwordShown = false;
					}
				}
			}
		});
		rememberPasswordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {				 
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				rememberPassword = isChecked;
			}
		});
	}

	/**
	 * Removing the action bar tabs when the fragment is built keeps HomeFragment's tabs from
	 * showing over this screen.
	 */
	public ChangePasswordFragment() {
		if(HomeFragment.actionBar != null)
		{
			HomeFragment.actionBar.removeAllTabs();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.btnSave:
				try {
					// The save runs only after Validate has confirmed the current password with
					// the server.
					if(Validate())
					{
						common.SYNC_COUNT = 1;
						String originalPass = common.PasswordEncription(currentPassword.getText().toString().trim());
						String UpdatedPassword = common.PasswordEncription(newPassword.getText().toString().trim());
						// The server receives the PasswordEncription form of the new password,
						// while the local row below stores the common.Encode forms of the code and
						// password.
						String UpdatedSaleman = common.Encode(UserInfo.SalemanCode.toString().trim());
						String originalPassword = common.Encode(currentPassword.getText().toString().trim());
						String originalnewPassword = common.Encode(newPassword.getText().toString().trim());
						// USER_ID carries UserInfo.Role, USER_CODE the saleman code and PASSWORD
						// the encoded new password; the procedure's reply is a result code string.
						ChangePassInfo info = new ChangePassInfo();
						info.setUSER_ID(UserInfo.Role);
						info.setUSER_CODE(UserInfo.SalemanCode);
						info.setPASSWORD(UpdatedPassword);
						String Result = _MSDBConnection.ExecSP_UserUpdate("SP_SAVE_CHANGEPASS",info);
						// "1".equals accepts a null Result. The local table is emptied first, so
						// exactly one row remains, with the encoded code as both USER_ID and
						// LAST_USER_ID and the escaped encoded new password.
						if(rememberPassword && "1".equals(Result))
						{
							DAL = new DataAccessLayer(appContext);
							DAL.DeleteCmd("Delete FROM MAS_USER ");
							DAL.InsertCmd("Insert Into MAS_USER (USER_ID, PASSWORD, CANCEL_FLAG , CREATE_DATE , LAST_USER_ID,LAST_UPDATE_DATE )  Values('"
									+ escapeSqlText(UpdatedSaleman) +  "' , '" +  escapeSqlText(originalnewPassword) + "' , 'N' , '" +  common.GetCurrentDate("yyyy-MM-dd", 0) + "' , '" + escapeSqlText(UpdatedSaleman) + "' , '" +  common.GetCurrentDate("yyyy-MM-dd hh:mm:ss", 0) +"'  )");							
						}

						// Handled codes: "1" success, "2" save failed, "5" yearly close, and ""
						// which shows the _mm yearly-close text whatever the language; any other
						// code shows nothing. Success also appends common.document_No and clears
						// the form.
						if(Result.equals("1")){
							String str , Title;
							if(common.LANGUAGE_INFO.equals("LOCAL"))
							{
								str = getResources().getString(R.string.msgSavedSuccessfully_mm) + common.document_No ;
								Title = "Information";
								alertnoiteminlist(str ,v.getContext(), Title);

							}
							else
							{
								str = getResources().getString(R.string.msgSavedSuccessfully) + common.document_No ;
								Title = "Information";
								alertnoiteminlist(str ,v.getContext(), Title);
							}

							try {
								Clear();
							} catch (Exception e) {
								e.printStackTrace();
								ErrorLog.WriteErrorLog("ChangePassword",Log.getStackTraceString(e));
							}
						}
						else if(Result.equals("2"))
						{
							String Title ,str;
							if(common.LANGUAGE_INFO.equals("LOCAL"))
							{
								str = getResources().getString(R.string.msgSaveFailed_mm) + common.document_No ;
								Title = "Warning";
								alertnoiteminlist(str ,v.getContext(), Title);
							}
							else
							{
								str = getResources().getString(R.string.msgSaveFailed) + common.document_No ;
								Title = "Warning";
								alertnoiteminlist(str ,v.getContext(), Title);
							}

						}
						else if(Result.equals("5"))
						{
							String str ,Title;
							str = getResources().getString(R.string.msgYearlyClose) ;
							Title = "Warning";
							alertnoiteminlist(str ,v.getContext(), Title);
						}
						else if(Result.equals(""))
						{
							String str ,Title;
							str = getResources().getString(R.string.msgYearlyClose_mm) ;
							Title = "Warning";
							alertnoiteminlist(str ,v.getContext(), Title);
						}
					}
				} catch (Exception e) {
					// Any exception in the save path is printed and written to ErrorLog under
					// "ChangePassword" instead of leaving onClick.
					e.printStackTrace();
					ErrorLog.WriteErrorLog("ChangePassword", Log.getStackTraceString(e));
				}
				break;
			case R.id.btnClear:
				try {
					Clear();
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("ChangePassword", Log.getStackTraceString(e));
				}
				break;
		}
	}

	/**
	 * Order matters: appContext and init need the inflated view, and the click listeners are
	 * attached only after _MSDBConnection exists, so Validate never sees it null from this
	 * instance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if(common.LANGUAGE_INFO.equals("LOCAL")){}else if(common.LANGUAGE_INFO.equals("ENGLISH")){}
		rootView = inflater.inflate(R.layout.fragment_changepass, container,
				false);
		
		// The application context outlives the activity, which lets the static field back the
		// toasts and the connectivity lookup.
		appContext = this.getActivity().getApplicationContext();
		init();
		_MSDBConnection  = new MSDBConnection();
		clearButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		return rootView;
	}
}
