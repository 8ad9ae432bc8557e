/*
 * Deletes local cash transaction, stock and user-log rows more than two months old for the current
 * organisation after a yes/no confirmation, then writes a MAS_USER_LOG row recording the manual
 * clear. onCreateView picks the _mm layout in LOCAL mode, init finds the button and
 * btnClearDataOnClickListener attaches the handler that builds the dialog. Every statement goes
 * through the shared LoginActivity.DAL and is limited to UserInfo.OrgCode.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClearDataFragment extends Fragment {
	Button clearDataButton;
	/**
	 * Application context, used only to load the font asset in LOCAL mode.
	 */
	Context appContext;
	private void init(View v) {
		clearDataButton = (Button) v.findViewById(R.id.btnClearData);
		TextView clearWarning = (TextView)v.findViewById(R.id.lblClearWarning);

	}

	private void btnClearDataOnClickListener(Button btnClearData) {
		btnClearData.setOnClickListener(new View.OnClickListener() {
           	@Override
			public void onClick(View v) {
					String str1;
					String str2;
					String str3;
				// str1 is the success message, str2 its title and str3 the confirmation question.
				if(common.LANGUAGE_INFO.equals("LOCAL")) {
					 str1 = "\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c  \u101b\u103e\u1004\u103a\u1038\u1015\u103c\u102e\u1038";
					str2 = "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a";
					str3 = "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101b\u103e\u1004\u103a\u1038\u1015\u1005\u103a\u1019\u100a\u103a\u101c\u102c\u1038?";
				}
				else {
					 str1 = "Successfully Clear Data. ";
					str2 = "Information";
					str3 = "Do you want to clear data?";
				}
					// A new dialog is built on every click; No or a touch outside closes it
					// without deleting anything.
					final Dialog dialog = new Dialog(v.getContext());
					dialog.setContentView(R.layout.custom_dialog);
					dialog.setTitle("Question");

					final TextView txtdia = (TextView)dialog.findViewById(R.id.txt_dia);
					final Button yes = (Button) dialog.findViewById(R.id.btn_yes);
					final Button no = (Button) dialog.findViewById(R.id.btn_no);

					if(common.LANGUAGE_INFO.equals("LOCAL")) {
						no.setText("\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037");
						yes.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
						txtdia.setText(str3);
						Typeface tf = Typeface.createFromAsset(
								appContext.getAssets(), "fonts/"
										+ FontInfo.default_font);
						txtdia.setTypeface(tf);
						yes.setTypeface(tf);
						no.setTypeface(tf);
					}
					else
					{
						no.setText("No");
						yes.setText("Yes");
						txtdia.setText(str3);
					}

					// Final copies let the inner listener use the message and title chosen above.
					final String finalStr = str1;
					final String finalStr1 = str2;
					no.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					yes.setOnClickListener(new View.OnClickListener() {

						@SuppressLint("SimpleDateFormat")
						@Override
						public void onClick(View v) {
							// The full timestamp feeds the cutoffs and CREATE_DATE, the date-only
							// text feeds the MAS_USER_LOG cutoff and its _DATE column.
							Calendar calendar = Calendar.getInstance();
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
							String CurrentDate1 = dateFormat.format(calendar.getTime());
							String CurrentDate2 = dateFormat2.format(calendar.getTime());
							// Remove local transaction data older than two months
							LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_DETAIL Where DOCUMENT_NO IN (Select DISTINCT DOCUMENT_NO From FR_TRN_CASH_HEADER  Where ORG_CODE = '" + UserInfo.OrgCode + "' and DOCUMENT_DATE < date ('"+ CurrentDate1+"' ,'-2 months'))  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
							// Header rows go after the detail delete, because that delete finds
							// its document numbers through the header table; reversing the two
							// would leave old detail rows behind.
							LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_HEADER Where ORG_CODE = '" + UserInfo.OrgCode + "' and DOCUMENT_DATE < date ('" + CurrentDate1 + "' ,'-2 months')   ");
							// SQLite date(x, '-2 months') returns the yyyy-MM-dd date two months
							// before x, and rows whose date sorts before that text are removed.
							LoginActivity.DAL.DeleteCmd("Delete From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "' and TRANSACTION_DATE < date ('" + CurrentDate1 + "' ,'-2 months')   ");
							LoginActivity.DAL.DeleteCmd("Delete From MAS_USER_LOG Where ORG_CODE = '" + UserInfo.OrgCode + "' and _DATE < date ('" + CurrentDate2 + "' ,'-2 months')   ");
							// The success dialog opens before the log row is written, so a failure
							// in that insert does not stop the message.
							HomeFragment.alertnoiteminlist(finalStr, v.getContext(), finalStr1);
							// The log row is written after the cleanup, so the MAS_USER_LOG delete
							// above cannot remove it.
							LoginActivity.DAL.InsertCmd("Insert Into MAS_USER_LOG(ORG_CODE , USER_ROLE , MODULE_NAME ,DESC1 ,DESC2, DESC3 ,  DESC4, STATUS ,CANCEL_FLAG ,   CREATE_DATE , USER_CREATE ,_DATE ) Values('" + UserInfo.OrgCode + "'  ,  '" + UserInfo.Role + "'  , 'ClearDataFragment' ,'Transaction Table' ,'1', 'Success' ,'clear','MANUAL', 'N' , '"+ CurrentDate1 +"' , '" + UserInfo.SalemanCode + "' , '"+ CurrentDate2 +"') ");
							dialog.dismiss();
						}
					});


					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
				}

		});

	}

	/**
	 * Clears HomeFragment's action bar tabs so they do not stay on this screen.
	 */
	public ClearDataFragment() {
		if(HomeFragment.actionBar != null) {
			HomeFragment.actionBar.removeAllTabs();		
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		 // LOCAL mode uses the _mm layout; every other language setting uses the plain one.
		 if(common.LANGUAGE_INFO.equals("LOCAL")){
			 rootView = inflater.inflate(R.layout.fragment_cleardata_mm,
						container, false);
		 }
		else{
		 rootView = inflater.inflate(R.layout.fragment_cleardata, container,
				false);
		 }
		appContext = this.getActivity().getApplicationContext();
		init(rootView);
		btnClearDataOnClickListener(clearDataButton);

		return rootView;
	}
}
