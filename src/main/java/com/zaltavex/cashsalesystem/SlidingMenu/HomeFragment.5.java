package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.SearchCustomerListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Ui.DividerItemDecoration;
import com.zaltavex.cashsalesystem.Ui.RecyclerItemClickListener;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.List;

/**
 * The suppression covers lint's warning about SimpleDateFormat used without an explicit locale.
 */
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

    /**
     * Shared by every instance: the header built by PrepareCashSaleHeader and checked for null
     * before each save.
     */
    private static CashSaleListHInfo cashSaleListHInfo;
    private static View view;
    /**
     * Used for system services, the package name and list click handling, so it must be set before
     * the paid button is pressed.
     */
    private static Context context;
    RecyclerView firstRecyclerView;
    RecyclerView secondRecyclerView;
    TextView stateText, townshipText;
    String customerName = "", customerDesc = "";
    ImageView productImage;
    public static Context _dialogContext;
    /**
     * The lines of the current sale. The stock check, the saves and the print task all read this
     * one list.
     */
    public static List<CashSaleListDInfo> listCashSaleListInfo;
    public static TextView txtTotalSummary;
    String numberEntered = "";
    /**
     * An empty Password makes the saves run _validate first; any other value skips that check.
     */
    public static String Password = "";
    AutoCompleteTextView autoCompleteInput1, autoCompleteInput2, autoCompleteInput3;
    /**
     * Sale totals shown in the paid dialog; the net amount also prefills the received amount and
     * is the base for the refund.
     */
    private static int sumPrdBeforeTaxAmt, sumPrdVatAmt,sumPrdDisAmt, sumPrdNetAmt;
    List<Township> townships;
    List<General> generalList;

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal, e.g. AB'C
     * becomes AB''C. String.valueOf turns a null into the four letters null, not SQL NULL.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Opens the paid dialog for the current sale. With STOCK_CONTROL_FLAG "Y", it first checks
     * stock balances and opens nothing if any line is short.
     */
    private void btnPaidOnClickListener(Button btnSubmit) {
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View paidView) {


                if (common.STOCK_CONTROL_FLAG.equals("Y")) {
                    String strItem = "";
                    if (listCashSaleListInfo.size() > 0) {
                        for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                            // sqlText doubles single quotes, so a code like O'K becomes O''K and
                            // cannot end the literal early.
                            strItem = strItem + "','" + sqlText(listCashSaleListInfo.get(i).getPRODUCT_CODE());

                        }

                        // Stock balance of the products in the sale list
                        String Query = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG ,( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))" +
                                " AS BALANCE_QTY  From (Select A.PRODUCT_CODE,A.ORG_CODE , SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,   SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY,  " +
                                "SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY,  SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY ,  SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY ,  SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY ,  " +
                                "SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 END END ) ADJUST_QTY FROM( " +
                                " Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S Where S.ORG_CODE = '" + sqlText(UserInfo.OrgCode) + "' and S.DOCUMENT_TYPE = '00'  " +
                                "and S.TRANSACTION_DATE = date('" + sqlText(UserInfo.POSDate) + "','-1 day')  " +
                                "AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE" +
                                " UNION ALL Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + sqlText(UserInfo.OrgCode) + "' and " +
                                "SS.TRANSACTION_DATE = '" + sqlText(UserInfo.POSDate) + "'  AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE" +
                                " UNION ALL Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE   From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = " +
                                "D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO  and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + sqlText(UserInfo.OrgCode) + "' and H.DOCUMENT_DATE='" + sqlText(UserInfo.POSDate) + "' " +
                                " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  )A " +
                                "Group By A.PRODUCT_CODE ,A.ORG_CODE  " +
                                ")B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE and B.ORG_CODE = P.ORG_CODE  AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))>0 and B.Product_Code in ('" + strItem + "') ";
                        // The loop below reads getString1 as the product code and getString3 as
                        // the balance, matching the query's first and third columns; changing the
                        // column order breaks the comparison.
                        List<GeneralInfo> generalInfoList = LoginActivity.DAL.getGeneralInfo(Query);
                        if (generalInfoList.size() > 0) {
                            // strItem is reused here. From this point a non-empty value means at
                            // least one line is short.
                            strItem = "";
                            for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                                // Chkflag starts at "Y", so a sale line whose product has no row
                                // in the result, for example because its balance is 0, is reported
                                // as short.
                                String Chkflag = "Y";
                                for (int j = 0; j < generalInfoList.size(); j++) {
                                    if (listCashSaleListInfo.get(i).getPRODUCT_CODE().equals(generalInfoList.get(j).getString1())) {

                                        // Both values must be integer text, or Integer.valueOf
                                        // throws. A balance of 3 against a quantity of 5 marks the
                                        // line short; a balance of 5 against 5 passes. When
                                        // several rows match one product, the last match decides.
                                        if (Integer.valueOf(generalInfoList.get(j).getString3()) < Integer.valueOf(listCashSaleListInfo.get(i).getQTY())) {
                                            Chkflag = "Y";
                                        } else {
                                            Chkflag = "N";
                                        }
                                    }
                                }
                                if (Chkflag.equals("Y")) {
                                    strItem += listCashSaleListInfo.get(i).getPRODUCT_CODE() + "-" + listCashSaleListInfo.get(i).getNAME() + "\n";
                                }

                            }
                            if (!strItem.equals("")) {
                                alertnoiteminlist("Stock is not enough! \n " + strItem, view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                            }

                        } else {
                            alertnoiteminlist("All Stock is not enough", view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                        }
                    }
                    // An empty sale list opens no dialog. In that case strItem is also empty,
                    // because the building loop never ran.
                    if (listCashSaleListInfo.size() <= 0) {
                        return;
                    }
                    // A non-empty strItem, either the shortage list or the unchanged IN-list text,
                    // stops the payment here, after the alert has been shown.
                    if (!strItem.equals("")) {
                        return;
                    }

                    customerName = "";
                    numberEntered = "";

                    final Dialog dialog = new Dialog(paidView.getContext());
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // requestWindowFeature must come before setContentView; Android rejects window
                    // features once content has been added.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        dialog.setContentView(R.layout.dialog_paid_mm);
                    } else {
                        dialog.setContentView(R.layout.dialog_paid);
                    }

                    // Setting the layout after setContentView makes the dialog fill the screen
                    // width and wrap its height.
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
                    final Button btnSaveandPrint = (Button) dialog.findViewById(R.id.btnSaveandPrint);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    Button btnTownship = (Button) dialog.findViewById(R.id.btnTownship);
                    Button btnState = (Button) dialog.findViewById(R.id.btnState);
                    stateText = (TextView) dialog.findViewById(R.id.txtState);
                    townshipText = (TextView) dialog.findViewById(R.id.txtTownship);
                    productImage = (ImageView) dialog.findViewById(R.id.btnQRScan);

                    final EditText ReceiveAmount = (EditText) dialog.findViewById(R.id.edtPReceiveAmt);
                    // The field is later prefilled with the net amount, so this "0" only shows if
                    // that step is skipped.
                    ReceiveAmount.setText("0");

                    final TextView Refund = (TextView) dialog.findViewById(R.id.txtPRefund);
                    final TextView Total_Amt = (TextView) dialog.findViewById(R.id.txtPTotalAmt);
                    TextView vat_Amt = (TextView) dialog.findViewById(R.id.txtPVatAmt);
                    TextView Amt_BeforeTax = (TextView) dialog.findViewById(R.id.txtPAmtBeforeTax);
                    TextView Dis_Amt = (TextView) dialog.findViewById(R.id.txtPDisAmt);
                    TextView Service_Tax = (TextView) dialog.findViewById(R.id.txtPServiceTax);
                    final TextView Net_Amt = (TextView) dialog.findViewById(R.id.txtPNetAmt);

                    autoCompleteInput1 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearch);

                    final LinearLayout llStateTsp = (LinearLayout) dialog.findViewById(R.id.llStateTsp);

                    if (common.Disable_Township.equals("Y")) {
                        llStateTsp.setVisibility(View.GONE);
                    }

                    //BIND AUTO COMPLETE
                    autoCompleteInput1.setThreshold(1);
                    autoCompleteInput1.setTextColor(getResources().getColor(R.color.Black));
                    // At this point the township text is whatever the layout sets initially, since
                    // no township has been picked in this dialog yet.
                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim());

                    stateText.setText("yangon");

                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startScan();
                        }
                    });

                    autoCompleteInput1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            SearchCustomerListAdapter iAdapter = (SearchCustomerListAdapter) l.getAdapter();
                            // The cast expects the adapter to be the SearchCustomerListAdapter
                            // installed by BindCustomerInfo, holding CustomerMobileInfo items.
                            customerName = ((CustomerMobileInfo) iAdapter.getItem(position)).getCVName().toString();
                            townshipText.setText(((CustomerMobileInfo) iAdapter.getItem(position)).getTOWNSHIP().toString());
                            // customerDesc takes the customer's DESC1 here, but the township
                            // picker overwrites it with a township code.
                            customerDesc = ((CustomerMobileInfo) iAdapter.getItem(position)).getDESC1().toString();
                        }

                    });
                    autoCompleteInput1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Touch on the right-hand drawable clears the search
                                if (event.getRawX() >= (autoCompleteInput1.getRight() - autoCompleteInput1.getCompoundDrawables()[2].getBounds().width())) {
                                    autoCompleteInput1.setText("");
                                    // Clearing the text also clears the picked customer, so a
                                    // stale name is not saved with the sale.
                                    customerName = "";

                                    return true;
                                } else {
                                    InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.showSoftInput(autoCompleteInput1, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                            // Returning false lets the field handle the touch normally, for
                            // example focusing it.
                            return false;
                        }
                    });

                    final RadioGroup rgGender = (RadioGroup) dialog.findViewById(R.id.rgGender);
                    final RadioGroup rgAge = (RadioGroup) dialog.findViewById(R.id.rgAge);
                    // The radio listeners fire only on a change, so these defaults are the values
                    // used when the user leaves both groups untouched.
                    common.CustomerAge = "Old";
                    common.CustomerGender = "Male";

                    Refund.setText("0");
                    Total_Amt.setText(txtTotalSummary.getText().toString());
                    vat_Amt.setText(String.valueOf(sumPrdVatAmt));
                    Amt_BeforeTax.setText(String.valueOf(sumPrdBeforeTaxAmt));
                    Dis_Amt.setText(String.valueOf(sumPrdDisAmt));
                    Service_Tax.setText(String.valueOf(common.ServiceCharge) + " (" + common.ServicePer + "%)");
                    Net_Amt.setText(String.valueOf(sumPrdNetAmt));
                    // The received amount starts equal to the net amount, which gives the zero
                    // refund set above.
                    ReceiveAmount.setText(String.valueOf(sumPrdNetAmt));
                    Button btn_ENTER = (Button) dialog.findViewById(R.id.btnEnter);
                    Button btn_Backspace = (Button) dialog.findViewById(R.id.btnBackspace);

                    // Disable touch feature outside pop-up Layout
                    dialog.setCanceledOnTouchOutside(false);


                    // The cursor is hidden because input comes from the on-screen number pad.
                    ReceiveAmount.setCursorVisible(false);

                    // Number pad buttons btn0..btn9
                    final Button[] btnReceiveAmt = new Button[10];
                    for (int i = 0; i < 10; i++) {
                        // The number pad relies on the layout having buttons with ids btn0 to
                        // btn9; a missing id makes findViewById return null and the listener call
                        // throw.
                        int id = getResources().getIdentifier("btn" + i, "id", context.getPackageName());
                        btnReceiveAmt[i] = (Button) dialog.findViewById(id);
                        final int index = i;
                        btnReceiveAmt[index].setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The first key press after the dialog opens throws away the
                                // prefilled net amount. With 1500 shown, pressing 2 gives "2",
                                // then pressing 5 gives "25".
                                if (numberEntered.equals("")) {
                                    ReceiveAmount.setText("0");
                                }
                                numberEntered = "Y";
                                // When the whole text is selected, the next digit replaces it
                                // instead of being appended.
                                if (ReceiveAmount.getSelectionStart() == 0 && ReceiveAmount.getSelectionEnd() == ReceiveAmount.getText().length()) {
                                    ReceiveAmount.setText("0");
                                }

                                // A lone "0" is replaced rather than appended to, so no leading
                                // zeros build up. Pressing 0 on "0" keeps "0".
                                if (ReceiveAmount.getText().toString().trim().equals("0")) {
                                    ReceiveAmount.setText(btnReceiveAmt[index].getText().toString().trim().equals("0") ?
                                            "0" : btnReceiveAmt[index].getText().toString().trim());
                                } else {
                                    ReceiveAmount.append(btnReceiveAmt[index].getText().toString().trim());
                                }

                            }
                        });
                    }

                    btn_Backspace.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (ReceiveAmount.getText().length() > 0) {

                                // Backspace never leaves the field empty: "123" becomes "12", "5"
                                // becomes "0", and "0" stays as it is. This keeps the integer
                                // parse in the refund watcher from seeing empty text.
                                if (!ReceiveAmount.getText().toString().trim().equals("0")) {
                                    if (ReceiveAmount.getText().toString().trim().length() > 1) {
                                        String str = ReceiveAmount.getText().toString().trim();
                                        ReceiveAmount.setText(str.substring(0, str.length() - 1));
                                    } else {
                                        ReceiveAmount.setText("0");
                                    }

                                }

                            }

                        }

                    });

                    btn_ENTER.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting to "0" runs the refund watcher, so with a net of 4500 the
                            // refund shows -4500.
                            ReceiveAmount.setText("0");
                        }

                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                        }

                    });

                    // The watcher is attached after the prefills above, so those setText calls do
                    // not run it. The Refund field already reads "0", which matches a received
                    // amount equal to the net amount.
                    ReceiveAmount.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            // The received text and Net_Amt must both be integer text, or
                            // Integer.valueOf throws inside the text callback.
                            if (Integer.valueOf(ReceiveAmount.getText().toString().trim()) >= 0) {
                                // The refund is recalculated only when the net amount is positive.
                                // Net 4500 with 5000 received gives 500; with 4000 received it
                                // gives -500, which is shown as is.
                                if (Integer.valueOf(Net_Amt.getText().toString().trim()) > 0) {
                                    int PlanAmt = Integer.valueOf(Net_Amt.getText().toString().trim());
                                    int refundAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim()) - PlanAmt;
                                    String Refund_Amt = String.valueOf(refundAmt);
                                    Refund.setText(Refund_Amt);
                                }
                            }
                        }


                    });
                    // The save path is tied to a click on the received-amount field itself.
                    ReceiveAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            if (validateSave(v)) {
                                try {
                                    setHasOptionsMenu(false);
                                    // The amount field and Save & Print are disabled before
                                    // saving, so a second tap cannot start a second save while
                                    // this one runs.
                                    ReceiveAmount.setEnabled(false);
                                    btnSaveandPrint.setEnabled(false);
                                    int num;
                                    //check sales info
                                    if (listCashSaleListInfo.size() > 0) {
                                        // The dialog context is kept in the static field before
                                        // saving.
                                        _dialogContext = v.getContext();
                                        // The customer is taken from the search text as typed,
                                        // whether or not an entry was picked from the suggestions.
                                        common.CUSTOMER = autoCompleteInput1.getText().toString();
                                        Log.i("txtSearchCV", autoCompleteInput1.getText().toString());
                                        // _validate is checked only when Password is empty; with a
                                        // Password set, the header is prepared and saved without
                                        // it.
                                        if (Password.equals("")) {
                                            if (!_validate(Total_Amt, ReceiveAmount, paidView.getContext())) {
                                                return;
                                            }
                                            //Save Sale data
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            // PrepareCashSaleHeader runs first, and nothing is
                                            // saved unless it leaves cashSaleListHInfo set.
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                String SaleNo = "";
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                // The sync call comes before the empty check on
                                                // SaleNo, so it also runs when no sale number came
                                                // back.
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " There is no running no. ", v.getContext(), "Warning");
                                                    }
                                                }
                                                // The dialog is closed and the sale list cleared and
                                                // rebound whether or not a sale number came back.
                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                // The counter is reset to 0 before the two counts
                                                // are added, so it does not build up across sales.
                                                // It equals the unsynced cash headers plus the
                                                // unsynced stock rows for this org, e.g. 3 + 5 = 8.
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                // Brings back the options menu that was hidden at
                                                // the start of the save.
                                                setHasOptionsMenu(true);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {

                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                String SaleNo = "";
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + "There are no data", v.getContext(), "Warning");
                                                    }
                                                }

                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                                // In the path where Password is set, Save & Print is
                                                // turned back on after saving, and the amount field
                                                // stays disabled.
                                                btnSaveandPrint.setEnabled(true);
                                                ReceiveAmount.setEnabled(false);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception ex) {
                                    // The exception is logged and swallowed, so the dialog stays
                                    // open on any failure inside the save.
                                    ex.printStackTrace();
                                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                }
                            }
                        }
                    });

                    btnSaveandPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                setHasOptionsMenu(false);
                                btnSaveandPrint.setEnabled(false);
                                ReceiveAmount.setEnabled(true);
                                // Cleared first, so an earlier document number cannot be shown or
                                // reused if this save fails before assigning one.
                                common.document_No = "";
                                if (listCashSaleListInfo.size() > 0) {
                                    common.CUSTOMER = autoCompleteInput1.getText().toString();
                                    if (Password.equals("")) {
                                        if (_validate(Total_Amt, ReceiveAmount, paidView.getContext())) {
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            // Only the path with an empty Password calls
                                            // PrepareCashSaleDetail before saving.
                                            PrepareCashSaleDetail();

                                            // Cash and change are copied from the dialog fields as
                                            // integers; both must hold integer text.
                                            common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                            common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                                // An empty document number from SaveCashSaleInfo
                                                // means no number was issued, and printing is
                                                // skipped.
                                                if (common.document_No.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b" + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(common.document_No + "There are no running no.", v.getContext(), "Warning");
                                                    }
                                                } else {
                                                    //print start
                                                    if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                        // The printer status is cleared before a new print
                                                        // task can start.
                                                        common.PRINTER_STATUS = "";
                                                        // An empty PRINTER_ADDRESS skips printing and only
                                                        // shows the setup warning; the sale itself is
                                                        // already saved.
                                                        if (common.PRINTER_ADDRESS.equals("")) {
                                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                                alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                            } else {
                                                                alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                            }
                                                        } else {
                                                            // The print task runs asynchronously, so the success
                                                            // alert below appears without waiting for printing
                                                            // to finish.
                                                            new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(listCashSaleListInfo);
                                                        }
                                                    } else {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                        }

                                                    }
                                                    //print stop


                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                    }
                                                }
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There are no data.", v.getContext(), "Warning");
                                                }
                                            }
                                        }
                                    } else {
                                        PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                        common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                        common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                        if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                            common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                            SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                            if (common.document_No.equals("")) {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b " + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                                }
                                            } else {
                                                //Printer start
                                                if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                    if (common.PRINTER_ADDRESS.equals("")) {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                        }
                                                    } else {
                                                        new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(listCashSaleListInfo);
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                    }

                                                }
                                                //Printer stop
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                }


                                            }
                                        } else {
                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                            } else {
                                                alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                            }
                                        }
                                    }


                                    // This cleanup runs for any non-empty sale list, even when the
                                    // save or print step failed or _validate rejected the input.
                                    dialog.dismiss();
                                    ClearData();
                                    BindSaleDetailList();
                                    int num;
                                    // As in the save path, this recomputes the unsynced header and
                                    // stock-row counts from zero.
                                    common.UPDATE_TRN_COUNT = 0;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    setHasOptionsMenu(true);
                                    // Save & Print is enabled again and the amount field disabled,
                                    // the reverse of the state set at the start of this handler.
                                    btnSaveandPrint.setEnabled(true);
                                    ReceiveAmount.setEnabled(false);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                            }
                        }
                    });

                    rgGender.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoMale:
                                            common.CustomerGender = "Male";
                                            break;
                                        case R.id.rdoFemale:
                                            common.CustomerGender = "Female";
                                            break;
                                    }
                                }
                            });

                    rgAge.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoOld:
                                            common.CustomerAge = "Old";
                                            break;
                                        case R.id.rdoYoung:
                                            common.CustomerAge = "Young";
                                            break;
                                    }
                                }
                            });

                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // This local dialog hides the outer paid dialog, so the dismiss in the
                            // item click closes only the state picker and leaves the paid dialog
                            // open.
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_state);
                            dialog.setTitle("State");

                            autoCompleteInput2 = (AutoCompleteTextView) dialog.findViewById(R.id.txtState);
                            secondRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvState);
                            secondRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            secondRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            secondRecyclerView.setLayoutManager(layoutManager);
                            secondRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            // The text is set before the watcher is attached, so it does not
                            // trigger a bind; BindState("") below fills the list once.
                            autoCompleteInput2.setText("");
                            autoCompleteInput2.setThreshold(1);
                            autoCompleteInput2.setTextColor(getResources().getColor(R.color.Black));

                            secondRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, secondRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // position indexes generalList directly, so the list must hold
                                    // the rows in the order BindState shows them.
                                    General generalInfo = generalList.get(position);

                                    stateText.setText(generalInfo.get_name());
                                    // Picking a state clears the township, the customer
                                    // description and the customer, so values chosen under the
                                    // previous state are not kept.
                                    townshipText.setText("");

                                    customerDesc = "";
                                    autoCompleteInput1.setText("");
                                    customerName = "";

                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            BindState("");
                            // Each time the state picker opens, the state text is reset to this
                            // value, replacing any earlier choice.
                            stateText.setText("yangon");
                            autoCompleteInput2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    // Picking a suggestion rebinds the state list using the picked
                                    // text as the filter.
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }

                            });
                            autoCompleteInput2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        // A tap on the right-hand drawable clears the filter; the
                                        // text watcher then rebinds the full list.
                                        if (event.getX() >= (autoCompleteInput2.getRight() - autoCompleteInput2.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput2.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput2, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput2.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The state list is rebound on every keystroke using the
                                    // trimmed text.
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }
                            });

                            dialog.show();

                        }
                    });

                    btnTownship.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // This local dialog hides the outer paid dialog, so dismiss here
                            // closes only the township picker.
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_township);
                            dialog.setTitle("Township");

                            autoCompleteInput3 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearchTownship);
                            firstRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvTownship);
                            firstRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            firstRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            firstRecyclerView.setLayoutManager(layoutManager);
                            firstRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput3.setText("");
                            autoCompleteInput3.setThreshold(1);
                            autoCompleteInput3.setTextColor(getResources().getColor(R.color.Black));

                            firstRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, firstRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // position indexes townships directly, so BindTownship must
                                    // fill it in the order the list shows.
                                    final Township townshipInfo = townships.get(position);

                                    townshipText.setText(townshipInfo.getTOWNSHIP_NAME());
                                    // customerDesc now holds the township code instead of a
                                    // customer description.
                                    customerDesc = townshipInfo.getTOWNSHIP_CODE();

                                    // Setting this text runs the township watcher once more, just
                                    // before the picker closes.
                                    autoCompleteInput3.setText(townshipInfo.getTOWNSHIP_NAME().trim());

                                    // The customer search is cleared because its suggestions are
                                    // rebound for the newly picked township.
                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    // An empty filter is passed when the township text equals the
                                    // prompt "Please Choose Township"; otherwise the picked
                                    // township name is used.
                                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim().equals("Please Choose Township") ? "" : townshipInfo.getTOWNSHIP_NAME());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            BindTownship("");
                            autoCompleteInput3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }

                            });
                            autoCompleteInput3.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (event.getX() >= (autoCompleteInput3.getRight() - autoCompleteInput3.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput3.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput3, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput3.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The township list is rebound on every keystroke using the
                                    // trimmed text.
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }
                            });

                            dialog.show();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // The Handler is created on the thread running this click, the UI thread, so
                    // the delayed runnable runs there too.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // Runs 3000 ms after the dialog opens, and only if the fragment still
                            // has an activity by then.
                            if (getActivity() != null) {
                                loadIMEI();
                            }
                        }
                    };
                    handler.postDelayed(runnable, 3000);
                } else {
                    // Without stock control, the paid dialog opens for any non-empty sale list
                    // with no balance check; the rest of this branch builds the same dialog as the
                    // branch above.
                    if (listCashSaleListInfo.size() <= 0) {
                        return;
                    }

                    customerName = "";
                    numberEntered = "";

                    final Dialog dialog = new Dialog(paidView.getContext());
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        dialog.setContentView(R.layout.dialog_paid_mm);
                    } else {
                        dialog.setContentView(R.layout.dialog_paid);
                    }

                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
                    final Button btnSaveandPrint = (Button) dialog.findViewById(R.id.btnSaveandPrint);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    Button btnTownship = (Button) dialog.findViewById(R.id.btnTownship);
                    Button btnState = (Button) dialog.findViewById(R.id.btnState);
                    stateText = (TextView) dialog.findViewById(R.id.txtState);
                    townshipText = (TextView) dialog.findViewById(R.id.txtTownship);
                    productImage = (ImageView) dialog.findViewById(R.id.btnQRScan);

                    final EditText ReceiveAmount = (EditText) dialog.findViewById(R.id.edtPReceiveAmt);
                    ReceiveAmount.setText("0");

                    final TextView Refund = (TextView) dialog.findViewById(R.id.txtPRefund);
                    final TextView Total_Amt = (TextView) dialog.findViewById(R.id.txtPTotalAmt);
                    TextView vat_Amt = (TextView) dialog.findViewById(R.id.txtPVatAmt);
                    TextView Amt_BeforeTax = (TextView) dialog.findViewById(R.id.txtPAmtBeforeTax);
                    TextView Dis_Amt = (TextView) dialog.findViewById(R.id.txtPDisAmt);
                    TextView Service_Tax = (TextView) dialog.findViewById(R.id.txtPServiceTax);
                    final TextView Net_Amt = (TextView) dialog.findViewById(R.id.txtPNetAmt);
                    autoCompleteInput1 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearch);
                    final LinearLayout llStateTsp = (LinearLayout) dialog.findViewById(R.id.llStateTsp);
                    if (common.Disable_Township.equals("Y")) {
                        llStateTsp.setVisibility(View.GONE);
                    }
                    //BIND AUTO COMPLETE
                    autoCompleteInput1.setThreshold(1);
                    autoCompleteInput1.setTextColor(getResources().getColor(R.color.Black));
                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim());

                    stateText.setText("yangon");

                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startScan();
                        }
                    });

                    autoCompleteInput1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            SearchCustomerListAdapter iAdapter = (SearchCustomerListAdapter) l.getAdapter();
                            customerName = ((CustomerMobileInfo) iAdapter.getItem(position)).getCVName().toString();
                            townshipText.setText(((CustomerMobileInfo) iAdapter.getItem(position)).getTOWNSHIP().toString());
                            customerDesc = ((CustomerMobileInfo) iAdapter.getItem(position)).getDESC1().toString();
                        }

                    });
                    autoCompleteInput1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Touch on the right-hand drawable clears the search
                                if (event.getRawX() >= (autoCompleteInput1.getRight() - autoCompleteInput1.getCompoundDrawables()[2].getBounds().width())) {
                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    return true;
                                } else {
                                    InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.showSoftInput(autoCompleteInput1, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                            return false;
                        }
                    });

                    final RadioGroup rgGender = (RadioGroup) dialog.findViewById(R.id.rgGender);
                    final RadioGroup rgAge = (RadioGroup) dialog.findViewById(R.id.rgAge);
                    common.CustomerAge = "Old";
                    common.CustomerGender = "Male";

                    Refund.setText("0");
                    Total_Amt.setText(txtTotalSummary.getText().toString());
                    vat_Amt.setText(String.valueOf(sumPrdVatAmt));
                    Amt_BeforeTax.setText(String.valueOf(sumPrdBeforeTaxAmt));
                    Dis_Amt.setText(String.valueOf(sumPrdDisAmt));
                    Service_Tax.setText(String.valueOf(common.ServiceCharge) + " (" + common.ServicePer + "%)");
                    Net_Amt.setText(String.valueOf(sumPrdNetAmt));
                    ReceiveAmount.setText(String.valueOf(sumPrdNetAmt));
                    Button btn_ENTER = (Button) dialog.findViewById(R.id.btnEnter);
                    Button btn_Backspace = (Button) dialog.findViewById(R.id.btnBackspace);

                    // Disable touch feature outside pop-up Layout
                    dialog.setCanceledOnTouchOutside(false);

                    ReceiveAmount.setCursorVisible(false);

                    // Number pad buttons btn0..btn9
                    final Button[] btnReceiveAmt = new Button[10];
                    // Same number-pad wiring as above: ids btn0 to btn9 must exist, and the first
                    // press replaces the prefilled amount.
                    for (int i = 0; i < 10; i++) {
                        int id = getResources().getIdentifier("btn" + i, "id", context.getPackageName());
                        btnReceiveAmt[i] = (Button) dialog.findViewById(id);
                        final int index = i;
                        btnReceiveAmt[index].setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (numberEntered.equals("")) {
                                    ReceiveAmount.setText("0");
                                }
                                numberEntered = "Y";
                                if (ReceiveAmount.getSelectionStart() == 0 && ReceiveAmount.getSelectionEnd() == ReceiveAmount.getText().length()) {
                                    ReceiveAmount.setText("0");
                                }

                                if (ReceiveAmount.getText().toString().trim().equals("0")) {
                                    ReceiveAmount.setText(btnReceiveAmt[index].getText().toString().trim().equals("0") ?
                                            "0" : btnReceiveAmt[index].getText().toString().trim());
                                } else {
                                    ReceiveAmount.append(btnReceiveAmt[index].getText().toString().trim());
                                }

                            }
                        });
                    }

                    btn_Backspace.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (ReceiveAmount.getText().length() > 0) {

                                if (!ReceiveAmount.getText().toString().trim().equals("0")) {
                                    if (ReceiveAmount.getText().toString().trim().length() > 1) {
                                        String str = ReceiveAmount.getText().toString().trim();
                                        ReceiveAmount.setText(str.substring(0, str.length() - 1));
                                    } else {
                                        ReceiveAmount.setText("0");
                                    }

                                }

                            }

                        }

                    });

                    btn_ENTER.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReceiveAmount.setText("0");
                        }

                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                        }

                    });

                    ReceiveAmount.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            // Same refund rule as above: received minus net, recalculated only
                            // when the net amount is positive; both fields must hold integer text.
                            if (Integer.valueOf(ReceiveAmount.getText().toString().trim()) >= 0) {
                                if (Integer.valueOf(Net_Amt.getText().toString().trim()) > 0) {
                                    int PlanAmt = Integer.valueOf(Net_Amt.getText().toString().trim());
                                    int refundAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim()) - PlanAmt;
                                    String Refund_Amt = String.valueOf(refundAmt);
                                    Refund.setText(Refund_Amt);
                                }
                            }
                        }


                    });
                    ReceiveAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // As above, a click on the amount field runs the save, with _validate
                            // checked only when Password is empty.
                            if (validateSave(v)) {
                                try {
                                    setHasOptionsMenu(false);
                                    ReceiveAmount.setEnabled(false);
                                    btnSaveandPrint.setEnabled(false);
                                    int num;
                                    //check sales info
                                    if (listCashSaleListInfo.size() > 0) {
                                        _dialogContext = v.getContext();
                                        common.CUSTOMER = autoCompleteInput1.getText().toString();
                                        Log.i("txtSearchCV", autoCompleteInput1.getText().toString());
                                        if (Password.equals("")) {
                                            if (!_validate(Total_Amt, ReceiveAmount, paidView.getContext())) {
                                                return;
                                            }
                                            //Save Sale data
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                String SaleNo = "";
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " There is no running no. ", v.getContext(), "Warning");
                                                    }
                                                }
                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {

                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                String SaleNo = "";
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + "There are no data", v.getContext(), "Warning");
                                                    }
                                                }

                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                                btnSaveandPrint.setEnabled(true);
                                                ReceiveAmount.setEnabled(false);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                }
                            }
                        }
                    });

                    btnSaveandPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                setHasOptionsMenu(false);
                                btnSaveandPrint.setEnabled(false);
                                ReceiveAmount.setEnabled(true);
                                common.document_No = "";
                                if (listCashSaleListInfo.size() > 0) {
                                    common.CUSTOMER = autoCompleteInput1.getText().toString();
                                    if (Password.equals("")) {

                                        // As above, only this empty-Password path calls
                                        // PrepareCashSaleDetail before saving.
                                        if (_validate(Total_Amt, ReceiveAmount, paidView.getContext())) {
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            PrepareCashSaleDetail();

                                            common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                            common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                                if (common.document_No.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b" + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(common.document_No + "There are no running no.", v.getContext(), "Warning");
                                                    }
                                                } else {
                                                    //print start
                                                    if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                        common.PRINTER_STATUS = "";
                                                        if (common.PRINTER_ADDRESS.equals("")) {
                                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                                alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                            } else {
                                                                alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                            }
                                                        } else {
                                                            new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(listCashSaleListInfo);
                                                        }
                                                    } else {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                        }

                                                    }
                                                    //print stop

                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                    }
                                                }
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There are no data.", v.getContext(), "Warning");
                                                }
                                            }
                                        }
                                    } else {
                                        PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                        common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                        common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                        if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                            common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                            SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                            if (common.document_No.equals("")) {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b " + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                                }
                                            } else {
                                                //Printer start
                                                if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                    if (common.PRINTER_ADDRESS.equals("")) {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                        }
                                                    } else {
                                                        new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(listCashSaleListInfo);
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                    }

                                                }
                                                //Printer stop
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                }


                                            }
                                        } else {
                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                            } else {
                                                alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                            }
                                        }
                                    }


                                    // As above, this cleanup and recount runs for any non-empty
                                    // list, whatever the save outcome.
                                    dialog.dismiss();
                                    ClearData();
                                    BindSaleDetailList();
                                    int num;
                                    common.UPDATE_TRN_COUNT = 0;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    setHasOptionsMenu(true);
                                    btnSaveandPrint.setEnabled(true);
                                    ReceiveAmount.setEnabled(false);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                            }
                        }
                    });

                    rgGender.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoMale:
                                            common.CustomerGender = "Male";
                                            break;
                                        case R.id.rdoFemale:
                                            common.CustomerGender = "Female";
                                            break;
                                    }
                                }
                            });

                    rgAge.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoOld:
                                            common.CustomerAge = "Old";
                                            break;
                                        case R.id.rdoYoung:
                                            common.CustomerAge = "Young";
                                            break;
                                    }
                                }
                            });

                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // As above, this local dialog hides the paid dialog, and dismiss acts
                            // on the state picker only.
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_state);
                            dialog.setTitle("State");

                            autoCompleteInput2 = (AutoCompleteTextView) dialog.findViewById(R.id.txtState);
                            secondRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvState);
                            secondRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            secondRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            secondRecyclerView.setLayoutManager(layoutManager);
                            secondRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput2.setText("");
                            autoCompleteInput2.setThreshold(1);
                            autoCompleteInput2.setTextColor(getResources().getColor(R.color.Black));

                            secondRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, secondRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    General generalInfo = generalList.get(position);

                                    stateText.setText(generalInfo.get_name());
                                    townshipText.setText("");

                                    customerDesc = "";
                                    autoCompleteInput1.setText("");
                                    customerName = "";

                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            BindState("");
                            stateText.setText("yangon");
                            autoCompleteInput2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }

                            });
                            autoCompleteInput2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (event.getX() >= (autoCompleteInput2.getRight() - autoCompleteInput2.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput2.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput2, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput2.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }
                            });

                            dialog.show();

                        }
                    });

                    btnTownship.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // As above, this local dialog hides the paid dialog, and dismiss acts
                            // on the township picker only.
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_township);
                            dialog.setTitle("Township");

                            autoCompleteInput3 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearchTownship);
                            firstRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvTownship);
                            firstRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            firstRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            firstRecyclerView.setLayoutManager(layoutManager);
                            firstRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput3.setText("");
                            autoCompleteInput3.setThreshold(1);
                            autoCompleteInput3.setTextColor(getResources().getColor(R.color.Black));

                            firstRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, firstRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    final Township townshipInfo = townships.get(position);

                                    townshipText.setText(townshipInfo.getTOWNSHIP_NAME());
                                    customerDesc = townshipInfo.getTOWNSHIP_CODE();

                                    autoCompleteInput3.setText(townshipInfo.getTOWNSHIP_NAME().trim());

                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim().equals("Please Choose Township") ? "" : townshipInfo.getTOWNSHIP_NAME());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            BindTownship("");
                            autoCompleteInput3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }

                            });
                            autoCompleteInput3.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (event.getX() >= (autoCompleteInput3.getRight() - autoCompleteInput3.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput3.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput3, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput3.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }
                            });

                            dialog.show();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Handler handler = new Handler();
                    // As above, loadIMEI runs after 3000 ms only while the fragment still has an
                    // activity.
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                loadIMEI();
                            }

                        }
                    };
                    handler.postDelayed(runnable, 3000);
                }
            }
        });
    }
}
