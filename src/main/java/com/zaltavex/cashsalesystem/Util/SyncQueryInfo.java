/*
 * Holds the SQL text for syncing master data as public string fields, all filled by the instance
 * initializer each time an object is built. Check queries probe a table for its newest
 * LAST_UPDATE_DATE or its distinct keys. Select queries read full rows from a source table or
 * view. Insert queries carry ? placeholders for writing rows into a table in the listed column
 * order. Check queries filtered by ORG_CODE or USER_ID splice UserInfo.OrgCode or
 * common.USERID_SETUP into the text at construction, so an object built before those values change
 * keeps the old ones; build a new object to pick up new values.
 */
package com.zaltavex.cashsalesystem.Util;

public class SyncQueryInfo {
	/**
	 * The body is empty because Java runs field initializers and the initializer block, in textual
	 * order, before the constructor body, so every query is already built here.
	 */
	public SyncQueryInfo(){}
	/**
	 * The empty-string defaults in every group are overwritten by the initializer block, so a
	 * constructed object never exposes them. Being public and non-final, any holder of the object
	 * can still replace a query. Most Check queries sort LAST_UPDATE_DATE descending with LIMIT 1:
	 * they return one row holding the newest timestamp, or no row when the table or the org has
	 * nothing.
	 */
	public String CheckProductImageInfoHasNew="";
	/**
	 * Limited to the ORG_CODE read at construction. An org code A'B is written as 'A''B'. A null
	 * one becomes the quoted text null, because String.valueOf turns null into "null".
	 */
	public String CheckProductInfoHasNew="";
	public String CheckProductPriceInfoHasNew="";
	public String CheckCustomerInfoHasNew="";
	public String CheckRunningNumberHasNew="";
	public String CheckVatInfoHasNew="";
	/**
	 * Follows the same newest-timestamp pattern as the HasNew queries, filtered by org code.
	 */
	public String CheckProductMatching="";
	public String CheckProductGroupInfoHasNew="";
	/**
	 * Returns every distinct ORG_CODE with no filter, so the result is a set of keys rather than
	 * one timestamp; CheckSend2OrHasNew does the same on send2or.
	 */
	public String CheckOrgCodeInfoHasNew="";
	/**
	 * Returns the distinct PROMOTION_CODE values for the current org instead of a date, here and
	 * in the header query below.
	 */
	public String CheckPromotionDetailHasNew="";
	public String CheckPromotionHeaderHasNew="";
	/**
	 * Yearly_Closing names its org column ORGCODE, without the underscore used elsewhere, and the
	 * query yields the distinct Y values for that org.
	 */
	public String CheckYearlyClosingHasNew="";
	public String CheckUserInfoHasNew="";
	/**
	 * Filtered by the user id in common.USERID_SETUP rather than by org code.
	 */
	public String CheckUserOrgHasNew="";
	public String CheckVendorHasNew="";
	public String CheckDiscountHasNew="";
	public String CheckSend2OrHasNew="";
	/**
	 * DISTINCT with no ORDER BY or LIMIT returns every distinct timestamp for the org, in no
	 * guaranteed order, unlike the single-row checks.
	 */
	public String CheckCustomerInfoMobileHasNew="";
	/**
	 * Same many-row shape as the mobile customer check, with no org filter at all.
	 */
	public String CheckTownShipInfoHasNew="";
	public String CheckRunningNumberManualHasNew="";
	/**
	 * Cancel_Flag <> 'Y' also drops rows whose Cancel_Flag is NULL, since a comparison with NULL
	 * is never true in SQL.
	 */
	public String CheckNewsInfoHasNew="";
	

	/**
	 * None of the select strings take UserInfo or common values, so they are identical in every
	 * object.
	 */
	public String selectNewsInfo="";
	/**
	 * Reads ten columns. The first nine line up by position with insertProductMatchingInfo, where
	 * QTY_PERPROD falls in the STICK_PER_PACK slot; REMARK has no slot there.
	 */
	public String selectProductMatchingInfo="";
	public String selectProductGroupInfo="";
	public String selectProductCodeInfo="";
	public String selectProductImageInfo="";
	/**
	 * Select strings that end in a plain table name keep a trailing space, so text appended after
	 * them stays separate.
	 */
	public String selectCustomerInfo="";
	public String selectProductPriceInfo="";
	public String selectRunningInfo="";
	public String selectVatInfo="";
	public String selectOrgCodeInfo="";
	public String selectPromotionDInfo="";
	public String selectPromotionHInfo="";
	public String selectYearlyClosingInfo="";
	public String selectVendorInfo="";
	public String selectDiscountInfo="";
	public String selectUserInfo="";
	public String selectUserOrgInfo="";
	public String selectSend2OrInfo="";
	/**
	 * SYNC_FLAG <> 'Y' excludes rows whose SYNC_FLAG is NULL as well as those already marked Y.
	 */
	public String selectCustomerServey = "";
	/**
	 * Select * returns columns in the table's own order, not in the order of
	 * insertCustomerInfoMobile.
	 */
	public String selectCustomerInfoMobile="";
	public String selectTownshipInfo="";
	
