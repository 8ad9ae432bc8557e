package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.HistoryListAdapter;
import com.zaltavex.cashsalesystem.Adapter.SeparatedListAdapter;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that copies master data fetched from SQL Server into local tables and shows the sync
 * history. Each Sync method saves one list through LoginActivity.DAL and writes a log entry on
 * success.
 */
public class SyncActivity extends FragmentActivity {
	private ProgressBar pgLoading;
	private ProgressDialog pd;
	ListView historyListView;
	Context context;
	TextView messageText;
	SyncQueryInfo syncQueries;
	String insertSql = "";
	private String PRLastUpdateDate = "";
	private String VLastUpdateDate = "";
	private String VendorLastUpdateDate = "";
	private String UserLastUpdateDate = "";
	private String TownshipLastUpdateDate = "";
	private String[] _UserListToDelete;
	private String[] _VListToDelete;
	private String[] _PRcodeListToDelete;
	private String[] _LoginInfoToDelete;
	private String[] _VendorToDelete;
	private String[] _TownshipToDelete;
	private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
	private List<ProductInfo> _ListProductInfo = new ArrayList<ProductInfo>();
	private List<CustomerInfo> _ListCustomerInfo = new ArrayList<CustomerInfo>();
	private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
	private List<ProductPriceInfo> _ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
	private List<DocumentRunning> _ListDocumentRunning = new ArrayList<DocumentRunning>();
	private List<VatInfo> _ListVatInfo = new ArrayList<VatInfo>();
	private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
	private List<PromotionDetailInfo> _ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
	private List<PromotionHeaderInfo> _ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
	private List<YearlyClosingInfo> _ListYearlyClosing = new ArrayList<YearlyClosingInfo>();
	private List<VendorInfo> _ListVendorInfo = new ArrayList<VendorInfo>();
	private List<UsersInfo> _ListUserInfo = new ArrayList<UsersInfo>();
	private List<Send2Or> _ListSend2Ors = new ArrayList<Send2Or>();
	private List<UsersInfo> _ListLoginInfo = new ArrayList<UsersInfo>();
	private List<ProductInfo> _ListProductImageInfo = new ArrayList<ProductInfo>();
	private List<Township> _ListTownship = new ArrayList<Township>();

	/**
	 * Passes every incoming PRODUCT_CODE and the last update date to CheckDelete before saving.
	 * The return value is the size of the fetched list, not the save result, so it counts rows
	 * even when the save returns a negative value. An empty list returns 0 and touches nothing.
	 */
	private int SyncProductPriceInfo() {
		int pr = 0;
		if (_ListProductPriceInfo.size() > 0) {

			_PRcodeListToDelete = new String[_ListProductPriceInfo.size()];
			for (int i = 0; i < _ListProductPriceInfo.size(); i++) {
				// A null product code throws NullPointerException here, before CheckDelete or the
				// save runs.
				_PRcodeListToDelete[i] = _ListProductPriceInfo.get(i).getPRODUCT_CODE().toString();
			}
			CheckDelete("FR_PRICE_PRODUCT_SALE", PRLastUpdateDate, _PRcodeListToDelete, "PRODUCT_CODE", "1");
			insertSql = "";
			insertSql = syncQueries.insertProductPriceInfo;
			// The history log entry is written only when the save returns zero or more.
			pr = LoginActivity.DAL.SaveProductPriceInfo(insertSql, _ListProductPriceInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_PRICE_PRODUCT_SALE", _ListProductPriceInfo.size(), "AUTO", "Product Price");
			}
		}
		return _ListProductPriceInfo.size();
	}

	/**
	 * Unlike the price, user, VAT, vendor and township steps, this saves without a CheckDelete
	 * pass.
	 */
	private int SyncPromotionDeatailInfo() {
		if (_ListPromotionDetailInfo.size() > 0) {

			insertSql = "";
			insertSql = syncQueries.insertPromotionDetail;
			int pr = LoginActivity.DAL.SavePromotionDetailInfo(insertSql, _ListPromotionDetailInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MS_PROMOTION_DETAIL", _ListPromotionDetailInfo.size(), "AUTO", "Promotion Detail");
			}
		}
		return _ListPromotionDetailInfo.size();
	}

	private int SyncPromotionHeaderInfo() {
		if (_ListPromotionHeaderInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertPromotionHeader;
			int pr = LoginActivity.DAL.SavePromotionHeaderInfo(insertSql, _ListPromotionHeaderInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MS_PROMOTION_HEADER", _ListPromotionHeaderInfo.size(), "AUTO", "Promotion Header");
			}
		}
		return _ListPromotionHeaderInfo.size();
	}

	private int SyncSend2Or() {
		if (_ListSend2Ors.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertSend2Or;
			int pr = LoginActivity.DAL.SaveSend2Or(insertSql, _ListSend2Ors);
			if (pr >= 0) {
				KeepLog("LoginActivity", "Send2Or", _ListSend2Ors.size(), "AUTO", "Business Type");
			}
		}
		return _ListSend2Ors.size();
	}

