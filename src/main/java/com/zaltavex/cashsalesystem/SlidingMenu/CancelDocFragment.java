/*
 * Lists one day's documents from the local database so they can be picked for cancelling, either
 * cash sale documents or stock documents. onCreateView inflates a layout chosen by the language
 * setting and calls init to bind views and create empty lists. It then fills the date field with
 * today and wires the date picker, the radio group and the view button. The static rptFlagString
 * holds the chosen kind; the view button reads it to call BindCashSaleDocumentList or
 * BindStockOnHandDocumentList, and each of these queries by the parsed date and builds a fresh
 * adapter. Opening the screen may also show a stock notice and, depending on Cancel_Approve and
 * the user's role, a password dialog that writes a LOG row when the password is accepted.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.CancelDocumentListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CancelDocFragment extends Fragment {

    RadioGroup docNameRadioGroup;
    TextView documentDateText;
    Button viewDataButton;
    DatePickerDialog.OnDateSetListener dateSetListener;
    Context appContext;
    String cashSaleHeaderText = "Cash Sale Document List";
    /**
     * Heading used instead of cashSaleHeaderText when common.LANGUAGE_INFO is "LOCAL";
     * stockOnHandHeaderTextLocal pairs with stockOnHandHeaderText the same way.
     */
    String cashSaleHeaderTextLocal  = "\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103b\u102c\u1038";
    String stockOnHandHeaderText = "Stock Onhand Document List";
    String stockOnHandHeaderTextLocal = "\u1000\u102f\u1014\u103a\u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038 \u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103b\u102c\u1038";
    List<CashSaleListInquiryInfo> cashSaleDocs;
    List<CashSaleListInquiryInfo> stockOnHandDocs;
    CancelDocumentListAdapter documentListAdapter;
    ListView oldDocListView;
    TextView headerReportLabel;
    /**
     * Holds the last LOG insert statement built in FillPassword; it is static, so all instances
     * share it.
     */
    private static String SQL = "";
    String documentQuery = "";
    /**
     * Either "ByCashSale" or "ByStock", set by init and the radio group and read by the view
     * button; being public static, it outlives this instance and other code can see it.
     */
    public static String rptFlagString = "";
    /**
     * Cleared each time the password dialog opens and set only after HomeFragment.checkPassword
     * accepts the entry.
     */
    public static String Password = "";

    /**
     * Removes all tabs from the shared HomeFragment.actionBar; the null check skips this when that
     * bar has not been set.
     */
    public CancelDocFragment() {
    if (HomeFragment.actionBar != null) {
        HomeFragment.actionBar.removeAllTabs();
    }
}

    /**
     * Throws ParseException when the date text is not in dd/MM/yyyy form; the view button's
     * handler catches and logs it. Needs init to have run, since ClearData and oldDocListView
     * depend on it.
     */
    private void BindStockOnHandDocumentList() throws ParseException {
        ClearData();
        String documentDateString = documentDateText.getText().toString();
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date documentDate = format.parse(documentDateString);
        // Reformats the date so, for example, "07/01/YYYY" becomes "YYYY-01-07", the form the
        // query compares TRANSACTION_DATE with.
        DateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd");
        documentDateString = desiredFormat.format(documentDate);

        // Two SELECTs joined by UNION ALL, both limited to the user's org, the chosen date and
        // CANCEL_FLAG 'N': the first takes DOCUMENT_TYPE '00', the second every type but '00' and
        // '66', so type '66' never appears. DISTINCT applies inside each half.
        documentQuery = "Select  DISTINCT DOCUMENT_NO , TRANSACTION_DATE   DOCUMENT_DATE , CANCEL_FLAG ,DOCUMENT_TYPE" +
                " From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE ='"
                + UserInfo.OrgCode + "'  and TRANSACTION_DATE = '" + documentDateString.toString()
                + "' and DOCUMENT_TYPE = '00'  AND CANCEL_FLAG='N'" +

                " UNION ALL"
                + " Select  DISTINCT DOCUMENT_NO , TRANSACTION_DATE   DOCUMENT_DATE , CANCEL_FLAG ,DOCUMENT_TYPE " +
                " From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE ='"
                + UserInfo.OrgCode + "'  and TRANSACTION_DATE = '" + documentDateString.toString()
                + "' and DOCUMENT_TYPE  Not IN ('00','66') and CANCEL_FLAG='N'  "
        ;

        // The query result replaces stockOnHandDocs, and a new adapter is built over it on every
        // call.
        stockOnHandDocs = LoginActivity.DAL.SelectDocList(documentQuery);
        documentListAdapter = new CancelDocumentListAdapter(getActivity(), R.layout.fragment_document_cancel_detail_listview, stockOnHandDocs);
        oldDocListView.setAdapter(documentListAdapter);
        documentListAdapter.notifyDataSetChanged();
    }

    /**
     * Empties both lists so no rows from the other kind or an earlier date remain; init must have
     * created them first.
     */
    private void ClearData() {
        if (cashSaleDocs.size() > 0)
            cashSaleDocs.clear();

        if (stockOnHandDocs.size() > 0)
            stockOnHandDocs.clear();
    }

    /**
     * Shifts today by diff days and returns only the resulting day of the month, so on the 30th of
     * a 30-day month, diff 1 returns 1.
     */
    public static int GetCurrentDate(String dateFormat, int diff) {
        Calendar c;
        String strDate = "";
        c = Calendar.getInstance();
        c.add(Calendar.DATE, diff);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        strDate = sdf.format(c.getTime());
        return c.getTime().getDate();
    }

    private void ShowDatePicker() {
        final DatePickerFragment date = new DatePickerFragment();

        //Calender to get Current Date
        final Calendar calendar = Calendar.getInstance();
        // Passes today's year, month and day to the picker; Calendar.MONTH is zero-based, as the
        // picker expects.
        Bundle args = new Bundle();
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putInt("month", calendar.get(Calendar.MONTH));
        args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // Today goes in as "%d/%m/%Y", the same day/month/year shape the bind methods parse with
        // dd/MM/yyyy.
        String today = now.format("%d/%m/%Y");
        documentDateText.setText(today);
        documentDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is made on each tap and handed to the picker before it is shown.
                dateSetListener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // Pads day and month to two digits and adds one to the zero-based month:
                        // year Y, month 0, day 7 gives "07/01/Y".
                        String currentDate = String.valueOf(dayOfMonth);
                        if(currentDate.length() == 1)
                            currentDate = "0" + currentDate;
                        monthOfYear = monthOfYear + 1;
                        String currentMonth = String.valueOf(monthOfYear);
                        if(currentMonth.length() == 1)
                            currentMonth = "0" + currentMonth;
                        String currentYear = String.valueOf(year);
                        documentDateText.setText(currentDate + "/" + currentMonth + "/" + currentYear);
                    }
                };

                date.setCallBack(dateSetListener);
                date.show(getFragmentManager(), "Date Picker");
            }
        });
    }

    private void btnViewData_CSetOnClickListener(Button viewDataButton) {
        viewDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the query for the kind in rptFlagString; any other value does nothing. A
                // date that fails to parse is only logged, leaving the list as it was.
                if (rptFlagString.equals("ByCashSale")) {
                    try {
                        BindCashSaleDocumentList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
                    }
                } else if (rptFlagString.equals("ByStock")) {
                    try {
                        BindStockOnHandDocumentList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    private void rdoDocNameSetOnCheckChangeListener(RadioGroup docNameRadioGroup) {
        docNameRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching kind clears both lists and detaches the adapter, so the old kind's
                // rows are not shown under the new heading; the list refills only when the view
                // button is pressed.
                switch (checkedId) {
                    case R.id.rdoByCashSale:
                        ClearData();
                        ClearAdatpter();
                        if(common.LANGUAGE_INFO.equals("LOCAL"))
                            headerReportLabel.setText(cashSaleHeaderTextLocal);
                        else
                            headerReportLabel.setText(cashSaleHeaderText);
                        rptFlagString = "ByCashSale";
                        break;
                    case R.id.rdoByStock:
                        ClearData();
                        ClearAdatpter();
                        if(common.LANGUAGE_INFO.equals("LOCAL"))
                            headerReportLabel.setText(stockOnHandHeaderTextLocal);
                        else
                            headerReportLabel.setText(stockOnHandHeaderText);
                        rptFlagString = "ByStock";
                        break;
                }
            }
        });
    }

    /**
     * Same date handling as BindStockOnHandDocumentList, including the ParseException on
     * unparseable text.
     */
    public void BindCashSaleDocumentList() throws ParseException {
        ClearData();
        String documentDateString = documentDateText.getText().toString();
        DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date documentDate = format.parse(documentDateString);
        DateFormat desiredFormat = new SimpleDateFormat("yyyy-MM-dd");
        documentDateString = desiredFormat.format(documentDate);
          // Joins header to detail on document number, org code and document type, so only headers
          // with at least one detail row appear; DISTINCT folds the repeated header rows the join
          // gives for multi-line documents.
          documentQuery = "Select Distinct H.DOCUMENT_NO , H.DOCUMENT_DATE , H.CANCEL_FLAG," +
                "H.DOCUMENT_TYPE " +
                "From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
                " Where H.DOCUMENT_NO = D.DOCUMENT_NO and H.ORG_CODE = D.ORG_CODE " +
                "and H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.ORG_CODE='"
                + UserInfo.OrgCode + "'  and H.DOCUMENT_DATE = '" +documentDateString.toString()
                 + "' and H.CANCEL_FLAG ='N' "
        ;
        cashSaleDocs = LoginActivity.DAL.SelectDocList(documentQuery);
        documentListAdapter = new CancelDocumentListAdapter(getActivity(), R.layout.fragment_document_cancel_detail_listview, cashSaleDocs);
        oldDocListView.setAdapter(documentListAdapter);
        documentListAdapter.notifyDataSetChanged();
    }

    /**
     * The null check skips the detach when no bind has built an adapter yet.
     */
    public void ClearAdatpter() {
        if (documentListAdapter != null) {
            oldDocListView.setAdapter(null);
            documentListAdapter.notifyDataSetChanged();
        }
    }

    public void FillPassword() {
        String strTitle = "Fill Password";
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle(strTitle);
        // Reset before the dialog shows, so a cancelled or rejected entry leaves Password empty.
        Password = "";
        final EditText input = new EditText(getContext());
        alert.setView(input);
        input.setSelectAllOnFocus(true);
        input.setText("");
        input.setSingleLine(true);
        input.setGravity(Gravity.CENTER);
        input.setMaxWidth(10);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int cInt) {
                String strTitle = "";
                String strMsg = "";
                Context context;
                try {
                    Dialog f = (Dialog) dialog;
                    context = f.getContext();

                    // Blank input leaves strMsg empty, so Ok just closes the dialog with no
                    // message and no LOG row.
                    if (input.getText().toString().trim().length() > 0) {
                        if (OnlyHexInString(input.getText().toString().trim())) {
                            //For Check Password
                            if (HomeFragment.checkPassword(input.getText().toString().trim())) {
                                // On acceptance, stores the password and inserts a LOG row with
                                // the salesman code, org code and a "yyyy-MM-dd HH:mm:ss" start
                                // time.
                                Password = input.getText().toString().trim();
                                //Log Table
                                Calendar c = Calendar.getInstance();
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                SQL = "Insert Into LOG (USER_NAME , ORG_CODE , PROG_CODE , START_TIME , DESC1 ) " +
                                        " Values ('" + UserInfo.SalemanCode + "','" + UserInfo.OrgCode + "','MiKioskSystem','" + dateFormat.format(c.getTime()) + "','For Cancel Document')";
                                LoginActivity.DAL.InsertCmd(SQL);
                                if(common.LANGUAGE_INFO.equals("LOCAL")) {
                                    strMsg = "\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038";
                                    strTitle = "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a";
                                } else {
                                    strMsg = "Successfully Save!";
                                    strTitle = "Information";
                                }
                            } else {
                                if(common.LANGUAGE_INFO.equals("LOCAL")) {
                                    strMsg = "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031";
                                    strTitle = "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
                                } else {
                                    strMsg = "Invalid password!";
                                    strTitle = "Warning";
                                }
                            }
                        }
                    }
                    // Shows the success or warning text only when one of the branches above set a
                    // message.
                    if (!strMsg.equals("")) {
                        HomeFragment.alertnoiteminlist(strMsg, context, strTitle);
                    }
                } catch (Exception e) {
                    throw e;
                }
            }
        });

        // Cancel only closes the dialog; Password stays empty from the reset above.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    public boolean OnlyHexInString(String strLast) {
        return true;
    }

    /**
     * Binds the views and creates both lists; onCreateView calls it before any listener can run
     * ClearData or a bind method.
     */
    public void init(View v){
        oldDocListView = (ListView)v.findViewById(R.id.lvlOldDocList);
        docNameRadioGroup = (RadioGroup)v.findViewById(R.id.rdoDocName);
        documentDateText = (TextView)v.findViewById(R.id.txtDocumentDate_C);
        viewDataButton = (Button)v.findViewById(R.id.btnViewData_C);
        headerReportLabel = (TextView)v.findViewById(R.id.lblHeaderReport_C);
        cashSaleDocs = new ArrayList<>();
        stockOnHandDocs = new ArrayList<>();
        // Cash sale is the starting kind, matching the cash sale heading set below.
        rptFlagString = "ByCashSale";

        // Also resets the static rptFlagString of InquiryCashSaleFragment to empty when this
        // screen opens.
        InquiryCashSaleFragment.rptFlagString = "";

        if(common.LANGUAGE_INFO.equals("LOCAL")) {
            headerReportLabel.setText(cashSaleHeaderTextLocal);
        }
        else
        {
            headerReportLabel.setText(cashSaleHeaderText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        // The "LOCAL" language picks the _mm layout; both must hold the view IDs that init looks
        // up.
        if(common.LANGUAGE_INFO.equals("LOCAL")) {
            v = inflater.inflate(R.layout.fragment_document_cancel_mm, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_document_cancel, container, false);
        }

        init(v);
        appContext = getActivity().getApplicationContext();
        ShowDatePicker();
        rdoDocNameSetOnCheckChangeListener(docNameRadioGroup);
        btnViewData_CSetOnClickListener(viewDataButton);

        String strMsg = "",strTitle = "";
        // When stock control is on, counts stock rows for UserInfo.POSDate whose CANCEL_FLAG is
        // not 'Y'; if any exist and the role, compared in upper case, is SALEMAN or FRANCHISE,
        // shows the msgCancelDoc notice in the current language.
        if(common.STOCK_CONTROL_FLAG.equals("Y")) {
            int intTotal = 0;
            //Stock Checking
            String countQuery = " select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='" + UserInfo.OrgCode + "' and TRANSACTION_DATE= '" + UserInfo.POSDate + "' and CANCEL_FLAG<>'Y' ";
            intTotal = LoginActivity.DAL.CheckRecord_(countQuery, "", "");
            if (intTotal > 0){
                            if(UserInfo.Role.toUpperCase().equals("SALEMAN") || UserInfo.Role.toUpperCase().equals("FRANCHISE")) {

                    if(common.LANGUAGE_INFO.equals("LOCAL")) {
                        strMsg = getResources().getString(R.string.msgCancelDoc_mm);
                        strTitle = "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a";
                    } else {
                        strMsg = getResources().getString(R.string.msgCancelDoc);
                        strTitle = "Information";
                    }
                    HomeFragment.alertnoiteminlist(strMsg, getActivity(), strTitle);
                 }
            }
        }
        // When Cancel_Approve is "N", every role except ADMIN gets the password dialog as the
        // screen opens.
        if(common.Cancel_Approve.equals("N")) {
            if(!UserInfo.Role.toUpperCase().equals("ADMIN")) {
                FillPassword();
            }
        }

        return v;
    }
}
