package com.zaltavex.cashsalesystem.DB;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.ModuleInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.SlidingMenu.StockFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Writes downloaded master data and stock documents into the local SQLite database. Each save runs
 * its inserts in one transaction, so a batch is kept whole or not at all. Statements run before
 * beginTransaction are outside that guarantee.
 */
public class DataAccessLayer {

    /**
     * Every save checks isOpen first and reopens this connection if needed, because
     * SaveProductImageInfo closes it.
     */
    private SQLiteDatabase mDb;
    
	/**
	 * p_sql needs five placeholders, filled from getString1 to getString5 in that order. The
	 * result starts at 1 and drops to 0 only on an SQLException.
	 */
	public int SaveGeneralOption(String p_sql, GeneralInfo p_info) {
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

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            t_update.clearBindings();
            t_update.bindString(1, p_info.getString1());
            t_update.bindString(2, p_info.getString2());
            t_update.bindString(3, p_info.getString3());
            t_update.bindString(4, p_info.getString4());
            t_update.bindString(5, p_info.getString5());
            t_update.executeInsert();

            mDb.setTransactionSuccessful();
        } catch (SQLException e) {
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
        String result = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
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
                t_req_no = (int) t_count.simpleQueryForLong();
            } finally {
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

                    mDb.endTransaction();
                    e.printStackTrace();
                } finally {
                    mDb.endTransaction();
                }

            }



        } catch (Exception e) {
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
                mDb.execSQL("DELETE FROM MAS_PROGRAM");
            } catch (Exception e) {
                throw e;
            }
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
                t_update.bindString(7, p_ModuleList.get(i).getSrNo());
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

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_newslist.size(); i++) {
                t_update.clearBindings();
                t_update.bindString(1, p_newslist.get(i).getORG_CODE());
                t_update.bindString(2, p_newslist.get(i).getNEWS_CODE());
                t_update.bindString(3, p_newslist.get(i).getTITLE_DESC_ENG());
                t_update.bindString(4, p_newslist.get(i).getTITLE_DESC_LOC());
                t_update.bindString(5, p_newslist.get(i).getTITLE_DESC_LOC());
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
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_OrgcodeList.size(); i++) {
                t_update.clearBindings();

                String orgCode = p_OrgcodeList.get(i).getOrgCode().toString();

                if (orgCode == null)
                    orgCode = "";

                t_update.bindString(1, orgCode);
                t_update.bindString(2, p_OrgcodeList.get(i).getORG_NAME_ENG().toString() == null ? "" : p_OrgcodeList.get(i).getORG_NAME_ENG().toString());
                t_update.bindString(3, p_OrgcodeList.get(i).getORG_NAME_LOC().toString() == null ? "" : p_OrgcodeList.get(i).getORG_NAME_LOC().toString());
                t_update.bindString(4, p_OrgcodeList.get(i).getCOMPANY_CODE().toString() == null ? "" : p_OrgcodeList.get(i).getCOMPANY_CODE().toString());
                t_update.bindString(5, p_OrgcodeList.get(i).getVAT_TYPE().toString() == null ? "" : p_OrgcodeList.get(i).getVAT_TYPE().toString());
                t_update.bindString(6, p_OrgcodeList.get(i).getVAT_FLAG().toString() == null ? "" : p_OrgcodeList.get(i).getVAT_FLAG().toString());
                t_update.bindString(7, p_OrgcodeList.get(i).getREF_PRODUCT_SALE_ORG().toString());
                t_update.bindString(8, p_OrgcodeList.get(i).getREF_PRODUCT_PRODUCTION_ORG().toString() == null ? "" : p_OrgcodeList.get(i).getREF_PRODUCT_PRODUCTION_ORG().toString());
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
     * p_sql needs four placeholders: group code, name, local name and last update date.
     */
    public int SavePGInfo(String p_sql, List<ProductGroupInfo> p_PGList) {
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }
            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_PGList.size(); i++) {
                t_update.clearBindings();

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
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }

            mDb.beginTransaction();

            SQLiteStatement update = mDb.compileStatement(sql);
            for (int i = 0; i < p_productList.size(); i++) {
                update.clearBindings();
                update.bindString(1, p_productList.get(i).getPRODUCT_CODE());
                update.bindBlob(2, p_productList.get(i).getPRODUCT_IMAGE());
                // A value shaped YYYY-MM-DDThh:mm:ss is stored as YYYY-MM-DD hh:mm:ss, with a
                // space as the separator.
                update.bindString(3, String.valueOf(p_productList.get(i).getLAST_UPDATE_DATE().replace("T", " ")));
                update.bindString(4, p_productList.get(i).getCANCEL_FLAG());
                update.executeInsert();
            }
            mDb.setTransactionSuccessful();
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
        int result = 0;
        try {

            if (!mDb.isOpen()) {
                Open();
            }

            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_productList.size(); i++) {
                t_update.clearBindings();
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
                throw e;
            }

            mDb.beginTransaction();

            SQLiteStatement t_update = mDb.compileStatement(p_sql);
            for (int i = 0; i < p_productList.size(); i++) {
                t_update.clearBindings();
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



}
