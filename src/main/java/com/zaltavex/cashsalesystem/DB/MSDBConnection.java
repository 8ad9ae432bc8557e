/*
 * Wraps one static JDBC connection to SQL Server, opened with the jTDS driver from settings held
 * in common, and serves readers, batch writers and stored-procedure calls over it. Most public
 * methods reopen DbConn when it is closed, run caller-supplied SQL or a named procedure, and map
 * rows into model objects or bind model fields into batches. They report failures with a stack
 * trace, usually also to ErrorLog, rather than throw. Batch writers turn auto-commit off, commit
 * or roll back, then close the shared connection, while most readers leave it open. Procedure
 * calls publish document numbers through common.DOCUMENT_NO. DbConn must first be opened by a
 * method that calls openDB without testing it, such as checkConnection, SelectCmd or Selectcmd.
 */
package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.ChangePassInfo;
import com.zaltavex.cashsalesystem.Model.ContactInfo;
import com.zaltavex.cashsalesystem.Model.CustomerInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.OrderListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Exempts the whole class from lint's NewApi check, so calls newer than the app's minimum API
 * level raise no warning here. An instance holds only a URL string. The connection itself is the
 * static DbConn, so every instance reads, reopens and closes the same connection.
 */
@SuppressLint("NewApi")
public class MSDBConnection {
    /**
     * Shared by every instance and every method here. It stays null until openDB first succeeds,
     * and each successful openDB replaces it, so a method that reopens it changes the connection
     * all other callers see. Methods that call isClosed() without a null check need it to be set
     * already.
     */
    public static Connection DbConn;
    /**
     * Rebuilt by openDB before each connect. It holds the full jTDS URL, with user and password
     * properties appended when common.DB_USERNAME is non-empty.
     */
    String connectionUrl  = ""  ;

    public MSDBConnection()
    {
        // permitAll lifts StrictMode's checks, including the one that rejects network access on
        // the main thread, so the blocking JDBC calls below can run on the thread that built this
        // object. setThreadPolicy applies to the calling thread only.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }

    /**
     * Closes the shared connection for every instance. Only SQLException is caught, so DbConn must
     * be non-null when this runs.
     */
    private void closeDB() {
        try
        {
            DbConn.close();
        } catch (SQLException e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
        }
    }

    // DB Open Method
    private void openDB() {
        // The URL is built from common on each call, so a changed IP, port, database name or login
        // takes effect at the next open.
        try {
            // With an empty DB_USERNAME the URL carries no user or password properties. Otherwise
            // ";user=<name>;password=<password>" is appended after the database name.
            if  (common.DB_USERNAME.equals("")) {
                connectionUrl = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT+ "/" + common.DB_NAME + "; ";
            }
            else {
                connectionUrl = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT+ "/" + common.DB_NAME + ";user=" + common.DB_USERNAME + ";password=" + common.DB_PASSWORD;
            }

            // Loading the jTDS driver class registers it with DriverManager, which can then
            // resolve the jdbc:jtds: URL.
            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            // A login that takes longer than 15 seconds fails. This timeout is global to
            // DriverManager, not tied to this one connection.
            DriverManager.setLoginTimeout(15);
            // Only a successful connect assigns DbConn. On failure it keeps its previous value,
            // which may be null or a closed connection, and callers see that through their own
            // isClosed checks.
            DbConn = DriverManager.getConnection(connectionUrl);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
        }
    }

    /**
     * Runs a count-style query and returns its first column as an int. It returns 0 when DbConn is
     * null, when the query returns no rows, or when anything fails. An empty mYear leaves index 1
     * unbound and an empty pDepartmentId leaves index 2 unbound, so the SQL's placeholders must
     * match the values actually supplied.
     */
    public int CheckRecord_(String SQL,String mYear,String pDepartmentId)
    {
        ResultSet rs = null;
        int rCount = 0;
        // No open is attempted when DbConn is null, and 0 is returned.
        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }

                PreparedStatement pstmt = DbConn.prepareStatement(SQL);
                if (!mYear.equals(""))
                pstmt.setString(1, mYear);
                // pDepartmentId always goes to index 2, even when mYear was empty and index 1 was
                // left unbound.
                if (!pDepartmentId.equals(""))
                pstmt.setString(2, pDepartmentId);
                rs =  pstmt.executeQuery();
                // If several rows come back, the value from the last row wins.
                while (rs.next())
                {
                    // The column must hold integer text. "7" gives 7, while "7.0" or NULL throws.
                    // The catch logs it, and the count from earlier rows is returned, which is 0
                    // if the first row failed.
                    rCount  = Integer.parseInt(rs.getString(1));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
            finally {
                // Only the result set is closed. The connection stays open for later calls.
                try {
                    if (rs != null)rs.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
                }

            }
        }
        return rCount ;
    }

