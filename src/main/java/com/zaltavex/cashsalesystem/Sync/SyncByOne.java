/*
 * Moves sales data in both directions between the device's local database, reached through
 * LoginActivity.DAL, and a remote SQL Server, reached through LoginActivity._MSDBConnection. The
 * cash sale and stock uploads read local rows whose SYNC_FLAG is not yet 'Y', insert them on the
 * server, and set the local flag to 'Y' only after the insert returns a positive result. Most
 * downloads come in pairs: a public Check...HasNew reads a local watermark date or key list into a
 * static field, then its Sync... partner fetches newer or missing server rows, clears older local
 * copies through CheckDelete where it is used, and saves the batch. All state lives in static
 * fields shared across calls, and each completed step is recorded with SyncActivity.KeepLog.
 */
package com.zaltavex.cashsalesystem.Sync;

import android.text.TextUtils;
import android.util.Log;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Every field and method is static, so the watermarks, downloaded lists and key arrays from one
 * call stay in the class until the next call of the same method overwrites them. A public Sync...
 * method run on its own reuses whatever watermark its Check... partner stored last.
 */
public class SyncByOne {

    /**
     * Scratch buffer shared by many methods, which put a select and then an insert statement in
     * it; every method assigns it before use, so its value between calls carries no meaning.
     */
    static String sqlCommand = "";
    /**
     * Row counts from the last SynDownAllTransInfo run, kept as strings for callers; they keep
     * their previous values when a run finds no headers or no details on the server.
     */
    public static String downloadedStockCount = "";
    public static String downloadedHeaderCount = "";
    public static String downloadedDetailCount = "";

    /**
     * Watermarks read from the local database by the Check... methods; each is pasted into the
     * matching server query as CONVERT(datetime, '<value>') and passed to CheckDelete, which
     * deletes nothing while it is empty.
     */
    private static String CVLastUpdateDate = "",    PCLastUpdateDate = "",      PRLastUpdateDate = "";
    private static List<CustomerInfo>   _ListCustomerInfo;
    private static List<ProductInfo>    _ListProductInfo;
    private static List<ProductInfo>    _ListProductImageInfo;
    /**
     * Key arrays rebuilt from each downloaded batch, one entry per row in download order, and
     * handed to CheckDelete so older local copies of those keys are removed before the batch is
     * saved.
     */
    private static String[] _PCodeListToDelete, _CVcodeListToDelete;
    private static List<ProductPriceInfo>  _ListProductPriceInfo;
    private static String[] _PRcodeListToDelete;

    private static String PImageLastUpdateDate = "" ,PGLastUpdateDate = "";
    private static String[] _PImageListToDelete;

    /**
     * Unlike the date watermarks, this and the other single-string ...ToDelete fields hold keys
     * already on the device; they are wrapped in quotes inside a NOT IN (...) clause so only
     * server rows the device lacks are downloaded.
     */
    private static String _Send2OrToDelete = "";
    private static List<Send2Or> _ListSend2Ors;

    private static List<UsersInfo>      _ListUserInfo;      private static String [] _LoginInfoToDelete;
    private static String UserLastUpdateDate = "";
    private static String UserOrgLastUpdateDate = "";
    private static String _OrgListToDelete = "";
    private static String[] _UserListToDelete;
    private static List<UsersInfo>      _ListLoginInfo;
    private static List<OrgCodeInfo>    _ListOrgCodeInfo;

    /**
     * Last batch of cash sale headers and details picked up for upload; both cash sale methods
     * replace these lists at the start of every call, and the SYNC_FLAG update reads them after
     * the insert.
     */
    public static List<CashSaleListDInfo> _CashSaleListDInfo_TDSF;
    public static List<CashSaleListHInfo> _CashSaleListHInfo_TDSF;
    private static List<DocumentRunning> _ListDocumentRunning, _ListDocumentRunningManual;
    public static List<DocumentRunning> _ListDocumentRunningUpload;
    public static List<CustomerSurvey> _ListCustomerSurveyInfo;
    /**
     * Pending stock rows picked up by SyncStockOnhandInfo; the list of the same name inside
     * SynDownAllTransInfo is a local variable and leaves this field unchanged.
     */
    public static List<CashSaleListDInfo> _ListCashSaleListInfo_OH;

    private static List<DiscountInfo>   _ListDiscountInfo;
    private static List<VendorInfo>    _ListVendorInfo;
    private static List<VatInfo>    _ListVatInfo;
    private static List<PromotionHeaderInfo> _ListPromotionHeaderInfo;
    private static List<PromotionDetailInfo> _ListPromotionDetailInfo;

    private static String _PromotionHListToDelete = "";
    private static String _PromotionDListToDelete = "";

    private static String DiscountLastUpdateDate = "";
    private static String VendorLastUpdateDate = "";
    private static String VLastUpdateDate = "";
    private static String _YearToDelete = "";
    private static String RunningLastUpdateDate = "";
    private static String RunningManualLastUpdateDate = "";

    private static String[] _DiscountToDelete;
    private static String[] _VendorToDelete;
    private static String[] _VListToDelete;
    private static String[] _RunningManualListToDelete;
    private static String[] _PGCodeListToDelete;
    private static String[] _RunningListToDelete;
    private static List<YearlyClosingInfo>   _ListYearlyClosing;
    private static List<ProductGroupInfo>   _ListProductGroupInfo;


    /**
     * Customer records selected for upload by SyncCustomerMoblileUpload, replaced on each call.
     */
    static List<CustomerMobileInfo> customerMobileList;

