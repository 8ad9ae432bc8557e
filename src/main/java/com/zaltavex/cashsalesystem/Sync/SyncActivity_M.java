/*
 * Pulls changed master data from a SQL Server database into the device's local database, one table
 * per background task. onCreate checks for a configured server address, a database name, a network
 * and a server connection, then calls eighteen Check methods. Each Check method reads a local
 * marker through LoginActivity.DAL, which is either a last-update date or a string of codes, and
 * starts an AsyncSyncData task keyed by a short table code. The task's doInBackground turns that
 * marker into a server query and stores the fetched rows in a list field. onPostExecute then sends
 * the rows to the matching Sync method, which removes stale local copies through CheckDelete and
 * inserts the new rows. The marker fields, lists, shared progress dialog and completion counter
 * all live on the activity, and the activity finishes once the counter reaches
 * common.TOTAL_METHOD_NO.
 */
package com.zaltavex.cashsalesystem.Sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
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
import com.zaltavex.cashsalesystem.SlidingMenu.AllDataSyncFragment;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.List;

public class SyncActivity_M extends FragmentActivity {
	
	/**
	 * Scratch holder for the local insert statement, reassigned by every Sync method right before
	 * it is handed to the DAL; all Sync methods run from onPostExecute on the UI thread, so two of
	 * them never use it at once.
	 */
	String insertSql = "";
	/**
	 * Counts tasks whose onPostExecute finished its table without an exception; the activity
	 * closes when this reaches common.TOTAL_METHOD_NO, so a task that throws never adds to it.
	 */
	private int countSyncMethod = 0;

	/**
	 * Each date marker is read from the local table before its task starts and is used twice: as
	 * the exclusive lower bound of the server query (LAST_UPDATE_DATE greater than the marker) and
	 * as the inclusive upper bound in CheckDelete. If a marker is empty, CheckDelete removes
	 * nothing.
	 */
	private String PGLastUpdateDate = "";
	private String PCLastUpdateDate = "";
	private String PRLastUpdateDate = "";
	private String CVLastUpdateDate = "";
	private String VLastUpdateDate = "";
	private String RunningLastUpdateDate = "";
	private String DiscountLastUpdateDate = "";
	private String VendorLastUpdateDate = "";
	private String UserLastUpdateDate = "";
	private String UserOrgLastUpdateDate = "";
	private String PImageLastUpdateDate = "";
	private String CVMobileLastUpdateDate = "";
	private String TownshipLastUpdateDate = "";
	
	/**
	 * Key arrays are rebuilt from the fetched list on every sync and passed to CheckDelete, one
	 * delete check per element, in list order.
	 */
	private String _CVcodeListToDelete[];
	private String _CVcodeMobileListToDelete[];
	/**
	 * Code strings from SelectSingleData are pasted verbatim between one pair of single quotes
	 * inside a NOT IN clause of the matching server query, so their exact text decides which
	 * server rows are left out.
	 */
	private String _OrgListToDelete = "";
	private String _PCodeListToDelete[];
	private String _PGCodeListToDelete[];
	private String _PRcodeListToDelete[];
	private String _VListToDelete[];
	private String _RunningListToDelete[];
	private String _PromotionDListToDelete = "";
	private String _PromotionHListToDelete = "";
	private String _YearToDelete = "";
	private String _Send2OrToDelete = "";
	private String _UserListToDelete[];
	private String _VendorToDelete[];
	private String _DiscountToDelete[];
	private String _PImageListToDelete[];
	private String _TownshipToDelete[];
	private String _LoginInfoToDelete[];
	
	/**
	 * One dialog shared by all eighteen tasks; only the first onPreExecute creates it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Each list is overwritten by its task's fetch on a background thread and read by its Sync
	 * method on the UI thread after that task completes; init gives every list an empty starting
	 * value.
	 */
	private List<ProductGroupInfo> _ListProductGroupInfo;
	private List<ProductInfo> _ListProductInfo;
	private List<CustomerInfo> _ListCustomerInfo;
	private List<CustomerMobileInfo> _ListCustomerInfoMobile;
	private List<ProductPriceInfo> _ListProductPriceInfo;
	private List<DocumentRunning> _ListDocumentRunning;
	private List<VatInfo> _ListVatInfo;
	private List<OrgCodeInfo> _ListOrgCodeInfo;
	private List<PromotionHeaderInfo> _ListPromotionHeaderInfo;
	private List<PromotionDetailInfo> _ListPromotionDetailInfo;
	private List<UsersInfo> _ListUserInfo;
	private List<UsersInfo> _ListLoginInfo;
	private List<YearlyClosingInfo> _ListYearlyClosing;
	private List<VendorInfo> _ListVendorInfo;
	private List<DiscountInfo> _ListDiscountInfo;
	private List<Send2Or> _ListSend2Ors;
	private List<ProductInfo> _ListProductImageInfo;
	private List<Township> _ListTownship;

	/**
	 * Source of the SQL fragments used here: the local marker queries, the server selects that the
	 * WHERE clauses are appended to, and the local insert statements.
	 */
	SyncQueryInfo syncQueryInfo;
	
	/**
	 * Set to the activity itself in onCreate; used for toasts and for looking up the connectivity
	 * service, including from background threads.
	 */
	Context context;

	/**
	 * Runs before any Check method, so every list already exists and is empty; a task whose
	 * network check fails leaves its list that way, and its Sync method then returns 0 without
	 * touching the database.
	 */
	private void init() {
		LoginActivity.BindConfig();
		
		_ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
		_ListProductInfo = new ArrayList<ProductInfo>();
		_ListCustomerInfo = new ArrayList<CustomerInfo>();
		_ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
		_ListDocumentRunning = new ArrayList<DocumentRunning>();
		_ListVatInfo = new ArrayList<VatInfo>();
		_ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
		_ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
		_ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
		_ListYearlyClosing = new ArrayList<YearlyClosingInfo>();
		_ListUserInfo = new ArrayList<UsersInfo>();
		_ListLoginInfo = new ArrayList<UsersInfo>();
		_ListSend2Ors = new ArrayList<Send2Or>();
		_ListProductImageInfo = new ArrayList<ProductInfo>();
		_ListVendorInfo = new ArrayList<VendorInfo>();
		_ListDiscountInfo = new ArrayList<DiscountInfo>();
		_ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
		_ListTownship = new ArrayList<Township>();
		syncQueryInfo = new SyncQueryInfo();
	}

