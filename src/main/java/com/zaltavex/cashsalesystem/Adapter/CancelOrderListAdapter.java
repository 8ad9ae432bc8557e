/*
 * Shows a list of orders, one row each, with document number, dates, time, cancel and approval
 * flags and gross amount, and lets the user open an order's product detail or cancel it. Tapping a
 * row's document area calls BindOrderDetail, which queries grouped detail lines, and then
 * showDialog, which lists them in a popup through InquiryOrderListAdapter. Tapping the row button
 * in "CANCEL" mode asks for confirmation, builds a cancel header with PrepareHeaderOrder and runs
 * asyncSaveTransaction to call the save procedure off the UI thread. The fields headerOrder and
 * saveResult carry data between the click handler, the background task and its onPostExecute, so
 * headerOrder must be set before the task starts.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.OrderListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CancelOrderListAdapter extends ArrayAdapter<OrderListInquiryInfo> {

    /**
     * Created on the first save and reused by later saves, so every task of this adapter shows the
     * same spinner.
     */
    private ProgressDialog progressDialog;

    List<OrderListInquiryInfo> orderList =   new ArrayList<>();
    Context context;
    int layoutResId;
    /**
     * Detail lines for the popup; BindOrderDetail replaces this list with the query result, and
     * showDialog builds its adapter over whatever list the field holds at that moment.
     */
    private List<OrderListInquiryInfo> _ListOrderListInquiryInfo_D = new ArrayList<>();
    InquiryOrderListAdapter inquiryOrderListAdapter;

    String query = "";
    /**
     * Set by the cancel handler just before the task starts and read in doInBackground as the
     * procedure's parameter.
     */
    OrderListHInfo headerOrder = null;
    /**
     * Written on the background thread, then set again on the UI thread in onPostExecute from the
     * task's result, which is where the cancel handler reads it.
     */
    String saveResult = "";

    public CancelOrderListAdapter(Context context, int resource, List<OrderListInquiryInfo> objects) {

        super(context, resource, objects);
        // The same list object is given to super, so orderList.set followed by
        // notifyDataSetChanged changes the row the list shows.
        orderList = objects;
        this.context = context;
        layoutResId = resource;
    }

    /**
     * Builds the header sent to the save procedure as a cancel: MODE "EDIT", CANCEL "Y" and every
     * amount zero. The document number goes into SO_DOCUMENT_NO, and DocDate fills both the
     * document and received dates. The document types come from common, which the cancel handler
     * sets from the chosen row just before this call.
     */
    private OrderListHInfo PrepareHeaderOrder(String PO_DOCUMENT_NO, String DocDate) {

        OrderListHInfo hInfo = new OrderListHInfo();

        hInfo.setPO_DOCUMENT_TYPE(common.PO_DOCUMENT_TYPE);
        hInfo.setORG_CODE(UserInfo.OrgCode);
        hInfo.setSO_DOCUMENT_TYPE(common.SO_DOCUMENT_TYPE);
        hInfo.setSO_DOCUMENT_NO(PO_DOCUMENT_NO);
        hInfo.setCH_DOCUMENT_NO("9999999");
        hInfo.setMODE("EDIT");
        hInfo.setCANCEL("Y");
        hInfo.setDOC_DATE(DocDate);
        hInfo.setREC_DATE(DocDate);
        hInfo.setCV_CODE(UserInfo.SalemanCode);
        hInfo.setCREDIT_TERM("0");
        hInfo.setDISC_PER(0.00d);
        hInfo.setGROSS_AMT(0.00d);
        hInfo.setDISC_AMT(0.00d);
        hInfo.setVAT_AMT(0.00d);
        hInfo.setNET_AMT(0.00d);
        hInfo.setPAYMENT_TYPE("04");
        hInfo.setUSER_CREATE(UserInfo.Role);
        hInfo.setLAST_USER_ID(UserInfo.SalemanCode);

        return hInfo;
    }

    /**
     * Kept in each row's tag so a recycled row reuses its looked-up views instead of calling
     * findViewById again.
     */
    public class ViewHolder {

        TextView documentNoView;
        TextView documentDateView;
        TextView deliveryDateView;
        TextView orderTimeView;
        TextView cancelFlagView;
        TextView amountView;
        TextView approveView;
        ImageButton deleteButton;
        LinearLayout docLayout;
    }


    private void showDialog(View position) {

        final Dialog dialog = new Dialog(position.getContext(),R.style.Dialog_No_Border);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android accepts a window feature request only before content is set, so this has to come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        common.LANGUAGE_INFO.equals("LOCAL");

        dialog.setContentView(R.layout.fragment_document_cancel_order_list);

        // Set after setContentView so the popup spans the screen width and is only as tall as its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(true);

        ListView lvlOrderList_D = (ListView) dialog.findViewById(R.id.lvlDetailCashSaleList_D);
        Button _btnCancel = (Button) dialog.findViewById(R.id.btnCancel_D);

        // Wraps the current _ListOrderListInquiryInfo_D, so BindOrderDetail has to run first or
        // the popup shows whatever list an earlier call left.
        inquiryOrderListAdapter = new InquiryOrderListAdapter(position.getContext(),
                R.layout.fragment_inquiry_order_byprd_listview, _ListOrderListInquiryInfo_D);

        lvlOrderList_D.setAdapter(inquiryOrderListAdapter);
        inquiryOrderListAdapter.notifyDataSetChanged();

        _btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Loads one document's product lines with quantity, weight, discount, amount, VAT, net and
     * freight summed per product, description, plant and EXTEND, limited to rows whose plant
     * equals the user's org code.
     */
    public void BindOrderDetail(View position,String DocumentNo) {

        _ListOrderListInquiryInfo_D.clear();

        // escape quotes so the plant code and document number cannot break out of the SQL literals
        String quotedOrgCode = escapeSqlLiteral(UserInfo.OrgCode);
        String quotedDocumentNo = escapeSqlLiteral(DocumentNo);

        query = "Select Distinct D.PRODUCT_CODE , D.PLANT_CODE , SUM(QTY) AS QTY  , SUM(WGH) AS WGH  ,SUM( DIS_AMT) AS DIS_AMT , SUM(AMT) AS AMT , sum(VAT_AMT) as VAT_AMT ,SUM(net_amt)  as NET_AMT,SUM(FREIGHT_AMT)  as FREIGHT_AMT , D.DESC_ENG , D.DESC_LOC ,D.EXTEND From VW_CHECK_ORDER_DETAIL D Where D.PLANT_CODE ='" + quotedOrgCode + "' and D.ORD_DOC_NO ='" + quotedDocumentNo + "'  GROUP BY D.PRODUCT_CODE , D.DESC_ENG , D.DESC_LOC , D.PLANT_CODE ,D.EXTEND ";
        // Assigns a new list object to the field rather than filling the old one, so an adapter
        // built earlier keeps the old list; showDialog builds a fresh adapter each time.
        _ListOrderListInquiryInfo_D = LoginActivity._MSDBConnection.SelectInquiryOrderList(query,0);
    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal, e.g. O'Neil
     * becomes O''Neil; a null value is returned as null, and string concatenation then writes it
     * as the text null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextView documentNoView = null;
        TextView documentDateView = null;
        TextView deliveryDateView = null;
        TextView orderTimeView = null;
        TextView cancelFlagView = null;
        TextView amountView = null;
        TextView approveView = null;
        ImageButton deleteButton = null;
        LinearLayout docLayout = null;
        final ViewHolder holder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a new row is inflated and searched for its views; a recycled convertView already
        // carries its holder in its tag.
        if(convertView == null) {

            convertView = inflater.inflate(layoutResId, parent,false);

            documentNoView = (TextView) convertView.findViewById(R.id.txtDocumentNo_C);
            documentDateView = (TextView) convertView.findViewById(R.id.txtDocumentDate_C);
            deliveryDateView = (TextView) convertView.findViewById(R.id.txtDelDate_C);
            orderTimeView = (TextView) convertView.findViewById(R.id.txtOrderTime_C);
            cancelFlagView = (TextView) convertView.findViewById(R.id.txtCancelFlag_C);
            amountView = (TextView) convertView.findViewById(R.id.txtAmt_C);
            approveView = (TextView) convertView.findViewById(R.id.txtApprove_C);
            deleteButton = (ImageButton)convertView.findViewById(R.id.btnDelete_C);
            docLayout = (LinearLayout)convertView.findViewById(R.id.linDoc_C);

            holder = new ViewHolder();

            holder.documentNoView = documentNoView;
            holder.documentDateView = documentDateView;
            holder.deliveryDateView = deliveryDateView;
            holder.orderTimeView = orderTimeView;
            holder.cancelFlagView = cancelFlagView;
            holder.amountView = amountView;
            holder.approveView = approveView;
            holder.deleteButton = deleteButton;
            holder.docLayout = docLayout;

            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderListInquiryInfo oInfo = this.orderList.get(position);

        if (oInfo != null) {

            // The cancel handler sets these again from the chosen row before PrepareHeaderOrder runs.
            common.PO_DOCUMENT_TYPE = oInfo.getDocument_Type();
            common.SO_DOCUMENT_TYPE = oInfo.getRef_Document_Type();

            holder.documentNoView.setText(oInfo.getDocument_No().toString());
            holder.cancelFlagView.setText(oInfo.getCancelFlag().toString());
            holder.deliveryDateView.setText(oInfo.getDelivery_Date().toString());
            holder.orderTimeView.setText(oInfo.getOrdered_Time().toString());

            // Cleared first so that if the date conversion throws, the row shows an empty date
            // instead of the text a recycled row had; the delivery date keeps the raw text set
            // above.
            holder.documentDateView.setText("");
            try {
                //convert yyyy-MM-dd HH:mm:ss to dd/MM/yyyy
                holder.documentDateView.setText(common.changeDateFormat(oInfo.getDocument_Date().toString(),"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
                holder.deliveryDateView.setText(common.changeDateFormat(oInfo.getDelivery_Date().toString(),"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // getIntegerInstance rounds to a whole number with half-even rounding and groups
            // digits for the default locale, so 1234.5 shows as 1,234 in an English locale.
            holder.amountView.setText(NumberFormat.getIntegerInstance().format(oInfo.getGross_Amt()));
            holder.approveView.setText(oInfo.getApproveFlag());

            // Compares the text just set, so a cancelled row ("Y") gets a red flag and a hidden
            // button.
            if(holder.cancelFlagView.getText().equals("Y")) {
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.cancelFlagView.setTextColor(Color.RED);
            }else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.cancelFlagView.setTextColor(Color.BLACK);
            }

            // Runs after the cancel check and so decides the button's final visibility: visible
            // only when the approve text equals "Summited", whatever the cancel flag says.
            if(holder.approveView.getText().equals("Summited")){

                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.approveView.setTextColor(Color.BLACK);
            }
            else{
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.approveView.setTextColor(Color.RED);
            }

            // Only the icon depends on the mode; the click handler below starts a save only when
            // common.MODE is "CANCEL".
            if(common.MODE.equals("UPDATE")){

                holder.deleteButton.setImageResource(android.R.drawable.ic_menu_edit);
            }
            else{
                holder.deleteButton.setImageResource(R.drawable.btn_delete_active);
            }
        }

        final ViewHolder finalHolder1 = holder;
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (orderList.size() > 0){

                    // Writes the clicked position's document number into the row view, so the
                    // message and the cancel header both use that number.
                    finalHolder1.documentNoView.setText(orderList.get(position).getDocument_No());

                    String yes;
                    String no;
                    String message ;
                    // The LOCAL message puts the document number before the cancel text; the other
                    // puts it after the text and ends with " ?".
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        yes = context.getResources().getString(R.string.msgYes_mm);
                        no = context.getResources().getString(R.string.msgNo_mm);
                        message = finalHolder1.documentNoView.getText().toString()+ context.getResources().getString(R.string.msgCancel);
                    } else {
                        yes = context.getResources().getString(R.string.msgYes);
                        no = context.getResources().getString(R.string.msgNo);
                        message = context.getResources().getString(R.string.msgCancel)+ finalHolder1.documentNoView.getText().toString()+" ?";
                    }

                    final Dialog dialog = new Dialog(v.getContext(), R.style.Dialog_No_Border);
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setTitle("Question");

                    TextView txt_dia = (TextView) dialog.findViewById(R.id.txt_dia);
                    Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
                    Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

                    btnNo.setText(no);
                    btnYes.setText(yes);
                    txt_dia.setText(message);

                    if(common.LANGUAGE_INFO.equals("LOCAL")) {

                        // Reads the font file from assets each time the dialog opens, using the
                        // name in FontInfo.default_font.
                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                        txt_dia.setTypeface(font);
                        btnYes.setTypeface(font);
                        btnNo.setTypeface(font);

                    }

                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();

                        }
                    });
                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            // The dialog is dismissed first, so the progress spinner and result
                            // message appear without it.
                            dialog.dismiss();

                            try
                            {
                                String DocDate = "";

                                // Takes the full dd/MM/yyyy date shown in the row; if the date
                                // could not be converted the text is empty, substring throws, and
                                // the outer catch logs it without starting a save.
                                DocDate = finalHolder1.documentDateView.getText().toString().substring(0, 10);


                                if (common.MODE.equals("CANCEL")) {

                                    final OrderListInquiryInfo oInfo = orderList.get(position);
                                    common.PO_DOCUMENT_TYPE = oInfo.getDocument_Type();
                                    common.SO_DOCUMENT_TYPE = oInfo.getRef_Document_Type();
                                    headerOrder = null;
                                    // The shown document number becomes SO_DOCUMENT_NO and DocDate
                                    // both document and received date of the cancel header.
                                    headerOrder = PrepareHeaderOrder(finalHolder1.documentNoView.getText().toString(), DocDate);

                                    // The result is handled in onPostExecute, so the UI thread does
                                    // not wait for the save. Codes: "1"
                                    // cancelled, "2" save failed, "5" yearly close. Any other
                                    // value, including "" after an SQLException, shows no message.
                                    new asyncSaveTransaction() {
                                        @Override
                                        protected void onPostExecute(String file_url) {
                                            // super copies the task result into saveResult and
                                            // schedules the spinner's dismissal, so the checks
                                            // below read this task's result.
                                            super.onPostExecute(file_url);
                                            try {

                                    if (saveResult.equals("1")) {

                                        // The row is changed in memory only after the procedure
                                        // returns "1"; redrawing then shows the flag in red and
                                        // hides the button.
                                        oInfo.setCancelFlag("Y");
                                        oInfo.setApproveFlag("Cancel");

                                        if (oInfo != null) {
                                            orderList.set(position, oInfo);
                                            notifyDataSetChanged();
                                        }

                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            LoginActivity.alertnoiteminlist(context.getResources().getString(R.string.msgCancelSuccessfully_mm), view.getContext(), context.getResources().getString(R.string.msgInformation_mm));
                                        } else {
                                            LoginActivity.alertnoiteminlist(context.getResources().getString(R.string.msgCancelSuccessfully), view.getContext(), context.getResources().getString(R.string.msgInformation));
                                        }

                                    } else if (saveResult.equals("2")) {

                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            LoginActivity.alertnoiteminlist(context.getResources().getString(R.string.msgSaveFailed_mm), view.getContext(), "Warning");
                                        } else {
                                            LoginActivity.alertnoiteminlist(context.getResources().getString(R.string.msgSaveFailed), view.getContext(), "Warning");
                                        }

                                    } else if (saveResult.equals("5")) {

                                        // Code "5" has one message and no LOCAL variant, unlike
                                        // codes "1" and "2".
                                        LoginActivity.alertnoiteminlist(context.getResources().getString(R.string.msgYearlyClose), view.getContext(), "Warning");

                                    }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                // Failures while showing the result are printed and
                                                // written to the error log under this tag; the row
                                                // keeps its state.
                                                ErrorLog.WriteErrorLog("CurrentOrderListFragment" ,Log.getStackTraceString(ex));
                                            }
                                        }
                                    }.execute("");
                                }

                            } catch (Exception ex)
                            {
                                ex.printStackTrace();
                                ErrorLog.WriteErrorLog("CurrentOrderListFragment" ,Log.getStackTraceString(ex));
                            }
                        }
                    });

                    dialog.setCanceledOnTouchOutside(true);

                    dialog.show();
                }
            }
        });

        final ViewHolder finalHolder = holder;
        holder.docLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BindOrderDetail(v,finalHolder.documentNoView.getText().toString());
                showDialog(v);
            }
        });

        return convertView;
    }

    /**
     * Saves headerOrder through a stored procedure: onPreExecute shows the spinner, doInBackground
     * runs the call, and onPostExecute stores the result and closes the spinner after a delay.
     */
    class asyncSaveTransaction extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            // Built only on the first run, then shown again on every run since the field stays
            // set.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setTitle("Preparing...");
                progressDialog.setMessage("Preparing data, please wait...");
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
            }

            if (progressDialog != null) {
                progressDialog.show();
            }

        }

        protected String doInBackground(String... args) {

            try {

                // Reset first so that an exception in the call returns "" rather than the result
                // of an earlier save.
                saveResult = "";

                // The header is read from the shared field when the background thread runs, so the
                // caller assigns it before execute.
                saveResult = LoginActivity._MSDBConnection.ExecSP_Insert3("SP_SAVE_ONLINE_SQL_ORDER_BYLINKSVR", headerOrder);

            } catch (Exception ex) {

                ex.printStackTrace();
            }

            return saveResult;
        }

        @Override
        protected void onPostExecute(String file_url)
        {
            // Copies the result back on the UI thread, so callers that call super first can read
            // saveResult from here on.
            saveResult = file_url;

            // dismiss the progress dialog after a short delay
            Handler handler = new Handler();
            // A Handler made here posts to the UI thread; the spinner stays up 1000 ms after the
            // result, while any message from the subclass is already showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 1000);
        }
    }
}
