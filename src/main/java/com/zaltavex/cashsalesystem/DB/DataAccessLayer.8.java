package com.zaltavex.cashsalesystem.DB;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs caller-built SQL against mDb and maps rows to model objects. List readers never return
 * null: no rows gives an empty list, and an error part way gives the rows read before it. Failures
 * are printed and passed to ErrorLog.WriteErrorLog instead of being thrown.
 */
public class DataAccessLayer {

    /**
     * Reads columns by name, so the query must alias them exactly as PRODUCT_CODE, DESC_ENG,
     * BF_QTY and so on. Each quantity is read as text and parsed, so a NULL or non-integer value
     * ends the loop at that row.
     */
    public List<StockInquiryInfo> SelectStockMovement(String strQry)
    {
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
                    objList.setProductCode(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
                    objList.setProductName(cursor.getString(cursor.getColumnIndex("DESC_ENG")));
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
        List<CashSaleListDInfo> getValue = new ArrayList<CashSaleListDInfo>();
        int i=0;
        try {
            if (!mDb.isOpen()) {
                Open();
            }

            Cursor cursor = mDb.rawQuery(strQry, null);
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
                    objList.setLAST_UPDATE_DATE(cursor.getString(cursor.getColumnIndex("PERIOD")));
                    objList.setTRANSACTION_DATE(cursor.getString(cursor.getColumnIndex("TRANSACTION_DATE")));
                    objList.setDOCUMENT_TYPE(cursor.getString(cursor.getColumnIndex("DOCUMENT_TYPE")));
                    objList.setDOCUMENT_NO(cursor.getString(cursor.getColumnIndex("DOCUMENT_NO")));
                    // DOCUMENT_EXT, QTY and WGH are parsed from text. A NULL or non-numeric value
                    // throws, and the list stops at the rows already added.
                    objList.setDOCUMENT_EXT(Integer.valueOf(cursor.getString(cursor.getColumnIndex("DOCUMENT_EXT"))));
                    objList.setPRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
                    objList.setGRADE_CODE(cursor.getString(cursor.getColumnIndex("GRADE_CODE")));
                    objList.setQTY(Integer.valueOf(cursor.getString(cursor.getColumnIndex("QTY"))));
                    objList.setWGH(Double.valueOf(cursor.getString(cursor.getColumnIndex("WGH"))));
                    objList.setUSER_CREATE(cursor.getString(cursor.getColumnIndex("USER_CREATE")));
                    objList.setCREATE_DATE(cursor.getString(cursor.getColumnIndex("CREATE_DATE")));
                    objList.setTRANSACTION_TYPE(cursor.getString(cursor.getColumnIndex("TRANSACTION_TYPE")));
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

        return getValue;
    }

    /**
     * Reads columns by name: ORG_CODE, DOCUMENT_TYPE, DESC_ENG, PRODUCT_CODE and QTY.
     */
    public List<CashSaleListDInfo> SelectStockDList(String strQry) {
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
                    objList.setNAME(cursor.getString(cursor.getColumnIndex("DESC_ENG")));
                    objList.setPRODUCT_CODE(cursor.getString(cursor.getColumnIndex("PRODUCT_CODE")));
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
                stat.bindString(1, objList.get(iCount).getDOCUMENT_NO());
                stat.bindString(2, UserInfo.OrgCode);
                stat.execute();
            }

            // Reached only when every row executed. Without it, endTransaction discards all the
            // updates.
            mDb.setTransactionSuccessful();

        } catch (Exception ex) {
            ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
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
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();
            int iCount = 0;
            SQLiteStatement stat = mDb.compileStatement(strQry);

            for (iCount = 0; iCount < objList.size(); iCount++) {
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
            for (iCount = 0; iCount < objHList.size(); iCount++)
            {statH.bindString(1,objHList.get(iCount).getDOCUMENT_NO());statH.bindString(2, UserInfo.OrgCode);statH.execute();
            }

            // Detail rows run after all headers. Both statements bind the document number to ? 1
            // and UserInfo.OrgCode to ? 2.
            SQLiteStatement statD = mDb.compileStatement(strQryD);
            for (iCount = 0; iCount < objDList.size(); iCount++)
            {statD.bindString(1, objDList.get(iCount).getDOCUMENT_NO());statD.bindString(2, UserInfo.OrgCode);statD.execute();
            }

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
            statH.bindString(1,objHList.getDOCUMENT_NO());statH.bindString(2, UserInfo.OrgCode);statH.execute();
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
        return 0;
    }

    /**
     * Every text column is dereferenced with toString, so a NULL in any of them throws. The list
     * then holds only the products read before that row.
     */
    public List<ProductInfo> getProductCode(String strQry) {

        List<ProductInfo> objList = new ArrayList<ProductInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    ProductInfo proInfo = new ProductInfo();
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
                    proInfo.setPRICE_UNIT(Double.parseDouble(cursor.getString(cursor.getColumnIndex("PRICE_UNIT"))));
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

        List<GeneralInfo> objList = new ArrayList<GeneralInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    GeneralInfo generalInfo = new GeneralInfo();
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
    public Object[] Selectcmd2_(String strQry) {
        Object recValues[] = null;int i=1;
        try {
            if (!mDb.isOpen()) { Open(); }
            Cursor cursor = mDb.rawQuery( strQry, null);
            int iCntCol=cursor.getColumnCount();
            // Only the values of the last row are returned
            while (cursor.moveToNext())
            {
                // Each row replaces the array, so the values of the last row are the ones
                // returned. All values are read as strings.
                recValues = new Object[iCntCol];for(i=1;i<=iCntCol;i++) {recValues[i - 1] = cursor.getString(i - 1);} }
        }
        catch (SQLException ex) {ex.printStackTrace();ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));}
        return recValues;
    }

    /**
     * Unlike UpdateCmd, this reports no result and catches only SQLException.
     */
    public void UpdateCmd_(String strSQL) {
        try {   if (!mDb.isOpen()){ Open(); }
                mDb.execSQL(strSQL);
        }
        catch (SQLException ex){ex.printStackTrace(); ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));}
    }

    /**
     * String.valueOf turns a NULL code or name into the text "null" instead of throwing.
     */
    public List<Township> SelectTownshipInfo(String strQry) {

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

        List<GeneralInfo> objList = new ArrayList<GeneralInfo>();
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) { Open(); }
            cursor = mDb.rawQuery(strQry, null);
            if ((cursor != null) && (cursor.moveToFirst())) {
                do {
                    GeneralInfo generalInfo = new GeneralInfo();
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
        return value == null ? null : value.replace("'", "''");
    }

    private SQLiteDatabase mDb;

}
