package com.zaltavex.cashsalesystem.SlidingMenu;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaRouter;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.zaltavex.cashsalesystem.Activity.LoginActivity;
import com.zaltavex.cashsalesystem.Adapter.CurrentSellAdapter;
import com.zaltavex.cashsalesystem.Adapter.GridviewImageAdapter;
import com.zaltavex.cashsalesystem.Adapter.SearchCustomerListAdapter;
import com.zaltavex.cashsalesystem.Model.CashSaleListDInfo;
import com.zaltavex.cashsalesystem.Model.CashSaleListHInfo;
import com.zaltavex.cashsalesystem.Model.CustomerMobileInfo;
import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.Model.GeneralInfo;
import com.zaltavex.cashsalesystem.Model.ProductGroupInfo;
import com.zaltavex.cashsalesystem.Model.ProductInfo;
import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.R;
import com.zaltavex.cashsalesystem.Ui.AutoGridView;
import com.zaltavex.cashsalesystem.Util.TrackGPS;
import com.zaltavex.cashsalesystem.Util.UserInfo;
import com.zaltavex.cashsalesystem.Util.common;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the cash-sale home screen. Most state is static so the static Bind methods can
 * reach the views and lists without an instance.
 */
@SuppressLint("SimpleDateFormat")
public class HomeFragment extends Fragment {

    private static Activity activity;
    private static Context context;
    public static ActionBar actionBar;

    private static View view;
    private static int Qty = 0;
    private static double Wgh = 0.000;
    private static Button btnScan;
    public static Button btnBarcode;
    private static Button btnPaid;
    private static Button btnDis;
    private static Button btnClear;
    public static ImageView imgVBarcode;
    public static EditText txtBarcode;
    public static TextView txtItemCountSummary;
    public static TextView txtQtySummary;
    public static TextView txtTotalSummary;
    private static double unit_price = 0;
    public static String temp_flag = "";
    public static String temp_type = "";
    public static int temp_rate;
    public static double PER_AMT;
    public static double PER_DISC;
    private static AutoGridView gvProductCode;
    private static ListView lvSaleList;
    private static CashSaleListHInfo cashSaleListHInfo = null;

    private static CurrentSellAdapter currentSellAdapter;

    private static TextView lblDocDate;

    private MediaRouter mMediaRouter;

    private int DisPer = 0;

    private boolean HasExist = false;

    Handler handler = new Handler();
    private boolean mAutoIncrement = false;
    private boolean mMultiTouch = false;

    public long REP_DELAY = 20L;

    // ----------------- Information Display---------------------
    private static int sumPrdQty = 0;
    private static int sumPrdBeforeTaxAmt = 0;
    private static int sumPrdDisAmt = 0;
    private static int sumPrdNetAmt = 0;
    private static int sumPrdVatAmt = 0;
    private static int sumPrdTotalAmt = 0;
    private static int sumDisAmt = 0;

    private static int netAmt = 0;
    private static int serviceAmt = 0;
    private static double vatAmt = 0;
    // ----------------- Information Display---------------------

    private TrackGPS gps;

    private static List<ProductGroupInfo> listProductGroupInfo;
    private static List<ProductInfo> listProductInfo;
    private static List<ProductInfo> AlllistProductInfo;

    public static List<CashSaleListDInfo> listCashSaleListInfo;
    public static List<CashSaleListHInfo> listCashSaleListHInfo;
    private static GridviewImageAdapter mAdapter;

    List<CustomerMobileInfo> customerList;
    ProductInfo currentProduct;

    Vibrator vibrator;

    int counter = 0;

    RecyclerView firstRecyclerView;
    RecyclerView secondRecyclerView;

    TextView stateText;
    TextView townshipText;

    ImageView productImage;

    AutoCompleteTextView autoCompleteInput1;
    AutoCompleteTextView autoCompleteInput2;
    AutoCompleteTextView autoCompleteInput3;

    List<Township> townships;
    List<General> generalList;

    Switch qtySwitch;

    LocationManager locationManager = null;

    String customerName = "";
    String customerDesc = "";

    String numberEntered = "";

    String scannedCode = "";

    // ---------Secondary Display---------//
    public static Context _dialogContext;
    public static SamplePresentation mPresentation;
    public static int promotiontime;
    // ---------Secondary Display---------//

    private static String SQL = "";

    public HomeFragment() {

        // Tabs left on the shared action bar are cleared whenever a new instance is made.
        if (actionBar != null)
            actionBar.removeAllTabs();
    }

