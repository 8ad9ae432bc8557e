/*
 * Drives a stock-count screen. Product-group buttons filter a product grid, and tapping a product
 * or scanning its code adds or merges a line in the static listCashSaleListInfo_OH, which the
 * ListView and the two totals mirror. On open, and on Refresh, the list is filled with per-product
 * balances that SQL sums from the stock table and the cash-sale tables for one day. Save converts
 * the chosen date, then opens a dialog for the document type ("00", "41", "74" or "84"). For "00"
 * it derives adjustment lines of type "66" from the difference between the counted and the
 * computed balances. It then saves through LoginActivity.DAL, syncs, and may print a slip. Most
 * fields are static and shared with other classes, so onCreateView must bind views and data (init,
 * then initData) before anything reads them.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.AutoStockOnHandAdapter;
import com.zaltavex.cashsalesystem.Adapter.CustSpinnserAdapter;
import com.zaltavex.cashsalesystem.Adapter.GridviewImageAdapter;
import com.zaltavex.cashsalesystem.Adapter.StockOnHandDetailAdapter;
import com.zaltavex.cashsalesystem.DB.DataAccessLayer;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.MoveInOutInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.StockInquiryInfo;
import com.zaltavex.cashsalesystem.Print.PrintStockSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Views, lists and the document-type state are static so that static helpers such as
 * BindStockOnHandList and CalculateTotalAmount can reach them without an instance. Each
 * onCreateView overwrites them, so they always belong to the most recently created view.
 */
public class StockCFFragment extends Fragment {

    /**
     * Root view of fragment_auto_stock. BindProductGroup finds linPG through it, and SaveStock and
     * BindBFRefresh take their alert context from it, so it must be assigned before those run.
     */
    private static View view;
    /**
     * When this is "Y" and rdoDocType is "00", balances are loaded automatically, both in
     * onCreateView and on OK in the document-type dialog. The manual radio choice sets it to "".
     */
    public static String Auto_BF = "Y";
    /**
     * Recreated by BindStockOnHandList whenever the list has rows. It is then kept, so a later
     * empty list can still be shown by notifying this adapter, which holds the same list object.
     */
    public static AutoStockOnHandAdapter stockOnHandAdapter;
    /**
     * Entered lines, one per product when they come through InsertProduct, which merges by product
     * code. initData replaces it with a new list, ClearData empties it in place, and SaveFinalData
     * passes it to the save.
     */
    public static List<CashSaleListDInfo> listCashSaleListInfo_OH;
    /**
     * transaction_type is "1" for incoming types and "2" for move out ("84"). After PrepareDate,
     * period and transaction_date hold yyyy-MM-dd text, with period set to the first day of the
     * month. carLicence is read from the dialog only at save time.
     */
    public static String transaction_type = "1", period = "", transaction_date = "", carLicence = "";
    /**
     * CVCode is the counterparty code chosen in SaveStock from the document type. msgCode is reset
     * to "" before each save and is checked afterwards for "1" or "2" to pick the failure message.
     * docNumber is the save result, and "" means nothing was saved.
     */
    public static String CVCode = "", msgCode = "", docNumber = "";
    /**
     * Set to the save dialog's context just before SaveFinalData runs.
     */
    public static Context _dialogContext;
    /**
     * Current document type: "00" for balance forward, "41", "71", "74" or "84". An empty value
     * makes the save button animate the type buttons instead of saving.
     */
    public static String rdoDocType = "00";
    /**
     * Item count and total quantity, written by CalculateTotalAmount and zeroed by ClearData.
     */
    public static TextView txtItemCountSummary_OH, txtQtySummary_OH;
    public static EditText txtBarcode;
    private static AutoGridView gvProductCode;
    /**
     * Rebuilt on every tap of the date field and handed to the DatePickerFragment.
     */
    DatePickerDialog.OnDateSetListener onDateSetListener;
    private static EditText txtDocumentDate;
    private static Context context;
    private static List<ProductGroupInfo> listProductGroupInfo;
    private static List<ProductInfo> listProductInfo;
    /**
     * Shared scratch query text. BindProductCode, BindProductGroup, CheckStockDay, BindBF and
     * BindBFRefresh each overwrite it before use, so no value survives between calls.
     */
    private static String sql = "";
    /**
     * Scratch quantity used by InsertProduct, BindBF and BindBFRefresh. sumPrdQty is rebuilt from
     * zero by CalculateTotalAmount.
     */
    private static int Qty, sumPrdQty;
    /**
     * Scratch weight, always computed as quantity times the product's sale packing size.
     */
    private static double Wgh;
    private static Button btnRefresh;
    private static ListView lvOnHandList;
    private static GridviewImageAdapter mAdapter;

    /**
     * Codes and names last chosen in the save dialog's spinners. SaveStock copies one of the codes
     * into CVCode, depending on rdoDocType.
     */
    String moveOutOrgName, receiverOrgCode = "", barcode = "", moveOutOrgCode = "", vendorName, receiverOrgName;

    /**
     * Set by InsertProduct while scanning for an existing line with the same product.
     * PrepareForAdjust and the barcode handler use their own locals of the same name instead.
     */
    private boolean HasExist = false;
    ProductInfo selectedProduct;
    private Button btnClear_OH, btnSave_OH;
    /**
     * While mAutoIncrement is true, RptUpdater reposts itself on this handler every REP_DELAY
     * milliseconds.
     */
    private Handler repeatUpdateHandler = new Handler();
    private boolean mAutoIncrement = false;
    public long REP_DELAY = 30;
    List<Object> vendorList;
    String vendorCode = "";
    /**
     * Adjustment lines built for type "00" and saved together with the entered lines. It is
     * emptied when another type is picked, so those types save no adjustments.
     */
    List<CashSaleListDInfo> adjustList = null;
    /**
     * Toggles common.CHECKED_TYPE_QTY, which decides whether a grid tap opens the quantity keypad
     * or adds one unit.
     */
    Switch typeQtySwitch;

    /**
     * Counts grid taps while typing mode is on. Only the first tap opens a keypad; the keypad's
     * Enter, close and cancel reset it to 0 so the next tap can open another.
     */
    int itemClickCount = 0;

    /**
     * Runs on every instance creation, including re-creation by the framework. It clears
     * common.GL_BRANCH and, when HomeFragment has an action bar, removes all of its tabs.
     */
    public StockCFFragment() {
        common.GL_BRANCH = "";
        if (HomeFragment.actionBar != null) {
            HomeFragment.actionBar.removeAllTabs();
        }

    }

    /**
     * On API 11 and later the field keeps a plain-text raw input type and its text becomes
     * selectable. On older versions the raw type is TYPE_NULL, which ties no keyboard input to the
     * field.
     */
    public static void disableSoftInputFromAppearing(EditText editText) {
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }

    /**
     * LIKE 'code%' makes the group code a prefix, so "" matches every group. With DisableImage "Y"
     * the image column is an empty literal and the image table is not joined. Otherwise only
     * products with a non-cancelled image row appear. The price row must cover POSDate.
     */
    private static void BindProductCode(String ProductGroupCode) {
        if (common.DisableImage.toString().equals("Y")) {
            // A POSDate of ten characters or fewer (date only) gets " 00:00:00.0" appended so it
            // compares as a timestamp with START_DATE and END_DATE. In SQLite, GROUP BY
            // PRODUCT_CODE with MAX(START_DATE) takes the bare price columns from the row holding
            // the latest start.
            sql = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT" +
                    "  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP" +
                    " ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, '' PRODUCT_IMAGE" +
                    ",PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE From MAS_PRODUCT_INFO PRI" +
                    " , FR_PRICE_PRODUCT_SALE PR " +
                    " WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
                    " and  (  '" + ((UserInfo.POSDate.length() <= 10) ? UserInfo.POSDate + " 00:00:00.0" : UserInfo.POSDate) + "'  BETWEEN PR.START_DATE AND PR.END_DATE)" +
                    " and PRI.SAP_PRODUCT_GROUP LIKE '" + ProductGroupCode + "%' " +
                    " and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
        } else {
            sql = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT" +
                    "  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP" +
                    " ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, PI.PRODUCT_IMAGE" +
                    ",PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE From MAS_PRODUCT_INFO PRI" +
                    " , FR_PRICE_PRODUCT_SALE PR , MAS_PRODUCT_IMAGE PI " +
                    " WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
                    " AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') " +
                    " and  (  '" + ((UserInfo.POSDate.length() <= 10) ? UserInfo.POSDate + " 00:00:00.0" : UserInfo.POSDate) + "'  BETWEEN PR.START_DATE AND PR.END_DATE)" +
                    " and PRI.SAP_PRODUCT_GROUP LIKE '" + ProductGroupCode + "%' " +
                    " and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
        }

        // The grid click handler and the barcode handler both index this list, so it must stay in
        // step with the adapter set below.
        listProductInfo = LoginActivity.DAL.getProductCode(sql);
        if (listProductInfo.size() > 0) {
            // The old adapter is detached before a new one is built. An empty result leaves the
            // grid with no adapter, and so with no items.
            gvProductCode.setAdapter(null);
            mAdapter = new GridviewImageAdapter(context, listProductInfo);
            gvProductCode.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            gvProductCode.setFastScrollEnabled(true);
        } else {
            gvProductCode.setAdapter(null);
        }
    }

