package com.zaltavex.cashsalesystem.DB;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.SlidingMenu.StockCFFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.List;

/**
 * Each Save method reopens mDb if it is closed and writes all rows in a single transaction. It
 * returns 1 when the transaction is committed and 0 after a logged SQLException.
 */
@SuppressWarnings({"ALL", "JavaDoc"})
public class DataAccessLayer {

    private SQLiteDatabase mDb;

    //Save Product Price
    public int SaveProductPriceInfo(String sQuery, List<ProductPriceInfo> Data)
    {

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

        return 1;
    }
    //Save Promotion Header Info
    public int SavePromotionHeaderInfo(String sQuery, List<PromotionHeaderInfo> Data)
    {
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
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

        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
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
        try {
            if (!mDb.isOpen()){
                this.Open();
            }
            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sQuery);
            for (int i = 0; i < Data.size(); i++) {
                stmt.clearBindings();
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
    // DataOtherDoc. Header values come from the static fields of UserInfo, StockCFFragment and
    // StockFragment, which must be set before the call. Returns the new document number, or ""
    // when nothing was saved; StockFragment.msgCode says why ("1" duplicate, "2" error).
    public String SaveStockAutoCFOnhand(List<CashSaleListDInfo> Data , List<CashSaleListDInfo> DataOtherDoc){

        String CFStockDocID = "";
        String sResult = "";
        try
        {
            if (!mDb.isOpen())
            {
                this.Open();
            }
            CFStockDocID = common.BindRunningNumber();

            //CHECK DUB DOCUMENT NO
            String sqlString = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'  and DOCUMENT_TYPE =  '"+ StockFragment.rdoDocType +"' and DOCUMENT_NO = '"+ CFStockDocID +"'  ";
            int DocID = this.SelectCmd2_(sqlString);
            // A count above zero means this running number is already used for the org and type.
            // msgCode becomes "1", nothing is inserted and "" is returned.
            if (DocID > 0)
            {
                StockFragment.msgCode = "1";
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
                        mDb.execSQL(sQuery, bindArgs);

                    }

                    // The linked type-66 document reuses the new number with its first two
                    // characters replaced, so "21000123" becomes "66000123". A number shorter than
                    // two characters throws here and is handled by the catch below.
                    String RefDocID = "66" + CFStockDocID.substring(2,CFStockDocID.length());
                    String sqlString2 = "Select count(DOCUMENT_NO) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"+ UserInfo.OrgCode +"'  and DOCUMENT_TYPE =  '66' and DOCUMENT_NO = '"+ RefDocID +"'  ";
                    if (!mDb.isOpen())
                    {
                        this.Open();
                    }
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
                            mDb.execSQL(sQuery, bindArgs);
                        }
                    }else
                    {
                        StockFragment.msgCode = "1";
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
                    StockFragment.msgCode = "2" ;
                    mDb.endTransaction();
                    ex.printStackTrace();
                    CFStockDocID = "";
                }
                finally {
                    mDb.endTransaction();
                }

                // the document number is only handed back once the transaction has been closed
                sResult = CFStockDocID;
            }
        }catch (Exception ex)
        {
            // Reached for failures before the transaction, such as opening the database, getting
            // the running number or the duplicate check. msgCode becomes "2" and "" is returned.
            StockFragment.msgCode = "2" ;
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));


        }


        return sResult;
    }

}
