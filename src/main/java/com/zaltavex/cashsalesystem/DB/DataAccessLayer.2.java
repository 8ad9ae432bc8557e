package com.zaltavex.cashsalesystem.DB;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import java.util.List;

// Save routines that write lists of records into the local SQLite database inside transactions.
public class DataAccessLayer {

    /**
     * Each save method checks isOpen before use and calls Open when the connection is closed.
     */
    private SQLiteDatabase mDb;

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
            mDb.beginTransaction();

            SQLiteStatement statement = mDb.compileStatement(insertStmt);

            // All four parameters are rebound for each row, so reusing the compiled statement
            // without clearBindings carries no stale value.
            for (int i = 0; i < generalList.size(); i++) {
                statement.bindString(1, generalList.get(i).get_id());
                statement.bindString(2, generalList.get(i).get_name());
                // The third and fourth columns are always "admin" and "" for every row.
                statement.bindString(3, "admin");
                statement.bindString(4, "");
                statement.executeInsert();
            }

            mDb.setTransactionSuccessful();

            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            return 0;
        } finally {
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
            mDb.beginTransaction();


            SQLiteStatement statement = mDb.compileStatement(insertStmt);

            // The caller's insertStmt must take its nine placeholders in this order.
            for (int i = 0; i < documentRunningList.size(); i++) {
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
                mDb.setTransactionSuccessful();

                // The caller gets "Success" only when every insert ran. Any failure leaves the
                // empty string.
                _returnValue = "Success";
            } catch (Exception ex) {
                mDb.endTransaction();
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
            } finally {
                mDb.endTransaction();
            }
        } catch (Exception ex) {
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
                    throw ex;
                }

                // This delete runs before beginTransaction, so it takes effect on its own. If an
                // insert later fails, the table stays empty rather than keeping its old rows.
                try {
                    mDb.execSQL("DELETE FROM TEMP_MIKIOSK_ESTIMATE_ORDER");
                } catch (Exception ex) {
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
                    statement.bindDouble(27, OrderProductInfoList.get(i).getPACKING_SIZE());
                    statement.bindString(28, OrderProductInfoList.get(i).getVENDOR_CODE());
                    statement.bindString(29, OrderProductInfoList.get(i).getREF_CUSTOMER_CODE());
                    statement.bindString(30, OrderProductInfoList.get(i).getREF_PRODUCT_CODE() == null ? "" : OrderProductInfoList.get(i).getREF_PRODUCT_CODE());
                    statement.bindString(31, OrderProductInfoList.get(i).getREF_ORG_CODE());
                    statement.bindString(32, OrderProductInfoList.get(i).getREF_DOC_TYPE());
                    statement.bindDouble(33, OrderProductInfoList.get(i).getSTICK_PER_PACK());
                    statement.bindString(34, OrderProductInfoList.get(i).getOPERATOR());
                    // ISFREE is always stored as an empty string.
                    statement.bindString(35, "");
                    statement.bindDouble(36, OrderProductInfoList.get(i).getSRNO());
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
                    statement.bindString(46, OrderProductInfoList.get(i).getVAT_TYPE());
                    statement.bindString(47, OrderProductInfoList.get(i).getCUS_FLAG());
                    statement.bindString(48, OrderProductInfoList.get(i).getSALEMANID());
                    statement.executeInsert();
                }

                mDb.setTransactionSuccessful();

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
                    String sql = "CREATE TABLE IF NOT EXISTS MAS_EXCEPT_MODULE"
                            + " ( 'ORG_CODE' TEXT, 'USER_ID' TEXT,"
                            + " 'MODULE_CODE' TEXT, 'SUB_MODULE_CODE' TEXT,"
                            + " 'PROGRAM_CODE' TEXT,'CREATE_DATE'  NUMERIC)";
                    mDb.execSQL(sql);
                } catch (Exception ex) {
                    throw ex;
                }

                try {
                    // The delete runs outside the transaction, so if an insert fails the table is
                    // left empty.
                    mDb.execSQL("DELETE FROM MAS_EXCEPT_MODULE");
                } catch (Exception ex) {
                    throw ex;
                }

                mDb.beginTransaction();

                // insert values
                SQLiteStatement statement = mDb.compileStatement(insertStmt);
                // Each of the six module fields must be non-null, because bindString rejects null
                // and the failure escapes as a non-SQL exception.
                for (int i = 0; i < GModuleInfoList.size(); i++) {
                    statement.clearBindings();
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
                mDb.endTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ReturnValue;
    }

}