	/**
	 * Each insert binds by position: the n-th ? fills the n-th listed column. Where an insert list
	 * differs in order from its select, the bind order must follow the insert list.
	 */
	public String insertNewsInfo="";
	public String insertProductCodeInfo="";
	public String insertDocumentRunning="";
	public String insertVatInfo="";
	public String insertProductPriceInfo="";
	public String insertCustomerInfo="";
	public String insertProductImage="";
	public String insertProductGroup="";
	public String insertPromotionDetail="";
	public String insertPromotionHeader="";
	public String insertYearlyClosing="";
	public String insertVendorInfo="";
	public String insertDiscountInfo="";
	public String insertUserInfo="";
	public String insertSend2Or="";
	public String insertUserOrg="";
	public String insertOrgCodeInfo="";
	public String insertCustomerServey = "";
	public String insertCustomerInfoMobile="";
	public String insertMasTownship="";
	public String insertDocumentRunningServer="";
	public String insertDocumentRunningManual="";
	public String insertEstimateOrder="";
	public String insertModuleInfo="";
	public String insertExceptModuleInfo="";
	public String insertProductMatchingInfo="";
	/**
	 * Filled with one wide query over F_New_SyncMaster that names many of the fields used by the
	 * separate select and insert strings.
	 */
	public String SelectAllMaster="";