	private int SyncTownship() {
		if (_ListTownship.size() > 0) {

			_TownshipToDelete = new String[_ListTownship.size()];
			for (int i = 0; i < _ListTownship.size(); i++) {
				_TownshipToDelete[i] = _ListTownship.get(i).getTOWNSHIP_CODE().toString();
			}
			// Same pattern as SyncProductPriceInfo: codes go to CheckDelete first, then the list
			// is saved.
			CheckDelete("Township", TownshipLastUpdateDate, _TownshipToDelete, "TOWNSHIP_CODE", "2");
			insertSql = syncQueries.insertMasTownship;
			int pr = LoginActivity.DAL.SaveTownship(insertSql, _ListTownship);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_TOWNSHIP", _ListTownship.size(), "AUTO", "Login Org");
			}
		}
		return _ListTownship.size();
	}

	private int SyncUserInfo() {
		if (_ListUserInfo.size() > 0) {

			_UserListToDelete = new String[_ListUserInfo.size()];
			for (int i = 0; i < _ListUserInfo.size(); i++) {
				_UserListToDelete[i] = _ListUserInfo.get(i).getUSER_CODE().toString();
			}
			CheckDelete("MAS_USER", UserLastUpdateDate, _UserListToDelete, "USER_CODE", "2");
			insertSql = syncQueries.insertUserInfo;
			int pr = LoginActivity.DAL.SaveUserInfo(insertSql, _ListUserInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_USER", _ListUserInfo.size(), "AUTO", "User");
			}
		}
		return _ListUserInfo.size();
	}

	private int SyncUserOrg() {
		if (_ListLoginInfo.size() > 0) {

			_LoginInfoToDelete = new String[_ListLoginInfo.size()];
			for (int i = 0; i < _ListLoginInfo.size(); i++) {
				_LoginInfoToDelete[i] = _ListLoginInfo.get(i).getUSER_ID().toString();
			}
			// This uses UserLastUpdateDate, the same value SyncUserInfo passes for MAS_USER.
			CheckDelete("FR_MAS_USER", UserLastUpdateDate, _LoginInfoToDelete, "USER_ID", "2");
			insertSql = syncQueries.insertUserOrg;
			int pr = LoginActivity.DAL.SaveUserOrgInfo(insertSql, _ListLoginInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "FR_MAS_USER", _ListLoginInfo.size(), "AUTO", "Login Org");
			}
		}
		return _ListLoginInfo.size();
	}

	private int SyncVatInfo() {
		if (_ListVatInfo.size() > 0) {

			_VListToDelete = new String[_ListVatInfo.size()];
			for (int i = 0; i < _ListVatInfo.size(); i++) {
				_VListToDelete[i] = _ListVatInfo.get(i).getVAT_CODE().toString();
			}
			CheckDelete("MAS_VAT_CODE", VLastUpdateDate, _VListToDelete, "VAT_CODE", "2");
			insertSql = "";
			insertSql = syncQueries.insertVatInfo;
			int pr = LoginActivity.DAL.SaveVatInfo(insertSql, _ListVatInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_VAT_CODE", _ListVatInfo.size(), "AUTO", "Vat");
			}
		}
		return _ListVatInfo.size();
	}

	private int SyncVendorInfo() {
		if (_ListVendorInfo.size() > 0) {

			_VendorToDelete = new String[_ListVendorInfo.size()];
			for (int i = 0; i < _ListVendorInfo.size(); i++) {
				_VendorToDelete[i] = _ListVendorInfo.get(i).getVENDOR_CODE().toString();
			}
			CheckDelete("MAS_VENDOR_INFO", VendorLastUpdateDate, _VendorToDelete, "VENDOR_CODE", "1");
			insertSql = syncQueries.insertVendorInfo;
			int pr = LoginActivity.DAL.SaveVendorInfo(insertSql, _ListVendorInfo);
			if (pr >= 0) {
				KeepLog("LoginActivity", "MAS_VENDOR_INFO", _ListVendorInfo.size(), "AUTO", "Vendor");
			}
		}
		return _ListVendorInfo.size();
	}

	private int SyncYearlyClosingInfo() {
		if (_ListYearlyClosing.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertYearlyClosing;
			int pr = LoginActivity.DAL.SaveYearlyClosing(insertSql, _ListYearlyClosing);
			if (pr >= 0) {
				KeepLog("LoginActivity", "YEARLY_CLOSING", _ListYearlyClosing.size(), "AUTO", "Yearly Closing");
			}
		}
		return _ListYearlyClosing.size();
	}

	/**
	 * A failure to close is only logged and is not rethrown to the caller.
	 */
	private void closeDB() {
		try {
			MSDBConnection.DbConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
		}
	}

	private void createProgressBar() {
		// Only the first call builds and shows the dialog. setCancelable(false) stops the user
		// from dismissing it, so it stays until code closes it.
		if (pd == null) {
			pd = new ProgressDialog(SyncActivity.this);
			pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pd.setTitle("Loading...");
			pd.setMessage("Connecting to server, please wait...");
			pd.setCancelable(false);
			pd.setIndeterminate(false);
			pd.setMax(100);
			pd.setProgress(0);
			pd.show();
		}
	}

	/**
	 * Returns "" for an empty input and throws NullPointerException for a null one. Otherwise the
	 * parsed value is reformatted with a single "S" for milliseconds, so a time with 0 ms ends in
	 * ".0" and one with 123 ms ends in ".123".
	 */
	private String getDateString(String strDate, String format) {
		String reFormat = "";
		if (!strDate.equals("")) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			java.util.Date date = null;
			try {
				date = sdf.parse(strDate);
			} catch (ParseException e) {
				e.printStackTrace();
				ErrorLog.WriteErrorLog("SyncActivity", Log.getStackTraceString(e));
			}
			reFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(date);
		}
		return reFormat;
	}

	/**
	 * Replaces the field lists with new empty ones, so a repeated call drops rows left from an
	 * earlier run.
	 */
	private void init() {
		pgLoading = (ProgressBar) findViewById(R.id.pbLoading);
		historyListView = (ListView) findViewById(R.id.lvlHistory);
		messageText = (TextView) findViewById(R.id.txtMsg);

		this._ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
		this._ListProductInfo = new ArrayList<ProductInfo>();
		this._ListCustomerInfo = new ArrayList<CustomerInfo>();
		this._ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
		this._ListDocumentRunning = new ArrayList<DocumentRunning>();
		this._ListVatInfo = new ArrayList<VatInfo>();
		this._ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
		this._ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
		this._ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
		this._ListYearlyClosing = new ArrayList<YearlyClosingInfo>();
		this._ListUserInfo = new ArrayList<UsersInfo>();
		this._ListLoginInfo = new ArrayList<UsersInfo>();
		this._ListSend2Ors = new ArrayList<Send2Or>();
		this._ListProductImageInfo = new ArrayList<ProductInfo>();
		this._ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
		this._ListTownship = new ArrayList<Township>();
		syncQueries = new SyncQueryInfo();
	}
	/**
	 * Builds a jTDS SQL Server URL from the values in common. When DB_USERNAME is empty, no user
	 * or password goes into the URL. Any exception is only printed and logged, so
	 * MSDBConnection.DbConn keeps whatever value it had before.
	 */
	private void openDB() {
		try {
			String connectionString;
			if (common.DB_USERNAME.equals("")) {
				connectionString = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT + "/" + common.DB_NAME + "; ";
			} else {
				connectionString = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT + "/" + common.DB_NAME + ";"+"user=" + common.DB_USERNAME + ";password=" + common.DB_PASSWORD;
			}

			// Loading the jTDS class registers its driver with DriverManager before getConnection
			// runs.
			Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
			// This sets the global DriverManager login timeout to 15 seconds, which affects every
			// later getConnection call in the process.
			DriverManager.setLoginTimeout(15);
			MSDBConnection.DbConn = DriverManager.getConnection(connectionString);

		} catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

		}
	}

	/**
	 * Both arguments are ignored. The call only rebuilds the history list, posted to the UI thread
	 * because views may only change there.
	 */
	private void setText(TextView textView, String strString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				BindHistory();

			}
		});
	}

	/**
	 * The textView argument is ignored, and the text always goes to messageText.
	 */
	private void setText2(TextView textView, String strString) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				messageText.setText(strString);

			}
		});
	}

	/**
	 * Shows the MAS_USER_LOG rows for the current org code, excluding cancelled rows (CANCEL_FLAG
	 * must be 'N'). If no dates are found, the adapter is not replaced and the list keeps what it
	 * showed before.
	 */
	public void BindHistory() {
        SeparatedListAdapter adapter = new SeparatedListAdapter(context);
		// The dates come back newest first, so index 0 is the latest date.
		String strSql = "Select DISTINCT _Date From MAS_USER_LOG WHERE  ORG_CODE = " + sqlLiteral(UserInfo.OrgCode) + " and CANCEL_FLAG ='N' Order By _Date DESC";
		String[] cursor = LoginActivity.DAL.SelectSingleListData(strSql);
		if (cursor.length > 0) {

			// Only the most recent log date is shown.
			for (int i = 0; i < 1; i++) {
				ArrayList<Object> items = new ArrayList<Object>();
				strSql = "Select Distinct ORG_CODE ,USER_ROLE , MODULE_NAME , DESC4,  DESC2 , DESC3 , STATUS ,DESC1 , CREATE_DATE , USER_CREATE   "
						+ "\tFrom MAS_USER_LOG Where ORG_CODE = "
						+ sqlLiteral(UserInfo.OrgCode)
						+ " and CANCEL_FLAG ='N' and _Date = "
						+ sqlLiteral(cursor[i])
						+ "  Order By CREATE_DATE ,MODULE_NAME ASC";
				items = LoginActivity.DAL.SelectObjectList(strSql);
				// A date with no matching rows adds no section.
				if (items.size() > 0){
					HistoryListAdapter historyAdapter = new HistoryListAdapter(this.context, R.layout.item_listitem_detail, items);
						adapter.addSection(cursor[i], historyAdapter);
				}

		}

			historyListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Turns any value into a quoted SQL string literal with embedded quotes doubled, e.g. ab'c
	 * becomes 'ab''c'. A null value becomes 'null'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
