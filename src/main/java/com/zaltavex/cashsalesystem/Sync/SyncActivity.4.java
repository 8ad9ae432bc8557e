package com.zaltavex.cashsalesystem.Sync;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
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
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the master data from the last completed sync, one list field per table. Each field is
 * swapped as a whole list after a full read.
 */
public class SyncActivity extends FragmentActivity {

    /**
     * Filled from MAS_PROGRAM rows, while _ListExceptModuleInfo takes MAS_EXCEPT_MODULE rows.
     */
    private List<ModuleInfo> _ListModuleInfo = new ArrayList<>();
    private List<ModuleInfo> _ListExceptModuleInfo = new ArrayList<>();
    private List<ProductGroupInfo> _ListProductGroupInfo = new ArrayList<>();
    private List<ProductInfo> _ListProductInfo = new ArrayList<>();
    private List<CustomerInfo> _ListCustomerInfo = new ArrayList<>();
    private List<CustomerMobileInfo> _ListCustomerInfoMobile = new ArrayList<>();
    private List<ProductPriceInfo> _ListProductPriceInfo = new ArrayList<>();
    private List<DocumentRunning> _ListDocumentRunning = new ArrayList<>();
    private List<VatInfo> _ListVatInfo = new ArrayList<>();
    private List<OrgCodeInfo> _ListOrgCodeInfo = new ArrayList<>();
    private List<PromotionDetailInfo> _ListPromotionDetailInfo = new ArrayList<>();
    private List<PromotionHeaderInfo> _ListPromotionHeaderInfo = new ArrayList<>();
    private List<YearlyClosingInfo> _ListYearlyClosing = new ArrayList<>();
    private List<DiscountInfo> _ListDiscountInfo = new ArrayList<>();
    private List<VendorInfo> _ListVendorInfo = new ArrayList<>();
    private List<Send2Or> _ListSend2Ors = new ArrayList<>();
    /**
     * Filled from USER_ORG rows.
     */
    private List<UsersInfo> _ListLoginInfo = new ArrayList<>();
    /**
     * Filled from PI rows, whose entries carry only code, image, update date and cancel flag.
     */
    private List<ProductInfo> _ListProductImageInfo = new ArrayList<>();
    private List<Township> _ListTownship = new ArrayList<>();
    /**
     * Filled from ORDER rows, each starting as selected.
     */
    private List<OrderProductInfo> _ListEstOrderProductInfo = new ArrayList<>();
    /**
     * Summary of the latest sync, one line per table with its row count.
     */
    String statusMessage = "";

