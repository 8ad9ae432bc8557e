/*
 * Lets the user pick a document date and print either a per-product cash-sale summary or a
 * stock-movement report for that day. onCreateView inflates a language-specific layout and wires
 * the date field and both buttons. It then loads the printer type and, filtered by that type, the
 * printer connection settings into static fields of common. On a button press the dd/MM/yyyy text
 * is converted to yyyy-MM-dd and put into a SQL query with UserInfo.OrgCode. The rows go to a
 * print AsyncTask when a printer address is set; otherwise a warning dialog is shown.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleReportAsyncTask;
import com.zaltavex.cashsalesystem.Print.PrintStockReportAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PrintFragment extends Fragment
{
    /**
     * Set only by PrintCashSaleData, to the clicked button's view; it is not the inflated layout,
     * which onCreateView keeps in a local of the same name.
     */
    public static View view;
    Button printCashSaleButton , printStockButton;
    EditText documentDateField;
    /**
     * Both lists start empty in init and are replaced by each DAL query result, so they hold the
     * rows of the most recent report.
     */
    private List<CashSaleListInquiryInfo> listCashSaleListInquiryInfo_IF;
    private List<StockInquiryInfo> listStockInquiryInfo;
    /**
     * Holds the SQL last built by either print method.
     */
    String reportQuery = "";
    /**
     * Rebuilt on every tap of the date field and handed to the picker as its callback.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Clears the tabs of the action bar that HomeFragment holds statically, as soon as the
     * fragment object is constructed; the null check covers the case where no action bar has been
     * stored yet.
     */
    public PrintFragment()
    {
        if(HomeFragment.actionBar != null) {
            HomeFragment.actionBar.removeAllTabs();
        }
    }

    /**
     * Loads settings for printers whose STATUS equals common.PRINTER_TYPE, so BindPrinterType must
     * run first. The "BT" branch reads one row by column index, while every other type reads a
     * list of rows and sorts them into cashier and kitchen slots.
     */
    private void BindPrinterInfo()
    {
        String where;
        where = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";
        if(common.PRINTER_TYPE.equals("BT"))
        {
            // Reset first so that, with no matching row, the address stays empty and both print
            // methods show the no-printer warning.
            common.PRINTER_ADDRESS = "";

            String where_condition =
                            " WHERE STATUS ='" + common.PRINTER_TYPE + "'" +
                            " AND CANCEL_FLAG='N' ";

            Object[] objPrinterInfo =
                            LoginActivity.DAL.Selectcmd2_("Select PRINTER_NAME , PRINTER_ADDRESS , PORT FROM MAS_PRINTER_CONFIG " + where_condition );
            // Index 1 is PRINTER_ADDRESS and index 2 is PORT, in the select order; a null port is
            // read as "0", giving port 0. The print count is fixed at 1 and the printer is marked
            // on.
            if(objPrinterInfo != null && objPrinterInfo.length>0)
            {
                common.PRINTER_ADDRESS = objPrinterInfo[1].toString();
                common.PRINTER_PORT = Integer.parseInt( (objPrinterInfo[2] == null ? "0": objPrinterInfo[2].toString()) );
                common.CASHER_PRINTER_PCOUNT = 1;
                common.CASHER_PRINTER_OFF = false ;
            }
        }
        else
        {
            // All address fields are cleared so values from an earlier call do not survive when
            // fewer rows come back.
            common.PRINTER_ADDRESS = "";
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";
            // ifnull in the query defaults PRINT_FREQUENCY to '1' and PRINT_OFF to 'false', so the
            // parse calls below receive text for those columns even when they are null.
            List<GeneralInfo>  objPrinterNetworkInfo =
                    LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo(
                            "Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF FROM MAS_PRINTER_CONFIG " + where );
            if(objPrinterNetworkInfo.size()>0)
            {
                for(int i=0 ; i <objPrinterNetworkInfo.size() ; i++)
                {
                    // A row whose trimmed name is exactly "CASHIER" fills slot 1 and any other row
                    // fills slot 2, so with several non-cashier rows the last one wins.
                    // PRINTER_ADDRESS is overwritten by every row and ends as the address of the
                    // last row read, whichever slot that row fills.
                    if( objPrinterNetworkInfo.get(i).getString1().toString().trim().equals( "CASHIER" ) )
                    {
                        common.PRINTER_ADDRESS = objPrinterNetworkInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = objPrinterNetworkInfo.get(i).getString2().toString();
                        // Port and print count are parsed with parseInt, which throws
                        // NumberFormatException for text that is not a whole number; nothing here
                        // catches it.
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(objPrinterNetworkInfo.get(i).getString3().toString());
                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(objPrinterNetworkInfo.get(i).getString4().toString());
                        // parseBoolean is true only for "true" in any letter case, so "TRUE" marks
                        // the printer off while "1" or "yes" leave it on.
                        common.CASHER_PRINTER_OFF = Boolean.parseBoolean(objPrinterNetworkInfo.get(i).getString5().toString()) ;
                    }
                    else
                    {
                        common.PRINTER_ADDRESS = objPrinterNetworkInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_2 = objPrinterNetworkInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(objPrinterNetworkInfo.get(i).getString3().toString());
                        common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(objPrinterNetworkInfo.get(i).getString4().toString());
                        common.KITCHEN_PRINTER_OFF = Boolean.parseBoolean(objPrinterNetworkInfo.get(i).getString5().toString());
                    }
                }
            }
        }

    }

    /**
     * Reads PRINTER_TYPE from the first non-cancelled row of MAS_PRINTER_TYPE. With no such row
     * the type stays empty, and BindPrinterInfo then takes its non-"BT" branch with an empty
     * STATUS filter.
     */
    private void BindPrinterType()
    {
        common.PRINTER_TYPE = "";
        String where_condition = "WHERE CANCEL_FLAG='N' ";
        Object[] objPrinterType =
                LoginActivity.DAL.Selectcmd2_("Select PRINTER_TYPE  FROM MAS_PRINTER_TYPE " + where_condition );
        if(objPrinterType != null && objPrinterType.length>0)
        {
            common.PRINTER_TYPE = objPrinterType[0].toString() ;
        }
    }

    /**
     * Builds and prints the cash-sale summary for the date in documentDateField. A ParseException
     * from text that does not fit dd/MM/yyyy reaches the button's listener, which logs it and
     * warns the user.
     */
    private void PrintCashSaleData(View view) throws ParseException {
        listCashSaleListInquiryInfo_IF.clear();
        PrintFragment.view = view;
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        String DocumentDate =  documentDateField.getText().toString();
        // Keeps the date exactly as typed, before it is converted for the query.
        common._date = DocumentDate;

        SimpleDateFormat sdfSourceF = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");


        // SimpleDateFormat is lenient by default, so an out-of-range day rolls over instead of
        // failing: day 31 of month 02 in a non-leap year parses as day 3 of month 03. Characters
        // after the year are ignored.
        Date date = sdfSourceF.parse(DocumentDate);

        // Reformatted because the query matches DOCUMENT_DATE against the yyyy-MM-dd form.
        DocumentDate = sdfDestination.format(date);

        // Totals each product's non-cancelled cash-sale lines for the user's org on that date.
        // Quantity comes from QTY when the product's KEY_CONDITION is 'Q' and from WGH otherwise.
        // A null discount counts as 0, so a line with AMT 100 and DISC_AMT 10 adds 90 to AMT and
        // 10 to DIS_AMT, while a null discount adds 100 and 0.
        reportQuery =
                "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY  ," +
                "SUM( ifnull(D.DISC_AMT,0)) AS DIS_AMT , " +
                "SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT " +
                ",SUM(D.net_amt)  as NET_AMT  " +
                "From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D , MAS_PRODUCT_INFO P  "+
                "Where H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = D.ORG_CODE "+
                " AND H.ORG_CODE = P.ORG_CODE " +
                " AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.CANCEL_FLAG<>'Y' "+
                " AND H.ORG_CODE ='"+ UserInfo.OrgCode+"'" +
                " AND H.DOCUMENT_DATE = '" + DocumentDate.toString() + "' "+
                " GROUP BY D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC,H.ORG_CODE ";

        InquiryCashSaleFragment.rptFlagString = "";

        listCashSaleListInquiryInfo_IF =
                LoginActivity.DAL.SelectInquiryCashSaleList(reportQuery);

        common.PRINTER_STATUS = "";
        // There are three outcomes: rows plus a printer address start the async print with reprint
        // set to "Y"; rows without an address give the no-printer warning; no rows give the
        // no-data warning. Warnings use LOCAL-language text when LANGUAGE_INFO is "LOCAL" and
        // English otherwise.
        if (listCashSaleListInquiryInfo_IF.size() > 0)
        {
            if( !common.PRINTER_ADDRESS.equals("") )
            {
                common.reprint = "Y";
                // execute runs the print off the UI thread, so this method returns before printing
                // finishes.
                new PrintCashSaleReportAsyncTask(view.getContext()).execute(listCashSaleListInquiryInfo_IF);
            }
            else
            {
                if(common.LANGUAGE_INFO.equals("LOCAL"))
                {
                    HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                }
                else
                {
                    HomeFragment.alertnoiteminlist("There is no printer. Please set up the printer.", view.getContext(), "Warning");
                }

            }
        }
        else
        {
            if(common.LANGUAGE_INFO.equals("LOCAL"))
            {
                HomeFragment.alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
            }
            else
            {
                HomeFragment.alertnoiteminlist("No data", view.getContext(), "Warning");
            }
        }
    }

    /**
     * Pre-fills documentDateField with today's date and makes taps on the field open
     * DatePickerFragment. The picker's arguments are set to today once, when onCreateView calls
     * this.
     */
    private void ShowDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
    /**
     * Set Up Current Date Into dialog
     */
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        args.putInt("year", calender.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        // %d and %m are zero-padded, so the text matches the dd/MM/yyyy pattern the print methods
        // parse.
        String datetime = now.format("%d/%m/%Y");
        documentDateField.setText(datetime);
    /**
     * Set Call back to capture selected date
     */
        documentDateField.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dateSetListener = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String formatday = String.valueOf(dayOfMonth);
                                // monthOfYear is zero-based, hence the +1. Both parts are padded
                                // to two digits, so day 5 with monthOfYear 2 is written as
                                // "05/03/" followed by the year.
                                String formatmonth = String.valueOf(monthOfYear + 1);
                                if (formatday.length() == 1) {
                                    formatday = "0" + formatday;
                                }

                                if (formatmonth.length() == 1) {
                                    formatmonth = "0" + formatmonth;
                                }

                                documentDateField.setText(formatday + "/" + formatmonth + "/" + String.valueOf(year));
                            }
                        };
                        // The same DatePickerFragment instance gets a fresh callback and is shown
                        // again on every tap.
                        date.setCallBack(dateSetListener);
                        date.show(getFragmentManager(), "Date Picker");
                    }
                });
    }

    /**
     * Builds and prints the stock-movement report for the date in documentDateField. It parses the
     * date and throws ParseException the same way PrintCashSaleData does, but leaves
     * PrintFragment.view unchanged.
     */
    private void ShowStockMovement(View view) throws ParseException
    {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        String DocumentDate =  documentDateField.getText().toString();
        common._date = DocumentDate;

        SimpleDateFormat sdfSourceF = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfDestination = new SimpleDateFormat("yyyy-MM-dd");


        Date date = sdfSourceF.parse(DocumentDate);

        DocumentDate= sdfDestination.format(date);
        // Set A unions three sources: type '00' stock rows dated the day before (SQLite date with
        // '-1 day'), relabelled 'BF'; every stock row of the chosen date under its own type; and
        // that date's cash-sale detail quantities, tagged with transaction type '2'. B pivots A
        // into one column per document type, with type '66' adding for transaction '1' and
        // subtracting for '2'. BALANCE_QTY is BF + TRNIN + MOVEIN + ADJUST − MOVEOUT − CASHSALE,
        // so 10, 5, 0, −2, 1 and 4 give 8. ONHAND_QTY is shown but is not part of the balance.
        reportQuery= " Select  DISTINCT   B.PRODUCT_CODE  ," +
                " P.DESC_ENG , B.BF_QTY  , B.TRNIN_QTY , B.MOVEIN_QTY ," +
                " B.CASHSALE_QTY  , B.MOVEOUT_QTY , B.ONHAND_QTY , B.ADJUST_QTY ," +
                " ( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) -" +
                " (B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY  From" +
                " (Select A.PRODUCT_CODE, A.ORG_CODE," +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,  " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END) TRNIN_QTY, " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
                " SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE " +
                " CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY " +
                " ELSE 0 END END ) ADJUST_QTY" +
                " FROM( " +
                " Select S.PRODUCT_CODE,S.ORG_CODE ,SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE From" +
                " FR_MS_TRN_STOCK_MOBILE S" +
                " Where S.ORG_CODE = '"+ UserInfo.OrgCode+"' and S.DOCUMENT_TYPE = '00' " +
                " and S.TRANSACTION_DATE = date('" + DocumentDate + "','-1 day') " +
                " AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE" +
                " UNION ALL" +
                " Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From" +
                " FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '"+ UserInfo.OrgCode+"' and SS.TRANSACTION_DATE = '" + DocumentDate + "'" +
                " AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE , SS.ORG_CODE" +
                " UNION ALL" +
                " Select D.PRODUCT_CODE ,H.ORG_CODE, SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE   From FR_TRN_CASH_HEADER H ," +
                " FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
                " and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='"+ UserInfo.OrgCode+"'" +
                " and H.DOCUMENT_DATE='" + DocumentDate + "' GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE ,H.ORG_CODE )A" +
                " Group By A.PRODUCT_CODE ,A.ORG_CODE  )B , MAS_PRODUCT_INFO P" +
                " WHERE B.PRODUCT_CODE = P.PRODUCT_CODE AND B.ORG_CODE=P.ORG_CODE ";

        InquiryCashSaleFragment.rptFlagString = "";
        listStockInquiryInfo = LoginActivity.DAL.SelectStockMovement(reportQuery);

        common.PRINTER_STATUS = "";
        // The same three outcomes as the cash-sale report: print, no-printer warning, or no-data
        // warning.
        if(listStockInquiryInfo.size()>0)
        {
            if( !common.PRINTER_ADDRESS.equals("") )
            {
                common.reprint = "Y";
                new PrintStockReportAsyncTask(view.getContext()).execute(listStockInquiryInfo);
            }
            else
            {
                if(common.LANGUAGE_INFO.equals("LOCAL"))
                {
                    HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                }
                else
                {
                    HomeFragment.alertnoiteminlist("There is no printer. Please set up the printer.", view.getContext(), "Warning");
                }
            }
        }
        else
        {
            if(common.LANGUAGE_INFO.equals("LOCAL"))
            {
                HomeFragment.alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
            }
            else
            {
                HomeFragment.alertnoiteminlist("No data", view.getContext(), "Warning");
            }
        }
    }

    /**
     * Runs PrintCashSaleData with the tapped button as the view. A ParseException is written to
     * ErrorLog and answered with an English warning, whatever LANGUAGE_INFO says.
     */
    private void btnPrintCashSaleInfoSetOnClickListener(final Button btnPrintCashSaleInfoLoad){
        btnPrintCashSaleInfoLoad.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        try {
                            PrintCashSaleData(v);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e) );
                            HomeFragment.alertnoiteminlist("Invalid date. Please enter the date as dd/MM/yyyy.", v.getContext(), "Warning");
                        }
                    }
                }
        );
    }

    /**
     * Same wiring as the cash-sale button, but for ShowStockMovement.
     */
    private void btnPrintStockInfoSetOnClickListener(final Button btnPrintDataToPrinter){
        btnPrintDataToPrinter.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        try {
                            ShowStockMovement(v);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e) );
                            HomeFragment.alertnoiteminlist("Invalid date. Please enter the date as dd/MM/yyyy.", v.getContext(), "Warning");
                        }

                    }
                }
        );
    }


    /**
     * Looks up the views and creates empty lists. It must run before ShowDatePicker and the
     * listener setup, which use these fields; the empty lists also let the first clear() in
     * PrintCashSaleData succeed.
     */
    private void init(View parent)
    {
        getActivity();
        printCashSaleButton = (Button) parent.findViewById(R.id.btnPrintCashSaleInfo);
        printStockButton = (Button) parent.findViewById(R.id.btnPrintStockInfo);
        documentDateField = (EditText) parent.findViewById(R.id.txtDocumentDate);
        listCashSaleListInquiryInfo_IF = new ArrayList<CashSaleListInquiryInfo>();
        listStockInquiryInfo = new ArrayList<StockInquiryInfo>();
    }

    /**
     * "LOCAL" picks the fragment_print_mm layout; both layouts need the three view IDs that init
     * looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState)
    {
        View view;
        int layoutId;
        if(common.LANGUAGE_INFO.equals("LOCAL")){
            layoutId = R.layout.fragment_print_mm;
        }
        else{
            layoutId = R.layout.fragment_print;
        }
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        view = inflater.inflate(layoutId,container,false);

        init(view);

        ShowDatePicker();
        btnPrintCashSaleInfoSetOnClickListener(printCashSaleButton);
        btnPrintStockInfoSetOnClickListener(printStockButton);

        // Type comes before info because BindPrinterInfo filters printers by the type set here.
        BindPrinterType();
        BindPrinterInfo();
        // Cleared on each view creation; the print methods set it to "Y" just before starting a
        // print task.
        common.reprint = "";

        InquiryStockFragment.sqlBySC = "";
        return view;
    }
}
