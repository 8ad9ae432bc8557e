/*
 * Binds each receipt row to a list item that shows its document number, date, amount, linked sale
 * document and a status of Received, Confirmed or Waiting, and lets the user confirm a delivery or
 * undo that confirmation. The scan button reads a shop code, and its dialog then clicks the row's
 * txtQRCode, whose handler checks the shop in MAS_ORG and saves with flag Y. The delete button
 * saves with flag N. Both handlers build orderHeader through PrepareHeaderOrder and run
 * asyncSaveTransaction, which puts the stored procedure's result into saveResult before the
 * handler updates the row. All rows share orderHeader, saveResult, shopCustomerCode,
 * progressDialog and the document types in common.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ConfirmDeliveryListAdapter extends ArrayAdapter<ReceiptListInquiryInfo> {
    public static List<SaleListDInfo>listSaleListDInfos;
    Context context;
    int layoutResource;
    public static AutoGridView gvProductCode;
    public static String oldDocumentNo = "";
    static Boolean okClicked = false;
    private ProgressDialog progressDialog;

    /**
     * The same list object that is passed to the ArrayAdapter super constructor, so a receipts.set
     * change shows once notifyDataSetChanged is called.
     */
    List<ReceiptListInquiryInfo> receipts = new ArrayList<ReceiptListInquiryInfo>();
    private List<ReceiptListInquiryInfo> _ListOrderListInquiryInfo_D = new ArrayList<>();

    /**
     * Written by a click handler just before it starts asyncSaveTransaction, and read by
     * doInBackground as the argument of the stored procedure.
     */
    OrderListHInfo orderHeader = null;
    /**
     * The activity passed to this adapter's constructor. The barcode scanner is started from it.
     */
    private Activity activity = null;
    /**
     * Result code of the last save. doInBackground writes it, and the handlers' onPostExecute
     * overrides read it after calling super.
     */
    String saveResult = "";
    String receiptDate = "";
    private String Confirm_Delivery = "";
    /**
     * Shop code from the most recent scan in any row. The confirm handler's MAS_ORG query reads
     * it.
     */
    String shopCustomerCode = "";

    public ConfirmDeliveryListAdapter(Context context, int layoutResource, List<ReceiptListInquiryInfo> receipts,Activity activity) {
        super(context, layoutResource, receipts);

        this.receipts = receipts;
        this.context = context;
        this.activity = activity;
        this.layoutResource = layoutResource;
    }

    /**
     * Builds the header that is sent to the delivery-confirm procedure. Mode is INSERT, the
     * amounts are zero, and ConfirmFlag goes into PAYMENT_TYPE: "Y" from the confirm handler and
     * "N" from the delete handler. The document number passed in is the row's sale document, not
     * its own document number.
     */
    private OrderListHInfo PrepareHeaderOrder(String sll_document_no,String ConfirmFlag) {
        OrderListHInfo info = new OrderListHInfo();

            // The two document types come from shared fields that getView overwrites for every row
            // it binds. The click handlers set them again from the pressed row just before this is
            // called.
            info.setPO_DOCUMENT_TYPE(common.PO_DOCUMENT_TYPE);
            info.setORG_CODE(UserInfo.OrgCode);
            info.setSO_DOCUMENT_TYPE(common.SO_DOCUMENT_TYPE);
            // A fixed value kept exactly as the procedure receives it.
            info.setCH_DOCUMENT_NO("9999999");
            info.setMODE("INSERT");
            info.setSO_DOCUMENT_NO(sll_document_no);
            info.setDOC_DATE(UserInfo.POSDate);
            info.setORG_TYPE("FOOD");
            info.setCANCEL("N");
            info.setREC_DATE(receiptDate);
            info.setCV_CODE(common.CUSTOMER_CODE);
            info.setCREDIT_TERM("0");
            info.setDISC_PER(0.00);
            info.setGROSS_AMT(0.00);
            info.setDISC_AMT(0.00);
            info.setVAT_AMT(0.00);
            info.setNET_AMT(0.00);
            info.setLABOUR_CHARGES(0.00);
            info.setCREDIT_AMT(common.CREDIT_AMT);
            info.setUSER_CREATE(UserInfo.Role);
            info.setLAST_USER_ID(UserInfo.SalemanCode);
            info.setPAYMENT_TYPE(ConfirmFlag);

        return  info;
    }

    /**
     * Shows a borderless one-button dialog with the message; touching outside does not close it.
     * The OK button sets the static okClicked to true and dismisses the dialog. The return value
     * is read right after show(), which does not wait for the click.
     */
    public boolean alertnoiteminlist(final String message,Context con, final String title, boolean isOneButton) {
        final Dialog dialog = new Dialog(con, R.style.Dialog_No_Border);
        dialog.setContentView(R.layout.custom_dialog_onebtn);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.btn_yes);
        text.setText(message);

        Typeface typeface = null;
        // In LOCAL language mode, the text and button get the asset font fonts/ plus
        // FontInfo.default_font, and the button label is replaced with a fixed local-script
        // string.
        if(common.LANGUAGE_INFO.equals("LOCAL")){
            // Set custom font
            typeface = Typeface.createFromAsset(con.getAssets(), "fonts/" + FontInfo.default_font);
            dialogBtnOk.setText("ကောင်းပြီ");
            text.setTypeface(typeface);
            dialogBtnOk.setTypeface(typeface);
        }

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                okClicked = true;
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return okClicked;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final ViewHolder holder;
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row view arrives with its ViewHolder in the tag, so the findViewById lookups
        // only run when a new view is inflated.
        if(convertView == null) {
            //init the widget
            view = inflater.inflate(layoutResource, parent, false);
            TextView txtDocumentNo = (TextView)  view.findViewById(R.id.txtDocumentNo_C);
            TextView txtDocumentDate = (TextView) view.findViewById(R.id.txtDocumentDate_C);
            TextView txtCancel = (TextView)  view.findViewById(R.id.txtCancelFlag_C);
            TextView txtAmt = (TextView)  view.findViewById(R.id.txtAmt_C);
            TextView txtSO = (TextView)  view.findViewById(R.id.txtApprove_C);
            TextView txtStatus = (TextView)  view.findViewById(R.id.txtStatus);
            EditText txtQRCode = (EditText) view.findViewById(R.id.txtQRCode);
            ImageButton btnDelete = (ImageButton) view.findViewById(R.id.btnDelete_C);
            ImageButton btnScan = (ImageButton) view.findViewById(R.id.btnScan);
            LinearLayout linDoc = (LinearLayout) view.findViewById(R.id.linDoc_C);

            holder = new ViewHolder();

            holder.txtDocumentNo = txtDocumentNo;
            holder.txtDocumentDate = txtDocumentDate;
            holder.txtCancelFlag = txtCancel;
            holder.txtAmt = txtAmt;
            holder.txtSO = txtSO;
            holder.txtStatus = txtStatus;
            holder.btnScan = btnScan;
            holder.btnDelete = btnDelete;
            holder.txtQRCode = txtQRCode;

            view.setTag(holder);

        }else{
            //view already defined, retrieve view holder
            holder = (ViewHolder)view.getTag();
        }

        // The row comes from the backing list by position. Text binding and the txtQRCode handler
        // are skipped for a null row, but the delete and scan listeners below are attached either
        // way.
        final ReceiptListInquiryInfo receipt = receipts.get(position);
        if (receipt != null) {

            // The click handlers set these again from the pressed row before PrepareHeaderOrder runs.
            common.PO_DOCUMENT_TYPE = receipt.getDocument_Type();
            common.SO_DOCUMENT_TYPE = receipt.getRef_Document_Type();
            Confirm_Delivery = receipt.getDelivery_Confirm_Flag();

            // Cancel flag and document number are shown through toString, so these getters must
            // not return null.
            holder.txtDocumentNo.setText(receipt.getDocument_No().toString());
            holder.txtCancelFlag.setText(receipt.getCancelFlag().toString());
            try {
                // If parsing fails, the date text is cleared.
                holder.txtDocumentDate.setText(common.changeDateFormat(receipt.getDocument_Date().toString(),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
                holder.txtDocumentDate.setText("");
            }
            // Grouped whole number in the default locale; the fraction is rounded with half-even
            // rounding. For example, 12345.6 shows as 12,346 in an English locale.
            holder.txtAmt.setText(NumberFormat.getIntegerInstance().format(receipt.getGross_Amt()));
            holder.txtSO.setText(receipt.getSal_Doc_No());
            // Status is chosen in this order. A non-empty receipt order number means Received, and
            // both buttons are hidden. Otherwise flag "Y" means Confirmed, and only delete is
            // shown. Anything else means Waiting, and only scan is shown. For example, an empty
            // order number with flag "N" gives Waiting and a visible scan button.
            if(!receipt.getReceipt_Order_No().equals("")){
                holder.txtStatus.setText("Received");
                holder.btnDelete.setVisibility(View.INVISIBLE);
                holder.btnScan.setVisibility(View.INVISIBLE);
            }else{
                if(receipt.getDelivery_Confirm_Flag().equals("Y") && receipt.getReceipt_Order_No().equals("")){
                    holder.txtStatus.setText("Confirmed");
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    holder.btnScan.setVisibility(View.INVISIBLE);
                }else{
                    holder.txtStatus.setText("Waiting");
                    holder.btnDelete.setVisibility(View.INVISIBLE);
                    holder.btnScan.setVisibility(View.VISIBLE);
                }
            }

            // Confirm handler. It runs when txtQRCode is tapped, and also through performClick
            // from the scan result dialog.
            holder.txtQRCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        saveResult = "";
                        // Counts MAS_ORG rows for the user's org whose Ref_Customer_Code equals
                        // the scanned shop code, with single quotes doubled. A count of 0 only
                        // shows the msgShopConfirm message and saves nothing.
                        int foundRecord = LoginActivity._MSDBConnection.CheckRecord_(" select count(*) from MAS_ORG where Org_Code='"+UserInfo.OrgCode+"' and Ref_Customer_Code='"+shopCustomerCode.toString().replace("'", "''")+"' " , "", "");
                        if(foundRecord > 0) {
                            common.PO_DOCUMENT_TYPE = receipt.getDocument_Type();
                            common.SO_DOCUMENT_TYPE = receipt.getRef_Document_Type();
                            // Flag "Y" marks the sale document as delivery-confirmed.
                            orderHeader = PrepareHeaderOrder(receipt.getSal_Doc_No(),"Y");
                            try {
                                // onPostExecute checks the result once the background save has
                                // finished.
                                new asyncSaveTransaction() {
                                    @Override
                                    protected void onPostExecute(String strResult) {
                                        super.onPostExecute(strResult);
                                        try {

                            // "1" updates the flag, status and buttons to Confirmed and reports
                            // success. "2" and "" (the procedure threw) report save failure. "5"
                            // shows msgYearlyClose. Any other code shows no message and leaves the
                            // row as it was.
                            if (saveResult.equals("1")) {
                                ReceiptListInquiryInfo receipts_s = receipts.get(position);
                                receipts_s.setDelivery_Confirm_Flag("Y");
                                holder.txtStatus.setText("Confirmed");
                                holder.btnDelete.setVisibility(View.VISIBLE);
                                holder.btnScan.setVisibility(View.INVISIBLE);
                                if (receipts_s != null) {
                                    // The holder changes above take effect at once; the list write
                                    // and notifyDataSetChanged keep the row Confirmed when it is
                                    // bound again.
                                    receipts.set(position, receipts_s);
                                    notifyDataSetChanged();
                                }
                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                    alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully_mm),v.getContext(), "Information", true);
                                } else {
                                    alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully), v.getContext(), "Information", true);
                                }
                            } else if (saveResult.equals("2")) {
                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                    alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed_mm),v.getContext(), "Warning", true);
                                } else {
                                    alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
                                }
                            } else if (saveResult.equals("5")) {
                                alertnoiteminlist(v.getResources().getString(R.string.msgYearlyClose), v.getContext(), "Warning", true);
                            } else if (saveResult.equals("")) {
                                alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }.execute("");
                            } catch (Exception ex) {
                                ex.printStackTrace();

                                // Only errors raised while creating or starting the task reach
                                // this point. Errors inside the result handling are printed only.
                                ErrorLog.WriteErrorLog("CurrentConfirmDeliveryListFragment", Log.getStackTraceString(ex));
                            }
                        } else{
                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                alertnoiteminlist(v.getResources().getString(R.string.msgShopConfirm_mm), v.getContext(), "Information", true);
                            } else {
                                alertnoiteminlist(v.getResources().getString(R.string.msgShopConfirm), v.getContext(), "Information", true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        // Undo handler. It is reachable only while the row is Confirmed, because getView shows the
        // delete button only then. It sends the same header with flag "N".
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    common.PO_DOCUMENT_TYPE = receipt.getDocument_Type();
                    common.SO_DOCUMENT_TYPE = receipt.getRef_Document_Type();
                    orderHeader = PrepareHeaderOrder(receipt.getSal_Doc_No(),"N");
                    try {
                        new asyncSaveTransaction() {
                            @Override
                            protected void onPostExecute(String strResult) {
                                super.onPostExecute(strResult);
                                try {

                    // Same result codes as the confirm handler. "1" here returns the row to
                    // Waiting, with the flag set to "N" and the scan button visible again.
                    if (saveResult.equals("1")) {
                        ReceiptListInquiryInfo receipts_s = receipts.get(position);
                        receipts_s.setDelivery_Confirm_Flag("N");
                        holder.txtStatus.setText("Waiting");
                        holder.btnDelete.setVisibility(View.INVISIBLE);
                        holder.btnScan.setVisibility(View.VISIBLE);
                        if (receipts_s != null) {
                            receipts.set(position, receipts_s);
                            notifyDataSetChanged();
                        }
                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                            alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully_mm),v.getContext(), "Information", true);
                        } else {
                            alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully), v.getContext(), "Information", true);
                        }
                    } else if (saveResult.equals("2")) {
                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                            alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed_mm),v.getContext(), "Warning", true);
                        } else {
                            alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
                        }
                    } else if (saveResult.equals("5")) {
                        alertnoiteminlist(v.getResources().getString(R.string.msgYearlyClose), v.getContext(), "Warning", true);
                    } else if (saveResult.equals("")) {
                        alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.execute("");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLog.WriteErrorLog("CurrentConfirmDeliveryListFragment", Log.getStackTraceString(ex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scanner is started from the activity given to the constructor, using the
                // back camera with autofocus, beep and a center tracker. The result arrives in
                // onResult.
                MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                        .withActivity(activity)
                        .withEnableAutoFocus(true)
                        .withBleepEnabled(true)
                        .withBackfacingCamera()
                        .withText("Scanning...")
                        .withCenterTracker()
                        .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                            @Override
                            public void onResult(Barcode barcode) {
                                String rec = barcode.rawValue.toString();
                                // Only the part before the first dash is kept as the shop code.
                                // For example, "S001-A-9" gives "S001", and a value with no dash
                                // is kept whole.
                                String[] newstr = rec.split("-");
                                shopCustomerCode = newstr[0].toString();

                                holder.txtQRCode.setText("1");

                                // The dialog cannot be closed by touching outside, so the
                                // confirmation in txtQRCode's handler starts only once its button
                                // is pressed.
                                final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
                                dialog.setContentView(R.layout.custom_dialog_onebtn);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
                                Button dialogBtnOk = (Button) dialog.findViewById(R.id.btn_yes);
                                text.setText(context.getResources().getString(R.string.msgShopConfirmDel));

                                Typeface typeface = null;
                                if(common.LANGUAGE_INFO.equals("LOCAL")){
                                    // Set custom font
                                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                                    dialogBtnOk.setText("ကောင်းပြီ");
                                    text.setTypeface(typeface);
                                    dialogBtnOk.setTypeface(typeface);
                                }

                                dialogBtnOk.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Runs the OK click listener attached to this row's
                                        // txtQRCode in getView.
                                        holder.txtQRCode.performClick();
                                    }
                                });
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        }).build();
                materialBarcodeScanner.startScan();
            }
        });

        return  view;
    }

    /**
     * Holds a row's widgets in the view tag, so recycled views skip findViewById. One holder
     * belongs to one view, whichever receipt it is showing.
     */
    public class ViewHolder{
        TextView txtDocumentNo;
        TextView txtDocumentDate;
        TextView txtCancelFlag;
        TextView txtAmt;
        TextView txtSO;
        TextView txtStatus;
        ImageButton btnScan;
        ImageButton btnDelete;
        EditText txtQRCode;
    }

    /**
     * Runs one delivery-confirm save. onPreExecute shows the spinner, doInBackground calls the
     * procedure with orderHeader, and onPostExecute stores the result and hides the spinner. The
     * handlers subclass it and must call super.onPostExecute before reading saveResult, or the
     * spinner is never dismissed.
     */
    class asyncSaveTransaction extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... pstr) {
            try {
                // Cleared first, so that a call that throws cannot leave an earlier save's code
                // behind.
                saveResult = "";
                // Stays "" if the procedure throws.
                saveResult = LoginActivity._MSDBConnection.ExecSP_DeliveryConfirm("SP_SAVE_ONLINE_SQL_CONFIRM_DELIVERY_BYLINKSVR", orderHeader);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return saveResult;
        }

        @Override
        protected void onPostExecute(String strResult) {
            saveResult = strResult;

            // The Handler is bound to the thread that runs onPostExecute (the main thread). The
            // spinner is dismissed 1000 ms later, while the message dialog is already showing.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                }
            };
            handler.postDelayed(runnable, 1000);
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is created on the first save and reused for every later save
            // through this adapter.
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
