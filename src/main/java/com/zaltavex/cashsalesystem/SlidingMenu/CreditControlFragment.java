/*
 * Shows an account's transactions for a chosen date range as a list with a running balance, plus
 * debit, credit and balance totals. onCreateView inflates the layout for the current language,
 * sets the from-date to the first day of the POS date's month, and lets ShowDatePicker fill the
 * to-date with today and make it pickable. Choosing a to-date also moves the from-date to the
 * first day of that month. A View Data click goes through validate and then bindCreditControl,
 * which runs a stored procedure through LoginActivity's connection, turns the rows into running
 * balances and hands them to the list adapter. Static helpers show one-button message dialogs, and
 * one of them ends the process when its button is pressed.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.CreditControlAdapter;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreditControlFragment extends Fragment implements View.OnClickListener {

    View rootView;
    Context context;
    TextView fromDateField, toDateField;
    Button viewDataButton;
    ListView creditListView;
    /**
     * Rows from the latest query; bindCreditControl replaces the whole list, and the same list
     * then backs the adapter.
     */
    List<GeneralInfo> infoList;
    CreditControlAdapter creditAdapter;
    TextView sumCreditView, sumDebitView, sumBalanceView;
    /**
     * Rebuilt on every to-date click and passed to the picker fragment as its callback.
     */
    DatePickerDialog.OnDateSetListener dateSetListener;

    /**
     * Clears any tabs on the action bar shared through HomeFragment when this object is built,
     * which is earlier than when its view is created.
     */
    public CreditControlFragment() {
        if (HomeFragment.actionBar != null) HomeFragment.actionBar.removeAllTabs();
    }

    /* Called When Page Loaded */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        rootView = (common.LANGUAGE_INFO.equals("LOCAL"))
                ? inflater.inflate(R.layout.fragment_creditcontrol_mm, container, false)
                : inflater.inflate(R.layout.fragment_creditcontrol, container, false);

        // Locate the button and text field in layout file
        init();

        // The font is applied to the whole linLayout tree, so it must run after the layout is
        // inflated.
        ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.linLayout);
        common.setFont(layout, FontInfo.TF_FONT);

        //Set first day of the POS date's month as default from date
        fromDateField.setText("01/" + UserInfo.POSDate.substring(5,7) + "/" + UserInfo.POSDate.substring(0,4));
        // The from-date above takes characters 5–7 of POSDate as the month and 0–4 as the year, so
        // POSDate must start with a four-digit year. ShowDatePicker then writes today into the
        // to-date field.
        ShowDatePicker(toDateField);
        viewDataButton.setOnClickListener(this);

        // Returns the view from layout file
        return rootView;
    }

    /* Initialize the View and Variables */
    private void init() {
        // This context is kept for building the adapter later in bindCreditControl.
        context = getContext();

        // From Document Date
        fromDateField = (TextView) rootView.findViewById(R.id.txtFromDocumentDate);
        // To Document Date
        toDateField = (TextView) rootView.findViewById(R.id.txtToDocumentDate);
        // Button
        viewDataButton = (Button) rootView.findViewById(R.id.btnViewData);
        // ListView
        creditListView = (ListView) rootView.findViewById(R.id.lvCreditControl);
        // Initialize ArrayList to store data from database
        infoList = new ArrayList<>();
        new ArrayList<>();

        sumCreditView = (TextView) rootView.findViewById(R.id.txtSumCredit);
        sumDebitView = (TextView) rootView.findViewById(R.id.txtSumDebit);
        sumBalanceView = (TextView) rootView.findViewById(R.id.txtSumBal);

        // Animation
        AnimationUtils.loadAnimation(context, R.anim.anim_scale);

        // The from-date cannot be clicked, so it changes only when a to-date is picked.
        fromDateField.setEnabled(false);
    }

    /**
     * Puts today's date in dateField as dd/MM/yyyy and attaches a click listener that opens a
     * DatePickerFragment. The picker starts on today and writes the chosen date back in the same
     * form.
     */
    private void ShowDatePicker(TextView dateField) {
        DatePickerFragment date = new DatePickerFragment();
        Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so it is
        // passed through unchanged.
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);

        /* Set Current Date */
        final Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String dateFormat = "%d/%m/%Y";
        // %d and %m are zero-padded, so this gives the same dd/MM/yyyy layout as onDateSet.
        // bindCreditControl and validate read the fields in that layout.
        String date_TO = today.format(dateFormat);

        if (dateField.getText().length() > 0) {
            Calendar pv_Cal = (Calendar) dateField.getText();
            pv_Cal.clear();
        }
        dateField.setText(date_TO);

        dateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int pv_intyear, int pv_intmonth, int pv_intday) {
                        String s_day = String.valueOf(pv_intday);
                        // The picker reports months from 0, so one is added. Day 5 in month index
                        // 2 becomes "05/03/" after the padding below.
                        String s_month = String.valueOf(pv_intmonth + 1);
                        if (s_day.length() == 1) {
                            s_day = "0" + s_day;
                        }
                        if (s_month.length() == 1) {
                            s_month = "0" + s_month;
                        }
                        String s_date = s_day + "/" + s_month + "/" + pv_intyear;

                        dateField.setText(s_date);

                        // Picking a to-date moves the from-date to the first of the same month and
                        // year, so the range always starts at a month boundary.
                        if (dateField == toDateField) {
                            fromDateField.setText("01/" + s_month + "/" + pv_intyear);
                        }
                    }
                };

                // Set CallBack to capture returning values
                date.setCallBack(dateSetListener);
                // The dialog is built when shown, so the callback must be set before this call.
                date.show(getFragmentManager(), "Date Picker");
            }
        });
    }

    /**
     * Shows msg in a borderless one-button dialog. Both the button and a touch outside the dialog
     * close it, and nothing else happens.
     */
    public static void alertnoiteminlist(String msg, Context context, String title) {
        final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);

        dialog.setContentView(R.layout.custom_dialog_onebtn);// Custom_Dialog

        // make the background surroundings transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // get all resources from the dialog layout xml file
        final TextView txtMsg = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
        txtMsg.setText(msg);

        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
        txtMsg.setTypeface(face);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same dialog as alertnoiteminlist, except that the button also kills this app's process.
     * Because touching outside still cancels the dialog, that path only closes it and the app
     * keeps running.
     */
    public static void alertnoiteminlistend(String msg, Context ctx, String title) {

        final Dialog d = new Dialog(ctx, R.style.Dialog_No_Border);
        d.setContentView(R.layout.custom_dialog_onebtn);// Custom_Dialog

        //make the background surroundings transparent
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //get all resources from the dialog layout xml file
        final TextView txtMsg = (TextView) d.findViewById(R.id.txt_dia);
        Button btnYes = (Button) d.findViewById(R.id.btn_yes);
        txtMsg.setText(msg);

        d.setTitle(title);
        Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/" + FontInfo.default_font);
        txtMsg.setTypeface(face);
        btnYes.setTypeface(face);

        String path = Environment.getExternalStorageDirectory() + "/Android/data/" + common.PACKAGE_NAME + "/" + "SQLLITE_DB";
        btnYes.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Close the application
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        d.setCanceledOnTouchOutside(true);
        d.show();
    }

    /* Bind Method */
    private void bindCreditControl(View view) {
        // Amounts are whole numbers held as long. Long.parseLong throws NumberFormatException on
        // empty or decimal text, so every amount column must hold integer text.
        long sumDebit = 0, sumCredit = 0, clBalance = 0;
        // The parameters, in order, are: operation code, first of the from-date's month, to-date,
        // customer code with "131" in front, from month, from year and GL branch. The substrings
        // need the from-date in dd/MM/yyyy.
        GeneralInfo accountQueryParams = new GeneralInfo();
        // Operation Code
        accountQueryParams.setString1(common.OPERATION_CODE);
        // From Date
        accountQueryParams.setString2("01" + "/" + fromDateField.getText().toString().trim().substring(3, 5) + "/" + fromDateField.getText().toString().trim().substring(6, 10));
        // To Date
        accountQueryParams.setString3(toDateField.getText().toString().trim());
        // Customer ID
        accountQueryParams.setString4("131" + common.CUSTOMER_CODE);
        accountQueryParams.setString5(fromDateField.getText().toString().trim().substring(3, 5));
        accountQueryParams.setString6(fromDateField.getText().toString().trim().substring(6, 10));
        accountQueryParams.setString7(common.GL_BRANCH);
        // Select data
        infoList = LoginActivity._MSDBConnection.ExecSP_Select("SP_ACCOUNT_TRANSACTION_BYLINKSVR", accountQueryParams);

        if (infoList.size() > 0) {
            for (int pv_intIndx = 0; pv_intIndx < infoList.size(); pv_intIndx++) {
                if (pv_intIndx == 0) {
                    // The first row's String7 is negated to give the opening balance, and the loop
                    // then overwrites String7 with the running balance. Example: opening "-500",
                    // then a debit of 200 gives 700, then a credit of 300 gives 400, with debits
                    // 200 and credits 300.
                    clBalance = Long.parseLong(infoList.get(pv_intIndx).getString7()) * -1;
                }
                // String6 is the debit, which raises the balance. Only positive values are
                // counted.
                if (Long.parseLong(infoList.get(pv_intIndx).getString6()) > 0) {
                    clBalance += Long.parseLong(infoList.get(pv_intIndx).getString6());
                    sumDebit += Long.parseLong(infoList.get(pv_intIndx).getString6());
                }

                // String5 is the credit, which lowers the balance.
                if (Long.parseLong(infoList.get(pv_intIndx).getString5()) > 0) {
                    clBalance -= Long.parseLong(infoList.get(pv_intIndx).getString5());
                    sumCredit += Long.parseLong(infoList.get(pv_intIndx).getString5());
                }
                GeneralInfo returnInfo = infoList.get(pv_intIndx);
                returnInfo.setString7(String.valueOf(clBalance));
                // Only the final row is tagged "LAST", for the adapter to tell it apart.
                if (pv_intIndx == infoList.size() - 1) {
                    returnInfo.setString8("LAST");
                }
                infoList.set(pv_intIndx, returnInfo);
            }

            // Totals are set only when rows came back, so an empty result leaves whatever the
            // totals last showed.
            sumBalanceView.setText(String.valueOf(clBalance));
            sumCreditView.setText(String.valueOf(sumCredit));
            sumDebitView.setText(String.valueOf(sumDebit));
        }
        if (infoList != null) {
            // Set to adapter
            creditAdapter = new CreditControlAdapter(context, R.layout.item_listview_creditcontrol, infoList);
            creditListView.setAdapter(creditAdapter);
            creditAdapter.notifyDataSetChanged();
        }

        /* Show a message when no data is found */
        if (infoList.size() <= 0) {
            // The no-data message ends with common.DOCUMENT_NO and is shown through
            // LoginActivity's dialog helper, not the one in this class.
            String msg = "";
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                msg = getResources().getString(R.string.msgCredit_mm) + common.DOCUMENT_NO;
                LoginActivity.alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation_mm));
            } else {
                msg = getResources().getString(R.string.msgCredit) + common.DOCUMENT_NO;
                LoginActivity.alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation));
            }
        }
    }

    /* Validate the Date */
    private boolean validate(View view) {
        // Returns false at the first failing check, so at most one dialog appears. This check
        // tests the from-date with common.compareDate2 against GetDate's dd/MM/yyyy result for -2.
        if (!common.compareDate2(fromDateField.getText().toString().trim(), common.GetDate("dd/MM/yyyy", -2))) {
            String msg = "";
            // Any language setting other than ENGLISH uses the _mm strings, while onCreateView
            // chooses its layout by LOCAL.
            if (!common.LANGUAGE_INFO.equals("ENGLISH")) {
                msg = getResources().getString(R.string.msgInvalidStartDate_mm);
                alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation_mm));
            } else {
                msg = getResources().getString(R.string.msgInvalidStartDate);
                alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation));
            }
            return false;
        }

        // The second check tests the to-date against the from-date with the same compareDate2.
        if (!common.compareDate2(toDateField.getText().toString().trim(), fromDateField.getText().toString().trim())) {
            String msg = "";
            if (!common.LANGUAGE_INFO.equals("ENGLISH")) {
                msg = getResources().getString(R.string.msgInvalidDate_mm);
                alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation_mm));
            } else {
                msg = getResources().getString(R.string.msgInvalidDate);
                alertnoiteminlist(msg, view.getContext(), getResources().getString(R.string.msgInformation));
            }
            return false;
        }
        return true;
    }

    /* On Click Listener for View Data Button */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnViewData:
                if (validate(v)) {
                    // The list is cleared only after validation passes, so a rejected range keeps
                    // the earlier rows on screen.
                    infoList.clear();
                    bindCreditControl(v);
                }
                break;
        }
    }
}
