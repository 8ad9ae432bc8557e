package com.zaltavex.cashsalesystem.DB;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.DocumentRunning;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.NewsInfo;
import com.zaltavex.cashsalesystem.Model.OrderProductInfo;
import com.zaltavex.cashsalesystem.Model.ProductMatchingInfo;
import com.zaltavex.cashsalesystem.SlidingMenu.InquiryCashSaleFragment;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs caller-built SQL strings with no bind arguments and maps each cursor row to a model object.
 * Every query reopens the database through Open() when it is closed, so callers need not open it
 * first.
 */
public class DataAccessLayer {
	private SQLiteDatabase mDb;

	public List<DocumentRunning> SelectDocumentRunning(String strSQL) {
		List<DocumentRunning> mList = new ArrayList<DocumentRunning>();
		try {
			if (!mDb.isOpen())
				Open();
			Cursor cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// This runs for every row, so the shared value ends up holding the last row's
					// RUNNING_NO. On an empty result it keeps whatever it held before.
					common.syncDocumentNo_OH = cursor.getString(cursor
							.getColumnIndex("RUNNING_NO"));

					DocumentRunning inf = new DocumentRunning();
					inf.setORG_CODE(cursor.getString(cursor
							.getColumnIndex("ORG_CODE")));
					inf.setDOCUMENT_TYPE(cursor.getString(cursor
							.getColumnIndex("DOCUMENT_TYPE")));
					inf.setSUB_DOCUMENT_TYPE(cursor.getString(cursor
							.getColumnIndex("SUB_DOCUMENT_TYPE")));
					inf.setRUNNING_NO(cursor.getString(cursor
							.getColumnIndex("RUNNING_NO")));
					inf.setSETTING_NO(cursor.getString(cursor
							.getColumnIndex("SETTING_NO")));
					inf.setY(cursor.getString(cursor.getColumnIndex("Y")));
					inf.setCANCEL_FLAG(cursor.getString(cursor
							.getColumnIndex("CANCEL_FLAG")));
					inf.setCANCEL_DATE(cursor.getString(cursor
							.getColumnIndex("CANCEL_DATE")));
					inf.setUSER_CREATE(cursor.getString(cursor
							.getColumnIndex("USER_CREATE")));
					inf.setCREATE_DATE(cursor.getString(cursor
							.getColumnIndex("CREATE_DATE")));
					inf.setLAST_USER_ID(cursor.getString(cursor
							.getColumnIndex("LAST_USER_ID")));
					inf.setLAST_UPDATE_DATE(cursor.getString(cursor
							.getColumnIndex("LAST_UPDATE_DATE")));

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		}
		return mList;
	}

	public List<General> SelectGeneral(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// Only the first row is read, even when the query returns more.
			if (cursor != null && cursor.moveToFirst()) {
				General gl = new General();
				gl.set_id(cursor.getString(0).toString());
				gl.set_name(cursor.getString(1).toString());

				mList.add(gl);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			cursor.close();
		}
		return mList;
	}

