/*
 * Shows receipt records as list rows and, when a row's document area is tapped, runs a detail
 * query for that receipt, opens a full-screen dialog with its header totals and a grid of detail
 * lines, and on Save posts it to the server. Save builds one SaleListDInfo per detail row plus an
 * OrderListHInfo header, writes the lines into two temp tables through InsertQuery, runs a stored
 * procedure, saves the receipt through LoginActivity.DAL, and drops the row from the list.
 * BindOrderDetail must run before showDialog, because showDialog and PrepareHeaderOrder read
 * header values from the first detail row. The static common.ORDER_RECEIPT_FLAG is "Y" while a
 * detail dialog is pending and blocks further row taps until it is reset to "". ClearData empties
 * the temp tables for the current org and saleman after every save attempt.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.DB.MSDBConnection;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.OrderListHInfo;
import com.zaltavex.cashsalesystem.Model.ReceiptListInquiryInfo;
import com.zaltavex.cashsalesystem.Model.SaleListDInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.ReceiptFragment;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ReceiptListAdapter extends ArrayAdapter<ReceiptListInquiryInfo> {
    Context context;
    int layoutResId;
    /**
     * ArrayAdapter keeps this same list object, so removing an entry here after a save also
     * changes the rows the adapter reports once notified.
     */
    List<ReceiptListInquiryInfo> receipts =new ArrayList<ReceiptListInquiryInfo>();
    /**
     * Detail rows of the receipt currently opened. They are replaced by BindOrderDetail, and their
     * first row also supplies the header totals and document fields.
     */
    private List<ReceiptListInquiryInfo> _ListOrderListInquiryInfo_D = new ArrayList<>();
    /**
     * Static detail list that Save rebuilds and hands to InsertQuery and SaveGoodReceipt.
     * ClearData and clearArrayList empty it, and both expect it to be non-null.
     */
    public static  List<SaleListDInfo> listSaleListDInfos;

    TextView grossAmountText;
    TextView discountAmountText;
    TextView labourChargesText;
    TextView netAmountText;

    TextView documentNoText;
    TextView documentDateText;
    TextView documentTypeText;

    ReceiptDetailAdapter detailAdapter;
    static Boolean dialogConfirmed = false;
    public static AutoGridView gvProductCode;
    String orderDetailQuery = "";
    OrderListHInfo headerOrder = null;
    private ProgressDialog progressDialog;
    String saveResult = "";
    String receiptDate = "";
    /**
     * Row index captured on tap. After a successful save, the entry at this index is removed from
     * receipts.
     */
    int selectedPosition = 0;
    private String Confirm_Delivery = "";
    /**
     * Used as SO_DOCUMENT_NO for the temp detail rows only when common.MODE is "UPDATE". Otherwise
     * an empty string is inserted.
     */
    public static String oldDocumentNo = "";

    public ReceiptListAdapter(
            Context context, int layoutResourceId, List<ReceiptListInquiryInfo> receipts) {
        super(context, layoutResourceId, receipts);

        this.context = context;
        this.layoutResId = layoutResourceId;
        this.receipts = receipts;
    }

    /**
     * Builds the header passed to the stored procedure and to SaveGoodReceipt. It requires a
     * non-empty detail list, since every amount and the payment type come from row 0. Document
     * types and customer code come from the common values that Save sets from row 0 just before
     * calling this. DOC_DATE is POSDate converted from yyyy-MM-dd to dd/MM/yyyy, while REC_DATE is
     * the receiptDate field as it stands. The ParseException comes from that conversion.
     */
    private OrderListHInfo PrepareHeaderOrder() throws ParseException
    {
        OrderListHInfo headerOrder=new OrderListHInfo();
        headerOrder.setPO_DOCUMENT_TYPE(common.PO_DOCUMENT_TYPE );
        headerOrder.setORG_CODE(UserInfo.OrgCode);
        headerOrder.setSO_DOCUMENT_TYPE(common.SO_DOCUMENT_TYPE);
        // Same fixed value as CH_DOCUMENT_NO in the link-table insert, which ties the header to
        // the temp rows.
        headerOrder.setCH_DOCUMENT_NO("9999999");
        headerOrder.setMODE("INSERT");
        headerOrder.setSO_DOCUMENT_NO(_ListOrderListInquiryInfo_D.get(0).getSal_Doc_No());
        headerOrder.setDOC_DATE(common.changeDateFormat(UserInfo.POSDate, "yyyy-MM-dd","dd/MM/yyyy"));
        headerOrder.setORG_TYPE("FOOD");
        headerOrder.setCANCEL("N");
        headerOrder.setREC_DATE(receiptDate);
        headerOrder.setCV_CODE(common.CUSTOMER_CODE);
        headerOrder.setCREDIT_TERM("0" );
        headerOrder.setDISC_PER(0.0 );
        headerOrder.setGROSS_AMT(_ListOrderListInquiryInfo_D.get(0).getHGross_Amt() );
        headerOrder.setDISC_AMT(_ListOrderListInquiryInfo_D.get(0).getHDis_Amt() );
        headerOrder.setVAT_AMT(_ListOrderListInquiryInfo_D.get(0).getHVat_Amt() );
        headerOrder.setNET_AMT(_ListOrderListInquiryInfo_D.get(0).getHNet_Amt() );

        headerOrder.setLABOUR_CHARGES(_ListOrderListInquiryInfo_D.get(0).getLabourCharges() );

        headerOrder.setCREDIT_AMT(common.CREDIT_AMT );
        headerOrder.setUSER_CREATE(UserInfo.Role );
        headerOrder.setLAST_USER_ID(UserInfo.SalemanCode );
        headerOrder.setPAYMENT_TYPE(_ListOrderListInquiryInfo_D.get(0).getPayment_Type());

        return headerOrder;
    }

    public static void clearArrayList(){
        ReceiptListAdapter.listSaleListDInfos.clear();
    }

    /**
     * Opens the detail dialog for the rows loaded by BindOrderDetail. Every way of closing it
     * (Cancel, touching outside, the end of Save) goes through dismiss, so the dismiss listener
     * resets ORDER_RECEIPT_FLAG and another row can be opened.
     */
    private void showDialog(View view)
    {
        // No detail rows means nothing to show. The flag set by BindOrderDetail is cleared here,
        // or row taps would stay blocked.
        if (_ListOrderListInquiryInfo_D.size() == 0) {
            common.ORDER_RECEIPT_FLAG = "";
            return;
        }
        final Dialog dialog = new Dialog(view.getContext(),  R.style.Dialog_No_Border);

        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        common.LANGUAGE_INFO.equals("LOCAL");

        dialog.setContentView(R.layout.fragment_document_receipt_list);


        // Makes the dialog fill the screen. The layout params are applied after setContentView.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                common.ORDER_RECEIPT_FLAG = "";
            }
        });

        grossAmountText = (TextView) dialog.findViewById(R.id.txtTotGAmt);
        discountAmountText = (TextView)dialog.findViewById(R.id.txtTotDisAmt);
        labourChargesText = (TextView)dialog.findViewById(R.id.txtOCharges);
        netAmountText = (TextView) dialog.findViewById(R.id.txtGrandTotal);
        documentNoText = (TextView)dialog.findViewById(R.id.lblDocNo);
        documentDateText = (TextView)dialog.findViewById(R.id.lblDocDate);
        documentTypeText = (TextView) dialog.findViewById(R.id.lblDocType);

        ListView lvCashSaleListD = (ListView)dialog.findViewById(R.id.lvlDetailCashSaleList_D);
        Button btnCancel = (Button)dialog.findViewById(R.id.btnCancel_D);
        Button btnSave = (Button)dialog.findViewById(R.id.btnSave);

        gvProductCode = (AutoGridView)dialog.findViewById(R.id.gvProductCode);

        documentNoText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getDocument_No()));
        documentDateText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getDocument_Date()));
        documentTypeText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getDocument_Type()));
        grossAmountText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getHGross_Amt()));
        discountAmountText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getHDis_Amt()));
        labourChargesText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getLabourCharges()));
        netAmountText.setText(String.valueOf(_ListOrderListInquiryInfo_D.get(0).getHNet_Amt()));

        // The grid adapter wraps the same list object as _ListOrderListInquiryInfo_D, so later
        // changes to that list show in the grid once it is notified.
        detailAdapter = new ReceiptDetailAdapter(dialog.getContext(), R.layout.item_awaitingreceiptgridview_row, _ListOrderListInquiryInfo_D);

        gvProductCode.setAdapter(detailAdapter);

        detailAdapter.notifyDataSetChanged();

        gvProductCode.setFastScrollEnabled(true);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common.ORDER_RECEIPT_FLAG="";
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With stock control on, the row's delivery-confirm flag decides. With it off,
                // delivery counts as confirmed ("Y"), so only the date check can stop the save.
                if( common.STOCK_CONTROL_FLAG.equals("Y")){
                    Confirm_Delivery= _ListOrderListInquiryInfo_D.get(0).getDelivery_Confirm_Flag();
                }
                else
                {
                    Confirm_Delivery= "Y";
                }

                receiptDate=UserInfo.POSDate;

                try {

                // Saving goes ahead only when compareDate_ accepts the POS date against its
                // dd/MM/yyyy form and delivery is confirmed. Otherwise the else branch shows a
                // toast: an "N" confirm flag gets the delivery alert, and any other failing case
                // gets the date alert.
                if( common.compareDate_(receiptDate, common.changeDateFormat(UserInfo.POSDate,"yyyy-MM-dd","dd/MM/yyyy" )) && Confirm_Delivery.equals("Y")) {
                    // Overwrites the shared document types and customer code, which getView also
                    // sets from whichever row it bound last, so that PrepareHeaderOrder reads this
                    // receipt's values.
                    common.PO_DOCUMENT_TYPE = _ListOrderListInquiryInfo_D.get(0).getDocument_Type();
                    common.SO_DOCUMENT_TYPE = _ListOrderListInquiryInfo_D.get(0).getDocument_Type();
                    common.CUSTOMER_CODE = _ListOrderListInquiryInfo_D.get(0).getPgName();

                    OrderListHInfo headerOrder = PrepareHeaderOrder();

                    // A fresh list is built for each save, one SaleListDInfo per detail row. The
                    // row index is stored as POSITION and each line is marked selected.
                    listSaleListDInfos=new ArrayList<SaleListDInfo>();
                    if(_ListOrderListInquiryInfo_D.size()>0 && headerOrder!=null )
                    {
                        for(int i=0;i<_ListOrderListInquiryInfo_D.size();i++)
                        {
                            SaleListDInfo saleDInfo=new SaleListDInfo();

                            saleDInfo.setPRODUCT_CODE(_ListOrderListInquiryInfo_D.get(i).getProductCode().toString());
                            saleDInfo.setNAME(_ListOrderListInquiryInfo_D.get(i).getProductName().toString());

                            saleDInfo.setGRADE_CODE("1");
                            saleDInfo.setENTRY_CODE("1");

                            saleDInfo.setPACKING_SIZE(_ListOrderListInquiryInfo_D.get(i).getPacking_Size());
                            saleDInfo.setKeyCondition(_ListOrderListInquiryInfo_D.get(i).getKeyCondition());
                            saleDInfo.setPROMOTION_PRODUCT("");
                            saleDInfo.setQTY(_ListOrderListInquiryInfo_D.get(i).getQty());
                            saleDInfo.setWGH(_ListOrderListInquiryInfo_D.get(i).getWgh());
                            saleDInfo.setUNIT_PRICE(_ListOrderListInquiryInfo_D.get(i).getUnitPrice());

                            saleDInfo.setVAT_AMT(_ListOrderListInquiryInfo_D.get(i).getVat_Amt());
                            saleDInfo.setVAT_FLAG(_ListOrderListInquiryInfo_D.get(i).getVatFlag());

                            saleDInfo.setAMT(_ListOrderListInquiryInfo_D.get(i).getAmt());
                            saleDInfo.setNET_AMT(_ListOrderListInquiryInfo_D.get(i).getNet_Amt());
                            saleDInfo.setDISC_AMT(_ListOrderListInquiryInfo_D.get(i).getDis_amt());

                            saleDInfo.setDISC_PER(_ListOrderListInquiryInfo_D.get(i).getDisPer());
                            saleDInfo.setLABOUR_CHARGES(_ListOrderListInquiryInfo_D.get(i).getLabourCharges());
                            saleDInfo.setPACKING_CHARGES(_ListOrderListInquiryInfo_D.get(i).getLabourCharges());
                            saleDInfo.setPOSITION(i);
                            saleDInfo.setSELECTION(true);
                            saleDInfo.setPROMOTION_CODE("");

                            listSaleListDInfos.add(saleDInfo);
                        }

                        String exterDocNo = "";

                        if(common.MODE.equals("UPDATE") ){
                            exterDocNo = oldDocumentNo;
                        }

                        // The statement has 11 placeholders, then the literal ENTRY_CODE 1, then 3
                        // more for FREIGHT_AMT, PACKING_SIZE and SO_ORDER_WGH, making 14 in all.
                        // Org, document type, user fields and SO_DOCUMENT_NO are written in as
                        // quoted text, with the type and document number passed through
                        // escapeLiteral. CREATE_DATE is taken on the server with GETDATE().
                        String strInsertSOTran = "INSERT INTO TEMP_FR_TRN_RECEIPT_DETAIL "+
                                " (SO_DOCUMENT_EXT, PRODUCT_CODE, GRADE_CODE, SO_QTY, "+
                                " SO_WGH, SO_UNIT, SO_AMT, DISC_PER, DISC_AMT, VAT_AMT, NET_AMT, "+
                                "ENTRY_CODE ,ORG_CODE, SO_DOCUMENT_TYPE , USER_CREATE , LAST_USER_ID, "+
                                "CREATE_DATE , FREIGHT_AMT,PACKING_SIZE , SO_ORDER_WGH ,SO_DOCUMENT_NO) "+
                                " VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1 ,'"+UserInfo.OrgCode+"', '"+ escapeLiteral(common.PO_DOCUMENT_TYPE)+"' , '"+UserInfo.Role+"' , '"+UserInfo.SalemanCode+"' , GETDATE() , ? , ?,? ,'"+ escapeLiteral(exterDocNo) +"') ";
                        // Six placeholders for document numbers, types, quantity and weight.
                        // Saleman, cancel flag, org and the fixed CH_DOCUMENT_NO are written in as
                        // literals.
                        String strInsertLink_Document_Master="INSERT INTO TEMP_FR_LINK_DOCUMENT_RECEIPT "+
                                " (SO_DOCUMENT_EXT , CH_DOCUMENT_EXT , SO_DOCUMENT_TYPE, CH_DOCUMENT_TYPE, QTY, WGH, SALEMAN_CODE, CANCEL_FLAG, ORG_CODE , CH_DOCUMENT_NO) "+
                                " VALUES ( ?, ?, ?, ? ,? , ?,  '"+ UserInfo.SalemanCode +"', 'N' ,'"+ UserInfo.OrgCode +"' , '9999999' )";

                        try {

                            // A result above zero is treated as the temp rows having been written,
                            // and only then is the stored procedure run.
                            int intResult= LoginActivity._MSDBConnection.InsertQuery(strInsertSOTran, strInsertLink_Document_Master, listSaleListDInfos);

                            if ( intResult > 0 )
                            {
                                // This local shadows the saveResult field, which only the async
                                // task uses.
                                String saveResult = "";
                                saveResult = LoginActivity._MSDBConnection.ExecSP_Insert2("SP_SAVE_ONLINE_SQL_RECEIPT_BYLINKSVR", headerOrder);

                                // Codes handled: "1" saves locally, removes the tapped row and
                                // confirms; "2" and "" report a save failure; "5" reports the
                                // yearly-close message. Any other code shows nothing, and the
                                // dialog still closes.
                                if(saveResult.equals("1") ) { //save success

                                    common.ORDER_RECEIPT_FLAG="";
                                    LoginActivity.DAL.SaveGoodReceipt(listSaleListDInfos, headerOrder);

                                    // Both the fragment's adapter and this one are notified, so
                                    // the list redraws without the saved receipt.
                                    receipts.remove(selectedPosition);
                                    ReceiptFragment.adapter.notifyDataSetChanged();
                                    ReceiptListAdapter.this.notifyDataSetChanged();

                                    // The document number is read into the message here, before
                                    // the finally block runs ClearData and resets
                                    // common.DOCUMENT_NO to "".
                                    if( common.LANGUAGE_INFO.equals("LOCAL") )
                                        alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully_mm) + common.DOCUMENT_NO, v.getContext(), "Information", true);
                                    else
                                        alertnoiteminlist(v.getResources().getString(R.string.msgSavedSuccessfully) + common.DOCUMENT_NO, v.getContext(), "Information", true);

                                } else if(saveResult.equals("2")) {
                                    if( common.LANGUAGE_INFO.equals("LOCAL") )
                                        alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed_mm), v.getContext(), "Warning", true);
                                    else
                                        alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);

                                } else if(saveResult.equals("5")){
                                    alertnoiteminlist(v.getResources().getString(R.string.msgYearlyClose), v.getContext(), "Warning", true);
                                } else if(saveResult.equals("")){
                                    alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);
                                }
                            } else {
                                Toast toast ;
                                // On a non-positive insert result, the internet message is shown
                                // when there is no connection object, or when common.CONNECTED is
                                // "1". In other cases no message appears.
                                if(MSDBConnection.DbConn==null)
                                {
                                    if( common.LANGUAGE_INFO.equals("LOCAL") )
                                    {
                                        toast = Toast.makeText(context, v.getResources().getString(R.string.msgInternet_mm),Toast.LENGTH_LONG) ;
                                        toast.show() ;
                                    }
                                    else{
                                        toast = Toast.makeText(context, v.getResources().getString(R.string.msgInternet),Toast.LENGTH_LONG) ;
                                        toast.show() ;
                                    }
                                }
                                else{
                                    if(common.CONNECTED=="1")
                                    {
                                        if( common.LANGUAGE_INFO.equals("LOCAL") )
                                        {
                                            toast = Toast.makeText(context, v.getResources().getString(R.string.msgInternet_mm),Toast.LENGTH_LONG) ;
                                            toast.show() ;
                                        }
                                        else
                                        {
                                            toast = Toast.makeText(context, v.getResources().getString(R.string.msgInternet), Toast.LENGTH_LONG);
                                            toast.show();
                                        }

                                    }

                                }
                            }

                        } catch (SQLException e) {
                            e.printStackTrace();
                            ErrorLog.WriteErrorLog("CurrentOrderListFragment", Log.getStackTraceString(e));
                            if( common.LANGUAGE_INFO.equals("LOCAL") )
                                alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed_mm), v.getContext(), "Warning", true);
                            else
                                alertnoiteminlist(v.getResources().getString(R.string.msgSaveFailed), v.getContext(), "Warning", true);

                        } finally {
                            // The temp rows are deleted whatever the outcome, including after an
                            // SQLException, so the next save starts from empty temp tables for
                            // this org and saleman.
                            ClearData();
                        }
                    }
                }
                else
                {
                    if( common.LANGUAGE_INFO.equals("LOCAL") )
                    {
                        if (Confirm_Delivery.equals("N"))
                            Toast.makeText(context, v.getResources().getString(R.string.msgDelConfirmAlert_mm), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(context, v.getResources().getString(R.string.msgDateAlert_mm), Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        if (Confirm_Delivery.equals("N"))
                            Toast.makeText(context, v.getResources().getString(R.string.msgDelConfirmAlert), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(context, v.getResources().getString(R.string.msgDateAlert), Toast.LENGTH_LONG).show();
                    }


                    // On a blocked save the flag is reset here as well as by the dismiss listener
                    // that runs at the dismiss below.
                    common.ORDER_RECEIPT_FLAG="";
                }

                } catch (ParseException e) {

                        e.printStackTrace();
                }

                dialog.dismiss();
            }
        });



        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Loads the detail rows of one receipt into _ListOrderListInquiryInfo_D and sets
     * ORDER_RECEIPT_FLAG to "Y", which stays set until showDialog or its dialog clears it. The
     * document and invoice numbers go through escapeLiteral, and only rows whose Cancel_Flag is
     * 'N' for the user's org are selected.
     */
    public void BindOrderDetail(View Container,String PO_DOCUMENT_NO, String Invoice_No)
    {
        // Empties the previous list, which an earlier dialog's detail adapter still refers to,
        // before the reference is replaced by the query result below.
        _ListOrderListInquiryInfo_D.clear();

        common.ORDER_RECEIPT_FLAG = "Y";

        orderDetailQuery = "Select Distinct D.PO_PRODUCT_CODE PRODUCT_CODE , D.PO_ORG_CODE ORG_CODE "+
                ",PO_Qty QTY,PO_Wgh WGH  ,DIS_AMT , GROSS_AMT , VAT_AMT as VAT_AMT "+
                ",NET_AMT  as NET_AMT,FREIGHT_AMT as FREIGHT_AMT , D.DESC_ENG , D.DESC_LOC "+
                ",PO_DOCUMENT_NO ORD_DOC_NO,PO_DOCUMENT_DATE ORD_DOC_DATE,PO_Document_Type ORD_DOC_TYPE,PRODUCT_IMAGE,PO_UNIT_PRICE UNIT_PRICE,HGROSS_AMT,HNET_AMT,HDIS_AMT,HVAT_AMT"+
                ",PACKING_SIZE,KEY_CONDITION,INVOICE_NO,CUSTOMER_CODE,DELIVERY_CONFIRM_FLAG  "+
                " From VW_MiFood_MiKiosk_PreInvoice D  Where D.PO_ORG_CODE ='"+UserInfo.OrgCode +"'" +
                " and  PO_DOCUMENT_NO='"+escapeLiteral(PO_DOCUMENT_NO)+"' and INVOICE_NO='"+ escapeLiteral(Invoice_No) +"'"+
                " and Cancel_Flag ='N'";

        _ListOrderListInquiryInfo_D = (List<ReceiptListInquiryInfo>) LoginActivity._MSDBConnection.SelectInquiryReceiptDetailList(orderDetailQuery, 0);
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal. For example, AB'C
     * becomes AB''C. A null input returns null, which string concatenation writes as the text
     * null.
     */
    private static String escapeLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Empties the static detail list, resets common.DOCUMENT_NO and refreshes the grid, then
     * deletes the temp rows. The detail table is filtered by LAST_USER_ID and the link table by
     * SALEMAN_CODE, which are the columns both inserts fill with UserInfo.SalemanCode, so only
     * this user's rows in this org go.
     */
    public void ClearData()
    {
        ReceiptListAdapter.listSaleListDInfos.clear();
        common.DOCUMENT_NO = "";
        if(detailAdapter!=null)
            detailAdapter.notifyDataSetChanged();

        String delTrans = "DELETE FROM TEMP_FR_TRN_RECEIPT_DETAIL WHERE ORG_CODE = '"+ UserInfo.OrgCode +"' " +
                "AND LAST_USER_ID = '"+ UserInfo.SalemanCode +"'  ";

        LoginActivity._MSDBConnection.DeleteCmd2(delTrans);

        String delDoc = "DELETE FROM TEMP_FR_LINK_DOCUMENT_RECEIPT WHERE ORG_CODE = '"+ UserInfo.OrgCode +"' " +
                "AND SALEMAN_CODE = '"+ UserInfo.SalemanCode +"'  ";

        LoginActivity._MSDBConnection.DeleteCmd2(delDoc);
    }
    /**
     * Shows a one-button message dialog that cannot be closed by touching outside. Pressing the
     * button sets the static dialogConfirmed to true and clears the detail list and temp rows
     * again. Because show() does not block, the value returned is the flag as it stands at call
     * time, not this dialog's answer.
     */
    public boolean alertnoiteminlist(String Msg, Context context, String Title, boolean flag){

        Typeface font_default;
        final Dialog dialog = new Dialog(context, R.style.Dialog_No_Border);
        dialog.setContentView(R.layout.custom_dialog_onebtn);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
        Button btn_Ok = (Button) dialog.findViewById(R.id.btn_yes);
        text.setText(Msg);

        // For the local language, the button gets a fixed Unicode caption, and both views use the
        // asset font named by FontInfo.default_font.
        if( common.LANGUAGE_INFO.equals("LOCAL") )
        {
            font_default = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
            btn_Ok.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
            text.setTypeface(font_default);
            btn_Ok.setTypeface(font_default);
        }

        btn_Ok.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v)
            {
                dialogConfirmed = true;
                dialog.dismiss();
                clearArrayList();
                ClearData();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialogConfirmed;
    }

    /**
     * Reuses each row view's ViewHolder so the child views are looked up only when a row is first
     * inflated. Binding also writes the row's document types into common and sets
     * Confirm_Delivery, so those shared values reflect the last row bound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder = null;


        if (row == null) {
            row = inflater.inflate(layoutResId, parent, false);
            TextView documentNoText = row.findViewById(R.id.txtDocumentNo_C);
            TextView documentDateText = row.findViewById(R.id.txtDocumentDate_C);
            TextView cancelFlagText = row.findViewById(R.id.txtCancelFlag_C);
            TextView amountText = row.findViewById(R.id.txtAmt_C);
            TextView approveText = row.findViewById(R.id.txtApprove_C);
            ImageButton deleteButton = row.findViewById(R.id.btnDelete_C);
            LinearLayout docLinearLayout = row.findViewById(R.id.linDoc_C);
            holder = new ViewHolder();
            holder.docNoView = documentNoText;
            holder.docDateView = documentDateText;
            holder.cancelFlagView = cancelFlagText;
            holder.amountView = amountText;
            holder.approveView = approveText;
            holder.deleteButton = deleteButton;
            holder.docLayout = docLinearLayout;

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ReceiptListInquiryInfo inquiryInfo = receipts.get(position);
        if (inquiryInfo != null) {

            common.PO_DOCUMENT_TYPE = inquiryInfo.getDocument_Type();
            common.SO_DOCUMENT_TYPE = inquiryInfo.getRef_Document_Type();
            Confirm_Delivery = inquiryInfo.getDelivery_Confirm_Flag();

            holder.docNoView.setText(inquiryInfo.getDocument_No().toString());
            holder.cancelFlagView.setText(inquiryInfo.getCancelFlag().toString());
            try {
                // Converts from yyyy-MM-dd HH:mm:ss to dd/MM/yyyy. Any failure, including a null
                // date, leaves the date cell blank rather than stopping the row.
                holder.docDateView.setText(common.changeDateFormat(inquiryInfo.getDocument_Date().toString(),"yyyy-MM-dd HH:mm:ss","dd/MM/yyyy" ));
            } catch (Exception e) {
                e.printStackTrace();
                holder.docDateView.setText("");
            }
            // The integer format groups digits for the default locale and drops the fraction by
            // half-even rounding. For example, 1234.5 shows as "1,234" in an English locale.
            holder.amountView.setText(NumberFormat.getIntegerInstance().format(inquiryInfo.getGross_Amt()));
            holder.approveView.setText(inquiryInfo.getSal_Doc_No());

            if(common.MODE.equals("UPDATE")){
                holder.deleteButton.setImageResource(android.R.drawable.ic_menu_edit);
            }else{
                holder.deleteButton.setImageResource(R.drawable.pickup);
            }

            // The icon is chosen by mode, but the button is then hidden for every row.
            holder.deleteButton.setVisibility(View.INVISIBLE);
        }

        final ViewHolder finalHolder = holder;
        // The listener is set on every bind so it captures the current position. The tapped row's
        // document number and the Sal_Doc_No shown in approveView are passed to BindOrderDetail as
        // the invoice number.
        holder.docLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // While a detail dialog is pending the flag is "Y", and taps are ignored, so only
                 // one receipt is loaded and opened at a time.
                 if (!common.ORDER_RECEIPT_FLAG.toString().equals("Y")) {
                     selectedPosition = position;
                     BindOrderDetail(v, finalHolder.docNoView.getText().toString(), finalHolder.approveView.getText().toString());
                     showDialog(v);
                 }
             }
        });

        return row;
    }

    public class ViewHolder
    {
        TextView docNoView;
        TextView docDateView;
        TextView cancelFlagView;
        TextView amountView;
        TextView approveView;
        ImageButton deleteButton;
        LinearLayout docLayout;
    }

    /**
     * Runs the same stored procedure on a background thread, using the headerOrder field and
     * storing the result in the saveResult field. Any exception is printed, and "" is returned.
     */
    class asyncSaveTransaction extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            try {
                saveResult = "";

                saveResult = LoginActivity._MSDBConnection.ExecSP_Insert2("SP_SAVE_ONLINE_SQL_RECEIPT_BYLINKSVR", headerOrder);


            } catch (Exception e) {
                e.printStackTrace();
            }

            return saveResult;
        }
        @Override
        protected void onPostExecute(String result) {
            saveResult = result;

            // The progress dialog stays up one second after the result arrives. onPostExecute runs
            // on the UI thread, so the Handler posts the delay there.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Closing the progress dialog
                    progressDialog.dismiss();
                }
            }, 1000);

        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is created once and then reused on later runs.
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
