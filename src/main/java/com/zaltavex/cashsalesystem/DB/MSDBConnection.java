package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.os.StrictMode;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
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

@SuppressLint("NewApi")
public class MSDBConnection {
    public static Connection DbConn;
    String connectionUrl  = ""  ;

    public MSDBConnection()
    {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }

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
        try {
            if  (common.DB_USERNAME.equals("")) {
                connectionUrl = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT+ "/" + common.DB_NAME + "; ";
            }
            else {
                connectionUrl = "jdbc:jtds:sqlserver://" + common.IP + ":" + common.PORT+ "/" + common.DB_NAME + ";user=" + common.DB_USERNAME + ";password=" + common.DB_PASSWORD;
            }

            Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
            DriverManager.setLoginTimeout(15);
            DbConn = DriverManager.getConnection(connectionUrl);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(e));
        }
    }

    public int CheckRecord_(String SQL,String mYear,String pDepartmentId)
    {
        ResultSet rs = null;
        int rCount = 0;
        if (DbConn != null) {
            try {
                if (DbConn.isClosed()) {
                    openDB();
                }

                PreparedStatement pstmt = DbConn.prepareStatement(SQL);
                if (!mYear.equals(""))
                pstmt.setString(1, mYear);
                if (!pDepartmentId.equals(""))
                pstmt.setString(2, pDepartmentId);
                rs =  pstmt.executeQuery();
                while (rs.next())
                {
                    rCount  = Integer.parseInt(rs.getString(1));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
            finally {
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

    public boolean DeleteCmd(String myQuery) {

        if (DbConn != null) {
            try {
                if(DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt  = DbConn.createStatement();
                Boolean  suc = stmt.execute(myQuery);
                return suc;

            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
        }

        return false;
    }

    public boolean DeleteCmd2(String myQuery) {

        if (DbConn != null) {
            try {
                if(DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt  = DbConn.createStatement();
                Boolean  suc = stmt.execute(myQuery);
                return suc;

            } catch (Exception ex) {
                ex.printStackTrace();
                ErrorLog.WriteErrorLog("MSDBConnection",Log.getStackTraceString(ex));
            }
        }

        return false;
    }

    public String ExecSP_DeliveryConfirm(String SPName, OrderListHInfo mDataHInfo) {
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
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

    public String ExecSP_Insert2(String SPName, OrderListHInfo mDataHInfo) {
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
    public String ExecSP_InsertOra(String SPName, OrderListHInfo mDataHInfo,String DocNo) {
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
            CallableStatement cstmt1 = DbConn.prepareCall("{? =  call  " + SPName + "(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,? ,?,?) }");
            cstmt1.registerOutParameter(1, Types.INTEGER);
            cstmt1.setString("ORG_CODE", UserInfo.OrgCode);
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
    public String ExecSP_Receipt(String SPName, OrderListHInfo mDataHInfo) {
        common.DOCUMENT_NO = "";
        try {
            if(DbConn.isClosed()) {
                openDB();
            }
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




}