    /**
     * Uploads every pending cash sale of the current org, then the customer survey, and, when
     * common.syncAll is non-empty, the stock rows, the cash running number and the customer mobile
     * records. Being static synchronized, it and SynCashSaleInfoOnly share the class lock and wait
     * for each other, since both rewrite the same static lists.
     */
    public static synchronized int SynCashSaleInfo()
    {
        // Blanks the document numbers in common that SynCashSaleInfoOnly sets to its single
        // document, so a value left by an earlier single-document call does not remain set during
        // this full upload.
        common.SyncDocumentNo_H = "";
        common.SyncDocumentNo_D = "";

        // Result is 1 when the cash sale insert succeeds, plus the number of stock rows
        // SyncStockOnhandInfo uploaded when syncAll is set; a successful cash upload with 3 stock
        // rows gives 4, and a failed cash upload with 3 stock rows gives 3.
        int Cash = 0;

        _CashSaleListHInfo_TDSF = new ArrayList<CashSaleListHInfo>();
        _CashSaleListDInfo_TDSF = new  ArrayList<CashSaleListDInfo>();

        // The inner join with the detail table means a header with no detail lines is never
        // picked, and Distinct collapses the one-row-per-detail-line result back to one row per
        // header; the pending test is on the header's own SYNC_FLAG.
        String TDSQC_4016_H = "Select Distinct H.* From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D  WHERE H.ORG_CODE = D.ORG_CODE  AND H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = '" + UserInfo.OrgCode + "'" +
                " And H.SYNC_FLAG = 'N' " ;

        // Detail rows are picked by their own SYNC_FLAG, so a pending detail line is still
        // selected when its header was already marked 'Y'.
        String TDSQC_4016_D = "Select Distinct D.* From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D  WHERE H.ORG_CODE = D.ORG_CODE  AND H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = '" + UserInfo.OrgCode + "'" +
                " And D.SYNC_FLAG = 'N'  " ;

        _CashSaleListHInfo_TDSF = LoginActivity.DAL.SelectCashSaleHList(TDSQC_4016_H);
        _CashSaleListDInfo_TDSF = LoginActivity.DAL.SelectCashSaleDList(TDSQC_4016_D);


        // Both batches must be non-empty; when only headers or only details are pending nothing is
        // uploaded here and their flags stay 'N' for a later call.
        if ( _CashSaleListHInfo_TDSF.size() > 0 && _CashSaleListDInfo_TDSF.size() > 0  ) {

            try {

                // Twenty-one columns matched by twenty-one positional placeholders grouped in
                // fives; InsertQuery binds the header values by position, so a column added here
                // needs a placeholder and a matching bind there.
                String TDSIC_4014_H = "INSERT INTO FR_TRN_CASH_HEADER (" +
                        " ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE, SALEMAN_CODE, " +
                        " DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT, " +
                        " DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, " +
                        " USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE , DISC_AMT3 )" +
                        " Values(?,?,?,?,? ,?,?,?,?,? ,?,?,?,?,? ,?,?,?,?,? ,?)";

                // Twenty-three columns and twenty-three placeholders for each detail line; as with
                // the header statement, the column order has to follow the order in which
                // InsertQuery binds the detail fields.
                String TDSIC_4015_D = ("Insert Into FR_TRN_CASH_DETAIL (ORG_CODE,DOCUMENT_TYPE,DOCUMENT_NO,DOCUMENT_EXT, ENTRY_CODE ," +
                        "PRODUCT_CODE,GRADE_CODE, QTY,WGH,UNIT ,AMT, VAT_AMT,NET_AMT,CANCEL_FLAG ,LAST_UPDATE_DATE ,CREATE_DATE , USER_CREATE , LAST_USER_ID , " +
                        " VAT_FLAG,UNIT_DISC ,DISC_PER , DISC_AMT,REF_PROMOTION_CODE )" +
                        " Values (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,? , ?,?,? )");


                // Local rows become 'Y' only after the server insert reports a positive result; if
                // the insert throws or returns zero, both batches stay 'N' and are picked up again
                // next call. Each update takes DOCUMENT_NO and ORG_CODE, so all detail lines of an
                // uploaded document are marked together.
                if (LoginActivity._MSDBConnection.InsertQuery(TDSIC_4014_H, TDSIC_4015_D , _CashSaleListHInfo_TDSF  , _CashSaleListDInfo_TDSF) > 0) {

                    LoginActivity.DAL.Updatecmd_("Update FR_TRN_CASH_HEADER SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? " ,
                            "Update FR_TRN_CASH_DETAIL SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? " , _CashSaleListHInfo_TDSF  , _CashSaleListDInfo_TDSF  );

                    Cash = 1;

                    // The logged counts are the sizes of the selected lists, not row counts
                    // reported by the server.
                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_HEADER", _CashSaleListHInfo_TDSF.size(), "MANUAL", "Cash Sale Header");
                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_DETAIL", _CashSaleListDInfo_TDSF.size(), "MANUAL", "Cash Sale Detail");
                }

            } catch (SQLException e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
            }
        }

        // Runs on every call whatever the cash sale result, and its return value is not added to
        // the result.
        SyncCustoemrSurveryUpload();

        // The stock, running-number and customer mobile uploads happen only when common.syncAll is
        // a non-empty string.
        if(!common.syncAll.equals("")) {

            Cash += SyncStockOnhandInfo();

            try{

                //type 40 upload.
                SyncDocumentRunningUpload();
                String syncDate = "";
                // Customer mobile records are uploaded only while common.Disable_Township is "N".
                // The watermark is the newest LAST_UPDATE_DATE the server already holds for this
                // device and org (TOP 1 with Order by desc), and SyncCustomerMoblileUpload sends
                // only local rows newer than it.
                if(common.Disable_Township.equals("N")){
                    syncDate= LoginActivity._MSDBConnection.SelectCmd("Select Distinct TOP 1 LAST_UPDATE_DATE From MAS_CUSTOMER_GENERAL_MOBILE Where DEVICE='"+common.DEVICE+"'" +
                            "  and ORG_CODE ='"+UserInfo.OrgCode+"' Order by LAST_UPDATE_DATE desc  ");

                    SyncCustomerMoblileUpload(syncDate);
                }
            }
            catch (SQLException e) {
                // One try covers both steps, so an SQLException from the running-number upload
                // also skips the customer mobile upload.
                e.printStackTrace();
                ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
            }
        }
        return Cash;
    }

    /**
     * Uploads the one cash sale document named by DocNo and, after a successful insert, the cash
     * running number. Unlike SynCashSaleInfo it checks the server connection first and skips the
     * survey, stock and customer mobile steps. Returns 1 on success or when the server is
     * unreachable, and 0 when nothing was pending or the upload failed.
     */
    public static synchronized int SynCashSaleInfoOnly(String DocNo)
    {
        // Both document numbers in common are set to DocNo and stay so after the call until
        // SynCashSaleInfo or SynDownAllTransInfo clears them.
        common.SyncDocumentNo_H = DocNo;
        common.SyncDocumentNo_D = DocNo;

        int Cash = 0;

        _CashSaleListHInfo_TDSF = new ArrayList<CashSaleListHInfo>();
        _CashSaleListDInfo_TDSF = new  ArrayList<CashSaleListDInfo>();

        // Same join as the full upload, narrowed to DocNo, which is pasted between quotes into the
        // SQL text.
        String TDSQC_4016_H = "Select Distinct H.* From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D  WHERE H.ORG_CODE = D.ORG_CODE  AND H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = '" + UserInfo.OrgCode + "'" + " And H.Document_No='" + DocNo + "'" +
                " And H.SYNC_FLAG = 'N' " ;

        String TDSQC_4016_D = "Select Distinct D.* From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D  WHERE H.ORG_CODE = D.ORG_CODE  AND H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = '" + UserInfo.OrgCode + "'" + " And H.Document_No='" + DocNo + "'" +
                " And D.SYNC_FLAG = 'N'  " ;

        _CashSaleListHInfo_TDSF = LoginActivity.DAL.SelectCashSaleHList(TDSQC_4016_H);
        _CashSaleListDInfo_TDSF = LoginActivity.DAL.SelectCashSaleDList(TDSQC_4016_D);

        // The local selects above run before the connection check, so the static lists are
        // refreshed even when the server is unreachable.
        if(CheckMSSQLConnection())
        {
            // A document already synced, or one without detail lines, leaves one or both lists
            // empty, and the method returns 0 without touching the server.
            if (_CashSaleListHInfo_TDSF.size() > 0 && _CashSaleListDInfo_TDSF.size() > 0) {

                try {

                    String TDSIC_4014_H = "INSERT INTO FR_TRN_CASH_HEADER (" +
                            " ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE, SALEMAN_CODE, " +
                            " DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT, " +
                            " DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, " +
                            " USER_CREATE, CREATE_DATE, LAST_USER_ID, LAST_UPDATE_DATE , DISC_AMT3 )" +
                            " Values(?,?,?,?,? ,?,?,?,?,? ,?,?,?,?,? ,?,?,?,?,? ,?)";

                    String TDSIC_4015_D = ("Insert Into FR_TRN_CASH_DETAIL (ORG_CODE,DOCUMENT_TYPE,DOCUMENT_NO,DOCUMENT_EXT, ENTRY_CODE ," +
                            "PRODUCT_CODE,GRADE_CODE, QTY,WGH,UNIT ,AMT, VAT_AMT,NET_AMT,CANCEL_FLAG ,LAST_UPDATE_DATE ,CREATE_DATE , USER_CREATE , LAST_USER_ID , " +
                            " VAT_FLAG,UNIT_DISC ,DISC_PER , DISC_AMT,REF_PROMOTION_CODE )" +
                            " Values (?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,? , ?,?,? )");


                    // Returns before the SYNC_FLAG update and the running-number upload, so the
                    // document stays pending.
                    if (LoginActivity._MSDBConnection.InsertQuery(TDSIC_4014_H, TDSIC_4015_D, _CashSaleListHInfo_TDSF, _CashSaleListDInfo_TDSF) <= 0) {
                        return 0;
                    }

                    LoginActivity.DAL.Updatecmd_("Update FR_TRN_CASH_HEADER SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? ",
                            "Update FR_TRN_CASH_DETAIL SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? ", _CashSaleListHInfo_TDSF, _CashSaleListDInfo_TDSF);

                    Cash = 1;

                } catch (SQLException e) {
                    // An SQLException from the insert or the flag update ends the call with 0
                    // before the running-number upload runs.
                    Cash = 0;
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
                    return Cash;
                }

                // Kept in its own try so a failure here does not change Cash: the document is
                // already on the server and flagged 'Y', and the method still returns 1.
                try {
                    //type 40 upload.
                    SyncDocumentRunningUpload();

                    // Logged only after the running-number upload returns, so an exception there
                    // skips these two log entries even though the sale was uploaded.
                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_HEADER", _CashSaleListHInfo_TDSF.size(), "MANUAL", "Cash Sale Header");
                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_DETAIL", _CashSaleListDInfo_TDSF.size(), "MANUAL", "Cash Sale Detail");
                } catch (SQLException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
                }
            }
        }else{
            // no server connection is reported as 1
            Cash = 1;
        }


        return Cash;
    }