	public List<CashSaleListInquiryInfo> SelectInquiryCashSaleList(
			String strSQL) {
		Cursor cursor = null;
		List<CashSaleListInquiryInfo> mList = new ArrayList<CashSaleListInquiryInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					CashSaleListInquiryInfo info = new CashSaleListInquiryInfo();
					// A null product code becomes an empty string. The other text fields keep
					// nulls.
					info.setProductCode(cursor.getString(cursor
							.getColumnIndex("PRODUCT_CODE")) == null ? ""
							: cursor.getString(cursor
									.getColumnIndex("PRODUCT_CODE")));
					info.setProductName(cursor.getString(cursor
							.getColumnIndex("DESC_ENG")));
					info.setDis_amt(cursor.getInt(cursor
							.getColumnIndex("DIS_AMT")));
					info.setBeforeTax(cursor.getInt(cursor
							.getColumnIndex("NET_AMT")));
					info.setTaxAmt(cursor.getInt(cursor
							.getColumnIndex("VAT_AMT")));
					info.setQty(cursor.getInt(cursor.getColumnIndex("QTY")));
					info.setAmt(cursor.getInt(cursor.getColumnIndex("AMT")));

					// The document columns are read only in the ByDoc and ByDoc2 modes. Queries
					// for the other report modes need not return them.
					if ((InquiryCashSaleFragment.rptFlagString
							.equals("ByDoc") == true)
							|| (InquiryCashSaleFragment.rptFlagString
									.equals("ByDoc2") == true)) {
						info.setDocument_No(cursor.getString(cursor
								.getColumnIndex("DOCUMENT_NO")));
						info.setReceive_Amt(cursor.getInt(cursor
								.getColumnIndex("RECEIVE_AMT")));
						info.setChange_Amt(cursor.getInt(cursor
								.getColumnIndex("CHANGE_AMT")));

						// If DOCUMENT_DATE cannot be parsed, the row is still added with no
						// document date set. The output uses a 12-hour clock with an AM/PM marker.
						try {
							SimpleDateFormat sdf1 = new SimpleDateFormat(
									"dd/MM/yyyy hh:mm:ss aaa");
							Date date1 = new Date(Date.parse(cursor
									.getString(cursor
											.getColumnIndex("DOCUMENT_DATE"))));
							info.setDocument_Date(sdf1.format(date1.getTime()));
						} catch (Exception e) {
						}
					}

					mList.add(info);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public List<GeneralInfo> SelectNetworkPrinterInfo(String strSQL) {
		Cursor cursor = null;
		List<GeneralInfo> mList = new ArrayList<GeneralInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// The cursor starts before the first row, so moveToNext alone visits every row.
			// Columns may be null because no toString() is applied.
			while (cursor.moveToNext()) {
				GeneralInfo inf = new GeneralInfo();
				inf.setString1(cursor.getString(0));
				inf.setString2(cursor.getString(1));
				inf.setString3(cursor.getString(2));

				mList.add(inf);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;
	}

	public List<NewsInfo> SelectNewsInfo(String strSQL) {
		Cursor cursor = null;
		List<NewsInfo> mList = new ArrayList<NewsInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					NewsInfo inf = new NewsInfo();
					inf.setORG_CODE(cursor.getString(0).toString());
					inf.setNEWS_CODE(cursor.getString(1).toString());
					inf.setTITLE_DESC_ENG(cursor.getString(2).toString());
					inf.setTITLE_DESC_LOC(cursor.getString(3).toString());
					inf.setTITLE_DESC_CHINESE(cursor.getString(4).toString());
					inf.setDETAIL_DESC_ENG(cursor.getString(5).toString());
					inf.setDETAIL_DESC_LOC(cursor.getString(6).toString());
					inf.setDETAIL_DESC_CHINESE(cursor.getString(7).toString());
					inf.setDESC1(cursor.getString(8).toString());
					inf.setDESC2(cursor.getString(9).toString());
					inf.setISNEW(cursor.getString(10).toString());
					inf.setCANCEL_FLAG(cursor.getString(11).toString());
					inf.setUSER_CREATE(cursor.getString(12).toString());
					// The 'T' separator becomes a space, so yyyy-MM-ddTHH:mm:ss is stored as
					// yyyy-MM-dd HH:mm:ss.
					inf.setCREATE_DATE(cursor.getString(13).toString()
							.replace("T", " "));
					inf.setLAST_USER_ID(cursor.getString(14).toString());
					inf.setLAST_UPDATE_DATE(cursor.getString(15).toString()
							.replace("T", " "));

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// This closes the whole database, not just the cursor. The next query on this instance
			// reopens it through the isOpen check.
			mDb.close();
		}
		return mList;
	}

	public ArrayList<Object> SelectObjectList(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Each element is a String[] holding every column of one row.
					String m[] = new String[cursor.getColumnCount()];
					for (int i = 0; i < cursor.getColumnCount(); i++)
						m[i] = cursor.getString(i).toString();
					mList.add(m);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			// A null column aborts the scan, leaving only the rows already added.
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public ArrayList<Object> SelectObjectList1(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();

			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Null column values are stored as they come.
					General inf = new General();
					inf.set_id(cursor.getString(0));
					inf.set_name(cursor.getString(1));
					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public ArrayList<Object> SelectObjectList2(String strSQL) {
		Cursor cursor = null;
		ArrayList<Object> mList = new ArrayList<Object>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					MoveInOutInfo inf = new MoveInOutInfo();
					// Column 0 is skipped. Nulls in columns 1 to 3 become empty strings.
					inf.setORG_CODE(cursor.getString(1) == null ? "" : cursor
							.getString(1).toString());
					inf.setORG_NAME_ENG(cursor.getString(2) == null ? ""
							: cursor.getString(2).toString());
					inf.setORG_NAME_LOC(cursor.getString(3) == null ? ""
							: cursor.getString(3).toString());
					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public List<General> SelectOneGeneral(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					General inf = new General();
					// Only column 0 is read, and it goes into the name.
					inf.set_name(cursor.getString(0).toString());

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public List<OrderProductInfo> SelectOrderProductInfo(String strSQL) {
		Cursor cursor = null;
		List<OrderProductInfo> mList = new ArrayList<OrderProductInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					OrderProductInfo inf = new OrderProductInfo();
					inf.setDOC_TYPE(cursor.getString(0).toString());
					inf.setORG_CODE(cursor.getString(1).toString());
					inf.setPRODUCT_IMAGE(cursor.getBlob(2));
					inf.setPRODUCT_CODE(cursor.getString(3).toString());
					inf.setDESC_ENG(cursor.getString(4).toString());
					inf.setDESC_LOC(cursor.getString(5).toString());
					inf.setEST_ORDER_QTY(cursor.getInt(6));
					inf.setEST_ORDER_WGH(cursor.getDouble(7));
					inf.setEXIST_ORDER_QTY(cursor.getInt(8));
					inf.setEXIST_ORDER_WGH(cursor.getDouble(9));
					inf.setONHAND_QTY(cursor.getInt(10));
					inf.setONHAND_WGH(cursor.getDouble(11));
					inf.setACT_QTY(cursor.getInt(12));
					inf.setACT_WGH(cursor.getDouble(13));
					inf.setUNIT_PRICE(cursor.getDouble(14));
					inf.setDIS_PER(cursor.getDouble(15));
					inf.setDIS_AMT(cursor.getDouble(16));
					inf.setFREIGHT_PER(cursor.getDouble(17));
					inf.setFREIGHT_AMT(cursor.getDouble(18));
					inf.setTAX_PER(cursor.getDouble(19));
					inf.setTAX_AMT(cursor.getDouble(20));
					inf.setGROSS_AMT(cursor.getDouble(21));
					inf.setNET_AMT(cursor.getDouble(22));
					inf.setMEASURE_UNIT(cursor.getString(23));
					inf.setKEY_CONDITION(cursor.getString(24).toString());
					inf.setPACKING_SIZE(cursor.getDouble(25));
					inf.setVENDOR_CODE(cursor.getString(26));
					inf.setREF_CUSTOMER_CODE(cursor.getString(27));
					inf.setREF_PRODUCT_CODE(cursor.getString(28));
					inf.setREF_ORG_CODE(cursor.getString(29));
					inf.setREF_DOC_TYPE(cursor.getString(30));
					inf.setSTICK_PER_PACK(cursor.getInt(31));
					inf.setOPERATOR(cursor.getString(32));
					inf.setSRNO(cursor.getInt(34));
					inf.setPUR_VAT_FLAG(cursor.getString(35));
					inf.setPUR_VAT_PER(cursor.getDouble(36));
					inf.setPUR_KEY_CONDT(cursor.getString(37));
					inf.setREMARK(cursor.getString(38));
					inf.setFREIGHT_TYPE(cursor.getString(39));
					inf.setLABOUR_TYPE(cursor.getString(40));
					inf.setPAYMENT_TYPE(cursor.getString(41));
					inf.setPAYMENT_NAME(cursor.getString(42));
					inf.setVAT_TYPE(cursor.getString(43));
					inf.setCUS_FLAG(cursor.getString(44));
					inf.setSALEMANID(cursor.getString(45));
					// Every loaded row starts out selected.
					inf.setSelected(true);

					mList.add(inf);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return mList;
	}

	public List<General> SelectOrgData(String strSQL) {
		Cursor cursor = null;
		List<General> mList = new ArrayList<General>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					General gl = new General();
					// The name is built as column0[column1], so A01 and Main give A01[Main].
					gl.set_name(cursor.getString(0).toString() + "["
							+ cursor.getString(1).toString() + "]");

					mList.add(gl);
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return mList;
	}

	public List<ProductMatchingInfo> SelectProductMatchingInfo(String strSQL) {
		Cursor cursor = null;
		List<ProductMatchingInfo> mList = new ArrayList<ProductMatchingInfo>();
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ProductMatchingInfo info = new ProductMatchingInfo();
					info.setORG_CODE(cursor.getString(0).toString());
					info.setCUSTOMER_CODE(cursor.getString(1).toString());
					info.setPRODUCT_CODE(cursor.getString(2).toString());
					info.setREF_PRODUCT_CODE(cursor.getString(3).toString());
					info.setQTY_PERPROD(cursor.getInt(4));

					mList.add(info);
				} while (cursor.moveToNext());
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return mList;
	}

	public String SelectSingleData(String strSQL) {
		Cursor cursor = null;
		String data = "";
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			if (cursor == null)
				return data;
			if (!cursor.moveToFirst())
				return data;

			// joins the first column of every row, separated by ','
			int i = 0;
			do {
				if (i == 0)
					data = cursor.getString(0).toString();
				else
					data = data + "','" + cursor.getString(0).toString();
				i += 1;
			} while (cursor.moveToNext());
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return data;
	}

	public String[] SelectSingleListData(String strSQL) {
		Cursor cursor = null;
		String[] data = null;
		try {
			if (!mDb.isOpen())
				Open();
			cursor = mDb.rawQuery(strSQL, null);
			// The array is sized to the row count, so no rows give an empty array. A failure
			// before this point returns null.
			if (cursor != null)
				data = new String[cursor.getCount()];
			if (cursor.moveToFirst()) {
				int i = 0;
				do {
					data[i] = cursor.getString(0).toString();
					i += 1;
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLog.WriteErrorLog("DataAccessLayer", Log.getStackTraceString(ex));
		} finally {
			cursor.close();
		}
		return data;
	}

}
