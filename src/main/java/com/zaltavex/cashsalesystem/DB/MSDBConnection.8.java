package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Model.UsersInfo;
import com.zaltavex.cashsalesystem.Model.VatInfo;
import com.zaltavex.cashsalesystem.Model.VendorInfo;
import com.zaltavex.cashsalesystem.Model.YearlyClosingInfo;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

// This file shows one later section of the MSDBConnection class. It holds the query methods
// that read result rows into model lists, plus the update and connection-check helpers.
// Members used here, declared elsewhere in the class:
//   private void closeDB()
//   private void openDB()
@SuppressLint("NewApi")
public class MSDBConnection {
	public static Connection DbConn;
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

	public List<Township> SelectTownship(String sql) {
		ResultSet rs = null;
		List<Township> lst = new ArrayList<Township>();

		try {
			if (DbConn.isClosed())
			{
				openDB();
			}

			Statement stmt = DbConn.createStatement();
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
		}

		return lst;

	}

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
					obj.setCANCEL_DATE(rs.getString("CANCEL_DATE").toString());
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
					obj.setNAME_ENG(rs.getString("VENDOR_CODE"));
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

	public List<Object[]> Selectcmd(String sql) {
		ResultSet rs = null;
		List<Object[]> lst_rs = new ArrayList<Object[]>();
		List<Object> lst = new ArrayList<Object>();


		try {
			openDB();
			Statement stmt = DbConn.createStatement();
			rs = stmt.executeQuery(sql);
			int column_index = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] items = new Object[column_index];
				for (int i = 1; i <= column_index; i++) {
					items[i - 1] = rs.getObject(i).toString();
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
				stmt.executeUpdate();
				stmt.executeBatch();
				DbConn.commit();
				res = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			DbConn.rollback();
			ErrorLog
					.WriteErrorLog("MSDBConnection", Log.getStackTraceString(ex));
		} finally {

			if (stmt != null)
				stmt.close();

		}


		return res;
	}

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
				closeDB();
				isActive = true;
			} catch (Exception e) {
			}
		}

		return isActive;
	}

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