	/**
	 * Deletes local rows whose key matches a fetched key and whose LAST_UPDATE_DATE is not newer
	 * than the marker, so the following insert does not duplicate them. For keys {"A","B"} on
	 * table T, field F, marker D and UseOrgCode "2", it runs a Count(*) with " Where
	 * LAST_UPDATE_DATE <= 'D'  and F = 'A'" and deletes with the same condition only when the
	 * count is above zero, then repeats for 'B'. Each key is quoted through
	 * DatabaseUtils.sqlEscapeString.
	 */
	private void CheckDelete(String TableName, String LastUpdateDate,
			String[] ListToDelte, String FieldName, String UseOrgCode) {
		// An empty marker skips all deletion, so the fetched rows are inserted without any prior
		// removal.
		if (!LastUpdateDate.equals("")) {
			String strCondition = "";
			// Only the exact string "1" adds the filter on the logged-in UserInfo.OrgCode; callers
			// here pass either "1" or "2".
			if (UseOrgCode.equals("1"))
				strCondition = " Where ORG_CODE='" + UserInfo.OrgCode
						+ "'  and LAST_UPDATE_DATE <= '" + LastUpdateDate + "'";
			else
				strCondition = " Where  LAST_UPDATE_DATE <= '"
						+ LastUpdateDate + "'";

			// One count query and at most one delete per key, so n fetched rows cost up to 2n
			// local statements.
			for (int i = 0; i < ListToDelte.length; i++) {
				String cStrCondition = strCondition + "  and " + FieldName
						+ " = " + DatabaseUtils.sqlEscapeString(ListToDelte[i]) + "  ";

				String strCheckSql = "Select Count(*) From " + TableName
						+ cStrCondition;

				// Local rows updated after the marker are kept, because the date bound is part of
				// both the count and the delete.
				if (LoginActivity.DAL.CheckRecord(strCheckSql) > 0) {
					String strDeleteSql = "Delete From  " + TableName
							+ cStrCondition;
					LoginActivity.DAL.DeleteCmd(strDeleteSql);
				}
			}
		}
	}

	/**
	 * Reads the newest local product-group date into PGLastUpdateDate and then starts the "PG"
	 * task. The marker must be set before the task starts, because doInBackground reads the field.
	 * From API 11 the thread-pool executor lets the eighteen tasks fetch in parallel instead of
	 * waiting on the default serial queue.
	 */
	private void CheckProductGroupInfoHasNew() {
		PGLastUpdateDate = "";
		PGLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckProductGroupInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PG");
		else
			asyncSyncData.execute("PG");

	
	}

	/**
	 * Same pattern for products: the local date goes to PCLastUpdateDate, and the "PC" task
	 * fetches rows for the current org that are newer than it.
	 */
	private void CheckProductInfoHasNew() {
		PCLastUpdateDate = "";
		PCLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckProductInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PC");
		else
			asyncSyncData.execute("PC");
	}

	/**
	 * Same pattern for product images under the key "PI", with PImageLastUpdateDate as the marker.
	 */
	private void CheckProductImageInfoHasNew() {
		PImageLastUpdateDate = "";
		PImageLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckProductImageInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PI");
		else
			asyncSyncData.execute("PI");
	}

	/**
	 * Same pattern for product prices under the key "PPRICE"; the marker PRLastUpdateDate also
	 * bounds the org-filtered delete on FR_PRICE_PRODUCT_SALE.
	 */
	private void CheckProductPriceInfoHasNew() {
		PRLastUpdateDate = "";
		PRLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckProductPriceInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PPRICE");
		else
			asyncSyncData.execute("PPRICE");
	}

	/**
	 * Same pattern for user-org rows under the key "USER_ORG"; the server query is also limited to
	 * common.USERID_SETUP.
	 */
	private void CheckUserOrgHasNew() {
		UserOrgLastUpdateDate = "";
		UserOrgLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckUserOrgHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER_ORG");
		else
			asyncSyncData.execute("USER_ORG");
	}

