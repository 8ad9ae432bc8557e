/*
 * Lets the user pick a start and end date, then builds a stock-movement query and lists one
 * summary row per product for that period in a ListView. onCreateView binds the views, fills both
 * date fields with today's date, wires them to a date picker and hooks the button to
 * ShowStockMovement. ShowStockMovement strictly parses both fields as dd/MM/yyyy, runs the query
 * through LoginActivity._MSDBConnection and swaps in a new adapter. The end-date view is held in a
 * static field that onDestroyView clears, and one listener field is reused by both date fields.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.InquiryStockListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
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

@SuppressWarnings("deprecation")
public class InquiryStockMovementFragment extends Fragment {


    public static ActionBar actionBar;

    TextView documentDateView;
    ListView  stockListView_IS;
    private InquiryStockListAdapter _adapter;
    Button viewDataButton_IS;
     /**
      * Static, so it is shared across instances; onDestroyView sets it to null so it does not keep
      * a destroyed view alive.
      */
     static TextView endDateView;
    private List<CashSaleListDInfo> listCashSaleListInquiryInfo_IF;
    /**
     * Reassigned each time either date field is tapped, and the newest listener is handed to the
     * picker, so the chosen date goes to the field that was tapped.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Removes any tabs another screen left on the shared HomeFragment action bar; the null check
     * covers the case where no screen has stored an action bar yet.
     */
    public InquiryStockMovementFragment()
    {
        if(HomeFragment.actionBar != null) {
            HomeFragment.actionBar.removeAllTabs();
        }
    }

    private void ClearData(){

        if(listCashSaleListInquiryInfo_IF != null){
            listCashSaleListInquiryInfo_IF.clear();
        }

    }
    /**
     * Both date fields start with today's date, and tapping either one opens the same picker
     * instance with a fresh callback that writes the chosen date back into that field.
     */
    private void ShowDatePicker(){

        try {

            // The picker's arguments are fixed here, so it always opens on the date this method
            // ran, not on the date currently shown in the field.
            DatePickerFragment datePickerFragment = new DatePickerFragment();
            Calendar calendar = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt("year", calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, which is why the callbacks below add 1 before showing
            // the month.
            args.putInt("month", calendar.get(Calendar.MONTH));
            args.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
            datePickerFragment.setArguments(args);
            // The %d and %m patterns zero-pad, so this text has the same dd/MM/yyyy shape that
            // ShowStockMovement parses.
            Time now = new Time(Time.getCurrentTimezone());
            now.setToNow();
            String timeString = now.format("%d/%m/%Y");

            documentDateView.setText(timeString);
            documentDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {

                            // Pads single digits to match dd/MM/yyyy: day 7 with month index 8
                            // becomes "07" and "09"; the year is left as is.
                            String daystring = String.valueOf(day);
                            String monthstring = String.valueOf(month + 1);

                            if (daystring.length() == 1) {
                                daystring = "0" + daystring;
                            }

                            if (monthstring.length() == 1) {
                                monthstring = "0" + monthstring;
                            }

                            String yearstring = String.valueOf(year);

                            documentDateView.setText(daystring + "/" + monthstring + "/" + yearstring);
                        }
                    };

                    // The callback must be set before show, because this fragment instance is
                    // shared and still holds the other field's callback from an earlier tap.
                    datePickerFragment.setCallBack(dateSetListener);

                    datePickerFragment.show(getFragmentManager(), "Date Picker");
                }
            });

            // Both fields start on the same day, so the first query covers a single day.
            endDateView.setText(timeString);
            endDateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int day) {

                            String daystring = String.valueOf(day);
                            String monthstring = String.valueOf(month + 1);

                            if (daystring.length() == 1) {
                                daystring = "0" + daystring;
                            }

                            if (monthstring.length() == 1) {
                                monthstring = "0" + monthstring;
                            }

                            String yearstring = String.valueOf(year);

                            endDateView.setText(daystring + "/" + monthstring + "/" + yearstring);
                        }
                    };

                    datePickerFragment.setCallBack(dateSetListener);

                    datePickerFragment.show(getFragmentManager(), "Date Picker");
                }
            });
        }
        catch(Exception e){
            throw e;
        }

    }

    /**
     * Throws ParseException when either field is not a real dd/MM/yyyy date; the list is left
     * unchanged in that case.
     */
    private void ShowStockMovement() throws ParseException
    {
        String query="";
        List<StockInquiryInfo> Modellist = new ArrayList<StockInquiryInfo>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String Startdate="";
        String Enddate="";
        Startdate= documentDateView.getText().toString();
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects impossible dates such as 31/02 instead of rolling them over into
        // the next month.
        originalFormat.setLenient(false);
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The entered date is parsed and written back as dd/MM/yyyy text for the query (style 103)
        Date bfstartdate = originalFormat.parse(Startdate);
        targetFormat.format(bfstartdate);
        Startdate = originalFormat.format(bfstartdate);

        Enddate= endDateView.getText().toString();
        // Saved before the end date is parsed, so common._Enddate is updated even when that parse
        // then fails.
        common._Enddate =Enddate;

        Date enddate_parse = originalFormat.parse(Enddate);
        targetFormat.format(enddate_parse);
        Enddate = originalFormat.format(enddate_parse);

        // The inner union collects three row sources: stock rows of type '00' dated the day before
        // the start date (relabelled 'BF'), stock rows within the range, and cash-sale detail rows
        // within the range with transaction type '2'. Cancelled rows are excluded. B then pivots
        // each product into columns by document type, counting type '66' as positive for
        // transaction type '1' and negative for '2'. Balance is (BF + TRNIN + MOVEIN + ADJUST) −
        // (MOVEOUT + CASHSALE); for example 10 + 5 + 0 − 2 − (1 + 4) = 8. ONHAND is listed but not
        // counted in the balance.
        query = " Select  DISTINCT   B.PRODUCT_CODE  ,  'QTY :'+ P.DESC_ENG DESC_ENG , B.BF_QTY  , B.TRNIN_QTY , B.MOVEIN_QTY , B.CASHSALE_QTY  , B.MOVEOUT_QTY , B.ONHAND_QTY , B.ADJUST_QTY ," +
                " ( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY  " +
                "From (Select A.PRODUCT_CODE,A.ORG_CODE , SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,   " +
                "SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42'" +
                " or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY,  " +
                "SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY,  " +
                "SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY ,  " +
                "SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY ,  " +
                "SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') " +
                "THEN -A.QTY  ELSE 0 END END ) ADJUST_QTY FROM(  Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE " +
                "From FR_MS_TRN_STOCK_MOBILE S Where S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00'  and S.TRANSACTION_DATE = DateAdd(day,-1,convert(datetime,'" + Startdate + "',103))  AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE " +
                "UNION ALL Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS " +
                "Where SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS.TRANSACTION_DATE >=convert(datetime, '" + Startdate + "',103)  " +
                "and SS.TRANSACTION_DATE<=convert(datetime,'" + Enddate + "',103) AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE " +
                "UNION ALL Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
                " From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO  and H.ORG_CODE = D.ORG_CODE " +
                " and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + UserInfo.OrgCode + "' and H.DOCUMENT_DATE>=convert(datetime,'" + Startdate + "',103)  and H.DOCUMENT_DATE<=convert(datetime,'" + Enddate + "',103) " +
                "GROUP BY D.PRODUCT_CODE,D.DOCUMENT_TYPE, H.ORG_CODE  )A Group By A.PRODUCT_CODE ,A.ORG_CODE  )B " +
                ", VW_GETPRODUCTLIST_PUR P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE and B.ORG_CODE = P.ORG_CODE ";
        Modellist = LoginActivity._MSDBConnection.SelectStockMovement(query);

        // With rows, a new adapter replaces the old one; with none, the ListView's adapter is
        // removed so rows from an earlier query do not stay on screen.
        if(Modellist.size()>0){
            _adapter = new InquiryStockListAdapter(getActivity(), R.layout.fragment_inquiry_stockmovement_listview,Modellist);
            stockListView_IS.setAdapter(_adapter);

        } else{
            _adapter = new InquiryStockListAdapter(getActivity(), R.layout.fragment_inquiry_stockmovement_listview,null);
            stockListView_IS.setAdapter(null);

        }
        _adapter.notifyDataSetChanged();


    }

    /**
     * Only ParseException is caught here, so a bad date is written to the error log and the tap
     * does nothing visible; other exceptions from the query pass through.
     */
    private void btnViewData_ISsetOnClickListener(Button b) {

        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    ShowStockMovement();
                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog(InquiryStockMovementFragment.class.getSimpleName(), Log.getStackTraceString(e));

                }

            }
        });
    }

    /**
     * Binds the view fields that ShowDatePicker, the button listener and ShowStockMovement use, so
     * it has to run before any of them.
     */
    private void init(View view) {

        stockListView_IS = (ListView) view.findViewById(R.id.lvlStockInquiry);
        documentDateView = (TextView) view.findViewById(R.id.txtDocumentDate);
        endDateView = (TextView) view.findViewById(R.id.txtEndDate);
        viewDataButton_IS = (Button) view.findViewById(R.id.btnViewData_IS);
        Context appContext = this.getActivity().getApplicationContext();
        LinearLayout lin1 = (LinearLayout) view.findViewById(R.id.linStockMovement);
    }



    /**
     * The order matters: init sets the fields, then ShowDatePicker and the button wiring use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean result = common.LANGUAGE_INFO.equals("LOCAL") ?true:false;

        View rootView = inflater.inflate(R.layout.fragment_inquiry_stockmovement, container, false);
        init(rootView);
        ShowDatePicker();

        btnViewData_ISsetOnClickListener(viewDataButton_IS);


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference once the view is gone.
        endDateView = null;
    }
}
