package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.DiscountInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.OrderListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MSDBConnection 
{
	public static Connection DbConn;
	
	public List<CustomerMobileInfo> SelectCustomerInfoMobile(String command){

        List<CustomerMobileInfo> customerMobileInfolist=new ArrayList<CustomerMobileInfo>();
        ResultSet rs=null;
        try
        {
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
                    c_mobileInfo.setLATITUDE(rs.getDouble("LATITUDE"));
                    c_mobileInfo.setLONGITUDE(rs.getDouble("LONGITUDE"));
                    c_mobileInfo.setLOCATION(rs.getString("LOCATION"));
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
	
	public List<DiscountInfo> SelectDiscountInfo(String command){
		
		List<DiscountInfo> discountInfolist=new ArrayList<DiscountInfo>();
		ResultSet rs=null;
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
		return discountInfolist;
		
	}

    public List<OrderListInquiryInfo> SelectDocList(String condition) 
	{
		List<OrderListInquiryInfo> OrderListInquirylist=new ArrayList<OrderListInquiryInfo>();
			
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
				int colmCount = rs.getMetaData().getColumnCount();
				while(rs.next())
				{
					OrderListInquiryInfo info=new OrderListInquiryInfo();
					info.setProductCode(rs.getString(1).toString());
					info.setProductName(rs.getString("DESC_ENG").toString());
					info.setOrgCode(rs.getString(2).toString());
					info.setQty(Integer.parseInt(rs.getString(3)));
					info.setWgh(Double.parseDouble(rs.getString(4)));
					if(colmCount > 4){
						info.setDis_amt(Long.parseLong(rs.getString(5).toString()));
						info.setAmt(Long.parseLong(rs.getString(8).toString()));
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
					orderlist.add(info);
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
		
		return orderlist;
	}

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
                    info.setWgh(Double.valueOf(new DecimalFormat("#.##").format(rs.getDouble("WGH"))));

                    info.setUnitPrice(rs.getDouble("UNIT_PRICE"));
                    info.setDis_amt(rs.getLong("DIS_AMT"));
                    info.setAmt(rs.getLong("GROSS_AMT"));
                    info.setVat_Amt(rs.getLong("VAT_AMT"));
                    info.setNet_Amt(rs.getLong("NET_AMT"));
                    info.setLabourCharges(rs.getLong("FREIGHT_AMT"));

                    info.setDocument_No(rs.getString("ORD_DOC_NO").toString());
                    info.setDocument_Date(rs.getString("ORD_DOC_DATE").toString());
                    info.setDocument_Type(rs.getString("ORD_DOC_TYPE"));
                    info.setPRODUCT_IMAGE(rs.getBytes("PRODUCT_IMAGE"));
                    info.setHGross_Amt(rs.getLong("HGROSS_AMT"));
                    info.setHDis_Amt(rs.getLong("HDIS_AMT"));
                    info.setHVat_Amt(rs.getLong("HVAT_AMT"));
                    info.setHNet_Amt(rs.getLong("HNET_AMT"));
                    info.setPacking_Size(rs.getDouble("PACKING_SIZE"));
                    info.setKeyCondition(rs.getString("KEY_CONDITION"));
                    info.setSal_Doc_No(rs.getString("INVOICE_NO"));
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
	
}
