package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRouter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner;
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScannerBuilder;
import com.google.android.gms.vision.barcode.Barcode;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.CurrentSellAdapter;
import com.zaltavex.cashsalesystem.Adapter.GridviewImageAdapter;
import com.zaltavex.cashsalesystem.Adapter.SearchCustomerListAdapter;
import com.zaltavex.cashsalesystem.Adapter.StateAdapter;
import com.zaltavex.cashsalesystem.Adapter.TownshipAdapter;
import com.zaltavex.cashsalesystem.Log.ErrorLog;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.Print.PrintCashSaleSlipAsyncTask;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Sync.SyncByOne;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Ui.DividerItemDecoration;
import com.zaltavex.cashsalesystem.Ui.RecyclerItemClickListener;
import com.zaltavex.cashsalesystem.Util.FontInfo;
import com.zaltavex.cashsalesystem.Util.SaleInfo;
import com.zaltavex.cashsalesystem.Util.SyncQueryInfo;
import com.zaltavex.cashsalesystem.Util.TrackGPS;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment for the cash-sale home screen. Most state is static so the static Bind methods can
 * reach the views and lists without an instance.
 * A simple {@link Fragment} subclass.
 * The suppression covers lint's warning about SimpleDateFormat used without an explicit locale.
 */
// Cash sale screen: quantity entry dialog, promotion lines, discount and VAT calculation,
// sale header preparation, input validation and the clear-sale dialog.
// Sale screen: barcode and product entry, the quantity switch, GPS and permission checks,
// stock-control gating, and the receipt text.
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView from the root view's context; BindSaleDetailList passes it to the sale
     * list adapter, so the list cannot be bound before onCreateView has run.
     */
    private static Activity activity;
    /**
     * Application context taken in onCreateView; used for adapters, system services, toasts and
     * font assets. It is static, so it survives between fragment instances and is overwritten by
     * each onCreateView.
     */
    private static Context context;
    /**
     * When this is set, the constructor removes all its tabs each time a HomeFragment is created.
     */
    public static ActionBar actionBar;

    /**
     * Root view of the most recent onCreateView. It is static so static code such as
     * BindProductGroup can look up the group button row, and dialogs can take their context from
     * it.
     */
    private static View view;
    /**
     * Quantity of the line being built. InsertProduct overwrites it with the merged or new
     * quantity, and the quantity dialog sets it to 1 and then to the typed value before calling
     * InsertProduct.
     */
    private static int Qty = 0;
    /**
     * Weight of the line being built, computed in InsertProduct as Qty × sale packing size; it is
     * the multiplier for price and discount whenever the key condition is not "Q".
     */
    private static double Wgh = 0.000;
    private static Button btnScan;
    /**
     * Public and static so other code can reach it; onCreateView never assigns it.
     */
    public static Button btnBarcode;
    private static Button btnPaid;
    private static Button btnDis;
    private static Button btnClear;
    /**
     * Tapping this image opens the camera scanner, which only fills txtBarcode; the product is
     * added once the field is clicked or the keyboard action fires.
     */
    public static ImageView imgVBarcode;
    /**
     * Code entry field; a click or an editor action compares its text with every product code in
     * AlllistProductInfo and inserts each match.
     */
    public static EditText txtBarcode;
    /**
     * Shows the number of lines in the sale list, free promotion lines included, as written by
     * CalculateTotalAmount.
     */
    public static TextView txtItemCountSummary;
    /**
     * Shows the summed QTY of all lines, free lines included, as written by CalculateTotalAmount.
     */
    public static TextView txtQtySummary;
    /**
     * Shows the gross total, before discount, VAT adjustment and service charge; the payment
     * dialog copies this text into its Total field.
     */
    public static TextView txtTotalSummary;
    /**
     * Unit price of the product being inserted; InsertProduct reloads it from the product before
     * each price and discount calculation.
     */
    private static double unit_price = 0;
    /**
     * VAT flag of the last product looked up by GetVatRate; _CalVatAmt only computes VAT when this
     * is "Y".
     */
    public static String temp_flag = "";
    /**
     * VAT type of the last product looked up by GetVatRate; "I" selects the inclusive formula in
     * _CalVatAmt and makes InsertProduct take the VAT out of the line's net amount.
     */
    public static String temp_type = "";
    /**
     * VAT rate of the last product looked up by GetVatRate, truncated to a whole number; 0 when
     * the product has no VAT code row.
     */
    public static int temp_rate;
    /**
     * Per-unit discount amount. _CalDiscount loads it from AMT_DISCOUNT, and InsertProduct
     * replaces it with unit_price × PER_DISC / 100 whenever a percentage applies, so a percentage
     * always wins over a fixed amount.
     */
    public static double PER_AMT;
    /**
     * Percentage discount loaded by _CalDiscount and stored on each line as DISC_PER; 0 when no
     * discount rule matches.
     */
    public static double PER_DISC;
    /**
     * Grid of the products in listProductInfo; click and long-press positions index that list
     * directly, so the grid adapter and the list must always be replaced together, as
     * BindProductCode does.
     */
    private static AutoGridView gvProductCode;
    private static ListView lvSaleList;
    /**
     * Header of the sale about to be saved; PrepareCashSaleHeader rebuilds it from the current
     * totals and the save handlers pass it with the detail list to SaveCashSaleInfo.
     */
    private static CashSaleListHInfo cashSaleListHInfo;

    /**
     * Adapter of the sale list view; BindSaleDetailList creates a new one only when the list has
     * lines.
     */
    private static CurrentSellAdapter currentSellAdapter;

    /**
     * Shows the document date as dd/MM/yyyy. GetPromotion, _CalDiscount and PrepareCashSaleHeader
     * parse this text with that pattern, so changing its format breaks their date lookups.
     */
    private static TextView lblDocDate;

    private MediaRouter mMediaRouter;

    /**
     * Header discount percent; InsertProduct resets it to 0 and PrepareCashSaleHeader copies it
     * into DISC_PER.
     */
    private int DisPer = 0;

    /**
     * Set by InsertProduct when the product merged into an existing non-free line; it decides
     * whether promotions are rechecked for the whole list or only for the new line.
     */
    private boolean HasExist = false;

    /**
     * Handler bound to the looper of the thread that creates the fragment; the long-press repeat
     * posts its RptUpdater runs here.
     */
    Handler handler = new Handler();
    /**
     * True from a grid long press until the touch listener sees ACTION_UP or ACTION_CANCEL; each
     * RptUpdater run checks it before inserting and rescheduling.
     */
    private boolean mAutoIncrement = false;
    private boolean mMultiTouch = false;

    /**
     * Delay in milliseconds between repeated inserts while a grid item is held; at 20 ms the chain
     * can add up to about 50 units a second.
     */
    public long REP_DELAY = 20L;

    // ----------------- Information Display---------------------
    private static int sumPrdQty = 0;
    /**
     * Gross total minus discounts minus inclusive VAT, set by CalculateTotalAmount; saved as the
     * header NET_AMT and shown as the before-tax amount.
     */
    private static int sumPrdBeforeTaxAmt = 0;
    /**
     * Summed DISC_AMT of all lines, set by CalculateTotalAmount and saved as the header discount.
     */
    private static int sumPrdDisAmt = 0;
    /**
     * Amount the customer pays: before-tax amount plus all VAT plus service charge. The payment
     * dialog shows it as Net and prefills the received amount with it.
     */
    private static int sumPrdNetAmt = 0;
    /**
     * Summed VAT of all lines, inclusive and exclusive, truncated to int by CalculateTotalAmount.
     */
    private static int sumPrdVatAmt = 0;
    /**
     * Summed AMT (quantity or weight × unit price) of all lines; the base for the service charge.
     */
    private static int sumPrdTotalAmt = 0;
    private static int sumDisAmt = 0;

    /**
     * Scratch net amount of the line InsertProduct is building; reset to 0 at the start of every
     * insert.
     */
    private static int netAmt = 0;
    /**
     * Service charge of the current sale, computed by CalculateTotalAmount and saved in the
     * header's DISC_AMT3.
     */
    private static int serviceAmt = 0;
    /**
     * VAT of the line being built; both InsertProduct and _CalVatAmt write it, and InsertProduct
     * reads it right after calling _CalVatAmt.
     */
    private static double vatAmt = 0;
    // ----------------- Information Display---------------------

    private TrackGPS gps;

    /**
     * Product groups shown as buttons; BindProductGroup reloads it and its click listeners read
     * its size.
     */
    private static List<ProductGroupInfo> listProductGroupInfo;
    /**
     * Products of the selected group and the data behind the grid; grid clicks, long presses and
     * the product camera scan look products up here by position or code.
     */
    private static List<ProductInfo> listProductInfo;
    /**
     * Every priced product of the organisation, loaded by BindProductCode2("") and not narrowed by
     * the selected group or by DIS_PRODGROUP, so typed codes match products that the grid hides.
     */
    private static List<ProductInfo> AlllistProductInfo;

    /**
     * The lines of the current sale. The stock check and the saves read this one list; the print
     * task gets a copy, since the list is cleared right after the sale.
     */
    public static List<CashSaleListDInfo> listCashSaleListInfo;
    public static List<CashSaleListHInfo> listCashSaleListHInfo;
    /**
     * Grid adapter created by BindProductCode for each group selection.
     */
    private static GridviewImageAdapter mAdapter;

    /**
     * Customer suggestions for the payment dialog's search field, reloaded by BindCustomerInfo.
     */
    List<CustomerMobileInfo> customerList;
    /**
     * Product that a long press keeps inserting through increment until the finger is lifted.
     */
    ProductInfo currentProduct;

    /**
     * Vibrates for 100 ms on every repeated insert during a long press.
     */
    Vibrator vibrator;

    int counter = 0;

    /**
     * Township list of the township picker; BindTownship sets its adapter, so the picker assigns
     * it before the first bind.
     */
    RecyclerView firstRecyclerView;
    /**
     * State list of the state picker; BindState sets its adapter, so the picker assigns it before
     * the first bind.
     */
    RecyclerView secondRecyclerView;

    /**
     * Points to the state label of the latest payment dialog; BindTownship filters by its text and
     * validateSave requires it.
     */
    TextView stateText;
    /**
     * Points to the township label of the latest payment dialog; PrepareCashSaleHeader appends it
     * to new customer names.
     */
    TextView townshipText;

    /**
     * Scan button of the payment dialog; a scan result is written into the customer search field.
     */
    ImageView productImage;

    /**
     * Customer search field of the latest payment dialog; its text becomes common.CUSTOMER and may
     * create a new customer on save.
     */
    AutoCompleteTextView autoCompleteInput1;
    /**
     * Search field of the state picker; every text change reruns BindState.
     */
    AutoCompleteTextView autoCompleteInput2;
    /**
     * Search field of the township picker; every text change reruns BindTownship.
     */
    AutoCompleteTextView autoCompleteInput3;

    /**
     * Townships shown in the township picker; tapped positions index this list, so it must match
     * the adapter set by BindTownship.
     */
    List<Township> townships;
    /**
     * States shown in the state picker; tapped positions index this list, which BindState replaces
     * on every bind.
     */
    List<General> generalList;

    /**
     * Switch that turns on typed quantities; its listener sets common.CHECKED_TYPE_QTY, which the
     * grid click reads.
     */
    Switch qtySwitch;

    /**
     * Only assigned when township selection is enabled; find_Location asks it for the last known
     * positions.
     */
    LocationManager locationManager = null;

    /**
     * Name of a customer picked from the suggestions. Empty means no suggestion was picked, which
     * lets PrepareCashSaleHeader build and register a name from the typed text.
     */
    String customerName = "";
    /**
     * Township code chosen in the township picker, or DESC1 of a picked customer; stored as
     * TOWNSHIP of a newly registered customer.
     */
    String customerDesc = "";

    /**
     * Empty until the first keypad digit in a payment dialog; that first digit clears the
     * prefilled received amount instead of appending to it.
     */
    String numberEntered = "";

    /**
     * Last code read from the barcode field or the product camera scanner.
     */
    String scannedCode = "";

    // ---------Secondary Display---------//
    public static Context _dialogContext;
    public static SamplePresentation mPresentation;
    // ---------Secondary Display---------//

    private static String SQL = "";

    /**
     * Runs whenever a HomeFragment is created, including each time the system recreates the
     * fragment.
     */
    public HomeFragment() {

        if (actionBar != null)
            actionBar.removeAllTabs();
    }

    /**
     * Loads the products of one group whose price row is valid on the POS date and whose product
     * row is not cancelled, excluding the groups in common.DIS_PRODGROUP, and shows them in the
     * grid. A 10-character POS date gets " 00:00:00.0" appended so it compares against timestamp
     * columns. An empty group code matches every group through LIKE '%'.
     */
    private static void BindProductCode(String productGroup) {
        // With images disabled the image table is left out and an empty PRODUCT_IMAGE is selected;
        // otherwise the inner join with MAS_PRODUCT_IMAGE drops products without a non-cancelled
        // image row.
        if (common.DisableImage.toString().equals("Y"))
            SQL = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE,'' PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE  " +
                    "From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR  " +
                    "WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND  " +
                    "(PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='')  and  (  '"
                    + (UserInfo.POSDate.length() <= 10 ? UserInfo.POSDate + " 00:00:00.0" : UserInfo.POSDate)
                    + "'  BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    "and PRI.SAP_PRODUCT_GROUP LIKE '" + productGroup + "%' and PRI.SAP_PRODUCT_GROUP not in ('" + common.DIS_PRODGROUP + "')  " +
                    "and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                    "GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
        else
            SQL = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, PI.PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE  " +
                    "From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR , MAS_PRODUCT_IMAGE PI  " +
                    "WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE " +
                    "AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='')  " +
                    "AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='')  " +
                    "and  (  " +
                    "'" + (UserInfo.POSDate.length() <= 10 ? UserInfo.POSDate + " 00:00:00.0" : UserInfo.POSDate) + "'  BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    "and PRI.SAP_PRODUCT_GROUP LIKE '" + productGroup + "%' and PRI.SAP_PRODUCT_GROUP not in ('" + common.DIS_PRODGROUP + "')  " +
                    "and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                    "GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";

        // Replaces the list the grid indexes; it must be set before the adapter so click positions
        // stay in step.
        listProductInfo = LoginActivity.DAL.getProductCode(SQL);
        // With no rows the grid adapter is cleared, leaving an empty grid rather than the previous
        // group's products.
        if (listProductInfo.size() > 0) {
            // Detaching the old adapter first makes the grid drop its old views before the new
            // adapter is attached.
            gvProductCode.setAdapter(null);
            mAdapter = new GridviewImageAdapter(context, listProductInfo);
            gvProductCode.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            gvProductCode.setFastScrollEnabled(true);
        } else
            gvProductCode.setAdapter(null);
    }

    /**
     * Builds the same product query as BindProductCode, but without the DIS_PRODGROUP exclusion
     * and with the POS date compared as stored, and keeps the result in AlllistProductInfo without
     * touching the grid.
     */
    private static void BindProductCode2(String productGroup) {
        if (common.DisableImage.toString().equals("Y"))

            SQL = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE,'' PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE  " +
                    "From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR  " +
                    "WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND  " +
                    "(PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='')  and  (  '"
                    + UserInfo.POSDate
                    + "'  BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    "and PRI.SAP_PRODUCT_GROUP LIKE '" + productGroup + "%'  " +
                    "and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                    "GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
        else
            SQL = "  SELECT DISTINCT PRI.PRODUCT_CODE ,  PRI.SEARCH_CODE, PRI.REF_STOCK_PRODUCT  ,PRI.DESC_ENG,  PRI.DESC_LOC , PRI.DESC_LOC,PRI.VAT_FLAG ,PRI.SAP_PRODUCT_GROUP ,PRI.KEY_CONDITION,PRI.SALE_PACKING_SIZE, PI.PRODUCT_IMAGE,PR.PRICE_UNIT ,PR.GRADE_CODE  ,MAX( PR.START_DATE)START_DATE  " +
                    "From MAS_PRODUCT_INFO PRI , FR_PRICE_PRODUCT_SALE PR , MAS_PRODUCT_IMAGE PI  " +
                    "WHERE PRI.PRODUCT_CODE= PR.PRODUCT_CODE and PRI.ORG_CODE = PR.ORG_CODE AND PRI.PRODUCT_CODE = PI.PRODUCT_CODE " +
                    "AND (PRI.CANCEL_FLAG='N' OR PRI.CANCEL_FLAG IS NULL OR PRI.CANCEL_FLAG='')  " +
                    "AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='')  " +
                    "and  (  " +
                    "'" + UserInfo.POSDate + "'  BETWEEN PR.START_DATE AND PR.END_DATE)  " +
                    "and PRI.SAP_PRODUCT_GROUP LIKE '" + productGroup + "%'  " +
                    "and PRI.ORG_CODE ='" + UserInfo.OrgCode + "' " +
                    "GROUP BY PRI.PRODUCT_CODE ORDER BY PRI.SRNO";
        // Only the barcode field lookup reads this list; it is loaded once per BindProductGroup
        // call with an empty group, so it holds all groups.
        AlllistProductInfo = LoginActivity.DAL.getProductCode(SQL);

    }

    /**
     * Redraws the sale list and recomputes the totals. A new adapter is built only when there are
     * lines; with an empty list the existing adapter, if any, is just notified.
     * CalculateTotalAmount runs whenever the list exists, so clearing the list brings the totals
     * back to zero.
     */
    public static void BindSaleDetailList() {
        if (listCashSaleListInfo != null) {
            if (listCashSaleListInfo.size() > 0) {
                currentSellAdapter = new CurrentSellAdapter(activity, R.layout.item_currentselllist, listCashSaleListInfo);
                lvSaleList.setAdapter(currentSellAdapter);
                currentSellAdapter.notifyDataSetChanged();
            }
            if (currentSellAdapter != null)
                currentSellAdapter.notifyDataSetChanged();
            // Totals are recomputed on every redraw, so any change to listCashSaleListInfo
            // followed by this call keeps the summary and common totals in step.
            HomeFragment.CalculateTotalAmount();
        }
    }

    /**
     * Reloads the product group buttons and then the products. Only runs when initData has created
     * the list; the union adds an "All" row with an empty group code whenever
     * MAS_SAP_PRODUCT_GROUP has rows, and since an empty string sorts before other codes it
     * becomes the first, highlighted button.
     */
    public static void BindProductGroup() {
        if (listProductGroupInfo != null) {
            if (listProductGroupInfo.size() > 0) {
                // The list is cleared and then replaced by the query result below.
                listProductGroupInfo.clear();
            }
            if (common.DisableImage.toString().equals("Y"))
                SQL = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From MAS_SAP_PRODUCT_GROUP UNION "
                        + " Select Distinct G.SAP_PRODUCT_GROUP  , G.DESC_ENG, G.DESC_LOC "
                        + "From MAS_SAP_PRODUCT_GROUP G , MAS_PRODUCT_INFO P , FR_PRICE_PRODUCT_SALE PR  "
                        + "WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP   "
                        + "AND P.PRODUCT_CODE = PR.PRODUCT_CODE "
                        + "AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='')  "
                        + "AND  ( "
                        + "'" + UserInfo.POSDate + "' "
                        + "BETWEEN PR.START_DATE AND PR.END_DATE)    "
                        + "and P.ORG_CODE = '" + UserInfo.OrgCode + "'" + " and G.SAP_PRODUCT_GROUP not in ('" + common.DIS_PRODGROUP + "')  "
                        + "ORDER BY G.SAP_PRODUCT_GROUP ";
            else
                SQL = " Select distinct ''SAP_PRODUCT_GROUP , 'All'DESC_ENG, 'All'DESC_LOC From MAS_SAP_PRODUCT_GROUP UNION "
                        + " Select Distinct G.SAP_PRODUCT_GROUP  , G.DESC_ENG, G.DESC_LOC "
                        + "From MAS_SAP_PRODUCT_GROUP G , MAS_PRODUCT_INFO P , MAS_PRODUCT_IMAGE PI , FR_PRICE_PRODUCT_SALE PR "
                        + "WHERE  G.SAP_PRODUCT_GROUP= P.SAP_PRODUCT_GROUP "
                        + "AND P.PRODUCT_CODE = PI.PRODUCT_CODE   "
                        + "AND P.PRODUCT_CODE = PR.PRODUCT_CODE "
                        + "AND (P.CANCEL_FLAG='N' OR P.CANCEL_FLAG IS NULL OR P.CANCEL_FLAG='')  "
                        + "AND  ( "
                        + "'" + UserInfo.POSDate + "' "
                        + "BETWEEN PR.START_DATE AND PR.END_DATE)   "
                        + "AND (PI.CANCEL_FLAG='N' OR PI.CANCEL_FLAG IS NULL OR PI.CANCEL_FLAG='')  "
                        + "and P.ORG_CODE = '" + UserInfo.OrgCode + "'  "
                        + "and G.SAP_PRODUCT_GROUP not in ('" + common.DIS_PRODGROUP + "') "
                        + "ORDER BY G.SAP_PRODUCT_GROUP ";

            // Groups are kept only if at least one of their products is priced on the POS date,
            // not cancelled, belongs to this organisation and is not in DIS_PRODGROUP.
            listProductGroupInfo = LoginActivity.DAL.getProductGroup(SQL);

            // With no groups the old buttons and grid are left as they were.
            if (listProductGroupInfo.size() > 0) {
                final LinearLayout linPG = (LinearLayout) view.findViewById(R.id.linPG);
                final Button[] buttons;
                // Removing the old buttons first keeps repeated binds from stacking duplicate
                // rows.
                if (linPG.getChildCount() > 0)
                    linPG.removeAllViews();
                // Build one button per product group
                int index = 0;
                // One array shared by every click listener, so a click can reset the colour of all
                // the other buttons.
                buttons = new Button[listProductGroupInfo.size()];
                for (index = 0; index < listProductGroupInfo.size(); index++) {
                    final Button btnPG = new Button(context);
                    // The tag carries the group code that the click passes to BindProductCode; the
                    // "All" button carries an empty code.
                    btnPG.setTag(listProductGroupInfo.get(index).getPGCode().toString());
                    // ShowReBindColor compares array indexes with v.getId(), so the id must equal
                    // the button's index in the array.
                    btnPG.setId(index);
                    btnPG.setText(listProductGroupInfo.get(index).getPGName().toString());
                    btnPG.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    btnPG.setPadding(20, 25, 20, 25);
                    // Only index 0 starts highlighted; the rest get the lighter colour.
                    if (index > 0)
                        btnPG.setBackgroundResource(R.color.Orange_L2);
                    else
                        // highlight the first button
                        btnPG.setBackgroundResource(R.color.Orange_d);
                    // margins for each button
                    LinearLayout.LayoutParams bparams = (LinearLayout.LayoutParams) btnPG.getLayoutParams();
                    // Layout params are read back after setLayoutParams so the margins apply to
                    // the same LinearLayout params object.
                    bparams.setMargins(5, 10, 5, 10);
                    btnPG.setLayoutParams(bparams);
                    buttons[index] = btnPG;
                    btnPG.setTextColor(Color.WHITE);
                    linPG.addView(btnPG);
                    // Final copy so the anonymous listener can refer to this button.
                    final Button button = btnPG;
                    btnPG.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Highlight the clicked group, reset the others and show its products
                            button.setBackgroundResource(R.color.Orange_d);
                            // Resets every other button to the light colour, leaving the one just
                            // highlighted.
                            ShowReBindColor(listProductGroupInfo.size(), v.getId(), buttons);
                            // Reloads the grid from the database for the clicked group on every
                            // click.
                            BindProductCode(button.getTag().toString());
                        }
                    });

                }
                // After building the buttons the grid shows every group, matching the highlighted
                // "All" button.
                BindProductCode("");
                // Loads the full product list once per bind for the barcode field lookup.
                BindProductCode2("");
            }
        }

    }

    /**
     * Takes the printer type from the first non-cancelled MAS_PRINTER_TYPE row into
     * common.PRINTER_TYPE, or "" when there is none; BindPrinterInfo depends on it, so it must run
     * first.
     */
    private void BindPrinterType() {
        common.PRINTER_TYPE = "";
        String SQL = "Select PRINTER_TYPE  FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG='N' ";
        Object[] obj = LoginActivity.DAL.Selectcmd2_(SQL);
        if (obj != null && obj.length > 0) {
            // Only the first value of the first row is used.
            common.PRINTER_TYPE = obj[0].toString();
        }

    }

    /**
     * Loads printer addresses for the current printer type. "BT" uses the first matching row with
     * a single cashier copy; any other type reads all matching rows, where the row named CASHIER
     * fills printer 1 and every other row fills printer 2. PRINTER_ADDRESS stays "" when nothing
     * matches, which later makes Save & Print warn that there is no printer.
     */
    private void BindPrinterInfo() {
        String subcondition = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";
        // Reset first so a missing configuration row leaves no address from an earlier load.
        common.PRINTER_ADDRESS = "";

        if (common.PRINTER_TYPE.equals("BT")) {
            subcondition = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";

            String SQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT FROM MAS_PRINTER_CONFIG " + subcondition;
            Object[] obj = LoginActivity.DAL.Selectcmd2_(SQL);
            if (obj != null && obj.length > 0) {
                // Values are taken by position: name, address, port.
                common.PRINTER_ADDRESS = obj[1].toString();
                // A null port becomes 0; a non-numeric port text makes parseInt throw.
                common.PRINTER_PORT = Integer.parseInt(obj[2] == null ? "0" : obj[2].toString());
                // Bluetooth printing uses one cashier copy with printing switched on.
                common.CASHER_PRINTER_PCOUNT = 1;
                common.CASHER_PRINTER_OFF = false;
            }

        } else {
            // Both network addresses are reset so a removed printer row clears its address.
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";
            // ifnull turns a missing print count into '1' and a missing off switch into 'false',
            // so the parses below get text to work on.
            String SQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF FROM MAS_PRINTER_CONFIG " + subcondition;
            List<GeneralInfo> list = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo(SQL);
            // With no rows the printer fields stay at their reset values.
            if (list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    // The name is trimmed before comparing, so a padded CASHIER still counts.
                    if (list.get(i).getString1().toString().trim().equals("CASHIER")) {
                        // PRINTER_ADDRESS ends up holding the address of the last row processed,
                        // cashier or not.
                        common.PRINTER_ADDRESS = list.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = list.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(list.get(i).getString3().toString());
                        // The print count and off switch come from the fourth and fifth values;
                        // parseInt throws on a non-numeric count.
                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(list.get(i).getString4().toString());
                        common.CASHER_PRINTER_OFF = Boolean.parseBoolean(list.get(i).getString5().toString());
                    } else {
                        // Every non-cashier row overwrites printer 2, so with several such rows
                        // the last one wins.
                        common.PRINTER_ADDRESS = list.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_2 = list.get(i).getString2().toString();
                        common.NETWORK_PRINTER_PORT_2 = Integer.parseInt(list.get(i).getString3().toString());
                        common.KITCHEN_PRINTER_PCOUNT = Integer.parseInt(list.get(i).getString4().toString());
                        common.KITCHEN_PRINTER_OFF = Boolean.parseBoolean(list.get(i).getString5().toString());
                    }
                }

            }

        }
    }

    /**
     * Reads the organisation row and fills the organisation name, company name and DIS_PRODGROUP
     * from its second to fourth values. REF_PRODUCT_PRODUCTION_ORG falls back to a fixed default
     * when null. This must run before BindProductGroup, whose queries embed DIS_PRODGROUP.
     */
    private void BindOrgCodeInfo() {
        List<GeneralInfo> list = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo("Select O.ORG_CODE, O.ORG_NAME_ENG ,O.COMPANY_CODE,ifnull(REF_PRODUCT_PRODUCTION_ORG,'1300116') REF_PRODUCT_PRODUCTION_ORG,ifnull(REF_PRODUCT_SALE_ORG,'0') REF_PRODUCT_SALE_ORG  " +
                " From MAS_ORG O Where O.ORG_CODE = '" + UserInfo.OrgCode + "' ");
        // With no organisation row the previous values stay in place.
        if (list.size() > 0) {
            UserInfo.OrgName = list.get(0).getString2().toString();
            common.COMPANY_NAME = list.get(0).getString3().toString();
            common.DIS_PRODGROUP = list.get(0).getString4().toString();
            // Turns a comma list into the inside of a quoted SQL list: A,B becomes A','B, which
            // the product queries wrap as not in ('A','B').
            if (!common.DIS_PRODGROUP.equals(""))
                common.DIS_PRODGROUP = common.DIS_PRODGROUP.replace(",", "','");
        }
    }

    /**
     * Set by the discount button's dialog when checkPassword accepts the entry; while it is
     * non-empty the save handlers skip _validate.
     */
    public static String Password = "";

    /**
     * Loads the organisation's non-cancelled customers whose township name contains customerText
     * and attaches them as suggestions to the given field. sqlEscapeString quotes and escapes the
     * pattern, and an empty text gives '%%', which matches every township name.
     */
    private void BindCustomerInfo(AutoCompleteTextView actCreditCR, String customerText) {

        customerList = LoginActivity.DAL.SelectCustomerInfos("Select Distinct CUSTOMER_NAME , ifnull(T.TOWNSHIP_CODE,'') TOWNSHIP_CODE  , ifnull(T.TOWNSHIP_NAME,'')TOWNSHIP_NAME " +
                "From MAS_CUSTOMER_GENERAL_MOBILE M LEFT JOIN MAS_TOWNSHIP T  " +
                "ON M.TOWNSHIP = T.TOWNSHIP_CODE " +
                "Where (M.Cancel_Flag ='N' or M.Cancel_Flag is null) AND ORG_CODE ='" + UserInfo.OrgCode + "' " +
                "and TOWNSHIP_NAME LIKE " + DatabaseUtils.sqlEscapeString("%" + customerText + "%") + " " +
                "Order By CUSTOMER_NAME  ");

        // The adapter is built over the list just returned, so each reload replaces the
        // suggestions.
        ArrayAdapter adapter = new SearchCustomerListAdapter(context, R.layout.item_two, (ArrayList<CustomerMobileInfo>) customerList);
        actCreditCR.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // LIMITS GRID CLICKS TO ONE INSERT IN QTY MODE
    int insertInProgress = 0;

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. a'b
     * becomes a''b; a null value gives the text "null".
     */
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Returns true only when the product's VAT code row exists and its VAT_TYPE is "I". The
     * organisation and product code are passed as arguments for the two placeholders rather than
     * joined into the text.
     */
    private static boolean isInclusiveVat(String productCode) {
        Object[] row = LoginActivity.DAL.Selectcmd2_("Select V.VAT_TYPE From MAS_VAT_CODE V, MAS_PRODUCT_INFO P "
                + "WHERE V.VAT_CODE = P.PRODUCT_COMPONENT AND P.ORG_CODE = ? AND P.PRODUCT_CODE = ?", UserInfo.OrgCode, productCode);
        // String.valueOf keeps a null VAT_TYPE from throwing; it becomes "null" and counts as not
        // inclusive.
        return row != null && row.length > 0 && "I".equals(String.valueOf(row[0]));
    }

    /**
     * Loads rate, type and flag of a product's VAT code into temp_rate, temp_type and temp_flag,
     * and copies the type into SaleInfo.Vat_Type. All three are reset first, so a product without
     * a VAT row ends with rate 0, type "" and flag "", and _CalVatAmt then returns 0.
     */
    private static void GetVatRate(String sKey) {

        if (sKey != "" || !sKey.equals(null)) {
            temp_type = "";
            temp_flag = "";
            temp_rate = 0;
            Object colname[];
            String sql = "";

            sql = "Select V.VAT_RATE,V.VAT_TYPE,P.VAT_FLAG  , V.VAT_CODE  , P.ORG_CODE, P.PRODUCT_CODE  ";
            sql += "From MAS_VAT_CODE V, MAS_PRODUCT_INFO P ";
            sql += "WHERE V.VAT_CODE = P.PRODUCT_COMPONENT ";
            sql += "AND P.ORG_CODE='" + escapeSql(UserInfo.OrgCode) + "' ";
            sql += "AND P.PRODUCT_CODE='" + escapeSql(sKey) + "' ";

            // Only the returned row is read, by position: rate, type, flag.
            colname = LoginActivity.DAL.Selectcmd2_(sql);

            if (colname != null && colname.length > 0) {
                // The rate is parsed as a double and truncated, so "7.0" gives 7 and "7.5" also
                // gives 7.
                temp_rate = (int) Double.parseDouble(colname[0].toString());
                temp_type = colname[1].toString();
                temp_flag = colname[2].toString();
            }

            // global
            SaleInfo.Vat_Type = temp_type;
        }

    }

    /**
     * Returns the day of the month of today moved by the given number of days; Calendar.add rolls
     * over months, so -1 on the first of a month returns that previous month's last day (28 to
     * 31).
     */
    public static int GetCurrentDate(String pattern, int day) {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);

        SimpleDateFormat curFormat = new SimpleDateFormat(pattern);
        curFormat.format(c.getTime());
        return c.getTime().getDate();
    }

    /**
     * Returns true when month appears in the list chosen by lmt_date: month_30 for 30, month_31
     * for 31, and only month 2 for 28. Any other lmt_date returns false.
     */
    public static boolean CheckMonth(int month, int Date, int lmt_date) {
        boolean is_leap_year = false;
        int month_30[] = {9, 4, 6, 11}; //9 sep  4 apr 6 june 11 nov
        int month_31[] = {1, 3, 5, 7, 8, 9, 10, 12};
        if (lmt_date == 30) {  //30 day
            for (int m : month_30) {
                if (month == m) {
                    is_leap_year = true;
                    break;
                }
            }
        } else if (lmt_date == 31) {  //31 day
            // every entry of month_31 is checked
            for (int m = 0; m < month_31.length; m++) {
                if (month == month_31[m]) {
                    is_leap_year = true;
                    break;
                }
            }
        } else if (lmt_date == 28) {  //28 day   28 feb

            if (month == 2)
            {
                is_leap_year = true;
            }
        }
        return is_leap_year;
    }

    /**
     * Finds a promotion header for the product, organisation and grade valid on the document date
     * and returns its PROMOTION_CODE, or "" when none matches. As a side effect it sets
     * promotiontime to qty / UNIT_START by integer division, e.g. UNIT_START 3 and qty 7 give 2.
     * Throws ParseException when lblDocDate is not dd/MM/yyyy.
     */
    public static String GetPromotion(String productcode, String gradecode, int qty, String strType) throws ParseException {
        String sql = "";
        Object colnames[];
        int _promotioncode;
        // Reset first so a miss, or a parse failure below, leaves promotiontime at 0 for the
        // caller.
        promotiontime = 0;
        DateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");

        // Converts the displayed dd/MM/yyyy date to yyyy-MM-dd for the datetime() comparisons.
        String reqDate = new SimpleDateFormat("yyyy-MM-dd").format(fmt.parse(lblDocDate.getText().toString()));

        String proDesc = "";

        sql = "SELECT PROMOTION_CODE, PROMOTION_OPTION, UNIT_START FROM  ";
        sql += "FR_MS_PROMOTION_HEADER WHERE PRODUCT_CODE = '" + escapeSql(productcode) + "' ";
        sql += "AND ORG_CODE = '" + escapeSql(UserInfo.OrgCode) + "' ";
        sql += "AND GRADE_CODE = '" + escapeSql(gradecode) + "' ";
        // Type "1" skips the minimum-quantity condition; the callers shown pass "2", so a
        // promotion only matches once qty reaches its UNIT_START.
        if (!strType.equals("1")) {
            sql += " AND unit_start <= " + qty;
        }
        sql += " AND Cancel_Flag = 'N' ";
        // The start check uses the day after the document date, so a promotion starting at any
        // time on the document day already counts; the end check uses midnight of the document
        // date.
        sql += " AND  datetime('" + reqDate + "'  , '1 day') >= start_date AND datetime('" + reqDate + "') <= end_date";
        colnames = LoginActivity.DAL.Selectcmd2_(sql);

        // Only the row the DAL returns is used, by position: code, option, UNIT_START.
        if (colnames != null && colnames.length > 0) {
            proDesc = colnames[0].toString();
            // The value named _promotioncode is UNIT_START, the quantity needed for one promotion.
            _promotioncode = (int) Double.parseDouble(colnames[2].toString());
            // A UNIT_START of 0 leaves promotiontime at 0, which avoids a division by zero.
            if (_promotioncode > 0) {
                if(qty > 0)
                {
                    // Integer division counts how many full promotion units the quantity covers:
                    // qty 7 with UNIT_START 3 gives 2, and the remainder of 1 earns nothing.
                    promotiontime = qty / _promotioncode;
                }else{
                    promotiontime = 0;
                }
            }
        } else {
            proDesc = "";
            promotiontime = 0;
        }
        return proDesc;
    }

    /**
     * Output of GetPromotion read by InsertPromotion as the number of times the free items are
     * given; callers set it to 0 before each GetPromotion call.
     */
    public static int promotiontime = 0;

    /**
     * Empties the sale list after a save; the caller then calls BindSaleDetailList so the screen
     * and totals follow.
     */
    private void ClearData() {
        if (listCashSaleListInfo.size() > 0) {
            listCashSaleListInfo.clear();
        }
    }

    /**
     * Reloads the state picker with the states whose lowercased name contains the given text,
     * quotes doubled, and attaches them to secondRecyclerView. Each call also sets stateText back
     * to "yangon" and clears the township, customer name, customer code and search text, including
     * on every keystroke in the state search.
     */
    private void BindState(String state) {
        generalList.clear();
        String sql = "Select Distinct STATE From MAS_TOWNSHIP Where lower(STATE) like '%"
                + state.toString().toLowerCase().replace("'", "''") + "%' Order By STATE ";
        // The old list is replaced, so tapped positions must be read from generalList after this
        // call.
        generalList = LoginActivity.DAL.SelectOneGeneral(sql);
        StateAdapter adapter = new StateAdapter(generalList, context);
        secondRecyclerView.setAdapter(adapter);
        stateText.setText("yangon");
        townshipText.setText("");
        customerDesc = "";
        autoCompleteInput1.setText("");
        customerName = "";
    }

    /**
     * Reloads the township picker with townships whose lowercased name contains the text and whose
     * state contains the current stateText, and attaches them to firstRecyclerView; townships must
     * match the adapter for tap positions to pick the right row.
     */
    private void BindTownship(String township) {
        townships.clear();
        String sql = "Select Distinct TOWNSHIP_CODE , TOWNSHIP_NAME From MAS_TOWNSHIP  Where lower(Township_Name) like '%"
                + township.toString().toLowerCase().replace("'", "''") + "%' and State like '%"
                + stateText.getText().toString().trim().replace("'", "''") + "%' Order By Township_Name ";
        townships = LoginActivity.DAL.SelectTownshipInfo(sql);
        TownshipAdapter adapter = new TownshipAdapter(townships, context);
        firstRecyclerView.setAdapter(adapter);
    }

    /**
     * In typed-quantity mode a tap opens the quantity dialog, and insertInProgress stops further
     * taps from opening more dialogs until that one is closed, cancelled or confirmed; e.g. a
     * quick double tap raises the counter to 2 and the second tap does nothing. Otherwise each tap
     * adds one unit at once.
     */
    private void GVProductCodeItemClickListener(final AutoGridView gridView) {

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (common.CHECKED_TYPE_QTY) {
                    // Counted before the check, so every tap while a dialog is open pushes the
                    // counter higher; the dialog's close, cancel and enter paths set it back to 0.
                    insertInProgress++;
                    if (insertInProgress <= 1) {
                        ProductInfo pdtinfo = listProductInfo.get(position);
                        // The View overload opens the quantity dialog instead of inserting
                        // straight away.
                        InsertProduct(pdtinfo, parent);
                    }
                } else {
                    ProductInfo pdtinfo = listProductInfo.get(position);
                    // A data value of 0 tells InsertProduct to add one unit.
                    InsertProduct(pdtinfo, 0);
                }
            }
        });
    }

    /**
     * A long press starts a repeating insert of the pressed product; the touch listener ends it
     * when the finger lifts.
     */
    private void GVProductCodeItemLongPressListener(final AutoGridView gridView) {
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                mAutoIncrement = true;
                // The posted runnable runs after this method returns, so currentProduct is already
                // set when the first insert happens.
                handler.post(new RptUpdater());

                currentProduct = listProductInfo.get(position);

                // Returning true consumes the long click so the normal item click does not also
                // insert.
                return true;
            }
        });
    }

    /**
     * Each run vibrates, inserts one unit of currentProduct, and posts a new runner after
     * REP_DELAY as long as mAutoIncrement is still true; once the flag is cleared the next run
     * does nothing and the chain ends.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {

            if (mAutoIncrement) {
                vibrator.vibrate(100);
                increment();
                handler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }

    /**
     * Adds one product to the sale, or merges it into the existing non-free line of the same
     * product. The line amount is quantity × unit price for key condition "Q" and weight × unit
     * price otherwise; the discount and VAT are then taken from the database. E.g. price 1000,
     * "Q", an existing line of 2 plus 1 gives Qty 3 and amt 3000; with PER_DISC 10, PER_AMT is 100
     * and discAmt 300; with 5% exclusive VAT, VAT is round(900 × 3 × 0.05) = 135 and the net is
     * 2700.
     */
    private void InsertProduct(ProductInfo pdtinfo, int data) {

        CashSaleListDInfo cashsaleinfo;
        int amt;
        int discAmt;

        // A data value of 0 means one unit; any other value is the quantity to add.
        Qty = (data == 0) ? 1 : data;

        // Shared statics are reset so nothing from the previous insert leaks into this one.
        Wgh = 0;
        DisPer = 0;
        unit_price = 0;
        netAmt = 0;
        vatAmt = 0;
        HasExist = false;

        // Only lines with an empty PROMOTION_PRODUCT can merge, so free promotion lines are never
        // added to by a normal insert.
        if (listCashSaleListInfo.size() > 0) {
            for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                if (pdtinfo.getPRODUCT_CODE().toString().trim().equals(listCashSaleListInfo.get(i).getPRODUCT_CODE().toString()) && (listCashSaleListInfo.get(i).getPROMOTION_PRODUCT().equals(""))) {
                    // The new quantity is the old line quantity plus the quantity being added.
                    Qty = Qty + listCashSaleListInfo.get(i).getQTY();

                    unit_price = pdtinfo.getPRICE_UNIT();
                    // Weight is recomputed from the total quantity: 3 units of packing size 0.5
                    // give 1.5.
                    Wgh = (Qty * pdtinfo.getSALE_PACKING_SIZE());
                    if(pdtinfo.getKEY_CONDITION().toString().equals("Q")){
                        // Rounded to the nearest whole amount: 3 × 333.4 = 1000.2 gives 1000.
                        amt = (int) Math.round(Qty * unit_price);
                    }else{
                        amt = (int) Math.round(Wgh * unit_price);
                    }
                    netAmt = amt;

                    // The discount band is looked up with the merged quantity, so crossing a
                    // start_qty to end_qty boundary changes the discount for the whole line.
                    _CalDiscount(pdtinfo.getPRODUCT_CODE().toString(),pdtinfo.getGRADE_CODE().toString(),Qty );

                    // A percentage discount replaces any fixed amount: 10% of a unit price of 1000
                    // gives a PER_AMT of 100.
                    if( PER_DISC != 0) {
                        PER_AMT = unit_price * (PER_DISC /100.00);
                    }

                    discAmt = 0;
                    // The per-unit discount is multiplied by quantity or weight to match how the
                    // amount was priced, then rounded.
                    if (PER_AMT != 0){
                        discAmt = (pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Math.round(Qty * PER_AMT) : (int) Math.round(Wgh * PER_AMT);
                    }
                    // A line with no amount keeps vatAmt at 0 without calling _CalVatAmt.
                    if(netAmt  > 0){
                        // VAT is computed on the discounted unit price times quantity or weight;
                        // _CalVatAmt also sets temp_type, which the next check reads.
                        vatAmt = _CalVatAmt(pdtinfo.getPRODUCT_CODE().toString(),(unit_price - PER_AMT),((pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? Qty :Wgh) );
                    }

                    // Inclusive VAT is already inside the amount, so both discount and VAT come
                    // off: 3000 − (300 + 129) = 2571 at 5% inclusive. Otherwise only the discount
                    // comes off and VAT is added later in the totals.
                    if  (temp_type.equals("I")){
                        netAmt = (int) (netAmt - ( discAmt +  vatAmt ));
                    }
                    else{
                        netAmt =  netAmt - discAmt;
                    }

                    // A fresh line object replaces the old one; it keeps the old line's
                    // PROMOTION_CODE.
                    cashsaleinfo = new CashSaleListDInfo();
                    cashsaleinfo.setPRODUCT_CODE(pdtinfo.getPRODUCT_CODE().toString());
                    cashsaleinfo.setNAME(pdtinfo.getDESC_ENG().toString());
                    cashsaleinfo.setPROMOTION_CODE(listCashSaleListInfo.get(i).getPROMOTION_CODE().toString());
                    cashsaleinfo.setPROMOTION_PRODUCT("");
                    cashsaleinfo.setUNIT_PRICE(pdtinfo.getPRICE_UNIT());
                    cashsaleinfo.setKeyCondition(pdtinfo.getKEY_CONDITION().toString().trim());
                    cashsaleinfo.setGRADE_CODE(pdtinfo.getGRADE_CODE().toString());
                    cashsaleinfo.setENTRY_CODE("1");
                    cashsaleinfo.setQTY(Qty);
                    cashsaleinfo.setWGH(Wgh);
                    cashsaleinfo.setPACKING_SIZE(pdtinfo.getSALE_PACKING_SIZE());
                    cashsaleinfo.setAMT(amt);
                    cashsaleinfo.setNET_AMT(netAmt);
                    cashsaleinfo.setVAT_AMT(vatAmt);
                    cashsaleinfo.setDISC_PER(PER_DISC);
                    cashsaleinfo.setDISC_AMT(discAmt); //discount amount
                    cashsaleinfo.setDISC_AMT1(0);
                    cashsaleinfo.setVAT_FLAG(pdtinfo.getVAT_FLAG().toString());
                    cashsaleinfo.setCANCEL_FLAG("N");

                    // The merged line replaces the old one at the same index, so the list order
                    // stays the same.
                    listCashSaleListInfo.set(i, cashsaleinfo);

                    // Stops at the first matching line; a product appears on at most one non-free
                    // line.
                    HasExist = true;
                    break;
                }
            }
        }

        String promotioncode ="";

        // After a merge every line, free lines included, is checked again for promotions, so free
        // quantities follow the new totals.
        if (HasExist) {

            for(int i = 0 ; i<listCashSaleListInfo.size();i++){
                // Reset per line so a failed lookup cannot reuse the previous line's promotion
                // count.
                promotiontime = 0;

                promotioncode = "";
                try {
                    // Type "2" requires the line quantity to reach the promotion's UNIT_START.
                    promotioncode = GetPromotion(listCashSaleListInfo.get(i).getPRODUCT_CODE().toString(),listCashSaleListInfo.get(i).getGRADE_CODE().toString(),listCashSaleListInfo.get(i).getQTY(),"2");

                } catch (ParseException e) {
                    e.printStackTrace();
                    // A bad document date is logged and the line simply gets no promotion.
                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
                }
                if (promotioncode != "") {
                    // Replaces or adds the free lines for this promotion using the count
                    // GetPromotion left in promotiontime.
                    InsertPromotion(promotioncode, promotiontime);
                }
            }

        } else if (!HasExist) {

            // A new line starts from the added quantity alone.
            Qty = (data != 0) ? data : 1;
            vatAmt = 0;

            unit_price = pdtinfo.getPRICE_UNIT();
            // Weight of the new line: quantity × sale packing size.
            Wgh = (Qty * pdtinfo.getSALE_PACKING_SIZE());

            cashsaleinfo = new CashSaleListDInfo();

            if(pdtinfo.getKEY_CONDITION().toString().equals("Q")){
                amt = (int) Math.round(Qty * unit_price);
            }else{
                amt = (int) Math.round(Wgh * unit_price);
            }
            netAmt = amt;

            // The discount band is looked up with this line's quantity.
            _CalDiscount(pdtinfo.getPRODUCT_CODE().toString(),pdtinfo.getGRADE_CODE().toString(),Qty );

            if( PER_DISC != 0) {
                PER_AMT = unit_price * (PER_DISC /100.00);
            }

            discAmt = 0;
            if (PER_AMT != 0){
                discAmt = (pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? (int) Math.round(Qty * PER_AMT) : (int) Math.round(Wgh * PER_AMT);
            }
            if(netAmt > 0){
                // The VAT base is the discounted unit price times quantity or weight, as in the
                // merge path.
                vatAmt = _CalVatAmt(pdtinfo.getPRODUCT_CODE().toString(),(unit_price - PER_AMT),((pdtinfo.getKEY_CONDITION().toString().equals("Q")) ? Qty :  Wgh) );
            }
            if  (temp_type.equals("I")){
                // Inclusive VAT and the discount both come out of the line amount; exclusive VAT
                // stays out of the net.
                netAmt = (int) (netAmt - ( discAmt +  vatAmt ));
            }
            else{
                netAmt = netAmt - discAmt;
            }

            cashsaleinfo.setPRODUCT_CODE(pdtinfo.getPRODUCT_CODE().toString());
            cashsaleinfo.setNAME(pdtinfo.getDESC_ENG().toString());
            cashsaleinfo.setPROMOTION_PRODUCT("");
            cashsaleinfo.setKeyCondition(pdtinfo.getKEY_CONDITION().toString().trim());
            cashsaleinfo.setUNIT_PRICE(pdtinfo.getPRICE_UNIT());
            cashsaleinfo.setGRADE_CODE(pdtinfo.getGRADE_CODE().toString());
            cashsaleinfo.setENTRY_CODE("1");
            cashsaleinfo.setQTY(Qty);
            cashsaleinfo.setWGH(Wgh);
            cashsaleinfo.setPACKING_SIZE(pdtinfo.getSALE_PACKING_SIZE());
            cashsaleinfo.setAMT(amt);
            cashsaleinfo.setNET_AMT(netAmt);
            cashsaleinfo.setVAT_AMT(vatAmt);
            cashsaleinfo.setDISC_PER(PER_DISC); //PER_DISC: percent
            cashsaleinfo.setDISC_AMT(discAmt);
            cashsaleinfo.setDISC_AMT1(0);
            cashsaleinfo.setVAT_FLAG(pdtinfo.getVAT_FLAG().toString());
            cashsaleinfo.setCANCEL_FLAG("N");

            // Cleared before the lookup so a parse failure leaves the line without a promotion.
            promotiontime = 0;
            promotioncode = "";
            try {
                promotioncode = GetPromotion(cashsaleinfo.getPRODUCT_CODE().toString(),cashsaleinfo.getGRADE_CODE().toString(),cashsaleinfo.getQTY(),"2");

            } catch (ParseException e) {
                e.printStackTrace();
                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(e));
            }
            // The promotion code found is stored on the priced line itself; free lines carry it in
            // PROMOTION_CODE1 instead.
            cashsaleinfo.setPROMOTION_CODE(promotioncode);

            if (promotioncode != "") {
                if (!cashsaleinfo.equals(null)) {
                    // The priced line is added before InsertPromotion runs, so its free lines come
                    // after it in the list.
                    listCashSaleListInfo.add(cashsaleinfo);
                }
                InsertPromotion(promotioncode, promotiontime);

            } else {
                if (!cashsaleinfo.equals(null)) {
                    listCashSaleListInfo.add(cashsaleinfo);
                }
            }

        }
        // Every insert ends with a redraw and a full recount of totals.
        BindSaleDetailList();
    }

/**
 * Recomputes every total from the current lines and publishes it to the summary views, the static
 * sums and common. E.g. a line with amt 3000, disc 300 and 135 exclusive VAT plus a line with amt
 * 1000 and 48 inclusive VAT give total 4000, before-tax 4000 − 300 − 48 = 3652, and with a 5%
 * service charge round(4000 × 0.05) = 200 a net of 3652 + 183 + 200 = 4035.
 */
public static void CalculateTotalAmount()
{
    String Service="";
    String servicePer="0";

    // All sums start from zero, so calling this twice does not double them.
    sumPrdTotalAmt =0; sumPrdVatAmt= 0; sumPrdBeforeTaxAmt=0; sumPrdNetAmt=0; sumPrdDisAmt=0; sumPrdQty=0;

    common.VatAmt = 0;
    common.DisAmt = 0;
    common.NetAmt = 0;

        // The service percentage comes from the organisation's REF_PRODUCT_SALE_ORG column.
        Service = "select REF_PRODUCT_SALE_ORG  from MAS_ORG where ORG_CODE ='" + escapeSql(UserInfo.OrgCode) + "' ";
        servicePer = LoginActivity.DAL.SelectCmd(Service);
        // A missing value counts as 0%; a non-numeric value would make parseDouble below throw.
        if(servicePer.equals("")){
            servicePer="0";
        }

        // Collects only the VAT of inclusive lines, which must come out of the before-tax amount
        // because it is already inside AMT.
        int incVatAmt = 0;
        for (int i = 0; i < listCashSaleListInfo.size(); i++) {

            // AMT is gross, before discount.
            sumPrdTotalAmt += listCashSaleListInfo.get(i).getAMT();
            sumPrdDisAmt += listCashSaleListInfo.get(i).getDISC_AMT();

                // All VAT is summed here; inclusive VAT is also counted separately below.
                sumPrdVatAmt = (int) (sumPrdVatAmt + listCashSaleListInfo.get(i).getVAT_AMT());
                // Runs a database lookup for every line with non-zero VAT.
                if (listCashSaleListInfo.get(i).getVAT_AMT() != 0 && isInclusiveVat(listCashSaleListInfo.get(i).getPRODUCT_CODE().toString()))
                    incVatAmt = (int) (incVatAmt + listCashSaleListInfo.get(i).getVAT_AMT());
            // Free lines count towards the quantity total as well.
            sumPrdQty += listCashSaleListInfo.get(i).getQTY();
        }
        // Example: 4000 gross − 300 discount − 48 inclusive VAT = 3652.
        sumPrdBeforeTaxAmt = sumPrdTotalAmt - sumPrdDisAmt - incVatAmt;
        if(servicePer.equals(null) || servicePer.equals("")){
            servicePer = "0";
        }
        // The service charge is a percentage of the gross total before discount, rounded: 4000 at
        // 5% gives 200.
        serviceAmt = (int) (Math.round(sumPrdTotalAmt * (Double.parseDouble(servicePer) / 100)));
        // Inclusive VAT is taken out of the before-tax amount per line; all VAT is then added
        // back to give the net.
        sumPrdNetAmt = (sumPrdBeforeTaxAmt + sumPrdVatAmt) + (serviceAmt);


        // The summary shows the gross amount; the net amount appears only in the payment dialog.
        txtTotalSummary.setText(String.valueOf(sumPrdTotalAmt));
        txtItemCountSummary.setText(String.valueOf(listCashSaleListInfo.size()));
        txtQtySummary.setText(String.valueOf(sumPrdQty));
        // These common totals are also read by getDiaplySlip1 for the receipt text.
        common.VatAmt = sumPrdVatAmt;
        common.DisAmt = sumPrdDisAmt;
        common.NetAmt = sumPrdNetAmt;
        common.ServiceCharge = serviceAmt;
        common.ServicePer = servicePer;
        try {
            // Any exception from the secondary display is ignored, so the totals above stay
            // published even when that display fails.
            SamplePresentation.BindCashSaleDetailList(context, listCashSaleListInfo);

        } catch (Exception e) {
        }
}

    /**
     * Ends the long-press repeat when the finger lifts or the gesture is cancelled. Returning
     * false lets the grid still handle every event, so normal clicks and long presses keep
     * working.
     */
    private void GVProductCodeItemTouchListener(final AutoGridView gridView) {
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mAutoIncrement) {
                        mAutoIncrement = false;
                    }
                }
                return false;
            }
        });
    }

	/**
	 * Opens a number-pad dialog for the quantity of one product; Enter inserts it through the int
	 * overload and closes the dialog, while close, cancel and Enter all reset insertInProgress so
	 * the grid accepts the next tap. E.g. the field shows "0", tapping 5 then 2 gives "52", and
	 * backspace twice gives "5" and then "0".
	 */
	private void InsertProduct(final ProductInfo cartItem, View view) {
		final Dialog dialog = new Dialog(HomeFragment.view.getContext(), R.style.Dialog_No_Border);
		dialog.getWindow().setFlags(2, 2);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.dialog_calculator2);
		dialog.getWindow().setLayout(-1, -2);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setTitle("Please fill the quantity.");
		dialog.setCanceledOnTouchOutside(true);
		// Reset so a dialog closed without a quantity leaves Qty at 1 rather than an old value.
		Qty = 1;
		Button btnEnter = (Button) dialog.findViewById(R.id.btnEnter);
		Button btnBackspace = (Button) dialog.findViewById(R.id.btnBackspace);
		ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
		final EditText edtQty = (EditText) dialog.findViewById(R.id.edtQty);
		// Starts at "0", fully selected, so the first digit replaces it.
		edtQty.setText("0");
		TextView txtProductName = (TextView) dialog.findViewById(R.id.txtChooseProductCode);
		InputMethodManager imm = (InputMethodManager) HomeFragment.view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		dialog.getWindow().setSoftInputMode(3);
		common.disableSoftInputFromAppearing(edtQty);
		// With the whole text selected, the next digit key resets the field before adding its
		// digit.
		edtQty.selectAll();
		edtQty.setCursorVisible(false);
		// Shows the product's English description so the user sees which product the quantity is
		// for.
		txtProductName.setText(cartItem.getDESC_ENG().toString());

		// Digit keys btn0..btn9: a fully selected field is replaced, a lone "0" is overwritten
		final Button[] btnNumbers = new Button[10];
		for (int i = 0; i < 10; i++) {
			// Looks the keys up by the names btn0 to btn9, so the dialog layout must contain all
			// ten ids.
			btnNumbers[i] = (Button) dialog.findViewById(getResources().getIdentifier("btn" + i, "id", context.getPackageName()));
			final int index = i;
			btnNumbers[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selectionStart = edtQty.getSelectionStart();
					// A fully selected field, as right after opening, is cleared to "0" before the
					// digit is applied.
					if (selectionStart == 0 && edtQty.getSelectionEnd() == edtQty.getText().length()) {
						edtQty.setText("0");
					}
					// A lone "0" is replaced instead of appended, so no leading zeros appear;
					// pressing 0 on "0" leaves "0".
					if (edtQty.getText().toString().trim().equals("0")) {
						String digit = "0";
						if (!btnNumbers[index].getText().toString().trim().equals("0")) {
							digit = btnNumbers[index].getText().toString().trim();
						}
						edtQty.setText(digit);
					} else {
						// Any other value gets the digit appended: "5" then 2 gives "52".
						edtQty.append(btnNumbers[index].getText().toString().trim());
					}
				}
			});
		}

		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closing through the button re-enables grid taps in typed-quantity mode.
				insertInProgress = 0;
			}
		});

		btnBackspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Backspace on "0" does nothing, and on a single digit returns to "0", so the
				// field is never left empty.
				if (edtQty.getText().length() > 0 && !edtQty.getText().toString().trim().equals("0")) {
					if (edtQty.getText().toString().trim().length() > 1) {
						String qtyText = edtQty.getText().toString().trim();
						edtQty.setText(qtyText.substring(0, qtyText.length() - 1));
					} else {
						edtQty.setText("0");
					}
				}
			}
		});

		btnEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Quantities of zero or less, or beyond the int range, are refused with a localized
				// warning, and the dialog stays open.
				if (common.parseQty(edtQty.getText().toString()) > 0) {
					// Safe to parse here because the check above accepted the text as a positive
					// int.
					Qty = Integer.parseInt(edtQty.getText().toString());
					// The int overload merges with an existing line or adds a new one, then
					// redraws and recounts.
					InsertProduct(cartItem, Qty);
					insertInProgress = 0;
					dialog.dismiss();
				} else {
					if (common.LANGUAGE_INFO.equals("LOCAL"))
						alertnoiteminlist("\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b", v.getContext(),
								"\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
					else
						alertnoiteminlist("Please fill the quantity.", v.getContext(), "Warning");
				}
			}
		});

		// A back-key cancel also re-enables grid taps.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface di) {
				insertInProgress = 0;
			}
		});
		// This later call overrides the earlier true, so taps outside the dialog do not close it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Adds or refreshes the free lines of a promotion. Each detail row gives a free product with
	 * QTY = UNIT × qty and WGH = packing size × qty; e.g. UNIT 1 and qty 2 give a free line of 2.
	 * An existing free line for the same product and promotion is replaced, not increased, so
	 * repeated calls reflect the current count; a qty of 0 or less removes it.
	 */
	public static void InsertPromotion(String PromotionCode, int qty) {
		// Built and never read.
		List<String[]> myArray = new ArrayList<String[]>();
		SQL = "SELECT DISTINCT PD.PROMOTION_CODE, PD.PRODUCT_CODE, VW.desc_eng As [Name], PD.GRADE_CODE , PD.UNIT AS QTY,"
				+ " VW.VAT_FLAG,  VW.KEY_CONDITION As [Method], SALE_PACKING_SIZE AS [WH] FROM FR_MS_PROMOTION_DETAIL PD, MAS_PRODUCT_INFO VW  "
				+ "WHERE PD.ORG_CODE = VW.ORG_CODE AND PD.PRODUCT_CODE = VW.PRODUCT_CODE AND  "
				+ "PD.PROMOTION_CODE = " + DatabaseUtils.sqlEscapeString(PromotionCode) + " " + "AND PD.ORG_CODE = '" + UserInfo.OrgCode + "'  ";

		ArrayList<Object> data = LoginActivity.DAL.SelectObjectList(SQL);
		if (data.size() > 0) {
			// The rows are copied into an array before being walked.
			Object[] row = new Object[data.size()];
			for (int i = 0; i < data.size(); i++) {
				row[i] = data.get(i);
			}

			// set when the current row already has a free line in the list
			boolean isupdate = false;
			for (Object obj : row) {
				// Column order follows the SELECT: 0 promotion code, 1 product code, 2 name, 3
				// grade, 4 unit, 5 VAT flag, 6 method, 7 packing size. Integer.valueOf throws on
				// non-integer text in column 4.
				String[] item = (String[]) obj;
				// Reset for each detail row so one product's match does not carry into the next.
				isupdate = false;

				if (item.length > 0) {
					// Free quantity for this product: 2 units per promotion times 3 promotions
					// gives 6.
					int unit = Integer.valueOf(item[4]) * qty;
					int index = 0;
					// Free weight, computed the same way from the packing size.
					double wgh = (Double.parseDouble(item[7]) * qty);
					CashSaleListDInfo newItem = new CashSaleListDInfo();

					for (int l = 0; l < listCashSaleListInfo.size(); l++) {

						// A free line matches on product code and promotion code with
						// PROMOTION_PRODUCT "Y"; the first match is the one updated.
						if (item[1].toString().equals(listCashSaleListInfo.get(l).getPRODUCT_CODE().toString()) && (item[0].toString().equals(listCashSaleListInfo.get(l).getPROMOTION_CODE1()))
								&& listCashSaleListInfo.get(l).getPROMOTION_PRODUCT().equals("Y")) {

							isupdate = true;
							index = l;
							break;
						}
					}

					// A qty of zero or less drops the free line found above instead of building a new one.
					if (qty <= 0 ) {
						// Only an existing free line is removed; with none, nothing happens.
						if (isupdate == true) {
							listCashSaleListInfo.remove(index);
						}
					} else {
						newItem.setPRODUCT_CODE(item[1].toString());
						newItem.setNAME(item[2].toString());
						newItem.setKeyCondition(item[6].toString().trim());
						// Free lines carry no price, amount, VAT or discount, so the totals only
						// gain their quantity.
						newItem.setUNIT_PRICE(0.0);
						newItem.setGRADE_CODE(item[3].toString());
						// Entry code "2" marks free lines; priced lines use "1".
						newItem.setENTRY_CODE("2");
						newItem.setQTY(unit);
						newItem.setWGH(wgh);
						newItem.setAMT(0);
						newItem.setNET_AMT(0);
						newItem.setVAT_AMT(0.0);
						newItem.setDISC_PER(0.0);
						newItem.setDISC_AMT(0.0);
						newItem.setVAT_FLAG(item[5].toString());
						// The promotion code goes into PROMOTION_CODE1 and PROMOTION_PRODUCT is
						// "Y", which keeps InsertProduct's merge, which needs an empty
						// PROMOTION_PRODUCT, from ever merging into a free line.
						newItem.setPROMOTION_CODE("");
						newItem.setPROMOTION_CODE1(item[0].toString());
						newItem.setPROMOTION_PRODUCT("Y");
						if (isupdate == true) {
							// Replacing at the found index keeps the free line in its original
							// place in the list.
							listCashSaleListInfo.set(index, newItem);
						} else {
							listCashSaleListInfo.add(newItem);
						}
					}
				}
			}
		}
	}

	private void PrepareCashSaleDetail() {

	}


	/**
	 * Builds cashSaleListHInfo from the totals of the last CalculateTotalAmount, the received and
	 * change amounts and the document date. When a customer name was typed but no suggestion
	 * picked, it becomes name[township], and with township selection enabled a customer row with
	 * that name is inserted if none exists. E.g. typed "Shop" with township "North" gives
	 * "Shop[North]". Throws on an unparsable date or non-integer amounts.
	 */
	private void PrepareCashSaleHeader(EditText edtReceivedAmt, TextView lblChangeAmt, Context context, AutoCompleteTextView lblCusName) throws ParseException {

		// The dd/MM/yyyy label text is parsed; another format throws ParseException.
		Date docDate = new SimpleDateFormat("dd/MM/yyyy").parse(lblDocDate.getText().toString().trim());
		String cName;
		// Only typed text with no picked suggestion builds a new customer name; a picked customer
		// keeps customerName.
		if (lblCusName.getText().toString().trim().equals("") == false && customerName.equals("")) {
			String insertSql = "";
			cName = lblCusName.getText().toString().trim() + "[" + townshipText.getText().toString().trim() + "]";
			if (!common.Disable_Township.toString().equals("Y")) {

				// Looks for an existing customer with the same composed name and township text, so
				// a returning typed customer is not inserted twice.
				int count = LoginActivity.DAL.SelectCmd2_("Select Count(*) From MAS_CUSTOMER_GENERAL_MOBILE Where ORG_CODE ='" + UserInfo.OrgCode + "' AND CUSTOMER_NAME = " + DatabaseUtils.sqlEscapeString(cName) + " and TOWNSHIP = " + DatabaseUtils.sqlEscapeString(townshipText.getText().toString()) + "  ");
				if (count == 0) {
					// getDeviceId needs READ_PHONE_STATE, which loadIMEI asks for a few seconds
					// after the payment dialog opens; without it the call throws and the save
					// handler's catch reports the failure.
					final TelephonyManager tm = (TelephonyManager) HomeFragment.context.getSystemService(Context.TELEPHONY_SERVICE);

					List<CustomerMobileInfo> listCusInfo = new ArrayList<CustomerMobileInfo>();

					common.DEVICE = tm.getDeviceId();

					CustomerMobileInfo cusInfo = new CustomerMobileInfo();
					cusInfo.setORG_CODE(UserInfo.OrgCode);
					cusInfo.setCVName(cName);
					cusInfo.setDEVICE(common.DEVICE);
					// customerDesc holds the township code chosen in the picker, stored as the
					// customer's township.
					cusInfo.setTOWNSHIP(customerDesc);
					cusInfo.setDESC1("");
					cusInfo.setDESC2("");
					cusInfo.setDESC3("");
					cusInfo.setDESC4("");
					cusInfo.setCANCEL_FLAG("N");
					cusInfo.setCANCEL_DATE("");
					cusInfo.setUSER_CREATE(UserInfo.SalemanCode);
					cusInfo.setCREATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss", 0));
					cusInfo.setLAST_USER_ID(UserInfo.SalemanCode);
					cusInfo.setLAST_UPDATE_DATE(common.GetDate("yyyy-MM-dd HH:mm:ss", 0)); // Get updated date
					// gps is created in init only when township selection is enabled, which this
					// branch also requires.
					cusInfo.setLONGITUDE(gps.getLongitude());
					cusInfo.setLATITUDE(gps.getLatitude());
					listCusInfo.add(cusInfo);
					if (listCusInfo.size() > 0) {
						// Uses the prepared insert statement of SyncQueryInfo for the mobile
						// customer table.
						insertSql = new SyncQueryInfo().insertCustomerInfoMobile;
						LoginActivity.DAL.SaveCustomerInfoMobile(insertSql, listCusInfo);
					}
				}
			}
		} else {
			// With a picked suggestion, or an empty field, no composed name is used.
			cName = "";
		}

		cashSaleListHInfo = new CashSaleListHInfo();
		// NET_AMT gets the before-tax amount, not the amount paid; GROSS_AMT gets the gross total.
		cashSaleListHInfo.setNET_AMT(sumPrdBeforeTaxAmt);
		cashSaleListHInfo.setGROSS_AMT(sumPrdTotalAmt);
		// Integer.valueOf throws on an empty or non-integer text, which the save handlers catch.
		cashSaleListHInfo.setRECEIVE_AMT(Integer.valueOf(edtReceivedAmt.getText().toString()));
		// The change amount is the refund label, which may be negative when the password path
		// skipped _validate.
		cashSaleListHInfo.setCHANGE_AMT(Integer.valueOf(lblChangeAmt.getText().toString()));
		cashSaleListHInfo.setVAT_AMT(sumPrdVatAmt);
		cashSaleListHInfo.setDISC_AMT(sumPrdDisAmt);
		// DISC_AMT3 carries the service charge.
		cashSaleListHInfo.setDISC_AMT3(serviceAmt);
		cashSaleListHInfo.setDISC_PER(DisPer);
		cashSaleListHInfo.setCANCEL("N");
		cashSaleListHInfo.setDOC_DATE(docDate);
		cashSaleListHInfo.setMODE("INSERT");
		// The name stored is the composed typed name if any, else the picked customer name, else
		// the salesman code.
		cashSaleListHInfo.setSALEMAN_CODE(!cName.equals("") ? cName : customerName.equals("") ? UserInfo.SalemanCode : customerName);
		cashSaleListHInfo.setUSER_CREATE(UserInfo.SalemanCode);
	}


	/**
	 * Gives every button except the one at position the light colour; the caller colours the
	 * chosen button itself.
	 */
	private static void ShowReBindColor(int itemnumber, int position, Button[] button) {
		for (int i = 0; i < itemnumber; i++) {
			if (i != position) {
				button[i].setBackgroundResource(R.color.Orange_L2);
			}
		}
	}

	/**
	 * Loads the discount rule for the product and grade whose date range holds the document date
	 * and whose start_qty to end_qty band holds Qty. Both values are truncated to whole numbers,
	 * e.g. 12.5 becomes 12, and both stay 0 when no rule matches.
	 */
	public static void _CalDiscount(String ItemCode, String GradeCode, int Qty) {
		double calDis = 0, amtDisc = 0;
		// Reset first so a missed lookup leaves no discount from the previous product.
		PER_DISC = 0;
		PER_AMT = 0;

		Object[] item;

		// The label's dd/MM/yyyy date is turned into yyyy-MM-dd so date() can compare it with
		// START_DATE and END_DATE.
		item = LoginActivity.DAL.Selectcmd2_("SELECT IFNULL(PER_DISCOUNT,0) PER_DISCOUNT, IFNULL(AMT_DISCOUNT,0) AMT_DISCOUNT "
				+ "FROM FR_DISCOUNT_PRODUCT_SALE  "
				+ "WHERE  (date(" + DatabaseUtils.sqlEscapeString(common.changeDateFormat(lblDocDate.getText().toString(), "dd/MM/yyyy", "yyyy-MM-dd")) + ") BETWEEN date(START_DATE) AND date(END_DATE) ) AND ORG_CODE = '" + UserInfo.OrgCode
				+ "' AND PRODUCT_CODE = " + DatabaseUtils.sqlEscapeString(ItemCode) + " AND GRADE_CODE = " + DatabaseUtils.sqlEscapeString(GradeCode) + " AND (" + Qty + " BETWEEN start_qty AND end_qty) ");

		// Only the returned row is read: the percentage first, then the fixed amount.
		if (item != null && item.length > 0) {
			calDis = (int) Double.parseDouble(item[0].toString());
			amtDisc = (int) Double.parseDouble(item[1].toString());

		}
		PER_DISC = calDis;
		PER_AMT = amtDisc;
	}

	/**
	 * Returns the VAT of an amount for a quantity and also stores it in vatAmt; it is 0 unless the
	 * product's VAT flag is "Y". For inclusive VAT the tax part of an amount that already contains
	 * it is amount × rate / (rate + 100), e.g. 1050 at 5% gives round(52.5... → 1050 × 5 / 105) =
	 * 50.
	 */
	public static double _CalVatAmt(String itemcode, double itemamt, double qty) {
		double reVatAmt = 0;

		// Sets temp_flag, temp_type and temp_rate for this product; InsertProduct reads temp_type
		// after this returns.
		GetVatRate(itemcode);
		if (temp_flag.equals("Y")) {
			if (temp_type.equals("I")) {
				// Example: amount 900 × quantity 3 = 2700 at 5% inclusive gives round(2700 × 5 /
				// 105) = round(128.57) = 129.
				reVatAmt = Math.round((itemamt * qty) * ((double) temp_rate / ((double) temp_rate + 100)));
				vatAmt = reVatAmt;
			} else {
				// Exclusive VAT is added on top of the amount: amount × rate / 100. With itemamt
				// 100, qty 1 and rate 10 it gives 10.
				reVatAmt = Math.round((itemamt * qty) * ((double) temp_rate / (double) 100));
				vatAmt = reVatAmt;
			}
		}
		return reVatAmt;
	}


	/**
	 * Checks, in order, that the net amount label is filled, that it is above 0, that the received
	 * amount is above 0 and that it covers the net amount, showing a localized warning and
	 * returning false at the first failure. E.g. net 4035 with 4000 received fails with "Invalid
	 * Paid Amount". The callers pass the Net label as lblTotal.
	 */
	private boolean _validate(TextView lblTotal, EditText edtReceivedAmt, Context context) {
		boolean validation = true;

		if (lblTotal.getText().toString().trim().equals(null) || lblTotal.getText().toString().trim().equals("")) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Total Amount", context, "Warning");
			// Stops at the first failed check so only one warning is shown.
			return false;
		} else if (Integer.valueOf(lblTotal.getText().toString().trim().trim()) <= 0) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Total Amount", context, "Warning");
			return false;
		} else if (Integer.valueOf(edtReceivedAmt.getText().toString().trim().trim()) <= 0) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1015\u1031\u1038\u1001\u103b\u1031\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Paid Amount", context, "Warning");
			return false;
		} else if (Integer.valueOf(edtReceivedAmt.getText().toString().trim().trim()) < Integer.valueOf(lblTotal.getText().toString().trim().trim())) {
			if (common.LANGUAGE_INFO.equals("LOCAL"))
				alertnoiteminlist("\u1015\u1031\u1038\u1001\u103b\u1031\u101e\u100a\u1037\u103a \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", context, "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
			else
				alertnoiteminlist("Invalid Paid Amount", context, "Warning");
			return false;
		}
		return validation;
	}

	/**
	 * Shows a one-button dialog with the given message and title that only the button closes; in
	 * LOCAL language mode the button label and all text use the app's default font from assets.
	 */
	public static void alertnoiteminlist(String msg, final Context context, String title) {
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.custom_dialog_onebtn);
		TextView txt_msg = (TextView) dialog.findViewById(R.id.txt_dia);
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_yes);
		TextView txttitle = (TextView) dialog.findViewById(android.R.id.title);
		txt_msg.setText(msg);
		txttitle.setText(title);

		if (common.LANGUAGE_INFO.equals("LOCAL")) {
			// The font file name comes from FontInfo.default_font under the assets fonts folder.
			Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
			btn_ok.setText("\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e");
			txt_msg.setTypeface(custom_font);
			txttitle.setTypeface(custom_font);
			btn_ok.setTypeface(custom_font);
		}

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		// Taps outside the dialog do not close it, so the message must be acknowledged.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}


	/**
	 * With at least one line, asks for confirmation and then empties the whole sale, free lines
	 * included; BindSaleDetailList afterwards resets the totals. With an empty list the button
	 * does nothing.
	 */
	private void btnClearOnClickListener(Button btnClear) {
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listCashSaleListInfo.size() > 0) {

					String dialogTitle = "Question", message = "Do you want to clear the data?",
							btnYes = "Yes", btnNo = "No";

					// LOCAL mode swaps in translated button labels and message; the title stays in
					// English.
					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						btnNo = "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037";
						btnYes = "\u1000\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e";
						message = "\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101b\u103e\u1004\u103a\u1038\u1015\u1005\u103a\u1019\u100a\u103a\u101c\u102c\u1038?";
					}

					final Dialog dialog = new Dialog(v.getContext());
					dialog.setContentView(R.layout.custom_dialog);
					dialog.setTitle(dialogTitle);
					TextView txt = (TextView) dialog.findViewById(R.id.txt_dia);
					Button btnDialogYes = (Button) dialog.findViewById(R.id.btn_yes);
					Button btnDialogNo = (Button) dialog.findViewById(R.id.btn_no);
					btnDialogNo.setText(btnNo);
					btnDialogYes.setText(btnYes);
					txt.setText(message);

					if (common.LANGUAGE_INFO.equals("LOCAL")) {
						// The application context's assets supply the font.
						Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/" + FontInfo.default_font);
						txt.setTypeface(custom_font);
						btnDialogYes.setTypeface(custom_font);
						btnDialogNo.setTypeface(custom_font);
					}

					btnDialogNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

						}
					});

					btnDialogYes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();

							// Clears the list in place; the same list object is kept for later
							// inserts.
							listCashSaleListInfo.clear();

							// Redraws and recomputes, bringing the summary back to zero.
							BindSaleDetailList();

						}
					});
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}
			}
		});
	}

    // Asks for the custom price password; a valid entry is stored and logged.
    private void btnDisOnClickListener(Button btnDis)
    {
        // Opens a password prompt. A non-empty entry that checkPassword accepts is stored in
        // Password, a LOG row is written and a success message shown; otherwise a warning appears
        // and Password stays empty.
        btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
                alert.setTitle("Fill Password");

                // Cleared every time the prompt opens, so cancelling or a wrong entry leaves
                // Password empty.
                Password = "";
                final EditText input = new EditText(v.getContext());
                alert.setView(input);
                input.setSelectAllOnFocus(true);
                input.setText("");
                input.setSingleLine(true);
                input.setGravity(Gravity.CENTER);
                // Limits the field's maximum width in pixels.
                input.setMaxWidth(10);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Dialog d = (Dialog) dialog;
                        // Empty or blank input skips the checks and asks for a password.
                        if (input.getText().toString().trim().length() > 0)
                        {
                            if (OnlyHexInString(input.getText().toString().trim()))
                            {
                                try
                                {
                                    // checkPassword returns false on any malformed entry rather
                                    // than throwing.
                                    if (checkPassword(input.getText().toString().trim()))
                                    {
                                        // The trimmed entry is kept; the save handlers only test
                                        // whether it is empty.
                                        Password = input.getText().toString().trim();

                                        Calendar cal = Calendar.getInstance();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        // Records the user, organisation, program code, time and
                                        // purpose of the unlock in the LOG table.
                                        SQL = "Insert Into LOG (USER_NAME , ORG_CODE , PROG_CODE , START_TIME , DESC1 ) " +
                                                " Values ('" + UserInfo.SalemanCode + "','" + UserInfo.OrgCode + "','MiKioskSystem','" +
                                                sdf.format(cal.getTime()) + "','For Use Custom Price')";
                                        LoginActivity.DAL.InsertCmd(SQL);

                                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                                        {
                                            alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", d.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                        }
                                        else
                                        {
                                            // The message is shown over the prompt's context.
                                            alertnoiteminlist("Successfully Save!", d.getContext(), "Information");
                                        }
                                    }
                                    else
                                    {
                                        if (common.LANGUAGE_INFO.equals("LOCAL"))
                                        {
                                            alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                        }
                                        else
                                        {
                                            alertnoiteminlist("Invalid password!", d.getContext(), "Warning");
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    throw e;
                                }
                            }
                            else
                            {
                                if (common.LANGUAGE_INFO.equals("LOCAL"))
                                {
                                    alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                }
                                else
                                {
                                    alertnoiteminlist("Invalid password!", d.getContext(), "Warning");
                                }
                            }
                        }
                        else
                        {
                            if (common.LANGUAGE_INFO.equals("LOCAL"))
                            {
                                alertnoiteminlist("\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1016\u103c\u100a\u1037\u103a\u1005\u103d\u1000\u103a\u1015\u102b", d.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                            }
                            else
                            {
                                alertnoiteminlist("Please fill the password.", d.getContext(), "Warning");
                            }
                        }
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        });
    }

    /**
     * Doubles single quotes for values placed inside quoted literals of the stock query, e.g. a'b
     * becomes a''b.
     */
    private static String sqlText(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Opens the payment dialog for a non-empty sale. With stock control on, it first compares each
     * line's quantity with the product's stock balance and refuses to open when any product falls
     * short; without stock control it only requires at least one line. Both branches build the
     * same dialog.
     */
    private void btnPaidOnClickListener(Button btnSubmit) {
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            public void onClick(final View paidView) {


                // Only the exact value "Y" turns on the stock check.
                if (common.STOCK_CONTROL_FLAG.equals("Y")) {
                    String strItem = "";
                    if (listCashSaleListInfo.size() > 0) {
                        for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                            // Builds the inside of an IN list: lines A and B give "','A','B", so
                            // the query ends with in ('','A','B').
                            strItem = strItem + "','" + sqlText(listCashSaleListInfo.get(i).getPRODUCT_CODE());

                        }

                        // Stock balance of the products in the sale list
                        String Query = " Select  DISTINCT   B.PRODUCT_CODE  , P.DESC_ENG ,( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))" +
                                " AS BALANCE_QTY  From (Select A.PRODUCT_CODE,A.ORG_CODE , SUM(CASE WHEN A.DOCUMENT_TYPE='BF' THEN A.QTY ELSE 0 END) BF_QTY,   SUM(CASE WHEN A.DOCUMENT_TYPE='41' or A.DOCUMENT_TYPE='71' THEN A.QTY ELSE 0 END)+SUM(CASE WHEN A.DOCUMENT_TYPE='42' or A.DOCUMENT_TYPE='72' THEN A.QTY ELSE 0 END)-SUM(CASE WHEN A.DOCUMENT_TYPE='43' or A.DOCUMENT_TYPE='73' THEN A.QTY ELSE 0 END) TRNIN_QTY,  " +
                                "SUM(CASE WHEN A.DOCUMENT_TYPE='74' THEN A.QTY ELSE 0 END) MOVEIN_QTY,  SUM(CASE WHEN A.DOCUMENT_TYPE='84' THEN A.QTY ELSE 0 END) MOVEOUT_QTY ,  SUM(CASE WHEN A.DOCUMENT_TYPE='40' THEN A.QTY ELSE 0 END) CASHSALE_QTY ,  SUM(CASE WHEN A.DOCUMENT_TYPE='00' THEN A.QTY ELSE 0 END) ONHAND_QTY ,  " +
                                "SUM(CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '1') THEN A.QTY ELSE  CASE WHEN (A.DOCUMENT_TYPE='66' AND A.TRANSACTION_TYPE = '2') THEN -A.QTY  ELSE 0 END END ) ADJUST_QTY FROM( " +
                                " Select S.PRODUCT_CODE,S.ORG_CODE, SUM(S.QTY) QTY ,'BF' DOCUMENT_TYPE , S.TRANSACTION_TYPE From FR_MS_TRN_STOCK_MOBILE S Where S.ORG_CODE = '" + sqlText(UserInfo.OrgCode) + "' and S.DOCUMENT_TYPE = '00'  " +
                                "and S.TRANSACTION_DATE = date('" + sqlText(UserInfo.POSDate) + "','-1 day')  " +
                                "AND S.CANCEL_FLAG <>'Y' GROUP BY S.PRODUCT_CODE ,S.DOCUMENT_TYPE,S.TRANSACTION_TYPE , S.ORG_CODE" +
                                " UNION ALL Select SS.PRODUCT_CODE ,SS.ORG_CODE, SUM(SS.QTY) QTY  ,SS.DOCUMENT_TYPE , SS.TRANSACTION_TYPE  From FR_MS_TRN_STOCK_MOBILE SS Where SS.ORG_CODE = '" + sqlText(UserInfo.OrgCode) + "' and " +
                                "SS.TRANSACTION_DATE = '" + sqlText(UserInfo.POSDate) + "'  AND SS.CANCEL_FLAG <>'Y' GROUP BY SS.PRODUCT_CODE , SS.DOCUMENT_TYPE ,SS.TRANSACTION_TYPE,SS.ORG_CODE" +
                                " UNION ALL Select D.PRODUCT_CODE,H.ORG_CODE , SUM(D.QTY)QTY ,D.DOCUMENT_TYPE,'2' TRANSACTION_TYPE   From FR_TRN_CASH_HEADER H , FR_TRN_CASH_DETAIL D where H.DOCUMENT_TYPE = " +
                                "D.DOCUMENT_TYPE and H.DOCUMENT_NO = D.DOCUMENT_NO  and H.ORG_CODE = D.ORG_CODE  and H.CANCEL_FLAG <> 'Y' and H.ORG_CODE='" + sqlText(UserInfo.OrgCode) + "' and H.DOCUMENT_DATE='" + sqlText(UserInfo.POSDate) + "' " +
                                " GROUP BY D.PRODUCT_CODE,TRANSACTION_TYPE, H.ORG_CODE  )A " +
                                "Group By A.PRODUCT_CODE ,A.ORG_CODE  " +
                                ")B , MAS_PRODUCT_INFO P WHERE B.PRODUCT_CODE = P.PRODUCT_CODE and B.ORG_CODE = P.ORG_CODE  AND abs( (B.BF_QTY + B.TRNIN_QTY + B.MOVEIN_QTY +B.ADJUST_QTY) - (B.MOVEOUT_QTY+B.CASHSALE_QTY))>0 and B.Product_Code in ('" + strItem + "') ";
                        // Each row holds a product code, description and balance; only products
                        // with a non-zero balance come back.
                        List<GeneralInfo> generalInfoList = LoginActivity.DAL.getGeneralInfo(Query);
                        if (generalInfoList.size() > 0) {
                            strItem = "";
                            // Chkflag starts at "Y", so a line whose product has no balance row is
                            // reported as short.
                            for (int i = 0; i < listCashSaleListInfo.size(); i++) {
                                String Chkflag = "Y";
                                for (int j = 0; j < generalInfoList.size(); j++) {
                                    // When several balance rows match, the last one decides.
                                    if (listCashSaleListInfo.get(i).getPRODUCT_CODE().equals(generalInfoList.get(j).getString1())) {

                                        // A balance below the line quantity marks the line short:
                                        // balance 5 with quantity 6 is short, quantity 5 is not.
                                        if (Integer.valueOf(generalInfoList.get(j).getString3()) < Integer.valueOf(listCashSaleListInfo.get(i).getQTY())) {
                                            Chkflag = "Y";
                                        } else {
                                            Chkflag = "N";
                                        }
                                    }
                                }
                                if (Chkflag.equals("Y")) {
                                    // Each short line adds code-name on its own text line of the
                                    // warning.
                                    strItem += listCashSaleListInfo.get(i).getPRODUCT_CODE() + "-" + listCashSaleListInfo.get(i).getNAME() + "\n";
                                }

                            }
                            if (!strItem.equals("")) {
                                // The warning title is a fixed translated text, whatever the
                                // language setting.
                                alertnoiteminlist("Stock is not enough! \n " + strItem, view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                            }

                        } else {
                            // No row means no product in the sale has stock; strItem still holds
                            // the IN-list text, so the check below stops the dialog from opening.
                            alertnoiteminlist("All Stock is not enough", view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                        }
                    }
                    // An empty sale never opens the dialog.
                    if (listCashSaleListInfo.size() <= 0) {
                        return;
                    }
                    // Any shortage ends here with the dialog not opened.
                    if (!strItem.equals("")) {
                        return;
                    }

                    // Clears the picked customer and the keypad state so the new dialog starts
                    // fresh.
                    customerName = "";
                    numberEntered = "";

                    final Dialog dialog = new Dialog(paidView.getContext());
                    // Dims the screen behind the dialog and removes its title bar.
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // LOCAL mode uses a separate translated dialog layout; both must hold the same
                    // view ids.
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        dialog.setContentView(R.layout.dialog_paid_mm);
                    } else {
                        dialog.setContentView(R.layout.dialog_paid);
                    }

                    // The dialog spans the screen width and is as tall as its content.
                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
                    final Button btnSaveandPrint = (Button) dialog.findViewById(R.id.btnSaveandPrint);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    Button btnTownship = (Button) dialog.findViewById(R.id.btnTownship);
                    Button btnState = (Button) dialog.findViewById(R.id.btnState);
                    // The static state and township labels now point to this dialog's views, which
                    // BindTownship and validateSave read.
                    stateText = (TextView) dialog.findViewById(R.id.txtState);
                    townshipText = (TextView) dialog.findViewById(R.id.txtTownship);
                    productImage = (ImageView) dialog.findViewById(R.id.btnQRScan);

                    final EditText ReceiveAmount = (EditText) dialog.findViewById(R.id.edtPReceiveAmt);
                    // Overwritten below with the net amount.
                    ReceiveAmount.setText("0");

                    final TextView Refund = (TextView) dialog.findViewById(R.id.txtPRefund);
                    final TextView Total_Amt = (TextView) dialog.findViewById(R.id.txtPTotalAmt);
                    TextView vat_Amt = (TextView) dialog.findViewById(R.id.txtPVatAmt);
                    TextView Amt_BeforeTax = (TextView) dialog.findViewById(R.id.txtPAmtBeforeTax);
                    TextView Dis_Amt = (TextView) dialog.findViewById(R.id.txtPDisAmt);
                    TextView Service_Tax = (TextView) dialog.findViewById(R.id.txtPServiceTax);
                    final TextView Net_Amt = (TextView) dialog.findViewById(R.id.txtPNetAmt);

                    autoCompleteInput1 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearch);

                    final LinearLayout llStateTsp = (LinearLayout) dialog.findViewById(R.id.llStateTsp);

                    // With township selection disabled the state and township row is hidden;
                    // validateSave checks them only when the flag is "N".
                    if (common.Disable_Township.equals("Y")) {
                        llStateTsp.setVisibility(View.GONE);
                    }

                    //BIND AUTO COMPLETE
                    autoCompleteInput1.setThreshold(1);
                    autoCompleteInput1.setTextColor(getResources().getColor(R.color.Black));
                    // The first suggestion list is filtered by whatever the township label shows
                    // when the dialog opens.
                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim());

                    // Every dialog starts with the state shown as "yangon".
                    stateText.setText("yangon");

                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the camera scanner; a result is written into the customer
                            // search field.
                            startScan();
                        }
                    });

                    autoCompleteInput1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            SearchCustomerListAdapter iAdapter = (SearchCustomerListAdapter) l.getAdapter();
                            // Picking a suggestion sets customerName, so saving uses this name and
                            // inserts no new customer.
                            customerName = ((CustomerMobileInfo) iAdapter.getItem(position)).getCVName().toString();
                            townshipText.setText(((CustomerMobileInfo) iAdapter.getItem(position)).getTOWNSHIP().toString());
                            // The picked customer's DESC1 is kept as the township code for a later
                            // customer insert.
                            customerDesc = ((CustomerMobileInfo) iAdapter.getItem(position)).getDESC1().toString();
                        }

                    });
                    autoCompleteInput1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Touch on the right-hand drawable clears the search
                                if (event.getRawX() >= (autoCompleteInput1.getRight() - autoCompleteInput1.getCompoundDrawables()[2].getBounds().width())) {
                                    autoCompleteInput1.setText("");
                                    // Clearing the field also drops the picked customer, so a
                                    // later typed name is treated as new.
                                    customerName = "";

                                    // Returning true keeps the clearing touch from also opening
                                    // the keyboard.
                                    return true;
                                } else {
                                    InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Any other lift shows the soft keyboard for typing a name.
                                    mgr.showSoftInput(autoCompleteInput1, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                            // The field still gets the event for its own cursor and focus
                            // handling.
                            return false;
                        }
                    });

                    final RadioGroup rgGender = (RadioGroup) dialog.findViewById(R.id.rgGender);
                    final RadioGroup rgAge = (RadioGroup) dialog.findViewById(R.id.rgAge);
                    // Customer age and gender reset to the defaults each time; the radio groups
                    // update them.
                    common.CustomerAge = "Old";
                    common.CustomerGender = "Male";

                    // Change starts at 0 because the received amount is prefilled with the net
                    // amount.
                    Refund.setText("0");
                    // Total shows the gross amount copied from the main screen's summary.
                    Total_Amt.setText(txtTotalSummary.getText().toString());
                    vat_Amt.setText(String.valueOf(sumPrdVatAmt));
                    Amt_BeforeTax.setText(String.valueOf(sumPrdBeforeTaxAmt));
                    Dis_Amt.setText(String.valueOf(sumPrdDisAmt));
                    // Shows the service charge with its percentage, e.g. 200 (5%).
                    Service_Tax.setText(String.valueOf(common.ServiceCharge) + " (" + common.ServicePer + "%)");
                    Net_Amt.setText(String.valueOf(sumPrdNetAmt));
                    // Prefilled with the net amount, so an exact payment needs no typing; the text
                    // watcher is added later, so this does not trigger it.
                    ReceiveAmount.setText(String.valueOf(sumPrdNetAmt));
                    Button btn_ENTER = (Button) dialog.findViewById(R.id.btnEnter);
                    Button btn_Backspace = (Button) dialog.findViewById(R.id.btnBackspace);

                    // Disable touch feature outside pop-up Layout
                    dialog.setCanceledOnTouchOutside(false);


                    // The hidden cursor goes with keypad-only entry; digits arrive through the
                    // buttons.
                    ReceiveAmount.setCursorVisible(false);

                    // Number pad buttons btn0..btn9
                    final Button[] btnReceiveAmt = new Button[10];
                    // Digit keys btn0 to btn9. The first tap after opening clears the prefilled
                    // amount: with 4035 shown, tapping 5 then 0 gives "50".
                    for (int i = 0; i < 10; i++) {
                        int id = getResources().getIdentifier("btn" + i, "id", context.getPackageName());
                        btnReceiveAmt[i] = (Button) dialog.findViewById(id);
                        final int index = i;
                        btnReceiveAmt[index].setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // numberEntered is "" only before the first digit of this dialog.
                                if (numberEntered.equals("")) {
                                    ReceiveAmount.setText("0");
                                }
                                numberEntered = "Y";
                                // A fully selected field is also reset before the digit.
                                if (ReceiveAmount.getSelectionStart() == 0 && ReceiveAmount.getSelectionEnd() == ReceiveAmount.getText().length()) {
                                    ReceiveAmount.setText("0");
                                }

                                // A lone "0" is replaced, so no leading zeros appear.
                                if (ReceiveAmount.getText().toString().trim().equals("0")) {
                                    ReceiveAmount.setText(btnReceiveAmt[index].getText().toString().trim().equals("0") ?
                                            "0" : btnReceiveAmt[index].getText().toString().trim());
                                } else {
                                    ReceiveAmount.append(btnReceiveAmt[index].getText().toString().trim());
                                }

                            }
                        });
                    }

                    btn_Backspace.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Backspace never empties the field: a single digit becomes "0" and
                            // "0" stays "0", which keeps the text watcher's Integer.valueOf
                            // working.
                            if (ReceiveAmount.getText().length() > 0) {

                                if (!ReceiveAmount.getText().toString().trim().equals("0")) {
                                    if (ReceiveAmount.getText().toString().trim().length() > 1) {
                                        String str = ReceiveAmount.getText().toString().trim();
                                        ReceiveAmount.setText(str.substring(0, str.length() - 1));
                                    } else {
                                        ReceiveAmount.setText("0");
                                    }

                                }

                            }

                        }

                    });

                    // This Enter key sets the received amount back to 0.
                    btn_ENTER.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReceiveAmount.setText("0");
                        }

                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Cancel only closes the dialog; the sale lines stay on screen.
                            dialog.dismiss();

                        }

                    });

                    // Recomputes the change on every edit as received minus net; e.g. net 4035
                    // with 5000 received shows 965, and 4000 shows -35.
                    ReceiveAmount.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            // The keypad and backspace always leave an integer in the field, which
                            // Integer.valueOf expects.
                            if (Integer.valueOf(ReceiveAmount.getText().toString().trim()) >= 0) {
                                // A net amount of 0 leaves the change as it was.
                                if (Integer.valueOf(Net_Amt.getText().toString().trim()) > 0) {
                                    int netAmount = Integer.valueOf(Net_Amt.getText().toString().trim());
                                    int refundAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim()) - netAmount;
                                    Refund.setText(String.valueOf(refundAmt));
                                }
                            }
                        }


                    });
                    // Saves the sale without printing. validateSave runs first; then the amount
                    // field and Save & Print are disabled during the save and re-enabled on
                    // failure. The payment checks of _validate apply only when Password is empty.
                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // Returns false and shows a warning when township selection is on and
                            // state, township or customer is missing.
                            if (validateSave(v)) {
                                try {
                                    // Hides this fragment's options menu during the save; every
                                    // completed or failed path turns it back on.
                                    setHasOptionsMenu(false);
                                    // The amount field and Save & Print are disabled before
                                    // saving.
                                    ReceiveAmount.setEnabled(false);
                                    btnSaveandPrint.setEnabled(false);
                                    int num;
                                    //check sales info
                                    if (listCashSaleListInfo.size() > 0) {
                                        _dialogContext = v.getContext();
                                        // The customer text is kept in common for the receipt.
                                        common.CUSTOMER = autoCompleteInput1.getText().toString();
                                        Log.i("txtSearchCV", autoCompleteInput1.getText().toString());
                                        if (Password.equals("")) {
                                            // A failed payment check re-enables the inputs and
                                            // keeps the dialog open for correction.
                                            if (!_validate(Net_Amt, ReceiveAmount, paidView.getContext())) {
                                                ReceiveAmount.setEnabled(true);
                                                btnSaveandPrint.setEnabled(true);
                                                return;
                                            }
                                            //Save Sale data
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            // Guards against an empty list or a missing header
                                            // before saving.
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                String SaleNo = "";
                                                // SaveCashSaleInfo returns the new sale number, or
                                                // "" when no running number was available; the sync
                                                // call runs with the returned value either way.
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                // A non-empty number means the sale was stored, and
                                                // the number is shown in the message.
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " There is no running no. ", v.getContext(), "Warning");
                                                    }
                                                }
                                                // After the save attempt the dialog closes and the
                                                // list is emptied, which also resets the totals.
                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                // The pending-sync count is rebuilt from unsynced
                                                // cash headers plus unsynced stock rows of this
                                                // organisation.
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {

                                            // With Password set, the header is built without the
                                            // payment checks of _validate.
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                String SaleNo = "";
                                                // Same save and sync as the path above.
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + "There are no data", v.getContext(), "Warning");
                                                    }
                                                }

                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                                // Save & Print is re-enabled, and the amount field
                                                // stays disabled, as the dialog closes.
                                                btnSaveandPrint.setEnabled(true);
                                                ReceiveAmount.setEnabled(false);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception ex) {
                                    // The exception is logged and shown, and the dialog stays
                                    // open on any failure inside the save.
                                    ex.printStackTrace();
                                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                    ReceiveAmount.setEnabled(true);
                                    btnSaveandPrint.setEnabled(true);
                                    setHasOptionsMenu(true);
                                    alertnoiteminlist("Save failed. " + ex.getMessage(), v.getContext(), common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning");
                                }
                            }
                        }
                    });

                    // Saves, then prints through PrintCashSaleSlipAsyncTask when a printer address
                    // is configured. Payment is checked by _validate only when Password is empty.
                    // document_No is reset first so the messages show this sale's number.
                    btnSaveandPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The menu is hidden while saving; the shared cleanup below and
                                // the catch turn it back on.
                                setHasOptionsMenu(false);
                                btnSaveandPrint.setEnabled(false);
                                // The amount field is enabled again in case an earlier Save
                                // disabled it.
                                ReceiveAmount.setEnabled(true);
                                common.document_No = "";
                                if (listCashSaleListInfo.size() > 0) {
                                    common.CUSTOMER = autoCompleteInput1.getText().toString();
                                    if (Password.equals("")) {
                                        if (_validate(Net_Amt, ReceiveAmount, paidView.getContext())) {
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            PrepareCashSaleDetail();

                                            // Received cash and change are kept in common for the
                                            // receipt.
                                            common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                            // The change is read from the refund label, which the
                                            // text watcher keeps up to date.
                                            common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                // The returned number goes into common.document_No,
                                                // which the receipt prints.
                                                common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                                // An empty number means no running number was
                                                // available, so nothing is printed.
                                                if (common.document_No.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b" + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(common.document_No + "There are no running no.", v.getContext(), "Warning");
                                                    }
                                                } else {
                                                    //print start
                                                    if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                        // The print status is cleared before a new print job
                                                        // starts.
                                                        common.PRINTER_STATUS = "";
                                                        // An empty address, as left by BindPrinterInfo when
                                                        // no printer row matched, only gives a warning.
                                                        if (common.PRINTER_ADDRESS.equals("")) {
                                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                                alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                            } else {
                                                                alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                            }
                                                        } else {
                                                            new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(new ArrayList<>(listCashSaleListInfo));
                                                        }
                                                    } else {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                        }

                                                    }
                                                    //print stop


                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                    }
                                                }
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There are no data.", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {
                                            // A failed payment check leaves the dialog open with
                                            // Save & Print enabled again.
                                            btnSaveandPrint.setEnabled(true);
                                            return;
                                        }
                                    } else {
                                        // With Password set, the header is built and the sale
                                        // saved without _validate.
                                        PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                        // The amounts are still parsed as int, so the received
                                        // field must hold a whole number.
                                        common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                        common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                        if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                            common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                            SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                            // As above, an empty number means no running number,
                                            // and nothing is printed.
                                            if (common.document_No.equals("")) {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b " + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                                }
                                            } else {
                                                //Printer start
                                                if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                    if (common.PRINTER_ADDRESS.equals("")) {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                        }
                                                    } else {
                                                        new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(new ArrayList<>(listCashSaleListInfo));
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                    }

                                                }
                                                //Printer stop
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                }


                                            }
                                        } else {
                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                            } else {
                                                alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                            }
                                        }
                                    }


                                    // This cleanup runs for any non-empty sale list once _validate
                                    // took the input, even when the save or print step failed.
                                    dialog.dismiss();
                                    ClearData();
                                    BindSaleDetailList();
                                    int num;
                                    // The pending-sync counter is rebuilt from scratch after each
                                    // sale.
                                    common.UPDATE_TRN_COUNT = 0;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    // Controls are restored after the cleanup.
                                    setHasOptionsMenu(true);
                                    btnSaveandPrint.setEnabled(true);
                                    ReceiveAmount.setEnabled(false);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                btnSaveandPrint.setEnabled(true);
                                setHasOptionsMenu(true);
                                alertnoiteminlist("Save failed. " + ex.getMessage(), v.getContext(), common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning");
                            }
                        }
                    });

                    rgGender.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Unknown ids leave the gender as it was.
                                    switch (checkedId) {
                                        case R.id.rdoMale:
                                            common.CustomerGender = "Male";
                                            break;
                                        case R.id.rdoFemale:
                                            common.CustomerGender = "Female";
                                            break;
                                    }
                                }
                            });

                    rgAge.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Unknown ids leave the age group as it was.
                                    switch (checkedId) {
                                        case R.id.rdoOld:
                                            common.CustomerAge = "Old";
                                            break;
                                        case R.id.rdoYoung:
                                            common.CustomerAge = "Young";
                                            break;
                                    }
                                }
                            });

                    // Opens a state picker. Tapping a state sets stateText, clears the township
                    // and the customer, and closes the picker; typing in its search reruns
                    // BindState on each change.
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_state);
                            dialog.setTitle("State");

                            autoCompleteInput2 = (AutoCompleteTextView) dialog.findViewById(R.id.txtState);
                            // secondRecyclerView must point at this dialog's list before BindState
                            // attaches an adapter to it.
                            secondRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvState);
                            secondRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            secondRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            secondRecyclerView.setLayoutManager(layoutManager);
                            secondRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput2.setText("");
                            autoCompleteInput2.setThreshold(1);
                            autoCompleteInput2.setTextColor(getResources().getColor(R.color.Black));

                            // Tap positions index generalList, which BindState refreshes together
                            // with the adapter.
                            secondRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, secondRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    General generalInfo = generalList.get(position);

                                    // The picked state replaces the default; the township belongs
                                    // to a state, so it is cleared.
                                    stateText.setText(generalInfo.get_name());
                                    townshipText.setText("");

                                    customerDesc = "";
                                    autoCompleteInput1.setText("");
                                    customerName = "";

                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            // Lists every state at first, since an empty filter matches all names.
                            BindState("");
                            // BindState has already set the same label.
                            stateText.setText("yangon");
                            autoCompleteInput2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }

                            });
                            autoCompleteInput2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        // getX is relative to the field; a lift over the right
                                        // drawable clears the search text.
                                        if (event.getX() >= (autoCompleteInput2.getRight() - autoCompleteInput2.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput2.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput2, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput2.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each change queries the database again, which also resets
                                    // the state label to "yangon".
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }
                            });

                            dialog.show();

                        }
                    });

                    // Opens a township picker for the current state. Tapping a township sets the
                    // township label and code, clears the customer and reloads customer
                    // suggestions for that township.
                    btnTownship.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_township);
                            dialog.setTitle("Township");

                            autoCompleteInput3 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearchTownship);
                            // firstRecyclerView must point at this dialog's list before
                            // BindTownship attaches an adapter to it.
                            firstRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvTownship);
                            firstRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            firstRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            firstRecyclerView.setLayoutManager(layoutManager);
                            firstRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput3.setText("");
                            autoCompleteInput3.setThreshold(1);
                            autoCompleteInput3.setTextColor(getResources().getColor(R.color.Black));

                            firstRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, firstRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Tap positions index townships, which BindTownship refreshes
                                    // together with the adapter.
                                    final Township townshipInfo = townships.get(position);

                                    townshipText.setText(townshipInfo.getTOWNSHIP_NAME());
                                    // The township code is kept for registering a new customer.
                                    customerDesc = townshipInfo.getTOWNSHIP_CODE();

                                    autoCompleteInput3.setText(townshipInfo.getTOWNSHIP_NAME().trim());

                                    // A new township invalidates any picked customer.
                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    // When the township label still shows the "Please Choose
                                    // Township" text, the customer filter is empty and all
                                    // customers are suggested; otherwise it uses the picked
                                    // township's name.
                                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim().equals("Please Choose Township") ? "" : townshipInfo.getTOWNSHIP_NAME());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            // Lists every township of the current state at first.
                            BindTownship("");
                            autoCompleteInput3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }

                            });
                            autoCompleteInput3.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        // A lift over the right drawable clears the township
                                        // search.
                                        if (event.getX() >= (autoCompleteInput3.getRight() - autoCompleteInput3.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput3.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput3, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput3.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Every change re-filters townships by name and by the current
                                    // state.
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }
                            });

                            dialog.show();
                        }
                    });
                    // The payment dialog can only be closed by its own buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // A separate, local handler used only for the delayed permission request.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // Skipped when the fragment is no longer attached, since loadIMEI
                            // needs the activity.
                            if (getActivity() != null) {
                                loadIMEI();
                            }
                        }
                    };
                    // Asks for the phone state permission three seconds after the dialog opens;
                    // PrepareCashSaleHeader needs it to read the device id for new customers.
                    handler.postDelayed(runnable, 3000);
                } else {
                    // Without stock control the only gate is a non-empty sale list.
                    if (listCashSaleListInfo.size() <= 0) {
                        return;
                    }

                    // As in the stock-controlled branch, clears the picked customer and keypad
                    // state for the new dialog.
                    customerName = "";
                    numberEntered = "";

                    final Dialog dialog = new Dialog(paidView.getContext());
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                        dialog.setContentView(R.layout.dialog_paid_mm);
                    } else {
                        dialog.setContentView(R.layout.dialog_paid);
                    }

                    dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

                    final Button btnSave = (Button) dialog.findViewById(R.id.btnSave);
                    final Button btnSaveandPrint = (Button) dialog.findViewById(R.id.btnSaveandPrint);
                    Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                    Button btnTownship = (Button) dialog.findViewById(R.id.btnTownship);
                    Button btnState = (Button) dialog.findViewById(R.id.btnState);
                    // These statics now point at this dialog's labels, as in the other branch.
                    stateText = (TextView) dialog.findViewById(R.id.txtState);
                    townshipText = (TextView) dialog.findViewById(R.id.txtTownship);
                    productImage = (ImageView) dialog.findViewById(R.id.btnQRScan);

                    final EditText ReceiveAmount = (EditText) dialog.findViewById(R.id.edtPReceiveAmt);
                    ReceiveAmount.setText("0");

                    final TextView Refund = (TextView) dialog.findViewById(R.id.txtPRefund);
                    final TextView Total_Amt = (TextView) dialog.findViewById(R.id.txtPTotalAmt);
                    TextView vat_Amt = (TextView) dialog.findViewById(R.id.txtPVatAmt);
                    TextView Amt_BeforeTax = (TextView) dialog.findViewById(R.id.txtPAmtBeforeTax);
                    TextView Dis_Amt = (TextView) dialog.findViewById(R.id.txtPDisAmt);
                    TextView Service_Tax = (TextView) dialog.findViewById(R.id.txtPServiceTax);
                    final TextView Net_Amt = (TextView) dialog.findViewById(R.id.txtPNetAmt);
                    autoCompleteInput1 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearch);
                    final LinearLayout llStateTsp = (LinearLayout) dialog.findViewById(R.id.llStateTsp);
                    // Hides the state and township row when township selection is disabled.
                    if (common.Disable_Township.equals("Y")) {
                        llStateTsp.setVisibility(View.GONE);
                    }
                    //BIND AUTO COMPLETE
                    autoCompleteInput1.setThreshold(1);
                    autoCompleteInput1.setTextColor(getResources().getColor(R.color.Black));
                    // The first suggestion list follows the township label's starting text.
                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim());

                    stateText.setText("yangon");

                    // The scan button fills the customer search field.
                    productImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startScan();
                        }
                    });

                    autoCompleteInput1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                            SearchCustomerListAdapter iAdapter = (SearchCustomerListAdapter) l.getAdapter();
                            // A picked suggestion sets the customer name and township, so no new
                            // customer is inserted.
                            customerName = ((CustomerMobileInfo) iAdapter.getItem(position)).getCVName().toString();
                            townshipText.setText(((CustomerMobileInfo) iAdapter.getItem(position)).getTOWNSHIP().toString());
                            customerDesc = ((CustomerMobileInfo) iAdapter.getItem(position)).getDESC1().toString();
                        }

                    });
                    autoCompleteInput1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Touch on the right-hand drawable clears the search
                                if (event.getRawX() >= (autoCompleteInput1.getRight() - autoCompleteInput1.getCompoundDrawables()[2].getBounds().width())) {
                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    return true;
                                } else {
                                    InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mgr.showSoftInput(autoCompleteInput1, InputMethodManager.SHOW_IMPLICIT);
                                }
                            }
                            return false;
                        }
                    });

                    final RadioGroup rgGender = (RadioGroup) dialog.findViewById(R.id.rgGender);
                    final RadioGroup rgAge = (RadioGroup) dialog.findViewById(R.id.rgAge);
                    // Age and gender defaults reset for each dialog.
                    common.CustomerAge = "Old";
                    common.CustomerGender = "Male";

                    Refund.setText("0");
                    Total_Amt.setText(txtTotalSummary.getText().toString());
                    vat_Amt.setText(String.valueOf(sumPrdVatAmt));
                    Amt_BeforeTax.setText(String.valueOf(sumPrdBeforeTaxAmt));
                    Dis_Amt.setText(String.valueOf(sumPrdDisAmt));
                    Service_Tax.setText(String.valueOf(common.ServiceCharge) + " (" + common.ServicePer + "%)");
                    Net_Amt.setText(String.valueOf(sumPrdNetAmt));
                    // The net amount is prefilled as the received amount, so the change starts at
                    // 0.
                    ReceiveAmount.setText(String.valueOf(sumPrdNetAmt));
                    Button btn_ENTER = (Button) dialog.findViewById(R.id.btnEnter);
                    Button btn_Backspace = (Button) dialog.findViewById(R.id.btnBackspace);

                    // Disable touch feature outside pop-up Layout
                    dialog.setCanceledOnTouchOutside(false);

                    ReceiveAmount.setCursorVisible(false);

                    // Number pad buttons btn0..btn9
                    final Button[] btnReceiveAmt = new Button[10];
                    // Same keypad logic: the first digit of the dialog replaces the prefilled
                    // amount.
                    for (int i = 0; i < 10; i++) {
                        int id = getResources().getIdentifier("btn" + i, "id", context.getPackageName());
                        btnReceiveAmt[i] = (Button) dialog.findViewById(id);
                        final int index = i;
                        btnReceiveAmt[index].setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (numberEntered.equals("")) {
                                    ReceiveAmount.setText("0");
                                }
                                numberEntered = "Y";
                                if (ReceiveAmount.getSelectionStart() == 0 && ReceiveAmount.getSelectionEnd() == ReceiveAmount.getText().length()) {
                                    ReceiveAmount.setText("0");
                                }

                                if (ReceiveAmount.getText().toString().trim().equals("0")) {
                                    ReceiveAmount.setText(btnReceiveAmt[index].getText().toString().trim().equals("0") ?
                                            "0" : btnReceiveAmt[index].getText().toString().trim());
                                } else {
                                    ReceiveAmount.append(btnReceiveAmt[index].getText().toString().trim());
                                }

                            }
                        });
                    }

                    btn_Backspace.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // Backspace keeps at least "0" in the field.
                            if (ReceiveAmount.getText().length() > 0) {

                                if (!ReceiveAmount.getText().toString().trim().equals("0")) {
                                    if (ReceiveAmount.getText().toString().trim().length() > 1) {
                                        String str = ReceiveAmount.getText().toString().trim();
                                        ReceiveAmount.setText(str.substring(0, str.length() - 1));
                                    } else {
                                        ReceiveAmount.setText("0");
                                    }

                                }

                            }

                        }

                    });

                    // This Enter key resets the received amount to 0.
                    btn_ENTER.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReceiveAmount.setText("0");
                        }

                    });
                    btnCancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();

                        }

                    });

                    // Recomputes the change as received minus net on every edit while net is above
                    // 0.
                    ReceiveAmount.addTextChangedListener(new TextWatcher() {
                        public void afterTextChanged(Editable s) {

                        }

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            if (Integer.valueOf(ReceiveAmount.getText().toString().trim()) >= 0) {
                                if (Integer.valueOf(Net_Amt.getText().toString().trim()) > 0) {
                                    int netAmount = Integer.valueOf(Net_Amt.getText().toString().trim());
                                    int refundAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim()) - netAmount;
                                    Refund.setText(String.valueOf(refundAmt));
                                }
                            }
                        }


                    });
                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // As above, Save runs the save, with _validate
                            // checked only when Password is empty.
                            if (validateSave(v)) {
                                try {
                                    // The menu and both inputs are locked during the save and
                                    // unlocked on failure.
                                    setHasOptionsMenu(false);
                                    ReceiveAmount.setEnabled(false);
                                    btnSaveandPrint.setEnabled(false);
                                    int num;
                                    //check sales info
                                    if (listCashSaleListInfo.size() > 0) {
                                        _dialogContext = v.getContext();
                                        common.CUSTOMER = autoCompleteInput1.getText().toString();
                                        Log.i("txtSearchCV", autoCompleteInput1.getText().toString());
                                        if (Password.equals("")) {
                                            // Failing payment checks unlock the inputs and keep
                                            // the dialog open.
                                            if (!_validate(Net_Amt, ReceiveAmount, paidView.getContext())) {
                                                ReceiveAmount.setEnabled(true);
                                                btnSaveandPrint.setEnabled(true);
                                                return;
                                            }
                                            //Save Sale data
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                                String SaleNo = "";
                                                // An empty returned number means no running number;
                                                // the sync call runs anyway.
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " There is no running no. ", v.getContext(), "Warning");
                                                    }
                                                }
                                                // The dialog closes and the sale is cleared after
                                                // the save attempt.
                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                // The pending-sync count is rebuilt from unsynced
                                                // headers and stock rows.
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {

                                            // The password path saves without the payment checks.
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                String SaleNo = "";
                                                SaleNo = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(SaleNo);
                                                if (!SaleNo.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist(SaleNo + " \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038", v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + " Successfully Save!", v.getContext(), "Information");
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(SaleNo + "There are no data", v.getContext(), "Warning");
                                                    }
                                                }

                                                dialog.dismiss();
                                                ClearData();
                                                BindSaleDetailList();
                                                common.UPDATE_TRN_COUNT = 0;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                                common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                                setHasOptionsMenu(true);
                                                btnSaveandPrint.setEnabled(true);
                                                ReceiveAmount.setEnabled(false);
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("" + "There are no data", v.getContext(), "Warning");
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                    ReceiveAmount.setEnabled(true);
                                    btnSaveandPrint.setEnabled(true);
                                    setHasOptionsMenu(true);
                                    alertnoiteminlist("Save failed. " + ex.getMessage(), v.getContext(), common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning");
                                }
                            }
                        }
                    });

                    // Same Save & Print flow as in the stock-controlled branch: save, then print
                    // when a printer address is set.
                    btnSaveandPrint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                setHasOptionsMenu(false);
                                btnSaveandPrint.setEnabled(false);
                                ReceiveAmount.setEnabled(true);
                                // Cleared so the messages and receipt carry this sale's number
                                // only.
                                common.document_No = "";
                                if (listCashSaleListInfo.size() > 0) {
                                    common.CUSTOMER = autoCompleteInput1.getText().toString();
                                    if (Password.equals("")) {

                                        // Payment checks apply only when no password was accepted.
                                        if (_validate(Net_Amt, ReceiveAmount, paidView.getContext())) {
                                            PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                            PrepareCashSaleDetail();

                                            // Cash and change for the receipt must be whole
                                            // numbers.
                                            common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                            common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                            if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {

                                                // The sale number returned by the save becomes the
                                                // receipt's document number.
                                                common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                                SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                                if (common.document_No.equals("")) {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1019\u103e\u1010\u103a\u1005\u1009\u103a \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b" + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist(common.document_No + "There are no running no.", v.getContext(), "Warning");
                                                    }
                                                } else {
                                                    //print start
                                                    if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                        common.PRINTER_STATUS = "";
                                                        // Without a configured address only a warning is
                                                        // shown.
                                                        if (common.PRINTER_ADDRESS.equals("")) {
                                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                                alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                            } else {
                                                                alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                            }
                                                        } else {
                                                            new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(new ArrayList<>(listCashSaleListInfo));
                                                        }
                                                    } else {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                        }

                                                    }
                                                    //print stop

                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                    }
                                                }
                                            } else {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There are no data.", v.getContext(), "Warning");
                                                }
                                            }
                                        } else {
                                            // A failed payment check re-enables Save & Print and
                                            // leaves the dialog open.
                                            btnSaveandPrint.setEnabled(true);
                                            return;
                                        }
                                    } else {
                                        // With Password set, the save goes ahead without
                                        // _validate.
                                        PrepareCashSaleHeader(ReceiveAmount, Refund, paidView.getContext(), autoCompleteInput1);
                                        common.CashAmt = Integer.valueOf(ReceiveAmount.getText().toString().trim());
                                        common.ChangeAmt = Integer.valueOf(Refund.getText().toString().trim());

                                        if (listCashSaleListInfo.size() > 0 && cashSaleListHInfo != null) {
                                            common.document_No = LoginActivity.DAL.SaveCashSaleInfo(listCashSaleListInfo, cashSaleListHInfo);
                                            SyncByOne.SynCashSaleInfoOnly(common.document_No);
                                            if (common.document_No.equals("")) {
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b " + common.document_No, v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                                }
                                            } else {
                                                //Printer start
                                                if (listCashSaleListInfo.size() > 0 && !cashSaleListHInfo.equals(null)) {
                                                    // Printing again needs a non-empty printer address.
                                                    if (common.PRINTER_ADDRESS.equals("")) {
                                                        if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                            alertnoiteminlist("\u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a \u1019\u1010\u103d\u1031\u1037\u1015\u102b\u104b \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1001\u103c\u1004\u103a\u1038\u1019\u1015\u103c\u102f\u101c\u102f\u1015\u103a\u1019\u102e '\u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a\u1019\u103b\u102c\u1038' \u1010\u103d\u1004\u103a \u1015\u102f\u1036\u1014\u103e\u102d\u1015\u103a\u1005\u1000\u103a\u1021\u102c\u1038 \u1014\u1031\u101b\u102c\u1001\u103b\u1015\u102b.", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                        } else {
                                                            alertnoiteminlist("There is no printer. Please set up the printer.", paidView.getContext(), "Warning");
                                                        }
                                                    } else {
                                                        new PrintCashSaleSlipAsyncTask(paidView.getContext()).execute(new ArrayList<>(listCashSaleListInfo));
                                                    }
                                                } else {
                                                    if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                        alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1019\u101b\u103e\u102d\u1015\u102b", paidView.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                                    } else {
                                                        alertnoiteminlist("No data", paidView.getContext(), "Warning");
                                                    }

                                                }
                                                //Printer stop
                                                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                    alertnoiteminlist("\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038 \u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1014\u1036\u1015\u102b\u1010\u103a\u1019\u103e\u102c " + common.document_No, v.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                                                } else {
                                                    alertnoiteminlist("Successfully Save! Document Number" + common.document_No, v.getContext(), "Information");
                                                }


                                            }
                                        } else {
                                            if (common.LANGUAGE_INFO.equals("LOCAL")) {
                                                alertnoiteminlist("\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a \u1019\u1015\u103c\u100a\u1037\u103a\u1005\u102f\u1036\u1015\u102b", v.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                                            } else {
                                                alertnoiteminlist(common.document_No + "There is no data.", v.getContext(), "Warning");
                                            }
                                        }
                                    }


                                    // As above, this cleanup and recount runs for any non-empty
                                    // list once the payment is taken, whatever the save outcome.
                                    dialog.dismiss();
                                    ClearData();
                                    BindSaleDetailList();
                                    int num;
                                    // The unsynced count is rebuilt after the sale.
                                    common.UPDATE_TRN_COUNT = 0;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    num = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");
                                    common.UPDATE_TRN_COUNT = common.UPDATE_TRN_COUNT + num;
                                    setHasOptionsMenu(true);
                                    btnSaveandPrint.setEnabled(true);
                                    ReceiveAmount.setEnabled(false);

                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                ErrorLog.WriteErrorLog("AdvanceDataSyncFragment", Log.getStackTraceString(ex));
                                btnSaveandPrint.setEnabled(true);
                                setHasOptionsMenu(true);
                                alertnoiteminlist("Save failed. " + ex.getMessage(), v.getContext(), common.LANGUAGE_INFO.equals("LOCAL") ? "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a" : "Warning");
                            }
                        }
                    });

                    rgGender.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoMale:
                                            common.CustomerGender = "Male";
                                            break;
                                        case R.id.rdoFemale:
                                            common.CustomerGender = "Female";
                                            break;
                                    }
                                }
                            });

                    rgAge.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    switch (checkedId) {
                                        case R.id.rdoOld:
                                            common.CustomerAge = "Old";
                                            break;
                                        case R.id.rdoYoung:
                                            common.CustomerAge = "Young";
                                            break;
                                    }
                                }
                            });

                    // State picker for this dialog, built as in the stock-controlled branch.
                    btnState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_state);
                            dialog.setTitle("State");

                            autoCompleteInput2 = (AutoCompleteTextView) dialog.findViewById(R.id.txtState);
                            secondRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvState);
                            secondRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            secondRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            secondRecyclerView.setLayoutManager(layoutManager);
                            secondRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput2.setText("");
                            autoCompleteInput2.setThreshold(1);
                            autoCompleteInput2.setTextColor(getResources().getColor(R.color.Black));

                            secondRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, secondRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The tapped position indexes generalList as refreshed by the
                                    // last BindState.
                                    General generalInfo = generalList.get(position);

                                    stateText.setText(generalInfo.get_name());
                                    townshipText.setText("");

                                    customerDesc = "";
                                    autoCompleteInput1.setText("");
                                    customerName = "";

                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            // All states are listed before any filter text is typed.
                            BindState("");
                            stateText.setText("yangon");
                            autoCompleteInput2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }

                            });
                            autoCompleteInput2.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (event.getX() >= (autoCompleteInput2.getRight() - autoCompleteInput2.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput2.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput2, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput2.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each keystroke reruns the state query.
                                    BindState(autoCompleteInput2.getText().toString().trim());
                                }
                            });

                            dialog.show();

                        }
                    });

                    // Township picker for this dialog, built as in the stock-controlled branch.
                    btnTownship.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            final Dialog dialog = new Dialog(v.getContext());
                            dialog.setContentView(R.layout.dialog_township);
                            dialog.setTitle("Township");

                            autoCompleteInput3 = (AutoCompleteTextView) dialog.findViewById(R.id.txtSearchTownship);
                            firstRecyclerView = (RecyclerView) dialog.findViewById(R.id.rvTownship);
                            firstRecyclerView.addItemDecoration(new DividerItemDecoration(dialog.getContext(), 1));
                            firstRecyclerView.setHasFixedSize(true);

                            final LinearLayoutManager layoutManager = new LinearLayoutManager(dialog.getContext());
                            firstRecyclerView.setLayoutManager(layoutManager);
                            firstRecyclerView.setItemAnimator(new DefaultItemAnimator());

                            autoCompleteInput3.setText("");
                            autoCompleteInput3.setThreshold(1);
                            autoCompleteInput3.setTextColor(getResources().getColor(R.color.Black));

                            firstRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, firstRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    final Township townshipInfo = townships.get(position);

                                    townshipText.setText(townshipInfo.getTOWNSHIP_NAME());
                                    // The township code is kept for a possible new customer row.
                                    customerDesc = townshipInfo.getTOWNSHIP_CODE();

                                    autoCompleteInput3.setText(townshipInfo.getTOWNSHIP_NAME().trim());

                                    autoCompleteInput1.setText("");
                                    customerName = "";
                                    // Customer suggestions are narrowed to the picked township.
                                    BindCustomerInfo(autoCompleteInput1, townshipText.getText().toString().trim().equals("Please Choose Township") ? "" : townshipInfo.getTOWNSHIP_NAME());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onLongItemClick(View view, int position) {
                                }
                            }));
                            BindTownship("");
                            autoCompleteInput3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }

                            });
                            autoCompleteInput3.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        if (event.getX() >= (autoCompleteInput3.getRight() - autoCompleteInput3.getCompoundDrawables()[2].getBounds().width())) {
                                            autoCompleteInput3.setText("");
                                            return true;
                                        } else {
                                            InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                            mgr.showSoftInput(autoCompleteInput3, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                    }
                                    return false;
                                }
                            });
                            autoCompleteInput3.addTextChangedListener(new TextWatcher() {
                                public void afterTextChanged(Editable s) {
                                }

                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each keystroke reruns the township query for the current
                                    // state.
                                    BindTownship(autoCompleteInput3.getText().toString().trim());
                                }
                            });

                            dialog.show();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    // Shown only after all handlers are attached.
                    dialog.show();
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        public void run() {
                            if (getActivity() != null) {
                                loadIMEI();
                            }

                        }
                    };
                    // Requests the phone state permission after three seconds, as in the other
                    // branch.
                    handler.postDelayed(runnable, 3000);
                }
            }
        });
    }

    /**
     * Accepts a code made of two hexadecimal parts separated by the character with code 90. The
     * second part, read as a six-digit HHMMSS value, gives the start hour of an 8-hour window, and
     * the first part divided by a day of the month must equal the organisation code without its
     * first character. Any malformed entry returns false instead of throwing.
     */
    public static boolean checkPassword(String str) {
        try {
            // Upper-casing makes the separator and the hexadecimal digits case-insensitive.
            String upperCase = str.toUpperCase();

            Time today = new Time(Time.getCurrentTimezone());
            today.setToNow();
            // When the separator is missing, indexOf returns -1, substring throws
            // StringIndexOutOfBoundsException, and the method returns false.
            String StartTime = upperCase.substring(0, upperCase.indexOf(90));
            String EndTime = upperCase.substring(upperCase.indexOf(90) + 1, upperCase.length());

            // Both parts are parsed as base-16 longs and narrowed to int; non-hex text throws
            // NumberFormatException and returns false.
            int n1 = (int) Long.parseLong(StartTime, 16);
            int n2 = (int) Long.parseLong(EndTime, 16);
            // Pads a five-digit value to six digits, e.g. 93000 becomes "093000", so the first two
            // digits read as hour 9.
            String s2 = String.valueOf(n2).length() == 5 ? "0" + String.valueOf(n2) : String.valueOf(n2);

            // The window starts at this hour; e.g. hour 9 runs to hour 17.
            int hourFrom = Integer.valueOf(String.valueOf(s2).substring(0, 2));
            int minuteFrom = Integer.valueOf(String.valueOf(s2).substring(2, 4));
            int secondFrom = Integer.valueOf(String.valueOf(s2).substring(4, 6));
            int day,  hourTo;

            day = today.monthDay;
            int hour = today.hour;

            // A window starting after hour 16 crosses midnight: a start at 20 ends at 20 + 8 − 24
            // = 4.
            if ((hourFrom + 8) > 24) {
                hourTo = hourFrom + 8 - 24;
            } else {
                hourTo = hourFrom + 8;
            }
            // The valid window may wrap past midnight into the previous day
            if ((hourFrom + 8) > 24) {
                // Before the wrapped end hour the day of the previous date is used, since the
                // window began yesterday.
                if (today.hour < hourTo) {
                    day = GetCurrentDate("", -1);
                }
            }
            // Integer division by the day of the month; the result is compared as text with the
            // organisation code.
            String IMEI = String.valueOf(n1 / day);
            String codeStr = UserInfo.OrgCode.substring(1, 2);
            // When the organisation code's second character is "0", a seven- or eight-digit result
            // gets a leading zero, since the division drops it.
            if (IMEI.length() == 7 && codeStr.equals("0"))
                IMEI = "0" + IMEI;
            else if (IMEI.length() == 8 && codeStr.equals("0"))
                IMEI = "0" + IMEI;

            Log.i("today.monthDay ", today.monthDay + "/" + today.hour);
            // The organisation code without its first character must match exactly.
            if (IMEI.equals(UserInfo.OrgCode.substring(1, UserInfo.OrgCode.length()))) {
                if (today.monthDay == day) {
                    // Same day: the current hour must lie from the start hour through start + 8.
                    return today.hour >= hourFrom && today.hour <= (hourFrom + 8);
                } else if (today.monthDay != day) {
                    // After a midnight wrap the hour must be at or after the start, or at or
                    // before the wrapped end.
                    if (today.hour >= hourFrom && today.hour <= 24)
                        return true;
                    else if (today.hour <= hourTo)
                        return true;
                }
            }
        } catch (StringIndexOutOfBoundsException ex) {
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps the soft keyboard away from an EditText: on API 11 and above the raw input type is
     * plain text and the text is selectable; below that input is turned off and focus is kept.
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
     * Builds the plain-text cash-sale receipt from common and UserInfo: header, date, document
     * number, customer and cashier, then the totals in fixed-width columns. Lines end in "\n\r",
     * and the reprint number replaces the document number and adds "(COPY)" when common.reprint is
     * set.
     */
    private String getDiaplySlip1() {
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        // Date and time as day/month/year and 24-hour time.
        String strCurrentDate = today.format("%d/%m/%Y %k:%M:%S");
        StringBuffer slipPrintDetail = new StringBuffer();

        slipPrintDetail.append( (common.COMPANY_NAME + "\n\r"));
        slipPrintDetail.append(UserInfo.OrgName  + "\n\r");
        slipPrintDetail.append(String.format("%-6s", "Cash Sale") + "\n\r");
        slipPrintDetail.append(String.format("%-6s%-25s", "Date:", strCurrentDate) + "\n\r");
        // A non-empty reprint number takes the place of the new document number.
        if (!common.reprint.equals(""))
            slipPrintDetail.append(String.format("%-3s%-25s", "No: ", common.reprint)  + "\n\r");
        else
            slipPrintDetail.append(String.format("%-3s%-25s", "No: ", common.document_No) + "\n\r");

        slipPrintDetail.append(String.format("%-3s%-25s", "Customer : ", common.CUSTOMER) + "\n\r");
        slipPrintDetail.append(String.format("%-11s%-20s", "Cashier ID:", UserInfo.SalemanCode.trim().toString()));
        slipPrintDetail.append("\n\r\n\r" );

        int netAmtSum = 0;
        // Column header: 30 characters of description, then quantity in 6 and amount in 10,
        // right-aligned.
        slipPrintDetail.append(String.format("%-" + 30 + "s%" + 6 + "s%" + 10 + "s", "Description", "Qty", "Amount") + "\n\r");
        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - " + "\n\r");


        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r"  );
        //sub - total
        slipPrintDetail.append(String.format("%-16s%,20d%,10d", "Total: ",netAmtSum,netAmtSum) + "\n\r");

        //discount
            slipPrintDetail.append(String.format("%-9s%,36d", "Discount: ", common.DisAmt) + "\n\r");
        //VAT
        slipPrintDetail.append(String.format("%-8s%37d", "Vat Amt: ", common.VatAmt) + "\n\r");
        //service charges
        slipPrintDetail.append(String.format("%-15s%3s%27d", "Service Charge: ",common.ServicePer+"%",common.ServiceCharge) + "\n\r");
        //net
        slipPrintDetail.append(String.format("%-4s%,41d", "Net: ", common.NetAmt) + "\n\r");
        //cash
        slipPrintDetail.append(String.format("%5s%,40d", "Cash: ", common.CashAmt) + "\n\r");
        //change
        slipPrintDetail.append(String.format("%-7s%39d", "Change:",  common.ChangeAmt) + "\n\r");
        slipPrintDetail.append("- - - - - - - - - - - - - - - - - - - - - - - - \n\r"  );
        // Centring is done by right-aligning the text in a fixed width.
        slipPrintDetail.append(String.format("%37s", "* --- Thank You --- *\n\r"));
        slipPrintDetail.append(String.format("%35s", "! Please Come Again\n\r"));
        if (!common.reprint.equals(""))
            slipPrintDetail.append(String.format("%39s", "Good Food. Good Chicken. (COPY)\n\r" ));
         else
            slipPrintDetail.append(String.format("%39s", "Good Food. Good Chicken.\n\r" ));

        // Five blank lines end the text.
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        slipPrintDetail.append(String.format(" " + "\n\r"));
        return slipPrintDetail.toString();
    }

    /**
     * One unit of the long-pressed product per call, through the normal insert path.
     */
    private void increment() {
        InsertProduct(currentProduct,0);
    }

    /**
     * Looks up the main screen's views and wires the scan buttons and the barcode field. The GPS
     * tracker and location manager are only created when township selection is enabled.
     */
    private void init(View rootView) {

        gvProductCode = (AutoGridView) rootView.findViewById(R.id.gvProduct);
        lvSaleList = (ListView) rootView.findViewById(R.id.lvSaleList);
        txtItemCountSummary = (TextView) rootView.findViewById(R.id.txtItemCountSummary);
        txtTotalSummary = (TextView) rootView.findViewById(R.id.txtTotalSummary);
        txtQtySummary = (TextView) rootView.findViewById(R.id.txtQtySummary);

        btnClear = (Button) rootView.findViewById(R.id.btnClear);
        btnPaid = (Button) rootView.findViewById(R.id.btnPaid);
        btnDis = (Button) rootView.findViewById(R.id.btnDis);
        btnScan = (Button) rootView.findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // Scans with the camera and inserts matches from the current group's products.
                startProductScan();
            }
        });

        lblDocDate = (TextView) rootView.findViewById(R.id.lblDocDate);

        imgVBarcode = (ImageView) rootView.findViewById(R.id.imgVScanBar);
        imgVBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans into the barcode field; the product is added when the field is then
                // clicked or confirmed.
                startScanProd();
            }
        });
        txtBarcode = (EditText) rootView.findViewById(R.id.txtBarcode);
        txtBarcode.setFocusable(true);
        // A click on the field looks up its text among all products and inserts each matching
        // product once; the field is then cleared. An empty field shows no message.
        txtBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    scannedCode = txtBarcode.getText().toString();
                    boolean found = false;
                    if (AlllistProductInfo.size() > 0) {
                        for (int i = 0; i < AlllistProductInfo.size(); i++) {
                            // Codes must match exactly, with no trimming.
                            if (scannedCode.toString().equals(AlllistProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                ProductInfo prInfo = AlllistProductInfo.get(i);
                                InsertProduct(prInfo, 0);
                                Toast.makeText(context, "Added for the product - " + txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                                found = true;
                            }
                        }
                    }
                    // The "not found" toast only appears for a non-empty code.
                    if (!found && !txtBarcode.getText().toString().equals(""))
                        Toast.makeText(context, "No data for the product - " + txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                    // The field is cleared after each attempt, found or not.
                    txtBarcode.setText("");
            }
        });
        // Confirming from the keyboard, or an action id equal to the Enter key code or IME_NULL,
        // runs the same lookup as a click.
        txtBarcode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == KeyEvent.KEYCODE_ENTER ||
                        actionId == EditorInfo.IME_NULL) {

                    scannedCode = txtBarcode.getText().toString();
                    boolean found = false;
                    if (AlllistProductInfo.size() > 0) {
                        for (int i = 0; i < AlllistProductInfo.size(); i++) {
                            if (scannedCode.toString().equals(AlllistProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                ProductInfo prInfo = AlllistProductInfo.get(i);
                                InsertProduct(prInfo,0);
                                Toast.makeText(context, "Added for the product - "+txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                                found = true;
                            }
                        }
                    }
                    if(!found&&!txtBarcode.getText().toString().equals(""))
                        Toast.makeText(context, "No data for the product - "+txtBarcode.getText().toString(), Toast.LENGTH_LONG).show();
                    txtBarcode.setText("");
                    // Returning true consumes the action, so the keyboard's default handling does
                    // not also run.
                    return true;
                }
                // Other action ids are left to the default handling.
                return false;
            }
        });
        qtySwitch = (Switch) rootView.findViewById(R.id.swtTypeQty);
        // Used by the long-press repeat.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // GPS is only needed when township selection is enabled
        if (!common.Disable_Township.toString().equals("Y")) {
            gps = new TrackGPS(getContext());
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // When no location source is available, the tracker shows its settings prompt.
            if (!gps.canGetLocation()) {
                gps.showSettingsAlert();
            }
        }
    }

    /**
     * Creates empty lists for groups, products, sale lines, customers, townships and states;
     * onCreateView only calls it without saved state, so a restored fragment keeps the static
     * lists it already had.
     */
    private void initData() {
        listProductGroupInfo = new ArrayList<ProductGroupInfo>();
        listProductInfo = new ArrayList<ProductInfo>();
        listCashSaleListInfo = new ArrayList<CashSaleListDInfo>();
        customerList = new ArrayList<CustomerMobileInfo>();
        townships=new ArrayList<>();
        generalList=new ArrayList<>();

    }


    /**
     * Scans with the back camera and inserts every product of the current group whose code equals
     * the scanned text; a code outside the group is ignored.
     */
    private void startProductScan() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        // The raw scanned text is matched as it is.
                        scannedCode = barcode.rawValue;
                        if (listProductInfo.size() > 0) {
                            for (int i = 0; i < listProductInfo.size(); i++) {
                                if (scannedCode.equals(listProductInfo.get(i).getPRODUCT_CODE().toString())) {
                                    ProductInfo prInfo = listProductInfo.get(i);
                                    InsertProduct(prInfo, 0);
                                }
                            }
                        }
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }
    /**
     * Scans with the back camera and writes the result into the customer search field of the open
     * payment dialog.
     */
    private void startScan() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        autoCompleteInput1.setText(barcode.rawValue);
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Scans with the back camera and writes the result into the barcode field without inserting
     * it.
     */
    private void startScanProd() {
        final MaterialBarcodeScanner materialBarcodeScanner = new MaterialBarcodeScannerBuilder()
                .withActivity(getActivity())
                .withEnableAutoFocus(true)
                .withBleepEnabled(true)
                .withBackfacingCamera()
                .withText("Scanning...")
                .withCenterTracker()
                .withResultListener(new MaterialBarcodeScanner.OnResultListener() {
                    @Override
                    public void onResult(Barcode barcode) {
                        txtBarcode.setText(barcode.rawValue);
                    }
                })
                .build();
        materialBarcodeScanner.startScan();
    }

    /**
     * Switching on makes grid taps open the quantity dialog; switching off makes each tap add one
     * unit.
     */
    private void switchChangeListener(Switch qtySwitch) {
        qtySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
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

    /**
     * With township selection set to exactly "N", requires a state, a township and customer text,
     * and warns about the first one missing; with any other setting it always returns true. The
     * messages are in English in both modes, with only the LOCAL title translated.
     */
    private boolean validateSave(View view) {
        if (common.Disable_Township.equals("N")) {
            if (stateText.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please choose the state.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please choose the state.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }

            if (townshipText.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please select the township.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please select the township.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }

            if (autoCompleteInput1.getText().toString().trim().equals("")) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    alertnoiteminlist("Please fill the customer code.", HomeFragment.view.getContext(), "\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                } else {
                    alertnoiteminlist("Please select the customer code.", HomeFragment.view.getContext(), "Warning");
                }
                return false;
            }
        }
        return true;

    }


    /**
     * Requests coarse location only when it is not granted and the system does not ask for a
     * rationale to be shown first.
     */
    public void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale needs to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Uses request code 1.
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }

    public boolean OnlyHexInString(String s) {
        return true;
    }

    /**
     * Returns the last known location with the smallest accuracy radius over all enabled
     * providers, or null when none has one. A SecurityException from a missing permission is
     * caught, and whatever was found so far is returned.
     */
    public Location find_Location() {
        Location bestLocation = null;
        try {

            List<String> list = locationManager.getProviders(true);
            for (String provider : list) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Providers without a last known fix are skipped.
                if (location == null) {
                    continue;
                }
                // Keep the most accurate last known location
                if (bestLocation == null || location.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = location;
                }
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
        return bestLocation;
    }

    /**
     * Requests READ_PHONE_STATE, needed for the device id read in PrepareCashSaleHeader, when it
     * is not granted and no rationale is due.
     */
    public void loadIMEI() {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale needs to be shown
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_PHONE_STATE)) {
                // Uses request code 1, the same as the location request.
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the screen and loads everything in order: views and lists, today's date, printer type
     * then printer details, organisation data then product groups and products, the sale list, the
     * listeners, and the unsynced count. With stock control on, the whole view is hidden when the
     * previous day's brought-forward stock row is missing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // LOCAL mode inflates a separate translated layout; both need the same view ids.
        View view = inflater.inflate(
                common.LANGUAGE_INFO.equals("LOCAL") ? R.layout.fragment_home_mm : R.layout.fragment_home,
                container, false);
        // Clears state kept by other screens so it does not carry into this one.
        InquiryStockFragment.sqlBySC = "";
        common.reprint = "";
        // Stores the new root in the static view used by static methods and dialogs.
        this.view = view;
        common.CUSTOMER = "";
        // The application context outlives the activity and is shared through the static field.
        context = getActivity().getApplicationContext();
        // Locks the activity to landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The inflater's context is the hosting activity, which BindSaleDetailList uses for its
        // adapter.
        this.activity=(Activity) this.view.getContext();

        // permitAll lets database and network work run on the main thread without StrictMode
        // penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Init variables
        init(view);
        // On a restore the static lists from before are kept and only the views are rebound.
        if (savedInstanceState == null) {
            initData();
        }

        // Document date
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();
        // Formatted as dd/MM/yyyy, the pattern every date parse in this class expects.
        String strCurrentDate = today.format("%d/%m/%Y");

        // Must be set before anything that reads lblDocDate, such as promotion and discount
        // lookups.
        lblDocDate.setText(strCurrentDate.toString());

        // Printer info
        BindPrinterType();
        // Depends on common.PRINTER_TYPE set just above.
        BindPrinterInfo();

        // Org info
        BindOrgCodeInfo();

        // Product groups
        BindProductGroup();
        // Sale detail list
        BindSaleDetailList();

        // Button - clear
        btnClearOnClickListener(btnClear);
        // Button - paid
        btnPaidOnClickListener(btnPaid);
        // Button - discount
        btnDisOnClickListener(btnDis);

        // Product Code GridView Item - ItemClick Listener
        GVProductCodeItemClickListener(gvProductCode);
        // Product Code GridView Item - ItemLongPress Listener
        GVProductCodeItemLongPressListener(gvProductCode);
        // Product Code GridView Item - ItemTouch Listener
        GVProductCodeItemTouchListener(gvProductCode);

        // The pending-sync count is the number of unsynced cash headers plus unsynced stock rows
        // of this organisation.
        common.UPDATE_TRN_COUNT = LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_TRN_CASH_HEADER Where SYNC_FLAG <> 'Y' and ORG_CODE = '" + UserInfo.OrgCode + "' ");
        common.UPDATE_TRN_COUNT += LoginActivity.DAL.SelectCmd_("Select Count(*) From FR_MS_TRN_STOCK_MOBILE Where SYNC_FLAG <> 'Y'  and ORG_CODE = '" + UserInfo.OrgCode + "'  ");


        LoginActivity.DAL.AlterPrinter();
        // Location is only needed when township selection is enabled
        if (!common.Disable_Township.toString().equals("Y")) {
            requestLocationPermission();
            find_Location();
        }
        // Cleared again after the setup steps have run.
        common.reprint = "";

        // Attaches the switch listener that sets common.CHECKED_TYPE_QTY.
        switchChangeListener(qtySwitch);

        // Made visible here; the stock check below may hide it again.
        view.setVisibility(View.VISIBLE);

        // Sales are blocked until the brought-forward stock of the previous day is saved
        if (common.STOCK_CONTROL_FLAG.equals("Y")) {

            // Counts non-cancelled brought-forward stock rows dated the day before the POS date.
            long countSRecord = LoginActivity.DAL.CheckRecord_(" select count(*) from FR_MS_TRN_STOCK_MOBILE where Org_Code='" + UserInfo.OrgCode + "' and TRANSACTION_DATE= Date('" + UserInfo.POSDate + "','-1 day') and DOCUMENT_TYPE='00' and CANCEL_FLAG<>'Y' ", "", "");

            // With no such row, a message explains it and the whole sale screen is hidden.
            if (countSRecord <= 0) {
                if (common.LANGUAGE_INFO.equals("LOCAL")) {
                    HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgSavedBF_mm), HomeFragment.view.getContext(), "\u101e\u1010\u1004\u103a\u1038 \u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");
                } else {
                    HomeFragment.alertnoiteminlist(getResources().getString(R.string.msgSavedBF), HomeFragment.view.getContext(), "Information");
                }
                // The fragment stays in place but its content is not shown, so no sale can be
                // entered.
                view.setVisibility(View.GONE);
            } else {
                // Marks the brought-forward check as passed.
                common.YTDCF_FLAG = "Y";
            }
        }

        txtBarcode.setSelection(0);
        // The barcode field gets focus so a code can be entered straight away.
        txtBarcode.requestFocus();
        return view;
    }
}
