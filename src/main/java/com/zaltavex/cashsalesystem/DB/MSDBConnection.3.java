package com.zaltavex.cashsalesystem.DB;

import android.annotation.SuppressLint;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("NewApi")
public class MSDBConnection {

	/**
	 * Shared by every instance. Each insert method closes it when it finishes, so the next call
	 * finds it closed and goes through openDB again.
	 */
	public static Connection DbConn;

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
		PreparedStatement statement = null, statement1 = null, statement2 = null, statement3 = null;

		// stays 0 unless the connection is open and everything is committed
		int updatedRows = 0;
		try {
			if (DbConn.isClosed())
				openDB();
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
				if (common.SyncDocumentNo_D != "")
				{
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
					statement.setString(1, m_HeaderList.get(i).getORG_CODE());
					statement.setString(2, m_HeaderList.get(i)
							.getDOCUMENT_TYPE().toString());
					statement.setString(3, m_HeaderList.get(i)
							.getDOCUMENT_NO().toString());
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
					statement.setInt(21, m_HeaderList.get(i).getDISC_AMT3());
					
					statement.addBatch();
				}
				// All headers go in one round trip before any detail row is inserted.
				statement.executeBatch();

				// for Detail
				statement1 = DbConn.prepareStatement(m_sqlDetail);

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
					// A null VAT flag is stored as an empty string, not as NULL.
					statement1.setString(19, m_DetailList.get(i).getVAT_FLAG() == null ? "" : m_DetailList.get(i).getVAT_FLAG());
					statement1.setDouble(20, m_DetailList.get(i).getUNITDISC());
					statement1.setDouble(21, m_DetailList.get(i).getDISC_PER());
					statement1.setDouble(22, m_DetailList.get(i).getDISC_AMT());
					statement1.setString(23, m_DetailList.get(i).getPROMOTION_CODE());
					statement1.addBatch();
				}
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
			if (DbConn.isClosed())
				openDB();
			if (!DbConn.isClosed()) {

				DbConn.setAutoCommit(false);

				// Delete for Edit Mode
				if (common.SyncDocumentNo_H != "")
				{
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
					String[] docNosD = common.SyncDocumentNo_D.split("','", -1);
					statement2 = DbConn
							.prepareStatement("Delete FR_TRN_CASH_DETAIL Where ORG_CODE = ? "
									+ " and DOCUMENT_NO In ("
									+ inPlaceholders(docNosD.length) + ") and HOLDING_PRODUCT IS NULL ");
					bindOrgAndDocuments(statement2, docNosD);
					statement2.executeUpdate();
				}

				statement = DbConn.prepareStatement(m_sql);

				SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
				// for Header
			
					statement.setString(1, m_HeaderList.getORG_CODE());
					statement.setString(2, m_HeaderList
							.getDOCUMENT_TYPE().toString());
					statement.setString(3, m_HeaderList
							.getDOCUMENT_NO().toString());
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
				statement1.executeBatch();
				DbConn.commit();
				updatedRows = 1;
			}
		} catch (SQLException e) {
			updatedRows = 0;
			e.printStackTrace();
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
			DbConn.close();
		}
		return updatedRows;

	}

	
}