    /**
     * Runs any statement text, not only deletes, on the shared connection. It returns true when
     * execute does not throw, whatever the number of rows affected, and false when DbConn is null
     * or the statement fails. The connection is left open, and its current auto-commit mode
     * decides whether the change is committed.
     */
    public boolean DeleteCmd(String myQuery) {

        if (DbConn != null) {
            try {
                if(DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt  = DbConn.createStatement();
                stmt.execute(myQuery);
                return true;

            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
        }

        return false;
    }

    /**
     * Behaves exactly like DeleteCmd. It returns true when the statement runs without an
     * exception, and false when DbConn is null or the statement throws.
     */
    public boolean DeleteCmd2(String myQuery) {

        if (DbConn != null) {
            try {
                if(DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt  = DbConn.createStatement();
                stmt.execute(myQuery);
                return true;

            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
        }

        return false;
    }

    /**
     * Calls the named procedure with a return-value slot, 22 named inputs and the DOCUMENT_NO and
     * MSG outputs, which makes 24 placeholders inside the parentheses. It returns the MSG output,
     * or "2" when any exception is caught. The shared connection is closed in finally on both
     * paths.
     */
    public String ExecSP_DeliveryConfirm(String SPName, OrderListHInfo mDataHInfo) {
        // Cleared first, so a caller never reads a number left by an earlier call after this one
        // fails.
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            // Auto-commit is forced on so the procedure's work commits as it runs. Several writers
            // in this class switch auto-commit off on the shared connection.
            DbConn.setAutoCommit(true);
            // Parameters are bound by name below, so each name must match a parameter of the
            // procedure. The placeholder count must equal the 22 inputs plus the 2 outputs.
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?) }");
            // Index 1 receives the procedure's integer return status.
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORD_DOCUMENT_TYPE",mDataHInfo.getPO_DOCUMENT_TYPE());
            // The org code comes from the logged-in UserInfo, not from mDataHInfo.
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
            cstmt1.setString("SO_DOCUMENT_NO", mDataHInfo.getSO_DOCUMENT_NO());
            cstmt1.setString("CH_DOCUMENT_NO", mDataHInfo.getCH_DOCUMENT_NO());
            cstmt1.setString("SO_DOCUMENT_TYPE", mDataHInfo.getSO_DOCUMENT_TYPE());
            cstmt1.setString("DOC_DATE", mDataHInfo.getDOC_DATE());
            cstmt1.setString("REC_DATE", mDataHInfo.getREC_DATE());
            cstmt1.setString("CV_CODE", mDataHInfo.getCV_CODE());
            cstmt1.setString("CREDIT_TERM", mDataHInfo.getCREDIT_TERM());
            cstmt1.setDouble("DISC_PER", mDataHInfo.getDISC_PER());
            cstmt1.setDouble("GROSS_AMT", mDataHInfo.getGROSS_AMT());
            cstmt1.setDouble("DISC_AMT", mDataHInfo.getDISC_AMT());
            cstmt1.setDouble("VAT_AMT", mDataHInfo.getVAT_AMT());
            cstmt1.setDouble("NET_AMT", mDataHInfo.getNET_AMT());
            cstmt1.setString("USER_CREATE", mDataHInfo.getUSER_CREATE());
            cstmt1.setString("LAST_USER_ID", mDataHInfo.getLAST_USER_ID());
            cstmt1.setString("MODE", mDataHInfo.getMODE());
            cstmt1.setString("CANCEL", mDataHInfo.getCANCEL());
            cstmt1.setDouble("CREDIT_AMT", mDataHInfo.getCREDIT_AMT());
            // The FREIGHT_AMT parameter is filled from the model's labour charges.
            cstmt1.setDouble("FREIGHT_AMT", mDataHInfo.getLABOUR_CHARGES());
            cstmt1.setString("ORG_TYPE", mDataHInfo.getORG_TYPE());
            cstmt1.setString("PAYMENT_TYPE", mDataHInfo.getPAYMENT_TYPE());
            // Both outputs are VARCHAR. DOCUMENT_NO is the number the procedure assigns, and MSG
            // is its result text, which becomes the method's return value.
            cstmt1.registerOutParameter("DOCUMENT_NO", Types.VARCHAR);
            cstmt1.registerOutParameter("MSG", Types.VARCHAR);
            cstmt1.execute();
            // Published through the shared common field, so the caller can read the new number
            // after this method returns.
            common.DOCUMENT_NO = cstmt1.getString("DOCUMENT_NO");
            return cstmt1.getString("MSG");
        } catch (Exception e) {
            // On failure the number is reset to "" and the method falls through to return "2".
            // Only a failing close in finally is written to ErrorLog.
            common.DOCUMENT_NO = "";
            e.printStackTrace();
        }
        finally {
            try {
                // The shared connection is closed whether the call succeeded or not. The next
                // caller reopens it through its own isClosed check.
                DbConn.close();
            } catch (SQLException e) {
                e.printStackTrace();  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
            }
        }

        return "2";
    }

    /**
     * Same parameter list and result handling as ExecSP_DeliveryConfirm, but auto-commit is not
     * set here, so the connection's current mode applies. A connection fresh from openDB starts in
     * auto-commit mode.
     */
    public String ExecSP_Insert2(String SPName, OrderListHInfo mDataHInfo) {
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            // There are 24 placeholders inside the parentheses: 22 named inputs plus the
            // DOCUMENT_NO and MSG outputs.
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?) }");
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORD_DOCUMENT_TYPE",mDataHInfo.getPO_DOCUMENT_TYPE());
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
            cstmt1.setString("SO_DOCUMENT_NO",  mDataHInfo.getSO_DOCUMENT_NO());
            cstmt1.setString("CH_DOCUMENT_NO", mDataHInfo.getCH_DOCUMENT_NO());
            cstmt1.setString("SO_DOCUMENT_TYPE", mDataHInfo.getSO_DOCUMENT_TYPE());
            cstmt1.setString("DOC_DATE", mDataHInfo.getDOC_DATE());
            cstmt1.setString("REC_DATE", mDataHInfo.getREC_DATE());
            cstmt1.setString("CV_CODE", mDataHInfo.getCV_CODE());
            cstmt1.setString("CREDIT_TERM", mDataHInfo.getCREDIT_TERM());
            cstmt1.setDouble("DISC_PER", mDataHInfo.getDISC_PER());
            cstmt1.setDouble("GROSS_AMT", mDataHInfo.getGROSS_AMT());
            cstmt1.setDouble("DISC_AMT", mDataHInfo.getDISC_AMT());
            cstmt1.setDouble("VAT_AMT", mDataHInfo.getVAT_AMT());
            cstmt1.setDouble("NET_AMT", mDataHInfo.getNET_AMT());
            cstmt1.setString("USER_CREATE", mDataHInfo.getUSER_CREATE());
            cstmt1.setString("LAST_USER_ID", mDataHInfo.getLAST_USER_ID());
            cstmt1.setString("MODE", mDataHInfo.getMODE());
            cstmt1.setString("CANCEL", mDataHInfo.getCANCEL());
            cstmt1.setDouble("CREDIT_AMT", mDataHInfo.getCREDIT_AMT());
            cstmt1.setDouble("FREIGHT_AMT", mDataHInfo.getLABOUR_CHARGES());
            cstmt1.setString("ORG_TYPE", mDataHInfo.getORG_TYPE());
            cstmt1.setString("PAYMENT_TYPE", mDataHInfo.getPAYMENT_TYPE());
            cstmt1.registerOutParameter("DOCUMENT_NO", Types.VARCHAR);
            cstmt1.registerOutParameter("MSG", Types.VARCHAR);
            cstmt1.execute();
            // Set only after execute succeeds. A failure leaves the "" written at the start.
            common.DOCUMENT_NO = cstmt1.getString("DOCUMENT_NO");
            return cstmt1.getString("MSG");
        } catch (Exception e) {
            common.DOCUMENT_NO = "";
            e.printStackTrace();
        }
        finally {
            try {
                DbConn.close();
            } catch (SQLException e) {
                e.printStackTrace();  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
            }
        }

        return "2";
    }

    /**
     * Identical to ExecSP_Insert2: the same 24 named parameters, the same DOCUMENT_NO publication,
     * "2" on failure and a closed connection afterwards.
     */
    public String ExecSP_Insert3(String SPName, OrderListHInfo mDataHInfo) {
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?) }");
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORD_DOCUMENT_TYPE",mDataHInfo.getPO_DOCUMENT_TYPE());
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
            cstmt1.setString("SO_DOCUMENT_NO",  mDataHInfo.getSO_DOCUMENT_NO());
            cstmt1.setString("CH_DOCUMENT_NO", mDataHInfo.getCH_DOCUMENT_NO());
            cstmt1.setString("SO_DOCUMENT_TYPE", mDataHInfo.getSO_DOCUMENT_TYPE());
            cstmt1.setString("DOC_DATE", mDataHInfo.getDOC_DATE());
            cstmt1.setString("REC_DATE", mDataHInfo.getREC_DATE());
            cstmt1.setString("CV_CODE", mDataHInfo.getCV_CODE());
            cstmt1.setString("CREDIT_TERM", mDataHInfo.getCREDIT_TERM());
            cstmt1.setDouble("DISC_PER", mDataHInfo.getDISC_PER());
            cstmt1.setDouble("GROSS_AMT", mDataHInfo.getGROSS_AMT());
            cstmt1.setDouble("DISC_AMT", mDataHInfo.getDISC_AMT());
            cstmt1.setDouble("VAT_AMT", mDataHInfo.getVAT_AMT());
            cstmt1.setDouble("NET_AMT", mDataHInfo.getNET_AMT());
            cstmt1.setString("USER_CREATE", mDataHInfo.getUSER_CREATE());
            cstmt1.setString("LAST_USER_ID", mDataHInfo.getLAST_USER_ID());
            cstmt1.setString("MODE", mDataHInfo.getMODE());
            cstmt1.setString("CANCEL", mDataHInfo.getCANCEL());
            cstmt1.setDouble("CREDIT_AMT", mDataHInfo.getCREDIT_AMT());
            cstmt1.setDouble("FREIGHT_AMT", mDataHInfo.getLABOUR_CHARGES());
            cstmt1.setString("ORG_TYPE", mDataHInfo.getORG_TYPE());
            cstmt1.setString("PAYMENT_TYPE", mDataHInfo.getPAYMENT_TYPE());
            cstmt1.registerOutParameter("DOCUMENT_NO", Types.VARCHAR);
            cstmt1.registerOutParameter("MSG", Types.VARCHAR);
            cstmt1.execute();
            common.DOCUMENT_NO = cstmt1.getString("DOCUMENT_NO");
            return cstmt1.getString("MSG");
        } catch (Exception e) {
            common.DOCUMENT_NO = "";
            e.printStackTrace();
        }
        finally {
            try {
                DbConn.close();
            } catch (SQLException e) {
                e.printStackTrace();  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
            }
        }

        return "2";
    }
    /**
     * Variant without ORD_DOCUMENT_TYPE and PAYMENT_TYPE, using 20 named inputs plus the
     * DOCUMENT_NO and MSG outputs, 22 placeholders in all. common.DOCUMENT_NO is neither cleared
     * nor set here. The MSG output is returned, or "2" when any exception is caught.
     */
    public String ExecSP_InsertOra(String SPName, OrderListHInfo mDataHInfo,String DocNo) {
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,? ,?,?) }");
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
            // The caller's DocNo fills both document-number parameters. For example, DocNo "R1"
            // sends "R1" as SO_DOCUMENT_NO and as CH_DOCUMENT_NO.
            cstmt1.setString("SO_DOCUMENT_NO", DocNo);
            cstmt1.setString("CH_DOCUMENT_NO", DocNo);
            cstmt1.setString("SO_DOCUMENT_TYPE", mDataHInfo.getSO_DOCUMENT_TYPE());
            cstmt1.setString("DOC_DATE", mDataHInfo.getDOC_DATE());
            cstmt1.setString("REC_DATE", mDataHInfo.getREC_DATE());
            cstmt1.setString("CV_CODE", mDataHInfo.getCV_CODE());
            cstmt1.setString("CREDIT_TERM", mDataHInfo.getCREDIT_TERM());
            cstmt1.setDouble("DISC_PER", mDataHInfo.getDISC_PER());
            cstmt1.setDouble("GROSS_AMT", mDataHInfo.getGROSS_AMT());
            cstmt1.setDouble("DISC_AMT", mDataHInfo.getDISC_AMT());
            cstmt1.setDouble("VAT_AMT", mDataHInfo.getVAT_AMT());
            cstmt1.setDouble("NET_AMT", mDataHInfo.getNET_AMT());
            cstmt1.setString("USER_CREATE", mDataHInfo.getUSER_CREATE());
            cstmt1.setString("LAST_USER_ID", mDataHInfo.getLAST_USER_ID());
            cstmt1.setString("MODE", mDataHInfo.getMODE());
            cstmt1.setString("CANCEL", mDataHInfo.getCANCEL());
            cstmt1.setDouble("CREDIT_AMT", mDataHInfo.getCREDIT_AMT());
            cstmt1.setDouble("FREIGHT_AMT", mDataHInfo.getLABOUR_CHARGES());
            cstmt1.setString("ORG_TYPE", mDataHInfo.getORG_TYPE());
            cstmt1.registerOutParameter("DOCUMENT_NO", Types.VARCHAR);
            cstmt1.registerOutParameter("MSG", Types.VARCHAR);
            cstmt1.execute();
            // Returns the procedure's MSG text. The finally block then closes the shared
            // connection before control leaves.
            return cstmt1.getString("MSG");
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                DbConn.close();
            } catch (SQLException e) {
                e.printStackTrace();  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
            }
        }

        return "2";
    }
    /**
     * Same 24-parameter call as ExecSP_DeliveryConfirm. It forces auto-commit on before the call
     * and publishes the new number in common.DOCUMENT_NO.
     */
    public String ExecSP_Receipt(String SPName, OrderListHInfo mDataHInfo) {
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            // As in ExecSP_DeliveryConfirm, the procedure's work commits as it runs, whatever mode
            // an earlier writer left behind.
            DbConn.setAutoCommit(true);
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?) }");
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORD_DOCUMENT_TYPE",mDataHInfo.getPO_DOCUMENT_TYPE());
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
            cstmt1.setString("SO_DOCUMENT_NO", mDataHInfo.getSO_DOCUMENT_NO());
            cstmt1.setString("CH_DOCUMENT_NO", mDataHInfo.getCH_DOCUMENT_NO());
            cstmt1.setString("SO_DOCUMENT_TYPE", mDataHInfo.getSO_DOCUMENT_TYPE());
            cstmt1.setString("DOC_DATE", mDataHInfo.getDOC_DATE());
            cstmt1.setString("REC_DATE", mDataHInfo.getREC_DATE());
            cstmt1.setString("CV_CODE", mDataHInfo.getCV_CODE());
            cstmt1.setString("CREDIT_TERM", mDataHInfo.getCREDIT_TERM());
            cstmt1.setDouble("DISC_PER", mDataHInfo.getDISC_PER());
            cstmt1.setDouble("GROSS_AMT", mDataHInfo.getGROSS_AMT());
            cstmt1.setDouble("DISC_AMT", mDataHInfo.getDISC_AMT());
            cstmt1.setDouble("VAT_AMT", mDataHInfo.getVAT_AMT());
            cstmt1.setDouble("NET_AMT", mDataHInfo.getNET_AMT());
            cstmt1.setString("USER_CREATE", mDataHInfo.getUSER_CREATE());
            cstmt1.setString("LAST_USER_ID", mDataHInfo.getLAST_USER_ID());
            cstmt1.setString("MODE", mDataHInfo.getMODE());
            cstmt1.setString("CANCEL", mDataHInfo.getCANCEL());
            cstmt1.setDouble("CREDIT_AMT", mDataHInfo.getCREDIT_AMT());
            cstmt1.setDouble("FREIGHT_AMT", mDataHInfo.getLABOUR_CHARGES());
            cstmt1.setString("ORG_TYPE", mDataHInfo.getORG_TYPE());
            cstmt1.setString("PAYMENT_TYPE", mDataHInfo.getPAYMENT_TYPE());
            cstmt1.registerOutParameter("DOCUMENT_NO", Types.VARCHAR);
            cstmt1.registerOutParameter("MSG", Types.VARCHAR);
            cstmt1.execute();
            common.DOCUMENT_NO = cstmt1.getString("DOCUMENT_NO");

            return cstmt1.getString("MSG");
        } catch (Exception e) {
            common.DOCUMENT_NO = "";
            e.printStackTrace();
        }
        finally {
            try {
                DbConn.close();
            } catch (SQLException e) {
                e.printStackTrace();  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
            }
        }

        return "2";
    }

    /**
     * Calls a reporting procedure with seven string inputs taken from item's String1 to String7.
     * Each result row becomes a GeneralInfo with eight string slots. Rows read before a failure
     * stay in the returned list, and the shared connection is closed in finally.
     */
    public List<GeneralInfo> ExecSP_Select(String parmSPName, GeneralInfo item) {
        List<GeneralInfo> res = new ArrayList<>();
        GeneralInfo dto = new GeneralInfo();
        try {

            if (DbConn.isClosed()) {
                openDB();
            }
            DbConn.setAutoCommit(false);

            CallableStatement stmt;
            // A return-value slot plus seven inputs. The procedure must produce a result set for
            // executeQuery to read.
            stmt = DbConn
                    .prepareCall("{? =  call  " + parmSPName + "(?,?,?,?,?,?,?) }");
            stmt.registerOutParameter(1, Types.INTEGER);
            stmt.setString("OPERATION_CODE", item.getString1());
            stmt.setString("FROM_DATE", item.getString2());
            stmt.setString("TO_DATE", item.getString3());
            stmt.setString("ACCOUNT_CODE", item.getString4());
            stmt.setString("MONTH_NO", item.getString5());
            stmt.setString("YEAR_NO", item.getString6());
            stmt.setString("ACCOUNT_BRANCH ", item.getString7());
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                GeneralInfo DTO = new GeneralInfo();
                DTO.setString1(rs.getString(1));
                // String2 joins column 8 and column 2 with a hyphen. For example, "B01" and
                // "Sales" give "B01-Sales". Each row must therefore have at least eight columns.
                DTO.setString2(rs.getString(8) + "-" + rs.getString(2));

                DTO.setString3(rs.getString(3));
                DTO.setString4(rs.getString(4));
                DTO.setString5(rs.getString(5));
                DTO.setString6(rs.getString(6));
                DTO.setString7(rs.getString(7));
                // String8 is set to an empty string for every row.
                DTO.setString8("");

                res.add(DTO);
            }


        } catch (Exception ex) {
            // A failure also clears common.DOCUMENT_NO, and the rows gathered so far are returned.
            common.DOCUMENT_NO = "";
            ex.printStackTrace();


        } finally {
            try {
                DbConn.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
            }
        }

        return res;
    }

    /**
     * Same procedure call and inputs as ExecSP_Select, but only the first column of the last row
     * is kept. The result is "" when there are no rows or the call fails.
     */
    public String ExecSP_SelectSum(String parmSPName, GeneralInfo item) {
        List<GeneralInfo> res = new ArrayList<>();
        GeneralInfo dto = new GeneralInfo();
        String Code = "";

        try {

            if (DbConn.isClosed()) {
                openDB();
            }
            DbConn.setAutoCommit(false);
            CallableStatement stmt;
            stmt = DbConn
                    .prepareCall("{? =  call  " + parmSPName + "(?,?,?,?,?,?,?) }");
            stmt.registerOutParameter(1, Types.INTEGER);

            stmt.setString("OPERATION_CODE", item.getString1());
            stmt.setString("FROM_DATE", item.getString2());
            stmt.setString("TO_DATE", item.getString3());
            stmt.setString("ACCOUNT_CODE", item.getString4());
            stmt.setString("MONTH_NO", item.getString5());
            stmt.setString("YEAR_NO", item.getString6());
            stmt.setString("ACCOUNT_BRANCH ", item.getString7());
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {

                // Each row overwrites Code, so rows "10" then "20" give "20".
                Code = rs.getString(1);
            }


        } catch (Exception ex) {

            ex.printStackTrace();


        } finally {
            try {
                DbConn.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
            }
        }

        return Code;
    }


    /**
     * Calls a procedure with USER_ID, USER_CODE and PASSWORD inputs and an MSG output, four
     * placeholders in all, and returns MSG. The shared connection is closed in finally either way.
     */
    public String ExecSP_UserUpdate(String parmSPName, ChangePassInfo Info) {
        String res = "";
        try {

            if (DbConn.isClosed()) {
                openDB();
            }

            CallableStatement stmt;
            stmt = DbConn.prepareCall("{? =  call  " + parmSPName + "(?,?,?,?) }");
            stmt.registerOutParameter(1, Types.INTEGER);
            stmt.setString("USER_ID", Info.getUSER_ID());
            stmt.setString("USER_CODE", Info.getUSER_CODE());
            stmt.setString("PASSWORD", Info.getPASSWORD());
            stmt.registerOutParameter("MSG", Types.VARCHAR);
            stmt.execute();
            // The MSG text is returned as the procedure set it. A NULL output gives null.
            res = stmt.getString("MSG");


        } catch (Exception ex) {
            ex.printStackTrace();
            // "2" marks a failed update
            res = "2";

        } finally {
            try {
                DbConn.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
            }
        }

        return res;
    }

    /**
     * Calls a customer-creation procedure with 14 named inputs and the MSG and outputCVCode
     * outputs, 16 placeholders in all, and returns the outputCVCode value. It returns "" when
     * anything fails, and it leaves the connection open.
     */
    public String ExecuteSP_Customer(String SPName, CustomerMobileInfo Info) {
        String OutCus_Code = "";
        try {

            if (DbConn.isClosed()) {
                openDB();
            }

            CallableStatement stmt;
            stmt = DbConn.prepareCall("{?=call " + SPName + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) }");
            stmt.registerOutParameter(1, java.sql.Types.INTEGER);
            // As in the other procedure calls, the org code comes from UserInfo rather than from
            // Info.
            stmt.setString("parmOrgCode", UserInfo.OrgCode);
            stmt.setString("parmCVName", Info.getCVName());
            // These fields are converted with toString, so each must be non-null. A null throws
            // NullPointerException, the catch logs it, and "" is returned.
            stmt.setString("paramDevice", Info.getDEVICE().toString());
            stmt.setString("paramTownship", Info.getTOWNSHIP());
            stmt.setString("paramDesc1", Info.getDESC1().toString());
            stmt.setString("paramDesc2", Info.getDESC2().toString());
            stmt.setString("paramDesc3", Info.getDESC3().toString());
            stmt.setString("paramDesc4", Info.getDESC4().toString());
            stmt.setString("paramCancelFlag", Info.getCANCEL_FLAG().toString());
            stmt.setString("paramCancelDate", Info.getCANCEL_DATE().toString());
            stmt.setString("paramUserCreate", Info.getUSER_CREATE().toString());
            stmt.setString("paramCreateDate", Info.getCREATE_DATE().toString());
            stmt.setString("paramLastUserID", Info.getLAST_USER_ID().toString());
            stmt.setString("paramLastUpdateDate", Info.getLAST_UPDATE_DATE().toString());
            stmt.registerOutParameter("MSG", java.sql.Types.VARCHAR);
            stmt.registerOutParameter("outputCVCode", java.sql.Types.VARCHAR);
            stmt.execute();
            // Read before the commit, so a commit that throws still leaves the code in
            // OutCus_Code, and it is returned.
            OutCus_Code = stmt.getString("outputCVCode");
            // Commits the procedure's work when auto-commit is off. The connection stays open
            // afterwards.
            DbConn.commit();

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));

        }

        return OutCus_Code;
    }

    /**
     * Batch-inserts one row per customer in item using SQLQuery, which must take 17 parameters in
     * the order bound below, all inside one transaction. It returns 1 after commit, and 0 when the
     * connection stays closed or an SQLException is caught. The statement and the shared
     * connection are closed in finally.
     */
    public int InsertCustomerMobileInfo(String SQLQuery, List<CustomerMobileInfo> item) throws SQLException {
        int executeStatus = 0;//0=Not Executed 1=Sql Execution Success
        PreparedStatement preparedStmt = null;
        try {

            if (DbConn.isClosed()) {
                openDB();
            }

            // If openDB could not connect, nothing runs and 0 is returned.
            if (DbConn.isClosed()) {

            } else {


                // With auto-commit off the whole batch is one unit. The commit below stores all
                // rows, and the rollback in the catch discards them all.
                DbConn.setAutoCommit(false);

                preparedStmt = DbConn
                        .prepareStatement(SQLQuery);

                for (int i = 0; i < item.size(); i++) {
                    // ORG_CODE comes from each item, so rows for different orgs can share one
                    // batch.
                    preparedStmt.setString(1, item.get(i).getORG_CODE().toString());
                    preparedStmt.setString(2, item.get(i).getCVName().toString());
                    preparedStmt.setString(3, item.get(i).getDEVICE().toString());
                    // TOWNSHIP is bound as given. The toString conversions on the other text
                    // fields require those values to be non-null.
                    preparedStmt.setString(4, item.get(i).getTOWNSHIP());
                    preparedStmt.setString(5, item.get(i).getDESC1().toString());
                    preparedStmt.setString(6, item.get(i).getDESC2().toString());
                    preparedStmt.setString(7, item.get(i).getDESC3().toString());
                    preparedStmt.setString(8, item.get(i).getDESC4().toString());
                    preparedStmt.setString(9, item.get(i).getCANCEL_FLAG());
                    preparedStmt.setString(10, item.get(i).getCANCEL_DATE());
                    preparedStmt.setString(11, item.get(i).getUSER_CREATE());
                    preparedStmt.setString(12, item.get(i).getCREATE_DATE());
                    preparedStmt.setString(13, item.get(i).getLAST_USER_ID());
                    preparedStmt.setString(14, item.get(i).getLAST_UPDATE_DATE());
                    // Coordinates are bound as doubles and LOCATION as text.
                    preparedStmt.setDouble(15, item.get(i).getLATITUDE());
                    preparedStmt.setDouble(16, item.get(i).getLONGITUDE());
                    preparedStmt.setString(17, item.get(i).getLOCATION().toString());


                    preparedStmt.addBatch();
                }
                // All queued rows go to the server in one call.
                preparedStmt.executeBatch();

                // executeStatus becomes 1 only after the commit returns, so a failing commit
                // leaves it at 0.
                DbConn.commit();
                executeStatus = 1;
            }


        } catch (SQLException ex) {

            ex.printStackTrace();
            // Undoes any rows the batch had already applied.
            DbConn.rollback();
            executeStatus = 0;

            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        } finally {
            if (preparedStmt != null) {
                preparedStmt.close();
            }

            DbConn.close();
        }
        return executeStatus;
    }

    /**
     * Replaces customer-survey rows in one transaction. It first deletes this org's
     * FR_TRN_CUSTOMER_INFO rows for the document numbers in common.synccustomerSurveyDocNo. It
     * then batch-inserts item using SQLQuery, which takes 12 parameters. It returns 1 after commit
     * and 0 otherwise, and closes both statements and the shared connection in finally.
     */
    public int InsertCustomerSurvey(String SQLQuery, List<CustomerSurvey> item) throws SQLException {
        int executeStatus = 0;//0=Not Executed 1=Sql Execution Success
        PreparedStatement preparedStmt = null;
        PreparedStatement preparedStmtDel = null;
        try {

            if (DbConn.isClosed()) {
                openDB();
            }
            // If the connection could not be opened, nothing is deleted or inserted and 0 is
            // returned.
            if (DbConn.isClosed()) {

            } else {

                DbConn.setAutoCommit(false);
                // remove the existing rows of the documents being synced before inserting them again
                if (common.synccustomerSurveyDocNo != "") {
                    // The list uses the "','" separator that SelectSingleData puts between values.
                    // For example, "S1','S2" splits into two numbers and gives placeholders "?,?",
                    // bound at indexes 2 and 3 after the org code at index 1.
                    String[] syncDocNos = common.synccustomerSurveyDocNo.split("','", -1);
                    StringBuilder docNoParams = new StringBuilder();
                    for (int j = 0; j < syncDocNos.length; j++) {
                        if (j > 0) {
                            docNoParams.append(",");
                        }
                        docNoParams.append("?");
                    }
                    preparedStmtDel = DbConn
                            .prepareStatement("Delete FR_TRN_CUSTOMER_INFO Where ORG_CODE = ?  and DOCUMENT_NO In (" + docNoParams + ")  ");
                    // The delete is scoped by the logged-in org from UserInfo, while the inserted
                    // rows take ORG_CODE from each item.
                    preparedStmtDel.setString(1, UserInfo.OrgCode);
                    for (int j = 0; j < syncDocNos.length; j++) {
                        preparedStmtDel.setString(j + 2, syncDocNos[j]);
                    }
                    // Runs inside the same transaction as the inserts, so a failing insert batch
                    // rolls the delete back too.
                    preparedStmtDel.executeUpdate();
                }

                preparedStmt = DbConn
                        .prepareStatement(SQLQuery);

                for (int i = 0; i < item.size(); i++) {
                    preparedStmt.setString(1, item.get(i).getORG_CODE().toString());
                    preparedStmt.setString(2, item.get(i).getDOCUMENT_NO().toString());
                    preparedStmt.setString(3, item.get(i).getdOCUMENT_DATE().toString());
                    preparedStmt.setString(4, item.get(i).getMODULE());
                    preparedStmt.setString(5, item.get(i).getDESC1().toString());
                    preparedStmt.setString(6, item.get(i).getDESC2().toString());
                    preparedStmt.setString(7, item.get(i).getDESC3());
                    preparedStmt.setString(8, item.get(i).getDESC4());
                    preparedStmt.setString(9, item.get(i).getDESC5());
                    preparedStmt.setString(10, item.get(i).getDESC6());
                    preparedStmt.setString(11, item.get(i).getDESC7());
                    preparedStmt.setString(12, item.get(i).getDESC8());

                    preparedStmt.addBatch();
                }
                // One round trip sends all survey rows, after the delete has run.
                preparedStmt.executeBatch();

                DbConn.commit();
                executeStatus = 1;
            }


        } catch (SQLException ex) {

            ex.printStackTrace();
            // Rolls back both the delete and any inserted rows, so the earlier survey rows remain.
            DbConn.rollback();
            executeStatus = 0;

            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        } finally {
            if (preparedStmtDel != null) {
                preparedStmtDel.close();
            }

            if (preparedStmt != null) {
                preparedStmt.close();
            }

            DbConn.close();
        }

        return executeStatus;
    }

    /**
     * Batch-inserts document-running rows from item using SQLQuery, with 12 parameters in the
     * order bound below, inside one transaction. The status becomes 1 after commit and 0 when
     * openDB leaves the connection closed, and it keeps its initial 2 when an SQLException is
     * caught. The statement and shared connection are closed in finally.
     */
    public int InsertDocumentRunning(String SQLQuery, List<DocumentRunning> item) throws SQLException {
        int executeStatus = 2;//0=Connection Closed 1=Sql Execution Success 2=Sql Execution Error
        PreparedStatement preparedStmt = null;
        try {

            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) {
                executeStatus = 0;
            } else {
                DbConn.setAutoCommit(false);
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                preparedStmt = DbConn
                        .prepareStatement(SQLQuery);

                for (int i = 0; i < item.size(); i++) {
                    // Fields read with toString (org, both document types, setting number and Y)
                    // must be non-null. RUNNING_NO and the audit fields are bound as given.
                    preparedStmt.setString(1, item.get(i).getORG_CODE().toString());
                    preparedStmt.setString(2, item.get(i).getDOCUMENT_TYPE().toString());
                    preparedStmt.setString(3, item.get(i).getSUB_DOCUMENT_TYPE().toString());
                    preparedStmt.setString(4, item.get(i).getRUNNING_NO());
                    preparedStmt.setString(5, item.get(i).getSETTING_NO().toString());
                    preparedStmt.setString(6, item.get(i).getY().toString());
                    preparedStmt.setString(7, item.get(i).getCANCEL_FLAG());
                    preparedStmt.setString(8, item.get(i).getCANCEL_DATE());
                    preparedStmt.setString(9, item.get(i).getUSER_CREATE());
                    preparedStmt.setString(10, item.get(i).getCREATE_DATE());
                    preparedStmt.setString(11, item.get(i).getLAST_USER_ID());
                    preparedStmt.setString(12, item.get(i).getLAST_UPDATE_DATE());

                    preparedStmt.addBatch();
                }
                // All running-number rows are sent together and committed as one unit.
                preparedStmt.executeBatch();
                DbConn.commit();
                executeStatus = 1;
            }

        } catch (SQLException ex) {

            ex.printStackTrace();
            // Discards any rows the batch applied. executeStatus keeps its initial 2.
            DbConn.rollback();

            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        } finally {
            if (preparedStmt != null) {
                preparedStmt.close();
            }

            DbConn.close();
        }
        return executeStatus;
    }

    /**
     * Runs one statement text on the shared connection and returns true if it did not throw. When
     * DbConn is null, nothing is done and false is returned. The connection is left open, so
     * whether the change is committed depends on its current auto-commit mode.
     */
    public boolean InsertEstOrder(String Query) {
        boolean res = false;
        try {
            if (DbConn != null) {

                if (DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt;
                stmt = DbConn.createStatement();
                stmt.execute(Query);
                res = true;
            }
        } catch (Exception ex) {
            res = false;
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        }
        return res;
    }

    /**
     * Inserts the selected sale lines. For each row with QTY above 0 and SELECTION set, it adds
     * one row to the SQLQuery batch (14 parameters) and one to the HsqlQuery batch (6 parameters).
     * It then runs both batches and commits them together, returning 1 after commit and 0 when
     * anything fails.
     */
    public int InsertQuery(String SQLQuery, String HsqlQuery, List<SaleListDInfo> arrlist) throws SQLException {
        PreparedStatement preparedStmt = null;
        PreparedStatement preparedStmt2 = null;

        int executeStatus = 0;//0=Sql Execution Error 1=Sql Execution Success
        try {
            // Opens a connection on every call instead of checking isClosed, and DbConn is
            // replaced by the new one.
            openDB();
            DbConn.setAutoCommit(false);

            // Both statements are prepared before the loop so their batches can be filled side by
            // side.
            preparedStmt = DbConn.prepareStatement(SQLQuery);

            preparedStmt2 = DbConn.prepareStatement(HsqlQuery);
            for (int i = 0; i < arrlist.size(); i++) {
                // Rows with QTY of 0 or below, or not selected, are skipped entirely.
                if (arrlist.get(i).getQTY() > 0) {
                    if (arrlist.get(i).isSELECTION()) {
                        // The line number is the row's position in arrlist plus one, so skipped
                        // rows leave gaps. With rows 0 and 2 selected and row 1 not, the numbers
                        // are 1 and 3.
                        preparedStmt.setInt(1, i + 1);
                        preparedStmt.setString(2, arrlist.get(i).getPRODUCT_CODE().toString());
                        preparedStmt.setString(3, arrlist.get(i).getGRADE_CODE().toString());
                        preparedStmt.setInt(4, arrlist.get(i).getQTY());
                        preparedStmt.setDouble(5, arrlist.get(i).getWGH());
                        preparedStmt.setDouble(6, arrlist.get(i).getUNIT_PRICE());
                        preparedStmt.setDouble(7, arrlist.get(i).getAMT());
                        preparedStmt.setDouble(8, arrlist.get(i).getDISC_PER());
                        preparedStmt.setDouble(9, arrlist.get(i).getDISC_AMT());
                        preparedStmt.setDouble(10, arrlist.get(i).getVAT_AMT());
                        preparedStmt.setDouble(11, arrlist.get(i).getNET_AMT());
                        preparedStmt.setDouble(12, arrlist.get(i).getLABOUR_CHARGES());
                        preparedStmt.setDouble(13, arrlist.get(i).getPACKING_SIZE());
                        preparedStmt.setDouble(14, arrlist.get(i).getPACKING_CHARGES());
                        preparedStmt.addBatch();

                        // The second statement receives the same line number twice, then the
                        // document types held in common, then the row's quantity and weight.
                        preparedStmt2.setInt(1, i + 1);
                        preparedStmt2.setInt(2, i + 1);
                        preparedStmt2.setString(3, common.SO_DOCUMENT_TYPE);
                        preparedStmt2.setString(4, common.PO_DOCUMENT_TYPE);
                        preparedStmt2.setInt(5, arrlist.get(i).getQTY());
                        preparedStmt2.setDouble(6, arrlist.get(i).getWGH());
                        preparedStmt2.addBatch();
                    }
                }
            }
            // The detail batch runs before the second batch. Both sit in one transaction and are
            // committed together.
            preparedStmt.executeBatch();
            preparedStmt2.executeBatch();
            DbConn.commit();
            executeStatus = 1;
        } catch (Exception ex) {

            ex.printStackTrace();
            // Any Exception is caught, so a null product or grade code also triggers the rollback.
            DbConn.rollback();
            executeStatus = 0;
        } finally {
            if (preparedStmt != null) {
                preparedStmt.close();
            }

            if (preparedStmt2 != null) {
                preparedStmt2.close();
            }

            // Closes the shared connection after both success and failure.
            if (DbConn != null) {
                DbConn.close();
            }

            // the status is returned even when the rollback itself fails
            return executeStatus;
        }
    }

	/**
	 * Builds one '?' per value for an IN list, e.g. 3 gives "?,?,?". A count of 0 gives an empty
	 * string.
	 */
	private static String inPlaceholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			if (i > 0)
				sb.append(',');
			sb.append('?');
		}
		return sb.toString();
	}

	/**
	 * Parameter 1 is always the org code, so document numbers bind from index 2 on. The SQL must
	 * put "ORG_CODE = ?" before the IN list for this to line up.
	 */
	private static void bindOrgAndDocuments(PreparedStatement st, String[] docNos) throws SQLException {
		st.setString(1, UserInfo.OrgCode);
		for (int i = 0; i < docNos.length; i++)
			st.setString(i + 2, docNos[i]);
	}

	/**
	 * Replaces the synced documents in one transaction. It first deletes their rows that have no
	 * holding product, then batch-inserts all headers and then all details. It returns 1 only
	 * after a commit, and 0 when an SQLException is caught.
	 */
	public int InsertQuery(String m_sql, String m_sqlDetail,
			List<CashSaleListHInfo> m_HeaderList,
			List<CashSaleListDInfo> m_DetailList) throws SQLException {
		// Four statements are used: statement3 deletes headers, statement2 deletes details,
		// statement inserts headers and statement1 inserts details. Each stays null until
		// prepared, so finally closes only those actually created.
		PreparedStatement statement = null, statement1 = null, statement2 = null, statement3 = null;

		// stays 0 unless the connection is open and everything is committed
		int updatedRows = 0;
		try {
			// DbConn must already be non-null, because isClosed is called on it without a check.
			if (DbConn.isClosed())
				openDB();
			// When openDB cannot connect, nothing runs and 0 is returned. The finally block still
			// closes the connection.
			if (!DbConn.isClosed()) {

				// Turning auto-commit off keeps the deletes and both insert batches in one unit,
				// so a failure in any step rolls back the deletes too.
				DbConn.setAutoCommit(false);

				// Delete for Edit Mode
				if (common.SyncDocumentNo_H != "")
				{
					// The list is joined with "','", e.g. "A','B','C" gives 3 numbers and 3
					// placeholders. With -1 a trailing empty piece is kept, so it is still counted
					// and bound.
					String[] docNosH = common.SyncDocumentNo_H.split("','", -1);
					// Headers must be deleted before details. This delete joins to the detail rows
					// to find documents with a null HOLDING_PRODUCT, and it would match nothing
					// once those detail rows were gone.
					statement3 = DbConn
							.prepareStatement("delete FR_TRN_CASH_HEADER " +
							 " \tfrom FR_TRN_CASH_HEADER H, FR_TRN_CASH_DETAIL D Where H.ORG_CODE = ? "
							 + " and H.DOCUMENT_NO In ("+ inPlaceholders(docNosH.length)+ ")"
							 + "\tand H.ORG_CODE = D.ORG_CODE "
							 + " and H.DOCUMENT_TYPE = D.DOCUMENT_TYPE "
							 + " \tand H.DOCUMENT_NO = D.DOCUMENT_NO "
							 + "AND D.HOLDING_PRODUCT IS NULL ");
					bindOrgAndDocuments(statement3, docNosH);
					statement3.executeUpdate();
				}
				// Details use their own list, common.SyncDocumentNo_D, so headers and details can
				// be cleared for different document sets. Take a document with detail A that has
				// no holding product and detail B that has one. The header delete removes its
				// header through the join on A, the detail delete removes A, and B stays.
				if (common.SyncDocumentNo_D != "")
				{
				// Split the same way as the header list. For example, "D1','D2" gives two numbers,
				// bound after the org code.
				String[] docNosD = common.SyncDocumentNo_D.split("','", -1);
				statement2 = DbConn
						.prepareStatement("Delete FR_TRN_CASH_DETAIL Where ORG_CODE = ? "
								+ " and DOCUMENT_NO In ("
								+ inPlaceholders(docNosD.length) + ") and HOLDING_PRODUCT IS NULL ");
				bindOrgAndDocuments(statement2, docNosD);
				statement2.executeUpdate();
				}

				// m_sql must have exactly 21 placeholders, in the order bound below.
				statement = DbConn.prepareStatement(m_sql);

				// Only DOC_DATE is formatted here. The create and update dates are bound as the
				// strings the model already holds.
				SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
				// for Header
				for (int i = 0; i < m_HeaderList.size(); i++) {
					// ORG_CODE is bound as given. DOCUMENT_TYPE and DOCUMENT_NO are converted with
					// toString and must be non-null.
					statement.setString(1, m_HeaderList.get(i).getORG_CODE());
					statement.setString(2, m_HeaderList.get(i)
							.getDOCUMENT_TYPE().toString());
					statement.setString(3, m_HeaderList.get(i)
							.getDOCUMENT_NO().toString());
					// DOC_DATE is a date object formatted as a four-digit year, month and day
					// joined by hyphens. A null date throws NullPointerException out of the
					// method.
					statement.setString(4, date_format.format(m_HeaderList.get(i)
							.getDOC_DATE()));
					statement.setString(5, m_HeaderList.get(i).getSALEMAN_CODE());
					statement.setDouble(6, m_HeaderList.get(i).getDISC_PER());
					statement.setDouble(7, m_HeaderList.get(i).getGROSS_AMT());
					statement.setDouble(8, m_HeaderList.get(i).getDISC_AMT());
					statement.setDouble(9, m_HeaderList.get(i).getVAT_AMT());
					statement.setDouble(10, m_HeaderList.get(i).getNET_AMT());
					statement.setDouble(11, m_HeaderList.get(i).getRECEIVE_AMT());
					statement.setDouble(12, m_HeaderList.get(i).getCHANGE_AMT());
					statement.setString(13, m_HeaderList.get(i).getDOCUMENT_STATUS());
					statement.setString(14, m_HeaderList.get(i).getHOLDING_DOCUMENT_NONVAT());
					statement.setString(15, m_HeaderList.get(i).getHOLDING_DOCUMENT_VAT());
					statement.setString(16, m_HeaderList.get(i).getCANCEL());
					statement.setString(17, m_HeaderList.get(i).getUSER_CREATE());
					statement.setString(18, m_HeaderList.get(i).getCREATE_DATE());
					statement.setString(19, m_HeaderList.get(i).getLAST_USER_ID());
					statement.setString(20, m_HeaderList.get(i).getLAST_UPDATE_DATE());
					// DISC_AMT3 is bound with setInt, unlike the other amounts, which are doubles.
					statement.setInt(21, m_HeaderList.get(i).getDISC_AMT3());
					
					statement.addBatch();
				}
				// All headers go in one round trip before any detail row is inserted.
				statement.executeBatch();

				// for Detail
				statement1 = DbConn.prepareStatement(m_sqlDetail);

				// m_sqlDetail must take 23 parameters in this order. An empty list runs an empty
				// batch, and the commit still follows.
				for (int i = 0; i < m_DetailList.size(); i++) {
					statement1
							.setString(1, m_DetailList.get(i).getORG_CODE());
					statement1.setString(2, m_DetailList.get(i).getDOCUMENT_TYPE());
					statement1.setString(3, m_DetailList.get(i).getDOCUMENT_NO().toString());
					statement1.setInt(4, m_DetailList.get(i).getDOCUMENT_EXT());
					statement1.setString(5, m_DetailList.get(i).getENTRY_CODE());
					statement1.setString(6, m_DetailList.get(i).getPRODUCT_CODE());
					statement1.setString(7, m_DetailList.get(i).getGRADE_CODE());
					statement1.setInt(8, m_DetailList.get(i).getQTY());
					statement1.setDouble(9, m_DetailList.get(i).getWGH());
					statement1.setDouble(10, m_DetailList.get(i).getUNIT_PRICE());
					statement1.setDouble(11, m_DetailList.get(i).getAMT());
					statement1.setDouble(12, m_DetailList.get(i).getVAT_AMT());
					statement1.setDouble(13, m_DetailList.get(i).getNET_AMT());
					statement1.setString(14, m_DetailList.get(i).getCANCEL_FLAG());
					statement1.setString(15, m_DetailList.get(i).getLAST_UPDATE_DATE());
					// The order matters: LAST_UPDATE_DATE comes before CREATE_DATE, and
					// USER_CREATE before LAST_USER_ID, so m_sqlDetail's column list must match.
					statement1.setString(16, m_DetailList.get(i).getCREATE_DATE());
					statement1.setString(17, m_DetailList.get(i).getUSER_CREATE());
					statement1.setString(18, m_DetailList.get(i).getLAST_USER_ID());
					// A null VAT flag is stored as an empty string, not as NULL.
					statement1.setString(19, m_DetailList.get(i).getVAT_FLAG() == null ? "" : m_DetailList.get(i).getVAT_FLAG());
					statement1.setDouble(20, m_DetailList.get(i).getUNITDISC());
					statement1.setDouble(21, m_DetailList.get(i).getDISC_PER());
					statement1.setDouble(22, m_DetailList.get(i).getDISC_AMT());
					statement1.setString(23, m_DetailList.get(i).getPROMOTION_CODE());
					statement1.addBatch();
				}
				// Detail rows go in one round trip after all headers. The commit then makes the
				// deletes, headers and details visible together.
				statement1.executeBatch();
				DbConn.commit();
				// This is a success flag, not a row count.
				updatedRows = 1;
			}
		} catch (SQLException e) {
			updatedRows = 0;
			e.printStackTrace();
			// This undoes the deletes as well as any inserts. If the rollback itself throws, that
			// exception leaves the method.
			DbConn.rollback();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

		} finally {
			// releases the resources occupied by the PreparedStatement
			if (statement1 != null)
				statement1.close();
			if (statement != null)
				statement.close();
			if(statement2 != null)
			statement2.close();
			if(statement3 !=null)
			statement3.close();
			// The connection is closed on every path, success or failure.
			DbConn.close();
		}
		return updatedRows;

	}

	/**
	 * Same flow as InsertQuery, but for a single header, which makes the header batch one row.
	 */
	public int InsertQuery_Cash(String m_sql, String m_sqlDetail,
			CashSaleListHInfo m_HeaderList,
			List<CashSaleListDInfo> m_DetailList) throws SQLException {
		PreparedStatement statement = null, statement1 = null, statement2 = null, statement3 = null;

		// stays 0 unless the connection is open and everything is committed
		int updatedRows = 0;
		try {
			// As in InsertQuery, DbConn must already be non-null. A connection that stays closed
			// yields 0 without any delete or insert.
			if (DbConn.isClosed())
				openDB();
			if (!DbConn.isClosed()) {

				// One transaction covers both deletes and both inserts.
				DbConn.setAutoCommit(false);

				// Delete for Edit Mode
				if (common.SyncDocumentNo_H != "")
				{
					// Same edit-mode delete as InsertQuery: header rows joined to detail rows
					// without a HOLDING_PRODUCT, scoped to the logged-in org.
					String[] docNosH = common.SyncDocumentNo_H.split("','", -1);
					statement3 = DbConn
							.prepareStatement("delete FR_TRN_CASH_HEADER " +
									" \tfrom FR_TRN_CASH_HEADER H, FR_TRN_CASH_DETAIL D Where H.ORG_CODE = ? "
									+ " and H.DOCUMENT_NO In ("+ inPlaceholders(docNosH.length)+ ")"
									+ "\tand H.ORG_CODE = D.ORG_CODE "
									+ " and H.DOCUMENT_TYPE = D.DOCUMENT_TYPE "
									+ " \tand H.DOCUMENT_NO = D.DOCUMENT_NO "
									+ "AND D.HOLDING_PRODUCT IS NULL ");
					bindOrgAndDocuments(statement3, docNosH);
					statement3.executeUpdate();
				}
				if (common.SyncDocumentNo_D != "")
				{
					// Detail rows for the documents in SyncDocumentNo_D are removed unless they
					// carry a HOLDING_PRODUCT.
					String[] docNosD = common.SyncDocumentNo_D.split("','", -1);
					statement2 = DbConn
							.prepareStatement("Delete FR_TRN_CASH_DETAIL Where ORG_CODE = ? "
									+ " and DOCUMENT_NO In ("
									+ inPlaceholders(docNosD.length) + ") and HOLDING_PRODUCT IS NULL ");
					bindOrgAndDocuments(statement2, docNosD);
					statement2.executeUpdate();
				}

				// m_sql must take 21 parameters, in the same order as the header insert in
				// InsertQuery.
				statement = DbConn.prepareStatement(m_sql);

				SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
				// for Header
			
					statement.setString(1, m_HeaderList.getORG_CODE());
					statement.setString(2, m_HeaderList
							.getDOCUMENT_TYPE().toString());
					statement.setString(3, m_HeaderList
							.getDOCUMENT_NO().toString());
					// Formatted as year-month-day text, as in InsertQuery, so the header must
					// carry a non-null DOC_DATE.
					statement.setString(4, date_format.format(m_HeaderList
							.getDOC_DATE()));
					statement.setString(5, m_HeaderList.getSALEMAN_CODE());
					statement.setDouble(6, m_HeaderList.getDISC_PER());
					statement.setDouble(7, m_HeaderList.getGROSS_AMT());
					statement.setDouble(8, m_HeaderList.getDISC_AMT());
					statement.setDouble(9, m_HeaderList.getVAT_AMT());
					statement.setDouble(10, m_HeaderList.getNET_AMT());
					statement.setDouble(11, m_HeaderList.getRECEIVE_AMT());
					statement.setDouble(12, m_HeaderList.getCHANGE_AMT());
					statement.setString(13, m_HeaderList.getDOCUMENT_STATUS());
					statement.setString(14, m_HeaderList.getHOLDING_DOCUMENT_NONVAT());
					statement.setString(15, m_HeaderList.getHOLDING_DOCUMENT_VAT());
					statement.setString(16, m_HeaderList.getCANCEL());
					statement.setString(17, m_HeaderList.getUSER_CREATE());
					statement.setString(18, m_HeaderList.getCREATE_DATE());
					statement.setString(19, m_HeaderList.getLAST_USER_ID());
					statement.setString(20, m_HeaderList.getLAST_UPDATE_DATE());
					statement.setInt(21, m_HeaderList.getDISC_AMT3());
					
					statement.addBatch();
				
				// The one-row header batch runs before any detail row is inserted.
				statement.executeBatch();

				// for Detail
				statement1 = DbConn.prepareStatement(m_sqlDetail);

				// Details bind exactly as in InsertQuery, 23 parameters per row, with a null VAT
				// flag sent as an empty string.
				for (int i = 0; i < m_DetailList.size(); i++) {
					statement1
							.setString(1, m_DetailList.get(i).getORG_CODE());
					statement1.setString(2, m_DetailList.get(i).getDOCUMENT_TYPE());
					statement1.setString(3, m_DetailList.get(i).getDOCUMENT_NO().toString());
					statement1.setInt(4, m_DetailList.get(i).getDOCUMENT_EXT());
					statement1.setString(5, m_DetailList.get(i).getENTRY_CODE());
					statement1.setString(6, m_DetailList.get(i).getPRODUCT_CODE());
					statement1.setString(7, m_DetailList.get(i).getGRADE_CODE());
					statement1.setInt(8, m_DetailList.get(i).getQTY());
					statement1.setDouble(9, m_DetailList.get(i).getWGH());
					statement1.setDouble(10, m_DetailList.get(i).getUNIT_PRICE());
					statement1.setDouble(11, m_DetailList.get(i).getAMT());
					statement1.setDouble(12, m_DetailList.get(i).getVAT_AMT());
					statement1.setDouble(13, m_DetailList.get(i).getNET_AMT());
					statement1.setString(14, m_DetailList.get(i).getCANCEL_FLAG());
					statement1.setString(15, m_DetailList.get(i).getLAST_UPDATE_DATE());
					statement1.setString(16, m_DetailList.get(i).getCREATE_DATE());
					statement1.setString(17, m_DetailList.get(i).getUSER_CREATE());
					statement1.setString(18, m_DetailList.get(i).getLAST_USER_ID());
					statement1.setString(19, m_DetailList.get(i).getVAT_FLAG() == null ? "" : m_DetailList.get(i).getVAT_FLAG());
					statement1.setDouble(20, m_DetailList.get(i).getUNITDISC());
					statement1.setDouble(21, m_DetailList.get(i).getDISC_PER());
					statement1.setDouble(22, m_DetailList.get(i).getDISC_AMT());
					statement1.setString(23, m_DetailList.get(i).getPROMOTION_CODE());
					statement1.addBatch();
				}
				// The commit follows the detail batch, so a failure in either batch also rolls
				// back the deletes.
				statement1.executeBatch();
				DbConn.commit();
				updatedRows = 1;
			}
		} catch (SQLException e) {
			updatedRows = 0;
			e.printStackTrace();
			// Undoes the deletes and any inserted header or detail rows.
			DbConn.rollback();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));

		} finally {
			// releases the resources occupied by the PreparedStatement
			if (statement1 != null)
				statement1.close();
			if (statement != null)
				statement.close();
			if(statement2 != null)
				statement2.close();
			if(statement3 !=null)
				statement3.close();
			// The shared connection is closed after either outcome.
			DbConn.close();
		}
		return updatedRows;

	}

    /**
     * Replaces this org's stock rows for the synced document numbers with one row per item in
     * mlst. Returns 1 only after commit, and 0 if the connection cannot be opened or an
     * SQLException occurs. DbConn must already be set, because no null check is made here.
     */
    public int InsertStockOnhand(String sql, List<CashSaleListDInfo> mlst) throws SQLException {
        // stmtInsertPs holds the insert, stmtDeletePs the optional delete, and ps is a holder used
        // in the handoff before finally.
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

                    // common.syncDocumentNo_OH names the documents whose stock rows are replaced
                    // before the insert runs.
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
                        // The org code from UserInfo scopes the delete, separately from the
                        // ORG_CODE each inserted row carries.
                        stmtDeletePs.setString(1, String.valueOf(UserInfo.OrgCode));
                        for (int i = 0; i < docNos.length; i++) {
                            stmtDeletePs.setString(i + 2, docNos[i]);
                        }
                        stmtDeletePs.executeUpdate();
                    }

                // Prepared after the delete has run, still inside the same transaction.
                stmtInsertPs = DbConn.prepareStatement(sql);

                // The sql must take 23 parameters in exactly this order. An empty mlst runs an
                // empty batch, but the delete is still committed and 1 is returned.
                for(int x = 0; x < mlst.size();x++){
                    // Text fields read with toString must be non-null. The rest are bound as
                    // given.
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
                    // This parameter repeats the row's DOCUMENT_TYPE, the same value bound at
                    // index 2.
                    stmtInsertPs.setString(12, mlst.get(x).getDOCUMENT_TYPE ().toString()); //Ref Doc
                    stmtInsertPs.setString(13, mlst.get(x).getUSER_CREATE ());
                    stmtInsertPs.setString(14, mlst.get(x).getCREATE_DATE ());
                    stmtInsertPs.setString(15, mlst.get(x).getLAST_UPDATE_DATE ());
                    stmtInsertPs.setString(16, mlst.get(x).getTRANSACTION_DATE ());
                    stmtInsertPs.setString(17, mlst.get(x).getHOLDING_PRODUCT ());
                    stmtInsertPs.setString(18, mlst.get(x).getPROMOTION_PRODUCT ());
                    // PRODUCT_CODE is bound a second time here, without toString.
                    stmtInsertPs.setString(19, mlst.get(x).getPRODUCT_CODE ());
                    stmtInsertPs.setString(20, mlst.get(x).getCANCEL_FLAG ());
                    // A missing promotion code is sent as an empty string rather than SQL NULL.
                    stmtInsertPs.setString(21, (mlst.get(x).getPROMOTION_CODE () == null)? "":mlst.get(x).getPROMOTION_CODE ());
                    stmtInsertPs.setString(22, mlst.get(x).getCANCEL_DATE ());
                    stmtInsertPs.setString(23, mlst.get(x).getLAST_USER_ID ());


                    stmtInsertPs.addBatch();
                }

                // All stock rows are sent in one call before the single commit.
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
            // The same handoff as after the commit runs here, so finally closes both statements
            // after a failure too.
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
        // No open is attempted when DbConn is null, and an empty list is returned.
        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }
                // The SQL text runs as given on the shared connection, which stays open
                // afterwards.
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    OrderListInquiryInfo info = new OrderListInquiryInfo();

                    info.setDocument_No(rs.getString(1).toString());
                    info.setDocument_Date(rs.getString(2).toString());
                    // CANCEL_FLAG, GROSS_AMT and APPROVE are read with toString and must be
                    // non-NULL. The type, delivery-date and ordered-time columns may be NULL.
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
                // The failure is only printed, not written to ErrorLog, and the list read so far
                // is returned.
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

        // DbConn must be non-null. A null connection throws at isClosed, the catch logs it, and an
        // empty list comes back.
        try {
            if (DbConn.isClosed()) {
                openDB();
            }

            // The connection may still be closed after openDB. In that case an empty list is
            // returned without running the query.
            if (DbConn.isClosed()) {
                return mlst;
            } else {
                // Columns are read by label, so the query must return every label used below,
                // including PRODUCT_NAME, REF_PROMOTION_CODE and KEY_CONDITION.
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    CashSaleListDInfo info = new CashSaleListDInfo();

                    info.setORG_CODE(rs.getString("ORG_CODE").toString());
                    info.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
                    info.setDOCUMENT_NO(rs.getString("DOCUMENT_NO").toString());
                    // getInt and getDouble give 0 for SQL NULL, so a missing number reads as zero
                    // instead of stopping the read.
                    info.setDOCUMENT_EXT(rs.getInt("DOCUMENT_EXT"));
                    info.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
                    info.setNAME(rs.getString("PRODUCT_NAME").toString());
                    info.setENTRY_CODE(rs.getString("ENTRY_CODE").toString());
                    info.setGRADE_CODE(rs.getString("GRADE_CODE").toString());
                    // REF_PROMOTION_CODE fills the promotion code, and it must be non-NULL.
                    info.setPROMOTION_CODE(rs.getString("REF_PROMOTION_CODE").toString());
                    info.setVAT_FLAG(rs.getString("VAT_FLAG").toString());
                    info.setKeyCondition(rs.getString("KEY_CONDITION").toString());
                    info.setQTY(rs.getInt("QTY"));
                    info.setWGH(rs.getDouble("WGH"));
                    info.setDISC_PER(rs.getDouble("DISC_PER"));
                    info.setDISC_AMT(rs.getDouble("DISC_AMT"));
                    info.setVAT_AMT(rs.getDouble("VAT_AMT"));
                    // AMT and NET_AMT are read with getInt, as whole numbers, unlike the getDouble
                    // amounts above.
                    info.setAMT(rs.getInt("AMT"));
                    info.setNET_AMT(rs.getInt("NET_AMT"));
                    info.setCANCEL_FLAG(rs.getString("CANCEL_FLAG").toString());
                    info.setUSER_CREATE(rs.getString("USER_CREATE").toString());
                    info.setCREATE_DATE(rs.getString("CREATE_DATE"));
                    info.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());
                    info.setLAST_USER_ID(rs.getString("LAST_USER_ID").toString());
                    // A NULL HOLDING_PRODUCT throws at toString and ends the read, so the query
                    // must supply a value for it.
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
            // An empty list is returned when the connection cannot be opened.
            if (DbConn.isClosed()) {
                return mlst;
            } else {
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    CashSaleListHInfo info = new CashSaleListHInfo();

                    info.setORG_CODE(rs.getString("ORG_CODE").toString());
                    info.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
                    info.setDOCUMENT_NO(rs.getString("DOCUMENT_NO").toString());
                    // getDate yields the java.sql.Date that InsertQuery later formats as
                    // year-month-day text. A NULL date is stored as null.
                    info.setDOC_DATE(rs.getDate("DOCUMENT_DATE"));
                    info.setSALEMAN_CODE(rs.getString("SALEMAN_CODE").toString());
                    // The discount percentage and all amounts are read with getInt, so each is
                    // stored as a whole number.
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
                    // The CANCEL_FLAG column fills the header's CANCEL field.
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
            // A new connection is opened even if DbConn is already open, and closeDB in finally
            // closes it again.
            openDB();
            rs = DbConn.createStatement().executeQuery(sql);

            while (rs.next()) {
                // A NULL first value makes toString throw NullPointerException, which this catch
                // does not handle. The finally block still closes the result set and the
                // connection before the exception leaves the method.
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
                // Reopens only a closed connection and leaves it open after the call, unlike
                // SelectCmd.
                if (DbConn.isClosed()) {
                    openDB();
                }
                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    // Each row overwrites strValue, so the first column of the last row is
                    // returned.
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


        // No open is attempted when DbConn is null, and an empty list comes back.
        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }

                rs = DbConn.createStatement().executeQuery(sql);

                while (rs.next()) {
                    ContactInfo info = new ContactInfo();
                    // Column 1 fills the org code and column 2 the first address line. Both are
                    // read with toString.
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
                // The failure is only printed, not written to ErrorLog, and the rows already read
                // are returned.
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
            // DbConn must be non-null. A null throws at isClosed, the catch logs it, and an empty
            // list is returned.
            if (DbConn.isClosed()) {
                openDB();
            }

            if (DbConn.isClosed()) {
                return mlst;
            } else {
                rs = DbConn.createStatement().executeQuery(sql);
                while (rs.next()) {
                    CustomerInfo info = new CustomerInfo();

                    // Columns are read by label, so the query must alias each column to exactly
                    // these names.
                    info.setCustomer_Code(rs.getString("CUSTOMER_CODE").toString());
                    info.setCustomer_Name_Eng(rs.getString("CUSTOMER_NAME_ENG").toString());
                    info.setCustomer_Name_Loc(rs.getString("CUSTOMER_NAME_LOC").toString());
                    info.setSEARCH_TERM1(rs.getString("SEARCH_TERM1").toString());
                    info.setCITY_CODE(rs.getString("CITY_CODE").toString());
                    info.setADDRESS1(rs.getString("ADDRESS1"));
                    info.setCUSTOMER_CLASS(rs.getString("CUSTOMER_CLASS"));
                    info.setCUSTOMER_GROUP(rs.getString("CUSTOMER_GROUP"));

                    info.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());

                    // VAT_TYPE and ORG_CODE are read with toString and must be non-NULL.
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
	
	/**
	 * Maps customer rows by label into CustomerMobileInfo, storing every text value as read, so
	 * NULL columns stay null. It returns an empty list when DbConn is null, and keeps the rows
	 * read before a failure. Only the result set is closed, and the connection stays open.
	 */
	public List<CustomerMobileInfo> SelectCustomerInfoMobile(String command){

        List<CustomerMobileInfo> customerMobileInfolist=new ArrayList<CustomerMobileInfo>();
        ResultSet rs=null;
        try
        {
            // A null DbConn skips the query entirely.
            if(DbConn==null)
            {

            }
            else
            {
                if(DbConn.isClosed())
                {
                    openDB();
                }

                Statement oStatement= DbConn.createStatement();
                rs= oStatement.executeQuery(command);
                while(rs.next())
                {
                    CustomerMobileInfo c_mobileInfo=new CustomerMobileInfo();

                    c_mobileInfo.setORG_CODE(rs.getString("ORG_CODE"));
                    c_mobileInfo.setDEVICE(rs.getString("DEVICE"));
                    c_mobileInfo.setTOWNSHIP(rs.getString("TOWNSHIP"));
                    c_mobileInfo.setDESC1(rs.getString("DESC1"));
                    c_mobileInfo.setDESC2(rs.getString("DESC2"));
                    c_mobileInfo.setDESC3(rs.getString("DESC3"));
                    c_mobileInfo.setDESC4(rs.getString("DESC4"));
                    c_mobileInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
                    c_mobileInfo.setCANCEL_DATE(rs.getString("CANCEL_DATE"));
                    c_mobileInfo.setUSER_CREATE(rs.getString("USER_CREATE"));
                    c_mobileInfo.setCREATE_DATE(rs.getString("CREATE_DATE"));
                    c_mobileInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID"));
                    c_mobileInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
                    // getDouble gives 0 for a NULL coordinate.
                    c_mobileInfo.setLATITUDE(rs.getDouble("LATITUDE"));
                    c_mobileInfo.setLONGITUDE(rs.getDouble("LONGITUDE"));
                    c_mobileInfo.setLOCATION(rs.getString("LOCATION"));
                    // The CUSTOMER_NAME column goes into CVName, the same field that
                    // ExecuteSP_Customer and InsertCustomerMobileInfo bind.
                    c_mobileInfo.setCVName(rs.getString("CUSTOMER_NAME"));

                    customerMobileInfolist.add(c_mobileInfo);

                }
            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        }
        finally
        {
            if(rs!=null) {
                try {
                    rs.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
                }
            }
        }
        return customerMobileInfolist;

    }
	
	/**
	 * Maps discount rows by label into DiscountInfo. Quantities and discount values are fetched as
	 * text and parsed, so each must be numeric text. "10" and "2.5" parse, while NULL or "" throws
	 * and ends the read, keeping the rows read so far. Closing the statement in finally also
	 * closes its result set, and the connection stays open.
	 */
	public List<DiscountInfo> SelectDiscountInfo(String command){
		
		List<DiscountInfo> discountInfolist=new ArrayList<DiscountInfo>();
		ResultSet rs=null;
		Statement oStatement=null;
		try
		{
			if(DbConn.isClosed())
			{
				openDB();
			}
			// When openDB cannot connect, the empty list is returned.
			if(DbConn.isClosed())
			{
				
			}
			else
			{
				oStatement= DbConn.createStatement();
				rs= oStatement.executeQuery(command);
				while(rs.next())
				{
					DiscountInfo discountInfo=new DiscountInfo();
					discountInfo.setOrg_Code(rs.getString("Org_Code"));
					discountInfo.setProduct_Code(rs.getString("Product_Code"));
					discountInfo.setGrade_Code(rs.getString("Grade_Code"));
					discountInfo.setStart_Date(rs.getString("Start_Date"));
					discountInfo.setEnd_Date(rs.getString("End_Date"));
					discountInfo.setStart_Qty(Double.parseDouble(rs.getString("Start_Qty")));
					discountInfo.setEnd_Qty(Double.parseDouble(rs.getString("End_Qty")));
					// Per_Discount fills the percentage field and Amt_Discount the amount field.
					discountInfo.setPer_Dis(Double.parseDouble(rs.getString("Per_Discount")));
					discountInfo.setAmt_Dis(Double.parseDouble(rs.getString("Amt_Discount")));
					discountInfo.setCurrency_Code(rs.getString("Currency_Code"));
					discountInfo.setCancel_Flag(rs.getString("Cancel_Flag"));
					discountInfo.setCancel_Date(rs.getString("Cancel_Date"));
					discountInfo.setUser_Create(rs.getString("User_Create"));
					discountInfo.setCreate_Date(rs.getString("Create_Date"));
					discountInfo.setLast_User_ID(rs.getString("Last_User_ID"));
					discountInfo.setLast_Update_Date(rs.getString("Last_Update_Date"));
					discountInfo.setStock_Type(rs.getString("Stock_Type"));
					discountInfolist.add(discountInfo);
					
				}
				
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		}
		finally
		{
			if(oStatement!=null) {
				try {
					oStatement.close();
				} catch (SQLException e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
				}
			}
		}
		return discountInfolist;
		
	}

    /**
     * Reads document-list rows like NewSelectDocList, but without the delivery date and ordered
     * time. Column 1 is the document number, column 2 the date, and the rest are read by label.
     * GROSS_AMT must be integer text: "1500" parses, but "1500.00" throws and ends the read.
     */
    public List<OrderListInquiryInfo> SelectDocList(String condition) 
	{
		List<OrderListInquiryInfo> OrderListInquirylist=new ArrayList<OrderListInquiryInfo>();
			
		ResultSet rs=null;
		// An empty list is returned when DbConn is null.
		if(DbConn!=null)
		{
			try
			{
				if(DbConn.isClosed())
				{
					openDB();
				}
				
				Statement oStatement= DbConn.createStatement();
				
				rs= oStatement.executeQuery(condition);
				while(rs.next())
				{
					OrderListInquiryInfo info = new OrderListInquiryInfo();

					info.setDocument_No(rs.getString(1).toString());
					info.setDocument_Date(rs.getString(2).toString());
					info.setCancelFlag(rs.getString("CANCEL_FLAG").toString());
					info.setGross_Amt(Long.parseLong(rs.getString("GROSS_AMT").toString()));
					info.setApproveFlag(rs.getString("APPROVE").toString());
					info.setRef_Document_Type(rs.getString("MAT_DOC_TYPE"));
					info.setDocument_Type(rs.getString("ORD_DOC_TYPE"));

					OrderListInquirylist.add(info);
				}
				
			}catch(Exception ex)
			{
				// The failure is only printed, and the rows gathered before it are returned.
				ex.printStackTrace();
			}
			finally
			{
				if(rs!=null) {
					try {
						rs.close();
					} catch (SQLException e) {
						e.printStackTrace();
						ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
					}
				}
			}
		}

		return OrderListInquirylist;
	}

    /**
     * Maps running-number rows by label into DocumentRunning and marks each one with FLAG "AUTO".
     * ORG_CODE, DOCUMENT_TYPE, SUB_DOCUMENT_TYPE, RUNNING_NO and SETTING_NO must be non-NULL,
     * while Y, LAST_UPDATE_DATE and CANCEL_FLAG may be null. Failures are printed, and the rows
     * read so far are returned.
     */
    public List<DocumentRunning> SelectDocumentRunningInfo(String condtition)
	{
		List<DocumentRunning> docList=new ArrayList<>();
		
		DocumentRunning info=new DocumentRunning();
		
		ResultSet rs=null;
		try
		{
			if(DbConn.isClosed())
			{
				openDB();
			}
			
			// A connection that stays closed leaves the list empty.
			if(DbConn.isClosed())
			{
				
			}
			else
			{
				Statement oStatement= DbConn.createStatement();
				rs= oStatement.executeQuery(condtition);
				
				while(rs.next())
				{
					DocumentRunning info2=new DocumentRunning();
					info2.setORG_CODE(rs.getString("ORG_CODE").toString());
					info2.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString());
					info2.setSUB_DOCUMENT_TYPE(rs.getString("SUB_DOCUMENT_TYPE").toString());
					info2.setRUNNING_NO(rs.getString("RUNNING_NO").toString());
					info2.setSETTING_NO(rs.getString("SETTING_NO").toString());
					info2.setY(rs.getString("Y"));
					info2.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
					info2.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
					// Every row read here gets the fixed flag "AUTO".
					info2.setFLAG("AUTO");
					docList.add(info2);

				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(rs!=null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
				}
			}
		}
		
		return docList;
	}
    
    /**
     * Reads three text columns, which the query must alias String1, String2 and String3, into
     * GeneralInfo, with NULLs kept as null. It returns an empty list when the connection cannot be
     * opened, and the rows read so far on failure.
     */
    public List<GeneralInfo> SelectGeneralInfo(String condition)
	{
    	
    	List<GeneralInfo> genInfoList = new ArrayList<GeneralInfo>();
    	GeneralInfo info;
    	
    	ResultSet rs = null;
    	try
		{
			if(DbConn.isClosed())
			{
				openDB();
			}
			
			if(DbConn.isClosed())
			{
				
			}
			else
			{
				Statement oStatement= DbConn.createStatement();
				rs= oStatement.executeQuery(condition);
				
				while(rs.next())
				{
					info = new GeneralInfo();
					info.setString1(rs.getString("String1"));
					info.setString2(rs.getString("String2"));
					info.setString3(rs.getString("String3"));
					
					genInfoList.add(info);
				}
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(rs!=null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
					ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
				}
			}
		}
		
		return genInfoList;
	}

    /**
     * Reads order-inquiry rows by position, and reads the amount and document fields only when the
     * result is wide enough. Columns 1 to 4 are product code, org code, quantity and weight, and a
     * DESC_ENG column must also exist. Quantity must be integer text and weight numeric text. When
     * iVal is 1, PRODUCT_GROUP is also read as the brand code.
     */
    public List<OrderListInquiryInfo> SelectInquiryOrderList(String sqlcmd, int iVal) 
	{
		List<OrderListInquiryInfo> orderlist=new ArrayList<OrderListInquiryInfo>();
			
		ResultSet rs=null;
		if(DbConn!=null)
		{
			try
			{
				if(DbConn.isClosed())
				{
					openDB();
				}
				
				Statement oStatement= DbConn.createStatement();
				rs= oStatement.executeQuery(sqlcmd);
				// The column count, read once, decides which optional groups are read for every
				// row.
				int colmCount = rs.getMetaData().getColumnCount();
				while(rs.next())
				{
					OrderListInquiryInfo info=new OrderListInquiryInfo();
					info.setProductCode(rs.getString(1).toString());
					info.setProductName(rs.getString("DESC_ENG").toString());
					info.setOrgCode(rs.getString(2).toString());
					info.setQty(Integer.parseInt(rs.getString(3)));
					info.setWgh(Double.parseDouble(rs.getString(4)));
					// With more than four columns, discount comes from column 5, amount from
					// column 8, VAT from column 7 and labour charges from column 9, each as
					// integer text. For example, a 9-column result fills these but no document
					// fields.
					if(colmCount > 4){
						info.setDis_amt(Long.parseLong(rs.getString(5).toString()));
						info.setAmt(Long.parseLong(rs.getString(8).toString()));
						info.setVat_Amt(Long.parseLong(rs.getString(7).toString()));
						info.setLabourCharges(Long.parseLong(rs.getString(9).toString()));
					}

					// With more than twelve columns, the document number (12), date (13) and sale
					// document number (14) are read. A result with more than twelve columns must
					// therefore have at least fourteen.
					if(colmCount > 12)
					{
						info.setDocument_No(rs.getString(12).toString());
						info.setDocument_Date(rs.getString(13).toString());
						info.setSal_Doc_No(rs.getString(14));
					}

                    if(iVal == 1){
                        info.setBrandCode(rs.getString("PRODUCT_GROUP"));
                    }
					orderlist.add(info);
				}
				
			}catch(Exception ex)
			{
				// The failure is only printed, and the rows gathered so far are returned.
				ex.printStackTrace();
			}
			finally{
				if(rs!=null) {
					try {
						rs.close();
					} catch (SQLException e) {
						e.printStackTrace();
						ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
					}
				}
			}

		}
		
		return orderlist;
	}

    /**
     * Same positional layout as SelectInquiryOrderList, except that the amount comes from column 6
     * instead of column 8.
     */
    public List<ReceiptListInquiryInfo> SelectInquiryReceiptList(String sqlcmd, int iVal)
    {
        List<ReceiptListInquiryInfo> receiptlist=new ArrayList<ReceiptListInquiryInfo>();

        ResultSet rs=null;
        if(DbConn!=null)
        {
            try
            {
                if(DbConn.isClosed())
                {
                    openDB();
                }

                Statement oStatement= DbConn.createStatement();
                rs= oStatement.executeQuery(sqlcmd);
                int colmCount = rs.getMetaData().getColumnCount();
                while(rs.next())
                {
                    ReceiptListInquiryInfo info=new ReceiptListInquiryInfo();
                    info.setProductCode(rs.getString(1).toString());
                    info.setProductName(rs.getString("DESC_ENG").toString());
                    info.setOrgCode(rs.getString(2).toString());
                    info.setQty(Integer.parseInt(rs.getString(3)));
                    info.setWgh(Double.parseDouble(rs.getString(4)));
                    // Here discount is column 5, amount column 6, VAT column 7 and labour charges
                    // column 9. Column 8 is not read.
                    if(colmCount > 4){
                        info.setDis_amt(Long.parseLong(rs.getString(5).toString()));
                        info.setAmt(Long.parseLong(rs.getString(6).toString()));
                        info.setVat_Amt(Long.parseLong(rs.getString(7).toString()));
                        info.setLabourCharges(Long.parseLong(rs.getString(9).toString()));
                    }

                    if(colmCount > 12)
                    {
                        info.setDocument_No(rs.getString(12).toString());
                        info.setDocument_Date(rs.getString(13).toString());
                        info.setSal_Doc_No(rs.getString(14));
                    }

                    if(iVal == 1){
                        info.setBrandCode(rs.getString("PRODUCT_GROUP"));
                    }
                    receiptlist.add(info);

                }

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally{
                if(rs!=null) {
                    try {
                        rs.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
                    }
                }
            }

        }

        return receiptlist;
    }

    /**
     * Reads receipt detail rows by label, and each row carries its line values together with
     * header totals from HGROSS_AMT and the other H columns. Numeric columns read with getInt,
     * getLong or getDouble give 0 for NULL. PRODUCT_CODE, DESC_ENG, ORG_CODE, ORD_DOC_NO and
     * ORD_DOC_DATE must be non-NULL.
     */
    public List<ReceiptListInquiryInfo> SelectInquiryReceiptDetailList(String sqlcmd, int iVal)
    {
        List<ReceiptListInquiryInfo> receiptlist=new ArrayList<ReceiptListInquiryInfo>();

        ResultSet rs=null;
        if(DbConn!=null)
        {
            try
            {
                if(DbConn.isClosed())
                {
                    openDB();
                }

                Statement oStatement= DbConn.createStatement();
                rs= oStatement.executeQuery(sqlcmd);
                rs.getMetaData().getColumnCount();
                while(rs.next())
                {
                    ReceiptListInquiryInfo info=new ReceiptListInquiryInfo();
                    info.setProductCode(rs.getString("PRODUCT_CODE").toString());
                    info.setProductName(rs.getString("DESC_ENG").toString());
                    info.setOrgCode(rs.getString("ORG_CODE").toString());
                    info.setQty(rs.getInt("QTY"));
                    // Weight is rounded to at most two decimals by formatting it and parsing it
                    // back. For example, 3.14159 becomes "3.14" and then 3.14.
                    info.setWgh(Double.valueOf(new DecimalFormat("#.##").format(rs.getDouble("WGH"))));

                    info.setUnitPrice(rs.getDouble("UNIT_PRICE"));
                    info.setDis_amt(rs.getLong("DIS_AMT"));
                    // GROSS_AMT supplies the line amount, and FREIGHT_AMT below supplies the
                    // labour charges.
                    info.setAmt(rs.getLong("GROSS_AMT"));
                    info.setVat_Amt(rs.getLong("VAT_AMT"));
                    info.setNet_Amt(rs.getLong("NET_AMT"));
                    info.setLabourCharges(rs.getLong("FREIGHT_AMT"));

                    info.setDocument_No(rs.getString("ORD_DOC_NO").toString());
                    info.setDocument_Date(rs.getString("ORD_DOC_DATE").toString());
                    info.setDocument_Type(rs.getString("ORD_DOC_TYPE"));
                    // The product image comes back as raw bytes, or null for NULL.
                    info.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
                    info.setHGross_Amt(rs.getLong("HGROSS_AMT"));
                    info.setHDis_Amt(rs.getLong("HDIS_AMT"));
                    info.setHVat_Amt(rs.getLong("HVAT_AMT"));
                    info.setHNet_Amt(rs.getLong("HNET_AMT"));
                    info.setPacking_Size(rs.getDouble("PACKING_SIZE"));
                    info.setKeyCondition(rs.getString("KEY_CONDITION"));
                    info.setSal_Doc_No(rs.getString("INVOICE_NO"));
                    // The CUSTOMER_CODE column is stored through setPgName.
                    info.setPgName(rs.getString("CUSTOMER_CODE"));
                    info.setDelivery_Confirm_Flag(rs.getString("DELIVERY_CONFIRM_FLAG"));
                    receiptlist.add(info);

                }

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally{
                if(rs!=null) {
                    try {
                        rs.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
                    }
                }
            }

        }

        return receiptlist;
    }

    /**
     * Same positional layout as SelectInquiryReceiptList, with the amount in column 6, but
     * DESC_ENG is not read, so the product name stays unset.
     */
    public List<OrderListInquiryInfo> SelectInquirySaleOrderList(String sqlcmd, int iVal)
    {
        List<OrderListInquiryInfo> saleOrderlist=new ArrayList<OrderListInquiryInfo>();

        ResultSet rs=null;
        if(DbConn!=null)
        {
            try
            {
                if(DbConn.isClosed())
                {
                    openDB();
                }

                Statement oStatement= DbConn.createStatement();
                rs= oStatement.executeQuery(sqlcmd);
                int colmCount = rs.getMetaData().getColumnCount();
                while(rs.next())
                {
                    OrderListInquiryInfo info=new OrderListInquiryInfo();
                    info.setProductCode(rs.getString(1).toString());
                    info.setOrgCode(rs.getString(2).toString());
                    info.setQty(Integer.parseInt(rs.getString(3)));
                    info.setWgh(Double.parseDouble(rs.getString(4)));
                    if(colmCount > 4){
                        info.setDis_amt(Long.parseLong(rs.getString(5).toString()));
                        info.setAmt(Long.parseLong(rs.getString(6).toString()));
                        info.setVat_Amt(Long.parseLong(rs.getString(7).toString()));
                        info.setLabourCharges(Long.parseLong(rs.getString(9).toString()));
                    }

                    // A result wider than twelve columns must reach column 14 for the document
                    // fields.
                    if(colmCount > 12)
                    {
                        info.setDocument_No(rs.getString(12).toString());
                        info.setDocument_Date(rs.getString(13).toString());
                        info.setSal_Doc_No(rs.getString(14));
                    }

                    if(iVal == 1){
                        info.setBrandCode(rs.getString("PRODUCT_GROUP"));
                    }
                    saleOrderlist.add(info);

                }

            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
            finally{
                if(rs!=null) {
                    try {
                        rs.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(e));
                    }
                }
            }

        }

        return saleOrderlist;
    }
	
	/**
	 * Maps columns by position, so the query must select the 19 news columns in exactly this
	 * order.
	 */
	public List<NewsInfo> SelectNewsInfo(String sql) {
        List<NewsInfo> NewsInfoList = new ArrayList<NewsInfo>();
        NewsInfo newsInfo;
 
        ResultSet rs = null;
        try {
        	// A null DbConn makes isClosed() throw a NullPointerException. The catch below handles
        	// it, so the method returns an empty list.
        	if (DbConn.isClosed())
				openDB();

			// Checked again because openDB() may leave the connection closed. In that case no
			// query runs and the method returns an empty list without logging.
			if (!DbConn.isClosed()) {
				Statement statement = DbConn.createStatement();
				// The query must return at least 19 columns. A shorter result throws at the first
				// missing index and ends the read.
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					newsInfo = new NewsInfo();
					// A SQL NULL becomes "" so later string use on NewsInfo fields does not meet
					// null.
					newsInfo.setORG_CODE(rs.getString(1) == null ? "" : rs.getString(1).toString());
					newsInfo.setNEWS_CODE(rs.getString(2) == null ? "" : rs.getString(2).toString());
					newsInfo.setTITLE_DESC_ENG(rs.getString(3) == null ? "" : rs.getString(3).toString());
					newsInfo.setTITLE_DESC_LOC(rs.getString(4) == null ? "" : rs.getString(4).toString());
					newsInfo.setTITLE_DESC_CHINESE(rs.getString(5) == null ? "" : rs.getString(5).toString());
					newsInfo.setDETAIL_DESC_ENG(rs.getString(6) == null ? "" : rs.getString(6).toString());
					newsInfo.setDETAIL_DESC_LOC(rs.getString(7) == null ? "" : rs.getString(7).toString());    
					newsInfo.setDETAIL_DESC_CHINESE(rs.getString(8) == null ? "" : rs.getString(8).toString());
					newsInfo.setDESC1(rs.getString(9) == null ? "" : rs.getString(9).toString());
					newsInfo.setDESC2(rs.getString(10) == null ? "" : rs.getString(10).toString());
					newsInfo.setDESC3(rs.getString(11) == null ? "" : rs.getString(11).toString());
					newsInfo.setDESC4(rs.getString(12) == null ? "" : rs.getString(12).toString());
					newsInfo.setISNEW(rs.getString(13) == null ? "" : rs.getString(13).toString());
					newsInfo.setCANCEL_FLAG(rs.getString(14) == null ? "" : rs.getString(14).toString());
					newsInfo.setCANCEL_DATE(rs.getString(15) == null ? "" : rs.getString(15).toString());
					newsInfo.setUSER_CREATE(rs.getString(16) == null ? "" : rs.getString(16).toString());
					newsInfo.setCREATE_DATE(rs.getString(17) == null ? "" : rs.getString(17).toString());
					newsInfo.setLAST_USER_ID(rs.getString(18) == null ? "" : rs.getString(18).toString());
					newsInfo.setLAST_UPDATE_DATE(rs.getString(19) == null ? "" : rs.getString(19).toString());
					NewsInfoList.add(newsInfo);
				}
			}
        } catch (Exception e) {
			// Rows added before the failure stay in the returned list.
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
        }
        finally {
			// Only the ResultSet is closed here. The connection stays open for the next call.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
			}
		}
        return NewsInfoList;
    }
	
	/**
	 * Maps columns by label, so the query must return every label read below. A missing label
	 * throws and ends the read.
	 */
	public List<OrderProductInfo> SelectOrderProductInfo(String sql) {
		List<OrderProductInfo> result = new ArrayList<OrderProductInfo>();
		OrderProductInfo productInfo;
        ResultSet rs = null;
		try {
			if (DbConn.isClosed())
				openDB();

			if (!DbConn.isClosed()) {
				Statement statement = DbConn.createStatement();
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					productInfo = new OrderProductInfo();
					// The columns read with toString() must not be NULL. A NULL throws here, stops
					// the loop and drops the remaining rows.
					productInfo.setDOC_TYPE(rs.getString("Doc_Type").toString());
					productInfo.setORG_CODE(rs.getString("Org_Code").toString());
					// Raw image bytes, or null when the column is NULL.
					productInfo.setPRODUCT_IMAGE(rs.getBytes("Product_Image"));
					productInfo.setPRODUCT_CODE(rs.getString("Product_Code").toString());
					productInfo.setDESC_ENG(rs.getString("NAME_ENG").toString());
					productInfo.setDESC_LOC(rs.getString("Name_Local").toString());
					// JDBC getInt and getDouble return 0 for SQL NULL, so a missing quantity,
					// weight or amount reads as zero.
					productInfo.setEST_ORDER_QTY(rs.getInt("Est_Order_Qty"));
					productInfo.setEST_ORDER_WGH(rs.getDouble("Est_Order_Wgh"));
					productInfo.setEXIST_ORDER_QTY(rs.getInt("Exist_Order_Qty"));
					productInfo.setEXIST_ORDER_WGH(rs.getDouble("Exist_Order_Wgh"));
					productInfo.setONHAND_QTY(rs.getInt("Onhand_Qty"));
					productInfo.setONHAND_WGH(rs.getDouble("Onhand_Wgh"));
					// BAL_Qty and BAL_Wgh fill the ACT quantity and weight.
					productInfo.setACT_QTY(rs.getInt("BAL_Qty"));
					productInfo.setACT_WGH(rs.getDouble("BAL_Wgh"));
					productInfo.setUNIT_PRICE(rs.getDouble("Unit_Price"));
					productInfo.setDIS_PER(rs.getDouble("Dis_Per"));
					productInfo.setDIS_AMT(rs.getDouble("Dis_Amt"));
					productInfo.setFREIGHT_PER(rs.getDouble("Freight_Per"));
					productInfo.setFREIGHT_AMT(rs.getDouble("Freight_Amt"));
					productInfo.setTAX_PER(rs.getDouble("Tax_Per"));
					productInfo.setTAX_AMT(rs.getDouble("Tax_Amt"));
					productInfo.setGROSS_AMT(rs.getDouble("Gross_Amt"));
					productInfo.setNET_AMT(rs.getDouble("Net_Amt"));
					// Text columns not converted with toString, such as Measure_Unit, stay null
					// when NULL.
					productInfo.setMEASURE_UNIT(rs.getString("Measure_Unit"));
					productInfo.setKEY_CONDITION(rs.getString("Key_Condition").toString());
					productInfo.setPACKING_SIZE(rs.getDouble("Packing_Size"));
					productInfo.setVENDOR_CODE(rs.getString("Vendor_Code"));
					productInfo.setREF_CUSTOMER_CODE(rs.getString("Ref_Customer_Code"));
					productInfo.setREF_PRODUCT_CODE(rs.getString("Ref_Product_Code"));
					productInfo.setREF_ORG_CODE(rs.getString("Ref_Org_Code"));
					productInfo.setREF_DOC_TYPE(rs.getString("Ref_Doc_Type"));
					productInfo.setSTICK_PER_PACK(rs.getInt("Stick_Per_Pack"));
					productInfo.setOPERATOR(rs.getString("Operator"));
					productInfo.setSRNO(rs.getInt("SrNo"));
					productInfo.setPUR_VAT_FLAG(rs.getString("Pur_Vat_Flag"));
					productInfo.setPUR_VAT_PER(rs.getDouble("Pur_Vat_Per"));
					productInfo.setPUR_KEY_CONDT(rs.getString("Pur_Key_Condt"));
					productInfo.setREMARK(rs.getString("Remark"));    					   					
					
					productInfo.setFREIGHT_TYPE(rs.getString("Freight_Type"));
					productInfo.setLABOUR_TYPE(rs.getString("Labour_Type"));
					productInfo.setPAYMENT_TYPE(rs.getString("Payment_Type"));
					productInfo.setPAYMENT_NAME(rs.getString("Payment_Name"));
					productInfo.setVAT_TYPE(rs.getString("Vat_Type"));
					productInfo.setCUS_FLAG(rs.getString("Cus_Flag"));
					productInfo.setSALEMANID(rs.getString("SalemanID"));
    									
					// Every loaded order line starts out selected.
					productInfo.setSelected(true);
					result.add(productInfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
			}
		}
		return result;
	}
	
	/**
	 * Maps organisation rows by column label. Unlike the other columns, ORG_CODE is stored as read
	 * and may be null.
	 */
	public List<OrgCodeInfo> SelectOrgCodeInfo(String sql) {
		List<OrgCodeInfo> codeList = new ArrayList<OrgCodeInfo>();
        OrgCodeInfo codeinfo;
        ResultSet rs = null;
		try {
			if (DbConn.isClosed())
				openDB();
            if (!DbConn.isClosed()) {
				Statement statement = DbConn.createStatement();
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					codeinfo = new OrgCodeInfo();
					codeinfo.setOrgCode(rs.getString("ORG_CODE"));
					codeinfo.setORG_NAME_ENG(rs.getString("ORG_NAME_ENG") == null ? "" : rs.getString("ORG_NAME_ENG"));
					codeinfo.setORG_NAME_LOC(rs.getString("ORG_NAME_LOC") == null ? "" : rs.getString("ORG_NAME_LOC"));
					codeinfo.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "" : rs.getString("COMPANY_CODE"));

					// The reference-org columns default to "0", not "". For example, a NULL
					// REF_PRODUCT_SALE_ORG is stored as "0".
					codeinfo.setREF_PRODUCT_SALE_ORG(rs.getString("REF_PRODUCT_SALE_ORG") == null ? "0" : rs.getString("REF_PRODUCT_SALE_ORG"));
					codeinfo.setREF_PRODUCT_PRODUCTION_ORG(rs.getString("REF_PRODUCT_PRODUCTION_ORG") == null ? "0" : rs.getString("REF_PRODUCT_PRODUCTION_ORG"));
					
					// A NULL VAT flag or VAT type becomes "", not "0".
					codeinfo.setVAT_FLAG(rs.getString("VAT_FLAG") == null ? "" : rs.getString("VAT_FLAG"));
                    codeinfo.setVAT_TYPE(rs.getString("VAT_TYPE") == null ? "" : rs.getString("VAT_TYPE"));
                    
					codeList.add(codeinfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
			}
		}
		return codeList;
	}
    
    /**
     * Columns are read by position, 1 to 11, in the order of the setters below.
     */
    public List<General> SelectOrgData(String sql) {
        ResultSet rs = null;
        List<General> result = new ArrayList<General>();
        // Unlike the other methods, this one checks for a null connection first and returns an
        // empty list without touching it.
        if (DbConn != null) {
            try {
                // After openDB() the connection is not checked again. If the connection is still
                // closed, createStatement throws, and the catch below handles it.
                if (DbConn.isClosed()) {
                    openDB();
                }
                Statement statement = DbConn.createStatement();
                rs = statement.executeQuery(sql);
                while (rs.next()) {
                    General generalInfo = new General();
                    // Columns 1 and 2 must not be NULL. The other columns fall back to "".
                    generalInfo.set_id(rs.getString(1).toString());
                    generalInfo.set_name(rs.getString(2).toString());
                    generalInfo.setGL_BRANCH(rs.getString(3) == null ? "" : rs.getString(3).toString());
                    generalInfo.setCOMPANY(rs.getString(4) == null ? "" : rs.getString(4).toString());
                    generalInfo.setCV_Code(rs.getString(5) == null ? "" : rs.getString(5).toString());
                    generalInfo.setRef_Move_Out_Org(rs.getString(6) == null ? "" : rs.getString(6).toString());
                    generalInfo.setRef_Move_In_Org(rs.getString(7) == null ? "" : rs.getString(7).toString());
                    generalInfo.setLink_Server_Name(rs.getString(8) == null ? "" : rs.getString(8).toString());
                    generalInfo.setAddress_URL(rs.getString(9) == null ? "" : rs.getString(9).toString());
                    generalInfo.setVideo_URL(rs.getString(10) == null ? "" : rs.getString(10).toString());
                    // Column 11 fills the stock-control flag. A NULL gives "".
                    generalInfo.setStock_Control_Flag(rs.getString(11) == null ? "" : rs.getString(11).toString());
                    result.add(generalInfo);
                }
            } catch (Exception e) {
                // This catch only prints the error; it is not written to ErrorLog.
                e.printStackTrace();
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
                }
            }
        }
        return result;
    }

    /**
     * Values are stored exactly as read, so NULL columns stay null. The image is kept as raw
     * bytes.
     */
    public List<ProductInfo> SelectProducImagetInfo(String sql) {
        ResultSet rs = null;
        ProductInfo productInfo;
        List<ProductInfo> productInfoList = new ArrayList<ProductInfo>();
        try {
            if (DbConn.isClosed())
                openDB();
            // If the connection stays closed, an empty list is returned.
            if (!DbConn.isClosed()) {
                Statement statement = DbConn.createStatement();
                rs = statement.executeQuery(sql);
                while (rs.next()) {
                    productInfo = new ProductInfo();
                    productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
                    // The image arrives as bytes and is not decoded here.
                    productInfo.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
                    productInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
                    productInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
                    productInfoList.add(productInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
            }
        }
        return productInfoList;
    }

    /**
     * Maps product-group rows by label. SAP_PRODUCT_GROUP becomes the group code.
     */
    public List<ProductGroupInfo> SelectProductGroupInfo(String sql) {
		List<ProductGroupInfo> result = new ArrayList<ProductGroupInfo>();
		ProductGroupInfo groupInfo;	
		ResultSet rs = null;
	    try {
	    	if (DbConn.isClosed()) openDB();
			// If openDB leaves the connection closed, the list stays empty.
			if(!DbConn.isClosed())
			{
				Statement statement = DbConn.createStatement();
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					groupInfo = new ProductGroupInfo();	
					groupInfo.setPGCode(rs.getString("SAP_PRODUCT_GROUP"));
					// NULL names stay null, since no column here is converted with toString.
					groupInfo.setPGName(rs.getString("DESC_ENG"));
					groupInfo.setPGLocName(rs.getString("DESC_LOC"));	
					groupInfo.setLastUpdateDate(rs.getString("LAST_UPDATE_DATE"));
					result.add(groupInfo);
				}			        	
		    }		    
        }
		catch (Exception e) {
			// This catch only prints the error; it is not written to ErrorLog.
			e.printStackTrace();
		}
	      finally{	      
	              try{
	            	  if(rs!=null)rs.close();	            	  
	              }catch(SQLException e){
	            	  e.printStackTrace();
					ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
	              }
	      }
		return result;
	}
	
	/**
	 * Every column read with toString(), and SALE_PACKING_SIZE, must be non-NULL.
	 * PRODUCT_COMPONENT, CANCEL_FLAG and SRNO may be null.
	 */
	public List<ProductInfo> SelectProductInfo(String sql) {
		List<ProductInfo> result = new ArrayList<ProductInfo>();
		ProductInfo productInfo;			
		ResultSet rs = null;	
	    try {
	    	if (DbConn.isClosed()) openDB();
			if(!DbConn.isClosed())
			{
				Statement statement = DbConn.createStatement();
				rs = statement.executeQuery(sql);	
				while (rs.next()) {
					// Rows are read by label, and the query must return all fourteen labels below.
					productInfo = new ProductInfo();	
					productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
					productInfo.setDESC_ENG(rs.getString("DESC_ENG").toString());
					productInfo.setDESC_LOC(rs.getString("DESC_LOC").toString());	
					productInfo.setKEY_CONDITION(rs.getString("KEY_CONDITION").toString());
					productInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString());	
					productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());	
					// The value is fetched as text and parsed. NULL or non-numeric text, such as
					// "", throws and ends the read. "12.5" becomes 12.5.
					productInfo.setSALE_PACKING_SIZE(Double.parseDouble(rs.getString("SALE_PACKING_SIZE")));
					productInfo.setREF_STOCK_PRODUCT(rs.getString("REF_STOCK_PRODUCT").toString());
					productInfo.setSAP_PRODUCT_GROUP(rs.getString("SAP_PRODUCT_GROUP").toString());
					productInfo.setPRODUCT_COMPONENT(rs.getString("PRODUCT_COMPONENT"));
					productInfo.setSEARCH_CODE(rs.getString("SEARCH_CODE").toString());	
					productInfo.setVAT_FLAG(rs.getString("VAT_FLAG").toString());
					productInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
					// SRNO is kept as a string here. SelectOrderProductInfo reads SrNo as an int.
					productInfo.setSRNO(rs.getString("SRNO"));	

					result.add(productInfo);
				}					
		    }			        	
		    
        }
		catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
		}
		finally{	      
	              try{
	            	  if(rs!=null)rs.close();	            	  
	              }catch(SQLException e){
	            	  e.printStackTrace();
	            	  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
	              }
	      } 		
		return result;
	}
	
	/**
	 * Maps price rows by label. ORG_CODE, PRODUCT_CODE, START_DATE and END_DATE must be non-NULL.
	 * A NULL GRADE_CODE becomes "". LAST_UPDATE_DATE, STOCK_TYPE and PRICE_UNIT may be null.
	 */
	public List<ProductPriceInfo> SelectProductPriceInfo(String sql) {
		List<ProductPriceInfo> result = new ArrayList<ProductPriceInfo>();
		ProductPriceInfo productInfo;			
		ResultSet rs = null;	
	    try {
	    	if (DbConn.isClosed()) openDB();
			if(!DbConn.isClosed())
			{
				Statement statement = DbConn.createStatement();
				// The query must return all eight labels read below.
				rs = statement.executeQuery(sql);	
				while (rs.next()) {
					productInfo = new ProductPriceInfo();	
					productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
					productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
					productInfo.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "" : rs.getString("GRADE_CODE").toString());
					// Dates are kept as the text the driver returns, not parsed.
					productInfo.setSTART_DATE(rs.getString("START_DATE").toString());
					productInfo.setEND_DATE(rs.getString("END_DATE").toString());
					productInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
					
					productInfo.setSTOCK_TYPE(rs.getString("STOCK_TYPE"));
					productInfo.setPRICE_UNIT(rs.getString("PRICE_UNIT"));

					result.add(productInfo);
				}					
		    }			        	
		    
        }
		catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
		}
		finally{	      
	              try{
	            	  if(rs!=null)rs.close();	            	  
	              }catch(SQLException e){
	            	  e.printStackTrace();
	            	  ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
	              }
	      } 		
		return result;
	}

    /**
     * Maps promotion detail rows by label into PromotionDetailInfo and turns every NULL into "",
     * so only a missing label or a driver error ends the read early. An empty list is returned
     * when the connection cannot be opened, and the connection stays open afterwards.
     */
    public List<PromotionDetailInfo> SelectPromotionDetailInfo(String query)
    {
        List<PromotionDetailInfo> pdInfoList = new ArrayList<PromotionDetailInfo>();
        ResultSet rs = null;
        PromotionDetailInfo pdInfo = new PromotionDetailInfo();

        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            // Returns before creating a statement when openDB could not connect.
            if (DbConn.isClosed()) { return pdInfoList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);

            while (rs.next()) {
                pdInfo = new PromotionDetailInfo();
                pdInfo.setORG_CODE(rs.getString("ORG_CODE") == null ? "" : rs.getString("ORG_CODE"));
                pdInfo.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "" : rs.getString("PROMOTION_CODE"));
                pdInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "" : rs.getString("PRODUCT_CODE"));
                // EXTENSION and SUB_EXTENSION are kept as text.
                pdInfo.setEXTENSION(rs.getString("EXTENSION") == null ? "" : rs.getString("EXTENSION"));
                pdInfo.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "" : rs.getString("GRADE_CODE"));
                pdInfo.setSUB_EXTENSION(rs.getString("SUB_EXTENSION") == null ? "" : rs.getString("SUB_EXTENSION"));
                pdInfo.setUNIT(rs.getString("UNIT") == null ? "" : rs.getString("UNIT"));
                pdInfoList.add(pdInfo);
            }

        }
        catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(Ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException SQLEx) {
                SQLEx.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(SQLEx));
            }
        }
        return  pdInfoList;
    }

    /**
     * Maps promotion header rows by label, eighteen columns, into PromotionHeaderInfo, with every
     * NULL turned into "". Dates and the unit range stay as driver text and nothing is parsed, so
     * no column value can make a row fail. Only a missing label or a driver error can.
     */
    public List<PromotionHeaderInfo> SelectPromotionHeaderInfo(String query){
        List<PromotionHeaderInfo> phInfoList = new ArrayList<PromotionHeaderInfo>();
        ResultSet rs = null;
        PromotionHeaderInfo phdInfo;
        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) { return phInfoList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);

            while (rs.next()) {
                phdInfo = new PromotionHeaderInfo();
                phdInfo.setORG_CODE(rs.getString("ORG_CODE") == null ? "" : rs.getString("ORG_CODE"));
                phdInfo.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "" : rs.getString("PROMOTION_CODE"));
                phdInfo.setSTART_DATE(rs.getString("START_DATE") == null ? "" : rs.getString("START_DATE"));
                phdInfo.setEND_DATE(rs.getString("END_DATE") == null ? "" : rs.getString("END_DATE"));
                phdInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "" : rs.getString("PRODUCT_CODE"));
                phdInfo.setEXTENSION(rs.getString("EXTENSION") == null ? "" : rs.getString("EXTENSION"));
                phdInfo.setGRADE_CODE(rs.getString("GRADE_CODE") == null ? "" : rs.getString("GRADE_CODE"));
                phdInfo.setPROMOTION_OPTION(rs.getString("PROMOTION_OPTION") == null ? "" : rs.getString("PROMOTION_OPTION"));
                phdInfo.setACTIVE_FLAG(rs.getString("ACTIVE_FLAG") == null ? "" : rs.getString("ACTIVE_FLAG"));
                phdInfo.setCAL_METHOD(rs.getString("CAL_METHOD") == null ? "" : rs.getString("CAL_METHOD"));
                phdInfo.setUNIT_START(rs.getString("UNIT_START") == null ? "" : rs.getString("UNIT_START"));
                phdInfo.setUNIT_END(rs.getString("UNIT_END") == null ? "" : rs.getString("UNIT_END"));
                phdInfo.setCANCEL_DATE(rs.getString("CANCEL_DATE") == null ? "" : rs.getString("CANCEL_DATE"));
                phdInfo.setCREATE_DATE(rs.getString("CREATE_DATE") == null ? "" : rs.getString("CREATE_DATE"));
                phdInfo.setUSER_CREATE(rs.getString("USER_CREATE") == null ? "" : rs.getString("USER_CREATE"));
                phdInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE") == null ? "" : rs.getString("LAST_UPDATE_DATE"));
                phdInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? "" : rs.getString("CANCEL_FLAG"));
                phdInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? "" : rs.getString("LAST_USER_ID"));

                phInfoList.add(phdInfo);
            }
        }
        catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(Ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException SQLEx) {
                SQLEx.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(SQLEx));
            }
        }
        return  phInfoList;
    }

    /**
     * Reads receipt documents by position from columns 1 to 4 and 6: document number, date, cancel
     * flag, gross amount and approve flag. Column 5 is skipped, and the gross amount must be
     * integer text. The type and sale-number columns are read by label and may be NULL. An empty
     * list is returned when DbConn is null.
     */
    public List<ReceiptListInquiryInfo> SelectReceiptDocList(String query) {
        List<ReceiptListInquiryInfo> rlInfoList = new ArrayList<ReceiptListInquiryInfo>();
        if (DbConn != null) {

            ResultSet rs = null;
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }
                Statement statment = DbConn.createStatement();
                rs = statment.executeQuery(query);
                ReceiptListInquiryInfo rlInfo;
                while (rs.next()) {
                    rlInfo = new ReceiptListInquiryInfo();
                    rlInfo.setDocument_No(rs.getString(1).toString());
                    rlInfo.setDocument_Date(rs.getString(2).toString());
                    rlInfo.setCancelFlag(rs.getString(3).toString()); //Get Cancel flag
                    rlInfo.setGross_Amt(Long.parseLong(rs.getString(4).toString())); //Gross Amount
                    rlInfo.setApproveFlag(rs.getString(6).toString()); //Get Approve flag
                    rlInfo.setRef_Document_Type(rs.getString("MAT_DOC_TYPE"));  //MatDocType
                    rlInfo.setDocument_Type(rs.getString("ORD_DOC_TYPE")); //OrdDocType
                    rlInfo.setSal_Doc_No(rs.getString("SAL_DOC_NO")); //Sal Doc Number
                    rlInfoList.add(rlInfo);

                }
            } catch (Exception Ex) {
                // The failure is only printed, and the rows read so far are returned.
                Ex.printStackTrace();
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException SQLEx) {
                    SQLEx.printStackTrace();
                    ErrorLog.WriteErrorLog("DataAccessLayer",Log.getStackTraceString(SQLEx));
                }
            }
        }
        return rlInfoList;
    }

    /**
     * Same mapping as SelectReceiptDocList, except that the cancel flag comes from column 10, so
     * the result needs at least ten columns. DELIVERY_CONFIRM_FLAG and RECEIPT_ORDER_NO are also
     * read by label.
     */
    public List<ReceiptListInquiryInfo> SelectToDocListForConfirmDelivery(String query) {
        List<ReceiptListInquiryInfo> rlInfoList = new ArrayList<ReceiptListInquiryInfo>();
        if (DbConn != null) {

            ResultSet rs = null;
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }
                Statement statment = DbConn.createStatement();
                rs = statment.executeQuery(query);
                ReceiptListInquiryInfo rlInfo;
                while (rs.next()) {
                    rlInfo = new ReceiptListInquiryInfo();
                    rlInfo.setDocument_No(rs.getString(1).toString());
                    rlInfo.setDocument_Date(rs.getString(2).toString());
                    rlInfo.setCancelFlag(rs.getString(10).toString()); //Get Cancel flag
                    rlInfo.setGross_Amt(Long.parseLong(rs.getString(4).toString())); //Gross Amount
                    rlInfo.setApproveFlag(rs.getString(6).toString()); //Get Approve flag
                    rlInfo.setRef_Document_Type(rs.getString("MAT_DOC_TYPE"));  //MatDocType
                    rlInfo.setDocument_Type(rs.getString("ORD_DOC_TYPE")); //OrdDocType
                    rlInfo.setSal_Doc_No(rs.getString("SAL_DOC_NO")); //Sal Doc Number
                    rlInfo.setDelivery_Confirm_Flag(rs.getString("DELIVERY_CONFIRM_FLAG"));
                    rlInfo.setReceipt_Order_No(rs.getString("RECEIPT_ORDER_NO"));
                    rlInfoList.add(rlInfo);

                }
            } catch (Exception Ex) {
                Ex.printStackTrace();
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (SQLException SQLEx) {
                    SQLEx.printStackTrace();
                    ErrorLog.WriteErrorLog("DataAccessLayer",Log.getStackTraceString(SQLEx));
                }
            }
        }
        return rlInfoList;
    }


    // Joins the first column of all rows with "','" between the values
    public String SelectSingleData(String query)  throws SQLException {
        // Rows "A", "B" and "C" give "A','B','C". Inside the quotes of an SQL IN list this reads
        // as three values, and the split on "','" in the insert methods turns it back into three
        // numbers. No rows give "". The declared SQLException can only come from closing the
        // result set in finally.
        String ret = "";
        ResultSet rs = null;
        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);
            int cnt = 0;
            if (rs != null) {
                while (rs.next()) {
                    // The first value starts the text, and each later value is appended after the
                    // "','" separator. A NULL value throws at toString, and the text built so far
                    // is returned.
                    if (cnt == 0)
                        ret = rs.getString(1).toString();
                    else
                        ret += "','" + rs.getString(1).toString();
                    cnt++;
                }
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("DataAccessLayer",Log.getStackTraceString(Ex));
        } finally {
            if (rs != null) { rs.close(); };
        }
        return ret;
    }


    /**
     * Maps stock rows by label into CashSaleListDInfo and fills TRANSACTION_DATE and
     * TRANSACTION_TYPE, which InsertStockOnhand binds, along with the line fields. Text columns
     * read with toString must be non-NULL, CREATE_DATE may be NULL, and numeric columns give 0 for
     * NULL. The connection stays open.
     */
    public List<CashSaleListDInfo> SelectStockInfo(String query) {
        List<CashSaleListDInfo> rlInfoList = new ArrayList<CashSaleListDInfo>();
        ResultSet rs = null;
        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            // If openDB leaves the connection closed, the empty list is returned.
            if (DbConn.isClosed()) { return rlInfoList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);
            CashSaleListDInfo rlInfo;
            while (rs.next()) {
                rlInfo = new CashSaleListDInfo();
                rlInfo.setTRANSACTION_DATE(rs.getString("TRANSACTION_DATE").toString()); //Transaction date
                rlInfo.setTRANSACTION_TYPE(rs.getString("TRANSACTION_TYPE").toString()); //TXN Type
                rlInfo.setORG_CODE(rs.getString("ORG_CODE").toString()); // Org Code
                rlInfo.setDOCUMENT_TYPE(rs.getString("DOCUMENT_TYPE").toString()); // Doc Type
                rlInfo.setDOCUMENT_NO(rs.getString("DOCUMENT_NO").toString()); // Doc No
                rlInfo.setDOCUMENT_EXT(rs.getInt("DOCUMENT_EXT")); //Doc Ext No
                rlInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString()); //Product_code
                rlInfo.setNAME(rs.getString("PRODUCT_NAME").toString()); //Product_name
                rlInfo.setENTRY_CODE(rs.getString("ENTRY_CODE").toString()); //Entry Code
                rlInfo.setGRADE_CODE(rs.getString("GRADE_CODE").toString()); //Grade.
                rlInfo.setPROMOTION_CODE(rs.getString("REF_PROMOTION_CODE").toString()); //Promotion Code
                rlInfo.setVAT_FLAG(rs.getString("VAT_FLAG").toString()); //Vat Flag
                rlInfo.setKeyCondition(rs.getString("KEY_CONDITION").toString()); //Key Condition
                rlInfo.setQTY(rs.getInt("QTY")); //Qty.
                rlInfo.setWGH(rs.getDouble("WGH")); //Wgh.
                rlInfo.setUNIT_PRICE(rs.getDouble("UNIT_PRICE")); //Unit Price.
                rlInfo.setDISC_PER(rs.getDouble("DISC_PER")); //Discount Percentage
                rlInfo.setDISC_AMT(rs.getDouble("DISC_AMT")); //Disount Amount
                rlInfo.setVAT_AMT(rs.getDouble("VAT_AMT")); //Vat Amt
                rlInfo.setCANCEL_FLAG(rs.getString("CANCEL_FLAG").toString()); //Cancelled Flag
                rlInfo.setUSER_CREATE(rs.getString("USER_CREATE").toString()); //User Creating
                rlInfo.setCREATE_DATE(rs.getString("CREATE_DATE")); //Create Date
                rlInfo.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE").toString()); //Last Update Date
                rlInfo.setLAST_USER_ID(rs.getString("LAST_USER_ID").toString()); //Last User Update.
                rlInfo.setHOLDING_PRODUCT(rs.getString("HOLDING_PRODUCT").toString()); //Holding Product.
                rlInfoList.add(rlInfo);

            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(Ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException SQLEx) {
                SQLEx.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(SQLEx));
            }
        }
        return rlInfoList;
    }

    /**
     * Maps stock-movement rows by label. Each of the eight quantity columns is fetched as text and
     * parsed as an int. "12" works, while "12.0", "" or NULL throws and ends the read, keeping the
     * rows read so far. Product code and name stay null when NULL.
     */
    public List<StockInquiryInfo> SelectStockMovement(String query) {
        List<StockInquiryInfo> siInfoList = new ArrayList<StockInquiryInfo>();
        ResultSet rs = null;
        StockInquiryInfo siInfo;
        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) { return siInfoList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);

            while (rs.next()) {
                siInfo = new StockInquiryInfo();
                siInfo.setProductCode(rs.getString("PRODUCT_CODE"));
                siInfo.setProductName(rs.getString("DESC_ENG"));
                siInfo.setBFQty(Integer.parseInt(rs.getString("BF_QTY")));
                siInfo.setTrnInQty(Integer.parseInt(rs.getString("TRNIN_QTY")));
                siInfo.setMoveInQty(Integer.parseInt(rs.getString("MOVEIN_QTY")));
                siInfo.setSaleQty(Integer.parseInt(rs.getString("CASHSALE_QTY")));
                siInfo.setMoveOutQty(Integer.parseInt(rs.getString("MOVEOUT_QTY")));
                siInfo.setOnhandQty(Integer.parseInt(rs.getString("ONHAND_QTY")));
                siInfo.setBalanceQty(Integer.parseInt(rs.getString("BALANCE_QTY")));
                siInfo.setAdjustQty(Integer.parseInt(rs.getString("ADJUST_QTY")));
                siInfoList.add(siInfo);
            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(Ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException SQLEx) {
                SQLEx.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(SQLEx));
            }
        }
        return siInfoList;
    }

    /**
     * Maps org rows by label into Send2Or. A NULL GL_BRANCH becomes "0", other NULL text becomes
     * "", and ORG_CODE is stored as read. An empty list is returned when the connection cannot be
     * opened.
     */
    public List<Send2Or> SelectSend2Or(String query) {
        List<Send2Or> send2OrList = new ArrayList<Send2Or>();
        ResultSet rs = null;
        Send2Or send2Or;

        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) { return send2OrList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);

            while (rs.next()) {
                send2Or = new Send2Or();
                send2Or.setORG_CODE(rs.getString("ORG_CODE"));
                send2Or.setORG_NAME(rs.getString("ORG_NAME") == null ? "" : rs.getString("ORG_NAME"));
                send2Or.setCOMPANY(rs.getString("COMPANY") == null ? "" : rs.getString("COMPANY"));
                send2Or.setCOMPANY_CODE(rs.getString("COMPANY_CODE") == null ? "" : rs.getString("COMPANY_CODE"));
                send2Or.setGL_BRANCH(rs.getString("GL_BRANCH") == null ? "0" : rs.getString("GL_BRANCH"));
                send2Or.setBUSINESS_TYPE(rs.getString("BUSINESS_TYPE") == null ? "" : rs.getString("BUSINESS_TYPE"));
                send2OrList.add(send2Or);
            }

        }
        catch (Exception Ex) {
            Ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(Ex));
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException SQLEx) {
                SQLEx.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(SQLEx));
            }
        }
        return  send2OrList;
    }
	/**
	 * Same positional mapping as SelectToDocListForConfirmDelivery, with the cancel flag from
	 * column 10 and the gross amount as integer text, but RECEIPT_ORDER_NO is not read. An empty
	 * list comes back when DbConn is null.
	 */
	public List<ReceiptListInquiryInfo> SelectToReceiptDocList(String sql) {
		List<ReceiptListInquiryInfo> lst = new ArrayList<ReceiptListInquiryInfo>();

		if (DbConn != null) {
			ResultSet rs = null;
			try {
				if (DbConn.isClosed())
				{
					openDB();
				}
				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					ReceiptListInquiryInfo obj = new ReceiptListInquiryInfo();
					obj.setDocument_No(rs.getString(1).toString());
					obj.setDocument_Date(rs.getString(2).toString());
					obj.setCancelFlag(rs.getString(10).toString());
					obj.setGross_Amt(Long.parseLong(rs.getString(4).toString()));
					obj.setApproveFlag(rs.getString(6).toString());
					obj.setRef_Document_Type(rs.getString("MAT_DOC_TYPE"));
					obj.setDocument_Type(rs.getString("ORD_DOC_TYPE"));
					obj.setSal_Doc_No(rs.getString("SAL_DOC_NO"));
					obj.setDelivery_Confirm_Flag(rs.getString("DELIVERY_CONFIRM_FLAG"));

					lst.add(obj);
				}
			} catch (Exception ex) {
				// The failure is only printed, and the rows read so far are returned.
				ex.printStackTrace();
			} finally {


				try {
					if (rs != null)
						rs.close();

				} catch (SQLException s) {
					s.printStackTrace();
					ErrorLog.WriteErrorLog("DataAccessLayer",
							Log.getStackTraceString(s));
				}

			}
		}
		return lst;

	}

	/**
	 * Maps township rows by label. String.valueOf turns a NULL column into the four-letter text
	 * "null", not "" and not null. DbConn must be non-null, and only SQLException is caught.
	 */
	public List<Township> SelectTownship(String sql) {
		ResultSet rs = null;
		Statement stmt = null;
		List<Township> lst = new ArrayList<Township>();

		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			// Runs even if openDB left the connection closed. createStatement then throws, and the
			// catch logs it.
			stmt = DbConn.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {

				Township obj = new Township();
				obj.setTOWNSHIP_CODE(String.valueOf(rs.getString("TOWNSHIP_CODE")));
				obj.setTOWNSHIP_NAME(String.valueOf(rs.getString("TOWNSHIP_NAME")));
				obj.setDESC1(String.valueOf(rs.getString("DESC1")));
				obj.setDESC2(String.valueOf(rs.getString("DESC2")));
				obj.setDESC3(String.valueOf(rs.getString("DESC3")));
				obj.setDESC4(String.valueOf(rs.getString("DESC4")));
				obj.setCANCEL_FLAG(String.valueOf(rs.getString("CANCEL_FLAG")));
				obj.setCANCEL_DATE(String.valueOf(rs.getString("CANCEL_DATE")));
				obj.setUSER_CREATE(String.valueOf(rs.getString("USER_CREATE")));
				obj.setCREATE_DATE(String.valueOf(rs.getString("CREATE_DATE")));
				obj.setLAST_USER_ID(String.valueOf(rs.getString("LAST_USER_ID")));
				obj.setLAST_UPDATE_DATE(String.valueOf(rs.getString("LAST_UPDATE_DATE")));
				obj.setSTATE(String.valueOf(rs.getString("STATE")));
				lst.add(obj);
			}


		} catch (SQLException e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
		} finally {
			try {
				// Closing the statement also closes its result set. The connection stays open.
				if (stmt != null)
					stmt.close();
			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}
		}

		return lst;

	}

	/**
	 * Maps user rows by label. EXPIRE_DAY and CREATE_DATE may be NULL, a NULL LAST_FUNCTION
	 * becomes "", and the other columns must be non-NULL. PASSWORD is copied as stored. Rows read
	 * before a failure are returned.
	 */
	public List<UsersInfo> SelectUserInfo(String sql) {
		List<UsersInfo> lst = new ArrayList<UsersInfo>();
		ResultSet rs = null;
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			if (!DbConn.isClosed()) {

				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					UsersInfo obj = new UsersInfo();
					obj.setUSER_ID(rs.getString("USER_ID").toString());
					obj.setUSER_CODE(rs.getString("USER_CODE").toString());
					obj.setPASSWORD(rs.getString("PASSWORD").toString());
					obj.setUSER_NAME_ENG(rs.getString("USER_NAME_ENG").toString());
					obj.setEMP_NO(rs.getString("EMP_NO").toString());
					obj.setDEPARTMENT_NAME(rs.getString("DEPARTMENT_NAME")
							.toString());
					obj.setEXPIRE_DAY(rs.getString("EXPIRE_DAY"));
					obj.setEFFECT_DATE(rs.getString("EFFECT_DATE").toString());
					obj.setCANCEL_FLAG(rs.getString("CANCEL_FLAG").toString());
					obj.setUSER_CREATE(rs.getString("USER_CREATE").toString());
					obj.setCREATE_DATE(rs.getString("CREATE_DATE"));
					obj.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE")
							.toString());
					obj.setLAST_USER_ID(rs.getString("LAST_USER_ID").toString());
					obj.setLAST_FUNCTION(rs.getString("LAST_FUNCTION") == null ? "" : rs.getString("LAST_FUNCTION").toString());
					lst.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {
			try {
				if (rs != null)
					rs.close();

			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

		}

		return lst;

	}

	/**
	 * Maps user-to-org rows by label. USER_ID, ORG_CODE, CREATE_DATE and LAST_UPDATE_DATE must be
	 * non-NULL, while the cancel flag, cancel date, creator and last-user columns fall back to "".
	 */
	public List<UsersInfo> SelectUserOrg(String sql) {
		ResultSet rs = null;
		List<UsersInfo> lst = new ArrayList<UsersInfo>();
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			if (!DbConn.isClosed()) {
				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {

					UsersInfo obj = new UsersInfo();
					obj.setUSER_ID(rs.getString("USER_ID").toString());
					obj.setORG_CODE(rs.getString("ORG_CODE").toString());
					obj.setCANCEL_FLAG(rs.getString("CANCEL_FLAG") == null ? ""
							: rs.getString("CANCEL_FLAG").toString());
					obj.setCANCEL_DATE(rs.getString("CANCEL_DATE") == null ? ""
							: rs.getString("CANCEL_DATE").toString());
					obj.setUSER_CREATE(rs.getString("USER_CREATE") == null ? ""
							: rs.getString("USER_CREATE").toString());
					obj.setCREATE_DATE(rs.getString("CREATE_DATE").toString() == null ? ""
							: rs.getString("CREATE_DATE").toString());
					obj.setLAST_USER_ID(rs.getString("LAST_USER_ID") == null ? ""
							: rs.getString("LAST_USER_ID").toString());
					obj.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE")
							.toString());
					lst.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {
			try {
				if (rs != null)
					rs.close();

			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

		}

		return lst;
	}

	/**
	 * Maps VAT rows by label. VAT_CODE and VAT_TYPE must be non-NULL, and a NULL VAT_RATE reads as
	 * 0. An empty list is returned when the connection cannot be opened.
	 */
	public List<VatInfo> SelectVatInfo(String sql) {

		ResultSet rs = null;
		VatInfo obj = new VatInfo();
		List<VatInfo> lst = new ArrayList<VatInfo>();
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			if (!DbConn.isClosed()) {
				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					obj = new VatInfo();
					obj.setVAT_CODE(rs.getString("VAT_CODE").toString());
					obj.setVAT_TYPE(rs.getString("VAT_TYPE").toString());
					obj.setVAT_RATE(rs.getDouble("VAT_RATE"));
					obj.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
					lst.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {
			try {
				if (rs != null)
					rs.close();

			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

		}

		return lst;
	}

	/**
	 * Maps vendor rows by label. PURCHASE_ORG_CODE fills the org code, and NAME_ENG fills both the
	 * English name and the search name. Values are stored as read, so NULLs stay null.
	 */
	public List<VendorInfo> SelectVendorInfo(String sql) {

		ResultSet rs = null;
		List<VendorInfo> lst = new ArrayList<VendorInfo>();
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}
			if (!DbConn.isClosed()) {

				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);


				while (rs.next()) {


					VendorInfo obj = new VendorInfo();
					obj.setORG_CODE(rs.getString("PURCHASE_ORG_CODE"));
					obj.setVENDOR_CODE(rs.getString("VENDOR_CODE"));
					obj.setNAME_ENG(rs.getString("NAME_ENG"));
					obj.setNAME_LOC(rs.getString("NAME_LOC"));
					obj.setSEARCH_NAME(rs.getString("NAME_ENG"));
					obj.setADDRESS1(rs.getString("ADDRESS1"));
					obj.setADDRESS2(rs.getString("ADDRESS2"));
					obj.setLAST_UPDATE_DATE(rs.getString("LAST_UPDATE_DATE"));
					obj.setCANCEL_FLAG(rs.getString("CANCEL_FLAG"));
					lst.add(obj);

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		}

		return lst;

	}

	/**
	 * Maps yearly-closing rows by the labels ORGCODE, Y, CLOSEFLAG and CREATE_DATE, storing each
	 * value as read.
	 */
	public List<YearlyClosingInfo> SelectYearlyClosing(String sql) {
		ResultSet rs = null;
		List<YearlyClosingInfo> lst = new ArrayList<YearlyClosingInfo>();
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}
			if (!DbConn.isClosed()) {
				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);


				while (rs.next()) {
					YearlyClosingInfo obj = new YearlyClosingInfo();

					obj.setOrgCode(rs.getString("ORGCODE"));
					obj.setY(rs.getString("Y"));
					obj.setCloseFlag(rs.getString("CLOSEFLAG"));
					obj.setCreateDate(rs.getString("CREATE_DATE"));

					lst.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		}

		return lst;
	}

	/**
	 * Runs any query and returns each row as an Object array of strings, one per column, with NULL
	 * turned into "". For example, a row of 1, NULL and X gives {"1", "", "X"}. It opens a
	 * connection on every call, closes it in finally, and echoes each value to standard output.
	 */
	public List<Object[]> Selectcmd(String sql) {
		ResultSet rs = null;
		List<Object[]> lst_rs = new ArrayList<Object[]>();
		List<Object> lst = new ArrayList<Object>();


		try {
			openDB();
			Statement stmt = DbConn.createStatement();
			rs = stmt.executeQuery(sql);
			// The column count from the metadata sets the size of each row's array.
			int column_index = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] items = new Object[column_index];
				for (int i = 1; i <= column_index; i++) {
					// Indexes run from 1 for JDBC and from 0 for the array.
					items[i - 1] = rs.getObject(i) == null ? "" : rs.getObject(i).toString();
					System.out.print(rs.getString(i) + "\t");

				}
				lst_rs.add(items);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
		} finally {

			try {
				if (rs != null)
					rs.close();
			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

			closeDB();

		}
		return lst_rs;
	}

	/**
	 * Opens a connection, reads three columns by position (org code, English name and local name)
	 * into MoveInOutInfo objects with NULL stored as "", and closes the connection in finally. The
	 * list is typed as Object, so callers cast each element.
	 */
	public List<Object> SelectcmdMoveInOut(String sql) {
		ResultSet rs = null;

		List<Object> lst_rs = new ArrayList<Object>();

		try {
			openDB();
			Statement stmt = DbConn.createStatement();
			rs = stmt.executeQuery(sql);

			while (rs.next()) {
				MoveInOutInfo obj = new MoveInOutInfo();
				obj.setORG_CODE(rs.getString(1) == null ? "" : rs.getString(1)
						.toString());
				obj.setORG_NAME_ENG(rs.getString(2) == null ? "" : rs
						.getString(2).toString());
				obj.setORG_NAME_LOC(rs.getString(3) == null ? "" : rs
						.getString(3).toString());
				lst_rs.add(obj);

			}
		} catch (SQLException e) {
			e.printStackTrace();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(e));
		} finally {

			try {
				if (rs != null)
					rs.close();
			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

			closeDB();

		}
		return lst_rs;
	}

	/**
	 * Runs one statement in a transaction and returns true after commit. Any exception triggers a
	 * rollback, and finally switches auto-commit back on if the connection is still open. The
	 * connection itself is not closed.
	 */
	public boolean UpdateCmd(String sql) throws SQLException {
		boolean res = false;
		PreparedStatement stmt = null;
		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			if (!DbConn.isClosed()) {

				DbConn.setAutoCommit(false);
				stmt = DbConn
						.prepareStatement(sql);
				// executeUpdate runs the statement text itself, and the change is held until the
				// commit below.
				stmt.executeUpdate();
				stmt.executeBatch();
				DbConn.commit();
				res = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Any exception, not only SQLException, undoes the statement's changes.
			DbConn.rollback();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {

			if (stmt != null)
				stmt.close();

			// Restores auto-commit so later statements on the shared connection, such as those
			// from DeleteCmd, commit as they run.
			if (!DbConn.isClosed())
				DbConn.setAutoCommit(true);

		}


		return res;
	}

	/**
	 * Reports whether a connection can be opened. It opens DbConn when it is null or closed,
	 * records whether it is open, then closes it. A true result therefore leaves the connection
	 * closed, and the next method must reopen it.
	 */
	public boolean checkConnection() {
		boolean isActive = false;
		try {
			if (DbConn == null || DbConn.isClosed()) {
				openDB();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLog.WriteErrorLog("MSDBConnection",
					Log.getStackTraceString(e));

		} finally {
			try {
				// If DbConn is still null, isClosed throws here, the empty catch swallows it, and
				// false is returned.
				isActive = !DbConn.isClosed();
				closeDB();
			} catch (Exception e) {
			}
		}

		return isActive;
	}

	/**
	 * Reads the first four columns by position into String1 to String4, with NULL stored as "".
	 * col_num picks one extra column: 5 fills String5, while 6 fills String6 alone and leaves
	 * String5 unset. Any other value reads no extra column. For example, col_num 6 on a six-column
	 * result fills slots 1 to 4 and slot 6.
	 */
	public List<GeneralInfo> selectListGeneralInfo1(String sql, int col_num) {
		ResultSet rs = null;
		List<GeneralInfo> lst = new ArrayList<GeneralInfo>();
		try {

			if (DbConn.isClosed())
			{
				openDB();
			}

			if (!DbConn.isClosed()) {
				Statement stmt = DbConn.createStatement();
				rs = stmt.executeQuery(sql);

				while (rs.next()) {
					GeneralInfo obj = new GeneralInfo();
					obj.setString1(rs.getString(1) == null ? "" : rs.getString(
							1).toString());
					obj.setString2(rs.getString(2) == null ? "" : rs.getString(
							2).toString());
					obj.setString3(rs.getString(3) == null ? "" : rs.getString(
							3).toString());
					obj.setString4(rs.getString(4) == null ? "" : rs.getString(
							4).toString());
					if (col_num == 5) {
						obj.setString5(rs.getString(5) == null ? "" : rs
								.getString(5).toString());
					}
					if (col_num == 6) {
						obj.setString6(rs.getString(6) == null ? "" : rs
								.getString(6).toString());
					}
					lst.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {
			try {
				if (rs != null)
					rs.close();

			} catch (SQLException s) {
				s.printStackTrace();
				ErrorLog.WriteErrorLog("MSDBConnection",
						Log.getStackTraceString(s));
			}

		}

		return lst;

	}




}
