/*
 * Binds receipt documents into list rows and lets the user cancel a receipt or open a dialog of
 * its product lines. getView fills each row through a ViewHolder. It uses shared flags in common
 * and UserInfo to decide whether the row's action button shows, which icon it uses and which color
 * the approve text takes. Confirming a cancel builds a header with PrepareHeaderOrder into the
 * headerOrder field. asyncSaveTransaction then sends that header to a remote stored procedure,
 * marks the local stock record on success and leaves the result code in saveResult for the
 * caller's onPostExecute. Tapping the row body runs BindOrderDetail, which must come before
 * showDialog so the dialog's adapter wraps the freshly loaded detail list.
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
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CancelReceiptListAdapter extends ArrayAdapter<ReceiptListInquiryInfo> {

    /**
     * The list handed to the constructor. getView reads each row from it by position, and a
     * successful cancel writes the updated row back into it before notifyDataSetChanged.
     */
    List<ReceiptListInquiryInfo> receiptList = new ArrayList<ReceiptListInquiryInfo>();
    int layoutResId;
    Context context;
    /**
     * Created on the first save and kept for later ones, so each run shows and dismisses the same
     * spinner.
     */
    private ProgressDialog progressDialog;
    /**
     * Detail rows for the dialog. BindOrderDetail replaces this reference with the query result,
     * and showDialog wraps whatever it points to at that moment.
     */
    private List<ReceiptListInquiryInfo> _ListOrderListInquiryInfo_D = new ArrayList<ReceiptListInquiryInfo>();
    InquiryReceiptListAdapter inquiryAdapter;
    /**
     * Holds the last detail query built by BindOrderDetail.
     */
    String query="";
    /**
     * Header built in the Yes handler and read by doInBackground, so it has to be assigned before
     * the task is executed.
     */
    OrderListHInfo headerOrder=null;
    /**
     * Result code shared between the background save and the onPostExecute override in getView; an
     * empty value matches no code, so no message follows.
     */
    String saveResult = "";

    /**
     * Keeps the same list and layout id that the superclass receives; layoutResourceId is inflated
     * for each new row in getView.
     */
    public CancelReceiptListAdapter(Context context, int layoutResourceId, List<ReceiptListInquiryInfo> data) {
        super(context, layoutResourceId, data);
        receiptList = data;
        this.context = context;
        layoutResId = layoutResourceId;
    }

    // Doubles single quotes so a value can be placed inside a quoted SQL literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds a cancel header for document DocNo. Org and user fields come from UserInfo, both
     * dates get the same dd/MM/yyyy text from the row, and every amount and the discount percent
     * are zero.
     */
    private OrderListHInfo PrepareHeaderOrder(String DocNo,String date){
        OrderListHInfo _Ohead = new OrderListHInfo();
        // Reads the shared document types stored from the row being cancelled.
        _Ohead.setPO_DOCUMENT_TYPE(common.PO_DOCUMENT_TYPE);
        _Ohead.setORG_CODE(UserInfo.OrgCode);
        _Ohead.setSO_DOCUMENT_TYPE(common.SO_DOCUMENT_TYPE);
        _Ohead.setSO_DOCUMENT_NO(DocNo);
        _Ohead.setCH_DOCUMENT_NO("9999999");
        _Ohead.setMODE("EDIT");
        _Ohead.setCANCEL("Y");
        _Ohead.setDOC_DATE(date);
        _Ohead.setREC_DATE(date);
        _Ohead.setCV_CODE(UserInfo.SalemanCode);
        _Ohead.setCREDIT_TERM("0");
        _Ohead.setDISC_PER(0.0);
        _Ohead.setGROSS_AMT(0.0);
        _Ohead.setDISC_AMT(0.0);
        _Ohead.setVAT_AMT(0.0);
        _Ohead.setNET_AMT(0.0);
        _Ohead.setPAYMENT_TYPE("04");
        _Ohead.setUSER_CREATE(UserInfo.Role);
        _Ohead.setLAST_USER_ID(UserInfo.SalemanCode);
        return  _Ohead;
    }

    /**
     * Shows the detail rows for one document in a borderless, title-less dialog that spans the
     * screen width and dims what is behind it. It loads no data itself, so BindOrderDetail has to
     * fill the detail list first.
     */
    private void showDialog(View v) {
        final Dialog dialog = new Dialog(v.getContext(),R.style.Dialog_No_Border);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_document_cancel_receipt_list);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        ListView lvlStockCountList_D = (ListView) dialog.findViewById(R.id.lvlDetailCashSaleList_D);
        Button btnCancel_D = (Button) dialog.findViewById(R.id.btnCancel_D);

        // A new adapter is made on each call, wrapping the list BindOrderDetail just returned; an
        // older adapter would still point at the list from a previous tap.
        inquiryAdapter = new InquiryReceiptListAdapter(v.getContext(), R.layout.fragment_inquiry_receipt_byprd_listview, _ListOrderListInquiryInfo_D);
        lvlStockCountList_D.setAdapter(inquiryAdapter);
        inquiryAdapter.notifyDataSetChanged();

        btnCancel_D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Empties the current detail list, then swaps in the rows returned for this document. The view
     * argument is not read. The third argument is matched against SAL_DOC_NO, and the row click
     * passes the Sal_Doc_No text shown in cancelFlagText.
     */
    public void BindOrderDetail(View v, String DocNo, String DocDate) {
        _ListOrderListInquiryInfo_D.clear();

        // Totals quantity, weight, discount, amount, VAT, net and freight per product of the
        // document in the plant given by UserInfo.OrgCode, so a product spread over several detail
        // lines comes back as one row.
        query = "Select Distinct D.PRODUCT_CODE , D.PLANT_CODE , SUM(QTY) AS QTY  , SUM(WGH) AS WGH  ,SUM( DIS_AMT) AS DIS_AMT , SUM(AMT) AS AMT , " +
                "sum(VAT_AMT) as VAT_AMT ,SUM(net_amt)  as NET_AMT,SUM(FREIGHT_AMT)  as FREIGHT_AMT , D.DESC_ENG , D.DESC_LOC ,D.EXTEND " +
                "From VW_CHECK_RECEIPT_DETAIL D Where D.PLANT_CODE ='" + UserInfo.OrgCode + "' and D.ORD_DOC_NO ='"+escapeSql(DocNo)+"' and D.SAL_DOC_NO='"+escapeSql(DocDate)+"'  GROUP BY D.PRODUCT_CODE , D.DESC_ENG , D.DESC_LOC , D.PLANT_CODE ,D.EXTEND ";
        _ListOrderListInquiryInfo_D = LoginActivity._MSDBConnection.SelectInquiryReceiptList(query, 0);

    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Child views are looked up only for a new row. A recycled row reuses the ViewHolder
        // stored in its tag, so the same views are rebound for another position.
        if (row == null) {
            row = layoutInflater.inflate(layoutResId, parent, false);

            // get all views
            TextView documentNoText = (TextView) row.findViewById(R.id.txtDocumentNo_C);
            TextView documentDateText = (TextView) row.findViewById(R.id.txtDocumentDate_C);
            TextView cancelFlagText = (TextView) row.findViewById(R.id.txtCancelFlag_C);
            TextView amountText = (TextView) row.findViewById(R.id.txtAmt_C);
            TextView approveText = (TextView) row.findViewById(R.id.txtApprove_C);
            ImageButton deleteButton=(ImageButton)row.findViewById(R.id.btnDelete_C) ;
            LinearLayout layoutContainer = (LinearLayout)row.findViewById(R.id.linDoc_C);

            holder = new ViewHolder();
            holder.documentNoText = documentNoText;
            holder.cancelFlagText= cancelFlagText;
            holder.amountText = amountText;
            holder.documentDateText = documentDateText;
            holder.approveText = approveText;
            holder.deleteButton=deleteButton;
            holder.layoutContainer=layoutContainer;

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ReceiptListInquiryInfo DocumentList = receiptList.get(position);
        if (DocumentList != null) {

            // These shared values are set again from the clicked row before a cancel is built.
            common.PO_DOCUMENT_TYPE = DocumentList.getDocument_Type();
            common.SO_DOCUMENT_TYPE = DocumentList.getRef_Document_Type();
            holder.documentNoText.setText(DocumentList.getDocument_No().toString());
            holder.cancelFlagText.setText(DocumentList.getSal_Doc_No().toString());

            try {
                // Converts a timestamp in "yyyy-MM-dd HH:mm:ss" form to a 10-character
                // "dd/MM/yyyy" date. If parsing fails, the text is cleared.
                holder.documentDateText.setText(common.changeDateFormat(DocumentList.getDocument_Date().toString(),"yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
                holder.documentDateText.setText("");
            }

            // The integer format rounds and groups by the default locale; a gross amount of
            // 12345.6 shows as 12,346 in an English locale.
            holder.amountText.setText(NumberFormat.getIntegerInstance().format(DocumentList.getGross_Amt()));
            holder.approveText.setText(DocumentList.getApproveFlag());
            // When stock control is "Y", the action button is removed from the layout. Otherwise
            // its visibility, its icon and the approve text color are chosen below.
            if(!common.STOCK_CONTROL_FLAG.equals("Y")){
                try {
                    // A row whose approve text is exactly "Cancel" can no longer be acted on, so
                    // its button is hidden and the text turns red.
                    if(holder.approveText.getText().equals("Cancel")){
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        holder.approveText.setTextColor(Color.RED);

                    }else {
                        // Compares the first 10 characters of the shown date with the POS date
                        // converted from yyyy-MM-dd to dd/MM/yyyy; the button shows only when
                        // compareDate_ returns true. Empty date text makes substring throw, and
                        // the surrounding catch absorbs it.
                        if (common.compareDate_(holder.documentDateText.getText().toString().substring(0,10), common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy"))) {
                            holder.deleteButton.setVisibility(View.VISIBLE);
                            holder.approveText.setTextColor(Color.BLACK);

                        } else {
                            holder.deleteButton.setVisibility(View.INVISIBLE);
                            holder.approveText.setTextColor(Color.RED);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The icon follows common.MODE: an edit icon in "UPDATE" mode and the delete icon
                // in any other mode.
                if(common.MODE.equals("UPDATE")){
                    holder.deleteButton.setImageResource(android.R.drawable.ic_menu_edit);
                }else{
                    holder.deleteButton.setImageResource(R.drawable.btn_delete_active);
                }
            }else{
                holder.deleteButton.setVisibility(View.GONE);
            }

        }

        // Final copy so the click listeners can reach this row's views. A new listener is set on
        // every bind, replacing the one from the row's previous position.
        final ViewHolder finalholder         =            holder;
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The confirmation dialog opens only while the list has rows.
                if (receiptList.size() > 0) {
                    String msgYes = "";
                    String msgNo = "";
                    String cancelOrder = "";
                    // Message order differs by language: the local text puts the document number
                    // before msgCancel, while the other text puts msgCancel first and appends "
                    // ?".
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        msgYes = context.getResources().getString(R.string.msgYes_mm);
                        msgNo = context.getResources().getString(R.string.msgNo_mm);
                        cancelOrder = finalholder.documentNoText.getText().toString() + context.getResources().getString(R.string.msgCancel);


                    } else {
                        msgYes = context.getResources().getString(R.string.msgYes);
                        msgNo = context.getResources().getString(R.string.msgNo);
                        cancelOrder = context.getResources().getString(R.string.msgCancel) + finalholder.documentNoText.getText().toString() + " ?";
                    }

                    final String finalCancelOrder = cancelOrder;

                    final Dialog kdialog = new Dialog(view.getContext(),R.style.Dialog_No_Border);
                    kdialog.setContentView(R.layout.custom_dialog);
                    kdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    kdialog.setTitle("Question");
                    TextView tvMessage = (TextView) kdialog.findViewById(R.id.txt_dia);
                    tvMessage.setText(finalCancelOrder);
                    Button btnYes = (Button) kdialog.findViewById(R.id.btn_yes);
                    Button btnNo = (Button) kdialog.findViewById(R.id.btn_no);

                    btnNo.setText(msgNo);
                    btnYes.setText(msgYes);


                    // The custom font is loaded from assets on each click and applied only for the
                    // local language.
                    if(common.LANGUAGE_INFO.equals("LOCAL")) {
                        Typeface fontface;
                        fontface = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);

                        tvMessage.setTypeface(fontface);
                        btnYes.setTypeface(fontface);
                        btnNo.setTypeface(fontface);
                    }

                    btnNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            kdialog.dismiss();
                        }
                    });

                    btnYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {

                            kdialog.dismiss();

                            try {
                                // The date is taken from the displayed dd/MM/yyyy text, so an
                                // empty date throws here and is only logged by the outer catch,
                                // with no message to the user.
                                String  _documentDate  = finalholder.documentDateText.getText().toString().substring(0,10);
                                // Outside "CANCEL" mode the Yes button only closes the dialog.
                                if (common.MODE.equals("CANCEL")) {
                                    if (common.compareDate_(_documentDate, common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd", "dd/MM/yyyy"))) {
                                        // The row is read again by position and the shared
                                        // document types are reset from it, because binding other
                                        // rows after this one may have overwritten the values in
                                        // common.
                                        final ReceiptListInquiryInfo info = receiptList.get(position);
                                        common.PO_DOCUMENT_TYPE = info.getDocument_Type();
                                        common.SO_DOCUMENT_TYPE = info.getRef_Document_Type();

                                        headerOrder = null;
                                        headerOrder = PrepareHeaderOrder(finalholder.documentNoText.getText().toString(), _documentDate);
                                        // The save runs in the background. The result codes below
                                        // are read in onPostExecute, after the save has finished.
                                        new asyncSaveTransaction() {
                                            @Override
                                            protected void onPostExecute(String result) {
                                                // super stores result into saveResult first, which
                                                // is what lets the checks below see this run's code.
                                                super.onPostExecute(result);
                                    try {
                                    // Result codes of the save: 1 success, 2 failure, 5 yearly close
                                    if (saveResult.equals("1")) {

                                        // The row is updated in memory so the list redraws it as
                                        // cancelled, with its button hidden, without reloading
                                        // from the database.
                                        info.setCancelFlag("Y");
                                        info.setApproveFlag("Cancel");
                                        String msg,caption;
                                        if (info != null) {
                                            receiptList.set(position, info);

                                            notifyDataSetChanged();
                                        }
                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            msg = context.getResources().getString(R.string.msgCancelSuccessfully_mm);
                                            caption = context.getResources().getString(R.string.msgInformation_mm);
                                        }else{
                                            msg = context.getResources().getString(R.string.msgCancelSuccessfully);
                                            caption = context.getResources().getString(R.string.msgInformation);
                                        }
                                        LoginActivity.alertnoiteminlist(msg, view.getContext(), caption);


                                    } else if (saveResult.equals("2")) {

                                        String msg,caption;
                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            msg = context.getResources().getString(R.string.msgSaveFailed_mm);
                                            caption = "Warning";
                                        }else{
                                            msg = context.getResources().getString(R.string.msgSaveFailed);
                                            caption = "Warning";
                                        }
                                        LoginActivity.alertnoiteminlist(msg, view.getContext(), caption);
                                    } else if (saveResult.equals("5")) {

                                        String msg,caption;
                                        msg = context.getResources().getString(R.string.msgYearlyClose);
                                        caption = "Warning";
                                        LoginActivity.alertnoiteminlist(msg, view.getContext(), caption);
                                    }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ErrorLog.WriteErrorLog("CurrentOrderListFragment", Log.getStackTraceString(e));
                                    }
                                            }
                                        }.execute("");
                                    } else {

                                        // The row date did not pass compareDate_ against the POS
                                        // date, so only an invalid-date message is shown and
                                        // nothing is saved.
                                        String msg = "";

                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                            msg = context.getResources().getString(R.string.msgInvDate_mm);
                                            LoginActivity.alertnoiteminlist(msg, view.getContext(), context.getResources().getString(R.string.msgInformation_mm));
                                        } else {
                                            msg = context.getResources().getString(R.string.msgInvDate);
                                            LoginActivity.alertnoiteminlist(msg, view.getContext(), context.getResources().getString(R.string.msgInformation));
                                        }

                                    }


                                }



                            } catch (Exception e) {
                                e.printStackTrace();
                                ErrorLog.WriteErrorLog("CurrentOrderListFragment", Log.getStackTraceString(e));
                            }
                        }

                    });
                    kdialog.setCanceledOnTouchOutside(true);
                    kdialog.show();
                }
            }

        });
        // Tapping the row body loads this document's detail and then opens the dialog; in the
        // other order the dialog would wrap the detail list of the previous tap.
        holder.layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindOrderDetail(view, finalholder.documentNoText.getText().toString(), finalholder.cancelFlagText.getText().toString());
                showDialog(view);
            }
        });

        return row;

    }

    /**
     * Caches a row's child views in its tag so getView does not search the layout again when rows
     * are recycled.
     */
    public class ViewHolder {
        TextView documentNoText;
        TextView cancelFlagText;
        TextView amountText;
        TextView documentDateText;
        TextView approveText;
        ImageButton deleteButton;
        LinearLayout layoutContainer;
    }

    /**
     * Runs the remote cancel and, when it succeeds, marks the local stock record. onPreExecute and onPostExecute
     * run on the UI thread around the background step.
     */
    class asyncSaveTransaction extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... strings) {
            try {
                // Cleared first so a thrown exception returns "", which matches none of the
                // result codes, and no message is shown.
                saveResult =  "";

                // Sends headerOrder to the remote stored procedure; the string it returns becomes
                // the task result.
                saveResult = LoginActivity._MSDBConnection.ExecSP_Receipt("SP_SAVE_ONLINE_SQL_RECEIPT_BYLINKSVR",headerOrder);

            }catch (Exception ex){
                ex.printStackTrace();
                return saveResult;
            }

            try {
                // Reached only when the stored procedure reported success.
                // An exception here is ignored, and the remote result is still returned.
                if ("1".equals(saveResult)) {
                    // Sets the local stock row matched by document type and number to cancelled
                    // and synced. CANCEL_DATE uses SQLite's UTC 'now', while LAST_UPDATE_DATE uses
                    // local time.
                    LoginActivity.DAL.UpdateCmd("Update FR_MS_TRN_STOCK_MOBILE Set CANCEL_FLAG='Y' ,SYNC_FLAG = 'Y'  , CANCEL_DATE=DateTime('now'), LAST_USER_ID ='" + UserInfo.SalemanCode + "' , LAST_UPDATE_DATE=DateTime('now','localtime') Where DOCUMENT_TYPE = '"+escapeSql(headerOrder.getPO_DOCUMENT_TYPE().toString())+"' AND DOCUMENT_NO='"+ escapeSql(headerOrder.getSO_DOCUMENT_NO().toString()) +"'   ");
                }
            } catch (Exception e4) {
            }
            return saveResult;

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after doInBackground, so a subclass that calls super first can
            // read this run's code from saveResult.
            saveResult =  result;

            // The spinner stays up one more second. The Handler is created on the UI thread, so
            // the dismissal also runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 1000);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is built once, bound to the adapter's context; later runs only show it
            // again.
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



    }
}