    /**
     * Fetches every master table in one call through storeName, passing the filters and login as
     * bound values. Each row is routed by TABLE_NAME into a new list, then the matching fields are
     * replaced and the row counts are shown. Nothing is returned and failures are swallowed.
     */
    public void SelectAllMasterInfo(String org_code, String Lan, String customer_Code,
   String pc_Code, String pc_Code2, String pg_Code, String pg_Code2, String VendorCode,
String userID, String usertype, String OMOrgCode, String RoleID,
String imageSize, String CurrentActivity, String SyncDate
        , String callActivity, String UserName, String Password, String storeName) {


        // Declared outside the try so the finally block can close it whether reading succeeds or
        // fails.
        ResultSet localResultSet1 = null;

        try
        {
            // Values are bound as parameters; the second-to-last one is a dd/mm/yyyy date
            String SQL = "" + storeName + "(?,?,?,?,? ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  ,?  " +
                    ",convert(datetime,?,103)  ,? ) order by Table_ID";
            String[] SQLParams = {org_code, Lan, customer_Code, pc_Code, pc_Code2, pg_Code, pg_Code2,
                    VendorCode, userID, usertype, OMOrgCode, RoleID, imageSize, CurrentActivity,
                    SyncDate, callActivity, UserName, Password};


            // These per-call lists are filled from the result set and copied into the fields only
            // after every row has been read. An exception anywhere in the loop therefore leaves
            // all fields holding the previous sync's data.
            List<ProductGroupInfo> ListProductGroupInfo1 = new ArrayList();
            List<ProductInfo> ListProductInfo1 = new ArrayList();
            List<ProductInfo> ListProductimgInfo1 = new ArrayList();
            List<ProductPriceInfo> ListProductPriceInfo1 = new ArrayList();
            List<CustomerInfo> ListCustomerInfo1 = new ArrayList();

            List<DocumentRunning> ListDocumentRunning1 = new ArrayList();
            // This starting instance is never added to a list; each RUNNING row below creates its
            // own.
            DocumentRunning _DocumentRunning = new DocumentRunning();
            List<VatInfo> ListVatInfo1 = new ArrayList();
            VatInfo _VatInfo = new VatInfo();
            List<OrgCodeInfo> ListOrgCodeInfo1 = new ArrayList();

            List<PromotionDetailInfo> ListPromotionDetailInfo1 = new ArrayList();
            PromotionDetailInfo _PromotionDetailInfo = new PromotionDetailInfo();

            List<PromotionHeaderInfo> ListPromotionHeaderInfo1 = new ArrayList();
            List<YearlyClosingInfo> ListYearlyClosingInfo1 = new ArrayList();
            List<VendorInfo> ListVendorInfo1 = new ArrayList();
            List<DiscountInfo> ListDiscountInfo1 = new ArrayList();
            List<Send2Or> ListSend2Or1 = new ArrayList();
            List<UsersInfo> ListUsersInfo1 = new ArrayList();
            List<CustomerMobileInfo> ListCustomerMobileInfo1 = new ArrayList();
            List<Township> ListTownship1 = new ArrayList();
            List<OrderProductInfo> ListOrderInfo1 = new ArrayList();
            List<ModuleInfo> ListModuleInfo1 = new ArrayList();
            List<ModuleInfo> ListExceptModuleInfo1 = new ArrayList();
            // DbConn is a shared static connection that is reopened here only when it reports
            // closed. If it is still closed after openDB, no query runs and every field keeps its
            // old contents. If DbConn is null, the NullPointerException lands in the catch below.
            if (MSDBConnection.DbConn.isClosed()) {
                openDB();
            }
            if (!MSDBConnection.DbConn.isClosed()) {


                PreparedStatement localStatement1 = MSDBConnection.DbConn.prepareStatement(SQL);
                // JDBC counts this timeout in seconds, so the driver may wait up to 5000 seconds
                // for the call before giving up.
                localStatement1.setQueryTimeout(5000);
                for (int i = 0; i < SQLParams.length; i++) {
                    // Parameters are bound by position: element i goes to placeholder i + 1, so
                    // the array order must stay in step with the placeholders, 18 of each.
                    // String.valueOf turns a null argument into the four-letter text "null", so a
                    // missing value never reaches the procedure as SQL NULL.
                    localStatement1.setString(i + 1, String.valueOf(SQLParams[i]));
                }
                localResultSet1 = localStatement1.executeQuery();

                // One result set carries rows for every table, told apart by the TABLE_NAME
                // column. Matching uses String.equals, so it is exact and case-sensitive. A row
                // whose name matches no branch is skipped, and a NULL TABLE_NAME throws and ends
                // the sync in the catch below.
                while (localResultSet1.next()) {
                    if (localResultSet1.getString("TABLE_NAME").equals("PG")) {
                        ProductGroupInfo _ProductGroupInfo = new ProductGroupInfo();
                        _ProductGroupInfo.setPGCode(localResultSet1.getString("SAP_PRODUCT_GROUP"));
                        _ProductGroupInfo.setPGName(localResultSet1.getString("DESC_ENG"));
                        _ProductGroupInfo.setPGLocName(localResultSet1.getString("DESC_LOC"));
                        _ProductGroupInfo.setLastUpdateDate(localResultSet1.getString("LAST_UPDATE_DATE"));
                        ListProductGroupInfo1.add( _ProductGroupInfo);
                    } else  if (localResultSet1.getString("TABLE_NAME").equals("PC")) {
                        ProductInfo _ProductInfo = new ProductInfo();
                        // getString returns null for a SQL NULL, and calling toString() on that
                        // throws. Every column read with toString() must therefore be non-null, or
                        // the whole sync is abandoned, not just this row.
                        _ProductInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        _ProductInfo.setDESC_ENG(localResultSet1.getString("DESC_ENG").toString());
                        _ProductInfo.setDESC_LOC(localResultSet1.getString("DESC_LOC").toString());
                        _ProductInfo.setKEY_CONDITION(localResultSet1.getString("KEY_CONDITION").toString());
                        _ProductInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        _ProductInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        // parseDouble throws on a NULL column or on text that is not a number,
                        // which also abandons the sync. A value of "12.5" gives 12.5.
                        _ProductInfo.setSALE_PACKING_SIZE(Double.parseDouble(localResultSet1.getString("SALE_PACKING_SIZE")));
                        _ProductInfo.setREF_STOCK_PRODUCT(localResultSet1.getString("REF_STOCK_PRODUCT").toString());
                        _ProductInfo.setSAP_PRODUCT_GROUP(localResultSet1.getString("SAP_PRODUCT_GROUP").toString());
                        _ProductInfo.setPRODUCT_COMPONENT(localResultSet1.getString("PRODUCT_COMPONENT"));
                        _ProductInfo.setSEARCH_CODE(localResultSet1.getString("SEARCH_CODE").toString());
                        _ProductInfo.setVAT_FLAG(localResultSet1.getString("VAT_FLAG").toString());
                        _ProductInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        _ProductInfo.setSRNO(localResultSet1.getString("SRNO"));
                        ListProductInfo1.add( _ProductInfo);
                    } else  if (localResultSet1.getString("TABLE_NAME").equals("PI")) {
                        // Image rows reuse ProductInfo but set only the code, image bytes, update
                        // date and cancel flag; no other field is set here.
                        ProductInfo _ProductInfo = new ProductInfo();
                        _ProductInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE"));
                        // getBytes returns null when the image column is NULL, so entries may
                        // carry no image.
                        _ProductInfo.setPRODUCT_IMAGE(localResultSet1.getBytes("PRODUCT_IMAGE"));
                        _ProductInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _ProductInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListProductimgInfo1.add( _ProductInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PPRICE")){

                        ProductPriceInfo _ProductPriceInfo = new ProductPriceInfo();
                        _ProductPriceInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _ProductPriceInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        _ProductPriceInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE").toString() ==  null ? "" :
                                localResultSet1.getString("GRADE_CODE").toString());
                        _ProductPriceInfo.setSTART_DATE(localResultSet1.getString("START_DATE").toString());
                        _ProductPriceInfo.setEND_DATE(localResultSet1.getString("END_DATE").toString());
                        _ProductPriceInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _ProductPriceInfo.setSTOCK_TYPE(localResultSet1.getString("STOCK_TYPE"));
                        _ProductPriceInfo.setPRICE_UNIT(localResultSet1.getString("PRICE_UNIT"));
                        ListProductPriceInfo1.add( _ProductPriceInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("CV")){

                        // Customer code, both names, search term, city, VAT type, org and update
                        // date must be non-null. Address, class, group and cancel flag are stored
                        // as returned.
                        CustomerInfo _CustomerInfo = new CustomerInfo();
                        _CustomerInfo.setCustomer_Code(localResultSet1.getString("CUSTOMER_CODE").toString());
                        _CustomerInfo.setCustomer_Name_Eng(localResultSet1.getString("CUSTOMER_NAME_ENG").toString());
                        _CustomerInfo.setCustomer_Name_Loc(localResultSet1.getString("CUSTOMER_NAME_LOC").toString());
                        _CustomerInfo.setSEARCH_TERM1(localResultSet1.getString("SEARCH_TERM1").toString());
                        _CustomerInfo.setCITY_CODE(localResultSet1.getString("CITY_CODE").toString());
                        _CustomerInfo.setADDRESS1(localResultSet1.getString("ADDRESS1"));
                        _CustomerInfo.setCUSTOMER_CLASS(localResultSet1.getString("CUSTOMER_CLASS"));
                        _CustomerInfo.setCUSTOMER_GROUP(localResultSet1.getString("CUSTOMER_GROUP"));
                        _CustomerInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        _CustomerInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE").toString());
                        _CustomerInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _CustomerInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListCustomerInfo1.add(_CustomerInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("RUNNING")) {
                        // A fresh object is needed per row because the list stores references.
                        // Reusing one instance would make every entry the same object carrying the
                        // last row's values.
                        _DocumentRunning = new DocumentRunning();
                        _DocumentRunning.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _DocumentRunning.setDOCUMENT_TYPE(localResultSet1.getString("DOCUMENT_TYPE").toString());
                        _DocumentRunning.setSUB_DOCUMENT_TYPE(localResultSet1.getString("SUB_DOCUMENT_TYPE").toString());
                        _DocumentRunning.setRUNNING_NO(localResultSet1.getString("RUNNING_NO").toString());
                        _DocumentRunning.setSETTING_NO(localResultSet1.getString("SETTING_NO").toString());
                        _DocumentRunning.setY(localResultSet1.getString("Y"));
                        _DocumentRunning.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _DocumentRunning.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        // FLAG is not read from the database; every running-number row loaded by a
                        // sync is marked "AUTO".
                        _DocumentRunning.setFLAG("AUTO");
                        ListDocumentRunning1.add( _DocumentRunning);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("VAT")) {
                        _VatInfo = new VatInfo();
                        _VatInfo.setVAT_CODE(localResultSet1.getString("VAT_CODE").toString());
                        _VatInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE").toString());
                        // getDouble returns 0 for a SQL NULL, so a missing VAT_RATE is stored as
                        // 0.0 instead of failing.
                        _VatInfo.setVAT_RATE(localResultSet1.getDouble("VAT_RATE"));
                        _VatInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        ListVatInfo1.add( _VatInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("ORG")) {
                        OrgCodeInfo localOrgCodeInfo = new OrgCodeInfo();
                        localOrgCodeInfo.setOrgCode(localResultSet1.getString("ORG_CODE"));
                        // ORG rows tolerate NULL: text columns fall back to "", except
                        // REF_PRODUCT_SALE_ORG, which falls back to "0". ORG_CODE is stored as
                        // returned.
                        localOrgCodeInfo.setORG_NAME_ENG(localResultSet1.getString("ORG_NAME_ENG") == null ? "" :
                                localResultSet1.getString("ORG_NAME_ENG"));
                        localOrgCodeInfo.setORG_NAME_LOC(localResultSet1.getString("ORG_NAME_LOC") == null ? "" :
                                localResultSet1.getString("ORG_NAME_LOC"));

                        localOrgCodeInfo.setCOMPANY_CODE(localResultSet1.getString("COMPANY_CODE") == null ? "" :
                                localResultSet1.getString("COMPANY_CODE"));
                        localOrgCodeInfo.setREF_PRODUCT_SALE_ORG(localResultSet1.getString("REF_PRODUCT_SALE_ORG") == null ? "0" :
                                localResultSet1.getString("REF_PRODUCT_SALE_ORG"));
                        localOrgCodeInfo.setVAT_FLAG(localResultSet1.getString("VAT_FLAG") == null ? "" :
                                localResultSet1.getString("VAT_FLAG"));
                        localOrgCodeInfo.setVAT_TYPE(localResultSet1.getString("VAT_TYPE") == null ? "" :
                                localResultSet1.getString("VAT_TYPE"));
                        ListOrgCodeInfo1.add( localOrgCodeInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PRO_D")){
                        _PromotionDetailInfo = new PromotionDetailInfo();
                        // Every promotion detail column falls back to "" on NULL, so these rows
                        // never abort the sync.
                        _PromotionDetailInfo.setORG_CODE(localResultSet1.getString("ORG_CODE") == null ? "" :
                                localResultSet1.getString("ORG_CODE"));
                        _PromotionDetailInfo.setPROMOTION_CODE(localResultSet1.getString("PROMOTION_CODE") == null ? "" :
                                localResultSet1.getString("PROMOTION_CODE"));
                        _PromotionDetailInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE") == null ? "" :
                                localResultSet1.getString("PRODUCT_CODE"));
                        _PromotionDetailInfo.setEXTENSION(localResultSet1.getString("EXTENSION") == null ? "" :
                                localResultSet1.getString("EXTENSION"));
                        _PromotionDetailInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE") == null ? "" :
                                localResultSet1.getString("GRADE_CODE"));
                        _PromotionDetailInfo.setSUB_EXTENSION(localResultSet1.getString("SUB_EXTENSION") == null ? "" :
                                localResultSet1.getString("SUB_EXTENSION"));
                        _PromotionDetailInfo.setUNIT(localResultSet1.getString("UNIT") == null ? "" :
                                localResultSet1.getString("UNIT"));
                        ListPromotionDetailInfo1.add( _PromotionDetailInfo);

                    }else  if (localResultSet1.getString("TABLE_NAME").equals("PRO_H")){
                        PromotionHeaderInfo _PromotionHeaderInfo = new PromotionHeaderInfo();
                        // As with the detail rows, every promotion header column turns NULL into
                        // "", dates included.
                        _PromotionHeaderInfo.setORG_CODE(localResultSet1.getString("ORG_CODE") == null ? "" :
                                localResultSet1.getString("ORG_CODE"));
                        _PromotionHeaderInfo.setPROMOTION_CODE(localResultSet1.getString("PROMOTION_CODE") == null ? "" :
                                localResultSet1.getString("PROMOTION_CODE"));
                        _PromotionHeaderInfo.setSTART_DATE(localResultSet1.getString("START_DATE") == null ? "" :
                                localResultSet1.getString("START_DATE"));
                        _PromotionHeaderInfo.setEND_DATE(localResultSet1.getString("END_DATE") == null ? "" :
                                localResultSet1.getString("END_DATE"));
                        _PromotionHeaderInfo.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE") == null ? "" :
                                localResultSet1.getString("PRODUCT_CODE"));
                        _PromotionHeaderInfo.setEXTENSION(localResultSet1.getString("EXTENSION") == null ? "" :
                                localResultSet1.getString("EXTENSION"));
                        _PromotionHeaderInfo.setGRADE_CODE(localResultSet1.getString("GRADE_CODE") == null ? "" :
                                localResultSet1.getString("GRADE_CODE"));
                        _PromotionHeaderInfo.setPROMOTION_OPTION(localResultSet1.getString("PROMOTION_OPTION") == null ? "" :
                                localResultSet1.getString("PROMOTION_OPTION"));
                        _PromotionHeaderInfo.setACTIVE_FLAG(localResultSet1.getString("ACTIVE_FLAG") == null ? "" :
                                localResultSet1.getString("ACTIVE_FLAG"));
                        _PromotionHeaderInfo.setCAL_METHOD(localResultSet1.getString("CAL_METHOD") == null ? "" :
                                localResultSet1.getString("CAL_METHOD"));
                        _PromotionHeaderInfo.setUNIT_START(localResultSet1.getString("UNIT_START") == null ? "" :
                                localResultSet1.getString("UNIT_START"));
                        _PromotionHeaderInfo.setUNIT_END(localResultSet1.getString("UNIT_END") == null ? "" :
                                localResultSet1.getString("UNIT_END"));
                        _PromotionHeaderInfo.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE") == null ? "" :
                                localResultSet1.getString("CANCEL_DATE"));
                        _PromotionHeaderInfo.setCREATE_DATE(localResultSet1.getString("CREATE_DATE") == null ? "" :
                                localResultSet1.getString("CREATE_DATE"));
                        _PromotionHeaderInfo.setUSER_CREATE(localResultSet1.getString("USER_CREATE") == null ? "" :
                                localResultSet1.getString("USER_CREATE"));
                        _PromotionHeaderInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE") == null ? "" :
                                localResultSet1.getString("LAST_UPDATE_DATE"));
                        _PromotionHeaderInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG") == null ? "" :
                                localResultSet1.getString("CANCEL_FLAG"));
                        _PromotionHeaderInfo.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID") == null ? "" :
                                localResultSet1.getString("LAST_USER_ID"));
                        ListPromotionHeaderInfo1.add( _PromotionHeaderInfo);
                    }else  if (localResultSet1.getString("TABLE_NAME").equals("YC")) {
                        // Yearly closing values are stored as returned, with nulls passed through.
                        YearlyClosingInfo _YearlyClosingInfo = new YearlyClosingInfo();
                        _YearlyClosingInfo.setOrgCode(localResultSet1.getString("ORG_CODE"));
                        _YearlyClosingInfo.setY(localResultSet1.getString("Y"));
                        _YearlyClosingInfo.setCloseFlag(localResultSet1.getString("CLOSEFLAG"));
                        _YearlyClosingInfo.setCreateDate(localResultSet1.getString("CREATE_DATE"));
                        ListYearlyClosingInfo1.add(_YearlyClosingInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("VEN")) {
                        VendorInfo _VendorInfo = new VendorInfo();
                        // The vendor's ORG_CODE is taken from the PURCHASE_ORG_CODE column, not
                        // from ORG_CODE.
                        _VendorInfo.setORG_CODE(localResultSet1.getString("PURCHASE_ORG_CODE"));
                        _VendorInfo.setVENDOR_CODE(localResultSet1.getString("VENDOR_CODE"));
                        _VendorInfo.setNAME_ENG(localResultSet1.getString("VENDOR_CODE"));
                        _VendorInfo.setNAME_LOC(localResultSet1.getString("NAME_LOC"));
                        _VendorInfo.setSEARCH_NAME(localResultSet1.getString("NAME_ENG"));
                        _VendorInfo.setADDRESS1(localResultSet1.getString("ADDRESS1"));
                        _VendorInfo.setADDRESS2(localResultSet1.getString("ADDRESS2"));
                        _VendorInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _VendorInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        ListVendorInfo1.add(_VendorInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("SEND2OR")) {

                        Send2Or _Send2Or1 = new Send2Or();
                        _Send2Or1.setORG_CODE(localResultSet1.getString("ORG_CODE"));
                        // ORG_NAME, COMPANY, COMPANY_CODE and BUSINESS_TYPE fall back to "", and
                        // GL_BRANCH falls back to "0". ORG_CODE is stored as returned and may be
                        // null.
                        _Send2Or1.setORG_NAME(localResultSet1.getString("ORG_NAME") == null ? "" :
                                localResultSet1.getString("ORG_NAME"));
                        _Send2Or1.setCOMPANY(localResultSet1.getString("COMPANY") == null ? "" :
                                localResultSet1.getString("COMPANY"));
                        _Send2Or1.setCOMPANY_CODE(localResultSet1.getString("COMPANY_CODE") == null ? "" :
                                localResultSet1.getString("COMPANY_CODE"));
                        _Send2Or1.setGL_BRANCH(localResultSet1.getString("GL_BRANCH") == null ? "0" :
                                localResultSet1.getString("GL_BRANCH"));
                        _Send2Or1.setBUSINESS_TYPE(localResultSet1.getString("BUSINESS_TYPE") == null ? "" :
                                localResultSet1.getString("BUSINESS_TYPE"));
                        ListSend2Or1.add(_Send2Or1);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("USER_ORG")) {
                        UsersInfo _UsersInfo = new UsersInfo();
                        // USER_ID, ORG_CODE, CANCEL_DATE and LAST_UPDATE_DATE go through
                        // toString() and must be non-null. CANCEL_FLAG and USER_CREATE fall back
                        // to "".
                        _UsersInfo.setUSER_ID(localResultSet1.getString("USER_ID").toString());
                        _UsersInfo.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _UsersInfo.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG") == null ? "" :
                                localResultSet1.getString("CANCEL_FLAG").toString());
                        _UsersInfo.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE").toString());
                        _UsersInfo.setUSER_CREATE(localResultSet1.getString("USER_CREATE") == null ? "" :
                                localResultSet1.getString("USER_CREATE").toString());
                        _UsersInfo.setCREATE_DATE(localResultSet1.getString("CREATE_DATE").toString() == null ? "" :
                                localResultSet1.getString("CREATE_DATE").toString());
                        _UsersInfo.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID") == null ? "" :
                                localResultSet1.getString("CREATE_DATE").toString());
                        _UsersInfo.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE").toString());
                        ListUsersInfo1.add(_UsersInfo);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("CV_MOBILE")) {
                        // CV_MOBILE columns are stored exactly as returned, so nulls pass through
                        // to the model.
                        CustomerMobileInfo _Item = new CustomerMobileInfo();
                        _Item.setORG_CODE(localResultSet1.getString("ORG_CODE"));
                        _Item.setDEVICE(localResultSet1.getString("DEVICE"));
                        _Item.setTOWNSHIP(localResultSet1.getString("TOWNSHIP"));
                        _Item.setDESC1(localResultSet1.getString("DESC1"));
                        _Item.setDESC2(localResultSet1.getString("DESC2"));
                        _Item.setDESC3(localResultSet1.getString("DESC3"));
                        _Item.setDESC4(localResultSet1.getString("DESC4"));
                        _Item.setCANCEL_FLAG(localResultSet1.getString("CANCEL_FLAG"));
                        _Item.setCANCEL_DATE(localResultSet1.getString("CANCEL_DATE"));
                        _Item.setUSER_CREATE(localResultSet1.getString("USER_CREATE"));
                        _Item.setCREATE_DATE(localResultSet1.getString("CREATE_DATE"));
                        _Item.setLAST_USER_ID(localResultSet1.getString("LAST_USER_ID"));
                        _Item.setLAST_UPDATE_DATE(localResultSet1.getString("LAST_UPDATE_DATE"));
                        // NULL coordinates come back from getDouble as 0.0, so a customer with no
                        // position reads as latitude 0, longitude 0.
                        _Item.setLATITUDE(localResultSet1.getDouble("LATITUDE"));
                        _Item.setLONGITUDE(localResultSet1.getDouble("LONGITUDE"));
                        _Item.setLOCATION(localResultSet1.getString("LOCATION"));
                        _Item.setCVName(localResultSet1.getString("CUSTOMER_NAME"));
                        ListCustomerMobileInfo1.add(_Item);

                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("TOWNSHIP")) {
                        Township t = new Township();
                        // String.valueOf maps a NULL column to the text "null", so township fields
                        // are never null but may hold that literal word instead of "".
                        t.setTOWNSHIP_CODE(String.valueOf(localResultSet1.getString("TOWNSHIP_CODE")));
                        t.setTOWNSHIP_NAME(String.valueOf(localResultSet1.getString("TOWNSHIP_NAME")));
                        t.setDESC1(String.valueOf(localResultSet1.getString("DESC1")));
                        t.setDESC2(String.valueOf(localResultSet1.getString("DESC2")));
                        t.setDESC3(String.valueOf(localResultSet1.getString("DESC3")));
                        t.setDESC4(String.valueOf(localResultSet1.getString("DESC4")));
                        t.setCANCEL_FLAG(String.valueOf(localResultSet1.getString("CANCEL_FLAG")));
                        t.setCANCEL_DATE(String.valueOf(localResultSet1.getString("CANCEL_DATE")));
                        t.setUSER_CREATE(String.valueOf(localResultSet1.getString("USER_CREATE")));
                        t.setCREATE_DATE(String.valueOf(localResultSet1.getString("CREATE_DATE")));
                        t.setLAST_USER_ID(String.valueOf(localResultSet1.getString("LAST_USER_ID")));
                        t.setLAST_UPDATE_DATE(String.valueOf(localResultSet1.getString("LAST_UPDATE_DATE")));
                        t.setSTATE(String.valueOf(localResultSet1.getString("STATE")));
                        ListTownship1.add(t);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("ORDER")) {
                        // Numeric order columns use getInt and getDouble, so NULL quantities and
                        // amounts become 0 instead of throwing. The text columns read with
                        // toString() must still be non-null.
                        OrderProductInfo _count = new OrderProductInfo();
                        _count.setDOC_TYPE(localResultSet1.getString("DOC_TYPE").toString());
                        _count.setORG_CODE(localResultSet1.getString("ORG_CODE").toString());
                        _count.setPRODUCT_IMAGE(localResultSet1.getBytes("PRODUCT_IMAGE"));
                        _count.setPRODUCT_CODE(localResultSet1.getString("PRODUCT_CODE").toString());
                        _count.setDESC_ENG(localResultSet1.getString("NAME_ENG").toString());
                        _count.setDESC_LOC(localResultSet1.getString("NAME_LOCAL").toString());
                        _count.setEST_ORDER_QTY(localResultSet1.getInt("EST_ORDER_QTY"));
                        _count.setEST_ORDER_WGH(localResultSet1.getDouble("EST_ORDER_WGH"));
                        _count.setEXIST_ORDER_QTY(localResultSet1.getInt("EXIST_ORDER_QTY"));
                        _count.setEXIST_ORDER_WGH(localResultSet1.getDouble("EXIST_ORDER_WGH"));
                        _count.setONHAND_QTY(localResultSet1.getInt("ONHAND_QTY"));
                        _count.setONHAND_WGH(localResultSet1.getDouble("ONHAND_WGH"));
                        // ACT_QTY and ACT_WGH are loaded from the BAL_QTY and BAL_WGH columns.
                        _count.setACT_QTY(localResultSet1.getInt("BAL_QTY"));
                        _count.setACT_WGH(localResultSet1.getDouble("BAL_WGH"));
                        _count.setUNIT_PRICE(localResultSet1.getDouble("UNIT_PRICE"));
                        _count.setDIS_PER(localResultSet1.getDouble("DIS_PER"));
                        _count.setDIS_AMT(localResultSet1.getDouble("DIS_AMT"));
                        _count.setFREIGHT_PER(localResultSet1.getDouble("FREIGHT_PER"));
                        _count.setFREIGHT_AMT(localResultSet1.getDouble("FREIGHT_AMT"));
                        _count.setTAX_PER(localResultSet1.getDouble("TAX_PER"));
                        _count.setTAX_AMT(localResultSet1.getDouble("TAX_AMT"));
                        _count.setGROSS_AMT(localResultSet1.getDouble("GROSS_AMT"));
                        _count.setNET_AMT(localResultSet1.getDouble("NET_AMT"));
                        _count.setMEASURE_UNIT(localResultSet1.getString("MEASURE_UNIT"));
                        _count.setKEY_CONDITION(localResultSet1.getString("KEY_CONDITION").toString());
                        _count.setPACKING_SIZE(localResultSet1.getDouble("PACKING_SIZE"));
                        _count.setVENDOR_CODE(localResultSet1.getString("VENDOR_CODE"));
                        _count.setREF_CUSTOMER_CODE(localResultSet1.getString("REF_CUSTOMER_CODE"));
                        _count.setREF_PRODUCT_CODE(localResultSet1.getString("REF_PRODUCT_CODE"));
                        _count.setREF_ORG_CODE(localResultSet1.getString("REF_ORG_CODE"));
                        _count.setREF_DOC_TYPE(localResultSet1.getString("REF_DOC_TYPE"));
                        _count.setSTICK_PER_PACK(localResultSet1.getInt("STICK_PER_PACK"));
                        _count.setOPERATOR(localResultSet1.getString("OPERATOR"));
                        _count.setSRNO(localResultSet1.getInt("SRNO"));
                        _count.setPUR_VAT_FLAG(localResultSet1.getString("PUR_VAT_FLAG"));
                        _count.setPUR_VAT_PER(localResultSet1.getDouble("PUR_VAT_PER"));
                        _count.setPUR_KEY_CONDT(localResultSet1.getString("PUR_KEY_CONDT"));
                        _count.setREMARK(localResultSet1.getString("REMARK"));
                        _count.setFREIGHT_TYPE(localResultSet1.getString("FREIGHT_TYPE"));
                        _count.setLABOUR_TYPE(localResultSet1.getString("LABOUR_TYPE"));
                        _count.setPAYMENT_TYPE(localResultSet1.getString("PAYMENT_TYPE"));
                        _count.setPAYMENT_NAME(localResultSet1.getString("PAYMENT_NAME"));
                        _count.setVAT_TYPE(localResultSet1.getString("VAT_TYPE"));
                        _count.setCUS_FLAG(localResultSet1.getString("CUS_FLAG"));
                        _count.setSALEMANID(localResultSet1.getString("SALEMANID"));
                        // Every estimated order line starts out selected.
                        _count.setSelected(true);
                        ListOrderInfo1.add( _count);
                    }

                    else if (localResultSet1.getString("TABLE_NAME").equals("MAS_PROGRAM")) {
                        ModuleInfo _Info = new ModuleInfo();
                        // All nine program columns go through toString(), so a NULL in any
                        // MAS_PROGRAM row abandons the sync.
                        _Info.setModCode(localResultSet1.getString("MODCODE").toString());
                        _Info.setSubModCode(localResultSet1.getString("SUBMODCODE").toString());
                        _Info.setFormCode(localResultSet1.getString("FORMCODE").toString());
                        _Info.setProgCode(localResultSet1.getString("PROGCODE").toString());
                        _Info.setProgDesc(localResultSet1.getString("PROGDESC").toString());
                        _Info.setParameter1(localResultSet1.getString("PARAMETER1").toString());
                        _Info.setSrNo(localResultSet1.getString("SRNO").toString());
                        _Info.setParameterReport(localResultSet1.getString("PARAMETERREPORT").toString());
                        _Info.setAuto_Approve(localResultSet1.getString("AUTO_APPROVE").toString());
                        ListModuleInfo1.add( _Info);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("MAS_EXCEPT_MODULE")) {
                        // Excluded-module rows reuse ModuleInfo but fill a different set of
                        // setters from MAS_PROGRAM rows, so entries in the two module lists carry
                        // different fields.
                        ModuleInfo _Info = new ModuleInfo();
                        _Info.setOrg_Code(localResultSet1.getString("ORG_CODE").toString());
                        _Info.setUser_ID(localResultSet1.getString("USER_ID").toString());
                        _Info.setModule_Code(localResultSet1.getString("MODULE_CODE").toString());
                        _Info.setSub_Module_Code(localResultSet1.getString("SUB_MODULE_CODE").toString());
                        _Info.setProgram_Code(localResultSet1.getString("PROGRAM_CODE").toString());
                        _Info.setCreate_Date(localResultSet1.getString("CREATE_DATE").toString());
                        ListExceptModuleInfo1.add( _Info);
                    }
                    else if (localResultSet1.getString("TABLE_NAME").equals("DIS")) {
                        DiscountInfo _Item = new DiscountInfo();
                        _Item.setOrg_Code(localResultSet1.getString("ORG_CODE"));
                        _Item.setProduct_Code(localResultSet1.getString("PRODUCT_CODE"));
                        _Item.setGrade_Code(localResultSet1.getString("GRADE_CODE"));
                        _Item.setStart_Date(localResultSet1.getString("START_DATE"));
                        _Item.setEnd_Date(localResultSet1.getString("END_DATE"));
                        // The two quantity bounds and both discount values are parsed from text. A
                        // NULL or non-numeric value throws and abandons the sync.
                        _Item.setStart_Qty(Double.parseDouble(localResultSet1.getString("START_QTY")));
                        _Item.setEnd_Qty(Double.parseDouble(localResultSet1.getString("END_QTY")));
                        _Item.setPer_Dis(Double.parseDouble(localResultSet1.getString("PER_DISCOUNT")));
                        _Item.setAmt_Dis(Double.parseDouble(localResultSet1.getString("AMT_DISCOUNT")));
                        _Item.setCurrency_Code(localResultSet1.getString("CURRENCY_CODE"));
                        _Item.setCancel_Flag(localResultSet1.getString("CANCEL_FLAG"));
                        _Item.setCancel_Date(localResultSet1.getString("CANCEL_DATE"));
                        _Item.setUser_Create(localResultSet1.getString("USER_CREATE"));
                        _Item.setCreate_Date(localResultSet1.getString("CREATE_DATE"));
                        _Item.setLast_User_ID(localResultSet1.getString("LAST_USER_ID"));
                        _Item.setLast_Update_Date(localResultSet1.getString("LAST_UPDATE_DATE"));
                        _Item.setStock_Type(localResultSet1.getString("STOCK_TYPE"));
                        ListDiscountInfo1.add(_Item);
                    }
                }

