package com.zaltavex.cashsalesystem.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DataAccessLayer {
    private DataBaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private Context mContext ;


    public DataAccessLayer(Context _context){
        this.mContext = _context;
        mDbHelper = new DataBaseHelper(mContext);

        Open();

    }



    public void Open(){

        try {

            try {
                mDbHelper.createDataBase();

            } catch (IOException e) {
                e.printStackTrace();
            }

            mDbHelper.close();

            mDb = mDbHelper.getReadableDatabase();

        }catch (Exception ex){
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(ex));
            try {
                mDbHelper.copyDataBase();
                mDb = mDbHelper.getReadableDatabase();
            } catch (IOException ioe) {

            }

        }

    }

    public int InsertCmd(String sql) {
        int result = 0 ;

        try {

            if(!mDb.isOpen()){
                Open();
            }

            mDb.execSQL(sql);

            result = 1 ;

        } catch (SQLException spx){

            spx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(spx));

            result = 0 ;
        }

        return result ;
    }

    public int SaveCustomerInfo(String sql , List<CustomerInfo> dataInfos){

        int result = 0 ;

        try {
            if(!mDb.isOpen()){
                Open();
            }

            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sql);
            for (int i = 0; i < dataInfos.size(); i++) {
                stmt.clearBindings();

                stmt.bindString(1,dataInfos.get(i).getCustomer_Code().toString());

                stmt.bindString(2,dataInfos.get(i).getCustomer_Name_Eng().toString());

                stmt.bindString(3,dataInfos.get(i).getCustomer_Name_Loc().toString());

                stmt.bindString(4,dataInfos.get(i).getSEARCH_TERM1().toString());

                stmt.bindString(5,dataInfos.get(i).getADDRESS1()== null ? "" : dataInfos.get(i).getADDRESS1());

                stmt.bindString(6,dataInfos.get(i).getCITY_CODE().toString());

                stmt.bindString(7,dataInfos.get(i).getVAT_TYPE().toString());

                stmt.bindString(8,dataInfos.get(i).getCUSTOMER_CLASS() == null ? "" : dataInfos.get(i).getCUSTOMER_CLASS());

                stmt.bindString(9,dataInfos.get(i).getCUSTOMER_GROUP() == null ? "" : dataInfos.get(i).getCUSTOMER_GROUP());

                stmt.bindString(10,dataInfos.get(i).getLAST_UPDATE_DATE().toString());

                stmt.bindString(11,dataInfos.get(i).getORG_CODE().toString());

                stmt.bindString(12,dataInfos.get(i).getCANCEL_FLAG() == null ? "N" : dataInfos.get(i).getCANCEL_FLAG());

                stmt.executeInsert();
            }
            mDb.setTransactionSuccessful();
            result = 1 ;
        }catch (SQLException sql1){
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            result = 0 ;
        }finally {
            mDb.endTransaction();
        }

        return result;
    }

    public int DeleteCmd(String sql) {
        int result = 0 ;

        try {

            if(!mDb.isOpen()){
                Open();
            }

            mDb.execSQL(sql);

            result = 1 ;

        } catch (SQLException dpx){
            dpx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(dpx));

            result = 0 ;
        }

        return result ;

    }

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

                stmt.bindString(1,dataInfo.get(i).getProduct_Code().toString());

                stmt.bindString(2,dataInfo.get(i).getProduct_Code().toString());

                stmt.bindString(3,dataInfo.get(i).getGrade_Code().toString());

                stmt.bindString(4,dataInfo.get(i).getStart_Date());

                stmt.bindString(5,dataInfo.get(i).getEnd_Date());

                stmt.bindDouble(6,dataInfo.get(i).getStart_Qty());

                stmt.bindDouble(7,dataInfo.get(i).getEnd_Qty());

                stmt.bindDouble(8,dataInfo.get(i).getPer_Dis());

                stmt.bindDouble(9,dataInfo.get(i).getAmt_Dis());

                stmt.bindString(10,dataInfo.get(i).getCurrency_Code());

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
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            result = 0 ;
        }finally {
            mDb.endTransaction();
        }

        return result;
    }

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

    public int SaveCustomerInfoMobile(String sql, List<CustomerMobileInfo> dataInfos) {
        int Result  = 0 ;

        try {
            if (!mDb.isOpen()) {
                Open();
            }

            mDb.beginTransaction();
            SQLiteStatement stmt = mDb.compileStatement(sql);
            for (int i = 0; i < dataInfos.size(); i++) {

                stmt.bindString(1,dataInfos.get(i).getORG_CODE().toString());

                stmt.bindString(2,dataInfos.get(i).getCVName().toString());

                stmt.bindString(3,dataInfos.get(i).getDEVICE().toString());

                stmt.bindString(4, String.valueOf(dataInfos.get(i).getTOWNSHIP()));

                stmt.bindString(5,String.valueOf(dataInfos.get(i).getDESC1()));

                stmt.bindString(6,String.valueOf(dataInfos.get(i).getDESC2()));

                stmt.bindString(7,String.valueOf(dataInfos.get(i).getDESC3()));

                stmt.bindString(8,String.valueOf(dataInfos.get(i).getDESC4()));

                stmt.bindString(9,dataInfos.get(i).getCANCEL_FLAG().toString());

                stmt.bindString(10,String.valueOf(dataInfos.get(i).getCANCEL_DATE()));

                stmt.bindString(11,dataInfos.get(i).getUSER_CREATE());

                stmt.bindString(12,dataInfos.get(i).getCREATE_DATE());

                stmt.bindString(13,dataInfos.get(i).getLAST_USER_ID());

                stmt.bindString(14,dataInfos.get(i).getLAST_UPDATE_DATE());

                stmt.bindDouble(15,dataInfos.get(i).getLATITUDE());

                stmt.bindDouble(16,dataInfos.get(i).getLONGITUDE());

                stmt.bindString(17,String.valueOf(dataInfos.get(i).getLOCATION()));

                stmt.executeInsert();
            }
            mDb.setTransactionSuccessful();
            Result = 1 ;
        } catch (Exception sql1) {
            sql1.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(sql1));

            Result = 0;
        } finally {
            mDb.endTransaction();
        }

        return Result;
    }

    public String SaveCashSaleInfo(List<CashSaleListDInfo> CashsaledtlInfo, CashSaleListHInfo info)
    {
        String Result  = "";
        String tblRunning = "";

        try {

            if (!mDb.isOpen()) {
                Open();
            }

            int nYear = SelectCmd2_("Select MAX(Y)+1 FROM Yearly_Closing WHERE OrgCode= '" + UserInfo.OrgCode + "'  AND CloseFlag='Y' ");

            if(nYear <= 0){
                return Result;
            }

            String strSQL = "";

            General GenNo = SelectCmd2(" Select (CAST(SUBSTR(RUNNING_NO,7,15) AS bigint) + 1),SUBSTR(RUNNING_NO,1,6) from " +
                    "FR_DOCUMENT_RUNNING_MOBILE  " +
                    "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                    "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = 'XXXXX' and Y=" + nYear + " and CANCEL_FLAG = 'N' ");

            String strSubDocumentType = "";
            String strrunningNo = "";

            if (GenNo != null)
            {
                strrunningNo = GenNo.get_id();
                // left-pad the running number with zeros to 9 digits
                if (strrunningNo.length() < 15 - 6)
                {
                    int s = 15 - 6 - strrunningNo.length();
                    for (int i = 0; i < s; i++)
                        strrunningNo = "0" + strrunningNo;
                }
                tblRunning = "FR_DOCUMENT_RUNNING_MOBILE";
                strrunningNo = GenNo.get_name() + strrunningNo;
                strSubDocumentType = "XXXXX";
            }
            else
            {

                strrunningNo = SelectCmd(" Select (CAST(RUNNING_NO AS bigint) + 1) from " +
                        "FR_DOCUMENT_RUNNING  " +
                        "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                        "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = 'XXXX' and Y=" + nYear);

                tblRunning = "FR_DOCUMENT_RUNNING";
                strSubDocumentType = "XXXX";
            }

            if (!strrunningNo.equals(""))
            {
                int nCount = SelectCmd2_("Select count(DOCUMENT_NO) From FR_TRN_CASH_HEADER Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                        " and DOCUMENT_TYPE = '40' and DOCUMENT_NO = '" + strrunningNo + "' " +
                        " ");
                if (nCount > 0)
                {
                    HomeFragment.alertnoiteminlist("Duplicate Document Number." , HomeFragment._dialogContext,"Warning");
                    return "";
                }

                try
                {
                    if (!mDb.isOpen()) {
                        Open();
                    }

                    mDb.beginTransaction();


                    //Head:Runing Table

                    strSQL = "Update " + tblRunning + " Set RUNNING_NO = '" + strrunningNo + "' " +
                            "  , LAST_UPDATE_DATE=datetime('now','localtime') " +
                            "Where ORG_CODE = '" + UserInfo.OrgCode + "' " +
                            "AND DOCUMENT_TYPE = '40' AND SUB_DOCUMENT_TYPE = '" + strSubDocumentType + "' AND Y=" + nYear;



                    UpdateCmd_(strSQL);


                    //Head:Insert
                    SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");


                    strSQL = " INSERT INTO FR_TRN_CASH_HEADER ( ORG_CODE, DOCUMENT_TYPE, DOCUMENT_NO, DOCUMENT_DATE, SALEMAN_CODE,  DISC_PER, GROSS_AMT, DISC_AMT, VAT_AMT, NET_AMT, RECEIVE_AMT, CHANGE_AMT,  DOCUMENT_STATUS, HOLDING_DOCUMENT_NONVAT, HOLDING_DOCUMENT_VAT, CANCEL_FLAG, " +
                            " USER_CREATE, CREATE_DATE,  SYNC_FLAG ,DISC_AMT3) " +
                            " VALUES " +
                            " (?, '40', ? ,?, ?,  '0', ?, ? , ?, ?, ?, ?,  'Y', 'Y', 'Y', 'N'," +
                            " ? , datetime('now','localtime'), 'N' , ?) ";

                    if (!mDb.isOpen()) {
                        Open();
                    }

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

                        CashSaleListDInfo dtl = CashsaledtlInfo.get(i);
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
                        sl1.printStackTrace();
                        ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(sl1));
                    }

                    if (!mDb.isOpen()) {
                        Open();
                    }


                    mDb.setTransactionSuccessful();

                } catch (Exception sq) {
                    mDb.endTransaction();
                    sq.printStackTrace();
                    ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(sq));
                    return Result;
                } finally {

                    mDb.endTransaction();

                }
            }

            Result = strrunningNo;

        }catch (Exception ex){
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(),Log.getStackTraceString(ex));
        }

        return Result ;

    }

    public void SaveData(String sql){
        try
        {
            if(!mDb.isOpen()){
                Open();
            }
            mDb.execSQL(sql);

        }
        catch (SQLException ex)
        {
            ex.printStackTrace();

        }
    }

    public Object[] AlterPrinter() {
        Object results = null;
        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            try{
                mDb.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_FREQUENCY INTEGER NOT NULL DEFAULT 1");
            }catch (Exception ex){

            }
            try{
                mDb.execSQL("ALTER TABLE MAS_PRINTER_CONFIG ADD COLUMN PRINT_OFF BOOLEAN NOT NULL DEFAULT false ");

            }catch (Exception ex){

            }
        } catch (SQLException openEx) {
            openEx.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(openEx));
        }

        return (Object[]) results;
    }

    public int CheckRecord(String sql) {
        int Result = 0;

        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            SQLiteStatement aRecordCount = mDb.compileStatement(sql);
            long count = aRecordCount.simpleQueryForLong();
            Result = (int) count;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(ex));
        }

        return Result;
    }

    public int CheckRecord_(String sql, String arg1, String arg2) {
        int Result = 0;

        try {
            if (!mDb.isOpen()) {
                this.Open();
            }

            SQLiteStatement aRecordCount = mDb.compileStatement(sql);
            if (!arg1.equals("")) {
                aRecordCount.bindString(1, arg1);
            }

            if (!arg2.equals("")) {
                aRecordCount.bindString(2, arg2);
            }

            long count = aRecordCount.simpleQueryForLong();
            Result = (int) count;
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog(DataAccessLayer.class.getSimpleName(), Log.getStackTraceString(ex));
        }

        return Result;
    }


}
