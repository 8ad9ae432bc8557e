/*
 * Wraps one SQLite database for the cash-sale app. Each public method reopens mDb through Open
 * when it finds it closed, then runs raw SQL, batch-inserts a model list through a caller's
 * statement, or maps cursor rows into model objects. Batch saves bind every item inside one
 * transaction and return 1 or 0, so one bad row rolls back the whole list. The document saves pick
 * or check a document number and write header, line and stock rows in one transaction. The stock
 * saves also report through the msgCode field of StockFragment or StockCFFragment. Several reads
 * build quoted document-number lists in common as a side effect, and most failures come back as 0,
 * "", null or a partial list.
 */
package com.zaltavex.cashsalesystem.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.StockCFFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All methods share the single mDb field and none is synchronized. A transaction begun by one
 * method is therefore visible to any call that reaches the same instance before that method's
 * finally block runs.
 */
public class DataAccessLayer {
    /**
     * Created once in the constructor and reused by every later Open call, including the reopen
     * checks at the start of each method.
     */
    private DataBaseHelper mDbHelper;
    /**
     * The live handle that every query and write goes through. Open replaces it, and
     * SaveProductImageInfo, SelectNewsInfo and selectGeneralInfos close it, which is why each
     * method tests isOpen before using it.
     */
    private SQLiteDatabase mDb;
    /**
     * Kept only so that the constructor can build the helper from it.
     */
    private Context mContext ;


    /**
     * A new instance is usable at once because the constructor opens the database itself. If both
     * open attempts inside Open fail with an IOException on the copy, mDb stays null.
     */
    public DataAccessLayer(Context _context){
        this.mContext = _context;
        // The helper must exist before Open runs, since Open calls it on the first line of its try
        // block.
        mDbHelper = new DataBaseHelper(mContext);

        // Opening here means the first caller does not pay for the isOpen branch. Later reopens
        // use the same helper.
        Open();

    }