                    // statusMessage restarts for this sync and grows by one line per table. Each
                    // step pushes the whole accumulated text, so the display shows every count so
                    // far.
                    statusMessage = "";
                    statusMessage +=  "Sync Successfully! Product group rows =" + ListProductGroupInfo1.size();
                    // Each field is replaced by its new list, not merged into the old one. A table
                    // that returns no rows this time leaves an empty list: a sync with zero PG
                    // rows clears _ListProductGroupInfo.
                    _ListProductGroupInfo = ListProductGroupInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + " Sync Successfully! Product rows =" + ListProductInfo1.size();
                    _ListProductInfo = ListProductInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Image rows =" + ListProductimgInfo1.size();
                    _ListProductImageInfo = ListProductimgInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Price rows =" + ListProductPriceInfo1.size();
                    _ListProductPriceInfo = ListProductPriceInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Customer rows =" + ListCustomerInfo1.size();
                    _ListCustomerInfo = ListCustomerInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Running rows =" + ListDocumentRunning1.size();
                    _ListDocumentRunning = ListDocumentRunning1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Vat rows =" + ListVatInfo1.size();
                    _ListVatInfo = ListVatInfo1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Org rows =" + ListOrgCodeInfo1.size();
                    _ListOrgCodeInfo = ListOrgCodeInfo1;
                    setText2(messageText, statusMessage);

