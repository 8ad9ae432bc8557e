/*
 * Lists invoices awaiting delivery confirmation for the logged-in user's organisation, loading
 * them once when the view is created and again on each tap of the view button. onCreateView
 * inflates the layout, and init wires the views and sets common.MODE to "INSERT". ShowDatePicker
 * then fills and attaches a picker to each date field, and ShowData runs the first bind because of
 * that mode. BindCashSaleDocumentList builds a SQL string from UserInfo.OrgCode and the to-date
 * text, runs it through LoginActivity._MSDBConnection, and puts a fresh static adapter on the list
 * view. The static activity and adapter are set while the view is built and cleared in
 * onDestroyView.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ConfirmDeliveryListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class ConfirmDeliveryFragment extends Fragment {

    ListView listView;
    View rootView;
    TextView fromDateView, toDateView;
    Switch cancelSwitch;
    String defaultTitle = "Inquiry Receipt";
    String localTitle = "Inquiry Receipt";
    TextView headerLabel;
    /**
     * Created empty by init, then replaced by each query result, so ClearData always works on the
     * list the current adapter shows.
     */
    List<ReceiptListInquiryInfo> receiptList;
    DatePickerDialog.OnDateSetListener dateSetListener;
    private static View view;
    String receiptQuery = "";
    /**
     * Static and public, so one value is shared by every instance and outlives the view; the
     * cancel switch writes "Y" or "N" here.
     */
    public static String CancelFlag = "N";
    private static Activity activity;
    public static ActionBar actionBar;
    /**
     * Replaced on every bind and set to null in onDestroyView, which is why ClearAdatpter checks
     * it for null.
     */
    public static ConfirmDeliveryListAdapter adapter;
    /**
     * Removes any tabs left on HomeFragment's action bar; the null check covers the case where
     * that static bar was never set.
     */
    public ConfirmDeliveryFragment() {
        if (HomeFragment.actionBar != null)
            HomeFragment.actionBar.removeAllTabs();
    }

    /**
     * Empties the list in place before a reload; receiptList must already be non-null, which init
     * guarantees by creating it.
     */
    private void ClearData() {
        if (receiptList.size() > 0)
            receiptList.clear();
    }

    /**
     * Loads only when common.MODE is "INSERT"; init sets that value just before onCreateView calls
     * this, so the first load runs on every view creation.
     */
    private void ShowData() {
        if (common.MODE.equals("INSERT")) {
            try {
                // never taken; keeps the ParseException handler valid
                if (false) {
                    throw (ParseException) null;
                }
                BindCashSaleDocumentList();
            } catch (ParseException e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The picker receives today's year, zero-based month and day of month as arguments.
     */
    private void ShowDatePicker(TextView dateData) {
        DatePickerFragment picker = new DatePickerFragment();
        Calendar c = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", c.get(Calendar.YEAR));
        args.putInt("month", c.get(Calendar.MONTH));
        args.putInt("day", c.get(Calendar.DAY_OF_MONTH));
        picker.setArguments(args);

        android.text.format.Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // The pattern yields two-digit day, two-digit month and four-digit year joined by slashes,
        // the same shape the date listener writes and SQL style 103 parses.
        String eDate = now.format("%d/%m/%Y");
        if (dateData.length() > 0)
            ((Calendar) dateData.getText()).clear();

        dateData.setText(eDate);

        dateData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is built on each tap and stored in the shared dateSetListener
                // field, but each one writes only to the TextView it was created for.
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String strDay = String.valueOf(day);
                        if (strDay.length() == 1)
                            strDay = "0" + strDay;

                        // The picker's month is zero-based, so it is shifted by one before
                        // padding; for example day 7 and month index 0 become "07" and "01".
                        String strMonth = String.valueOf(month + 1);
                        if (strMonth.length() == 1)
                            strMonth = "0" + strMonth;

                        String strYear = String.valueOf(year);
                        dateData.setText(strDay + "/" + strMonth + "/" + strYear);
                    }
                };

                picker.setCallBack(dateSetListener);
                picker.show(getFragmentManager(), "Date Picker");
            }
        });
    }

    private void switchChangeListener(Switch swtSwitch) {
        swtSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CancelFlag = b ? "Y" : "N";
            }
        });
    }


    public void BindCashSaleDocumentList() {
        ClearData();
        // Keeps rows for the user's org whose Delivery_Date is on or after one month before the
        // to-date, read as dd/mm/yyyy by style 103, and whose Cancel_Flag is 'N'. Both text values
        // are quote-doubled first.
        receiptQuery = "Select Distinct PO_DOCUMENT_NO ORD_DOC_NO , PO_Document_Date ORD_DOC_DATE ,CANCEL_FLAG , CAST(HNET_AMT As BIGINT) GROSS_AMT,Invoice_No SAL_DOC_NO,APPROVE,Invoice_Type MAT_DOC_TYPE,\n"
                + "PO_Document_Type ORD_DOC_TYPE,FREIGHT_AMT,INVOICE_NAME DESCRIPTION,DELIVERY_CONFIRM_FLAG,RECEIPT_ORDER_NO \n"
                + " From VW_MiFood_MiKiosk_Confirm_Invoice " +
                " Where PO_ORG_CODE='" + escapeLiteral(UserInfo.OrgCode) + "' " +
                " and " +
                " Delivery_Date >=DateAdd(Month,-1,Convert(Datetime, '" + escapeLiteral(toDateView.getText().toString())
                + "' ,103))" +
                " and Cancel_Flag ='N'";


        receiptList = LoginActivity._MSDBConnection.SelectToDocListForConfirmDelivery(receiptQuery);

        // Each bind builds a new adapter from getActivity() and the static activity captured in
        // onCreateView.
        adapter = new ConfirmDeliveryListAdapter(getActivity(), R.layout.item_listview_confrim_delivery, receiptList, activity);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Doubles every single quote so the value stays inside a SQL string literal; for example ab'c
     * becomes ab''c. A null input comes back as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Detaches the list view's adapter, but only when a static adapter exists.
     */
    public void ClearAdatpter() {
        if (adapter != null) {
            listView.setAdapter(null);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before ShowDatePicker, switchChangeListener and any bind, since they use the views
     * found here and the list created here.
     */
    public void init(View view) {
        listView = (ListView) view.findViewById(R.id.lvlOldDocList);
        fromDateView = (TextView) view.findViewById(R.id.txtFromDocumentDate);
        toDateView = (TextView) view.findViewById(R.id.txtToDocumentDate);
        Button imgButton = (Button) view.findViewById(R.id.btnViewData_C);
        imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindCashSaleDocumentList();
            }
        });
        headerLabel = (TextView) view.findViewById(R.id.lblHeaderReport_C);
        receiptList = new ArrayList<>();
        cancelSwitch = (Switch) view.findViewById(R.id.swtCancel);

        common.MODE = "INSERT";

        if (common.LANGUAGE_INFO.equals("LOCAL"))
            headerLabel.setText(localTitle);
        else
            headerLabel.setText(defaultTitle);

        common.setFont((ViewGroup) view.findViewById(R.id.linLayout), FontInfo.TF_FONT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String language = common.LANGUAGE_INFO;

        boolean isMMLang = language.equals("LOCAL");
        rootView = inflater.inflate(R.layout.fragment_confirm_delivery, container, false);
        common.MODE = "INSERT";
        getActivity().getApplicationContext();
        activity = (Activity) rootView.getContext();

        // Relaxes StrictMode for the UI thread, on which BindCashSaleDocumentList's database call
        // then runs.
        StrictMode.ThreadPolicy tp = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(tp);

        // The order matters: the date fields are filled before ShowData, so the first query reads
        // a non-empty to-date.
        init(rootView);
        ShowDatePicker(fromDateView);
        ShowDatePicker(toDateView);
        switchChangeListener(cancelSwitch);
        ShowData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the static references so they no longer hold this view's activity and adapter
        // after the view is gone.
        activity = null;
        adapter = null;
    }
}
