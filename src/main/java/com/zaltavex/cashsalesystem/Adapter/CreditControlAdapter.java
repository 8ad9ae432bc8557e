/*
 * Binds GeneralInfo rows into an account ledger list showing the date, description, debit, credit
 * and running balance. The fields come from String1 (date), String2 (description), String6
 * (debit), String5 (credit) and String7 (balance). String8 equal to "LAST" marks the closing row,
 * whose balance is drawn larger on a red background when negative and a green one otherwise. The
 * other rows show a negative balance in red text.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CreditControlAdapter extends ArrayAdapter<GeneralInfo> {
    Context context;
    int layoutResource;
    /**
     * The same list object as the ArrayAdapter backing list, so positions here match the adapter's
     * count.
     */
    List<GeneralInfo> generalInfos = new ArrayList<GeneralInfo>();


    public CreditControlAdapter(Context context, int layoutResource, List<GeneralInfo> generalInfos) {
        super(context, layoutResource, generalInfos);
        this.generalInfos = generalInfos;
        this.context = context;
        this.layoutResource = layoutResource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolder holder;
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView == null) {
            //init the widget
            view = inflater.inflate(layoutResource, parent, false);
            TextView txtDate = (TextView)  view.findViewById(R.id.txtDocumentDate);
            TextView txtDescription = (TextView)  view.findViewById(R.id.txtDescription);
            TextView txtDebit = (TextView)  view.findViewById(R.id.txtDebitAmt);
            TextView txtCredit = (TextView)  view.findViewById(R.id.txtCreditAmt);
            TextView txtBalance = (TextView)  view.findViewById(R.id.txtBalanceAmt);

            holder = new ViewHolder();

            holder.txtDate = txtDate;
            holder.txtDescription = txtDescription;
            holder.txtDebit = txtDebit;
            holder.txtCredit = txtCredit;
            holder.txtBalance = txtBalance;

            view.setTag(holder);

        }else{
            //view already defined, retrieve view holder
            holder = (ViewHolder)view.getTag();
        }

        // The row is read from the backing list by position. Unlike the date, the amount parsing
        // below is outside any try.
        final GeneralInfo generalInfo = generalInfos.get(position);
        try {
            // String1 is expected as yyyy-MM-dd and is shown as dd/MM/yyyy. If parsing fails, the
            // date text is cleared.
            holder.txtDate.setText(common.changeDateFormat(generalInfo.getString1(), "yyyy-MM-dd", "dd/MM/yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.txtDate.setText("");
        }
        holder.txtDescription.setText(generalInfo.getString2());
        // Debit is read from String6 and credit from String5. All three amounts must be
        // whole-number text, since Long.parseLong throws NumberFormatException on text such as
        // "12.5" or "". Each is shown grouped in the default locale, for example 150000 as
        // 150,000.
        holder.txtDebit.setText(NumberFormat.getIntegerInstance().format(Long.parseLong(generalInfo.getString6())));
        holder.txtCredit.setText(NumberFormat.getIntegerInstance().format(Long.parseLong(generalInfo.getString5())));
        holder.txtBalance.setText(NumberFormat.getIntegerInstance().format(Long.parseLong(generalInfo.getString7().toString())));

        // Every branch sets the text size, background and text color, because a recycled view
        // keeps the last row's styling. For example, -500 with "LAST" gives size 20 on red with
        // black text. -500 on any other row gives size 16 on white with red text. 0 or above with
        // "LAST" gives size 20 on green. Any other row gives size 16 on white.
        if(Double.parseDouble(generalInfo.getString7()) < 0){
            if(generalInfo.getString8().equals("LAST")){
                holder.txtBalance.setTextSize(20);
                holder.txtBalance.setBackgroundColor(Color.RED);
                holder.txtBalance.setTextColor(Color.BLACK);
            }else {
                holder.txtBalance.setTextSize(16);
                holder.txtBalance.setBackgroundColor(Color.WHITE);
                holder.txtBalance.setTextColor(Color.RED);
            }
        }else{
            // All non-negative balances get black text, including the closing row.
            holder.txtBalance.setTextColor(Color.BLACK);
            if(generalInfo.getString8().equals("LAST")) {
                holder.txtBalance.setBackgroundColor(Color.GREEN);
                holder.txtBalance.setTextSize(20);
            }else{
                holder.txtBalance.setTextSize(16);
                holder.txtBalance.setBackgroundColor(Color.WHITE);
            }
        }

        return  view;
    }

    public class ViewHolder{
        TextView txtDate;
        TextView txtDescription;
        TextView txtDebit;
        TextView txtCredit;
        TextView txtBalance;
    }
}