                    //PromotionD
                    statusMessage +=  "\n" + "Sync Successfully! Promotion detail rows =" + ListPromotionDetailInfo1.size();
                    _ListPromotionDetailInfo = ListPromotionDetailInfo1;
                    setText2(messageText, statusMessage);

                    //PromotionH
                    statusMessage +=  "\n" + "Sync Successfully! Promotion header rows =" + ListPromotionHeaderInfo1.size();
                    _ListPromotionHeaderInfo = ListPromotionHeaderInfo1;
                    setText2(messageText, statusMessage);

                    //Yearly_Closing
                    statusMessage +=  "\n" + "Sync Successfully! Year closing rows =" + ListYearlyClosingInfo1.size();
                    _ListYearlyClosing = ListYearlyClosingInfo1;
                    setText2(messageText, statusMessage);

                    //Vendor
                    statusMessage +=  "\n" + "Sync Successfully! Vendor rows =" + ListVendorInfo1.size();
                    _ListVendorInfo = ListVendorInfo1;
                    setText2(messageText, statusMessage);

                    //Discount
                    statusMessage +=  "\n" + "Sync Successfully! Discount rows =" + ListDiscountInfo1.size();
                    _ListDiscountInfo = ListDiscountInfo1;
                    setText2(messageText, statusMessage);

