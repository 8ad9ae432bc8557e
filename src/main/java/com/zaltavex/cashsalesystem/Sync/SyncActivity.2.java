package com.zaltavex.cashsalesystem.Sync;

import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Pulls master data, orders and news from the server and stores them in the local database.
public class SyncActivity extends FragmentActivity {
	/**
	 * This field is shared by every sync method and holds whichever insert statement ran last.
	 */
	String insertSql = "";
	SyncQueryInfo syncQueries;

	private String PGLastUpdateDate = "";
	private String PCLastUpdateDate = "";
	private String CVLastUpdateDate = "";
	private String CVMobileLastUpdateDate = "";
	private String DiscountLastUpdateDate = "";
	private String VendorLastUpdateDate = "";
	private String PImageLastUpdateDate = "";
	private String ProdMatchLastUpdateDate = "";
	private String NewsLastUpdateDate= "";
	

	private List<ModuleInfo> _ListModuleInfo = new ArrayList<ModuleInfo>();
	private List<ModuleInfo> _ListExceptModuleInfo = new ArrayList<ModuleInfo>();
	private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
	private List<ProductInfo> _ListProductInfo = new ArrayList<ProductInfo>();
	private List<CustomerInfo> _ListCustomerInfo = new ArrayList<CustomerInfo>();
	private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
	private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
	
	private	List<DiscountInfo> _ListDiscountInfo = new ArrayList<DiscountInfo>();
	private List<ProductInfo> _ListProductImageInfo = new ArrayList<ProductInfo>();
	
	private List<OrderProductInfo> _ListEstOrderProductInfo = new ArrayList<OrderProductInfo>();
	
	private	List<ProductMatchingInfo> _ListProductMatchingInfo = new ArrayList<ProductMatchingInfo>();
	private	List<NewsInfo> _ListNewsInfo = new ArrayList<NewsInfo>();
	/**
	 * Each array is rebuilt from its list on every sync and keeps the codes of the last non-empty
	 * batch.
	 */
	private String[] _PGCodeListToDelete;
	private String[] _PCodeListToDelete;
	
	private String[] _CVcodeListToDelete;
	private String[] _CVcodeMobileListToDelete;
	
	private String[] _PImageListToDelete;
	private String[] _DiscountToDelete;
	private String[] _PMatchingListToDelete;
	
	private String[] _NewsListToDelete;
	