    /**
     * The first half of the UNION is a synthetic "All" row with an empty group code, which
     * BindProductCode treats as "match every group". The second half lists only groups that have
     * an active product with a price covering POSDate (and an image row unless images are
     * disabled). Here POSDate is compared exactly as stored.
     */
    public static void BindProductGroup() {
        if (common.DisableImage.toString().equals("Y")) {
            sql = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From " +
                    "MAS_SAP_PRODUCT_GROUP UNION  Select Distinct G.SAP_PRODUCT_GROUP  , G.DESC_ENG, G.DESC_LOC From MAS_SAP_PRODUCT_GROUP G" +
                    " , MAS_PRODUCT_INFO P , FR_PRICE_PRODUCT_SALE PR " +
                    " WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP " +
                    "  AND P.PRODUCT_CODE = PR.PRODUCT_CODE AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='') " +
                    " AND  ( '" + UserInfo.POSDate + "' BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    " AND P.ORG_CODE = '" + UserInfo.OrgCode + "'  ORDER BY G.SAP_PRODUCT_GROUP ";
        } else {
            sql = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From " +
                    "MAS_SAP_PRODUCT_GROUP UNION  Select Distinct G.SAP_PRODUCT_GROUP  , G.DESC_ENG, G.DESC_LOC From MAS_SAP_PRODUCT_GROUP G" +
                    " , MAS_PRODUCT_INFO P , MAS_PRODUCT_IMAGE PI , FR_PRICE_PRODUCT_SALE PR " +
                    " WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP AND P.PRODUCT_CODE = PI.PRODUCT_CODE " +
                    "  AND P.PRODUCT_CODE = PR.PRODUCT_CODE AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='') " +
                    " AND  ( '" + UserInfo.POSDate + "' BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    " AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') " +
                    " and P.ORG_CODE = '" + UserInfo.OrgCode + "'  ORDER BY G.SAP_PRODUCT_GROUP ";
        }

        listProductGroupInfo = LoginActivity.DAL.getProductGroup(sql);
        if (listProductGroupInfo.size() > 0) {
            // One button per group row is appended to linPG, in query order.
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linPG);
            final Button[] buttons = new Button[listProductGroupInfo.size()];

            for (int i = 0; i < listProductGroupInfo.size(); i++) {
                final Button btn = new Button(context);
                btn.setTag(listProductGroupInfo.get(i).getPGCode().toString());
                // The id equals the index in buttons, so the click handler's v.getId() tells
                // ShowReBindColor which button to leave highlighted.
                btn.setId(i);
                btn.setText(listProductGroupInfo.get(i).getPGName().toString());
                btn.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                btn.setPadding(20, 30, 20, 30);
                // Index 0 starts highlighted (Orange_d) to match the BindProductCode("") call at
                // the end of this method, which loads every group.
                btn.setBackgroundResource((i > 0) ? R.color.Orange_L2 : R.color.Orange_d);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
                params.setMargins(5, 10, 5, 10);
                btn.setLayoutParams(params);
                buttons[i] = btn;
                btn.setTextColor(Color.WHITE);
                layout.addView(btn);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Highlights the tapped group, resets all others, and reloads the grid
                        // using the group's code, kept in the tag, as the prefix.
                        btn.setBackgroundResource(R.color.Orange_d);
                        ShowReBindColor(listProductGroupInfo.size(), v.getId(), buttons);
                        BindProductCode(btn.getTag().toString());
                        Log.d("ProductGroup", btn.getTag() + "");
                    }
                });
            }
            // Initial grid load for all groups. It runs only when at least one group row exists.
            BindProductCode("");
        }
    }

    /**
     * Gives every button except the one whose index is btnId the unselected colour. count must not
     * exceed the array length.
     */
    private static void ShowReBindColor(int count, int btnId, Button[] buttons) {
        for (int i = 0; i < count; i++) {
            if (i != btnId)
                buttons[i].setBackgroundResource(R.color.Orange_L2);
        }
    }

    /**
     * Save hides the options menu (SaveFinalData turns it back on). It converts the date first,
     * because CheckStockDay and CheckActualStockOnhand read transaction_date. An empty list shows
     * a warning and opens no dialog.
     */
    private void btnSave_OHSetOnClickListenre(Button button) {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setHasOptionsMenu(false);
                PrepareDate();
                if (listCashSaleListInfo_OH.size() > 0) {
                    BindStockType(view);
                } else {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                        HomeFragment.alertnoiteminlist("အချက်အလက်များ မရှိပါ", view.getContext(), "သတိပေးချက်");
                    else
                        HomeFragment.alertnoiteminlist("There are no data.", view.getContext(), "Warning");
                }
            }
        });
    }

    /**
     * Expects txtDocumentDate in dd/MM/yyyy form. substring(3) keeps "MM/yyyy", so "DD/MM/YYYY"
     * gives a period of "01/MM/YYYY", which becomes "YYYY-MM-01". The full text becomes
     * "YYYY-MM-DD".
     */
    private void PrepareDate() {
        period = "01/" + txtDocumentDate.getText().toString().substring(3);
        transaction_date = txtDocumentDate.getText().toString();
        DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null, d2 = null;
        try {
            d = originalFormat.parse(period);
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
        }

        try {
            d2 = originalFormat.parse(transaction_date);
        } catch (ParseException e) {
            e.printStackTrace();
            ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
        }

        // Both values are rewritten as yyyy-MM-dd, the form the stock queries compare against
        // TRANSACTION_DATE.
        period = targetFormat.format(d);
        transaction_date = targetFormat.format(d2);

    }

    /**
     * In typing mode, only the first tap while no keypad is open calls the keypad overload of
     * InsertProduct. Otherwise a tap adds one unit at once, because 0 passed to InsertProduct
     * means 1.
     */
    private void GVProductCodeItemClickListener(AutoGridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (common.CHECKED_TYPE_QTY) {
                    itemClickCount++;
                    if (itemClickCount <= 1) {
                        ProductInfo product = listProductInfo.get(position);
                        InsertProduct(product, parent);
                    }
                } else {
                    ProductInfo product = listProductInfo.get(position);
                    InsertProduct(product, 0);
                }

            }
        });
    }

    /**
     * Returns false, so the long press is reported as not handled.
     */
    private void GVProductCodeItemLongPressListener(AutoGridView gridView) {
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

                return false;
            }
        });
    }

    /**
     * Returns false, so every touch still reaches the grid's own scrolling and click handling.
     */
    private void GVProductCodeItemTouchListener(AutoGridView gridView) {
        gvProductCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Passes today's year, month and day to the picker as arguments, and writes today into the
     * date field as dd/MM/yyyy. strftime codes %d and %m are zero-padded, which keeps the fixed
     * positions that PrepareDate relies on.
     */
    private void ShowDatePicker() {
        DatePickerFragment newFragment = new DatePickerFragment();
        final Calendar calendar = Calendar.getInstance();
        Bundle b = new Bundle();
        b.putInt("year", calendar.get(Calendar.YEAR));
        b.putInt("month", calendar.get(Calendar.MONTH));
        b.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        newFragment.setArguments(b);

        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String dateFormat = "%d/%m/%Y";

        String date = today.format(dateFormat);
        txtDocumentDate.setText(date);

        // Each tap on the date field builds a fresh listener and shows the picker under the tag
        // "Date Picker".
        txtDocumentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker reports months from 0, so January arrives as 0 and is stored
                        // as 1.
                        int currentMonth = monthOfYear + 1;

                        // Any change of date drops the lines already entered. Balances are not
                        // reloaded until btnRefresh is pressed.
                        if (listCashSaleListInfo_OH.size() > 0) {
                            ClearData();
                            BindStockOnHandList();
                        }

                        // Day and month are zero-padded (5 becomes "05") so the text stays in the
                        // dd/MM/yyyy layout that PrepareDate, SaveStock and BindBFRefresh split or
                        // cut.
                        String ConvertToDate = String.valueOf(dayOfMonth);
                        if (ConvertToDate.length() == 1)
                            ConvertToDate = "0" + ConvertToDate;

                        String ConvertMonth = String.valueOf(currentMonth);
                        if (ConvertMonth.length() == 1)
                            ConvertMonth = "0" + ConvertMonth;

                        String ConvertYear = String.valueOf(year);
                        txtDocumentDate.setText(ConvertToDate + "/"
                                + ConvertMonth + "/"
                                + ConvertYear);
                    }
                };
                newFragment.setCallBack(onDateSetListener);
                newFragment.show(getFragmentManager(), "Date Picker");

            }
        });

    }

    /**
     * The item count is the number of lines, not units. Lines with quantities 3 and 2 show count 2
     * and quantity 5. The sum is an int built from zero on each call.
     */
    public static void CalculateTotalAmount() {
        sumPrdQty = 0;
        for (int i = 0; i < listCashSaleListInfo_OH.size(); i++) {
            sumPrdQty += listCashSaleListInfo_OH.get(i).getQTY();
        }
        txtItemCountSummary_OH.setText(String.valueOf(listCashSaleListInfo_OH.size()));
        txtQtySummary_OH.setText(String.valueOf(sumPrdQty));
    }

    /**
     * Radio choices change rdoDocType, Auto_BF and transaction_type through
     * rdoRptNameOnItemChangeListener as soon as they are checked. OK only loads balances (BindBF
     * appends them to the current list) when automatic balance forward with "00" is chosen; for
     * any other choice it just closes.
     */
    private void ShowDialogDocType(Context context) {
        String btnYes = "";
        if (common.LANGUAGE_INFO.equals("LOCAL"))
            btnYes = getResources().getString(R.string.btn_yes_mm);
        else
            btnYes = getResources().getString(R.string.btn_yes);

        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_doc_type);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.FILL_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setTitle("Please select the document type!");
        TextView type = (TextView) dialog.findViewById(R.id.txtType);
        Button btnOK = (Button) dialog.findViewById(R.id.btn_yes);
        RadioGroup rdoGroup;
        rdoGroup = (RadioGroup) dialog.findViewById(R.id.rdoRptName);
        rdoRptNameOnItemChangeListener(rdoGroup);

        btnOK.setText(btnYes);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Auto_BF.equals("Y") && rdoDocType.equals("00"))
                    BindBF();

                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the save dialog. It clears transaction_type and CVCode, hides every type panel, binds
     * the three spinners and their listeners, then applies the current rdoDocType. For "00" it
     * shows the adjustment lines that will be saved. The v captured here is the Save button, whose
     * context the save and the alerts use.
     */
    private void BindStockType(View v) {
        transaction_type = "";
        CVCode = "";

        final Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (common.LANGUAGE_INFO.equals("LOCAL"))
            dialog.setContentView(R.layout.dialog_stock_type_mm);
        else
            dialog.setContentView(R.layout.dialog_stock_type);

        final Spinner spVendor = (Spinner) dialog.findViewById(R.id.spVendor),
                spMoveOut = (Spinner) dialog.findViewById(R.id.spMoveOutOrg),
                spReceiver = (Spinner) dialog.findViewById(R.id.spReceiver);
        LinearLayout linTrIn = (LinearLayout) dialog.findViewById(R.id.linTrIn);
        LinearLayout linMoveIn = (LinearLayout) dialog.findViewById(R.id.linMoveIn);
        LinearLayout linMoveOut = (LinearLayout) dialog.findViewById(R.id.linMoveOut);
        LinearLayout linAdjust = (LinearLayout) dialog.findViewById(R.id.linAdjust);
        LinearLayout linCar = (LinearLayout) dialog.findViewById(R.id.linCar);

        ListView lvAdjustQty = (ListView) dialog.findViewById(R.id.lvDetailList);
        final EditText edtCar = (EditText) dialog.findViewById(R.id.edtCarLicence);
        TextView txtDoc = (TextView) dialog.findViewById(R.id.txtDoT);
        final Button btnBF = (Button) dialog.findViewById(R.id.btnBF);
        final Button btnTrIn = (Button) dialog.findViewById(R.id.btnTI);
        final Button btnMoveIn = (Button) dialog.findViewById(R.id.btnMI);
        final Button btnMoveOut = (Button) dialog.findViewById(R.id.btnMO);
        final TextView lbl = (TextView) dialog.findViewById(R.id.lblDocType);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_Save_OH);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel_OH);

        final Dialog dialog1 = dialog;
        final Animation animShow = AnimationUtils.loadAnimation(v.getContext(),
                R.anim.anim_scale);

        linTrIn.setVisibility(View.GONE);
        linMoveIn.setVisibility(View.GONE);
        linMoveOut.setVisibility(View.GONE);
        linAdjust.setVisibility(View.GONE);
        linCar.setVisibility(View.GONE);

        // Bind Receiver
        BindReceiver(spReceiver);

        //Bind Move Out By
        BindMoveOutBy(spMoveOut);

        //Bind Vendor
        BindVendor(spVendor);

        //spReceiverOnItemSelectListener on Spinner Layout
        spReceiverOnItemSelectListener(spReceiver);

        //spMoveOutOrgOnItemSelectListener
        spMoveOutOrgOnItemSelectListener(spMoveOut);

        //spVendorOnItemSelectListener
        spVendorOnItemSelectListener(spVendor);

        // A fresh list per dialog, so adjustments from an earlier dialog cannot be saved with this
        // one.
        adjustList = new ArrayList<>();

        txtDoc.setText(rdoDocType);

        // For "00" the dialog opens already showing the balance-forward state, the same state the
        // btnBF handler sets, including the computed adjustments.
        if (rdoDocType.equals("00")) {
            rdoDocType = "00";
            transaction_type = "1";
            lbl.setText(rdoDocType);

            linTrIn.setVisibility(View.GONE);
            linMoveIn.setVisibility(View.GONE);
            linMoveOut.setVisibility(View.GONE);
            linCar.setVisibility(View.GONE);
            btnBF.setBackgroundResource(R.drawable.circle_btn);
            btnTrIn.setBackgroundResource(R.drawable.circle_button);
            btnMoveIn.setBackgroundResource(R.drawable.circle_button);
            btnMoveOut.setBackgroundResource(R.drawable.circle_button);

            if (adjustList.size() > 0)
                adjustList.clear();

            // The adjustment panel is shown only when at least one line differs from the computed
            // balance, or has no balance row at all.
            adjustList = PrepareForAdjust();
            if (adjustList.size() > 0) {
                linAdjust.setVisibility(View.VISIBLE);
                StockOnHandDetailAdapter adapter = new StockOnHandDetailAdapter(v.getContext(),
                        R.layout.dialog_stockdetail_listview, adjustList);
                lvAdjustQty.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View saveView) {
                // rdoDocType is "" only when set that way outside this dialog. The type buttons
                // then animate to prompt a choice, and nothing is saved.
                if (rdoDocType.equals("")) {
                    btnBF.startAnimation(animShow);
                    btnTrIn.startAnimation(animShow);
                    btnMoveIn.startAnimation(animShow);
                    btnMoveOut.startAnimation(animShow);
                } else {
                    // Saving is allowed only when CheckStockDay finds no non-cancelled document of
                    // this type on the blocked dates. Otherwise the user is told to cancel those
                    // documents first.
                    if (CheckStockDay() <= 0) {
                        // The car licence is read only here. Picking move out clears the field
                        // first.
                        carLicence = edtCar.getText().toString().trim();
                        SaveStock(v);
                        dialog1.dismiss();
                    } else {
                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                            HomeFragment.alertnoiteminlist("\u1024\u1005\u102c\u101b\u1004\u103a\u1038\u1021\u102c\u1038 \u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u101b\u1014\u103a \u1024\u1014\u1031\u1037 (\u101e\u102d\u102f\u1037) \u1014\u1031\u102c\u1000\u103a\u1014\u1031\u1037(\u1019\u103b\u102c\u1038)\u101b\u103e\u102d \u1005\u102c\u101b\u1004\u103a\u1038(\u1019\u103b\u102c\u1038)\u1000\u102d\u102f \u1026\u1038\u1005\u103d\u102c \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u1015\u102b\u104b", v.getContext(), "သတိပေးချက်");
                        else
                            HomeFragment.alertnoiteminlist("Firstly, you have cancel the document(s) in today or days after today.", v.getContext(), "Warning");

                    }

                }

            }
        });

        // Only closes the dialog. The entered lines and rdoDocType stay as they are, so reopening
        // restores the chosen type through the performClick calls below.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        // Recomputes the adjustment lines from the current balances each time it is pressed. The
        // adjustment panel stays hidden if nothing differs.
        btnBF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdoDocType = "00";
                transaction_type = "1";
                lbl.setText(rdoDocType);

                linTrIn.setVisibility(View.GONE);
                linMoveIn.setVisibility(View.GONE);
                linMoveOut.setVisibility(View.GONE);
                linCar.setVisibility(View.GONE);
                btnBF.setBackgroundResource(R.drawable.circle_btn);
                btnTrIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveOut.setBackgroundResource(R.drawable.circle_button);

                if (adjustList.size() > 0)
                    adjustList.clear();
                adjustList = PrepareForAdjust();
                if (adjustList.size() > 0) {
                    linAdjust.setVisibility(View.VISIBLE);
                    StockOnHandDetailAdapter adapter = new StockOnHandDetailAdapter(v.getContext(),
                            R.layout.dialog_stockdetail_listview, adjustList);
                    lvAdjustQty.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // Type "41" shows the vendor panel, so SaveStock will use vendorCode as CVCode. Clearing
        // adjustList means no adjustment lines go with this document.
        btnTrIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdoDocType = "41";
                transaction_type = "1";
                lbl.setText(rdoDocType);

                linTrIn.setVisibility(View.VISIBLE);
                linMoveIn.setVisibility(View.GONE);
                linMoveOut.setVisibility(View.GONE);
                linAdjust.setVisibility(View.GONE);
                linCar.setVisibility(View.GONE);
                btnBF.setBackgroundResource(R.drawable.circle_button);
                btnTrIn.setBackgroundResource(R.drawable.circle_btn);
                btnMoveIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveOut.setBackgroundResource(R.drawable.circle_button);

                if (adjustList.size() > 0)
                    adjustList.clear();
            }
        });

        // Type "74" shows the move-out organisation panel, and SaveStock will use moveOutOrgCode
        // as CVCode.
        btnMoveIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdoDocType = "74";
                transaction_type = "1";
                lbl.setText(rdoDocType);

                linTrIn.setVisibility(View.GONE);
                linMoveIn.setVisibility(View.VISIBLE);
                linMoveOut.setVisibility(View.GONE);
                linAdjust.setVisibility(View.GONE);
                linCar.setVisibility(View.GONE);
                btnBF.setBackgroundResource(R.drawable.circle_button);
                btnTrIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveIn.setBackgroundResource(R.drawable.circle_btn);
                btnMoveOut.setBackgroundResource(R.drawable.circle_button);

                if (adjustList.size() > 0)
                    adjustList.clear();
            }
        });

        // Type "84" is the only button that sets transaction_type "2". It also shows the receiver
        // and car panels and clears any earlier licence.
        btnMoveOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rdoDocType = "84";
                transaction_type = "2";
                edtCar.setText("");
                lbl.setText(rdoDocType);

                linTrIn.setVisibility(View.GONE);
                linMoveIn.setVisibility(View.GONE);
                linMoveOut.setVisibility(View.VISIBLE);
                linAdjust.setVisibility(View.GONE);
                linCar.setVisibility(View.VISIBLE);
                btnBF.setBackgroundResource(R.drawable.circle_button);
                btnTrIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveIn.setBackgroundResource(R.drawable.circle_button);
                btnMoveOut.setBackgroundResource(R.drawable.circle_btn);

                if (adjustList.size() > 0)
                    adjustList.clear();
            }
        });

        // Reopening with another type applies it, and shows its panel, as its button does.
        if (rdoDocType.equals("41"))
            btnTrIn.performClick();
        else if (rdoDocType.equals("74"))
            btnMoveIn.performClick();
        else if (rdoDocType.equals("84"))
            btnMoveOut.performClick();

        // Touching outside cannot close the dialog, so only Save or Cancel ends it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * For each balance row with a matching entered line, diff = entered quantity minus balance. A
     * positive diff gives transaction type "1" with that quantity; a negative diff gives type "2"
     * with its absolute value. Example: balance 10 and entered 7 give -3, so the row is type "2"
     * with quantity 3 and weight 3 times the packing size. Entered 12 would give type "1" with
     * quantity 2.
     */
    private List<CashSaleListDInfo> PrepareForAdjust() {
        List<CashSaleListDInfo> list = new ArrayList<>();
        List<CashSaleListDInfo> listCashSaleListInfo_Sub = new ArrayList<>();

        List<StockInquiryInfo> listStockInquiryInfo = new ArrayList<>();
        //get actual stock on hand
        listStockInquiryInfo = CheckActualStockOnhand();

        if (listStockInquiryInfo.size() > 0) {
            for (int i = 0; i < listStockInquiryInfo.size(); i++) {
                int adjust_qty = 0;
                double adjust_wgh = 0;
                // Reset per balance row, and raised to "1" only when the counted quantity exceeds
                // the balance.
                String transactionType = "2";
                for (int j = 0; j < listCashSaleListInfo_OH.size(); j++) {
                    if (listStockInquiryInfo.get(i).getProductCode()
                            .toString()
                            .equals(listCashSaleListInfo_OH.get(j)
                                    .getPRODUCT_CODE().toString())) {
                        CashSaleListDInfo product = new CashSaleListDInfo();

                        if (listStockInquiryInfo.get(i).getBalanceQty() != listCashSaleListInfo_OH.get(j).getQTY()) {
                            adjust_qty = listCashSaleListInfo_OH.get(j).getQTY() - listStockInquiryInfo.get(i).getBalanceQty();
                            adjust_wgh = adjust_qty * listCashSaleListInfo_OH.get(j).getPACKING_SIZE();
                            if (adjust_qty > 0)
                                transactionType = "1";
                            else {
                                adjust_qty = adjust_qty * -1;
                                adjust_wgh = adjust_wgh * -1;
                            }

                            product.setPRODUCT_CODE(listCashSaleListInfo_OH.get(j).getPRODUCT_CODE().toString());
                            product.setNAME(listCashSaleListInfo_OH.get(j).getNAME().toString());
                            product.setKeyCondition(listCashSaleListInfo_OH.get(j).getKeyCondition().toString().trim());
                            product.setUNIT_PRICE(listCashSaleListInfo_OH.get(j).getUNIT_PRICE());
                            product.setGRADE_CODE(listCashSaleListInfo_OH.get(j).getGRADE_CODE().toString());
                            product.setENTRY_CODE("1");
                            product.setTRANSACTION_TYPE(transactionType);
                            product.setQTY(adjust_qty);
                            product.setWGH(adjust_wgh);
                            product.setDOCUMENT_TYPE("66");
                            product.setVAT_FLAG(listCashSaleListInfo_OH.get(j).getVAT_FLAG());
                            product.setCANCEL_FLAG("N");
                            list.add(product);

                            listCashSaleListInfo_Sub.add(product);
                        } else if (listStockInquiryInfo.get(i).getBalanceQty() == listCashSaleListInfo_OH.get(j).getQTY()) {
                            if (listCashSaleListInfo_OH.get(j).getQTY() < 0) {
                                adjust_qty = listCashSaleListInfo_OH.get(j).getQTY() * -1;
                                adjust_wgh = adjust_qty * listCashSaleListInfo_OH.get(j).getPACKING_SIZE();
                                if (adjust_qty > 0)
                                    transactionType = "1";
                                else {
                                    adjust_qty = adjust_qty * -1;
                                    adjust_wgh = adjust_wgh * -1;
                                }

                                product.setPRODUCT_CODE(listCashSaleListInfo_OH.get(j).getPRODUCT_CODE().toString());
                                product.setNAME(listCashSaleListInfo_OH.get(j).getNAME().toString());
                                product.setKeyCondition(listCashSaleListInfo_OH.get(j).getKeyCondition().toString().trim());
                                product.setUNIT_PRICE(listCashSaleListInfo_OH.get(j).getUNIT_PRICE());
                                product.setGRADE_CODE(listCashSaleListInfo_OH.get(j).getGRADE_CODE().toString());
                                product.setENTRY_CODE("1");
                                product.setTRANSACTION_TYPE(transactionType);
                                product.setQTY(adjust_qty);
                                product.setWGH(adjust_wgh);
                                product.setDOCUMENT_TYPE("66");
                                product.setVAT_FLAG(listCashSaleListInfo_OH.get(j).getVAT_FLAG());
                                product.setCANCEL_FLAG("N");
                                list.add(product);

                                listCashSaleListInfo_Sub.add(product);
                            } else {
                                product.setPRODUCT_CODE(listCashSaleListInfo_OH.get(j).getPRODUCT_CODE().toString());
                                listCashSaleListInfo_Sub.add(product);
                            }
                        }
                        // Only the first entered line with this code is compared with the balance
                        // row.
                        break;
                    }
                }

            }
        }

        // Lines whose product had no balance row are not in listCashSaleListInfo_Sub. They go
        // through insertAdjustData with their full quantity. Balance rows with no entered line
        // produce nothing.
        boolean HasExist = false;

        // products not matched above get a full adjustment entry
        for (int j = 0; j < listCashSaleListInfo_OH.size(); j++) {
            HasExist = false;
            for (int i = 0; i < listCashSaleListInfo_Sub.size(); i++) {
                if (listCashSaleListInfo_OH.get(j).getPRODUCT_CODE().toString()
                        .equals(listCashSaleListInfo_Sub.get(i).getPRODUCT_CODE()
                                .toString())) {
                    HasExist = true;
                    break;
                }
            }

            if (!HasExist) {
                CashSaleListDInfo product = new CashSaleListDInfo();
                product = insertAdjustData(j);
                list.add(product);
            }
        }

        return list;
    }

    /**
     * Full-quantity adjustment for one entered line. QTY and WGH are copied from the line
     * unchanged, and TRANSACTION_TYPE is always "1". Unlike the rows built in PrepareForAdjust,
     * the weight is taken as stored rather than recomputed from PACKING_SIZE.
     */
    private CashSaleListDInfo insertAdjustData(int index) {
        CashSaleListDInfo product = new CashSaleListDInfo();

        product.setPRODUCT_CODE(listCashSaleListInfo_OH.get(index).getPRODUCT_CODE().toString());
        product.setNAME(listCashSaleListInfo_OH.get(index).getNAME().toString());
        product.setKeyCondition(listCashSaleListInfo_OH.get(index).getKeyCondition().toString().trim());
        product.setUNIT_PRICE(listCashSaleListInfo_OH.get(index).getUNIT_PRICE());
        product.setGRADE_CODE(listCashSaleListInfo_OH.get(index).getGRADE_CODE().toString());
        product.setENTRY_CODE("1");
        product.setTRANSACTION_TYPE("1");
        product.setQTY(listCashSaleListInfo_OH.get(index).getQTY());
        product.setWGH(listCashSaleListInfo_OH.get(index).getWGH());
        product.setDOCUMENT_TYPE("66");
        product.setVAT_FLAG(listCashSaleListInfo_OH.get(index).getVAT_FLAG().toString());
        product.setCANCEL_FLAG("N");

        return product;
    }

    /**
     * For the day in transaction_date, which must already be yyyy-MM-dd: BF is the previous day's
     * "00" rows (SQLite date(...,'-1 day')), and the day's own stock rows and cash-sale detail
     * rows are grouped by document type. BALANCE_QTY is BF plus TRNIN plus MOVEIN, minus MOVEOUT
     * and CASHSALE. Example: 20 + 5 + 0 - (3 + 7) = 15. Rows with a zero balance are kept here.
     */
    private List<StockInquiryInfo> CheckActualStockOnhand() {
        List<StockInquiryInfo> _listStockInquiryInfo = new ArrayList<>();

        // TRNIN_QTY adds types 41/71 and 42/72 and subtracts 43/73. Cash-sale rows are all
        // labelled transaction type "2", and ADJUST_QTY counts type "66" as positive for "1" and
        // negative for "2".
        String stockSql = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG , B.BF_QTY  , B.TRNIN_QTY " +
                ", B.MOVEIN_QTY , B.CASHSALE_QTY  , B.MOVEOUT_QTY , B.ONHAND_QTY , B.ADJUST_QTY " +
                ", ( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY ) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))" +
                " AS BALANCE_QTY " +
                " From (Select A.PRODUCT_CODE " +
                ", SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY, " +
                "  SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY," +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY ," +
                " SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  " +
                " CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 " +
                " END END ) ADJUST_QTY " +
                " FROM( " +
                " Select S.PRODUCT_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE " +
                ", S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S " +
                " Where S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00' " +
                " and S.TRANSACTION_DATE = date('" + transaction_date + "','-1 day') " +
                " AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE  " +
                " UNION ALL " +
                " Select SS.PRODUCT_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE " +
                " From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + UserInfo.OrgCode + "' and " +
                " SS.TRANSACTION_DATE" +
                " = '" + transaction_date + "' " +
                " AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE " +
                " UNION ALL " +
                " Select D.PRODUCT_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
                " From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
                " where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO " +
                "= D.DOCUMENT_NO " +
                " and H.ORG_CODE = D.ORG_CODE " +
                " and H.CANCEL_FLAG <> 'Y' " +
                " and H.ORG_CODE='" + UserInfo.OrgCode + "' and H.DOCUMENT_DATE='" + transaction_date + "' " +
                " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE  " +
                " )A Group By A.PRODUCT_CODE  " +
                " )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE  ";

        _listStockInquiryInfo = LoginActivity.DAL.SelectStockMovement(stockSql);

        return _listStockInquiryInfo;
    }

    /**
     * Under stock control, a move out first checks each entered product against its balance for
     * the chosen date. Any shortfall leaves productCode non-empty, and the check before
     * SaveFinalData then stops the save. For every other type productCode stays "", so the save
     * goes ahead.
     */
    private void SaveStock(View v) {
        String productCode = "";

        // with stock control, a move out must leave every product a non-negative balance
        if (common.STOCK_CONTROL_FLAG.equals("Y") && rdoDocType.equals("84")) {
            // The dd/MM/yyyy text is split and stripped of non-digits, then reassembled as
            // yyyy-MM-dd for the queries.
            String[] dateFra = txtDocumentDate.getText().toString().split("/");
            String day = dateFra[0].replaceAll("[^0-9]", "");
            String month = dateFra[1].replaceAll("[^0-9]", "");
            String year = dateFra[2].replaceAll("[^0-9]", "");

            day = year + "-" + month + "-" + day;

            if (listCashSaleListInfo_OH.size() > 0) {
                productCode = "";
                for (int i = 0; i < listCashSaleListInfo_OH.size(); i++) {
                    // Each code is prefixed with "','" and has its quotes doubled. Wrapped in
                    // ('...') below, codes A and B become ('','A','B').
                    productCode = productCode + "','" + listCashSaleListInfo_OH.get(i).getPRODUCT_CODE().replace("'", "''");
                }

                // Same balance formula as BindBF, adjustments included, but limited to the entered
                // products and to balances other than zero. A product whose balance is zero is
                // therefore absent from the result.
                String onhandSql = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG " +
                        ",( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - " +
                        "(B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY " +
                        " From (Select A.PRODUCT_CODE,A.ORG_CODE , SUM(CASE WHEN A.DOCUMENT_TYPE='BF' " +
                        "THEN A.QTY ELSE 0 END) BF_QTY,  " +
                        " SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' " +
                        "THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE" +
                        "='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or " +
                        "A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY, " +
                        " SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
                        " SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
                        " SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                        " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
                        " SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY " +
                        "ELSE " +
                        "  CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY " +
                        " ELSE 0 END END ) ADJUST_QTY " +
                        " FROM( " +
                        " Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , " +
                        "S.TRANSACTION_TYPE  " +
                        " From FR_MS_TRN_STOCK_MOBILE S " +
                        " Where S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00' " +
                        " and S.TRANSACTION_DATE = date('" + day + "','-1 day') " +
                        " AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE," +
                        "S.TRANSACTION_TYPE , S.ORG_CODE " +
                        " UNION ALL " +
                        " Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE " +
                        ", SS.TRANSACTION_TYPE " +
                        " From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + UserInfo.OrgCode + "' and " +
                        "SS.TRANSACTION_DATE" +
                        " = '" + day + "' " +
                        " AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE " +
                        ",SS.TRANSACTION_TYPE,SS.ORG_CODE " +
                        " UNION ALL " +
                        " Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ," +
                        "D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
                        " From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
                        " where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO " +
                        "= D.DOCUMENT_NO " +
                        " and H.ORG_CODE = D.ORG_CODE " +
                        " and H.CANCEL_FLAG <> 'Y' " +
                        " and H.ORG_CODE='" + UserInfo.OrgCode + "' " +
                        "and H.DOCUMENT_DATE='" + day + "' " +
                        " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  " +
                        " )A Group By A.PRODUCT_CODE ,A.ORG_CODE  " +
                        " )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE " +
                        "and B.ORG_CODE = P.ORG_CODE  AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY " +
                        "+B.ADJUST_QTY) - " +
                        "(B.MOVEOUT_QTY+B.CASHSALE_QTY))>0 and B.Product_Code in ('" + productCode + "') ";

                List<GeneralInfo> listOnhand = new ArrayList<GeneralInfo>();
                listOnhand = LoginActivity.DAL.getGeneralInfo(onhandSql);
                if (listOnhand.size() > 0) {
                    productCode = "";
                    for (int i = 0; i < listCashSaleListInfo_OH.size(); i++) {
                        // A line is a shortfall unless a balance row for its product holds at
                        // least its quantity and is not negative. Example: balance 10 with 12
                        // entered adds "CODE-NAME" and a newline to the message. A line with no
                        // balance row stays a shortfall.
                        String code = "Y";
                        for (int j = 0; j < listOnhand.size(); j++) {
                            if (listCashSaleListInfo_OH
                                    .get(i)
                                    .getPRODUCT_CODE()
                                    .equals(listOnhand.get(j)
                                            .getString1())) {
                                int onhand = Integer
                                        .valueOf(listOnhand.get(j)
                                                .getString3());
                                if (onhand >= Integer
                                        .valueOf(listCashSaleListInfo_OH
                                                .get(i).getQTY())
                                        && onhand >= 0) {
                                    code = "N";
                                } else {
                                    code = "Y";
                                }
                            }
                        }

                        if (code.equals("Y")) {
                            productCode = productCode
                                    + listCashSaleListInfo_OH.get(i)
                                    .getPRODUCT_CODE() + "-"
                                    + listCashSaleListInfo_OH.get(i).getNAME() + "\n";
                        }
                    }
                    if (!productCode.equals(""))
                        HomeFragment.alertnoiteminlist("Stock balance should not be less than zero! " + productCode, view.getContext(), "သတင်း အချက်အလက်");


                } else {
                    // No balances at all: productCode still holds the quoted code list built
                    // above, which is not empty, so the save below is skipped as well.
                    HomeFragment.alertnoiteminlist("All stock balance should not be less than zero", view.getContext(), "သတင်း အချက်အလက်");
                }
            }
        }

        // The save goes ahead only with lines present and no shortfall text.
        if (listCashSaleListInfo_OH.size() > 0 && productCode.equals("")) {
            msgCode = "";
            _dialogContext = v.getContext();

            // The counterparty follows the type: vendor for "41", move-out organisation for "74",
            // receiver for "84". For "00" and any other type it is empty.
            if (rdoDocType.equals("41"))
                CVCode = vendorCode;
            else if (rdoDocType.equals("74"))// move in
                CVCode = moveOutOrgCode;
            else if (rdoDocType.equals("84"))
                CVCode = receiverOrgCode;
            else
                CVCode = "";

            SaveFinalData(v);
        }


    }

    /**
     * Counts non-cancelled documents of the current type for this org. For "00" the chosen day
     * itself counts (>=); for other types only later days count (>). The caller saves only when
     * the count is 0 or less. Uses transaction_date as set by PrepareDate.
     */
    private int CheckStockDay() {
        if (rdoDocType.equals("00"))
            sql = "Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '" + UserInfo.OrgCode
                    + "' and TRANSACTION_DATE >= '" + transaction_date + "' and CANCEL_FLAG = 'N' and DOCUMENT_TYPE='" + rdoDocType + "'  ";
        else
            sql = "Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where ORG_CODE = '"
                    + UserInfo.OrgCode + "' and TRANSACTION_DATE > '" + transaction_date + "' and CANCEL_FLAG = 'N' and DOCUMENT_TYPE='" + rdoDocType + "'  ";

        return LoginActivity.DAL.CheckRecord(sql);
    }

    /**
     * The receiver spinner is filled from MoveInOutInfo.obj_MoveIn_Info, the same list its
     * selection listener indexes. An empty list leaves the spinner without an adapter, so
     * receiverOrgCode keeps its previous value.
     */
    private void BindReceiver(Spinner sp) {
        if (MoveInOutInfo.obj_MoveIn_Info.size() > 0) {
            CustSpinnserAdapter adapter = new CustSpinnserAdapter(context, 0, MoveInOutInfo.obj_MoveIn_Info);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapter);
        }
    }

    /**
     * Filled from MoveInOutInfo.obj_MoveOut_Info, the list spMoveOutOrgOnItemSelectListener
     * indexes. An empty list leaves the spinner unbound.
     */
    private void BindMoveOutBy(Spinner sp) {
        if (MoveInOutInfo.obj_MoveOut_Info.size() > 0) {
            CustSpinnserAdapter adapter = new CustSpinnserAdapter(context, 0, MoveInOutInfo.obj_MoveOut_Info);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp.setAdapter(adapter);
        }
    }

    /**
     * Vendors are queried each time the dialog opens. The result replaces
     * MoveInOutInfo.obj_Vendro_Info, which the vendor listener indexes by spinner position. The
     * adapter is set even when no vendors come back.
     */
    private void BindVendor(Spinner sp) {
        String vendorSql = "Select Distinct VENDOR_CODE, NAME_LOC ,NAME_LOC From MAS_VENDOR_INFO Where ORG_CODE = '" +
                UserInfo.OrgCode + "' AND (CANCEL_FLAG IS NULL OR CANCEL_FLAG='' OR CANCEL_FLAG='N') Order By VENDOR_CODE";
        MoveInOutInfo.obj_Vendro_Info = LoginActivity.DAL.SelectObjectList2(vendorSql);

        final CustSpinnserAdapter ad = new CustSpinnserAdapter(context, 0, MoveInOutInfo.obj_Vendro_Info);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(ad);
    }

    /**
     * The position indexes the same list the adapter was built from. A Spinner normally also
     * reports its initial selection, so the first entry's code is set without the user choosing.
     */
    private void spReceiverOnItemSelectListener(Spinner sp) {
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                MoveInOutInfo _MoveInOutInfo = (MoveInOutInfo) MoveInOutInfo.obj_MoveIn_Info.get(position);

                receiverOrgCode = _MoveInOutInfo.getORG_CODE().toString();
                receiverOrgName = _MoveInOutInfo.getORG_NAME_ENG().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sets moveOutOrgCode, which SaveStock uses as CVCode for type "74".
     */
    private void spMoveOutOrgOnItemSelectListener(Spinner sp) {
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                MoveInOutInfo _MoveInOutInfo = (MoveInOutInfo) MoveInOutInfo.obj_MoveOut_Info.get(position);

                moveOutOrgCode = _MoveInOutInfo.getORG_CODE().toString();
                moveOutOrgName = _MoveInOutInfo.getORG_NAME_ENG().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The vendor's code is read through getORG_CODE on the MoveInOutInfo row and is used as CVCode
     * for type "41".
     */
    private void spVendorOnItemSelectListener(Spinner sp) {
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v,
                                       int position, long id) {
                MoveInOutInfo generalInfo = (MoveInOutInfo) MoveInOutInfo.obj_Vendro_Info.get(position);

                vendorCode = generalInfo.getORG_CODE().toString();
                vendorName = generalInfo.getORG_NAME_ENG().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Maps each radio button to a document type. Automatic and manual balance forward both give
     * "00" and differ only in Auto_BF. "41", "71" and "74" are incoming ("1"), and "84" is
     * outgoing ("2"). Every choice except automatic clears Auto_BF.
     */
    private void rdoRptNameOnItemChangeListener(RadioGroup rdoGroup) {
        rdoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected

                switch (checkedId) {
                    case R.id.rdoAutoBF:
                        rdoDocType = "00";
                        Auto_BF = "Y";
                        transaction_type = "1";
                        break;
                    case R.id.rdoManualBF:
                        rdoDocType = "00";
                        Auto_BF = "";
                        transaction_type = "1";
                        break;
                    case R.id.rdoPur:
                        rdoDocType = "41";
                        transaction_type = "1";
                        Auto_BF = "";
                        break;

                    case R.id.rdoTI:
                        rdoDocType = "71";
                        transaction_type = "1";
                        Auto_BF = "";
                        break;

                    case R.id.rdoMI:
                        rdoDocType = "74";
                        transaction_type = "1";
                        Auto_BF = "";
                        break;

                    case R.id.rdoMoveOut:
                        rdoDocType = "84";
                        transaction_type = "2";
                        Auto_BF = "";
                        break;
                }

            }
        });
    }

    /**
     * Empties the list in place, so adapters holding it see no rows, and zeroes both totals. It
     * does not refresh the ListView itself; callers follow it with BindStockOnHandList.
     */
    private void ClearData() {
        listCashSaleListInfo_OH.clear();
        txtItemCountSummary_OH.setText("0");
        txtQtySummary_OH.setText("0");
    }

    /**
     * Saves the entered lines and adjustList through SaveStockAutoCFOnhand. UPDATE_TRN_COUNT
     * becomes unsynced cash headers plus unsynced stock rows for the org. After a successful save
     * it tries a sync and recounts. A sync exception is logged and does not stop printing or the
     * success message.
     */
    private void SaveFinalData(View v) {
        docNumber = "";
        docNumber = LoginActivity.DAL.SaveStockAutoCFOnhand(listCashSaleListInfo_OH, adjustList);
        common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
        common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT
                + LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
        setHasOptionsMenu(true);

        // A non-empty document number means success. Otherwise msgCode picks the duplicate ("1")
        // or failure ("2") message, and any other value shows nothing.
        if (!docNumber.equals("")) {
            common.YTDCF_FLAG = "Y";
            try {
                SyncByOne.SyncStockOnhandInfo();

                common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");

            } catch (Exception e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("SyncByOne", Log.getStackTraceString(e));
            }

            // Print stock slip for every document type except balance forward
            if (!rdoDocType.equals("00")) {
                if (!common.PRINTER_ADDRESS.equals("")) {
                    common.reprint = "Y";
                    // The print task gets a copy of the list, so the ClearData call at the end of
                    // this method does not empty the rows being printed.
                    new PrintStockSlipAsyncTask(v.getContext(), rdoDocType, docNumber).execute(new ArrayList<CashSaleListDInfo>(listCashSaleListInfo_OH));
                } else {
                    if (common.LANGUAGE_INFO.equals("LOCAL"))
                        HomeFragment.alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", v.getContext(), "သတိပေးချက်");
                    else
                        HomeFragment.alertnoiteminlist("There is no printer. Please set up the printer.", v.getContext(), "Warning");
                }

            }

            String msg = "";
            if (common.LANGUAGE_INFO.equals("LOCAL"))
                msg = "\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + docNumber;
            else
                msg = "Successfully Save! Document Number " + docNumber;

            if (common.LANGUAGE_INFO.equals("LOCAL"))
                HomeFragment.alertnoiteminlist(msg, v.getContext(), "သတင်း အချက်အလက်");
            else
                HomeFragment.alertnoiteminlist(msg, v.getContext(), "Information");

        } else if (msgCode.equals("1")) {
            if (common.LANGUAGE_INFO.equals("LOCAL"))
                HomeFragment.alertnoiteminlist("\u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a \u1011\u1015\u103a\u1014\u1031\u101e\u100a\u103a", v.getContext(), "သတိပေးချက်");
            else
                HomeFragment.alertnoiteminlist("Duplicate Document Number.", v.getContext(), "Warning");
        } else if (msgCode.equals("2")) {
            if (common.LANGUAGE_INFO.equals("LOCAL"))
                HomeFragment.alertnoiteminlist("\u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u1019\u103e\u102f \u1019\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1015\u102b", v.getContext(), "သတိပေးချက်");
            else
                HomeFragment.alertnoiteminlist("Save Fail.", v.getContext(), "Warning");

        }

        // The entered lines are cleared and the list rebound only after a successful save.
        if (!docNumber.equals("")) {
            ClearData();
            BindStockOnHandList();
        }
    }

    /**
     * Loads balances for POSDate: the same sums as CheckActualStockOnhand but with ADJUST_QTY
     * added, keeping only balances other than zero (negative ones too). Each balance that finds a
     * priced product is appended to the list without merging with existing lines. On open the list
     * is new from initData, so it starts empty.
     */
    private void BindBF() {
        // Balance Forward of Stock
        sql = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG " +
                ",( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - " +
                "(B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY " +
                " From (Select A.PRODUCT_CODE,A.ORG_CODE " +
                ", SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,  " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY," +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
                " SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  " +
                " CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 " +
                "END END ) ADJUST_QTY " +
                "FROM( " +
                " Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE " +
                ", S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S " +
                " Where S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00' " +
                " and S.TRANSACTION_DATE = date('" + UserInfo.POSDate + "','-1 day') " +
                " AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE " +
                " UNION ALL " +
                " Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE " +
                " From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS.TRANSACTION_DATE" +
                " = '" + UserInfo.POSDate + "' " +
                " AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE " +
                " UNION ALL " +
                " Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
                " From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
                " where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
                " and H.ORG_CODE = D.ORG_CODE " +
                " and H.CANCEL_FLAG <> 'Y' " +
                " and H.ORG_CODE='" + UserInfo.OrgCode + "' and H.DOCUMENT_DATE='" + UserInfo.POSDate + "' " +
                " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  " +
                " )A Group By A.PRODUCT_CODE ,A.ORG_CODE  " +
                " )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE " +
                "and B.ORG_CODE = P.ORG_CODE AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY " +
                "+B.ADJUST_QTY) - " +
                "(B.MOVEOUT_QTY+B.CASHSALE_QTY))>0";

        List<GeneralInfo> listOnhand = new ArrayList<GeneralInfo>();
        listOnhand = LoginActivity.DAL.getGeneralInfo(sql);
        if (listOnhand.size() > 0) {
            for (int i = 0; i < listOnhand.size(); i++) {
                // The third column, BALANCE_QTY, parsed as an int.
                Qty = Integer.valueOf(listOnhand.get(i).getString3().toString());
                Wgh = 0;
                // Reset just before the test below, so every balance row goes on to the product
                // lookup.
                HasExist = false;

                if (!HasExist) {
                    // A balance is added only if its product has a price valid on POSDate and, with
                    // images on, a non-cancelled image row. Otherwise the balance is skipped.
                    boolean noImage = common.DisableImage.toString().equals("Y");
                    sql = "  SELECT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT" +
                            "  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP" +
                            " ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, " + (noImage ? "'' PRODUCT_IMAGE" : "PI.PRODUCT_IMAGE") +
                            ",PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE From MAS_PRODUCT_INFO PRI" +
                            " , FR_PRICE_PRODUCT_SALE PR " + (noImage ? "" : ", MAS_PRODUCT_IMAGE PI ") +
                            " WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE " + (noImage ? "" : "AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE ") + "AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
                            (noImage ? "" : " AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') ") +
                            " and  (  '" + UserInfo.POSDate + "'  BETWEEN PR.START_DATE AND PR.END_DATE)" +
                            " and PRI.PRODUCT_CODE = '" + listOnhand.get(i).getString1().toString() + "' " +
                            " and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO ";

                    List<ProductInfo> listProduct = LoginActivity.DAL.getProductCode(sql);

                    if (listProduct.size() > 0) {
                        // Weight is the balance times the sale packing size. A balance of 6 with
                        // packing 2.5 gives 15.0.
                        Wgh = Qty * listProduct.get(0).getSALE_PACKING_SIZE();
                        CashSaleListDInfo product = new CashSaleListDInfo();
                        product.setPRODUCT_CODE(listProduct.get(0).getPRODUCT_CODE()
                                .toString());
                        product.setNAME(listProduct.get(0).getDESC_ENG()
                                .toString());
                        product.setKeyCondition(listProduct.get(0).getKEY_CONDITION()
                                .toString().trim());
                        product.setUNIT_PRICE(listProduct.get(0).getPRICE_UNIT());
                        product.setGRADE_CODE(listProduct.get(0).getGRADE_CODE()
                                .toString());
                        product.setENTRY_CODE("1");
                        product.setQTY(Qty);
                        product.setWGH(Wgh);
                        product.setVAT_FLAG(listProduct.get(0).getVAT_FLAG()
                                .toString());
                        product.setCANCEL_FLAG("N");
                        product.setPACKING_SIZE(listProduct.get(0).getSALE_PACKING_SIZE());

                        if (!product.equals(null)) {
                            listCashSaleListInfo_OH.add(product);
                        }
                    }
                }

                Log.i("listCashSaleListInfo_OH", listCashSaleListInfo_OH.size() + "");
                // The ListView is rebound after every balance row, not once at the end.
                BindStockOnHandList();
            }
        }
    }

    /**
     * Reloads balances for the date in the field instead of POSDate. "DD/MM/YYYY" is split and
     * reversed into "YYYY-MM-DD". The balance-forward warning checks POSDate, not the chosen day,
     * and only informs; the reload goes on. Entered lines are discarded first.
     */
    private void BindBFRefresh(String TransactionDate) {
        // Balance Forward of Stock
        String[] mDate = TransactionDate.split("/");
        String day = mDate[2].replaceAll("[^0-9]", "") + "-" + mDate[1].replaceAll("[^0-9]", "") + "-" + mDate[0].replaceAll("[^0-9]", "");
        // warn when a balance forward document already exists on or after the POS date
        String chk;
        chk = " select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='" + UserInfo.OrgCode + "' and TRANSACTION_DATE>= '" + UserInfo.POSDate + "' and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ";
        int CheckCount = LoginActivity.DAL.CheckRecord_(chk, "", "");
        if (CheckCount > 0) {
            if (common.LANGUAGE_INFO.equals("LOCAL"))
                HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgInvCFDate_mm), view.getContext(), "သတင်း အချက်အလက်");
            else
                HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgInvCFDate), view.getContext(), "Information");

        }

        // Unlike BindBF, the list is emptied first, so Refresh replaces lines instead of adding to
        // them.
        if (listCashSaleListInfo_OH.size() > 0)
            ClearData();

        sql = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG " +
                ",( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - " +
                "(B.MOVEOUT_QTY+B.CASHSALE_QTY)) AS BALANCE_QTY " +
                " From (Select A.PRODUCT_CODE,A.ORG_CODE " +
                ", SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,  " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM" +
                "(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE " +
                "WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY," +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY, " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY , " +
                " SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY , " +
                " SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  " +
                " CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 " +
                "END END ) ADJUST_QTY " +
                "FROM( " +
                " Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE " +
                ", S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S " +
                " Where S.ORG_CODE = '" + UserInfo.OrgCode + "' and S.DOCUMENT_TYPE = '00' " +
                " and S.TRANSACTION_DATE = date('" + day + "','-1 day') " +
                " AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE " +
                " UNION ALL " +
                " Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE " +
                " From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + UserInfo.OrgCode + "' and SS" +
                ".TRANSACTION_DATE" +
                " = '" + day + "' " +
                " AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE," +
                "SS.ORG_CODE " +
                " UNION ALL " +
                " Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE  " +
                " From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D " +
                " where H.DOCUMENT_TYPE = D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO " +
                " and H.ORG_CODE = D.ORG_CODE " +
                " and H.CANCEL_FLAG <> 'Y' " +
                " and H.ORG_CODE='" + UserInfo.OrgCode + "' and H.DOCUMENT_DATE='" + day + "' " +
                " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  " +
                " )A Group By A.PRODUCT_CODE ,A.ORG_CODE  " +
                " )B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE " +
                "and B.ORG_CODE = P.ORG_CODE AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B" +
                ".ADJUST_QTY) - " +
                "(B.MOVEOUT_QTY+B.CASHSALE_QTY))>0";

        List<GeneralInfo> listOnhand = new ArrayList<GeneralInfo>();
        listOnhand = LoginActivity.DAL.getGeneralInfo(sql);
        if (listOnhand.size() > 0) {
            for (int i = 0; i < listOnhand.size(); i++) {
                Qty = Integer.valueOf(listOnhand.get(i).getString3().toString());
                Wgh = 0;
                HasExist = false;

                if (!HasExist) {
                    // The price row must cover the chosen day, not POSDate. A product without such
                    // a price is left out of the reloaded list.
                    boolean noImage = common.DisableImage.toString().equals("Y");
                    sql = "  SELECT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT" +
                            "  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP" +
                            " ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, " + (noImage ? "'' PRODUCT_IMAGE" : "PI.PRODUCT_IMAGE") +
                            ",PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE From MAS_PRODUCT_INFO PRI" +
                            " , FR_PRICE_PRODUCT_SALE PR " + (noImage ? "" : ", MAS_PRODUCT_IMAGE PI ") +
                            " WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE " + (noImage ? "" : "AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE ") + "AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='') " +
                            (noImage ? "" : " AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='') ") +
                            " and  (  '" + day + "'  BETWEEN PR.START_DATE AND PR.END_DATE)" +
                            " and PRI.PRODUCT_CODE = '" + listOnhand.get(i).getString1().toString() + "' " +
                            " and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO ";

                    List<ProductInfo> listProduct = LoginActivity.DAL.getProductCode(sql);

                    if (listProduct.size() > 0) {
                        Wgh = Qty * listProduct.get(0).getSALE_PACKING_SIZE();
                        CashSaleListDInfo product = new CashSaleListDInfo();
                        product.setPRODUCT_CODE(listProduct.get(0).getPRODUCT_CODE()
                                .toString());
                        product.setNAME(listProduct.get(0).getDESC_ENG()
                                .toString());
                        product.setKeyCondition(listProduct.get(0).getKEY_CONDITION()
                                .toString().trim());
                        product.setUNIT_PRICE(listProduct.get(0).getPRICE_UNIT());
                        product.setGRADE_CODE(listProduct.get(0).getGRADE_CODE()
                                .toString());
                        product.setENTRY_CODE("1");
                        product.setQTY(Qty);
                        product.setWGH(Wgh);
                        product.setVAT_FLAG(listProduct.get(0).getVAT_FLAG()
                                .toString());
                        product.setCANCEL_FLAG("N");
                        product.setPACKING_SIZE(listProduct.get(0).getSALE_PACKING_SIZE());

                        if (!product.equals(null)) {
                            listCashSaleListInfo_OH.add(product);
                        }
                    }
                }

                Log.i("listCashSaleListInfo_OH", listCashSaleListInfo_OH.size() + "");
                BindStockOnHandList();
            }
        }
    }

    /**
     * Static so other classes can refresh this screen. A non-empty list gets a new adapter. An
     * empty one only notifies the existing adapter, which shares the cleared list, so the ListView
     * empties. Totals are recomputed in both cases. A null list does nothing.
     */
    public static void BindStockOnHandList() {
        if (listCashSaleListInfo_OH != null) {
            if (listCashSaleListInfo_OH.size() > 0) {
                stockOnHandAdapter = new AutoStockOnHandAdapter(context,
                        R.layout.dialog_stockonlhandlist, listCashSaleListInfo_OH);
                lvOnHandList.setAdapter(stockOnHandAdapter);
                stockOnHandAdapter.notifyDataSetChanged();
            }

            if (stockOnHandAdapter != null) {
                stockOnHandAdapter.notifyDataSetChanged();
            }

            // Calculate total quantity
            CalculateTotalAmount();
        }
    }

    /**
     * Asks for confirmation only when there are lines; with none, the tap does nothing. Yes clears
     * the list and rebinds. For the local language the dialog texts use the font file named by
     * FontInfo.default_font from the app's assets.
     */
    private void btnClear_OHSetOnClickListener(Button btnClear) {
        btnClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (listCashSaleListInfo_OH.size() > 0) {
                    String btnYes = "", btnNo = "", msg = "";
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        btnYes = "ကောင်းပြီ";
                        btnNo = "မလုပ်တော့";
                        msg = "အချက်အလက်များကို ရှင်းပစ်မည်လား?";
                    } else {
                        btnYes = "Yes";
                        btnNo = "No";
                        msg = "Do you want to clear the data?";
                    }

                    final Dialog dialog = new Dialog(view.getContext());
                    dialog.setContentView(R.layout.custom_dialog);
                    dialog.setTitle("Question");

                    TextView text = (TextView) dialog.findViewById(R.id.txt_dia);
                    Button btnYes_ = (Button) dialog.findViewById(R.id.btn_yes);
                    Button btnNo_ = (Button) dialog.findViewById(R.id.btn_no);

                    btnNo_.setText(btnNo);
                    btnYes_.setText(btnYes);
                    text.setText(msg);

                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        Typeface face = Typeface.createFromAsset(context.getAssets(),
                                "fonts/" + FontInfo.default_font);
                        text.setTypeface(face);
                        btnYes_.setTypeface(face);
                        btnNo_.setTypeface(face);
                    }

                    btnNo_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    btnYes_.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ClearData();
                            BindStockOnHandList();
                        }
                    });

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * Binds the views used by the static helpers and by the listeners set up in onCreateView. It
     * must run before initData and BindProductGroup.
     */
    private void init(View v) {
        gvProductCode = (AutoGridView) v.findViewById(R.id.gvProduct);

        txtDocumentDate = (EditText) v.findViewById(R.id.lblDocDate_OH);
        btnRefresh = (Button) v.findViewById(R.id.btnShowData);

        btnClear_OH = (Button) v.findViewById(R.id.btnClear_OH);
        btnSave_OH = (Button) v.findViewById(R.id.btnSave_OH);

        txtItemCountSummary_OH = (TextView) v
                .findViewById(R.id.txtItemCountSummary_OH);
        txtQtySummary_OH = (TextView) v.findViewById(R.id.txtQtySummary_OH);
        lvOnHandList = (ListView) v.findViewById(R.id.lvOnHandList);

        typeQtySwitch = (Switch) v.findViewById(R.id.swtTypeQty);

        txtBarcode = (EditText) v.findViewById(R.id.txtBarcode);

        // add the scanned product by its code
        txtBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL is the action reported for the Enter key from a hardware keyboard,
                // which is how a scan ending in Enter arrives. Other actions are left unhandled.
                if (actionId == EditorInfo.IME_NULL) {
                    barcode = txtBarcode.getText().toString();
                    boolean HasExist = false;
                    // Matches the exact product code against listProductInfo, which holds only the
                    // products of the currently selected group. Each match adds one unit, and the
                    // loop does not stop at the first match.
                    if (listProductInfo.size() > 0) {
                        for (int i = 0; i < listProductInfo.size(); i++) {
                            if (barcode.toString().equals(listProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                ProductInfo product = listProductInfo.get(i);
                                InsertProduct(product, 0);
                                HasExist = true;
                            }
                        }
                    }

                    if (!HasExist) {
                        if (!txtBarcode.getText().toString().equals(""))
                            Toast.makeText(context, "No data for this product.", Toast.LENGTH_LONG).show();
                    }

                    // The field is cleared after every Enter, so the next scan starts empty.
                    txtBarcode.setText("");

                    handled = true;
                }

                return handled;
            }
        });
    }

    /**
     * Creates a new DataAccessLayer on LoginActivity.DAL with the application context, and fresh
     * empty lists. Lines from an earlier view are dropped. context must already be set.
     */
    private void initData() {
        LoginActivity.DAL = new DataAccessLayer(context);
        listProductGroupInfo = new ArrayList<>();
        listProductInfo = new ArrayList<>();
        listCashSaleListInfo_OH = new ArrayList<>();
    }

    /**
     * The order matters: the view and application context are set first, init binds views,
     * initData creates DAL and lists, and BindProductGroup then queries and fills linPG. The type
     * is reset to automatic "00" before BindBF, so every open starts with the POSDate balances.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        boolean English = false;
        if (common.LANGUAGE_INFO.equals("LOCAL"))
            English = false;
        else
            English = true;

        view = inflater.inflate(R.layout.fragment_auto_stock, container, false);
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = getActivity().getApplicationContext();

        // initialize
        init(view);

        // initialize data and settings
        initData();

        // show the date picker
        ShowDatePicker();

        common.CUSTOMER = "";
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        String dateFormat = "%d/%m/%Y";

        String date = today.format(dateFormat);
        txtDocumentDate.setText(date.toString());

        // clear button
        btnClear_OHSetOnClickListener(btnClear_OH);

        //save button
        btnSave_OHSetOnClickListenre(btnSave_OH);

        BindProductGroup();
        GVProductCodeItemClickListener(gvProductCode);
        GVProductCodeItemLongPressListener(gvProductCode);
        GVProductCodeItemTouchListener(gvProductCode);

        // stock
        InquiryStockFragment.sqlBySC = "Y";
        rdoDocType = "00";
        Auto_BF = "Y";
        transaction_type = "1";

        switchChangeListener(typeQtySwitch);

        if (Auto_BF.equals("Y") && rdoDocType.equals("00"))
            BindBF();

        // Refresh reloads balances for whatever date is in the field.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindBFRefresh(txtDocumentDate.getText().toString());
            }
        });

        return view;

    }

    /**
     * A quantity of 0 means one unit. A line with the same code is replaced by a new object
     * holding the summed quantity, and its weight is recomputed from that total. Example: an
     * existing 3 plus 2 gives 5, and with packing 1.5 the weight is 7.5. Without a match, a new
     * line is appended. Only the incoming code is trimmed before comparing.
     */
    private void InsertProduct(ProductInfo product, int quantity) {
        Qty = (quantity == 0) ? 1 : quantity;
        Wgh = 0;

        HasExist = false;

        if (listCashSaleListInfo_OH.size() > 0) {
            for (int i = 0; i < listCashSaleListInfo_OH.size(); i++) {
                if (product.getPRODUCT_CODE().toString().trim()
                        .equals(listCashSaleListInfo_OH.get(i).getPRODUCT_CODE().toString())) {
                    Qty = Qty + listCashSaleListInfo_OH.get(i).getQTY();
                    Wgh = Qty * product.getSALE_PACKING_SIZE();

                    CashSaleListDInfo product_ = new CashSaleListDInfo();
                    product_.setPRODUCT_CODE(product.getPRODUCT_CODE().toString());
                    product_.setNAME(product.getDESC_ENG().toString());
                    product_.setUNIT_PRICE(product.getPRICE_UNIT());
                    product_.setKeyCondition(product.getKEY_CONDITION().toString()
                            .trim());
                    product_.setGRADE_CODE(product.getGRADE_CODE().toString());
                    product_.setENTRY_CODE("1");
                    product_.setQTY(Qty);
                    product_.setWGH(Wgh);
                    product_.setPACKING_SIZE(product.getSALE_PACKING_SIZE());
                    product_.setVAT_FLAG(product.getVAT_FLAG().toString());
                    product_.setCANCEL_FLAG("N");

                    listCashSaleListInfo_OH.set(i, product_);

                    HasExist = true;
                    break;
                }

            }
        }

        if (!HasExist) {
            Wgh = Qty * product.getSALE_PACKING_SIZE();
            CashSaleListDInfo product_ = new CashSaleListDInfo();
            product_.setPRODUCT_CODE(product.getPRODUCT_CODE().toString());
            product_.setNAME(product.getDESC_ENG().toString());
            product_.setKeyCondition(product.getKEY_CONDITION().toString().trim());
            product_.setUNIT_PRICE(product.getPRICE_UNIT());
            product_.setGRADE_CODE(product.getGRADE_CODE().toString());
            product_.setENTRY_CODE("1");
            product_.setQTY(Qty);
            product_.setWGH(Wgh);
            product_.setVAT_FLAG(product.getVAT_FLAG().toString());
            product_.setCANCEL_FLAG("N");
            product_.setPACKING_SIZE(product.getSALE_PACKING_SIZE());

            if (!product_.equals(null)) {
                listCashSaleListInfo_OH.add(product_);
            }
        }

        Log.i("listCashSaleListInfo_OH", listCashSaleListInfo_OH.size() + "");
        BindStockOnHandList();

    }

    /**
     * Opens a numeric keypad for one product. The keypad's own buttons build the text, and Enter
     * inserts the typed quantity. Close, cancel and a successful Enter reset itemClickCount so the
     * grid can open the next keypad.
     */
    private void InsertProduct(final ProductInfo product, View v) {
        //get a dialog
        final Dialog dialog = new Dialog(view.getContext(),
                R.style.Dialog_No_Border);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_calculator2);
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setTitle("Please fill the quantity.");
        dialog.setCanceledOnTouchOutside(true);

        // get a numeric pad
        Qty = 1;
        final Button btnEnter = (Button) dialog.findViewById(R.id.btnEnter),
                btnDel = (Button) dialog.findViewById(R.id.btnBackspace);
        final ImageView imgClose = (ImageView) dialog.findViewById(R.id.btnClose);
        final EditText edtQTy = (EditText) dialog.findViewById(R.id.edtQty);
        edtQTy.setText("0");
        final TextView txtProductName = (TextView) dialog
                .findViewById(R.id.txtChooseProductCode);

        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard hidden while the dialog has focus, so only the keypad below
        // enters digits.
        dialog.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        common.disableSoftInputFromAppearing(edtQTy);
        // The whole "0" starts selected, so the first digit replaces it.
        edtQTy.selectAll();
        edtQTy.setCursorVisible(false);
        txtProductName.setText(product.getDESC_ENG().toString());

        // Buttons btn0 to btn9 are looked up by resource name, so dialog_calculator2 must define
        // all ten ids.
        final Button[] btns = new Button[10];
        for (int i = 0; i < 10; i++) {
            final int index = i;
            final String buttonID = "btn" + index;
            int resID = getResources().getIdentifier(buttonID, "id", context.getPackageName());
            btns[i] = (Button) dialog.findViewById(resID);
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the whole text is selected, it is reset to "0" first. A leading "0" is
                    // then replaced by the digit, and otherwise the digit is appended. Starting
                    // from "0", pressing 4 then 2 gives "4", then "42". Pressing 0 on "0" keeps
                    // "0".
                    if (edtQTy.getSelectionStart() == 0
                            && edtQTy.getSelectionEnd() == edtQTy.getText()
                            .length())
                        edtQTy.setText("0");
                    if (edtQTy.getText().toString().trim().equals("0")) {
                        edtQTy.setText((btns[index].getText().toString()
                                .trim().equals("0")) ? "0" : btns[index].getText()
                                .toString().trim());
                    } else {
                        edtQTy.append(btns[index].getText().toString().trim());
                    }
                }
            });
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                itemClickCount = 0;
            }
        });

        // Removes the last digit: "42" becomes "4" and "4" becomes "0". "0" is left unchanged.
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = "";
                if (edtQTy.getText().length() > 0
                        && !edtQTy.getText().toString().trim().equals("0")) {
                    if (edtQTy.getText().toString().trim().length() > 1) {
                        temp = edtQTy.getText().toString().trim();
                        temp = temp.substring(0, temp.length() - 1);
                        edtQTy.setText(temp);
                    } else {
                        edtQTy.setText("0");
                    }
                }
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only positive quantities are accepted. A value beyond Integer.MAX_VALUE counts
                // as 0.
                if (common.parseQty(edtQTy.getText().toString()) > 0) {
                    // Parses the same text that common.parseQty has just judged to be above zero.
                    Qty = Integer.parseInt(edtQTy.getText().toString());

                    // Add to listview

                    InsertProduct(product, Qty);
                    itemClickCount = 0;
                    dialog.dismiss();
                } else {
                    String msg = "", title = "";
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        msg = "\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b";
                        title = "သတိပေးချက်";
                    } else {
                        msg = "Please fill the quantity.";
                        title = "Warning";
                    }

                    HomeFragment.alertnoiteminlist(msg, view.getContext(), title);

                }

            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                itemClickCount = 0;
            }
        });

        // The final setting is false, overriding the true set above, so touches outside do not
        // close the keypad.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each run adds one unit of selectedProduct and schedules a new runner after REP_DELAY (30
     * ms). The chain stops at the first run that finds mAutoIncrement false.
     */
    class RptUpdater implements Runnable {
        public void run() {
            if (mAutoIncrement) {
                increment();
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    /**
     * Adds one unit, because 0 passed to InsertProduct means 1.
     */
    private void increment() {
        InsertProduct(selectedProduct, 0);
    }

    /**
     * Writes the shared common.CHECKED_TYPE_QTY flag that the grid click handler reads, and shows
     * a short toast for each change.
     */
    private void switchChangeListener(Switch swtTypeQty) {
        swtTypeQty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    common.CHECKED_TYPE_QTY = true;
                    Toast.makeText(context, "You switch on the typing for the quantity.", Toast.LENGTH_SHORT).show();
                } else {
                    common.CHECKED_TYPE_QTY = false;
                    Toast.makeText(context, "You switch off the typing for the quantity.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