                    //Send2Or
                    statusMessage +=  "\n" + "Sync Successfully! Send2or rows =" + ListSend2Or1.size();
                    _ListSend2Ors = ListSend2Or1;
                    setText2(messageText, statusMessage);

                    //User
                    statusMessage +=  "\n" + "Sync Successfully! User rows =" + ListUsersInfo1.size();
                    _ListLoginInfo = ListUsersInfo1;
                    setText2(messageText, statusMessage);

                    //Customer Mobile
                    statusMessage +=  "\n" + "Sync Successfully! Customer mobile rows =" + ListCustomerMobileInfo1.size();
                    _ListCustomerInfoMobile = ListCustomerMobileInfo1;
                    setText2(messageText, statusMessage);

                    //Township
                    statusMessage += "\n" + "Sync Successfully! Township rows =" + ListTownship1.size();
                    _ListTownship = ListTownship1;
                    setText2(messageText, statusMessage);

                    statusMessage +=  "\n" + "Sync Successfully! Order rows =" + ListOrderInfo1.size();
                    _ListEstOrderProductInfo = ListOrderInfo1;
                    setText2(messageText, statusMessage);

                    //Module
                    statusMessage +=  "\n" + "Sync Successfully! Module rows =" + ListModuleInfo1.size();
                    _ListModuleInfo = ListModuleInfo1;
                    setText2(messageText, statusMessage);

                    //Except Module
                    statusMessage +=  "\n" + "Sync Successfully! Except Module rows =" + ListExceptModuleInfo1.size();
                    _ListExceptModuleInfo =ListExceptModuleInfo1;
                    setText2(messageText, statusMessage);
            }

        }
        catch (Exception localException)
        {
            // Errors are only printed, and the method returns normally with no result. After a
            // failure the fields and statusMessage keep whatever they held before it.
            localException.printStackTrace();
        }
        finally
        {
            // The result set is closed on every path. A failure while closing is printed and also
            // written through ErrorLog.
            if (null != localResultSet1) {
                try
                {
                    localResultSet1.close();
                }
                catch (SQLException localSQLException)
                {
                    localSQLException.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection", android.util.Log.getStackTraceString(localSQLException));
                }
            }
        }
    }
    /**
     * Target for the status text after each table's list is swapped in.
     */
    TextView messageText;
}
