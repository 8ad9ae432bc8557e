package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.ContactInfo;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.OrderListInquiryInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs caller-supplied SQL against one shared static connection and maps result rows into model
 * objects. Read errors are logged and yield empty or partial results instead of being thrown.
 */
@SuppressLint("NewApi")
public class MSDBConnection {
    /**
     * This connection is shared by every instance. One method's close therefore affects all the
     * others, which reopen it only when they find it closed.
     */
    public static Connection DbConn;

    /**
     * Replaces this org's stock rows for the synced document numbers with one row per item in
     * mlst. Returns 1 only after commit, and 0 if the connection cannot be opened or an
     * SQLException occurs. DbConn must already be set, because no null check is made here.
     */
    public int InsertStockOnhand(String sql, List<CashSaleListDInfo> mlst) throws SQLException {
        PreparedStatement stmtInsertPs = null;
        int _task = 0 ;
        PreparedStatement ps = null;
        PreparedStatement stmtDeletePs = null;
        try {
            if (DbConn.isClosed() ) {
                openDB();
            }
            // openDB may leave the connection closed. In that case nothing is deleted or inserted
            // and 0 is returned.
            if(DbConn.isClosed() ){
                return _task;
            }
            else{
                // -- สั่งบันทึก

                DbConn.setAutoCommit(false);

                    if(common.syncDocumentNo_OH != ""){

                        // Document numbers are joined by "','", and limit -1 keeps trailing empty
                        // entries. For example, "A001','A002" gives two numbers, placeholders
                        // "?,?", bound at indexes 2 and 3 because index 1 is ORG_CODE.
                        String[] docNos = common.syncDocumentNo_OH.split("','", -1);
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < docNos.length; i++) {
                            placeholders.append(i == 0 ? "?" : ",?");
                        }
                        // One placeholder per document number means the numbers are bound as
                        // values, never spliced into the SQL text.
                        stmtDeletePs = DbConn.prepareStatement("Delete FR_MS_TRN_STOCK_MOBILE " +
                                                               "Where ORG_CODE = ?  " +
                                                               "and DOCUMENT_NO In (" + placeholders + ")  ");
                        stmtDeletePs.setString(1, String.valueOf(UserInfo.OrgCode));
                        for (int i = 0; i < docNos.length; i++) {
                            stmtDeletePs.setString(i + 2, docNos[i]);
                        }
                        stmtDeletePs.executeUpdate();
                    }

                stmtInsertPs = DbConn.prepareStatement(sql);

                // The sql must take 23 parameters in exactly this order. An empty mlst runs an
                // empty batch, but the delete is still committed and 1 is returned.
                for(int x = 0; x < mlst.size();x++){
                    stmtInsertPs.setString(1, mlst.get(x).getORG_CODE ().toString());
                    stmtInsertPs.setString(2, mlst.get(x).getDOCUMENT_TYPE ().toString());
                    stmtInsertPs.setString(3, mlst.get(x).getDOCUMENT_NO ().toString());
                    stmtInsertPs.setInt(4, mlst.get(x).getDOCUMENT_EXT ());
                    stmtInsertPs.setString(5, mlst.get(x).getPRODUCT_CODE ().toString());
                    stmtInsertPs.setString(6, mlst.get(x).getGRADE_CODE ().toString());
                    stmtInsertPs.setString(7, mlst.get(x).getTRANSACTION_TYPE ().toString());
                    stmtInsertPs.setString(8, "21"); // Sloc
                    stmtInsertPs.setInt(9, mlst.get(x).getQTY ());
                    stmtInsertPs.setDouble(10, mlst.get(x).getWGH ());
                    stmtInsertPs.setString(11, "0"); //Expired_Batch
                    stmtInsertPs.setString(12, mlst.get(x).getDOCUMENT_TYPE ().toString()); //Ref Doc
                    stmtInsertPs.setString(13, mlst.get(x).getUSER_CREATE ());
                    stmtInsertPs.setString(14, mlst.get(x).getCREATE_DATE ());
                    stmtInsertPs.setString(15, mlst.get(x).getLAST_UPDATE_DATE ());
                    stmtInsertPs.setString(16, mlst.get(x).getTRANSACTION_DATE ());
                    stmtInsertPs.setString(17, mlst.get(x).getHOLDING_PRODUCT ());
                    stmtInsertPs.setString(18, mlst.get(x).getPROMOTION_PRODUCT ());
                    stmtInsertPs.setString(19, mlst.get(x).getPRODUCT_CODE ());
                    stmtInsertPs.setString(20, mlst.get(x).getCANCEL_FLAG ());
                    // A missing promotion code is sent as an empty string rather than SQL NULL.
                    stmtInsertPs.setString(21, (mlst.get(x).getPROMOTION_CODE () == null)? "":mlst.get(x).getPROMOTION_CODE ());
                    stmtInsertPs.setString(22, mlst.get(x).getCANCEL_DATE ());
                    stmtInsertPs.setString(23, mlst.get(x).getLAST_USER_ID ());


                    stmtInsertPs.addBatch();
                }

                stmtInsertPs.executeBatch();

                DbConn.commit();

                _task = 1;
                ps = stmtInsertPs;
                // The insert statement moves to ps and the delete statement to stmtInsertPs, so
                // the finally block closes each one. The delete statement may be closed twice,
                // which has no effect in JDBC.
                stmtInsertPs = stmtDeletePs;
            }
        } catch (SQLException e) {

            e.printStackTrace();// This will print stack trace
            ps = stmtInsertPs;
            stmtInsertPs = stmtDeletePs;

            // The rollback also undoes the delete above, so the old stock rows survive a failed
            // insert.
            DbConn.rollback();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
        } finally {
            if (stmtDeletePs != null)
                stmtDeletePs.close();

            if (stmtInsertPs != null)
                stmtInsertPs.close();

            if (ps != null)
                ps.close();

            // The shared connection is closed after every call, success or failure. The next
            // caller reopens it through its isClosed check.
            DbConn.close();
        }
        return _task;
    }


    /**
     * Returns an empty list when DbConn is null. A failure on any row stops reading, and the rows
     * read so far are returned. The first two columns are read by position, so the query must
     * select document number then document date first.
     */
    public List<OrderListInquiryInfo> NewSelectDocList(String sql) {
        List<OrderListInquiryInfo> mlst = new ArrayList<OrderListInquiryInfo>();
        ResultSet rs = null;
        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    OrderListInquiryInfo info = new OrderListInquiryInfo();

                    info.setDocument_No(rs.getString(1).toString());
                    info.setDocument_Date(rs.getString(2).toString());
                    info.setCancelFlag(rs.getString("CANCEL_FLAG").toString());
                    // GROSS_AMT must be integer text. A value such as "12.50" makes parseLong
                    // throw, and the list keeps only the rows read before it.
                    info.setGross_Amt(Long.parseLong(rs.getString("GROSS_AMT").toString()));
                    info.setApproveFlag(rs.getString("APPROVE").toString());
                    info.setRef_Document_Type(rs.getString("MAT_DOC_TYPE"));
                    info.setDocument_Type(rs.getString("ORD_DOC_TYPE"));
                    info.setDelivery_Date(rs.getString("DELIVERY_DATE"));
                    info.setOrdered_Time(rs.getString("ORDERED_TIME"));
                    mlst.add(info);

                }

            } catch (Exception ex) {
                ex.printStackTrace(); // This will print stack trace
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();// This will print stack trace
                    ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
                }
            }
        }
        return mlst;
    }

    /**
     * Every column read with toString must be non-null, or the row throws and only the rows
     * already read are returned. CREATE_DATE alone may be NULL.
     */
    public List<CashSaleListDInfo> SelectCashDTLInfo(String sql) {
        List<CashSaleListDInfo> mlst = new ArrayList<CashSaleListDInfo>();
        ResultSet rs = null;

        try {
            if (DbConn.isClosed()) {
                openDB();
            }

            // The connection may still be closed after openDB. In that case an empty list is
            // returned without running the query.
            if (DbConn.isClosed()) {
                return mlst;
            } else {
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    CashSaleListDInfo info = new CashSaleListDInfo();

                    info.setORG_CODE(rs.getString("ORG_CODE").toString());
                    info.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
                    info.setDOCUMENT_NO(rs.getString("DOCUMENT_NO").toString());
                    info.setDOCUMENT_EXT(rs.getInt("DOCUMENT_EXT"));
                    info.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
                    info.setNAME(rs.getString("PRODUCT_NAME").toString());
                    info.setENTRY_CODE(rs.getString("ENTRY_CODE").toString());
                    info.setGRADE_CODE(rs.getString("GRADE_CODE").toString());
                    info.setPROMOTION_CODE(rs.getString("REF_PROMOTION_CODE").toString());
                    info.setVAT_FLAG(rs.getString("VAT_FLAG").toString());
                    info.setKeyCondition(rs.getString("KEY_CONDITION").toString());
                    info.setQTY(rs.getInt("QTY"));
                    info.setWGH(rs.getInt("WGH"));
                    info.setDISC_PER(rs.getInt("DISC_PER"));
                    info.setDISC_AMT(rs.getInt("DISC_AMT"));
                    info.setVAT_AMT(rs.getInt("VAT_AMT"));
                    info.setAMT(rs.getInt("AMT"));
                    info.setNET_AMT(rs.getInt("NET_AMT"));
                    info.setCANCEL_FLAG(rs.getString("CANCEL_FLAG").toString());
                    info.setUSER_CREATE(rs.getString("USER_CREATE").toString());
                    info.setCREATE_DATE(rs.getString("CREATE_DATE"));
                    info.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
                    info.setLAST_USER_ID(rs.getString("LAST_USER_ID").toString());
                    info.setHOLDING_PRODUCT(rs.getString("HOLDING_PRODUCT").toString());

                    mlst.add(info);
                }
            }



        } catch (Exception ex) {
            ex.printStackTrace(); // This will print stack trace
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();// This will print stack trace
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
            }
        }
        return mlst;
    }

    /**
     * Text columns read with toString must be non-null. DOCUMENT_DATE and CREATE_DATE may be NULL.
     * Any failure returns the rows read before it.
     */
    public List<CashSaleListHInfo> SelectCashHDRInfo(String sql) {
        List<CashSaleListHInfo> mlst = new ArrayList<CashSaleListHInfo>();
        ResultSet rs = null;

        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) {
                return mlst;
            } else {
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    CashSaleListHInfo info = new CashSaleListHInfo();

                    info.setORG_CODE(rs.getString("ORG_CODE").toString());
                    info.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
                    info.setDOCUMENT_NO(rs.getString("DOCUMENT_NO").toString());
                    info.setDOC_DATE(rs.getDate("DOCUMENT_DATE"));
                    info.setSALEMAN_CODE(rs.getString("SALEMAN_CODE").toString());
                    info.setDISC_PER(rs.getInt("DISC_PER"));
                    info.setDISC_AMT(rs.getInt("DISC_AMT"));
                    info.setDISC_AMT3(rs.getInt("DISC_AMT3"));
                    info.setVAT_AMT(rs.getInt("VAT_AMT"));
                    info.setNET_AMT(rs.getInt("NET_AMT"));
                    info.setGROSS_AMT(rs.getInt("GROSS_AMT"));
                    info.setRECEIVE_AMT(rs.getInt("RECEIVE_AMT"));
                    info.setCHANGE_AMT(rs.getInt("CHANGE_AMT"));
                    info.setDOCUMENT_STATUS(rs.getString("DOCUMENT_STATUS").toString());
                    info.setHOLDING_DOCUMENT_NONVAT(rs.getString("HOLDING_DOCUMENT_NONVAT").toString());
                    info.setHOLDING_DOCUMENT_VAT(rs.getString("HOLDING_DOCUMENT_VAT").toString());
                    info.setCANCEL(rs.getString("CANCEL_FLAG").toString());
                    info.setUSER_CREATE(rs.getString("USER_CREATE").toString());
                    info.setCREATE_DATE(rs.getString("CREATE_DATE"));
                    info.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
                    info.setLAST_USER_ID(rs.getString("LAST_USER_ID").toString());

                    mlst.add(info);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace(); // This will print stack trace
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();// This will print stack trace
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
            }
        }
        return mlst;
    }

    /**
     * Unlike the other readers, this always calls openDB and always calls closeDB at the end. Only
     * the first column of the last row is kept, and a query with no rows returns "".
     */
    public String SelectCmd(String sql) {
        String strValue = "";
        ResultSet rs = null;
        try {
            openDB();
            rs = DbConn.createStatement().executeQuery(sql);

            while (rs.next()) {
                strValue = rs.getString(1).toString();
            }

        } catch (SQLException e) {
            e.printStackTrace(); // This will print stack trace
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();// This will print stack trace
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
            }
            closeDB();
        }
        return strValue;
    }

    /**
     * Returns "0" when DbConn is null, the query returns no rows, or it fails. A NULL first column
     * gives "". The connection is left open after the call.
     */
    public String SelectCmd1(String sql) {
        String strValue = "0";
        ResultSet rs = null;
        if (DbConn != null) {
            try {
                openDB();
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    strValue = (rs.getString(1) == null) ? "" : rs.getString(1).toString();
                }

            } catch (SQLException e) {
                e.printStackTrace(); // This will print stack trace
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();// This will print stack trace
                    ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
                }
            }
        }
        return strValue;
    }

    /**
     * Columns are read by position, so the select list must keep this order of twelve. Only the
     * first two must be non-null. Later NULLs become "".
     */
    public List<ContactInfo> SelectContactInfo(String sql) {
        List<ContactInfo> mlst = new ArrayList<ContactInfo>();
        ResultSet rs = null;


        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }

                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    ContactInfo info = new ContactInfo();
                    info.setOrgCode(rs.getString(1).toString());
                    info.setADDRESS1(rs.getString(2).toString());
                    info.setADDRESS2((rs.getString(3) == null) ? "" : rs.getString(3).toString());
                    info.setADDRESS3((rs.getString(4) == null) ? "" : rs.getString(4).toString());
                    info.setEMAIL((rs.getString(5) == null) ? "" : rs.getString(5).toString());
                    info.setEMAIL2((rs.getString(6) == null) ? "" : rs.getString(6).toString());
                    info.setFAX((rs.getString(7) == null) ? "" : rs.getString(7).toString());
                    info.setPHONE_NO1((rs.getString(8) == null) ? "" : rs.getString(8).toString());
                    info.setPHONE_NO2((rs.getString(9) == null) ? "" : rs.getString(9).toString());
                    info.setPHONE_NO3((rs.getString(10) == null) ? "" : rs.getString(10).toString());
                    info.setPHONE_NO4((rs.getString(11) == null) ? "" : rs.getString(11).toString());
                    info.setPHONE_NO5((rs.getString(12) == null) ? "" : rs.getString(12).toString());

                    mlst.add(info);
                }

            } catch (Exception ex) {
                ex.printStackTrace(); // This will print stack trace
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();// This will print stack trace
                    ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
                }
            }
        }
        return mlst;
    }

    /**
     * ADDRESS1, CUSTOMER_CLASS, CUSTOMER_GROUP and CANCEL_FLAG may be NULL. The other columns must
     * be present, or reading stops at that row.
     */
    public List<CustomerInfo> SelectCustomerInfo(String sql) {
        List<CustomerInfo> mlst = new ArrayList<CustomerInfo>();
        ResultSet rs = null;


        try {
            if (DbConn.isClosed()) {
                openDB();
            }

            if (DbConn.isClosed()) {
                return mlst;
            } else {
                rs = DbConn.createStatement().executeQuery(sql);
                while (rs.next()) {
                    CustomerInfo info = new CustomerInfo();

                    info.setCustomer_Code(rs.getString("CUSTOMER_CODE").toString());
                    info.setCustomer_Name_Eng(rs.getString("CUSTOMER_NAME_ENG").toString());
                    info.setCustomer_Name_Loc(rs.getString("CUSTOMER_NAME_LOC").toString());
                    info.setSEARCH_TERM1(rs.getString("SEARCH_TERM1").toString());
                    info.setCITY_CODE(rs.getString("CITY_CODE").toString());
                    info.setADDRESS1(rs.getString("ADDRESS1"));
                    info.setCUSTOMER_CLASS(rs.getString("CUSTOMER_CLASS"));
                    info.setCUSTOMER_GROUP(rs.getString("CUSTOMER_GROUP"));

                    info.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());

                    info.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
                    info.setORG_CODE(rs.getString("ORG_CODE").toString());
                    info.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
                    mlst.add(info);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace(); // This will print stack trace
            ErrorLog.WriteErrorLog("MSDBConnection",  Log.getStackTraceString(ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();// This will print stack trace
                ErrorLog.WriteErrorLog("MSDBConnection",  Log.getStackTraceString(e));
            }
        }
        return mlst;
    }
}
