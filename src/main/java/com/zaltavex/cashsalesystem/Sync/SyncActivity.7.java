package com.zaltavex.cashsalesystem.Sync;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.format.Time;
import android.util.Log;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

// Holds the sync state fields and the background task that runs the master-data query
// and fills the result lists.
public class SyncActivity extends FragmentActivity {

	/**
	 * Must be set before MasterSyncData runs, since SelectAllMaster is read outside the try block.
	 */
	SyncQueryInfo syncQueries;

	/**
	 * Last-update values for each master table, sent to the server in the query. They start as ""
	 * and are bound in the order fixed by queryParams, not in the order declared here.
	 */
	private String PGLastUpdateDate = "";
	private String PCLastUpdateDate = "";
	private String PRLastUpdateDate = "";
	private String CVLastUpdateDate = "";
	private String CVMobileLastUpdateDate = "";
	private String VLastUpdateDate = "";
	private String RunningLastUpdateDate = "";
	private String DiscountLastUpdateDate = "";
	private String VendorLastUpdateDate = "";
	private String UserLastUpdateDate = "";
	private String UserOrgLastUpdateDate = "";
	private String PImageLastUpdateDate = "";
	private String TownshipLastUpdateDate = "";
	private String ProdMatchLastUpdateDate = "";
	private String NewsLastUpdateDate = "";

	/**
	 * The task replaces these lists only after a complete, error-free read of the result set.
	 */
	private List<ModuleInfo> _ListModuleInfo= new ArrayList<ModuleInfo>();
	private List<ModuleInfo> _ListExceptModuleInfo= new ArrayList<ModuleInfo>();
	private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
	private List<ProductInfo> _ListProductInfo = new ArrayList<ProductInfo>();
	private List<CustomerInfo> _ListCustomerInfo = new ArrayList<CustomerInfo>();
	private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<CustomerMobileInfo>();
	private List<ProductPriceInfo> _ListProductPriceInfo = new ArrayList<ProductPriceInfo>();
	private List<DocumentRunning> _ListDocumentRunning  = new ArrayList<DocumentRunning>();
	private List<VatInfo> _ListVatInfo = new ArrayList<VatInfo>();
	private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();
	private List<PromotionDetailInfo> _ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();
	private List<PromotionHeaderInfo> _ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
	private List<YearlyClosingInfo> _ListYearlyClosing = new ArrayList<YearlyClosingInfo>();

	private List<DiscountInfo> _ListDiscountInfo = new ArrayList<DiscountInfo>();
	private List<VendorInfo> _ListVendorInfo = new ArrayList<VendorInfo>();
	private List<Send2Or> _ListSend2Ors = new ArrayList<Send2Or>();
	private List<UsersInfo> _ListLoginInfo = new ArrayList<UsersInfo>();
	private List<ProductInfo> _ListProductImageInfo = new ArrayList<ProductInfo>();
	private List<OrderProductInfo> _ListEstOrderProductInfo = new ArrayList<OrderProductInfo>();
	private List<ProductMatchingInfo> _ListProductMatchingInfo = new ArrayList<ProductMatchingInfo>();

	private List<NewsInfo> _ListNewsInfo = new ArrayList<NewsInfo>();

     /**
      * Holds the per-table row counts from the last sync that finished reading all rows.
      */
     String statusMessage = "";

	/**
	 * Holds the statement text built in doInBackground. It is rebuilt on each "ALL" run.
	 */
	String insertSql = "";

    /**
     * Background task for the master-data sync. It runs one combined query and fills the result
     * lists from the rows, one branch per table name.
     */
    class MasterSyncData extends AsyncTask<String , String, String> {
		
