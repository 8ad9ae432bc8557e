/*
 * Lists receipt headers for the current plant within a chosen document date range, filtered by a
 * cancel flag. onCreateView inflates the layout, and init binds the widgets and sets the shared
 * mode to "CANCEL". The two date fields then show today's date, and the switch and view button get
 * their listeners. The switch sets the static CancelFlag. The view button calls
 * BindCashSaleDocumentList, which builds a SQL query from the dates, UserInfo.OrgCode and
 * CancelFlag. The query runs through LoginActivity's connection, and the rows appear in a
 * CancelReceiptListAdapter.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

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
import com.zaltavex.cashsalesystem.Adapter.CancelReceiptListAdapter;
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

public class CancelReceiptFragment extends Fragment{
    View rootView;
    private static View view;
    private static Activity activity;
    ListView oldDocList;
    TextView fromDateView, toDateView, headerLabel;
    Switch cancelSwitch;
    DatePickerDialog.OnDateSetListener dateSetListener;
    List<ReceiptListInquiryInfo> docList;
    CancelReceiptListAdapter listAdapter;
    Button viewButton;
    /**
     * Static and separate from CancelOrderFragment's flag; it starts as "N", so only non-cancelled
     * receipts are listed until the switch is turned on.
     */
    public static String CancelFlag = "N";
    String query = "";
    public static ActionBar actionBar;
    /**
     * Both header variants hold the same text, so the language check in init shows the same label
     * either way.
     */
    String englishHeader ="Inquiry Receipt", localHeader = "Inquiry Receipt";

    public CancelReceiptFragment(){
        if(HomeFragment.actionBar != null){
            HomeFragment.actionBar.removeAllTabs();
        }
    }

    private void ClearData() {
        if (docList.size() > 0) {
            docList.clear();
        }
    }

    /**
     * Puts today's date in dateView and opens a date dialog on tap that writes the pick back in
     * day/month/year order.
     */
    private void ShowDatePicker(final TextView dateView) {
        final DatePickerFragment date = new DatePickerFragment();
        /**
         * Set Up Current Date Into dialog
         */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // Formats as dd/MM/yyyy, the order that SQL Server style 103 in the query expects.
        String currentDate = now.format("%d/%m/%Y");
        if (dateView.length() > 0) {
            ((Calendar) dateView.getText()).clear();
        }
        dateView.setText(currentDate);

        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        String dayStr = String.valueOf(dayOfMonth);
                        // Zero-pads the day, and the next line adds one to the zero-based month;
                        // day 7 of month index 0 gives "07/01/" followed by the year.
                        dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;
                        String MonthStr = String.valueOf(monthOfYear + 1);
                        MonthStr = MonthStr.length() == 1 ? "0" + MonthStr : MonthStr;
                        String yearStr = String.valueOf(year);

                        dateView.setText(dayStr + "/" + MonthStr + "/" + yearStr);
                    }
                };
                date.setCallBack(dateSetListener);
                date.show(getFragmentManager(), "Date Picker");
            }
        });
    }

    private void btnViewData_CSetOnClickListener(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only while the shared common.MODE is still "CANCEL", as set by init and
                // onCreateView.
                if(common.MODE.equals("CANCEL")) {
                    try {
                        if (false) {
                            throw (ParseException) null;
                        }
                        BindCashSaleDocumentList();
                    } catch (ParseException e) {
                        e.printStackTrace();
                        ErrorLog.WriteErrorLog("AdvanceDataSyncFragment",Log.getStackTraceString(e));
                    }
                }
            }
        });
    }


    private void switchChangeListener(Switch cancelSwitch) {
        cancelSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked means "Y"; the new value applies the next time the view button is
                // pressed.
                if(b){
                    CancelFlag = "Y";
                }
                else{
                    CancelFlag = "N";
                }
            }
        });
    }

    //Please Use for generate data based on doc date
    public void BindCashSaleDocumentList() {
        ClearData();
        // Both date bounds are inclusive, and Cancel_Flag must equal the current switch state, so
        // cancelled and active receipts are never listed together.
        query = "Select Distinct ORD_DOC_NO , ORD_DOC_DATE ,CANCEL_FLAG , CAST(NET_AMOUNT As BIGINT) GROSS_AMT,SAL_DOC_NO,Approve,MAT_DOC_TYPE,ORD_DOC_TYPE  " +
                    "From VW_CHECK_RECEIPT_HEADER  " +
                    "Where PLANT_CODE='"+UserInfo.OrgCode+"'  and  ORD_DOC_DATE >=Convert(Datetime, '" +fromDateView.getText().toString() + "' ,103)" +
                    " and  ORD_DOC_DATE <=Convert(Datetime, '" +toDateView.getText().toString()+ "' ,103)" +" and Cancel_Flag ='"+CancelFlag+"'";
        // The result replaces docList, and a new adapter is bound, so the list view shows only
        // this query's rows.
        docList =  LoginActivity._MSDBConnection.SelectReceiptDocList(query);
        listAdapter  = new CancelReceiptListAdapter(getActivity(), R.layout.item_listview_inquiry_receipt, docList);
        oldDocList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Unbinds the list; before the first bind, listAdapter is null and the call does nothing.
     */
    public void ClearAdatpter(){
        if(listAdapter != null){
            oldDocList.setAdapter(null);
            listAdapter.notifyDataSetChanged();
        }
    }

    public void init(View rootView) {
        oldDocList = (ListView) rootView.findViewById(R.id.lvlOldDocList);
        fromDateView = (TextView) rootView.findViewById(R.id.txtFromDocumentDate);
        toDateView = (TextView) rootView.findViewById(R.id.txtToDocumentDate);
        viewButton = (Button) rootView.findViewById(R.id.btnViewData_C);
        headerLabel = (TextView) rootView.findViewById(R.id.lblHeaderReport_C);
        docList = new ArrayList<ReceiptListInquiryInfo>();
        cancelSwitch = (Switch) rootView.findViewById(R.id.swtCancel);

        // Sets the mode that the view button requires before it queries.
        common.MODE = "CANCEL";

        if(common.LANGUAGE_INFO.equals("LOCAL")){
            headerLabel.setText(localHeader);
        }else{
            headerLabel.setText(englishHeader);
        }

        android.graphics.Typeface fontValue = FontInfo.TF_FONT;
        ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.linLayout);
        common.setFont(viewGroup, fontValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        common.LANGUAGE_INFO.equals("LOCAL");
        // Unlike the order screen, this one leaves the activity's orientation as it is.
        rootView = inflater.inflate(R.layout.fragment_receipt_cancel, container, false);
        common.MODE = "CANCEL";
        getActivity().getApplicationContext();
        activity = (Activity) rootView.getContext();

        // Lifts StrictMode checks on this thread so the synchronous query run from the click
        // handler is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Must precede ShowDatePicker and the listener setup, since those use the widgets init
        // looks up.
        init(rootView);
        ShowDatePicker(fromDateView);
        ShowDatePicker(toDateView);
        switchChangeListener(cancelSwitch);
        btnViewData_CSetOnClickListener(viewButton);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static activity reference taken in onCreateView when the view is torn down.
        activity = null;
    }
}