    /**
     * Tries the helper's create step first and fetches a handle. If anything in that path throws,
     * it logs the error, asks the helper to copy the database and fetches a handle once more.
     */
    public void Open(){

        try {

            // The helper's create step runs on every Open, not only the first, because every
            // reopen from the isOpen checks comes through here.
            mDbHelper.createDataBase();

            // The helper is closed before a handle is requested, so the handle stored below is
            // obtained after the create step has finished.
            mDbHelper.close();

            // Although it is fetched with getReadableDatabase, this handle is the one every
            // insert, update, delete and ALTER in this class writes through.
            mDb = mDbHelper.getReadableDatabase();

        }catch (Exception ex){
            // A failure in the first attempt is written to ErrorLog before the fallback runs, so a
            // successful fallback still leaves a trace of the first error.
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(ex));
            try {
                // An IOException from the copy is swallowed silently and mDb keeps whatever it
                // held before. Any other exception from this fallback is not caught here and
                // leaves Open.
                mDbHelper.copyDataBase();
                mDb = mDbHelper.getReadableDatabase();
            } catch (IOException ioe) {

            }

        }

    }

    /**
     * Runs one non-query statement with execSQL and returns 1 when it completes. It returns 0 when
     * SQLite throws an SQLException, which is logged. Other runtime exceptions are not caught and
     * reach the caller.
     */
    public int InsertCmd(String sql) {
        int result = 0 ;

        try {

            // Another method may have closed mDb, for example selectGeneralInfos. Without this
            // reopen, execSQL would fail on a closed database.
            if(!mDb.isOpen()){
                Open();
            }

            // The SQL text is executed exactly as given, so any values must already be embedded
            // and quoted by the caller.
            mDb.execSQL(sql);

            // Reached only when execSQL returned normally, so a 1 means the statement ran, not
            // that it changed any row.
            result = 1 ;

        } catch (SQLException spx){

            // The trace is both printed and written to ErrorLog, so the cause survives even though
            // the caller only sees 0.
            spx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(spx));

            result = 0 ;
        }

        return result ;
    }

    /**
     * Inserts every customer through the caller's 12-placeholder statement inside one transaction.
     * It returns 1 on commit, or 0 when an SQLException rolls the whole list back.
     */
    public int SaveCustomerInfo(String sql , List<CustomerInfo> dataInfos){

        int result = 0 ;

        try {
            if(!mDb.isOpen()){
                Open();
            }

            // The transaction begins before compileStatement, so a compile error is also rolled
            // back by the finally block.
            mDb.beginTransaction();
            // One compiled statement serves every row, so the per-row cost is only binding and
            // executing.
            SQLiteStatement stmt = mDb.compileStatement(sql);
            for (int i = 0; i < dataInfos.size(); i++) {
                // Clearing first guarantees that a row never inherits a value left from the
                // previous row.
                stmt.clearBindings();

                // Fields read with toString() must be non-null. A null throws
                // NullPointerException, which this SQLException catch does not handle; the finally
                // rolls back and the exception reaches the caller.
                stmt.bindString(1,dataInfos.get(i).getCustomer_Code().toString());

                stmt.bindString(2,dataInfos.get(i).getCustomer_Name_Eng().toString());

                stmt.bindString(3,dataInfos.get(i).getCustomer_Name_Loc().toString());

                stmt.bindString(4,dataInfos.get(i).getSEARCH_TERM1().toString());

                // ADDRESS1 may be null and is stored as an empty string rather than causing
                // bindString to throw.
                stmt.bindString(5,dataInfos.get(i).getADDRESS1()== null ? "" : dataInfos.get(i).getADDRESS1());

                stmt.bindString(6,dataInfos.get(i).getCITY_CODE().toString());

                stmt.bindString(7,dataInfos.get(i).getVAT_TYPE().toString());

                // CUSTOMER_CLASS and CUSTOMER_GROUP follow the same rule as ADDRESS1: a null is
                // stored as "".
                stmt.bindString(8,dataInfos.get(i).getCUSTOMER_CLASS() == null ? "" : dataInfos.get(i).getCUSTOMER_CLASS());

                stmt.bindString(9,dataInfos.get(i).getCUSTOMER_GROUP() == null ? "" : dataInfos.get(i).getCUSTOMER_GROUP());

                stmt.bindString(10,dataInfos.get(i).getLAST_UPDATE_DATE().toString());

                stmt.bindString(11,dataInfos.get(i).getORG_CODE().toString());

                // A missing cancel flag is stored as "N", so every inserted customer carries some
                // flag value.
                stmt.bindString(12,dataInfos.get(i).getCANCEL_FLAG() == null ? "N" : dataInfos.get(i).getCANCEL_FLAG());

                // The row id returned by executeInsert is ignored. A constraint violation throws
                // an SQLException subclass and ends the whole batch.
                stmt.executeInsert();
            }
            // Marked successful only after the last row is inserted. An exception before this
            // point leaves the mark unset, so nothing from this call is kept.
            mDb.setTransactionSuccessful();
            result = 1 ;
        }catch (SQLException sql1){
            // Only SQLException types arrive here. Other exception types skip this block and leave
            // result at 0 while they propagate.
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            result = 0 ;
        }finally {
            // Commits when the success mark was set, otherwise rolls back every row inserted by
            // this call.
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * Same flow as InsertCmd. Any non-query SQL is accepted, not only DELETE, and 1 means execSQL
     * completed.
     */
    public int DeleteCmd(String sql) {
        int result = 0 ;

        try {

            if(!mDb.isOpen()){
                Open();
            }

            // A delete that matches no rows still completes normally and so returns 1.
            mDb.execSQL(sql);

            result = 1 ;

        } catch (SQLException dpx){
            dpx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(dpx));

            result = 0 ;
        }

        return result ;

    }

    /**
     * Inserts discount rows through a 17-placeholder statement in one transaction. Unlike
     * SaveCustomerInfo it catches every Exception, so a null field returns 0 instead of
     * propagating.
     */
    public int SaveDiscountInfo(String sql , List<DiscountInfo> dataInfo){

        int result = 0 ;

        try {
            if(!mDb.isOpen()){
                Open();
            }

            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sql);
            for (int i = 0; i < dataInfo.size(); i++) {
                stmt.clearBindings();

                // Position 1 is always the logged-in UserInfo.OrgCode, never a field of the row,
                // so all discounts saved by one call share the current org.
                stmt.bindString(1,UserInfo.OrgCode);

                // Product and grade codes go through toString and must be non-null. The
                // NullPointerException from a null one is caught by this method's broad catch and
                // returns 0.
                stmt.bindString(2,dataInfo.get(i).getProduct_Code().toString());

                stmt.bindString(3,dataInfo.get(i).getGrade_Code().toString());

                // Dates and the later string fields are bound as given. A null makes bindString
                // throw IllegalArgumentException, which the catch turns into 0 with the batch
                // rolled back.
                stmt.bindString(4,dataInfo.get(i).getStart_Date());

                stmt.bindString(5,dataInfo.get(i).getEnd_Date());

                // Start and end quantity and the percent and amount discounts are bound with
                // bindDouble, so whole-number inputs arrive as doubles and the column's affinity
                // decides how they are stored.
                stmt.bindDouble(6,dataInfo.get(i).getStart_Qty());

                stmt.bindDouble(7,dataInfo.get(i).getEnd_Qty());

                stmt.bindDouble(8,dataInfo.get(i).getPer_Dis());

                stmt.bindDouble(9,dataInfo.get(i).getAmt_Dis());

                stmt.bindString(10,dataInfo.get(i).getCurrency_Code());

                // Cancel flag and cancel date have no default here. A row without a cancel date
                // makes the whole batch fail.
                stmt.bindString(11,dataInfo.get(i).getCancel_Flag());

                stmt.bindString(12,dataInfo.get(i).getCancel_Date());

                stmt.bindString(13,dataInfo.get(i).getUser_Create());

                stmt.bindString(14,dataInfo.get(i).getCreate_Date());

                stmt.bindString(15,dataInfo.get(i).getLast_User_ID());

                stmt.bindString(16,dataInfo.get(i).getLast_Update_Date());

                stmt.bindString(17,dataInfo.get(i).getStock_Type());

                stmt.executeInsert();
            }
            mDb.setTransactionSuccessful();
            result = 1 ;
        }catch (Exception sql1){
            // Any exception type lands here, including null-field errors, so the caller only ever
            // sees 1 or 0.
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            result = 0 ;
        }finally {
            // Rolls back every row inserted so far when the success mark was not reached.
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * Behaves exactly like InsertCmd: 1 after execSQL completes, 0 when an SQLException is caught
     * and logged.
     */
    public int InsertCmd_(String sql)
    {
        int Result = 0 ;
        try{
            if(!mDb.isOpen()){
                Open();
            }

            mDb.execSQL(sql);
            Result = 1 ;
        }
        catch(SQLException sl1)
        {
            sl1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sl1));
            Result = 0 ; //Exception Error
        }

        return Result;

    }

    /**
     * Inserts mobile customer rows through a 17-placeholder statement in one transaction,
     * returning 1 on commit and 0 for any exception.
     */
    public int SaveCustomerInfoMobile(String sql, List<CustomerMobileInfo> dataInfos) {
        int Result  = 0 ;

        try {
            if (!mDb.isOpen()) {
                Open();
            }

            // All inserts of this call share one transaction, so a failure on the last customer
            // discards the earlier ones too.
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sql);
            // There is no clearBindings here, but all 17 positions are rebound for each row, so no
            // value carries over.
            for (int i = 0; i < dataInfos.size(); i++) {

                // ORG_CODE, CVName, DEVICE and CANCEL_FLAG use toString and must be non-null. The
                // NullPointerException from a null one is caught below and returns 0.
                stmt.bindString(1,dataInfos.get(i).getORG_CODE().toString());

                stmt.bindString(2,dataInfos.get(i).getCVName().toString());

                stmt.bindString(3,dataInfos.get(i).getDEVICE().toString());

                // String.valueOf stores a null TOWNSHIP, DESC1 to DESC4, CANCEL_DATE or LOCATION
                // as the four-letter text "null" instead of failing.
                stmt.bindString(4, String.valueOf(dataInfos.get(i).getTOWNSHIP()));

                stmt.bindString(5,String.valueOf(dataInfos.get(i).getDESC1()));

                stmt.bindString(6,String.valueOf(dataInfos.get(i).getDESC2()));

                stmt.bindString(7,String.valueOf(dataInfos.get(i).getDESC3()));

                stmt.bindString(8,String.valueOf(dataInfos.get(i).getDESC4()));

                stmt.bindString(9,dataInfos.get(i).getCANCEL_FLAG().toString());

                stmt.bindString(10,String.valueOf(dataInfos.get(i).getCANCEL_DATE()));

                // The create and update user and date fields are bound directly. A null makes
                // bindString throw IllegalArgumentException, which the catch turns into 0.
                stmt.bindString(11,dataInfos.get(i).getUSER_CREATE());

                stmt.bindString(12,dataInfos.get(i).getCREATE_DATE());

                stmt.bindString(13,dataInfos.get(i).getLAST_USER_ID());

                stmt.bindString(14,dataInfos.get(i).getLAST_UPDATE_DATE());

                // Latitude and longitude are bound as doubles so their fractional digits are kept.
                stmt.bindDouble(15,dataInfos.get(i).getLATITUDE());

                stmt.bindDouble(16,dataInfos.get(i).getLONGITUDE());

                stmt.bindString(17,String.valueOf(dataInfos.get(i).getLOCATION()));

                stmt.executeInsert();
            }
            mDb.setTransactionSuccessful();
            Result = 1 ;
        } catch (Exception sql1) {
            // The broad catch takes any exception type, so a single bad customer always yields 0
            // and a rolled-back batch.
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            Result = 0;
        } finally {
            mDb.endTransaction();
        }

        return Result;
    }

    /**
     * Saves one cash sale. It finds the open year, computes the next document number and checks
     * that the number is unused. Then, in one transaction, it updates the running table and
     * inserts the header, each detail line and one customer-info row. It returns the document
     * number, or "" when any step stops the save.
     */
    public String SaveCashSaleInfo(List<CashSaleListDInfo> CashsaledtlInfo, CashSaleListHInfo info)
    {
        // Stays "" on every early return, so the caller treats an empty result as not saved.
        String Result  = "";
        // Holds the name of the running table chosen below, so the later UPDATE writes back to the
        // table the number was read from.
        String tblRunning = "";

        try {

            if (!mDb.isOpen()) {
                Open();
            }

            // The open year is one past the highest closed year for this org, so a latest closed
            // year of 2023 gives 2024. With no closed year, MAX is NULL, the parse in SelectCmd2_
            // fails and 0 comes back.
            int nYear = SelectCmd2_("Select MAX(Y)+1 FROM Yearly_Closing WHERE OrgCode= '" + UserInfo.OrgCode + "'  AND CloseFlag='Y' ");

            // A year of 0 or less means the lookup failed or found nothing, so the sale is not
            // written at all.
            if(nYear <= 0){
                return Result;
            }

            String strSQL = "";

            // Reads the manual mobile running number. Column 0 is the numeric tail from character
            // 7 onward plus one, and column 1 is the six-character prefix. For RUNNING_NO
            // ABC123000000041 this gives 42 and ABC123.
            General GenNo = SelectCmd2(" Select (CAST(SUBSTR(RUNNING_NO,7,15) AS bigint) + 1),SUBSTR(RUNNING_NO,1,6) from " +
                    "FR_DOCUMENT_RUNNING_MOBILE  " +
                    "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                    "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = 'XXXXX' and Y=" + nYear + " and CANCEL_FLAG = 'N' and FLAG = 'MANUAL' ");

            // Remembers which sub-document type the number came from, so the UPDATE below targets
            // the same running row.
            String strSubDocumentType = "";
            String strrunningNo = "";

            // SelectCmd2 returns null when no manual row matches, or on any read error. Either
            // case switches to the FR_DOCUMENT_RUNNING branch.
            if (GenNo != null)
            {
                // The tail arrives as a plain integer string without leading zeros, so it is
                // padded before the prefix is attached.
                strrunningNo = GenNo.get_id();
                // left-pad the running number with zeros to 9 digits
                if (strrunningNo.length() < 15 - 6)
                {
                    // For a tail "42" the loop adds 9 - 2 = 7 zeros, giving "000000042". A tail of
                    // nine or more digits is left as it is.
                    int s = 15 - 6 - strrunningNo.length();
                    for (int i = 0; i < s; i++)
                        strrunningNo = "0" + strrunningNo;
                }
                // Recorded so that the UPDATE below writes the new number back to the mobile
                // running table.
                tblRunning = "FR_DOCUMENT_RUNNING_MOBILE";
                // The prefix plus the nine-digit tail rebuilds a 15-character number, so ABC123
                // and 000000042 become ABC123000000042.
                strrunningNo = GenNo.get_name() + strrunningNo;
                strSubDocumentType = "XXXXX";
            }
            else
            {

                // Fallback: the whole RUNNING_NO plus one, with no padding or prefix. SelectCmd
                // returns "" when no row matches, and then nothing is saved and "" is returned.
                strrunningNo = SelectCmd(" Select (CAST(RUNNING_NO AS bigint) + 1) from " +
                        "FR_DOCUMENT_RUNNING  " +
                        "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                        "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = 'XXXX' and Y=" + nYear);

                // The fallback number is written back to FR_DOCUMENT_RUNNING, not to the mobile
                // table.
                tblRunning = "FR_DOCUMENT_RUNNING";
                strSubDocumentType = "XXXX";
            }

            // An empty number skips the whole save, and the assignment after this block returns
            // that empty value.
            if (!strrunningNo.equals(""))
            {
                // The duplicate check uses the same org and document type '40' as the header
                // insert, so a number already in FR_TRN_CASH_HEADER blocks the save.
                int nCount = SelectCmd2_("Select count(DOCUMENT_NO) From FR_TRN_CASH_HEADER Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                        " and DOCUMENT_TYPE = '40' and DOCUMENT_NO = '" + strrunningNo + "' " +
                        " ");
                // SelectCmd2_ returns 0 on a query error as well, so an error in this check is
                // treated as "no duplicate".
                if (nCount > 0)
                {
                    // The duplicate message goes to HomeFragment.alertnoiteminlist with
                    // HomeFragment._dialogContext, and the method then returns "" without touching
                    // the running table.
                    HomeFragment.alertnoiteminlist("Duplicate Document Number." , HomeFragment._dialogContext,"Warning");
                    return "";
                }

                // The inner try owns the transaction. Its catch returns "" directly, while the
                // outer catch only sees failures from before this point.
                try
                {
                    if (!mDb.isOpen()) {
                        Open();
                    }

                    // Everything from the running-number update to the customer-info row belongs
                    // to this one transaction, so the number only advances when the header and
                    // lines are stored too.
                    mDb.beginTransaction();


                    //Head:Runing Table

                    strSQL = "Update " + tblRunning + " Set RUNNING_NO = '" + strrunningNo + "' " +
                            "  , LAST_UPDATE_DATE=datetime('now','localtime') " +
                            "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                            "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = '" + strSubDocumentType + "' AND Y=" + nYear;



                    // UpdateCmd_ runs on the same mDb, so this update joins the transaction. An
                    // SQLException inside it is logged there and not rethrown, so the save
                    // continues.
                    UpdateCmd_(strSQL);


                    //Head:Insert
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");


                    // DISC_PER is fixed to '0', DOCUMENT_STATUS and both holding flags to 'Y', and
                    // CANCEL_FLAG and SYNC_FLAG to 'N'. The twelve placeholders take the array
                    // values below in order.
                    strSQL = " INSERT INTO FR_TRN_CASH_HEADER ( ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE, SALEMAN_CODE,  DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT,  DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, " +
                            " USER_CREATE, CREATE_DATE,  SYNC_FLAG ,DISC_AMT3) " +
                            " VALUES " +
                            " (?, '40', ? ,?, ?,  '0', ?, ? , ?, ?, ?, ?,  'Y', 'Y', 'Y', 'N'," +
                            " ? , datetime('now','localtime'), 'N' , ?) ";

                    if (!mDb.isOpen()) {
                        Open();
                    }

                    // DOC_DATE is formatted as yyyy-MM-dd, and org, salesman, amounts and user are
                    // passed as their String.valueOf text. A null DOC_DATE makes format throw, and
                    // the inner catch rolls everything back.
                    mDb.execSQL(strSQL, new Object[]{
                            String.valueOf(UserInfo.OrgCode),
                            strrunningNo,
                            simpleDateFormat.format(info.getDOC_DATE()),
                            String.valueOf(info.getSALEMAN_CODE()),
                            String.valueOf(info.getGROSS_AMT()),
                            String.valueOf(info.getDISC_AMT()),
                            String.valueOf(info.getVAT_AMT()),
                            String.valueOf(info.getNET_AMT()),
                            String.valueOf(info.getRECEIVE_AMT()),
                            String.valueOf(info.getCHANGE_AMT()),
                            String.valueOf(info.getUSER_CREATE()),
                            String.valueOf(info.getDISC_AMT3())
                    });


                    //Detail : Insert


                    for (int i = 0; i < CashsaledtlInfo.size(); i++) {

                        // There are 17 placeholders. DOCUMENT_TYPE '40', ENTRY_CODE '1',
                        // CANCEL_FLAG 'N', CREATE_DATE from SQLite local time and SYNC_FLAG 'N'
                        // are fixed in the SQL itself.
                        String strI = "Insert Into FR_TRN_CASH_DETAIL (" +
                                "ORG_CODE,DOCUMENT_TYPE,DOCUMENT_NO,DOCUMENT_EXT,ENTRY_CODE,PRODUCT_CODE, GRADE_CODE, QTY,WGH,UNIT,AMT,VAT_AMT,NET_AMT,CANCEL_FLAG ,  " +
                                "CREATE_DATE , USER_CREATE ,   SYNC_FLAG  " +
                                ",DISC_PER, DISC_AMT ,VAT_FLAG , UNIT_DISC,REF_PROMOTION_CODE) " +
                                " Values(" +
                                "?," +
                                "'40'," +
                                "?," +
                                "? , '1' , ? , ?, " +
                                "? , ? , ? , ? , ?, ? ," +
                                "'N' , datetime('now','localtime')  , ? ,   'N' ," +
                                " ? , ? , ? , ? , ?)";

                        // Lines are numbered from 1, so the third item gets DOCUMENT_EXT "3".
                        // USER_CREATE on each line is UserInfo.SalemanCode, not the header's
                        // USER_CREATE.
                        CashSaleListDInfo dtl = CashsaledtlInfo.get(i);
                        // QTY, WGH, unit price, AMT and NET_AMT are passed as their own objects,
                        // while the other values are converted to text. The unit price fills the
                        // UNIT column.
                        mDb.execSQL(strI, new Object[]{
                                String.valueOf(UserInfo.OrgCode),
                                strrunningNo,
                                String.valueOf(i + 1),
                                String.valueOf(dtl.getPRODUCT_CODE()),
                                dtl.getGRADE_CODE().toString(),
                                dtl.getQTY(),
                                dtl.getWGH(),
                                dtl.getUNIT_PRICE(),
                                dtl.getAMT(),
                                String.valueOf(dtl.getVAT_AMT()),
                                dtl.getNET_AMT(),
                                String.valueOf(UserInfo.SalemanCode),
                                String.valueOf(dtl.getDISC_PER()),
                                String.valueOf(dtl.getDISC_AMT()),
                                String.valueOf(dtl.getVAT_FLAG()),
                                String.valueOf(dtl.getUNITDISC()),
                                String.valueOf(dtl.getPROMOTION_CODE())
                        });

                    }

                    if (!mDb.isOpen()) {
                        Open();
                    }

                    try {
                        // MODULE is fixed to '40', and DESC1 and DESC2 take common.CustomerGender
                        // and common.CustomerAge as they stand at save time.
                        mDb.execSQL("Insert Into FR_TRN_CUSTOMER_INFO(" +
                                "ORG_CODE , DOCUMENT_NO , DOCUMENT_DATE , MODULE , DESC1 , DESC2 ) " +
                                " Values(" +
                                "? , ? , ? , '40' , " +
                                "? , ?)", new Object[]{
                                String.valueOf(UserInfo.OrgCode),
                                strrunningNo,
                                simpleDateFormat.format(info.getDOC_DATE()),
                                String.valueOf(common.CustomerGender),
                                String.valueOf(common.CustomerAge)
                        });
                    } catch (SQLException sl1) {
                        // A failure of the customer-info row is only logged. The transaction still
                        // commits the header and detail lines.
                        sl1.printStackTrace();
                        ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(sl1));
                    }

                    if (!mDb.isOpen()) {
                        Open();
                    }


                    // Reached only after the header and every detail line were inserted. The
                    // customer-info insert does not need to succeed.
                    mDb.setTransactionSuccessful();

                } catch (Exception sq) {
                    sq.printStackTrace();
                    ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(sq));
                    // Returning here still runs the finally block, which rolls back because the
                    // success mark was never set. Result is still "" at this point.
                    return Result;
                } finally {

                    mDb.endTransaction();

                }
            }

            // Reached both after a commit and when strrunningNo was empty, so the caller receives
            // either the new number or "".
            Result = strrunningNo;

        }catch (Exception ex){
            // Failures outside the transaction, such as the year or running-number lookups, land
            // here and leave Result empty.
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(ex));
        }

        return Result ;

    }

    /**
     * Runs one statement and reports nothing back. An SQLException is only printed, not written to
     * ErrorLog, and other exception types reach the caller.
     */
    public void SaveData(String sql){
        try
        {
            if(!mDb.isOpen()){
                Open();
            }
            // The SQL text runs exactly as given, so the caller must embed and quote every value.
            mDb.execSQL(sql);

        }
        catch (SQLException ex)
        {
            // Printing is the only trace a failure leaves, because nothing is logged and nothing
            // is returned.
            ex.printStackTrace();

        }
    }

    /**
     * Adds two columns to MAS_PRINTER_CONFIG and always returns null. Each ALTER runs in its own
     * try and any error, such as the column already existing, is ignored, so repeated calls leave
     * the table as it is.
     */
    public Object[] AlterPrinter() {
        Object results = null;
        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            try{
                // SQLite fills existing rows with the DEFAULT given here, so each printer row
                // reads 1 for the new column.
                mDb.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_FREQUENCY INTEGER NOT NULL DEFAULT 1");
            }catch (Exception ex){

            }
            try{
                // Kept in its own try so that a failure of the first ALTER does not stop this one
                // from running.
                mDb.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_OFF BOOLEAN NOT NULL DEFAULT false ");

            }catch (Exception ex){

            }
        } catch (SQLException openEx) {
            openEx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(openEx));
        }

        // The method always returns null.
        return (Object[]) results;
    }

    /**
     * Runs a single-value query such as SELECT COUNT(*) and returns the value as an int. A query
     * with no rows throws inside simpleQueryForLong, so 0 also stands for no rows and for any
     * error.
     */
    public int CheckRecord(String sql) {
        int Result = 0;

        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            SQLiteStatement aRecordCount = mDb.compileStatement(sql);
            // simpleQueryForLong reads the first column of the first row only, so further columns
            // or rows are ignored.
            long count = aRecordCount.simpleQueryForLong();
            // The narrowing cast keeps the low 32 bits, so a count above Integer.MAX_VALUE would
            // not come back as the same number.
            Result = (int) count;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(ex));
        }

        return Result;
    }

    /**
     * Same as CheckRecord but binds up to two string arguments. An empty string means "do not
     * bind", so with two ? and arg1 "" the first placeholder stays NULL.
     */
    public int CheckRecord_(String sql, String arg1, String arg2) {
        int Result = 0;

        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            SQLiteStatement aRecordCount = mDb.compileStatement(sql);
            // Passing null instead of "" throws on equals, which the catch turns into 0.
            if (!arg1.equals("")) {
                aRecordCount.bindString(1, arg1);
            }

            // arg2 always goes to position 2 even when arg1 was skipped, so the positions never
            // shift.
            if (!arg2.equals("")) {
                aRecordCount.bindString(2, arg2);
            }

            // As in CheckRecord, a query that returns no row throws here and the method gives 0.
            long count = aRecordCount.simpleQueryForLong();
            Result = (int) count;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(ex));
        }

        return Result;
    }

    /**
     * Inserts every General row through the caller's statement, which must have four placeholders.
     * Returns 1 when all rows are committed. Any exception is logged and returns 0, and the
     * finally block rolls the batch back.
     */
    public int SaveGeneral(String insertStmt, List<General> generalList) {
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // The transaction begins after the reopen check, so a compile error below is still
            // covered by the finally block.
            mDb.beginTransaction();

            SQLiteStatement statement = mDb.compileStatement(insertStmt);

            // All four parameters are rebound for each row, so reusing the compiled statement
            // without clearBindings carries no stale value.
            for (int i = 0; i < generalList.size(); i++) {
                // Both the id and the name must be non-null. bindString rejects null, and the
                // broad catch turns that into 0 with the batch rolled back.
                statement.bindString(1, generalList.get(i).get_id());
                statement.bindString(2, generalList.get(i).get_name());
                // The third and fourth columns are always "admin" and "" for every row.
                statement.bindString(3, "admin");
                statement.bindString(4, "");
                statement.executeInsert();
            }

            mDb.setTransactionSuccessful();

            // The return inside the try still passes through the finally block, which commits
            // because the success mark is set.
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            return 0;
        } finally {
            // Commits or rolls back every General row of this call as a unit.
            mDb.endTransaction();
        }
    }

    /**
     * Returns 1 only when every DocumentRunning row is committed, and 0 when an SQLException is
     * caught.
     */
    public int SaveDocumentRunning(String insertStmt, List<DocumentRunning> documentRunningList) {
        int ReturnValue = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            // One transaction covers the whole list, so a single failing row leaves the running
            // table unchanged.
            mDb.beginTransaction();


            SQLiteStatement statement = mDb.compileStatement(insertStmt);

            // The caller's insertStmt must take its nine placeholders in this order.
            for (int i = 0; i < documentRunningList.size(); i++) {
                // Clearing before binding means no value from the previous running row can leak
                // into this one.
                statement.clearBindings();

                statement.bindString(1, documentRunningList.get(i).getORG_CODE().toString());
                statement.bindString(2, documentRunningList.get(i).getDOCUMENT_TYPE().toString());
                statement.bindString(3, documentRunningList.get(i).getSUB_DOCUMENT_TYPE().toString());
                statement.bindString(4, documentRunningList.get(i).getRUNNING_NO().toString());
                statement.bindString(5, documentRunningList.get(i).getSETTING_NO().toString());
                statement.bindString(6, documentRunningList.get(i).getY().toString());
                statement.bindString(7, documentRunningList.get(i).getLAST_UPDATE_DATE().toString());
                // A missing CANCEL_FLAG is stored as "N". Every other field must be non-null
                // because of the toString() calls.
                if (documentRunningList.get(i).getCANCEL_FLAG() == null) {
                    statement.bindString(8, "N");
                } else {
                    statement.bindString(8, documentRunningList.get(i).getCANCEL_FLAG());
                }
                statement.bindString(9, documentRunningList.get(i).getFLAG().toString());
                statement.executeInsert();
            }

            mDb.setTransactionSuccessful();
            ReturnValue = 1;
        } catch (SQLException ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            // Runs on every path. A NullPointerException from a toString call is rolled back here
            // and then propagates, because only SQLException is caught.
            mDb.endTransaction();
        }

        return ReturnValue;
    }

    /**
     * The three lists may be empty; an empty list just adds no rows. Because the return value is a
     * String, callers must test for "Success".
     */
    public String SaveDownAllInfo(List<CashSaleListDInfo> DownCashSaleListDInfoList, List<CashSaleListHInfo> DownCashSaleListHInfoList, List<CashSaleListDInfo> DownCashSaleListStockHInfoList) {

        String _returnValue = "";
        try {

            try {

                if (!mDb.isOpen()) {
                    Open();
                }
                // Headers, details and stock rows share one transaction, so either all three lists
                // are stored or none are.
                mDb.beginTransaction();
                String insertStmt = "";
                // Headers are inserted first, then details, then stock rows. The SQL string is
                // rebuilt for every row and execSQL compiles it each time.
                for (int h = 0; h < DownCashSaleListHInfoList.size(); h++) {
                    insertStmt = " INSERT INTO FR_TRN_CASH_HEADER"
                            + " ( ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE, SALEMAN_CODE, "
                            + " DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT, "
                            + " DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, "
                            + " USER_CREATE, CREATE_DATE, "
                            + " SYNC_FLAG ,DISC_AMT3) "
                            + " VALUES(?, ?, ? ,?, ?,  ?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, 'Y' , ?) ";
                    if (!mDb.isOpen()) {
                        Open();
                    }

                    // String.valueOf stores a null field as the text "null" instead of SQL NULL.
                    // The fields read with toString() throw on null and abort the whole save. The
                    // 19 values fill the 19 placeholders, because SYNC_FLAG is the literal 'Y'
                    // between CREATE_DATE and DISC_AMT3.
                    mDb.execSQL(insertStmt, new Object[]{
                            String.valueOf(DownCashSaleListHInfoList.get(h).getORG_CODE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDOCUMENT_TYPE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDOCUMENT_NO()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDOC_DATE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getSALEMAN_CODE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDISC_PER()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getGROSS_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDISC_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getVAT_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getNET_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getRECEIVE_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getCHANGE_AMT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDOCUMENT_STATUS()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getHOLDING_DOCUMENT_NONVAT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getHOLDING_DOCUMENT_VAT()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getCANCEL()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getUSER_CREATE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getCREATE_DATE()),
                            String.valueOf(DownCashSaleListHInfoList.get(h).getDISC_AMT3())});
                }
                // DOCUMENT_EXT and ENTRY_CODE come from each row here, unlike SaveCashSaleInfo,
                // which numbers the lines itself and fixes ENTRY_CODE to '1'.
                for (int i = 0; i < DownCashSaleListDInfoList.size(); i++) {
                    insertStmt = "Insert Into "
                            + "FR_TRN_CASH_DETAIL "
                            + "(ORG_CODE,DOCUMENT_TYPE,DOCUMENT_NO,DOCUMENT_EXT,ENTRY_CODE,"
                            + "PRODUCT_CODE, GRADE_CODE, QTY,WGH,"
                            + "UNIT,AMT,VAT_AMT,NET_AMT,CANCEL_FLAG , "
                            + " CREATE_DATE , USER_CREATE , "
                            + "  SYNC_FLAG  "
                            + ",DISC_PER, DISC_AMT "
                            + ",VAT_FLAG , UNIT_DISC"
                            + ",REF_PROMOTION_CODE)"
                            + "  Values(?,?,?,?,?,?,?, "
                            + "? , "
                            + "? , "
                            + "? , "
                            + "? , "
                            + "?, "
                            + "? ,"
                            + "?,?,?,"
                            + "'Y',?,?,?,?,?)";
                    if (!mDb.isOpen()) {
                        Open();
                    }
                    // There are 21 values for 21 placeholders, with SYNC_FLAG fixed to 'Y' in the
                    // SQL. QTY, WGH, the unit price (stored in UNIT), AMT and NET_AMT are passed
                    // as their own objects rather than as strings.
                    mDb.execSQL(insertStmt, new Object[]{
                            String.valueOf(DownCashSaleListDInfoList.get(i).getORG_CODE()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getDOCUMENT_TYPE()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getDOCUMENT_NO()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getDOCUMENT_EXT()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getENTRY_CODE()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getPRODUCT_CODE()),
                            DownCashSaleListDInfoList.get(i).getGRADE_CODE().toString(),
                            DownCashSaleListDInfoList.get(i).getQTY(),
                            DownCashSaleListDInfoList.get(i).getWGH(),
                            DownCashSaleListDInfoList.get(i).getUNIT_PRICE(),
                            DownCashSaleListDInfoList.get(i).getAMT(),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getVAT_AMT()),
                            DownCashSaleListDInfoList.get(i).getNET_AMT(),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getCANCEL_FLAG()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getCREATE_DATE()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getUSER_CREATE()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getDISC_PER()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getDISC_AMT()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getVAT_FLAG()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getUNITDISC()),
                            String.valueOf(DownCashSaleListDInfoList.get(i).getPROMOTION_CODE())});
                }

                // PERIOD is the first four characters, a dash, characters 6-7 and '-01'.
                // TRANSACTION_DATE adds characters 9-10 as the day, so text shaped YYYY-MM-DD
                // gives YYYY-MM-01 and YYYY-MM-DD. REF_DOCUMENT_TYPE repeats the row's document
                // type, REF_ORG_CODE repeats its org, and CREATE_DATE comes from the row rather
                // than SQLite's clock.
                for (int i = 0; i < DownCashSaleListStockHInfoList.size(); i++) {
                    insertStmt = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE ,"
                            + " PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE ,"
                            + " DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE ,"
                            + " TRANSACTION_TYPE , TRANSACTION_CODE, "
                            + " QTY , WGH , VAL , REF_DOCUMENT_TYPE ,"
                            + "USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG ,"
                            + " REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , LOT_NO) "
                            + " Values(?,"
                            + "substr(?, 1, 4)||" + "'-'||substr(?, 6,2)||'-01',"
                            + "substr(?, 1, 4)||" + "'-'||substr(?, 6,2)||'-'||substr(?, 9,2), "
                            + "?,"
                            + "?,"
                            + "?,"
                            + "?,"
                            + "?,"
                            + "?,'1',"
                            + "?,"
                            + "?,'0',"
                            + "?,"
                            + "?,"
                            + "? ,"
                            + "? ,'Y' , ? , '0000' , ? ,'')";
                    if (!mDb.isOpen()) {
                        Open();
                    }
                    // The first six values match the one ORG_CODE placeholder plus five date
                    // placeholders, because each substr call needs its own bound copy of the date.
                    // This makes 20 values in all for the 20 placeholders. TRANSACTION_CODE '1',
                    // VAL '0', SYNC_FLAG 'Y', PROJECT_CODE '0000' and LOT_NO '' are fixed in the
                    // SQL and take no value.
                    mDb.execSQL(insertStmt, new Object[]{
                            DownCashSaleListStockHInfoList.get(i).getORG_CODE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_DATE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_DATE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_DATE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_DATE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_DATE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getDOCUMENT_TYPE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getDOCUMENT_NO().toString(),
                            DownCashSaleListStockHInfoList.get(i).getDOCUMENT_EXT(),
                            DownCashSaleListStockHInfoList.get(i).getPRODUCT_CODE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getGRADE_CODE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getTRANSACTION_TYPE().toString(),
                            DownCashSaleListStockHInfoList.get(i).getQTY(),
                            DownCashSaleListStockHInfoList.get(i).getWGH(),
                            String.valueOf(DownCashSaleListStockHInfoList.get(i).getDOCUMENT_TYPE()),
                            String.valueOf(DownCashSaleListStockHInfoList.get(i).getUSER_CREATE()),
                            DownCashSaleListStockHInfoList.get(i).getCREATE_DATE().toString(),
                            String.valueOf(DownCashSaleListStockHInfoList.get(i).getCANCEL_FLAG()),
                            String.valueOf(DownCashSaleListStockHInfoList.get(i).getORG_CODE()),
                            DownCashSaleListStockHInfoList.get(i).getORG_CODE().toString() + "-0000-0000"});
                }
                if (!mDb.isOpen()) {
                    Open();
                }
                // Reached only when every header, detail and stock insert ran. Downloaded rows
                // carry SYNC_FLAG 'Y', whereas SaveStockOnhand and SaveStockAutoCFOnhand write
                // 'N'.
                mDb.setTransactionSuccessful();

                // The caller gets "Success" only when every insert ran. Any failure leaves the
                // empty string.
                _returnValue = "Success";
            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            } finally {
                // Commits all three lists together, or rolls all of them back when the success
                // mark is missing.
                mDb.endTransaction();
            }
        } catch (Exception ex) {
            // Takes failures of endTransaction itself. By then _returnValue may already hold
            // "Success".
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        return _returnValue;
    }

    /**
     * This method replaces the whole contents of TEMP_MIKIOSK_ESTIMATE_ORDER with the given rows,
     * creating the table first if needed. Returns 1 on commit, otherwise 0.
     */
    public int SaveEstimateOrderfo(String insertStmt, List<OrderProductInfo> OrderProductInfoList) {
        // Starts at 0 and becomes 1 only after the inserts are marked successful, so every early
        // exit reports failure.
        int ReturnValue = 0;
        String txt;
        try {
            try {
                if (!mDb.isOpen()) {
                    Open();
                }
                try {
                    // This is the column list the caller's insertStmt positions refer to. An
                    // existing table keeps its old schema, because IF NOT EXISTS skips this
                    // definition.
                    String sql = "CREATE TABLE IF NOT EXISTS TEMP_MIKIOSK_ESTIMATE_ORDER( " +
                            "`DOC_TYPE` TEXT, " +
                            "`ORG_CODE` TEXT, " +
                            "`PRODUCT_IMAGE` BLOB, " +
                            "`PRODUCT_CODE` TEXT, " +
                            "`NAME_ENG` TEXT, " +
                            "`NAME_LOCAL` TEXT, " +
                            "`SEARCH_CODE` TEXT, " +
                            "`EST_ORDER_QTY` INTEGER, " +
                            "`EST_ORDER_WGH` NUMERIC, " +
                            "`EXIST_ORDER_QTY` INTEGER, " +
                            "`EXIST_ORDER_WGH` NUMERIC, " +
                            "`ONHAND_QTY` INTEGER, " +
                            "`ONHAND_WGH` NUMERIC, " +
                            "`BAL_QTY` INTEGER, " +
                            "`BAL_WGH` NUMERIC, " +
                            "`UNIT_PRICE` NUMERIC, " +
                            "`DIS_PER` NUMERIC, " +
                            "`DIS_AMT` NUMERIC, " +
                            "`FREIGHT_PER` INTEGER, " +
                            "`FREIGHT_AMT` NUMERIC, " +
                            "`TAX_PER` INTEGER, " +
                            "`TAX_AMT` NUMERIC, " +
                            "`GROSS_AMT` NUMERIC, " +
                            "`NET_AMT` NUMERIC, " +
                            "`MEASURE_UNIT` TEXT, " +
                            "`KEY_CONDITION` TEXT, " +
                            "`PACKING_SIZE` TEXT, " +
                            "`VENDOR_CODE` TEXT, " +
                            "`MIF_CUSTOMER_CODE` TEXT, " +
                            "`MIF_PRODUCT_CODE` TEXT, " +
                            "`MIF_ORG_CODE` TEXT, " +
                            "`MIF_DOC_TYPE` TEXT, " +
                            "`STICKPERPACK` INTEGER, " +
                            "`OPERATOR` TEXT, " +
                            "`ISFREE` TEXT, " +
                            "`SRNO` INTEGER, " +
                            "`SAL_VAT_FLAG` TEXT, " +
                            "`SAL_VAT_PER` NUMERIC, " +
                            "`SAL_KEY_CONDT` TEXT, " +
                            "`ORDER_DATE` NUMERIC, " +
                            "`REMARK` TEXT, " +
                            "`FREIGHT_TYPE` TEXT, " +
                            "`LABOUR_TYPE` TEXT, " +
                            "`PAYMENT_TYPE` TEXT, " +
                            "`PAYMENT_NAME` TEXT, " +
                            "`VAT_FLAG` TEXT, " +
                            "`CUS_FLAG` TEXT, " +
                            "`SALEMANID` TEXT " +
                            ")";
                    mDb.execSQL(sql);
                } catch (Exception ex) {
                    // Rethrowing unchanged sends an SQLException to the catch below, which returns
                    // 0, and any other exception to the caller after the finally block.
                    throw ex;
                }

                // This delete runs before beginTransaction, so it takes effect on its own. If an
                // insert later fails, the table stays empty rather than keeping its old rows.
                try {
                    mDb.execSQL("DELETE FROM TEMP_MIKIOSK_ESTIMATE_ORDER");
                } catch (Exception ex) {
                    // Same rethrow rule as the create step. A failed delete means no insert is
                    // attempted.
                    throw ex;
                }

                // Only the inserts are inside the transaction. If the create or delete throws, no
                // transaction was begun before the finally block runs.
                mDb.beginTransaction();

                // insert values

                SQLiteStatement statement = mDb.compileStatement(insertStmt);

                // The compiled statement is reused for every row. clearBindings resets all
                // parameters, so no value carries over from the previous row.
                for (int i = 0; i < OrderProductInfoList.size(); i++) {
                    statement.clearBindings();
                    statement.bindString(1, OrderProductInfoList.get(i).getDOC_TYPE());
                    statement.bindString(2, OrderProductInfoList.get(i).getORG_CODE());
                    // The image is bound as a blob. A null image makes bindBlob throw
                    // IllegalArgumentException, which is not an SQLException and so reaches the
                    // caller after the rollback.
                    statement.bindBlob(3, OrderProductInfoList.get(i).getPRODUCT_IMAGE());
                    statement.bindString(4, OrderProductInfoList.get(i).getPRODUCT_CODE().toString());
                    statement.bindString(5, OrderProductInfoList.get(i).getDESC_ENG());
                    statement.bindString(6, OrderProductInfoList.get(i).getDESC_LOC());
                    txt = OrderProductInfoList.get(i).getSEARCH_CODE();
                    // SQLiteStatement.bindString rejects null, so optional text fields such as
                    // this one, MEASURE_UNIT, REF_PRODUCT_CODE and REMARK are replaced with "".
                    // The other string getters must not return null, or the save aborts.
                    statement.bindString(7, txt == null ? "" : OrderProductInfoList.get(i).getSEARCH_CODE());
                    // Integer columns such as EST_ORDER_QTY also go through bindDouble. SQLite's
                    // column affinity decides how each value is stored.
                    statement.bindDouble(8, OrderProductInfoList.get(i).getEST_ORDER_QTY());
                    statement.bindDouble(9, OrderProductInfoList.get(i).getEST_ORDER_WGH());
                    statement.bindDouble(10, OrderProductInfoList.get(i).getEXIST_ORDER_QTY());
                    statement.bindDouble(11, OrderProductInfoList.get(i).getEXIST_ORDER_WGH());
                    statement.bindDouble(12, OrderProductInfoList.get(i).getONHAND_QTY());
                    statement.bindDouble(13, OrderProductInfoList.get(i).getONHAND_WGH());
                    // Positions 14-15, the BAL_QTY and BAL_WGH columns, are filled from the
                    // ACT_QTY and ACT_WGH fields.
                    statement.bindDouble(14, OrderProductInfoList.get(i).getACT_QTY());
                    statement.bindDouble(15, OrderProductInfoList.get(i).getACT_WGH());
                    statement.bindDouble(16, OrderProductInfoList.get(i).getUNIT_PRICE());
                    statement.bindDouble(17, OrderProductInfoList.get(i).getDIS_PER());
                    statement.bindDouble(18, OrderProductInfoList.get(i).getDIS_AMT());
                    statement.bindDouble(19, OrderProductInfoList.get(i).getFREIGHT_PER());
                    statement.bindDouble(20, OrderProductInfoList.get(i).getFREIGHT_AMT());
                    statement.bindDouble(21, OrderProductInfoList.get(i).getTAX_PER());
                    statement.bindDouble(22, OrderProductInfoList.get(i).getTAX_AMT());
                    statement.bindDouble(23, OrderProductInfoList.get(i).getGROSS_AMT());
                    statement.bindDouble(24, OrderProductInfoList.get(i).getNET_AMT());
                    statement.bindString(25, OrderProductInfoList.get(i).getMEASURE_UNIT() == null ? "" : OrderProductInfoList.get(i).getMEASURE_UNIT());
                    statement.bindString(26, OrderProductInfoList.get(i).getKEY_CONDITION());
                    // PACKING_SIZE is a TEXT column but is bound as a double, so its TEXT affinity
                    // stores the number as text.
                    statement.bindDouble(27, OrderProductInfoList.get(i).getPACKING_SIZE());
                    statement.bindString(28, OrderProductInfoList.get(i).getVENDOR_CODE());
                    // The MIF_* columns take the REF_* fields in order: customer code, product
                    // code, org code and doc type. Only the product code has a null fallback.
                    statement.bindString(29, OrderProductInfoList.get(i).getREF_CUSTOMER_CODE());
                    statement.bindString(30, OrderProductInfoList.get(i).getREF_PRODUCT_CODE() == null ? "" : OrderProductInfoList.get(i).getREF_PRODUCT_CODE());
                    statement.bindString(31, OrderProductInfoList.get(i).getREF_ORG_CODE());
                    statement.bindString(32, OrderProductInfoList.get(i).getREF_DOC_TYPE());
                    statement.bindDouble(33, OrderProductInfoList.get(i).getSTICK_PER_PACK());
                    statement.bindString(34, OrderProductInfoList.get(i).getOPERATOR());
                    // ISFREE is always stored as an empty string.
                    statement.bindString(35, "");
                    statement.bindDouble(36, OrderProductInfoList.get(i).getSRNO());
                    // The SAL_VAT_* and SAL_KEY_CONDT columns take the PUR_VAT_FLAG, PUR_VAT_PER
                    // and PUR_KEY_CONDT fields.
                    statement.bindString(37, OrderProductInfoList.get(i).getPUR_VAT_FLAG());
                    statement.bindDouble(38, OrderProductInfoList.get(i).getPUR_VAT_PER());
                    statement.bindString(39, OrderProductInfoList.get(i).getPUR_KEY_CONDT());
                    String remark;
                    if (OrderProductInfoList.get(i).getREMARK() != null) {
                        remark = OrderProductInfoList.get(i).getREMARK();
                    } else {
                        remark = "";
                    }
                    statement.bindString(41, remark);
                    statement.bindString(42, OrderProductInfoList.get(i).getFREIGHT_TYPE());
                    statement.bindString(43, OrderProductInfoList.get(i).getLABOUR_TYPE());
                    statement.bindString(44, OrderProductInfoList.get(i).getPAYMENT_TYPE());
                    statement.bindString(45, OrderProductInfoList.get(i).getPAYMENT_NAME());
                    // The VAT_FLAG column takes the VAT_TYPE field.
                    statement.bindString(46, OrderProductInfoList.get(i).getVAT_TYPE());
                    statement.bindString(47, OrderProductInfoList.get(i).getCUS_FLAG());
                    // SALEMANID is the last placeholder. A null here throws like any other
                    // unguarded string field.
                    statement.bindString(48, OrderProductInfoList.get(i).getSALEMANID());
                    statement.executeInsert();
                }

                mDb.setTransactionSuccessful();

                // Set only after the success mark, so any failure in the loop leaves 0 even though
                // the table has already been emptied.
                ReturnValue = 1;
            } catch (SQLException sx) {
                sx.printStackTrace();
                ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(sx));
            }
        } finally {
            // endTransaction is wrapped so that an error here is only printed and the earlier
            // return value still stands.
            try {
                mDb.endTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ReturnValue;
    }

    /**
     * This method replaces every row of MAS_EXCEPT_MODULE with the given list, creating the table
     * first if it is missing. Returns 1 on commit, otherwise 0.
     */
    public int SaveExceptModuleInfo(String insertStmt, List<ModuleInfo> GModuleInfoList) {
        int ReturnValue = 0;

        try {
            try {
                if (!mDb.isOpen()) {
                    Open();
                }
                try {
                    // The create runs on every call, and IF NOT EXISTS makes it a no-op once the
                    // table exists.
                    String sql = "CREATE TABLE IF NOT EXISTS MAS_EXCEPT_MODULE"
                            + " ( 'ORG_CODE' TEXT, 'USER_ID' TEXT,"
                            + " 'MODULE_CODE' TEXT, 'SUB_MODULE_CODE' TEXT,"
                            + " 'PROGRAM_CODE' TEXT,'CREATE_DATE'  NUMERIC)";
                    mDb.execSQL(sql);
                } catch (Exception ex) {
                    // A create failure is rethrown: an SQLException ends in 0, any other type
                    // reaches the caller after the finally block.
                    throw ex;
                }

                try {
                    // The delete runs outside the transaction, so if an insert fails the table is
                    // left empty.
                    mDb.execSQL("DELETE FROM MAS_EXCEPT_MODULE");
                } catch (Exception ex) {
                    throw ex;
                }

                // Begun after the delete, so the transaction covers only the inserts.
                mDb.beginTransaction();

                // insert values
                SQLiteStatement statement = mDb.compileStatement(insertStmt);
                // Each of the six module fields must be non-null, because bindString rejects null
                // and the failure escapes as a non-SQL exception.
                for (int i = 0; i < GModuleInfoList.size(); i++) {
                    statement.clearBindings();
                    // Org, user, module, sub-module, program and create date fill positions 1 to 6
                    // in that order.
                    statement.bindString(1, GModuleInfoList.get(i).getOrg_Code());
                    statement.bindString(2, GModuleInfoList.get(i).getUser_ID());
                    statement.bindString(3, GModuleInfoList.get(i).getModule_Code());
                    statement.bindString(4, GModuleInfoList.get(i).getSub_Module_Code());
                    statement.bindString(5, GModuleInfoList.get(i).getProgram_Code());
                    statement.bindString(6, GModuleInfoList.get(i).getCreate_Date());
                    statement.executeInsert();
                }
                mDb.setTransactionSuccessful();
                ReturnValue = 1;
            } catch (SQLException sx) {
                sx.printStackTrace();
                ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(sx));
            }
        } finally {
            try {
                // Guarded because a create or delete failure arrives here before any transaction
                // was begun.
                mDb.endTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ReturnValue;
    }
    
	/**
	 * p_sql needs five placeholders, filled from getString1 to getString5 in that order. The
	 * result starts at 1 and drops to 0 only on an SQLException.
	 */
	public int SaveGeneralOption(String p_sql, GeneralInfo p_info) {
        // Starts at 1 because nothing else sets it on success. Only the SQLException catch lowers
        // it to 0.
        int result = 1;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            try {
                // There is no IF NOT EXISTS here, so an error is taken to mean the table already
                // exists and is ignored.
                mDb.execSQL("CREATE TABLE MAS_GENERAL_OPTION_SETTING"
                    + " ( `OPEN_CASHDRAWER` TEXT, `AUTO_CUTTING` TEXT"
                    + ", `DISABLE_IMAGE` TEXT, `USER_CREATE` TEXT"
                    + ", `CREATE_DATE` NUMERIC )"
                );
            } catch (Exception e) {
                //already exists
            }
            // Emptying the table keeps only the single row inserted below. Errors here are
            // ignored.
            try {
                mDb.execSQL("DELETE FROM MAS_GENERAL_OPTION_SETTING");
            } catch (Exception e) {
            }

            // The delete above runs before the transaction begins. A failed insert therefore
            // leaves the table empty rather than bringing the old row back.
            mDb.beginTransaction();

            // Exactly one row is inserted, so the table holds only the values from p_info after
            // the call.
            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            t_update.clearBindings();
            // A null in any of the five strings makes bindString throw IllegalArgumentException.
            // It is not caught here, so it escapes to the caller after the finally block.
            t_update.bindString(1, p_info.getString1());
            t_update.bindString(2, p_info.getString2());
            t_update.bindString(3, p_info.getString3());
            t_update.bindString(4, p_info.getString4());
            t_update.bindString(5, p_info.getString5());
            t_update.executeInsert();

            mDb.setTransactionSuccessful();
        } catch (SQLException e) {
            // Reached for an SQLException from compiling or inserting. The create and delete
            // errors were already swallowed above.
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            // Guarded because endTransaction throws when no transaction is open, which happens
            // when the failure came before beginTransaction.
            try {
                mDb.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the running number when the rows are committed and an empty string otherwise. On any
     * exception msgCode becomes "2". On success msgCode is left as it was. An empty sale list
     * commits nothing but still returns the running number.
     */
    public String SaveGoodReceipt(List<SaleListDInfo> p_sale_list, OrderListHInfo p_head_info) {
        // Set only after a commit, so the duplicate and failure paths both return "".
        String result = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // The number is not generated here. The caller must set common.DOCUMENT_NO first, and
            // the same value is used for the duplicate check and for every line.
            String _running_no          = common.DOCUMENT_NO;

            // A document counts as a duplicate when ORG_CODE, DOCUMENT_TYPE and DOCUMENT_NO all
            // match. The number checked is common.DOCUMENT_NO, the same value stored below.
            SQLiteStatement t_count = mDb.compileStatement("Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE "
                                        + "Where ORG_CODE = ?"
                                        + "  and DOCUMENT_TYPE = ?"
                                        + " and DOCUMENT_NO = ?");
            int t_req_no;
            try {
                t_count.bindString(1, p_head_info.getORG_CODE().toString());
                t_count.bindString(2, p_head_info.getSO_DOCUMENT_TYPE().toString());
                t_count.bindString(3, String.valueOf(_running_no));
                // A count() query always returns one row, so 0 here means the number is unused for
                // this org and type.
                t_req_no = (int) t_count.simpleQueryForLong();
            } finally {
                // Closing in finally releases the count statement even when a bind or the query
                // throws.
                t_count.close();
            }

            // Any existing row blocks the whole save. Nothing is inserted, msgCode becomes "1" and
            // the method returns an empty string.
            if (t_req_no > 0)
            {
                // msgCode "1" tells the stock screen the document number already exists.
                StockFragment.msgCode = "1"; //Duplicate!
            }
            else
            {
                try{

                    if (!mDb.isOpen()) {
                        Open();
                    }
                    // One transaction covers every line of the receipt, so a partly written
                    // document is never kept.
                    mDb.beginTransaction();

                    // All lines share one DOCUMENT_NO and are numbered from 1 in DOCUMENT_EXT, so
                    // three sale lines get extensions 1, 2 and 3.
                    for (int i = 0; i < p_sale_list.size(); i++) {
                        SimpleDateFormat format5 = new SimpleDateFormat("yyyy-MM-dd");

                        // Each DOC_DATE placeholder is read by character position: day from 1-2,
                        // month from 4-5 and year from 7-10. Text shaped DD/MM/YYYY therefore
                        // gives PERIOD YYYY-MM-01 and TRANSACTION_DATE YYYY-MM-DD, and the
                        // separator characters are never read. TRANSACTION_TYPE takes the document
                        // type, TRANSACTION_CODE is the fixed '21' and VAL is '0'. FARM_ORG is
                        // ORG_CODE plus '-0000-0000', so ORG_CODE "A1" gives "A1-0000-0000". The
                        // 19 placeholders match the 19 entries of args5 one for one.
                        String sql5 = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE , TRANSACTION_CODE, "
                                + " QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG , REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , LOT_NO)  "
                                + "Values(?"
                                + ",substr(?, 7, 4)||'-'||substr(?, 4,2)||'-01'"
                                + ",substr(?, 7, 4)||'-'||substr(?, 4,2)||'-'||substr(?, 1,2)"
                                + ", ?"
                                + ",?"
                                + ",?"
                                + ",?"
                                + ",?"
                                + ",?"
                                + ",'21'"
                                + ",?"
                                + ",?"
                                + ",'0',?,?,datetime('now','localtime') "
                                + ",'N' ,'Y' , ? , '0000' , ? || '-0000-0000' "
                                + ",?"
                                + ")";

                        // values are bound in the column order above
                        Object[] args5 = new Object[] {
                                p_head_info.getORG_CODE().toString(),
                                p_head_info.getDOC_DATE().toString(),
                                p_head_info.getDOC_DATE().toString(),
                                p_head_info.getDOC_DATE().toString(),
                                p_head_info.getDOC_DATE().toString(),
                                p_head_info.getDOC_DATE().toString(),
                                p_head_info.getSO_DOCUMENT_TYPE().toString(),
                                _running_no,
                                (i + 1),
                                p_sale_list.get(i).getPRODUCT_CODE().toString(),
                                p_sale_list.get(i).getGRADE_CODE().toString(),
                                p_head_info.getSO_DOCUMENT_TYPE().toString(),
                                p_sale_list.get(i).getQTY(),
                                p_sale_list.get(i).getWGH(),
                                p_head_info.getSO_DOCUMENT_TYPE().toString(),
                                UserInfo.SalemanCode,
                                p_head_info.getCV_CODE().toString(),
                                p_head_info.getORG_CODE().toString(),
                                StockFragment.carLicence
                        };

                        if (!mDb.isOpen()) {
                            Open();
                        }
                        // REF_ORG_CODE takes the header's CV_CODE and LOT_NO takes
                        // StockFragment.carLicence. USER_CREATE is the salesman code, and
                        // REF_DOCUMENT_TYPE repeats the document type.
                        mDb.execSQL(sql5, args5);

                    }
                    if (!mDb.isOpen()) {
                        Open();
                    }
                    mDb.setTransactionSuccessful();
                    // The result is set only after the success mark, so a failure in the loop
                    // leaves it empty.
                    result = _running_no;
                } catch (Exception e) {
                    // msgCode "2" marks a failed insert. The transaction ends without the success
                    // mark, so no line of the document is kept.
                    StockFragment.msgCode = "2";

                    e.printStackTrace();
                } finally {
                    // Commits when the success mark was set, otherwise discards every line of this
                    // receipt.
                    mDb.endTransaction();
                }

            }



        } catch (Exception e) {
            // Covers failures before the transaction, such as a null header field in the duplicate
            // check. These also set msgCode "2" and, unlike the inner catch, are written to
            // ErrorLog.
            StockFragment.msgCode = "2";
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        }
        return result;
    }

    /**
     * p_sql must list its columns in bind order. Placeholder 6 is Parameter1, 7 is SrNo, 8 is
     * ParameterReport and 9 is Auto_Approve, while the table declares ParameterReport before
     * Parameter1. An empty list returns 1 and leaves MAS_PROGRAM empty.
     */
    public int SaveModuleInfo(String p_sql, List<ModuleInfo> p_ModuleList) {
        // Becomes 1 only after the inserts are marked successful. Create, delete and insert
        // failures all leave 0, or propagate when they are not SQLExceptions.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            try {
                mDb.execSQL("CREATE TABLE IF NOT EXISTS MAS_PROGRAM"
                    + " ( 'ModCode' TEXT, 'SubModCode' TEXT, 'FormCode' TEXT"
                    + ",'ProgCode' TEXT, 'ProgDesc' TEXT, 'ParameterReport' TEXT"
                    + ", 'Parameter1' TEXT, `Auto_Approve` TEXT, `SrNo` INTEGER )"
                );
            } catch (Exception e) {
                // Rethrown so a failure here ends the save. An SQLException gives 0, and any other
                // runtime exception reaches the caller.
                throw e;
            }
            try {
                // The delete runs outside the transaction, so a later insert failure leaves
                // MAS_PROGRAM empty rather than restoring the old programs.
                mDb.execSQL("DELETE FROM MAS_PROGRAM");
            } catch (Exception e) {
                throw e;
            }
            // Begun after the delete, so only the inserts are rolled back together.
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_ModuleList.size(); i++) {
                t_update.clearBindings();
                t_update.bindString(1, p_ModuleList.get(i).getModCode());
                t_update.bindString(2, p_ModuleList.get(i).getSubModCode());
                t_update.bindString(3, p_ModuleList.get(i).getFormCode());
                t_update.bindString(4, p_ModuleList.get(i).getProgCode());
                t_update.bindString(5, p_ModuleList.get(i).getProgDesc());
                t_update.bindString(6, p_ModuleList.get(i).getParameter1());
                // SrNo is bound as text into an INTEGER column, and SQLite's affinity turns a
                // numeric string such as "12" into 12.
                t_update.bindString(7, p_ModuleList.get(i).getSrNo());
                // Every field uses bindString directly, so a null in any of them throws
                // IllegalArgumentException, which this catch does not take.
                t_update.bindString(8, p_ModuleList.get(i).getParameterReport());
                t_update.bindString(9, p_ModuleList.get(i).getAuto_Approve());
                t_update.executeInsert();
            }
            mDb.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            try {
                mDb.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Nothing is deleted first, so every call appends rows. p_sql takes 16 values while the table
     * has 19 columns, so p_sql decides which columns receive them. Errors from the create
     * statement are ignored.
     */
    public int SaveNewsInfo(String p_sql, List<NewsInfo> p_newslist) {
        // Becomes 1 only after the success mark. Create errors were ignored above and do not
        // affect it.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            try {
                mDb.execSQL("CREATE TABLE IF NOT EXISTS MAS_NEWS"
                    + " ( 'ORG_CODE' TEXT, 'NEWS_CODE' TEXT, 'TITLE_DESC_ENG' TEXT"
                    + ",'TITLE_DESC_LOC' TEXT,'TITLE_DESC_CHINESE' TEXT,'DETAIL_DESC_ENG' TEXT"
                    + ",'DETAIL_DESC_LOC' TEXT,'DETAIL_DESC_CHINESE' TEXT,'DESC1' TEXT"
                    + ",'DESC2' TEXT,'DESC3' TEXT,'DESC4' TEXT"
                    + ", 'ISNEW' TEXT, 'CANCEL_FLAG' TEXT,'CANCEL_DATE' TEXT"
                    + ",'USER_CREATE' TEXT,'CREATE_DATE' TEXT"
                    + ", 'LAST_USER_ID' TEXT, 'LAST_UPDATE_DATE' TEXT  )"
                );

            } catch (Exception e) {

            }

            mDb.beginTransaction();

            // The statement is compiled inside the transaction, so an invalid p_sql is rolled back
            // and reported as 0.
            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_newslist.size(); i++) {
                t_update.clearBindings();
                // Every field is bound with bindString, so a null in any of them throws
                // IllegalArgumentException. The SQLException catch does not take it, so the
                // finally rolls back and the exception reaches the caller.
                t_update.bindString(1, p_newslist.get(i).getORG_CODE());
                t_update.bindString(2, p_newslist.get(i).getNEWS_CODE());
                t_update.bindString(3, p_newslist.get(i).getTITLE_DESC_ENG());
                t_update.bindString(4, p_newslist.get(i).getTITLE_DESC_LOC());
                t_update.bindString(5, p_newslist.get(i).getTITLE_DESC_CHINESE());
                t_update.bindString(6, p_newslist.get(i).getDETAIL_DESC_ENG());
                t_update.bindString(7, p_newslist.get(i).getDETAIL_DESC_LOC());
                t_update.bindString(8, p_newslist.get(i).getDETAIL_DESC_CHINESE());
                t_update.bindString(9, p_newslist.get(i).getDESC1());
                t_update.bindString(10, p_newslist.get(i).getDESC2());
                t_update.bindString(11, p_newslist.get(i).getISNEW());
                t_update.bindString(12, p_newslist.get(i).getCANCEL_FLAG());
                t_update.bindString(13, p_newslist.get(i).getUSER_CREATE());
                t_update.bindString(14, p_newslist.get(i).getCREATE_DATE());
                t_update.bindString(15, p_newslist.get(i).getLAST_USER_ID());
                t_update.bindString(16, p_newslist.get(i).getLAST_UPDATE_DATE());
                t_update.executeInsert();
            }
            // Marked only after every news row was inserted, so one bad row discards the whole
            // list.
            mDb.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            try {
                mDb.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * No table is created here, so the table named in p_sql must already exist. p_sql needs eight
     * placeholders.
     */
    public int SaveOrgCodeInfo(String p_sql, List<OrgCodeInfo> p_OrgcodeList) {
        // Becomes 1 after commit. Only an SQLException sets it back to 0 explicitly.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_OrgcodeList.size(); i++) {
                t_update.clearBindings();

                // A null org code becomes "" through this two-step guard, so bindString never sees
                // null at position 1.
                String orgCode = p_OrgcodeList.get(i).getOrgCode() == null ? null : p_OrgcodeList.get(i).getOrgCode().toString();

                if (orgCode == null)
                    orgCode = "";

                t_update.bindString(1, orgCode);
                t_update.bindString(2, p_OrgcodeList.get(i).getORG_NAME_ENG() == null ? "" : p_OrgcodeList.get(i).getORG_NAME_ENG().toString());
                t_update.bindString(3, p_OrgcodeList.get(i).getORG_NAME_LOC() == null ? "" : p_OrgcodeList.get(i).getORG_NAME_LOC().toString());
                t_update.bindString(4, p_OrgcodeList.get(i).getCOMPANY_CODE() == null ? "" : p_OrgcodeList.get(i).getCOMPANY_CODE().toString());
                t_update.bindString(5, p_OrgcodeList.get(i).getVAT_TYPE() == null ? "" : p_OrgcodeList.get(i).getVAT_TYPE().toString());
                t_update.bindString(6, p_OrgcodeList.get(i).getVAT_FLAG() == null ? "" : p_OrgcodeList.get(i).getVAT_FLAG().toString());
                // REF_PRODUCT_SALE_ORG has no null guard. A null throws NullPointerException,
                // which escapes the SQLException catch after the finally rolls back.
                t_update.bindString(7, p_OrgcodeList.get(i).getREF_PRODUCT_SALE_ORG().toString());
                t_update.bindString(8, p_OrgcodeList.get(i).getREF_PRODUCT_PRODUCTION_ORG() == null ? "" : p_OrgcodeList.get(i).getREF_PRODUCT_PRODUCTION_ORG().toString());
                t_update.executeInsert();
            }
            // Reached after all org rows were inserted, so the finally commits them together.
            mDb.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * p_sql needs four placeholders: group code, name, local name and last update date.
     */
    public int SavePGInfo(String p_sql, List<ProductGroupInfo> p_PGList) {
        // Becomes 1 after commit. A null field escapes as NullPointerException, and only an
        // SQLException yields the 0 path.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_PGList.size(); i++) {
                t_update.clearBindings();

                // All four values use toString, so each must be non-null. A null escapes as
                // NullPointerException after the rollback.
                t_update.bindString(1, p_PGList.get(i).getPGCode().toString());
                t_update.bindString(2, p_PGList.get(i).getPGName().toString());
                t_update.bindString(3, p_PGList.get(i).getPGLocName().toString());
                t_update.bindString(4, p_PGList.get(i).getLastUpdateDate().toString());
                t_update.executeInsert();
            }
            mDb.setTransactionSuccessful();

            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            mDb.endTransaction();
        }

        return result;
    }

    /**
     * Unlike the other saves, this one catches every exception type and returns 0.
     */
    public int SaveProductImageInfo(String sql,List<ProductInfo> p_productList)
    {
        // Stays 0 for any exception, because the catch below takes every type.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }

            mDb.beginTransaction();

            // One compiled statement is reused for every product, with its bindings cleared on
            // each row.
            SQLiteStatement update = mDb.compileStatement(sql);
            for (int i = 0; i < p_productList.size(); i++) {
                update.clearBindings();
                update.bindString(1, p_productList.get(i).getPRODUCT_CODE());
                // bindBlob rejects a null image. The broad catch turns that into 0 with the batch
                // rolled back.
                update.bindBlob(2, p_productList.get(i).getPRODUCT_IMAGE());
                // A value shaped YYYY-MM-DDThh:mm:ss is stored as YYYY-MM-DD hh:mm:ss, with a
                // space as the separator.
                update.bindString(3, String.valueOf(p_productList.get(i).getLAST_UPDATE_DATE().replace("T", " ")));
                // A null cancel flag throws in bindString. Unlike SaveProductInfo, there is no "N"
                // default here.
                update.bindString(4, p_productList.get(i).getCANCEL_FLAG());
                update.executeInsert();
            }
            mDb.setTransactionSuccessful();
            // Set only after the success mark, so a closed database in the finally never hides a
            // failure.
            result = 1;
        }
        catch (Exception e)
        {
            result = 0;

            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        }
        finally {
            mDb.endTransaction();
            // The database is closed after every call, success or not. The next save reopens it
            // through its isOpen check.
            mDb.close();
        }
        return result;

    }

    /**
     * p_sql needs 14 placeholders. A null CANCEL_FLAG is stored as "N" and a null SRNO as
     * "100000". A null in any other field throws NullPointerException on toString, and the
     * SQLException catch does not handle that.
     */
    public int SaveProductInfo(String p_sql, List<ProductInfo> p_productList) {
        // Becomes 1 after commit. An SQLException gives 0, and the NullPointerException case
        // described above reaches the caller instead.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }

            // The transaction starts before compileStatement, so a bad p_sql is also rolled back
            // and reported.
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_productList.size(); i++) {
                t_update.clearBindings();
                // toString on each text field means all of them except CANCEL_FLAG and SRNO must
                // be present.
                t_update.bindString(1, p_productList.get(i).getORG_CODE().toString());
                t_update.bindString(2, p_productList.get(i).getPRODUCT_CODE().toString());
                t_update.bindString(3, p_productList.get(i).getSEARCH_CODE().toString());
                t_update.bindString(4, p_productList.get(i).getREF_STOCK_PRODUCT().toString());
                t_update.bindString(5, p_productList.get(i).getDESC_ENG().toString());
                t_update.bindString(6, p_productList.get(i).getDESC_LOC().toString());
                t_update.bindString(7, p_productList.get(i).getVAT_FLAG().toString());
                t_update.bindString(8, p_productList.get(i).getSAP_PRODUCT_GROUP().toString());
                t_update.bindString(9, p_productList.get(i).getLAST_UPDATE_DATE().toString());
                t_update.bindString(10, p_productList.get(i).getKEY_CONDITION().toString());

                // Bound as a double, so any fractional packing size is kept.
                t_update.bindDouble(11, p_productList.get(i).getSALE_PACKING_SIZE());
                t_update.bindString(12, p_productList.get(i).getPRODUCT_COMPONENT().toString());

                t_update.bindString(13, p_productList.get(i).getCANCEL_FLAG() == null ? "N" : p_productList.get(i).getCANCEL_FLAG());
                t_update.bindString(14, p_productList.get(i).getSRNO() == null ? "100000" : p_productList.get(i).getSRNO());
                t_update.executeInsert();
            }
            mDb.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            // Guarded for the same reason as in SaveGeneralOption: no transaction is open if Open
            // or beginTransaction failed.
            try{
                mDb.endTransaction();
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        return result;
    }

    /**
     * The table is created if missing, and any error while creating it ends the save. p_sql needs
     * nine placeholders.
     */
    public int SaveProductMatchingInfo(String p_sql, List<ProductMatchingInfo> p_productList) {
        // Becomes 1 after commit. The CREATE and the inserts share the same error handling through
        // the rethrow below.
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            try {
                mDb.execSQL("CREATE TABLE IF NOT EXISTS MAS_PRODUCT_MATCHING"
                    + " ( 'ORG_CODE' TEXT, 'CUSTOMER_CODE' TEXT, 'PRODUCT_CODE' TEXT"
                    + ",'REF_PRODUCT_CODE' TEXT,'STICK_PER_PACK' INTEGER, 'USER_CREATE' TEXT"
                    + ", 'CREATE_DATE' TEXT, 'LAST_USER_ID' TEXT, 'LAST_UPDATE_DATE' TEXT  )"
                );
            } catch (Exception e) {
                // Rethrown so that a create failure skips the inserts. An SQLException gives 0 and
                // other types reach the caller.
                throw e;
            }

            // No delete runs before the inserts, so each call appends rows to
            // MAS_PRODUCT_MATCHING.
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_productList.size(); i++) {
                t_update.clearBindings();
                // A null in any string field makes bindString throw IllegalArgumentException. That
                // is not an SQLException, so it escapes after the finally block.
                t_update.bindString(1, p_productList.get(i).getORG_CODE());
                t_update.bindString(2, p_productList.get(i).getCUSTOMER_CODE());
                t_update.bindString(3, p_productList.get(i).getPRODUCT_CODE());
                t_update.bindString(4, p_productList.get(i).getREF_PRODUCT_CODE());
                // QTY_PERPROD fills the fifth placeholder as a double. If that is STICK_PER_PACK,
                // its INTEGER affinity stores a whole value such as 20.0 as the integer 20.
                t_update.bindDouble(5, p_productList.get(i).getQTY_PERPROD());
                t_update.bindString(6, p_productList.get(i).getUSER_CREATE());
                t_update.bindString(7, p_productList.get(i).getCREATE_DATE());
                t_update.bindString(8, p_productList.get(i).getLAST_USER_ID());
                t_update.bindString(9, p_productList.get(i).getLAST_UPDATE_DATE());
                t_update.executeInsert();
            }
            mDb.setTransactionSuccessful();
            result = 1;
        } catch (SQLException e) {
            result = 0;
            e.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
        } finally {
            try {
                mDb.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    //Save Product Price
    public int SaveProductPriceInfo(String sQuery, List<ProductPriceInfo> Data)
    {

        // Returns 1 after commit and 0 on SQLException. toString on a null field throws
        // NullPointerException, which is not caught here and reaches the caller after the finally
        // rolls back.
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                // Clears the previous row's values so that no parameter carries over from one row
                // to the next.
                stmt.clearBindings();
                // The eight placeholders are, in order: org, product, grade, start date, end date,
                // last update, stock type and price unit.
                stmt.bindString(1, Data.get(i).getORG_CODE().toString());
                stmt.bindString(2, Data.get(i).getPRODUCT_CODE().toString());
                stmt.bindString(3, Data.get(i).getGRADE_CODE().toString());
                stmt.bindString(4, Data.get(i).getSTART_DATE().toString());
                stmt.bindString(5, Data.get(i).getEND_DATE().toString());
                stmt.bindString(6, Data.get(i).getLAST_UPDATE_DATE().toString());
                stmt.bindString(7, Data.get(i).getSTOCK_TYPE().toString());
                stmt.bindString(8, Data.get(i).getPRICE_UNIT().toString());
                stmt.executeInsert();

            }
            // Without this call, endTransaction in finally rolls back every row inserted above.
            mDb.setTransactionSuccessful();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            // finally still runs after this return, and because the transaction was never marked
            // successful, all rows are rolled back.
            return 0;
        }

        finally {
            mDb.endTransaction();
        }

        // Reached only when the try block ran to its end, so 1 always follows a commit.
        return 1;
    }
    //Save Promotion Header Info
    public int SavePromotionHeaderInfo(String sQuery, List<PromotionHeaderInfo> Data)
    {
        // Inserts promotion headers through an 18-placeholder statement in one transaction. It
        // returns 1 after commit and 0 on SQLException.
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
                // Each value is the field's toString text, bound in the order of the getters, from
                // org code through last update date.
                stmt.bindString(1, Data.get(i).getORG_CODE().toString() == null ? "" : Data.get(i).getORG_CODE().toString());
                stmt.bindString(2, Data.get(i).getPROMOTION_CODE().toString() == null ? "" : Data.get(i).getPROMOTION_CODE().toString());
                stmt.bindString(3, Data.get(i).getSTART_DATE().toString() == null ? "" : Data.get(i).getSTART_DATE().toString());
                stmt.bindString(4, Data.get(i).getEND_DATE().toString() == null ? "" : Data.get(i).getEND_DATE().toString());
                stmt.bindString(5, Data.get(i).getPROMOTION_OPTION().toString() == null ? "" : Data.get(i).getPROMOTION_OPTION().toString());
                stmt.bindString(6, Data.get(i).getPRODUCT_CODE().toString() == null ? "" : Data.get(i).getPRODUCT_CODE().toString());
                stmt.bindString(7, Data.get(i).getGRADE_CODE().toString() == null ? "" : Data.get(i).getGRADE_CODE().toString());
                stmt.bindString(8, Data.get(i).getEXTENSION().toString() == null ? "" : Data.get(i).getEXTENSION().toString());
                stmt.bindString(9, Data.get(i).getCAL_METHOD().toString() == null ? "" : Data.get(i).getCAL_METHOD().toString());
                stmt.bindString(10, Data.get(i).getUNIT_START().toString() == null ? "" : Data.get(i).getUNIT_START().toString());
                stmt.bindString(11, Data.get(i).getUNIT_END().toString() == null ? "" : Data.get(i).getUNIT_END().toString());
                stmt.bindString(12, Data.get(i).getACTIVE_FLAG().toString() == null ? "" : Data.get(i).getACTIVE_FLAG().toString());
                stmt.bindString(13, Data.get(i).getCANCEL_FLAG().toString() == null ? "" : Data.get(i).getCANCEL_FLAG().toString());
                stmt.bindString(14, Data.get(i).getCANCEL_DATE().toString() == null ? "" : Data.get(i).getCANCEL_DATE().toString());
                stmt.bindString(15, Data.get(i).getUSER_CREATE().toString() == null ? "" : Data.get(i).getUSER_CREATE().toString());
                stmt.bindString(16, Data.get(i).getCREATE_DATE().toString() == null ? "" : Data.get(i).getCREATE_DATE().toString());
                stmt.bindString(17, Data.get(i).getLAST_USER_ID().toString() == null ? "" : Data.get(i).getLAST_USER_ID().toString());
                stmt.bindString(18, Data.get(i).getLAST_UPDATE_DATE().toString() == null ? "" : Data.get(i).getLAST_UPDATE_DATE().toString());
                stmt.executeInsert();

            }

            mDb.setTransactionSuccessful();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            // The finally block still runs after this return and rolls back every header of the
            // call.
            return 0;
        }
        finally {
            mDb.endTransaction();
        }


        return 1;
    }

    //Save Promotion Detail Info
    public int SavePromotionDetailInfo(String sQuery, List<PromotionDetailInfo> Data)

    {

        // Inserts promotion details through a 7-placeholder statement: org, promotion code,
        // extension, sub-extension, product, grade and unit. One transaction covers the list.
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
                // Each value is the field's toString text, so every getter must return an object.
                stmt.bindString(1, Data.get(i).getORG_CODE().toString() == null ? "" : Data.get(i).getORG_CODE().toString());
                stmt.bindString(2, Data.get(i).getPROMOTION_CODE().toString() == null ? "" : Data.get(i).getPROMOTION_CODE().toString());
                stmt.bindString(3, Data.get(i).getEXTENSION().toString() == null ? "" : Data.get(i).getEXTENSION().toString());
                stmt.bindString(4, Data.get(i).getSUB_EXTENSION().toString() == null ? "" : Data.get(i).getSUB_EXTENSION().toString());
                stmt.bindString(5, Data.get(i).getPRODUCT_CODE().toString() == null ? "" : Data.get(i).getPRODUCT_CODE().toString());
                stmt.bindString(6, Data.get(i).getGRADE_CODE().toString() == null ? "" : Data.get(i).getGRADE_CODE().toString());
                stmt.bindString(7, Data.get(i).getUNIT().toString() == null ? "" : Data.get(i).getUNIT().toString());
                stmt.executeInsert();
            }

            mDb.setTransactionSuccessful();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            return 0;
        }
        finally {
            mDb.endTransaction();
        }

        return 1;
    }
    //Save SEND2OR Info
    public int SaveSend2Or(String sQuery, List<Send2Or> Data)
    {
        // Inserts rows through a 6-placeholder statement: org code, org name, company, company
        // code, GL branch and business type. Returns 1 after commit, 0 on SQLException.
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
                // Every field goes through toString and must be non-null. A null escapes as
                // NullPointerException after the rollback.
                stmt.bindString(1, Data.get(i).getORG_CODE().toString());
                stmt.bindString(2, Data.get(i).getORG_NAME().toString());
                stmt.bindString(3, Data.get(i).getCOMPANY().toString());
                stmt.bindString(4, Data.get(i).getCOMPANY_CODE().toString());
                stmt.bindString(5, Data.get(i).getGL_BRANCH().toString());
                stmt.bindString(6, Data.get(i).getBUSINESS_TYPE().toString());
                stmt.executeInsert();
            }
            mDb.setTransactionSuccessful();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            return 0;
        }
        finally {
            mDb.endTransaction();
        }

        return 1;
    }
    // Saves a carry-forward stock document for Data and a linked type-66 document for
    // DataOtherDoc. Header values come from the static fields of UserInfo and StockCFFragment,
    // which must be set before the call. Returns the new document number, or ""
    // when nothing was saved; StockCFFragment.msgCode says why ("1" duplicate, "2" error).
    public String SaveStockAutoCFOnhand(List<CashSaleListDInfo> Data , List<CashSaleListDInfo> DataOtherDoc){

        // Holds the generated number and is cleared to "" when the transaction fails, so sResult
        // below copies either the number or "".
        String CFStockDocID = "";
        String sResult = "";
        try
        {
            if (!mDb.isOpen())
            {
                this.Open();
            }
            // The number comes from common.timestampDocumentNo rather than a running table, so
            // nothing is updated to reserve it.
            CFStockDocID = common.timestampDocumentNo();

            //CHECK DUB DOCUMENT NO
            String sqlString = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'  and DOCUMENT_TYPE =  '"+ StockCFFragment.rdoDocType +"' and DOCUMENT_NO = '"+ CFStockDocID +"'  ";
            // SelectCmd2_ returns 0 on any query error, which here reads as "not a duplicate".
            int DocID = this.SelectCmd2_(sqlString);
            // A count above zero means this running number is already used for the org and type.
            // msgCode becomes "1", nothing is inserted and "" is returned.
            if (DocID > 0)
            {
                StockCFFragment.msgCode = "1";
            }else
            {
                if (!mDb.isOpen())
                {
                    this.Open();
                }
                // Both documents are written in one transaction, so a failure in either one leaves
                // neither in the table.
                mDb.beginTransaction();
                try
                {
                    // An empty Data list inserts no carry-forward lines but still goes on to the
                    // type-66 check, and the number is still returned.
                    for (int i = 0; i <  Data.size(); i++) {

                        String sQuery  = "";
                        // TRANSACTION_CODE '21', VAL '0', both flags 'N' and PROJECT_CODE '0000'
                        // are fixed. CREATE_DATE is SQLite's local time. The 16 placeholders must
                        // stay in the same order as bindArgs.
                        sQuery = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE , TRANSACTION_CODE, " +
                                " QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG ," +
                                " REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , LOT_NO)" +
                                "  Values(?," +
                                "?," +
                                "?," +
                                " ?," +
                                "?," +
                                "?," +
                                "?," +
                                "?," +
                                "?," +
                                "'21'," +
                                "?," +
                                "?," +
                                "'0',"+
                                "?," +
                                "?," +
                                "datetime('now','localtime') ," +
                                "'N' ," +
                                "'N' , "+
                                "? ," +
                                " '0000' ," +
                                " ? ," +
                                "?)";
                        // DOCUMENT_EXT numbers the lines from 1. FARM_ORG is built from the org
                        // code, so an org code of "A01" gives "A01-0000-0000".
                        Object[] bindArgs = new Object[] {
                                String.valueOf(UserInfo.OrgCode),
                                String.valueOf(StockCFFragment.period),
                                String.valueOf(StockCFFragment.transaction_date),
                                String.valueOf(StockCFFragment.rdoDocType),
                                CFStockDocID,
                                (i + 1),
                                Data.get(i).getPRODUCT_CODE().toString(),
                                Data.get(i).getGRADE_CODE().toString(),
                                String.valueOf(StockCFFragment.transaction_type),
                                Data.get(i).getQTY(),
                                Data.get(i).getWGH(),
                                String.valueOf(StockCFFragment.rdoDocType),
                                String.valueOf(UserInfo.SalemanCode),
                                String.valueOf(StockCFFragment.CVCode),
                                UserInfo.OrgCode + "-0000-0000",
                                String.valueOf(StockCFFragment.carLicence)
                        };
                        if (!mDb.isOpen())
                        {
                            this.Open();
                        }
                        // Unlike SaveDownAllInfo, which writes 'Y', these lines carry SYNC_FLAG
                        // 'N'.
                        mDb.execSQL(sQuery, bindArgs);

                    }

                    // The linked type-66 document reuses the new number with its first two
                    // characters replaced, so "21000123" becomes "66000123". A number shorter than
                    // two characters throws here and is handled by the catch below.
                    String RefDocID = "66" + CFStockDocID.substring(2,CFStockDocID.length());
                    // This check runs on the same connection inside the open transaction, so it
                    // also counts any type-66 rows this call has already written.
                    String sqlString2 = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'  and DOCUMENT_TYPE =  '66' and DOCUMENT_NO = '"+ RefDocID +"'  ";
                    if (!mDb.isOpen())
                    {
                        this.Open();
                    }
                    // A query error returns 0 from SelectCmd2_, which lets the type-66 lines be
                    // written.
                    int CountDocID = this.SelectCmd2_(sqlString2);
                    // The type-66 lines are written only when no type-66 document with RefDocID
                    // exists yet. Otherwise msgCode becomes "1", but the carry-forward lines above
                    // are still committed and their number is still returned.
                    if (CountDocID <= 0)
                    {
                        if (!mDb.isOpen())
                        {
                            this.Open();
                        }
                        // An empty DataOtherDoc list writes no type-66 lines but still commits the
                        // carry-forward document.
                        for (int i = 0; i <  DataOtherDoc.size(); i++) {

                            String sQuery = "";
                            sQuery = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE , TRANSACTION_CODE, " +
                                    " QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG ," +
                                    "  REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , REF_DOCUMENT_NO , LOT_NO)" +
                                    "  Values(?," +
                                    "?," +
                                    "?," +
                                    " '66'," +
                                    "?," +
                                    "?," +
                                    "?," +
                                    "?," +
                                    "?," +
                                    "'21'," +
                                    "?," +
                                    "?," +
                                    "'0'," +
                                    "'66'," +
                                    "?," +
                                    "datetime('now','localtime') ," +
                                    "'N' ," +
                                    "'N' , " +
                                    "? ," +
                                    " '0000' ," +
                                    " ? ," +
                                    "? ," +
                                    "'')";
                            // Unlike the first document, TRANSACTION_TYPE comes from each row. The
                            // last argument fills REF_DOCUMENT_NO with CFStockDocID, which links
                            // this document back to the carry-forward one.
                            Object[] bindArgs = new Object[] {
                                    String.valueOf(UserInfo.OrgCode),
                                    String.valueOf(StockCFFragment.period),
                                    String.valueOf(StockCFFragment.transaction_date),
                                    RefDocID,
                                    (i + 1),
                                    DataOtherDoc.get(i).getPRODUCT_CODE().toString(),
                                    DataOtherDoc.get(i).getGRADE_CODE().toString(),
                                    String.valueOf(DataOtherDoc.get(i).getTRANSACTION_TYPE()),
                                    DataOtherDoc.get(i).getQTY(),
                                    DataOtherDoc.get(i).getWGH(),
                                    String.valueOf(UserInfo.SalemanCode),
                                    String.valueOf(StockCFFragment.CVCode),
                                    UserInfo.OrgCode + "-0000-0000",
                                    CFStockDocID
                            };
                            if (!mDb.isOpen())
                            {
                                this.Open();
                            }
                            // Every line of the type-66 document joins the same transaction as the
                            // carry-forward lines.
                            mDb.execSQL(sQuery, bindArgs);
                        }
                    }else
                    {
                        StockCFFragment.msgCode = "1";
                    }

                    if (!mDb.isOpen())
                    {
                        this.Open();
                    }
                    // Reached only when every insert ran, including when the type-66 document was
                    // skipped as a duplicate.
                    mDb.setTransactionSuccessful();
                }catch (Exception ex)
                {
                    // A failure inside the transaction sets msgCode "2" and clears the number, so
                    // the caller gets "" back. This path only prints the stack trace and does not
                    // call ErrorLog.
                    StockCFFragment.msgCode = "2" ;
                    ex.printStackTrace();
                    CFStockDocID = "";
                }
                finally {
                    // Commits both documents together, or rolls them back together when the
                    // success mark is missing.
                    mDb.endTransaction();
                }

                // the document number is only handed back once the transaction has been closed
                sResult = CFStockDocID;
            }
        }catch (Exception ex)
        {
            // Reached for failures before the transaction, such as opening the database, getting
            // the running number or the duplicate check. msgCode becomes "2" and "" is returned.
            StockCFFragment.msgCode = "2" ;
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));


        }


        // "" both for the duplicate case and for any failure. The caller tells them apart through
        // StockCFFragment.msgCode.
        return sResult;
    }
			

    /**
     * Saves one stock document from obj under StockFragment.rdoDocType, plus its type 66 reference
     * document from objRefDoc, in a single transaction. It returns the document number used. It
     * returns "" when that number already exists (msgCode "1") or when saving fails (msgCode "2").
     * All header values come from the static fields of StockFragment and UserInfo, so they must be
     * set before the call.
     */
    public String SaveStockOnhand(List<CashSaleListDInfo>  obj, List<CashSaleListDInfo>  objRefDoc) { 
    	// Returned as the result. It is set to "" on the duplicate and failure paths, so a
    	// non-empty value means the transaction committed.
    	String DocumentNo = "";
    	
    	 try {    
	           if (mDb.isOpen() == false) {Open(); }
	           // The number comes from common.timestampDocumentNo. No running table is updated, so
	           // the duplicate check below is the only guard against reuse.
	           DocumentNo = common.timestampDocumentNo()  ;   
	           
	           String StrSelect ="";
	           // The duplicate check uses StockFragment.rdoDocType, the same type the main lines
	           // are written with. A query error counts as no duplicate.
	           StrSelect = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "'  and DOCUMENT_TYPE =  '" + StockFragment.rdoDocType + "' and DOCUMENT_NO = '"+ DocumentNo+"'  "; 
	           // When the number is already taken, nothing is inserted and no transaction is
	           // started.
	           if (SelectCmd2_(StrSelect) > 0) { //If DocType_No is already exits...
	        	   DocumentNo= "";
	        	   StockFragment.msgCode = "1";
	           }
	           else
	           {	        	   
	        	
			           try
			           {
			        	   if (mDb.isOpen() == false) {Open(); }			          
			         	    mDb.beginTransaction();	
			         	    
			         	   String strSQL = "";
			               // An empty obj list writes no main lines, but the reference document
			               // may still be written and the number returned.
			               for (int i = 0; i < obj.size(); i++) 
			               {	            						 	                  
			 	                  // TRANSACTION_CODE '21', VAL '0', CANCEL_FLAG and SYNC_FLAG 'N'
			 	                  // and PROJECT_CODE '0000' are fixed. CREATE_DATE is SQLite's
			 	                  // local time at insert.
			 	                  strSQL = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE ,"
										  	         + " TRANSACTION_CODE,  QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG , REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , LOT_NO) " 									
										  	         + " Values(? , ? , ? , ? , ? , ? , ? , ? , ? , '21' , ? , ? , '0' , ? , ? ,"
										  	         + " datetime('now','localtime') ,'N' ,'N' , ? , '0000' , ? , ?)" ;									
										  	        	
			 	                  if (mDb.isOpen() == false) {Open(); }
			 	                  // REF_DOCUMENT_TYPE repeats rdoDocType, REF_ORG_CODE takes
			 	                  // StockFragment.CVCode, FARM_ORG takes the org code plus
			 	                  // "-0000-0000", and LOT_NO takes carLicence. DOCUMENT_EXT runs
			 	                  // from 1.
			 	                  mDb.execSQL(strSQL, new Object[] {
			 	                		  UserInfo.OrgCode, StockFragment.period, StockFragment.transaction_date,
			 	                		  StockFragment.rdoDocType, DocumentNo, (i+1),
			 	                		  obj.get(i).getPRODUCT_CODE().toString(), obj.get(i).getGRADE_CODE().toString(),
			 	                		  StockFragment.transaction_type, obj.get(i).getQTY(), obj.get(i).getWGH(),
			 	                		  StockFragment.rdoDocType, UserInfo.SalemanCode, StockFragment.CVCode,
			 	                		  UserInfo.OrgCode + "-0000-0000", StockFragment.carLicence });
			               }
			               
			               
			   	          // Insert the matching type 66 reference document unless it already exists
		            	    String DocumentNo_66 = "66" + DocumentNo.substring(2,DocumentNo.length());
		            	    // The reference number keeps everything after the first two
		            	    // characters, e.g. "2100045" becomes "6600045". A number shorter than
		            	    // two characters makes substring throw, and the inner catch then
		            	    // reports msgCode "2".
		            	    if (mDb.isOpen() == false) {Open(); }
		                    StrSelect = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode + "'  and DOCUMENT_TYPE =  '66' and DOCUMENT_NO = '"+ DocumentNo_66+"'  "; 
		                    // When the type 66 document already exists, its lines are skipped but
		                    // the main lines still commit. msgCode becomes "1" while the document
		                    // number is still returned.
		                    if (SelectCmd2_(StrSelect) <= 0) { //If DocType_No is not exists...
		                    	 
		                    		  if (mDb.isOpen() == false) {Open(); }
		                    		  // Each reference line is numbered from 1 under
		                    		  // DocumentNo_66, independently of the main document's
		                    		  // numbering.
		                    		  for (int i = 0; i < objRefDoc.size(); i++) 
						              {	            						 	                  
						 	                  strSQL = "Insert into FR_MS_TRN_STOCK_MOBILE(ORG_CODE , PERIOD , TRANSACTION_DATE , DOCUMENT_TYPE , DOCUMENT_NO , DOCUMENT_EXT , PRODUCT_CODE , GRADE_CODE , TRANSACTION_TYPE ,"
												  	         + " TRANSACTION_CODE,  QTY , WGH , VAL , REF_DOCUMENT_TYPE ,USER_CREATE ,CREATE_DATE  , CANCEL_FLAG , SYNC_FLAG ,  REF_ORG_CODE , PROJECT_CODE ,FARM_ORG , REF_DOCUMENT_NO , LOT_NO) " 									
												  	         + " Values(? , ? , ? , '66' , ? , ? , ? , ? , ? , '21' , ? , ? , '0' , '66' , ? ,"
												  	         + " datetime('now','localtime') ,'N' ,'N' , ? , '0000' , ? , ? ,'')" ;									
												  	        	
						 	                  if (mDb.isOpen() == false) {Open(); }
						 	                  // REF_DOCUMENT_NO links each reference line back to
						 	                  // the main document. TRANSACTION_TYPE is taken per
						 	                  // line from objRefDoc rather than from
						 	                  // StockFragment, and LOT_NO is stored as an empty
						 	                  // string.
						 	                  mDb.execSQL(strSQL, new Object[] {
						 	                		  UserInfo.OrgCode, StockFragment.period, StockFragment.transaction_date,
						 	                		  DocumentNo_66, (i+1),
						 	                		  objRefDoc.get(i).getPRODUCT_CODE().toString(), objRefDoc.get(i).getGRADE_CODE().toString(),
						 	                		  objRefDoc.get(i).getTRANSACTION_TYPE(), objRefDoc.get(i).getQTY(), objRefDoc.get(i).getWGH(),
						 	                		  UserInfo.SalemanCode, StockFragment.CVCode,
						 	                		  UserInfo.OrgCode + "-0000-0000", DocumentNo });
						              }							              
			                   	     	            
			 		           
					       }
		                    else{
		                    	StockFragment.msgCode = "1";
		                    }	                
		 			             
		                    if (mDb.isOpen() == false) {Open(); }
		                    // This is reached only after every insert of both documents succeeded.
		                    // Otherwise endTransaction rolls back all lines together.
		                    mDb.setTransactionSuccessful();
		           }
		           catch(Exception Ex)
		           {
		        	   // This failure path only prints the stack trace; unlike the outer catch, it
		        	   // writes nothing to ErrorLog.
		        	   StockFragment.msgCode = "2";
		        	    // Clearing DocumentNo makes the method return "" even though a number was
		        	    // generated.
		        	    DocumentNo = "";			        	   
		               Ex.printStackTrace();				   
		           }
		           finally
		           {
		         	  // Commits both documents together when the success mark was set, otherwise
		         	  // discards all their lines.
		         	  mDb.endTransaction();	
		         	  
		           }
	           }
	    }   
	    catch(Exception Ex)
	    {
	    	StockFragment.msgCode = "2";
	    	 DocumentNo = ""; 	    
	        Ex.printStackTrace();  
	        ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
	    }	     
    	// Either the committed number or "". StockFragment.msgCode explains an empty result.
    	return DocumentNo;		
	}
       
   
    /**
     * StrInsert must have 13 placeholders in the bind order below. It returns 1 only when every
     * row committed; otherwise it returns 0 and the whole batch is rolled back.
     */
    public int SaveTownship(String StrInsert,List<Township>  obj) { 
    	// Becomes 1 only after the success mark. Every failure path leaves 0.
    	int Flag=0;
    	
	   try
       {
         	 if (mDb.isOpen() == false) {Open(); }   
       	     // Begun before compiling StrInsert, so a bad statement is rolled back and reported as
       	     // 0.
       	     mDb.beginTransaction();	    		 
		     SQLiteStatement stmt = mDb.compileStatement(StrInsert);   

		     // All 13 parameters are rebound on each row, so no value carries over from the
		     // previous township. Android's bindString rejects null, which rolls back the batch.
		     for (int i = 0; i < obj.size();  ++i) 
		     {  
		    	 stmt.bindString(1, obj.get(i).getTOWNSHIP_CODE());
		    	 stmt.bindString(2, obj.get(i).getTOWNSHIP_NAME());
		    	 stmt.bindString(3, obj.get(i).getDESC1());
		    	 stmt.bindString(4, obj.get(i).getDESC2());
		    	 stmt.bindString(5, obj.get(i).getDESC3());
		    	 stmt.bindString(6, obj.get(i).getDESC4());
		    	 stmt.bindString(7, obj.get(i).getCANCEL_FLAG());
		    	 stmt.bindString(8, obj.get(i).getCANCEL_DATE());
		    	 stmt.bindString(9, obj.get(i).getUSER_CREATE());
		    	 stmt.bindString(10, obj.get(i).getCREATE_DATE());
		    	 stmt.bindString(11, obj.get(i).getLAST_USER_ID());
		    	 stmt.bindString(12, obj.get(i).getLAST_UPDATE_DATE());
		    	 // STATE is bound as text.
		    	 stmt.bindString(13, String.valueOf(obj.get(i).getSTATE()));
		    	      
		    	 stmt.executeInsert();	   		
				 
		    }   
		    
		    mDb.setTransactionSuccessful();
		    Flag = 1;
			 	 
	   }
	   catch(Exception Ex)
	   {      
		    // Any exception type lands here, including a null field, so Flag stays 0 and the
		    // finally rolls back.
		    Ex.printStackTrace();
		    ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
	    	   
	   }
	   finally
	   {
	       mDb.endTransaction();  	     
       } 
       
	   return Flag;		
	}
    
    /**
     * pStrSQL must have 14 placeholders in the bind order below. Only SQLException is caught: a
     * null field makes toString throw, which is rethrown to the caller after finally rolls back.
     */
    public int SaveUserInfo(String pStrSQL,List< UsersInfo>  objList) { 
    	// Compiled once per call inside the transaction and reused for every user row.
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    // One transaction for the whole list, so a single bad user keeps all of them out.
     	    mDb.beginTransaction();
    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	// Positions 1 to 14 take: user id, code, password, English name, employee number,
  		    	// department, expire day, effect date, cancel flag, creator, create date, last
  		    	// user, last update and last function.
  		    	mSQLStatement.bindString(1,objList.get(i).getUSER_ID().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getUSER_CODE().toString());
  		    	mSQLStatement.bindString(3,objList.get(i).getPASSWORD().toString());
  		    	mSQLStatement.bindString(4,objList.get(i).getUSER_NAME_ENG().toString());
  		    	mSQLStatement.bindString(5,objList.get(i).getEMP_NO().toString());
  		    	mSQLStatement.bindString(6,objList.get(i).getDEPARTMENT_NAME().toString());
  		    	mSQLStatement.bindString(7,objList.get(i).getEXPIRE_DAY().toString());
  		    	mSQLStatement.bindString(8,objList.get(i).getEFFECT_DATE().toString());
  		    	mSQLStatement.bindString(9,objList.get(i).getCANCEL_FLAG().toString());
  		    	mSQLStatement.bindString(10,objList.get(i).getUSER_CREATE().toString());
  		    	mSQLStatement.bindString(11,objList.get(i).getCREATE_DATE().toString());
  		    	mSQLStatement.bindString(12,objList.get(i).getLAST_USER_ID().toString());
  		    	mSQLStatement.bindString(13,objList.get(i).getLAST_UPDATE_DATE().toString());  		    	
  		    	mSQLStatement.bindString(14,objList.get(i).getLAST_FUNCTION().toString());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  // Commits every user of the call, or none when the success mark is missing.
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * pStrSQL must have 9 placeholders. It catches only SQLException, like SaveUserInfo.
     */
    public int SaveUserOrgInfo(String pStrSQL,List< UsersInfo>  objList) { 
    	// Compiled once per call and reused, with its bindings cleared for each row.
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    // Each UsersInfo row gives one insert. An empty list commits nothing and still returns
  		    // 1.
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getUSER_ID().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getORG_CODE().toString());
  		    	// Positions 2 and 3 both take ORG_CODE, and positions 5 and 7 both take
  		    	// CREATE_DATE, so the SQL must expect these repeats.
  		    	mSQLStatement.bindString(3,objList.get(i).getORG_CODE().toString());  
  		    	mSQLStatement.bindString(4,objList.get(i).getCANCEL_FLAG().toString());  
  		    	mSQLStatement.bindString(5,objList.get(i).getCREATE_DATE().toString());  
  		    	mSQLStatement.bindString(6,objList.get(i).getUSER_CREATE().toString());  
  		    	mSQLStatement.bindString(7,objList.get(i).getCREATE_DATE().toString());  
  		    	mSQLStatement.bindString(8,objList.get(i).getLAST_USER_ID().toString());  
  		    	mSQLStatement.bindString(9,objList.get(i).getLAST_UPDATE_DATE().toString());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    // Set after the success mark. Only SQLException reaches the catch, and other errors
  		    // propagate with the batch rolled back.
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * pStrSQL must have 4 placeholders. VAT_RATE is bound as a double, the rest as text.
     */
    public int SaveVatInfo(String pStrSQL,List<VatInfo>  objList) { 
    	// Compiled once per call and reused for every VAT row.
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getVAT_CODE().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getVAT_TYPE().toString());
  		    	// A rate of 7 is bound as the double 7.0, and the column's affinity decides how it
  		    	// is stored.
  		    	mSQLStatement.bindDouble(3,objList.get(i).getVAT_RATE());  		    	
  		    	mSQLStatement.bindString(4,objList.get(i).getLAST_UPDATE_DATE().toString());  		  
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(SQLException ex)
        {        
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
   
    /**
     * pStrSQL must have 9 placeholders. Any exception rolls back the batch and returns 0.
     */
    public int SaveVendorInfo(String pStrSQL,List<VendorInfo>  objList) 
    { 
    	// Compiled once per call and reused for every vendor row, with its bindings cleared on
    	// each row.
    	SQLiteStatement mSQLStatement;
        int iSaved = 0;
       	
    	 try  {
    		if (mDb.isOpen() == false) {Open(); }      		    
     	    mDb.beginTransaction();    				
     		mSQLStatement = mDb.compileStatement(pStrSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	mSQLStatement.bindString(1,objList.get(i).getORG_CODE().toString());
  		    	mSQLStatement.bindString(2,objList.get(i).getVENDOR_CODE().toString());
  		    	mSQLStatement.bindString(3,objList.get(i).getNAME_ENG().toString());
  		    	// Name, search name, both addresses and the update date skip toString. A null
  		    	// makes bindString throw, and the broad catch turns that into 0.
  		    	mSQLStatement.bindString(4,objList.get(i).getNAME_LOC());
  		    	mSQLStatement.bindString(5,objList.get(i).getSEARCH_NAME());  		    	
  		    	mSQLStatement.bindString(6,objList.get(i).getADDRESS1());
  		    	mSQLStatement.bindString(7,objList.get(i).getADDRESS2());  	 
  		    	mSQLStatement.bindString(8,objList.get(i).getLAST_UPDATE_DATE());
  		    	// A null CANCEL_FLAG is stored as "N".
  		    	mSQLStatement.bindString(9,(objList.get(i).getCANCEL_FLAG() == null ) ? "N" : objList.get(i).getCANCEL_FLAG());
  		    	  		    	
  		    	mSQLStatement.executeInsert();	     			
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
    		
    	}
    	catch(Exception ex)
        {        
          // Any exception type lands here, so the caller sees 0 and no vendor from this call is
          // kept.
          ex.printStackTrace();   
          ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally
        { 	
     	  mDb.endTransaction();
     	  
        }	
        return iSaved;
	}
    
    /**
     * InserSQL must have 4 placeholders. It returns 1 only when every row committed.
     */
    public int SaveYearlyClosing(String InserSQL, List<YearlyClosingInfo> objList) 
    {
    	// Becomes 1 only after the success mark. Any exception leaves 0.
    	int iSaved = 0;
        SQLiteStatement mSQLStatement;
        
        try 
        {
      	    if (mDb.isOpen() == false) {Open(); }     
      	  
      	    mDb.beginTransaction();
    				
     		mSQLStatement = mDb.compileStatement(InserSQL);     		
  	   	
  		    for (int i = 0; i < objList.size(); i++) 
  		    {
  		    	mSQLStatement.clearBindings();
  		    	// Org code, year and close flag use toString, so each must be non-null. The broad
  		    	// catch turns a null into 0.
  		    	mSQLStatement.bindString(1, objList.get(i).getOrgCode().toString());
  		    	mSQLStatement.bindString(2, objList.get(i).getY().toString());
  		    	mSQLStatement.bindString(3, objList.get(i).getCloseFlag().toString());
  		    	// The create date is bound directly. A null makes bindString throw, and the batch
  		    	// is rolled back.
  		    	mSQLStatement.bindString(4, objList.get(i).getCreateDate());  		    	
  		   	    
  		    	mSQLStatement.executeInsert();
  	    	    
  	        }
  		    mDb.setTransactionSuccessful();
  		    iSaved = 1;
      		       
        } 
        catch (Exception ex) 
        {
             ex.printStackTrace();
             ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
			
        } finally {
        	 mDb.endTransaction();
        }
       
        return iSaved;
    }
    
    /**
     * Runs StrSelect and maps each row to a CashSaleListDInfo. The query must return every column
     * read below. A missing column makes getColumnIndex return -1, the read throws, and only the
     * rows mapped so far are returned. An empty result yields an empty list.
     */
    public List<CashSaleListDInfo>SelectCashSaleDList(String StrSelect) {		 
       	
    	// Closed in the finally block on every path, including after a mapping error part-way
    	// through the rows.
    	Cursor mCursor = null;
        List<CashSaleListDInfo>  CashSaleList= new ArrayList<CashSaleListDInfo>();
        
        try  {
        	  if (mDb.isOpen() == false) {Open(); }        	    		  
	          mCursor = mDb.rawQuery(StrSelect , null);
	          
	
	          if (mCursor != null) 
	          {			 
	              if (mCursor.moveToFirst()) 
	              {
	            	  // Counts the rows mapped so far. Only row 0 starts the shared document list
	            	  // without a separator.
	            	  int i =0 ;		           
			          SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			 		                    
			           // For rows D1, D2 and D3 common.SyncDocumentNo_D becomes D1','D2','D3, and
			           // the caller supplies the outer quotes. With no rows the shared value keeps
			           // its previous content.
			           do
			           {
			               // Collect the document numbers as a quoted list for the sync query
			               if (i == 0)
			            	   common.SyncDocumentNo_D = mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO")) ;	
			                else
			                	common.SyncDocumentNo_D= common.SyncDocumentNo_D  + "','" + mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO"));	
			        	  
			        	  CashSaleListDInfo objCSalePInfo= new CashSaleListDInfo();
			        	  objCSalePInfo.setORG_CODE(mCursor.getString(mCursor.getColumnIndex("ORG_CODE")));
			        	  objCSalePInfo.setDOCUMENT_TYPE(mCursor.getString(mCursor.getColumnIndex("DOCUMENT_TYPE")));
			        	  objCSalePInfo.setDOCUMENT_NO(mCursor.getString(mCursor.getColumnIndex("DOCUMENT_NO")));
			        	  // DOCUMENT_EXT is read through getInt, so the model receives an int.
			        	  objCSalePInfo.setDOCUMENT_EXT(mCursor.getInt(mCursor.getColumnIndex("DOCUMENT_EXT")));
			        	  objCSalePInfo.setENTRY_CODE(mCursor.getString(mCursor.getColumnIndex("ENTRY_CODE")));
			        	  objCSalePInfo.setPRODUCT_CODE(mCursor.getString(mCursor.getColumnIndex("PRODUCT_CODE")));
			        	  objCSalePInfo.setGRADE_CODE(mCursor.getString(mCursor.getColumnIndex("GRADE_CODE")));
			        	  objCSalePInfo.setQTY(mCursor.getInt(mCursor.getColumnIndex("QTY")));
			        	  // QTY and WGH are both read through getInt rather than getDouble.
			        	  objCSalePInfo.setWGH(mCursor.getInt(mCursor.getColumnIndex("WGH")));
			        	  // Column UNIT fills UNIT_PRICE, and REF_PROMOTION_CODE below fills
			        	  // PROMOTION_CODE, so renaming either column breaks the mapping.
			        	  objCSalePInfo.setUNIT_PRICE(mCursor.getInt(mCursor.getColumnIndex("UNIT")));
			        	  objCSalePInfo.setUNITDISC(mCursor.getInt(mCursor.getColumnIndex("UNIT_DISC")));
			        	  objCSalePInfo.setAMT(mCursor.getInt(mCursor.getColumnIndex("AMT")));
			        	  objCSalePInfo.setDISC_PER(mCursor.getInt(mCursor.getColumnIndex("DISC_PER")));
			        	  objCSalePInfo.setDISC_AMT(mCursor.getInt(mCursor.getColumnIndex("DISC_AMT")));
			        	  objCSalePInfo.setVAT_AMT(mCursor.getInt(mCursor.getColumnIndex("VAT_AMT")));			        	  
			        	  objCSalePInfo.setNET_AMT(mCursor.getInt(mCursor.getColumnIndex("NET_AMT")));			        	  
			        	  // Flags, dates and users are read as text and may be null when the
			        	  // column is NULL.
			        	  objCSalePInfo.setVAT_FLAG(mCursor.getString(mCursor.getColumnIndex("VAT_FLAG")));
			        	  objCSalePInfo.setCANCEL_FLAG(mCursor.getString(mCursor.getColumnIndex("CANCEL_FLAG")));			        	  
			        	  objCSalePInfo.setLAST_UPDATE_DATE(mCursor.getString(mCursor.getColumnIndex("LAST_UPDATE_DATE")));
			        	  objCSalePInfo.setCREATE_DATE(mCursor.getString(mCursor.getColumnIndex("CREATE_DATE")));
			        	  objCSalePInfo.setUSER_CREATE(mCursor.getString(mCursor.getColumnIndex("USER_CREATE")));
			        	  objCSalePInfo.setLAST_USER_ID(mCursor.getString(mCursor.getColumnIndex("LAST_USER_ID")));
			        	  objCSalePInfo.setPROMOTION_CODE(mCursor.getString(mCursor.getColumnIndex("REF_PROMOTION_CODE")));
			        					       	  
			        	  CashSaleList.add(objCSalePInfo);	
			        				        	  
			        	  // Advanced after each mapped row, so the separator rule above applies
			        	  // from the second row on.
			        	  i += 1 ;
			        	 
			           }
			           while (mCursor.moveToNext()); 
	                
	              }           
	
	          }//mCursor
	 		 
        }
        catch(Exception Ex)
        {
        	     
             Ex.printStackTrace();
             ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(Ex));
        }
        finally
        {
          // The cursor is closed on every path, including after a mapping error.
          if (mCursor != null) {
              mCursor.close();
          }
        }
          return CashSaleList;                             
		
	}

    /**
     * Maps each header row to a CashSaleListHInfo and builds common.SyncDocumentNo_H from the
     * DOCUMENT_NO values. A row that cannot be mapped ends the loop, and the rows mapped before it
     * are returned.
     */
    public List<CashSaleListHInfo> SelectCashSaleHList(String sql) {
        List<CashSaleListHInfo> res = new ArrayList<CashSaleListHInfo>();
        int index = 0;
        // Both sync lists are cleared first, so an empty or failed query never leaves the previous
        // call's document numbers behind. SyncDocumentNo_D is only cleared here, never filled.
        common.SyncDocumentNo_H = "";
        common.SyncDocumentNo_D = "";
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }

            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        SimpleDateFormat sdf = null;
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // For headers H1 and H2 the shared list becomes H1','H2, and the caller
                        // supplies the outer quotes.
                        if (index == 0) {
                            common.SyncDocumentNo_H = "";
                            common.SyncDocumentNo_H = cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"));
                        } else
                            common.SyncDocumentNo_H = common.SyncDocumentNo_H + "','" + cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"));
                        CashSaleListHInfo cashDetailInfo = new CashSaleListHInfo();
                        cashDetailInfo.setORG_CODE(cursor.getString(cursor.getColumnIndex("ORG_CODE")));
                        cashDetailInfo.setDOCUMENT_TYPE(cursor.getString(cursor.getColumnIndex("DOCUMENT_TYPE")));
                        cashDetailInfo.setDOCUMENT_NO(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO")));
                        // The date must be in yyyy-MM-dd form. A ParseException lands in the catch
                        // below and ends the mapping.
                        cashDetailInfo.setDOC_DATE(sdf.parse(cursor.getString(cursor.getColumnIndex("DOCUMENT_DATE"))));
                        cashDetailInfo.setSALEMAN_CODE(cursor.getString(cursor.getColumnIndex("SALEMAN_CODE")));
                        // The discount, amount and change columns are read through getInt, so the
                        // model receives ints.
                        cashDetailInfo.setDISC_PER(cursor.getInt(cursor.getColumnIndex("DISC_PER")));
                        cashDetailInfo.setGROSS_AMT(cursor.getInt(cursor.getColumnIndex("GROSS_AMT")));
                        cashDetailInfo.setDISC_AMT(cursor.getInt(cursor.getColumnIndex("DISC_AMT")));
                        cashDetailInfo.setVAT_AMT(cursor.getInt(cursor.getColumnIndex("VAT_AMT")));
                        cashDetailInfo.setNET_AMT(cursor.getInt(cursor.getColumnIndex("NET_AMT")));
                        cashDetailInfo.setRECEIVE_AMT(cursor.getInt(cursor.getColumnIndex("RECEIVE_AMT")));
                        cashDetailInfo.setCHANGE_AMT(cursor.getInt(cursor.getColumnIndex("CHANGE_AMT")));
                        cashDetailInfo.setDOCUMENT_STATUS(cursor.getString(cursor.getColumnIndex("DOCUMENT_STATUS")));
                        cashDetailInfo.setHOLDING_DOCUMENT_NONVAT(cursor.getString(cursor.getColumnIndex("HOLDING_DOCUMENT_NONVAT")));
                        cashDetailInfo.setHOLDING_DOCUMENT_VAT(cursor.getString(cursor.getColumnIndex("HOLDING_DOCUMENT_VAT")));
                        // CANCEL_FLAG fills the model's CANCEL field.
                        cashDetailInfo.setCANCEL(cursor.getString(cursor.getColumnIndex("CANCEL_FLAG")));
                        cashDetailInfo.setUSER_CREATE(cursor.getString(cursor.getColumnIndex("USER_CREATE")));
                        cashDetailInfo.setCREATE_DATE(cursor.getString(cursor.getColumnIndex("CREATE_DATE")));
                        cashDetailInfo.setLAST_USER_ID(cursor.getString(cursor.getColumnIndex("LAST_USER_ID")));
                        cashDetailInfo.setLAST_UPDATE_DATE(cursor.getString(cursor.getColumnIndex("LAST_UPDATE_DATE")));
                        cashDetailInfo.setDISC_AMT3(cursor.getInt(cursor.getColumnIndex("DISC_AMT3")));
                        res.add(cashDetailInfo);
                        index++;
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    public List<GeneralInfo> SelectCasherKitchenNetworkPrinterInfo(String sql) {

        // Returned even on error, holding the rows read before the failure.
        List<GeneralInfo> res = new ArrayList<GeneralInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }

            // rawQuery runs the caller's SQL with no bound arguments, so any values must already
            // be in the text.
            cursor = mDb.rawQuery(sql, null);
            // The query must return at least five columns, read by position. Only SQLException is
            // caught here.
            while (cursor.moveToNext()) {
                GeneralInfo generalInfo = new GeneralInfo();
                // getString returns null for a NULL column, and the null is stored as it is.
                generalInfo.setString1(cursor.getString(0));
                generalInfo.setString2(cursor.getString(1));
                generalInfo.setString3(cursor.getString(2));
                generalInfo.setString4(cursor.getString(3));
                generalInfo.setString5(cursor.getString(4));
                res.add(generalInfo);
            }

        } catch (SQLException ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return res;
    }

    /**
     * Returns the first column as text, and the existing per-row rule decides which row wins.
     */
    public String SelectCmd(String sql) {
        Cursor cursor = null;
        String result = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // The query runs with no arguments, so every value must be part of the SQL text.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // Every row is visited, but only the first column of the last row is kept.
                        // An empty result returns "". A null value throws, is logged, and leaves
                        // the previous row's value.
                        result = cursor.getString(0).toString();
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same contract as SelectCmd, kept as a separate entry point.
     */
    public String SelectCmd1(String sql) {
        Cursor cursor = null;
        String result = "";
        try {
            if (!mDb.isOpen())
                Open();
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // Same contract as SelectCmd. The last row's first column is returned, or
                        // "" when nothing is read.
                        result = cursor.getString(0).toString();
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Reads a two-column row into a General, with column 0 in the id and column 1 in the name.
     * SaveCashSaleInfo relies on this to get the next number and the prefix.
     */
    public General SelectCmd2(String sql) {
        // Returns null when there are no rows or on any error. Only the first row is read, and
        // errors here are not written to ErrorLog.
        General res = null;
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    res = new General();
                    // A NULL in either column makes toString throw. The catch then returns null,
                    // the same as no rows.
                    res.set_id(cursor.getString(0).toString());
                    res.set_name(cursor.getString(1).toString());
                }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Parses a single value as an int, returning 0 for any failure.
     */
    public int SelectCmd2_(String sql) {
        Cursor cursor = null;
        int result = 0;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // Meant for single-value queries such as count(...). Only the first column of the
            // first row is parsed.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                // Text such as "12" parses to 12. Text with a decimal point, such as "12.5",
                // throws NumberFormatException and gives 0.
                cursor.moveToFirst();
            }
            // An empty result leaves the cursor before the first row, so this read throws.
            // Non-numeric text throws NumberFormatException. Both are logged and 0 is returned,
            // the same as a real 0.
            result = Integer.valueOf(cursor.getString(0));

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns a GeneralInfo built from the first three columns, or null when the query returns no
     * rows or fails with an SQLException.
     */
    public GeneralInfo SelectCmd3(String sql) {
        GeneralInfo res = null;
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // The SQL text runs without bound arguments.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // A new object is built for each row, so only the last row is returned.
                        // Only SQLException is caught, so a null column reaching toString()
                        // propagates to the caller.
                        res = new GeneralInfo();
                        res.setString1(cursor.getString(0).toString());
                        res.setString2(cursor.getString(1).toString());
                        res.setString3(cursor.getString(2).toString());
                    } while (cursor.moveToNext());
                }
            }
        } catch (SQLException ex) {
            // Printed only; nothing is written to ErrorLog, and res stays as it was when the error
            // hit.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return res;
    }

    /**
     * Parses the first column of the first row as an int, returning 0 on any error.
     */
    public int SelectCmd_(String sql) {
        Cursor cursor = null;
        int result = 0;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // A value beyond the int range also fails to parse and returns 0, the same as an empty
            // result.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // Same behaviour as SelectCmd2_. An empty result, a null value or non-numeric text all
            // come back as 0.
            result = Integer.valueOf(cursor.getString(0));
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Makes sure MAS_PRODUCT_MATCHING exists, then runs the caller's query and returns one text
     * value.
     */
    public String SelectCmd_BYPRODMATCHING(String sql) {
        Cursor cursor = null;
        String result = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            try {
                // The definition matches the one in SaveProductMatchingInfo, so whichever method
                // runs first creates the same table.
                String query_CUSTOMER = "CREATE TABLE IF NOT EXISTS MAS_PRODUCT_MATCHING (" +
                        " 'ORG_CODE' TEXT, 'CUSTOMER_CODE' TEXT, 'PRODUCT_CODE' TEXT," +
                        "'REF_PRODUCT_CODE' TEXT,'STICK_PER_PACK' INTEGER, " +
                        "'USER_CREATE' TEXT, 'CREATE_DATE' TEXT, 'LAST_USER_ID' TEXT, 'LAST_UPDATE_DATE' TEXT  )";
                // The table is created before the caller's query runs, so a query on
                // MAS_PRODUCT_MATCHING works on a database that never had it. If the create fails,
                // the rethrow skips the query and the method returns "".
                mDb.execSQL(query_CUSTOMER);
            } catch (Exception e) {
                throw e;
            }


            // The caller's query runs only after the create succeeded, on the same handle.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // The last row's first column is returned, or "" for no rows.
                        result = cursor.getString(0).toString();
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Makes sure MAS_NEWS exists, then runs the caller's query and returns one text value.
     */
    public String SelectCmd_ByNews(String sql) {
        Cursor cursor = null;
        String result = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            try {
                // Same column list as SaveNewsInfo's create statement, so both methods agree on
                // the schema.
                String query_CUSTOMER = "CREATE TABLE IF NOT EXISTS MAS_NEWS (" +
                        " 'ORG_CODE' TEXT, 'NEWS_CODE' TEXT, 'TITLE_DESC_ENG' TEXT," +
                        "'TITLE_DESC_LOC' TEXT,'TITLE_DESC_CHINESE' TEXT,'DETAIL_DESC_ENG' TEXT,'DETAIL_DESC_LOC' TEXT," +
                        "'DETAIL_DESC_CHINESE' TEXT,'DESC1' TEXT,'DESC2' TEXT,'DESC3' TEXT,'DESC4' TEXT, 'ISNEW' TEXT," +
                        " 'CANCEL_FLAG' TEXT,'CANCEL_DATE' TEXT,'USER_CREATE' TEXT,'CREATE_DATE' TEXT, 'LAST_USER_ID' TEXT, 'LAST_UPDATE_DATE' TEXT  )";
                // MAS_NEWS is ensured before the query for the same reason. A failed create is
                // rethrown to the outer catch, which returns "".
                mDb.execSQL(query_CUSTOMER);
            } catch (Exception e) {
                throw e;
            }


            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // Same last-row rule as SelectCmd_BYPRODMATCHING.
                        result = cursor.getString(0).toString();
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Copies configuration values from the query's rows into static fields of common, chosen by
     * type. Nothing is returned; callers read the fields of common afterwards.
     */
    public void SelectConfigData(String sql, String type) {
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    // Every row is visited, so with several rows the fields end up holding the
                    // last row's values.
                    do {
                        // Type matching is exact and case-sensitive. An unrecognised type walks
                        // the rows without setting anything. With several rows, the last row's
                        // values win.
                        if (type.equals("IP")) {
                            // FIRSTCLEAR is set to "N" only when the IP query returns at least one
                            // row.
                            common.FIRSTCLEAR = "N";
                            // A missing column or a null value throws. This stops the loop, and
                            // any common fields already assigned keep their new values.
                            common.IP = cursor.getString(cursor.getColumnIndex("IP_ADDRESS")).toString();
                            common.PORT = cursor.getString(cursor.getColumnIndex("PORT")).toString();
                        } else if (type.equals("DB")) {
                            // The three DB settings are read by exact column names, DB_Name,
                            // DB_UserName and DB_Password, so the query must return those names.
                            common.DB_NAME = cursor.getString(cursor.getColumnIndex("DB_Name")).toString();
                            common.DB_USERNAME = cursor.getString(cursor.getColumnIndex("DB_UserName")).toString();
                            common.DB_PASSWORD = cursor.getString(cursor.getColumnIndex("DB_Password")).toString();
                        } else if (type.equals("LANG")) {
                            // LANG and USER each fill a single field of common from one named
                            // column.
                            common.LANGUAGE_INFO = cursor.getString(cursor.getColumnIndex("LANGUAGE_NAME")).toString();
                        } else if (type.equals("USER")) {
                            common.USERID_SETUP = cursor.getString(cursor.getColumnIndex("USER_ID")).toString();
                        }
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps the first three columns to CVName, DESC1 and TOWNSHIP, in that order.
     */
    public List<CustomerMobileInfo> SelectCustomerInfos(String sql) {
        List<CustomerMobileInfo> res = new ArrayList<CustomerMobileInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // A new object is created for every row and added only after all three
                        // fields are set.
                        CustomerMobileInfo info = new CustomerMobileInfo();
                        // toString() on a null column throws, ending the loop with the rows
                        // gathered so far.
                        info.setCVName(cursor.getString(0).toString());
                        info.setDESC1(cursor.getString(1).toString());
                        info.setTOWNSHIP(cursor.getString(2).toString());
                        res.add(info);
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    public List<CustomerMobileInfo> SelectCustomerMobileInfos(String sql, String... args) {
        List<CustomerMobileInfo> res = new ArrayList<CustomerMobileInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // args fill the ? placeholders in order. With no varargs an empty array is passed,
            // which suits SQL without placeholders.
            cursor = mDb.rawQuery(sql, args);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        CustomerMobileInfo info = new CustomerMobileInfo();
                        // String.valueOf on a null column yields the text "null", not null. The
                        // last column is passed through unwrapped, so LAST_UPDATE_DATE can still
                        // be null.
                        info.setORG_CODE(String.valueOf(cursor.getString(0)));
                        info.setCVName(String.valueOf(cursor.getString(1)));
                        info.setDEVICE(String.valueOf(cursor.getString(2)));
                        info.setTOWNSHIP(String.valueOf(cursor.getString(3)));
                        info.setLOCATION(String.valueOf(cursor.getString(4)));
                        // Latitude and longitude are read with getDouble, so their fractional
                        // parts reach the model.
                        info.setLATITUDE(cursor.getDouble(5));
                        info.setLONGITUDE(cursor.getDouble(6));
                        info.setDESC1(String.valueOf(cursor.getString(7)));
                        info.setDESC2(String.valueOf(cursor.getString(8)));
                        info.setDESC3(String.valueOf(cursor.getString(9)));
                        info.setDESC4(String.valueOf(cursor.getString(10)));
                        info.setCANCEL_FLAG(String.valueOf(cursor.getString(11)));
                        info.setCANCEL_DATE(String.valueOf(cursor.getString(12)));
                        info.setUSER_CREATE(String.valueOf(cursor.getString(13)));
                        info.setCREATE_DATE(String.valueOf(cursor.getString(14)));
                        info.setLAST_USER_ID(String.valueOf(cursor.getString(15)));
                        info.setLAST_UPDATE_DATE(cursor.getString(16));
                        res.add(info);
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    /**
     * Maps survey rows by column name and also builds common.synccustomerSurveyDocNo from their
     * DOCUMENT_NO values.
     */
    public List<CustomerSurvey> SelectCustomerSurvey(String sql) {
        List<CustomerSurvey> info = new ArrayList<CustomerSurvey>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            // An absent cursor yields the empty list. Neither sync value is touched in that case.
            if (cursor == null) {
                return info;
            }

            // With no rows, the shared value keeps its content from the previous call.
            if (cursor.moveToFirst()) {
                int index = 0;
                do {
                    // For documents S1 and S2 the shared value becomes S1','S2, and the caller
                    // supplies the outer quotes.
                    if (index == 0) {
                        common.synccustomerSurveyDocNo = cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"));
                    } else
                        common.synccustomerSurveyDocNo = common.synccustomerSurveyDocNo + "','" + cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"));
                    CustomerSurvey cusSurvey = new CustomerSurvey();
                    cusSurvey.setORG_CODE(cursor.getString(cursor.getColumnIndex("ORG_CODE")));
                    cusSurvey.setDOCUMENT_NO(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO")));
                    // A null DOCUMENT_DATE is stored as "" rather than null. The other columns
                    // pass through as read.
                    cusSurvey.setdOCUMENT_DATE(cursor.getString(cursor.getColumnIndex("DOCUMENT_DATE")) == null ? "" : cursor.getString(cursor.getColumnIndex("DOCUMENT_DATE")));
                    // MODULE and DESC1 to DESC8 are read by name, so the query must return all of
                    // these columns, or the read throws and ends the list.
                    cusSurvey.setMODULE(cursor.getString(cursor.getColumnIndex("MODULE")));
                    cusSurvey.setDESC1(cursor.getString(cursor.getColumnIndex("DESC1")));
                    cusSurvey.setDESC2(cursor.getString(cursor.getColumnIndex("DESC2")));
                    cusSurvey.setDESC3(cursor.getString(cursor.getColumnIndex("DESC3")));
                    cusSurvey.setDESC4(cursor.getString(cursor.getColumnIndex("DESC4")));
                    cusSurvey.setDESC5(cursor.getString(cursor.getColumnIndex("DESC5")));
                    cusSurvey.setDESC6(cursor.getString(cursor.getColumnIndex("DESC6")));
                    cusSurvey.setDESC7(cursor.getString(cursor.getColumnIndex("DESC7")));
                    cusSurvey.setDESC8(cursor.getString(cursor.getColumnIndex("DESC8")));
                    info.add(cusSurvey);
                    index++;
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * Maps each row to a CashSaleListInquiryInfo. An error ends the list at the row being read.
     */
    public List<CashSaleListInquiryInfo> SelectDocList(String sql) {
        List<CashSaleListInquiryInfo> res = new ArrayList<CashSaleListInquiryInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
            // The query runs without arguments, so filters must be part of the SQL text.
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        CashSaleListInquiryInfo info = new CashSaleListInquiryInfo();
                        // Columns are read by position: document number, date, cancel flag, type.
                        // The query's select list must keep that order.
                        info.setDocument_No(cursor.getString(0));
                        info.setDocument_Date(cursor.getString(1));
                        info.setCancelFlag(cursor.getString(2));
                        info.setDocument_Type(cursor.getString(3));
                        res.add(info);
                    } while (cursor.moveToNext());
                }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

	/**
	 * Maps running-number rows by column name. An error stops the loop, and the rows mapped before
	 * it are returned.
	 */
	public List<DocumentRunning> SelectDocumentRunning(String strSQL) {
		List<DocumentRunning> mList = new ArrayList<DocumentRunning>();
		Cursor cursor = null;
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// The null check and moveToFirst are combined, so an empty result skips the loop
			// entirely.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// This runs for every row, so the shared value ends up holding the last row's
					// RUNNING_NO. On an empty result it keeps whatever it held before.
					common.syncDocumentNo_OH = cursor.getString(cursor
							.getColumnIndex("RUNNING_NO"));

					DocumentRunning inf = new DocumentRunning();
					inf.setORG_CODE(cursor.getString(cursor
							.getColumnIndex("ORG_CODE")));
					inf.setDOCUMENT_TYPE(cursor.getString(cursor
							.getColumnIndex("DOCUMENT_TYPE")));
					inf.setSUB_DOCUMENT_TYPE(cursor.getString(cursor
							.getColumnIndex("SUB_DOCUMENT_TYPE")));
					inf.setRUNNING_NO(cursor.getString(cursor
							.getColumnIndex("RUNNING_NO")));
					inf.setSETTING_NO(cursor.getString(cursor
							.getColumnIndex("SETTING_NO")));
					// Y is read as text, whatever type the column stores.
					inf.setY(cursor.getString(cursor.getColumnIndex("Y")));
					inf.setCANCEL_FLAG(cursor.getString(cursor
							.getColumnIndex("CANCEL_FLAG")));
					inf.setCANCEL_DATE(cursor.getString(cursor
							.getColumnIndex("CANCEL_DATE")));
					inf.setUSER_CREATE(cursor.getString(cursor
							.getColumnIndex("USER_CREATE")));
					inf.setCREATE_DATE(cursor.getString(cursor
							.getColumnIndex("CREATE_DATE")));
					inf.setLAST_USER_ID(cursor.getString(cursor
							.getColumnIndex("LAST_USER_ID")));
					inf.setLAST_UPDATE_DATE(cursor.getString(cursor
							.getColumnIndex("LAST_UPDATE_DATE")));

					// Each row is added only after all twelve fields are set.
					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns at most one General, from columns 0 and 1 of the first row.
	 */
	public List<General> SelectGeneral(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// Only the first row is read, even when the query returns more.
			if (cursor != null && cursor.moveToFirst()) {
				General gl = new General();
				// A NULL in either column makes toString throw. The error is only printed and the
				// list stays empty.
				gl.set_id(cursor.getString(0).toString());
				gl.set_name(cursor.getString(1).toString());

				mList.add(gl);
			}
		} catch (Exception ex) {
			// Printed only; this method writes nothing to ErrorLog.
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Maps inquiry rows by column name. InquiryCashSaleFragment.rptFlagString decides whether the
	 * document columns are also read.
	 */
	public List<CashSaleListInquiryInfo> SelectInquiryCashSaleList(
			String strSQL) {
		Cursor cursor = null;
		List<CashSaleListInquiryInfo> mList = new ArrayList<CashSaleListInquiryInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			// The query runs without arguments, so all filters are part of the SQL text.
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					CashSaleListInquiryInfo info = new CashSaleListInquiryInfo();
					// A null product code becomes an empty string. The other text fields keep
					// nulls.
					info.setProductCode(cursor.getString(cursor
							.getColumnIndex("PRODUCT_CODE")) == null ? ""
							: cursor.getString(cursor
									.getColumnIndex("PRODUCT_CODE")));
					info.setProductName(cursor.getString(cursor
							.getColumnIndex("DESC_ENG")));
					// DIS_AMT, NET_AMT, VAT_AMT, QTY and AMT are read through getInt, so the model
					// receives ints.
					info.setDis_amt(cursor.getInt(cursor
							.getColumnIndex("DIS_AMT")));
					// The before-tax figure is taken from the NET_AMT column.
					info.setBeforeTax(cursor.getInt(cursor
							.getColumnIndex("NET_AMT")));
					info.setTaxAmt(cursor.getInt(cursor
							.getColumnIndex("VAT_AMT")));
					info.setQty(cursor.getInt(cursor.getColumnIndex("QTY")));
					info.setAmt(cursor.getInt(cursor.getColumnIndex("AMT")));

					// The document columns are read only in the ByDoc and ByDoc2 modes. Queries
					// for the other report modes need not return them.
					if ((InquiryCashSaleFragment.rptFlagString
							.equals("ByDoc") == true)
							|| (InquiryCashSaleFragment.rptFlagString
									.equals("ByDoc2") == true)) {
						info.setDocument_No(cursor.getString(cursor
								.getColumnIndex("DOCUMENT_NO")));
						info.setReceive_Amt(cursor.getInt(cursor
								.getColumnIndex("RECEIVE_AMT")));
						info.setChange_Amt(cursor.getInt(cursor
								.getColumnIndex("CHANGE_AMT")));

						// If DOCUMENT_DATE cannot be parsed, the row is still added with no
						// document date set. The output uses a 12-hour clock with an AM/PM marker.
						try {
							SimpleDateFormat sdf1 = new SimpleDateFormat(
									"dd/MM/yyyy hh:mm:ss aaa");
							// Parses with a 24-hour pattern and formats with a 12-hour one, so
							// 15:30:00 becomes 03:30:00 followed by the afternoon marker, PM in an
							// English locale.
							Date date1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(cursor
									.getString(cursor
											.getColumnIndex("DOCUMENT_DATE")));
							// date1.getTime() is a millisecond count, which SimpleDateFormat
							// formats as a date.
							info.setDocument_Date(sdf1.format(date1.getTime()));
						} catch (Exception e) {
						}
					}

					mList.add(info);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			// Only SQLException is caught. A missing column or a null rptFlagString reaches the
			// caller.
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns the first three columns of every row as GeneralInfo objects.
	 */
	public List<GeneralInfo> SelectNetworkPrinterInfo(String strSQL) {
		Cursor cursor = null;
		List<GeneralInfo> mList = new ArrayList<GeneralInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// The cursor starts before the first row, so moveToNext alone visits every row.
			// Columns may be null because no toString() is applied.
			while (cursor.moveToNext()) {
				// A new object is created for each row, so no values carry over between printers.
				GeneralInfo inf = new GeneralInfo();
				inf.setString1(cursor.getString(0));
				inf.setString2(cursor.getString(1));
				inf.setString3(cursor.getString(2));

				mList.add(inf);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Maps 16 news columns by position. A NULL in any of them throws and ends the list at that
	 * row.
	 */
	public List<NewsInfo> SelectNewsInfo(String strSQL) {
		Cursor cursor = null;
		List<NewsInfo> mList = new ArrayList<NewsInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					NewsInfo inf = new NewsInfo();
					// Positions must follow ORG_CODE, NEWS_CODE, three titles, three details,
					// DESC1, DESC2, ISNEW, CANCEL_FLAG, USER_CREATE, CREATE_DATE, LAST_USER_ID and
					// LAST_UPDATE_DATE.
					inf.setORG_CODE(cursor.getString(0).toString());
					inf.setNEWS_CODE(cursor.getString(1).toString());
					inf.setTITLE_DESC_ENG(cursor.getString(2).toString());
					inf.setTITLE_DESC_LOC(cursor.getString(3).toString());
					inf.setTITLE_DESC_CHINESE(cursor.getString(4).toString());
					inf.setDETAIL_DESC_ENG(cursor.getString(5).toString());
					inf.setDETAIL_DESC_LOC(cursor.getString(6).toString());
					inf.setDETAIL_DESC_CHINESE(cursor.getString(7).toString());
					inf.setDESC1(cursor.getString(8).toString());
					inf.setDESC2(cursor.getString(9).toString());
					// ISNEW is kept as text, exactly as stored.
					inf.setISNEW(cursor.getString(10).toString());
					inf.setCANCEL_FLAG(cursor.getString(11).toString());
					inf.setUSER_CREATE(cursor.getString(12).toString());
					// The 'T' separator becomes a space, so yyyy-MM-ddTHH:mm:ss is stored as
					// yyyy-MM-dd HH:mm:ss.
					inf.setCREATE_DATE(cursor.getString(13).toString()
							.replace("T", " "));
					inf.setLAST_USER_ID(cursor.getString(14).toString());
					inf.setLAST_UPDATE_DATE(cursor.getString(15).toString()
							.replace("T", " "));

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// This closes the whole database, not just the cursor. The next query on this instance
			// reopens it through the isOpen check.
			mDb.close();
		}
		return mList;
	}

	/**
	 * Returns each row as a String[] inside an untyped list, so callers must cast each element
	 * back to String[].
	 */
	public ArrayList<Object> SelectObjectList(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Each element is a String[] holding every column of one row.
					String m[] = new String[cursor.getColumnCount()];
					// getColumnCount is read on every pass of the loop. It gives the same value
					// for every row of the cursor.
					for (int i = 0; i < cursor.getColumnCount(); i++)
						m[i] = cursor.getString(i).toString();
					mList.add(m);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// A null column aborts the scan, leaving only the rows already added.
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns each row as a General holding columns 0 and 1.
	 */
	public ArrayList<Object> SelectObjectList1(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();

			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Null column values are stored as they come.
					General inf = new General();
					// Column 0 goes to the id and column 1 to the name.
					inf.set_id(cursor.getString(0));
					inf.set_name(cursor.getString(1));
					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns each row as a MoveInOutInfo holding org code and its English and local names.
	 */
	public ArrayList<Object> SelectObjectList2(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// A fresh object is created per row, so no value carries over between orgs.
					MoveInOutInfo inf = new MoveInOutInfo();
					// Nulls in columns 0 to 2 become empty strings.
					inf.setORG_CODE(cursor.getString(0) == null ? "" : cursor
							.getString(0).toString());
					inf.setORG_NAME_ENG(cursor.getString(1) == null ? ""
							: cursor.getString(1).toString());
					inf.setORG_NAME_LOC(cursor.getString(2) == null ? ""
							: cursor.getString(2).toString());
					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Returns one General per row, holding only the name.
	 */
	public List<General> SelectOneGeneral(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// A NULL in column 0 throws and ends the list at that row.
					General inf = new General();
					// Only column 0 is read, and it goes into the name.
					inf.set_name(cursor.getString(0).toString());

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Maps estimate-order rows by position. Every loaded row starts out selected.
	 */
	public List<OrderProductInfo> SelectOrderProductInfo(String strSQL) {
		Cursor cursor = null;
		List<OrderProductInfo> mList = new ArrayList<OrderProductInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					OrderProductInfo inf = new OrderProductInfo();
					// The select list must follow this position order, which differs from
					// TEMP_MIKIOSK_ESTIMATE_ORDER's column order.
					inf.setDOC_TYPE(cursor.getString(0).toString());
					inf.setORG_CODE(cursor.getString(1).toString());
					inf.setPRODUCT_IMAGE(cursor.getBlob(2));
					inf.setPRODUCT_CODE(cursor.getString(3).toString());
					inf.setDESC_ENG(cursor.getString(4).toString());
					inf.setDESC_LOC(cursor.getString(5).toString());
					// Quantities are read with getInt and weights and amounts with getDouble.
					inf.setEST_ORDER_QTY(cursor.getInt(6));
					inf.setEST_ORDER_WGH(cursor.getDouble(7));
					inf.setEXIST_ORDER_QTY(cursor.getInt(8));
					inf.setEXIST_ORDER_WGH(cursor.getDouble(9));
					inf.setONHAND_QTY(cursor.getInt(10));
					inf.setONHAND_WGH(cursor.getDouble(11));
					inf.setACT_QTY(cursor.getInt(12));
					inf.setACT_WGH(cursor.getDouble(13));
					inf.setUNIT_PRICE(cursor.getDouble(14));
					inf.setDIS_PER(cursor.getDouble(15));
					inf.setDIS_AMT(cursor.getDouble(16));
					inf.setFREIGHT_PER(cursor.getDouble(17));
					inf.setFREIGHT_AMT(cursor.getDouble(18));
					inf.setTAX_PER(cursor.getDouble(19));
					inf.setTAX_AMT(cursor.getDouble(20));
					inf.setGROSS_AMT(cursor.getDouble(21));
					inf.setNET_AMT(cursor.getDouble(22));
					inf.setMEASURE_UNIT(cursor.getString(23));
					inf.setKEY_CONDITION(cursor.getString(24).toString());
					// PACKING_SIZE is read with getDouble, the counterpart of the bindDouble in
					// SaveEstimateOrderfo.
					inf.setPACKING_SIZE(cursor.getDouble(25));
					inf.setVENDOR_CODE(cursor.getString(26));
					inf.setREF_CUSTOMER_CODE(cursor.getString(27));
					inf.setREF_PRODUCT_CODE(cursor.getString(28));
					inf.setREF_ORG_CODE(cursor.getString(29));
					inf.setREF_DOC_TYPE(cursor.getString(30));
					inf.setSTICK_PER_PACK(cursor.getInt(31));
					inf.setOPERATOR(cursor.getString(32));
					inf.setSRNO(cursor.getInt(34));
					inf.setPUR_VAT_FLAG(cursor.getString(35));
					inf.setPUR_VAT_PER(cursor.getDouble(36));
					inf.setPUR_KEY_CONDT(cursor.getString(37));
					inf.setREMARK(cursor.getString(38));
					inf.setFREIGHT_TYPE(cursor.getString(39));
					inf.setLABOUR_TYPE(cursor.getString(40));
					inf.setPAYMENT_TYPE(cursor.getString(41));
					inf.setPAYMENT_NAME(cursor.getString(42));
					inf.setVAT_TYPE(cursor.getString(43));
					inf.setCUS_FLAG(cursor.getString(44));
					inf.setSALEMANID(cursor.getString(45));
					// Every loaded row starts out selected.
					inf.setSelected(true);

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return mList;
	}

	/**
	 * Returns one General per row, whose name combines the first two columns.
	 */
	public List<General> SelectOrgData(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Only the name is set; the id stays at whatever General starts with.
					General gl = new General();
					// The name is built as column0[column1], so A01 and Main give A01[Main].
					gl.set_name(cursor.getString(0).toString() + "["
							+ cursor.getString(1).toString() + "]");

					mList.add(gl);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	/**
	 * Maps the first five columns to a ProductMatchingInfo.
	 */
	public List<ProductMatchingInfo> SelectProductMatchingInfo(String strSQL) {
		Cursor cursor = null;
		List<ProductMatchingInfo> mList = new ArrayList<ProductMatchingInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProductMatchingInfo info = new ProductMatchingInfo();
					info.setORG_CODE(cursor.getString(0).toString());
					info.setCUSTOMER_CODE(cursor.getString(1).toString());
					info.setPRODUCT_CODE(cursor.getString(2).toString());
					info.setREF_PRODUCT_CODE(cursor.getString(3).toString());
					// QTY_PERPROD is read through getInt from column 4.
					info.setQTY_PERPROD(cursor.getInt(4));

					mList.add(info);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return mList;
	}

	/**
	 * Joins the first column of every row. Null-safe quoting is not applied here, unlike
	 * quoteListItem.
	 */
	public String SelectSingleData(String strSQL) {
		Cursor cursor = null;
		String data = "";
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// Both early returns give "", and the finally block still closes the cursor.
			if (cursor == null)
				return data;
			if (!cursor.moveToFirst())
				return data;

			// joins the first column of every row, separated by ','
			int i = 0;
			do {
				// For values A, B and C the result is A','B','C, and the caller supplies the outer
				// quotes.
				if (i == 0)
					data = cursor.getString(0).toString();
				else
					data = data + "','" + cursor.getString(0).toString();
				i += 1;
			} while (cursor.moveToNext());
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

	/**
	 * Returns the first column of every row as a String[], sized to the row count.
	 */
	public String[] SelectSingleListData(String strSQL) {
		Cursor cursor = null;
		String[] data = null;
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// The array is sized to the row count, so no rows give an empty array. A failure
			// before this point returns null.
			if (cursor != null)
				data = new String[cursor.getCount()];
			// An empty result skips the loop, leaving an array of length 0.
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					// A NULL value throws here. The slots after it stay null and the array is
					// still returned.
					data[i] = cursor.getString(0).toString();
					i += 1;
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return data;
	}

    /**
     * Reads columns by name, so the query must alias them exactly as PRODUCT_CODE, DESC_ENG,
     * BF_QTY and so on. Each quantity is read as text and parsed, so a NULL or non-integer value
     * ends the loop at that row.
     */
    public List<StockInquiryInfo> SelectStockMovement(String strQry)
    {
        // Returned even when parsing fails, holding only the rows completed before the error.
        List<StockInquiryInfo> getValue = new ArrayList<StockInquiryInfo>();
        Cursor cursor = null;
        try {
            // Every method reopens mDb on demand because selectGeneralInfos closes it after use.
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(strQry, null);
            if((cursor != null) && (cursor.moveToFirst()))
            {
                do
                {  StockInquiryInfo objList = new StockInquiryInfo();
                    // Product code and name may be null. Only the quantity columns are parsed.
                    objList.setProductCode(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
                    objList.setProductName(cursor.getString(cursor.getColumnIndex("DESC_ENG")));
                    // Integer.parseInt accepts "12" but throws for "12.5" or an empty string,
                    // ending the list at that row.
                    objList.setBFQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BF_QTY"))));
                    objList.setTrnInQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("TRNIN_QTY"))));
                    objList.setMoveInQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("MOVEIN_QTY"))));
                    objList.setSaleQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("CASHSALE_QTY"))));
                    objList.setMoveOutQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("MOVEOUT_QTY"))));
                    objList.setOnhandQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ONHAND_QTY"))));
                    objList.setBalanceQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("BALANCE_QTY"))));
                    objList.setAdjustQty(Integer.parseInt(cursor.getString(cursor.getColumnIndex("ADJUST_QTY"))));
                    getValue.add(objList); } while (cursor.moveToNext()); } }
        catch (Exception ex) {ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex)); }
        finally {  if (cursor != null) { cursor.close(); } }
        return getValue; }

    /**
     * Columns are read by position, so the query must select product code, name, document no,
     * document type, quantity and transaction type in that order.
     */
    public List<CashSaleListDInfo> SelectStockCard(String strQry) {
        // Returned as is on error, holding the rows read before it.
        List<CashSaleListDInfo> getValue = new ArrayList<CashSaleListDInfo>();
        Cursor cursor = null;try {
            if (!mDb.isOpen())        {
                Open();
            }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    CashSaleListDInfo objList = new  CashSaleListDInfo();
                    objList.setPRODUCT_CODE(cursor.getString(0));
                    objList.setNAME(cursor.getString(1));
                    objList.setDOCUMENT_NO(cursor.getString(2));
                    objList.setDOCUMENT_TYPE(cursor.getString(3));
                    // QTY is read through getInt and the transaction type as text.
                    objList.setQTY(cursor.getInt(4));
                    objList.setTRANSACTION_TYPE(cursor.getString(5));
                    getValue.add(objList);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return getValue;
    }

    /**
     * Also rebuilds common.syncDocumentNo_OH from the DOCUMENT_NO of each row as a side effect.
     */
    public List<CashSaleListDInfo> SelectStockOnhand(String strQry) {
        // Counts rows so that only the first DOCUMENT_NO starts the shared list without a
        // separator.
        List<CashSaleListDInfo> getValue = new ArrayList<CashSaleListDInfo>();
        int i=0;
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }

            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                // The shared list is cleared only when the query returns at least one row. With no
                // rows, the value from the previous call stays in place.
                common.syncDocumentNo_OH = "";
                do {
                    // Collect the document numbers as a quoted list for later sync queries
                    common.syncDocumentNo_OH = (i==0?quoteListItem(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"))):common.syncDocumentNo_OH + "','" + quoteListItem(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO"))));
                    // Only the first row is written without a separator. For rows D01 and D'02 the
                    // result is D01','D''02; the caller supplies the outer quotes.
                    i=i+1;
                    CashSaleListDInfo objList = new CashSaleListDInfo();
                    objList.setORG_CODE(cursor.getString(cursor.getColumnIndex("ORG_CODE")));
                    // PERIOD is stored in the model's LAST_UPDATE_DATE field.
                    objList.setLAST_UPDATE_DATE(cursor.getString(cursor.getColumnIndex("PERIOD")));
                    objList.setTRANSACTION_DATE(cursor.getString(cursor.getColumnIndex("TRANSACTION_DATE")));
                    objList.setDOCUMENT_TYPE(cursor.getString(cursor.getColumnIndex("DOCUMENT_TYPE")));
                    objList.setDOCUMENT_NO(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO")));
                    // DOCUMENT_EXT, QTY and WGH are parsed from text. A NULL or non-numeric value
                    // throws, and the list stops at the rows already added.
                    objList.setDOCUMENT_EXT(Integer.valueOf(cursor.getString(cursor.getColumnIndex("DOCUMENT_EXT"))));
                    // Product, grade, user and dates are read as text and may be null.
                    objList.setPRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
                    objList.setGRADE_CODE(cursor.getString(cursor.getColumnIndex("GRADE_CODE")));
                    objList.setQTY(Integer.valueOf(cursor.getString(cursor.getColumnIndex("QTY"))));
                    // WGH is parsed with Double.valueOf, so "2.5" keeps its fraction.
                    objList.setWGH(Double.valueOf(cursor.getString(cursor.getColumnIndex("WGH"))));
                    objList.setUSER_CREATE(cursor.getString(cursor.getColumnIndex("USER_CREATE")));
                    objList.setCREATE_DATE(cursor.getString(cursor.getColumnIndex("CREATE_DATE")));
                    objList.setTRANSACTION_TYPE(cursor.getString(cursor.getColumnIndex("TRANSACTION_TYPE")));
                    // REF_ORG_CODE goes to HOLDING_PRODUCT and PROJECT_CODE to PROMOTION_PRODUCT.
                    objList.setHOLDING_PRODUCT(cursor.getString(cursor.getColumnIndex("REF_ORG_CODE")));
                    objList.setPROMOTION_PRODUCT(cursor.getString(cursor.getColumnIndex("PROJECT_CODE")));
                    objList.setPROMOTION_CODE(cursor.getString(cursor.getColumnIndex("FARM_ORG")));
                    objList.setCANCEL_FLAG(cursor.getString(cursor.getColumnIndex("CANCEL_FLAG")));
                    objList.setPROMOTION_CODE(cursor.getString(cursor.getColumnIndex("LOT_NO")));
                    objList.setCANCEL_DATE(cursor.getString(cursor.getColumnIndex("CANCEL_DATE")));
                    objList.setLAST_USER_ID(cursor.getString(cursor.getColumnIndex("LAST_USER_ID")));
                    getValue.add(objList);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally { if (cursor != null) { cursor.close(); } }

        return getValue;
    }

    /**
     * Reads columns by name: ORG_CODE, DOCUMENT_TYPE, DESC_ENG, PRODUCT_CODE and QTY.
     */
    public List<CashSaleListDInfo> SelectStockDList(String strQry) {
        // Returned even on error, holding the rows mapped before it.
        List<CashSaleListDInfo> getValue = new ArrayList<CashSaleListDInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    CashSaleListDInfo objList = new CashSaleListDInfo();
                    objList.setORG_CODE(cursor.getString(cursor.getColumnIndex("ORG_CODE")));
                    objList.setDOCUMENT_TYPE(cursor.getString(cursor.getColumnIndex("DOCUMENT_TYPE")));
                    // DESC_ENG fills the model's NAME field.
                    objList.setNAME(cursor.getString(cursor.getColumnIndex("DESC_ENG")));
                    objList.setPRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
                    // QTY is read through getInt; the other four columns are text.
                    objList.setQTY(cursor.getInt(cursor.getColumnIndex("QTY")));
                    getValue.add(objList);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally { if (cursor != null) { cursor.close(); } }
        return getValue;
    }

    /**
     * Returns 1 when execSQL completes and 0 when it throws, so callers can test the result.
     */
    public int UpdateCmd(String strSQL) { int iValue =0;
        try {   if (!mDb.isOpen())
        { Open();}
                // The SQL text runs as given. Any exception type is caught and turned into 0.
                mDb.execSQL(strSQL);
                iValue = 1;
        }
        catch (Exception ex)
        {
            iValue = 0;
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        return iValue;
    }

    /**
     * Runs strQry once per survey, binding ? 1 to its DOCUMENT_NO and ? 2 to UserInfo.OrgCode. All
     * rows share one transaction, so one failure rolls every row back.
     */
    public int UpdateCustomerSurvery(String strQry, List<CustomerSurvey> objList) {
        try {
            if (!mDb.isOpen()) {

                Open();
            }

            mDb.beginTransaction();
            int iCount = 0;
            SQLiteStatement stat = mDb.compileStatement(strQry);

            for (iCount = 0; iCount < objList.size(); iCount++) {
                // There is no clearBindings; both positions are rebound on every row, so nothing
                // carries over.
                stat.bindString(1, objList.get(iCount).getDOCUMENT_NO());
                stat.bindString(2, UserInfo.OrgCode);
                // execute is used because the statement returns no rows, and its affected-row
                // count is not read.
                stat.execute();
            }

            // Reached only when every row executed. Without it, endTransaction discards all the
            // updates.
            mDb.setTransactionSuccessful();

        } catch (Exception ex) {
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            // Commits all updates, or none when an exception skipped the success mark.
            mDb.endTransaction();
        }

        // Always returns 0, whether or not the updates were committed.
        return 0;
    }

    /**
     * Follows the same contract as UpdateCustomerSurvery: ? 1 is the document number, ? 2 is
     * UserInfo.OrgCode, and all rows succeed or none do.
     */
    public int UpdateStockOnhand(String strQry, List<CashSaleListDInfo> objList) {
        // Updates stock rows one document number at a time, all inside one transaction.
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();
            int iCount = 0;
            SQLiteStatement stat = mDb.compileStatement(strQry);

            for (iCount = 0; iCount < objList.size(); iCount++) {
                // Position 1 takes the line's document number and position 2 the current
                // UserInfo.OrgCode.
                stat.bindString(1, objList.get(iCount).getDOCUMENT_NO());
                stat.bindString(2, UserInfo.OrgCode);
                stat.execute();
            }

            mDb.setTransactionSuccessful();

        } catch (Exception ex) {
            ex.printStackTrace(); ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            mDb.endTransaction();
        }

        // Always 0, like UpdateCustomerSurvery, whether the updates were committed or not.
        return 0;
    }

    /**
     * Header and detail updates run in a single transaction. A failure in any row rolls back both
     * lists.
     */
    public int Updatecmd_(String strQryH, String strQryD, List<CashSaleListHInfo> objHList, List<CashSaleListDInfo> objDList)
    {

        try { if (!mDb.isOpen()) {Open();}
        // This inner catch only prints the stack trace. Failures are logged through ErrorLog only
        // when they come from Open or endTransaction.
        try
        {mDb.beginTransaction();int iCount = 0;SQLiteStatement statH = mDb.compileStatement(strQryH);
            // For two headers and three details, statH runs twice and then statD three times, in
            // that order.
            for (iCount = 0; iCount < objHList.size(); iCount++)
            {statH.bindString(1,objHList.get(iCount).getDOCUMENT_NO());statH.bindString(2, UserInfo.OrgCode);statH.execute();
            }

            // Detail rows run after all headers. Both statements bind the document number to ? 1
            // and UserInfo.OrgCode to ? 2.
            SQLiteStatement statD = mDb.compileStatement(strQryD);
            // An empty detail list commits only the header updates.
            for (iCount = 0; iCount < objDList.size(); iCount++)
            {statD.bindString(1, objDList.get(iCount).getDOCUMENT_NO());statD.bindString(2, UserInfo.OrgCode);statD.execute();
            }

            // Reached only after every header and detail update ran.
            mDb.setTransactionSuccessful();
        }
        catch (IllegalStateException err) {err.printStackTrace(); }
        catch (Exception ex) { ex.printStackTrace();}
        finally
        {mDb.endTransaction();}
        }
        catch (Exception ex)
        {ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));  }
        // Always returns 0, whether or not the transaction committed.
        return 0;
    }
    /**
     * Single-header form of Updatecmd_. One header row and its detail rows commit or roll back
     * together.
     */
    public int Updatecmd_Cash(String strQryH, String strQryD, CashSaleListHInfo objHList, List<CashSaleListDInfo> objDList)

    {
        try
        { if (!mDb.isOpen()) {Open();}
        try
        {mDb.beginTransaction();int iCount = 0;SQLiteStatement statH = mDb.compileStatement(strQryH);
            // The header statement executes exactly once, with objHList's document number, so
            // objHList must be non-null.
            statH.bindString(1,objHList.getDOCUMENT_NO());statH.bindString(2, UserInfo.OrgCode);statH.execute();
            // The detail statement is compiled only after the header update succeeded.
            SQLiteStatement statD = mDb.compileStatement(strQryD);
            for (iCount = 0; iCount < objDList.size(); iCount++) {
                statD.bindString(1, objDList.get(iCount).getDOCUMENT_NO());
                statD.bindString(2, UserInfo.OrgCode);
                statD.execute(); }
            mDb.setTransactionSuccessful();        }
        catch (IllegalStateException err){err.printStackTrace();}
        catch (Exception ex){ex.printStackTrace();
        }
        finally {mDb.endTransaction();}}
        catch (Exception ex){  ex.printStackTrace(); ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex)); }
        // Always 0, so callers cannot tell a commit from a rollback through the result.
        return 0;
    }

    /**
     * Every text column is dereferenced with toString, so a NULL in any of them throws. The list
     * then holds only the products read before that row.
     */
    public List<ProductInfo> getProductCode(String strQry) {

        // Returned even on error, holding the products read before the failure.
        List<ProductInfo> objList = new ArrayList<ProductInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    ProductInfo proInfo = new ProductInfo();
                    // Columns are read by name, so the query must return PRODUCT_CODE through
                    // PRODUCT_IMAGE under exactly these names.
                    proInfo.setPRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")).toString());
                    proInfo.setSEARCH_CODE(cursor.getString(cursor.getColumnIndex("SEARCH_CODE")).toString());
                    proInfo.setREF_STOCK_PRODUCT(cursor.getString(cursor.getColumnIndex("REF_STOCK_PRODUCT")).toString());
                    proInfo.setDESC_ENG(cursor.getString(cursor.getColumnIndex("DESC_ENG")).toString());
                    proInfo.setDESC_LOC(cursor.getString(cursor.getColumnIndex("DESC_LOC")).toString());
                    proInfo.setVAT_FLAG(cursor.getString(cursor.getColumnIndex("VAT_FLAG")).toString());
                    proInfo.setSAP_PRODUCT_GROUP(cursor.getString(cursor.getColumnIndex("SAP_PRODUCT_GROUP")).toString());
                    proInfo.setKEY_CONDITION(cursor.getString(cursor.getColumnIndex("KEY_CONDITION")).toString());
                    // SALE_PACKING_SIZE and PRICE_UNIT are stored as text and parsed to double.
                    proInfo.setSALE_PACKING_SIZE(Double.parseDouble(cursor.getString(cursor.getColumnIndex("SALE_PACKING_SIZE"))));
                    proInfo.setSTART_DATE(cursor.getString(cursor.getColumnIndex("START_DATE")).toString());
                    proInfo.setGRADE_CODE(cursor.getString(cursor.getColumnIndex("GRADE_CODE")).toString());
                    // Double.parseDouble throws NullPointerException on NULL and
                    // NumberFormatException on non-numeric text, either of which ends the list.
                    proInfo.setPRICE_UNIT(Double.parseDouble(cursor.getString(cursor.getColumnIndex("PRICE_UNIT"))));
                    // getBlob returns the image bytes, which may be null for a NULL image.
                    proInfo.setPRODUCT_IMAGE(cursor.getBlob(cursor.getColumnIndex("PRODUCT_IMAGE")));
                    objList.add(proInfo);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally { if (cursor != null) { cursor.close(); } }
        return objList;
    }

    /**
     * Reads the first three columns by position. A NULL in any of them throws and ends the list at
     * that row.
     */
    public List<GeneralInfo> getGeneralInfo(String strQry) {

        // Returned even on error, holding the rows read before the failure.
        List<GeneralInfo> objList = new ArrayList<GeneralInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    GeneralInfo generalInfo = new GeneralInfo();
                    // Columns 0 to 2 fill String1 to String3 in order.
                    generalInfo.setString1(cursor.getString(0).toString());
                    generalInfo.setString2(cursor.getString(1).toString());
                    generalInfo.setString3(cursor.getString(2).toString());
                    objList.add(generalInfo);
                }
                while (cursor.moveToNext());
            } } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objList;
    }

    /**
     * Catches only SQLException. Other runtime errors, such as a missing column, reach the caller.
     */
    public List<ProductGroupInfo> getProductGroup(String strQry) {

        // Returned as is. Only SQLException is caught here.
        List<ProductGroupInfo> objList = new ArrayList<ProductGroupInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    ProductGroupInfo productGroup = new ProductGroupInfo();
                    // A NULL product group becomes an empty string, so PGCode is never null.
                    productGroup.setPGCode((cursor.getString(cursor.getColumnIndex("SAP_PRODUCT_GROUP"))==null?"": cursor.getString(cursor.getColumnIndex("SAP_PRODUCT_GROUP"))));
                    // Names may be null, and only the group code has an empty-string fallback.
                    productGroup.setPGName(cursor.getString(cursor.getColumnIndex("DESC_ENG")));
                    productGroup.setPGLocName(cursor.getString(cursor.getColumnIndex("DESC_LOC")));
                    objList.add(productGroup);
                }  while (cursor.moveToNext());
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return objList;
    }

    /**
     * Returns null when the query yields no rows or fails with SQLException. Other exceptions
     * reach the caller.
     */
    public Object[] Selectcmd2_(String strQry, String... args) {
        // Starts as null, so a query with no rows returns null.
        Object recValues[] = null;int i=1;
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery( strQry, args);
            // getColumnCount works on an empty cursor too, so the array size is known before any
            // row is read.
            int iCntCol=cursor.getColumnCount();
            // Only the values of the last row are returned
            while (cursor.moveToNext())
            {
                // Each row replaces the array, so the values of the last row are the ones
                // returned. All values are read as strings.
                recValues = new Object[iCntCol];for(i=1;i<=iCntCol;i++) {recValues[i - 1] = cursor.getString(i - 1);} }
        }
        catch (SQLException ex) {ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));}
        finally { if (cursor != null) { cursor.close(); } }
        // Holds the last row's values as Strings, each of which may be null.
        return recValues;
    }

    /**
     * Unlike UpdateCmd, this reports no result and catches only SQLException.
     */
    public void UpdateCmd_(String strSQL) {
        // Reopens mDb when closed, then runs the statement as given.
        try {   if (!mDb.isOpen()){ Open(); }
                // An SQLException is logged and swallowed, so a caller inside a transaction
                // carries on. SaveCashSaleInfo depends on this.
                mDb.execSQL(strSQL);
        }
        catch (SQLException ex){ex.printStackTrace(); ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));}
    }

    /**
     * String.valueOf turns a NULL code or name into the text "null" instead of throwing.
     */
    public List<Township> SelectTownshipInfo(String strQry) {

        // Returned even on error, holding the townships read before the failure.
        List<Township> objList = new ArrayList<Township>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    Township twsObj = new Township();
                    // Column 0 fills the code and column 1 the name.
                    twsObj.setTOWNSHIP_CODE(String.valueOf(cursor.getString(0)));
                    twsObj.setTOWNSHIP_NAME(String.valueOf(cursor.getString(1)));
                    objList.add(twsObj);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return objList;
    }

    /**
     * Expects at least six columns, read by position. A NULL in any of them throws and ends the
     * list at that row.
     */
    public List<GeneralInfo> selectGeneralInfos(String strQry) {

        // Returned even on error, holding the rows read before the failure.
        List<GeneralInfo> objList = new ArrayList<GeneralInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    GeneralInfo generalInfo = new GeneralInfo();
                    // Columns 0 to 5 fill String1 to String6 in order.
                    generalInfo.setString1(String.valueOf(cursor.getString(0).toString()));
                    generalInfo.setString2(String.valueOf(cursor.getString(1).toString()));
                    generalInfo.setString3(String.valueOf(cursor.getString(2).toString()));
                    generalInfo.setString4(String.valueOf(cursor.getString(3).toString()));
                    generalInfo.setString5(String.valueOf(cursor.getString(4).toString()));
                    generalInfo.setString6(String.valueOf(cursor.getString(5).toString()));
                    objList.add(generalInfo);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closes the database after every call, even on error. Other methods reopen it through
            // their isOpen check.
            mDb.close();
        }
        return objList;
    }

    /**
     * Doubles single quotes so the value can sit inside a SQL string literal; for example O'Neil
     * becomes O''Neil. Null is passed through unchanged.
     */
    private static String quoteListItem(String value) {
        // replace changes every quote in the value, so D'0'1 becomes D''0''1.
        return value == null ? null : value.replace("'", "''");
    }


}
