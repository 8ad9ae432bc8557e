/*
 * Runs the cash sale inquiry screen. The user picks start and end dates, chooses a report type
 * with the radio group and presses the view button, which runs a SQL query through
 * LoginActivity.DAL. Results go into the shared static list and are shown either in a flat
 * ListView or, for "ByDoc2", in an ExpandableListView grouped by document number, and the rows'
 * getAmt() values are summed into the total label. When the view is created, BindPrinterType runs
 * before BindPrinterInfo because the second reads common.PRINTER_TYPE. The print button later
 * checks the common.PRINTER_ADDRESS value that BindPrinterInfo fills.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.ExpandableListAdapter;
import com.zaltavex.cashsalesystem.Adapter.InquiryCashSaleListAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleReportAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class InquiryCashSaleFragment extends Fragment {

    Context appContext;
    View rootView;
    /**
     * Static, so the date listeners and the query methods read whichever views the most recent
     * onCreateView bound through init.
     */
    static TextView documentDateText;
    static TextView endDateText;
    static TextView totalAmountText;
    Button viewDataButton;
    Button printButton;
    /**
     * Filled by ViewByDocument2 with the same joins and filters as its main query, but without the
     * date column, GROUP BY or ORDER BY.
     */
    public static String sqlByDoc = "";
    /**
     * Public and static. Each View* method replaces it with a fresh query result, and the print
     * handler hands the current contents to PrintCashSaleReportAsyncTask.
     */
    public static List<CashSaleListInquiryInfo> listCashSaleListInquiryInfo_IF;
    /**
     * Holds "ByPrd", "ByDoc" or "ByDoc2". It is set by onCreateView and the radio listener and
     * read by ShowData and the print handler.
     */
    public static String rptFlagString = "";
    RadioGroup reportRadioGroup;
    InquiryCashSaleListAdapter listAdapter;
    ExpandableListAdapter expandableAdapter;
    ListView inquiryListView;
    ExpandableListView byDocListView;

    /**
     * Shared by both date views. Each click assigns a new listener here before the picker is
     * shown, so the chosen date lands in the view that was clicked.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    LinearLayout byPrdLayout;
    LinearLayout byDocLayout;

    //Convert From Query Group By to ExpandableListView
    List<String> documentNumbers;
    /**
     * Maps each header in documentNumbers to its child lines. Both are rebuilt by
     * PreparDataForByDoc2 and passed to ExpandableListAdapter.
     */
    HashMap<String, List<String>> productsByDocument;

    /**
     * Text of the last query run by a View* method.
     */
    String sqlQuery = "";

    /**
     * Clears any tabs left on the action bar shared through HomeFragment.actionBar. It skips this
     * when that bar is null.
     */
    public InquiryCashSaleFragment() {
        ActionBar actionBar = HomeFragment.actionBar;
        if (actionBar != null) {
            actionBar.removeAllTabs();
        }
    }

    /**
     * Resets PRINTER_ADDRESS and reloads printer settings for the current PRINTER_TYPE. A
     * Bluetooth type reads one row. Any other type reads rows that set separate cashier and
     * non-cashier network printer globals.
     */
    private void BindPrinterInfo() {
        //Bind Printer Address
        String whereClause = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";

        String printerSql = "";
        Object[] objData;
        common.PRINTER_ADDRESS = "";
        // BindPrinterType must have run first. Otherwise PRINTER_TYPE would not reflect the stored
        // type, and the WHERE clause would match nothing useful.
        if (common.PRINTER_TYPE.equals("BT")) {
            printerSql = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT"
                    + " FROM MAS_PRINTER_CONFIG "
                    + whereClause;

            // objData[1] and objData[2] are read as address and port, following the order of the
            // select list.
            objData = LoginActivity.DAL.Selectcmd2_(printerSql);
            if (objData != null && objData.length > 0) {
                common.PRINTER_ADDRESS = objData[1].toString();
                // A null PORT is turned into "0" before parsing, so a Bluetooth row without a port
                // yields port 0.
                common.PRINTER_PORT = Integer.parseInt(objData[2] == null ? "0" : objData[2].toString());

                // The Bluetooth branch has no frequency or off columns, so it fixes one copy and
                // printing on.
                common.CASHER_PRINTER_PCOUNT = 1;
                common.CASHER_PRINTER_OFF = false;
            }
        } else {
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";

            // ifnull supplies '1' copies and 'false' for missing values, and CAST makes both text.
            // The parseInt and parseBoolean calls below therefore receive strings.
            printerSql = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF"
                    + " FROM MAS_PRINTER_CONFIG "
                    + whereClause;

            List<GeneralInfo> listPrinterInfo = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo(printerSql);
            // An empty result leaves PRINTER_ADDRESS as "". The print button then shows the
            // no-printer warning instead of printing.
            if (listPrinterInfo.size() > 0) {
                for (int i = 0; i < listPrinterInfo.size(); i++) {
                    // Rows named "CASHIER" after trimming fill the _1 settings. Every other name
                    // falls into the _2 branch.
                    if (listPrinterInfo.get(i).getString1().toString().trim().equals("CASHIER")) {
                        common.PRINTER_ADDRESS = listPrinterInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = listPrinterInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(listPrinterInfo.get(i).getString3().toString());

                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(listPrinterInfo.get(i).getString4().toString());
                        common.CASHER_PRINTER_OFF = Boolean.parseBoolean(listPrinterInfo.get(i).getString5().toString());

                    } else {
                        // Both branches overwrite PRINTER_ADDRESS, so it ends up holding the
                        // address of the last row returned. For rows CASHIER then KITCHEN, it
                        // holds the KITCHEN address.
                        common.PRINTER_ADDRESS = listPrinterInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_2 = listPrinterInfo.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(listPrinterInfo.get(i).getString3().toString());

                        common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(listPrinterInfo.get(i).getString4().toString());
                        common.KITCHEN_PRINTER_OFF = Boolean.parseBoolean(listPrinterInfo.get(i).getString5().toString());
                    }
                }
            }
        }
    }

    /**
     * Stores the PRINTER_TYPE of the first non-cancelled row, or "" when no row comes back.
     * BindPrinterInfo reads this value.
     */
    private void BindPrinterType() {


        common.PRINTER_TYPE = "";
        String printerTypeSql = "Select PRINTER_TYPE "
                + " FROM MAS_PRINTER_TYPE "
                + "WHERE CANCEL_FLAG='N' ";


        Object[] objData = LoginActivity.DAL.Selectcmd2_(printerTypeSql);
        if (objData != null && objData.length > 0) {
            common.PRINTER_TYPE = objData[0].toString();
        }

    }

    /**
     * Empties the shared result list and detaches the adapter so the flat list shows no stale rows
     * after the report type changes.
     */
    private void ClearListviewData() {
        listCashSaleListInquiryInfo_IF.clear();
        inquiryListView.setAdapter(null);
    }

    /**
     * Turns the flat query rows into expandable-list data. Each product adds two strings to its
     * document's list: a numbered code/name line and an amounts line. For rows A, A, B the headers
     * become [A, B], A gets four lines numbered 1 and 2, and B gets two lines. An empty list
     * leaves both collections empty.
     */
    private void PreparDataForByDoc2() {
        documentNumbers = new ArrayList<>();
        productsByDocument = new HashMap<>();

        String prevDocNo = "";
        int prdCount = 0;
        int docCount = 0;

        List<String> products = new ArrayList<>();
        // Rows are ordered by document number; each document gets its own list of product lines
        if (listCashSaleListInquiryInfo_IF.size() > 0) {
            for (int i = 0; i < listCashSaleListInquiryInfo_IF.size(); i++) {
                // prevDocNo is "" only before the first row is handled. That is how the first row
                // is detected.
                if (!prevDocNo.equals("")) {
                    if (prevDocNo.equals(listCashSaleListInquiryInfo_IF.get(i).getDocument_No().toString())) {
                        prdCount += 1;
                    } else {
                        prdCount = 1;
                        // A new document starts a fresh list. The previous list stays in the map
                        // under its own document number.
                        products = new ArrayList<>();
                    }
                } else {
                    prdCount = 1;
                }

                products.add(prdCount + ". Product Code : " + listCashSaleListInquiryInfo_IF.get(i).getProductCode().toString() + " , Product Name : " + listCashSaleListInquiryInfo_IF.get(i).getProductName().toString());
                products.add("(Qty = " + String.valueOf(listCashSaleListInquiryInfo_IF.get(i).getQty()) + ")," + "(DisAmt = " + listCashSaleListInquiryInfo_IF.get(i).getDis_amt() + ")," + "(BeforeTax = " + listCashSaleListInquiryInfo_IF.get(i).getBeforeTax() + ")," + "(TaxAmt = " + listCashSaleListInquiryInfo_IF.get(i).getTaxAmt() + ")," + "(Amt = " + listCashSaleListInquiryInfo_IF.get(i).getAmt() + ")");

                if (!prevDocNo.equals("")) {
                    if (prevDocNo.equals(listCashSaleListInquiryInfo_IF.get(i).getDocument_No().toString())) {
                        prevDocNo = listCashSaleListInquiryInfo_IF.get(i).getDocument_No().toString();
                        // Same document: docCount already points at this entry, so this set writes
                        // the same value back. Lines added to products show up in the map because
                        // the map holds the same list object.
                        documentNumbers.set(docCount, prevDocNo);
                    } else {
                        docCount += 1;
                        prevDocNo = listCashSaleListInquiryInfo_IF.get(i).getDocument_No().toString();
                        documentNumbers.add(prevDocNo);
                        // The new list is stored under the newly added header. This relies on rows
                        // for one document being adjacent, which the ORDER BY in ViewByDocument2
                        // provides. A document number that reappears later would get a second
                        // header, and its map entry would be replaced.
                        productsByDocument.put(documentNumbers.get(docCount), products);
                    }
                } else {
                    prevDocNo = listCashSaleListInquiryInfo_IF.get(i).getDocument_No().toString();
                    documentNumbers.add(prevDocNo);
                    productsByDocument.put(documentNumbers.get(0), products);

                    docCount = 0;
                }
            }

        }


    }

    /**
     * Runs the query for the current rptFlagString. Any other value does nothing.
     */
    private void ShowData() throws ParseException {
        if (rptFlagString.equals("ByPrd")) {
            ViewByProductCode();
        } else if (rptFlagString.equals("ByDoc")) {
            ViewByDocument();
        } else if (rptFlagString.equals("ByDoc2")) {
            ViewByDocument2();
        }
    }

    /**
     * Puts today's date in both date views and wires each view to open the shared picker. The
     * "%d/%m/%Y" text matches the dd/MM/yyyy pattern that the View* methods parse.
     */
    private void ShowDatePicker() {


        // One picker instance serves both views. Only its callback is swapped before each show.
        final DatePickerFragment datePicker = new DatePickerFragment();

        Calendar cal = Calendar.getInstance();
        Bundle args = new Bundle();

        args.putInt("year", cal.get(Calendar.YEAR));
        args.putInt("month", cal.get(Calendar.MONTH));
        args.putInt("day", cal.get(Calendar.DAY_OF_MONTH));

        // Today's year, month and day are passed as the picker's arguments.
        datePicker.setArguments(args);

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String CurrentDate = today.format("%d/%m/%Y");

        //Document Date
        documentDateText.setText(CurrentDate);
        documentDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker arg0, int year, int month, int date) {
                            String _day = String.valueOf(date);
                            // Pads single-digit days to two digits, so day 5 becomes "05". This
                            // keeps the dd/MM/yyyy text that the query methods parse.
                            if (_day.length() == 1) {
                                _day = "0" + _day;
                            }

                            // DatePickerDialog reports months from 0, so index 2 becomes "3" and
                            // is then padded to "03".
                            String _mm = String.valueOf((month + 1));
                            if (_mm.length() == 1) {
                                _mm = "0" + _mm;
                            }

                            String _year = String.valueOf(year);


                            documentDateText.setText(_day + "/" + _mm + "/" + _year);

                        }
                    };
                    // The callback must be set before show, so the picker reports to this listener
                    // and writes into documentDateText.
                    datePicker.setCallBack(dateSetListener);

                    datePicker.show(getFragmentManager(), "Date Picker");


                } catch (Exception em) {
                    // An exception while opening the picker is shown in a one-button dialog with
                    // the heading "Error".
                    alertnoiteminlist(em.getMessage(), v.getContext(), "Error");
                }
            }
        });

        //End Date ===============================================================
        endDateText.setText(CurrentDate);
        endDateText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    dateSetListener = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker arg0, int year, int month, int date) {
                            String _day = String.valueOf(date);
                            if (_day.length() == 1) {
                                _day = "0" + _day;
                            }

                            String _mm = String.valueOf((month + 1));
                            if (_mm.length() == 1) {
                                _mm = "0" + _mm;
                            }

                            String _year = String.valueOf(year);


                            endDateText.setText(_day + "/" + _mm + "/" + _year);

                        }
                    };
                    // The same replacement as for the start date, but this listener writes into
                    // endDateText.
                    datePicker.setCallBack(dateSetListener);

                    datePicker.show(getFragmentManager(), "Date Picker");


                } catch (Exception em) {
                    alertnoiteminlist(em.getMessage(), v.getContext(), "Error");
                }
            }
        });

    }

    /**
     * Fills the flat list with one row per document and product within the date range, then totals
     * the rows.
     */
    private void ViewByDocument() throws ParseException {

        // Empties the list that the previous adapter still references before the variable is
        // replaced by the new result.
        listCashSaleListInquiryInfo_IF.clear();
        String strDate = "", eDate = "";

        strDate = documentDateText.getText().toString();  //Start date
        DateFormat iFormatter = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat oFormatter = new SimpleDateFormat("yyyy-MM-dd");


        // Converts dd/MM/yyyy to yyyy-MM-dd for the DOCUMENT_DATE comparisons. Text that does not
        // parse throws ParseException, which goes to the view button's catch.
        strDate = oFormatter.format(iFormatter.parse(strDate));

        // End date
        eDate = endDateText.getText().toString();
        // The end date is stored in common in its dd/MM/yyyy form, before conversion.
        common._Enddate = eDate;
        eDate = oFormatter.format(iFormatter.parse(eDate));


        // Joins header, detail and product on document, type, organisation and product. It drops
        // cancelled headers and limits rows to the user's OrgCode and the inclusive date range.
        // QTY sums D.QTY for KEY_CONDITION 'Q' and D.WGH otherwise, and AMT is the amount less
        // discount.
        sqlQuery = "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ,H.DOCUMENT_NO, H.ORG_CODE , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY " +
                " ,SUM( ifnull(D.DISC_AMT,0))" +
                " AS DIS_AMT " +
                ", SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT ,SUM(D.net_amt) " +
                " as NET_AMT " +
                ", H.RECEIVE_AMT , H.CHANGE_AMT,strftime('%d/%m/%Y %H:%M:%S',H.CREATE_DATE) DOCUMENT_DATE " +
                "From FR_TRN_CASH_HEADER H " +
                ", FR_TRN_CASH_DETAIL D " +
                ", MAS_PRODUCT_INFO P " +
                " " +
                " Where H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE " +
                "AND H.ORG_CODE = D.ORG_CODE  and H.ORG_CODE = P.ORG_CODE " +
                " AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.CANCEL_FLAG<>'Y' " +
                " AND H.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                "AND H.DOCUMENT_DATE >= '" + strDate.toString() + "' AND H.DOCUMENT_DATE<='" + eDate.toString() + "' " +
                "  " +
                "  GROUP BY H.DOCUMENT_NO, D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC " +
                " " +
                " ORDER BY H.DOCUMENT_NO , D.PRODUCT_CODE ,H.RECEIVE_AMT , H.CHANGE_AMT,H.CREATE_DATE ";

        listCashSaleListInquiryInfo_IF = LoginActivity.DAL.SelectInquiryCashSaleList(sqlQuery);
        listAdapter = new InquiryCashSaleListAdapter(appContext, R.layout.fragment_inquiry_cashsale_bydoc_listview, listCashSaleListInquiryInfo_IF);
        inquiryListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        // Adds each row's getAmt() into an int, which String.valueOf shows in the total label.
        int DisAount = 0;
        for (int i = 0; i < listCashSaleListInquiryInfo_IF.size(); i++) {
            DisAount +=listCashSaleListInquiryInfo_IF.get(i).getAmt();

        }
        totalAmountText.setText(String.valueOf(DisAount));
    }

    /**
     * Builds the expandable by-document view. It loads the rows, groups them with
     * PreparDataForByDoc2 and totals them.
     */
    private void ViewByDocument2() throws ParseException {

        listCashSaleListInquiryInfo_IF.clear();
        String strDate = "", eDate = "";

        strDate = documentDateText.getText().toString();  //Start date
        DateFormat iFormatter = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat oFormatter = new SimpleDateFormat("yyyy-MM-dd");


        strDate = oFormatter.format(iFormatter.parse(strDate));

        // End date
        eDate = endDateText.getText().toString();
        common._Enddate = eDate;
        eDate = oFormatter.format(iFormatter.parse(eDate));



        // Adds ORG_CODE and CREATE_DATE to the grouping and orders by document number. Rows for
        // each document therefore arrive together, which PreparDataForByDoc2 depends on.
        sqlQuery = "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ,H.DOCUMENT_NO, H.ORG_CODE , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY " +
                " ,SUM( ifnull(D.DISC_AMT,0)) " +
                " AS DIS_AMT , " +
                "SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT ,SUM(D.net_amt) " +
                " as NET_AMT " +
                ", H.RECEIVE_AMT , H.CHANGE_AMT,strftime('%d/%m/%Y %H:%M:%S',H.CREATE_DATE) DOCUMENT_DATE " +
                "From FR_TRN_CASH_HEADER H " +
                ", FR_TRN_CASH_DETAIL D " +
                ", MAS_PRODUCT_INFO P" + " " +
                " Where H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE " +
                "AND H.ORG_CODE = D.ORG_CODE and H.ORG_CODE = P.ORG_CODE  " +
                " AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.CANCEL_FLAG<>'Y' " +
                " AND H.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                " AND H.DOCUMENT_DATE >= '" + strDate.toString() + "' " +
                " AND H.DOCUMENT_DATE <= '" + eDate.toString() + "' " +
                " GROUP BY H.DOCUMENT_NO, D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC  , H.ORG_CODE,H.CREATE_DATE " +
                " ORDER BY H.DOCUMENT_NO , D.PRODUCT_CODE DESC";

        sqlByDoc = "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ,H.DOCUMENT_NO, H.ORG_CODE , SUM(CASE " +
                "P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY ,SUM( ifnull(D.DISC_AMT,0))" +
                " AS DIS_AMT , " +
                "SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT ,SUM(D.net_amt) " +
                " as NET_AMT " +
                ", H.RECEIVE_AMT , H.CHANGE_AMT " +
                "From FR_TRN_CASH_HEADER H " +
                ", FR_TRN_CASH_DETAIL D " +
                ", MAS_PRODUCT_INFO P " +
                "" +
                " Where H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE " +
                "AND H.ORG_CODE = D.ORG_CODE AND H.ORG_CODE = P.ORG_CODE  " +
                " AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.CANCEL_FLAG<>'Y' " +
                " AND H.ORG_CODE ='" + UserInfo.OrgCode + "'  " +
                " AND H.DOCUMENT_DATE>= '" + strDate.toString() + "' and H.DOCUMENT_DATE<= '" + eDate.toString() + "' ";

        // The grouping step reads this list, so it must be assigned before PreparDataForByDoc2
        // runs.
        listCashSaleListInquiryInfo_IF = LoginActivity.DAL.SelectInquiryCashSaleList(sqlQuery);

        PreparDataForByDoc2();

        expandableAdapter = new ExpandableListAdapter(appContext, documentNumbers, productsByDocument);
        byDocListView.setAdapter(expandableAdapter);
        expandableAdapter.notifyDataSetChanged();

        // Only the expandable list stays visible in this mode.
        inquiryListView.setVisibility(View.GONE);
        int DisAount = 0;
        for (int i = 0; i < listCashSaleListInquiryInfo_IF.size(); i++) {
            DisAount +=listCashSaleListInquiryInfo_IF.get(i).getAmt();

        }
        totalAmountText.setText(String.valueOf(DisAount));

    }

    /**
     * Fills the flat list with one row per product over the date range, across all documents, then
     * totals them.
     */
    private void ViewByProductCode() throws ParseException {
        listCashSaleListInquiryInfo_IF.clear();
        String strDate = "", eDate = "";

        DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
        // The start date is stored in common._date in its dd/MM/yyyy form, before conversion.
        strDate = common._date = documentDateText.getText().toString();

        DateFormat iFormatter = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat oFormatter = new SimpleDateFormat("yyyy-MM-dd");


        strDate = oFormatter.format(iFormatter.parse(strDate));


        // End date
        eDate = endDateText.getText().toString();
        common._Enddate = eDate;
        eDate = oFormatter.format(iFormatter.parse(eDate));

        // Uses the same joins and filters as the by-document queries, but groups only by product
        // and organisation. Quantities and amounts are therefore summed across documents.
        sqlQuery = "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC , H.ORG_CODE , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY " +
                " ,SUM( ifnull(D.DISC_AMT,0)) AS DIS_AMT , SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT ,SUM(D.net_amt)  as NET_AMT  " +
                "From FR_TRN_CASH_HEADER H" +
                " , FR_TRN_CASH_DETAIL D , MAS_PRODUCT_INFO P  " +
                "Where H.DOCUMENT_NO = D.DOCUMENT_NO " +
                "AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE " +
                "AND H.ORG_CODE = D.ORG_CODE   " +
                "AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.CANCEL_FLAG<>'Y' " +
                "and H.ORG_CODE = P.ORG_CODE  " +
                "AND H.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                "AND H.DOCUMENT_DATE >= '" + strDate.toString() + "' " +
                "AND H.DOCUMENT_DATE<= '" + eDate.toString() + "' " +
                "GROUP BY D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC , H.ORG_CODE";


        listCashSaleListInquiryInfo_IF = LoginActivity.DAL.SelectInquiryCashSaleList(sqlQuery);
        listAdapter = new InquiryCashSaleListAdapter(appContext, R.layout.fragment_inquiry_cashsale_byprd_listview, listCashSaleListInquiryInfo_IF);
        inquiryListView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        int DisAount = 0;
        for (int i = 0; i < listCashSaleListInquiryInfo_IF.size(); i++) {
            DisAount += listCashSaleListInquiryInfo_IF.get(i).getAmt();

        }

        totalAmountText.setText(String.valueOf(DisAount));

    }

    /**
     * Shows a one-button dialog with the given message and heading. Other code can call it without
     * an instance because it is static.
     */
    public static void alertnoiteminlist(String message, Context context, final String heading) {


        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_dialog_onebtn);

        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        Button yes = (Button) dialog.findViewById(R.id.btn_yes);
        // The title is looked up by the platform id android.R.id.title inside the custom dialog.
        TextView title = (TextView) dialog.findViewById(android.R.id.title);
        text.setText(message);
        title.setText(heading);


        // The font file is loaded from assets under "fonts/" with the name held in
        // FontInfo.default_font.
        Typeface myfont = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
        text.setTypeface(myfont);
        title.setTypeface(myfont);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // The dialog can also be closed by touching outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Printing acts only in "ByPrd" mode. It needs a non-empty result list and a printer address
     * from BindPrinterInfo, and otherwise shows a warning in the chosen language.
     */
    private void btnPrintSetOnClickListener(Button setButton) {
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rptFlagString.equals("ByPrd")) {
                    if (listCashSaleListInquiryInfo_IF.size() > 0) {
                        // Resets PRINTER_STATUS before a new print attempt.
                        common.PRINTER_STATUS = "";
                        if (common.PRINTER_ADDRESS.equals("")) {

                            String noPrinterMesgEng = "No printer found! Please set up the printer in 'Setting' before printing.";
                            String noPrinterMesgLoc = "\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.";

                            // Local-language text is used when LANGUAGE_INFO is "LOCAL", and
                            // English text otherwise.
                            String printerStatusAlertMesg = common.LANGUAGE_INFO.equals("LOCAL") ? noPrinterMesgLoc : noPrinterMesgEng;
                            String printerStatusAlertHeading = common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning";

                            HomeFragment.alertnoiteminlist(printerStatusAlertMesg, v.getContext(), printerStatusAlertHeading);
                        } else {
                            // Passes the current by-product rows to the print task, which runs
                            // asynchronously.
                            PrintCashSaleReportAsyncTask asyncTask = new PrintCashSaleReportAsyncTask(v.getContext());
                            asyncTask.execute(listCashSaleListInquiryInfo_IF);
                        }
                    } else {
                        String noDataMesgEng = "No data";
                        String noDataMesgLoc = "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b";
                        String printerStatusAlertMesg = common.LANGUAGE_INFO.equals("LOCAL") ? noDataMesgLoc : noDataMesgEng;
                        String printerStatusAlertHeading = common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning";
                        HomeFragment.alertnoiteminlist(printerStatusAlertMesg, v.getContext(), printerStatusAlertHeading);
                    }
                }
            }
        });
    }

    /**
     * Binds the views and creates the shared result list. The list must exist before
     * ClearListviewData or any View* method calls clear on it.
     */
    private void init(View view) {

        documentDateText = (TextView) view.findViewById(R.id.txtDocumentDate);
        endDateText = (TextView) view.findViewById(R.id.txtEndDate);
        totalAmountText = (TextView) view.findViewById(R.id.txtInquiryTotalAmt);

        totalAmountText.setText("0");
        //Report Type
        reportRadioGroup = (RadioGroup) view.findViewById(R.id.rdoRptName);
        inquiryListView = (ListView) view.findViewById(R.id.lvlInquiryCashSaleList);

        byDocListView = (ExpandableListView) view.findViewById(R.id.lvExpInquiryByDoc);

        listCashSaleListInquiryInfo_IF = new ArrayList<>();

        viewDataButton = (Button) view.findViewById(R.id.btnIViewData);
        printButton = (Button) view.findViewById(R.id.btnPrint);


        // Reads rootView rather than the parameter. onCreateView assigns rootView before calling
        // init, so both refer to the same view.
        byPrdLayout = (LinearLayout) rootView.findViewById(R.id.linByPrd);
        byDocLayout = (LinearLayout) rootView.findViewById(R.id.linByDoc);

        // Matches the "ByPrd" default that onCreateView sets after init.
        byPrdLayout.setVisibility(android.widget.LinearLayout.VISIBLE);
        byDocLayout.setVisibility(android.widget.LinearLayout.GONE);

    }

    /**
     * Switches the mode flag, visible lists, print button and filter layouts when the report type
     * changes. Each case clears old results.
     */
    private void rdoRptNameCheckChangeListener(RadioGroup reportRadioGroup) {
        reportRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // By product is the only mode that shows the print button, which matches the
                    // print handler's "ByPrd" check.
                    case R.id.rdoByProductCode:
                        rptFlagString = "ByPrd";
                        printButton.setVisibility(View.VISIBLE);
                        ClearListviewData();
                        inquiryListView.setVisibility(View.VISIBLE);
                        byDocListView.setVisibility(View.GONE);

                        byPrdLayout.setVisibility(android.widget.LinearLayout.VISIBLE);
                        byDocLayout.setVisibility(android.widget.LinearLayout.GONE);
                        break;
                    // By document uses the flat list with the by-document layout, and printing is
                    // hidden.
                    case R.id.rdoByDocument:
                        rptFlagString = "ByDoc";
                        ClearListviewData();   //Clear Listview Data
                        inquiryListView.setVisibility(View.VISIBLE);
                        byDocListView.setVisibility(View.GONE);
                        printButton.setVisibility(View.GONE);

                        byPrdLayout.setVisibility(android.widget.LinearLayout.GONE);
                        byDocLayout.setVisibility(android.widget.LinearLayout.VISIBLE);
                        break;


                    // The expandable mode hides both filter layouts and detaches the old
                    // expandable adapter.
                    case R.id.rdoByDocument2:
                        rptFlagString = "ByDoc2";
                        listCashSaleListInquiryInfo_IF.clear();
                        listCashSaleListInquiryInfo_IF.clear();
                        byDocListView.setVisibility(View.VISIBLE);
                        if (byDocListView != null) {
                            // The cast selects the ExpandableListView overload that takes the
                            // platform ExpandableListAdapter. A bare null would be ambiguous, and
                            // the imported app class has the same simple name.
                            byDocListView.setAdapter((android.widget.ExpandableListAdapter) null);
                        }
                        printButton.setVisibility(View.GONE);

                        byPrdLayout.setVisibility(android.widget.LinearLayout.GONE);
                        byDocLayout.setVisibility(android.widget.LinearLayout.GONE);
                        break;

                    // Unknown ids leave the current mode unchanged.
                    default:
                        return;
                }
            }
        });

    }

    /**
     * Builds the screen. Order matters: rootView is set before init, init runs before the date and
     * button wiring that use its views, and the printer type is bound before the printer info.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A "LOCAL" language setting selects a separate layout resource.
        rootView = inflater.inflate(common.LANGUAGE_INFO.equals("LOCAL") ? R.layout.fragment_inquiry_cashsale_mm : R.layout.fragment_inquiry_cashsale, container, false);

        // Adapters receive the application context rather than the activity.
        appContext = this.getActivity().getApplicationContext();

        // Forces landscape orientation on the host activity.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        init(rootView);  //Initialize the data
        // Starts in by-product mode, matching the layout visibility set in init.
        rptFlagString = "ByPrd";

        // Must follow init, because it sets text and listeners on the date views that init binds.
        ShowDatePicker();

        viewDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A date that does not parse as dd/MM/yyyy is logged through ErrorLog with its
                    // stack trace, and no dialog is shown. By then the result list has already
                    // been cleared.
                    ShowData();
                } catch (ParseException e) {
                    e.printStackTrace();
                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
                }
            }
        });

        //Listeners ************************

        btnPrintSetOnClickListener(printButton);
        // Clears a static query string on InquiryStockFragment each time this view is created.
        InquiryStockFragment.sqlBySC = "";
        rdoRptNameCheckChangeListener(reportRadioGroup);

        //Printer ***********
        BindPrinterType();
        // Runs after BindPrinterType because its WHERE clause uses common.PRINTER_TYPE.
        BindPrinterInfo();

        return rootView;
    }

}
