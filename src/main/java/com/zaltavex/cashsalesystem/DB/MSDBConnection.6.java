package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.OrgCodeInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductPriceInfo;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Each Select method runs the SQL it is given on the shared static DbConn, maps every row into a
 * model object and returns the list. The list is never null. If an exception occurs, it is logged
 * rather than thrown, and the caller gets whatever rows were mapped before the failure.
 */
@SuppressLint("NewApi")
public class MSDBConnection {
    
	/**
	 * Static, so every instance shares this one connection. The methods here never open it for the
	 * first time. They only call openDB() when it reports closed.
	 */
	public static Connection DbConn;
	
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
            if (!DbConn.isClosed()) {
                Statement statement = DbConn.createStatement();
                rs = statement.executeQuery(sql);
                while (rs.next()) {
                    productInfo = new ProductInfo();
                    productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE"));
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
			if(!DbConn.isClosed())
			{
				Statement statement = DbConn.createStatement();
				rs = statement.executeQuery(sql);
				while (rs.next()) {
					groupInfo = new ProductGroupInfo();	
					groupInfo.setPGCode(rs.getString("SAP_PRODUCT_GROUP"));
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
	 * Maps price rows by label. ORG_CODE, PRODUCT_CODE, GRADE_CODE, START_DATE and END_DATE must
	 * be non-NULL. LAST_UPDATE_DATE, STOCK_TYPE and PRICE_UNIT may be null.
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
				rs = statement.executeQuery(sql);	
				while (rs.next()) {
					productInfo = new ProductPriceInfo();	
					productInfo.setORG_CODE(rs.getString("ORG_CODE").toString());
					productInfo.setPRODUCT_CODE(rs.getString("PRODUCT_CODE").toString());
					productInfo.setGRADE_CODE(rs.getString("GRADE_CODE").toString() == null ? "" : rs.getString("GRADE_CODE").toString());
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
	
}