    //download all info. from MSSQL Server.
    public static int SynDownAllTransInfo(){

        // Replaces the org's local cash sale headers, details and stock movements with the
        // server's copies dated from the first day of the month two months before the current one.
        // Returns 1 only when SaveDownAllInfo reports "Success". Unlike SynCashSaleInfo and
        // SynCashSaleInfoOnly, it is not synchronized.
        int Cash = 0;
        String CashDTLInfo = "";

        common.SyncDocumentNo_H = "";
        common.SyncDocumentNo_D = "";

        // The window start is built on the server: in month 5 the string '01/5/<year>' is parsed
        // with style 103 (day/month/year) as the first of month 5, and DateAdd(Month,-(2)) moves
        // it to the first of month 3; the detail and stock queries use the same bound.
        String TDSQC_4016_H = "Select Distinct H.* From VW_GETCASHSALEHDR_INFO H  WHERE " +
                " H.ORG_CODE = '" + UserInfo.OrgCode + "' " +
                "AND H.DOCUMENT_DATE>=DateAdd(Month,-(2),CONVERT(datetime,'01/'+cast(Month(getdate()) as varchar(2))+'/'+cast(Year(getdate()) as varchar(4)),103))";

        CashDTLInfo = "Select Distinct D.* From VW_GETCASHSALEDTL_INFO D  WHERE D.ORG_CODE = '" + UserInfo.OrgCode + "' " +
                " AND D.DOCUMENT_DATE>=DateAdd(Month,-(2),CONVERT(datetime,'01/'+cast(Month(getdate()) as varchar(2))+'/'+cast(Year(getdate()) as varchar(4)),103))";

        String StockInfo = "Select Distinct * From VW_GETTRNSTOCKMOBILE_INFO Where ORG_CODE='" + UserInfo.OrgCode + "' " +
                "and TRANSACTION_DATE>=DateAdd(Month,-(2),CONVERT(datetime,'01/'+cast(Month(getdate()) as varchar(2))+'/'+cast(Year(getdate()) as varchar(4)),103))";

        List<CashSaleListDInfo> _ListCashSaleListInfo_OH  = new ArrayList<CashSaleListDInfo>();

        // This list is a local variable that shadows the static field of the same name; the stock
        // rows are fetched here but saved only when headers and details are both present.
        _ListCashSaleListInfo_OH = LoginActivity._MSDBConnection.SelectStockInfo(StockInfo);

        List<CashSaleListHInfo> downloadedHeaders = new ArrayList<CashSaleListHInfo>();
        downloadedHeaders = LoginActivity._MSDBConnection.SelectCashHDRInfo(TDSQC_4016_H);

        List<CashSaleListDInfo> downloadedDetails = new ArrayList<CashSaleListDInfo>();
        downloadedDetails   = LoginActivity._MSDBConnection.SelectCashDTLInfo(CashDTLInfo);

        // When the server returns no headers or no details, the local tables are left untouched,
        // including the stock table, and the method returns 0.
        if (downloadedHeaders.size() > 0 && downloadedDetails.size() > 0) {
            try {

                // The three local tables are emptied for the org, details before headers, before
                // SaveDownAllInfo writes the downloaded rows; the deletes have already run by the
                // time the save result is checked.
                LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_DETAIL where ORG_CODE='" + UserInfo.OrgCode + "'");
                LoginActivity.DAL.DeleteCmd("Delete From FR_TRN_CASH_HEADER where ORG_CODE='" + UserInfo.OrgCode + "'");
                LoginActivity.DAL.DeleteCmd("Delete From FR_MS_TRN_STOCK_MOBILE where ORG_CODE='" + UserInfo.OrgCode + "'");

                String updstatus = LoginActivity.DAL.SaveDownAllInfo(downloadedDetails,downloadedHeaders,_ListCashSaleListInfo_OH);

                // The status is compared by content with equals, so only the exact string
                // "Success" counts as success.
                if(updstatus.equals("Success")){
                    Cash = 1;
                }

                // These counts are recorded whether or not the save succeeded.
                downloadedHeaderCount = String.valueOf(downloadedHeaders.size());
                downloadedDetailCount = String.valueOf(downloadedDetails.size());
                downloadedStockCount = String.valueOf(_ListCashSaleListInfo_OH.size());

                SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_HEADER", downloadedHeaders.size(), "MANUAL", "Cash Sale Header");
                SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CASH_DETAIL", downloadedDetails.size(), "MANUAL", "Cash Sale Detail");
                SyncActivity.KeepLog(common.MODULE_NAME, "FR_MS_TRN_STOCK_MOBILE", _ListCashSaleListInfo_OH.size(), "MANUAL", "Other Transaction");

            } catch (Exception e) {
                // Any exception is only printed here; unlike the other methods it is not written
                // to ErrorLog.
                e.printStackTrace();
            }
        }

        return Cash;
    }

    //upload survey info. to MSSQL server.
    public static int SyncCustoemrSurveryUpload() {

        // Uploads pending customer survey rows with statements from SyncQueryInfo and, when the
        // server insert returns a positive value, flags the local FR_TRN_CUSTOMER_INFO rows 'Y' by
        // DOCUMENT_NO and ORG_CODE. Returns the insert result, or 0 when nothing was pending or
        // the insert threw.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        // sqlCommand holds the select first and is overwritten with the insert before the server
        // call.
        sqlCommand = syncQueryInfo.selectCustomerServey;

        _ListCustomerSurveyInfo = new ArrayList<CustomerSurvey>();
        _ListCustomerSurveyInfo = LoginActivity.DAL.SelectCustomerSurvey(sqlCommand);

        sqlCommand = syncQueryInfo.insertCustomerServey;

        int Survey = 0;

        if (_ListCustomerSurveyInfo.size() > 0) {

            try {

                Survey =  LoginActivity._MSDBConnection.InsertCustomerSurvey(sqlCommand, _ListCustomerSurveyInfo);

                if(Survey > 0){

                    LoginActivity.DAL.UpdateCustomerSurvery("Update FR_TRN_CUSTOMER_INFO SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? " , _ListCustomerSurveyInfo  );

                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_TRN_CUSTOMER_INFO", _ListCustomerSurveyInfo.size(), "MANUAL", "Customer Survey");
                }

            } catch (Exception e) {

                e.printStackTrace();
                ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
            }
        }
        return Survey;
    }

    //Onhand Info upload from device to MSSQL Server.
    public static int SyncStockOnhandInfo()  {

        // Uploads every pending local stock movement and returns how many rows were sent. There is
        // no ORG_CODE filter, so pending rows of every org held on the device go up. The select
        // reads twenty columns while the insert below names twenty-three; TRANSACTION_CODE, VAL
        // and REF_DOCUMENT_TYPE are not in the select list.
        sqlCommand = "Select  DISTINCT ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , " +
                     "   QTY , WGH , USER_CREATE ,CREATE_DATE ,TRANSACTION_TYPE  ,REF_ORG_CODE  , PROJECT_CODE ,FARM_ORG ,CANCEL_FLAG ,LOT_NO ,CANCEL_DATE,  LAST_USER_ID From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y' ";

        _ListCashSaleListInfo_OH = new ArrayList<CashSaleListDInfo>();
        _ListCashSaleListInfo_OH = LoginActivity.DAL.SelectStockOnhand(sqlCommand);

        sqlCommand =  "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE   , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE , TRANSACTION_CODE , QTY , WGH  , VAL , REF_DOCUMENT_TYPE    ," +
                "USER_CREATE ,CREATE_DATE , PERIOD  ,  TRANSACTION_DATE ,REF_ORG_CODE , PROJECT_CODE ,FARM_ORG,CANCEL_FLAG , LOT_NO ,CANCEL_DATE,LAST_USER_ID) " +
                "Values(?,?,?,?,?, ?,?,?,?,?  ,?,?,?,?,?  ,?,?,?,?,? ,?,?,?)";

        int CashInfo = 0;

        if (_ListCashSaleListInfo_OH.size() > 0) {

            try {

                CashInfo = LoginActivity._MSDBConnection.InsertStockOnhand(sqlCommand, _ListCashSaleListInfo_OH);

                if(CashInfo>0) {

                    // Flags by DOCUMENT_NO and ORG_CODE, so all rows of each uploaded document are
                    // marked 'Y' together.
                    LoginActivity.DAL.UpdateStockOnhand("Update FR_MS_TRN_STOCK_MOBILE SET SYNC_FLAG = 'Y' WHERE DOCUMENT_NO=? AND ORG_CODE=? ", _ListCashSaleListInfo_OH);
                    SyncActivity.KeepLog(common.MODULE_NAME, "FR_MS_TRN_STOCK_MOBILE", _ListCashSaleListInfo_OH.size(), "MANUAL", "Stock");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
            }
        }
        // The result is the list size, not the insert's own return value: 5 pending rows and a
        // positive insert give 5, and if the flag update throws after a positive insert the method
        // still returns 5.
        return CashInfo > 0 ? _ListCashSaleListInfo_OH.size() : 0;
    }

    //Customer Info download from MSSQL server to device.
    public static int CheckCustomerInfoHasNew() {

        // Reads the local customer watermark, then downloads newer server customers; returns the
        // number of rows downloaded.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListCustomerInfo = new ArrayList<CustomerInfo>();

        CVLastUpdateDate = "";
        CVLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckCustomerInfoHasNew);
        return SyncCustomerInfo();
    }
    /**
     * Downloads customers of the current sales org changed after CVLastUpdateDate, deletes the
     * older local copies of those codes, then saves the batch; the returned size counts downloaded
     * rows whether or not the save succeeds.
     */
    private static int SyncCustomerInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        // The appended text starts with " AND", so it continues a WHERE clause that
        // selectCustomerInfo already opens.
        String CustInfo = syncQueryInfo.selectCustomerInfo +
                          " AND S.SALE_ORG = '" + UserInfo.OrgCode + "' " +
                 "and  G.LAST_UPDATE_DATE >  CONVERT(datetime , '" + CVLastUpdateDate + "') " +
                "Order by CUSTOMER_CODE  ";