		@Override
		protected String doInBackground(String... params) {

			ResultSet rs = null;
				// Only the mode "ALL" does any work. Any other value returns at once with nothing
				// changed. A null first parameter throws a NullPointerException, and an empty
				// parameter array throws ArrayIndexOutOfBoundsException.
				if (params[0].toString().equals("ALL")) {

					// The date is taken in the device's current time zone, so the server receives
					// the device's local calendar date.
					Time now = new Time(Time.getCurrentTimezone());
					now.setToNow();
					String todayDate = now.format("%d/%m/%Y");
					// The placeholder list holds exactly 20 markers, and queryParams must keep 20
					// entries in the same order. Binding is by position, so adding, dropping or
					// moving a value on one side only shifts every later argument. The 17th marker
					// is wrapped in convert(datetime,?,103). Style 103 reads the text as
					// dd/mm/yyyy, which matches todayDate's "%d/%m/%Y" format, so changing one
					// needs the other changed too.
					insertSql = syncQueries.SelectAllMaster
							+ "(?,?,?,?,? ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,"
							+ "?  ,convert(datetime,?,103)  ,?,? ,?) order by Table_ID";
					// Position here, not field declaration order, decides which marker each
					// watermark binds to. For example, PImageLastUpdateDate is the 6th value and
					// CVLastUpdateDate the 7th. The count is 3 user values, 13 last-update dates,
					// todayDate as 17th, Disable_Township as 18th, then the product matching and
					// news dates, 20 in all.
					String[] queryParams = new String[] {
							String.valueOf(UserInfo.Role), String.valueOf(UserInfo.SalemanCode), String.valueOf(UserInfo.OrgCode),
							PGLastUpdateDate, PCLastUpdateDate, PImageLastUpdateDate, CVLastUpdateDate, PRLastUpdateDate,
							RunningLastUpdateDate, VLastUpdateDate, VendorLastUpdateDate, DiscountLastUpdateDate,
							UserOrgLastUpdateDate, UserLastUpdateDate, CVMobileLastUpdateDate, TownshipLastUpdateDate,
							todayDate, String.valueOf(common.Disable_Township), ProdMatchLastUpdateDate, NewsLastUpdateDate };

					// Results are gathered in these local lists and copied to the fields only
					// after the whole result set has been read. An exception on any row, such as a
					// null column or an unparsable number, skips every assignment below. The
					// previous lists and the previous statusMessage then stay in place.
					List<ProductGroupInfo> productGroupInfos = new ArrayList<ProductGroupInfo>();
					List<ProductInfo> productInfos = new ArrayList<ProductInfo>();
					List<ProductInfo> productImageInfo = new ArrayList<ProductInfo>();
					List<ProductPriceInfo> productPriceInfos = new ArrayList<ProductPriceInfo>();
					List<CustomerInfo> customerInfoList = new ArrayList<CustomerInfo>();
					List<DocumentRunning> documentRunningList = new ArrayList<DocumentRunning>();
					DocumentRunning document = new DocumentRunning();
					List<VatInfo> vatList = new ArrayList<VatInfo>();
					VatInfo vat = new VatInfo();
					List<OrgCodeInfo> orgcodes = new ArrayList<OrgCodeInfo>();
					List<PromotionDetailInfo> promotionDetailInfos = new ArrayList<PromotionDetailInfo>();
					PromotionDetailInfo promotionDetailInfo = new PromotionDetailInfo();
					List<PromotionHeaderInfo> promotionHeaderInfos = new ArrayList<PromotionHeaderInfo>();
					List<YearlyClosingInfo> yearlyClosingInfos = new ArrayList<YearlyClosingInfo>();
					List<VendorInfo> vendors = new ArrayList<VendorInfo>();
					List<DiscountInfo> discounts = new ArrayList<DiscountInfo>();
					List<Send2Or> send2Ors = new ArrayList<Send2Or>();
					List<UsersInfo> logins = new ArrayList<UsersInfo>();
					List<CustomerMobileInfo> customermobiles = new ArrayList<CustomerMobileInfo>();
					List<Township> townships = new ArrayList<Township>();
					List<OrderProductInfo> orderinfos = new ArrayList<OrderProductInfo>();
					List<ModuleInfo> moduleInfos = new ArrayList<ModuleInfo>();
					List<ModuleInfo> exceptmoduleInfos = new ArrayList<ModuleInfo>();
					List<ProductMatchingInfo> productmatchings = new ArrayList<ProductMatchingInfo>();
					List<NewsInfo> newsInfos = new ArrayList<NewsInfo>();


					PreparedStatement stmt = null;
					try {

						// A null DbConn throws here, and that exception is caught below. The
						// second isClosed check skips the query entirely when the connection is
						// still closed after openDB. In that case no list or statusMessage
						// changes.
						if (MSDBConnection.DbConn.isClosed()){
							openDB();
						}

						if (!MSDBConnection.DbConn.isClosed()) {

							stmt = MSDBConnection.DbConn.prepareStatement(insertSql);
							// JDBC counts the query timeout in seconds, so 5000 allows about 83
							// minutes before the driver gives up.
							stmt.setQueryTimeout(5000);
							for (int i = 0; i < queryParams.length; i++) {
								// Every value is bound as text, including role, saleman code and
								// org code. String.valueOf turns a null entry into the four-letter
								// text "null" rather than SQL NULL.
								stmt.setString(i + 1, String.valueOf(queryParams[i]));
							}

							// A single result set carries rows for all master tables, ordered by
							// Table_ID. Each row is routed by its TABLE_NAME column.
							rs = stmt.executeQuery();

							// Each row carries the name of the master table it belongs to
							while (rs.next()) {

								// TABLE_NAME is read again for each comparison. A NULL TABLE_NAME
								// throws on the first .equals and aborts the sync. Rows whose name
								// matches no branch are skipped without notice.
								if (rs.getString("TABLE_NAME").equals("PG")) {
									ProductGroupInfo productGroupInfo = new ProductGroupInfo();
									productGroupInfo.setPGCode(rs.getString("SAP_PRODUCT_GROUP"));
									productGroupInfo.setPGName(rs.getString("DESC_ENG"));
									productGroupInfo.setPGLocName(rs.getString("DESC_LOC"));
									productGroupInfo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
									productGroupInfos.add(productGroupInfo);
								} else if (rs.getString("TABLE_NAME").equals("PC")) {
									ProductInfo productInfo = new ProductInfo();
									// Columns read with .toString() must not be NULL. One NULL
									// here throws a NullPointerException, the catch below swallows
									// it, and the whole sync for every table is abandoned. Columns
									// read without .toString() may simply carry null into the
									// model.
									productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									productInfo.setDESC_ENG(rs.getString("DESC_ENG").toString());
									productInfo.setDESC_LOC(rs.getString("DESC_LOC").toString());
									productInfo.setKEY_CONDITION(rs.getString("KEY_CONDITION").toString());
									productInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									// Double.parseDouble throws a NullPointerException on NULL and
									// a NumberFormatException on non-numeric text. Either one ends
									// the whole sync the same way.
									productInfo.setSALE_PACKING_SIZE(Double.parseDouble(rs.getString("SALE_PACKING_SIZE")));
									productInfo.setREF_STOCK_PRODUCT(rs.getString("REF_STOCK_PRODUCT").toString());
									productInfo.setSAP_PRODUCT_GROUP(rs.getString("SAP_PRODUCT_GROUP").toString());
									productInfo.setPRODUCT_COMPONENT(rs.getString("PRODUCT_COMPONENT"));
									productInfo.setSEARCH_CODE(rs.getString("SEARCH_CODE").toString());
									productInfo.setVAT_FLAG(rs.getString("VAT_FLAG").toString());
									productInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									productInfo.setSRNO(rs.getString("SRNO"));
									productInfos.add(productInfo);
								} else if (rs.getString("TABLE_NAME").equals("PI")) {
									ProductInfo imginfo = new ProductInfo();
									imginfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
									// The image is read as raw bytes and stored without any check
									// on size or format.
									imginfo.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
									imginfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									imginfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									productImageInfo.add(imginfo);
								} else if (rs.getString("TABLE_NAME").equals("PPRICE")) {
									ProductPriceInfo productPriceInfo = new ProductPriceInfo();
									productPriceInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									productPriceInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									// GRADE_CODE may be NULL for a price row and is stored as "".
									// The other .toString() columns of PPRICE must be present.
									productPriceInfo.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "" : rs.getString("GRADE_CODE").toString());
									productPriceInfo.setSTART_DATE(rs.getString("START_DATE").toString());
									productPriceInfo.setEND_DATE(rs.getString("END_DATE").toString());
									productPriceInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									productPriceInfo.setSTOCK_TYPE(rs.getString("STOCK_TYPE"));
									productPriceInfo.setPRICE_UNIT(rs.getString("PRICE_UNIT"));
									productPriceInfos.add(productPriceInfo);
								} else if (rs.getString("TABLE_NAME").equals("CV")) {
									CustomerInfo customerInfo = new CustomerInfo();
									customerInfo.setCustomer_Code(rs.getString("CUSTOMER_CODE").toString());
									customerInfo.setCustomer_Name_Eng(rs.getString("CUSTOMER_NAME_ENG").toString());
									customerInfo.setCustomer_Name_Loc(rs.getString("CUSTOMER_NAME_LOC").toString());
									customerInfo.setSEARCH_TERM1(rs.getString("SEARCH_TERM1").toString());
									customerInfo.setCITY_CODE(rs.getString("CITY_CODE").toString());
									customerInfo.setADDRESS1(rs.getString("ADDRESS1"));
									customerInfo.setCUSTOMER_CLASS(rs.getString("CUSTOMER_CLASS"));
									customerInfo.setCUSTOMER_GROUP(rs.getString("CUSTOMER_GROUP"));
									customerInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									customerInfo.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
									customerInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									customerInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									customerInfoList.add(customerInfo);
								} else if (rs.getString("TABLE_NAME").equals("RUNNING")) {
									DocumentRunning docrunning = new DocumentRunning();
									docrunning.setORG_CODE(rs.getString("ORG_CODE").toString());
									docrunning.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
									docrunning.setSUB_DOCUMENT_TYPE(rs.getString("SUB_DOCUMENT_TYPE").toString());
									docrunning.setRUNNING_NO(rs.getString("RUNNING_NO").toString());
									docrunning.setSETTING_NO(rs.getString("SETTING_NO").toString());
									docrunning.setY(rs.getString("Y"));
									docrunning.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									docrunning.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									// Every running-number row received from the server is marked
									// "AUTO".
									docrunning.setFLAG("AUTO");
									documentRunningList.add(docrunning);
								} else if (rs.getString("TABLE_NAME").equals("VAT")) {
									VatInfo vatInfo = new VatInfo();
									vatInfo.setVAT_CODE(rs.getString("VAT_CODE").toString());
									vatInfo.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
									// getDouble returns 0 for a NULL VAT_RATE, so a missing rate
									// cannot be told apart from a zero rate.
									vatInfo.setVAT_RATE(rs.getDouble("VAT_RATE"));
									vatInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									vatList.add(vatInfo);
								} else if (rs.getString("TABLE_NAME").equals("ORG")) {
									OrgCodeInfo orgcode = new OrgCodeInfo();
									orgcode.setOrgCode(rs.getString("ORG_CODE"));
									orgcode.setORG_NAME_ENG(rs.getString("ORG_NAME_ENG") == null ? "": rs.getString("ORG_NAME_ENG"));
									orgcode.setORG_NAME_LOC(rs.getString("ORG_NAME_LOC") == null ? "": rs.getString("ORG_NAME_LOC"));
									orgcode.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "": rs.getString("COMPANY_CODE"));
									// A missing REF_PRODUCT_SALE_ORG defaults to "0", while the
									// other ORG columns default to "".
									orgcode.setREF_PRODUCT_SALE_ORG(rs.getString("REF_PRODUCT_SALE_ORG") == null ? "0": rs.getString("REF_PRODUCT_SALE_ORG"));
									orgcode.setREF_PRODUCT_PRODUCTION_ORG(rs.getString("REF_PRODUCT_PRODUCTION_ORG") == null ? "": rs.getString("REF_PRODUCT_PRODUCTION_ORG"));
									orgcode.setVAT_FLAG(rs.getString("VAT_FLAG") == null ? "": rs.getString("VAT_FLAG"));
									orgcode.setVAT_TYPE(rs.getString("VAT_TYPE") == null ? "": rs.getString("VAT_TYPE"));
									orgcodes.add(orgcode);
								} else if (rs.getString("TABLE_NAME").equals("PRO_D")) {
									PromotionDetailInfo promodetail = new PromotionDetailInfo();
									promodetail.setORG_CODE(rs.getString("ORG_CODE") == null ? "": rs.getString("ORG_CODE"));
									promodetail.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "": rs.getString("PROMOTION_CODE"));
									promodetail.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "": rs.getString("PRODUCT_CODE"));
									promodetail.setEXTENSION(rs.getString("EXTENSION") == null ? "": rs.getString("EXTENSION"));
									promodetail.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "": rs.getString("GRADE_CODE"));
									promodetail.setSUB_EXTENSION(rs.getString("SUB_EXTENSION") == null ? "": rs.getString("SUB_EXTENSION"));
									promodetail.setUNIT(rs.getString("UNIT") == null ? "": rs.getString("UNIT"));
									promotionDetailInfos.add(promodetail);
								} else if (rs.getString("TABLE_NAME").equals("PRO_H")) {
									PromotionHeaderInfo promotionheader = new PromotionHeaderInfo();
									promotionheader.setORG_CODE(rs.getString("ORG_CODE") == null ? "": rs.getString("ORG_CODE"));
									promotionheader.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "": rs.getString("PROMOTION_CODE"));
									promotionheader.setSTART_DATE(rs.getString("START_DATE") == null ? "": rs.getString("START_DATE"));
									promotionheader.setEND_DATE(rs.getString("END_DATE") == null ? "": rs.getString("END_DATE"));
									promotionheader.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "": rs.getString("PRODUCT_CODE"));
									promotionheader.setEXTENSION(rs.getString("EXTENSION") == null ? "": rs.getString("EXTENSION"));
									promotionheader.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "": rs.getString("GRADE_CODE"));
									promotionheader.setPROMOTION_OPTION(rs.getString("PROMOTION_OPTION") == null ? "": rs.getString("PROMOTION_OPTION"));
									promotionheader.setACTIVE_FLAG(rs.getString("ACTIVE_FLAG") == null ? "": rs.getString("ACTIVE_FLAG"));
									promotionheader.setCAL_METHOD(rs.getString("CAL_METHOD") == null ? "": rs.getString("CAL_METHOD"));
									promotionheader.setUNIT_START(rs.getString("UNIT_START") == null ? "": rs.getString("UNIT_START"));
									promotionheader.setUNIT_END(rs.getString("UNIT_END") == null ? "": rs.getString("UNIT_END"));
									promotionheader.setCANCEL_DATE(rs.getString("CANCEL_DATE") == null ? "": rs.getString("CANCEL_DATE"));
									promotionheader.setCREATE_DATE(rs.getString("CREATE_DATE") == null ? "": rs.getString("CREATE_DATE"));
									promotionheader.setUSER_CREATE(rs.getString("USER_CREATE") == null ? "": rs.getString("USER_CREATE"));
									promotionheader.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE") == null ? "": rs.getString("LAST_UPDATE_DATE"));
									promotionheader.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? "": rs.getString("CANCEL_FLAG"));
									promotionheader.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? "": rs.getString("LAST_USER_ID"));
									promotionHeaderInfos.add(promotionheader);
								} else if (rs.getString("TABLE_NAME").equals("YC")) {
									YearlyClosingInfo closeinfo = new YearlyClosingInfo();
									closeinfo.setOrgCode(rs.getString("ORG_CODE"));
									closeinfo.setY(rs.getString("Y"));
									closeinfo.setCloseFlag(rs.getString("CLOSEFLAG"));
									closeinfo.setCreateDate(rs.getString("CREATE_DATE"));
									yearlyClosingInfos.add(closeinfo);
								} else if (rs.getString("TABLE_NAME").equals("VEN")) {
									VendorInfo vendorinfo = new VendorInfo();
									vendorinfo.setORG_CODE(rs.getString("ORG_CODE"));
									vendorinfo.setVENDOR_CODE(rs.getString("VENDOR_CODE"));
									vendorinfo.setNAME_ENG(rs.getString("VENDOR_CODE"));
									vendorinfo.setNAME_LOC(rs.getString("NAME_LOC"));
									vendorinfo.setSEARCH_NAME(rs.getString("NAME_ENG"));
									vendorinfo.setADDRESS1(rs.getString("ADDRESS1"));
									vendorinfo.setADDRESS2(rs.getString("ADDRESS2"));
									vendorinfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									vendorinfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									vendors.add(vendorinfo);
								} else if (rs.getString("TABLE_NAME").equals("DIS")) {
									DiscountInfo dis = new DiscountInfo();
									dis.setOrg_Code(rs.getString("ORG_CODE"));
									dis.setProduct_Code(rs.getString("PRODUCT_CODE"));
									dis.setGrade_Code(rs.getString("GRADE_CODE"));
									dis.setStart_Date(rs.getString("START_DATE"));
									dis.setEnd_Date(rs.getString("END_DATE"));
									// All four discount figures go through Double.parseDouble, so
									// each column must hold numeric text. A NULL or blank value in
									// any of them stops the sync before any list is replaced.
									dis.setStart_Qty(Double.parseDouble(rs.getString("START_QTY")));
									dis.setEnd_Qty(Double.parseDouble(rs.getString("END_QTY")));
									dis.setPer_Dis(Double.parseDouble(rs.getString("PER_DISCOUNT")));
									dis.setAmt_Dis(Double.parseDouble(rs.getString("AMT_DISCOUNT")));
									dis.setCurrency_Code(rs.getString("CURRENCY_CODE"));
									dis.setCancel_Flag(rs.getString("CANCEL_FLAG"));
									dis.setCancel_Date(rs.getString("CANCEL_DATE"));
									dis.setUser_Create(rs.getString("USER_CREATE"));
									dis.setCreate_Date(rs.getString("CREATE_DATE"));
									dis.setLast_User_ID(rs.getString("LAST_USER_ID"));
									dis.setLast_Update_Date(rs.getString("LAST_UPDATE_DATE"));
									dis.setStock_Type(rs.getString("STOCK_TYPE"));
									discounts.add(dis);
								} else if (rs.getString("TABLE_NAME").equals("SEND2OR")) {
									Send2Or send2Or = new Send2Or();
									send2Or.setORG_CODE(rs.getString("ORG_CODE"));
									send2Or.setORG_NAME(rs.getString("ORG_NAME") == null ? "": rs.getString("ORG_NAME"));
									send2Or.setCOMPANY(rs.getString("COMPANY") == null ? "": rs.getString("COMPANY"));
									send2Or.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "": rs.getString("COMPANY_CODE"));
									// GL_BRANCH defaults to "0" when NULL, unlike the other
									// SEND2OR columns, which default to "".
									send2Or.setGL_BRANCH(rs.getString("GL_BRANCH") == null ? "0": rs.getString("GL_BRANCH"));
									send2Or.setBUSINESS_TYPE(rs.getString("BUSINESS_TYPE") == null ? "": rs.getString("BUSINESS_TYPE"));
									send2Ors.add(send2Or);
								} else if (rs.getString("TABLE_NAME").equals("USER_ORG")) {
									UsersInfo userinfo = new UsersInfo();
									userinfo.setUSER_ID(rs.getString("USER_ID").toString());
									userinfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									userinfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? "": rs.getString("CANCEL_FLAG").toString());
									// CANCEL_DATE is required to be non-null here, while
									// CANCEL_FLAG, USER_CREATE, CREATE_DATE and LAST_USER_ID fall
									// back to "".
									userinfo.setCANCEL_DATE(rs.getString("CANCEL_DATE").toString());
									userinfo.setUSER_CREATE(rs.getString("USER_CREATE") == null ? "": rs.getString("USER_CREATE").toString());
									userinfo.setCREATE_DATE((rs.getString("CREATE_DATE") == null ? "": rs.getString("CREATE_DATE").toString()));
									userinfo.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? "": rs.getString("LAST_USER_ID").toString());
									userinfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
									logins.add(userinfo);
								} else if (rs.getString("TABLE_NAME").equals("CV_MOBILE")) {
									CustomerMobileInfo cv = new CustomerMobileInfo();
									cv.setORG_CODE(rs.getString("ORG_CODE"));
									cv.setDEVICE(rs.getString("DEVICE"));
									cv.setTOWNSHIP(rs.getString("TOWNSHIP"));
									cv.setDESC1(rs.getString("DESC1"));
									cv.setDESC2(rs.getString("DESC2"));
									cv.setDESC3(rs.getString("DESC3"));
									cv.setDESC4(rs.getString("DESC4"));
									cv.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									cv.setCANCEL_DATE(rs.getString("CANCEL_DATE"));
									cv.setUSER_CREATE(rs.getString("USER_CREATE"));
									cv.setCREATE_DATE(rs.getString("CREATE_DATE"));
									cv.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									cv.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									// NULL coordinates come back as 0.0 from getDouble rather than
									// as null.
									cv.setLATITUDE(rs.getDouble("LATITUDE"));
									cv.setLONGITUDE(rs.getDouble("LONGITUDE"));
									cv.setLOCATION(rs.getString("LOCATION"));
									cv.setCVName(rs.getString("CUSTOMER_NAME"));
									customermobiles.add(cv);
								} else if (rs.getString("TABLE_NAME").equals("TOWNSHIP")) {
									Township township = new Township();
									// String.valueOf on a NULL column stores the text "null", not
									// null and not "". Code reading townships must expect that
									// text.
									township.setTOWNSHIP_CODE(String.valueOf(rs.getString("TOWNSHIP_CODE")));
									township.setTOWNSHIP_NAME(String.valueOf(rs.getString("TOWNSHIP_NAME")));
									township.setDESC1(String.valueOf(rs.getString("DESC1")));
									township.setDESC2(String.valueOf(rs.getString("DESC2")));
									township.setDESC3(String.valueOf(rs.getString("DESC3")));
									township.setDESC4(String.valueOf(rs.getString("DESC4")));
									township.setCANCEL_FLAG(String.valueOf(rs.getString("CANCEL_FLAG")));
									township.setCANCEL_DATE(String.valueOf(rs.getString("CANCEL_DATE")));
									township.setUSER_CREATE(String.valueOf(rs.getString("USER_CREATE")));
									township.setCREATE_DATE(String.valueOf(rs.getString("CREATE_DATE")));
									township.setLAST_USER_ID(String.valueOf(rs.getString("LAST_USER_ID")));
									township.setLAST_UPDATE_DATE(String.valueOf(rs.getString("LAST_UPDATE_DATE")));
									township.setSTATE(String.valueOf(rs.getString("STATE")));
									townships.add(township);
								} else if (rs.getString("TABLE_NAME").equals("ORDER")) {
									OrderProductInfo productInfo = new OrderProductInfo();
									productInfo.setDOC_TYPE(rs.getString("DOC_TYPE").toString());
									productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
									productInfo.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
									productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
									productInfo.setDESC_ENG(rs.getString("NAME_ENG").toString());
									productInfo.setDESC_LOC(rs.getString("NAME_LOCAL").toString());
									// The getInt and getDouble reads in this block yield 0 for
									// NULL columns. The string reads ending in .toString() still
									// require values.
									productInfo.setEST_ORDER_QTY(rs.getInt("EST_ORDER_QTY"));
									productInfo.setEST_ORDER_WGH(rs.getDouble("EST_ORDER_WGH"));
									productInfo.setEXIST_ORDER_QTY(rs.getInt("EXIST_ORDER_QTY"));
									productInfo.setEXIST_ORDER_WGH(rs.getDouble("EXIST_ORDER_WGH"));
									productInfo.setONHAND_QTY(rs.getInt("ONHAND_QTY"));
									productInfo.setONHAND_WGH(rs.getDouble("ONHAND_WGH"));
									productInfo.setACT_QTY(rs.getInt("BAL_QTY"));
									productInfo.setACT_WGH(rs.getDouble("BAL_WGH"));
									productInfo.setUNIT_PRICE(rs.getDouble("UNIT_PRICE"));
									productInfo.setDIS_PER(rs.getDouble("DIS_PER"));
									productInfo.setDIS_AMT(rs.getDouble("DIS_AMT"));
									productInfo.setFREIGHT_PER(rs.getDouble("FREIGHT_PER"));
									productInfo.setFREIGHT_AMT(rs.getDouble("FREIGHT_AMT"));
									productInfo.setTAX_PER(rs.getDouble("TAX_PER"));
									productInfo.setTAX_AMT(rs.getDouble("TAX_AMT"));
									productInfo.setGROSS_AMT(rs.getDouble("GROSS_AMT"));
									productInfo.setNET_AMT(rs.getDouble("NET_AMT"));
									productInfo.setMEASURE_UNIT(rs.getString("MEASURE_UNIT"));
									productInfo.setKEY_CONDITION(rs.getString("KEY_CONDITION").toString());
									productInfo.setPACKING_SIZE(rs.getDouble("PACKING_SIZE"));
									productInfo.setVENDOR_CODE(rs.getString("VENDOR_CODE"));
									productInfo.setREF_CUSTOMER_CODE(rs.getString("REF_CUSTOMER_CODE"));
									productInfo.setREF_PRODUCT_CODE(rs.getString("REF_PRODUCT_CODE"));
									productInfo.setREF_ORG_CODE(rs.getString("REF_ORG_CODE"));
									productInfo.setREF_DOC_TYPE(rs.getString("REF_DOC_TYPE"));
									productInfo.setSTICK_PER_PACK(rs.getInt("STICK_PER_PACK"));
									productInfo.setOPERATOR(rs.getString("OPERATOR"));
									productInfo.setSRNO(rs.getInt("SRNO"));
									productInfo.setPUR_VAT_FLAG(rs.getString("PUR_VAT_FLAG"));
									productInfo.setPUR_VAT_PER(rs.getDouble("PUR_VAT_PER"));
									productInfo.setPUR_KEY_CONDT(rs.getString("PUR_KEY_CONDT"));
									productInfo.setREMARK(rs.getString("REMARK"));
									productInfo.setFREIGHT_TYPE(rs.getString("FREIGHT_TYPE"));
									productInfo.setLABOUR_TYPE(rs.getString("LABOUR_TYPE"));
									productInfo.setPAYMENT_TYPE(rs.getString("PAYMENT_TYPE"));
									productInfo.setPAYMENT_NAME(rs.getString("PAYMENT_NAME"));
									productInfo.setVAT_TYPE(rs.getString("VAT_TYPE"));
									productInfo.setCUS_FLAG(rs.getString("CUS_FLAG"));
									productInfo.setSALEMANID(rs.getString("SALEMANID"));
									// Every order row arrives already marked as selected.
									productInfo.setSelected(true);

									orderinfos.add(productInfo);
								}
								else if (rs.getString("TABLE_NAME").equals("MAS_PROGRAM")) {
									ModuleInfo moduleInfo = new ModuleInfo();

									moduleInfo.setModCode(rs.getString("MODCODE").toString());
									moduleInfo.setSubModCode(rs.getString("SUBMODCODE").toString());
									moduleInfo.setFormCode(rs.getString("FORMCODE").toString());
									moduleInfo.setProgCode(rs.getString("PROGCODE").toString());
									moduleInfo.setProgDesc(rs.getString("PROGDESC").toString());
									moduleInfo.setParameter1(rs.getString("PARAMETER1").toString());
									moduleInfo.setSrNo(rs.getString("SRNO").toString());
									moduleInfo.setParameterReport(rs.getString("PARAMETERREPORT").toString());
									moduleInfo.setAuto_Approve(rs.getString("AUTO_APPROVE").toString());

									moduleInfos.add(moduleInfo);
								}

								else if (rs.getString("TABLE_NAME").equals("MAS_EXCEPT_MODULE")) {
									ModuleInfo moduleInfo = new ModuleInfo();

									moduleInfo.setOrg_Code(rs.getString("ORG_CODE").toString());
									moduleInfo.setUser_ID(rs.getString("USER_ID").toString());
									moduleInfo.setModule_Code(rs.getString("MODULE_CODE").toString());
									moduleInfo.setSub_Module_Code(rs.getString("SUB_MODULE_CODE").toString());
									moduleInfo.setProgram_Code(rs.getString("PROGRAM_CODE").toString());
									moduleInfo.setCreate_Date(rs.getString("CREATE_DATE").toString());

									exceptmoduleInfos.add(moduleInfo);

								}
								else if (rs.getString("TABLE_NAME").equals("MAS_PRODUCT_MATCHING")) {
									ProductMatchingInfo pmInfo = new ProductMatchingInfo();
									pmInfo.setORG_CODE(rs.getString("ORG_CODE"));
									pmInfo.setCUSTOMER_CODE(rs.getString("CUSTOMER_CODE"));
									pmInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
									pmInfo.setREF_PRODUCT_CODE(rs.getString("REF_PRODUCT_CODE"));
									// The per-product quantity is filled from the STICK_PER_PACK
									// column.
									pmInfo.setQTY_PERPROD(rs.getInt("STICK_PER_PACK"));
									pmInfo.setUSER_CREATE(rs.getString("USER_CREATE"));
									pmInfo.setCREATE_DATE(rs.getString("CREATE_DATE"));
									pmInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									pmInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									productmatchings.add(pmInfo);
								}
								else if (rs.getString("TABLE_NAME").equals("MAS_NEWS")) {
									NewsInfo newsInfo = new NewsInfo();
									newsInfo.setORG_CODE(rs.getString("ORG_CODE"));
									newsInfo.setNEWS_CODE(rs.getString("NEWS_CODE"));
									newsInfo.setTITLE_DESC_ENG(rs.getString("TITLE_DESC_ENG"));
									newsInfo.setTITLE_DESC_LOC(rs.getString("TITLE_DESC_LOC"));
									newsInfo.setTITLE_DESC_CHINESE(rs.getString("TITLE_DESC_CHINESE"));
									newsInfo.setDETAIL_DESC_ENG(rs.getString("DETAIL_DESC_ENG"));
									newsInfo.setDETAIL_DESC_LOC(rs.getString("DETAIL_DESC_LOC"));
									newsInfo.setDETAIL_DESC_CHINESE(rs.getString("DETAIL_DESC_CHINESE"));
									newsInfo.setDESC1(rs.getString("DESC1"));
									newsInfo.setDESC2(rs.getString("DESC2"));
									newsInfo.setISNEW(rs.getString("ISNEW"));
									newsInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
									newsInfo.setUSER_CREATE(rs.getString("USER_CREATE"));
									newsInfo.setCREATE_DATE(rs.getString("CREATE_DATE"));
									newsInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
									newsInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
									newsInfos.add(newsInfo);
								}


							}


							// This point is reached only after every row was read. statusMessage
							// is rebuilt from empty with one line per table, separated by "\n".
							// For example, three product groups and no products give "Sync
							// Successfully! Product group rows =3\n Sync Successfully! Product
							// rows =0".
							statusMessage = "";
							String strBuilder = "";
							strBuilder = "\n";

							// Each field is replaced by the new list rather than appended to, so a
							// table that returned no rows leaves its field as an empty list.
							_ListProductGroupInfo = productGroupInfos;
							statusMessage = "Sync Successfully! Product group rows =" + _ListProductGroupInfo.size();

							_ListProductInfo = productInfos;
							statusMessage = statusMessage + strBuilder.toString() + " Sync Successfully! Product rows =" + _ListProductInfo.size();

							_ListProductImageInfo = productImageInfo;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Image rows =" + _ListProductImageInfo.size();

							_ListProductPriceInfo = productPriceInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Price rows =" + _ListProductPriceInfo.size();

							_ListCustomerInfo = customerInfoList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Customer rows =" + _ListCustomerInfo.size();

							_ListDocumentRunning = documentRunningList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Running rows =" + _ListDocumentRunning.size();

							_ListVatInfo = vatList;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Vat rows =" + _ListVatInfo.size();

							_ListOrgCodeInfo = orgcodes;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Org rows =" + _ListOrgCodeInfo.size();

							_ListPromotionDetailInfo = promotionDetailInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Promotion detail rows =" + _ListPromotionDetailInfo.size();

							_ListPromotionHeaderInfo = promotionHeaderInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Promotion header rows =" + _ListPromotionHeaderInfo.size();

							_ListYearlyClosing = yearlyClosingInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Year closing rows =" + _ListYearlyClosing.size();

							_ListVendorInfo = vendors;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Vendor rows =" + _ListVendorInfo.size();

							_ListDiscountInfo = discounts;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Discount rows =" + _ListDiscountInfo.size();

							_ListSend2Ors = send2Ors;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Send2or rows =" + _ListSend2Ors.size();

							_ListLoginInfo = logins;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! User rows =" + _ListLoginInfo.size();

							_ListCustomerInfoMobile = customermobiles;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Customer mobile rows =" + _ListCustomerInfoMobile.size();

							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Township rows =" + townships.size();

							_ListEstOrderProductInfo = orderinfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Order rows =" + _ListEstOrderProductInfo.size();

							_ListModuleInfo=moduleInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Module rows =" + _ListModuleInfo.size();

							_ListExceptModuleInfo=exceptmoduleInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Except Module rows =" + _ListExceptModuleInfo.size();

							_ListProductMatchingInfo=productmatchings;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! Product Matching rows =" + _ListProductMatchingInfo.size();

							_ListNewsInfo = newsInfos;
							statusMessage = statusMessage + strBuilder.toString() + "Sync Successfully! News rows =" + _ListNewsInfo.size();
						}
					} catch (Exception e) {
						// A failed query or read is only printed to the console and leaves
						// statusMessage as it was. Only a failure while closing rs reaches
						// ErrorLog.
						e.printStackTrace();
					}finally{
						
						// The finally block runs on both success and failure, and it closes only
						// the result set.
						if(rs != null){
							try {
								rs.close();
							} catch (SQLException e) {
								e.printStackTrace();
								ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

							}
						}


					}
				}
				// The mode string is returned whether or not the query ran. Success can only be
				// judged from statusMessage and the lists.
				return params[0].toString();
		}

	}

}
