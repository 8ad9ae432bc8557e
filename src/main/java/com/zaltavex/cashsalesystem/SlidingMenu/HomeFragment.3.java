package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.TrackGPS;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Cash sale screen: quantity entry dialog, promotion lines, discount and VAT calculation,
// sale header preparation, input validation and the clear-sale dialog.
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

	TextView townshipText;
	int insertInProgress = 0;
	String customerName = "", customerDesc = "";

	private static CashSaleListHInfo cashSaleListHInfo;
	public static List<CashSaleListDInfo> listCashSaleListInfo;

	public static String temp_flag = "", temp_type = "";
	public static int temp_rate = 0;
	private static int sumPrdTotalAmt = 0, sumPrdBeforeTaxAmt = 0, sumPrdVatAmt = 0, sumDisAmt = 0, serviceAmt = 0,
			netAmt = 0;
	private static double vatAmt = 0;
	private static String SQL = "";
	private static int Qty = 0;
	public static double PER_DISC = 0, PER_AMT = 0;
	private static Context context;
	private static TextView lblDocDate;
	private static View view;
	private TrackGPS gps;
	private int DisPer = 0;

	private void InsertProduct(final ProductInfo cartItem, View view) {
		final Dialog dialog = new Dialog(HomeFragment.view.getContext(), R.style.Dialog_No_Border);
		// These are window constants: FLAG_DIM_BEHIND, then FEATURE_NO_TITLE. The feature must be
		// requested before setContentView, or Android throws.
		dialog.getWindow().setFlags(2, 2);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.dialog_calculator2);
		// Full width and wrapped height, over a transparent background.
		dialog.getWindow().setLayout(-1, -2);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setTitle("Please fill the quantity.");
		dialog.setCanceledOnTouchOutside(true);
		// The field starts as "0" and fully selected, so the first digit key replaces it.
		Qty = 1;
		Button btnEnter = (Button) dialog.findViewById(R.id.btnEnter);
		Button btnBackspace = (Button) dialog.findViewById(R.id.btnBackspace);
		ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
		final EditText edtQty = (EditText) dialog.findViewById(R.id.edtQty);
		edtQty.setText("0");
		TextView txtProductName = (TextView) dialog.findViewById(R.id.txtChooseProductCode);
		InputMethodManager imm = (InputMethodManager) HomeFragment.view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the system keyboard away, so digits come only from
		// the dialog keys.
		dialog.getWindow().setSoftInputMode(3);
		common.disableSoftInputFromAppearing(edtQty);
		edtQty.selectAll();
		edtQty.setCursorVisible(false);
		txtProductName.setText(cartItem.getDESC_ENG().toString());

		// Digit keys btn0..btn9: a fully selected field is replaced, a lone "0" is overwritten
		final Button[] btnNumbers = new Button[10];
		for (int i = 0; i < 10; i++) {
			// The layout must define btn0 through btn9. A missing id gives null here, and the
			// listener call then throws.
			btnNumbers[i] = (Button) dialog.findViewById(getResources().getIdentifier("btn" + i, "id", context.getPackageName()));
			final int index = i;
			btnNumbers[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selectionStart = edtQty.getSelectionStart();
					if (selectionStart == 0 && edtQty.getSelectionEnd() == edtQty.getText().length()) {
						edtQty.setText("0");
					}
					if (edtQty.getText().toString().trim().equals("0")) {
						String digit = "0";
						if (!btnNumbers[index].getText().toString().trim().equals("0")) {
							digit = btnNumbers[index].getText().toString().trim();
						}
						edtQty.setText(digit);
					} else {
						edtQty.append(btnNumbers[index].getText().toString().trim());
					}
				}
			});
		}

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				insertInProgress = 0;
			}
		});

		btnBackspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backspace never leaves the field empty; the last digit turns into "0". This
				// keeps text for Enter to parse.
				if (edtQty.getText().length() > 0 && !edtQty.getText().toString().trim().equals("0")) {
					if (edtQty.getText().toString().trim().length() > 1) {
						String qtyText = edtQty.getText().toString().trim();
						edtQty.setText(qtyText.substring(0, qtyText.length() - 1));
					} else {
						edtQty.setText("0");
					}
				}
			}
		});

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantities of zero or less are refused with a localized warning, and the dialog
				// stays open.
				if (Integer.valueOf(edtQty.getText().toString().trim()) > 0) {
					Qty = Integer.parseInt(edtQty.getText().toString());
					InsertProduct(cartItem, Qty);
					// insertInProgress is cleared on every way out: Enter, close button and
					// cancel.
					insertInProgress = 0;
					dialog.dismiss();
				} else {
					if (common.LANGUAGE_INFO.equals("LOCAL"))
						alertnoiteminlist("\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b", v.getContext(),
								"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
					else
						alertnoiteminlist("Please fill the quantity.", v.getContext(), "Warning");
				}
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface di) {
				insertInProgress = 0;
			}
		});
		// This overrides the earlier true, so touching outside no longer closes the dialog. The
		// back key still cancels it and runs the cancel listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void InsertPromotion(String PromotionCode, int qty) {
		List<String[]> myArray = new ArrayList<String[]>();
		SQL = "SELECT DISTINCT PD.PROMOTION_CODE, PD.PRODUCT_CODE, VW.desc_eng As [Name], PD.GRADE_CODE , PD.UNIT AS QTY,"
				+ " VW.VAT_FLAG,  VW.KEY_CONDITION As [Method], SALE_PACKING_SIZE AS [WH] FROM FR_MS_PROMOTION_DETAIL PD, MAS_PRODUCT_INFO VW  "
				+ "WHERE PD.ORG_CODE = VW.ORG_CODE AND PD.PRODUCT_CODE = VW.PRODUCT_CODE AND  "
				+ "PD.PROMOTION_CODE = " + DatabaseUtils.sqlEscapeString(PromotionCode) + " " + "AND PD.ORG_CODE = '" + UserInfo.OrgCode + "'  ";

		ArrayList<Object> data = LoginActivity.DAL.SelectObjectList(SQL);
		if (data.size() > 0) {
			Object[] row = new Object[data.size()];
			for (int i = 0; i < data.size(); i++) {
				row[i] = (Object) data.get(i);
			}

			// once a match is found it stays set for the following rows
			boolean isupdate = false;
			for (Object obj : row) {
				// Column order follows the SELECT: 0 promotion code, 1 product code, 2 name, 3
				// grade, 4 unit, 5 VAT flag, 6 method, 7 packing size. Integer.valueOf throws on
				// non-integer text in columns 4 or 7.
				String[] item = (String[]) obj;

				if (item.length > 0) {
					// Free quantity and weight scale with the sold qty. A UNIT of 2 with qty 3
					// gives 6.
					int unit = Integer.valueOf(item[4]) * qty;
					int index = 0;
					double wgh = (Integer.valueOf(item[7]) * qty);
					CashSaleListDInfo newItem = new CashSaleListDInfo();

					// This finds an existing free line for the same product and promotion. The
					// match depends on PROMOTION_CODE1 and PROMOTION_PRODUCT being set as below.
					for (int l = 0; l < listCashSaleListInfo.size(); l++) {

						if (item[1].toString().equals(listCashSaleListInfo.get(l).getPRODUCT_CODE().toString()) && (item[0].toString().equals(listCashSaleListInfo.get(l).getPROMOTION_CODE1()))
								&& listCashSaleListInfo.get(l).getPROMOTION_PRODUCT().equals("Y")) {

							isupdate = true;
							index = l;
							break;
						}
					}

					// A qty of zero or less drops the line at index instead of building a new one.
					if (qty <= 0 ) {
						listCashSaleListInfo.remove(index);
					} else {
						newItem.setPRODUCT_CODE(item[1].toString());
						newItem.setNAME(item[2].toString());
						newItem.setKeyCondition(item[6].toString().trim());
						// Promotion lines are free: price, amounts, VAT and discount are all zero.
						// ENTRY_CODE "2" and PROMOTION_PRODUCT "Y" mark them.
						newItem.setUNIT_PRICE(0.0);
						newItem.setGRADE_CODE(item[3].toString());
						newItem.setENTRY_CODE("2");
						newItem.setQTY(unit);
						newItem.setWGH(wgh);
						newItem.setAMT(0);
						newItem.setNET_AMT(0);
						newItem.setVAT_AMT(0.0);
						newItem.setDISC_PER(0.0);
						newItem.setDISC_AMT(0.0);
						newItem.setVAT_FLAG(item[5].toString());
						// The promotion code goes in PROMOTION_CODE1, which the search loop
						// compares, and PROMOTION_CODE stays blank.
						newItem.setPROMOTION_CODE("");
						newItem.setPROMOTION_CODE1(item[0].toString());
						newItem.setPROMOTION_PRODUCT("Y");
						if (isupdate == true) {
							listCashSaleListInfo.set(index, newItem);
						} else {
							listCashSaleListInfo.add(newItem);
						}
					}
				}
			}
		}
	}

	private void PrepareCashSaleDetail() {

	}


	private void PrepareCashSaleHeader(EditText edtReceivedAmt, TextView lblChangeAmt, Context context, AutoCompleteTextView lblCusName) throws ParseException {

		// The label must hold dd/MM/yyyy text, or ParseException propagates to the caller.
		Date docDate = new SimpleDateFormat("dd/MM/yyyy").parse(lblDocDate.getText().toString().trim());
		String cName;
		// A new customer is recorded only when a name was typed and no existing customer was
		// picked. The stored name gets the township in brackets, as in "Name[Town]".
		if (lblCusName.getText().toString().trim().equals("") == false && customerName.equals("")) {
			String insertSql = "";
			cName = lblCusName.getText().toString().trim() + "[" + townshipText.getText().toString().trim() + "]";
			if (!common.Disable_Township.toString().equals("Y")) {

				// The row is inserted only when township use is on and no row has the same org,
				// name and township, so repeated sales do not duplicate it.
				int count = LoginActivity.DAL.SelectCmd2_("Select Count(*) From MAS_CUSTOMER_GENERAL_MOBILE Where ORG_CODE ='" + UserInfo.OrgCode + "' AND CUSTOMER_NAME = " + DatabaseUtils.sqlEscapeString(cName) + " and TOWNSHIP = " + DatabaseUtils.sqlEscapeString(townshipText.getText().toString()) + "  ");
				if (count == 0) {
					final TelephonyManager tm = (TelephonyManager) HomeFragment.context.getSystemService(Context.TELEPHONY_SERVICE);

					List<CustomerMobileInfo> listCusInfo = new ArrayList<CustomerMobileInfo>();

					// getDeviceId needs the READ_PHONE_STATE permission at runtime.
					common.DEVICE = tm.getDeviceId();

					CustomerMobileInfo cusInfo = new CustomerMobileInfo();
					cusInfo.setORG_CODE(UserInfo.OrgCode);
					cusInfo.setCVName(cName);
					cusInfo.setDEVICE(common.DEVICE);
					cusInfo.setTOWNSHIP(customerDesc);
					cusInfo.setDESC1("");
					cusInfo.setDESC2("");
					cusInfo.setDESC3("");
					cusInfo.setDESC4("");
					cusInfo.setCANCEL_FLAG("N");
					cusInfo.setCANCEL_DATE("");
					cusInfo.setUSER_CREATE(UserInfo.SalemanCode);
					cusInfo.setCREATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss", 0));
					cusInfo.setLAST_USER_ID(UserInfo.SalemanCode);
					cusInfo.setLAST_UPDATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss", 0)); // Get updated date
					cusInfo.setLONGITUDE(gps.getLongitude());
					cusInfo.setLATITUDE(gps.getLatitude());
					listCusInfo.add(cusInfo);
					if (listCusInfo.size() > 0) {
						insertSql = new SyncQueryInfo().insertCustomerInfoMobile;
						LoginActivity.DAL.SaveCustomerInfoMobile(insertSql, listCusInfo);
					}
				}
			}
		} else {
			cName = "";
		}

		cashSaleListHInfo = new CashSaleListHInfo();
		cashSaleListHInfo.setNET_AMT(sumPrdBeforeTaxAmt);
		cashSaleListHInfo.setGROSS_AMT(sumPrdTotalAmt);
		// Both fields must hold plain integer text, or Integer.valueOf throws.
		cashSaleListHInfo.setRECEIVE_AMT(Integer.valueOf(edtReceivedAmt.getText().toString()));
		cashSaleListHInfo.setCHANGE_AMT(Integer.valueOf(lblChangeAmt.getText().toString()));
		cashSaleListHInfo.setVAT_AMT(sumPrdVatAmt);
		cashSaleListHInfo.setDISC_AMT(sumDisAmt);
		cashSaleListHInfo.setDISC_AMT3(serviceAmt);
		cashSaleListHInfo.setDISC_PER(DisPer);
		cashSaleListHInfo.setCANCEL("N");
		cashSaleListHInfo.setDOC_DATE(docDate);
		cashSaleListHInfo.setMODE("INSERT");
		// Precedence: the newly typed name, then the picked customer, then the salesman's own
		// code.
		cashSaleListHInfo.setSALEMAN_CODE(!cName.equals("") ? cName : customerName.equals("") ? UserInfo.SalemanCode : customerName);
		cashSaleListHInfo.setUSER_CREATE(UserInfo.SalemanCode);
	}


	/**
	 * Every button except position is reset to Orange_L2, and the selected one keeps its color.
	 * The array needs at least itemnumber entries.
	 */
	private static void ShowReBindColor(int itemnumber, int position, Button[] button) {
		for (int i = 0; i < itemnumber; i++) {
			if (i != position) {
				button[i].setBackgroundResource(R.color.Orange_L2);
			}
		}
	}

	public static void _CalDiscount(String ItemCode, String GradeCode, int Qty) {
		double calDis = 0, amtDisc = 0;
		// Both outputs are reset before the lookup, so a product with no matching discount row
		// ends with zero discount, not the last product's values.
		PER_DISC = 0;
		PER_AMT = 0;

		Object[] item;

		// SQL BETWEEN includes both ends, so a Qty equal to start_qty or end_qty matches the
		// range.
		item = LoginActivity.DAL.Selectcmd2_("SELECT IFNULL(PER_DISCOUNT,0) PER_DISCOUNT, IFNULL(AMT_DISCOUNT,0) AMT_DISCOUNT "
				+ "FROM FR_DISCOUNT_PRODUCT_SALE  "
				+ "WHERE  (" + DatabaseUtils.sqlEscapeString(lblDocDate.getText().toString()) + " BETWEEN START_DATE AND END_DATE ) AND ORG_CODE = '" + UserInfo.OrgCode
				+ "' AND PRODUCT_CODE = " + DatabaseUtils.sqlEscapeString(ItemCode) + " AND GRADE_CODE = " + DatabaseUtils.sqlEscapeString(GradeCode) + " AND (" + Qty + " BETWEEN start_qty AND end_qty) ");

		if (item != null && item.length > 0) {
			// The int cast truncates, so a stored 5.75 becomes 5.0. Only the first returned row is
			// used.
			calDis = (int) Double.parseDouble(item[0].toString());
			amtDisc = (int) Double.parseDouble(item[1].toString());

		}
		PER_DISC = calDis;
		PER_AMT = amtDisc;
	}

	public static double _CalVatAmt(String itemcode, double itemamt, double qty) {
		double reVatAmt = 0;

		GetVatRate(itemcode);
		// This reads temp_flag, temp_type and temp_rate after GetVatRate. When the flag is not "Y"
		// the result is 0 and vatAmt keeps its previous value.
		if (temp_flag.equals("Y")) {
			if (temp_type.equals("I")) {
				// Inclusive VAT takes the tax share out of a price that already contains it:
				// amount × rate / (rate + 100). With itemamt 110, qty 1 and temp_rate 10, that is
				// 110 × 10 / 110 = 10. Math.round rounds halves up.
				reVatAmt = Math.round((itemamt * qty) * ((double) temp_rate / ((double) temp_rate + 100)));
				vatAmt = reVatAmt;
			} else {
				netAmt = (int) (itemamt * qty);
				// Exclusive VAT is added on top of the amount: amount × rate / 100. With itemamt
				// 100, qty 1 and rate 10 it gives 10. netAmt is set only on this branch, and the
				// int cast drops any fraction.
				reVatAmt = Math.round((itemamt * qty) * ((double) temp_rate / (double) 100));
				vatAmt = reVatAmt;
			}
		}
		return reVatAmt;
	}


	private boolean _validate(TextView lblTotal, EditText edtReceivedAmt, Context context) {
		boolean validation = true;

		if (lblTotal.getText().toString().trim().equals(null) || lblTotal.getText().toString().trim().equals("")) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Total Amount", context, "Warning");
			return false;
		} else if (Integer.valueOf(lblTotal.getText().toString().trim().trim()) <= 0) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Total Amount", context, "Warning");
			return false;
		} else if (Integer.valueOf(edtReceivedAmt.getText().toString().trim().trim()) <= 0) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1015\u1031\u1038\u1001\u103b\u1031\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Paid Amount", context, "Warning");
			return false;
		} else if (Integer.valueOf(edtReceivedAmt.getText().toString().trim().trim()) < Integer.valueOf(lblTotal.getText().toString().trim().trim())) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1015\u1031\u1038\u1001\u103b\u1031\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Paid Amount", context, "Warning");
			return false;
		}
		return validation;
	}

	/**
	 * This is a one-button alert. In LOCAL mode the title, message and button use the bundled
	 * font, and the button text is localized.
	 */
	public static void alertnoiteminlist(String msg, final Context context, String title) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.custom_dialog_onebtn);
		TextView txt_msg = (TextView) dialog.findViewById(R.id.txt_dia);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_yes);
		TextView txttitle = (TextView) dialog.findViewById(android.R.id.title);
		txt_msg.setText(msg);
		txttitle.setText(title);

		if (common.LANGUAGE_INFO.equals("LOCAL")) {
			Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
			btn_ok.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
			txt_msg.setTypeface(custom_font);
			txttitle.setTypeface(custom_font);
			btn_ok.setTypeface(custom_font);
		}

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	private void btnClearOnClickListener(Button btnClear) {
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirmation appears only when lines exist; an empty list makes the button
				// do nothing.
				if (listCashSaleListInfo.size() > 0) {

					String dialogTitle = "Question", message = "Do you want to clear the data?",
							btnYes = "Yes", btnNo = "No";

					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						btnNo = "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037";
						btnYes = "\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e";
						message = "\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101b\u103e\u1004\u103a\u1038\u1015\u1005\u103a\u1019\u100a\u103a\u101c\u102c\u1038?";
					}

					final Dialog dialog = new Dialog(v.getContext());
					dialog.setContentView(R.layout.custom_dialog);
					dialog.setTitle(dialogTitle);
					TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
					Button btnDialogYes = (Button) dialog.findViewById(R.id.btn_yes);
					Button btnDialogNo = (Button) dialog.findViewById(R.id.btn_no);
					btnDialogNo.setText(btnNo);
					btnDialogYes.setText(btnYes);
					txt.setText(message);

					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
						txt.setTypeface(custom_font);
						btnDialogYes.setTypeface(custom_font);
						btnDialogNo.setTypeface(custom_font);
					}

					btnDialogNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});

					btnDialogYes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

							// The static list is cleared before rebinding, so the display shows
							// the emptied sale.
							listCashSaleListInfo.clear();

							BindSaleDetailList();

						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}
		});
	}

}
