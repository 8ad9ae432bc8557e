package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.PromotionDetailInfo;
import com.zaltavex.cashsalesystem.Model.PromotionHeaderInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.Send2Or;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

// Raw JDBC access to the database.
@SuppressLint("NewApi")
public class MSDBConnection {
    public static Connection DbConn = null;

    public List<PromotionDetailInfo> SelectPromotionDetailInfo(String query)
    {
        List<PromotionDetailInfo> pdInfoList = new ArrayList<PromotionDetailInfo>();
        ResultSet rs = null;
        PromotionDetailInfo pdInfo = new PromotionDetailInfo();

        try {
            if (DbConn.isClosed()) {
                openDB();
            }
            if (DbConn.isClosed()) { return pdInfoList; }

            Statement statment = DbConn.createStatement();
            rs = statment.executeQuery(query);

            while (rs.next()) {
                pdInfo = new PromotionDetailInfo();
                pdInfo.setORG_CODE(rs.getString("ORG_CODE") == null ? "" : rs.getString("ORG_CODE"));
                pdInfo.setPROMOTION_CODE(rs.getString("PROMOTION_CODE") == null ? "" : rs.getString("PROMOTION_CODE"));
                pdInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE") == null ? "" : rs.getString("PRODUCT_CODE"));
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


    public List<CashSaleListDInfo> SelectStockInfo(String query) {
        List<CashSaleListDInfo> rlInfoList = new ArrayList<CashSaleListDInfo>();
        ResultSet rs = null;
        try {
            if (DbConn.isClosed()) {
                openDB();
            }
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
                rlInfo.setWGH(rs.getInt("WGH")); //Wgh.
                rlInfo.setUNIT_PRICE(rs.getInt("UNIT_PRICE")); //Unit Price.
                rlInfo.setDISC_PER(rs.getInt("DISC_PER")); //Discount Percentage
                rlInfo.setDISC_AMT(rs.getInt("DISC_AMT")); //Disount Amount
                rlInfo.setVAT_AMT(rs.getInt("VAT_AMT")); //Vat Amt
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


}
