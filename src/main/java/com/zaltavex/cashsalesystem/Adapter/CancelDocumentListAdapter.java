/*
 * Shows cash sale or stock documents as list rows and lets the user view a document's lines or
 * cancel it in the local database. CancelDocFragment.rptFlagString picks the mode: "ByCashSale"
 * works on FR_TRN_CASH_HEADER and FR_TRN_CASH_DETAIL, and "ByStock" works on
 * FR_MS_TRN_STOCK_MOBILE. getView binds each row and sets up two clicks. Tapping the row body
 * opens a detail dialog through BindCashDetailDocument or BindStockDetailDocument. The delete
 * button asks for confirmation, checks permission and dates, writes the cancel flags, then
 * replaces the row's item so the list redraws. All database work goes through the shared
 * LoginActivity.DAL, and every value placed into SQL passes through sqlText.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListInquiryInfo;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.SlidingMenu.CancelDocFragment;
import com.zaltavex.cashsalesystem.SlidingMenu.HomeFragment;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CancelDocumentListAdapter extends ArrayAdapter<CashSaleListInquiryInfo> {

    /**
     * Holds the same list object that was handed to the ArrayAdapter superclass, so the set() call
     * after a cancel changes what the adapter draws without building a new list.
     */
    List<CashSaleListInquiryInfo> cashSaleDocuments = new ArrayList<CashSaleListInquiryInfo>();
    Context context;
    int itemLayoutId;
    /**
     * Lines of the cash sale document shown by BindCashDetailDocument; each call replaces the list
     * with the query result.
     */
    private List<CashSaleListInquiryInfo> _ListCashSaleListInquiryInfo_D = new ArrayList<CashSaleListInquiryInfo>();
    /**
     * Product lines of the stock document shown by BindStockDetailDocument; each call replaces the
     * list with the query result.
     */
    private List<CashSaleListDInfo> _ListCashSaleListInfo_OH = new ArrayList<CashSaleListDInfo>();
    InquiryCashSaleListAdapter inquiryCashSaleAdapter ;
    /**
     * SQL text shared by the two detail-binding methods; _validate and the cancel handler declare
     * their own local query instead of using this field.
     */
    String query =  "";
    StockOnHandDetailAdapter stockOnHandDetailAdapter ;

    public CancelDocumentListAdapter(Context context, int layoutResourceId, List<CashSaleListInquiryInfo> data) {
        super(context, layoutResourceId, data);
        this.cashSaleDocuments = data;
        this.context = context;
        this.itemLayoutId = layoutResourceId;
    }

    /**
     * Turns any value into a quoted SQL literal. Quotes inside the value are doubled, so O'Neil
     * becomes 'O''Neil'. String.valueOf makes a null argument into the text null before quoting,
     * so a null code is matched as that word rather than as SQL NULL.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Loads one stock document's lines for the user's organisation and shows them in a read-only
     * dialog; if the query returns no rows, nothing is shown.
     */
    private void BindStockDetailDocument(View v , String stockDocumentNo , String DocmentType) {
        // One row per product. QTY sums the quantity when the product's KEY_CONDITION is 'Q' and
        // the weight otherwise, so a weighed product with two lines of 1.5 and 2.0 reports 3.5.
        query = "Select Distinct S.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC , S.ORG_CODE , S.DOCUMENT_TYPE  , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN S.QTY ELSE S.WGH END ) AS QTY  " +
                "From FR_MS_TRN_STOCK_MOBILE S , MAS_PRODUCT_INFO P  " +
                "Where S.PRODUCT_CODE  = P.PRODUCT_CODE AND  S.ORG_CODE =" + sqlText(UserInfo.OrgCode) + "   AND S.DOCUMENT_NO = " + sqlText(stockDocumentNo) + "  and S.DOCUMENT_TYPE = " + sqlText(DocmentType) + " " +
                "GROUP BY S.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ";
        _ListCashSaleListInfo_OH = LoginActivity.DAL.SelectStockDList(query);
        // The dialog is built only when at least one line exists, so an empty document gives no
        // feedback at all.
        if (_ListCashSaleListInfo_OH.size() > 0) {
            final Dialog dialog = new Dialog(v.getContext());
            // dim the background
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Android requires requestWindowFeature to run before setContentView, otherwise it
            // throws; keep this order when moving these lines.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // remove title bar
            dialog.setContentView((common.LANGUAGE_INFO.equals("LOCAL")) ? R.layout.stockdetail_list_mm : R.layout.stockdetail_list);
            // set dimension of dialog
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.setCanceledOnTouchOutside(false); // keep dialog open on touch outside
                ListView detailList = (ListView) dialog.findViewById(R.id.lvDetailList);
                final Button cancelBtn = (Button) dialog.findViewById(R.id.btnCancel_D);
                final Button okBtn = (Button) dialog.findViewById(R.id.btnOk_D);
            // The stock detail view is read-only, so the OK button is hidden and only Cancel or a
            // touch outside closes it.
            okBtn.setVisibility(View.GONE);

                // Runs the same query again and gives its rows to a fresh
                // StockOnHandDetailAdapter, which draws each product line.
                _ListCashSaleListInfo_OH = LoginActivity.DAL.SelectStockDList(query);
                stockOnHandDetailAdapter = new StockOnHandDetailAdapter(v.getContext(), R.layout.dialog_stockdetail_listview, _ListCashSaleListInfo_OH);
                detailList.setAdapter(stockOnHandDetailAdapter);
                stockOnHandDetailAdapter.notifyDataSetChanged();

                //cancel button
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            // This call comes just before show(), so its value is the one in force: touching
            // outside the dialog closes it.
            dialog.setCanceledOnTouchOutside(true); // close dialog on touch outside
            dialog.show();


        }
    }

    /**
     * Public entry that loads the lines of one cash sale document for the user's organisation and
     * shows them in a dialog with a Cancel button; nothing is shown when the document has no
     * lines.
     */
    public void BindCashDetailDocument(View v, String cashSaleDocumentNo) {
        _ListCashSaleListInquiryInfo_D.clear();
        // One row per product, joining header, detail and product on document number, type and
        // organisation. A missing DISC_AMT or VAT_AMT counts as 0, and AMT is the amount after
        // discount. For example, lines of 100 with discount 10 and 50 with no discount give
        // DIS_AMT 10 and AMT 140.
        query = "Select Distinct D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC , H.ORG_CODE , " +
                "SUM(CASE P.KEY_CONDITION WHEN  'Q' THEN D.QTY ELSE D.WGH END ) AS QTY  " +
                ",SUM( ifnull(D.DISC_AMT,0)) AS DIS_AMT , SUM(D.AMT- ifnull(D.DISC_AMT,0)) AS AMT , " +
                "sum(ifnull(d.VAT_AMT,0)) as VAT_AMT ,SUM(D.net_amt)  as NET_AMT  " +
                "From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D , MAS_PRODUCT_INFO P  " +
                "Where H.DOCUMENT_NO = D.DOCUMENT_NO AND H.DOCUMENT_TYPE = D.DOCUMENT_TYPE AND H.ORG_CODE = D.ORG_CODE " +
                "  AND D.PRODUCT_CODE  = P.PRODUCT_CODE AND  H.ORG_CODE =" + sqlText(UserInfo.OrgCode) + "   AND H.DOCUMENT_NO = " + sqlText(cashSaleDocumentNo) + "  " +
                "GROUP BY D.PRODUCT_CODE , P.DESC_ENG , P.DESC_LOC ";

        _ListCashSaleListInquiryInfo_D = LoginActivity.DAL.SelectInquiryCashSaleList(query);
        if (_ListCashSaleListInquiryInfo_D.size() > 0) {
            final Dialog dialog = new Dialog(v.getContext());
            // dim the background
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // remove title bar
            dialog.setContentView((common.LANGUAGE_INFO.equals("LOCAL")) ? R.layout.fragment_document_cancel_detail_list_mm : R.layout.fragment_document_cancel_detail_list);
            // set dimension of dialog
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.setCanceledOnTouchOutside(true); // close dialog on touch outside
            // lvlDetailCashSaleList_D must exist in both the local and the English layout, because
            // it is looked up after either one is chosen.
            final ListView detailList = (ListView) dialog.findViewById(R.id.lvlDetailCashSaleList_D);
            final Button cancelBtn = (Button) dialog.findViewById(R.id.btnCancel_D);

            _ListCashSaleListInquiryInfo_D = LoginActivity.DAL.SelectInquiryCashSaleList(query);
            // Each row is drawn with the by-product inquiry row layout through
            // InquiryCashSaleListAdapter.
            inquiryCashSaleAdapter = new InquiryCashSaleListAdapter(v.getContext(), R.layout.fragment_inquiry_cashsale_byprd_listview, _ListCashSaleListInquiryInfo_D);
            detailList.setAdapter(inquiryCashSaleAdapter);
            inquiryCashSaleAdapter.notifyDataSetChanged();

            //cancel button
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(true); // close dialog on touch outside
            dialog.show();

        }
    }

    /**
     * Returns true only when no non-cancelled stock transaction and no non-cancelled cash sale
     * header in the user's organisation is dated later than the given date. Otherwise it shows a
     * warning and returns false. Stock rows are checked first, so when both kinds exist only the
     * stock warning appears. The date is compared with the > operator in SQL, so it must use the
     * same text format as the stored dates.
     */
    public boolean _validate(String DocmentType, String cashsaleDocumentDate, View v) {
        boolean bResult = false;
        int MaxRecordCnt = 0;
        String query = "Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = " + sqlText(UserInfo.OrgCode) + " and TRANSACTION_DATE > " + sqlText(cashsaleDocumentDate) + " and CANCEL_FLAG = 'N' ";
        MaxRecordCnt = LoginActivity.DAL.CheckRecord(query);
        // Any later stock row blocks the cancel: documents must be cancelled from the newest
        // backwards.
        if (MaxRecordCnt > 0) {
            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                HomeFragment.alertnoiteminlist("ဤစာရင်းအား ပယ်ဖျက်ရန် နောက်နေ့(များ)ရှိ စာရင်း(များ)ကို ဦးစွာ ပယ်ဖျက်ပါ။", v.getContext(), "Warning");

            } else {
                HomeFragment.alertnoiteminlist("Please cancel the document(s) in today or days after today to cancel this document", v.getContext(), "Warning");
            }


        } else {
            query = "Select Count(*) From FR_TRN_CASH_HEADER Where ORG_CODE = " + sqlText(UserInfo.OrgCode) + " and DOCUMENT_DATE > " + sqlText(cashsaleDocumentDate) + " and CANCEL_FLAG = 'N'";
            MaxRecordCnt = LoginActivity.DAL.CheckRecord(query);
            // A count of zero (or a negative result from CheckRecord) means nothing later is still
            // active, so the cancel may go ahead.
            if (MaxRecordCnt <= 0) {

                bResult = true;

            } else {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    HomeFragment.alertnoiteminlist("ဤစာရင်းအား ပယ်ဖျက်ရန် နောက်နေ့(များ)ရှိ စာရင်း(များ)ကို ဦးစွာ ပယ်ဖျက်ပါ။", v.getContext(), "Warning");

                } else {
                    HomeFragment.alertnoiteminlist("Please cancel the cash sales document(s) in today or days after today to cancel this document", v.getContext(), "Warning");
                }


            }
        }
        return bResult;
    }
    /**
     * Binds one document row and sets up its delete and detail click handlers. Handlers are set
     * again on every bind, replacing those from a row this view showed before, and they read the
     * holder's text at click time, so they act on the document currently shown.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the list has no view to reuse, a new row is inflated and its child views are cached
        // in a ViewHolder stored as the view's tag; reused rows get their holder back from that
        // tag.
        if (row == null) {

            row = inflater.inflate(itemLayoutId, parent, false);

            TextView DocumentNoText = (TextView) row.findViewById(R.id.txtDocumentNo_C);
            TextView DocumentDateText = (TextView) row.findViewById(R.id.txtDocumentDate_C);
            TextView CancelFlagText = (TextView) row.findViewById(R.id.txtCancelFlag_C);
            TextView documentTypeText = (TextView) row.findViewById(R.id.txtdocumentType_C);
            ImageButton deleteButton = (ImageButton) row.findViewById(R.id.btnDelete_C);
            LinearLayout documentLayout = (LinearLayout) row.findViewById(R.id.linDoc_C);

            holder = new ViewHolder();
            holder.documentNoText = DocumentNoText;
            holder.documentDateText = DocumentDateText;
            holder.cancelFlagText = CancelFlagText;
            holder.documentTypeText = documentTypeText;
            holder.deleteButton = deleteButton;
            holder.documentLayout = documentLayout;

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // A null item leaves the reused row's old texts in place, but the click handlers below are
        // still replaced. Each getter on a non-null item must return non-null, because toString()
        // is called on it.
        if (cashSaleDocuments.get(position) != null) {
            holder.documentNoText.setText(cashSaleDocuments.get(position).getDocument_No().toString());
            holder.documentDateText.setText(cashSaleDocuments.get(position).getDocument_Date().toString());
            holder.cancelFlagText.setText(cashSaleDocuments.get(position).getCancelFlag().toString());
            holder.documentTypeText.setText(cashSaleDocuments.get(position).getDocument_Type().toString());

            // Already cancelled documents ("Y") get a red flag and a hidden delete button. Both
            // branches set visibility and colour, so a reused row never keeps the previous
            // document's state.
            if (holder.cancelFlagText.getText().equals("Y")) {
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.cancelFlagText.setTextColor(Color.RED);
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.cancelFlagText.setTextColor(Color.BLACK);
            }

            // Cash sale mode hides the document type column. In stock mode with stock control on
            // and cancel-all off, only type "00" documents keep their delete button; for example,
            // a type "66" row gets none.
            if (CancelDocFragment.rptFlagString.equals("ByCashSale")) {
                holder.documentTypeText.setVisibility(View.INVISIBLE);
            } else {
                if(common.STOCK_CONTROL_FLAG.equals("Y")) {
                    if(!holder.documentTypeText.getText().equals("00") && (common.CANCELALL_FLAG.equals("N")))
                    {
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                    }
                }
            }

        }

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {

                // Works only while the adapter has documents; with an empty list the tap does
                // nothing.
                if (cashSaleDocuments.size() > 0) {
                    String msg = "", yes = "Yes", no = "No";

                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        msg = holder.documentNoText.getText().toString() + " ဖျက်မှာ သေချာပါသလား ? ";
                        yes = "ကောင်းပြီ";
                        no = "မလုပ်တော့";
                    } else {
                        msg = "Do you want to cancel the documents"
                                + holder.documentNoText.getText().toString() + " ?";
                        yes = "Yes";
                        no = "No";
                    }

                    // Confirmation dialog built from custom_dialog; the wording and the Yes/No
                    // labels follow LANGUAGE_INFO.
                    final Dialog dialog = new Dialog(v1.getContext());
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Question");


                    TextView text = (TextView) dialog.findViewById(R.id.txt_dia);

                    Button yesbt = (Button) dialog.findViewById(R.id.btn_yes);
                    Button nobt = (Button) dialog.findViewById(R.id.btn_no);

                    nobt.setText(no);
                    yesbt.setText(yes);

                    text.setText(msg);
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        // In local-language mode the message and both buttons use the font file
                        // named by FontInfo.default_font from the assets fonts folder, so the
                        // local text renders.
                        Typeface titleMM = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
                        text.setTypeface(titleMM);
                        yesbt.setTypeface(titleMM);
                        nobt.setTypeface(titleMM);
                    }


                    nobt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    yesbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // Admin role (any case) or Cancel_Approve "Y" passes both halves of
                            // this check on its own. Otherwise CancelDocFragment.Password must be
                            // non-empty and accepted by HomeFragment.checkPassword; for example,
                            // an empty password from a non-admin with approval "N" gets the
                            // permission warning.
                            if ((!CancelDocFragment.Password.equals("") || common.Cancel_Approve.equals("Y") || UserInfo.Role.toUpperCase().equals("ADMIN"))
                                    && (HomeFragment.checkPassword(CancelDocFragment.Password) || common.Cancel_Approve.equals("Y") || UserInfo.Role.toUpperCase().equals("ADMIN"))) {

                                final Calendar c = Calendar.getInstance();
                                // One timestamp in yyyy-MM-dd HH:mm:ss format is used for both
                                // CANCEL_DATE and LAST_UPDATE_DATE in every update below, so all
                                // rows touched by one cancel carry the same time.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String formattedDate = dateFormat.format(c.getTime());

                                // Stays null unless a cancel succeeds; the row is refreshed only
                                // when it was filled.
                                CashSaleListInquiryInfo item = null;

                                //Cashsale Cancel
                                if (CancelDocFragment.rptFlagString.equals("ByCashSale")) {

                                    int MaxRecordCnt;
                                    // A non-cancelled type '00' stock row dated on or after the
                                    // sale's date blocks the cancel, reported as that day being
                                    // already closed.
                                    String query = " select count(*) from FR_MS_TRN_STOCK_MOBILE "
                                            + "where Org_Code=" + sqlText(UserInfo.OrgCode) + " and TRANSACTION_DATE>= " + sqlText(holder.documentDateText.getText().toString()) + " and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ";
                                    MaxRecordCnt = LoginActivity.DAL.CheckRecord_(query, "", "");
                                    if (MaxRecordCnt > 0) {
                                        HomeFragment.alertnoiteminlist("Already closed for that day!", v.getContext(), "Warning");

                                    } else {
                                        item = new CashSaleListInquiryInfo();


                                        int iResult = 0;
                                        // Header and detail rows are matched by document number
                                        // alone, and both are marked unsynced (SYNC_FLAG 'N') so
                                        // the change is sent on the next sync.
                                        query = "Update FR_TRN_CASH_HEADER "
                                                + "Set CANCEL_FLAG='Y' ,SYNC_FLAG = 'N' , CANCEL_DATE='" + formattedDate + "' , LAST_USER_ID =" + sqlText(UserInfo.SalemanCode) + " , LAST_UPDATE_DATE='" + formattedDate + "' "
                                                + "Where DOCUMENT_NO=" + sqlText(holder.documentNoText.getText().toString()) + "   ";
                                        iResult = LoginActivity.DAL.UpdateCmd(query);

                                        query = "Update FR_TRN_CASH_DETAIL "
                                                + "Set CANCEL_FLAG='Y' ,SYNC_FLAG = 'N' , CANCEL_DATE='" + formattedDate + "' , LAST_USER_ID =" + sqlText(UserInfo.SalemanCode) + " , LAST_UPDATE_DATE='" + formattedDate + "' "
                                                + "Where DOCUMENT_NO=" + sqlText(holder.documentNoText.getText().toString()) + "   ";
                                        // iResult adds the affected-row counts of both updates, so
                                        // the cancel counts as successful when either table
                                        // changed.
                                        iResult += LoginActivity.DAL.UpdateCmd(query);

                                        // Sets both shared sync document numbers, then asks
                                        // SyncByOne to send this cash sale. This runs whether or
                                        // not any row was updated.
                                        common.SyncDocumentNo_D = holder.documentNoText.getText().toString();
                                        common.SyncDocumentNo_H = holder.documentNoText.getText().toString();
                                        SyncByOne.SynCashSaleInfoOnly(holder.documentNoText.getText().toString());

                                        if (iResult > 0) {
                                            item.setDocument_No(holder.documentNoText.getText().toString());
                                            item.setDocument_Type(holder.documentTypeText.getText().toString());
                                            item.setDocument_Date(holder.documentDateText.getText().toString());
                                            item.setCancelFlag("Y");
                                            if (!common.LANGUAGE_INFO.equals("LOCAL")) {
                                                HomeFragment.alertnoiteminlist("successfully cancel!", v.getContext(), "Information");
                                            } else {
                                                HomeFragment.alertnoiteminlist("လုပ်ဆောင်မှု အောင်မြင်", v.getContext(), "သတင်း အချက်အလက်");
                                            }
                                        }
                                    }

                                } else if (CancelDocFragment.rptFlagString.equals("ByStock")) {
                                    // Stock cancels first require _validate to find no later
                                    // active stock or cash sale documents; when it fails, it has
                                    // already shown the warning and nothing is changed.
                                    if (_validate(holder.documentTypeText.getText().toString(), holder.documentDateText.getText().toString(), v)) {
                                        item = new CashSaleListInquiryInfo();


                                        int iResult = 0;
                                        // Cancels the chosen stock document, matched by type and
                                        // number; only this update's count decides success.
                                        String query = "Update FR_MS_TRN_STOCK_MOBILE "
                                                + "Set CANCEL_FLAG='Y' ,SYNC_FLAG = 'N'  , CANCEL_DATE='" + formattedDate + "' , LAST_USER_ID =" + sqlText(UserInfo.SalemanCode) + " , LAST_UPDATE_DATE='" + formattedDate + "' "
                                                + "Where DOCUMENT_TYPE = " + sqlText(holder.documentTypeText.getText().toString()) + " AND DOCUMENT_NO=" + sqlText(holder.documentNoText.getText().toString()) + "   ";
                                        iResult = LoginActivity.DAL.UpdateCmd(query);

                                        // Also cancels the type '66' stock rows whose
                                        // REF_DOCUMENT_NO points at this document. Their count is
                                        // not checked, so the success message reflects the main
                                        // document only.
                                        query = "Update FR_MS_TRN_STOCK_MOBILE "
                                                + "Set CANCEL_FLAG='Y',SYNC_FLAG = 'N' , CANCEL_DATE='" + formattedDate + "' , LAST_USER_ID =" + sqlText(UserInfo.SalemanCode) + " , LAST_UPDATE_DATE='" + formattedDate + "' "
                                                + "Where DOCUMENT_TYPE = '66' AND REF_DOCUMENT_NO=" + sqlText(holder.documentNoText.getText().toString()) + "   ";
                                        LoginActivity.DAL.UpdateCmd(query);

                                        if (iResult > 0) {
                                            item.setDocument_No(holder.documentNoText.getText().toString());
                                            item.setDocument_Type(holder.documentTypeText.getText().toString());
                                            item.setDocument_Date(holder.documentDateText.getText().toString());
                                            item.setCancelFlag("Y");
                                            if (!common.LANGUAGE_INFO.equals("LOCAL")) {
                                                HomeFragment.alertnoiteminlist("successfully cancel!", v.getContext(), "Information");
                                            } else {
                                                HomeFragment.alertnoiteminlist("လုပ်ဆောင်မှု အောင်မြင်", v.getContext(), "သတင်း အချက်အလက်");
                                            }
                                        }
                                    }
                                }



                                // Adds the number of unsynced stock rows in the organisation to
                                // the shared pending-transaction count.
                                common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y' " + " and ORG_CODE = " + sqlText(UserInfo.OrgCode) + " " + " ");

                                // Replacing the item at this position and notifying the adapter
                                // rebinds the row, so it now shows flag "Y" in red with the delete
                                // button hidden.
                                if (item != null) {
                                    // refresh row
                                    cashSaleDocuments.set(position, item);
                                    notifyDataSetChanged();
                                }

                                // The shared pending count is set to the unsynced cash headers
                                // plus the unsynced stock rows of the user's organisation, both
                                // read after the updates above.
                                common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = " + sqlText(UserInfo.OrgCode) + " ");
                                common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y' " + " and ORG_CODE = " + sqlText(UserInfo.OrgCode) + " " + " ");

                            } else {
                                HomeFragment.alertnoiteminlist("You don't have permission. Please contact the administrator!", v.getContext(), "Warning");
                            }
                        }


                    });
                    dialog.setCanceledOnTouchOutside(true); // close dialog on touch outside
                    dialog.show();
                }

            }

        });

        // Tapping the row body opens the detail dialog for the current mode; a rptFlagString other
        // than the two known values does nothing.
        holder.documentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CancelDocFragment.rptFlagString.equals("ByCashSale")) {
                    BindCashDetailDocument(view,holder.documentNoText.getText().toString());
                } else if(CancelDocFragment.rptFlagString.equals("ByStock")){
                    BindStockDetailDocument(view,holder.documentNoText.getText().toString() ,holder.documentTypeText.getText().toString());
                }
            }
        });

        return row;
    }

    /**
     * Caches a row's child views so a reused row does not look them up again; getView creates one
     * per inflated row and keeps it as the row's tag.
     */
    public class ViewHolder {
        TextView documentNoText;
        TextView documentDateText;
        TextView cancelFlagText;
        TextView documentTypeText;
        ImageButton deleteButton;
        LinearLayout documentLayout;
    }
}
