package com.zaltavex.cashsalesystem.DB;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs caller-built SQL against mDb and maps the rows into model objects or into static fields of
 * common. Every query method reopens the database if it is closed. It logs failures instead of
 * throwing, so callers receive an empty, default or partial result.
 */
public class DataAccessLayer {

    private SQLiteDatabase mDb;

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

        List<GeneralInfo> res = new ArrayList<GeneralInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }

            cursor = mDb.rawQuery(sql, null);
            // The query must return at least five columns, read by position. Only SQLException is
            // caught here.
            while (cursor.moveToNext()) {
                GeneralInfo generalInfo = new GeneralInfo();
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

    public String SelectCmd(String sql) {
        Cursor cursor = null;
        String Msc = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // Every row is visited, but only the first column of the last row is kept.
                        // An empty result returns "". A null value throws, is logged, and leaves
                        // the previous row's value.
                        Msc = cursor.getString(0).toString();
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
        return Msc;
    }

    public String SelectCmd1(String sql) {
        Cursor cursor = null;
        String Msc = "";
        try {
            if (!mDb.isOpen())
                Open();
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // Same contract as SelectCmd. The last row's first column is returned, or
                        // "" when nothing is read.
                        Msc = cursor.getString(0).toString();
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
        return Msc;
    }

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

    public int SelectCmd2_(String sql) {
        Cursor cursor = null;
        int msc = 0;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // An empty result leaves the cursor before the first row, so this read throws.
            // Non-numeric text throws NumberFormatException. Both are logged and 0 is returned,
            // the same as a real 0.
            msc = Integer.valueOf(cursor.getString(0));

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msc;
    }

    public GeneralInfo SelectCmd3(String sql) {
        GeneralInfo res = null;
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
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
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return res;
    }

    public int SelectCmd_(String sql) {
        Cursor cursor = null;
        int msc = 0;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            // Same behaviour as SelectCmd2_. An empty result, a null value or non-numeric text all
            // come back as 0.
            msc = Integer.valueOf(cursor.getString(0));
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msc;
    }

    public String SelectCmd_BYPRODMATCHING(String sql) {
        Cursor cursor = null;
        String Msc = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            try {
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


            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
                    do {
                        // The last row's first column is returned, or "" for no rows.
                        Msc = cursor.getString(0).toString();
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
        return Msc;
    }

    public String SelectCmd_ByNews(String sql) {
        Cursor cursor = null;
        String Msc = "";
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            try {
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
                        Msc = cursor.getString(0).toString();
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
        return Msc;
    }

    public void SelectConfigData(String sql, String type) {
        Cursor cursor = null;
        try {
            if (!mDb.isOpen()) {
                Open();
            }
            cursor = mDb.rawQuery(sql, null);
            if (cursor != null)
                if (cursor.moveToFirst()) {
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
                            common.DB_NAME = cursor.getString(cursor.getColumnIndex("DB_Name")).toString();
                            common.DB_USERNAME = cursor.getString(cursor.getColumnIndex("DB_UserName")).toString();
                            common.DB_PASSWORD = cursor.getString(cursor.getColumnIndex("DB_Password")).toString();
                        } else if (type.equals("LANG")) {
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

    public List<CustomerMobileInfo> SelectCustomerMobileInfos(String sql) {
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
                        CustomerMobileInfo info = new CustomerMobileInfo();
                        // String.valueOf on a null column yields the text "null", not null. The
                        // last column is passed through unwrapped, so LAST_UPDATE_DATE can still
                        // be null.
                        info.setORG_CODE(String.valueOf(cursor.getString(0)));
                        info.setCVName(String.valueOf(cursor.getString(1)));
                        info.setDEVICE(String.valueOf(cursor.getString(2)));
                        info.setTOWNSHIP(String.valueOf(cursor.getString(3)));
                        info.setLOCATION(String.valueOf(cursor.getString(4)));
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

            if (cursor.moveToFirst()) {
                int index = 0;
                do {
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
        }
        return info;
    }

    public List<CashSaleListInquiryInfo> SelectDocList(String sql) {
        List<CashSaleListInquiryInfo> res = new ArrayList<CashSaleListInquiryInfo>();
        Cursor cursor = null;

        try {
            if (!mDb.isOpen()) {
                Open();
            }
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


}