    /**
     * Fills the product grid for one group. An empty group code makes the LIKE pattern just '%',
     * so every group matches.
     */
    private static void BindProductCode(String productGroup) {
        // With images enabled the query inner-joins MAS_PRODUCT_IMAGE, so a product with no active
        // image row is left out of the grid.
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

        // GROUP BY PRODUCT_CODE with MAX(START_DATE) gives one row per product. When two price
        // rows both cover the POS date, SQLite takes the bare columns from the row with the latest
        // start, so that row's price is used.
        listProductInfo = LoginActivity.DAL.getProductCode(SQL);
        if (listProductInfo.size() > 0) {
            // The adapter is detached before a new one is built. A group with no products leaves
            // the grid with no adapter rather than showing the previous group's items.
            gvProductCode.setAdapter(null);
            mAdapter = new GridviewImageAdapter(context, listProductInfo);
            gvProductCode.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            gvProductCode.setFastScrollEnabled(true);
        } else
            gvProductCode.setAdapter(null);
    }

    /**
     * Loads the full product list into AlllistProductInfo without touching the grid. Unlike
     * BindProductCode, it uses POSDate as given and does not exclude DIS_PRODGROUP.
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
        // Replaces the whole list on every call.
        AlllistProductInfo = LoginActivity.DAL.getProductCode(SQL);

    }

    /**
     * A new adapter is built only when there are sale lines. With an empty list, any earlier
     * adapter is only notified, and the totals are still recalculated.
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
            HomeFragment.CalculateTotalAmount();
        }
    }

    /**
     * Does nothing until listProductGroupInfo has been created. Both queries read
     * common.DIS_PRODGROUP and UserInfo.POSDate at call time, so those must already be set.
     */
    public static void BindProductGroup() {
        if (listProductGroupInfo != null) {
            if (listProductGroupInfo.size() > 0) {
                listProductGroupInfo.clear();
            }
            // The UNION adds an 'All' row with an empty group code. Empty text sorts first under
            // ORDER BY, so 'All' becomes button 0, and clicking it binds every group.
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

            // The list is reassigned here. The clear() above only empties the previous instance.
            listProductGroupInfo = LoginActivity.DAL.getProductGroup(SQL);

            if (listProductGroupInfo.size() > 0) {
                final LinearLayout linPG = (LinearLayout) view.findViewById(R.id.linPG);
                final Button[] buttons;
                // Old buttons are removed so that calling this again does not stack a second row
                // of groups.
                if (linPG.getChildCount() > 0)
                    linPG.removeAllViews();
                // Build one button per product group
                int index = 0;
                buttons = new Button[listProductGroupInfo.size()];
                for (index = 0; index < listProductGroupInfo.size(); index++) {
                    final Button btnPG = new Button(context);
                    btnPG.setTag(listProductGroupInfo.get(index).getPGCode().toString());
                    // The button id is its list index, and ShowReBindColor uses it to tell which
                    // button was clicked.
                    btnPG.setId(index);
                    btnPG.setText(listProductGroupInfo.get(index).getPGName().toString());
                    btnPG.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    btnPG.setPadding(20, 25, 20, 25);
                    // Only button 0 ('All') starts highlighted, matching BindProductCode("")
                    // below.
                    if (index > 0)
                        btnPG.setBackgroundResource(R.color.Orange_L2);
                    else
                        // highlight the first button
                        btnPG.setBackgroundResource(R.color.Orange_d);
                    // margins for each button
                    LinearLayout.LayoutParams bparams = (LinearLayout.LayoutParams) btnPG.getLayoutParams();
                    bparams.setMargins(5, 10, 5, 10);
                    btnPG.setLayoutParams(bparams);
                    // The array is fully filled in this loop before any click can happen, so every
                    // listener sees all the buttons.
                    buttons[index] = btnPG;
                    btnPG.setTextColor(Color.WHITE);
                    linPG.addView(btnPG);
                    final Button button = btnPG;
                    btnPG.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Highlight the clicked group, reset the others and show its products
                            button.setBackgroundResource(R.color.Orange_d);
                            ShowReBindColor(listProductGroupInfo.size(), v.getId(), buttons);
                            BindProductCode(button.getTag().toString());
                        }
                    });

                }
                // Shows the 'All' group first, then loads the unfiltered full list.
                BindProductCode("");
                BindProductCode2("");
            }
        }

    }

    /**
     * Reset first so a missing or cancelled printer-type row leaves an empty type. BindPrinterInfo
     * then takes its network branch, because only "BT" selects Bluetooth. Only the first row
     * returned is used.
     */
    private void BindPrinterType() {
        common.PRINTER_TYPE = "";
        String SQL = "Select PRINTER_TYPE  FROM MAS_PRINTER_TYPE WHERE CANCEL_FLAG='N' ";
        Object[] obj = LoginActivity.DAL.Selectcmd2_(SQL);
        if (obj != null && obj.length > 0) {
            common.PRINTER_TYPE = obj[0].toString();
        }

    }

    private void BindPrinterInfo() {
        String subcondition = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";
        common.PRINTER_ADDRESS = "";

        // For Bluetooth there is only one printer. The print count is forced to 1 and printing is
        // switched on.
        if (common.PRINTER_TYPE.equals("BT")) {
            subcondition = " WHERE STATUS ='" + common.PRINTER_TYPE + "' AND CANCEL_FLAG='N' ";

            String SQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT FROM MAS_PRINTER_CONFIG " + subcondition;
            Object[] obj = LoginActivity.DAL.Selectcmd2_(SQL);
            if (obj != null && obj.length > 0) {
                common.PRINTER_ADDRESS = obj[1].toString();
                // A null PORT becomes 0. A non-numeric value throws NumberFormatException.
                common.PRINTER_PORT = Integer.parseInt(obj[2] == null ? "0" : obj[2].toString());
                common.CASHER_PRINTER_PCOUNT = 1;
                common.CASHER_PRINTER_OFF = false;
            }

        } else {
            common.NETWORK_PRINTER_IP_1 = "";
            common.NETWORK_PRINTER_IP_2 = "";
            // ifnull gives each row a print count of '1' and PRINT_OFF 'false' when those columns
            // are unset.
            String SQL = "Select PRINTER_NAME , PRINTER_ADDRESS , PORT,CAST(ifnull(PRINT_FREQUENCY,'1') as TEXT) PRINT_FREQUENCY,CAST(ifnull(PRINT_OFF,'false') as TEXT) PRINT_OFF FROM MAS_PRINTER_CONFIG " + subcondition;
            List<GeneralInfo> list = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo(SQL);
            if (list.size() > 0) {

                for (int i = 0; i < list.size(); i++) {
                    // The row whose first value trims to CASHIER fills slot 1, and every other row
                    // fills slot 2. With several non-cashier rows, the last one wins.
                    // PRINTER_ADDRESS ends up holding whichever row came last.
                    if (list.get(i).getString1().toString().trim().equals("CASHIER")) {
                        common.PRINTER_ADDRESS = list.get(i).getString2().toString();
                        common.NETWORK_PRINTER_IP_1 = list.get(i).getString2().toString();
                        // Port and count must be numeric text or parseInt throws.
                        common.NETWORK_PRINTER_PORT_1 = Integer.parseInt(list.get(i).getString3().toString());
                        common.CASHER_PRINTER_PCOUNT = Integer.parseInt(list.get(i).getString4().toString());
                        // parseBoolean is true only for "true", ignoring case. Any other text
                        // means printing is on.
                        common.CASHER_PRINTER_OFF = Boolean.parseBoolean(list.get(i).getString5().toString());
                    } else {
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

    private void BindOrgCodeInfo() {
        // Reads only the first MAS_ORG row for the logged-in org code.
        List<GeneralInfo> list = LoginActivity.DAL.SelectCasherKitchenNetworkPrinterInfo("Select O.ORG_CODE, O.ORG_NAME_ENG ,O.COMPANY_CODE,ifnull(REF_PRODUCT_PRODUCTION_ORG,'1300116') REF_PRODUCT_PRODUCTION_ORG,ifnull(REF_PRODUCT_SALE_ORG,'0') REF_PRODUCT_SALE_ORG  " +
                " From MAS_ORG O Where O.ORG_CODE = '" + UserInfo.OrgCode + "' ");
        if (list.size() > 0) {
            UserInfo.OrgName = list.get(0).getString2().toString();
            common.COMPANY_NAME = list.get(0).getString3().toString();
            common.DIS_PRODGROUP = list.get(0).getString4().toString();
            // Turns a comma list into quoted SQL items. For example, A,B becomes A','B, which
            // inside not in ('…') gives ('A','B').
            if (!common.DIS_PRODGROUP.equals(""))
                common.DIS_PRODGROUP = common.DIS_PRODGROUP.replace(",", "','");
        }
    }

    public static String Password = "";

    /**
     * Fills the customer dropdown with customers whose township name contains the typed text.
     * sqlEscapeString quotes the pattern and escapes quotes in it.
     */
    private void BindCustomerInfo(AutoCompleteTextView actCreditCR, String customerText) {

        customerList = LoginActivity.DAL.SelectCustomerInfos("Select Distinct CUSTOMER_NAME , ifnull(T.TOWNSHIP_CODE,'') TOWNSHIP_CODE  , ifnull(T.TOWNSHIP_NAME,'')TOWNSHIP_NAME " +
                "From MAS_CUSTOMER_GENERAL_MOBILE M LEFT JOIN MAS_TOWNSHIP T  " +
                "ON M.TOWNSHIP = T.TOWNSHIP_CODE " +
                "Where (M.Cancel_Flag ='N' or M.Cancel_Flag is null) AND ORG_CODE ='" + UserInfo.OrgCode + "' " +
                "and TOWNSHIP_NAME LIKE " + DatabaseUtils.sqlEscapeString("%" + customerText + "%") + " " +
                "Order By CUSTOMER_NAME  ");

        // The cast requires SelectCustomerInfos to return an ArrayList, or a ClassCastException is
        // thrown.
        ArrayAdapter adapter = new SearchCustomerListAdapter(context, R.layout.item_two, (ArrayList<CustomerMobileInfo>) customerList);
        actCreditCR.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