	/**
	 * Same pattern for customers under the key "CV"; the fetch is limited to the current sales
	 * org.
	 */
	private void CheckCustomerInfoHasNew() {
		CVLastUpdateDate = "";
		CVLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckCustomerInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "CV");
		else
			asyncSyncData.execute("CV");
	}

	/**
	 * Same pattern for mobile customers under the key "CV_MOBILE"; their server query has no org
	 * filter.
	 */
	private void CheckCustomerInfoMobileHasNew() {
		CVMobileLastUpdateDate = "";
		CVMobileLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckCustomerInfoMobileHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "CV_MOBILE");
		else
			asyncSyncData.execute("CV_MOBILE");
	}

	/**
	 * Same pattern for document running numbers under the key "RUNNING".
	 */
	private void CheckRunningNumberHasNew() {
		RunningLastUpdateDate = "";
		RunningLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckRunningNumberHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "RUNNING");
		else
			asyncSyncData.execute("RUNNING");
	}

	/**
	 * Same pattern for vendors under the key "VEN"; the server side filters on the purchase org.
	 */
	private void CheckVendorHasNew() {
		VendorLastUpdateDate = "";
		VendorLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckVendorHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VEN");
		else
			asyncSyncData.execute("VEN");
	}

	/**
	 * Same pattern for product discounts under the key "DIS".
	 */
	private void CheckDiscountHasNew() {
		DiscountLastUpdateDate = "";
		DiscountLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckDiscountHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "DIS");
		else
			asyncSyncData.execute("DIS");
	}

	/**
	 * Same pattern for VAT codes under the key "VAT"; neither the fetch nor the delete filters by
	 * org.
	 */
	private void CheckVatInfoHasNew() {
		VLastUpdateDate = "";
		VLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckVatInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "VAT");
		else
			asyncSyncData.execute("VAT");
	}

	/**
	 * Same pattern for users under the key "USER".
	 */
	private void CheckUserInfoHasNew() {
		UserLastUpdateDate = "";
		UserLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckUserInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "USER");
		else
			asyncSyncData.execute("USER");
	}

	/**
	 * Unlike the date-based checks, this reads a code string with SelectSingleData, and the
	 * "PRO_D" query excludes those promotion codes instead of filtering by date.
	 */
	private void CheckPromotionDetailHasNew() {
		_PromotionDListToDelete = "";
		_PromotionDListToDelete = LoginActivity.DAL
				.SelectSingleData(syncQueryInfo.CheckPromotionDetailHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PRO_D");
		else
			asyncSyncData.execute("PRO_D");
	}

	/**
	 * Code-string variant for promotion headers; _PromotionHListToDelete feeds the NOT IN clause
	 * of the "PRO_H" query.
	 */
	private void CheckPromotionHeaderHasNew() {
		_PromotionHListToDelete = "";
		_PromotionHListToDelete = LoginActivity.DAL
				.SelectSingleData(syncQueryInfo.CheckPromotionHeaderHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "PRO_H");
		else
			asyncSyncData.execute("PRO_H");
	}

	/**
	 * Code-string variant for org codes. The field is not cleared first, but the SelectSingleData
	 * result replaces it before the "ORG" task starts.
	 */
	private void CheckOrgCodeInfoHasNew() {
		_OrgListToDelete = LoginActivity.DAL
				.SelectSingleData(syncQueryInfo.CheckOrgCodeInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ORG");
		else
			asyncSyncData.execute("ORG");
	}

	/**
	 * Code-string variant for yearly closing; the years read here are excluded by the "YC" query.
	 */
	private void CheckYearlyClosingHasNew() {
		_YearToDelete = "";
		_YearToDelete = LoginActivity.DAL
				.SelectSingleData(syncQueryInfo.CheckYearlyClosingHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "YC");
		else
			asyncSyncData.execute("YC");
	}

	/**
	 * Code-string variant for Send2Or rows; the "SEND2OR" query leaves out org codes found in this
	 * string.
	 */
	private void CheckSend2OrHasNew() {
		
		_Send2OrToDelete = LoginActivity.DAL
				.SelectSingleData(syncQueryInfo.CheckSend2OrHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEND2OR");
		else
			asyncSyncData.execute("SEND2OR");
	}
	
	/**
	 * Date-based check for townships under the key "TOWNSHIP"; the marker bounds a delete on
	 * MAS_TOWNSHIP that has no org filter.
	 */
	private void CheckTownshipInfoHasNew() {
		
		TownshipLastUpdateDate = "";
		TownshipLastUpdateDate = LoginActivity.DAL
				.SelectCmd(syncQueryInfo.CheckTownShipInfoHasNew);

		SyncActivity_M.AsyncSyncData asyncSyncData = new SyncActivity_M.AsyncSyncData();
		if (Build.VERSION.SDK_INT >= 11)
		    asyncSyncData .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "TOWNSHIP");
		else
			asyncSyncData.execute("TOWNSHIP");
	}

	/**
	 * One instance per table key: params[0] picks the server query in doInBackground, and the same
	 * key, returned as the result, picks the Sync method in onPostExecute.
	 */
	class AsyncSyncData extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {

			// The network is checked again on the worker thread. When it is down, no query runs,
			// the list keeps its current value, and the key is still returned, so the counter
			// still advances.
			if (CheckNetworkConnection()) {

				// The branches are mutually exclusive on the key; an unknown key fetches nothing
				// and also matches nothing in onPostExecute.
				if (params[0].toString().equals("PG")) {
					// Get Product Group Information from Sql Server
					_ListProductGroupInfo = null;
					String strSelectSql = syncQueryInfo.selectProductGroupInfo;
					// With PGLastUpdateDate equal to D, the query ends in "WHERE
					// G.LAST_UPDATE_DATE >  CONVERT(datetime , 'D') Order by G.SAP_PRODUCT_GROUP";
					// the strict comparison leaves out rows stamped exactly D.
					strSelectSql += "  WHERE G.LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ PGLastUpdateDate + "') Order by G.SAP_PRODUCT_GROUP ";

					_ListProductGroupInfo = LoginActivity._MSDBConnection
							.SelectProductGroupInfo(strSelectSql);
				} else if (params[0].equals("PC")) {
					// Get Product Information from SqlServer
					_ListProductInfo = null;
					String strSelectSql = syncQueryInfo.selectProductCodeInfo;
					// Product rows are limited to UserInfo.OrgCode as well as the date, which
					// matches the org filter ("1") that SyncProductInfo passes to CheckDelete.
					strSelectSql += " Where org_code = '" + UserInfo.OrgCode
							+ "' and  LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ PCLastUpdateDate + "') Order by PRODUCT_CODE  ";

					_ListProductInfo = LoginActivity._MSDBConnection
							.SelectProductInfo(strSelectSql);
				} else if (params[0].equals("PI")) {
					// Get Product Image Information from SqlServer
					_ListProductImageInfo = null;
					String strSelectSql = syncQueryInfo.selectProductImageInfo;
					strSelectSql += " Where org_code = '" + UserInfo.OrgCode
							+ "' and  LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ PImageLastUpdateDate
							+ "') Order by PRODUCT_CODE  ";

					_ListProductImageInfo = LoginActivity._MSDBConnection
							.SelectProducImagetInfo(strSelectSql);
				} else if (params[0].equals("CV")) {
					// Get Customer Information from SqlServer
					String strSelectSql = syncQueryInfo.selectCustomerInfo;
					// Appended with AND rather than WHERE, so this extends a condition already in
					// selectCustomerInfo; the sales-org and date filters apply to its S and G
					// aliases.
					strSelectSql += " AND S.SALE_ORG = '" + UserInfo.OrgCode
							+ "'  and  G.LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ CVLastUpdateDate
							+ "') Order by CUSTOMER_CODE  ";

					_ListCustomerInfo = LoginActivity._MSDBConnection
							.SelectCustomerInfo(strSelectSql);
				} else if (params[0].equals("CV_MOBILE")) {
					// Get Customer Mobile Information from SqlServer
					String strSelectSql = syncQueryInfo.selectCustomerInfoMobile;

					// No org filter here, unlike the customer query above.
					strSelectSql += " Where LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ CVMobileLastUpdateDate + "')  ";

					_ListCustomerInfoMobile = LoginActivity._MSDBConnection
							.SelectCustomerInfoMobile(strSelectSql);
				} 
				else if (params[0].equals("TOWNSHIP")) {
					// Get Township Information from SqlServer
					String strSelectSql = syncQueryInfo.selectTownshipInfo;

					strSelectSql += " Where LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ TownshipLastUpdateDate + "')  ";

					_ListTownship = LoginActivity._MSDBConnection
							.SelectTownship(strSelectSql);
				}
				else if (params[0].equals("PPRICE")) {
					// Get Product Price Information from SqlServer
					String strSelectSql = syncQueryInfo.selectProductPriceInfo;
					// Price rows are limited to the current org and to dates after
					// PRLastUpdateDate.
					strSelectSql += " Where Org_Code = '" + UserInfo.OrgCode
							+ "' and  LAST_UPDATE_DATE > CONVERT(datetime , '"
							+ PRLastUpdateDate
							+ "') Order by  PRODUCT_CODE ";

					_ListProductPriceInfo = LoginActivity._MSDBConnection
							.SelectProductPriceInfo(strSelectSql);
				} else if (params[0].equals("RUNNING")) {
					// Get Document Running Information From SqlServer
					String strSelectSql = syncQueryInfo.selectRunningInfo;
					// Running-number rows are limited to the current org and ordered by
					// DOCUMENT_TYPE.
					strSelectSql += " Where Org_Code = '" + UserInfo.OrgCode
							+ "' and  LAST_UPDATE_DATE > CONVERT(datetime , '"
							+ RunningLastUpdateDate + "')  Order by DOCUMENT_TYPE";

					_ListDocumentRunning = LoginActivity._MSDBConnection
							.SelectDocumentRunningInfo(strSelectSql);
				} else if (params[0].equals("VAT")) {
					// Get Vat Information from SqlServer
					String strSelectSql = syncQueryInfo.selectVatInfo;
					// VAT rows have only a date filter.
					strSelectSql += " Where  LAST_UPDATE_DATE >  CONVERT(datetime , '"
							+ VLastUpdateDate + "')  Order By VAT_CODE";

					_ListVatInfo = LoginActivity._MSDBConnection
							.SelectVatInfo(strSelectSql);
				} else if (params[0].equals("ORG")) {
					// Get OrgCode Information from SqlServer
					String strSelectSql = syncQueryInfo.selectOrgCodeInfo;
					// No date filter: every org code outside the quoted _OrgListToDelete text is
					// fetched and later inserted.
					strSelectSql += "   Where ORG_CODE Not In ('"
							+ _OrgListToDelete + "')  Order By ORG_CODE";

					_ListOrgCodeInfo = LoginActivity._MSDBConnection
							.SelectOrgCodeInfo(strSelectSql);

				} else if (params[0].equals("PRO_D")) {
					// Get Promotion Detail Info from SqlServer
					String strSelectSql = syncQueryInfo.selectPromotionDInfo;
					// Detail rows for the current org whose PROMOTION_CODE is not in the locally
					// read code string; there is no date condition.
					strSelectSql += "   Where ORG_CODE = '" +UserInfo.OrgCode+"'" 
							+"  and PROMOTION_CODE Not In ("
							+"'"+_PromotionDListToDelete+"'"
							+")  Order By PRODUCT_CODE";

					_ListPromotionDetailInfo = LoginActivity._MSDBConnection
							.SelectPromotionDetailInfo(strSelectSql);

				} else if (params[0].equals("PRO_H")) {
					// Get Promotion Header Info from SqlServer
					String strSelectSql = syncQueryInfo.selectPromotionHInfo;
					// Header rows use the same exclusion scheme as the detail query, with the
					// header code string.
					strSelectSql += "  Where ORG_CODE = '" +UserInfo.OrgCode+"'" 
						   +"  and PROMOTION_CODE Not In ("
							+ "'"+_PromotionHListToDelete+"'"
							+ ")  Order By ORG_CODE";

					_ListPromotionHeaderInfo = LoginActivity._MSDBConnection
							.SelectPromotionHeaderInfo(strSelectSql);

				} else if (params[0].equals("YC")) {
					// Get Yearly Closing Info from SqlServer
					String strSelectSql = syncQueryInfo.selectYearlyClosingInfo;
					// Yearly closing rows for the current org, excluding the Y values read
					// locally.
					strSelectSql += "  Where ORGCODE = '" + UserInfo.OrgCode+"'"
							 + " and Y Not In (" +"'"+  _YearToDelete +"'"+ ")"
							 +"    Order By ORGCODE";

					_ListYearlyClosing = LoginActivity._MSDBConnection
							.SelectYearlyClosing(strSelectSql);

				} else if (params[0].equals("VEN")) {
					// Get Vendor Information from SqlServer
					String strSelectSql = syncQueryInfo.selectVendorInfo;
					// Appended with AND, so it extends a WHERE already in selectVendorInfo;
					// vendors are matched on purchase org and the G alias's update date.
					strSelectSql += "  and O.PURCHASE_ORG_CODE = '"
							+ UserInfo.OrgCode
							+ "' and  G.LAST_UPDATE_DATE > CONVERT(datetime , '"
							+ VendorLastUpdateDate
							+ "') Order by  G.VENDOR_CODE ";

					_ListVendorInfo = LoginActivity._MSDBConnection
							.SelectVendorInfo(strSelectSql);

				} else if (params[0].equals("DIS")) {
					// Get Discount Information from SqlServer
					String strSelectSql = syncQueryInfo.selectDiscountInfo;
					// The tab character inside the literal is only whitespace in the SQL text.
					strSelectSql += "  Where ORG_CODE = '"
							+ UserInfo.OrgCode
							+"' \t and   LAST_UPDATE_DATE > CONVERT(datetime , '"
							+ DiscountLastUpdateDate + "')" 
							+ "   Order By Product_Code";

					_ListDiscountInfo = LoginActivity._MSDBConnection
							.SelectDiscountInfo(strSelectSql);

				} else if (params[0].equals("USER_ORG")) {
					// Get User Org Information from SqlServer
					String strSelectSql = syncQueryInfo.selectUserOrgInfo;
					// Limited to one user, common.USERID_SETUP, plus the date filter; the result
					// goes into _ListLoginInfo, not _ListUserInfo.
					strSelectSql += "  Where LAST_UPDATE_DATE > "
							+ "CONVERT(datetime , '" + UserOrgLastUpdateDate+ "')"
							+ " and USER_ID ='"+common.USERID_SETUP+"'"
							+ "  Order By USER_ID";

					_ListLoginInfo = LoginActivity._MSDBConnection
							.SelectUserOrg(strSelectSql);

				} else if (params[0].equals("SEND2OR")) {
					// Get Send2Or Information from SqlServer
					String strSelectSql = syncQueryInfo.selectSend2OrInfo;
					// Only the org-code exclusion applies, so every other Send2Or row is fetched
					// each time.
					strSelectSql += "  Where ORG_CODE NOT IN ('" + _Send2OrToDelete+ "')"
							+ " ";

					_ListSend2Ors = LoginActivity._MSDBConnection
							.SelectSend2Or(strSelectSql);

				} else if (params[0].equals("USER")) {
					// Get User Information from SqlServer
					String strSelectSql = syncQueryInfo.selectUserInfo;
					// User rows have only a date filter; SyncUserInfo later deletes local copies
					// without an org condition.
					strSelectSql += " Where  LAST_UPDATE_DATE > "
							+ "CONVERT(datetime , '"
							+ UserLastUpdateDate + "')  " + " Order By USER_ID";

					_ListUserInfo = LoginActivity._MSDBConnection.SelectUserInfo(strSelectSql);

				}

			}

			// The key, not the fetched data, is the task result; the data is handed over through
			// the activity's list fields.
			return params[0].toString();
		}

		@Override
		protected void onPreExecute() {

			// Tasks start back to back, so later onPreExecute calls find the dialog already
			// created and leave it alone. Because it cannot be cancelled, it stays until a
			// completion or error path dismisses it.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(SyncActivity_M.this);
				progressDialog
						.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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
		protected void onPostExecute(String params) {
			// Every branch follows the same steps: save through the matching Sync method, toast
			// the fetched-row count when it is above zero, increment countSyncMethod, and close
			// the activity once the threshold is reached.
			try {
				if (params.equals("PG")) {
					int rows = SyncProductGroupInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Product Group Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					// Tasks finish in any order, so whichever one lifts the count to
					// common.TOTAL_METHOD_NO closes the dialog. Because the test is >=, any task
					// finishing after that point also dismisses and finishes again.
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				}else if (params.equals("PC")) {
					int rows = SyncProductInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Product Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("PI")) {
					int rows = SyncProductImageInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Product Image Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("PPRICE")) {
					int rows = SyncProductPriceInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Product Price Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("RUNNING")) {
					int rows = SyncDocumentRunning();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Document Running Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("CV")) {
					int rows = SyncCustomerInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Customer Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("VAT")) {
					int rows = SyncVatInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Vat Data = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("ORG")) {
					int rows = SyncOrgCodeInfo();

					if (rows > 0)
						Toast.makeText(context, "Successfully save! Org Data" + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("PRO_D")) {
					int rows = SyncPromotionDeatailInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Promotion Detail rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("PRO_H")) {
					int rows = SyncPromotionHeaderInfo();

					if (rows > 0)
						Toast.makeText(
								context,
								"Successfully save! Promotion Header Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("YC")) {
					int rows = SyncYearlyClosingInfo();

					if (rows > 0)
						Toast.makeText(
								context,
								"Successfully save! Yearly Closing Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("DIS")) {
					int rows = SyncDiscountInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Discount Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("VEN")) {
					int rows = SyncVendorInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Vendor Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("USER_ORG")) {
					int rows = SyncUserOrg();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! User Org Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("SEND2OR")) {
					int rows = SyncSend2Or();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Send2Or Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				}
				else if (params.equals("USER")) {
					int rows = SyncUserInfo();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! User Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("CV_MOBILE")) {
					int rows = SyncCustomerInfoMobile();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Customer Mobile Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				} else if (params.equals("TOWNSHIP")) {
					int rows = SyncTownship();

					if (rows > 0)
						Toast.makeText(context,
								"Successfully save! Township Data rows = " + rows,
								Toast.LENGTH_SHORT).show();

					countSyncMethod = countSyncMethod + 1;
					if (countSyncMethod >= common.TOTAL_METHOD_NO) {
						progressDialog.dismiss();
						finish();
						AllDataSyncFragment.BindHistory();
					}
				}
			} catch (Exception ex) {
				Log.i("onPostExecute Ex", " Chan I'm onPostExecute"
						+ ex.getMessage());
				ex.printStackTrace();
				Toast.makeText(context, String.valueOf(ex.getMessage()),
						Toast.LENGTH_LONG).show();
				ErrorLog.WriteErrorLog("SyncActivity_M",
						Log.getStackTraceString(ex));
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				finish();
				AllDataSyncFragment.BindHistory();
			} finally {
				// Runs after every completed task, on success or failure, so the history view
				// refreshes once per task and one extra time on the closing or error path.
				AllDataSyncFragment.BindHistory();
			}

		}

	}

	/**
	 * Collects the fetched customer codes, deletes their older local copies for the current org,
	 * then inserts the whole list. The return value is the fetched count, not the DAL's saved-row
	 * count, and that is the number the toast shows. With an empty list, nothing is deleted or
	 * saved and it returns 0.
	 */
	private int SyncCustomerInfo() {
		if (_ListCustomerInfo.size() > 0) {
			_CVcodeListToDelete = new String[_ListCustomerInfo.size()];
			for (int i = 0; i < _ListCustomerInfo.size(); i++) {
				_CVcodeListToDelete[i] = _ListCustomerInfo.get(i).getCustomer_Code()
						.toString();
			}

			CheckDelete("MAS_CUSTOMER_INFO", CVLastUpdateDate,
					_CVcodeListToDelete, "CUSTOMER_CODE", "1");
			insertSql = "";
			insertSql = syncQueryInfo.insertCustomerInfo;

			int rows = LoginActivity.DAL.SaveCustomerInfo(insertSql, _ListCustomerInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_CUSTOMER_INFO",
						_ListCustomerInfo.size(), "MANUAL", "Customer");
		}

		return _ListCustomerInfo.size();
	}

	/**
	 * The key used for deletion is the customer name from getCVName, matched against CUSTOMER_NAME
	 * with the org filter on.
	 */
	private int SyncCustomerInfoMobile() {
		if (_ListCustomerInfoMobile.size() > 0) {
			_CVcodeMobileListToDelete = new String[_ListCustomerInfoMobile.size()];
			for (int i = 0; i < _ListCustomerInfoMobile.size(); i++) {
				_CVcodeMobileListToDelete[i] = _ListCustomerInfoMobile.get(i).getCVName()
						.toString();
			}

			CheckDelete("MAS_CUSTOMER_GENERAL_MOBILE", CVMobileLastUpdateDate,
					_CVcodeMobileListToDelete, "CUSTOMER_NAME", "1");
			insertSql = syncQueryInfo.insertCustomerInfoMobile;

			int rows = LoginActivity.DAL.SaveCustomerInfoMobile(insertSql,
					_ListCustomerInfoMobile);
			if (rows > 0)
				SyncActivity.KeepLog("LoginActivity", "Mobile Customer Info",
						_ListCustomerInfoMobile.size(), "AUTO", "Product");
		}

		return _ListCustomerInfoMobile.size();
	}

	/**
	 * Product groups are deleted without the org filter ("2"), so a matching group code is
	 * replaced for every org.
	 */
	private int SyncProductGroupInfo() {
		if (_ListProductGroupInfo.size() > 0) {
			_PGCodeListToDelete = new String[_ListProductGroupInfo.size()];
			for (int i = 0; i < _ListProductGroupInfo.size(); i++) {
				_PGCodeListToDelete[i] = _ListProductGroupInfo.get(i).getPGCode()
						.toString();
			}

			CheckDelete("Mas_SAP_PRODUCT_GROUP", PGLastUpdateDate,
					_PGCodeListToDelete, "SAP_PRODUCT_GROUP", "2");

			insertSql = syncQueryInfo.insertProductGroup;
			int rows = LoginActivity.DAL.SavePGInfo(insertSql, _ListProductGroupInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "Mas_SAP_PRODUCT_GROUP",
						_ListProductGroupInfo.size(), "MANUAL", "Product Group");
		}

		return _ListProductGroupInfo.size();
	}

	/**
	 * Product codes are deleted only within the current org, matching the org-limited fetch.
	 */
	private int SyncProductInfo() {
		if (_ListProductInfo.size() > 0) {
			_PCodeListToDelete = new String[_ListProductInfo.size()];
			for (int i = 0; i < _ListProductInfo.size(); i++) {
				_PCodeListToDelete[i] = _ListProductInfo.get(i).getPRODUCT_CODE()
						.toString();
			}

			CheckDelete("MAS_PRODUCT_INFO", PCLastUpdateDate,
					_PCodeListToDelete, "PRODUCT_CODE", "1");

			insertSql = syncQueryInfo.insertProductCodeInfo;
			int rows = LoginActivity.DAL.SaveProductInfo(insertSql, _ListProductInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_PRODUCT_INFO",
						_ListProductInfo.size(), "MANUAL", "Product");
		}

		return _ListProductInfo.size();
	}

	/**
	 * Image rows are keyed by PRODUCT_CODE and deleted without the org filter, although the fetch
	 * was org-limited.
	 */
	private int SyncProductImageInfo() {
		if (_ListProductImageInfo.size() > 0) {
			_PImageListToDelete = new String[_ListProductImageInfo.size()];
			for (int i = 0; i < _ListProductImageInfo.size(); i++) {
				_PImageListToDelete[i] = _ListProductImageInfo.get(i)
						.getPRODUCT_CODE().toString();
			}

			CheckDelete("MAS_PRODUCT_IMAGE", PImageLastUpdateDate,
					_PImageListToDelete, "PRODUCT_CODE", "2");

			insertSql = syncQueryInfo.insertProductImage;
			int rows = LoginActivity.DAL.SaveProductImageInfo(insertSql, _ListProductImageInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_PRODUCT_IMAGE",
						_ListProductImageInfo.size(), "MANUAL", "Product Image");
		}

		return _ListProductImageInfo.size();
	}

	/**
	 * Price rows are keyed by product code within the current org, so every older price row for a
	 * fetched product code is removed before the insert.
	 */
	private int SyncProductPriceInfo() {
		if (_ListProductPriceInfo.size() > 0) {
			_PRcodeListToDelete = new String[_ListProductPriceInfo.size()];
			for (int i = 0; i < _ListProductPriceInfo.size(); i++) {
				_PRcodeListToDelete[i] = _ListProductPriceInfo.get(i)
						.getPRODUCT_CODE().toString();
			}

			CheckDelete("FR_PRICE_PRODUCT_SALE", PRLastUpdateDate,
					_PRcodeListToDelete, "PRODUCT_CODE", "1");

			insertSql = "";
			insertSql = syncQueryInfo.insertProductPriceInfo;

			int rows = LoginActivity.DAL.SaveProductPriceInfo(insertSql,
					_ListProductPriceInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_PRICE_PRODUCT_SALE",
						_ListProductPriceInfo.size(), "MANUAL", "Product Price");
		}

		return _ListProductPriceInfo.size();
	}

	/**
	 * The key column name comes from the DocumentRunning.RUNNING_KEY constant, and the values come
	 * from getRUNNING_KEY on each fetched row.
	 */
	public int SyncDocumentRunning() {
		if (_ListDocumentRunning.size() > 0) {
			_RunningListToDelete = new String[_ListDocumentRunning.size()];
			for (int i = 0; i < _ListDocumentRunning.size(); i++) {
				_RunningListToDelete[i] = _ListDocumentRunning.get(i).getRUNNING_KEY();
			}

			CheckDelete("FR_DOCUMENT_RUNNING", RunningLastUpdateDate,
					_RunningListToDelete, DocumentRunning.RUNNING_KEY, "1");

			insertSql = "";
			insertSql = syncQueryInfo.insertDocumentRunning;

			int rows = LoginActivity.DAL.SaveDocumentRunning(insertSql,
					_ListDocumentRunning);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_DOCUMENT_RUNNING",
						_ListDocumentRunning.size(), "MANUAL", "Document Running");
		}

		return _ListDocumentRunning.size();
	}

	/**
	 * VAT codes are deleted and re-inserted without any org condition.
	 */
	private int SyncVatInfo() {
		if (_ListVatInfo.size() > 0) {
			_VListToDelete = new String[_ListVatInfo.size()];
			for (int i = 0; i < _ListVatInfo.size(); i++) {
				_VListToDelete[i] = _ListVatInfo.get(i).getVAT_CODE().toString();
			}

			CheckDelete("MAS_VAT_CODE", VLastUpdateDate, _VListToDelete,
					"VAT_CODE", "2");

			insertSql = "";
			insertSql = syncQueryInfo.insertVatInfo;

			int rows = LoginActivity.DAL.SaveVatInfo(insertSql, _ListVatInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_VAT_CODE",
						_ListVatInfo.size(), "MANUAL", "Vat");
		}

		return _ListVatInfo.size();
	}

	/**
	 * Org, promotion, yearly closing and Send2Or rows skip CheckDelete; their server queries
	 * already leave out the codes read locally, so only rows absent locally are expected back.
	 */
	private int SyncOrgCodeInfo() {
		if (_ListOrgCodeInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueryInfo.insertOrgCodeInfo;

			int rows = LoginActivity.DAL.SaveOrgCodeInfo(insertSql, _ListOrgCodeInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_ORG", _ListOrgCodeInfo.size(),
						"MANUAL", "Org Code");
		}

		return _ListOrgCodeInfo.size();
	}

	/**
	 * The rows fetched under "PRO_D" are inserted as-is and logged as FR_MS_PROMOTION_DETAIL.
	 */
	private int SyncPromotionDeatailInfo() {
		if (_ListPromotionDetailInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueryInfo.insertPromotionDetail;

			int rows = LoginActivity.DAL.SavePromotionDetailInfo(insertSql,
					_ListPromotionDetailInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_MS_PROMOTION_DETAIL",
						_ListPromotionDetailInfo.size(), "MANUAL",
						"Promotion Detail");
		}

		return _ListPromotionDetailInfo.size();
	}

	/**
	 * The rows fetched under "PRO_H" are inserted as-is and logged as FR_MS_PROMOTION_HEADER.
	 */
	private int SyncPromotionHeaderInfo() {
		if (_ListPromotionHeaderInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueryInfo.insertPromotionHeader;

			int rows = LoginActivity.DAL.SavePromotionHeaderInfo(insertSql,
					_ListPromotionHeaderInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_MS_PROMOTION_HEADER",
						_ListPromotionHeaderInfo.size(), "MANUAL",
						"Promotion Header");
		}

		return _ListPromotionHeaderInfo.size();
	}

	private int SyncYearlyClosingInfo() {
		if (_ListYearlyClosing.size() > 0) {
			insertSql = "";
			// The insert is written inline with four placeholders in the column order ORGCODE, Y,
			// CLOSEFLAG, LAST_UPDATE_DATE, which SaveYearlyClosing fills per row.
			insertSql = "Insert Into YEARLY_CLOSING (ORGCODE, Y , CLOSEFLAG , LAST_UPDATE_DATE) Values(?,?,?,?)";

			int rows = LoginActivity.DAL.SaveYearlyClosing(insertSql, _ListYearlyClosing);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "YEARLY_CLOSING",
						_ListYearlyClosing.size(), "MANUAL", "Yearly Closing");
		}

		return _ListYearlyClosing.size();
	}

	/**
	 * Users are keyed by USER_CODE and deleted without an org filter before the insert.
	 */
	private int SyncUserInfo() {
		if (_ListUserInfo.size() > 0) {
			
			_UserListToDelete = new String[_ListUserInfo.size()];
			for (int i = 0; i < _ListUserInfo.size(); i++) {
				_UserListToDelete[i] = _ListUserInfo.get(i)
						.getUSER_CODE().toString();
			}

			CheckDelete("MAS_USER", UserLastUpdateDate, _UserListToDelete,
					"USER_CODE", "2");

			insertSql = syncQueryInfo.insertUserInfo;

			int rows = LoginActivity.DAL.SaveUserInfo(insertSql, _ListUserInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_USER", _ListUserInfo.size(),
						"MANUAL", "User");
		}

		return _ListUserInfo.size();
	}

	/**
	 * Inserted without prior deletion, and the KeepLog entry names MAS_USER_LOG.
	 */
	private int SyncSend2Or() {
		if (_ListSend2Ors.size() > 0) {
			insertSql = "";
			insertSql = syncQueryInfo.insertSend2Or;

			int rows = LoginActivity.DAL.SaveSend2Or(insertSql, _ListSend2Ors);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_USER_LOG",
						_ListSend2Ors.size(), "MANUAL", "Business Type");
		}

		return _ListSend2Ors.size();
	}

	/**
	 * Works on _ListLoginInfo from the "USER_ORG" fetch and deletes FR_MAS_USER rows by USER_ID
	 * without an org filter.
	 */
	private int SyncUserOrg() {

		if (_ListLoginInfo.size() > 0) {

			_LoginInfoToDelete = new String[_ListLoginInfo.size()];
			for (int i = 0; i < _ListLoginInfo.size(); i++) {
				_LoginInfoToDelete[i] = _ListLoginInfo.get(i)
						.getUSER_ID().toString();
			}

			CheckDelete("FR_MAS_USER", UserOrgLastUpdateDate, _LoginInfoToDelete,
					"USER_ID", "2");

			insertSql = syncQueryInfo.insertUserOrg;

			int rows = LoginActivity.DAL.SaveUserOrgInfo(insertSql, _ListLoginInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_MAS_USER",
						_ListLoginInfo.size(), "MANUAL", "Login Org");
		}

		return _ListLoginInfo.size();
	}

	/**
	 * Discount rows are keyed by product code within the current org.
	 */
	private int SyncDiscountInfo() {
		if (_ListDiscountInfo.size() > 0) {
			_DiscountToDelete = new String[_ListDiscountInfo.size()];
			for (int i = 0; i < _ListDiscountInfo.size(); i++) {
				_DiscountToDelete[i] = _ListDiscountInfo.get(i)
						.getProduct_Code().toString();
			}

			CheckDelete("FR_DISCOUNT_PRODUCT_SALE", DiscountLastUpdateDate,
					_DiscountToDelete, "PRODUCT_CODE", "1");

			insertSql = syncQueryInfo.insertDiscountInfo;

			int rows = LoginActivity.DAL.SaveDiscountInfo(insertSql, _ListDiscountInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "FR_DISCOUNT_PRODUCT_SALE",
						_ListDiscountInfo.size(), "MANUAL", "Discount");
		}

		return _ListDiscountInfo.size();
	}

	/**
	 * Vendor rows are keyed by VENDOR_CODE within the current org.
	 */
	private int SyncVendorInfo() {
		if (_ListVendorInfo.size() > 0) {
			_VendorToDelete = new String[_ListVendorInfo.size()];
			for (int i = 0; i < _ListVendorInfo.size(); i++) {
				_VendorToDelete[i] = _ListVendorInfo.get(i).getVENDOR_CODE()
						.toString();
			}

			CheckDelete("MAS_VENDOR_INFO", VendorLastUpdateDate,
					_VendorToDelete, "VENDOR_CODE", "1");

			insertSql = syncQueryInfo.insertVendorInfo;

			int rows = LoginActivity.DAL.SaveVendorInfo(insertSql, _ListVendorInfo);
			if (rows > 0)
				SyncActivity.KeepLog("AllDataSyncFragment", "MAS_VENDOR_INFO",
						_ListVendorInfo.size(), "MANUAL", "Vendor");
		}

		return _ListVendorInfo.size();
	}

	/**
	 * Township rows are keyed by TOWNSHIP_CODE with no org filter, and the log entry is marked
	 * "AUTO".
	 */
	private int SyncTownship() {
		if (_ListTownship.size() > 0) {
			_TownshipToDelete = new String[_ListTownship.size()];
			for (int i = 0; i < _ListTownship.size(); i++) {
				_TownshipToDelete[i] = _ListTownship.get(i).getTOWNSHIP_CODE()
						.toString();
			}

			CheckDelete("MAS_TOWNSHIP", TownshipLastUpdateDate,
					_TownshipToDelete, "TOWNSHIP_CODE", "2");

			insertSql = syncQueryInfo.insertMasTownship;
			int rows = LoginActivity.DAL.SaveTownship(insertSql, _ListTownship);
			if (rows > 0)
				SyncActivity.KeepLog("LoginActivity", "MAS_TOWNSHIP",
						_ListTownship.size(), "AUTO", "Login Org");
		}

		return _ListTownship.size();
	}

	/**
	 * Returns true only when there is an active network that reports itself both connected and
	 * available. It is called on the UI thread from onCreate and from every background task.
	 */
	private boolean CheckNetworkConnection() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean connected = false;
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		connected = networkInfo != null && networkInfo.isConnected()
				&& networkInfo.isAvailable();
		return connected;
	}

	/**
	 * Guards run in a fixed order: server address, database name, device network, then server
	 * reachability. Each failing guard shows a toast, finishes the activity and returns before any
	 * task starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// context must be set before init and CheckNetworkConnection, because both the network
		// check and the later toasts depend on it.
		context = this;
		init();

		if (common.IP.equals("") || common.IP.equals(null)) {
			finish();
			Toast.makeText(context,
					"There is no IP address. Please set up the IP address.",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (common.DB_NAME.equals("") || common.DB_NAME.equals(null)) {
			finish();
			Toast.makeText(
					context,
					"There is no database name. Please set up the database name.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (!CheckNetworkConnection()) {
			Toast.makeText(context,
					"There is no internet connection.",
					Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Each Check call reads its local marker synchronously and then launches its task. The
		// order below is only the launch order; completion order depends on the thread pool.
		if (LoginActivity._MSDBConnection.checkConnection()) {
			CheckProductGroupInfoHasNew(); // Sync Product Group
			CheckProductInfoHasNew(); // Sync Product Code
			CheckProductPriceInfoHasNew(); // Sync Product Price
			CheckCustomerInfoHasNew(); // Sync Customer Code
			CheckRunningNumberHasNew(); // Sync Document Running
			CheckVatInfoHasNew(); // Sync Vat
			CheckOrgCodeInfoHasNew(); // Sync Org Code
			CheckPromotionHeaderHasNew(); // Sync Product Promotion Header
			CheckPromotionDetailHasNew(); // Sync Product Promotion Detail
			CheckYearlyClosingHasNew(); // Sync Yearly Closing
			CheckVendorHasNew(); // Sync Vendor Information
			CheckDiscountHasNew(); // Sync Product Discount
			CheckUserInfoHasNew(); // Sync User Information
			CheckSend2OrHasNew(); // Sync Send2Or Information
			CheckUserOrgHasNew(); // Sync User and Org Code
			CheckProductImageInfoHasNew(); // Sync Product Image Information
			CheckCustomerInfoMobileHasNew(); // Sync Customer Info Mobile
			CheckTownshipInfoHasNew(); // Sync Township Information
		} else {
			Toast.makeText(
					context,
					"There is no IP address. Please check server IP address and setting.",
					Toast.LENGTH_LONG).show();
			finish();
			return;
		}
	}

}