	/**
	 * Doubles each single quote so a value stays one SQL string literal; for example A'B becomes
	 * A''B, and the callers add the surrounding quotes themselves.
	 */
	private static String escapeLiteral(Object value) {
		return String.valueOf(value).replace("'", "''");
	}
	 {
	     
	        // Takes no org or user value, so this text is the same in every object.
	        SelectAllMaster="select SAP_PRODUCT_GROUP," +
	"DESC_LOC," +
	"DESC_ENG," +
	"CANCEL_FLAG," +
	"USER_CREATE," +
	"CREATE_DATE," +
	"LAST_USER_ID," +
	"LAST_UPDATE_DATE," +
	"LAST_FUNCTION,ORG_CODE,PRODUCT_CODE,SEARCH_CODE,REF_STOCK_PRODUCT,VAT_FLAG,KEY_CONDITION,SALE_PACKING_SIZE,WGH_UNIT,PRODUCT_IMAGE,PRODUCT_COMPONENT,SRNO," +
	"TABLE_ID," +
	"TABLE_NAME," +
	"CUSTOMER_CODE," +
	"CUSTOMER_NAME_ENG," +
	"CUSTOMER_NAME_LOC," +
	"SEARCH_TERM1," +
	"ADDRESS1," +
	"CITY_CODE," +
	"VAT_TYPE," +
	"CUSTOMER_CLASS," +
	"CUSTOMER_GROUP,"+
	"GRADE_CODE,START_DATE,END_DATE,STOCK_TYPE,PRICE_UNIT," +
	"DOCUMENT_TYPE," +
	"SUB_DOCUMENT_TYPE," +
	"RUNNING_NO," +
	"SETTING_NO," +
	"Y," +
	"CANCEL_DATE," +
	"PROMOTION_CODE," +
	"EXTENSION," +
	"SUB_EXTENSION," +
	"UNIT," +
	"VAT_CODE," +
	"VAT_RATE," +
	"DESC2," +
	"DESC3," +
	"ORG_NAME_ENG," +
	"ORG_NAME_LOC," +
	"COMPANY_CODE," +
	"BUSINESS_AREA_CODE," +
	"BUSINESS_PLACE_CODE," +
	"PLANT_CODE," +
	"ACTIVITY_CODE," +
	"REF_CUSTOMER_CODE," +
	"LOCAL_CURRENCY_CODE," +
	"REF_PRODUCT_STOCK_ORG," +
	"REF_PRODUCT_PURCHASE_ORG," +
	"REF_PRODUCT_SALE_ORG," +
	"REF_PRODUCT_PRODUCTION_ORG," +
	"COUNTRY_CODE," +
	"PROMOTION_OPTION," +
	"CAL_METHOD," +
	"UNIT_START," +
	"UNIT_END,"+
	"ACTIVE_FLAG,CLOSEFLAG,VENDOR_CODE,NAME_ENG,NAME_LOC,SEARCH_NAME,ADDRESS2,START_QTY,END_QTY,PER_DISCOUNT,AMT_DISCOUNT,CURRENCY_CODE,FARM_CODE," +
	"USER_ID," +
	"ORG_NAME," +
	"COMPANY," +
	"GL_BRANCH," +
	"BUSINESS_TYPE,"+
	"CUSTOMER_NAME,DEVICE,TOWNSHIP,LOCATION,LONGITUDE,LATITUDE,DESC1,DESC4,TOWNSHIP_CODE,TOWNSHIP_NAME,STATE, DOC_TYPE ,NAME_LOCAL ,EST_ORDER_QTY ,EST_ORDER_WGH, EXIST_ORDER_QTY,EXIST_ORDER_WGH,ONHAND_QTY ,ONHAND_WGH,BAL_QTY,BAL_WGH,UNIT_PRICE,DIS_PER,DIS_AMT,FREIGHT_PER,FREIGHT_AMT ,TAX_PER ,TAX_AMT ,GROSS_AMT , NET_AMT ,MEASURE_UNIT ,PACKING_SIZE ,REF_PRODUCT_CODE ,REF_ORG_CODE ,REF_DOC_TYPE ,STICK_PER_PACK ,OPERATOR ,ISFREE  ,PUR_VAT_FLAG ,PUR_VAT_PER ,PUR_KEY_CONDT ,ORDER_DATE , REMARK ,FREIGHT_TYPE ,LABOUR_TYPE ,PAYMENT_TYPE , PAYMENT_NAME ,CUS_FLAG ,SALEMANID,MODCODE,SUBMODCODE,FORMCODE,PROGCODE,PROGDESC,PARAMETER1,PARAMETERREPORT,AUTO_APPROVE,MODULE_CODE,SUB_MODULE_CODE,PROGRAM_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE,ISNEW from F_New_SyncMaster";
	    //Proudct Image//
	   
	    	CheckProductImageInfoHasNew="Select LAST_UPDATE_DATE From MAS_PRODUCT_IMAGE Order By  LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Product Info//
	    	CheckProductInfoHasNew="Select LAST_UPDATE_DATE From MAS_PRODUCT_INFO Where ORG_CODE='"+ escapeLiteral(UserInfo.OrgCode) +"'  Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Price
	    	CheckProductPriceInfoHasNew="Select LAST_UPDATE_DATE From FR_PRICE_PRODUCT_SALE " +
	    			"Where ORG_CODE='"+ escapeLiteral(UserInfo.OrgCode) +"' Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Customer
	    	CheckCustomerInfoHasNew="Select LAST_UPDATE_DATE From MAS_CUSTOMER_INFO Where ORG_CODE='"+ escapeLiteral(UserInfo.OrgCode) +"'  " +
	    			" Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Running Number//
	    	CheckRunningNumberHasNew="Select LAST_UPDATE_DATE From FR_DOCUMENT_RUNNING Where ORG_CODE='"+ escapeLiteral(UserInfo.OrgCode) +"'  " +
	    			" Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Vat Code//
	    	CheckVatInfoHasNew="Select LAST_UPDATE_DATE From MAS_VAT_CODE Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	
	    	//Product Matching
	    	CheckProductMatching="Select LAST_UPDATE_DATE From MAS_PRODUCT_MATCHING WHERE ORG_CODE='"+escapeLiteral(UserInfo.OrgCode)+"' Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Product Group
	    	CheckProductGroupInfoHasNew="Select LAST_UPDATE_DATE From MAS_SAP_PRODUCT_GROUP Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Org Code//
	    	CheckOrgCodeInfoHasNew="Select Distinct ORG_CODE From MAS_ORG";
	    	//Promotion Detail//
	    	CheckPromotionDetailHasNew="Select Distinct PROMOTION_CODE From FR_MS_PROMOTION_DETAIL Where ORG_CODE = '"+escapeLiteral(UserInfo.OrgCode)+"'";
	    	//Promotion Header//
	    	CheckPromotionHeaderHasNew="Select Distinct PROMOTION_CODE From FR_MS_PROMOTION_HEADER Where ORG_CODE = '"+escapeLiteral(UserInfo.OrgCode)+"'";
	    	//Yearly Closing//
	    	CheckYearlyClosingHasNew="Select Distinct Y  From Yearly_Closing Where ORGCODE = '"+escapeLiteral(UserInfo.OrgCode)+"' ";
	    	//User//
	    	CheckUserInfoHasNew="Select LAST_UPDATE_DATE From MAS_USER Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//User Org//
	    	CheckUserOrgHasNew="Select LAST_UPDATE_DATE From FR_MAS_USER Where USER_ID = '"+ escapeLiteral(common.USERID_SETUP) +"' Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Vendor//
	    	CheckVendorHasNew="Select LAST_UPDATE_DATE From MAS_VENDOR_INFO Where ORG_CODE ='"+ escapeLiteral(UserInfo.OrgCode) +"' Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//Discount//
	    	CheckDiscountHasNew="Select LAST_UPDATE_DATE From FR_DISCOUNT_PRODUCT_SALE Where ORG_CODE ='"+ escapeLiteral(UserInfo.OrgCode) +"' Order By LAST_UPDATE_DATE Desc LIMIT 1";
	    	//send2or//
	    	CheckSend2OrHasNew="Select Distinct ORG_CODE From send2or";
	    	//Customer Mas Mobile
	    	CheckCustomerInfoMobileHasNew="Select DISTINCT LAST_UPDATE_DATE From MAS_CUSTOMER_GENERAL_MOBILE Where ORG_CODE ='"+ escapeLiteral(UserInfo.OrgCode) +"'";
	    	//Town Ship
	    	CheckTownShipInfoHasNew="Select Distinct LAST_UPDATE_DATE From MAS_TOWNSHIP";
	    	//Running Number Manual
	    	CheckRunningNumberManualHasNew="Select LAST_UPDATE_DATE From FR_DOCUMENT_RUNNING_MOBILE Where ORG_CODE='"+ escapeLiteral(UserInfo.OrgCode) +"'" +
	    			" Order By LAST_UPDATE_DATE Desc LIMIT 1";

			//News
			CheckNewsInfoHasNew="Select DISTINCT LAST_UPDATE_DATE From MAS_NEWS Where Cancel_Flag <>'Y'  ";

			// Reads sixteen columns in the same order as insertNewsInfo, so row values can be
			// bound straight across.
			selectNewsInfo="select "+
			"ORG_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG,DETAIL_DESC_LOC,DETAIL_DESC_CHINESE,"+
			" DESC1,DESC2,ISNEW,CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE from Mas_News ";

			   selectProductMatchingInfo="SELECT DISTINCT ORG_CODE,CUSTOMER_CODE, PRODUCT_CODE ,REF_PRODUCT_CODE, QTY_PERPROD," +
                "USER_CREATE,      CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE,REMARK FROM MAS_PRODUCT_MATCHING ";

			// G.* makes the column set and order follow the MAS_SAP_PRODUCT_GROUP definition.
			selectProductGroupInfo="Select  DISTINCT G.* From MAS_SAP_PRODUCT_GROUP G ";
	    			// Reads fifteen columns including WGH_UNIT, one more than the fourteen written
	    			// by insertProductCodeInfo.
	    			selectProductCodeInfo="Select DISTINCT ORG_CODE, PRODUCT_CODE ,SEARCH_CODE, REF_STOCK_PRODUCT , DESC_ENG , DESC_LOC , VAT_FLAG ,   "+
	    			   "SAP_PRODUCT_GROUP  ,LAST_UPDATE_DATE , KEY_CONDITION , SALE_PACKING_SIZE , WGH_UNIT ," +
	    			   "PRODUCT_COMPONENT,CANCEL_FLAG,SRNO  From Vw_GetProductList_Sale_MP ";
	    			selectProductImageInfo="Select PRODUCT_CODE,PRODUCT_IMAGE,LAST_UPDATE_DATE,CANCEL_FLAG  From VW_GET_PRODUCTIMAGE ";
	    			// Joins general and sales customer rows on CUSTOMER_CODE and aliases
	    			// S.SALE_ORG as ORG_CODE. Both name aliases are filled from G.NAME_LOC. A
	    			// customer with several distinct sales rows appears once per row.
	    			selectCustomerInfo="Select DISTINCT S.SALE_ORG ORG_CODE,G.CUSTOMER_CODE , G.NAME_LOC CUSTOMER_NAME_ENG, G.NAME_LOC CUSTOMER_NAME_LOC  " +
	    			",G.SEARCH_TERM1 , G.ADDRESS1 , G.CITY_CODE , G.VAT_TYPE ,  S.CUSTOMER_CLASS , S.CUSTOMER_GROUP   , G.LAST_UPDATE_DATE,G.CANCEL_FLAG   " +
	    			"From MAS_CUSTOMER_GENERAL G , MAS_CUSTOMER_SALES S  Where G.CUSTOMER_CODE = S.CUSTOMER_CODE ";
	    			selectProductPriceInfo="Select DISTINCT ORG_CODE , PRODUCT_CODE , GRADE_CODE ,START_DATE , END_DATE , LAST_UPDATE_DATE , STOCK_TYPE,PRICE_UNIT From Vw_GetProductList_SalePrice_M ";
	    			selectRunningInfo="Select DISTINCT ORG_CODE,DOCUMENT_TYPE , SUB_DOCUMENT_TYPE , RUNNING_NO , SETTING_NO , Y,CANCEL_FLAG , CANCEL_DATE , USER_CREATE ,  CREATE_DATE , LAST_USER_ID , LAST_UPDATE_DATE From FR_DOCUMENT_RUNNING ";
	    			selectVatInfo="Select DISTINCT VAT_CODE,VAT_TYPE , VAT_RATE ,DESC2 , DESC2, DESC3 , USER_CREATE ,CREATE_DATE , LAST_USER_ID,LAST_UPDATE_DATE FROM MAS_VAT_CODE ";
	    			// isnull turns missing sale and production reference orgs into empty text
	    			// instead of NULL for the reader.
	    			selectOrgCodeInfo="Select DISTINCT ORG_CODE , ORG_NAME_ENG , ORG_NAME_LOC , COMPANY_CODE, BUSINESS_AREA_CODE , BUSINESS_PLACE_CODE , PLANT_CODE , " +
	    							  "ACTIVITY_CODE , CANCEL_FLAG , VAT_FLAG , REF_CUSTOMER_CODE , LOCAL_CURRENCY_CODE , REF_PRODUCT_STOCK_ORG ,  " +
	    							  "REF_PRODUCT_PURCHASE_ORG,isnull( REF_PRODUCT_SALE_ORG,'')REF_PRODUCT_SALE_ORG , isnull(REF_PRODUCT_PRODUCTION_ORG,'') REF_PRODUCT_PRODUCTION_ORG , COUNTRY_CODE , VAT_TYPE " +
	    							  " From VW_GETORG ";
	    			selectPromotionDInfo="Select DISTINCT ORG_CODE , PROMOTION_CODE , EXTENSION , SUB_EXTENSION , PRODUCT_CODE , GRADE_CODE , UNIT From FR_MS_PROMOTION_DETAIL";
	    			selectPromotionHInfo="Select DISTINCT ORG_CODE , PROMOTION_CODE , START_DATE , END_DATE , PROMOTION_OPTION , PRODUCT_CODE  , GRADE_CODE ,  EXTENSION , CAL_METHOD , UNIT_START , UNIT_END , ACTIVE_FLAG , CANCEL_FLAG  " +
	    								 ",CANCEL_DATE,USER_CREATE , CREATE_DATE , LAST_USER_ID , LAST_UPDATE_DATE From FR_MS_PROMOTION_HEADER ";
	    			selectYearlyClosingInfo="Select  DISTINCT ORGCODE, Y , CLOSEFLAG ,CREATE_DATE From Yearly_Closing ";
	    			// PURCHASE_ORG_CODE takes the ORG_CODE position, and the nine columns match
	    			// the order of insertVendorInfo.
	    			selectVendorInfo="Select DISTINCT O.PURCHASE_ORG_CODE   ,G.VENDOR_CODE , G.NAME_ENG , G.NAME_LOC , G.SEARCH_NAME ,  G.ADDRESS1 , G.ADDRESS2 , G.LAST_UPDATE_DATE,G.CANCEL_FLAG " +
	    							 "From MAS_VENDOR_GENERAL G , MAS_VENDOR_ORG O  WHERE G.VENDOR_CODE = O.VENDOR_CODE ";
	      			// The embedded \t characters are just whitespace to SQL; the seventeen columns
	      			// follow the same order as insertDiscountInfo.
	      			selectDiscountInfo="Select DISTINCT Org_Code , Product_Code , Grade_Code   , Start_Date , End_Date,  Start_Qty " +
								" \t , End_Qty ,Per_Discount\t , Amt_Discount  , Currency_Code , Cancel_Flag , Cancel_Date , User_Create , Create_Date , Last_User_ID , Last_Update_Date  , Stock_Type " +
								"From FR_DISCOUNT_PRODUCT_SALE ";
	    			selectUserOrgInfo="Select DISTINCT USER_ID , ORG_CODE ,FARM_CODE , CANCEL_FLAG , CANCEL_DATE , USER_CREATE , CREATE_DATE , LAST_USER_ID ,  LAST_UPDATE_DATE " +
	    							  "FROM FR_MAS_USER ";
	    			selectSend2OrInfo="Select DISTINCT ORG_CODE , ORG_NAME , COMPANY , COMPANY_CODE , GL_BRANCH ,BUSINESS_TYPE From send2or";
	    			selectUserInfo="Select DISTINCT USER_ID , USER_CODE , PASSWORD , USER_NAME_ENG , EMP_NO  , DEPARTMENT_NAME , EXPIRE_DAY , EFFECT_DATE , CANCEL_FLAG , USER_CREATE  , CREATE_DATE , LAST_USER_ID , LAST_UPDATE_DATE , LAST_FUNCTION From MAS_USER  ";
			selectCustomerServey = "Select  DISTINCT ORG_CODE, DOCUMENT_NO , DOCUMENT_DATE , MODULE , DESC1 , DESC2 , DESC3 , DESC4 , DESC5 , DESC6 , DESC7 , DESC8  From FR_TRN_CUSTOMER_INFO Where SYNC_FLAG <> 'Y' ";
			selectCustomerInfoMobile="Select * From MAS_CUSTOMER_GENERAL_MOBILE ";
			selectTownshipInfo="Select * From MAS_TOWNSHIP ";
	    			// Fourteen columns and fourteen placeholders, without the WGH_UNIT that the
	    			// product select reads.
	    			insertProductCodeInfo="Insert Into MAS_PRODUCT_INFO  " +
	    			        "(ORG_CODE , PRODUCT_CODE , SEARCH_CODE, REF_STOCK_PRODUCT , DESC_ENG  " +
	    			        ",DESC_LOC  , VAT_FLAG ,   SAP_PRODUCT_GROUP  " +
	    			        ", LAST_UPDATE_DATE , KEY_CONDITION , SALE_PACKING_SIZE  ," +
	    			        "PRODUCT_COMPONENT , CANCEL_FLAG,SRNO)  Values (?,?,?,?,?," +
	    			        " ?,?,?,?,?," +
	    			        " ?,?,? ,?) ";
	    			insertDocumentRunning="Insert Into FR_DOCUMENT_RUNNING  " +
										"(ORG_CODE, DOCUMENT_TYPE , SUB_DOCUMENT_TYPE , RUNNING_NO , SETTING_NO , Y, LAST_UPDATE_DATE,CANCEL_FLAG,FLAG)  Values (?,?,?,?,?," +
										" ?,?,?,?) ";
	    			insertVatInfo="Insert Into MAS_VAT_CODE (VAT_CODE,VAT_TYPE,VAT_RATE ,LAST_UPDATE_DATE) Values (?,?,?,?)";
	    			insertProductPriceInfo="Insert Into FR_PRICE_PRODUCT_SALE " +
	    			" (ORG_CODE, PRODUCT_CODE, GRADE_CODE , " +
	    			"START_DATE , END_DATE , LAST_UPDATE_DATE , STOCK_TYPE,PRICE_UNIT   )  " +
	    			"Values (?,?,?,?,?,?,?,?) ";
	    			// ORG_CODE is the eleventh value here but the first column of
	    			// selectCustomerInfo, so bind by this list.
	    			insertCustomerInfo="Insert Into MAS_CUSTOMER_INFO (CUSTOMER_CODE , CUSTOMER_NAME_ENG, CUSTOMER_NAME_LOC," +
	    								"SEARCH_TERM1 , " +
	    								"ADDRESS1 , CITY_CODE , VAT_TYPE,  CUSTOMER_CLASS , CUSTOMER_GROUP " +
	    								"\t, LAST_UPDATE_DATE ,ORG_CODE , CANCEL_FLAG ) Values (?,?,?,?,?," +
	    								" ?,?,?,?,?," +
	    								" ?,?)";
	    			insertProductImage="Insert Into MAS_PRODUCT_IMAGE  (PRODUCT_CODE,PRODUCT_IMAGE,LAST_UPDATE_DATE," +
										"CANCEL_FLAG)  Values (?,?,?,?) ";
	    			insertProductGroup="Insert Into MAS_SAP_PRODUCT_GROUP (SAP_PRODUCT_GROUP,DESC_ENG ,DESC_LOC ,LAST_UPDATE_DATE) " +
										"Values (?,?,?,?)";
	    			insertPromotionDetail="Insert Into FR_MS_PROMOTION_DETAIL (ORG_CODE , PROMOTION_CODE , EXTENSION , SUB_EXTENSION , PRODUCT_CODE , GRADE_CODE , UNIT) " +
	    			"Values (?,?,?,?,?,?,?)";
	    			// Eighteen columns in the same order as selectPromotionHInfo.
	    			insertPromotionHeader="Insert Into FR_MS_PROMOTION_HEADER " +
				    "(ORG_CODE , PROMOTION_CODE , START_DATE , END_DATE , PROMOTION_OPTION , PRODUCT_CODE , GRADE_CODE , EXTENSION" +
				    " , CAL_METHOD , UNIT_START , UNIT_END , ACTIVE_FLAG , CANCEL_FLAG " +
				    ",  CANCEL_DATE , USER_CREATE , CREATE_DATE , LAST_USER_ID , LAST_UPDATE_DATE) Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
	    			// Writes LAST_UPDATE_DATE where selectYearlyClosingInfo reads CREATE_DATE, and
	    			// uses the ORGCODE column name.
	    			insertYearlyClosing="Insert Into YEARLY_CLOSING (ORGCODE, Y , CLOSEFLAG , LAST_UPDATE_DATE) Values(?,?,?,?)";
	    			insertVendorInfo="Insert Into MAS_VENDOR_INFO (ORG_CODE , VENDOR_CODE , NAME_ENG , NAME_LOC , SEARCH_NAME , " +
	    				 "ADDRESS1 , ADDRESS2 , LAST_UPDATE_DATE , CANCEL_FLAG) " +
	    				 " Values (?,?,?,?,? ,?,?,?,?) ";
	    			insertDiscountInfo="Insert Into FR_DISCOUNT_PRODUCT_SALE  " +
				     "( Org_Code , Product_Code , Grade_Code   , Start_Date , End_Date, " +
				     " Start_Qty  " +
				     "\t , " +
				     "End_Qty ," +
				     "Per_Discount" +
				     "\t , Amt_Discount  , Currency_Code , Cancel_Flag , Cancel_Date , User_Create ," +
				     " Create_Date , Last_User_ID , Last_Update_Date  , Stock_Type )  Values (?,?,?,?,?," +
				     "?,?,?,?,?" +
				     ",?,? ,?,?,?" +
				     ",?,?) ";
	    			// Fourteen columns in the same order as selectUserInfo.
	    			insertUserInfo="Insert Into MAS_USER  ( USER_ID , USER_CODE , PASSWORD , USER_NAME_ENG , EMP_NO ,  " +
		    		 "DEPARTMENT_NAME , EXPIRE_DAY , EFFECT_DATE , CANCEL_FLAG , USER_CREATE ,  CREATE_DATE , LAST_USER_ID , " +
		    		 "LAST_UPDATE_DATE , LAST_FUNCTION )  Values (?,?,?,?,?, " +
		    		 "?,?,?,?,?, " +
		    		 "?,?,?,?) ";
	    			insertSend2Or="Insert Into Send2Or (ORG_CODE , ORG_NAME , COMPANY , COMPANY_CODE , GL_BRANCH ,BUSINESS_TYPE)" +
	    						  " Values (?,?,?,?,?,?)";
	    			insertUserOrg="Insert Into FR_MAS_USER  ( USER_ID , ORG_CODE ,FARM_CODE , CANCEL_FLAG , CANCEL_DATE , " +
	    			 "USER_CREATE , CREATE_DATE , LAST_USER_ID , LAST_UPDATE_DATE)  " +
	    			 "Values (?,?,?,?,?," +
	    			 " ?,?,?,?) ";
	    			// Writes eight of the org columns, with VAT_TYPE fifth and the two reference
	    			// orgs last.
	    			insertOrgCodeInfo="Insert Into MAS_ORG " +
	    				        "(ORG_CODE , ORG_NAME_ENG , ORG_NAME_LOC," +
	    				        " COMPANY_CODE," +
	    				        " VAT_TYPE , " +
	    				        "VAT_FLAG ," +
	    				        " REF_PRODUCT_SALE_ORG," +
	    				        "REF_PRODUCT_PRODUCTION_ORG) Values (?,?,?,?,?,?,?,?)";
			// Writes to FR_TRN_CUSTOMER_INFO with 12 parameters, in the order selectCustomerServey reads them.
			insertCustomerServey = "Insert into FR_TRN_CUSTOMER_INFO(ORG_CODE" +
								   " , DOCUMENT_NO , DOCUMENT_DATE , MODULE , DESC1 , DESC2 , DESC3 , DESC4 , DESC5 , DESC6 , DESC7 , DESC8) Values(?,?,?,?,?," +
								   " ?,?,?,?,?  " +
								   ",?,?)";
			// Seventeen values, ending with LATITUDE, LONGITUDE, LOCATION in that order.
			insertCustomerInfoMobile="Insert Into MAS_CUSTOMER_GENERAL_MOBILE" +
											"(ORG_CODE,CUSTOMER_NAME , DEVICE , TOWNSHIP , DESC1  , DESC2 , DESC3 , DESC4 , CANCEL_FLAG , CANCEL_DATE,"+
											" USER_CREATE , CREATE_DATE , LAST_USER_ID, LAST_UPDATE_DATE,LATITUDE,LONGITUDE,LOCATION)  Values (?,?,?,?,? " +
										",?,?,?,?,? " +
										",?,?,?,?,? " +
										",?,?)";
			// Thirteen columns; STATE comes last, after the audit columns.
			insertMasTownship="Insert Into MAS_TOWNSHIP " +
				"(TOWNSHIP_CODE , TOWNSHIP_NAME , DESC1 , DESC2 , DESC3 , DESC4 , CANCEL_FLAG , CANCEL_DATE ," +
					"USER_CREATE , CREATE_DATE, LAST_USER_ID,LAST_UPDATE_DATE,STATE) Values(?,?,?,?,?" +
					" ,?,?,?,?,?" +
					" , ?,?,?)";
			// Targets the same table as insertDocumentRunningManual below but with twelve columns,
			// including cancel and audit fields and no FLAG.
			insertDocumentRunningServer="Insert Into FR_DOCUMENT_RUNNING_MOBILE  " +
					"(ORG_CODE, DOCUMENT_TYPE , SUB_DOCUMENT_TYPE , RUNNING_NO , SETTING_NO , Y,CANCEL_FLAG , CANCEL_DATE, USER_CREATE,CREATE_DATE, LAST_USER_ID,LAST_UPDATE_DATE)  Values (?,?,?,?,?," +
					" ?,?,?,?,? " +
					",?,?) ";
			// Nine columns, the same list as insertDocumentRunning, directed at the mobile running
			// table.
			insertDocumentRunningManual="Insert Into FR_DOCUMENT_RUNNING_MOBILE  " +
					"(ORG_CODE, DOCUMENT_TYPE , SUB_DOCUMENT_TYPE , RUNNING_NO , SETTING_NO , Y, LAST_UPDATE_DATE,CANCEL_FLAG,FLAG)  Values (?,?,?,?,?," +
					" ?,?,?,?) ";

			// Forty-eight columns into TEMP_MIKIOSK_ESTIMATE_ORDER; the i-th parameter fills the
			// i-th listed column.
			insertEstimateOrder="Insert Into TEMP_MIKIOSK_ESTIMATE_ORDER " +
					" ( Doc_Type,Org_Code,Product_Image,Product_Code,Name_Eng,Name_Local," +
					"Search_Code,Est_Order_Qty,Est_Order_Wgh,Exist_Order_Qty," +
					"Exist_Order_Wgh,Onhand_Qty,Onhand_Wgh,Bal_Qty,Bal_Wgh," +
					"Unit_Price,Dis_Per,Dis_Amt,Freight_Per,Freight_Amt,Tax_Per," +
					"Tax_Amt,Gross_Amt,Net_Amt,Measure_Unit,Key_Condition," +
					"Packing_Size,Vendor_Code,MiF_Customer_Code,MiF_Product_Code,MiF_Org_Code," +
					"MiF_Doc_Type,StickPerPack,Operator,IsFree,SrNo," +
					"Sal_Vat_Flag,Sal_Vat_Per,Sal_Key_Condt,Order_Date,Remark,Freight_Type,Labour_Type,Payment_Type,Payment_Name,Vat_Flag," +
					"Cus_Flag,SalemanID)  Values ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
					"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
			// Nine program columns, with SrNo seventh.
			insertModuleInfo=" INSERT INTO Mas_Program"+
							"(ModCode,SubModCode,FormCode,ProgCode,ProgDesc,"+
							"Parameter1,SrNo,ParameterReport,Auto_Approve)"+
				"  Values ( ?,?,?,?,?," +
				"?,?,?,?) ";
			insertExceptModuleInfo=" INSERT INTO Mas_Except_Module"+
							"(Org_Code,User_ID,Module_Code,Sub_Module_Code,Program_Code,Create_Date)"+
				"  Values ( ?,?,?,?,?,?) ";
			// Nine columns, with STICK_PER_PACK fifth.
			insertProductMatchingInfo=" INSERT INTO MAS_PRODUCT_MATCHING"+
								"(ORG_CODE,CUSTOMER_CODE,PRODUCT_CODE,REF_PRODUCT_CODE,STICK_PER_PACK,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE)"+
									"  Values (?,?,?,?,?,?,?,?,?) ";

			// Sixteen columns matching selectNewsInfo position for position.
			insertNewsInfo=" INSERT INTO MAS_NEWS"+
							"(ORG_CODE,NEWS_CODE,TITLE_DESC_ENG,TITLE_DESC_LOC,TITLE_DESC_CHINESE,DETAIL_DESC_ENG," +
							"DETAIL_DESC_LOC,DETAIL_DESC_CHINESE,DESC1,DESC2,ISNEW,CANCEL_FLAG,USER_CREATE,CREATE_DATE,LAST_USER_ID,LAST_UPDATE_DATE)"+
							"  Values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
	    			
	      }
	}
