package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.ChangePassInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.CustomerSurvey;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MSDBConnection {
    public static Connection DbConn;

    public List<GeneralInfo> ExecSP_Select(String parmSPName, GeneralInfo item) {
        List<GeneralInfo> res = new ArrayList<>();
        GeneralInfo dto = new GeneralInfo();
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
                GeneralInfo DTO = new GeneralInfo();
                DTO.setString1(rs.getString(1));
                DTO.setString2(rs.getString(8) + "-" + rs.getString(2));

                DTO.setString3(rs.getString(3));
                DTO.setString4(rs.getString(4));
                DTO.setString5(rs.getString(5));
                DTO.setString6(rs.getString(6));
                DTO.setString7(rs.getString(7));
                DTO.setString8("");

                res.add(DTO);
            }


        } catch (Exception ex) {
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

    public String ExecuteSP_Customer(String SPName, CustomerMobileInfo Info) {
        String OutCus_Code = "";
        try {

            if (DbConn.isClosed()) {
                openDB();
            }

            CallableStatement stmt;
            stmt = DbConn.prepareCall("{?=call " + SPName + "(?,?,?,?,?,?) }");
            stmt.registerOutParameter(1, java.sql.Types.INTEGER);
            stmt.setString("parmOrgCode", UserInfo.OrgCode);
            stmt.setString("parmCVName", Info.getCVName());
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
            OutCus_Code = stmt.getString("outputCVCode");
            DbConn.commit();

        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));

        }

        return OutCus_Code;
    }

    public int InsertCustomerMobileInfo(String SQLQuery, List<CustomerMobileInfo> item) throws SQLException {
        int executeStatus = 0;//0=Not Executed 1=Sql Execution Success
        PreparedStatement preparedStmt = null;
        try {

            if (DbConn.isClosed()) {
                openDB();
            }

            if (DbConn.isClosed()) {

            } else {


                DbConn.setAutoCommit(false);

                preparedStmt = DbConn
                        .prepareStatement(SQLQuery);

                for (int i = 0; i < item.size(); i++) {
                    preparedStmt.setString(1, item.get(i).getORG_CODE().toString());
                    preparedStmt.setString(2, item.get(i).getCVName().toString());
                    preparedStmt.setString(3, item.get(i).getDEVICE().toString());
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
                    preparedStmt.setDouble(15, item.get(i).getLATITUDE());
                    preparedStmt.setDouble(16, item.get(i).getLONGITUDE());
                    preparedStmt.setString(17, item.get(i).getLOCATION().toString());


                    preparedStmt.addBatch();
                }
                preparedStmt.executeBatch();

                DbConn.commit();
                executeStatus = 1;
            }


        } catch (SQLException ex) {

            ex.printStackTrace();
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

    public int InsertCustomerSurvey(String SQLQuery, List<CustomerSurvey> item) throws SQLException {
        int executeStatus = 0;//0=Not Executed 1=Sql Execution Success
        PreparedStatement preparedStmt = null;
        PreparedStatement preparedStmtDel = null;
        try {

            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) {

            } else {

                DbConn.setAutoCommit(false);
                // remove the existing rows of the documents being synced before inserting them again
                if (common.synccustomerSurveyDocNo != "") {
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
                    preparedStmtDel.setString(1, UserInfo.OrgCode);
                    for (int j = 0; j < syncDocNos.length; j++) {
                        preparedStmtDel.setString(j + 2, syncDocNos[j]);
                    }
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
                    preparedStmt.setString(7, item.get(i).getDESC3().toString());
                    preparedStmt.setString(8, item.get(i).getDESC4().toString());
                    preparedStmt.setString(9, item.get(i).getDESC5());
                    preparedStmt.setString(10, item.get(i).getDESC6());
                    preparedStmt.setString(11, item.get(i).getDESC7());
                    preparedStmt.setString(12, item.get(i).getDESC8());

                    preparedStmt.addBatch();
                }
                preparedStmt.executeBatch();

                DbConn.commit();
                executeStatus = 1;
            }


        } catch (SQLException ex) {

            ex.printStackTrace();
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
                preparedStmt.executeBatch();
                DbConn.commit();
                executeStatus = 1;
            }

        } catch (SQLException ex) {

            ex.printStackTrace();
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

    public boolean InsertEstOrder(String Query) {
        boolean res = false;
        try {
            if (DbConn != null) {

                if (DbConn.isClosed()) {
                    openDB();
                }
                Statement stmt;
                stmt = DbConn.createStatement();
                res = stmt.execute(Query);
            }
        } catch (Exception ex) {
            res = false;
            ex.printStackTrace();
            ErrorLog.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
        }
        return res;
    }

    public int InsertQuery(String SQLQuery, String HsqlQuery, List<SaleListDInfo> arrlist) throws SQLException {
        PreparedStatement preparedStmt = null;
        PreparedStatement preparedStmt2 = null;

        int executeStatus = 0;//0=Sql Execution Error 1=Sql Execution Success
        try {
            openDB();
            DbConn.setAutoCommit(false);

            preparedStmt = DbConn.prepareStatement(SQLQuery);

            preparedStmt2 = DbConn.prepareStatement(HsqlQuery);
            for (int i = 0; i < arrlist.size(); i++) {
                if (arrlist.get(i).getQTY() > 0) {
                    if (arrlist.get(i).isSELECTION()) {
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
            preparedStmt.executeBatch();
            preparedStmt2.executeBatch();
            DbConn.commit();
            executeStatus = 1;
        } catch (Exception ex) {

            ex.printStackTrace();
            DbConn.rollback();
            executeStatus = 0;
        } finally {
            if (preparedStmt != null) {
                preparedStmt.close();
            }

            if (preparedStmt2 != null) {
                preparedStmt2.close();
            }

            if (DbConn != null) {
                DbConn.close();
            }

            // the status is returned even when the rollback itself fails
            return executeStatus;
        }
    }

}