        _ListCustomerInfo = LoginActivity._MSDBConnection.SelectCustomerInfo(CustInfo);

        if (_ListCustomerInfo.size() > 0) {
            _CVcodeListToDelete = new String[_ListCustomerInfo.size()];

            for(int i = 0; i < _ListCustomerInfo.size(); i++)
            {
                // Keys are collected in download order; a null code throws NullPointerException
                // here and ends the download before anything is deleted or saved.
                _CVcodeListToDelete[i]= _ListCustomerInfo.get(i).getCustomer_Code().toString();
            }

            // Deleting first removes the local copies the new rows replace; with an empty
            // watermark CheckDelete removes nothing and the save only adds rows.
            CheckDelete("MAS_CUSTOMER_INFO",CVLastUpdateDate,_CVcodeListToDelete,"CUSTOMER_CODE","1");

            sqlCommand = "";

            sqlCommand = syncQueryInfo.insertCustomerInfo;

            LoginActivity.DAL.SaveCustomerInfo(sqlCommand, _ListCustomerInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "MAS_CUSTOMER_INFO", _ListCustomerInfo.size(), "MANUAL", "Customer");
        }
        return _ListCustomerInfo.size();
    }

    /**
     * Sends this device's customer records for the org changed after _LastUpdateDate, leaving out
     * names other devices have already put on the server as active (CANCEL_FLAG 'N'). Returns
     * InsertCustomerMobileInfo's result, or 0 when nothing was sent or an error occurred. No local
     * flag is changed; the next call's watermark, read from the server, decides what is sent
     * again.
     */
    private static  int SyncCustomerMoblileUpload(String _LastUpdateDate){
        int _RecordCount = 0;

        try {
            SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
            String UserName = "";
            String[] otherDeviceNames = new String[0];

            // Server-side query: distinct names of active customers recorded by any other device
            // in the same org.
            sqlCommand = "Select Distinct CUSTOMER_NAME FROM MAS_CUSTOMER_GENERAL_MOBILE WHERE ORG_CODE ='"+UserInfo.OrgCode+"' and CANCEL_FLAG ='N' AND DEVICE <> '"+common.DEVICE+"'";

            UserName = LoginActivity._MSDBConnection.SelectSingleData(sqlCommand);

            // With no such names the filter is omitted and otherDeviceNames stays an empty array,
            // so the local query gets no bind values.
            if(UserName.equals("")){

            }else{
                // SelectSingleData joins the names with "','"; each one is bound as its own parameter
                otherDeviceNames = UserName.split("','", -1);
                // Example: "A','B" splits into {"A", "B"}, nCopies yields two "?" and the clause
                // becomes " and CUSTOMER_NAME NOT IN (?,?)"; the limit -1 keeps trailing empty
                // pieces, so the placeholder count always equals the number of pieces.
                UserName = " and CUSTOMER_NAME NOT IN (" + TextUtils.join(",", Collections.nCopies(otherDeviceNames.length, "?")) + ")";
            }

            // This query runs on the local database, so _LastUpdateDate is compared as a quoted
            // literal, without the CONVERT(datetime, ...) used in the server queries.
            sqlCommand = syncQueryInfo.selectCustomerInfoMobile +
                    " Where ORG_CODE ='"+UserInfo.OrgCode+"' " +
                    "and DEVICE = '"+common.DEVICE+"' " +
                    "and LAST_UPDATE_DATE > '"+_LastUpdateDate+"' "+
                    UserName ;

            // Writes the full local query text to the Android log under the tag "CusMobile".
            Log.i("CusMobile",sqlCommand);

            customerMobileList = new ArrayList<CustomerMobileInfo>();
            // The name array fills the NOT IN placeholders in order.
            customerMobileList = LoginActivity.DAL.SelectCustomerMobileInfos(sqlCommand, otherDeviceNames);

            sqlCommand = syncQueryInfo.insertCustomerInfoMobile;

            if (customerMobileList.size() > 0) {
                try{
                    _RecordCount = LoginActivity._MSDBConnection.InsertCustomerMobileInfo(sqlCommand,customerMobileList);

                    if(_RecordCount > 0){
                        SyncActivity.KeepLog(common.MODULE_NAME, "MAS_CUSTOMER_MOBILE", customerMobileList.size(), "MANUAL", "Customer Info Mobile");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("SyncByOne",Log.getStackTraceString(e));
                }

            }
        }
        catch (SQLException e){
            // An SQLException from the lookup or select steps is printed here but not written to
            // ErrorLog.
            e.printStackTrace();
        }

        return _RecordCount;
    }

    //Product Info download from MSSQL server to device.
    public static int CheckProductInfoHasNew() {

        // Reads the local product watermark, then downloads newer products and, through
        // SyncProductInfo, newer product images; returns the combined count.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListProductInfo = new ArrayList<ProductInfo>();

        PCLastUpdateDate = "";
        PCLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckProductInfoHasNew);
        return SyncProductInfo();
    }
    private static int SyncProductInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PCodeInfo = "";
        _ListProductInfo = null;

        // Only products of the current org changed after PCLastUpdateDate are requested, ordered
        // by PRODUCT_CODE.
        PCodeInfo  = syncQueryInfo.selectProductCodeInfo + " Where org_code = '"+UserInfo.OrgCode+"' " +
                "and  LAST_UPDATE_DATE >  CONVERT(datetime , '" + PCLastUpdateDate + "') " +
                "Order by PRODUCT_CODE  ";

        _ListProductInfo = LoginActivity._MSDBConnection.SelectProductInfo(PCodeInfo);

        if (_ListProductInfo.size() > 0) {
            _PCodeListToDelete = new String[_ListProductInfo.size()];

            for(int i = 0; i < _ListProductInfo.size(); i++)
            {
                _PCodeListToDelete[i]= _ListProductInfo.get(i).getPRODUCT_CODE().toString();
            }

            // Flag "1" confines the delete to local rows of the current org, matching the org
            // filter of the download.
            CheckDelete("MAS_PRODUCT_INFO",PCLastUpdateDate,_PCodeListToDelete,"PRODUCT_CODE","1");

            sqlCommand = syncQueryInfo.insertProductCodeInfo;

            LoginActivity.DAL.SaveProductInfo(sqlCommand, _ListProductInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "MAS_PRODUCT_INFO", _ListProductInfo.size(), "MANUAL", "Product");
        }

        // The image sync runs on every product sync, even when no product changed, and it assigns
        // _ListProductImageInfo before the sum below reads it.
        CheckProductImageInfoHasNew();

        // Example: 3 changed products and 2 changed images return 5.
        return _ListProductInfo.size() + _ListProductImageInfo.size();
    }

    //Product Image Info download from MSSQL server to device.
    public static int CheckProductImageInfoHasNew() {

        // Reads the local image watermark and downloads images changed since then; returns the
        // number downloaded.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListProductImageInfo = new ArrayList<ProductInfo>();

        PImageLastUpdateDate = "";
        PImageLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckProductImageInfoHasNew);
        return SyncProductImageInfo();
    }
    /**
     * Public, so it can run without CheckProductImageInfoHasNew, in which case it uses whatever
     * PImageLastUpdateDate the last check stored. The server query is limited to the current org,
     * but CheckDelete gets flag "2", so local images of the given codes are deleted regardless of
     * org.
     */
    public static int SyncProductImageInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PImageInfo  = syncQueryInfo.selectProductImageInfo + " Where org_code = '"+UserInfo.OrgCode+"' " +
                "and  LAST_UPDATE_DATE >  CONVERT(datetime , '" + PImageLastUpdateDate + "') " +
                "Order by PRODUCT_CODE  ";

        _ListProductImageInfo = LoginActivity._MSDBConnection.SelectProducImagetInfo(PImageInfo);

        if (_ListProductImageInfo.size() > 0) {
            _PImageListToDelete = new String[_ListProductImageInfo.size()];

            for(int i = 0; i < _ListProductImageInfo.size(); i++)
            {
                _PImageListToDelete[i]= _ListProductImageInfo.get(i).getPRODUCT_CODE().toString();
            }

            CheckDelete("MAS_PRODUCT_IMAGE",PImageLastUpdateDate,_PImageListToDelete,"PRODUCT_CODE","2");

            sqlCommand = syncQueryInfo.insertProductImage;

            int d =  LoginActivity.DAL.SaveProductImageInfo(sqlCommand, _ListProductImageInfo);

            // The log entry depends on the save result, while the return value is the downloaded
            // count either way.
            if(d>0){
                SyncActivity.KeepLog(common.MODULE_NAME, "MAS_PRODUCT_IMAGE", _ListProductImageInfo.size(), "MANUAL", "Product");
            }
        }
        return _ListProductImageInfo.size();
    }

    //Product Group Info download from MSSQL server to device.
    public static int CheckProductGroupInfoHasNew() {

        // Reads the local product group watermark and downloads groups changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListProductGroupInfo = new ArrayList<ProductGroupInfo>();
        PGLastUpdateDate = "";
        PGLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckProductGroupInfoHasNew);
        return SyncProductGroupInfo();
    }
    private static int SyncProductGroupInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PGroupInfo = "";

        // No org filter on either side: groups are downloaded and replaced for all orgs, keyed by
        // SAP_PRODUCT_GROUP.
        PGroupInfo  = syncQueryInfo.selectProductGroupInfo + "  WHERE  G.LAST_UPDATE_DATE >  CONVERT(datetime , '" + PGLastUpdateDate + "') " +
                "Order by G.SAP_PRODUCT_GROUP ";

        _ListProductGroupInfo = LoginActivity._MSDBConnection.SelectProductGroupInfo( PGroupInfo);

        if (_ListProductGroupInfo.size() > 0) {
            _PGCodeListToDelete = new String[_ListProductGroupInfo.size()];

            for (int i = 0; i < _ListProductGroupInfo.size(); i++) {
                _PGCodeListToDelete[i] = _ListProductGroupInfo.get(i).getPGCode().toString();
            }

            CheckDelete("Mas_SAP_PRODUCT_GROUP", PGLastUpdateDate, _PGCodeListToDelete, "SAP_PRODUCT_GROUP", "2");

            sqlCommand = syncQueryInfo.insertProductGroup;
            LoginActivity.DAL.SavePGInfo(sqlCommand, _ListProductGroupInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "Mas_SAP_PRODUCT_GROUP", _ListProductGroupInfo.size(), "MANUAL", "Product Group");
        }
        return _ListProductGroupInfo.size();
    }

    //Product price info download from MSSQL to device.
    public static int CheckProductPriceInfoHasNew() {

        // Reads the local price watermark and downloads prices changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListProductPriceInfo = new ArrayList<ProductPriceInfo>();

        PRLastUpdateDate = "";
        PRLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckProductPriceInfoHasNew);
        return SyncProductPriceInfo();
    }
    private static int SyncProductPriceInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String ProductPriceInfo = "";

        // The server query has no org filter, but the delete below uses flag "1", so only local
        // prices of the current org are removed before the whole batch is saved.
        ProductPriceInfo  = syncQueryInfo.selectProductPriceInfo + " Where LAST_UPDATE_DATE > CONVERT(datetime , '" + PRLastUpdateDate + "') " +
                    "Order by  PRODUCT_CODE ";

        _ListProductPriceInfo = LoginActivity._MSDBConnection.SelectProductPriceInfo(ProductPriceInfo);

        if (_ListProductPriceInfo.size() > 0) {
            _PRcodeListToDelete = new String[_ListProductPriceInfo.size()];

            for(int i = 0; i < _ListProductPriceInfo.size(); i++)
            {
                _PRcodeListToDelete[i]= _ListProductPriceInfo.get(i).getPRODUCT_CODE().toString();
            }

            CheckDelete("FR_PRICE_PRODUCT_SALE",PRLastUpdateDate,_PRcodeListToDelete,"PRODUCT_CODE","1");

            sqlCommand = "";

            sqlCommand =  syncQueryInfo.insertProductPriceInfo;
            LoginActivity.DAL.SaveProductPriceInfo(sqlCommand, _ListProductPriceInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "FR_PRICE_PRODUCT_SALE", _ListProductPriceInfo.size(), "MANUAL", "Product Price");
        }
        return _ListProductPriceInfo.size();
    }

    // Deletes the local rows of the given codes that are not newer than the last update date.
    private  static void CheckDelete(String TableName, String LastUpdateDate,String[]Code, String Colum,String Flag)
    {
        // Works key by key against the local database only; nothing is sent to the server.
        String TempSQl = "";
        String ChkExit = "";

        // An empty watermark skips all deletion, so the caller's later save adds rows without
        // removing any.
        if(! LastUpdateDate.equals("")) {

            // Flag "1" adds a condition on the current org; any other value, "2" in the callers
            // here, leaves the delete across all orgs.
            if(Flag.equals("1")) {
                TempSQl = " Where ORG_CODE='" + UserInfo.OrgCode + "'" +
                        "  and LAST_UPDATE_DATE <= '" + LastUpdateDate + "'";
            }
            else{
                TempSQl = " Where  LAST_UPDATE_DATE <= '" + LastUpdateDate + "'";
            }

            // Two local statements per key, a count and, when it is positive, a delete; for Code
            // {"P1"}, table T, column PRODUCT_CODE, flag "1" and watermark D the check is Select
            // Count(*) From T Where ORG_CODE='<org>' and LAST_UPDATE_DATE <= 'D' and PRODUCT_CODE
            // = 'P1'. Local rows newer than the watermark are kept.
            for(int k=0;k<Code.length ;k++ )
            {
                // ChkExit is rebuilt from TempSQl on each pass so the key conditions do not pile
                // up across iterations.
                ChkExit = TempSQl;

                ChkExit = ChkExit + "  and "+ Colum + " = '"+ Code[k] +"'  " ;
                String TempExit = "Select Count(*) From " + TableName + ChkExit;

                if(LoginActivity.DAL.CheckRecord(TempExit) > 0){
                    String TempDelete = "Delete From  " + TableName + ChkExit;
                    LoginActivity.DAL.DeleteCmd(TempDelete);
                }
            }
        }

    }

    //Discount Info download from MSSQL to device.
    public static int CheckDiscountHasNew() {
        // Reads the local discount watermark and downloads discounts changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        DiscountLastUpdateDate = "" ;
        DiscountLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckDiscountHasNew);
        return SyncDiscountInfo();
    }
    private static int SyncDiscountInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String DIscountInfo = "";

        // The tab character inside the text is only whitespace to the server.
        DIscountInfo = syncQueryInfo.selectDiscountInfo + " Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                "\t and   LAST_UPDATE_DATE > CONVERT(datetime , '" + DiscountLastUpdateDate + "')   Order By Product_Code";

        _ListDiscountInfo = LoginActivity._MSDBConnection.SelectDiscountInfo(DIscountInfo);

        if (_ListDiscountInfo.size() > 0) {
            _DiscountToDelete = new String[_ListDiscountInfo.size()];

            for(int i = 0; i < _ListDiscountInfo.size(); i++)
            {
                _DiscountToDelete[i]= _ListDiscountInfo.get(i).getProduct_Code().toString();
            }
            // Discounts are keyed by PRODUCT_CODE, so every local discount row of a changed
            // product in the current org that is not newer than the watermark is removed before
            // the batch is saved.
            CheckDelete("FR_DISCOUNT_PRODUCT_SALE",DiscountLastUpdateDate,_DiscountToDelete,"PRODUCT_CODE","1");

            sqlCommand = syncQueryInfo.insertDiscountInfo;
            int d = LoginActivity.DAL.SaveDiscountInfo(sqlCommand, _ListDiscountInfo);
            if(d>0) {
                SyncActivity.KeepLog(common.MODULE_NAME, "FR_DISCOUNT_PRODUCT_SALE", _ListDiscountInfo.size(), "MANUAL", "Discount");
            }
        }
        return _ListDiscountInfo.size();
    }


    //Document Running download from MSSQL server to device.
    public static int CheckRunningNumberHasNew() {

        // Reads the local running-number watermark and downloads newer running rows of the org
        // into FR_DOCUMENT_RUNNING.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        RunningLastUpdateDate = "";
        _ListDocumentRunning = new ArrayList<DocumentRunning>();

        RunningLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckRunningNumberHasNew);
        return SyncDocumentRunning();
    }
    public static int SyncDocumentRunning() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String Running = "";

        Running = syncQueryInfo.selectRunningInfo + " Where Org_Code = '" + UserInfo.OrgCode + "'" +
                " and LAST_UPDATE_DATE > CONVERT(datetime , '" + RunningLastUpdateDate + "')  Order by DOCUMENT_TYPE";

        _ListDocumentRunning = LoginActivity._MSDBConnection.SelectDocumentRunningInfo(Running);


        if (_ListDocumentRunning.size() > 0) {
            _RunningListToDelete = new String[_ListDocumentRunning.size()];

            for(int i = 0; i < _ListDocumentRunning.size(); i++)
            {
                _RunningListToDelete[i]= _ListDocumentRunning.get(i).getRUNNING_KEY();
            }
            // The column name comes from the DocumentRunning.RUNNING_KEY constant and the values
            // from getRUNNING_KEY(); without the toString() used elsewhere, a null key is
            // concatenated as the text "null" instead of throwing.
            CheckDelete("FR_DOCUMENT_RUNNING",RunningLastUpdateDate,_RunningListToDelete,DocumentRunning.RUNNING_KEY,"1");

            sqlCommand = "";
            sqlCommand = syncQueryInfo.insertDocumentRunning;
            LoginActivity.DAL.SaveDocumentRunning(sqlCommand, _ListDocumentRunning);
            SyncActivity.KeepLog(common.MODULE_NAME, "FR_DOCUMENT_RUNNING", _ListDocumentRunning.size(), "MANUAL", "Document Running");
        }
        return _ListDocumentRunning.size();
    }

    /**
     * Reads its watermark with the same CheckRunningNumberHasNew query, and
     * SyncDocumentRunningManual runs the same select, delete and insert on FR_DOCUMENT_RUNNING;
     * the pair differs from CheckRunningNumberHasNew only in the static fields that hold its
     * watermark, list and keys.
     */
    public static int CheckRunningNumberManualHasNew() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        RunningManualLastUpdateDate = "";
        _ListDocumentRunningManual = new ArrayList<DocumentRunning>();

        RunningManualLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckRunningNumberHasNew);
        return SyncDocumentRunningManual();
    }
    public static int SyncDocumentRunningManual() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String Running = "";

        Running = syncQueryInfo.selectRunningInfo + " Where Org_Code = '" + UserInfo.OrgCode + "'" +
                " and LAST_UPDATE_DATE > CONVERT(datetime , '" + RunningManualLastUpdateDate + "')  Order by DOCUMENT_TYPE";

        _ListDocumentRunningManual = LoginActivity._MSDBConnection.SelectDocumentRunningInfo(Running);


        if (_ListDocumentRunningManual.size() > 0) {
            _RunningManualListToDelete = new String[_ListDocumentRunningManual.size()];

            for(int i = 0; i < _ListDocumentRunningManual.size(); i++)
            {
                _RunningManualListToDelete[i]= _ListDocumentRunningManual.get(i).getRUNNING_KEY();
            }
            CheckDelete("FR_DOCUMENT_RUNNING",RunningManualLastUpdateDate,_RunningManualListToDelete,DocumentRunning.RUNNING_KEY,"1");

            sqlCommand = "";
            sqlCommand = syncQueryInfo.insertDocumentRunning;
            LoginActivity.DAL.SaveDocumentRunning(sqlCommand, _ListDocumentRunningManual);
            SyncActivity.KeepLog(common.MODULE_NAME, "FR_DOCUMENT_RUNNING", _ListDocumentRunningManual.size(), "MANUAL", "Document Running");
        }
        return _ListDocumentRunningManual.size();
    }
    /**
     * Sends the device's current cash running number (document type 40) for the year after the
     * latest closed one to the server. The newest local FR_DOCUMENT_RUNNING_MOBILE flag picks the
     * path: "MANUAL" deletes and re-inserts the server row from local values, any other flag
     * updates the server's FR_DOCUMENT_RUNNING row in place. SQLExceptions are passed to the
     * caller.
     */
    public static int SyncDocumentRunningUpload() throws SQLException {
        int uploadResult = 0;

        //type 40 upload.
        String getMaxYear = "Select MAX(Y)+1 FROM Yearly_Closing WHERE OrgCode= '"+UserInfo.OrgCode+"'  AND CloseFlag='Y' ";

        common.Year = LoginActivity.DAL.SelectCmd_(getMaxYear);

        Calendar c = Calendar.getInstance();
        // now is used only by the server update in the non-manual branch.
        SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now =  dateformat3.format(c.getTime());

        // Local query (limit 1 with Order by LAST_UPDATE_DATE desc) takes the Flag of the most
        // recently updated active type-40 row of the org.
        String Check_Cash_Flag = LoginActivity.DAL.SelectCmd("Select Distinct Flag From FR_DOCUMENT_RUNNING_MOBILE Where CANCEL_FLAG = 'N' and DOCUMENT_TYPE ='40'" +
                "  and ORG_CODE ='"+UserInfo.OrgCode+"' Order by LAST_UPDATE_DATE desc limit 1 ");

        if(Check_Cash_Flag.equals("MANUAL")) {

            // In the manual branch the running number and SETTING_NO both come from the local
            // FR_DOCUMENT_RUNNING_MOBILE table.
            common.CashDocumentNo = LoginActivity.DAL.SelectCmd("Select Distinct RUNNING_NO From FR_DOCUMENT_RUNNING_MOBILE " +
                    "Where ORG_CODE='" + UserInfo.OrgCode + "' and Y= " + common.Year + " and DOCUMENT_TYPE='40' ");
            if (common.CashDocumentNo != "") {

                String Setting_No = LoginActivity.DAL.SelectCmd("Select Distinct SETTING_NO From FR_DOCUMENT_RUNNING_MOBILE " +
                        "Where ORG_CODE='" + UserInfo.OrgCode + "' and Y= " + common.Year + " and DOCUMENT_TYPE='40' AND SUB_DOCUMENT_TYPE ='XXXXX'  ");

                // The server row for this org, year, type, sub type and setting is deleted first,
                // so the insert below replaces it instead of adding a second row.
                String deleteHQ = "Delete FR_DOCUMENT_RUNNING_MOBILE " +
                        "WHERE ORG_CODE='" + UserInfo.OrgCode + "' AND Y='" + common.Year + "' " +
                        "AND DOCUMENT_TYPE ='40' AND SUB_DOCUMENT_TYPE ='XXXXX'  and SETTING_NO ='" + Setting_No + "'  ";
                LoginActivity._MSDBConnection.DeleteCmd(deleteHQ);

                // The single row uploaded; LAST_UPDATE_DATE comes from common.GetDate and both
                // user fields from UserInfo.SalemanCode.
                List<DocumentRunning> documentRunnings = new ArrayList<>();
                DocumentRunning dr = new DocumentRunning();
                dr.setORG_CODE(UserInfo.OrgCode);
                dr.setDOCUMENT_TYPE("40");
                dr.setSUB_DOCUMENT_TYPE("XXXXX");
                dr.setRUNNING_NO(common.CashDocumentNo);
                dr.setSETTING_NO(Setting_No);
                dr.setY(String.valueOf(common.Year));
                dr.setLAST_UPDATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss",0));
                dr.setCANCEL_FLAG("N");
                dr.setFLAG("MANUAL");
                dr.setUSER_CREATE(UserInfo.SalemanCode);
                dr.setLAST_USER_ID(UserInfo.SalemanCode);
                documentRunnings.add(dr);

                SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

                uploadResult = LoginActivity._MSDBConnection.InsertDocumentRunning(syncQueryInfo.insertDocumentRunningServer,documentRunnings);

            }
        }
        else{
            // In the other branch the number comes from the local FR_DOCUMENT_RUNNING table
            // instead.
            common.CashDocumentNo = LoginActivity.DAL.SelectCmd("Select Distinct RUNNING_NO From FR_DOCUMENT_RUNNING Where ORG_CODE='" + UserInfo.OrgCode + "' and Y= " + common.Year + " and DOCUMENT_TYPE='40' ");

            if (common.CashDocumentNo != "") {

                String updHQ = "Update FR_DOCUMENT_RUNNING SET RUNNING_NO = '" + common.CashDocumentNo + "' , LAST_UPDATE_DATE ='"+now+"' " +
                        "WHERE ORG_CODE='" + UserInfo.OrgCode + "' AND Y='" + common.Year + "' AND DOCUMENT_TYPE ='40' AND SUB_DOCUMENT_TYPE ='XXXX'  ";

                // Maps UpdateCmd's boolean to 1 for true and 2 for false, so callers can tell a
                // failed update (2) from no attempt (0).
                uploadResult = LoginActivity._MSDBConnection.UpdateCmd(updHQ) ? 1 : 2;

            }
        }

        // Logged on every call with a count of 1, including calls that uploaded nothing.
        SyncActivity.KeepLog(common.MODULE_NAME, "FR_DOCUMENT_RUNNING", 1, "MANUAL_UPLOAD", "Document Running");
        return uploadResult;
    }

    /**
     * Reads the local VAT watermark and downloads VAT codes changed since then.
     */
    public static int CheckVatInfoHasNew() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        _ListVatInfo = new ArrayList<VatInfo>();

        VLastUpdateDate = "";
        VLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckVatInfoHasNew);

        return SyncVatInfo();
    }
    private static int SyncVatInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String VInfo = "";

        // No org filter; deletion uses flag "2", so VAT codes are replaced across all orgs.
        VInfo = syncQueryInfo.selectVatInfo + " Where  LAST_UPDATE_DATE >  CONVERT(datetime , '" + VLastUpdateDate + "')  " +
                "Order By VAT_CODE";

        _ListVatInfo = LoginActivity._MSDBConnection.SelectVatInfo(VInfo);

        if (_ListVatInfo.size() > 0) {
            _VListToDelete = new String[_ListVatInfo.size()];

            for(int i = 0; i < _ListVatInfo.size(); i++)
            {
                _VListToDelete[i]= _ListVatInfo.get(i).getVAT_CODE().toString();
            }
            CheckDelete("MAS_VAT_CODE",VLastUpdateDate,_VListToDelete,"VAT_CODE","2");

            sqlCommand  ="";
            sqlCommand  = syncQueryInfo.insertVatInfo;

            LoginActivity.DAL.SaveVatInfo(sqlCommand, _ListVatInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "MAS_VAT_CODE", _ListVatInfo.size(), "MANUAL", "Vat");
        }
        return _ListVatInfo.size();
    }

    //Vendor Info Download from MSSQL to device.
    public static int CheckVendorHasNew() {

        // Reads the local vendor watermark and downloads vendors changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        VendorLastUpdateDate = "";
        VendorLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckVendorHasNew);
        return SyncVendorInfo();
    }
    private static int SyncVendorInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String VendorInfo  = "";

        // The appended text starts with " and", continuing a condition in selectVendorInfo, and
        // limits vendors to those whose PURCHASE_ORG_CODE is the current org.
        VendorInfo  = syncQueryInfo.selectVendorInfo  +
                " and O.PURCHASE_ORG_CODE = '" + UserInfo.OrgCode + "' " +
                "and  G.LAST_UPDATE_DATE > CONVERT(datetime , '" + VendorLastUpdateDate + "') " +
                "Order by  G.VENDOR_CODE ";

        _ListVendorInfo = LoginActivity._MSDBConnection.SelectVendorInfo(VendorInfo);

        if (_ListVendorInfo.size() > 0) {
            _VendorToDelete = new String[_ListVendorInfo.size()];

            for(int i = 0; i < _ListVendorInfo.size(); i++)
            {
                _VendorToDelete[i]= _ListVendorInfo.get(i).getVENDOR_CODE().toString();
            }
            CheckDelete("MAS_VENDOR_INFO",VendorLastUpdateDate,_VendorToDelete,"VENDOR_CODE","1");

            sqlCommand  = syncQueryInfo.insertVendorInfo;

            int d = LoginActivity.DAL.SaveVendorInfo(sqlCommand, _ListVendorInfo);
            if(d>0){
                SyncActivity.KeepLog(common.MODULE_NAME, "MAS_VENDOR_INFO", _ListVendorInfo.size(), "MANUAL", "Vendor");
            }
        }
        return _ListVendorInfo.size();
    }

    //Yearly Closing Download from MSSQL to device
    public static int CheckYearlyClosingHasNew()
    {
        // Downloads yearly closing rows for years the device does not hold yet; rows already
        // present locally are neither deleted nor updated, since this pair uses a key list instead
        // of a watermark and never calls CheckDelete.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        _ListYearlyClosing = new ArrayList<YearlyClosingInfo>();

        _YearToDelete = "";
        // _YearToDelete holds the local years as one string that is wrapped in quotes below, so a
        // value like A','B becomes Not In ('A','B').
        _YearToDelete = LoginActivity.DAL.SelectSingleData(syncQueryInfo.CheckYearlyClosingHasNew);
        return SyncYearlyClosingInfo();
    }
    private static int SyncYearlyClosingInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PromotionHInfo  = "";

        // Only years of the current org missing from the local list are requested from the server.
        PromotionHInfo  = syncQueryInfo.selectYearlyClosingInfo  +
                "   Where ORGCODE = '" + UserInfo.OrgCode + "' " +
                "and Y Not In ('"+ _YearToDelete +"') " +
                "   Order By ORGCODE";

        _ListYearlyClosing = LoginActivity._MSDBConnection.SelectYearlyClosing(PromotionHInfo);

        if (  _ListYearlyClosing.size() > 0) {

            sqlCommand  ="";
            sqlCommand  = syncQueryInfo.insertYearlyClosing;

            LoginActivity.DAL.SaveYearlyClosing(sqlCommand,  _ListYearlyClosing);
            SyncActivity.KeepLog(common.MODULE_NAME, "YEARLY_CLOSING", _ListYearlyClosing.size(), "MANUAL", "Yearly Closing");
        }
        return _ListYearlyClosing.size();
    }

    //Promotion Header Download from MSSQL to Device.
    public static int CheckPromotionHeaderHasNew()
    {
        // Downloads promotion headers of the org whose PROMOTION_CODE is not yet on the device;
        // local headers already present are kept as they are.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _PromotionHListToDelete = "";
        _ListPromotionHeaderInfo = new ArrayList<PromotionHeaderInfo>();
        _PromotionHListToDelete = LoginActivity.DAL.SelectSingleData(syncQueryInfo.CheckPromotionHeaderHasNew);

        return SyncPromotionHeaderInfo();
    }
    private static int SyncPromotionHeaderInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PromotionHInfo  = "";

        PromotionHInfo  = syncQueryInfo.selectPromotionHInfo  +
                "  Where ORG_CODE = '" + UserInfo.OrgCode + "'  " +
                "and PROMOTION_CODE Not In ('"+ _PromotionHListToDelete +"') " +
                " Order By ORG_CODE";

        _ListPromotionHeaderInfo = LoginActivity._MSDBConnection.SelectPromotionHeaderInfo(PromotionHInfo);

        if (  _ListPromotionHeaderInfo.size() > 0) {

            sqlCommand  ="";
            sqlCommand  = syncQueryInfo.insertPromotionHeader;

            LoginActivity.DAL.SavePromotionHeaderInfo(sqlCommand,  _ListPromotionHeaderInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "FR_MS_PROMOTION_HEADER", _ListPromotionHeaderInfo.size(), "MANUAL", "Promotion Header");
        }
        return _ListPromotionHeaderInfo.size();
    }

    //Promotion Detail Download from MSSQL to Device.
    public static int CheckPromotionDetailHasNew()
    {
        // Details are filtered by promotion, not by line: any promotion code in the local list
        // excludes all of its server detail rows.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _PromotionDListToDelete = "";
        _ListPromotionDetailInfo = new ArrayList<PromotionDetailInfo>();

        _PromotionDListToDelete = LoginActivity.DAL.SelectSingleData(syncQueryInfo.CheckPromotionDetailHasNew);
        return SyncPromotionDeatailInfo();
    }
    private static int SyncPromotionDeatailInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String PromotionDInfo  = "";

        PromotionDInfo  = syncQueryInfo.selectPromotionDInfo  +
                " Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                " and PROMOTION_CODE Not In ('"+ _PromotionDListToDelete +"')  " +
                "Order By PRODUCT_CODE";

        _ListPromotionDetailInfo = LoginActivity._MSDBConnection.SelectPromotionDetailInfo(PromotionDInfo);

        if (_ListPromotionDetailInfo.size() > 0) {

            sqlCommand  ="";
            sqlCommand  = syncQueryInfo.insertPromotionDetail;
            LoginActivity.DAL.SavePromotionDetailInfo(sqlCommand,_ListPromotionDetailInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "FR_MS_PROMOTION_DETAIL", _ListPromotionDetailInfo.size(), "MANUAL", "Promotion Detail");
        }
        return  _ListPromotionDetailInfo.size();
    }

    //Send to or Info download from MSSQL to device.
    public static int CheckSend2OrHasNew() {

        // Downloads Send2Or rows whose ORG_CODE is not yet on the device; there is no filter on
        // the current org, and existing rows are left unchanged.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _Send2OrToDelete = LoginActivity.DAL.SelectSingleData( syncQueryInfo.CheckSend2OrHasNew);
        return SyncSend2Or();
    }
    private static int SyncSend2Or() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        _ListSend2Ors = new ArrayList<Send2Or>();

        String Sendinfo = "";

        Sendinfo =  syncQueryInfo.selectSend2OrInfo + "  " +
                "Where ORG_CODE NOT IN ('" + _Send2OrToDelete + "') ";

        _ListSend2Ors = LoginActivity._MSDBConnection.SelectSend2Or(Sendinfo);

        int d = 0;

        if (_ListSend2Ors.size() > 0) {

            sqlCommand = "";
            sqlCommand = syncQueryInfo.insertSend2Or;

            d = LoginActivity.DAL.SaveSend2Or(sqlCommand,  _ListSend2Ors);

            if(d>0) {
                SyncActivity.KeepLog(common.MODULE_NAME, "Send2Or", _ListSend2Ors.size(), "MANUAL", "Business Type");
            }
        }
        return _ListSend2Ors.size();
    }

    //user Info Download from MSSQL to device.
    public static int CheckUserInfoHasNew() {

        // Reads the local user watermark and downloads the logged-in saleman's record if it
        // changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        UserLastUpdateDate = "";
        UserLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckUserInfoHasNew);
        return SyncUserInfo();
    }
    private static int SyncUserInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        _ListUserInfo = new ArrayList<UsersInfo>();

        String UserQuery = "";

        // USER_CODE is matched to UserInfo.SalemanCode, so only that user's rows are downloaded.
        UserQuery = syncQueryInfo.selectUserInfo + "  Where  LAST_UPDATE_DATE > CONVERT(datetime , '" + UserLastUpdateDate + "')  and USER_CODE ='"+ UserInfo.SalemanCode+"' " +
                "Order By USER_ID";

        _ListUserInfo = LoginActivity._MSDBConnection.SelectUserInfo(UserQuery);

        if (_ListUserInfo.size() > 0) {

            _UserListToDelete = new String[_ListUserInfo.size()];

            for(int i = 0; i < _ListUserInfo.size(); i++)
            {
                _UserListToDelete[i]= _ListUserInfo.get(i).getUSER_CODE().toString();
            }

            // Flag "2" deletes the older local copies of that user without regard to org.
            CheckDelete("MAS_USER",UserLastUpdateDate,_UserListToDelete,"USER_CODE","2");

            sqlCommand = syncQueryInfo.insertUserInfo;

            int d = LoginActivity.DAL.SaveUserInfo(sqlCommand, _ListUserInfo);
            if(d>0){
                SyncActivity.KeepLog(common.MODULE_NAME, "FR_MAS_USER", _ListUserInfo.size(), "MANUAL", "User");
            }
        }
        return _ListUserInfo.size();
    }

    //check user organization is updated
    public static int CheckUserOrgHasNew() {

        // Reads the local watermark for user-org rows and downloads those of common.USERID_SETUP
        // changed since then.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        UserOrgLastUpdateDate = "";
        UserOrgLastUpdateDate = LoginActivity.DAL.SelectCmd(syncQueryInfo.CheckUserOrgHasNew);
        return SyncUserOrg();
    }
    public static int SyncUserOrg() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        _ListLoginInfo = new ArrayList<UsersInfo>();

        String UserOrgInfo = "";

        UserOrgInfo = syncQueryInfo.selectUserOrgInfo + "  Where LAST_UPDATE_DATE > CONVERT(datetime , '" + UserOrgLastUpdateDate + "')" +
                " and USER_ID = '"+common.USERID_SETUP+"'  Order By USER_ID";

        _ListLoginInfo = LoginActivity._MSDBConnection.SelectUserOrg(UserOrgInfo);

        if (_ListLoginInfo.size() > 0) {

            _LoginInfoToDelete = new String[_ListLoginInfo.size()];

            for(int i = 0; i < _ListLoginInfo.size(); i++)
            {
                _LoginInfoToDelete[i]= _ListLoginInfo.get(i).getUSER_ID().toString();
            }

            CheckDelete("FR_MAS_USER",UserOrgLastUpdateDate,_LoginInfoToDelete,"USER_ID","2");

            // After CheckDelete, every local FR_MAS_USER row of common.USERID_SETUP is removed
            // regardless of date, so the saved batch replaces all of that user's local rows, not
            // only the older ones.
            String DeleteSql = "delete from FR_MAS_USER where User_ID='"+common.USERID_SETUP+"'";
            LoginActivity.DAL.DeleteCmd(DeleteSql);

            sqlCommand = syncQueryInfo.insertUserOrg;

            int d = LoginActivity.DAL.SaveUserOrgInfo(sqlCommand, _ListLoginInfo);
            if(d>0){
                SyncActivity.KeepLog(common.MODULE_NAME, "FR_MAS_USER", _ListLoginInfo.size(), "MANUAL", "Login Org");
            }
        }
        return _ListLoginInfo.size();
    }

    //Organization Code Downlod from MSSQL to Device.
    public static int CheckOrgCodeInfoHasNew() {

        // Downloads org codes of common.USERID_SETUP that are not yet on the device, using a key
        // list like the promotion downloads; org rows already present are left unchanged.
        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();
        _ListOrgCodeInfo = new ArrayList<OrgCodeInfo>();

        _OrgListToDelete = LoginActivity.DAL.SelectSingleData(syncQueryInfo.CheckOrgCodeInfoHasNew);
        return SyncOrgCodeInfo();
    }
    private static int SyncOrgCodeInfo() {

        SyncQueryInfo syncQueryInfo = new SyncQueryInfo();

        String OrgInfo = "";

        OrgInfo = syncQueryInfo.selectOrgCodeInfo  + "  Where ORG_CODE Not In ('"+_OrgListToDelete+"') and User_ID='"+common.USERID_SETUP+"'  Order By ORG_CODE";

        _ListOrgCodeInfo = LoginActivity._MSDBConnection.SelectOrgCodeInfo(OrgInfo);

        if (_ListOrgCodeInfo.size() > 0) {

            sqlCommand = "";
            sqlCommand = syncQueryInfo.insertOrgCodeInfo;

            LoginActivity.DAL.SaveOrgCodeInfo(sqlCommand, _ListOrgCodeInfo);
            SyncActivity.KeepLog(common.MODULE_NAME, "MAS_ORG", _ListOrgCodeInfo.size(), "MANUAL", "Org Code");
        }
        return _ListOrgCodeInfo.size();
    }
    /**
     * Called only by SynCashSaleInfoOnly within this class; the other upload methods go to the
     * server without this check.
     */
    private static boolean CheckMSSQLConnection ()
    {
        return LoginActivity._MSDBConnection.checkConnection();
    }
}