	private String _YearToDelete ="";

	 
	private void CheckVendorHasNew() {
		VendorLastUpdateDate = "";
		VendorLastUpdateDate =  LoginActivity.DAL.SelectCmd(syncQueries.CheckVendorHasNew);  
		AsyncSyncData async = new AsyncSyncData();
		// executeOnExecutor exists only from Honeycomb on. The thread pool lets this task run
		// alongside other tasks instead of queuing behind them. Older devices fall back to plain
		// execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { "VEN" });
		} else {
			async.execute(new String[] { "VEN" });
		}
	}
	
	private void CheckYearlyClosingHasNew() {
		_YearToDelete = "";
		// This reads a single value, unlike the vendor check, which uses SelectCmd.
		_YearToDelete =  LoginActivity.DAL.SelectSingleData(syncQueries.CheckYearlyClosingHasNew);  
		AsyncSyncData async = new AsyncSyncData();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			async
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							new String[] { "YC" });
		} else {
			async.execute(new String[] { "YC" });
		}
	}
	
	private void InsertEstimateOrder() {
		Time t = new Time(Time.getCurrentTimezone());
		t.setToNow();
		
		String OrderDate = "";
		
		// This day/month/year text must match style 103 of the convert call in the query below.
		// Changing one without the other misreads the date.
		OrderDate = t.format("%d/%m/%Y");
		
		// This query runs on the server connection, not the local DAL. The aliases rename MiF_
		// columns to Ref_ and Sal_ columns to Pur_ before the rows are saved locally.
		String estOrdOrg = "SELECT Doc_Type,Org_Code,Product_Image,"
				+ "Product_Code,Name_Eng,Name_Local,Search_Code,Est_Order_Qty,Est_Order_Wgh,Exist_Order_Qty,"
				+ "Exist_Order_Wgh,Onhand_Qty,Onhand_Wgh,Bal_Qty,"
				+ "Bal_Wgh,Unit_Price,Dis_Per,Dis_Amt,Freight_Per,"
				+ "Freight_Amt,Tax_Per,Tax_Amt,Gross_Amt,"
				+ "Net_Amt,Measure_Unit,Key_Condition,Packing_Size,"
				+ "Vendor_Code,MiF_Customer_Code Ref_Customer_Code,MiF_Product_Code Ref_Product_Code,MiF_Org_Code Ref_Org_Code,MiF_Doc_Type Ref_Doc_Type,"
				+ "StickPerPack Stick_Per_Pack,Operator,SrNo,Sal_Vat_Flag Pur_Vat_Flag,"
				+ "Sal_Vat_Per Pur_Vat_Per,Sal_Key_Condt Pur_Key_Condt,"
				+ "Order_Date,Remark,Freight_Type,Labour_Type,"
				+ "Payment_Type,Payment_Name,Vat_Type,Cus_Flag,SalemanID "
				+ "FROM F_MiKiosk_Estimate_Order (" + sqlLiteral(UserInfo.OrgCode)
				+ " " + " ,convert(datetime,'" + OrderDate + "',103)) ";
		
		
		List<OrderProductInfo> _ListEstimateOrderProduct = LoginActivity._MSDBConnection.SelectOrderProductInfo(estOrdOrg);
		 
		 insertSql = syncQueries.insertEstimateOrder;
		 if (LoginActivity.DAL.SaveEstimateOrderfo(insertSql, _ListEstimateOrderProduct)> 0){
				KeepLog(
						"LoginActivity",
						"TEMP_ESTIMATE_ORDER",
						_ListProductInfo.size(),
						"AUTO",
						"Product");
		 }
	}
	
	/**
	 * String.valueOf turns null into the text "null", so this never throws. sqlEscapeString adds
	 * the outer quotes and doubles inner ones, e.g. ab'c becomes 'ab''c'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Writes one row to MAS_USER_LOG on the local DAL. CREATE_DATE and _DATE come from the same
	 * Calendar instant, so they always name the same day.
	 */
	public static void KeepLog(String ModuleName,String ds1, int ds2, String RunMode, String ErrMsg) {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		
		SimpleDateFormat sdf1 = new SimpleDateFormat(
				"yyyy-MM-dd");
		
		String CREATE_DATE = sdf.format(c.getTime());
		String _DATE = sdf1.format(c.getTime());
		String ORG_CODE = UserInfo.OrgCode;
		String USER_CREATE = UserInfo.SalemanCode;
		String USER_ROLE = UserInfo.Role;

		// OrgCode, SalemanCode and Role must be non-null, because equals is called on them
		// directly. An empty value is logged as a placeholder text.
		if (UserInfo.OrgCode.equals("")) {
			ORG_CODE = "Anonymous OrgCode";
		} else {
			ORG_CODE = UserInfo.OrgCode;
		}

		if (UserInfo.SalemanCode.equals("")) {
			USER_CREATE = "Anonymous User Name";
		} else {
			USER_CREATE = UserInfo.SalemanCode;
		}

		if (UserInfo.Role.equals("")) {
			USER_ROLE = "Anonymous Role";
		} else {
			USER_ROLE = UserInfo.Role;
		}

		
		// Values map by position: DESC2 gets the count, DESC3 always gets 'Success', DESC4 gets
		// ErrMsg, STATUS gets RunMode and CANCEL_FLAG is always 'N'.
		LoginActivity.DAL
				.InsertCmd("Insert Into MAS_USER_LOG" 
						+ "("
						+ "ORG_CODE , USER_ROLE , MODULE_NAME , DESC1 ,DESC2, DESC3 , "
						+ "DESC4 ,  STATUS , CANCEL_FLAG ,  CREATE_DATE , USER_CREATE , "
						+ "_DATE  "
						+ ") "
						+ "Values"
						+ "(" + sqlLiteral(ORG_CODE) + "  ,  " + sqlLiteral(USER_ROLE) + "  , "
						+ sqlLiteral(ModuleName) + " ," + sqlLiteral(ds1) + " ,'" + ds2 + "', 'Success' , " + sqlLiteral(ErrMsg) + " ,"
						+ sqlLiteral(RunMode) + ", 'N' , '" + CREATE_DATE + "' , "
						+ sqlLiteral(USER_CREATE) + " , '" + _DATE + "' " + ") ");
	}

	/**
	 * Returns the number of rows received, not the number saved. With an empty list nothing is
	 * deleted, saved or logged, and the result is 0.
	 */
	private int SyncCustomerInfo() {
		if (_ListCustomerInfo.size() > 0) {
			_CVcodeListToDelete = new String[_ListCustomerInfo.size()];
			for (int i = 0; i < _ListCustomerInfo.size(); i++) {
				_CVcodeListToDelete[i] = _ListCustomerInfo.get(i)
						.getCustomer_Code().toString();
			}
			// CheckDelete runs before the save, so it sees the local rows as they were before this
			// batch is written. Every incoming row needs a non-null code, or toString throws.
			CheckDelete("MAS_CUSTOMER_INFO", CVLastUpdateDate,
					_CVcodeListToDelete, "CUSTOMER_CODE", "1");
			
			insertSql = "";
			insertSql = syncQueries.insertCustomerInfo;
			
			if (LoginActivity.DAL.SaveCustomerInfo(insertSql,
					_ListCustomerInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_CUSTOMER_INFO",
						_ListCustomerInfo.size(), "AUTO",
						"Customer");
			}
		}
		return _ListCustomerInfo.size();
	}
	private int SyncCustomerInfoMobile() {
		if (_ListCustomerInfoMobile.size() > 0) {
			_CVcodeMobileListToDelete = new String[_ListCustomerInfoMobile.size()];
			for (int i = 0; i < _ListCustomerInfoMobile.size(); i++) {
				// The key here is ORG_CODE, taken once per row, so the array can hold the same
				// code many times.
				_CVcodeMobileListToDelete[i] = _ListCustomerInfoMobile.get(i)
						.getORG_CODE().toString();
			}
			CheckDelete("MAS_CUSTOMER_GENERAL_MOBILE", CVMobileLastUpdateDate,
					_CVcodeMobileListToDelete, "ORG_CODE", "1");
			
			insertSql = syncQueries.insertCustomerInfoMobile;
			if (LoginActivity.DAL.SaveCustomerInfoMobile(insertSql,
					_ListCustomerInfoMobile) >= 0) {
				KeepLog("LoginActivity", "Mobile Customer Info",
						_ListCustomerInfoMobile.size(), "AUTO",
						"Product");
			}
		}
		return _ListCustomerInfoMobile.size();
	}
	private int SyncDiscountInfo() {
		if (_ListDiscountInfo.size() > 0) {
			_DiscountToDelete= new String[_ListDiscountInfo.size()];
			for (int i = 0; i < _ListDiscountInfo.size(); i++) {
				_DiscountToDelete[i] = _ListDiscountInfo.get(i)
						.getProduct_Code().toString();
			}
			CheckDelete("FR_DISCOUNT_PRODUCT_SALE", DiscountLastUpdateDate,
					_DiscountToDelete, "PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertDiscountInfo;
			if (LoginActivity.DAL.SaveDiscountInfo(insertSql, _ListDiscountInfo) >= 0) {
				KeepLog("LoginActivity", "FR_DISCOUNT_PRODUCT_SALE",
						_ListDiscountInfo.size(), "AUTO", "Discount");
			}
		}
		return _ListDiscountInfo.size();
	}
	private int SyncExceptModuleInfo() {
		if (_ListExceptModuleInfo.size() > 0) {
			insertSql = syncQueries.insertExceptModuleInfo;

			if (LoginActivity.DAL.SaveExceptModuleInfo(insertSql,_ListExceptModuleInfo) >= 0) {
				// This must run after SaveExceptModuleInfo, because it reads mas_except_module for
				// the current role and org. A null ParameterReport counts as 'Y'.
				common.Disable_Township = LoginActivity.DAL
						.SelectCmd("select ifnull(ParameterReport,'Y') from Mas_Program where ModCode ='TBLM' "
								+ " and ProgDesc in ('Cash Sales','Cash Sales (Van)') and ProgCode NOT IN "
								+ " (SELECT PROGRAM_CODE From mas_except_module "
								+ " WHERE USER_ID =" + sqlLiteral(UserInfo.Role)
								+ " AND  ORG_CODE =" + sqlLiteral(UserInfo.OrgCode) + ")");

				KeepLog("LoginActivity", "Except Module",_ListExceptModuleInfo.size(), "AUTO","Except Module");
			}
		}
		return _ListExceptModuleInfo.size();
	}
	private int SyncModuleInfo() {
		if (_ListModuleInfo.size() > 0) {
			insertSql = syncQueries.insertModuleInfo;

			if (LoginActivity.DAL.SaveModuleInfo(insertSql,_ListModuleInfo) >= 0) {
				// Both flags are read after the module save, so they reflect this batch. A null
				// auto_approve counts as 'N'.
				common.Dis_Approve = LoginActivity.DAL.SelectCmd("select ifnull(auto_approve,'N')  from Mas_Program where ModCode ='TBLM'  and FormCode='Cash_Sales'");
				common.Cancel_Approve = LoginActivity.DAL.SelectCmd("select ifnull(auto_approve,'N')  from Mas_Program where ModCode ='TBLM'  and FormCode='Cancel_Document'");

				KeepLog("LoginActivity", "Module", _ListModuleInfo.size(),"AUTO", "Module");
			}
		}
		return _ListModuleInfo.size();
	}
	private int SyncNewsInfo() {
		if (_ListNewsInfo.size() > 0) {
			_NewsListToDelete= new String[_ListNewsInfo.size()];
			for (int i = 0; i < _ListNewsInfo.size(); i++) {
				_NewsListToDelete[i] = _ListNewsInfo.get(i)
						.getNEWS_CODE().toString();
			}
			
			// The parent org is looked up on the server on every call and passed to
			// CheckDelete_News together with the news codes.
			String org = LoginActivity._MSDBConnection.SelectCmd1("select Ref_Org_Code from VW_ORG_GENERAL where Org_Code="+ sqlLiteral(UserInfo.OrgCode) +" ");
			 CheckDelete_News(org, "MAS_NEWS", NewsLastUpdateDate , _NewsListToDelete, "NEWS_CODE", "2");
			
			insertSql = syncQueries.insertNewsInfo;
			
			if (LoginActivity.DAL.SaveNewsInfo(insertSql,_ListNewsInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_NEWS",_ListNewsInfo.size(), "AUTO","MAS_NEWS");
			}
		}
		return _ListNewsInfo.size();
	}
	private int SyncOrderInfo() {
		if (_ListEstOrderProductInfo.size() > 0) {
			// This uses the same insert statement as InsertEstimateOrder, but with the list
			// already loaded into this activity instead of a fresh server query.
			insertSql = syncQueries.insertEstimateOrder;
			
			if (LoginActivity.DAL.SaveEstimateOrderfo(insertSql,_ListEstOrderProductInfo) >= 0) {
				KeepLog("LoginActivity", "MY_ORDER",_ListEstOrderProductInfo.size(), "AUTO", "Order");
			}
		}
		return _ListEstOrderProductInfo.size();
	}
	private int SyncOrgCodeInfo() {
		if (_ListOrgCodeInfo.size() > 0) {
			insertSql = "";
			insertSql = syncQueries.insertOrgCodeInfo;
			if (LoginActivity.DAL.SaveOrgCodeInfo(insertSql, _ListOrgCodeInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_ORG", _ListOrgCodeInfo.size(),
						"AUTO", "Org Code");
			}
		}
		return _ListOrgCodeInfo.size();
	}
	private int SyncProductGroupInfo() {
		if (_ListProductGroupInfo.size() > 0) {
			_PGCodeListToDelete = new String[_ListProductGroupInfo.size()];
			for (int i = 0; i < _ListProductGroupInfo.size(); i++) {
				_PGCodeListToDelete[i] = _ListProductGroupInfo.get(i)
						.getPGCode().toString();
			}
			CheckDelete("MAS_SAP_PRODUCT_GROUP", PGLastUpdateDate,
					_PGCodeListToDelete, "SAP_PRODUCT_GROUP", "2");
					
			insertSql = syncQueries.insertProductGroup;
			// Only this sync needs a positive saved count before logging. The others also log when
			// the save returns zero.
			if (LoginActivity.DAL.SavePGInfo(insertSql, _ListProductGroupInfo) > 0) {
				KeepLog("LoginActivity", "MAS_SAP_PRODUCT_GROUP",
						_ListProductGroupInfo.size(), "AUTO", "Product Group");
			}
		}
		return _ListProductGroupInfo.size();
	}
	private int SyncProductImageInfo() {
		if (_ListProductImageInfo.size() > 0) {
			_PImageListToDelete = new String[_ListProductImageInfo.size()];
			for (int i = 0; i < _ListProductImageInfo.size(); i++) {
				_PImageListToDelete[i] = _ListProductImageInfo.get(i)
						.getPRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_IMAGE", PImageLastUpdateDate,
					_PImageListToDelete, "PRODUCT_CODE", "2");
			
			insertSql = syncQueries.insertProductImage;
			if (LoginActivity.DAL.SaveProductImageInfo(insertSql,
					_ListProductImageInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_IMAGE",
						_ListProductImageInfo.size(), "AUTO", "Product");
			}
		}
		return _ListProductImageInfo.size();
	}
	private int SyncProductInfo() {
		if (_ListProductInfo.size() > 0) {
			_PCodeListToDelete = new String[_ListProductInfo.size()];
			for (int i = 0; i < _ListProductInfo.size(); i++) {
				_PCodeListToDelete[i] = _ListProductInfo.get(i)
						.getPRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_INFO", PCLastUpdateDate,
					_PCodeListToDelete, "PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertProductCodeInfo;
			if (LoginActivity.DAL.SaveProductInfo(insertSql, _ListProductInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_INFO",
						_ListProductInfo.size(), "AUTO", "Product");
			}
		}
		return _ListProductInfo.size();
	}
	private int SyncProductMatchingInfo() {
		if (_ListProductMatchingInfo.size() > 0) {
			_PMatchingListToDelete= new String[_ListProductMatchingInfo.size()];
			for (int i = 0; i < _ListProductMatchingInfo.size(); i++) {
				_PMatchingListToDelete[i] = _ListProductMatchingInfo.get(i)
						.getREF_PRODUCT_CODE().toString();
			}
			CheckDelete("MAS_PRODUCT_MATCHING", ProdMatchLastUpdateDate,
					_PMatchingListToDelete, "REF_PRODUCT_CODE", "1");
			
			insertSql = syncQueries.insertProductMatchingInfo;
			if (LoginActivity.DAL.SaveProductMatchingInfo(insertSql, _ListProductMatchingInfo) >= 0) {
				KeepLog("LoginActivity", "MAS_PRODUCT_MATCHING",
						_ListProductMatchingInfo.size(), "AUTO", "MAS_PRODUCT_MATCHING");
			}
		}
		return _ListProductMatchingInfo.size();
	}
}
